/*
 * Holds a single RefWatcher in a static field; setRefWatcher replaces it, and passing null clears
 * it.
 */
package com.bravora.commonutils.debug;

import com.squareup.leakcanary.RefWatcher;

/**
 * Keeps the app's LeakCanary RefWatcher, null while leak detection is off.
 */
public class LeakCanaryHelper {

    private static RefWatcher sRefWatcher;

    public static void setRefWatcher(RefWatcher refWatcher) {
        sRefWatcher = refWatcher;
    }
}
