/*
 * Keeps one process-wide instance holding the server base address and the three controllers, each
 * built with a reference back to it. instance(context) must run before getInstance, which
 * otherwise returns null, and the server address must be set, by init or setServerUrl, before a
 * controller sends anything, as every request URL is the address plus a path. The local-mode flag
 * lives in private shared preferences, so it outlasts restarts.
 */
package com.dalvafen.http.api;

import android.content.Context;

import com.bravora.commonutils.odm.JAODMManager;
import com.dalvafen.http.api.controller.DeviceController;
import com.dalvafen.http.api.controller.ShareController;
import com.dalvafen.http.api.controller.UserController;
import com.dalvafen.http.http.JAHttpManager;

/**
 * Entry to the cloud API: holds the server address and the user, device and share controllers, and
 * the "local mode" switch (the app used without a cloud account, on the phone's own device list),
 * which is kept across starts.
 */
public class OpenAPIManager {

    private static final String PREFS = "open_api";
    private static final String KEY_LOCAL_MODE = "local_mode";

    /**
     * Created once by instance(context) and never replaced.
     */
    private static OpenAPIManager sInstance;

    private final Context mContext;
    private final UserController mUserController = new UserController(this);
    private final DeviceController mDeviceController = new DeviceController(this);
    private final ShareController mShareController = new ShareController(this);
    private String mServerUrl;

    private OpenAPIManager(Context context) {
        mContext = context;
        // Sets up the HTTP manager here so BaseController.post can reach it through
        // JAHttpManager.getInstance.
        JAHttpManager.instance(context);
    }

    public static synchronized OpenAPIManager instance(Context context) {
        if (sInstance == null) {
            // The application context is kept, so no activity is held; the first caller's context
            // is the one used.
            sInstance = new OpenAPIManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public static OpenAPIManager getInstance() {
        return sInstance;
    }

    /** Takes the server address from the app config unless one was set with setServerUrl. */
    public void init() {
        if (mServerUrl == null) {
            // Only fills an empty address, so one set earlier with setServerUrl wins.
            setServerUrl(JAODMManager.mJAODMManager.getJaodmConfigInfo().getServerUrl());
        }
    }

    public String getServerUrl() {
        return mServerUrl;
    }

    /** Points every later request at this server (trailing slashes dropped). */
    public void setServerUrl(String serverUrl) {
        // Paths start with "/", so trailing slashes are stripped to avoid doubled ones:
        // "host/api//" becomes "host/api".
        mServerUrl = serverUrl == null ? null : serverUrl.replaceAll("/+$", "");
    }

    public boolean isLocalMode() {
        // Read from preferences on every call; false until setLocalMode(true) has been called.
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_LOCAL_MODE, false);
    }

    public void setLocalMode(boolean localMode) {
        // apply() writes to disk in the background, but the next isLocalMode already sees the new
        // value.
        mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_LOCAL_MODE, localMode).apply();
    }

    public UserController getUserController() {
        return mUserController;
    }

    public DeviceController getDeviceController() {
        return mDeviceController;
    }

    public ShareController getShareController() {
        return mShareController;
    }
}
