/*
 * Answers the broadcast of an opened JPush notification by giving its alert text to PushManager.
 */
package com.dalvafen.eseecloud30.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalvafen.eseecloud30.utils.PushManager;

import cn.jpush.android.api.JPushInterface;

/**
 * Receives the tap on a JPush notification and hands its message to PushManager, as
 * PushHandleReceiver does for FCM.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other JPush broadcasts reaching this receiver are ignored.
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // The alert text is what is passed on, not any extra data.
            PushManager.getInstance().handleOpenNotification(context, intent.getStringExtra(JPushInterface.EXTRA_ALERT));
        }
    }
}
