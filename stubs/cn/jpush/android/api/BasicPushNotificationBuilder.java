// Stands in for the JPush SDK's BasicPushNotificationBuilder (not served here): notification style.
package cn.jpush.android.api;

import android.content.Context;

/** The look of the service's notifications: icon, Notification flags and defaults. */
public class BasicPushNotificationBuilder {

    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
        statusBarDrawable = context.getApplicationInfo().icon;
    }
}
