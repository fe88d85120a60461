package com.dalvafen.eseecloud30.receiver;

import android.content.Context;

import com.huawei.hms.support.api.push.PushReceiver;
import com.bravora.commonutils.cache.UserCache;

/**
 * Keeps the Huawei push token where PushManager reads it when binding push to the account.
 */
public class HuaweiPushReceiver extends PushReceiver {

    @Override
    public void onToken(Context context, String token) {
        UserCache.getInstance().setHWPushRegisterID(token);
    }
}
