/*
 * Runs each Wi-Fi step as a poll. onTaskStart checks the current state, acts, and reschedules
 * itself every POLL_MS (three times that while scanning) until it completes or errors or the task
 * is stopped or times out. Wi-Fi is switched on first when needed. For the connect steps the
 * current SSID is compared with the target. The join is requested at most once per run, guarded by
 * mJoining, and later polls only wait for the phone to report that SSID.
 */
package com.dalvafen.device.task.dev;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.utils.DeviceTool;
import com.bravora.commonutils.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's Wi-Fi steps. CONNECT_DEVICE_AP joins the device's hotspot once the phone sees it
 * (params: the DeviceSetupInfo; its device AP SSID, else "IPC" + id); CONNECT_USER_WIFI joins the
 * user's Wi-Fi again; WAIT_FOR_CONNECT_WIFI_AUTO waits until the phone is on a Wi-Fi that is no device
 * hotspot (completes with its first param); SCAN_AP_DEVICE reports the device hotspots in sight (a list of
 * SSIDs) every few seconds until stopped.
 */
public class TaskWifi extends BaseTask {

    private static final int POLL_MS = 1000;

    /**
     * Kept for WAIT_FOR_CONNECT_WIFI_AUTO, which completes with whatever was passed, even null or
     * something that is not a DeviceSetupInfo.
     */
    private Object mFirstParam;
    private DeviceSetupInfo mSetupInfo;
    /**
     * Set once a join was tried in this run; onTaskInit resets it so a rerun may join again.
     */
    private boolean mJoining;

    public TaskWifi(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected boolean onTaskInit(Object... params) {
        mFirstParam = params != null && params.length > 0 ? params[0] : null;
        mSetupInfo = mFirstParam instanceof DeviceSetupInfo ? (DeviceSetupInfo) mFirstParam : null;
        mJoining = false;
        // The two connect steps need the info; scan and wait run without it.
        return mSetupInfo != null || getTag() == DeviceSetupTag.SCAN_AP_DEVICE
                || getTag() == DeviceSetupTag.WAIT_FOR_CONNECT_WIFI_AUTO;
    }

    @Override
    protected void onTaskStart() {
        WifiManager wifi = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Error 0 when Wi-Fi is off and cannot be turned on; setWifiEnabled returns false for
        // ordinary apps from Android 10 on.
        if (!wifi.isWifiEnabled() && !wifi.setWifiEnabled(true)) {
            requestError(0);
            return;
        }
        String current = currentSsid();
        switch (getTag()) {
            case SCAN_AP_DEVICE:
                // The list reported comes from the scan results already held, since startScan only
                // asks for a new scan; each report is a partial result.
                wifi.startScan();
                requestComplete(hotspots(wifi), false);
                break;
            case WAIT_FOR_CONNECT_WIFI_AUTO:
                // Any Wi-Fi whose SSID is not a device hotspot counts; with no Wi-Fi (null) the
                // wait goes on.
                if (current != null && !DeviceTool.isEseeDevice(current)) {
                    requestComplete(mFirstParam, true);
                    return;
                }
                break;
            default:
                boolean toDevice = getTag() == DeviceSetupTag.CONNECT_DEVICE_AP;
                // CONNECT_USER_WIFI, and any other tag reaching this branch, joins the user's
                // Wi-Fi.
                String ssid = toDevice ? hotspotOf(mSetupInfo) : mSetupInfo.getUserWifi().getSSID();
                if (ssid.equals(current)) {
                    requestComplete(mSetupInfo, true);
                    return;
                }
                // The user's Wi-Fi is joined without checking the scan, but the device hotspot
                // only once a scan shows it. While the hotspot is not seen, a new scan is
                // requested on each poll.
                if (!mJoining && (!toDevice || hotspots(wifi).contains(ssid))) {
                    mJoining = true;
                    // The device hotspot is joined as an open network (null password); a failed
                    // add, enable or reconnect ends with error 0.
                    if (!join(wifi, ssid, toDevice ? null : mSetupInfo.getUserWifi().getPassword())) {
                        requestError(0);
                        return;
                    }
                } else if (!mJoining) {
                    wifi.startScan();
                }
                break;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                onTaskStart();
            }
        }, getTag() == DeviceSetupTag.SCAN_AP_DEVICE ? 3 * POLL_MS : POLL_MS);
    }

    private String currentSsid() {
        Object[] current = NetworkUtil.getCurrentConnectWifi(mContext);
        // NetworkUtil gives an array whose first entry is used as the SSID, or null when the phone
        // is not on Wi-Fi.
        return current == null ? null : (String) current[0];
    }

    private static String hotspotOf(DeviceSetupInfo info) {
        String ssid = info.getDeviceAP().getSSID();
        // A device with no stored AP SSID falls back to "IPC" plus its id, e.g. id 123 gives
        // "IPC123".
        return TextUtils.isEmpty(ssid) ? "IPC" + info.getEseeId() : ssid;
    }

    /** The device hotspots among the networks the phone sees. */
    private static List<String> hotspots(WifiManager wifi) {
        List<String> ssids = new ArrayList<>();
        List<ScanResult> results = wifi.getScanResults();
        // Null scan results count as none, and an SSID seen from several access points is listed
        // once.
        for (ScanResult result : results == null ? new ArrayList<ScanResult>() : results) {
            if (DeviceTool.isEseeDevice(result.SSID) && !ssids.contains(result.SSID)) {
                ssids.add(result.SSID);
            }
        }
        return ssids;
    }

    @SuppressWarnings("deprecation")
    private static boolean join(WifiManager wifi, String ssid, String password) {
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects the SSID and the key in double quotes.
        config.SSID = "\"" + ssid + "\"";
        if (TextUtils.isEmpty(password)) {
            // No password means an open network with no key management.
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        int id = wifi.addNetwork(config);
        // -1 is addNetwork's failure value; enableNetwork with true also disables the other
        // networks, so the phone moves to this one.
        return id != -1 && wifi.enableNetwork(id, true) && wifi.reconnect();
    }
}
