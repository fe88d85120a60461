// Stands in for the Xiaomi push SDK's MiPushClient (not served here): registration and notification clearing.
package com.xiaomi.mipush.sdk;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

import pushsim.PushNotifications;

/**
 * registerPush registers the app under its app id; the reg id is a random token made once per app
 * and kept in SharedPreferences. Before registration the reg id is null.
 */
public final class MiPushClient {

    private static final String PREFS = "mipush_stand_in";

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            Log.w("MiPushClient", "registerPush: app id and key are needed");
            return;
        }
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit().putString("app_id", appId);
        if (!prefs.contains("token")) {
            editor.putString("token", UUID.randomUUID().toString().replace("-", ""));
        }
        editor.apply();
    }

    public static String getRegId(Context context) {
        return prefs(context).getString("token", null);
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
     * PushMessageReceiver.
     */
    public static void deliver(Context context, String content) {
        PushNotifications.show(context, context.getApplicationInfo().icon,
                new Intent(PushMessageReceiver.ACTION_MESSAGE).putExtra(PushMessageReceiver.EXTRA_CONTENT, content), content);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
