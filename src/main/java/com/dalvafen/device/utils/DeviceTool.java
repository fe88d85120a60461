/*
 * Checks strings against two device-id shapes with whole-string regular expressions: isEseeId
 * tests a bare id, getEseeIdFromSSID takes the id out of a hotspot name, and isEseeDevice turns
 * that into a yes or no.
 */
package com.dalvafen.device.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Recognises device ids: cloud ids (6 to 12 digits), P2P ids (20 capitals and digits) and the device
 * hotspots, whose SSID is "IPC" followed by the id.
 */
public class DeviceTool {

    /**
     * matches() needs the whole string to fit, so "1234567" passes while "12345", "1234567x" or a
     * 20-character id with lowercase letters fail.
     */
    private static final Pattern ID = Pattern.compile("\\d{6,12}|[A-Z0-9]{20}");
    private static final Pattern SSID = Pattern.compile("IPC(\\d{6,12}|[A-Z0-9]{20})");

    public static boolean isEseeId(String id) {
        return id != null && ID.matcher(id).matches();
    }

    /** The id in a device hotspot's SSID, or null when the SSID is not one. */
    public static String getEseeIdFromSSID(String ssid) {
        if (ssid == null) {
            return null;
        }
        Matcher matcher = SSID.matcher(ssid);
        // Group 1 is the id without the "IPC" prefix, so "IPC123456" gives "123456".
        return matcher.matches() ? matcher.group(1) : null;
    }

    public static boolean isEseeDevice(String ssid) {
        return getEseeIdFromSSID(ssid) != null;
    }
}
