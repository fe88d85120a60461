/*
 * Drives a single-window live view: initData fixes the display to one window on the current
 * channel and labels the display-mode button. The bottom buttons call the base class's capture,
 * record, playback and PTZ helpers. The light control is an inner popup built on first tap; each
 * time it opens it asks the device for the current setting, and each choice sends a new one.
 * Replies arrive in onDeviceDataCallBack, which reports any reply that is not a success and hands
 * a returned light setting to the popup.
 */
package com.bravora.modulemain.activity.display;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.connect.JAConnector;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.LightProgressBar;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.base.BaseDisplayActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.List;

/**
 * Live view of one camera (or one channel of a gateway): snapshot, recording, playback, display
 * mode, talk, the PTZ panel and the light control.
 */
@Route("com.bravora.modulemain.activity.display.SingleDisplayActivity")
public class SingleDisplayActivity extends BaseDisplayActivity {

    /**
     * mDisplayMode is both the index into this array and the value passed to SwitchPanoramaMode,
     * so the order here must match the display's modes.
     */
    private static final int[] MODE_NAMES = {SrcStringManager.SRC_preview_mode_original,
            SrcStringManager.SRC_preview_mode_panorama, SrcStringManager.SRC_preview_mode_cylinder};

    @BindView(R2.id.common_title_right2_fl)
    FrameLayout mSettingsFl;
    @BindView(R2.id.common_title_right_iv)
    ImageView mSettingsIv;
    @BindView(R2.id.display_bottom_action_three_ll)
    LinearLayout mBottomThreeLl;
    @BindView(R2.id.display_bottom_action_one_ll)
    LinearLayout mScreenCaptureLl;
    @BindView(R2.id.display_bottom_action_one_iv)
    ImageView mScreenCaptureIv;
    @BindView(R2.id.display_bottom_action_one_tv)
    TextView mScreenCaptureTv;
    @BindView(R2.id.display_bottom_action_two_iv)
    ImageView mRecordingIv;
    @BindView(R2.id.display_bottom_action_two_tv)
    TextView mRecordingTv;
    @BindView(R2.id.display_bottom_action_three_iv)
    ImageView mPlayBackIv;
    @BindView(R2.id.display_bottom_action_three_tv)
    TextView mPlayBackTv;
    @BindView(R2.id.display_bottom_action_four_ll)
    LinearLayout mDisplayModeLl;
    @BindView(R2.id.display_bottom_action_four_iv)
    ImageView mDisplayModeIv;
    @BindView(R2.id.display_bottom_action_four_tv)
    TextView mDisplayModeTv;
    @BindView(R2.id.display_bottom_mode_two_layer_two_ll)
    LinearLayout mTalkLl;
    @BindView(R2.id.display_bottom_mode_two_layer_two_iv)
    ImageView mTalkIv;
    @BindView(R2.id.display_bottom_mode_one_ll)
    LinearLayout mLightControlLl;
    @BindView(R2.id.display_bottom_mode_one_iv)
    ImageView mLightControlIv;

    /**
     * Ranges from 0 to MODE_NAMES.length - 1 and starts at 0.
     */
    private int mDisplayMode;
    /**
     * Null until the light button is first tapped, then reused, so it keeps the last mode and
     * brightness it showed.
     */
    private InitLightControlPopupWindow mLightPopup;

    @Override
    protected void initData() {
        initActionButtons();
        mDisplayModeTv.setText(MODE_NAMES[mDisplayMode]);
        mLightControlLl.setVisibility(View.VISIBLE);
        // Split 0 is the one-window layout, the same index the NVR view uses for its single
        // window.
        mJAGlDisplay.setSplit(0);
        mJAGlDisplay.SetVideoSelectIndex(currentChannel);
    }

