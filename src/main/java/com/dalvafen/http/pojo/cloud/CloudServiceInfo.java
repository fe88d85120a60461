/*
 * Gson-filled service reply; any field missing from the reply keeps 0, null or false.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * A device's cloud-storage service: paid or not and, when paid, its package, recordings kept
 * (days), service length (days), validity (ms since the epoch) and storage area.
 */
public class CloudServiceInfo extends BaseInfo {

    /**
     * Read the other fields only when this is true.
     */
    private boolean paid;
    private String name;
    private int keep_days;
    private int service_days;
    private long start_time;
    /**
     * Compare this with System.currentTimeMillis(); a value below it means the validity has
     * passed.
     */
    private long expire_time;
    private String area;

    public boolean isPaid() {
        return paid;
    }

    public String getName() {
        return name;
    }

    public int getKeep_days() {
        return keep_days;
    }

    public int getService_days() {
        return service_days;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public String getArea() {
        return area;
    }
}
