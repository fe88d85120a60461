/*
 * Display screen that reuses BaseDisplayActivity's layout. It hides the base bottom bar and info
 * frame, switches on a two-cell bottom layout, turns off scrolling on the GL display, and reads
 * the channel from the device info. bindView binds against mContentView, so initLayout must run
 * before it. In landscape the bottom bar, mode frame and talk control return. Once the GL display
 * reports creation while actRecycleCount equals 2, it selects that channel and sets split 0.
 */
package com.bravora.modulemain.activity.display;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.base.BaseDisplayActivity;

import javax.microedition.khronos.opengles.GL10;

@Route("com.bravora.modulemain.activity.display.CommonDisplayActivity")
public class CommonDisplayActivity extends BaseDisplayActivity {

    private static final String TAG = "CommonDisplayActivity";

    @BindView(R2.id.display_bottom_mode_two_layer_two_ll)
    LinearLayout mTalkLl;
    @BindView(R2.id.display_bottom_mode_two_layer_two_iv)
    ImageView mTalkIv;
    @BindView(R2.id.main_base_display_bottom_base_layout2_ll)
    LinearLayout mDisplayBaseBottomLayoutLl2;

    @Override
    protected View initLayout() {
        // Inflated with no parent, so the root's own layout params are not applied until the
        // returned view is attached.
        mContentView = LayoutInflater.from(this).inflate(R.layout.main_activity_base_display, null);
        return mContentView;
    }

    @Override
    protected void bindView() {
        ButterKnife.bind(this, mContentView);
    }

    @Override
    protected void initData() {
        mDisplayBottomBaseLl.setVisibility(View.GONE);
        //2格布局
        mDisplayBaseBottomLayoutLl2.setVisibility(View.VISIBLE);
        //副名称窗口
        mDisplayInfoFl.setVisibility(View.GONE);
        //去掉触摸
        mJAGlDisplay.setScrollEnable(false);
        // The current channel is read after disconnectDevice, and currentIndex starts equal to it.
        disconnectDevice();
        currentChannel = deviceInfo.getCurrentChannel();
        currentIndex = currentChannel;
        Log.d(TAG, "initData: ---->" + currentChannel);
    }

    @Override
    protected void changeLand() {
        super.changeLand();
        mDisplayBottomBaseLl.setVisibility(View.VISIBLE);
        mModeFl.setVisibility(View.VISIBLE);
        mTalkLl.setVisibility(View.VISIBLE);
        mTalkIv.setImageResource(R.mipmap.icon_preview_voice_white);
    }

    @Override
    protected void onDeviceDataCallBack(Intent intent) {
        //不执行任何操作
    }

    @Override
    public void onGLDisplayCreateCallBack(GL10 gl, long handle, int width, int height) {
        // The channel selection and split are applied before the base callback runs.
        if (actRecycleCount == 2) {
            mJAGlDisplay.SetVideoSelectIndex(currentChannel);
            mJAGlDisplay.setSplit(0);//直接配置为1分窗口
        }
        super.onGLDisplayCreateCallBack(gl, handle, width, height);
    }
}
