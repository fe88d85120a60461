// Stands in for the camera SDK's connector (com.app.jagles, a native SDK not served here): start-up, connections, settings, media.
package com.app.jagles.connect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.app.jagles.pojo.RecordInfo;
import com.app.jagles.sim.SimDevices;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's entry point: keeps the application context, makes the crash-log folder,
 * and reaches the stand-in devices of SimDevices. Connection states and remote-settings replies come as
 * in-app broadcasts on the main thread; snapshots, recordings and downloads are written at once.
 */
public class JAConnector {

    public static final String ACTION_CONNECT = "ja_result_connect";
    public static final String KEY_CONNECT_STATE = "ja_key_connect_state";
    /** The connect key the state is for. */
    public static final String KEY_CONNECT_MESSAGE = "ja_key_connect_message";
    public static final String ACTION_REMOTE_DATA = "ja_result_remote_data";
    /** The id of the device that answered. */
    public static final String KEY_REMOTE_DEVICE = "ja_key_remote_device";
    /** The reply JSON. */
    public static final String KEY_REMOTE_MESSAGE = "ja_key_remote_message";
    public static final int STATE_CONNECTING = 0;
    public static final int STATE_FAILED = 2;
    public static final int STATE_CONNECTED = 6;
    public static final int STATE_CLOSED = 9;
    public static final int STATE_AUTH_FAILED = 10;
    public static final int STATE_TIMEOUT = 11;

    /** ptzControl actions; the preset ones take the preset number as their value. */
    public static final int PTZ_STOP = 0;
    public static final int PTZ_UP = 1;
    public static final int PTZ_DOWN = 2;
    public static final int PTZ_LEFT = 3;
    public static final int PTZ_RIGHT = 4;
    public static final int PTZ_ZOOM_IN = 5;
    public static final int PTZ_ZOOM_OUT = 6;
    public static final int PTZ_FOCUS_FAR = 7;
    public static final int PTZ_FOCUS_NEAR = 8;
    public static final int PTZ_IRIS_OPEN = 9;
    public static final int PTZ_IRIS_CLOSE = 10;
    public static final int PTZ_CRUISE = 11;
    public static final int PTZ_PRESET_SET = 12;
    public static final int PTZ_PRESET_CALL = 13;
    public static final int PTZ_PRESET_CLEAR = 14;

    private static final String TAG = "JAConnector";
    private static final long ANSWER_MS = 200;
    private static final long TIMEOUT_MS = 3000;
    private static Context sContext;
    private static Handler sHandler;
    /** Open connections by connect key. */
    private static final Map<String, SimDevices.Device> sConnected = new ConcurrentHashMap<>();
    /** The token of each connect still waiting for its answer, by connect key. */
    private static final Map<String, Object> sPending = new ConcurrentHashMap<>();
    /** Running recordings by "connectKey#channel". */
    private static final Map<String, Recording> sRecordings = new ConcurrentHashMap<>();

    private static class Recording {
        final String path;
        final long startedAt = SystemClock.uptimeMillis();
        final long startSec = System.currentTimeMillis() / 1000;

        Recording(String path) {
            this.path = path;
        }
    }

    /** Safe to call again; the application context is kept. */
    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    /** Turns on uploading of the SDK's logs; there is nowhere to upload them here. */
    public static void enableUpLogLog() {
    }

