/*
 * Shared setup and helpers for the Robolectric add-device tests. Before each test it clears
 * BaseActivity's static page stack, starts a CloudServer on a free port and points OpenAPIManager
 * at it, and resets SimDevices and SetupDevices. It also binds DeviceLink to their loopback
 * responders and grants permissions; after each test it stops all three. The helpers then drive
 * screens: route, next and open build activities from started intents, and waitFor advances the
 * main looper and clock while real threads work. result turns a callback-style cloud request into
 * a returned value. login stores the token that devices(), device() and addOnCloud use, so a test
 * must log in before calling them.
 */
package com.dalvafen.device;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.jagles.sim.SimDevices;
import com.bravora.commonutils.cache.UserCache;
import com.chenenyu.router.Router;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.task.dev.DeviceLink;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.controller.DeviceController;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import cloudserver.CloudServer;
import devicesim.SetupDevices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the add-device screens from the app's start against the stand-ins: the cloud server, the
 * devices' LAN search and hotspot responders on loopback ports, Robolectric's Wi-Fi and Bluetooth.
 */
public abstract class DeviceTestBase {

    /**
     * The Robolectric application, used as context for routing, files, permissions and system
     * services.
     */
    protected final Application app = RuntimeEnvironment.getApplication();
    protected CloudServer server;
    /**
     * Set only by login; null until a test logs in.
     */
    protected String token;

    @Before
    public void startStandIns() throws Exception {
        // The pages of earlier tests are never destroyed: the app's stack of live pages starts empty.
        Field stack = BaseActivity.class.getDeclaredField("mActivityStack");
        // The field is static, so set(null, ...) clears it for the whole app, not for one
        // instance.
        stack.setAccessible(true);
        stack.set(null, null);
        server = new CloudServer();
        // start(0) lets the server pick a free port, and the port it returns becomes part of the
        // base URL.
        OpenAPIManager.getInstance().setServerUrl("http://127.0.0.1:" + server.start(0));
        OpenAPIManager.getInstance().setLocalMode(false);
        SimDevices.clear();
        SetupDevices.clear();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Each responder gets port 0 and returns the port it bound, which DeviceLink then uses on
        // the loopback address.
        DeviceLink.setLanAddress(new InetSocketAddress(loopback, SimDevices.startLanResponder(0)));
        DeviceLink.setHotspotAddress(new InetSocketAddress(loopback, SetupDevices.startHotspotResponder(0)));
        // Storage access is not granted here; the tests that open the album grant it themselves.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stopStandIns() {
        // Stops the server and both responders so the next test can start new ones on fresh ports.
        server.stop();
        SimDevices.stopLanResponder();
        SetupDevices.stopHotspotResponder();
    }

    /** Registers and logs in an account; the app's cache gets its token. */
    protected void login(String name) {
        // Asks for a verify code first so that the server records one; the explicit <BaseInfo> is
        // needed because the reply is discarded and T cannot be inferred.
        this.<BaseInfo>result(l -> OpenAPIManager.getInstance().getUserController().getVerifyCode(name, BaseInfo.class, l));
        LoginUserInfo user = result(l -> OpenAPIManager.getInstance().getUserController()
                .register(name, "pass1234", server.lastCodeFor(name), LoginUserInfo.class, l));
        token = user.getAccess_token();
        // The screens read the token from UserCache, while the helpers read the token field.
        UserCache.getInstance().setAccessToken(token);
    }

    protected static DeviceController cloud() {
        return OpenAPIManager.getInstance().getDeviceController();
    }

    /** The account's devices on the cloud. */
    protected List<DeviceInfo> devices() {
        // Reads page 1 only. A reply with a null list becomes an empty list, so device() can loop
        // over it.
        DeviceListInfo list = result(l -> cloud().getDeviceList(token, "", 1, true, false, DeviceListInfo.class, l));
        return list.getList() == null ? new ArrayList<DeviceInfo>() : list.getList();
    }

    protected DeviceInfo device(String eseeId) {
        // Linear search by eseeid; returns null when the account does not have the device.
        for (DeviceInfo device : devices()) {
            if (device.getEseeid().equals(eseeId)) {
                return device;
            }
        }
        return null;
    }

    /** Adds a device to the account (a one-channel camera, unless the device stand-in has it). */
    protected void addOnCloud(String eseeId, String nick) {
        // The device is registered only when absent, so a test's own setup, such as an 8-channel
        // device, is kept.
        if (SimDevices.find(eseeId) == null) {
            SimDevices.add(eseeId, "admin", "pw1234", 1, null);
        }
        DeviceInfo device = new DeviceInfo();
        device.setEseeid(eseeId);
        device.setNickname(nick);
        // The cloud entry uses the same credentials, admin and pw1234, as the device registered
        // above.
        device.setDevice_user("admin");
        device.setDevice_password("pw1234");
        this.<DeviceInfo>result(l -> cloud().addDevice(token, device, DeviceInfo.class, l));
    }

    /** Runs one cloud request and returns its reply, which must be a success. */
    @SuppressWarnings("unchecked")
    protected static <T> T result(Consumer<JAResultListener<Integer, T>> request) {
        // The callback cannot assign locals, so it writes the code into box[0] and the reply into
        // box[1].
        final Object[] box = new Object[2];
        request.accept((code, info, e) -> {
            box[0] = code;
            box[1] = info;
        });
        // Polls until the callback has run, wherever it runs, or fails after the 30-second limit.
        waitFor(() -> box[0] != null);
        // Only code 1 counts as success; any other code fails the test before the reply is
        // returned.
        assertEquals(1, box[0]);
        return (T) box[1];
    }

