/*
 * Holds one demo camera parsed from the cloud's JSON, the SerializedName keys mapping the reply's
 * names onto these fields. Two transient fields are set on the phone, and Gson neither reads nor
 * writes them.
 */
package com.bravora.modulemain.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * A demo camera of the demo centre, as the cloud's demo list gives it; the thumbnail (a local
 * snapshot path, or a bundled image when there is none) is filled in on the phone.
 */
public class DemoDeviceInfo {

    @SerializedName("eseeid")
    private String deviceEseeId;
    /**
     * No SerializedName, so it maps to a JSON key of the same name, "verify".
     */
    private String verify;
    @SerializedName("name")
    private String deviceName;
    @SerializedName("channel")
    private int channelId;
    @SerializedName("devicetype")
    private String deviceType;
    /**
     * Transient, so Gson skips it: null until setThumbPath is called.
     */
    private transient String thumbPath;
    /**
     * 0 until setResourceId is called; also skipped by Gson.
     */
    private transient int resourceId;

    public String getDeviceEseeId() {
        return deviceEseeId;
    }

    public String getVerify() {
        return verify;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}
