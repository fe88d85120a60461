/*
 * Tests the Bluetooth setup flow from the kind picker. A paired radio named after the device leads
 * to a list of the networks the device sees. The chosen network and its password are sent over the
 * link, and the device password is typed into a dialog. A device that answers reaches the success
 * page and is added to the account; one that stays silent ends on the failed page. The phone joins
 * the same Wi-Fi first, and answers is set only after the network list has arrived, so a silent
 * device still lists its networks.
 */
package com.dalvafen.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.support.v7.widget.RecyclerView;

import com.app.jagles.sim.SimDevices;
import com.dalvafen.device.activity.SelectWifiWithBTActivity;
import com.dalvafen.device.activity.common.AddDeviceTypeActivity;
import com.dalvafen.device.activity.connect.ConnectDeviceActivity;
import com.dalvafen.device.activity.discover.AddBluetoothDeviceActivity;
import com.dalvafen.device.activity.common.AddDeviceFailedActivity;
import com.dalvafen.device.activity.server.AddDeviceSuccessActivity;
import com.dalvafen.device.dialog.InputAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import devicesim.SetupDevices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A device found over Bluetooth lists the networks it sees, gets the picked one over the
 * link and is added.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothSetupTest extends DeviceTestBase {

    /**
     * The radio address is shared by the Bluetooth bridge and the paired device, so both refer to
     * the same simulated device.
     */
    private static final String ADDRESS = "00:11:22:33:44:66";

    @Test
    public void bluetoothFlowAddsTheDevice() throws Exception {
        login("bt@x.com");
        SimDevices.add("100000008", "admin", "devpw123", 1, null);
        ConnectDeviceActivity connect = startFromTheKindPicker(true);
        AddDeviceSuccessActivity done = next(connect, AddDeviceSuccessActivity.class);
        assertEquals(string(R.string.addDevice_success), toastOf(() -> click(done, R.id.common_title_right_fl)));
        assertNotNull(device("100000008"));
    }

    @Test
    public void aDeviceThatNeverAnswersEndsOnTheFailedPage() throws Exception {
        login("bt2@x.com");
        SimDevices.add("100000008", "admin", "devpw123", 1, null);
        ConnectDeviceActivity connect = startFromTheKindPicker(false);
        // The failed page appears only after the device has stayed silent, so the test waits for
        // any started activity before checking which one it is.
        waitFor(() -> shadowOf(connect).peekNextStartedActivity() != null, 1000);
        assertEquals(AddDeviceFailedActivity.class.getName(), started(connect).getComponent().getClassName());
    }

    /**
     * With the phone on its Wi-Fi: kind picker, the device found over Bluetooth, the Wi-Fi it sees and
     * its password, the device password; a device not answering falls silent once it has listed the
     * networks.
     */
    private ConnectDeviceActivity startFromTheKindPicker(boolean answers) throws Exception {
        // The network known to the setup simulation must match the Wi-Fi the phone joins and the
        // password typed below.
        SetupDevices.addNetwork("HomeWifi", "wifipass1");
        joinWifi("HomeWifi");
        // The bridge links this radio address to simulated device 100000008, so link traffic
        // reaches that device.
        bridgeBluetooth(ADDRESS, "100000008");
        BluetoothDevice radio = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        shadowOf(radio).setName("IPC100000008");
        // The radio is named with "IPC" and the ID and is made bonded, which is how it shows up as
        // the first row on the Bluetooth page.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(radio));

        AddDeviceTypeActivity types = route("com.dalvafen.device.activity.common.AddDeviceTypeActivity", AddDeviceTypeActivity.class);
        item(types, R.id.type_list_rv, 1).performClick();
        AddBluetoothDeviceActivity found = next(types, AddBluetoothDeviceActivity.class);
        item(found, R.id.device_list_rv, 0).performClick();
        SelectWifiWithBTActivity wifi = next(found, SelectWifiWithBTActivity.class);
        RecyclerView networks = wifi.findViewById(R.id.wifi_list_rv);
        // The network list arrives from the device over the link after the page opens, so the test
        // waits for exactly one row.
        waitFor(() -> networks.getAdapter().getItemCount() == 1);
        item(wifi, R.id.wifi_list_rv, 0).performClick();
        // Setting answers only now keeps the network listing working even for the silent case.
        SimDevices.find("100000008").setAnswers(answers);
        assertEquals("HomeWifi", text(wifi, R.id.ssid_edt));
        type(wifi.findViewById(R.id.password_edt), "wifipass1");
        click(wifi, R.id.common_title_right_fl);

        ConnectDeviceActivity connect = next(wifi, ConnectDeviceActivity.class);
        InputAlertDialog input = dialog(InputAlertDialog.class);
        // The password typed into the dialog matches the simulated device's own password.
        type(input.findViewById(R.id.dialog_content_edt), "devpw123");
        input.findViewById(R.id.dialog_confirm_btn).performClick();
        return connect;
    }
}
