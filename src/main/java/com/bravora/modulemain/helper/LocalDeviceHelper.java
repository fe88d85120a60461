package com.bravora.modulemain.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.jagles.pojo.DeviceInfo;
import com.bravora.commonutils.utils.JAGson;
import com.google.gson.reflect.TypeToken;

import java.util.Iterator;
import java.util.List;

/**
 * The phone's own device list, used in local mode (no cloud account): a JSON array of devices in the
 * cloud list's shape, kept in SharedPreferences.
 */
public class LocalDeviceHelper {

    private static final String PREFS = "local_device_list";
    private static final String KEY_DEVICES = "devices";

    /** The phone's devices as a JSON array ("[]" when none). */
    public static String getDevicesJson(Context context) {
        return prefs(context).getString(KEY_DEVICES, "[]");
    }

    /** Removes the device with this ID from the phone's list. */
    public static void removeDevice(Context context, String eseeId) {
        List<DeviceInfo> devices = JAGson.getInstance().fromJson(getDevicesJson(context), new TypeToken<List<DeviceInfo>>() {
        }.getType());
        for (Iterator<DeviceInfo> it = devices.iterator(); it.hasNext(); ) {
            if (it.next().getDeviceEseeId().equals(eseeId)) {
                it.remove();
            }
        }
        prefs(context).edit().putString(KEY_DEVICES, JAGson.getInstance().toJson(devices)).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
