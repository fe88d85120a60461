/*
 * Gson target for the top-level keys of the config JSON, read-only once parsed. Scalar strings
 * carry the bundles, the request-signing words, the WeChat id and the server address. Three lists
 * carry setting defaults, push platforms and demo videos. Any key absent from the JSON leaves its
 * field null.
 */
package com.bravora.commonutils.odm;

import java.util.List;

/**
 * The brand (ODM) configuration the app reads at start from the config asset (Gson bean): bundles,
 * request-signing words, WeChat id, setting defaults, push platforms, demo videos and the cloud server.
 */
public class JAODMConfigInfo {

    private String appBundle;
    private String realBundle;
    private String verifyMixStr;
    private String verifyEseeCloudStr;
    private String wechatId;
    private String serverUrl;
    /**
     * Order follows the JSON array; nothing here looks an entry up by type.
     */
    private List<PersonalSettingsBean> personalSettings;
    /**
     * Each entry carries its own pushEnable flag, so a platform can be listed yet switched off.
     */
    private List<PushManagerBean> pushManager;
    private List<DemoVideoBean> demoVideo;

    public String getAppBundle() {
        return appBundle;
    }

    public String getRealBundle() {
        return realBundle;
    }

    public String getVerifyMixStr() {
        return verifyMixStr;
    }

    public String getVerifyEseeCloudStr() {
        return verifyEseeCloudStr;
    }

    public String getWechatId() {
        return wechatId;
    }

    /**
     * The cloud server address (scheme, host and port) that the app's HTTP client talks to.
     */
    public String getServerUrl() {
        return serverUrl;
    }

    public List<PersonalSettingsBean> getPersonalSettings() {
        return personalSettings;
    }

    public List<PushManagerBean> getPushManager() {
        return pushManager;
    }

    public List<DemoVideoBean> getDemoVideo() {
        return demoVideo;
    }

    /**
     * Default of one user setting: type "shake" or "findNewDevice", value "true" or "false".
     */
    public static class PersonalSettingsBean {
        private String type;
        /**
         * Kept as a string, so callers parse "true" or "false" themselves.
         */
        private String defaultValue;

        public String getType() {
            return type;
        }

        public String getDefaultValue() {
            return defaultValue;
        }
    }

    /**
     * One push platform (FCM, MIPUSH, FLYME, HUAWEI, JPUSH) with its app id and key.
     */
    public static class PushManagerBean {
        private String type;
        private String id;
        private String key;
        /**
         * Reads false when absent, the default Gson leaves for a boolean.
         */
        private boolean pushEnable;

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public boolean isPushEnable() {
            return pushEnable;
        }
    }

    /**
     * The address of the teaching video for one language (EN, CH).
     */
    public static class DemoVideoBean {
        private String language;
        private String url;

        public String getLanguage() {
            return language;
        }

        public String getUrl() {
            return url;
        }
    }
}
