/*
 * Identifies the phone's vendor system once and caches it. detect checks vendor system properties
 * in a fixed order. It reads each one through getSystemProperty, which reaches the hidden
 * SystemProperties class by reflection and turns every failure into an empty string, so an unknown
 * phone falls through to Other.
 */
package com.bravora.commonutils.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Tells which vendor system the phone runs, from the system properties each vendor sets, so that
 * push can use the vendor's own service.
 */
public class RomUtil {

    public enum ROM {
        MIUI,
        EMUI,
        Flyme,
        Other
    }

    private static final String PROP_MIUI_VERSION = "ro.miui.ui.version.name";
    private static final String PROP_EMUI_VERSION = "ro.build.version.emui";
    private static final String PROP_FLYME_PUBLISHED = "ro.flyme.published";

    private static ROM sRomType;

    /**
     * The ROM found on first call; later calls return the same value.
     */
    public static synchronized ROM getRomType() {
        // Because the method is synchronized, calls that race at the start run detect only once;
        // after that the result never changes for the process.
        if (sRomType == null) {
            sRomType = detect();
        }
        return sRomType;
    }

    private static ROM detect() {
        // The order matters: a phone that sets more than one of these properties gets the first
        // match.
        if (!TextUtils.isEmpty(getSystemProperty(PROP_EMUI_VERSION))) {
            return ROM.EMUI;
        }
        if (!TextUtils.isEmpty(getSystemProperty(PROP_MIUI_VERSION))) {
            return ROM.MIUI;
        }
        // Locale.ROOT keeps the lowercasing independent of the user's language, and a null DISPLAY
        // becomes empty.
        String display = Build.DISPLAY == null ? "" : Build.DISPLAY.toLowerCase(Locale.ROOT);
        if (display.contains("flyme") || !TextUtils.isEmpty(getSystemProperty(PROP_FLYME_PUBLISHED))) {
            return ROM.Flyme;
        }
        return ROM.Other;
    }

    /**
     * Reads android.os.SystemProperties, which apps reach only by reflection; "" when unset or
     * unreadable.
     */
    private static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value != null ? value.toString() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
