/*
 * Sets up process-wide state when the app starts, but only in the process named after the package.
 * init reads the ODM configuration into static fields of the API, push and settings classes, then
 * sets up helpers, file paths, caches, HTTP clients, the router, the native connection library and
 * the push listener. Order matters: ODMUtil.initODM loads the config that initAPI reads, and
 * initFileUtil sets the file path before initJAConnector asks FileUtil for the crash directory.
 * Other processes skip init, so their static fields keep their defaults.
 */
package com.dalvafen.eseecloud30.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.app.jagles.connect.JAConnector;
import com.chenenyu.router.Configuration;
import com.chenenyu.router.Router;
import com.dalvafen.eseecloud30.service.PushIntentService;
import com.dalvafen.eseecloud30.utils.PushManager;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.api.nonce.ConfusionManager;
import com.dalvafen.http.http.JAHttpManager;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.debug.LeakCanaryHelper;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.helper.NativeCrashManager;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.odm.JAODMConfigInfo;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ODMUtil;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.LogUtil;
import com.bravora.commonutils.utils.PermissionUtil;

import java.util.List;

public class MyApplication extends Application {

    private static final String TAG = "MyApplication";

    private RefWatcher mRefWatcher;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: ");

        MultiDex.install(this);
        //主进程才初始化
        if (isMainProcess()) {
            init();
        }
    }

    /**
     * Returns true only if a running process has both this pid and a name equal to the package
     * name; a secondary process named, for example, "pkg:push" fails the name test, and an empty
     * list gives false.
     */
    private boolean isMainProcess() {
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        String packageName = getPackageName();
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo processInfo : appProcessInfoList) {
            Log.d(TAG, "isInMainProcess: process = " + processInfo);
            if (processInfo.pid == pid && packageName.equals(processInfo.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * The order is significant: initAPI needs the config loaded by initODM, initCache must run
     * before any screen reads UserCache, and initRouter must run before any Router.build call.
     */
    private void init() {
        ODMUtil.initODM(this);
        initAPI();
        ApplicationHelper.initialize(this);
        initFileUtil();
        initCache();
        initNetwork();
        initRouter();
        initJAConnector();
        initPush();
    }

    private void initAPI() {
        // A null config returned here would throw on the next line, so initODM must have loaded
        // one successfully.
        JAODMConfigInfo configInfo = JAODMManager.mJAODMManager.getJaodmConfigInfo();
        VRCamOpenApi.APP_BUNDLE = configInfo.getAppBundle();
        VRCamOpenApi.REAL_APP_BUNDLE = configInfo.getRealBundle();
        ConfusionManager.JAPSS = configInfo.getVerifyMixStr();
        ConfusionManager.ESEE_CLOUD = configInfo.getVerifyEseeCloudStr();
        ApplicationHelper.WECHAT_APP_ID = configInfo.getWechatId();

        // Personal settings are optional and entries of unknown types are ignored; a flag becomes
        // true only for the exact string "true", so "True" gives false.
        if (configInfo.getPersonalSettings() != null) {
            for (JAODMConfigInfo.PersonalSettingsBean bean : configInfo.getPersonalSettings()) {
                if (bean.getType().equals("shake")) {
                    SettingSharePreferencesManager.shake_default_value = bean.getDefaultValue().equals("true");
                } else if ("findNewDevice".equals(bean.getType())) {
                    SettingSharePreferencesManager.findNewDevice_default_value = bean.getDefaultValue().equals("true");
                }
            }
        }

        // The push action and permission come from the configured application ID, not from
        // getPackageName(); for an ID "a.b" they become "a.b.push.MESSAGE_HANDLE" and
        // "a.b.permission.HANDLE_PUSH".
        String packageName = JAODMManager.mJAODMManager.getJaBuildConfig().getBuildConfig().getApplicationId();
        ApplicationHelper.HANDLE_PUSH_MESSAGE_ACTION = packageName + ".push.MESSAGE_HANDLE";
        ApplicationHelper.HANDLE_PUSH_PERMISSION = packageName + ".permission.HANDLE_PUSH";
        Log.d(TAG, "initAPI: ----->" + ApplicationHelper.HANDLE_PUSH_MESSAGE_ACTION + "\t" + ApplicationHelper.HANDLE_PUSH_PERMISSION);

        // Unlike the other lists, this one has no null check, so the config must supply it even if
        // it is empty; a later entry of the same type overwrites an earlier one.
        for (JAODMConfigInfo.PushManagerBean bean : configInfo.getPushManager()) {
            if (bean.getType().equals("MIPUSH")) {
                PushManager.MIPUSH_APP_ID = bean.getId();
                PushManager.MIPUSH_APP_KEY = bean.getKey();
            } else if (bean.getType().equals("FLYME")) {
                PushManager.FLYME_PUSH_APP_ID = bean.getId();
                PushManager.FLYME_PUSH_APP_KEY = bean.getKey();
            }
        }

        // Only "EN" and "CH" are mapped, and the "CH" URL is stored in the _ZH field; other
        // languages are ignored.
        if (JAODMManager.mJAODMManager.getJaodmConfigInfo().getDemoVideo() != null) {
            for (JAODMConfigInfo.DemoVideoBean bean : JAODMManager.mJAODMManager.getJaodmConfigInfo().getDemoVideo()) {
                if (bean.getLanguage().equals("EN")) {
                    VRCamOpenApi.TEACHING_VIDEO_EN = bean.getUrl();
                } else if (bean.getLanguage().equals("CH")) {
                    VRCamOpenApi.TEACHING_VIDEO_ZH = bean.getUrl();
                }
            }
        }

        Log.d(TAG, "initAPI: App bundle: " + VRCamOpenApi.APP_BUNDLE + "\t Real App Bundle: " + VRCamOpenApi.REAL_APP_BUNDLE + "\t wechat: " + ApplicationHelper.WECHAT_APP_ID);
    }

    private void initRouter() {
        Configuration.Builder builder = new Configuration.Builder();
        // Every module whose routes MainActivity's buttons use has to be named in this list.
        builder.registerModules("app","ModuleMain","ModuleLogin","ModuleDevice","ModulePerson","ModuleBackup");

        Router.initialize(builder.build());
    }

    /**
     * 开启内存泄露检测
     */
    private void initLeakCanary() {
        // LeakCanary runs its heap analysis in a separate process of the app; that process returns
        // here without installing a watcher.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        mRefWatcher = LeakCanary.install(this);

        LeakCanaryHelper.setRefWatcher(mRefWatcher);
    }

    /**
     * 初始化文件工具
     */
    private void initFileUtil() {
        Log.i(TAG, "initFileUtil: ------>" + AppVersionUtil.getAppPackageName(this));
        // The default package keeps FileUtil's default folder name, and any other package uses its
        // own ID; a flavor with a different ID therefore gets a folder of its own.
        if (!AppVersionUtil.getAppPackageName(this).equals("com.dalvafen.eseecloud30")) {
            FileUtil.APP_FILE_PATH = AppVersionUtil.getAppPackageName(this);
        }
        // Without write permission the path is still assigned above, but renaming and
        // initialization are skipped.
        if (PermissionUtil.isHasSDCardWritePermission(this)) {
            FileUtil.modifyFileName(this);
            FileUtil.initialize(FileUtil.APP_FILE_PATH);
        }
    }

    /**
     * 初始化网络请求客户端
     */
    private void initNetwork() {
        // Two separate clients under different tags, each built with its own certificate file.
        JAHttpManager.instance(this)
                .createNewClient(JAHttpManager.ClientTag.ESEE, "server_cert.pem", 15, 15, 15);

        JAHttpManager.instance(this)
                .createNewClient(JAHttpManager.ClientTag.THIRD_PART, "server_cert_third_login.pem", 15, 15, 15);

        OpenAPIManager.instance(this).init();        // 初始化OpenAPI必须组件等
    }

    /**
     * 初始化JA模块连接库
     */
    private void initJAConnector() {
        // Runs after initFileUtil, so the crash directory requested below is based on the folder
        // chosen there.
        JAConnector.initialize(getApplicationContext());
        JAConnector.enableUpLogLog();
        //初始化native crash保存路径和日志获取
        JAConnector.initJNICrash(FileUtil.getCrashDir("") + "/jni", "" + AppVersionUtil.getAppVersionName(this));

        NativeCrashManager.getInstance().init(this);
    }

    /**
     * 初始化缓存信息
     */
    private void initCache() {
        // Must be ready before MainActivity reads the push registration ID from UserCache.
        UserCache.initialize(this);
        HabitCache.initialize(this);
    }

    /**
     * 初始化消息推送
     */
    private void initPush() {
        initJPush();
    }

    private void initJPush() {
        // ApplicationHelper calls back into these methods; PushManager uses the IDs and keys that
        // initAPI copied from the config.
        ApplicationHelper.setPushIntentServiceListener(new ApplicationHelper.PushIntentServiceListener() {
            @Override
            public void startPushIntentService() {
                LogUtil.d("MyApplication.startPushIntentService() # ");
                // MyApplication.this is needed because plain this inside the anonymous listener
                // refers to the listener itself.
                startService(new Intent(MyApplication.this, PushIntentService.class));
            }

            @Override
            public void unBindPush(String token) {
                Log.i(TAG, "unBindPush: ------->" + token);
                PushManager.getInstance().unBindPush(token);
            }
        });
    }

}
