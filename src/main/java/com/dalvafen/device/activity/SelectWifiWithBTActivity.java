/*
 * Fills the Wi-Fi picker from access points that a device reports over Bluetooth. doTask schedules
 * a Bluetooth connect task. When that task reports finish, a get-nearby-AP task runs, and its
 * result becomes the adapter's SSID list. A loading dialog stays up while this runs, and
 * dismissing it for any reason stops both tasks. After a list arrives, doTask will not start
 * another scan for 120 seconds.
 */
package com.dalvafen.device.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.dalvafen.device.R2;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.BluetoothResponseInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.bluetooth.TaskConnectBluetooth;
import com.dalvafen.device.task.bluetooth.TaskGetNearAPByBT;
import com.dalvafen.device.utils.DeviceTool;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectWifiWithBTActivity extends SelectWifiActivity {

    /**
     * This subclass keeps its own reference to the SSID box; doTask reads it and a list item click
     * writes it.
     */
    @BindView(R2.id.ssid_edt)
    EditText mSSIDEdt;

    private BaseTask mConnectBluetoothTask;

    private BaseTask mGetAPTask;

    /**
     * Wall-clock time in milliseconds at which the last AP list arrived. It starts at 0, so the
     * first doTask always passes the 120000 ms check.
     */
    private long mLastExecTime;

    @Override
    protected void init() {
        super.init();
        // Must run before doTask, because postTimerRunnable does nothing while the timer handler
        // is null.
        initTimerHandler();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assumes init has run, since the tasks are only created in initData.
        mConnectBluetoothTask.requestStop();
        mConnectBluetoothTask.release();
        mGetAPTask.release();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mConnectBluetoothTask = new TaskConnectBluetooth(this, DeviceSetupTag.CONNECT_BLUETOOTH,
                10000);
        mConnectBluetoothTask.setCallback(this);

        mGetAPTask = new TaskGetNearAPByBT(this, DeviceSetupTag.GET_NEAR_AP_BY_BT, 0);
        mGetAPTask.setCallback(this);
    }

    @Override
    protected void doTask() {
        super.doTask();
        // The scan is skipped while a connect task is running, or within 120 s of the last list.
        // For example, a list 60000 ms ago means no scan, while the initial value of 0 allows one.
        if (!mConnectBluetoothTask.isRunning()
                && System.currentTimeMillis() - mLastExecTime > 120000L) {
            postTimerRunnable(new Runnable() {
                @Override
                public void run() {
                    // Checked when the runnable fires 100 ms later, so an SSID typed in the
                    // meantime stops the scan from starting.
                    if (TextUtils.isEmpty(mSSIDEdt.getText())) {
                        showLoading();
                        mConnectBluetoothTask.exec(0, mSetupInfo);
                    }
                }
            }, 100);
        }
    }

    @Override
    protected void stopTask() {
        super.stopTask();
        mGetAPTask.requestStop();
    }

    @Override
    protected void onLoadingDismiss() {
        super.onLoadingDismiss();
        mConnectBluetoothTask.requestStop();
        mGetAPTask.requestStop();
    }

    private void updateWifiList(BluetoothResponseInfo object) {
        // Unchecked cast: params are expected to be a list of Gson maps, each holding a
        // Base64-encoded "ssid". If params is null, the adapter keeps its old list.
        List<LinkedTreeMap> wifiList = (List<LinkedTreeMap>) object.getParams();
        if (wifiList != null) {
            List<String> ssidList = new ArrayList<>();
            for (LinkedTreeMap map : wifiList) {
                String encodeSSID = (String) map.get("ssid");
                try {
                    // An entry that fails to decode throws IllegalArgumentException and is
                    // skipped; the others are still added.
                    String ssid = EncryptionUtil.decodeBase64(encodeSSID);
                    // 排除设备热点
                    if (!DeviceTool.isEseeDevice(ssid)) {
                        ssidList.add(ssid);
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            // The whole list is replaced, not merged with earlier results.
            mAdapter.setData(ssidList);
        }
    }

    @Override
    public void OnWifiItemClick(View view, Object object) {
        mSSIDEdt.setText((String) object);
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag taskTag, Object object, long costTime) {
        boolean handle = false;
        switch (taskTag) {
            case CONNECT_BLUETOOTH:
            case GET_NEAR_AP_BY_BT:
                // Both Bluetooth tasks end the loading state on timeout and report it as
                // unhandled; other tags go to the parent.
                dismissLoading();
                handle = false;
                break;
            default:
                handle = super.onTaskTimeout(taskTag, object, costTime);
                break;
        }
        return handle;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag taskTag, Object object, boolean finish) {
        switch (taskTag) {
            case CONNECT_BLUETOOTH:
                if (finish) {
                    // The AP query starts only once the connect task reports finish; intermediate
                    // updates without finish are ignored.
                    mGetAPTask.exec(0, (Object[]) null);
                }
                break;
            case GET_NEAR_AP_BY_BT:
                // Dismissing the dialog also fires onLoadingDismiss, which requests a stop on both
                // tasks once the result is in.
                dismissLoading();
                // Stamped before the list is processed, so doTask skips rescans for the next 120 s
                // even if decoding fails.
                mLastExecTime = System.currentTimeMillis();
                updateWifiList((BluetoothResponseInfo) object);
                break;
            default:
                super.onTaskChanged(taskTag, object, finish);
                break;
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag taskTag, Object object) {
        switch (taskTag) {
            case CONNECT_BLUETOOTH:
                // A connect failure retries the connect task instead of ending the flow, so
                // loading stays until it succeeds or the dialog is dismissed.
                mConnectBluetoothTask.exec(5000, mSetupInfo);
                break;
            case GET_NEAR_AP_BY_BT:
                dismissLoading();
                break;
            default:
                super.onTaskError(taskTag, object);
                break;
        }
    }
}
