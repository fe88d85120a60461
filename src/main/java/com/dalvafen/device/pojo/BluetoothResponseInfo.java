package com.dalvafen.device.pojo;

/**
 * A device's JSON answer over Bluetooth: its result and parameters (for the nearby networks a list of
 * {"ssid": Base64}).
 */
public class BluetoothResponseInfo {

    private String result;
    private Object params;

    public String getResult() {
        return result;
    }

    public Object getParams() {
        return params;
    }
}
