/*
 * Runs the chain of tasks that adds a device to the server or edits it there. The task manager
 * hands out each DeviceSetupTag in turn, and doTask either starts that tag with parameters built
 * from mSetupInfo or skips it. Results return through onTaskChanged, onTaskTimeout and
 * onTaskError, which update mSetupInfo and call doNextTask until nextTask yields null;
 * onTaskFinish then broadcasts and goes back. genDefaultNick runs a separate chain with its own
 * manager and mTmpInfo. When the device already appears in the account's list and cover mode is
 * off, the main chain halts on a dialog until the user chooses to cover.
 */
package com.dalvafen.device.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.cache.DeviceCache;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dialog.AlertDialog;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.utils.IOExceptionUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.List;

public abstract class Add2ServerActivity extends DeviceTaskActivity {
    public static final String INTENT_SETUP_INFO = "intent_setup_info";

    /**
     * Extra keys and actions for the broadcasts sent in onTaskFinish.
     */
    public static final String KEY_ACTION_UPDATE_DEVICE_CONNECT_KEY = "key_action_update_device_connect_key";
    public static final String KEY_ACTION_UPDATE_DEVICE_ENABLE_GET_LIST = "key_action_update_device_enable_get_list";
    public static final String ACTION_UPDATE_LIST = "action_update_list";
    public static final String ACTION_UPDATE_DEVICE_CONNECT = "action_update_device_connect";
    private static final String TAG = "MyTaskDeviceServer";
    /**
     * In edit mode doFirstTask turns on cover mode, and the success and failure messages use edit
     * wording.
     */
    protected boolean mEditMode;
    /**
     * When true, handleCover only records the existing ids and does not halt the chain for the
     * repeat dialog.
     */
    private boolean mIsCover;
    private AlertDialog mRepeatDialog;

    /**
     * Used only by the chain that genDefaultNick starts.
     */
    private DeviceSetupInfo mTmpInfo;
    /**
     * Set once every task is done, so dismissing the loading view after success does not stop the
     * manager.
     */
    protected boolean mIsFinish;

    @Override
    protected void init() {
        super.init();
        initTimerHandler();
    }

    @Override
    protected void onLoadingDismiss() {
        // If the loading view closes before the chain finishes, the user cancelled, so the running
        // task is stopped.
        if (!mIsFinish && mTaskManager.isRunning()) {
            Log.d(TAG, "onLoadingDismiss: process interupted by user!");
            mTaskManager.stopTask();
        }
    }

    /**
     * Empty hook, called when the nickname chain's CHECK_NICK_EXIST reports a default nickname.
     */
    protected void onDefaultNickSet() {

    }

    /**
     * Builds a GEN_NICK manager whose callbacks move the chain on by calling the private
     * doNextTask(manager). Results go into mTmpInfo, not mSetupInfo.
     */
    protected final void genDefaultNick(DeviceSetupInfo tmpInfo) {
        mTmpInfo = tmpInfo;
        final DeviceTaskManager manager = new DeviceTaskManager(this);
        manager.setType(DeviceSetupType.GEN_NICK);
        manager.setCallback(new OnTaskChangedListener() {
            @Override
            public boolean onTaskTimeout(DeviceSetupTag deviceTag, Object object, long costTime) {
                // A timeout moves on to the next task on the UI thread.
                Add2ServerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doNextTask(manager);
                    }
                });
                return false;
            }

            @Override
            public void onTaskChanged(DeviceSetupTag tag, Object object, boolean finished) {
                switch (tag) {
                    case GET_DEVICE_LIST:
                        if (object != null) {
                            DeviceListInfo dto = (DeviceListInfo) object;
                            DeviceTempListInfo listInfo = mTmpInfo.getDeviceList();
                            if (listInfo == null) {
                                listInfo = new DeviceTempListInfo();
                            }
                            listInfo.setGotTime(System.currentTimeMillis());
                            listInfo.setCount(dto.getCount());
                            listInfo.setList(dto.getList());
                            mTmpInfo.setDeviceList(listInfo);
                        }
                        break;
                    case GET_PRIVATE_INFO:
                        mTmpInfo = (DeviceSetupInfo) object;
                        break;
                    default:
                        break;

                }
                // The chain advances only when the manager marks the step finished.
                if (finished) {
                    doNextTask(manager);
                }
            }

