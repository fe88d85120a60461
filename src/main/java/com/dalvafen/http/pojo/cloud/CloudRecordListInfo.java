/*
 * Gson-filled reply that lists recording spans; its field names are the JSON keys.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * A device's cloud recordings in a time range (empty without a paid service).
 */
public class CloudRecordListInfo extends BaseInfo {

    /**
     * Can be null as well as empty when the reply has no list.
     */
    private List<CloudRecord> list;

    public List<CloudRecord> getList() {
        return list;
    }

    /** One recording: start and end (ms since the epoch). */
    public static class CloudRecord {

        /**
         * A recording's length is end_time - start_time, so a difference of 60000 is one minute.
         */
        private long start_time;
        private long end_time;

        public long getStart_time() {
            return start_time;
        }

        public long getEnd_time() {
            return end_time;
        }
    }
}
