/*
 * Stores the IP address or DDNS name in the inherited eseeId field, so anything reading that id
 * sees the address. The port is kept as unchecked text.
 */
package com.dalvafen.device.pojo;

/**
 * Setup state of a device added by IP address or DDNS name and port. The address also serves as the
 * device's id in the flow.
 */
public class IPSetupInfo extends DeviceSetupInfo {

    private String port;

    public String getIpAddr() {
        return eseeId;
    }

    public void setIpAddr(String ipAddr) {
        eseeId = ipAddr;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
