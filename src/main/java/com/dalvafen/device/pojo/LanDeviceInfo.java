/*
 * Describes one device found on the local network, built from a multicast reply or from a newer or
 * older NVR reply. It keeps the id, channel count, type and model, plus the checked and enabled
 * flags a selection list needs.
 */
package com.dalvafen.device.pojo;

public class LanDeviceInfo extends MultiCastResponseInfo {
    private int channelCount = 1;
    private int deviceType;
    private String model;
    private String eseeId;
    private boolean checked;
    private boolean enabled = true;

    public LanDeviceInfo(MultiCastResponseInfo info) {
        super(info);
        this.eseeId = info.getDeviceID();
        // A multicast id starting with "S" gives type 0 with one channel; any other id, or a null
        // one, starts as type 46.
        if (null != info.getDeviceID() && info.getDeviceID().startsWith("S")) {
            deviceType = 0;
        } else {
            deviceType = 46;
            try {
                // A device reporting "GATEWAY" gets 4 channels and type 0; if the device info or
                // its type is null the exception is swallowed and the type stays 46.
                if (getDevinfo().getDeviceType().equals("GATEWAY")) {
                    channelCount = 4;
                    deviceType = 0;
                }
            } catch (NullPointerException e) {
                // missing device info: keep the default type
            }
        }
    }

    public LanDeviceInfo(NVRResponseInfo info) {
        super(info);
        this.eseeId = info.getEseeId();
        this.channelCount = info.getChannelCount();
        deviceType = 0;
    }

    public String getEseeId() {
        return eseeId;
    }

    public void setEseeId(String eseeId) {
        this.eseeId = eseeId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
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

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public LanDeviceInfo(OldNVRResponseInfo info) {
        super(info);
        this.eseeId = info.getEseeId();
        this.channelCount = info.getChannelCount();
        deviceType = 0;
        // Only the older NVR reply supplies a model; the other constructors leave it null.
        this.model = info.getModel();
    }
}
