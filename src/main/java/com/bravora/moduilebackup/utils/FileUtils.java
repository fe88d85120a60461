/*
 * Static helpers with no shared state; they take paths as strings. Failures come back as a return
 * value or a fallback rather than as an exception, and the media scan runs without reporting a
 * result.
 */
package com.bravora.moduilebackup.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * File helpers of the backup module: names, delete, copy to the system album and the media scan.
 * Backup files are named "&lt;epoch seconds&gt;_&lt;anything&gt;.mp4".
 */
public class FileUtils {

    /**
     * The title shown for a backup: the time its name carries (GMT, as the explorers group it),
     * or the name without extension when it carries none.
     */
    public static String getVideoFileName(Context context, String path) {
        String name = getFileName(path);
        // With no underscore this is -1 and substring throws, which lands in the same fallback as
        // a prefix that is not a number.
        int underline = name.indexOf('_');
        try {
            long seconds = Long.parseLong(name.substring(0, underline));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    context.getResources().getConfiguration().locale);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            // A name such as "86400_CH1" parses to 86400 seconds; the text uses the device locale
            // but GMT time.
            return format.format(seconds * 1000);
        } catch (RuntimeException e) {
            return name;
        }
    }

    /** The file's name without folder and extension. */
    public static String getFileName(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name that only starts with a dot, such as ".nomedia", whole.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // A file that does not exist counts as deleted.
        return !file.exists() || file.delete();
    }

    /** A path in the system album's folder (DCIM/Camera); "" gives the folder itself. */
    public static String getSystemVideoPath(String fileName) {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
                + File.separator + "Camera" + File.separator + fileName;
    }

    /** Makes the system album's folder if it is missing. */
    public static void checkVideoDir() {
        File dir = new File(getSystemVideoPath(""));
        if (!dir.isDirectory()) {
            // The result of mkdirs is not checked; a later copy into the folder reports the
            // failure instead.
            dir.mkdirs();
        }
    }

    public static boolean copyFile(String src, String dst) {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            // try-with-resources closes both streams on either path.
            return false;
        }
    }

    /** Asks the media scanner to index path, so the album shows it. */
    public static void notifyMediaChange(Context context, String path, String mimeType) {
        // No callback is given, so the caller is not told when the scan ends.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path},
                new String[]{mimeType}, null);
    }
}
