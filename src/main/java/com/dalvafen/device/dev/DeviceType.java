/*
 * Enumerates the four connection kinds a device can be classified under.
 */
package com.dalvafen.device.dev;

import java.io.Serializable;

public enum DeviceType implements Serializable {
    WIRELESS,
    BLUETOOTH,
    WIRELINE,
    GATEWAY
}
