/*
 * Sends one aps request through TaskConnectBluetooth.request on a background thread, turns the
 * answer line into BluetoothResponseInfo with Gson, and posts success or error back to the main
 * thread; it relies on the link TaskConnectBluetooth opened.
 */
package com.dalvafen.device.task.bluetooth;

import android.content.Context;
import android.util.Log;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.BluetoothResponseInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.google.gson.Gson;

import java.io.IOException;

/**
 * Asks the device, over the open Bluetooth link, for the Wi-Fi networks it sees; completes with its
 * BluetoothResponseInfo (params: none).
 */
public class TaskGetNearAPByBT extends BaseTask {

    public TaskGetNearAPByBT(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected void onTaskStart() {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                String answer = null;
                try {
                    // An IOException, including the one thrown when no link is open, leaves answer
                    // null.
                    answer = TaskConnectBluetooth.request("{\"cmd\":\"aps\"}");
                } catch (IOException e) {
                    Log.d("TaskGetNearAPByBT", "request: " + e);
                }
                // Parsed on the background thread; a null line, as when the device closes the
                // stream, becomes an error on the main thread.
                final BluetoothResponseInfo info = answer == null ? null : new Gson().fromJson(answer, BluetoothResponseInfo.class);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (info == null) {
                            requestError(null);
                        } else {
                            requestComplete(info, true);
                        }
                    }
                });
            }
        });
    }
}
