/*
 * Holds the state gathered while adding one device: ids, login credentials, nickname, channel
 * count and type, Wi-Fi details and lookup results, each behind a getter and setter. Three static
 * fields sit beside the per-device data and are shared by every instance in the process, so
 * setting them once affects all later setups, including LanDeviceSetupInfo, which reads isLocalAPI
 * and the default nick while building its form. Three getters create their object on first call so
 * callers never get null from them. Two setters ignore null input (the bond id setter also ignores
 * empty) so an earlier value is kept.
 */
package com.dalvafen.device.pojo;

import android.text.TextUtils;

import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.user.PrivateStoreInfo;

import java.io.Serializable;

public class DeviceSetupInfo implements Serializable {

    /**
     * Static, so it is not written out when an instance is serialized and is seen by every
     * instance; the LanDeviceSetupInfo constructor adds its switch and channel rows only when this
     * is true.
     */
    private static boolean isLocalAPI;
    private static String defaultNick;
    /**
     * Kept apart from defaultNick: setDefaultNick does not change this flag, so callers must set
     * both.
     */
    private static boolean hasNickSet = false;

    public static boolean isLocalAPI() {
        return isLocalAPI;
    }

    public static void setLocalAPI(boolean localAPI) {
        isLocalAPI = localAPI;
    }

    public static void setDefaultNick(String defaultNick) {
        DeviceSetupInfo.defaultNick = defaultNick;
    }

    public static String getDefaultNick() {
        return defaultNick;
    }

    public static void setHasNickSet(boolean hasNickSet) {
        DeviceSetupInfo.hasNickSet = hasNickSet;
    }

    public static boolean hasNickSet() {
        return hasNickSet;
    }

    private String testStr;

    /**
     * Starts as COMMON, so getType returns null only if setType was given null.
     */
    private DeviceSetupType setupType = DeviceSetupType.COMMON;
    private PreConnectHelper connectHelper;

    private String sDeviceId;

    protected String deviceUser;
    protected String devicePassword;
    private String deviceAddress;
    /**
     * 设备id
     */
    protected String eseeId;
    /**
     * 绑定到设备的tutk_id
     */
    private String tutkIdBond;
    /**
     * 写入到设备的tutk_id
     */
    private String tutkIdWritten;
    private String passwordNeedToSet;
    private String shareId;

    /**
     * 设备昵称
     */
    protected String deviceNick;

    private long lDeviceId;
    private String code;
    private String serialId;
    /**
     * Defaults to one channel; this field, the credentials, id, nick and type are protected so
     * LanDeviceSetupInfo can copy values straight into them.
     */
    protected int channelCount = 1;
    protected int deviceType;

    private boolean isSSIDNeedEncrypt;
    private CommonWifiInfo deviceAP;
    private CommonWifiInfo userWifi;

    private BaseInfo deviceList;
    private PrivateStoreInfo privateInfo;

    private VConInfo vconInfo;

    private boolean isInfoChanged;

    private String detail;

    /**
     * Every setup starts with user "admin" and an empty password rather than null; a subclass
     * constructor that does not call another constructor gets these defaults before assigning its
     * own values.
     */
    public DeviceSetupInfo() {
        devicePassword = "";
        deviceUser = "admin";
    }

    public void setTestStr(String testStr) {
        this.testStr = testStr;
    }

    public String getTestStr() {
        return testStr;
    }

    public PreConnectHelper getConnectHelper() {
        // Created on first request and then reused, so every caller works on the same helper for
        // this setup.
        if (connectHelper == null) {
            connectHelper = new PreConnectHelper();
        }
        return connectHelper;
    }



    /**
     * 获取连接设备时候用的eseeId 这个eseeId，如果当前获取到的tutkIdWritten为空，那么返回eseeId 否则返回tutkId
     */
    public String getConnectId() {
        return tutkIdWritten == null ? eseeId : tutkIdWritten;
    }



    public String getEseeId() {
        return eseeId;
    }

