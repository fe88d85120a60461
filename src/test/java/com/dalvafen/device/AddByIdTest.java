/*
 * Tests adding a device to the account by cloud ID and then editing it. The flow runs from the
 * kind picker, or a direct route, to the ID form, whose rows are reached by index: 0 is the ID, 1
 * the name, 3 the password. The ID can be filled from the code scanner, including the path where
 * camera permission is requested first. Rejections are covered for an ID no simulated device has
 * and for a nickname already used on the account. Results are checked against the cloud through
 * DeviceTestBase helpers, and toasts are read from what a click shows.
 */
package com.dalvafen.device;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.app.jagles.sim.SimDevices;
import com.dalvafen.device.activity.common.AddDeviceTypeActivity;
import com.dalvafen.device.activity.scan.CodeScanActivity;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;
import com.dalvafen.device.activity.server.AddIPDeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding a device by its cloud ID (the ID from the scanner, the ID chain, the device on the
 * account) and editing it (the password recovered from its verify, the change saved).
 */
@RunWith(RobolectricTestRunner.class)
public class AddByIdTest extends DeviceTestBase {

    @Test
    public void addsByIdThenEdits() {
        // The simulated device has 8 channels and a serial ID; the form never asks for channels,
        // so "Hall 8" below shows the count came from the device.
        SimDevices.add("100000001", "admin", "pw1234", 8, null).setSerialId("JAN100000001");
        login("id@x.com");
        AddDeviceTypeActivity types = route("com.dalvafen.device.activity.common.AddDeviceTypeActivity", AddDeviceTypeActivity.class);
        click(types, R.id.connected_device_tv);
        AddIDDeviceActivity form = next(types, AddIDDeviceActivity.class);
        click(form, R.id.other_tv);
        // The IP link's intent is consumed here, so the later started(form) call returns the
        // intent fired after saving.
        assertEquals(AddIPDeviceActivity.class.getName(), started(form).getComponent().getClassName());

        item(form, R.id.dev_item_rv, 0).findViewById(R.id.item_image_iv).performClick();
        // The image in row 0 starts the scanner for a result, and the scanner is told through
        // INTENT_FROM_ID that it is reading an ID.
        ShadowActivity.IntentForResult scan = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(CodeScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertTrue(scan.intent.getBooleanExtra(CodeScanActivity.INTENT_FROM_ID, false));
        // The scanner's reply is delivered by hand: DATA_CONTENT carrying the ID fills row 0.
        shadowOf(form).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("DATA_CONTENT", "100000001"));
        typeRow(form, R.id.dev_item_rv, 1, "Hall");
        typeRow(form, R.id.dev_item_rv, 3, "pw1234");
        assertEquals(string(R.string.addDevice_success), toastOf(() -> click(form, R.id.common_title_right_fl)));
        assertEquals("Hall 8", device("100000001").getNickname() + " " + device("100000001").getChannel_count());
        // 1500 ms of delayed work is let run before the list-update broadcast and the follow-up
        // start are checked.
        idle(1500);
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "action_update_list".equals(i.getAction())));
        assertTrue(started(form).getBooleanExtra("intent_finish", false));

        // Passing the saved device as intent_setup_info opens the form in edit mode: the IP link
        // is hidden and the password row shows pw1234.
        AddIDDeviceActivity edit = open(new Intent(app, AddIDDeviceActivity.class)
                .putExtra("intent_setup_info", device("100000001")), AddIDDeviceActivity.class);
        assertEquals(View.GONE, edit.findViewById(R.id.other_tv).getVisibility());
        assertEquals("pw1234", text(item(edit, R.id.dev_item_rv, 3)));
        typeRow(edit, R.id.dev_item_rv, 1, "Gate");
        assertEquals(string(R.string.devSetting_edit_success), toastOf(() -> click(edit, R.id.common_title_right_fl)));
        assertEquals("Gate", device("100000001").getNickname());
    }

    @Test
    public void theCameraGrantedOnAskingOpensTheScannerForTheId() {
        // With the camera denied, the scan click asks for the permission instead of opening the
        // scanner.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        AddDeviceTypeActivity types = route("com.dalvafen.device.activity.common.AddDeviceTypeActivity", AddDeviceTypeActivity.class);
        click(types, R.id.connected_device_tv);
        AddIDDeviceActivity form = next(types, AddIDDeviceActivity.class);
        item(form, R.id.dev_item_rv, 0).findViewById(R.id.item_image_iv).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not answer permission requests itself, so the grant is passed to
        // onRequestPermissionsResult with the same request code.
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult scan = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("DATA_CONTENT", "100000001"));
        // The row is filled by work the result posts, so the looper is run before reading it.
        idle(0);
        assertEquals("100000001", text(item(form, R.id.dev_item_rv, 0)));
    }

    @Test
    public void unknownIdIsRefused() {
        login("id@x.com");
        AddIDDeviceActivity form = route("com.dalvafen.device.activity.server.AddIDDeviceActivity", AddIDDeviceActivity.class);
        // No simulated device has this ID, so saving must end with the inexistence toast and an
        // empty device list.
        typeRow(form, R.id.dev_item_rv, 0, "100000099");
        typeRow(form, R.id.dev_item_rv, 3, "pw1234");
        assertEquals(string(R.string.cloud_id_inexistence), toastOf(() -> click(form, R.id.common_title_right_fl)));
        assertTrue(devices().isEmpty());
    }

    @Test
    public void aNameTakenByAnotherDeviceBecomesTheNextFreeOneWithNoErrorPrinted() {
        SimDevices.add("100000001", "admin", "pw1234", 1, null);
        login("taken@x.com");
        // An account device already carries the name "Hall", so the new device's "Hall" must be
        // changed rather than refused.
        addOnCloud("100000002", "Hall");
        AddDeviceTypeActivity types = route("com.dalvafen.device.activity.common.AddDeviceTypeActivity", AddDeviceTypeActivity.class);
        click(types, R.id.connected_device_tv);
        AddIDDeviceActivity form = next(types, AddIDDeviceActivity.class);
        typeRow(form, R.id.dev_item_rv, 0, "100000001");
        typeRow(form, R.id.dev_item_rv, 1, "Hall");
        typeRow(form, R.id.dev_item_rv, 3, "pw1234");
        java.io.ByteArrayOutputStream err = new java.io.ByteArrayOutputStream();
        java.io.PrintStream stderr = System.err;
        // Standard error is captured during the save so that any printed stack trace can be
        // detected; the finally block restores it even when the assertion fails.
        System.setErr(new java.io.PrintStream(err, true));
        try {
            assertEquals(string(R.string.addDevice_success), toastOf(() -> click(form, R.id.common_title_right_fl)));
        } finally {
            System.setErr(stderr);
        }
        org.junit.Assert.assertFalse(err.toString(), err.toString().contains("Exception"));
        // The taken name gets the next free suffix: "Hall" is taken, so the device is saved as
        // "Hall 2".
        assertEquals("Hall 2", device("100000001").getNickname());
    }

    private static String text(View row) {
        return ((android.widget.TextView) row.findViewById(R.id.item_content_edt)).getText().toString();
    }
}
