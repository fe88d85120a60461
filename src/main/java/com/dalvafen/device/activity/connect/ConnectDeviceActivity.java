/*
 * Runs the add-device setup screen: it reads a DeviceSetupInfo from the launching intent, works
 * through the base class's task manager one setup step at a time, and drives a circular progress
 * bar from a timer. doNextTask asks mTaskManager for the next tag, and doTask builds that step's
 * arguments or skips it. The callbacks onTaskChanged, onTaskError and onTaskTimeout then decide
 * whether to advance, reconnect, retry or open the failure page. mSetupInfo is shared state and is
 * replaced whenever a task hands back a newer copy; mLookAsSucceed records that a key step has
 * passed. A progress value of 100 opens the success page, and RESULT_OK from the failure page
 * restarts the step that failed.
 */
package com.dalvafen.device.activity.connect;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jagles.connect.JAConnector;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.activity.common.AddDeviceFailedActivity;
import com.dalvafen.device.activity.server.AddDeviceSuccessActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dialog.AlertDialog;
import com.dalvafen.device.handler.TimerHandler;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.utils.LogcatUtil;
import com.dalvafen.device.widget.CircleProgressBar;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulesrc.SrcStringManager;

public class ConnectDeviceActivity extends DeviceTaskActivity {

    private static final String TAG = "MyTaskConnectDevice";
    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    /**
     * Marked nullable and null-checked in handleValueChanged, so progress handling still runs when
     * the layout has no such view.
     */
    @Nullable
    @BindView(R2.id.progress_cp)
    CircleProgressBar mProgressCp;
    @BindView(R2.id.prompt_1_tv)
    TextView mPrompt1Tv;
    @BindView(R2.id.prompt_2_tv)
    TextView mPrompt2Tv;
    @BindView(R2.id.prompt_3_tv)
    TextView mPrompt3Tv;
    /**
     * Request code for AddDeviceFailedActivity; onActivityResult acts only on this code.
     */
    private static final int REQUEST_SETUP_FAILED = 0x0080;

