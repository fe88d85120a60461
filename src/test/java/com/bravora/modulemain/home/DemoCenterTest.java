/*
 * Exercises the demo centre page of the home screen, whose list of two demos comes from the cloud.
 * One test checks the mobile-data warning in front of a demo's live view and the "don't warn
 * again" tick saved in the "setting" preferences. The other checks that a snapshot broadcast sent
 * inside the app replaces a demo's thumbnail, which shows in the intent the next tap starts.
 */
package com.bravora.modulemain.home;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.jagles.pojo.DeviceInfo;
import com.bravora.commonutils.dialog.CheckAlertDialog;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.modulemain.R;
import com.bravora.modulemain.fragment.DemoCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The demo centre's list from the cloud, the mobile-data warning (Robolectric's
 * default network is mobile data), the live view of the tapped demo and the thumbnail update.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoCenterTest extends HomeTestBase {

    private RecyclerView demoList() {
        click(home.findViewById(R.id.demo_center_ll));
        // The demo page is the second fragment of the home activity, after the device list.
        View page = home.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Waits until the cloud answer has filled both demo rows; the layout that follows then
        // binds both.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private DeviceInfo opened() {
        Intent intent = started();
        assertEquals("com.bravora.modulemain.activity.display.SingleDisplayActivity", intent.getComponent().getClassName());
        // The tapped demo is passed to the live screen as a serialized DeviceInfo under
        // "_device_info".
        return (DeviceInfo) intent.getSerializableExtra("_device_info");
    }

    @Test
    public void demoOpensAfterTheMobileDataWarningForTheDeviceTapped() {
        openHome();
        RecyclerView list = demoList();
        SettingSharePreferencesManager settings = new SettingSharePreferencesManager(home, "setting");
        click(list.getChildAt(0));
        CheckAlertDialog warning = (CheckAlertDialog) ShadowDialog.getLatestDialog();
        click(warning.findViewById(R.id.dialog_confirm_btn));
        assertEquals("DEMO000001", opened().getDeviceConnectKey());
        // Confirming without the tick leaves the warning switched on.
        assertTrue(settings.isAlarmForMobileNetwork());
        click(list.getChildAt(1));
        // The second tap works with the same warning object, which holds only while the page shows
        // that one dialog instance again. Ticking before confirming switches the warning off.
        click(warning.checkTv);
        click(warning.findViewById(R.id.dialog_confirm_btn));
        assertEquals("DEMO000002", opened().getDeviceConnectKey());
        assertFalse(settings.isAlarmForMobileNetwork());
    }

    @Test
    public void snapshotBroadcastUpdatesTheDemoThumbnail() {
        // The warning is switched off first so the tap below opens the live view at once.
        new SettingSharePreferencesManager(app(), "setting").setAlarmForMobileNetwork(false);
        openHome();
        RecyclerView list = demoList();
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent(DemoCenterFragment.ACTION_UPDATE_DEMO)
                .putExtra(DemoCenterFragment.KEY_DEVICE_KEY, "DEMO000001")
                .putExtra(DemoCenterFragment.KEY_THUMB_ADDRESS, "/shots/20260101120000-2_0_DEMO000001.jpeg"));
        // The same action from outside the app changes nothing.
        home.sendBroadcast(new Intent(DemoCenterFragment.ACTION_UPDATE_DEMO)
                .putExtra(DemoCenterFragment.KEY_DEVICE_KEY, "DEMO000001")
                .putExtra(DemoCenterFragment.KEY_THUMB_ADDRESS, "/other/0_DEMO000001.jpeg"));
        // Delivers both broadcasts before the tap reads the thumbnail.
        ShadowLooper.idleMainLooper();
        click(list.getChildAt(0));
        // Only the path from the local broadcast shows; the global one was ignored.
        assertEquals("/shots/20260101120000-2_0_DEMO000001.jpeg", opened().getThumbPath());
    }

    private static android.content.Context app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
