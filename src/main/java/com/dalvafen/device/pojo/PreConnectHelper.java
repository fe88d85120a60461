/*
 * Counts successful connects and their average time from the states fed to addConnectStatus, and
 * keeps every state in order for toString. Timing uses the wall clock, from the last connecting
 * state to the next connected state.
 */
package com.dalvafen.device.pojo;

import com.app.jagles.connect.JAConnector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The pre-connection history of the device being added: the connect states it reported, how often a
 * connect succeeded and how long one took on average.
 */
public class PreConnectHelper implements Serializable {

    private boolean preConnected;
    private final List<Integer> statuses = new ArrayList<>();
    private long connectingAt;
    private long totalConnectTime;
    private int connectCount;

    public boolean isPreConnected() {
        return preConnected;
    }

    public void setPreConnected(boolean preConnected) {
        this.preConnected = preConnected;
    }

    /**
     * Records a connect state: 0 starts a connect, 6 ends it as a success and counts its time.
     */
    public void addConnectStatus(int status) {
        statuses.add(status);
        long now = System.currentTimeMillis();
        if (status == JAConnector.STATE_CONNECTING) {
            connectingAt = now;
        } else if (status == JAConnector.STATE_CONNECTED && connectingAt > 0) {
            totalConnectTime += now - connectingAt;
            connectCount++;
            connectingAt = 0;
        }
    }

    public int getConnectCount() {
        return connectCount;
    }

    /** Average time of a successful connect in ms, 0 before any. */
    public long getAverageConnectTime() {
        // Integer division: 5001 ms over 2 connects gives 2500.
        return connectCount == 0 ? 0 : totalConnectTime / connectCount;
    }

    @Override
    public String toString() {
        return "preConnected = " + preConnected + ", connects = " + connectCount + ", average = "
                + getAverageConnectTime() + " ms, states = " + statuses + "\n";
    }
}
