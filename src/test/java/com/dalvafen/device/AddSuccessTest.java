/*
 * Tests AddDeviceSuccessActivity, which is opened with a DeviceSetupInfo holding only a device ID.
 * Clicking one of its example name chips fills the nickname field, and completing the page adds
 * the device to the account under that name. Pressing back asks for confirmation: cancelling
 * closes the dialog and stays on the page, while confirming finishes the page.
 */
package com.dalvafen.device;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.jagles.sim.SimDevices;
import com.dalvafen.device.activity.server.AddDeviceSuccessActivity;
import com.dalvafen.device.dialog.AlertDialog;
import com.dalvafen.device.pojo.DeviceSetupInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Naming the set-up device with an example chip and adding it; the page's exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class AddSuccessTest extends DeviceTestBase {

    @Test
    public void chipNamesTheDeviceAndCompletionAddsIt() {
        SimDevices.add("100000007", "admin", "", 1, null);
        login("name@x.com");
        AddDeviceSuccessActivity page = open(setupOf("100000007"), AddDeviceSuccessActivity.class);
        ViewGroup chips = page.findViewById(R.id.common_nick_fl);
        // Five example chips are shown; chip 3 carries the study example text.
        assertEquals(5, chips.getChildCount());
        chips.getChildAt(3).performClick();
        assertEquals(string(R.string.addDevice_nameExample_study), text(page, R.id.nick_edt));
        // Completing the page adds the device to the account under the chip's name.
        assertEquals(string(R.string.addDevice_success), toastOf(() -> click(page, R.id.common_title_right_fl)));
        assertEquals(string(R.string.addDevice_nameExample_study), device("100000007").getNickname());
    }

    @Test
    public void exitDialogAsksBeforeLeaving() {
        // No login is needed here, because only the exit dialog is exercised.
        AddDeviceSuccessActivity page = open(setupOf("100000007"), AddDeviceSuccessActivity.class);
        page.onBackPressed();
        Dialog exit = dialog(AlertDialog.class);
        assertEquals(string(R.string.addSetting_tips), ((TextView) exit.findViewById(R.id.dialog_title_tv)).getText().toString());
        exit.findViewById(R.id.dialog_cancel_btn).performClick();
        assertFalse(exit.isShowing());
        // Cancelling must neither close the page nor start anything.
        assertEquals(null, shadowOf(page).peekNextStartedActivity());
        page.onBackPressed();
        // A second back press opens the dialog again, and confirming it finishes the page.
        dialog(AlertDialog.class).findViewById(R.id.dialog_confirm_btn).performClick();
        assertTrue(page.isFinishing());
    }

    private Intent setupOf(String eseeId) {
        // Only the ID is set; the page gets everything else it shows from elsewhere.
        DeviceSetupInfo info = new DeviceSetupInfo();
        info.setEseeId(eseeId);
        return new Intent(app, AddDeviceSuccessActivity.class).putExtra("INTENT_SETUP_INFO", info);
    }
}
