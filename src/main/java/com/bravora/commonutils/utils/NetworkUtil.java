/*
 * Reads the phone's connection state through ConnectivityManager and WifiManager, always via the
 * application context, and can undo a process binding to one network. isNetworkConnected and
 * isMobile look at the active network. getCurrentConnectWifi looks at the Wi-Fi network by type,
 * so it works even while another network is active, then reads its name and BSSID. The two vendor
 * checks look up a named setting in both the System and Global tables, since either may hold it.
 */
package com.bravora.commonutils.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

/**
 * The phone's network state: connected or not, mobile data or Wi-Fi, the Wi-Fi joined, and vendor
 * switches that move the phone off a Wi-Fi without internet (which breaks device setup).
 */
public class NetworkUtil {

    // Huawei's "WLAN+" and Xiaomi's "WLAN assistant" keep their state in these settings.
    private static final String SETTING_WIFI_PRO = "smart_network_switching";
    private static final String SETTING_WIFI_ASSISTANT = "wifi_assistant";

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getConnectivityManager(context).getActiveNetworkInfo();
        // No active network yields null, which counts as not connected.
        return info != null && info.isConnected();
    }

    /**
     * True when the active connection is mobile data.
     */
    public static boolean isMobile(Context context) {
        NetworkInfo info = getConnectivityManager(context).getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * The Wi-Fi the phone is joined to: {SSID without quotes (String), BSSID (String)}, or null when
     * no Wi-Fi is connected.
     */
    public static Object[] getCurrentConnectWifi(Context context) {
        NetworkInfo info = getConnectivityManager(context).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (info == null || !info.isConnected()) {
            return null;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
        if (wifiInfo == null || wifiInfo.getSSID() == null) {
            return null;
        }
        String ssid = wifiInfo.getSSID();
        // The system wraps a readable SSID in double quotes, so "\"Home\"" becomes Home. The
        // length check keeps a lone quote character from being cut as both first and last.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        // Callers must cast the elements: index 0 is the SSID and index 1 is the BSSID as the
        // system reports it.
        return new Object[]{ssid, wifiInfo.getBSSID()};
    }

    /**
     * Lets the app's traffic go over the system's default network again after it was bound to a
     * Wi-Fi (a device hotspot without internet).
     */
    public static void cancelForceWifiConnection(Context context) {
        ConnectivityManager manager = getConnectivityManager(context);
        // Passing null removes an earlier binding. API 23 and up use bindProcessToNetwork, API 21
        // and 22 use the older static setProcessDefaultNetwork, and below that nothing is done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager.bindProcessToNetwork(null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager.setProcessDefaultNetwork(null);
        }
    }

    public static boolean isWifiProEnabled(Context context) {
        return isSettingOn(context, SETTING_WIFI_PRO);
    }

    public static boolean isWifiAssistantEnabled(Context context) {
        return isSettingOn(context, SETTING_WIFI_ASSISTANT);
    }

    private static boolean isSettingOn(Context context, String name) {
        // A missing setting reads as the default 0; only the value 1 in either table counts as on.
        return Settings.System.getInt(context.getContentResolver(), name, 0) == 1
                || Settings.Global.getInt(context.getContentResolver(), name, 0) == 1;
    }

    private static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
