/*
 * Built either from a search answer or from one of the two NVR answer kinds. For those only the id
 * is carried over, so devinfo is null and callers must check it.
 */
package com.dalvafen.device.pojo;

/**
 * A camera's or gateway's answer to the LAN search: its id and what kind of device it is.
 */
public class MultiCastResponseInfo {

    private String deviceID;
    private DevInfo devinfo;

    /** What the device says about itself. */
    public static class DevInfo {
        private String deviceType;
        private int channelCount;

        public String getDeviceType() {
            return deviceType;
        }

        public int getChannelCount() {
            return channelCount;
        }
    }

    public MultiCastResponseInfo() {
    }

    public MultiCastResponseInfo(MultiCastResponseInfo info) {
        deviceID = info.deviceID;
        // Shares the same DevInfo object instead of copying it.
        devinfo = info.devinfo;
    }

    public MultiCastResponseInfo(NVRResponseInfo info) {
        // The NVR's channel count is dropped here.
        deviceID = info.getEseeId();
    }

    public MultiCastResponseInfo(OldNVRResponseInfo info) {
        deviceID = info.getEseeId();
    }

    public String getDeviceID() {
        return deviceID;
    }

    public DevInfo getDevinfo() {
        return devinfo;
    }
}
