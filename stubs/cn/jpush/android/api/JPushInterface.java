// Stands in for the JPush SDK's JPushInterface (not served here): registration and notification clearing.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * init registers the app; the registration id is a random token made once per app and kept in
 * SharedPreferences. Before init the id is empty, as with the real service.
 */
public final class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static BasicPushNotificationBuilder sDefaultBuilder;

    private JPushInterface() {
    }

    public static void init(Context context) {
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
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }

    /** Removes the app's notifications from the status bar. */
    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
