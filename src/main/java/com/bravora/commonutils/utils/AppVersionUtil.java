/*
 * Thin reads of the running package's own manifest data through PackageManager. Fallback values
 * spare callers from handling NameNotFoundException.
 */
package com.bravora.commonutils.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app: package, version name and code, and label.
 */
public class AppVersionUtil {

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The versionName of the manifest, or "" if the package cannot be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            // versionName may be absent from the manifest, hence the null check.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The versionCode of the manifest, or 0 if the package cannot be read.
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package is not expected to fail; 0 only satisfies the
            // checked exception.
            return 0;
        }
    }

    /**
     * The app's label as the launcher shows it.
     */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // loadLabel returns a CharSequence, turned into a String here. It falls back to the
        // package name when no label is set.
        return String.valueOf(info.loadLabel(context.getPackageManager()));
    }
}