    /**
     * Starts true for gateways and becomes true when CONNECT_DEVICE_2, SEARCH_DEVICE_2 or
     * SEARCH_DEVICE_ON_SERVER reports a change. When true, a timer timeout opens no failure page,
     * and CONNECT_DEVICE_2 is started without the 5000 time value.
     */
    private boolean mLookAsSucceed;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_connect_device;
    }

    @Override
    protected void init() {
        // initData must run first because initTask, initHandler and initView all read the device
        // type from mSetupInfo.
        initData();
        initTask(mSetupInfo.getType());
        initHandler();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogcatUtil.release();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly; the confirm button of the exit dialog does.
        showExitDialog();
    }

    @Override
    protected boolean onBackClicked() {
        showExitDialog();
        return true;
    }

    private void initData() {
        // The same key carries the info on to the failure and success pages. If the extra is
        // missing, mSetupInfo stays null and init throws at getType.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        // Keeps the screen awake for the whole setup, which can take many timer steps.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void initView() {
        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice);
        mPrompt1Tv.setText(SrcStringManager.SRC_addDevice_connection_holdOn);
        mPrompt2Tv.setText(SrcStringManager.SRC_addDevice_guideReset_configuration);
        mPrompt3Tv.setText(SrcStringManager.SRC_addDevice_settingFail_prompt);

        // Gateways hide the third prompt, which is the tappable link that opens the exit dialog.
        if (mSetupInfo.getType() == DeviceSetupType.GATEWAY) {
            mPrompt3Tv.setVisibility(View.GONE);
        }

        // The span only styles the text as an underlined, half-transparent link; its onClick is
        // empty because taps are handled by the @OnClick binding on the same view.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);//设置文字是否显示下划线
                int black_50 = getResources().getColor(R.color.common_utils_black_50_transparent);
                ds.setColor(black_50);    //设置字体颜色
            }

            @Override
            public void onClick(View widget) {
            }
        };
        clickableSpan.updateDrawState(new TextPaint());
        CharSequence text = mPrompt3Tv.getText();
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // The span covers the whole prompt, and the exclusive flags keep text added at either edge
        // unstyled.
        style.setSpan(clickableSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字的单击事件
        mPrompt3Tv.setText(style);
    }

    private void initHandler() {
        // For gateways the timer's base time root is set to 500, and mLookAsSucceed is true from
        // the start, so a timeout on a gateway never routes to the failure page.
        TimerHandler timerHandler = super.initTimerHandler();
        if (mSetupInfo.getType() == DeviceSetupType.GATEWAY) {
            mLookAsSucceed = true;
            timerHandler.setBaseTimeRoot(500);
        }
        // Setup begins 1500 ms after the screen opens, with the timer started before the first
        // task.
        postTimerRunnable(new Runnable() {
            @Override
            public void run() {
                LogcatUtil.d(TAG, "setup start");
                startTimer();
                doNextTask();
            }
        }, 1500);
    }

    @OnClick(R2.id.prompt_3_tv)
    public void onPromptClicked() {
        showExitDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogcatUtil.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        switch (requestCode) {
            case REQUEST_SETUP_FAILED:
                // Only RESULT_OK triggers a retry; any other result leaves the screen idle. The
                // value -1 reaches handleValueChanged, which resets the bar to 0 without animation
                // before the retry is scheduled.
                if (resultCode == RESULT_OK) {
                    //重试
                    updateTimerValue(-1);
                    handleRetry();
                }
                break;
        }
    }

    /**
     * Stores the manager's state code as a string in mSetupInfo, then builds a multi-line
     * diagnostic text from the state string, cost time and connect helper, and stores it and logs
     * it. Because mSetupInfo is put into the result intents, both pages receive this code and
     * text.
     */
    private void genSetupInformation(DeviceSetupTag taskTag, boolean isTimeout) {
        int setupCode = mTaskManager.getStateCode(taskTag, isTimeout);
        mSetupInfo.setCode(String.valueOf(setupCode));

        /*拼接过程信息*/
        String testStr = "genSetupInformation: \nsetupCode = " + mSetupInfo.getCode() + "\n-----------------------\n" +
                mTaskManager.getStateString(taskTag, isTimeout) + "-----------------------\n" +
                mTaskManager.getCostTimeStr() + "-----------------------\n" +
                mSetupInfo.getConnectHelper().toString();
        mSetupInfo.setTestStr(testStr);
        LogcatUtil.d(TAG, testStr);
    }

    private void goToFailedPage(DeviceSetupTag taskTag, boolean isTimeout) {
        // The timer is stopped first so that no further ticks or timeouts fire while the failure
        // page is shown.
        stopTimer();
        genSetupInformation(taskTag, isTimeout);
        Intent intent = new Intent(this, AddDeviceFailedActivity.class);
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        startActivityForResult(intent, REQUEST_SETUP_FAILED);
    }

    @Override
    protected boolean handleTimeout(TimerHandler timerHandler) {
        // With no task manager, it returns true without stopping anything.
        if (mTaskManager == null) {
            return true;
        }

        mTaskManager.stopTask();
        // Every timeout stops the current task. If a key step has already passed, it only logs.
        // Otherwise the failure page opens 1000 ms later, with the tag read when the runnable
        // runs.
        if (mLookAsSucceed) {
            //关键步骤已成功，超时走成功逻辑
            LogcatUtil.d(TAG, "run: 配置超时，关键步骤已成功，默认为成功");
        } else {
            timerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //关键步骤未成功，超时走失败逻辑
                    LogcatUtil.d(TAG, "run: 配置超时，失败");
                    goToFailedPage(mTaskManager.getTaskTag(), true);
                }
            }, 1000);
        }

        // True only when the failure path was scheduled.
        return !mLookAsSucceed;
    }

    @Override
    protected int handleValueChanged(TimerHandler timerHandler, int value) {
        if (mTaskManager == null) {
            return 0;
        }

        if (mProgressCp != null) {
            int currentProgress = mProgressCp.getProgress();

            if (value == -1) {
                mProgressCp.setProgressNoAnim(0);
            } else if (value > currentProgress) {
                mProgressCp.setProgress(value);
            } else {
                return currentProgress;
            }
        }

        DeviceSetupTag taskTag = mTaskManager.getTaskTag();

        //连接设备阶段放慢进度
        if (mSetupInfo.getType() != DeviceSetupType.GATEWAY && taskTag == DeviceSetupTag.CONNECT_DEVICE_2) {
            if (value > 85) {
                timerHandler.setBaseTimeRoot(5000);
                timerHandler.setRandomTimeRoot(300);
            } else if (value > 70) {
                timerHandler.setBaseTimeRoot(2000);
            }
        }

        // At 100 the tasks are stopped and the state code is generated with isTimeout false. The
        // success page opens 1500 ms later, and this activity stays in the back stack.
        if (value == 100) {
            //配置成功
            LogcatUtil.d(TAG, "onValueChanged: 配置设备成功");
            mTaskManager.stopTask();
            genSetupInformation(taskTag, false); //生成状态码
            timerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(ConnectDeviceActivity.this, AddDeviceSuccessActivity.class);
                    intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                    startActivity(intent);
                }
            }, 1500);
        }

        return 0;
    }

    private void handleRetry() {
        // A retry resumes from the tag that was current when setup failed, not from the first
        // task; a null tag means there is nothing to resume.
        final DeviceSetupTag taskTag = mTaskManager.getTaskTag();
        if (taskTag == null) {
            return;
        }

        LogcatUtil.d(TAG, "handleRetry: 准备重试 taskTag = " + taskTag);
        // After 2000 ms the timer restarts through startTimer(1) and the same task runs again
        // through doTask.
        postTimerRunnable(new Runnable() {
            @Override
            public void run() {
                startTimer(1);
                doTask(taskTag);
            }
        }, 2000);
    }

    @Override
    public boolean onTaskTimeout(final DeviceSetupTag taskTag, Object extra, long costTime) {
        boolean result = true;
        switch (taskTag) {
            case SEARCH_DEVICE_1:
                //设备未在指定时间内连上wifi，直接重连
                if (costTime < 3000 * 5) {
                    result = false;
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTaskManager.doTask(DeviceSetupTag.CONNECT_DEVICE_AP, 0, new Object[]{mSetupInfo, true});
                        }
                    });
                }
                break;
            case CONNECT_DEVICE_1:
                // A timed-out task may still return an updated copy of the setup info, and it
                // replaces the shared one.
                if (extra != null) {
                    mSetupInfo = (DeviceSetupInfo) extra;
                }

                LogcatUtil.d(TAG, "handleTimeout: 热点下预连接失败，可能阻塞，直接执行下一个任务");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doNextTask();
                    }
                });
                break;
            case CONNECT_DEVICE_2:
                if (extra != null) {
                    mSetupInfo = (DeviceSetupInfo) extra;
                }
                //连接设备超时
                result = false;
                break;
            case GET_DEVICE_LIST:
            case GET_TUTK_BOND:
                // The limit here is 6000 * 4 = 24000 ms. Below it, false is returned; after it,
                // the step is abandoned and setup continues.
                if (costTime < 6000 * 4) {
                    result = false;
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            doNextTask();
                        }
                    });
                }
                break;
            case CONNECT_DEVICE_AP:
            case CONNECT_USER_WIFI:
            case WAIT_FOR_CONNECT_WIFI_AUTO:
                // These tags always return false on timeout.
                result = false;
                break;
            case SEND_WIFI_INFO_TO_DEVICE:
                //已发送wifi信息，不反回默认走成功逻辑
                LogcatUtil.d(TAG, "handleTimeout: 配网接收不到回复，直接执行下一个任务");
                // Releases the forced Wi‑Fi binding before continuing, as onTaskChanged does when
                // this step succeeds.
                NetworkUtil.cancelForceWifiConnection(this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doNextTask();
                    }
                });
                break;
            case SEARCH_DEVICE_2:
                LogcatUtil.d(TAG, "handleTimeout: 搜索不到设备，直接执行下一个任务");
                if (extra != null) {
                    mSetupInfo = (DeviceSetupInfo) extra;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doNextTask();
                    }
                });
                break;
            case SEARCH_DEVICE_ON_SERVER:
                result = false;
                break;
            case GET_DEVICE_SETUP_INFO:
            case SET_TIMEZONE_FOR_DEVICE:
                if (extra != null) {
                    mSetupInfo = (DeviceSetupInfo) extra;
                }

                // A duration of zero turns off the wait. With a duration of 8000, a cost of 10000
                // ms is under 16000 and returns false straight away, bypassing result; from 16000
                // on, it reconnects.
                long networkTimeoutDuration = mTaskManager.getTimeoutDuration();
                if (networkTimeoutDuration != 0 && costTime < (2 * networkTimeoutDuration)) {
                    //未达到两倍网络超时时间，继续等待
                    LogcatUtil.d(TAG, "handleTimeout: P2P通道" + taskTag +"超时，重试");
                    return false;
                }

                //设备通道超时，连接超时，走重连流程
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogcatUtil.d(TAG, "handleTimeout: P2P通道" + taskTag +"超时，重新连接");
                        // Tries CONNECT_DEVICE_2 first and falls back to CONNECT_DEVICE_1 when the
                        // manager returns false for it.
                        if (!mTaskManager.doTask(DeviceSetupTag.CONNECT_DEVICE_2, 0, new Object[]{mSetupInfo})) {
                            mTaskManager.doTask(DeviceSetupTag.CONNECT_DEVICE_1, 0, new Object[]{mSetupInfo});
                        }
                    }
                });

                break;
        }
        return result;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag taskTag, Object result, boolean done) {
        switch (taskTag) {
            case SEARCH_DEVICE_1:
                if (result != null) {
                    mSetupInfo = (DeviceSetupInfo) result;
                }

                // The search may change the device type, so the manager is given the new type.
                mTaskManager.setType(mSetupInfo.getType());
                break;
            case CONNECT_DEVICE_2:
                mLookAsSucceed = true;
                break;
            case SEARCH_DEVICE_2:
                mLookAsSucceed = true;
                break;
            case SEND_WIFI_INFO_TO_DEVICE:
                NetworkUtil.cancelForceWifiConnection(this);
                break;
            case GET_DEVICE_LIST:
                // Reuses the existing temp list if there is one, stamps the fetch time and copies
                // the count and list. Once it is set, doTask skips GET_DEVICE_LIST, for example on
                // a retry.
                DeviceListInfo listResult = (DeviceListInfo) result;
                DeviceTempListInfo tempListInfo = mSetupInfo.getDeviceList();
                if (tempListInfo == null) {
                    tempListInfo = new DeviceTempListInfo();
                }
                tempListInfo.setGotTime(System.currentTimeMillis());
                tempListInfo.setCount(listResult.getCount());
                tempListInfo.setList(listResult.getList());
                mSetupInfo.setDeviceList(tempListInfo);
                break;
            case GET_TUTK_BOND:
            case SET_TIMEZONE_FOR_DEVICE:
            case GET_DEVICE_SETUP_INFO:
                if (result != null) {
                    mSetupInfo = (DeviceSetupInfo) result;
                }
                break;
            case SEARCH_DEVICE_ON_SERVER:
                if (result != null) {
                    mSetupInfo = (DeviceSetupInfo) result;
                }
                mLookAsSucceed = true;
                break;
            case GENERATE_DEVICE_DETAIL_INFO:
                //完成了参数设置
                if (result != null) {
                    mSetupInfo = (DeviceSetupInfo) result;
                }
                break;
            case SHOW_PASSWORD_INPUT:
                // A done report restarts the timer that doTask paused and adopts the entered info.
                // Otherwise the result is an error number: 0 shows the length tip, 1 shows the
                // special-character tip, and any other number shows nothing.
                if (result != null) {
                    if (done) {
                        startTimer();
                        mSetupInfo = (DeviceSetupInfo) result;
                    } else {
                        int error = (int) result;
                        switch (error) {
                            case 0:
                                showToast(getSourceString(SrcStringManager.SRC_password_tips_length));
                                break;
                            case 1:
                                showToast(getSourceString(SrcStringManager.SRC_password_cannot_special_characters));
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
        }

        if (done) {
            doNextTask();
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag taskTag, Object result) {
        switch (taskTag) {
            case CONNECT_DEVICE_2:
                if (result != null) {
                    // For code 2 it first tries an automatic Wi‑Fi reconnect to the device hotspot
                    // and fails only if that task cannot start. Codes 1 and 0 fail straight away.
                    switch ((int) result) {
                        case 2:
                            //使用wifi模块自动重连设备热点
                            if (!mTaskManager.doTask(DeviceSetupTag.WAIT_FOR_CONNECT_WIFI_AUTO, 0, new Object[]{true})) {
                                goToFailedPage(taskTag, false);
                            }
                            break;
                        case 1:
                            LogcatUtil.d(TAG, "run: 配置失败，无网络连接");
                            goToFailedPage(taskTag, false);
                            break;
                        case 0:
                            goToFailedPage(taskTag, false);
                            break;
                    }
                }
                break;
            case CONNECT_USER_WIFI:
                //连接wifi
                doNextTask();
                break;
            case CONNECT_DEVICE_AP:
                if (result != null) {
                    // Type 0 opens the failure page and any other type continues; a null result
                    // does nothing.
                    int type = (int) result;
                    if (type == 0) {
                        goToFailedPage(taskTag, false);
                    } else {
                        doNextTask();
                    }
                }
                break;
            case WAIT_FOR_CONNECT_WIFI_AUTO:
                if (result != null) {
                    doNextTask();
                }
                break;
            case SEARCH_DEVICE_1:
            case GET_DEVICE_SETUP_INFO:
                goToFailedPage(taskTag, false);
                break;
            case SEARCH_DEVICE_2:
                doNextTask();
                break;
            case SEARCH_DEVICE_ON_SERVER:
                goToFailedPage(taskTag, false);
                break;
            case GET_TUTK_BOND:
                doNextTask();
                break;
            case SET_TIMEZONE_FOR_DEVICE:
                goToFailedPage(taskTag, false);
                break;
            case CHECK_NICK_EXIST:
                // Only a String result becomes the new nickname and continues; anything else
                // leaves setup waiting.
                if (result != null && result instanceof String) {
                    mSetupInfo.setDeviceNick((String) result);
                    doNextTask();
                }
                break;
        }
    }

    protected void doNextTask() {
        // The manager's progress is pushed to the timer before moving on, so the bar catches up
        // with each finished step.
        int progress = mTaskManager.getProgress();
        updateTimerValue(progress);
        DeviceSetupTag taskTag = mTaskManager.nextTask();
        if (taskTag == null) {
            LogcatUtil.d(TAG, "doNextTask: 所有任务执行完毕");
            return;
        }

        // A skipped task recurses to the next one, so several skipped tags in a row are walked
        // through in one call until a task starts or the list ends.
        boolean taskStarted = doTask(taskTag);
        if (!taskStarted) {
            doNextTask();
        }
    }

    protected boolean doTask(DeviceSetupTag taskTag) {
        // Returns true when the task was handed to the manager. It stays false only after
        // skipTask, so time and args are unused then. Tags with no case run with null args and
        // time 0.
        boolean justSkip = false;
        Object[] args = null;
        long time = 0;
        switch (taskTag) {
            case GET_DEVICE_LIST:
                // Skipped once a list exists, for example on a retry.
                if (mSetupInfo.getDeviceList() == null) {
                    args = new Object[]{mAccessToken};
                } else {
                    LogcatUtil.d(TAG, "设备列表已获取，跳过" + taskTag);
                    justSkip = true;
                }
                break;
            case GET_TUTK_BOND:
                if (mSetupInfo.getTutkId() == null) {
                    args = new Object[]{mSetupInfo};
                    time = 4000;
                } else {
                    justSkip = true;
                }
                break;
            case SEARCH_DEVICE_1:
                args = new Object[]{mSetupInfo};
                time = 1000;
                break;
            case CONNECT_DEVICE_AP:
                args = new Object[]{mSetupInfo, true};
                break;
            case WAIT_FOR_CONNECT_WIFI_AUTO:
                LogcatUtil.d(TAG, "等待自动连接Wifi...");
                args = new Object[]{mSetupInfo};
                break;
            case CONNECT_DEVICE_1:
                args = new Object[]{mSetupInfo, true};
                break;
            case CONNECT_DEVICE_2:
                args = new Object[]{mSetupInfo};
                // The 5000 time value is given only while no key step has passed.
                if (!mLookAsSucceed) {
                    time = 5000;
                }
                break;
            case CONNECT_USER_WIFI:
                /**特殊处理*/
                Object[] connectWifi = NetworkUtil.getCurrentConnectWifi(this);
                if (connectWifi != null) {
                    String ssid = (String) connectWifi[0];
                    if (ssid.startsWith("IPC")) {
                        LogcatUtil.d(TAG, "doTask: 重复连接设备热点，APP主动连接");
                    } else {
                        justSkip = true;
                        LogcatUtil.d(TAG, "doTask: 连接在\"" + ssid + "\"上，跳过" + taskTag);
                    }
                } else {
                    LogcatUtil.d(TAG, "长时间无连接wifi，APP主动连接");
                }
                args = new Object[]{mSetupInfo};
                break;
            case SEARCH_DEVICE_ON_SERVER:
                args = new Object[]{mAccessToken, mSetupInfo};
                break;
            case SEND_WIFI_INFO_TO_DEVICE:
            case SEND_WIFI_INFO_TO_DEVICE_BY_BT:
                args = new Object[]{mAccessToken, mSetupInfo};
                // An existing pre-connection to the device is closed before the Wi‑Fi info is
                // sent.
                if (mSetupInfo.getConnectHelper().isPreConnected()) {
                    JAConnector.disconnectDevice(mSetupInfo.getConnectId(), 0);
                }
                break;
            case SEARCH_DEVICE_2:
                args = null;
                /**特殊处理*/
                connectWifi = NetworkUtil.getCurrentConnectWifi(this);
                if (connectWifi != null) {
                    String ssid = (String) connectWifi[0];
                    // The search continues only on the user's SSID, or on one that contains it and
                    // also "5G". For a user Wi‑Fi "Home", "Home-5G" continues while "Office"
                    // skips.
                    if (ssid.equals(mSetupInfo.getUserWifi().getSSID()) ||
                            (ssid.contains(mSetupInfo.getUserWifi().getSSID()) && ssid.contains("5G"))) {
                        //继续流程
                    } else {
                        justSkip = true;
                        LogcatUtil.d(TAG, "doTask: 连接在\"" + ssid + "\"上，跳过" + taskTag);
                    }
                } else {
                    LogcatUtil.d(TAG, "无wifi连接，跳过" + taskTag);
                    justSkip = true;
                }
                if (justSkip) {
                    //跳过该任务，直接设置P2P结果为bond得到的结果
                    if (mSetupInfo.getTutkIdBond() != null) {
                        mSetupInfo.setTutkIdWritten(mSetupInfo.getTutkIdBond());
                    }
                } else {
                    args = new Object[]{mSetupInfo};
                }
                break;
            case GET_DEVICE_SETUP_INFO:
                // If the remote info is not yet known, time is set to 1000 and control falls
                // through into the timezone checks below.
                if (mSetupInfo.getVconInfo() != null) {
                    LogcatUtil.d(TAG, "已获取远程配置信息，跳过" + taskTag);
                    justSkip = true;
                    break;
                }
                time = 1000;
                // 继续执行时区任务的检查
            case SET_TIMEZONE_FOR_DEVICE:
            case GENERATE_DEVICE_DETAIL_INFO:
                args = new Object[]{mSetupInfo};
                // Skipped when a detail is already set, or when the hotspot pre-connection did not
                // succeed.
                if (TextUtils.isEmpty(mSetupInfo.getDetail())) {
                    if (!mSetupInfo.getConnectHelper().isPreConnected()) {
                        justSkip = true;
                        LogcatUtil.d(TAG, "热点下预连接未成功，跳过" + taskTag);
                    }
                } else {
                    justSkip = true;
                    LogcatUtil.d(TAG, "已配置时区，跳过" + taskTag);
                }
                break;
            case SHOW_PASSWORD_INPUT:
                // The timer is paused while the user types; a done report in onTaskChanged
                // restarts it.
                if (mSetupInfo.getPasswordNeedToSet() != null) {
                    justSkip = true;
                    LogcatUtil.d(TAG, "已从输入框获取密码，跳过" + taskTag);
                } else {
                    args = new Object[]{mSetupInfo};
                    pauseTimer();
                }
                break;
            case CHECK_NICK_EXIST:
                args = new Object[]{mSetupInfo};
                break;
        }

        if (justSkip) {
            //设置跳过某个任务
            mTaskManager.skipTask();
        } else {
            mTaskManager.doTask(time, args);
        }

        return !justSkip;
    }

    private void showExitDialog() {
        // The dialog is shown before its title and buttons are set. Cancel has no listener and
        // only closes the dialog; confirm calls backToFirstActivity(false).
        AlertDialog alertDialog = new AlertDialog(this);
        alertDialog.show();
        alertDialog.setTitle(SrcStringManager.SRC_addDevice_unfinished);
        alertDialog.setNegativeButton(SrcStringManager.SRC_cancel, getResources().getColor(R.color.src_c1), null);
        alertDialog.setPositiveButton(SrcStringManager.SRC_confirm, getResources().getColor(R.color.common_utils_black_20_transparent), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToFirstActivity(false);
            }
        });
    }
}
