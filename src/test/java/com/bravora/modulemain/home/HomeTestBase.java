/*
 * Shared setup for the home-screen tests. Before each test, a local CloudServer starts on a free
 * port and the API client is pointed at it. An account is then registered and its token cached, so
 * Splash moves straight on to MainActivity. Helpers run cloud requests synchronously by polling
 * the main looper until a listener fires. They also open the home screen, read and lay out the
 * device list, click views and collect started intents. waitFor is the single blocking primitive
 * that all of them build on, with a 5-second limit. After each test the server stops and the
 * static simulated-device registry is cleared.
 */
package com.bravora.modulemain.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.jagles.pojo.DeviceInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.function.BooleanSupplier;

import cloudserver.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the home screen from the app's start against the cloud stand-in: an account with a cached
 * token, then Splash, which opens MainActivity.
 */
public abstract class HomeTestBase {

    /**
     * Created afresh for every test in startServer, so accounts and devices never carry over
     * between tests.
     */
    protected CloudServer server;
    /**
     * Set only by openHome; refreshing, rows and layOut read it and need openHome to have run
     * first.
     */
    protected MainActivity home;

    @Before
    public void startServer() throws Exception {
        server = new CloudServer();
        // Remote mode makes the client send requests over HTTP to the server URL set next, not to
        // local storage.
        OpenAPIManager.getInstance().setLocalMode(false);
        // start(0) lets the server pick a free port and returns it; the URL must be set before
        // signUp, because signUp's requests go through this client.
        OpenAPIManager.getInstance().setServerUrl("http://127.0.0.1:" + server.start(0));
        // A cached token is what makes Splash start MainActivity; openHome asserts exactly that.
        UserCache.getInstance().setAccessToken(signUp("me@x.com"));
        UserCache.getInstance().setUserName("me@x.com");
    }

    @After
    public void stopServer() {
        server.stop();
        // SimDevices is a static registry, so without clearing it, devices added in one test would
        // still be there in the next.
        com.app.jagles.sim.SimDevices.clear();
    }

    /** Registers an account and returns its access token. */
    protected String signUp(String name) {
        // The verify code is requested first so that the server holds a code for this name, which
        // lastCodeFor reads back for the registration.
        call(l -> OpenAPIManager.getInstance().getUserController().getVerifyCode(name, BaseInfo.class, l));
        // A one-element array lets the listener lambda store the response, since a lambda cannot
        // assign a local variable.
        LoginUserInfo[] info = new LoginUserInfo[1];
        // The inner listener keeps the LoginUserInfo and then forwards to call's listener; without
        // the forward, call would never see a code and would time out.
        call(l -> OpenAPIManager.getInstance().getUserController().register(name, "secret1", server.lastCodeFor(name),
                LoginUserInfo.class, (c, r, e) -> {
                    info[0] = r;
                    l.onResultBack(c, r, e);
                }));
        // info[0] holds whatever response object came back; a null response makes this line throw.
        return info[0].getAccess_token();
    }

    /** Adds a device to an account through the cloud client (a one-channel camera, unless the device stand-in has it). */
    protected void addDevice(String token, String eseeId, String nick) {
        // A simulated device is created only if none exists yet, so a device a test added earlier,
        // for example with 8 channels, keeps its own settings.
        if (com.app.jagles.sim.SimDevices.find(eseeId) == null) {
            com.app.jagles.sim.SimDevices.add(eseeId, "", "", 1, null);
        }
        // This is the HTTP client's DeviceInfo, written out in full because the imported
        // DeviceInfo is the jagles one used by the device list.
        com.dalvafen.http.pojo.device.DeviceInfo d = new com.dalvafen.http.pojo.device.DeviceInfo();
        d.setEseeid(eseeId);
        d.setNickname(nick);
        d.setChannel_count(1);
        // The cloud's answer code must be 1, or the test fails here.
        assertEquals(1, call(l -> OpenAPIManager.getInstance().getDeviceController().addDevice(token, d, BaseInfo.class, l)));
    }

    /** Starts the app at Splash (a token is cached) and follows it to the home screen, its list loaded. */
    protected MainActivity openHome() {
        // setup() runs Splash through create, start and resume; with a cached token, Splash starts
        // MainActivity and finishes itself.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // getNextStartedActivity consumes the intent, so a later started() call will not see it
        // again.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // MainActivity is built from Splash's own intent, so it receives whatever extras Splash
        // sent.
        home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The list load is asynchronous; the swipe-refresh spinner stopping is taken as the sign
        // that the first load is done.
        waitFor(() -> !refreshing());
        return home;
    }

    protected boolean refreshing() {
        return ((android.support.v4.widget.SwipeRefreshLayout) home.findViewById(R.id.swipe_refresh_layout)).isRefreshing();
    }

    /** The device list's rows (the add card last). */
    protected List<DeviceInfo> rows() {
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // The adapter's backing list is returned, not a copy made here, so it reflects the
        // adapter's current data.
        return ((com.bravora.modulemain.adapter.DeviceRecyclerAdapter) list.getAdapter()).getData();
    }

    /** Lays the device list out on a tall screen so that every row gets its view. */
    protected RecyclerView layOut() {
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // An exact 1080 by 20000 pixel size makes the RecyclerView bind a view for every row, not
        // just the ones that fit an ordinary screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    protected static void click(View view) {
        view.performClick();
        // Idling runs whatever the click posted to the main looper, such as dialogs, toasts and
        // startActivity, before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    protected Intent started() {
        // The method waits with peek, which does not consume, and then takes the intent with get,
        // so each call returns and removes exactly one started intent, in order.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void waitFor(BooleanSupplier done) {
        // The deadline is 5000 ms from the call; once it passes while done is still false, the
        // assertion fails with "timed out".
        long end = System.currentTimeMillis() + 5000;
        // The looper is idled once before the first check, so work that was already posted can
        // satisfy done without any sleep.
        ShadowLooper.idleMainLooper();
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Responses from background threads are posted to the main looper, so it is idled
            // after every 20 ms sleep; otherwise done would never become true.
            ShadowLooper.idleMainLooper();
        }
    }

    protected static int call(java.util.function.Consumer<JAResultListener<Integer, BaseInfo>> request) {
        // 9 marks "no answer yet": the wait ends on the first code the listener sets to anything
        // other than 9, and that code is returned.
        int[] result = {9};
        request.accept((code, info, e) -> result[0] = code);
        waitFor(() -> result[0] != 9);
        return result[0];
    }
}
