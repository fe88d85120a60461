/*
 * All values are final and fixed at construction. The two text lists are stored as passed, so
 * changes the caller makes to them show here. Resource ids of 0 mean no resource, which is how
 * DeviceTypeRecycleAdapter treats the name and image.
 */
package com.dalvafen.device.pojo;

import com.dalvafen.device.dev.DeviceType;

import java.io.Serializable;
import java.util.List;

/**
 * One kind of device offered by the add-device screen, with its resources resolved: name, image, the
 * light-flash guide (image and texts) and the reset guide (image and texts).
 */
public class DeviceTypeInfo implements Serializable {

    /**
     * The DeviceType this entry describes; the other fields hold its resolved resources.
     */
    private final DeviceType type;
    private final int nameId;
    private final int imageId;
    private final int lightImageId;
    private final List<Integer> lightTextIds;
    private final int resetId;
    private final List<Integer> resetTextIds;
    private final Integer lightPosition;

    public DeviceTypeInfo(DeviceType type, int nameId, int imageId, int lightImageId, List<Integer> lightTextIds,
                          int resetId, List<Integer> resetTextIds, Integer lightPosition) {
        // No argument is checked, so null lists and a null type are stored as they are.
        this.type = type;
        this.nameId = nameId;
        this.imageId = imageId;
        this.lightImageId = lightImageId;
        this.lightTextIds = lightTextIds;
        this.resetId = resetId;
        this.resetTextIds = resetTextIds;
        this.lightPosition = lightPosition;
    }

    public DeviceType getType() {
        return type;
    }

    public int getNameId() {
        return nameId;
    }

    public int getImageId() {
        return imageId;
    }

    /** The guide shown before setup: the light-flash image, 0 when the kind has no guide. */
    public int getGuideId() {
        return lightImageId;
    }

    public List<Integer> getLightTextIds() {
        return lightTextIds;
    }

    public int getResetId() {
        return resetId;
    }

    public List<Integer> getResetTextIds() {
        return resetTextIds;
    }

    /** Where the device's indicator light is, or null when the kind does not say. */
    public Integer getLightPosition() {
        return lightPosition;
    }
}
