/*
 * Wraps the support library's permission checks and requests for writing storage, the camera and
 * location. The is… methods only check. The request… methods start the system dialog, whose answer
 * arrives later in the activity under REQUEST_CODE_SD_CARD_WRITE or REQUEST_CODE_CAMERA, so the
 * caller must match on those codes. When the user has refused for good, gotoPermissionPage sends
 * them to the app's settings instead.
 */
package com.bravora.commonutils.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks and requests the runtime permissions the app needs. The request codes come back in the
 * activity's onRequestPermissionsResult.
 */
public class PermissionUtil {

    /**
     * The two codes differ so that one onRequestPermissionsResult can tell the answers apart.
     */
    public static final int REQUEST_CODE_SD_CARD_WRITE = 101;
    public static final int REQUEST_CODE_CAMERA = 103;

    public static boolean isHasSDCardWritePermission(Context context) {
        return isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestSDCardWrite(Activity activity) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_SD_CARD_WRITE);
    }

    public static boolean isHasCameraPermission(Context context) {
        return isGranted(context, Manifest.permission.CAMERA);
    }

    public static void requestCameraPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA);
    }

    /**
     * True if either fine or coarse location is granted.
     */
    public static boolean isHasLocationPermission(Context context) {
        return isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Opens the system page of this app, where the user can grant what was refused.
     */
    public static void gotoPermissionPage(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI names this app, so the settings screen opens on its own details page.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    private static boolean isGranted(Context context, String permission) {
        // ContextCompat works on every API level; before runtime permissions, a permission
        // declared in the manifest reads as granted.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
