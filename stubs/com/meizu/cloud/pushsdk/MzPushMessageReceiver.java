// Stands in for the Meizu (Flyme) push SDK's MzPushMessageReceiver (not served here): the app's subclass hears of
// a tapped notification.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {

    static final String ACTION_MESSAGE = "com.meizu.flyme.push.intent.MESSAGE";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_CONTENT = "content";

    public abstract void onNotificationClicked(Context context, String title, String content, String selfDefineContentString);

    @Override
    public void onReceive(Context context, Intent intent) {
        onNotificationClicked(context, intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_CONTENT), null);
    }
}
