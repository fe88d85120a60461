/*
 * Stores the Huawei push token and binds it to the account when one is logged in, and sends the
 * message of an opened notification to PushManager.
 */
package com.dalvafen.eseecloud30.receiver;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalvafen.eseecloud30.utils.PushManager;
import com.huawei.hms.support.api.push.PushReceiver;
import com.bravora.commonutils.cache.UserCache;

/**
 * Keeps the Huawei push token where PushManager reads it and, with a user logged in, binds it to the
 * account; hands the message of a tapped notification to PushManager.
 */
public class HuaweiPushReceiver extends PushReceiver {

    @Override
    public void onToken(Context context, String token) {
        // Stored before binding, so bindToServer can read the new token.
        UserCache.getInstance().setHWPushRegisterID(token);
        // Binding is attempted only while an access token is cached; with none the token is only
        // stored.
        if (!TextUtils.isEmpty(UserCache.getInstance().getAccessToken())) {
            PushManager.getInstance().bindToServer();
        }
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        // Every other event is ignored.
        if (event == Event.NOTIFICATION_OPENED) {
            PushManager.getInstance().handleOpenNotification(context, extras.getString(KEY_PUSH_MSG));
        }
    }
}
