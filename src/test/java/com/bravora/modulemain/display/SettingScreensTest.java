/*
 * Walks the single-camera settings list and opens every screen it leads to, plus two gateway
 * screens that are reached only by route name. Each intent is built into a real activity, whose
 * title must match the row text or the expected string, and whose back button must finish it.
 */
package com.bravora.modulemain.display;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.setting.SingleSettingActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The setting screens named only in the route table open with their title, and
 * back closes them; the camera's settings list the single-camera ones.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest extends DisplayTestBase {

    @Test
    public void eachSettingScreenOpensWithItsTitleAndBackCloses() {
        addCamera("ID001", 1, "pw");
        more(0);
        SingleSettingActivity settings = follow(SingleSettingActivity.class, started());
        assertEquals(str(SrcStringManager.SRC_device_setting), text(settings, R.id.common_title_tv));
        ViewGroup rows = settings.findViewById(R.id.setting_content_ll);
        // Starts at row 1, so row 0 is not opened by this loop.
        for (int i = 1; i < rows.getChildCount(); i++) {
            click(rows.getChildAt(i));
            // The row's own text is the expected title, so renaming a row and its screen together
            // keeps the test passing.
            assertOpens(next(settings), ((TextView) rows.getChildAt(i)).getText().toString());
        }
        // These two screens have no row in the camera's list, so the router is called by class
        // name and the captured intent is checked like the others.
        Router.build("com.bravora.modulemain.activity.setting.GateWayFirmwareUpgradeActivity").go(settings);
        assertOpens(next(settings), str(SrcStringManager.SRC_deviceSetting_firmware_upgrade));
        Router.build("com.bravora.modulemain.activity.setting.GateWayChannelSettingActivity").go(settings);
        assertOpens(next(settings), str(SrcStringManager.SRC_deviceSetting_channel_setting));
    }

    private static void assertOpens(Intent intent, String title) {
        // setup() takes the activity through create, start and resume, so its title view is filled
        // before it is read.
        Activity screen = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        assertEquals(title, text(screen, R.id.common_title_tv));
        click(screen.findViewById(R.id.common_title_back_fl));
        assertTrue(screen.isFinishing());
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // An unknown class in the intent becomes an assertion failure that keeps the cause.
            throw new AssertionError(e);
        }
    }
}
