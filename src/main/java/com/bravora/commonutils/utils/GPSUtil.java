/*
 * Answers whether the phone's location service is on by asking the system LocationManager about
 * its satellite and network providers.
 */
package com.bravora.commonutils.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * The phone's location switch (needed to scan Wi-Fi networks from Android 6).
 */
public class GPSUtil {

    /**
     * True when location by satellite or by network is switched on.
     */
    public static boolean isEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as off, and either provider being on is enough.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
