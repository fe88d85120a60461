/*
 * Gson-filled reply whose one field is the list of IP-added devices.
 */
package com.dalvafen.http.pojo.user;

import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.IPDeviceInfo;

import java.util.List;

/**
 * Reply of the account's private store, kept with a device-add flow's state.
 */
public class PrivateStoreInfo extends BaseInfo {

    /** The devices the account added by IP address. */
    private List<IPDeviceInfo> ip_devices;

    /**
     * Null when the reply has no ip_devices key, so check it before use.
     */
    public List<IPDeviceInfo> getIp_devices() {
        return ip_devices;
    }
}
