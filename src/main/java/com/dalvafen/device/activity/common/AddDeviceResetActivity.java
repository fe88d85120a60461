/*
 * Shows reset instructions for the device kind chosen earlier, then hands off to a discovery page.
 * The DeviceTypeInfo passed in the intent under AddDeviceTypeActivity.INTENT_DEVICE_TYPE supplies
 * the reset image and the kind, and the kind picks one of three sets of prompt texts. onCreate
 * inflates and binds the views before initData and initView run, because initView writes into
 * those bound views. Confirming the reset opens the discovery page for that kind and closes this
 * page.
 */
package com.dalvafen.device.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.discover.AddBluetoothDeviceActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.activity.discover.AddLanDeviceActivity;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.pojo.DeviceTypeInfo;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 设备重置指引页
 *
 */
public class AddDeviceResetActivity extends BaseActivity {
    // UI
    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.reset_iv)
    ImageView mResetIv;
    @BindView(R2.id.prompt1_tv)
    TextView mPrompt1Tv;
    @BindView(R2.id.prompt2_tv)
    TextView mPrompt2Tv;
    @BindView(R2.id.prompt3_tv)
    TextView mPrompt3Tv;
    @BindView(R2.id.ok_btn)
    Button mResetBtn;

    // 类数据
    private DeviceTypeInfo mTypeInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_add_reset);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        mTypeInfo = (DeviceTypeInfo) getIntent().getExtras().getSerializable(AddDeviceTypeActivity.INTENT_DEVICE_TYPE);
    }

    private void initView() {
        bindBack();
        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice);
        mResetBtn.setText(getSourceString(SrcStringManager.SRC_addDevice_reset_success));

        mResetIv.setImageResource(mTypeInfo.getResetId());

        // Gateways get three prompts of their own; other kinds are split by whether a light
        // position is known.
        if (mTypeInfo.getType() == DeviceType.GATEWAY) {
            mPrompt1Tv.setText(SrcStringManager.SRC_addDevice_help_text6);
            mPrompt2Tv.setText(SrcStringManager.SRC_addDevice_help_text7);
            mPrompt3Tv.setText(SrcStringManager.SRC_addDevice_help_text8);
        } else {
            // With no light position only the second prompt is replaced and the third is hidden,
            // so the first keeps whatever text the layout gives it.
            if (mTypeInfo.getLightPosition() == null) {
                mPrompt2Tv.setText(SrcStringManager.SRC_addDevice_help_text10);
                mPrompt3Tv.setVisibility(View.GONE);
            } else {
                mPrompt1Tv.setText(SrcStringManager.SRC_addDevice_help_text3);
                mPrompt2Tv.setText(SrcStringManager.SRC_addDevice_help_text4);
                mPrompt3Tv.setText(SrcStringManager.SRC_addDevice_help_text5);
            }
        }
    }

    @OnClick(R2.id.ok_btn)
    public void onOKClicked(android.view.View view) {
        // Gateways go to the LAN discovery page, Bluetooth kinds to the Bluetooth one, and every
        // other kind to the common discovery page.
        switch (mTypeInfo.getType()) {
            case GATEWAY: //网关设备
                startActivity(new Intent(AddDeviceResetActivity.this,
                        AddLanDeviceActivity.class));
                break;
            case BLUETOOTH: //蓝牙设备
                startActivity(new Intent(AddDeviceResetActivity.this, AddBluetoothDeviceActivity.class)); //蓝牙发现页
                break;
            default: //其他设备
                startActivity(new Intent(AddDeviceResetActivity.this,
                        AddCommonDeviceActivity.class));
                break;
        }
        // Finishing removes this page from the back stack, so going back from the discovery page
        // skips the reset instructions.
        finish();
    }

}
