/*
 * Shared helpers for live-view and device-settings tests, built on the home-screen base. addCamera
 * registers a device in both the SimDevices table and the user's account. openLive or more then
 * opens home and taps the first device's card or "more" sheet. follow starts whichever screen the
 * app asked for and keeps its controller for rotate. Devices answer after a delay, so settle
 * advances the main looper before a test reads connection state. next waits for and consumes one
 * started-activity intent, which means each intent can be read only once.
 */
package com.bravora.modulemain.display;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.jagles.sim.SimDevices;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.modulemain.R;
import com.bravora.modulemain.home.HomeTestBase;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the live view and the device settings from the app's start: a device on the account (and in
 * the camera stand-in's table), the home list, then the screens its rows and menus open.
 */
public abstract class DisplayTestBase extends HomeTestBase {

    /**
     * The controller of the screen most recently started by follow, which rotate acts on. It is
     * null until follow has run.
     */
    protected ActivityController<? extends Activity> controller;

    @After
    public void clearDevices() {
        // SimDevices is static, so it is cleared after every test to keep one test's devices out
        // of the next.
        SimDevices.clear();
    }

    /** A device "admin"/"pw" on the stand-in; the account keeps it with the password given. */
    protected SimDevices.Device addCamera(String id, int channels, String accountPassword) {
        // This DeviceInfo is the HTTP account model, not the connection model that other tests
        // read from intents.
        DeviceInfo d = new DeviceInfo();
        d.setEseeid(id);
        d.setNickname("Cam " + id);
        d.setDevice_user("admin");
        d.setDevice_password(accountPassword);
        d.setChannel_count(channels);
        // The device itself always expects "pw". An account password that differs, as in the
        // wrong-password test, is what makes the login fail.
        SimDevices.Device device = SimDevices.add(id, "admin", "pw", channels, null);
        // Adds the device to the logged-in account with the cached access token, and fails the
        // test at once unless the result of call is 1.
        assertEquals(1, call(l -> OpenAPIManager.getInstance().getDeviceController()
                .addDevice(UserCache.getInstance().getAccessToken(), d, BaseInfo.class, l)));
        return device;
    }

    /** Opens home and taps the first device's card; returns the screen it opened, surface made. */
    protected <T extends Activity> T openLive(Class<T> cls) {
        openHome();
        click(layOut().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_card_view));
        // started() supplies the intent that home sent, and follow fails if that intent does not
        // target cls.
        T live = follow(cls, started());
        // Waiting here lets the device's connection answer arrive before the caller checks online
        // state.
        settle();
        return live;
    }

    /** Opens home and picks an item of the first device's "more" sheet (0 = settings). */
    protected void more(int item) {
        openHome();
        click(layOut().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_more_fl));
        // The sheet is found under the tag "device_more" in the child fragment manager of the
        // first fragment attached to home.
        ListDialogFragment sheet = (ListDialogFragment) home.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("device_more");
        // item indexes the direct children of the sheet's list layout, so it depends on their
        // order.
        click(((ViewGroup) sheet.getView().findViewById(R.id.dialog_list_ll)).getChildAt(item));
    }

    /** Picks a channel in the live view's channel dialog and confirms it. */
    protected static void pickChannel(Activity live, int position) {
        click(live.findViewById(R.id.display_page_fl));
        RecyclerView channels = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // The dialog's list is measured and laid out by hand at 600 by 2000 so that it holds view
        // holders. A position outside what fits would give null.
        channels.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        channels.layout(0, 0, 600, 2000);
        click(channels.findViewHolderForAdapterPosition(position).itemView);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv));
    }

    /** Starts the screen of an intent the app sent, which must be cls. */
    protected <T extends Activity> T follow(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup takes the screen through its normal start-up calls, and the controller is kept for
        // later configuration changes.
        ActivityController<T> started = Robolectric.buildActivity(cls, intent).setup();
        controller = started;
        return started.get();
    }

    /** Lets the stand-in devices answer (they take 200 ms). */
    protected static void settle() {
        // One second of looper time covers the 200 ms answer delay.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    protected static Intent next(Activity activity) {
        // peek leaves the intent in place while the test polls, and get then removes it, so every
        // call consumes exactly one started activity.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Presses and releases a view. */
    protected static void press(View view) {
        // A press lasts 10 ms and lands at (1, 1). Idling afterwards runs whatever the release
        // posted, such as the stop command that follows each PTZ move.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }

    protected void rotate(int orientation) {
        // Copies the current configuration so that only the orientation changes before it is
        // passed to the controller.
        Configuration config = new Configuration(controller.get().getResources().getConfiguration());
        config.orientation = orientation;
        controller.configurationChange(config);
    }

    /** The PTZ commands a device got, each as "channel:action:value". */
    protected static List<String> ptz(SimDevices.Device device) {
        List<String> commands = new ArrayList<>();
        // Each command is read as {channel, action, value}, so {0, 12, 3} becomes "0:12:3".
        for (int[] c : device.getPtzCommands()) {
            commands.add(c[0] + ":" + c[1] + ":" + c[2]);
        }
        return commands;
    }
}
