/*
 * Reads the device list. In local mode it builds the list from the phone's cache and completes
 * through a post. Otherwise it asks the cloud with the token and completes with the reply, while
 * errors and timeouts go through TaskServer's Reply mapping.
 */
package com.dalvafen.device.task.http;

import android.content.Context;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.device.DeviceListInfo;

/**
 * Fetches the account's device list (own and shared, with credentials); in local mode the phone's own
 * list. Params: the access token (further params are accepted and ignored). Completes with DeviceListInfo.
 */
public class TaskRequestDeviceList extends TaskServer {

    public TaskRequestDeviceList(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected void onTaskStart() {
        if (isLocal()) {
            // Completion is posted rather than immediate, so the result is delivered after
            // onTaskStart has returned.
            completeLater(localList());
            return;
        }
        OpenAPIManager.getInstance().getDeviceController().getDeviceList(mToken, "", 1, true, false,
                DeviceListInfo.class, new Reply<DeviceListInfo>() {
                    @Override
                    void onSuccess(DeviceListInfo result) {
                        requestComplete(result, true);
                    }
                });
    }
}
