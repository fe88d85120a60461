/*
 * Maps each tag to one DeviceController call. The callback is wrapped in Reply, which turns the
 * cloud result code into complete, error or timeout and ignores callbacks after the step has
 * ended. The local-mode branches read or write DeviceCache instead and complete through
 * completeLater. onTaskInit picks params by type, so their order does not matter: a String is the
 * token, a DeviceSetupInfo the info, a Boolean the edit mode, and a repeated type keeps the last.
 * SEARCH_DEVICE_ON_SERVER polls every POLL_MS until the cloud reports the device online or the
 * task times out.
 */
package com.dalvafen.device.task.http;

import android.content.Context;

import com.dalvafen.device.cache.DeviceCache;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.IPSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.controller.DeviceController;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.user.PrivateStoreInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.UUID;

/**
 * The cloud steps of adding a device: private store read and write, removing a shared copy, adding,
 * changing, the P2P id bond and waiting for the device to report in. Params: the access token (where
 * the step needs one) and the DeviceSetupInfo. A server error ends the step with its reply (BaseInfo),
 * a failed request counts as a timeout with the IOException. In local mode the account's list and
 * private store are the phone's own (DeviceCache).
 */
public class TaskServer extends BaseTask {

    private static final Gson GSON = new Gson();
    /**
     * Delay in milliseconds between online checks.
     */
    private static final int POLL_MS = 1500;

    protected String mToken;
    protected DeviceSetupInfo mSetupInfo;
    /**
     * Used only by ipDevicesWith: in edit mode the entry with the info's device id is updated in
     * place.
     */
    private boolean mEditMode;

