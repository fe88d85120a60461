/*
 * Opens the add-by-ID and add-by-IP forms directly and checks the error toast each form shows when
 * its title-bar button is pressed. Rows are filled by position through typeRow. Each step corrects
 * the previous error, so the next check reached is the one under test, and the order of steps
 * matters.
 */
package com.dalvafen.device;

import android.content.Intent;

import com.dalvafen.device.activity.server.AddIDDeviceActivity;
import com.dalvafen.device.activity.server.AddIPDeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The errors CHECK_ID_FORMAT and CHECK_IP_FORMAT report, as the forms show them.
 */
@RunWith(RobolectricTestRunner.class)
public class FormatCheckTest extends DeviceTestBase {

    @Test
    public void idFormErrors() {
        AddIDDeviceActivity form = open(new Intent(app, AddIDDeviceActivity.class), AddIDDeviceActivity.class);
        // With every row empty, the first error reported is the empty ID.
        assertEquals(string(R.string.cloud_ID_be_empty), complete(form));
        typeRow(form, R.id.dev_item_rv, 0, "12ab");
        // With the ID set, the password in row 3 is checked next.
        assertEquals(string(R.string.cloud_ID_illegal), complete(form));
        typeRow(form, R.id.dev_item_rv, 0, "100000001");
        typeRow(form, R.id.dev_item_rv, 3, "pass&word");
        assertEquals(string(R.string.password_cannot_special_characters), complete(form));
        // The password here is 34 characters, "p" followed by 33 digits, which must give the
        // length error.
        typeRow(form, R.id.dev_item_rv, 3, "p123456789012345678901234567890123");
        assertEquals(string(R.string.password_tips_length), complete(form));
        typeRow(form, R.id.dev_item_rv, 3, "pw1234");
        // With a valid password, emptying row 2 must give the user-name error.
        typeRow(form, R.id.dev_item_rv, 2, "");
        assertEquals(string(R.string.addDevice_userName_error), complete(form));
    }

    @Test
    public void ipFormErrors() {
        AddIPDeviceActivity form = open(new Intent(app, AddIPDeviceActivity.class), AddIPDeviceActivity.class);
        // 999 is out of range for an IPv4 octet.
        typeRow(form, R.id.dev_item_rv, 0, "999.1.1.1");
        assertEquals(string(R.string.addDevice_IP_formatFail), complete(form));
        // A host name passes the address check, so the port is reached next. 70000 is above 65535.
        typeRow(form, R.id.dev_item_rv, 0, "cam.example.com");
        typeRow(form, R.id.dev_item_rv, 1, "70000");
        assertEquals(string(R.string.port_number_error), complete(form));
        typeRow(form, R.id.dev_item_rv, 1, "8000");
        // A password with a space must give the special-characters error.
        typeRow(form, R.id.dev_item_rv, 4, "a b");
        assertEquals(string(R.string.password_cannot_special_characters), complete(form));
    }

    private static String complete(android.app.Activity form) {
        // Presses the title-bar button and returns the toast it shows.
        return toastOf(() -> click(form, R.id.common_title_right_fl));
    }
}
