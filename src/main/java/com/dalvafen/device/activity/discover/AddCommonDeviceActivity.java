/*
 * Runs a device search while the page is visible and lists what it finds. onResume calls execTask,
 * onPause calls stopTask, and onDestroy releases the task. The task is built once, and
 * needToScanAP decides whether it is a Wi-Fi hotspot scan or a LAN search. Its results arrive in
 * onTaskChanged, which adds rows to the shared DeviceScanRecycleAdapter. Taps come back through
 * onDeviceItemClicked, which subclasses override to choose the next page and the setup info.
 */
package com.dalvafen.device.activity.discover;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.SelectWifiActivity;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.adapter.DeviceScanRecycleAdapter;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.pojo.MultiCastResponseInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.dev.TaskSearchDevice;
import com.dalvafen.device.task.dev.TaskWifi;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

/**
 * Finds devices waiting to be set up while the page is shown and lists them. Here: the device hotspots
 * the phone sees; a tap goes on to the Wi-Fi page (SelectWifiActivity) with the device's setup info.
 * Subclasses search the LAN instead (needToScanAP false).
 */
public class AddCommonDeviceActivity extends DeviceTaskActivity implements DeviceScanRecycleAdapter.OnDeviceItemChangedListener {

    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.prompt_tv)
    TextView mPromptTv;
    @BindView(R2.id.device_list_rv)
    JARecyclerView mDeviceListRv;

    /**
     * Protected so subclasses can add their own row kinds, as the Bluetooth search does.
     */
    protected DeviceScanRecycleAdapter mAdapter;
    /**
     * Created lazily on the first execTask and then reused on every later resume. It is released
     * only in onDestroy.
     */
    private BaseTask mScanTask;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_common;
    }

    @Override
    protected void init() {
        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice);
        mPromptTv.setText(SrcStringManager.SRC_addDevice_searching);
        mAdapter = new DeviceScanRecycleAdapter(this);
        mAdapter.setOnDeviceItemChangedListener(this);
        mDeviceListRv.setLayoutManager(new LinearLayoutManager(this));
        mDeviceListRv.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The search runs only while the page is in the foreground. Leaving the page stops it, and
        // returning starts it again on the same task.
        execTask();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mScanTask != null) {
            // Null when execTask never ran, as on the Bluetooth variant, which does not create a
            // task.
            mScanTask.release();
        }
    }

    /** Starts the search. */
    protected void execTask() {
        if (mScanTask == null) {
            // The task kind is fixed at first creation. A subclass that returns false from
            // needToScanAP gets a LAN search tagged SEARCH_DEVICE_2.
            mScanTask = needToScanAP() ? new TaskWifi(this, DeviceSetupTag.SCAN_AP_DEVICE, 0)
                    : new TaskSearchDevice(this, DeviceSetupTag.SEARCH_DEVICE_2, 0);
            mScanTask.setCallback(this);
        }
        // The second argument tells the task whether to include NVRs; it is false unless a
        // subclass overrides needToScanNVR.
        mScanTask.exec(0, needToScanNVR());
    }

    protected void stopTask() {
        if (mScanTask != null) {
            mScanTask.requestStop();
        }
    }

    protected boolean needToScanAP() {
        return true;
    }

    protected boolean needToScanNVR() {
        return false;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object data, boolean finish) {
        // Hotspot results come as a list. Each entry is offered to the adapter, which skips names
        // already listed, so repeated scans do not duplicate rows.
        if (tag == DeviceSetupTag.SCAN_AP_DEVICE) {
            for (Object ssid : (List<?>) data) {
                mAdapter.addData(ssid);
            }
        } else if (tag == DeviceSetupTag.SEARCH_DEVICE_2 && data instanceof MultiCastResponseInfo) {
            MultiCastResponseInfo device = (MultiCastResponseInfo) data;
            if (device.getDevinfo() != null && "GATEWAY".equals(device.getDevinfo().getDeviceType())) {
                mAdapter.addData(new LanDeviceInfo(device));
            }
        }
    }

    @Override
    public void onDeviceItemClicked(View view, String eseeId, Object data) {
        DeviceSetupInfo info = new DeviceSetupInfo();
        info.setEseeId(eseeId);
        // The tapped row's object, as text, becomes the device hotspot's SSID in the setup info.
        info.getDeviceAP().setSSID(String.valueOf(data));
        Intent intent = new Intent(this, SelectWifiActivity.class);
        intent.putExtra("INTENT_SETUP_INFO", info);
        startActivity(intent);
    }
}
