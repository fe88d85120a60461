/*
 * Reads and writes strings in one private SharedPreferences file, reached through the application
 * context so that any Context can be passed. The local-mode device list is kept as JSON text.
 * getLocalDevices parses it, and removeLocalDevice filters it and writes the whole array back.
 */
package com.dalvafen.device.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Iterator;

/**
 * What the device module keeps on the phone: the connect id of the device last pre-connected while it
 * was added (so its session can be reused), and in local mode the phone's own device list and private
 * store as JSON.
 */
public class DeviceCache {

    private static final String PREFS = "device_cache";
    public static final String KEY_NEW_CONNECT_ID = "new_connect_id";
    /** The phone's own device list in local mode: a JSON array of cloud-style device records. */
    public static final String KEY_LOCAL_DEVICES = "local_devices";
    /** The phone's own private store in local mode: a JSON object. */
    public static final String KEY_LOCAL_PRIVATE = "local_private";

    public static void setNewConnectId(Context context, String connectId) {
        putString(context, KEY_NEW_CONNECT_ID, connectId);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, while reads in this process see the new value at
        // once.
        prefs(context).edit().putString(key, value).apply();
    }

    /** The phone's own device list (local mode). */
    public static JsonArray getLocalDevices(Context context) {
        // With nothing stored, the "[]" default gives an empty array.
        return JsonParser.parseString(getString(context, KEY_LOCAL_DEVICES, "[]")).getAsJsonArray();
    }

    /** Removes the device with this ID from the phone's own list (local mode). */
    public static void removeLocalDevice(Context context, String eseeId) {
        JsonArray list = getLocalDevices(context);
        // The iterator's remove drops elements while walking. Every entry with a matching eseeid
        // goes, and each entry must be an object with that field.
        for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
            if (eseeId.equals(it.next().getAsJsonObject().get("eseeid").getAsString())) {
                it.remove();
            }
        }
        // The array is written back even when nothing matched.
        putString(context, KEY_LOCAL_DEVICES, list.toString());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
