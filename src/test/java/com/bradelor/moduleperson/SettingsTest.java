/*
 * Checks the settings list. Four switches are flipped; each must be stored in the "setting"
 * preferences and shown again by a fresh settings screen. The live-view mode is chosen from its
 * dialog. The traffic-statistics screen shows a stored total and clears it after a confirm.
 */
package com.bradelor.moduleperson;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.bradelor.moduleperson.activity.setting.MobileDataStatisticsActivity;
import com.bradelor.moduleperson.activity.setting.SettingActivity;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/**
 * The settings switches are stored and read back, the live-view mode is chosen,
 * and the traffic statistics clear after a confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends PersonTestBase {

    @Test
    public void switchesAreStoredAndReadBackAndTheModeIsChosen() {
        openPersonTab();
        SettingActivity setting = openRow(R.id.item_setting_ll, SettingActivity.class);
        SettingSharePreferencesManager prefs = new SettingSharePreferencesManager(setting, "setting");
        // Indexed by list row; row 2 is the traffic-statistics entry and has no switch, so its
        // slot holds a placeholder false.
        boolean[] before = {prefs.isEnableHWDecoder(), prefs.isAlarmForMobileNetwork(), false,
                prefs.isDiscoverDeviceNearbyEnabled(), prefs.isShakeEnabled()};
        RecyclerView list = setting.findViewById(R.id.setting_recyclerview);
        // Each switch is flipped from its stored value, so the test holds whichever way the
        // preferences start.
        for (int row : new int[]{0, 1, 3, 4}) {
            click(row(list, row).findViewById(R.id.item_setting_switch));
        }
        assertEquals(!before[0], prefs.isEnableHWDecoder());
        assertEquals(!before[1], prefs.isAlarmForMobileNetwork());
        assertEquals(!before[3], prefs.isDiscoverDeviceNearbyEnabled());
        assertEquals(!before[4], prefs.isShakeEnabled());
        click(row(list, 5));
        // The mode dialog is a fragment under the tag "SettingActivity"; its first option is
        // stored as mode 1 and shown as "Real time".
        DialogFragment modes = (DialogFragment) setting.getSupportFragmentManager().findFragmentByTag("SettingActivity");
        click(((ViewGroup) modes.getView().findViewById(R.id.dialog_list_ll)).getChildAt(0));
        assertEquals(1, prefs.getDisplayMode());
        assertEquals("Real time", text(row(list, 5), R.id.item_setting_detail_tv));

        // A fresh settings screen must read every flipped value back from storage.
        RecyclerView again = follow(SettingActivity.class, new Intent(setting, SettingActivity.class))
                .findViewById(R.id.setting_recyclerview);
        for (int row : new int[]{0, 1, 3, 4}) {
            assertEquals(!before[row], ((CompoundButton) row(again, row).findViewById(R.id.item_setting_switch)).isChecked());
        }
        assertEquals("Real time", text(row(again, 5), R.id.item_setting_detail_tv));
    }

    @Test
    public void trafficStatisticsShowTheCountsAndClearAfterConfirm() {
        // commit writes synchronously, so the total is stored before the screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("mobile_data_statistics", Context.MODE_PRIVATE).edit()
                .putLong("total", 2621440).commit();
        openPersonTab();
        SettingActivity setting = openRow(R.id.item_setting_ll, SettingActivity.class);
        click(row(setting.findViewById(R.id.setting_recyclerview), 2));
        MobileDataStatisticsActivity stats = follow(MobileDataStatisticsActivity.class, next(setting));
        // 2621440 bytes is 2.5 × 1048576, which the screen shows as 2.50MB.
        assertEquals("2.50MB", text(stats, R.id.total_tv));
        click(stats.findViewById(R.id.clear_data_ll));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));
        // After the confirmed clear, the total reads 0.00KB.
        assertEquals("0.00KB", text(stats, R.id.total_tv));
    }
}
