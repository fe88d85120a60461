package com.bravora.commonutils.debug;

import com.squareup.leakcanary.RefWatcher;

/**
 * Holds the app's LeakCanary RefWatcher, so that any module can watch an object it has let go of.
 */
public class LeakCanaryHelper {

    private static RefWatcher sRefWatcher;

    public static void setRefWatcher(RefWatcher refWatcher) {
        sRefWatcher = refWatcher;
    }

    /**
     * Null while leak detection is off.
     */
    public static RefWatcher getRefWatcher() {
        return sRefWatcher;
    }
}
