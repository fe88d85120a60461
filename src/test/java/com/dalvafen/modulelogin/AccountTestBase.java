/*
 * Base class for account screen tests. A CloudServer is started on a free port before each test
 * and stopped after it, and OpenAPIManager is pointed at that server. waitFor polls a condition
 * while running the main looper. tip, toast, started and call all rely on it, so each of them
 * fails with "timed out" after about five seconds. call and createAccount use the UserController
 * directly, which sets up accounts and checks passwords without going through screens.
 */
package com.dalvafen.modulelogin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.controller.UserController;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.modulelogin.dialog.LoginAlertDialog;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import cloudserver.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the account screens against the cloud server stand-in on a loopback port.
 */
public abstract class AccountTestBase {

    protected CloudServer server;

    @Before
    public void startServer() throws Exception {
        server = new CloudServer();
        // start(0) takes a free port and returns it. The URL is set before any screen is built, so
        // every request goes to this server.
        OpenAPIManager.getInstance().setServerUrl("http://127.0.0.1:" + server.start(0));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            // The condition is checked first, so a condition that is already true returns at once.
            // The deadline is checked before each 20 ms sleep, so a wait lasts about five seconds
            // at most.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Idling the main looper delivers callbacks that network threads posted, which is
            // usually what makes the condition true.
            ShadowLooper.idleMainLooper();
        }
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // A click can post work to the main looper; idling runs it before the test looks at the
        // result.
        ShadowLooper.idleMainLooper();
    }

    /**
     * No idling follows, so only effects that setText causes at once are visible straight after
     * typing.
     */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for a tip dialog, closes it and returns its text. */
    protected static String tip() {
        // The latest dialog stays the same object after dismiss, so the isShowing check makes a
        // later tip wait until a dialog is shown again.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoginAlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.dismiss();
        // The content view still holds the text after dismiss, so the text is read last.
        return ((LoginAlertDialog) dialog).getContentView().getText().toString();
    }

    protected static String toast() {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent started(Activity activity) {
        // Peeking lets the wait leave the queue alone; the single get that follows then removes
        // exactly that start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs one client request and returns its result code. */
    protected static int call(Consumer<JAResultListener<Integer, BaseInfo>> request) {
        // A one-element array lets the listener lambda write the code. The value 9 means no reply
        // yet, so the wait ends on any other code, such as 1 for success.
        final int[] result = {9};
        request.accept((code, info, e) -> result[0] = code);
        waitFor(() -> result[0] != 9);
        return result[0];
    }

    protected static UserController user() {
        return OpenAPIManager.getInstance().getUserController();
    }

    protected void createAccount(String name, String pwd) {
        // Both requests must report 1. The code passed to register is the one the server recorded
        // for this name after getVerifyCode.
        assertEquals(1, call(l -> user().getVerifyCode(name, BaseInfo.class, l)));
        assertEquals(1, call(l -> user().register(name, pwd, server.lastCodeFor(name), BaseInfo.class, l)));
    }
}
