// Stands in for the camera SDK's record-search result (com.app.jagles, not served here).
package com.app.jagles.pojo;

import java.io.Serializable;

/** One recording on a device: its channel, start and end (epoch seconds) and type. */
public class RecordInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Types: a timed (continuous) recording and an alarm recording. */
    public static final int TYPE_TIMER = 1;
    public static final int TYPE_ALARM = 2;

    private final int channel;
    private final long startTime;
    private final long endTime;
    private final int type;

    public RecordInfo(int channel, long startTime, long endTime, int type) {
        this.channel = channel;
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
    }

    public int getChannel() {
        return channel;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getType() {
        return type;
    }
}
