// Stands in for the vendor push services' part on the phone (JPush, MiPush, Flyme, HMS; not served here): a
// message their server pushes to this phone is shown as a notification whose tap sends the vendor's
// "opened" broadcast to the app.
package pushsim;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class PushNotifications {

    private static int sId;

    private PushNotifications() {
    }

    /** Shows text with the icon; a tap sends opened (made explicit to the app's package). */
    public static Notification show(Context context, int icon, Intent opened, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("push_stand_in", "push", NotificationManager.IMPORTANCE_DEFAULT));
        int id = ++sId;
        Notification notification = new Notification.Builder(context, "push_stand_in")
                .setSmallIcon(icon)
                .setContentText(text)
                .setContentIntent(PendingIntent.getBroadcast(context, id, opened.setPackage(context.getPackageName()),
                        PendingIntent.FLAG_IMMUTABLE))
                .build();
        manager.notify(id, notification);
        return notification;
    }
}
