/*
 * Stores one flag, enable_cloud_store, in a private SharedPreferences file. initialize opens the
 * file, and the other calls read or write it, doing nothing while it is unopened.
 */
package com.bravora.commonutils.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's habits kept across starts, in SharedPreferences. The static calls read false and do not
 * store before initialize runs.
 */
public class HabitCache {

    private static final String PREFS_NAME = "habit_cache";
    private static final String KEY_ENABLE_CLOUD_STORE = "enable_cloud_store";

    private static SharedPreferences sPreferences;

    public static void initialize(Context context) {
        // Keeping the application context means the static field never holds an activity.
        sPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Whether the cloud-storage entries are shown.
     */
    public static boolean enableCloudStore() {
        return sPreferences != null && sPreferences.getBoolean(KEY_ENABLE_CLOUD_STORE, false);
    }

    public static void setEnableCloudStore(boolean enable) {
        if (sPreferences != null) {
            // apply updates the in-memory value at once and writes it to disk in the background.
            sPreferences.edit().putBoolean(KEY_ENABLE_CLOUD_STORE, enable).apply();
        }
    }
}
