// Stands in for the JPush SDK's JPushInterface (not served here): registration and notification clearing.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

import pushsim.PushNotifications;

/**
 * init registers the app; the registration id is a random token made once per app and kept in
 * SharedPreferences. Before init the id is empty, as with the real service.
 */
public final class JPushInterface {

    /** Sent to the app when the user taps one of the service's notifications. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    private static final String PREFS = "jpush_stand_in";
    private static BasicPushNotificationBuilder sDefaultBuilder;

    private JPushInterface() {
    }

    public static void init(Context context) {
        // Only sets a local flag, whereas JPush's own init starts registering with its server.
        prefs(context).edit().putBoolean("registered", true).apply();
    }

    /** Keeps the builder that notifications of this service would use. */
    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        sDefaultBuilder = builder;
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.getBoolean("registered", false)) {
            return "";
        }
        String token = prefs.getString("token", null);
        if (token == null) {
            // This stub makes the id locally on the first call, whereas JPush's id comes later
            // from its server.
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }

    /** Removes the app's notifications from the status bar. */
    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // This clears every notification the app shows, whereas JPush's own call clears only
            // the ones it showed.
            manager.cancelAll();
        }
    }

    /**
     * The stand-in's server side: a message pushed to this phone is shown with the app's default
     * builder's icon; its tap sends ACTION_NOTIFICATION_OPENED with the message to the app.
     */
    public static void deliver(Context context, String alert) {
        PushNotifications.show(context, sDefaultBuilder.statusBarDrawable,
                new Intent(ACTION_NOTIFICATION_OPENED).putExtra(EXTRA_ALERT, alert), alert);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
