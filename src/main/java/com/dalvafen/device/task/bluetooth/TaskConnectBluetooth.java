/*
 * Keeps one Bluetooth RFCOMM socket in static fields, shared by every instance and reached by
 * other steps through the static request method. onTaskStart connects, or reuses a link to the
 * same address, and sends an info request on a background thread, then posts the answer to the
 * main thread, where the channel count is read into the setup info. connect, request and close are
 * synchronized on the class, so requests from different steps run one at a time and each answer
 * line pairs with its question.
 */
package com.dalvafen.device.task.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.util.Log;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Opens the Bluetooth link (serial port profile, one JSON line per request and answer) to the device at
 * the info's device address and asks it what it is (params: the DeviceSetupInfo, which gets its channel
 * count). The link stays open for the later Bluetooth steps until release.
 */
public class TaskConnectBluetooth extends BaseTask {

    private static final String TAG = "TaskConnectBluetooth";
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Static, so TaskGetNearAPByBT and TaskApDevice reach this link through request; it is closed
     * only by release or by connecting to another address.
     */
    private static BluetoothSocket sSocket;
    private static String sAddress;
    private static BufferedReader sReader;
    private static OutputStream sOut;

    private DeviceSetupInfo mSetupInfo;

    public TaskConnectBluetooth(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected boolean onTaskInit(Object... params) {
        // Only the first param is looked at; anything else there makes the step refuse to start.
        mSetupInfo = params != null && params.length > 0 && params[0] instanceof DeviceSetupInfo
                ? (DeviceSetupInfo) params[0] : null;
        return mSetupInfo != null && mSetupInfo.getDeviceAddress() != null;
    }

    @Override
    protected void onTaskStart() {
        final String address = mSetupInfo.getDeviceAddress();
        final String question = "{\"cmd\":\"info\",\"id\":\"" + mSetupInfo.getEseeId() + "\"}";
        runInBackground(new Runnable() {
            @Override
            public void run() {
                // Any failure, including Bluetooth being off or the device closing the stream,
                // leaves answer null and ends the step with an error.
                String answer = null;
                try {
                    connect(address);
                    answer = request(question);
                } catch (IOException | RuntimeException e) {
                    Log.d(TAG, "connect " + address + ": " + e);
                }
                final String reply = answer;
                // Handed back through post, so the answer is dropped if the step was stopped or
                // restarted while the blocking calls ran.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (reply == null) {
                            requestError(null);
                            return;
                        }
                        JsonObject info = JsonParser.parseString(reply).getAsJsonObject();
                        // channelCount is optional; without it the info keeps its earlier value
                        // and the step still completes.
                        if (info.has("channelCount")) {
                            mSetupInfo.setChannelCount(info.get("channelCount").getAsInt());
                        }
                        requestComplete(mSetupInfo, true);
                    }
                });
            }
        });
    }

    @Override
    public void release() {
        // Closes the shared link after the task stops, which also cuts it for the other Bluetooth
        // steps.
        super.release();
        close();
    }

    private static synchronized void connect(String address) throws IOException {
        // An open link to the same address is reused, so running this step again does not
        // reconnect.
        if (sSocket != null && address.equals(sAddress)) {
            return;
        }
        close();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            throw new IOException("Bluetooth is off");
        }
        // An ongoing discovery scan slows a connection, so it is cancelled first.
        adapter.cancelDiscovery();
        BluetoothSocket socket = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(SERIAL_PORT);
        // Blocks until connected or throws; the fields are set only after success, so a failed
        // attempt leaves no link.
        socket.connect();
        sSocket = socket;
        sAddress = address;
        sReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        sOut = socket.getOutputStream();
    }

    /** Sends one JSON line over the open link and waits for the answer line. Blocking. */
    public static synchronized String request(String json) throws IOException {
        if (sSocket == null) {
            throw new IOException("no Bluetooth link");
        }
        sOut.write((json + "\n").getBytes(StandardCharsets.UTF_8));
        sOut.flush();
        // Blocks until a full line arrives; null when the device closes the stream.
        return sReader.readLine();
    }

    private static synchronized void close() {
        if (sSocket != null) {
            try {
                sSocket.close();
            } catch (IOException ignored) {
            }
        }
        // Cleared even when closing threw, so the next connect builds a new socket.
        sSocket = null;
        sAddress = null;
    }
}
