/*
 * Holds the same id and channel count as NVRResponseInfo plus a model, but is not a subclass of
 * it. MultiCastResponseInfo takes only its id.
 */
package com.dalvafen.device.pojo;

/**
 * An older NVR's answer to the LAN search, which also names its model.
 */
public class OldNVRResponseInfo {

    private String eseeId;
    private int channelCount;
    private String model;

    public String getEseeId() {
        return eseeId;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public String getModel() {
        return model;
    }
}
