/*
 * Holds settings and request paths for the cloud API. The four mutable strings start empty and are
 * meant to be filled from the app config at runtime; APP_BUNDLE is sent with every request by
 * BaseController. The constants are paths that get appended to OpenAPIManager's server address.
 */
package com.dalvafen.http.api;

/**
 * The cloud API's settings from the app config (bundle names, teaching videos) and the paths of its
 * calls, relative to the server address.
 */
public class VRCamOpenApi {

    /**
     * Sent as the X-App-Bundle header on every request; empty until it is set.
     */
    public static String APP_BUNDLE = "";
    public static String REAL_APP_BUNDLE = "";
    public static String TEACHING_VIDEO_EN = "";
    public static String TEACHING_VIDEO_ZH = "";

    /**
     * Every path starts with "/", matching the server address that OpenAPIManager keeps without a
     * trailing slash.
     */
    public static final String USER_LOGIN = "/user/login";
    public static final String USER_VERIFY_CODE = "/user/verify_code";
    public static final String USER_REGISTER = "/user/register";
    public static final String USER_RESET_CODE = "/user/reset_code";
    public static final String USER_RESET_BY_CODE = "/user/reset_by_code";
    public static final String USER_RESET_BY_LINK = "/user/reset_by_link";
    public static final String USER_MODIFY_PASSWORD = "/user/modify_password";
    /**
     * Used to bind a push token to the account.
     */
    public static final String USER_PUSH = "/user/push";
    public static final String USER_INFO = "/user/info";
    public static final String APP_VERSION = "/app/version";
    /**
     * The device paths: DeviceController sends most of them, and tutk_bond, online and demo_list
     * are sent without an access token.
     */
    public static final String DEVICE_LIST = "/device/list";
    public static final String DEVICE_ADD = "/device/add";
    public static final String DEVICE_MODIFY = "/device/modify";
    public static final String DEVICE_REMOVE_SHARE = "/device/remove_share";
    public static final String DEVICE_PRIVATE_GET = "/device/private_get";
    public static final String DEVICE_PRIVATE_SET = "/device/private_set";
    public static final String DEVICE_TUTK_BOND = "/device/tutk_bond";
    public static final String DEVICE_ONLINE = "/device/online";
    public static final String DEVICE_DELETE = "/device/delete";
    public static final String DEVICE_DEMO_LIST = "/device/demo_list";
    /**
     * Creating a share and accepting one.
     */
    public static final String SHARE_CREATE = "/share/create";
    public static final String SHARE_USE = "/share/use";
    public static final String ALARM_LIST = "/alarm/list";
    /**
     * The cloud-storage paths: service state, packages on sale, recordings and orders, all for one
     * device.
     */
    public static final String CLOUD_SERVICE = "/cloud/service";
    public static final String CLOUD_PACKAGES = "/cloud/packages";
    public static final String CLOUD_RECORDS = "/cloud/records";
    public static final String CLOUD_ORDER = "/cloud/order";
}
