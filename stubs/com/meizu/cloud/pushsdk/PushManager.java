// Stands in for the Meizu (Flyme) push SDK's PushManager (not served here): registration and notification clearing.
package com.meizu.cloud.pushsdk;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

import pushsim.PushNotifications;

/**
 * register / unRegister keep the app's registered state; the push id is a random token made once
 * per app and kept in SharedPreferences, handed out only while registered (null otherwise).
 */
public final class PushManager {

    private static final String PREFS = "flyme_push_stand_in";

    private PushManager() {
    }

    public static void register(Context context, String appId, String appKey) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            Log.w("PushManager", "register: app id and key are needed");
            return;
        }
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit().putBoolean("registered", true).putString("app_id", appId);
        if (!prefs.contains("token")) {
            editor.putString("token", UUID.randomUUID().toString().replace("-", ""));
        }
        editor.apply();
    }

    public static void unRegister(Context context, String appId, String appKey) {
        prefs(context).edit().putBoolean("registered", false).apply();
    }

    public static String getPushId(Context context) {
        SharedPreferences prefs = prefs(context);
        return prefs.getBoolean("registered", false) ? prefs.getString("token", null) : null;
    }

    /** Removes the app's notifications from the status bar. */
    public static void clearNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    /**
     * The stand-in's server side: a message pushed to this phone is shown; its tap reaches the app's
     * MzPushMessageReceiver.
     */
    public static void deliver(Context context, String title, String content) {
        PushNotifications.show(context, context.getApplicationInfo().icon, new Intent(MzPushMessageReceiver.ACTION_MESSAGE)
                .putExtra(MzPushMessageReceiver.EXTRA_TITLE, title).putExtra(MzPushMessageReceiver.EXTRA_CONTENT, content), content);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
