/*
 * Chooses the first screen by the cached access token. An empty or missing token opens
 * UserLoginActivity. Otherwise MainActivity opens and push starts through the listener
 * ApplicationHelper holds, the same step UserLoginActivity takes after a successful login.
 */
package com.dalvafen.modulelogin.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.modulelogin.base.activity.BaseActivity;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;

/**
 * The launcher: opens the home screen and starts push as a login does when an access token is
 * cached, else the login screen, then finishes.
 */
@Route("com.dalvafen.modulelogin.activity.SplashActivity")
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (TextUtils.isEmpty(UserCache.getInstance().getAccessToken())) {
            Router.build("com.dalvafen.modulelogin.activity.UserLoginActivity").go(this);
        } else {
            Router.build("com.bravora.modulemain.activity.MainActivity").go(this);
            ApplicationHelper.PushIntentServiceListener listener = ApplicationHelper.getPushIntentServiceListener();
            // With no listener registered, push is simply not started.
            if (listener != null) {
                listener.startPushIntentService();
            }
        }
        // Finishing in both branches keeps this screen off the back stack, so Back from login or
        // home does not return here.
        finish();
    }
}
