/*
 * Base for device setup screens that run tasks and a timer. onCreate sets the layout from
 * getLayoutId, binds views, wires the back button, loads shared setup data and then calls the
 * subclass's init hook. A subclass may create a DeviceTaskManager through initTask, whose
 * callbacks are logged and then forwarded to this activity's listener methods. It may also create
 * a TimerHandler through initTimerHandler, whose events go to handleTimeout and
 * handleValueChanged. The timer helpers do nothing until initTimerHandler has run, and onDestroy
 * stops whichever of the two exists.
 */
package com.dalvafen.device.activity.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import butterknife.ButterKnife;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.handler.TimerHandler;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.device.utils.LogcatUtil;
import com.dalvafen.http.api.OpenAPIManager;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;

public abstract class DeviceTaskActivity extends BaseActivity implements OnTaskChangedListener {

    private static final String TAG = "MyTaskActivity";

    protected String mAccessToken;
    /**
     * Not assigned in this class; subclasses fill it and pass it to their tasks.
     */
    protected DeviceSetupInfo mSetupInfo;

    private TimerHandler mTimerHandler;
    protected DeviceTaskManager mTaskManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout must exist before binding, bindBack needs the bound title
        // bar, and initData runs before init so subclasses see the token.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        bindBack();
        initData();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "DeviceTaskActivity onDestroy: ");
        // Both objects are created lazily, only when a subclass asks for them, so either may still
        // be null here.
        if (mTaskManager != null) {
            mTaskManager.stopTask();
            mTaskManager.clearTask();
            mTaskManager = null;
        }
        if (mTimerHandler != null) {
            mTimerHandler.stop();
            mTimerHandler.setOnTimerChangedListener(null);
        }
    }

    protected abstract int getLayoutId();

    /**
     * 初始化数据
     */
    private void initData() {
        mAccessToken = UserCache.getInstance().getAccessToken();
        // These are static setters, so they affect every later user of DeviceSetupInfo, not just
        // this screen.
        DeviceSetupInfo.setLocalAPI(OpenAPIManager.getInstance().isLocalMode());

        DeviceSetupInfo.setHasNickSet(false);
        DeviceSetupInfo.setDefaultNick(getSourceString(SrcStringManager.SRC_my_device));
    }

    /**
     * 初始化数据（子页面可重写）
     */
    protected void init() {
    }

    /**
     * 初始化任务
     *
     * @param setupType 配置模式
     */
    protected void initTask(DeviceSetupType setupType) {
        // The manager and its forwarding callback are created once; later calls only change the
        // type, and a null type keeps the current one.
        if (mTaskManager == null) {
            mTaskManager = new DeviceTaskManager(this);
            mTaskManager.setCallback(new OnTaskChangedListener() {
                @Override
                public boolean onTaskTimeout(DeviceSetupTag taskTag, Object object, long costTime) {
                    LogcatUtil.d(TAG, "onTaskTimeout() called with: taskTag = [" + taskTag
                            + "], object = [" + object + "], costTime = [" + costTime + "]");
                    return DeviceTaskActivity.this.onTaskTimeout(taskTag, object, costTime);
                }

                @Override
                public void onTaskChanged(DeviceSetupTag taskTag, Object object, boolean finish) {
                    LogcatUtil.d(TAG, "onTaskChanged() called with: taskTag = [" + taskTag
                            + "], object = [" + object + "], finish = [" + finish + "]");
                    DeviceTaskActivity.this.onTaskChanged(taskTag, object, finish);
                }

                @Override
                public void onTaskError(DeviceSetupTag taskTag, Object object) {
                    LogcatUtil.d(TAG, "onTaskError() called with: taskTag = [" + taskTag
                            + "], object = [" + object + "]");
                    DeviceTaskActivity.this.onTaskError(taskTag, object);
                }
            });
        }
        if (setupType != null) {
            mTaskManager.setType(setupType);
        }
    }

    /**
     * 初始化日志配置
     */
    protected void initLog() {
        // Each call creates a new log file named by the current time in milliseconds under the
        // package's logs folder.
        File file = FileUtil.createFile(
                FileUtil.getSDCardPath() + FileUtil.mPackageName + "/logs/",
                System.currentTimeMillis() + ".txt");
        LogcatUtil.init(file);
    }

    protected TimerHandler initTimerHandler() {
        return initTimerHandler(0);
    }

    protected TimerHandler initTimerHandler(int timeout) {
        // The listener is set on the first call only; later calls can only change the timeout.
        if (mTimerHandler == null) {
            mTimerHandler = new TimerHandler();
            mTimerHandler.setOnTimerChangedListener(new TimerHandler.OnTimerChangedListener() {
                @Override
                public boolean onTimeout(TimerHandler handler) {
                    Log.d(TAG, "onTimeout() called with: handler = [" + handler + "]");
                    return handleTimeout(handler);
                }

                @Override
                public int onValueChanged(TimerHandler handler, int value) {
                    LogcatUtil.d(TAG, "onValueChanged() called with: value = [" + value + "]");
                    return handleValueChanged(handler, value);
                }
            });
        }
        // A timeout of 0 or less leaves the current one unchanged, so initTimerHandler() with no
        // argument sets none.
        if (timeout > 0) {
            mTimerHandler.setTimeout(timeout);
        }
        return mTimerHandler;
    }

    protected void startTimer() {
        startTimer(0);
    }

    protected void startTimer(int time) {
        // Does nothing before initTimerHandler; pauseTimer, stopTimer and updateTimerValue below
        // act the same way.
        if (mTimerHandler != null) {
            mTimerHandler.start(time);
        }
    }

    protected void pauseTimer() {
        if (mTimerHandler != null) {
            mTimerHandler.pause();
        }
    }

    protected void stopTimer() {
        if (mTimerHandler != null) {
            mTimerHandler.stop();
        }
    }

    protected void postTimerRunnable(Runnable runnable, long time) {
        if (mTimerHandler != null) {
            // A time of 0 posts at once, a positive time delays the runnable, and a negative time
            // drops it.
            if (time == 0) {
                mTimerHandler.post(runnable);
            } else if (time > 0) {
                mTimerHandler.postDelayed(runnable, time);
            }
        }
    }

    protected void updateTimerValue(int value) {
        if (mTimerHandler != null) {
            mTimerHandler.setValue(value);
        }
    }

    /**
     * Default hooks return false and 0; subclasses override them to react to the timer.
     */
    protected boolean handleTimeout(TimerHandler handler) {
        return false;
    }

    protected int handleValueChanged(TimerHandler handler, int value) {
        return 0;
    }

    /**
     * These defaults only log. Subclasses such as SelectWifiWithBTActivity fall through to them
     * for tags they do not handle.
     */
    @Override
    public boolean onTaskTimeout(DeviceSetupTag taskTag, Object object, long costTime) {
        Log.d(TAG, "onTaskTimeout2() called with: taskTag = [" + taskTag + "]," +
                " object = [" + object + "], costTime = [" + costTime + "]");
        return false;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag taskTag, Object object, boolean finish) {
        Log.d(TAG, "onTaskChanged2() called with: taskTag = [" + taskTag + "]," +
                " object = [" + object + "], finish = [" + finish + "]");
    }

    @Override
    public void onTaskError(DeviceSetupTag taskTag, Object object) {
        Log.d(TAG, "onTaskError2() called with: taskTag = [" + taskTag + "]," +
                " object = [" + object + "]");
    }
}
