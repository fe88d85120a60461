/*
 * Singleton that keeps the application context and makes sure the jni sub folder of FileUtil's
 * crash folder exists. getCrashLogDir rebuilds the path from FileUtil on every call, so it follows
 * whatever root FileUtil has at that moment.
 */
package com.bravora.commonutils.helper;

import android.content.Context;
import android.util.Log;

import com.bravora.commonutils.utils.FileUtil;

import java.io.File;

/**
 * Looks after the folder where the camera SDK's native code writes its crash logs: the "jni" folder of
 * FileUtil's crash folder.
 */
public class NativeCrashManager {

    private static final String JNI_DIR_NAME = "jni";

    private static final NativeCrashManager sInstance = new NativeCrashManager();

    private Context mContext;

    private NativeCrashManager() {
    }

    public static NativeCrashManager getInstance() {
        return sInstance;
    }

    /**
     * Keeps the application context and creates the crash log folder if it is missing.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        File dir = getCrashLogDir();
        // A failed mkdirs is only logged; init never throws for it.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w("NativeCrashManager", "cannot create " + dir);
        }
    }

    public File getCrashLogDir() {
        return new File(FileUtil.getCrashDir(""), JNI_DIR_NAME);
    }
}
