// Stands in for the camera SDK's connector (com.app.jagles, a native SDK not served here): start-up calls.
package com.app.jagles.connect;

import android.content.Context;
import android.util.Log;

import java.io.File;

/** The SDK's entry point: keeps the application context, the log-upload switch and the crash-log settings. */
public class JAConnector {

    private static final String TAG = "JAConnector";
    private static Context sContext;
    private static boolean sUploadLog;
    private static String sCrashDir;
    private static String sAppVersion;

    /** Safe to call again; the application context is kept. */
    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    /** Turns on uploading of the SDK's logs. */
    public static void enableUpLogLog() {
        sUploadLog = true;
    }

    /** Sets where native crash logs go (the folder is made) and the app version they name. */
    public static void initJNICrash(String dir, String version) {
        sCrashDir = dir;
        sAppVersion = version;
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            Log.w(TAG, "initJNICrash: cannot make " + dir);
        }
    }
}
