/*
 * Checks the app's start under Robolectric, which creates the application class named in the
 * manifest before each test. One test reads the loaded ODM configuration and routes to an activity
 * by its class name. One starts the launcher with no account cached. One fills the home test page
 * and presses each of its buttons. Every check of where the app went uses nextStarted, which takes
 * started activities from the application's queue in the order they were started, so the
 * assertions must read them in that order.
 */
package com.dalvafen.eseecloud30;

import android.content.Intent;
import android.widget.EditText;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.odm.JAODMManager;
import com.bradelor.moduleperson.activity.alarm.MessageAlertActivity;
import com.bradelor.moduleperson.activity.information.PersonalInformationActivity;
import com.bradelor.moduleperson.activity.resource.NativeResourcesActivity;
import com.chenenyu.router.Router;
import com.dalvafen.eseecloud30.application.MyApplication;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.modulelogin.activity.ProtocalActivity;
import com.dalvafen.modulelogin.activity.SplashActivity;
import com.dalvafen.modulelogin.activity.UserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: MyApplication.init() from the manifest, the router, the launcher, and the app's
 * test page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startLoadsConfigAndRoutes() {
        // The manifest's application class must be the one created; otherwise its init did not run
        // and the configuration checks below would prove nothing.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertNotNull(JAODMManager.mJAODMManager.getJaodmConfigInfo());
        // The app bundle read from the loaded configuration must be the same one the HTTP API
        // sends.
        assertEquals(JAODMManager.mJAODMManager.getJaodmConfigInfo().getAppBundle(), VRCamOpenApi.APP_BUNDLE);

        // Router finds the activity from its full class name as a string, so seeing that class
        // started shows the route is registered.
        Router.build("com.dalvafen.modulelogin.activity.ProtocalActivity").go(RuntimeEnvironment.getApplication());
        assertEquals(ProtocalActivity.class.getName(), nextStarted());
    }

    @Test
    public void splashOpensLoginWithoutToken() {
        // setup() takes the splash through create, start and resume. With no access token cached,
        // it starts the login screen and finishes itself during that time.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(UserLoginActivity.class.getName(), nextStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void testPageShowsTheFcmTokenAndOpensItsScreens() {
        // The token is cached before the page is built because the page copies it into the field
        // while it is being set up.
        UserCache.getInstance().setFCMPushRegisterID("fcm-token");
        MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("fcm-token", ((EditText) page.findViewById(R.id.push_token_edt)).getText().toString());

        // buttons and opens are paired by index. For example, the test button and the person
        // button both expect the personal information screen.
        int[] buttons = {R.id.test, R.id.album, R.id.person, R.id.login_act, R.id.alert};
        Class<?>[] opens = {PersonalInformationActivity.class, NativeResourcesActivity.class,
                PersonalInformationActivity.class, UserLoginActivity.class, MessageAlertActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            page.findViewById(buttons[i]).performClick();
            // A click may post the start to the main looper, so idling runs it before the queue is
            // read.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            assertEquals(opens[i].getName(), nextStarted());
        }
    }

    /**
     * Removes the oldest started activity from the queue and returns its class name, so each start
     * can be checked only once.
     */
    private static String nextStarted() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started.getComponent().getClassName();
    }
}
