/*
 * Adds a one-channel camera, opens its live view, and picks each entry in the title bar's popup
 * menu. The video backup intent must carry the device and channel 0, and the settings intent must
 * carry the device.
 */
package com.bravora.modulemain.display;

import android.content.Intent;

import com.app.jagles.pojo.DeviceInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.display.SingleDisplayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The live view's title-bar menu opens the device's video backup and its settings.
 */
@RunWith(RobolectricTestRunner.class)
public class DisplayMenuTest extends DisplayTestBase {

    @Test
    public void menuOpensVideoBackupAndDeviceSettingsForTheDevice() {
        addCamera("ID001", 1, "pw");
        SingleDisplayActivity live = openLive(SingleDisplayActivity.class);
        // The menu is opened again before the second pick, and popup() always returns the most
        // recent popup window.
        click(live.findViewById(R.id.common_title_right2_fl));
        click(popup().getContentView().findViewById(R.id.menu_backup_ll));
        Intent backup = next(live);
        // The target activities belong to other modules, so they are compared by class-name
        // string.
        assertEquals("com.bravora.moduilebackup.activity.VideoBackupExploreActivity", backup.getComponent().getClassName());
        assertEquals("ID001", ((DeviceInfo) backup.getSerializableExtra("_device_info")).getDeviceConnectKey());
        // The default of -1 makes a missing extra fail the check rather than pass as channel 0.
        assertEquals(0, backup.getIntExtra("search_channel", -1));

        click(live.findViewById(R.id.common_title_right2_fl));
        click(popup().getContentView().findViewById(R.id.menu_settings_ll));
        Intent settings = next(live);
        assertEquals("com.bravora.modulemain.activity.setting.SingleSettingActivity", settings.getComponent().getClassName());
        assertEquals("ID001", ((DeviceInfo) settings.getSerializableExtra("_device_info")).getDeviceConnectKey());
    }
}