            @Override
            public void onTaskError(DeviceSetupTag tag, Object extra) {
                // In this chain, a String error from CHECK_NICK_EXIST is taken as the default
                // nickname. It is saved in DeviceSetupInfo's static state, and the chain does not
                // go on after it.
                if (tag == DeviceSetupTag.CHECK_NICK_EXIST
                        && extra != null
                        && extra instanceof String) {
                    DeviceSetupInfo.setHasNickSet(true);
                    DeviceSetupInfo.setDefaultNick((String) extra);
                    onDefaultNickSet();
                }
            }
        });

        doNextTask(manager);
    }

    /**
     * Skipped tasks recurse straight into the next one. When the chain runs out of tasks, the
     * nickname counts as set.
     */
    private void doNextTask(DeviceTaskManager manager) {
        DeviceSetupTag deviceTag = manager.nextTask();
        if (deviceTag == null) {
            DeviceSetupInfo.setHasNickSet(true);
            return;
        }
        if (!doTask(manager, deviceTag)) {
            doNextTask(manager);
        }
    }

    /**
     * Returns true only when a task was started. A device list or private info already in mTmpInfo
     * causes that step to be skipped.
     */
    private boolean doTask(DeviceTaskManager manager, DeviceSetupTag deviceTag) {
        boolean skip = false;
        Object[] params = null;
        switch (deviceTag) {
            case GET_DEVICE_LIST:
                if (mTmpInfo.getDeviceList() == null) {
                    params = new Object[] {mAccessToken, null, true};
                } else {
                    skip = true;
                }
                break;
            case GET_PRIVATE_INFO:
                if (mTmpInfo.getPrivateInfo() == null) {
                    params = new Object[] {mAccessToken, mTmpInfo, true};
                } else {
                    skip = true;
                }
                break;
            case CHECK_NICK_EXIST:
                params = new Object[] {mTmpInfo};
                break;
        }
        if (skip) {
            manager.skipTask();
        } else {
            manager.doTask(0L, params);
        }
        return !skip;
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag deviceTag, Object extra, long costTime) {
        switch (deviceTag) {
            case GET_TUTK_BOND:
            case GET_DEVICE_INFO:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doNextTask();
                    }
                });
                break;
            default:
                dismissLoading();
                // -1 adds nothing to the message. A code of 0 or more is appended, so code 5 gives
                // "msg(5)", and -2 appends the unknown-host text.
                int errorCode = -1;
                try {
                    if (extra != null && extra instanceof IOException) {
                        errorCode = IOExceptionUtil.getPromptCode((IOException) extra);

                    }
                    String msg = getSourceString(SrcStringManager.SRC_addDevice_add_failure);
                    if (errorCode >= 0) {
                        msg = msg + "(" + errorCode + ")";
                    } else if (errorCode == -2) {
                        msg = msg + "(" + "Unknow host" + ")";
                    }
                    showToast(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        return true;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag deviceTag, Object result, boolean finished) {
        switch (deviceTag) {
            case GET_DEVICE_LIST:
                if (result != null) {
                    DeviceListInfo dto = (DeviceListInfo) result;
                    DeviceTempListInfo listInfo = mSetupInfo.getDeviceList();
                    if (listInfo == null) {
                        listInfo = new DeviceTempListInfo();
                    }
                    listInfo.setGotTime(System.currentTimeMillis());
                    listInfo.setCount(dto.getCount());
                    listInfo.setList(dto.getList());
                    mSetupInfo.setDeviceList(listInfo);
                    // When the device is already listed and cover mode is off, returning here
                    // skips doNextTask. The chain then resumes only through the dialog's positive
                    // button.
                    if (handleCover()) {
                        return;
                    }
                }
                break;
            case GET_PRIVATE_INFO:
                mSetupInfo = (DeviceSetupInfo) result;
                break;
            case GET_DEVICE_INFO:
            case GET_TUTK_BOND:
                if (result != null) {
                    mSetupInfo = (DeviceSetupInfo) result;
                }
                break;
            case REMOVE_SHARE_DEVICE:
                // After the share is removed, the share id is cleared and the cached list is
                // dropped, so a later GET_DEVICE_LIST fetches a fresh list.
                mSetupInfo.setShareId("");
                mSetupInfo.setDeviceList(null);
                break;
            case ADD_TO_SERVER:
                // Setting the id to 0 after a successful add makes MODIFY_ON_SERVER skip, because
                // that step runs only when the id is non-zero.
                mSetupInfo.setlDeviceId(0L);
                break;
        }
        if (finished) {
            doNextTask();
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag deviceTag, Object errorInfo) {
        // If errorInfo is not a BaseInfo, err stays null, and the error handlers then treat it as
        // code 0.
        BaseInfo err = null;
        try {
            err = (BaseInfo) errorInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (deviceTag) {
            case ADD_TO_SERVER:
                if (handleAddError(err)) {
                    return;
                }
                handleError(err);
                break;
            case GET_TUTK_BOND:
            case GET_DEVICE_INFO:
                doNextTask();
                break;
            // A String error lets the chain continue. Any other non-null value stops it with the
            // name-length toast, and a null value does nothing.
            case CHECK_NICK_EXIST:
                if (errorInfo != null) {
                    if (errorInfo instanceof String) {
                        doNextTask();
                    } else {
                        dismissLoading();
                        showToast(SrcStringManager.SRC_devSetting_name_length_not_more_than_15);
                    }
                }
                break;
            default:
                handleError(err);
                break;
        }
    }

    protected void onTaskFinish() {
        // Shows the success toast. If the setup info changed, it broadcasts the new connect id,
        // and it caches the id when a pre-connection exists.
        Log.d(TAG, "doNextTask: 所有任务执行完毕");
        mIsFinish = true;
        dismissLoading();
        showImageToast(R.mipmap.icon_add_succeed_white,
                mEditMode ? SrcStringManager.SRC_devSetting_edit_success : SrcStringManager.SRC_addDevice_success);
        if (null != mSetupInfo) {
            if (mSetupInfo.isInfoChanged()) {
                Log.d(TAG, "onTaskFinish: changed connected id = " + mSetupInfo.getConnectId());
                Bundle extras = new Bundle();
                extras.putBoolean(KEY_ACTION_UPDATE_DEVICE_ENABLE_GET_LIST, false);
                extras.putString(KEY_ACTION_UPDATE_DEVICE_CONNECT_KEY, mSetupInfo.getConnectId());
                Intent intent = new Intent(ACTION_UPDATE_DEVICE_CONNECT);
                intent.putExtras(extras);
                sendBroadcast(intent);
            }
            if (mSetupInfo.getConnectHelper().isPreConnected()) {
                Log.d(TAG, "onTaskFinish: connected id = " + mSetupInfo.getConnectId());
                DeviceCache.setNewConnectId(this, mSetupInfo.getConnectId());
            }
        }
        // After 1500 ms it broadcasts a list update and returns to the first activity.
        postTimerRunnable(new Runnable() {
            @Override
            public void run() {
                sendBroadcast(new Intent(ACTION_UPDATE_LIST));
                backToFirstActivity(true);
            }
        }, 1500);
    }

    protected final void doFirstTask() {
        // Edit mode and MONOPOLY devices always cover an existing entry, so the repeat dialog
        // never appears for them.
        if (mEditMode || mSetupInfo.getType() == DeviceSetupType.MONOPOLY) {
            mIsCover = true;
        }
        showLoading();

        // With no first task it goes straight to doNextTask, which finishes the chain if nothing
        // is left.
        DeviceSetupTag deviceTag = mTaskManager.firstTask();
        if (deviceTag == null) {
            doNextTask();
            return;
        }
        if (!doTask(deviceTag)) {
            doNextTask();
        }
    }

    protected void doNextTask() {
        // Recursion skips any tasks that don't apply. A null tag means every task is done.
        DeviceSetupTag deviceTag = mTaskManager.nextTask();

        if (deviceTag == null) {
            onTaskFinish();
        } else {
            if (!doTask(deviceTag)) {
                doNextTask();
            }
        }
    }

    /**
     * Returns true when a task was started, and also when handleCover halts the chain for the
     * dialog. In that case neither skipTask nor doTask runs, so callers wait instead of advancing.
     */
    protected boolean doTask(DeviceSetupTag deviceTag) {
        boolean skip = false;
        Object[] params = null;
        switch (deviceTag) {
            case GET_DEVICE_LIST:
                DeviceTempListInfo tempListInfo = mSetupInfo.getDeviceList();
                // A cached list younger than 30,000 ms is reused. For example, one fetched 20 s
                // ago is skipped, and one fetched 31 s ago is fetched again.
                if (tempListInfo != null
                        && System.currentTimeMillis() - tempListInfo.getGotTime() <= 30 * 1000) {
                    if (handleCover()) {
                        return true;
                    }
                    skip = true;
                    Log.d(TAG, "doTask: 设备列表已获取，跳过" + deviceTag);
                } else {
                    params = new Object[] {mAccessToken};
                }
                break;
            case GET_PRIVATE_INFO:
                if (mSetupInfo.getPrivateInfo() == null) {
                    params = new Object[] {mAccessToken, mSetupInfo};
                } else {
                    skip = true;
                }
                break;
            case CHECK_NICK_EXIST:
                params = new Object[] {mSetupInfo};
                break;
            case GET_DEVICE_INFO:
                // Device info is fetched only in local API mode, with an esee id shorter than 20
                // characters and exactly 4 channels.
                if (DeviceSetupInfo.isLocalAPI()
                        && mSetupInfo.getEseeId().length() < 20) {
                    Log.d(TAG, "doTask: 本地模式，需要获取设备信息" + deviceTag
                            + "\t : " + mSetupInfo.getChannelCount());
                    if (mSetupInfo.getChannelCount() == 4) {
                        params = new Object[] {mSetupInfo};
                    } else {
                        skip = true;
                    }
                } else {
                    skip = true;
                }
                break;
            case GET_TUTK_BOND:
                // The tutk binding is queried only when no tutk id is known yet and the same esee
                // id length limit holds.
                if (DeviceSetupInfo.isLocalAPI() // 本地模式下才需要测试tutk绑定信息
                        && mSetupInfo.getTutkId() == null
                        && mSetupInfo.getEseeId().length() < 20) {
                    Log.d(TAG, "doTask: 本地模式，获取tutk绑定信息" + deviceTag);
                    params = new Object[] {mSetupInfo};
                } else {
                    skip = true;
                }
                break;
            case REMOVE_SHARE_DEVICE:
                if (!TextUtils.isEmpty(mSetupInfo.getShareId())) {
                    params = new Object[] {mAccessToken, mSetupInfo};
                } else {
                    Log.d(TAG, "doTask: 不存在分享设备，跳过" + deviceTag);
                    skip = true;
                }
                break;
            case ADD_TO_SERVER:
                // A device with a server id already set, or a MONOPOLY device, is not added again.
                if (mSetupInfo.getlDeviceId() == 0
                        && mSetupInfo.getType() != DeviceSetupType.MONOPOLY) {
                    params = new Object[] {mAccessToken, mSetupInfo};
                } else {
                    Log.d(TAG, "doTask: 设备已存在于服务器，跳过" + deviceTag);
                    skip = true;
                }
                break;
            case MODIFY_ON_SERVER:
                // A server id of 0 means ADD_TO_SERVER ran just now or never matched an existing
                // entry, so there is nothing to modify.
                if (mSetupInfo.getlDeviceId() == 0) {
                    Log.d(TAG, "doTask: 已经执行添加服务器，跳过" + deviceTag);
                    skip = true;
                } else {
                    params = new Object[] {mAccessToken, mSetupInfo};
                }
                break;
        }

        if (skip) {
            mTaskManager.skipTask();
        } else {
            mTaskManager.doTask(0L, params);
        }

        return !skip;
    }

    private boolean handleAddError(BaseInfo err) {
        // Returns true when the error was handled here. Codes 3303 and 3001 show the missing cloud
        // id toast. Code 3302 drops the cached list and restarts from the first task, so the list
        // is fetched again and handleCover can find the entry.
        switch (err != null ? err.getError() : 0) {
            case 3303:
            case 3001:
                dismissLoading();
                showToast(SrcStringManager.SRC_cloud_id_inexistence);
                return true;
            case 3302:
                mSetupInfo.setDeviceList(null);
                doFirstTask();
                return true;
            default:
                break;
        }
        return false;
    }

    private void handleError(BaseInfo err) {
        dismissLoading();
        // Code 3803 shows the monopolized message. Otherwise it shows the server's description, or
        // the generic save or add failure text centred.
        switch (err != null ? err.getError() : 0) {
            case 3803:
                showToast(SrcStringManager.SRC_device_monopolized_other);
                break;
            default:
                if (err != null && !TextUtils.isEmpty(err.getError_description())) {
                    showToast(err.getError_description());
                } else {
                    showToast(mEditMode ? SrcStringManager.SRC_setting_save_failed : SrcStringManager.SRC_addDevice_add_failure, Gravity.CENTER);
                }
                break;
        }
    }

    private boolean handleCover() {
        // Requires a non-null device list, and both callers check this. A result of -12 stores
        // share id "12", 34 stores device id 34, and 0 changes nothing.
        long sId = getDeviceIDByEseeID(mSetupInfo.getDeviceList().getList(),
                mSetupInfo.getEseeId());
        if (sId < 0 || sId > 0) {
            if (sId < 0) {
                mSetupInfo.setShareId("" + Math.abs(sId));
            } else {
                mSetupInfo.setlDeviceId(sId);
            }
            if (!mIsCover) {
                dismissLoading();
                showRepeatDialog();
                return true;
            }
        }
        return false;
    }

    // Returns the negated share id for a shared device, the device id otherwise, or 0 if not found
    private long getDeviceIDByEseeID(List<DeviceInfo> deviceLists, String currentEseeId) {
        if (deviceLists != null) {
            for (DeviceInfo deviceInfo : deviceLists) {
                // The first entry with the matching esee id decides the result. A share id that is
                // zero or cannot be parsed falls back to the device id.
                if (deviceInfo.getEseeid().equals(currentEseeId)) {
                    try {
                        long shareId = Long.parseLong(deviceInfo.getShare_id());
                        if (shareId != 0) {
                            return -shareId;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return deviceInfo.getDevice_id();
                }
            }
        }
        return 0;
    }

    private void showRepeatDialog() {
        // The dialog is built once and reused. Cancel has no listener, so the chain stays halted.
        // Cover turns on cover mode and resumes the chain with doNextTask.
        if (mRepeatDialog == null) {
            mRepeatDialog = new AlertDialog(this);
            mRepeatDialog.show();
            mRepeatDialog.setTitle(SrcStringManager.SRC_addDevice_existing_list);
            mRepeatDialog.setContent(SrcStringManager.SRC_addDevice_cover_tips);
            mRepeatDialog.setNegativeButton(SrcStringManager.SRC_cancel, getResources().getColor(R.color.common_utils_black_20_transparent), null);
            mRepeatDialog.setPositiveButton(SrcStringManager.SRC_addDevice_cover, getResources().getColor(R.color.src_c1), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIsCover = true;
                    showLoading();
                    doNextTask();
                }
            });
        }
        if (!mRepeatDialog.isShowing()) {
            mRepeatDialog.show();
        }
    }
}
