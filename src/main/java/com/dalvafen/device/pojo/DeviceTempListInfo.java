/*
 * Adds gotTime to the inherited device list. It stays 0 until set, and nothing here checks its
 * age.
 */
package com.dalvafen.device.pojo;

import com.dalvafen.http.pojo.device.DeviceListInfo;

/**
 * The account's device list kept during a setup flow, with the time it was fetched so that a recent one
 * is reused.
 */
public class DeviceTempListInfo extends DeviceListInfo {

    private long gotTime;

    public long getGotTime() {
        return gotTime;
    }

    public void setGotTime(long gotTime) {
        this.gotTime = gotTime;
    }
}
