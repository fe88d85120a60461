// Stands in for the Huawei push kit's PushReceiver (not served here): the app's subclass, registered in
// the manifest, gets the push token that HMSAgent.Push.getToken hands out, and hears of a tapped
// notification.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {

    public static final String ACTION_TOKEN = "com.huawei.android.push.intent.REGISTRATION";
    public static final String EXTRA_TOKEN = "device_token";
    public static final String ACTION_EVENT = "com.huawei.intent.action.PUSH_EVENT";
    /** Under this key the extras of NOTIFICATION_OPENED hold the pushed message. */
    public static final String KEY_PUSH_MSG = "pushMsg";

    public enum Event {
        NOTIFICATION_OPENED
    }

    public abstract void onToken(Context context, String token);

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_TOKEN.equals(intent.getAction())) {
            onToken(context, intent.getStringExtra(EXTRA_TOKEN));
        } else if (ACTION_EVENT.equals(intent.getAction())) {
            onEvent(context, Event.NOTIFICATION_OPENED, intent.getExtras());
        }
    }
}
