/*
 * A plain name-and-password bean. Both fields stay null until set, and being Serializable it can
 * be written whole with Java serialization.
 */
package com.dalvafen.device.pojo;

import java.io.Serializable;

/**
 * A Wi-Fi network: the device's hotspot or the user's Wi-Fi the device is to join.
 */
public class CommonWifiInfo implements Serializable {

    private String SSID;
    private String password;

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
