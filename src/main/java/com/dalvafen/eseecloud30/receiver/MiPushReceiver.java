/*
 * Gives the content of a clicked Xiaomi push notification to PushManager.
 */
package com.dalvafen.eseecloud30.receiver;

import android.content.Context;

import com.dalvafen.eseecloud30.utils.PushManager;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

/**
 * Hands the message of a tapped Xiaomi push notification to PushManager.
 */
public class MiPushReceiver extends PushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // The message content alone is passed on, as with the other push receivers.
        PushManager.getInstance().handleOpenNotification(context, message.getContent());
    }
}