    public TaskServer(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected boolean onTaskInit(Object... params) {
        mToken = null;
        mSetupInfo = null;
        mEditMode = false;
        for (Object param : params == null ? new Object[0] : params) {
            if (param instanceof String) {
                mToken = (String) param;
            } else if (param instanceof DeviceSetupInfo) {
                mSetupInfo = (DeviceSetupInfo) param;
            } else if (param instanceof Boolean) {
                mEditMode = (Boolean) param;
            }
        }
        // Only GET_DEVICE_LIST may run without an info; the other steps here read it.
        return mSetupInfo != null || getTag() == DeviceSetupTag.GET_DEVICE_LIST;
    }

    @Override
    protected void onTaskStart() {
        DeviceController controller = OpenAPIManager.getInstance().getDeviceController();
        // Captured as a final local for the callbacks, which complete with this object even if
        // onTaskInit runs again.
        final DeviceSetupInfo info = mSetupInfo;
        switch (getTag()) {
            case GET_PRIVATE_INFO:
                if (isLocal()) {
                    // A missing local store reads as "{}", which gives an empty PrivateStoreInfo.
                    info.setPrivateInfo(GSON.fromJson(DeviceCache.getString(mContext, DeviceCache.KEY_LOCAL_PRIVATE, "{}"),
                            PrivateStoreInfo.class));
                    completeLater(info);
                    return;
                }
                controller.getPrivateInfo(mToken, PrivateStoreInfo.class, new Reply<PrivateStoreInfo>() {
                    @Override
                    void onSuccess(PrivateStoreInfo result) {
                        info.setPrivateInfo(result);
                        requestComplete(info, true);
                    }
                });
                break;
            case SET_PRIVATE_INFO:
                // This step needs the info to be an IPSetupInfo. The list is built before the mode
                // check, so both modes store the same array.
                JsonArray ipDevices = ipDevicesWith((IPSetupInfo) info);
                if (isLocal()) {
                    JsonObject store = new JsonObject();
                    store.add("ip_devices", ipDevices);
                    // Local mode stores an object holding only ip_devices, replacing whatever was
                    // stored before.
                    DeviceCache.putString(mContext, DeviceCache.KEY_LOCAL_PRIVATE, store.toString());
                    completeLater(info);
                    return;
                }
                controller.setPrivateInfo(mToken, ipDevices, BaseInfo.class, completing(info));
                break;
            case REMOVE_SHARE_DEVICE:
                // This step has no local branch; it always calls the cloud and completes with
                // null.
                controller.removeShareDevice(mToken, info.getEseeId(), BaseInfo.class, completing(null));
                break;
            case ADD_TO_SERVER:
                if (isLocal()) {
                    // Local add and modify complete with null, as their cloud forms do.
                    saveLocal(info, true);
                    completeLater(null);
                    return;
                }
                DeviceInfo device = new DeviceInfo();
                device.setEseeid(info.getEseeId());
                device.setNickname(info.getDeviceNick());
                device.setDevice_user(info.getDeviceUser());
                device.setDevice_password(info.getDevicePassword());
                device.setChannel_count(info.getChannelCount());
                device.setDevicetype(info.getDeviceType());
                controller.addDevice(mToken, device, DeviceInfo.class, completing(null));
                break;
            case MODIFY_ON_SERVER:
                if (isLocal()) {
                    saveLocal(info, false);
                    completeLater(null);
                    return;
                }
                // getlDeviceId is the server's numeric id, which names the record to change.
                controller.modifyDevice(mToken, info.getlDeviceId(), info.getDeviceNick(), info.getDeviceUser(),
                        info.getDevicePassword(), DeviceInfo.class, completing(null));
                break;
            case GET_TUTK_BOND:
                controller.getTutkBond(info.getEseeId(), CloudReply.class, new Reply<CloudReply>() {
                    @Override
                    void onSuccess(CloudReply result) {
                        info.setTutkIdBond(result.tutkid);
                        requestComplete(info, true);
                    }
                });
                break;
            case SEARCH_DEVICE_ON_SERVER:
                controller.getDeviceOnline(info.getEseeId(), CloudReply.class, new Reply<CloudReply>() {
                    @Override
                    void onSuccess(CloudReply result) {
                        // Any value other than 1 means not online yet; the check repeats after
                        // POLL_MS until the timeout ends the step.
                        if (result.online == 1) {
                            requestComplete(info, true);
                        } else {
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onTaskStart();
                                }
                            }, POLL_MS);
                        }
                    }
                });
                break;
            default:
                // A tag this class does not handle ends with an error and no payload.
                requestError(null);
                break;
        }
    }

    protected boolean isLocal() {
        return DeviceSetupInfo.isLocalAPI();
    }

    /** The phone's own device list (local mode). */
    protected DeviceListInfo localList() {
        JsonArray list = DeviceCache.getLocalDevices(mContext);
        // Wraps the cached array as {count, list} so it parses into the same DeviceListInfo shape
        // the cloud returns.
        JsonObject reply = new JsonObject();
        reply.addProperty("count", list.size());
        reply.add("list", list);
        return GSON.fromJson(reply, DeviceListInfo.class);
    }

    protected void completeLater(final Object result) {
        // Posting delivers the result after onTaskStart has returned, as the cloud callbacks do.
        post(new Runnable() {
            @Override
            public void run() {
                requestComplete(result, true);
            }
        });
    }

    /** Adds the device to the phone's own list, or changes the one with its server id. */
    private void saveLocal(DeviceSetupInfo info, boolean add) {
        JsonArray list = DeviceCache.getLocalDevices(mContext);
        JsonObject device = null;
        long maxId = 0;
        // One pass finds the highest device_id and, when modifying, the entry with the info's
        // server id.
        for (JsonElement each : list) {
            long id = each.getAsJsonObject().get("device_id").getAsLong();
            maxId = Math.max(maxId, id);
            if (!add && id == info.getlDeviceId()) {
                device = each.getAsJsonObject();
            }
        }
        // Adding, or modifying an id that is not cached, appends a new entry one above the highest
        // id, e.g. ids 3 and 7 give 8; an empty list starts at 1.
        if (device == null) {
            device = new JsonObject();
            device.addProperty("device_id", maxId + 1);
            device.addProperty("share_id", "0");
            list.add(device);
        }
        device.addProperty("eseeid", info.getEseeId());
        device.addProperty("nickname", info.getDeviceNick());
        // A null user or password keeps the stored value; the other fields are always overwritten.
        if (info.getDeviceUser() != null) {
            device.addProperty("device_user", info.getDeviceUser());
        }
        if (info.getDevicePassword() != null) {
            device.addProperty("device_password", info.getDevicePassword());
        }
        device.addProperty("channel_count", info.getChannelCount());
        device.addProperty("devicetype", info.getDeviceType());
        // The whole list is written back under KEY_LOCAL_DEVICES.
        DeviceCache.putString(mContext, DeviceCache.KEY_LOCAL_DEVICES, list.toString());
    }

    /**
     * The private store's IP devices with this one added, or put in place of the one with its id in
     * edit mode (where a null user or password keeps the stored one).
     */
    private JsonArray ipDevicesWith(IPSetupInfo info) {
        PrivateStoreInfo store = info.getPrivateInfo();
        // Converting the stored list into a JSON tree gives an array that can be edited without
        // touching the store object.
        JsonArray list = store == null || store.getIp_devices() == null ? new JsonArray()
                : GSON.toJsonTree(store.getIp_devices()).getAsJsonArray();
        JsonObject device = null;
        for (JsonElement each : list) {
            JsonObject old = each.getAsJsonObject();
            // Outside edit mode nothing matches, so a new entry is always added; when several
            // entries match, the last one wins.
            if (mEditMode && old.has("device_id") && old.get("device_id").getAsString().equals(info.getDeviceId())) {
                device = old;
            }
        }
        if (device == null) {
            device = new JsonObject();
            // A new entry keeps the edited device's id in edit mode, and otherwise gets a random
            // UUID.
            device.addProperty("device_id", mEditMode && info.getDeviceId() != null ? info.getDeviceId()
                    : UUID.randomUUID().toString());
            list.add(device);
        }
        // The IP address is stored in the eseeid field, which TaskCheck also compares with the
        // address.
        device.addProperty("eseeid", info.getIpAddr());
        device.addProperty("port", info.getPort());
        device.addProperty("nickname", info.getDeviceNick());
        if (info.getDeviceUser() != null) {
            device.addProperty("user", info.getDeviceUser());
        }
        if (info.getDevicePassword() != null) {
            device.addProperty("pwd", info.getDevicePassword());
        }
        device.addProperty("channel_count", info.getChannelCount());
        device.addProperty("devicetype", info.getDeviceType());
        return list;
    }

    /**
     * For steps whose reply body is not needed: the completion result is fixed when the callback
     * is made.
     */
    private <T> Reply<T> completing(final Object result) {
        return new Reply<T>() {
            @Override
            void onSuccess(T reply) {
                requestComplete(result, true);
            }
        };
    }

    /** Fields of the cloud's small replies. */
    static class CloudReply extends BaseInfo {
        /**
         * Gson fills these from the reply: tutkid for GET_TUTK_BOND, online for
         * SEARCH_DEVICE_ON_SERVER.
         */
        String tutkid;
        int online;
    }

    /**
     * Maps a cloud result onto the step: 1 to onSuccess, 0 to an error with the reply, -1 to a timeout
     * with the exception. Ignored once the step has ended.
     */
    abstract class Reply<T> implements JAResultListener<Integer, T> {
        @Override
        public void onResultBack(Integer code, T result, IOException e) {
            if (!mIsRunning) {
                return;
            }
            // Any code other than 1 or 0 is treated as a timeout.
            if (code == 1) {
                onSuccess(result);
            } else if (code == 0) {
                requestError(result);
            } else {
                requestTimeout(e, true);
            }
        }

        abstract void onSuccess(T result);
    }
}
