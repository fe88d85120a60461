/*
 * Typed getters and setters over one private preferences file, one key per setting. A read falls
 * back to a default when the key was never written: true for the decoder and the mobile warning, 0
 * for display mode, and the two mutable statics for shake and discovery. Those statics are read
 * when the getter runs. Writes use apply, so they return before the disk write finishes.
 */
package com.bravora.commonutils.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's app settings, kept in the SharedPreferences file named at construction. The defaults of
 * shake-to-add and of discovering nearby devices come from the ODM config at start.
 */
public class SettingSharePreferencesManager {

    private static final String KEY_HW_DECODER = "enable_hw_decoder";
    private static final String KEY_ALARM_MOBILE_NETWORK = "alarm_for_mobile_network";
    private static final String KEY_DISCOVER_DEVICE = "discover_device_nearby";
    private static final String KEY_SHAKE = "shake_enable";
    private static final String KEY_DISPLAY_MODE = "display_mode";

    /**
     * Public and static so start-up code can set them. A change only affects users who have never
     * stored the setting.
     */
    public static boolean shake_default_value = true;
    public static boolean findNewDevice_default_value = true;

    private final SharedPreferences mPreferences;

    public SettingSharePreferencesManager(Context context, String name) {
        // The same name always maps to the same underlying preferences, so separate instances see
        // each other's writes.
        mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean isEnableHWDecoder() {
        return mPreferences.getBoolean(KEY_HW_DECODER, true);
    }

    public void setEnableHWDecoder(boolean enable) {
        mPreferences.edit().putBoolean(KEY_HW_DECODER, enable).apply();
    }

    /**
     * Whether to warn before playing video over mobile data.
     */
    public boolean isAlarmForMobileNetwork() {
        return mPreferences.getBoolean(KEY_ALARM_MOBILE_NETWORK, true);
    }

    public void setAlarmForMobileNetwork(boolean alarm) {
        mPreferences.edit().putBoolean(KEY_ALARM_MOBILE_NETWORK, alarm).apply();
    }

    public boolean isDiscoverDeviceNearbyEnabled() {
        return mPreferences.getBoolean(KEY_DISCOVER_DEVICE, findNewDevice_default_value);
    }

    public void setDiscoverDeviceNearbyEnable(boolean enable) {
        mPreferences.edit().putBoolean(KEY_DISCOVER_DEVICE, enable).apply();
    }

    public boolean isShakeEnabled() {
        return mPreferences.getBoolean(KEY_SHAKE, shake_default_value);
    }

    public void setShakeEnable(boolean enable) {
        mPreferences.edit().putBoolean(KEY_SHAKE, enable).apply();
    }

    /**
     * The live-view mode: 0 fluency, 1 real time.
     */
    public int getDisplayMode() {
        // Reads 0 when never set; any other stored int is returned as given.
        return mPreferences.getInt(KEY_DISPLAY_MODE, 0);
    }

    public void setDisplayMode(int mode) {
        mPreferences.edit().putInt(KEY_DISPLAY_MODE, mode).apply();
    }
}
