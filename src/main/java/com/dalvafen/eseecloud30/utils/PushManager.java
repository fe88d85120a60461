/*
 * Picks one push service when the app starts and reports that service's token to the server.
 * init() stores the Application once and runs initPush(), which tries FCM first and otherwise
 * chooses a vendor service by ROM type and the ODM push config, with JPush as the fallback. The
 * chosen service is kept in the static mPushPlatform string. That string decides which SDK
 * getRegId() reads, which platform bindToServer() and unBindPush() send, and which SDK's
 * notifications are cleared. handleOpenNotification() routes a tapped notification: doorbell
 * messages fetch the device list and open the live view, and other messages open the message list.
 */
package com.dalvafen.eseecloud30.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.app.jagles.pojo.DeviceInfo;
import com.chenenyu.router.Router;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.dalvafen.eseecloud30.R;
import com.dalvafen.eseecloud30.service.fcm.MyFirebaseMessagingService;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.JAODMConfigInfo;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.RomUtil;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.activity.display.CommonDisplayActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * <p>desc 推送管理类<br/>
 */
public class PushManager {

    /**
     * ID of the single notification channel that createNotificationBuilder registers on Android O
     * and later.
     */
    private static final String CHANNEL_ID = "push";
    /**
     * Type strings matched against PushManagerBean.getType() in the ODM push config; only entries
     * whose push flag is enabled count.
     */
    public static final String TYPE_MIPUSH = "MIPUSH";
    public static final String TYPE_FLYME = "FLYME";

    private static final String TYPE_HUAWEI = "HUAWEI";

    private static final String TYPE_FCM = "FCM";

    /**
     * Credentials passed straight to the MiPush and Meizu SDKs at registration; the ODM id and key
     * are only checked for being non-empty.
     */
    public static String MIPUSH_APP_ID = "YOUR_MIPUSH_APP_ID";
    public static String MIPUSH_APP_KEY = "YOUR_MIPUSH_APP_KEY";
    public static String FLYME_PUSH_APP_ID = "YOUR_FLYME_PUSH_APP_ID";
    public static String FLYME_PUSH_APP_KEY = "YOUR_FLYME_PUSH_APP_KEY";

    /**
     * Set once by init(); every method that uses the context needs init() to have run first.
     */
    private Application mContext;

    /**
     * 当前推送平台
     */
    private static String mPushPlatform;
    /**
     * Shared by the doorbell callback, which clears it and refills it with each response before
     * matching the connect key.
     */
    private List<DeviceInfo> mDeviceList = new ArrayList<>();

    /**
     * Lazily created singleton; see Holder.
     */
    public static PushManager getInstance() {
        return Holder.INSTANCE;
    }

    private PushManager() {
    }

    /**
     * Only the first call with a non-null Application has an effect, so push setup runs at most
     * once per process; a null argument is ignored and a later call can still initialise.
     */
    public void init(Application application) {
        if (mContext != null || application == null) {
            return;
        }
        mContext = application;
        initPush();
    }