    public void setEseeId(String eseeId) {
        this.eseeId = eseeId;
    }

    public String getDeviceId() {
        return sDeviceId;
    }

    public void setDeviceId(String did) {
        this.sDeviceId = did;
    }

    public String getTutkId() {
        // Prefers the id written to the device and falls back to the bonded id, which may itself
        // be null; e.g. written null and bond "X" gives "X", written "Y" gives "Y" whatever the
        // bond is.
        return null == tutkIdWritten ? tutkIdBond : tutkIdWritten;
    }

    public void setTutkIdWritten(String tutkId) {
        tutkIdWritten = tutkId;
    }

    public String getTutkIdWritten() {
        return tutkIdWritten;
    }

    public String getTutkIdBond() {
        return tutkIdBond;
    }

    public void setTutkIdBond(String tutkIdBond) {
        // Null or empty input is ignored, so a bonded id once set can be replaced but never
        // cleared through this setter.
        if (!TextUtils.isEmpty(tutkIdBond)) {
            this.tutkIdBond = tutkIdBond;
        }
    }


    public String getDeviceUser() {
        return deviceUser;
    }

    public void setDeviceUser(String deviceUser) {
        this.deviceUser = deviceUser;
    }

    /**
     * Unlike the constructor default, this leaves the user null.
     */
    public void clearDeviceUser() {
        this.deviceUser = null;
    }

    public String getDevicePassword() {
        return devicePassword;
    }

    public void setDevicePassword(String devicePassword) {
        // Null is ignored so the password stays at least empty; only clearDevicePassword can make
        // it null.
        if (null != devicePassword) {
            this.devicePassword = devicePassword;
        }
    }

    public void clearDevicePassword() {
        this.devicePassword = null;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public CommonWifiInfo getDeviceAP() {
        // Created on first access like the connect helper, so callers can fill in the device
        // access-point details without a null check; getUserWifi does the same for the user's
        // network.
        if (null == deviceAP) {
            deviceAP = new CommonWifiInfo();
        }
        return deviceAP;
    }

    public CommonWifiInfo getUserWifi() {
        if (null == userWifi) {
            userWifi = new CommonWifiInfo();
        }
        return userWifi;
    }

    public DeviceSetupType getType() {
        return setupType;
    }

    public void setType(DeviceSetupType setupType) {
        this.setupType = setupType;
    }

    public DeviceTempListInfo getDeviceList() {
        return (DeviceTempListInfo) deviceList;
    }

    public void setDeviceList(DeviceListInfo deviceList) {
        this.deviceList = deviceList;
    }

    public VConInfo getVconInfo() {
        return vconInfo;
    }

    public void setVconInfo(VConInfo vconInfo) {
        this.vconInfo = vconInfo;
    }

    public boolean isSSIDNeedEncrypt() {
        return isSSIDNeedEncrypt;
    }

    public void setSSIDNeedEncrypt(boolean isSSIDNeedEncrypt) {
        this.isSSIDNeedEncrypt = isSSIDNeedEncrypt;
    }

    public String getDeviceNick() {
        return deviceNick;
    }

    public void setDeviceNick(String deviceNick) {
        this.deviceNick = deviceNick;
    }

    public long getlDeviceId() {
        return lDeviceId;
    }

    public void setlDeviceId(long lDeviceId) {
        this.lDeviceId = lDeviceId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getPasswordNeedToSet() {
        return passwordNeedToSet;
    }

    public void setPasswordNeedToSet(String passwordNeedToSet) {
        this.passwordNeedToSet = passwordNeedToSet;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public PrivateStoreInfo getPrivateInfo() {
        return privateInfo;
    }

    public void setPrivateInfo(PrivateStoreInfo privateInfo) {
        this.privateInfo = privateInfo;
    }

    public boolean isInfoChanged() {
        return isInfoChanged;
    }

    public void setInfoChanged(boolean infoChanged) {
        isInfoChanged = infoChanged;
    }
}