    /** Makes the folder native crash logs go to; there are no native crashes here. */
    public static void initJNICrash(String dir, String version) {
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            Log.w(TAG, "initJNICrash: cannot make " + dir);
        }
    }

    /**
     * Connects to a device ("user:password" as the login). Broadcasts STATE_CONNECTING, then after
     * a short wait STATE_CONNECTED, STATE_AUTH_FAILED (wrong login) or STATE_FAILED (no such device);
     * a device that does not answer gives STATE_TIMEOUT after 3 s. Channel and type are not told apart:
     * the connection is to the whole device.
     */
    public static void connectDevice(final String connectKey, String deviceId, String userPassword, int channel, int type) {
        cancelPending(connectKey);
        sConnected.remove(connectKey);
        final Object token = new Object();
        sPending.put(connectKey, token);
        SimDevices.Device found = SimDevices.find(deviceId);
        final SimDevices.Device device = found != null ? found : SimDevices.find(connectKey);
        String[] login = (userPassword == null ? "" : userPassword).split(":", 2);
        final int state;
        if (device == null) {
            state = STATE_FAILED;
        } else if (!device.isAnswering()) {
            state = STATE_TIMEOUT;
        } else if (login.length < 2 || !device.checkLogin(login[0], login[1])) {
            state = STATE_AUTH_FAILED;
        } else {
            state = STATE_CONNECTED;
        }
        postState(connectKey, STATE_CONNECTING, token, 0);
        handler().postAtTime(new Runnable() {
            @Override
            public void run() {
                sPending.remove(connectKey);
                if (state == STATE_CONNECTED) {
                    sConnected.put(connectKey, device);
                }
                broadcastState(connectKey, state);
            }
        }, token, SystemClock.uptimeMillis() + (state == STATE_TIMEOUT ? TIMEOUT_MS : ANSWER_MS));
    }

    /** Closes the connection (or the connect under way) and broadcasts STATE_CLOSED; running recordings are saved. */
    public static void disconnectDevice(String connectKey, int channel) {
        boolean open = cancelPending(connectKey) | sConnected.remove(connectKey) != null;
        for (String key : new ArrayList<>(sRecordings.keySet())) {
            if (key.startsWith(connectKey + "#")) {
                finishRecording(key, SimDevices.find(connectKey));
            }
        }
        if (open) {
            postState(connectKey, STATE_CLOSED, new Object(), 0);
        }
    }

    public static boolean isConnected(String connectKey) {
        return sConnected.containsKey(connectKey);
    }

    /**
     * Sends a remote-settings request (JSON with "Method" and "Authorization", which logs in by
     * itself). The device's reply comes as ACTION_REMOTE_DATA; a device that does not answer sends
     * none. Returns false when no such device is known.
     */
    public static boolean sendDeviceData(String connectKey, final int channel, final String json) {
        final SimDevices.Device device = SimDevices.find(connectKey);
        if (device == null) {
            return false;
        }
        handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (device.isAnswering()) {
                    Intent intent = new Intent(ACTION_REMOTE_DATA);
                    intent.putExtra(KEY_REMOTE_DEVICE, device.getId());
                    intent.putExtra(KEY_REMOTE_MESSAGE, device.handleRemote(json, channel));
                    broadcast(intent);
                }
            }
        }, ANSWER_MS);
        return true;
    }

    /** Opens two-way audio with a channel; needs an open connection. */
    public static boolean startTalk(String connectKey, int channel) {
        SimDevices.Device device = sConnected.get(connectKey);
        if (device == null || channel < 0 || channel >= Math.max(device.getChannelCount(), 1)) {
            return false;
        }
        device.setTalkChannel(channel);
        return true;
    }

    public static void stopTalk(String connectKey, int channel) {
        SimDevices.Device device = SimDevices.find(connectKey);
        if (device != null && device.getTalkChannel() == channel) {
            device.setTalkChannel(-1);
        }
    }

    /** Sends a PTZ command (PTZ_*) to a channel; needs an open connection. */
    public static boolean ptzControl(String connectKey, int channel, int action, int value) {
        SimDevices.Device device = sConnected.get(connectKey);
        if (device == null) {
            return false;
        }
        device.ptz(channel, action, value);
        return true;
    }

    /** Saves a JPEG of the channel's current picture to path; needs an open connection. */
    public static boolean snapshot(String connectKey, int channel, String path) {
        SimDevices.Device device = sConnected.get(connectKey);
        if (device == null || channel < 0 || channel >= Math.max(device.getChannelCount(), 1)) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 60 + channel * 20 % 160, 90));
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(28);
        canvas.drawText(device.getId() + "  CH" + (channel + 1), 24, 48, paint);
        canvas.drawText(new Date().toString(), 24, 90, paint);
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.w(TAG, "snapshot " + path + ": " + e);
            return false;
        } finally {
            bitmap.recycle();
        }
    }

    /** Starts recording a channel to path; needs an open connection and no recording of that channel. */
    public static boolean startRecord(String connectKey, int channel, String path) {
        SimDevices.Device device = sConnected.get(connectKey);
        String key = connectKey + "#" + channel;
        if (device == null || sRecordings.containsKey(key)) {
            return false;
        }
        sRecordings.put(key, new Recording(path));
        return true;
    }

    /** Stops a channel's recording and writes its file (as long as it ran); returns the path, or null. */
    public static String stopRecord(String connectKey, int channel) {
        return finishRecording(connectKey + "#" + channel, SimDevices.find(connectKey));
    }

    private static String finishRecording(String key, SimDevices.Device device) {
        Recording recording = sRecordings.remove(key);
        if (recording == null || device == null) {
            return null;
        }
        int channel = Integer.parseInt(key.substring(key.lastIndexOf('#') + 1));
        long durationMs = SystemClock.uptimeMillis() - recording.startedAt;
        return SimDevices.writeRecording(new File(recording.path), device.getId(), channel,
                recording.startSec, durationMs) ? recording.path : null;
    }

    /**
     * The recordings the device holds on a channel between two times (epoch seconds), oldest first;
     * null when there is no open connection or the device does not answer.
     */
    public static List<RecordInfo> searchRecord(String connectKey, int channel, long startSec, long endSec) {
        SimDevices.Device device = sConnected.get(connectKey);
        if (device == null || !device.isAnswering()) {
            return null;
        }
        return device.findRecordings(channel, startSec, endSec);
    }

    /** Downloads one of the device's recordings to path; needs an open connection. */
    public static boolean downloadRecord(String connectKey, RecordInfo record, String path) {
        SimDevices.Device device = sConnected.get(connectKey);
        if (device == null || !device.isAnswering() || !device.holds(record)) {
            return false;
        }
        long durationMs = (record.getEndTime() - record.getStartTime()) * 1000;
        return SimDevices.writeRecording(new File(path), device.getId(), record.getChannel(),
                record.getStartTime(), durationMs);
    }

    private static boolean cancelPending(String connectKey) {
        Object token = sPending.remove(connectKey);
        if (token != null) {
            handler().removeCallbacksAndMessages(token);
        }
        return token != null;
    }

    private static void postState(final String connectKey, final int state, Object token, long delay) {
        handler().postAtTime(new Runnable() {
            @Override
            public void run() {
                broadcastState(connectKey, state);
            }
        }, token, SystemClock.uptimeMillis() + delay);
    }

    private static void broadcastState(String connectKey, int state) {
        Intent intent = new Intent(ACTION_CONNECT);
        intent.putExtra(KEY_CONNECT_STATE, state);
        intent.putExtra(KEY_CONNECT_MESSAGE, connectKey);
        broadcast(intent);
    }

    private static void broadcast(Intent intent) {
        if (sContext == null) {
            Log.w(TAG, "not initialized, dropped " + intent.getAction());
            return;
        }
        intent.setPackage(sContext.getPackageName());
        sContext.sendBroadcast(intent);
    }

    private static synchronized Handler handler() {
        if (sHandler == null || sHandler.getLooper() != Looper.getMainLooper()) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }
}
