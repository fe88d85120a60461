package com.dalvafen.eseecloud30;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.activity.display.CommonDisplayActivity;
import com.bravora.modulemain.display.DisplayTestBase;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.eseecloud30.utils.PushManager;
import com.bradelor.moduleperson.activity.alarm.MessageAlertActivity;
import com.dalvafen.eseecloud30.service.PushIntentService;
import com.dalvafen.eseecloud30.service.fcm.MyFirebaseMessagingService;
import com.dalvafen.eseecloud30.service.fcm.MyJobService;
import com.google.firebase.messaging.RemoteMessage;
import com.huawei.android.hms.agent.HMSAgent;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;
import com.xiaomi.mipush.sdk.MiPushClient;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void pushIsBoundAfterLoginAndUnboundOnLogOut() throws Exception {
        ApplicationHelper.getPushIntentServiceListener().startPushIntentService();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PushIntentService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(PushIntentService.class, service).create().handleIntent();
        waitFor(() -> UserCache.getInstance().isBindPush());

        // A JPush message is shown; its tap reaches PushManager as an FCM one does.
        JPushInterface.deliver(app, "ID7:motion:1");
        assertTappedPushOpensHome("ID7:motion:1");

        ApplicationHelper.getPushIntentServiceListener().unBindPush(UserCache.getInstance().getAccessToken());
        waitFor(() -> !UserCache.getInstance().isBindPush());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void tappedPushOpensHomeWhenClosedAndTheAlarmListWhenUp() throws Exception {
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        fcm.onMessageReceived(notificationMessage("ID7:motion:1"));
        fcm.onMessageReceived(notificationMessage("ID7:door bell call:1"));
        List<Notification> shown = shadowOf(notifications()).getAllNotifications();
        assertEquals(2, shown.size());

        // The app is not up: home opens with the content of the notification tapped.
        shown.get(1).contentIntent.send();
        Intent next = started();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ID7:door bell call:1", next.getStringExtra(ApplicationHelper.BUNDLE_KEY_CONTENT));

        // Home is up: a push that is not a door bell opens the alarm messages.
        openHome();
        fcm.onMessageReceived(notificationMessage("ID7:motion"));
        List<Notification> now = shadowOf(notifications()).getAllNotifications();
        now.get(now.size() - 1).contentIntent.send();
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
        addCamera("ID001", 2, "pw");
        openHome();
        PushManager.getInstance().handleOpenNotification(home, "ID001:door bell call:2");
        follow(CommonDisplayActivity.class, started());
        PushManager.getInstance().handleOpenNotification(home, "ID001:door bell call:1");
        waitFor(() -> str(SrcStringManager.SRC_bell_occupied).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void platformTokensAreKeptAndADataMessageSchedulesTheJob() {
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        fcm.onNewToken("fcm-token");
        assertEquals("fcm-token", UserCache.getInstance().getFCMPushRegisterID());

        HMSAgent.init((android.app.Application) app);
        HMSAgent.Push.getToken(code -> assertEquals(0, code));
        waitFor(() -> UserCache.getInstance().getHWPushRegisterID() != null);

        Bundle data = new Bundle();
        data.putString("event_type", "1");
        fcm.onMessageReceived(new RemoteMessage(data));
        Intent job = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyJobService.class.getName(), job.getComponent().getClassName());
        assertFalse(shadowOf(notifications()).getAllNotifications().size() > 0);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static RemoteMessage notificationMessage(String body) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.body", body);
        return new RemoteMessage(bundle);
    }
}
