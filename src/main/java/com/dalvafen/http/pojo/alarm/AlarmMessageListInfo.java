/*
 * Gson-filled reply of getAlarmMessages; its field names double as the JSON keys.
 */
package com.dalvafen.http.pojo.alarm;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * An account's alarm messages in a time range, newest first.
 */
public class AlarmMessageListInfo extends BaseInfo {

    /**
     * Gson leaves this null when the reply has no list, so check it before iterating.
     */
    private List<AlarmMessage> list;

    public List<AlarmMessage> getList() {
        return list;
    }

    /** One alarm: the device that raised it, its time (ms) and its text. */
    public static class AlarmMessage {

        /**
         * eseeid matches DeviceInfo.getEseeid, which links an alarm to its device.
         */
        private String eseeid;
        private long time;
        private String message;

        public String getEseeid() {
            return eseeid;
        }

        public long getTime() {
            return time;
        }

        public String getMessage() {
            return message;
        }
    }
}
