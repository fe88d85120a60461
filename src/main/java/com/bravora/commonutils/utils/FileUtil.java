/*
 * Builds paths under the external storage root from a folder name and creates the standard sub
 * folders. Until initialize sets the name, getRootPath uses APP_FILE_PATH. Every getter rebuilds
 * its path from strings on each call. createFileDir and createFile only log failures, so callers
 * get a path, or null from createFile, rather than an exception.
 */
package com.bravora.commonutils.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * The app's folders on external storage: SD card / APP_FILE_PATH / {photo, video, backup, crash}.
 * initialize creates them; it needs the storage write permission.
 */
public class FileUtil {

    /** The app folder's name: the default package, or the package of a rebranded build. */
    public static String APP_FILE_PATH = "com.dalvafen.eseecloud30";
    /** The running package's name, which names its folder on the SD card (e.g. for logs). */
    public static String mPackageName = APP_FILE_PATH;

    private static final String PHOTO_DIR = "photo";
    private static final String VIDEO_DIR = "video";
    private static final String BACKUP_DIR = "backup";
    private static final String CRASH_DIR = "crash";

    private static String sAppDirName;

    /**
     * Takes the folder name from the running package.
     */
    public static void modifyFileName(Context context) {
        // Only mPackageName changes; the folder root from APP_FILE_PATH or initialize stays as it
        // was.
        mPackageName = context.getPackageName();
    }

    /**
     * Roots the app's folders at SD card / appFilePath and creates them.
     */
    public static void initialize(String appFilePath) {
        sAppDirName = appFilePath;
        createFileDir(getPhotoDir());
        createFileDir(getVideoDir());
        createFileDir(getBackupDir());
        // An empty name gives the crash folder itself.
        createFileDir(getCrashDir(""));
    }

    /**
     * The external storage root, ending with a separator.
     */
    public static String getSDCardPath() {
        // The trailing separator lets getRootPath append the folder name directly.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    public static String getPhotoDir() {
        return getRootPath() + File.separator + PHOTO_DIR;
    }

    public static String getVideoDir() {
        return getRootPath() + File.separator + VIDEO_DIR;
    }

    public static String getBackupDir() {
        return getRootPath() + File.separator + BACKUP_DIR;
    }

    /**
     * The crash folder, or the sub folder name inside it when name is not empty.
     */
    public static String getCrashDir(String name) {
        String dir = getRootPath() + File.separator + CRASH_DIR;
        // Example: name "jni" gives the path ending crash/jni, while "" or null gives the crash
        // folder.
        return TextUtils.isEmpty(name) ? dir : dir + File.separator + name;
    }

    /**
     * Creates the folder and its parents if missing; returns the path.
     */
    public static String createFileDir(String path) {
        File dir = new File(path);
        // isDirectory is checked first because mkdirs also returns false when the folder already
        // exists.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            LogUtil.d("FileUtil: cannot create " + path);
        }
        return path;
    }

    /**
     * Creates an empty file (and its folder) if missing; null if it cannot be created.
     */
    public static File createFile(String dir, String name) {
        File file = new File(createFileDir(dir), name);
        try {
            // exists is checked first because createNewFile returns false for an existing file. A
            // path that already exists as a folder is returned as well.
            if (file.exists() || file.createNewFile()) {
                return file;
            }
        } catch (IOException e) {
            LogUtil.d("FileUtil: cannot create " + file + ": " + e);
        }
        return null;
    }

    private static String getRootPath() {
        return getSDCardPath() + (sAppDirName != null ? sAppDirName : APP_FILE_PATH);
    }
}
