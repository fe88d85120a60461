/*
 * Runs one remote-configuration step for a device reached through the camera SDK, chosen by the
 * task's tag. The detail step is worked out on the phone and completes at once. The get and set
 * steps build a JSON request with the device credentials, send it with JAConnector.sendDeviceData,
 * and then wait for the answer to arrive as a broadcast. The receiver stays registered from
 * construction until release. onTaskInit must set mSetupInfo before either onTaskStart or the
 * receiver can use it.
 */
package com.dalvafen.device.task.dev;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.app.jagles.connect.JAConnector;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.VConInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.TimeZone;

/**
 * Settings of the pre-connected device through the camera SDK (params: the DeviceSetupInfo).
 * GET_DEVICE_SETUP_INFO reads its configuration into the info (VConInfo); SET_TIMEZONE_FOR_DEVICE
 * gives it the phone's time zone; GENERATE_DEVICE_DETAIL_INFO writes the info's detail from what was
 * read. A device that refuses ends the step with its reply.
 */
public class TaskRemote extends BaseTask {

    private DeviceSetupInfo mSetupInfo;

    /**
     * Hears every remote-data broadcast but handles a reply only while the step runs and only for
     * the device whose connect id matches, so late replies and other devices' replies are dropped.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String device = intent.getStringExtra("ja_key_remote_device");
            String reply = intent.getStringExtra("ja_key_remote_message");
            if (mIsRunning && mSetupInfo != null && reply != null && device != null
                    && device.equals(mSetupInfo.getConnectId())) {
                onReply(reply);
            }
        }
    };

    public TaskRemote(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
        IntentFilter filter = new IntentFilter("ja_result_remote_data");
        // The export flag exists from API 33 on; older versions use the two-argument registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mReceiver, filter);
        }
    }

    @Override
    public void release() {
        super.release();
        // Undoes the constructor's registration; after release the task gets no more replies.
        mContext.unregisterReceiver(mReceiver);
    }

    @Override
    protected boolean onTaskInit(Object... params) {
        // Only the first param is read; anything other than a DeviceSetupInfo fails init.
        mSetupInfo = params != null && params.length > 0 && params[0] instanceof DeviceSetupInfo
                ? (DeviceSetupInfo) params[0] : null;
        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {
        // The detail step needs no device round trip. It joins the channel count, the phone's time
        // zone id and the config read by an earlier GET_DEVICE_SETUP_INFO, e.g.
        // "channels=4;timezone=Europe/Berlin;config=...". When no config has been read, the config
        // part stays empty.
        if (getTag() == DeviceSetupTag.GENERATE_DEVICE_DETAIL_INFO) {
            VConInfo config = mSetupInfo.getVconInfo();
            mSetupInfo.setDetail("channels=" + mSetupInfo.getChannelCount() + ";timezone="
                    + TimeZone.getDefault().getID() + ";config=" + (config == null ? "" : config.getConfig()));
            requestComplete(mSetupInfo, true);
            return;
        }
        JsonObject ipCam = new JsonObject();
        // Only the time-zone step fills IPCam; the get step sends it as an empty object.
        if (getTag() == DeviceSetupTag.SET_TIMEZONE_FOR_DEVICE) {
            JsonObject zone = new JsonObject();
            zone.addProperty("TimeZone", TimeZone.getDefault().getID());
            ipCam.add("SystemInfo", zone);
        }
        JsonObject authorization = new JsonObject();
        authorization.addProperty("Verify", "");
        authorization.addProperty("Username", mSetupInfo.getDeviceUser());
        authorization.addProperty("Password", mSetupInfo.getDevicePassword());
        JsonObject request = new JsonObject();
        request.addProperty("Version", "1.0.0");
        // Every tag other than GET_DEVICE_SETUP_INFO sends "set", SET_TIMEZONE_FOR_DEVICE
        // included.
        request.addProperty("Method", getTag() == DeviceSetupTag.GET_DEVICE_SETUP_INFO ? "get" : "set");
        request.add("IPCam", ipCam);
        request.add("Authorization", authorization);
        // A false return means the request never went out, so no reply will come and the step
        // errors at once with no payload; otherwise the answer arrives through mReceiver.
        if (!JAConnector.sendDeviceData(mSetupInfo.getConnectId(), 0, request.toString())) {
            requestError(null);
        }
    }

    private void onReply(String reply) {
        JsonObject answer = JsonParser.parseString(reply).getAsJsonObject();
        // Any "Result" other than "success", or none at all, ends the step with the raw reply as
        // its error.
        if (!answer.has("Result") || !"success".equals(answer.get("Result").getAsString())) {
            requestError(reply);
            return;
        }
        // Only the get step keeps the answer. Its IPCam part, as JSON text or "{}" when absent,
        // becomes the VConInfo that the detail step later reads.
        if (getTag() == DeviceSetupTag.GET_DEVICE_SETUP_INFO) {
            mSetupInfo.setVconInfo(new VConInfo(answer.has("IPCam") ? answer.get("IPCam").toString() : "{}"));
        }
        requestComplete(mSetupInfo, true);
    }
}
