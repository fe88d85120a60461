/*
 * Lists devices found by a local network scan so the user can pick ones to add. Starting work
 * first requests the account's device list. Only when that succeeds does the parent's scan begin.
 * Each scan reply becomes a list row, and rows whose ID is already in the account list are
 * disabled. Confirming a selection, or tapping one row, passes the chosen IDs, channel counts and
 * types to the add screen as a list of setup records.
 */
package com.dalvafen.device.activity.discover;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.server.AddLanDevicesActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.pojo.MultiCastResponseInfo;
import com.dalvafen.device.pojo.NVRResponseInfo;
import com.dalvafen.device.pojo.OldNVRResponseInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the router under its own fully qualified class name, so string-based navigation
 * reaches it.
 */
@Route("com.dalvafen.device.activity.discover.AddLanDeviceActivity")
public class AddLanDeviceActivity extends AddGatewayDeviceActivity {

    @BindView(R2.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;
    @BindView(R2.id.common_title_right_tv)
    TextView mCommonTitleRightTv;

    /**
     * Account device list from the last successful fetch; scan replies are checked against it to
     * disable devices the account already has.
     */
    private DeviceListInfo mDeviceList;
    /**
     * Device-list request, created in initData and released in onDestroy.
     */
    private BaseTask mListTask;

    @Override
    protected void init() {
        // The parent's setup runs first so the adapter and access token exist before the task and
        // title button are set up.
        super.init();
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mListTask.release();
    }

    @Override
    protected void execTask() {
        // Replaces the parent's start step: only the list request runs here, and the scan is
        // started later from onTaskChanged once the list arrives.
        mListTask.exec(0L, mAccessToken, null, true);
    }

    @Override
    protected void stopTask() {
        super.stopTask();

        // Stops the parent's scan and the list request together, since either may be running.
        mListTask.requestStop();
    }

    private void initData() {
        // The GET_DEVICE_LIST tag makes the result arrive in onTaskChanged under that case.
        mListTask = new TaskRequestDeviceList(this, DeviceSetupTag.GET_DEVICE_LIST, 0);
        mListTask.setCallback(this);
    }

    private void initView() {
        mCommonTitleRightTv.setText(getSourceString(SrcStringManager.SRC_confirm));
    }

    @OnClick(R2.id.common_title_right_tv)
    public void onNextClicked() {
        List<Object> selectedList = mAdapter.getCheckedItem();
        // Nothing happens when no row is checked.
        if (null == selectedList || selectedList.size() == 0) {
            return;
        }
        List<DeviceSetupInfo> setupInfoList = new ArrayList<>();
        for (Object object : selectedList) {
            // Checked items of any other type are skipped, so the list sent on holds only LAN scan
            // results.
            if (object instanceof LanDeviceInfo) {
                LanDeviceInfo lanDeviceInfo = (LanDeviceInfo) object;
                DeviceSetupInfo setupInfo = new DeviceSetupInfo();
                setupInfo.setEseeId(lanDeviceInfo.getEseeId());
                setupInfo.setChannelCount(lanDeviceInfo.getChannelCount());
                setupInfo.setDeviceType(lanDeviceInfo.getDeviceType());
                setupInfoList.add(setupInfo);
            }
        }

        Intent intent = new Intent(AddLanDeviceActivity.this, AddLanDevicesActivity.class);
        // The cast makes the list go as a Serializable extra; it cannot fail because the list was
        // built as an ArrayList.
        intent.putExtra("intent_devices_info", (ArrayList<DeviceSetupInfo>) setupInfoList);
        startActivity(intent);
    }

    @Override
    public void onDeviceItemClicked(View view, String eseeId, Object data) {
        // Expects the row data to be a LanDeviceInfo; the ID comes from the click arguments rather
        // than from that object.
        LanDeviceInfo lanDeviceInfo = (LanDeviceInfo) data;
        DeviceSetupInfo setupInfo = new DeviceSetupInfo();
        setupInfo.setEseeId(eseeId);
        setupInfo.setChannelCount(lanDeviceInfo.getChannelCount());
        setupInfo.setDeviceType(lanDeviceInfo.getDeviceType());
        List<DeviceSetupInfo> setupInfoList = new ArrayList<>();
        setupInfoList.add(setupInfo);

        Intent intent = new Intent(AddLanDeviceActivity.this, AddLanDevicesActivity.class);
        intent.putExtra("intent_devices_info", (ArrayList<DeviceSetupInfo>) setupInfoList);
        startActivity(intent);
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object data, boolean success) {
        switch (tag) {
            case GET_DEVICE_LIST:
                if (success) {
                    mDeviceList = (DeviceListInfo) data;
                    // The scan starts only after a successful fetch; on failure no scan runs and
                    // the list stays unset.
                    super.execTask();   // exec scan task after device list get successful
                }
                break;
            case SEARCH_DEVICE_2:
                LanDeviceInfo lanDeviceInfo = getLanDeviceInfo(data);
                if (null == lanDeviceInfo) {
                    return;
                }
                // A negative index is taken as "row not added", and the account-list check is
                // skipped.
                int index = mAdapter.addData(lanDeviceInfo);
                List<DeviceInfo> dataList = mDeviceList.getList();
                if (index < 0 || dataList == null) {
                    return;
                }
                for (DeviceInfo deviceInfo : dataList) {
                    // A match disables the new row and redraws just that position; the loop stops
                    // at the first match.
                    if (deviceInfo.getEseeid().equals(lanDeviceInfo.getEseeId())) {
                        lanDeviceInfo.setEnabled(false);
                        mAdapter.notifyItemChanged(index);
                        break;
                    }
                }
                break;
            default:
                // Other tags, including those of the parent's own tasks, are handled by the
                // parent.
                super.onTaskChanged(tag, data, success);
        }
    }

    /**
     * Wraps any of the three reply types in a LanDeviceInfo; null or any other type gives null,
     * which the caller drops.
     */
    private LanDeviceInfo getLanDeviceInfo(Object data) {
        if (null != data) {
            if (data instanceof MultiCastResponseInfo) {
                return new LanDeviceInfo((MultiCastResponseInfo) data);
            } else if (data instanceof NVRResponseInfo) {
                return new LanDeviceInfo((NVRResponseInfo) data);
            } else if (data instanceof OldNVRResponseInfo) {
                return new LanDeviceInfo((OldNVRResponseInfo) data);
            }
        }
        return null;
    }

    @Override
    protected boolean needToScanNVR() {
        // Always true, so the parent's scan also covers NVR replies.
        return true;
    }
}
