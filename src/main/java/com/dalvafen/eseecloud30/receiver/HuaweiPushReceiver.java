package com.dalvafen.eseecloud30.receiver;

import android.content.Context;
import android.os.Bundle;

import com.dalvafen.eseecloud30.utils.PushManager;
import com.huawei.hms.support.api.push.PushReceiver;
import com.bravora.commonutils.cache.UserCache;

/**
 * Keeps the Huawei push token where PushManager reads it when binding push to the account, and hands
 * the message of a tapped notification to PushManager.
 */
public class HuaweiPushReceiver extends PushReceiver {

    @Override
    public void onToken(Context context, String token) {
        UserCache.getInstance().setHWPushRegisterID(token);
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        if (event == Event.NOTIFICATION_OPENED) {
            PushManager.getInstance().handleOpenNotification(context, extras.getString(KEY_PUSH_MSG));
        }
    }
}
