/*
 * Lets a list row override the item type its device would report, falling back to DeviceInfo's own
 * type when none was set.
 */
package com.bravora.modulemain.pojo;

import com.app.jagles.pojo.DeviceInfo;

/**
 * A row of the device list: a device (read from the list's JSON) with the row type the chosen layout
 * gives it; without one, the device's own card type. The add card is a row with no device data.
 */
public class DeviceItemInfo extends DeviceInfo {

    /**
     * Fixed so serialized rows stay readable after changes to this class.
     */
    private static final long serialVersionUID = 1L;

    /** -1 until set: the device's own card type applies. */
    private int itemType = -1;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        // Any value from 0 up overrides, 0 included; e.g. setItemType(2) gives 2, while an
        // untouched row (-1) gives super.getItemType().
        return itemType >= 0 ? itemType : super.getItemType();
    }
}
