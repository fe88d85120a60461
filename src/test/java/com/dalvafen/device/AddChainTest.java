/*
 * Tests two branches of the add-to-account chain that start from an ID form already holding a
 * scanned ID, passed as DATA_CONTENT. If the account already has that device, saving shows a cover
 * dialog, and confirming it overwrites the nickname without adding a second entry. In local mode
 * the device is written to the phone's own cached list as JSON instead of the cloud, and a freshly
 * built MainActivity shows that same list.
 */
package com.dalvafen.device;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.jagles.sim.SimDevices;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.adapter.DeviceRecyclerAdapter;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;
import com.dalvafen.device.cache.DeviceCache;
import com.dalvafen.device.dialog.AlertDialog;
import com.dalvafen.http.api.OpenAPIManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The add-to-account chain's cover dialog for a device the account has, and the chain in local
 * mode, where the list is the phone's own (the one the home list shows) and the device's channel count
 * comes from the device.
 */
@RunWith(RobolectricTestRunner.class)
public class AddChainTest extends DeviceTestBase {

    @Test
    public void coverDialogOverwritesTheDevice() {
        login("cover@x.com");
        // The device is already on the account as "Old", which is what makes saving show the cover
        // dialog rather than adding.
        addOnCloud("100000001", "Old");
        AddIDDeviceActivity form = open(new Intent(app, AddIDDeviceActivity.class).putExtra("DATA_CONTENT", "100000001"),
                AddIDDeviceActivity.class);
        typeRow(form, R.id.dev_item_rv, 1, "New");
        click(form, R.id.common_title_right_fl);
        Dialog cover = dialog(AlertDialog.class);
        assertEquals(string(R.string.addDevice_existing_list), ((TextView) cover.findViewById(R.id.dialog_title_tv)).getText().toString());
        // Confirming the dialog finishes the add: the nickname becomes "New" and the account still
        // holds one device.
        assertEquals(string(R.string.addDevice_success), toastOf(() -> cover.findViewById(R.id.dialog_confirm_btn).performClick()));
        assertEquals("New", device("100000001").getNickname());
        assertEquals(1, devices().size());
    }

    @Test
    public void localModeAddsToThePhonesList() {
        // The simulated device is reachable on the LAN, which local mode relies on because no
        // cloud account is involved.
        SimDevices.add("100000004", "admin", "", 1, null).setLan("IPC");
        OpenAPIManager.getInstance().setLocalMode(true);
        AddIDDeviceActivity form = open(new Intent(app, AddIDDeviceActivity.class).putExtra("DATA_CONTENT", "100000004"),
                AddIDDeviceActivity.class);
        assertEquals("4", text(form, 5));
        typeRow(form, R.id.dev_item_rv, 1, "Yard");
        assertEquals(string(R.string.addDevice_success), toastOf(() -> click(form, R.id.common_title_right_fl)));
        // The phone's list is stored as a JSON string; the checks look for the ID, the typed name
        // and a channel count of 1, the simulated device's own count.
        String local = DeviceCache.getString(app, DeviceCache.KEY_LOCAL_DEVICES, "");
        assertTrue(local, local.contains("\"eseeid\":\"100000004\"") && local.contains("\"nickname\":\"Yard\"")
                && local.contains("\"channel_count\":1"));
        // The home list reads the same phone list.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        assertEquals("Yard", ((DeviceRecyclerAdapter) list.getAdapter()).getData().get(0).getDeviceName());
    }

    private static String text(AddIDDeviceActivity form, int row) {
        return ((TextView) item(form, R.id.dev_item_rv, row).findViewById(R.id.item_content_edt)).getText().toString();
    }
}
