package com.dalvafen.http.api.controller;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceInfo;

/**
 * Device calls on the logged-in account: its device list and adding a device to it.
 */
public class DeviceController extends BaseController {

    public DeviceController(OpenAPIManager manager) {
        super(manager);
    }

    /**
     * Reads the account's devices (DeviceListInfo). eseeId: only that device, or "" for all;
     * withShared: 1 also lists the devices shared to the account, 0 only its own; withAuth: include
     * the device user, password and verify; countOnly: give the count without the list.
     */
    public <T> long getDeviceList(String accessToken, String eseeId, int withShared, boolean withAuth, boolean countOnly,
                                  Class<T> cls, JAResultListener<Integer, T> listener) {
        return post(VRCamOpenApi.DEVICE_LIST, cls, listener, "access_token", accessToken, "eseeid", eseeId,
                "with_shared", withShared, "with_auth", withAuth, "count_only", countOnly);
    }

    /** Adds a device to the account, or updates it when the account has it already; the reply is the stored DeviceInfo. */
    public <T> long addDevice(String accessToken, DeviceInfo device, Class<T> cls, JAResultListener<Integer, T> listener) {
        return post(VRCamOpenApi.DEVICE_ADD, cls, listener, "access_token", accessToken, "device", device);
    }
}
