/*
 * Collects the SSID and password the device is to join, then passes the setup info on. init takes
 * the setup info from the intent or starts a new one, labels the page and pre-fills the phone's
 * current Wi-Fi when allowed. doTask runs on every resume, refilling the list from the phone's
 * last Wi-Fi scan, and tapping a row copies its SSID into the field. Next writes the SSID and
 * password into the setup info and starts ConnectDeviceActivity with it.
 */
package com.dalvafen.device.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.activity.connect.ConnectDeviceActivity;
import com.dalvafen.device.adapter.WifiListRecycleAdapter;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.utils.DeviceTool;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The Wi-Fi the device is to join: its name (the phone's Wi-Fi to start with, or picked from the
 * networks in sight) and password. Next hands the setup info under "INTENT_SETUP_INFO" to
 * ConnectDeviceActivity.
 */
@Route("com.dalvafen.device.activity.SelectWifiActivity")
public class SelectWifiActivity extends DeviceTaskActivity implements WifiListRecycleAdapter.OnWifiItemClickListener {

    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.common_title_right_tv)
    TextView mCommonTitleRightTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;
    @BindView(R2.id.title_tv)
    TextView mTitleTv;
    @BindView(R2.id.ssid_edt)
    EditText mSSIDEdt;
    @BindView(R2.id.password_edt)
    EditText mPasswordEdt;
    @BindView(R2.id.eye_iv)
    ImageView mEyeIv;
    @BindView(R2.id.wifi_list_ll)
    LinearLayout mWifiListLl;
    @BindView(R2.id.wifi_list_rv)
    JARecyclerView mRecyclerView;
    @BindView(R2.id.wifi_notice_tv)
    TextView mWifiNoticeTv;

    /**
     * Protected, so subclasses reach the list adapter.
     */
    protected WifiListRecycleAdapter mAdapter;
    /**
     * False at start, matching the password transformation set in init.
     */
    private boolean mPasswordShown;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_select_wifi;
    }

    @Override
    protected void init() {
        // Without the extra a fresh DeviceSetupInfo is used, so mSetupInfo is never null
        // afterwards.
        DeviceSetupInfo info = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        mSetupInfo = info != null ? info : new DeviceSetupInfo();
        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice);
        mCommonTitleRightTv.setText(SrcStringManager.SRC_addDevice_next);
        mCommonTitleRightFl.setVisibility(View.VISIBLE);
        mTitleTv.setText(SrcStringManager.SRC_addDevice_wifi_title);
        mWifiNoticeTv.setText(SrcStringManager.SRC_addDevice_wifi_notice);
        mSSIDEdt.setHint(SrcStringManager.SRC_addDevice_wifi_name);
        mPasswordEdt.setHint(SrcStringManager.SRC_password);
        mPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // current[0] is read as the SSID; a null result leaves the field empty.
        Object[] current = NetworkUtil.getCurrentConnectWifi(this);
        // A Bluetooth setup starts with no name: its page then asks the device which networks it sees.
        if (current != null && !DeviceTool.isEseeDevice((String) current[0]) && mSetupInfo.getType() != DeviceSetupType.BLUETOOTH) {
            mSSIDEdt.setText((String) current[0]);
        }
        mAdapter = new WifiListRecycleAdapter(this, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so networks seen while the user was away show up on return.
        doTask();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopTask();
    }

    /** Fills the list with the Wi-Fi networks the phone sees (device hotspots left out). */
    protected void doTask() {
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<String> ssids = new ArrayList<>();
        // getScanResults returns the last scan's results without starting a new scan; a null list
        // is treated as empty.
        List<ScanResult> results = wifi.getScanResults();
        for (ScanResult result : results == null ? new ArrayList<ScanResult>() : results) {
            // Hidden networks with empty SSIDs and device hotspots are left out, and an SSID heard
            // from several access points appears once, in scan order.
            if (!TextUtils.isEmpty(result.SSID) && !DeviceTool.isEseeDevice(result.SSID) && !ssids.contains(result.SSID)) {
                ssids.add(result.SSID);
            }
        }
        mAdapter.setData(ssids);
    }

    /**
     * Called from onPause as doTask's counterpart; it is empty here, so subclasses can override
     * the pair.
     */
    protected void stopTask() {
    }

    @Override
    public void OnWifiItemClick(View view, Object object) {
        // The item is cast to String, matching the SSID list doTask hands to the adapter.
        mSSIDEdt.setText((String) object);
    }

    @OnClick(R2.id.eye_iv)
    void onEyeClicked() {
        mPasswordShown = !mPasswordShown;
        // A null transformation shows the password as plain text; the icon follows the state.
        mPasswordEdt.setTransformationMethod(mPasswordShown ? null : PasswordTransformationMethod.getInstance());
        mEyeIv.setImageResource(mPasswordShown ? R.mipmap.device_icon_add_show : R.mipmap.device_icon_add_hide);
    }

    @OnClick(R2.id.common_title_right_fl)
    void onNextClicked() {
        // The SSID is trimmed, e.g. " Home " becomes "Home", while the password is kept as typed
        // so spaces in it survive.
        String ssid = mSSIDEdt.getText().toString().trim();
        if (ssid.isEmpty()) {
            // An empty name keeps the page open and reuses the name hint as the prompt.
            showToast(SrcStringManager.SRC_addDevice_wifi_name);
            return;
        }
        // The entered network is written into mSetupInfo itself before it is put in the intent.
        mSetupInfo.getUserWifi().setSSID(ssid);
        mSetupInfo.getUserWifi().setPassword(mPasswordEdt.getText().toString());
        Intent intent = new Intent(this, ConnectDeviceActivity.class);
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        startActivity(intent);
    }
}