    /**
     * Reports Google services as available when the package "com.google.android.gsf" is installed;
     * any NameNotFoundException means no.
     */
    private boolean isSupportGoogleService() {
        PackageManager pm = mContext.getPackageManager();
        try {
            pm.getPackageInfo("com.google.android.gsf", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 创建推送
     *
     * @return 不为空
     */
    public static Notification.Builder createNotificationBuilder(Context context) {
        // Uses the app logo as the small icon.
        return createNotificationBuilder(context, R.mipmap.icon_logo);
    }

    /**
     * 创建推送
     *
     * @param smallIconId 小图标id
     * @return 不为空
     */
    public static Notification.Builder createNotificationBuilder(Context context, int smallIconId) {
        // Returns a builder with the icon set but no title, text or intent; callers add those.
        Notification.Builder builder;
        // Before Android O there are no channels, so the plain builder is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context.getApplicationContext());
        } else {
            NotificationManager manager =
                    (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            CharSequence channelName = context.getResources().getString(SrcStringManager.SRC_push);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, channelName, importance);
            // Runs on every call; registering an existing channel ID again keeps the one channel
            // rather than adding a new one.
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(context.getApplicationContext(), CHANNEL_ID);
        }
        // A non-positive ID leaves the small icon unset.
        if (smallIconId > 0) {
            builder.setSmallIcon(smallIconId);
        }
        return builder;
    }


    /**
     * 初始化推送服务
     */
    private void initPush() {
        // FCM is tried only when the ODM config enables it; otherwise the code goes straight to
        // the ROM-based choice.
        boolean isOpenGoogleService = false;
        if (isODMSupported(TYPE_FCM)) {
            // Counts as in China only if the locale country is CN and the raw zone offset is
            // UTC+8: 28,800,000 ms / 36000 = 800.
            boolean isInChina = mContext.getResources().getConfiguration().locale.getCountry().equals("CN")
                    && TimeZone.getDefault().getRawOffset() / 36000 == 800;
            boolean isSupported = isSupportGoogleService();
            isOpenGoogleService = !isInChina && isSupported;
            // FCM is used only outside China on devices with Google services.
            if (isOpenGoogleService) {
                FirebaseMessaging.getInstance().setAutoInitEnabled(true);
                try {
                    // Blocks the calling thread for six seconds so that auto-init has time to
                    // produce a token before it is read.
                    Thread.sleep(6000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                String token = FirebaseInstanceId.getInstance().getToken();
                // An empty token means FCM is not used and the code falls through to the vendor
                // services below.
                if (!TextUtils.isEmpty(token)) {
                    mPushPlatform = "google";
                    return;
                }
            }
        }
        // A vendor service is chosen only if its ROM matches and the ODM config enables it; MiPush
        // and Flyme also need a non-empty config id and key. Huawei needs only the flag.
        RomUtil.ROM type = RomUtil.getRomType();
        boolean support = false;
        switch (type) {
            case EMUI:
                support = isODMSupported(TYPE_HUAWEI);
                break;
            case MIUI:
                support = isODMSupported(TYPE_MIPUSH)
                        && !TextUtils.isEmpty(getAppId(TYPE_MIPUSH))
                        && !TextUtils.isEmpty(getAppKey(TYPE_MIPUSH));
                break;
            case Flyme:
                support = isODMSupported(TYPE_FLYME)
                        && !TextUtils.isEmpty(getAppId(TYPE_FLYME))
                        && !TextUtils.isEmpty(getAppKey(TYPE_FLYME));
                break;
            default:
                break;
        }
        // Any unsupported case becomes Other, which initialises JPush.
        initInternalPush(support ? type : RomUtil.ROM.Other);
    }

    /**
     * True when the first config entry of this type with push enabled exists; a missing config or
     * list gives false.
     */
    private boolean isODMSupported(String type) {
        if (!TextUtils.isEmpty(type)) {
            JAODMConfigInfo jaodmConfigInfo = JAODMManager.mJAODMManager.getJaodmConfigInfo();
            if (jaodmConfigInfo != null) {
                List<JAODMConfigInfo.PushManagerBean> list = jaodmConfigInfo.getPushManager();
                if (list != null && !list.isEmpty()) {
                    for (JAODMConfigInfo.PushManagerBean bean : list) {
                        if (type.equals(bean.getType()) && bean.isPushEnable()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }


    /**
     * Returns the id of the first enabled config entry of this type, or null when none exists.
     */
    private String getAppId(String type) {
        if (!TextUtils.isEmpty(type)) {
            JAODMConfigInfo jaodmConfigInfo = JAODMManager.mJAODMManager.getJaodmConfigInfo();
            if (jaodmConfigInfo != null) {
                List<JAODMConfigInfo.PushManagerBean> list = jaodmConfigInfo.getPushManager();
                if (list != null && !list.isEmpty()) {
                    for (JAODMConfigInfo.PushManagerBean bean : list) {
                        if (type.equals(bean.getType()) && bean.isPushEnable()) {
                            return bean.getId();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as getAppId but returns the key.
     */
    private String getAppKey(String type) {
        if (!TextUtils.isEmpty(type)) {
            JAODMConfigInfo jaodmConfigInfo = JAODMManager.mJAODMManager.getJaodmConfigInfo();
            if (jaodmConfigInfo != null) {
                List<JAODMConfigInfo.PushManagerBean> list = jaodmConfigInfo.getPushManager();
                if (list != null && !list.isEmpty()) {
                    for (JAODMConfigInfo.PushManagerBean bean : list) {
                        if (type.equals(bean.getType()) && bean.isPushEnable()) {
                            return bean.getKey();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Each branch sets mPushPlatform to the string that getRegId() and unBindPush() switch on.
     */
    private void initInternalPush(RomUtil.ROM rom) {
        switch (rom) {
            case EMUI:
                initHWPush();
                break;
            case MIUI:
                initMIPush();
                break;
            case Flyme:
                // A Flyme ROM on hardware that is not a Meizu brand falls back to JPush.
                if (MzSystemUtils.isBrandMeizu(mContext)) {
                    initFlymePush();
                } else {
                    initJPush();
                }
                break;
            default:
                initJPush();
                break;
        }
    }


    /**
     * Null until initPush has picked a service.
     */
    private String getPushPlatform() {
        return mPushPlatform;
    }

    /**
     * 获取推送Token
     *
     * @return token
     */
    private String getRegId() {
        // Maps mPushPlatform to the matching SDK call or cached value; it is empty when no service
        // is chosen or the platform string is unknown. FCM and Huawei tokens come from UserCache,
        // so they are only present once something has stored them there.
        String result = "";
        if (TextUtils.isEmpty(PushManager.mPushPlatform)) {
            return result;
        }
        switch (PushManager.mPushPlatform) {
            case "jpush_android":// 极光推送
                result = JPushInterface.getRegistrationID(mContext);
                break;
            case "google":// FCM推送
                result = UserCache.getInstance().getFCMPushRegisterID();
                break;
            case "huawei":// 华为Token
                result = UserCache.getInstance().getHWPushRegisterID();
                break;
            case "xm":// 小米Token
                result = MiPushClient.getRegId(mContext);
                break;
            case "meizu":// 魅族Token
                result = com.meizu.cloud.pushsdk.PushManager.getPushId(mContext);
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 华为推送
     */
    private void initHWPush() {
        // HMS is started with the first non-null activity of the current task when there is one,
        // and with the Application otherwise.
        Activity main = null;
        List<Activity> activityList = ApplicationHelper.getInstance().getCurrentTask();
        if (activityList != null && !activityList.isEmpty()) {
            for (Activity activity : activityList) {
                if (activity != null) {
                    main = activity;
                    break;
                }
            }
        }
        if (main != null) {
            HMSAgent.init(main);
        } else {
            HMSAgent.init(mContext);
        }
        // The result code is ignored, and the platform is set to huawei whether or not a token
        // arrives.
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rtnCode) {
            }
        });
        mPushPlatform = "huawei";
    }

    /**
     * 极光推送
     */
    private void initJPush() {
        // JPush is started first; then a default builder is set so that its notifications use the
        // app logo, auto-cancel on tap and play the default sound.
        JPushInterface.init(mContext);
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(mContext);
        //覆盖自定义布局的通知图标
        builder.statusBarDrawable = R.mipmap.icon_logo;
        //点击自动清除通知
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
        //通知声音，震动，指示灯等效果的预设标志集合，这里使用声音
        builder.notificationDefaults = Notification.DEFAULT_SOUND;
        JPushInterface.setDefaultPushNotificationBuilder(builder);
        // The JPush registration ID read later in getRegId comes from the SDK, not from this call.
        mPushPlatform = "jpush_android";
    }

    /**
     * 小米推送
     */
    private void initMIPush() {
        // Registers with the static MIPUSH credentials rather than the ODM values.
        MiPushClient.registerPush(mContext, MIPUSH_APP_ID, MIPUSH_APP_KEY);
        mPushPlatform = "xm";
    }

    /**
     * 魅族推送
     */
    private void initFlymePush() {
        // Unregisters before registering again with the same credentials, so each start does a
        // fresh registration.
        com.meizu.cloud.pushsdk.PushManager.unRegister(mContext, FLYME_PUSH_APP_ID, FLYME_PUSH_APP_KEY);
        com.meizu.cloud.pushsdk.PushManager.register(mContext, FLYME_PUSH_APP_ID, FLYME_PUSH_APP_KEY);
        mPushPlatform = "meizu";
    }

    /**
     * 与服务器绑定push
     */
    public void bindToServer() {
        //准备推送参数
        String token = getRegId();
        // An empty token means no service is ready yet, so nothing is sent; call it again once a
        // token exists.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        //判断是否已经绑定成功，避免重复绑定
        UserCache userCache = UserCache.getInstance();
        // The bound flag is set only by a successful registerServicePush, so a failed request
        // leaves it false and a later call retries.
        if (userCache != null && userCache.isBindPush()) {
            return;
        }
        //绑定服务器
        registerServicePush(token, getPushPlatform());
    }

    /**
     * 注册服务器push
     *
     * @param token        token
     * @param pushPlatform push type
     */
    private void registerServicePush(String token, String pushPlatform) {
        // Sends the user's access token with enable=true, the platform string and the device
        // token.
        OpenAPIManager.getInstance().getUserController().pushOperation(UserCache.getInstance().getAccessToken(), true, pushPlatform, token,
                BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                        // Success needs result code 1, a body, and getChange() other than -1;
                        // anything else leaves the bound flag as it was.
                        if (integer == 1 && baseInfo != null && baseInfo.getChange() != -1) {
                            UserCache cache = UserCache.getInstance();
                            if (cache != null) {
                                cache.setBindPush(true);
                            }
                        }
                    }
                });
    }


    /**
     * 解绑推送并清理消息栏推送
     */
    public void unBindPush(String token) {
        // The argument is the access token sent to the server, not the push token; the push token
        // is read again through getRegId().
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // Sends the unbind request with enable=false; the bound flag is cleared only after a
        // successful reply.
        OpenAPIManager.getInstance().getUserController().pushOperation(token, false, mPushPlatform,
                getRegId(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                        if (integer == 1 && baseInfo != null && baseInfo.getChange() != -1) {
                            UserCache cache = UserCache.getInstance();
                            if (cache != null) {
                                cache.setBindPush(false);
                            }
                        }
                    }
                });

        // Notifications are cleared at once without waiting for the server reply; the huawei
        // branch clears nothing.
        if ("meizu".equals(mPushPlatform)) {
            com.meizu.cloud.pushsdk.PushManager.clearNotification(mContext);
        } else if ("xm".equals(mPushPlatform)) {

            MiPushClient.clearNotification(mContext);
        } else if ("jpush_android".equals(mPushPlatform)) {

            JPushInterface.clearAllNotifications(mContext);
        } else if ("huawei".equals(mPushPlatform)) {
            // HUAWEI

        } else if ("google".equals(mPushPlatform)) {
            MyFirebaseMessagingService.clearAllNotification();
        }

    }

    /**
     * 处理打开推送消息
     *
     * @param mainContext 上下文
     * @param content     推送内容
     */
    public void handleOpenNotification(Context mainContext, String content) {
        //判断是否启用应用
        if (mainContext == null || TextUtils.isEmpty(content)) {
            return;
        }
        // MainActivity in the current task is what counts as the app already running.
        boolean appInStack = false;
        List<Activity> activityList = ApplicationHelper.getInstance().getCurrentTask();
        if (activityList != null && !activityList.isEmpty()) {
            for (Activity activity : activityList) {
                if (activity != null && activity instanceof MainActivity) {
                    appInStack = true;
                    break;
                }
            }
        }
        //应用未启动
        if (!appInStack) {
            // When the app is not running, the raw content goes to MainActivity in a Bundle so it
            // can be handled after start-up.
            Bundle bundle = new Bundle();
            bundle.putString(ApplicationHelper.BUNDLE_KEY_CONTENT, content);
            Router.build("com.bravora.modulemain.activity.MainActivity").with(bundle).go(mainContext);
        } else {
            // Content without a colon is ignored while the app is running.
            if (content.contains(":")) {
                String connectKey = content.substring(0, content.indexOf(":"));
                // Content is split at the first and last colon. For example, "ABC:door bell
                // call:2" gives connectKey "ABC", msg "door bell call" and chanel "2"; with one colon
                // msg is empty.
                String msg = content.substring(content.indexOf(":") + 1, Math.max(content.indexOf(":") + 1, content.lastIndexOf(":")));
                // The text after the last colon is the 1-based channel number.
                String chanel = content.substring(content.lastIndexOf(":") + 1);
                //判断推送类型，如果是门铃推送，拉取设备列表后打开播放页面
                if ("door bell call".equals(msg) || msg.equals(mainContext.getResources().getString(SrcStringManager.SRC_bell_call))) {
                    // Fetches the device list with the user's access token; everything below runs
                    // in the result callback.
                    OpenAPIManager.getInstance().getDeviceController().getDeviceList(UserCache.getInstance().getAccessToken(), "", 1, true, false, DeviceListInfo.class,
                            new JAResultListener<Integer, DeviceListInfo>() {
                                @Override
                                public void onResultBack(Integer errCode, DeviceListInfo resultInfo, IOException ioException) {
                                    List<DeviceInfo> deviceInfoList = new ArrayList<>();
                                    mDeviceList.clear();
                                    // Result codes 1 and 2 count as success; on any other code or
                                    // a null list the list stays empty, which leads to the message
                                    // list.
                                    if (errCode == 1 || errCode == 2) {
                                        String str;
                                        if (resultInfo != null) {
                                            if(resultInfo.getList() != null){
                                                // The result list is turned into JSON and read back
                                                // as a List of DeviceInfo to get the device type.
                                                str = JAGson.getInstance().toJson(resultInfo.getList());
                                                deviceInfoList = (List<DeviceInfo>) JAGson.getInstance().fromJson(str, new TypeToken<List<DeviceInfo>>() {
                                                }.getType());
                                            }
                                        }

                                    }
                                    for (DeviceInfo device : deviceInfoList) {
                                        device.setFromType(DeviceInfo.FromType.DeviceList);
                                        //更新连接描述
                                        device.setConnectDescription(mainContext.getResources().getString(SrcStringManager.SRC_myDevice_connection));
                                        //遍历更新设备key
                                        if (TextUtils.isEmpty(device.getPort())) {
                                            device.setDeviceConnectKey(TextUtils.isEmpty(device.getDeviceTutkId()) ? device.getDeviceEseeId() : device.getDeviceTutkId());
                                        } else {
                                            //直连ID需要加上端口
                                            device.setDeviceConnectKey(device.getDeviceEseeId() + ":" + device.getPort());
                                        }

                                        //更新设备类型
                                        if (TextUtils.isEmpty(device.getSerialID())) {
                                            // Devices without a serial are typed by channel count
                                            // in local mode. Otherwise a port means NVR, and
                                            // without a port more than one channel means Gateway,
                                            // else Single.
                                            if (OpenAPIManager.getInstance().isLocalMode()) {
                                                //直连模式只以通道数判定设备类型
                                                if (device.getChannelCount() > 1) {
                                                    device.setBaseDeviceType(DeviceInfo.BaseDeviceType.NVR);
                                                } else {
                                                    device.setBaseDeviceType(DeviceInfo.BaseDeviceType.Single);
                                                }

                                            } else {
                                                if (!TextUtils.isEmpty(device.getPort())) {
                                                    //存在端口的设备判定为NVR
                                                    device.setBaseDeviceType(DeviceInfo.BaseDeviceType.NVR);
                                                } else {
                                                    //没有端口需要判定通道数
                                                    if (device.getChannelCount() > 1) {
                                                        device.setBaseDeviceType(DeviceInfo.BaseDeviceType.Gateway);
                                                    } else {
                                                        device.setBaseDeviceType(DeviceInfo.BaseDeviceType.Single);
                                                    }
                                                }
                                            }
                                        } else {
                                            // The serial prefix sets a type first, but the
                                            // channel-count check below always overwrites it. A
                                            // JAN device with one channel ends as Single; a JAG
                                            // device with four channels ends as Gateway.
                                            if (device.getSerialID().startsWith("JAN")) {
                                                device.setBaseDeviceType(DeviceInfo.BaseDeviceType.NVR);
                                            } else if (device.getSerialID().startsWith("JAF") || device.getSerialID().startsWith("JAS")) {
                                                device.setBaseDeviceType(DeviceInfo.BaseDeviceType.Single);
                                            }

                                            //多通道判定为NVR，否则为单设备
                                            if (device.getChannelCount() > 1) {
                                                device.setBaseDeviceType(DeviceInfo.BaseDeviceType.NVR);
                                                //锁网关，只有多通道才是网关
                                                if (device.getSerialID().startsWith("JAG")) {
                                                    device.setBaseDeviceType(DeviceInfo.BaseDeviceType.Gateway);
                                                }
                                            } else {
                                                device.setBaseDeviceType(DeviceInfo.BaseDeviceType.Single);
                                            }
                                        }
                                        mDeviceList.add(device);
                                    }

                                    // A non-empty list with no matching connect key opens nothing.
                                    if (mDeviceList != null && mDeviceList.size() > 0) {
                                        for (DeviceInfo deviceItem : mDeviceList) {
                                            if (connectKey.equals(deviceItem.getDeviceConnectKey())) {
                                                Bundle bundle = new Bundle();
                                                // Converts the 1-based channel from the content to
                                                // 0-based; "2" becomes 1.
                                                deviceItem.setCurrentChannel(Integer.parseInt(chanel) - 1);
                                                deviceItem.setNeedPreConnect(true);
                                                bundle.putSerializable("_device_info", deviceItem);
                                                boolean isInCurrentActivity = false;
                                                List<Activity> currentActivityList = ApplicationHelper.getInstance().getCurrentTask();
                                                // If any CommonDisplayActivity is already in the
                                                // task, the live view is not opened again.
                                                for (Activity activity : currentActivityList) {
                                                    if (activity != null && activity instanceof CommonDisplayActivity) {
                                                        isInCurrentActivity = true;
                                                    }
                                                }
                                                if (!isInCurrentActivity) {
                                                    // CLEAR_TOP brings an existing live-view instance to
                                                    // the front instead of stacking a new one.
                                                    Router.build("com.bravora.modulemain.activity.display.CommonDisplayActivity").with(bundle).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(mainContext);
                                                } else {
                                                    // The toast is posted to the main looper.
                                                    Handler handler = new Handler(Looper.getMainLooper());
                                                    handler.post(new Runnable() {
                                                        public void run() {
                                                            Toast.makeText(mainContext, mainContext.getResources().getString(SrcStringManager.SRC_bell_occupied), Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                                }
                                                // Stops after the first device whose connect key
                                                // matches.
                                                return;
                                            }
                                        }
                                    } else {
                                        //拉取设备失败或设备列表为空，直接定向到消息
                                        gotoMessageAlertActivity(mainContext);
                                    }
                                }
                            });
                } else {
                    // Any non-doorbell message opens the message list.
                    gotoMessageAlertActivity(mainContext);
                }
            }
        }
    }

    /**
     * 打开消息列表界面
     * @param mainContext 上下文
     */
    private void gotoMessageAlertActivity(Context mainContext) {
        // CLEAR_TOP reuses an existing message list screen in the task.
        Router.build("com.bradelor.moduleperson.activity.alarm.MessageAlertActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .go(mainContext);
    }


    /**
     * Holds the singleton; the JVM creates INSTANCE on first getInstance() call, and class
     * initialisation is thread-safe.
     */
    private static class Holder {
        private static final PushManager INSTANCE = new PushManager();
    }
}
