// Stands in for the cameras the camera SDK (com.app.jagles, not served here) talks to: the stand-in's device table.
package com.app.jagles.sim;

import android.util.Log;

import com.app.jagles.pojo.RecordInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in devices, filled by tests and the start. The SDK stand-in connects to them, reads and
 * stores their settings JSON (one per channel), searches and downloads their recordings; those on
 * the LAN answer a search datagram sent to the loopback responder.
 */
public final class SimDevices {

    private static final String TAG = "SimDevices";
    /** Settings a device gets when added without any: a PIR schedule (7 days of hour masks). */
    public static final String DEFAULT_SETTINGS = "{\"IPCam\":{\"AlarmSetting\":{\"PIRSetting\":"
            + "{\"Schedule\":[0,0,0,0,0,0,0],\"MediaPushTime\":10}},\"ChannelManager\":{}}}";
    private static final String RECORDING_MAGIC = "JAREC1";
    private static final int RECORDING_SIZE = 2048;

    private static final Map<String, Device> DEVICES = new ConcurrentHashMap<>();
    private static DatagramSocket sLanSocket;

    private SimDevices() {
    }

    /** One stand-in camera, NVR or gateway. */
    public static class Device {
        private final String id;
        private final String user;
        private final String password;
        private final int channelCount;
        /** The settings JSON of each channel; a new device's channels all start from the same one. */
        private final JsonObject[] settings;
        private final List<RecordInfo> recordings = new ArrayList<>();
        private volatile boolean answers = true;
        private volatile String lanType;
        private volatile String serialId;
        private String verify;
        private volatile int talkChannel = -1;
        private final List<int[]> ptzCommands = new ArrayList<>();

        Device(String id, String user, String password, int channelCount, String settingsJson) {
            this.id = id;
            this.user = user;
            this.password = password;
            this.channelCount = channelCount;
            this.settings = new JsonObject[Math.max(channelCount, 1)];
            for (int i = 0; i < settings.length; i++) {
                settings[i] = JsonParser.parseString(settingsJson == null ? DEFAULT_SETTINGS : settingsJson)
                        .getAsJsonObject();
            }
        }

        public String getId() {
            return id;
        }

        public int getChannelCount() {
            return channelCount;
        }

        /** The serial ID, whose prefix tells the kind: JAN an NVR, JAG a gateway, JAF or JAS a single camera; null if none. */
        public String getSerialId() {
            return serialId;
        }

        public Device setSerialId(String serialId) {
            this.serialId = serialId;
            return this;
        }

        /** A device that does not answer times out on connect and drops requests. */
        public Device setAnswers(boolean answers) {
            this.answers = answers;
            return this;
        }

        public boolean isAnswering() {
            return answers;
        }

        /** Shows the device to the LAN search, as kind "IPC", "NVR" or "GATEWAY"; null hides it. */
        public Device setLan(String kind) {
            this.lanType = kind;
            return this;
        }

        public synchronized Device addRecording(int channel, long startSec, long endSec, int type) {
            recordings.add(new RecordInfo(channel, startSec, endSec, type));
            return this;
        }

        /** The recordings of a channel that overlap [startSec, endSec], oldest first. */
        public synchronized List<RecordInfo> findRecordings(int channel, long startSec, long endSec) {
            List<RecordInfo> found = new ArrayList<>();
            for (RecordInfo record : recordings) {
                if (record.getChannel() == channel && record.getEndTime() >= startSec && record.getStartTime() <= endSec) {
                    found.add(record);
                }
            }
            return found;
        }

        public synchronized boolean holds(RecordInfo record) {
            for (RecordInfo own : recordings) {
                if (own.getChannel() == record.getChannel() && own.getStartTime() == record.getStartTime()
                        && own.getEndTime() == record.getEndTime()) {
                    return true;
                }
            }
            return false;
        }

        /** The channel two-way audio is open with, or -1. */
        public int getTalkChannel() {
            return talkChannel;
        }

