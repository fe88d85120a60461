/*
 * Mirrors debug messages to logcat and, after init, appends them to a file, with all access to the
 * shared writer serialised by the class lock.
 */
package com.dalvafen.device.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Logs the setup steps to logcat and, once init has been given a file, to that file as well.
 */
public class LogcatUtil {

    private static Writer sWriter;

    public static synchronized void init(File file) {
        // Closes any earlier file first, so calling init again switches files without leaking a
        // writer; init(null) just stops file logging.
        release();
        try {
            // The true flag appends, so earlier runs' lines are kept.
            sWriter = file == null ? null : new FileWriter(file, true);
        } catch (IOException e) {
            Log.w("LogcatUtil", "init: " + e);
        }
    }

    public static synchronized void d(String tag, String msg) {
        Log.d(tag, msg);
        if (sWriter != null) {
            try {
                sWriter.write(System.currentTimeMillis() + " " + tag + ": " + msg + "\n");
                // Flushing each line keeps the file complete if the process dies.
                sWriter.flush();
            } catch (IOException e) {
                // After a write failure only file logging stops, until init is called again;
                // logcat still gets every message.
                release();
            }
        }
    }

    public static synchronized void release() {
        if (sWriter != null) {
            try {
                sWriter.close();
            } catch (IOException ignored) {
            }
            sWriter = null;
        }
    }
}
