/*
 * Reads and writes session values by key in one private SharedPreferences file, through a single
 * instance that initialize creates. Each getter returns an empty string or false for a key that
 * was never stored, so "absent" and "empty" look the same. Setters use apply, so a value can be
 * read back at once and reaches disk later. The login names are stored as one string joined with
 * NAME_SEPARATOR; getLoginUserNames splits it and addLoginUserName rewrites it.
 */
package com.bravora.commonutils.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's session (access token, user name), the user names that have logged in on this
 * phone, and the push tokens, kept in SharedPreferences. getInstance() is null until initialize runs.
 */
public class UserCache {

    private static final String PREFS_NAME = "user_cache";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_LOGIN_USER_NAMES = "login_user_names";
    private static final String KEY_FCM_REGISTER_ID = "fcm_push_register_id";
    private static final String KEY_HW_REGISTER_ID = "hw_push_register_id";
    private static final String KEY_BIND_PUSH = "bind_push";
    // Separates the stored user names; a line break cannot be part of a user name.
    private static final String NAME_SEPARATOR = "\n";

    private static UserCache sInstance;

    private final SharedPreferences mPreferences;

    private UserCache(Context context) {
        // The application context is kept, so the singleton never holds an activity.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Opens the cache of this application; a later call (a new application) opens it again.
     */
    public static synchronized void initialize(Context context) {
        // Each call replaces the instance, and an old and a new instance both read the same
        // preferences file.
        sInstance = new UserCache(context);
    }

    public static UserCache getInstance() {
        return sInstance;
    }

    public String getAccessToken() {
        return mPreferences.getString(KEY_ACCESS_TOKEN, "");
    }

    public void setAccessToken(String accessToken) {
        mPreferences.edit().putString(KEY_ACCESS_TOKEN, accessToken).apply();
    }

    public String getUserName() {
        return mPreferences.getString(KEY_USER_NAME, "");
    }

    public void setUserName(String userName) {
        mPreferences.edit().putString(KEY_USER_NAME, userName).apply();
    }

    /**
     * The user names that logged in on this phone, the latest first.
     */
    public List<String> getLoginUserNames() {
        List<String> names = new ArrayList<>();
        // An empty stored value splits into one empty string, which is skipped, so no names gives
        // an empty list; "bob\nann" gives [bob, ann].
        for (String name : mPreferences.getString(KEY_LOGIN_USER_NAMES, "").split(NAME_SEPARATOR)) {
            if (!name.isEmpty()) {
                names.add(name);
            }
        }
        return names;
    }

    /**
     * Puts the name first; an earlier entry of the same name is removed.
     */
    public void addLoginUserName(String userName) {
        // Null or empty names are ignored, so no blank entry is ever stored.
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        List<String> names = getLoginUserNames();
        // Example: with stored [ann, bob], adding bob removes it and then puts it first, giving
        // [bob, ann]. Names stay unique, so remove takes the only copy.
        names.remove(userName);
        names.add(0, userName);
        mPreferences.edit().putString(KEY_LOGIN_USER_NAMES, TextUtils.join(NAME_SEPARATOR, names)).apply();
    }

    public String getFCMPushRegisterID() {
        return mPreferences.getString(KEY_FCM_REGISTER_ID, "");
    }

    public void setFCMPushRegisterID(String registerId) {
        mPreferences.edit().putString(KEY_FCM_REGISTER_ID, registerId).apply();
    }

    public String getHWPushRegisterID() {
        return mPreferences.getString(KEY_HW_REGISTER_ID, "");
    }

    public void setHWPushRegisterID(String registerId) {
        mPreferences.edit().putString(KEY_HW_REGISTER_ID, registerId).apply();
    }

    /**
     * True once the push token has been bound to the signed-in account on the server.
     */
    public boolean isBindPush() {
        return mPreferences.getBoolean(KEY_BIND_PUSH, false);
    }

    public void setBindPush(boolean bindPush) {
        mPreferences.edit().putBoolean(KEY_BIND_PUSH, bindPush).apply();
    }
}
