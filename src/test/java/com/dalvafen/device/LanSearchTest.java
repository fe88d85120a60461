/*
 * Runs the LAN search from the add-type screen against three devices that answer on the LAN, one
 * of which the account already has. It checks that this row is disabled, ticks the other two, and
 * adds them as a batch. It then reads the cloud list to check the default nicknames and channel
 * count.
 */
package com.dalvafen.device;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.jagles.sim.SimDevices;
import com.dalvafen.device.activity.common.AddDeviceTypeActivity;
import com.dalvafen.device.activity.discover.AddLanDeviceActivity;
import com.dalvafen.device.activity.server.AddLanDevicesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The LAN search lists the devices that answer, greys out those the account has, and adds
 * the checked ones one after another with free default names.
 */
@RunWith(RobolectricTestRunner.class)
public class LanSearchTest extends DeviceTestBase {

    @Test
    public void addsCheckedLanDevices() {
        // Three devices answer the LAN search, two as IPC and one as an 8-channel NVR.
        SimDevices.add("100000001", "admin", "", 1, null).setLan("IPC");
        SimDevices.add("100000002", "admin", "", 1, null).setLan("IPC");
        SimDevices.add("100000003", "admin", "", 8, null).setLan("NVR");
        login("lan@x.com");
        // 100000002 is put on the account beforehand, so its row must be disabled.
        addOnCloud("100000002", "Hall");
        AddDeviceTypeActivity types = route("com.dalvafen.device.activity.common.AddDeviceTypeActivity", AddDeviceTypeActivity.class);
        click(types, R.id.lan_scan_tv);
        AddLanDeviceActivity search = next(types, AddLanDeviceActivity.class);
        RecyclerView list = search.findViewById(R.id.device_list_rv);
        // Waits until all three devices have answered the search.
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        // Rows are matched by their shown id rather than by position; every row except the
        // account's own is ticked.
        for (int i = 0; i < 3; i++) {
            View row = item(search, R.id.device_list_rv, i);
            String id = ((TextView) row.findViewById(R.id.scan_name_tv)).getText().toString();
            if (id.equals("100000002")) {
                assertFalse(row.isEnabled());
            } else {
                row.findViewById(R.id.scan_check_cb).performClick();
            }
        }
        click(search, R.id.common_title_right_tv);
        AddLanDevicesActivity batch = next(search, AddLanDevicesActivity.class);
        // The batch screen's title button adds all ticked devices and toasts success.
        assertEquals(string(R.string.addDevice_success), toastOf(() -> click(batch, R.id.common_title_right_tv)));
        // The first added device gets the plain default name and the second gets the same name
        // plus " 2".
        assertEquals(string(R.string.my_device), device("100000001").getNickname());
        assertEquals(string(R.string.my_device) + " 2", device("100000003").getNickname());
        // The 8 channels come from the device's own answer.
        assertEquals(8, device("100000003").getChannel_count());
    }
}
