// Stands in for the camera SDK's device record (com.app.jagles, not served here).
package com.app.jagles.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A device as the app shows and connects to it. The cloud device list is read into it with Gson,
 * so the fields that list holds carry its JSON names.
 */
public class DeviceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Where the record came from. */
    public enum FromType {
        DeviceList, DemoList
    }

    /** The kind of device, which picks its screens. */
    public enum BaseDeviceType {
        Single, NVR, Gateway
    }

    private FromType fromType;
    private BaseDeviceType baseDeviceType;
    private boolean needPreConnect;
    private String deviceConnectKey;
    private String connectDescription;
    @SerializedName("eseeid")
    private String deviceEseeId;
    private String deviceTutkId;
    private String port;
    private String serialID;
    private String verify;
    @SerializedName("nickname")
    private String deviceName;
    @SerializedName("device_user")
    private String deviceUser;
    @SerializedName("device_password")
    private String devicePwd;
    @SerializedName("share_id")
    private String shareID;
    @SerializedName("channel_count")
    private int channelCount;
    @SerializedName("devicetype")
    private int deviceType;
    private int currentChannel;
    private String thumbPath;
    private String[] thumbPaths;
    private int thumbResourceId;
    private boolean enableCloudRecord;
    private List<DeviceGWItemInfo> gwItemInfos;

    public void setFromType(FromType fromType) {
        this.fromType = fromType;
    }

    public BaseDeviceType getBaseDeviceType() {
        return baseDeviceType;
    }

    public void setBaseDeviceType(BaseDeviceType baseDeviceType) {
        this.baseDeviceType = baseDeviceType;
    }

    public void setNeedPreConnect(boolean needPreConnect) {
        this.needPreConnect = needPreConnect;
    }

    public String getDeviceConnectKey() {
        return deviceConnectKey;
    }

    public void setDeviceConnectKey(String deviceConnectKey) {
        this.deviceConnectKey = deviceConnectKey;
    }

    public String getConnectDescription() {
        return connectDescription;
    }

    public void setConnectDescription(String connectDescription) {
        this.connectDescription = connectDescription;
    }

    public String getDeviceEseeId() {
        return deviceEseeId;
    }

    public String getDeviceTutkId() {
        return deviceTutkId;
    }

    public String getPort() {
        return port;
    }

    public String getSerialID() {
        return serialID;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceUser() {
        return deviceUser;
    }

    public String getDevicePwd() {
        return devicePwd;
    }

    public String getShareID() {
        return shareID;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getCurrentChannel() {
        return currentChannel;
    }

    public void setCurrentChannel(int currentChannel) {
        this.currentChannel = currentChannel;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    /** One thumbnail path per channel; an empty entry means none yet. */
    public String[] getThumbPaths() {
        if (thumbPaths == null || thumbPaths.length != Math.max(channelCount, 0)) {
            String[] paths = new String[Math.max(channelCount, 0)];
            if (thumbPaths != null) {
                System.arraycopy(thumbPaths, 0, paths, 0, Math.min(thumbPaths.length, paths.length));
            }
            thumbPaths = paths;
        }
        return thumbPaths;
    }

    public int getThumbResourceId() {
        return thumbResourceId;
    }

    public boolean isEnableCloudRecord() {
        return enableCloudRecord;
    }

    /** The devices behind a gateway; the list is kept, so edits to it stay. */
    public List<DeviceGWItemInfo> getGwItemInfos() {
        if (gwItemInfos == null) {
            gwItemInfos = new ArrayList<>();
        }
        return gwItemInfos;
    }

    /**
     * The device-list row type: 0 a single camera, 21 a gateway, and for an NVR the card with
     * enough tiles for its channels (6 = 4 tiles, 7 = 6, 8 = 8, 9 = 9, 12 = 12, 11 = 16).
     */
    public int getItemType() {
        if (baseDeviceType == BaseDeviceType.Gateway) {
            return 21;
        }
        if (baseDeviceType != BaseDeviceType.NVR) {
            return 0;
        }
        int[] tiles = {4, 6, 8, 9, 12};
        int[] types = {6, 7, 8, 9, 12};
        for (int i = 0; i < tiles.length; i++) {
            if (channelCount <= tiles[i]) {
                return types[i];
            }
        }
        return 11;
    }
}
