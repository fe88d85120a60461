/*
 * Shows a reset page whose image and up to three prompt lines come from the DeviceTypeInfo passed
 * under AddDeviceTypeActivity.INTENT_DEVICE_TYPE, plus a fixed fourth prompt. As on the other
 * reset page, views are bound in onCreate before initView fills them. The OK button dims while
 * pressed, and a click opens a discovery page and finishes this one.
 */
package com.dalvafen.device.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.discover.AddBluetoothDeviceActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.pojo.DeviceTypeInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class AddDeviceResetActivity02 extends BaseActivity {
    // UI
    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.reset_iv)
    ImageView mResetIv;
    @BindViews({R2.id.prompt1_tv, R2.id.prompt2_tv, R2.id.prompt3_tv})
    List<TextView> mPromptTvs;
    @BindView(R2.id.prompt4_tv)
    TextView mPrompt4Tv;
    @BindView(R2.id.ok_btn)
    Button mResetBtn;

    // 类数据
    private DeviceTypeInfo mTypeInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_add_reset_02);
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

        mResetIv.setImageResource(mTypeInfo.getResetId());
        // Text ids are copied by position into the three prompt views, and the loop stops at
        // whichever list is shorter. With five ids only the first three show. With one id the
        // second and third prompts keep their layout text. A null list leaves all three untouched.
        List<Integer> ids = mTypeInfo.getResetTextIds();
        if (ids != null) {
            for (int i = 0; i < ids.size() && i < mPromptTvs.size(); i++) {
                mPromptTvs.get(i).setText(ids.get(i));
            }
        }
        mPrompt4Tv.setText(getSourceString(SrcStringManager.SRC_addDevice_help_text13));
        mResetBtn.setText(getSourceString(SrcStringManager.SRC_addDevice_reset_success));
    }

    @OnClick(R2.id.ok_btn)
    public void onOKClicked(android.view.View view) {
        // Unlike the first reset page there is no gateway case: only Bluetooth kinds get the
        // Bluetooth discovery page, and gateways fall through with the rest to the common
        // discovery page.
        switch (mTypeInfo.getType()) {
            case BLUETOOTH: //蓝牙设备
                startActivity(new Intent(AddDeviceResetActivity02.this, AddBluetoothDeviceActivity.class)); //蓝牙发现页
                break;
            default: //其他设备
                startActivity(new Intent(AddDeviceResetActivity02.this,
                        AddCommonDeviceActivity.class));
                break;
        }
        finish();
    }

    @OnTouch(R2.id.ok_btn)
    public boolean onOKTouch(View view, MotionEvent event) {
        // Half alpha gives pressed feedback. Up and cancel both restore full alpha, so dragging
        // off the button does not leave it dimmed; move events leave the alpha unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1.0f);
                break;
        }
        // Returning false leaves the event unconsumed, so the button's own click handling still
        // runs and onOKClicked fires.
        return false;
    }
}
