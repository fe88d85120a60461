/*
 * Pre-connects to a device through JAConnector and turns the connection results it broadcasts into
 * task states, completion, errors or timeouts. The constructor registers a receiver for
 * "ja_result_connect" and prepares a delayed confirmation runnable. onTaskInit takes the setup
 * info, and onTaskStart runs connectDevice, which checks the network, the cached status and the
 * Wi-Fi name before asking JAConnector to connect. The receiver keeps the latest status for this
 * connect id in mConnectStatusCode, which connectDevice and the runnable also read. On connected,
 * completion waits 500 ms for confirmation, and release must be called to unregister the receiver
 * and drop pending callbacks.
 */
package com.dalvafen.device.task.dev;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.app.jagles.connect.JAConnector;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.utils.LogcatUtil;
import com.bravora.commonutils.utils.NetworkUtil;

public class TaskConnectDevice extends BaseTask {
    private static final String TAG = "MyTaskConnectDevice";

    private DeviceSetupInfo mSetupInfo;
    private ConnectReceiver mReceiver;

    /**
     * Counts connectDevice calls that found no network; on the third such call the task fails with
     * requestError(1).
     */
    private int mNoNetworkCount;
    /**
     * Counts auth failures; onTaskInit and the failed, timeout and connected statuses reset it, so
     * six without one of those in between ends the task.
     */
    private int mAuthFailedCount;
    private boolean mIsConnectOnAP;
    /**
     * Set false just before a new connect call, so statuses that arrive before STATE_CONNECTING
     * are stored but not acted on; onTaskInit sets it true.
     */
    private boolean mHasReceiveConnectingStatus;

    private Handler mHandler;
    private Runnable mDelayRunnable;

    /**
     * Last accepted status for the current connect id, or -1 when none. It survives a restart with
     * the same id, so an existing or in-flight connection is reused.
     */
    private int mConnectStatusCode;
    public TaskConnectDevice(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);

        JAConnector.initialize(mContext.getApplicationContext());

