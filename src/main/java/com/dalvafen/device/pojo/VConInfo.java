/*
 * Read-only holder: the configuration text is fixed at construction and getConfig returns it as
 * given.
 */
package com.dalvafen.device.pojo;

import java.io.Serializable;

/**
 * The remote configuration read from the device during setup: its settings JSON (IPCam sections).
 */
public class VConInfo implements Serializable {

    private final String config;

    public VConInfo(String config) {
        this.config = config;
    }

    public String getConfig() {
        return config;
    }
}
