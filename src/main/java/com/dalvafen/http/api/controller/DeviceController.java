/*
 * Turns each device and cloud-storage call into one BaseController.post, with fixed JSON field
 * names and, apart from three public calls, an access token. Each method returns the tag of its
 * queued request and reports the reply, parsed as cls, to the listener. Because post leaves null
 * values out, a null argument removes its field from the body instead of sending JSON null.
 */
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
        // withShared goes as the number 1 or 0 while withAuth and countOnly go as true or false;
        // an eseeId of "" is still sent, a null one is left out.
        return post(VRCamOpenApi.DEVICE_LIST, cls, listener, "access_token", accessToken, "eseeid", eseeId,
                "with_shared", withShared, "with_auth", withAuth, "count_only", countOnly);
    }

    /** Adds a device to the account, or updates it when the account has it already; the reply is the stored DeviceInfo. */
    public <T> long addDevice(String accessToken, DeviceInfo device, Class<T> cls, JAResultListener<Integer, T> listener) {
        // Gson turns the DeviceInfo into a nested "device" object.
        return post(VRCamOpenApi.DEVICE_ADD, cls, listener, "access_token", accessToken, "device", device);
    }

    /** Removes a device from the account (an owner's removal also ends its shares). */
    public <T> long deleteDevice(String accessToken, String eseeId, Class<T> cls, JAResultListener<Integer, T> listener) {
        // Only the eseeid names the device; no server device id is needed.
        return post(VRCamOpenApi.DEVICE_DELETE, cls, listener, "access_token", accessToken, "eseeid", eseeId);
    }

    /** Reads the public demo cameras (a "list" of eseeid, verify, name, channel, devicetype); no login needed. */
    public <T> long getDemoList(Class<T> cls, JAResultListener<Integer, T> listener) {
        // With no pairs the body is an empty JSON object and no access token is sent.
        return post(VRCamOpenApi.DEVICE_DEMO_LIST, cls, listener);
    }

    /** Reads a device's cloud-storage service (CloudServiceInfo: paid or not, package, validity). */
    public <T> long getCloudService(String accessToken, String eseeId, Class<T> cls, JAResultListener<Integer, T> listener) {
        // Same body as deleteDevice, sent to the cloud-service path.
        return post(VRCamOpenApi.CLOUD_SERVICE, cls, listener, "access_token", accessToken, "eseeid", eseeId);
    }

    /** Reads the cloud-storage packages on sale (CloudPackageListInfo). */
    public <T> long getCloudPackages(String accessToken, Class<T> cls, JAResultListener<Integer, T> listener) {
        // Only the access token is sent; the packages do not depend on a device.
        return post(VRCamOpenApi.CLOUD_PACKAGES, cls, listener, "access_token", accessToken);
    }

    /** Orders count units of a package for a device; the reply (CloudOrderInfo) tells if it was paid. */
    public <T> long createCloudOrder(String accessToken, String eseeId, int packageId, int count, Class<T> cls,
                                     JAResultListener<Integer, T> listener) {
        // package_id and count go as JSON numbers; count is passed as given, with no range check
        // here.
        return post(VRCamOpenApi.CLOUD_ORDER, cls, listener, "access_token", accessToken, "eseeid", eseeId,
                "package_id", packageId, "count", count);
    }

    /** Reads a device's cloud recordings in [startTime, endTime) (ms) (CloudRecordListInfo). */
    public <T> long getCloudRecords(String accessToken, String eseeId, long startTime, long endTime, Class<T> cls,
                                    JAResultListener<Integer, T> listener) {
        // Both times go as long numbers of milliseconds, as given.
        return post(VRCamOpenApi.CLOUD_RECORDS, cls, listener, "access_token", accessToken, "eseeid", eseeId,
                "start_time", startTime, "end_time", endTime);
    }

    /** Changes a device of the account, by its server id: nickname, and user and password when given (null keeps them). */
    public <T> long modifyDevice(String accessToken, long deviceId, String nickname, String deviceUser,
                                 String devicePassword, Class<T> cls, JAResultListener<Integer, T> listener) {
        // The device is named by the server's numeric id; a null nickname, user or password drops
        // that field from the body.
        return post(VRCamOpenApi.DEVICE_MODIFY, cls, listener, "access_token", accessToken, "device_id", deviceId,
                "nickname", nickname, "device_user", deviceUser, "device_password", devicePassword);
    }

    /** Drops a device shared to the account, so that the account can add it as its own. */
    public <T> long removeShareDevice(String accessToken, String eseeId, Class<T> cls, JAResultListener<Integer, T> listener) {
        // Same eseeid body as deleteDevice, on the remove-share path.
        return post(VRCamOpenApi.DEVICE_REMOVE_SHARE, cls, listener, "access_token", accessToken, "eseeid", eseeId);
    }

    /** Reads the account's private store (PrivateStoreInfo: the devices added by IP address). */
    public <T> long getPrivateInfo(String accessToken, Class<T> cls, JAResultListener<Integer, T> listener) {
        // Only the access token is sent; the reply is parsed as cls.
        return post(VRCamOpenApi.DEVICE_PRIVATE_GET, cls, listener, "access_token", accessToken);
    }

    /** Replaces the devices added by IP address in the account's private store. */
    public <T> long setPrivateInfo(String accessToken, Object ipDevices, Class<T> cls, JAResultListener<Integer, T> listener) {
        // ipDevices may be any object Gson can serialise and is sent under "ip_devices" in full.
        return post(VRCamOpenApi.DEVICE_PRIVATE_SET, cls, listener, "access_token", accessToken, "ip_devices", ipDevices);
    }

    /** The P2P id bound to a cloud id (reply "tutkid", "" when none); no login needed. */
    public <T> long getTutkBond(String eseeId, Class<T> cls, JAResultListener<Integer, T> listener) {
        // The body is only the eseeid; no access token is sent.
        return post(VRCamOpenApi.DEVICE_TUTK_BOND, cls, listener, "eseeid", eseeId);
    }

    /** Whether a device has reported to the cloud after its setup (reply "online" 1 or 0); no login needed. */
    public <T> long getDeviceOnline(String eseeId, Class<T> cls, JAResultListener<Integer, T> listener) {
        // Like getTutkBond, only the eseeid is sent.
        return post(VRCamOpenApi.DEVICE_ONLINE, cls, listener, "eseeid", eseeId);
    }
}
