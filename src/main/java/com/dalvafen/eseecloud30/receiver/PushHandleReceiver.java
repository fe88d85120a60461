/*
 * Passes the content extra of any broadcast it gets to PushManager, which acts on the opened
 * notification.
 */
package com.dalvafen.eseecloud30.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalvafen.eseecloud30.utils.PushManager;
import com.bravora.commonutils.helper.ApplicationHelper;

/**
 * Receives the tap on a push notification and hands its content to PushManager, which opens the
 * screen it names.
 */
public class PushHandleReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is not checked, so every intent delivered here is handled, and a missing
        // extra is passed on as null.
        PushManager.getInstance().handleOpenNotification(context,
                intent.getStringExtra(ApplicationHelper.BUNDLE_KEY_CONTENT));
    }
}
