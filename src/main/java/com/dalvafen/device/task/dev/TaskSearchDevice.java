/*
 * Polls the LAN in rounds. Each round sends a search command through DeviceLink on a background
 * thread, collects answers for WINDOW_MS and hands them back with post. onAnswers either completes
 * with the target info or reports newly seen devices. Unless the step has ended, it schedules the
 * next round a second later, so searching goes on until the task is stopped or times out. mFound
 * carries over between rounds so each id is reported once per run; onTaskInit clears it.
 */
package com.dalvafen.device.task.dev;

import android.content.Context;
import android.util.Log;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.MultiCastResponseInfo;
import com.dalvafen.device.pojo.NVRResponseInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Searches the LAN for devices, again and again until it is stopped. With a DeviceSetupInfo as param
 * it looks for that device and completes with the info once it answers (GET_DEVICE_INFO also takes its
 * channel count). With a Boolean (whether NVRs count as such) it reports every device found once, not
 * finished: an NVRResponseInfo for an NVR when asked, a MultiCastResponseInfo otherwise.
 */
public class TaskSearchDevice extends BaseTask {

    private static final String TAG = "TaskSearchDevice";
    private static final Gson GSON = new Gson();
    /**
     * How long, in milliseconds, each round listens for answers.
     */
    private static final int WINDOW_MS = 500;

    private DeviceSetupInfo mSetupInfo;
    private boolean mWithNVR;
    private final Set<String> mFound = new HashSet<>();

    public TaskSearchDevice(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected boolean onTaskInit(Object... params) {
        Object param = params != null && params.length > 0 ? params[0] : null;
        mSetupInfo = param instanceof DeviceSetupInfo ? (DeviceSetupInfo) param : null;
        // Only Boolean.TRUE turns on NVR reporting; a false Boolean still selects list mode, since
        // init accepts any Boolean.
        mWithNVR = Boolean.TRUE.equals(param);
        mFound.clear();
        return mSetupInfo != null || param instanceof Boolean;
    }

    @Override
    protected void onTaskStart() {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                // Starts empty so that an IOException still gives a round with no answers and the
                // polling goes on.
                List<String> answers = new ArrayList<>();
                try {
                    answers = DeviceLink.search(DeviceLink.lan(), "{\"cmd\":\"search\"}", WINDOW_MS);
                } catch (IOException e) {
                    Log.d(TAG, "search: " + e);
                }
                final List<String> replies = answers;
                post(new Runnable() {
                    @Override
                    public void run() {
                        onAnswers(replies);
                    }
                });
            }
        });
    }

    @Override
    protected void onTaskTimeout() {
        // A timeout passes the target info, or null in list mode, and ends the step.
        requestTimeout(mSetupInfo, true);
    }

    private void onAnswers(List<String> replies) {
        for (String reply : replies) {
            JsonObject answer = JsonParser.parseString(reply).getAsJsonObject();
            // The id is read from deviceID when the answer has it, else from eseeId.
            String id = answer.has("deviceID") ? answer.get("deviceID").getAsString() : answer.get("eseeId").getAsString();
            if (mSetupInfo != null) {
                if (id.equals(mSetupInfo.getEseeId())) {
                    // Only GET_DEVICE_INFO copies the channel count, and only when the answer
                    // carries one; other tags complete on the id match alone.
                    if (getTag() == DeviceSetupTag.GET_DEVICE_INFO && answer.has("channelCount")) {
                        mSetupInfo.setChannelCount(answer.get("channelCount").getAsInt());
                    }
                    requestComplete(mSetupInfo, true);
                    return;
                }
            } else if (mFound.add(id)) {
                MultiCastResponseInfo device = GSON.fromJson(answer, MultiCastResponseInfo.class);
                // The device type is read from the MultiCastResponseInfo mapping. Only when NVRs
                // were asked for and the type is NVR is the same answer mapped again as
                // NVRResponseInfo.
                boolean nvr = device.getDevinfo() != null && "NVR".equals(device.getDevinfo().getDeviceType());
                // false keeps the step open, so each device arrives as a partial result.
                requestComplete(mWithNVR && nvr ? GSON.fromJson(answer, NVRResponseInfo.class) : device, false);
                // A listener may stop the task in reaction to a result; then the remaining answers
                // and the next round are dropped.
                if (!mIsRunning) {
                    return;
                }
            }
        }
        // Reached when the target was not among the answers, or in list mode after every answer
        // was handled; the next round starts a second later.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                onTaskStart();
            }
        }, 1000);
    }
}
