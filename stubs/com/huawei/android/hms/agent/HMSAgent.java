// Stands in for the Huawei HMS Agent kit (not served here): init and push-token requests.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.huawei.hms.support.api.push.PushReceiver;

import java.util.UUID;

import pushsim.PushNotifications;

/** Keeps the application context that init is given; Push hands out the app's push token. */
public final class HMSAgent {

    /** Result code for a request made before init. */
    private static final int NO_INIT = -1000;
    private static Context sContext;

    private HMSAgent() {
    }

    public static void init(Activity activity) {
        sContext = activity.getApplicationContext();
    }

    public static void init(Application application) {
        sContext = application;
    }

    /** Push kit: the token is a random one made once per app and kept in SharedPreferences. */
    public static final class Push {

        private Push() {
        }

        /**
         * Registers for a token. The token is broadcast to the app's PushReceiver; then the handler
         * gets 0.
         */
        public static void getToken(GetTokenHandler handler) {
            if (sContext == null) {
                handler.onResult(NO_INIT);
                return;
            }
            SharedPreferences prefs = sContext.getSharedPreferences("hms_push_stand_in", Context.MODE_PRIVATE);
            String token = prefs.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("token", token).apply();
            }
            sContext.sendBroadcast(new Intent(PushReceiver.ACTION_TOKEN).setPackage(sContext.getPackageName())
                    .putExtra(PushReceiver.EXTRA_TOKEN, token));
            handler.onResult(0);
        }

        /**
         * The stand-in's server side: a message pushed to this phone is shown; its tap reaches the
         * app's PushReceiver as NOTIFICATION_OPENED.
         */
        public static void deliver(Context context, String message) {
            PushNotifications.show(context, context.getApplicationInfo().icon,
                    new Intent(PushReceiver.ACTION_EVENT).putExtra(PushReceiver.KEY_PUSH_MSG, message), message);
        }
    }
}
