/*
 * Sends debug messages to the Android log under one fixed tag, so they can be filtered together.
 */
package com.bravora.commonutils.utils;

import android.util.Log;

/**
 * Debug logging under the app's one tag.
 */
public class LogUtil {

    private static final String TAG = "JALog";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
