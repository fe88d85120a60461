/*
 * Gives the content of a clicked Flyme push notification to PushManager.
 */
package com.dalvafen.eseecloud30.receiver;

import android.content.Context;

import com.dalvafen.eseecloud30.utils.PushManager;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;

/**
 * Hands the message of a tapped Flyme push notification to PushManager.
 */
public class MeizuPushReceiver extends MzPushMessageReceiver {

    @Override
    public void onNotificationClicked(Context context, String title, String content, String selfDefineContentString) {
        // Only the content is used; the title and the custom string are dropped.
        PushManager.getInstance().handleOpenNotification(context, content);
    }
}
