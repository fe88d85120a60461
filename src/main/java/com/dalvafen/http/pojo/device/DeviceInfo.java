/*
 * Gson-filled device record that is also Serializable through BaseInfo, and mutable through
 * setters for the nickname, login, verify, channel count and type. Field names are the JSON keys,
 * so renaming one breaks parsing.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * A device on a cloud account. share_id is "0" for the account's own devices and the share's id
 * for one shared to it; monopoly "1" means only its owner may have it; enableCloudRecord tells a paid
 * cloud service.
 */
public class DeviceInfo extends BaseInfo {

    /**
     * A number here, unlike IPDeviceInfo's string device_id.
     */
    private long device_id;
    private String eseeid;
    private String nickname;
    /**
     * These are strings, so test them with equals; for example, "0".equals(getShare_id()) marks an
     * own device.
     */
    private String share_id;
    /**
     * The device's own login, separate from the cloud account's credentials.
     */
    private String device_user;
    private String device_password;
    private String verify;
    /**
     * channel_count and devicetype fall back to 0 when the reply omits them.
     */
    private int channel_count;
    private int devicetype;
    /**
     * This field has no setter here; its value comes from the reply.
     */
    private String monopoly;
    /** A paid cloud service: carried to the app's device record, whose cloud badge shows it. */
    private boolean enableCloudRecord;
    /** Read by the app's device record under the same names: they decide its kind and connect key. */
    private String serialID;
    private String port;
    private String deviceTutkId;

    public long getDevice_id() {
        return device_id;
    }

    public String getEseeid() {
        return eseeid;
    }

    /**
     * eseeid is the id that the share call sends as its eseeid parameter.
     */
    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getShare_id() {
        return share_id;
    }

    public String getDevice_user() {
        return device_user;
    }

    public void setDevice_user(String device_user) {
        this.device_user = device_user;
    }

    public String getDevice_password() {
        return device_password;
    }

    public void setDevice_password(String device_password) {
        this.device_password = device_password;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public int getChannel_count() {
        return channel_count;
    }

    public void setChannel_count(int channel_count) {
        this.channel_count = channel_count;
    }

    public int getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public String getMonopoly() {
        return monopoly;
    }
}
