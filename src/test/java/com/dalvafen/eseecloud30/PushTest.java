/*
 * Drives push handling from end to end. PushIntentService binds the push token to the account
 * after login, and log out unbinds it. Pushes from FCM and from the other platforms' SDKs are
 * shown, and their taps are handled. Each platform's token is kept in UserCache. Robolectric only
 * records started services, so the started PushIntentService intent is read back and handled on
 * the test thread. Binding finishes on other threads, so the tests poll UserCache.isBindPush with
 * waitFor. newProcess runs before and after every test and clears static push, ROM and Firebase
 * state, so that each test begins like a new process.
 */
package com.dalvafen.eseecloud30;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.EditText;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.RomUtil;
import com.bradelor.moduleperson.activity.information.PersonalInformationActivity;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.activity.display.CommonDisplayActivity;
import com.bravora.modulemain.display.DisplayTestBase;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.eseecloud30.utils.PushManager;
import com.bradelor.moduleperson.activity.alarm.MessageAlertActivity;
import com.dalvafen.eseecloud30.service.PushIntentService;
import com.dalvafen.eseecloud30.service.fcm.MyFirebaseMessagingService;
import com.dalvafen.eseecloud30.service.fcm.MyJobService;
import com.dalvafen.modulelogin.activity.SplashActivity;
import com.dalvafen.modulelogin.activity.UserLoginActivity;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;
import com.huawei.android.hms.agent.HMSAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import cn.jpush.android.api.JPushInterface;
import com.xiaomi.mipush.sdk.MiPushClient;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push: bound to the account after login and unbound on log out, a push shown and its tap handled,
 * the tokens kept, the scheduled job.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends DisplayTestBase {

    /**
     * JUnit makes a new instance for each test, so this application is read once per test and
     * shared by the helpers.
     */
    private final android.app.Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushIsBoundAfterLoginAndUnboundOnLogOut() throws Exception {
        // The listener asks for PushIntentService to be started. Robolectric records the intent
        // instead of running it, so the intent is read back here and its class is checked.
        ApplicationHelper.getPushIntentServiceListener().startPushIntentService();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PushIntentService.class.getName(), service.getComponent().getClassName());
        // handleIntent runs the service's work on this thread. The binding is only confirmed
        // later, which is why isBindPush is polled.
        Robolectric.buildIntentService(PushIntentService.class, service).create().handleIntent();
        waitFor(() -> UserCache.getInstance().isBindPush());

        // A JPush message is shown; its tap reaches PushManager as an FCM one does.
        JPushInterface.deliver(app, "ID7:motion:1");
        // No app screen is open at this point, so a tapped push is expected to open home with its
        // text.
        assertTappedPushOpensHome("ID7:motion:1");

        // The unbind passes the same cached access token that the bind used.
        ApplicationHelper.getPushIntentServiceListener().unBindPush(UserCache.getInstance().getAccessToken());
        waitFor(() -> !UserCache.getInstance().isBindPush());
        // After the unbind, no notification may remain shown, including the JPush one tapped
        // above.
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    /** Clears what a new process of the app starts without: the push platform, the ROM read, FirebaseApp. */
    @Before
    @After
    public void newProcess() throws Exception {
        // mContext belongs to the PushManager singleton, so it is cleared on getInstance().
        // mPushPlatform is static, so it is cleared with a null target.
        Field context = PushManager.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(PushManager.getInstance(), null);
        Field platform = PushManager.class.getDeclaredField("mPushPlatform");
        platform.setAccessible(true);
        platform.set(null, null);
        // Clearing the cached ROM type lets a test's system property override, such as the EMUI
        // one, take effect on the next read.
        Field rom = RomUtil.class.getDeclaredField("sRomType");
        rom.setAccessible(true);
        rom.set(null, null);
        // Removes the FirebaseApp instances so that FirebaseInitProvider can create the default
        // app again in a later test.
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void aRestartedAppUnbindsOnLogOutAndTheNextAccountIsBound() throws Exception {
        logInFromLauncher("me@x.com");
        waitFor(() -> UserCache.getInstance().isBindPush());

        // A fresh start with the token cached, then log out.
        newProcess();
        openHome();
        runPushService();
        click(home.findViewById(R.id.main_person_center_ll));
        click(home.findViewById(R.id.main_person_info_ll));
        // The logout row is on the personal information screen that the info row started.
        click(follow(PersonalInformationActivity.class, started()).findViewById(R.id.logout_ll));
        waitFor(() -> !UserCache.getInstance().isBindPush());
        // The server must have dropped every binding for the old account, not only the flag in the
        // client.
        assertTrue(server.pushBindingsOf("me@x.com").isEmpty());

        signUp("you@x.com");
        // Log out leads to the login screen; the new account logs in there, and exactly one
        // binding is expected for it.
        logIn(follow(UserLoginActivity.class, started()), "you@x.com");
        waitFor(() -> UserCache.getInstance().isBindPush());
        assertEquals(1, server.pushBindingsOf("you@x.com").size());
    }

    @Test
    public void onEmuiTheFirstLoginIsBoundWhenTheTokenArrives() {
        // The EMUI version property makes the app take the Huawei path. It only works because
        // newProcess cleared the cached ROM type.
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_9.1");
        logInFromLauncher("me@x.com");
        waitFor(() -> UserCache.getInstance().isBindPush());
        // The binding is the platform prefix plus the cached Huawei token. A set of one shows that
        // no other platform was bound.
        assertEquals(Collections.singleton("huawei:" + UserCache.getInstance().getHWPushRegisterID()),
                server.pushBindingsOf("me@x.com"));
    }

    @Test
    public void withGoogleServicesPushPicksFcmAndBindsANewToken() {
        // A package with this name installed is what this test uses to make Google services look
        // present, so FCM is picked.
        PackageInfo gsf = new PackageInfo();
        gsf.packageName = "com.google.android.gsf";
        shadowOf(app.getPackageManager()).installPackage(gsf);
        // Android creates the manifest's providers as the process starts; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        // The token Firebase got on an earlier run, kept where its SDK keeps it.
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit().putString("|T|000000000000|*",
                "{\"token\":\"fcm-token\",\"appVersion\":\"307\",\"timestamp\":" + System.currentTimeMillis() + "}").commit();
        logInFromLauncher("me@x.com");
        // Auto-init must be on after login so that Firebase keeps issuing tokens.
        assertTrue(FirebaseMessaging.getInstance().isAutoInitEnabled());

        // A token delivered after login must be bound, stored as the google prefix plus the token.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("fcm-token");
        waitFor(() -> UserCache.getInstance().isBindPush());
        assertEquals(Collections.singleton("google:fcm-token"), server.pushBindingsOf("me@x.com"));
    }

    /** Starts the app with no account cached and logs in. */
    private void logInFromLauncher(String name) {
        // An empty access token makes the splash open the login screen instead of home.
        UserCache.getInstance().setAccessToken("");
        Robolectric.buildActivity(SplashActivity.class).setup();
        logIn(follow(UserLoginActivity.class, started()), name);
    }

    /** Logs in on the login screen ("secret1") and runs the push service it starts. */
    private void logIn(UserLoginActivity login, String name) {
        ((EditText) login.findViewById(R.id.user_name_edt)).setText(name);
        ((EditText) login.findViewById(R.id.user_pwd_edt)).setText("secret1");
        // The password typed above is the one signUp and the base helpers use, so the server
        // accepts it.
        click(login.findViewById(R.id.confirm_btn));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        // Login starts PushIntentService, and running it is what starts the bind.
        runPushService();
    }

    /** Runs the push service the app asked to start, as Android would. */
    private void runPushService() {
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Other services may have been started first. Each getNextStartedService call removes one,
        // so the loop skips them until it finds the PushIntentService intent.
        while (!PushIntentService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        Robolectric.buildIntentService(PushIntentService.class, service).create().handleIntent();
    }

    @Test
    public void tappedPushOpensHomeWhenClosedAndTheAlarmListWhenUp() throws Exception {
        // One service instance receives every message in this test, as it would in one process.
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        fcm.onMessageReceived(notificationMessage("ID7:motion:1"));
        fcm.onMessageReceived(notificationMessage("ID7:door bell call:1"));
        List<Notification> shown = shadowOf(notifications()).getAllNotifications();
        // Two notifications must be shown, meaning the second did not replace the first.
        assertEquals(2, shown.size());

        // The app is not up: home opens with the content of the notification tapped.
        shown.get(1).contentIntent.send();
        Intent next = started();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Home receives the body of the notification that was tapped, here the door bell one at
        // index 1, under BUNDLE_KEY_CONTENT.
        assertEquals("ID7:door bell call:1", next.getStringExtra(ApplicationHelper.BUNDLE_KEY_CONTENT));

        // Home is up: a push that is not a door bell opens the alarm messages.
        openHome();
        fcm.onMessageReceived(notificationMessage("ID7:motion:1"));
        List<Notification> now = shadowOf(notifications()).getAllNotifications();
        // Taps the newest notification, which is the one just received.
        now.get(now.size() - 1).contentIntent.send();
        assertEquals(MessageAlertActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void bodiesWithFewerColonsAreShownAndOpenTheAlarmList() throws Exception {
        // Home is up before the messages arrive, so taps are handled inside the running app.
        openHome();
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        fcm.onMessageReceived(notificationMessage("motion"));
        // Both bodies have fewer than three colon-separated parts. Even this door bell text opens
        // the alarm list, not a call screen.
        fcm.onMessageReceived(notificationMessage("ID7:door bell call"));
        List<Notification> shown = shadowOf(notifications()).getAllNotifications();
        assertEquals(2, shown.size());
        shown.get(1).contentIntent.send();
        assertEquals(MessageAlertActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void miPushFlymeAndHuaweiTapsReachPushManager() throws Exception {
        MiPushClient.deliver(app, "ID1:motion:1");
        assertTappedPushOpensHome("ID1:motion:1");
        com.meizu.cloud.pushsdk.PushManager.deliver(app, "title", "ID2:motion:1");
        assertTappedPushOpensHome("ID2:motion:1");
        HMSAgent.Push.deliver(app, "ID3:motion:1");
        assertTappedPushOpensHome("ID3:motion:1");
    }

    /** Taps the notification showing content; with the app not up, home opens with that content. */
    private void assertTappedPushOpensHome(String content) throws Exception {
        // Sends the tap of every notification whose text equals content, and leaves notifications
        // with other text untouched.
        for (Notification shown : shadowOf(notifications()).getAllNotifications()) {
            if (content.equals(shown.extras.getString(Notification.EXTRA_TEXT))) {
                shown.contentIntent.send();
            }
        }
        Intent next = started();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(content, next.getStringExtra(ApplicationHelper.BUNDLE_KEY_CONTENT));
    }

    @Test
    public void aSecondDoorBellSaysTheBellIsBusy() {
        // A camera with this ID must exist so that a door bell push for it can open its display.
        addCamera("ID001", 2, "pw");
        openHome();
        // Calls the handler that a tap reaches, with home as the context, without going through a
        // notification.
        PushManager.getInstance().handleOpenNotification(home, "ID001:door bell call:2");
        // The first door bell opens the display screen, and that screen is left open.
        follow(CommonDisplayActivity.class, started());
        PushManager.getInstance().handleOpenNotification(home, "ID001:door bell call:1");
        // A second door bell while the display is open must only show the bell-occupied toast. The
        // poll waits until that text is the latest toast.
        waitFor(() -> str(SrcStringManager.SRC_bell_occupied).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void platformTokensAreKeptAndADataMessageSchedulesTheJob() {
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // onNewToken stores the FCM token in UserCache even with no one logged in.
        fcm.onNewToken("fcm-token");
        assertEquals("fcm-token", UserCache.getInstance().getFCMPushRegisterID());

        HMSAgent.init(app);
        // getToken must report code 0. The Huawei token then arrives later in UserCache, so it is
        // polled for.
        HMSAgent.Push.getToken(code -> assertEquals(0, code));
        waitFor(() -> UserCache.getInstance().getHWPushRegisterID() != null);

        Bundle data = new Bundle();
        data.putString("event_type", "1");
        // A data-only message with an event_type, and no notification keys, must start
        // MyJobService and show nothing.
        fcm.onMessageReceived(new RemoteMessage(data));
        Intent job = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyJobService.class.getName(), job.getComponent().getClassName());
        assertFalse(shadowOf(notifications()).getAllNotifications().size() > 0);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Builds a RemoteMessage that carries body as its notification text. The tap tests match this
     * text against each notification's EXTRA_TEXT.
     */
    private static RemoteMessage notificationMessage(String body) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.body", body);
        return new RemoteMessage(bundle);
    }
}
