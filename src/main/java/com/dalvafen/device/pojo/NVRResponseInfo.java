/*
 * Has only getters; the fields are protected, open to subclasses and to this package.
 */
package com.dalvafen.device.pojo;

/**
 * An NVR's answer to the LAN search.
 */
public class NVRResponseInfo {

    protected String eseeId;
    protected int channelCount;

    public String getEseeId() {
        return eseeId;
    }

    public int getChannelCount() {
        return channelCount;
    }
}
