/*
 * Exercises the Wi-Fi setup screens with Robolectric's Wi-Fi service, the hotspot responder and
 * the Bluetooth link helpers of DeviceTestBase. One test walks the screens up to the configuration
 * and checks the setup info it receives and the confirmation asked before leaving. Others open
 * ConnectDeviceActivity directly through startSetup, or reach it from the gateway list, answer the
 * device-password dialog, and check the device on the cloud. The retry test makes the device
 * silent, lets setup fail, then answers again and feeds the failed page's result back to the
 * configuration screen.
 */
package com.dalvafen.device;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.app.jagles.sim.SimDevices;
import com.dalvafen.device.activity.SelectWifiActivity;
import com.dalvafen.device.activity.common.AddDeviceFailedActivity;
import com.dalvafen.device.activity.common.AddDeviceGuideActivity02;
import com.dalvafen.device.activity.common.AddDeviceTypeActivity;
import com.dalvafen.device.activity.connect.ConnectDeviceActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.activity.discover.AddGatewayDeviceActivity;
import com.dalvafen.device.activity.server.AddDeviceSuccessActivity;
import com.dalvafen.device.dialog.AlertDialog;
import com.dalvafen.device.dialog.InputAlertDialog;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import devicesim.SetupDevices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wireless flow finds the device's hotspot and takes the user's Wi-Fi, and
 * leaving the configuration asks first; the configuration chain joins the hotspot, hands the device the
 * Wi-Fi and adds it; the gateway chain adds a gateway found on the LAN; a device that does not answer
 * ends on the failed page, whose retry goes on once it answers.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiSetupTest extends DeviceTestBase {

    @Test
    public void wirelessFlowTakesTheUsersWifi() {
        // The phone is on HomeWifi and sees both that network and a hotspot named IPC100000009.
        joinWifi("HomeWifi");
        seeNetworks("HomeWifi", "IPC100000009");
        AddDeviceTypeActivity types = route("com.dalvafen.device.activity.common.AddDeviceTypeActivity", AddDeviceTypeActivity.class);
        // The first type row leads to the guide page.
        item(types, R.id.type_list_rv, 0).performClick();
        AddDeviceGuideActivity02 guide = next(types, AddDeviceGuideActivity02.class);
        click(guide, R.id.next_btn);
        AddCommonDeviceActivity found = next(guide, AddCommonDeviceActivity.class);
        // Waits for the one found device to be listed.
        waitFor(() -> ((android.support.v7.widget.RecyclerView) found.findViewById(R.id.device_list_rv)).getAdapter().getItemCount() == 1);
        item(found, R.id.device_list_rv, 0).performClick();
        SelectWifiActivity wifi = next(found, SelectWifiActivity.class);
        // The SSID field is prefilled with the joined network, and the list shows one entry.
        assertEquals("HomeWifi", text(wifi, R.id.ssid_edt));
        assertEquals(1, ((android.support.v7.widget.RecyclerView) wifi.findViewById(R.id.wifi_list_rv)).getAdapter().getItemCount());
        type(wifi.findViewById(R.id.password_edt), "wifipass1");
        click(wifi, R.id.eye_iv);
        // After the eye toggle the transformation method is null, so the password shows in plain
        // text.
        assertNull(((EditText) wifi.findViewById(R.id.password_edt)).getTransformationMethod());
        click(wifi, R.id.common_title_right_fl);
        Intent setup = started(wifi);
        DeviceSetupInfo info = (DeviceSetupInfo) setup.getSerializableExtra("INTENT_SETUP_INFO");
        // Joined in one string: the eseeId 100000009 matches the hotspot name without its IPC
        // prefix, and the Wi-Fi name and password are the ones entered.
        assertEquals("100000009 IPC100000009 HomeWifi wifipass1", info.getEseeId() + " " + info.getDeviceAP().getSSID()
                + " " + info.getUserWifi().getSSID() + " " + info.getUserWifi().getPassword());

        ConnectDeviceActivity connect = open(setup, ConnectDeviceActivity.class);
        // Back must not finish the screen; it shows a confirmation dialog, and confirming opens
        // the add-type screen.
        connect.onBackPressed();
        assertFalse(connect.isFinishing());
        dialog(AlertDialog.class).findViewById(R.id.dialog_confirm_btn).performClick();
        assertEquals(AddDeviceTypeActivity.class.getName(), started(connect).getComponent().getClassName());
    }

    @Test
    public void hotspotSetupAddsTheDevice() {
        login("ap@x.com");
        ConnectDeviceActivity connect = startSetup();
        // The device asks for its password through an input dialog during setup.
        enterDevicePassword();
        AddDeviceSuccessActivity done = next(connect, AddDeviceSuccessActivity.class);
        assertEquals(string(R.string.addDevice_success), toastOf(() -> click(done, R.id.common_title_right_fl)));
        DeviceInfo added = device("100000009");
        // The added device gets the default nickname and the credentials entered in the dialog.
        assertEquals(string(R.string.my_device) + " admin devpw123", added.getNickname() + " "
                + added.getDevice_user() + " " + added.getDevice_password());
    }

    @Test
    public void gatewaySetupAddsTheGateway() {
        login("gw@x.com");
        // A 4-channel gateway answers on the LAN.
        SimDevices.add("100000007", "admin", "devpw123", 4, null).setLan("GATEWAY");
        AddDeviceTypeActivity types = route("com.dalvafen.device.activity.common.AddDeviceTypeActivity", AddDeviceTypeActivity.class);
        // The fourth type row leads to the gateway search.
        item(types, R.id.type_list_rv, 3).performClick();
        AddGatewayDeviceActivity found = next(types, AddGatewayDeviceActivity.class);
        waitFor(() -> ((android.support.v7.widget.RecyclerView) found.findViewById(R.id.device_list_rv)).getAdapter().getItemCount() == 1);
        item(found, R.id.device_list_rv, 0).performClick();
        ConnectDeviceActivity connect = next(found, ConnectDeviceActivity.class);
        enterDevicePassword();
        AddDeviceSuccessActivity done = next(connect, AddDeviceSuccessActivity.class);
        assertEquals(string(R.string.addDevice_success), toastOf(() -> click(done, R.id.common_title_right_fl)));
        DeviceInfo added = device("100000007");
        // The channel count of 4 comes from the gateway.
        assertEquals("admin devpw123 4", added.getDevice_user() + " " + added.getDevice_password() + " " + added.getChannel_count());
    }

    @Test
    public void silentDeviceFailsThenRetrySucceeds() {
        login("retry@x.com");
        // setAnswers(false) keeps the device silent, so setup fails.
        SimDevices.Device device = SimDevices.add("100000009", "admin", "devpw123", 1, null).setAnswers(false);
        ConnectDeviceActivity connect = startSetup();
        // 1000 ms steps move the app clock about 100 s per real second, so the setup timeouts pass
        // quickly.
        waitFor(() -> shadowOf(connect).peekNextStartedActivity() != null, 1000);
        Intent failed = started(connect);
        AddDeviceFailedActivity page = open(failed, AddDeviceFailedActivity.class);
        // The device answers again before retry is pressed.
        device.setAnswers(true);
        click(page, R.id.retry_btn);
        // Retry only sets RESULT_OK on the failed page; the test hands that result to the
        // configuration screen itself.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        shadowOf(connect).receiveResult(failed, Activity.RESULT_OK, null);
        enterDevicePassword();
        // After the password, setup this time reaches the success page.
        assertEquals(AddDeviceSuccessActivity.class.getName(), started(connect).getComponent().getClassName());
    }

    /** The configuration screen as the Wi-Fi page opens it, the phone on the user's Wi-Fi. */
    private ConnectDeviceActivity startSetup() {
        // The device is added only when absent, so the retry test's silent device is kept.
        if (SimDevices.find("100000009") == null) {
            SimDevices.add("100000009", "admin", "devpw123", 1, null);
        }
        // The hotspot responder learns HomeWifi and its password, the network the device is
        // handed.
        SetupDevices.addNetwork("HomeWifi", "wifipass1");
        joinWifi("HomeWifi");
        seeNetworks("HomeWifi", "IPC100000009");
        // Fills the setup info the same way the Wi-Fi page sends it.
        DeviceSetupInfo info = new DeviceSetupInfo();
        info.setEseeId("100000009");
        info.getDeviceAP().setSSID("IPC100000009");
        info.getUserWifi().setSSID("HomeWifi");
        info.getUserWifi().setPassword("wifipass1");
        return open(new Intent(app, ConnectDeviceActivity.class).putExtra("INTENT_SETUP_INFO", info), ConnectDeviceActivity.class);
    }

    private static void enterDevicePassword() {
        InputAlertDialog input = dialog(InputAlertDialog.class);
        // devpw123 matches the password the devices are registered with in these tests.
        type(input.findViewById(R.id.dialog_content_edt), "devpw123");
        input.findViewById(R.id.dialog_confirm_btn).performClick();
    }
}
