/*
 * Holds only params, typed as Object and without a setter, so callers must check its shape before
 * use.
 */
package com.dalvafen.device.pojo;

/**
 * A device's JSON answer over Bluetooth: its parameters (for the nearby networks a list of
 * {"ssid": Base64}).
 */
public class BluetoothResponseInfo {

    private Object params;

    public Object getParams() {
        return params;
    }
}