        public void setTalkChannel(int channel) {
            talkChannel = channel;
        }

        /** A PTZ command the device got: {channel, action, value}, kept in order. */
        public synchronized void ptz(int channel, int action, int value) {
            ptzCommands.add(new int[]{channel, action, value});
        }

        public synchronized List<int[]> getPtzCommands() {
            return new ArrayList<>(ptzCommands);
        }

        public synchronized String getSettingsJson(int channel) {
            return settings[channel].toString();
        }

        /** True when user and password are the device's. */
        public boolean checkLogin(String user, String password) {
            return this.user.equals(user) && this.password.equals(password);
        }

        /**
         * The device side of a remote-settings request: "get" answers the asked IPCam sections (all
         * when none is named) with a verify token, "set" merges the sent IPCam into the stored one;
         * both on the given channel's settings.
         * The reply holds "Result": "success" or "failed" with an "Error".
         */
        public synchronized String handleRemote(String json, int channel) {
            JsonObject reply = new JsonObject();
            JsonObject request;
            try {
                request = JsonParser.parseString(json).getAsJsonObject();
            } catch (RuntimeException e) {
                return fail(reply, "Bad request");
            }
            String method = request.has("Method") ? request.get("Method").getAsString() : "";
            reply.addProperty("Method", method);
            if (!authorized(request.getAsJsonObject("Authorization"))) {
                return fail(reply, "Authorization failed");
            }
            if (channel < 0 || channel >= Math.max(channelCount, 1)) {
                return fail(reply, "Channel out of range");
            }
            JsonObject channelSettings = settings[channel];
            JsonObject stored = channelSettings.has("IPCam") ? channelSettings.getAsJsonObject("IPCam") : new JsonObject();
            JsonObject asked = request.has("IPCam") ? request.getAsJsonObject("IPCam") : new JsonObject();
            if ("get".equals(method)) {
                JsonObject ipCam = new JsonObject();
                for (Map.Entry<String, JsonElement> entry : stored.entrySet()) {
                    if (asked.size() == 0 || asked.has(entry.getKey())) {
                        ipCam.add(entry.getKey(), entry.getValue().deepCopy());
                    }
                }
                reply.add("IPCam", ipCam);
                JsonObject authorization = new JsonObject();
                authorization.addProperty("Verify", verify);
                authorization.addProperty("Username", "");
                authorization.addProperty("Password", "");
                reply.add("Authorization", authorization);
            } else if ("set".equals(method)) {
                merge(stored, asked);
                channelSettings.add("IPCam", stored);
            } else {
                return fail(reply, "Unknown method");
            }
            reply.addProperty("Result", "success");
            return reply.toString();
        }

        /** A login by user and password issues the device's verify token, which later requests may carry instead. */
        private boolean authorized(JsonObject authorization) {
            if (authorization == null) {
                return false;
            }
            String token = string(authorization, "Verify");
            if (verify != null && verify.equals(token)) {
                return true;
            }
            if (checkLogin(string(authorization, "Username"), string(authorization, "Password"))) {
                if (verify == null) {
                    verify = UUID.randomUUID().toString().replace("-", "");
                }
                return true;
            }
            return false;
        }

        private static String string(JsonObject object, String key) {
            JsonElement value = object.get(key);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }

        private static String fail(JsonObject reply, String error) {
            reply.addProperty("Result", "failed");
            reply.addProperty("Error", error);
            return reply.toString();
        }

        private static void merge(JsonObject into, JsonObject from) {
            for (Map.Entry<String, JsonElement> entry : from.entrySet()) {
                JsonElement old = into.get(entry.getKey());
                if (old != null && old.isJsonObject() && entry.getValue().isJsonObject()) {
                    merge(old.getAsJsonObject(), entry.getValue().getAsJsonObject());
                } else {
                    into.add(entry.getKey(), entry.getValue().deepCopy());
                }
            }
        }
    }