    /** Lets the main looper and the clock run (5 ms of app time per real ms) until done. */
    protected static void waitFor(BooleanSupplier done) {
        // A 50 ms step per loop turn with a 10 ms sleep gives about 5 ms of app time per real ms.
        waitFor(done, 50);
    }

    /** Lets the main looper run, the clock moving stepMs per 10 real ms, until done. */
    protected static void waitFor(BooleanSupplier done, long stepMs) {
        // The limit is measured in real time, independent of how far the looper clock has moved.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idleFor moves the looper clock forward and runs the tasks that become due. The sleep
            // lets real threads, such as the server and responders, make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure rather than swallowed.
                throw new AssertionError(e);
            }
        }
    }

    protected static void idle(long ms) {
        // With 0 ms this runs only the tasks already due and leaves the clock where it is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens a screen by its route key, as the home screen's add menu does. */
    protected <T extends Activity> T route(String key, Class<T> cls) {
        Router.build(key).go(app);
        // getNextStartedActivity consumes the intent Router started from the application.
        return open(shadowOf(app).getNextStartedActivity(), cls);
    }

    /** Waits for the screen the activity starts next, checks its class and opens it. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        return open(started(from), cls);
    }

    protected static Intent started(Activity from) {
        // Peeks without consuming while waiting, then takes the intent, so the next call sees the
        // following start.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    protected static <T extends Activity> T open(Intent intent, Class<T> cls) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views are ready.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted to the main looper.
        idle(0);
    }

    protected static void type(View view, String text) {
        ((EditText) view).setText(text);
    }

    /** A row of a list, laid out first. */
    protected static View item(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Without this 1080x1920 measure and layout, no view holders exist.
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, so the
        // next line throws for a position beyond the screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types into the text field of a form row. */
    protected static void typeRow(Activity activity, int listId, int position, String text) {
        // Each form row holds its text field under item_content_edt; rows are addressed by adapter
        // position.
        type(item(activity, listId, position).findViewById(R.id.item_content_edt), text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs an action and returns the text of the toast it shows (the app's toasts carry their own view). */
    protected static String toastOf(Runnable action) {
        // Clears earlier toasts so the wait below ends only on a toast from this action.
        ShadowToast.reset();
        action.run();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // Reads the text from toast_text_tv inside the toast's own view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text_tv)).getText().toString();
    }

    /** The dialog of that class shown last, once it shows. */
    protected static <T extends Dialog> T dialog(Class<T> cls) {
        // Waits until the latest dialog is of the class and also showing, since a dialog may be
        // created before it is shown.
        waitFor(() -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return cls.cast(ShadowDialog.getLatestDialog());
    }

    protected String string(int id) {
        return app.getString(id);
    }

    /** Puts the phone on a Wi-Fi, as Robolectric's Wi-Fi service does when the user joins one. */
    @SuppressWarnings("deprecation")
    protected void joinWifi(String ssid) {
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration takes the SSID in double quotes.
        config.SSID = "\"" + ssid + "\"";
        wifi().connect(config, null);
    }

    protected void seeNetworks(String... ssids) {
        List<ScanResult> results = new ArrayList<>();
        for (String ssid : ssids) {
            // Every network gets the same BSSID, WPA2-PSK security, level -50 and frequency 2412.
            results.add(ShadowScanResult.newInstance(ssid, "00:11:22:33:44:55", "[WPA2-PSK]", -50, 2412));
        }
        shadowOf(wifi()).setScanResults(results);
    }

    protected WifiManager wifi() {
        return (WifiManager) app.getSystemService(Application.WIFI_SERVICE);
    }

    /**
     * Carries the Bluetooth link's lines between Robolectric's socket and the device stand-in, as the
     * device's radio would.
     */
    protected void bridgeBluetooth(String address, String deviceId) throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter is switched on before the socket is created.
        shadowOf(adapter).setEnabled(true);
        BluetoothSocket socket = adapter.getRemoteDevice(address)
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        ShadowBluetoothSocket shadow = shadowOf(socket);
        Thread thread = new Thread(() -> {
            try {
                // Lines the app writes to the socket arrive on the output sink. Each line goes to
                // SetupDevices.handle, and a non-null answer is written back, newline-terminated,
                // for the app to read.
                BufferedReader in = new BufferedReader(new InputStreamReader(shadow.getOutputStreamSink(), StandardCharsets.UTF_8));
                for (String line; (line = in.readLine()) != null; ) {
                    String answer = SetupDevices.handle(deviceId, line);
                    if (answer != null) {
                        shadow.getInputStreamFeeder().write((answer + "\n").getBytes(StandardCharsets.UTF_8));
                        // Flushing makes each answer readable at once instead of when the stream
                        // closes.
                        shadow.getInputStreamFeeder().flush();
                    }
                }
            } catch (Exception ignored) {
                // the link is closed
            }
        });
        // As a daemon thread, the bridge does not keep the JVM alive after the tests.
        thread.setDaemon(true);
        thread.start();
    }
}
