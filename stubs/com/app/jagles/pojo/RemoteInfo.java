// Stands in for the camera SDK's remote-settings record (com.app.jagles, not served here).
package com.app.jagles.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A device's remote-settings request or reply, read and written with Gson. The containers the app
 * walks into (IPCam, its AlarmSetting and ChannelManager, Authorization) are made on first use, so a
 * reply without them reads as "no setting" rather than failing.
 */
public class RemoteInfo {

    @SerializedName("Method")
    private String method;
    @SerializedName("IPCam")
    private IPCamClass ipCam;
    @SerializedName("Authorization")
    private AuthorizationClass authorization;

    public void setMethod(String method) {
        this.method = method;
    }

    public IPCamClass getIPCam() {
        if (ipCam == null) {
            ipCam = new IPCamClass();
        }
        return ipCam;
    }

    public AuthorizationClass getAuthorization() {
        if (authorization == null) {
            authorization = new AuthorizationClass();
        }
        return authorization;
    }

    /** The device's settings sections. */
    public static class IPCamClass {
        @SerializedName("AlarmSetting")
        private AlarmSettingClass alarmSetting;
        @SerializedName("ChannelManager")
        private ChannelManagerClass channelManager;

        public AlarmSettingClass getAlarmSetting() {
            if (alarmSetting == null) {
                alarmSetting = new AlarmSettingClass();
            }
            return alarmSetting;
        }

        public ChannelManagerClass getChannelManager() {
            if (channelManager == null) {
                channelManager = new ChannelManagerClass();
            }
            return channelManager;
        }
    }

    /** Alarm settings; the PIR setting is null when the device has none. */
    public static class AlarmSettingClass {
        @SerializedName("PIRSetting")
        private PIRSettingClass pirSetting;

        public PIRSettingClass getPIRSetting() {
            return pirSetting;
        }
    }

    /** The PIR schedule (one 24-bit hour mask per day) and the media push time in seconds. */
    public static class PIRSettingClass {
        @SerializedName("Schedule")
        private List<Integer> schedule;
        @SerializedName("MediaPushTime")
        private int mediaPushTime;

        public List<Integer> getSchedule() {
            return schedule;
        }

        public void setSchedule(List<Integer> schedule) {
            this.schedule = schedule;
        }

        public int getMediaPushTime() {
            return mediaPushTime;
        }

        public void setMediaPushTime(int mediaPushTime) {
            this.mediaPushTime = mediaPushTime;
        }
    }

    /** Names the channel operation a "set" performs. */
    public static class ChannelManagerClass {
        @SerializedName("Operation")
        private String operation;

        public void setOperation(String operation) {
            this.operation = operation;
        }
    }

    /** Who asks: the device's verify token, or its user name and password. */
    public static class AuthorizationClass {
        @SerializedName("Verify")
        private String verify;
        @SerializedName("Username")
        private String username;
        @SerializedName("Password")
        private String password;

        public String getVerify() {
            return verify;
        }

        public void setVerify(String verify) {
            this.verify = verify;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
