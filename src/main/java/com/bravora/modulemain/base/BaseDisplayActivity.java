package com.bravora.modulemain.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.app.jagles.pojo.DeviceInfo;
import com.app.jagles.view.JAGLDisplay;

import javax.microedition.khronos.opengles.GL10;

/**
 * The live-view skeleton: a subclass gives its layout and binds it; the device comes from the
 * "_device_info" extra.
 */
public abstract class BaseDisplayActivity extends BaseActivity {

    public static final String INTENT_DEVICE_INFO = "_device_info";

    protected View mContentView;
    protected DeviceInfo deviceInfo;
    protected int currentChannel;
    protected int currentIndex;
    /**
     * How many times the display surface has been created.
     */
    protected int actRecycleCount;

    public FrameLayout mDisplayInfoFl;
    public JAGLDisplay mJAGlDisplay;
    public LinearLayout mDisplayBottomBaseLl;
    public FrameLayout mModeFl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceInfo = (DeviceInfo) getIntent().getSerializableExtra(INTENT_DEVICE_INFO);
        setContentView(initLayout());
        bindView();
        initData();
    }

    protected abstract View initLayout();

    protected abstract void bindView();

    protected abstract void initData();

    protected abstract void onDeviceDataCallBack(Intent intent);

    protected void changeLand() {
        mDisplayInfoFl.setVisibility(View.GONE);
    }

    public void onGLDisplayCreateCallBack(GL10 gl, long handle, int width, int height) {
        actRecycleCount++;
    }

    protected void disconnectDevice() {
    }
}
