/*
 * Builds a JSON request on the main thread, sends it on a background thread through DeviceLink to
 * the hotspot gateway or through the shared Bluetooth link, and posts the reply back to onAnswer.
 * A missing reply schedules onTaskStart again after 500 ms, so the loop ends only on an answer, a
 * stop or the step's timeout. The reply is parsed as a JSON object: the info step reads the
 * channel count, the Wi-Fi steps need result ok.
 */
package com.dalvafen.device.task.dev;

import android.content.Context;
import android.util.Log;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.bluetooth.TaskConnectBluetooth;
import com.dalvafen.http.api.OpenAPIManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

/**
 * Talks to the device being set up, on its hotspot (or over the Bluetooth link for
 * SEND_WIFI_INFO_TO_DEVICE_BY_BT). SEARCH_DEVICE_1 asks what the device is (params: the DeviceSetupInfo,
 * which gets its channel count); SEND_WIFI_INFO_TO_DEVICE hands it the user's Wi-Fi, the access token and
 * the cloud address (params: the token and the info). The request is repeated until the device answers.
 */
public class TaskApDevice extends BaseTask {

    private static final String TAG = "TaskApDevice";
    /**
     * One hotspot try waits this long; with the 500 ms pause a round takes up to 2500 ms, so the
     * default 8000 ms timeout allows about three rounds.
     */
    private static final int ANSWER_MS = 2000;

    private String mToken;
    private DeviceSetupInfo mSetupInfo;

    public TaskApDevice(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected boolean onTaskInit(Object... params) {
        // Reset on each exec so values of an earlier run do not carry over; without a String param
        // the token is sent empty.
        mToken = "";
        mSetupInfo = null;
        // Params may come in any order; the last String and the last DeviceSetupInfo win.
        for (Object param : params == null ? new Object[0] : params) {
            if (param instanceof String) {
                mToken = (String) param;
            } else if (param instanceof DeviceSetupInfo) {
                mSetupInfo = (DeviceSetupInfo) param;
            }
        }
        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {
        final JsonObject request = new JsonObject();
        request.addProperty("id", mSetupInfo.getEseeId());
        if (getTag() == DeviceSetupTag.SEARCH_DEVICE_1) {
            request.addProperty("cmd", "info");
        } else {
            request.addProperty("cmd", "wifi");
            request.addProperty("ssid", mSetupInfo.getUserWifi().getSSID());
            request.addProperty("password", mSetupInfo.getUserWifi().getPassword());
            request.addProperty("token", mToken);
            request.addProperty("server", OpenAPIManager.getInstance().getServerUrl());
        }
        final boolean byBluetooth = getTag() == DeviceSetupTag.SEND_WIFI_INFO_TO_DEVICE_BY_BT;
        runInBackground(new Runnable() {
            @Override
            public void run() {
                String answer = null;
                try {
                    // The Bluetooth path has no ANSWER_MS limit and blocks until the device sends
                    // a line.
                    answer = byBluetooth ? TaskConnectBluetooth.request(request.toString())
                            : DeviceLink.request(DeviceLink.hotspot(mContext), request.toString(), ANSWER_MS);
                } catch (IOException e) {
                    Log.d(TAG, getTag() + ": " + e);
                }
                final String reply = answer;
                post(new Runnable() {
                    @Override
                    public void run() {
                        onAnswer(reply);
                    }
                });
            }
        });
    }

    private void onAnswer(String reply) {
        if (reply == null) {
            // Retried through postDelayed, so the retry is dropped if the step stopped or
            // restarted during the pause.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    onTaskStart();
                }
            }, 500);
            return;
        }
        JsonObject answer = JsonParser.parseString(reply).getAsJsonObject();
        if (getTag() == DeviceSetupTag.SEARCH_DEVICE_1) {
            if (answer.has("channelCount")) {
                mSetupInfo.setChannelCount(answer.get("channelCount").getAsInt());
            }
            requestComplete(mSetupInfo, true);
        } else if (answer.has("result") && "ok".equals(answer.get("result").getAsString())) {
            requestComplete(mSetupInfo, true);
        } else {
            requestError(reply);
        }
    }
}