    /** Adds (or replaces) a device; a null settings JSON gives DEFAULT_SETTINGS. */
    public static Device add(String id, String user, String password, int channelCount, String settingsJson) {
        Device device = new Device(id, user, password, channelCount, settingsJson);
        DEVICES.put(id, device);
        return device;
    }

    /** The device for a connect key: its id, or "id:port". */
    public static Device find(String connectKey) {
        if (connectKey == null) {
            return null;
        }
        Device device = DEVICES.get(connectKey);
        int colon = connectKey.indexOf(':');
        if (device == null && colon > 0) {
            device = DEVICES.get(connectKey.substring(0, colon));
        }
        return device;
    }

    public static void remove(String id) {
        DEVICES.remove(id);
    }

    public static void clear() {
        DEVICES.clear();
    }

    /**
     * Starts the LAN responder on 127.0.0.1:port (0 picks one) and returns its port. Any datagram sent
     * to it gets one JSON datagram back per device on the LAN: deviceID, eseeId, channelCount, model
     * and devinfo {deviceType, channelCount}.
     */
    public static synchronized int startLanResponder(int port) throws IOException {
        if (sLanSocket == null) {
            final DatagramSocket socket = new DatagramSocket(port, InetAddress.getLoopbackAddress());
            sLanSocket = socket;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    answerSearches(socket);
                }
            }, "SimDevicesLan");
            thread.setDaemon(true);
            thread.start();
        }
        return sLanSocket.getLocalPort();
    }

    public static synchronized void stopLanResponder() {
        if (sLanSocket != null) {
            sLanSocket.close();
            sLanSocket = null;
        }
    }

    private static void answerSearches(DatagramSocket socket) {
        byte[] buffer = new byte[1024];
        while (!socket.isClosed()) {
            DatagramPacket probe = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(probe);
                for (Device device : DEVICES.values()) {
                    String kind = device.lanType;
                    if (kind == null || !device.answers) {
                        continue;
                    }
                    JsonObject devinfo = new JsonObject();
                    devinfo.addProperty("deviceType", kind);
                    devinfo.addProperty("channelCount", device.channelCount);
                    JsonObject reply = new JsonObject();
                    reply.addProperty("deviceID", device.id);
                    reply.addProperty("eseeId", device.id);
                    reply.addProperty("channelCount", device.channelCount);
                    reply.addProperty("model", kind);
                    reply.add("devinfo", devinfo);
                    byte[] data = reply.toString().getBytes(StandardCharsets.UTF_8);
                    socket.send(new DatagramPacket(data, data.length, probe.getSocketAddress()));
                }
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    Log.w(TAG, "LAN responder: " + e);
                }
            }
        }
    }

    /**
     * Writes a stand-in recording: a header line (magic, duration in ms, device id, channel, start in
     * epoch seconds) padded to 2 KB, so players and albums can read its length.
     */
    public static boolean writeRecording(File file, String deviceId, int channel, long startSec, long durationMs) {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        byte[] data = new byte[RECORDING_SIZE];
        Arrays.fill(data, (byte) ' ');
        byte[] header = (RECORDING_MAGIC + " " + durationMs + " " + deviceId + " " + channel + " " + startSec + "\n")
                .getBytes(StandardCharsets.UTF_8);
        System.arraycopy(header, 0, data, 0, Math.min(header.length, data.length));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            Log.w(TAG, "writeRecording " + file + ": " + e);
            return false;
        }
    }

    /** The duration in ms of a stand-in recording, or -1 when the file is not one. */
    public static long readRecordingDurationMs(File file) {
        byte[] head = new byte[128];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            int read = in.read(head);
            String[] parts = new String(head, 0, Math.max(read, 0), StandardCharsets.UTF_8).split("[ \n]");
            if (parts.length > 1 && RECORDING_MAGIC.equals(parts[0])) {
                return Long.parseLong(parts[1]);
            }
        } catch (IOException | NumberFormatException e) {
            Log.d(TAG, "not a stand-in recording: " + file);
        }
        return -1;
    }
}
