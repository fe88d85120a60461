/*
 * Gson-filled order reply; each field name is its JSON key.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * An order for a cloud-storage package: its id, total (cents) and whether it was paid.
 */
public class CloudOrderInfo extends BaseInfo {

    private String order_id;
    /**
     * Integer cents, so 1999 means 19.99 and no rounding is needed.
     */
    private int total;
    private boolean paid;

    public String getOrder_id() {
        return order_id;
    }

    public int getTotal() {
        return total;
    }

    public boolean isPaid() {
        return paid;
    }
}
