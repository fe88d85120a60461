/*
 * A plain Serializable record without BaseInfo's error fields. It arrives inside PrivateStoreInfo,
 * and its field names are the JSON keys.
 */
package com.dalvafen.http.pojo.device;

import java.io.Serializable;

/**
 * A device reached by IP address and port rather than through the cloud.
 */
public class IPDeviceInfo implements Serializable {

    /**
     * device_id and port are strings here, so parse port before using it as a number.
     */
    private String device_id;
    private String eseeid;
    private String port;
    private String nickname;
    /**
     * user and pwd are the device's own login, matching DeviceInfo's device_user and
     * device_password.
     */
    private String user;
    private String pwd;
    private int channel_count;
    private int devicetype;

    public String getDevice_id() {
        return device_id;
    }

    public String getEseeid() {
        return eseeid;
    }

    public String getPort() {
        return port;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUser() {
        return user;
    }

    public String getPwd() {
        return pwd;
    }

    public int getChannel_count() {
        return channel_count;
    }

    public int getDevicetype() {
        return devicetype;
    }
}
