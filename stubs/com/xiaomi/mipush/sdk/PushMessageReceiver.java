// Stands in for the Xiaomi push SDK's PushMessageReceiver (not served here): the app's subclass hears of a tapped
// notification.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    static final String ACTION_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_CONTENT = "content";

    public abstract void onNotificationMessageClicked(Context context, MiPushMessage message);

    @Override
    public void onReceive(Context context, Intent intent) {
        onNotificationMessageClicked(context, new MiPushMessage(intent.getStringExtra(EXTRA_CONTENT)));
    }
}
