// Stands in for the camera SDK's remote-settings helper (com.app.jagles, not served here).
package com.app.jagles.helper.remote;

import com.app.jagles.connect.JAConnector;
import com.google.gson.JsonObject;

/** Builds remote-settings requests and sends them with JAConnector.sendDeviceData. */
public class RemoteHelper {

    /**
     * Asks a channel's alarm settings, logging in by verify token or by user and password. The reply
     * comes as the broadcast "ja_result_remote_data". Returns false when the device is unknown.
     */
    public static boolean getChannelAlarmSetting(String connectKey, int channel, String verify, String user, String pwd) {
        JsonObject ipCam = new JsonObject();
        ipCam.add("AlarmSetting", new JsonObject());
        ipCam.add("ChannelManager", new JsonObject());
        JsonObject authorization = new JsonObject();
        authorization.addProperty("Verify", verify == null ? "" : verify);
        authorization.addProperty("Username", user == null ? "" : user);
        authorization.addProperty("Password", pwd == null ? "" : pwd);
        JsonObject request = new JsonObject();
        request.addProperty("Version", "1.0.0");
        request.addProperty("Method", "get");
        request.add("IPCam", ipCam);
        request.add("Authorization", authorization);
        return JAConnector.sendDeviceData(connectKey, channel, request.toString());
    }
}