    @Override
    protected void onDeviceDataCallBack(Intent intent) {
        // Every device reply arrives here as JSON text under KEY_REMOTE_MESSAGE.
        JsonObject reply = JsonParser.parseString(intent.getStringExtra(JAConnector.KEY_REMOTE_MESSAGE)).getAsJsonObject();
        // A missing or failed Result shows the save-failed toast, even for the get sent when the
        // popup opens. A success carrying IPCam.LightControl updates the popup if it exists, and
        // any other success is ignored.
        if (!reply.has("Result") || !"success".equals(reply.get("Result").getAsString())) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_setting_save_failed));
        } else if (mLightPopup != null && reply.has("IPCam") && reply.getAsJsonObject("IPCam").has("LightControl")) {
            mLightPopup.update(reply.getAsJsonObject("IPCam").getAsJsonObject("LightControl"));
        }
    }

    @OnClick(R2.id.display_bottom_action_three_ll)
    void onClickPlayBack(View view) {
        startPlaybackMode();
    }

    @OnClick(R2.id.display_bottom_action_one_ll)
    void onClickScreenCapture(View view) {
        screenCapture();
    }

    @OnClick(R2.id.display_bottom_action_two_ll)
    void onClickRecordVideo(View view) {
        toggleRecord();
    }

    /** Steps through the fisheye display modes. */
    @OnClick(R2.id.display_bottom_action_four_ll)
    void onClickShowDisplayMode(View view) {
        // Goes 0, 1, 2 and back to 0; the same index goes to the display and picks the label.
        mDisplayMode = (mDisplayMode + 1) % MODE_NAMES.length;
        mJAGlDisplay.SwitchPanoramaMode(mDisplayMode);
        mDisplayModeTv.setText(MODE_NAMES[mDisplayMode]);
    }

    @OnClick(R2.id.display_bottom_mode_one_ll)
    void onClickShowLightControl(View view) {
        // Built only on first use, since building it inflates the layout and binds its views.
        if (mLightPopup == null) {
            mLightPopup = new InitLightControlPopupWindow();
        }
        mLightPopup.show();
    }

    @OnClick(R2.id.display_bottom_mode_two_layer_three_fl)
    void onClickShowPtzControl(View view) {
        showPtzPanel(true);
    }

    /**
     * The light control: white light on, off, automatic or smart, and its brightness; each choice
     * is sent to the device, and the device's current setting is asked for when it opens.
     */
    class InitLightControlPopupWindow {

        /**
         * The values sent and read as LightControl.Mode. Their order matches the four buttons in
         * mListTv and the names set in the constructor.
         */
        private final String[] mModes = {"on", "off", "auto", "intelligent"};

        @BindView(R2.id.progress_num_tv)
        TextView mProgressTv;
        @BindView(R2.id.light_progress_bar)
        LightProgressBar mLightProgressBar;
        @BindView(R2.id.light_control_bottom_fl)
        FrameLayout mLightBottomFl;
        @BindView(R2.id.light_control_title_tv)
        TextView mLightControlTitleTv;
        @BindView(R2.id.light_control_bright_tv)
        TextView mLightControlBrightTv;
        @BindViews({R2.id.light_control_switch_on, R2.id.light_control_switch_off, R2.id.light_control_auto,
                R2.id.light_control_intelligent})
        List<TextView> mListTv;

        private final PopupWindow mPopupWindow;
        /**
         * An index into mModes, or -1 while the mode is unknown, in which case send leaves Mode
         * out.
         */
        private int mMode = -1;

        InitLightControlPopupWindow() {
            View view = LayoutInflater.from(SingleDisplayActivity.this).inflate(R.layout.main_popup_light_control, null);
            ButterKnife.bind(this, view);
            mLightControlTitleTv.setText(SrcStringManager.SRC_light_control);
            mLightControlBrightTv.setText(SrcStringManager.SRC_light_brightness);
            int[] names = {SrcStringManager.SRC_light_on, SrcStringManager.SRC_light_off,
                    SrcStringManager.SRC_light_auto, SrcStringManager.SRC_light_intelligent};
            for (int i = 0; i < names.length; i++) {
                mListTv.get(i).setText(names[i]);
            }
            // The label follows every change, including setProgress from update, but only
            // releasing the bar sends a setting. So a drag sends once, and a value received from
            // the device is not sent back.
            mLightProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    mProgressTv.setText(progress + "%");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    send();
                }
            });
            mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // The background is set with outside touch; older Android versions need one to close
            // the popup on an outside tap.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable());
            mPopupWindow.setOutsideTouchable(true);
        }

        void show() {
            // Shown first, then the current setting is requested with an empty LightControl
            // object; the answer comes back through onDeviceDataCallBack to update.
            mPopupWindow.showAtLocation(mContentView, Gravity.BOTTOM, 0, 0);
            JsonObject ipCam = new JsonObject();
            ipCam.add("LightControl", new JsonObject());
            sendRemote("get", ipCam);
        }

        /** Shows the device's setting: {"Mode": one of mModes, "Brightness": 0-100}. */
        void update(JsonObject light) {
            if (light.has("Mode")) {
                // An unknown mode string gives index -1, which clears every mode button and makes
                // send leave the mode out.
                showMode(Arrays.asList(mModes).indexOf(light.get("Mode").getAsString()));
            }
            if (light.has("Brightness")) {
                // For example, {"Mode":"auto","Brightness":60} selects the third button and moves
                // the bar to 60, and the label shows 60%.
                mLightProgressBar.setProgress(light.get("Brightness").getAsInt());
            }
        }

        private void showMode(int mode) {
            mMode = mode;
            for (int i = 0; i < mListTv.size(); i++) {
                mListTv.get(i).setSelected(i == mode);
                mListTv.get(i).setTextColor(getResources().getColor(i == mode ? R.color.display_selected : R.color.display_text_dim));
            }
            // The bottom bar's light icon shows as selected only for mode 0, which is "on".
            mLightControlIv.setSelected(mode == 0);
        }

        void onClickLightControl(View view) {
            // indexOf finds the tapped view among the four mode buttons and yields its mode index.
            showMode(mListTv.indexOf(view));
            send();
        }

        private void send() {
            JsonObject light = new JsonObject();
            // Mode is added only once one is known; Brightness is always sent, read from the bar.
            if (mMode >= 0) {
                light.addProperty("Mode", mModes[mMode]);
            }
            light.addProperty("Brightness", mLightProgressBar.getProgress());
            JsonObject ipCam = new JsonObject();
            ipCam.add("LightControl", light);
            sendRemote("set", ipCam);
        }
    }
}