        mConnectStatusCode = -1;
        mReceiver = new ConnectReceiver();
        IntentFilter filter = new IntentFilter("ja_result_connect");
        // From API 33 a runtime receiver must declare whether it is exported; not exported means
        // only this app's broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mReceiver, filter);
        }

        // A Handler built with no Looper binds to the calling thread's looper, so the constructor
        // must run on a Looper thread.
        mHandler = new Handler();
        mDelayRunnable = new Runnable() {
            @Override
            public void run() {
                // The task may have stopped or timed out during the 500 ms wait.
                if (!mIsRunning) {
                    return;
                }
                // A later broadcast may have replaced STATE_CONNECTED during the delay; then
                // nothing completes and the task timeout takes over.
                if (mConnectStatusCode == JAConnector.STATE_CONNECTED) {
                    LogcatUtil.d(TAG, "run: 确认连接成功");
                    mSetupInfo.getConnectHelper().setPreConnected(true);
                    requestComplete(mSetupInfo, true);
                } else {
                    LogcatUtil.d(TAG, "run: 连接后断开，等待超时处理");
                }
            }
        };
    }

    @Override
    public void release() {
        super.release();

        mContext.unregisterReceiver(mReceiver);

        // Drops a pending confirmation so it cannot run after the task is released.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        mDelayRunnable = null;
    }

    @Override
    protected boolean onTaskInit(Object... params) {
        boolean isValid = false;
        mAuthFailedCount = 0;
        mHasReceiveConnectingStatus = true;

        // Kept only to compare connect ids after parsing.
        DeviceSetupInfo oldInfo = mSetupInfo;
        try {
            mSetupInfo = (DeviceSetupInfo) params[0];
            // The AP flag is optional; without it the previous value stays.
            if (params.length > 1) {
                mIsConnectOnAP = (boolean) params[1];
            }
        } catch (Exception e) {

        }

        // The cached status is cleared only when the connect id changes. Re-initialising with the
        // same id while it is CONNECTED lets connectDevice complete at once.
        if (oldInfo != null && mSetupInfo != null && !oldInfo.getConnectId().equals(mSetupInfo.getConnectId())) {
            mConnectStatusCode = -1;
        }

        if (mSetupInfo != null) {
            isValid = true;
        }

        return isValid;
    }

    @Override
    protected void onTaskStart() {
        connectDevice();
    }

    @Override
    protected void onTaskStop() {
        // Stop and timeout both report through requestTimeout and differ only in the flag.
        requestTimeout(mSetupInfo, false);
    }

    @Override
    protected void onTaskTimeout() {
        LogcatUtil.d(TAG, "onTaskTimeout: 预连接超时检测");
        requestTimeout(mSetupInfo, true);
    }

    private void connectDevice() {
        // Without a network the state becomes NO_NETWORK, but the first two times the attempt
        // still goes ahead.
        if (!NetworkUtil.isNetworkConnected(mContext)) {
            mNoNetworkCount ++;
            updateState(TaskStateHelper.COMMON.NO_NETWORK);
            if (mNoNetworkCount >= 3) {
                //三次没有网络,判定任务出问题
                requestError(1);
                return;
            }
        }

        // Cleared first, so only the two CONNECTED paths can mark the setup pre-connected.
        mSetupInfo.getConnectHelper().setPreConnected(false);

        if (mConnectStatusCode == JAConnector.STATE_CONNECTED) {
            LogcatUtil.d(TAG, "connectDevice: 预连接状态已连接");
            updateState(TaskStateHelper.CONNECT.CONNECTED);
            mSetupInfo.getConnectHelper().setPreConnected(true);
            requestComplete(mSetupInfo, true);
            return;
        }

        // An attempt is already in flight; the receiver will report its result, so no second
        // connect is issued.
        if (mConnectStatusCode == JAConnector.STATE_CONNECTING) {
            LogcatUtil.d(TAG, "connectDevice: 预连接状态已存在，等待回调...");
            return;
        }

        if (!mIsConnectOnAP) {  //AP连接配网时不判断Wi-Fi名称
            Object[] wifiInfo = NetworkUtil.getCurrentConnectWifi(mContext);
            // Unless connecting in AP mode, an SSID starting with "IPC" stops the task with
            // requestError(2).
            if (wifiInfo != null && ((String) wifiInfo[0]).startsWith("IPC")) {
                //若连接的是设备AP，则抛出错误
                requestError(2);
                return;
            }
        }

        mHasReceiveConnectingStatus = false;

        // NO_RESPONSE is set only from the default state, so a state left by an earlier attempt is
        // kept.
        if (getState() == TaskStateHelper.COMMON.DEFAULT) {
            updateState(TaskStateHelper.CONNECT.NO_RESPONSE);
        }
        Log.d(TAG, "connectDevice: tutkWritten = " + mSetupInfo.getTutkIdWritten() + ", tutkBond = " + mSetupInfo.getTutkIdBond()
                + ", getConnectCount = " + mSetupInfo.getConnectHelper().getConnectCount() + ", averageConnectTime = " + mSetupInfo.getConnectHelper().getAverageConnectTime());
        // Copies the bonded id into the written id when none is written, at least 2 connects are
        // recorded and their average is under 5000. For example, a count of 2 with an average of
        // 3200 copies it, and an average of 5000 does not.
        if (mSetupInfo.getTutkIdWritten() == null && mSetupInfo.getTutkIdBond() != null
                && mSetupInfo.getConnectHelper().getConnectCount() >= 2 && mSetupInfo.getConnectHelper().getAverageConnectTime() < 5000) {
            mSetupInfo.setTutkIdWritten(mSetupInfo.getTutkIdBond());
        }

        LogcatUtil.d(TAG, "connectDevice: 【id = " + mSetupInfo.getConnectId() + "】");
        // The connect id is passed twice, and the credentials are joined as "user:password".
        JAConnector.connectDevice(mSetupInfo.getConnectId(), mSetupInfo.getConnectId(),
                                    mSetupInfo.getDeviceUser() + ":" + mSetupInfo.getDevicePassword(),
                                    0, 0);
    }

    private class ConnectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("ja_result_connect")) {
                Bundle bundle = intent.getExtras();

                int connectStatusCode = bundle.getInt("ja_key_connect_state");
                String connectId = bundle.getString("ja_key_connect_message");

                LogcatUtil.d(TAG, "onReceive: 【status = " + connectStatusCode + ", msg = " + connectId + "】");

                // Results for other connect ids belong to other setups and are ignored.
                if (mSetupInfo == null || connectId == null || !connectId.equals(mSetupInfo.getConnectId())) {
                    //若返回的id不是本次配网的id，则退出
                    return;
                }

                // Statuses of 13 and above return before being stored, so they never change
                // mConnectStatusCode.
                if (connectStatusCode >= 13) {
                    //若返回的状态值大于12，临时不处理
                    return;
                }
                // Stored before the connecting and running checks, so even a status that is
                // otherwise ignored is seen by a later connectDevice or by the confirmation
                // runnable.
                mConnectStatusCode = connectStatusCode;

                if (connectStatusCode == JAConnector.STATE_CONNECTING) {
                    mHasReceiveConnectingStatus = true;
                } else if (!mHasReceiveConnectingStatus) {
                    //若在返回requesting状态之前提前返回了其他状态时，不做处理
                    return;
                }

                // A stopped task still records statuses but changes no state.
                if (!mIsRunning) {
                    return;
                }
                mSetupInfo.getConnectHelper().addConnectStatus(connectStatusCode);
                switch (connectStatusCode) {
                    case JAConnector.STATE_FAILED:
                        mAuthFailedCount = 0;
                        updateState(TaskStateHelper.CONNECT.FAILED);
                        break;
                    case JAConnector.STATE_AUTH_FAILED:
                        updateState(TaskStateHelper.CONNECT.AUTH_FAILED);
                        mAuthFailedCount++;
                        if (mAuthFailedCount >= 6) {
                            LogcatUtil.d(TAG, "run: 预连接失败，密码错误");
                            requestError(0);
                        }
                        break;
                    case JAConnector.STATE_TIMEOUT:
                        mAuthFailedCount = 0;
                        updateState(TaskStateHelper.CONNECT.TIMEOUT);
                        break;
                    case JAConnector.STATE_CLOSED:
                    case 12:
                        // Closed and 12 show only while the state is default or no-response, so
                        // they never overwrite a more specific state such as auth failed.
                        if (getState() != TaskStateHelper.COMMON.DEFAULT && getState() != TaskStateHelper.CONNECT.NO_RESPONSE) {
                            break;
                        }
                        updateState(TaskStateHelper.CONNECT.CLOSED);
                        break;
                    case JAConnector.STATE_CONNECTED:
                        LogcatUtil.d(TAG, "run: 预连接成功，等待确认状态");
                        mAuthFailedCount = 0;
                        updateState(TaskStateHelper.CONNECT.CONNECTED);
                        // Completion waits 500 ms; if a different status arrives meanwhile, the
                        // runnable sees it and does not complete.
                        mHandler.postDelayed(mDelayRunnable, 500);//延时500ms，以确认后半部的连接状态
                        break;
                }
            }
        }
    }
}
