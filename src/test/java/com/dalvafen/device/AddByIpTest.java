/*
 * Tests adding a device by IP address and port. The rows are reached by index: 0 is the IP, 1 the
 * port, 2 the name, 3 the user, 4 the password, 5 a switch and 6 the channel picker. The channel
 * count chosen on ChannelSelectActivity comes back as an activity result. The saved entry is read
 * from the account's private store and checked field by field. A second form with the same address
 * is refused, and opening the form with the saved entry edits that entry in place.
 */
package com.dalvafen.device;

import android.app.Activity;
import android.content.Intent;
import android.widget.Switch;

import com.dalvafen.device.activity.common.ChannelSelectActivity;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;
import com.dalvafen.device.activity.server.AddIPDeviceActivity;
import com.dalvafen.http.pojo.device.IPDeviceInfo;
import com.dalvafen.http.pojo.user.PrivateStoreInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding a device by IP address and port, with the channel count picked on
 * ChannelSelectActivity; the device lands in the account's private store, and the same address again
 * is refused; editing it changes the stored entry.
 */
@RunWith(RobolectricTestRunner.class)
public class AddByIpTest extends DeviceTestBase {

    @Test
    public void addsByIpOnce() {
        login("ip@x.com");
        // The IP form is reached through the ID form's other link, as a user would reach it.
        AddIDDeviceActivity byId = open(new Intent(app, AddIDDeviceActivity.class), AddIDDeviceActivity.class);
        click(byId, R.id.other_tv);
        AddIPDeviceActivity form = next(byId, AddIPDeviceActivity.class);
        typeRow(form, R.id.dev_item_rv, 0, "192.168.1.20");
        typeRow(form, R.id.dev_item_rv, 1, "8000");
        // The name and user rows are left empty on purpose, to check the defaults that get stored.
        typeRow(form, R.id.dev_item_rv, 2, "");
        typeRow(form, R.id.dev_item_rv, 3, "");
        typeRow(form, R.id.dev_item_rv, 4, "pw1234");

        item(form, R.id.dev_item_rv, 6).performClick();
        // Row 6 starts ChannelSelectActivity for a result; that same request intent opens the
        // picker so the picker sees the extras the form sent.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        ChannelSelectActivity channels = open(pick.intent, ChannelSelectActivity.class);
        // The first row picks one channel, returned as the string "1" under intent_channel.
        item(channels, R.id.channel_list_rv, 0).performClick();
        Intent picked = shadowOf(channels).getResultIntent();
        assertEquals("1", picked.getStringExtra("intent_channel"));
        // The picker's result is handed back to the form by hand, since the two activities are not
        // linked by Robolectric; row 5's switch is then expected to be on.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        assertTrue(((Switch) item(form, R.id.dev_item_rv, 5).findViewById(R.id.item_switch)).isChecked());

        assertEquals(string(R.string.addDevice_success), toastOf(() -> click(form, R.id.common_title_right_fl)));
        PrivateStoreInfo store = result(l -> cloud().getPrivateInfo(token, PrivateStoreInfo.class, l));
        IPDeviceInfo saved = store.getIp_devices().get(0);
        assertEquals("192.168.1.20:8000 " + string(R.string.my_device) + " admin 1 46", saved.getEseeid() + ":" + saved.getPort() + " "
                + saved.getNickname() + " " + saved.getUser() + " " + saved.getChannel_count() + " " + saved.getDevicetype());

        AddIPDeviceActivity again = open(new Intent(app, AddIPDeviceActivity.class), AddIPDeviceActivity.class);
        // The empty name took the default; the next form's default is its free variant.
        waitFor(() -> (string(R.string.my_device) + " 2").equals(String.valueOf(((android.widget.TextView) item(again,
                R.id.dev_item_rv, 2).findViewById(R.id.item_content_edt)).getHint())));
        typeRow(again, R.id.dev_item_rv, 0, "192.168.1.20");
        typeRow(again, R.id.dev_item_rv, 1, "8000");
        // The same IP and port as the stored entry is refused with the IP-existed toast.
        assertEquals(string(R.string.addDevice_IP_existed), toastOf(() -> click(again, R.id.common_title_right_fl)));

        AddIPDeviceActivity edit = open(new Intent(app, AddIPDeviceActivity.class).putExtra("intent_setup_info", saved),
                AddIPDeviceActivity.class);
        typeRow(edit, R.id.dev_item_rv, 2, "Shed");
        assertEquals(string(R.string.devSetting_edit_success), toastOf(() -> click(edit, R.id.common_title_right_fl)));
        PrivateStoreInfo edited = result(l -> cloud().getPrivateInfo(token, PrivateStoreInfo.class, l));
        // Editing keeps a single entry under the same address and only renames it to "Shed".
        assertEquals("1 Shed 192.168.1.20", edited.getIp_devices().size() + " " + edited.getIp_devices().get(0).getNickname()
                + " " + edited.getIp_devices().get(0).getEseeid());
    }
}
