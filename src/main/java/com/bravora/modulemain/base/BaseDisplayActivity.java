/*
 * Runs one device's live view around a JAConnector connection keyed by connectKey. onCreate reads
 * the DeviceInfo, builds and binds the layout, wires the PTZ buttons, the time bar and the
 * display-surface listener, and registers a receiver, and only then calls initData; connecting
 * waits for the surface callback. JAConnector reports back by broadcast, which DeviceReceiver
 * filters by connectKey and routes to onConnectState or onDeviceDataCallBack. mConnected,
 * mTalking, mRecordPath and isPlayback record what is running, and disconnectDevice reads them to
 * end each of those before the connection closes.
 */
package com.bravora.modulemain.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.HWCodec.HWPlayer;
import com.app.jagles.connect.JAConnector;
import com.app.jagles.listener.GLVideoSurfaceCreateListener;
import com.app.jagles.pojo.DeviceInfo;
import com.app.jagles.pojo.RecordInfo;
import com.app.jagles.view.JAGLDisplay;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.weight.DateTimeBarView;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JARemoteSensor;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.dialog.FactoryMenuPopupWindow;
import com.bravora.modulemain.dialog.PresetPositionDialog;
import com.bravora.modulemain.fragment.DemoCenterFragment;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.google.gson.JsonObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

/**
 * The live-view skeleton. A subclass may give its own layout (initLayout) and binding (bindView),
 * and sets its own views up (initData); the base takes the device from "_device_info", connects to it
 * through JAConnector once the display surface exists, shows the state the device reports, and
 * runs what every live view shares: play/pause, talk, the PTZ panel and presets, snapshots, local
 * recording, playback by the time bar, landscape and the title-bar menu. Back disconnects.
 */
public abstract class BaseDisplayActivity extends BaseActivity {

    /**
     * Key of the DeviceInfo extra this screen needs; the same key carries the device on to the
     * backup and settings screens.
     */
    public static final String INTENT_DEVICE_INFO = "_device_info";
    /**
     * Router paths for the title-bar menu; onClickTitleRight2 chooses between them.
     */
    private static final String BACKUP_ROUTE = "com.bravora.moduilebackup.activity.VideoBackupExploreActivity";
    private static final String SETTING_ROUTE = "com.bravora.modulemain.activity.setting.SingleSettingActivity";
    private static final String GATEWAY_SETTING_ROUTE = "com.bravora.modulemain.activity.setting.GateWaySettingActivity";

    protected View mContentView;
    protected DeviceInfo deviceInfo;
    /**
     * Channel that every connect, PTZ, talk, snapshot, record and playback call uses; it starts as
     * the DeviceInfo's current channel.
     */
    protected int currentChannel;
    /**
     * Starts equal to currentChannel; this class does not read it afterwards.
     */
    protected int currentIndex;
    /**
     * One for onCreate and one more for every onResume, so the display surface made for a fresh
     * start sees 2 and a surface made again after the screen came back sees more.
     */
    protected int actRecycleCount;

    @BindView(R2.id.common_title_bg_fl)
    protected FrameLayout mTitleBgFl;
    @BindView(R2.id.common_title_tv)
    protected TextView mTitleTv;
    @BindView(R2.id.display_info_fl)
    protected FrameLayout mDisplayInfoFl;
    @BindView(R2.id.display_network_tv)
    protected TextView displayNetworkTv;
    @BindView(R2.id.display_network_iv)
    protected ImageView displayNetworkIv;
    @BindView(R2.id.display_power_ll)
    protected LinearLayout displayPowerLl;
    @BindView(R2.id.display_power_iv)
    protected ImageView displayPowerIv;
    @BindView(R2.id.display_power_tv)
    protected TextView displayPowerTv;
    @BindView(R2.id.display_info_recycler_view)
    protected JARecyclerView mInfoRecyclerView;
    @BindView(R2.id.display_view_fl)
    protected FrameLayout mDisplayViewFl;
    @BindView(R2.id.display_view)
    protected JAGLDisplay mJAGlDisplay;
    @BindView(R2.id.display_play_state_iv)
    protected ImageView mDisplayPlayStateIv;
    @BindView(R2.id.main_base_display_bottom_base_layout_ll)
    protected LinearLayout mDisplayBottomBaseLl;
    @BindView(R2.id.display_talk_fl)
    protected FrameLayout mDisplayTalkFl;
    @BindView(R2.id.display_talk_iv)
    protected ImageView mDisplayTalkIv;
    @BindView(R2.id.display_mode_fl)
    protected FrameLayout mModeFl;
    @BindView(R2.id.display_bottom_mode_two_layer_two_ll)
    protected LinearLayout mModeTalkLl;
    @BindView(R2.id.display_bottom_mode_two_layer_three_ll)
    protected LinearLayout mModeCloudControlLl;
    @BindView(R2.id.display_bottom_mode_two_layer_three_fl)
    protected FrameLayout mModeCloudControFl;
    @BindView(R2.id.display_time_bar_ll)
    protected LinearLayout mTimeBarLl;
    @BindView(R2.id.display_date_time_bar_view)
    protected DateTimeBarView mDateTimeBarTime;
    @BindView(R2.id.display_current_time_tv)
    protected TextView mDisplayCurrentTimeTv;
    @BindView(R2.id.display_current_record_time_tv)
    protected TextView mDisplayRecordTimeTv;
    @BindView(R2.id.display_bottom_mode_two_layer_two_fl)
    protected FrameLayout mDisplayModeTalkFl;
    @BindView(R2.id.display_bottom_action_ll)
    protected LinearLayout mDisplayBottomActionLl;
    @BindView(R2.id.display_ptz_ll)
    protected LinearLayout mDisplayPtzLl;
    @BindView(R2.id.display_ptz_control_ll)
    protected LinearLayout mDisplayPtzControlLl;
    @BindView(R2.id.display_ptz_zoom_tv)
    protected TextView mDisplayPtzZoomTv;
    @BindView(R2.id.display_ptz_focus_tv)
    protected TextView mDisplayPtzFocusTv;
    @BindView(R2.id.display_ptz_iris_tv)
    protected TextView mDisplayPtzIrisTv;
    @BindView(R2.id.display_ptz_remote_sensor)
    protected JARemoteSensor mDisplayPtzRemoteSensor;
    @BindView(R2.id.display_ptz_back_fl)
    protected FrameLayout mDisplayPtzBackFl;
    @BindView(R2.id.display_ptz_cruise_iv)
    protected ImageView mDisplayPtzCruiseIv;
    /** Zoom, focal distance, aperture. */
    @BindViews({R2.id.display_ptz_zoom_less_fl, R2.id.display_ptz_focal_distance_less_fl,
            R2.id.display_ptz_aperture_less_fl})
    protected List<FrameLayout> mPtzLessList;
    @BindViews({R2.id.display_ptz_zoom_add_fl, R2.id.display_ptz_focal_distance_add_fl,
            R2.id.display_ptz_aperture_add_fl})
    protected List<FrameLayout> mPtzAddList;
    @BindViews({R2.id.display_ptz_zoom_less_iv, R2.id.display_ptz_focal_distance_less_iv,
            R2.id.display_ptz_aperture_less_iv})
    protected List<ImageView> mPtzLessIvList;
    @BindViews({R2.id.display_ptz_zoom_add_iv, R2.id.display_ptz_focal_distance_add_iv,
            R2.id.display_ptz_aperture_add_iv})
    protected List<ImageView> mPtzAddIvList;
    /** Up, down, left, right. */
    @BindViews({R2.id.display_ptz_up_fl, R2.id.display_ptz_down_fl,
            R2.id.display_ptz_left_fl, R2.id.display_ptz_right_fl})
    protected List<FrameLayout> mPtzActionFlList;
    @BindViews({R2.id.display_ptz_up_iv, R2.id.display_ptz_down_iv,
            R2.id.display_ptz_left_iv, R2.id.display_ptz_right_iv})
    protected List<ImageView> mPtzActionIvList;

    private static final int[] PTZ_LESS = {JAConnector.PTZ_ZOOM_OUT, JAConnector.PTZ_FOCUS_NEAR, JAConnector.PTZ_IRIS_CLOSE};
    private static final int[] PTZ_ADD = {JAConnector.PTZ_ZOOM_IN, JAConnector.PTZ_FOCUS_FAR, JAConnector.PTZ_IRIS_OPEN};
    /**
     * Also indexed by the remote sensor's direction minus one, so directions 1 to 4 mean up, down,
     * left and right.
     */
    private static final int[] PTZ_MOVE = {JAConnector.PTZ_UP, JAConnector.PTZ_DOWN, JAConnector.PTZ_LEFT, JAConnector.PTZ_RIGHT};

    /**
     * Main-thread handler that drives the recording clock; onDestroy clears everything posted to
     * it.
     */
    private final Handler mHandler = new Handler();
    private DeviceReceiver mReceiver;
    /**
     * Follows the states the device reports through onConnectState, and disconnectDevice also
     * clears it itself.
     */
    private boolean mConnected;
    private boolean mTalking;
    private boolean mCruising;
    /** Set while the time bar plays the device's recordings instead of live video. */
    private boolean isPlayback;
    /**
     * Non-null exactly while a local recording runs; toggleRecord and disconnectDevice use it as
     * the recording flag.
     */
    private String mRecordPath;
    /**
     * The channel the running recording started on; mTalkChannel does the same for talk, so
     * stopping reaches that channel even after currentChannel changes.
     */
    private int mRecordChannel;
    private int mTalkChannel;
    private long mRecordStart;
    /**
     * Start of the recording being played, in milliseconds; PresentTime adds the player's position
     * to it.
     */
    private long mPlaybackStartMs;
    private boolean mPlaybackPaused;
    private FactoryMenuPopupWindow mMenu;
    private PresetPositionDialog mPresetDialog;
    /** The views landscape hides, and their visibility before it did. */
    private View[] mLandHidden;
    /**
     * Null unless landscape has saved the portrait visibilities; index-paired with mLandHidden.
     */
    private int[] mPortVisibility;

    private final Runnable mRecordTick = new Runnable() {
        @Override
        public void run() {
            // Time since recording began: for example 125 s shows 02:05; minutes do not wrap, so
            // 6000 s shows 100:00.
            long seconds = (SystemClock.elapsedRealtime() - mRecordStart) / 1000;
            mDisplayRecordTimeTv.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            // Reposts itself every second until stopRecord or onDestroy removes it.
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actRecycleCount++;
        // The intent must carry a DeviceInfo under INTENT_DEVICE_INFO; everything below reads it.
        deviceInfo = (DeviceInfo) getIntent().getSerializableExtra(INTENT_DEVICE_INFO);
        currentChannel = deviceInfo.getCurrentChannel();
        currentIndex = currentChannel;
        // initLayout must run before bindView, which binds mContentView; a subclass that overrides
        // initLayout must set mContentView or override bindView as well.
        setContentView(initLayout());
        bindView();
        mTitleTv.setText(deviceInfo.getDeviceName());
        // Shows the title bar's second right button, which opens the display menu, and gives the
        // first right button the settings icon.
        findViewById(R.id.common_title_right2_fl).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.common_title_right_iv)).setImageResource(R.mipmap.display_icon_settings);
        mDisplayPtzZoomTv.setText(SrcStringManager.SRC_preview_zoom);
        mDisplayPtzFocusTv.setText(SrcStringManager.SRC_preview_focus);
        mDisplayPtzIrisTv.setText(SrcStringManager.SRC_preview_iris);
        // Built after binding so the array holds the bound views; these are the views landscape
        // hides.
        mLandHidden = new View[]{mTitleBgFl, mDisplayInfoFl, mModeFl, mDisplayBottomBaseLl};
        initPtz();
        mDateTimeBarTime.setOnTimeChangedListener(new DateTimeBarView.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(long timeMs) {
                playbackAt(timeMs);
            }
        });
        // Connecting waits for the GL surface: this listener calls onGLDisplayCreateCallBack, with
        // no GL object and handle 0, when the surface is created.
        mJAGlDisplay.mRender.mGLVideoSurfaceCreateListener = new GLVideoSurfaceCreateListener() {
            @Override
            public void onGLVideoSurfaceCreate() {
                onGLDisplayCreateCallBack(null, 0, mJAGlDisplay.getWidth(), mJAGlDisplay.getHeight());
            }
        };
        IntentFilter filter = new IntentFilter(JAConnector.ACTION_CONNECT);
        filter.addAction(JAConnector.ACTION_REMOTE_DATA);
        mReceiver = new DeviceReceiver();
        // Registered before initData, so replies to any request a subclass sends there have a
        // receiver.
        registerReceiver(mReceiver, filter);
        // Runs last, so a subclass finds every view bound, the PTZ and time-bar listeners set and
        // deviceInfo loaded.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        actRecycleCount++;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in onCreate; the record clock and any other posted
        // callbacks are dropped next.
        unregisterReceiver(mReceiver);
        mHandler.removeCallbacksAndMessages(null);
        // After a back press, disconnectDevice has already cleared mConnected, so the connection
        // is not closed twice.
        if (mConnected) {
            disconnectDevice();
        }
    }

    /** The live view's layout, kept in mContentView. */
    protected View initLayout() {
        // Inflated without a parent; setContentView then gives it full-size layout params.
        mContentView = LayoutInflater.from(this).inflate(R.layout.main_activity_base_display, null);
        return mContentView;
    }

    /** Binds the views of mContentView, which initLayout has set. */
    protected void bindView() {
        ButterKnife.bind(this, mContentView);
    }

    protected abstract void initData();

    /** A remote-settings reply of this device ("ja_key_remote_message" holds its JSON). */
    protected abstract void onDeviceDataCallBack(Intent intent);

    /**
     * The display surface exists: connects to the device, or takes the connection the device list
     * already opened.
     */
    public void onGLDisplayCreateCallBack(GL10 gl, long handle, int width, int height) {
        // A connection already open under this key is taken over by reporting it as connected
        // instead of connecting again.
        if (JAConnector.isConnected(connectKey())) {
            onConnectState(JAConnector.STATE_CONNECTED);
        } else {
            connectDevice();
        }
    }

    protected String connectKey() {
        return deviceInfo.getDeviceConnectKey();
    }

    protected void connectDevice() {
        // A null user or password becomes empty, so the credentials always have the form user:pwd;
        // for example ":pw" when there is no user.
        String user = deviceInfo.getDeviceUser() == null ? "" : deviceInfo.getDeviceUser();
        String pwd = deviceInfo.getDevicePwd() == null ? "" : deviceInfo.getDevicePwd();
        JAConnector.connectDevice(connectKey(), connectKey(), user + ":" + pwd, currentChannel, 0);
    }

    /** Ends talk, recording and playback, then closes the connection. */
    protected void disconnectDevice() {
        // Order matters: recording, talk and playback end while the connection still exists, and
        // mConnected is cleared before the close so later clicks and onDestroy see it closed.
        if (mRecordPath != null) {
            stopRecord();
        }
        if (mTalking) {
            setTalk(false);
        }
        stopPlayback();
        mConnected = false;
        JAConnector.disconnectDevice(connectKey(), currentChannel);
    }

    /** Shows a connection state the device reported. */
    private void onConnectState(int state) {
        // Closed only clears the connected flag and the icon; the status text is left as it was
        // and no toast appears.
        if (state == JAConnector.STATE_CLOSED) {
            mConnected = false;
            mDisplayPlayStateIv.setImageResource(R.mipmap.display_icon_play);
            return;
        }
        int text;
        switch (state) {
            case JAConnector.STATE_CONNECTING:
                text = SrcStringManager.SRC_myDevice_connection;
                break;
            case JAConnector.STATE_CONNECTED:
                text = SrcStringManager.SRC_myDevice_online;
                break;
            case JAConnector.STATE_AUTH_FAILED:
                text = SrcStringManager.SRC_password_not_match;
                break;
            case JAConnector.STATE_TIMEOUT:
                text = SrcStringManager.SRC_preview_connect_timeout;
                break;
            case JAConnector.STATE_FAILED:
                text = SrcStringManager.SRC_myDevice_offline;
                break;
            // Unknown states, including the -1 the receiver passes when the extra is missing,
            // change nothing.
            default:
                return;
        }
        mConnected = state == JAConnector.STATE_CONNECTED;
        mDisplayPlayStateIv.setImageResource(mConnected ? R.mipmap.display_icon_pause : R.mipmap.display_icon_play);
        displayNetworkTv.setText(text);
        // A toast appears only for the failure states (wrong password, timeout, offline), not
        // while connecting or once online.
        if (state != JAConnector.STATE_CONNECTING && !mConnected) {
            JAToast.show(this, getSourceString(text));
        }
    }

    /** Pauses or resumes playback; live video is stopped by closing the connection and reopened. */
    @OnClick(R2.id.display_play_state_iv)
    public void onClickPlayState(View view) {
        // In playback the button pauses or resumes the player, and its icon shows the next action:
        // play while paused.
        if (isPlayback) {
            mPlaybackPaused = !mPlaybackPaused;
            if (mPlaybackPaused) {
                mJAGlDisplay.mRender.PausePlay();
            } else {
                mJAGlDisplay.mRender.ContinuePlay();
            }
            mDisplayPlayStateIv.setImageResource(mPlaybackPaused ? R.mipmap.display_icon_play : R.mipmap.display_icon_pause);
        } else if (mConnected) {
            // In live mode the icon is not changed here; it follows the state the device then
            // reports.
            disconnectDevice();
        } else {
            connectDevice();
        }
    }

    @OnClick(R2.id.display_bottom_mode_two_layer_two_fl)
    public void onClickTalk(View view) {
        setTalk(!mTalking);
    }

    private void setTalk(boolean talk) {
        // A refused start leaves talk off and shows a notice; nothing below runs.
        if (talk && !JAConnector.startTalk(connectKey(), currentChannel)) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_preview_not_connected));
            return;
        }
        if (!talk) {
            // Stops talk on the channel it started on, which may differ from currentChannel.
            JAConnector.stopTalk(connectKey(), mTalkChannel);
        }
        // Set on both start and stop, so the next stop targets the channel of the last start.
        mTalkChannel = currentChannel;
        mTalking = talk;
        mModeTalkLl.setSelected(talk);
        mDisplayTalkFl.setVisibility(talk ? View.VISIBLE : View.GONE);
    }

    @OnClick(R2.id.common_title_back_fl)
    public void onClickBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Ends the session before leaving, so onDestroy finds nothing connected.
        disconnectDevice();
        super.onBackPressed();
    }

    /**
     * Opens the display menu: video backup or the device's settings (a gateway's own settings for a
     * gateway channel), both for this channel.
     */
    @OnClick(R2.id.common_title_right2_fl)
    public void onClickTitleRight2(View view) {
        // Built once and reused; its listener reads currentChannel when an item is tapped, not
        // when the menu was made.
        if (mMenu == null) {
            mMenu = new FactoryMenuPopupWindow(this, view, FactoryMenuPopupWindow.INIT_TYPE.DisplaySetting);
            mMenu.setOnMenuItemClickListener(new FactoryMenuPopupWindow.OnMenuItemClickListener() {
                @Override
                public void onMenuItemClick(View v, FactoryMenuPopupWindow.INIT_TYPE type) {
                    mMenu.dismiss();
                    // The channel is written into deviceInfo and also passed as search_channel, so
                    // the next screen sees the channel now shown.
                    deviceInfo.setCurrentChannel(currentChannel);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(INTENT_DEVICE_INFO, deviceInfo);
                    bundle.putInt("search_channel", currentChannel);
                    boolean gateway = deviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway;
                    // The backup item opens the backup screen; any other item opens gateway
                    // settings for a Gateway device and single-device settings otherwise.
                    Router.build(v.getId() == R.id.menu_backup_ll ? BACKUP_ROUTE : gateway ? GATEWAY_SETTING_ROUTE : SETTING_ROUTE)
                            .with(bundle).go(BaseDisplayActivity.this);
                }
            });
        }
        mMenu.show();
    }

    @OnClick(R2.id.display_ptz_cruise_fl)
    public void onClickPtzCruise(View view) {
        // Sends stop while cruising and cruise otherwise; the flag and icon flip only when the
        // command was sent.
        if (ptz(mCruising ? JAConnector.PTZ_STOP : JAConnector.PTZ_CRUISE, 0)) {
            mCruising = !mCruising;
            mDisplayPtzCruiseIv.setSelected(mCruising);
        }
    }

    public void onClickCloudBack(View view) {
        showPtzPanel(false);
    }

    /** Shows the PTZ panel in place of the action bar, or hides it again. */
    protected void showPtzPanel(boolean show) {
        mDisplayPtzLl.setVisibility(show ? View.VISIBLE : View.GONE);
        mDisplayBottomActionLl.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /** Sends a PTZ command for the current channel; false (with a notice) when not connected. */
    protected boolean ptz(int action, int value) {
        if (JAConnector.ptzControl(connectKey(), currentChannel, action, value)) {
            return true;
        }
        JAToast.show(this, getSourceString(SrcStringManager.SRC_preview_not_connected));
        return false;
    }

    /** Press-and-hold PTZ buttons move while held; the pad moves while pushed toward an edge. */
    private void initPtz() {
        // mPtzLessList and mPtzAddList must each hold as many views as PTZ_LESS has entries, and
        // mPtzActionFlList as many as PTZ_MOVE.
        for (int i = 0; i < PTZ_LESS.length; i++) {
            holdPtz(mPtzLessList.get(i), PTZ_LESS[i]);
            holdPtz(mPtzAddList.get(i), PTZ_ADD[i]);
        }
        for (int i = 0; i < PTZ_MOVE.length; i++) {
            holdPtz(mPtzActionFlList.get(i), PTZ_MOVE[i]);
        }
        mDisplayPtzRemoteSensor.setOnRemoteSensorListener(new JARemoteSensor.OnRemoteSensorListener() {
            @Override
            public void onDirectionChanged(int direction) {
                // Any direction other than stop must lie in 1 to 4, or the array index throws; for
                // example, 3 sends PTZ_LEFT.
                ptz(direction == JARemoteSensor.DIRECTION_STOP ? JAConnector.PTZ_STOP : PTZ_MOVE[direction - 1], 0);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void holdPtz(View button, final int action) {
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int masked = event.getActionMasked();
                if (masked == MotionEvent.ACTION_DOWN) {
                    // The button shows as pressed only if the move was sent, so a failed start
                    // sends no stop on release.
                    v.setPressed(ptz(action, 0));
                } else if ((masked == MotionEvent.ACTION_UP || masked == MotionEvent.ACTION_CANCEL) && v.isPressed()) {
                    v.setPressed(false);
                    ptz(JAConnector.PTZ_STOP, 0);
                }
                // Every touch is consumed, so these buttons get no click events.
                return true;
            }
        });
    }

    /** Preset dialog: clear, go to or set the preset number typed. */
    public void onClickPresetPosition(View view) {
        if (mPresetDialog == null) {
            mPresetDialog = new PresetPositionDialog(this);
            mPresetDialog.setDialogItemListener(new PresetPositionDialog.DialogItemListener() {
                @Override
                public void onClickDialogItem(View v, String inputContent) {
                    // isDigitsOnly is true for an empty string, hence the separate empty check.
                    if (!TextUtils.isDigitsOnly(inputContent) || inputContent.isEmpty()) {
                        JAToast.show(BaseDisplayActivity.this, getSourceString(SrcStringManager.SRC_person_setting_preview_enterpreset));
                        return;
                    }
                    // left_btn clears the preset, right_btn goes to it, and any other button saves
                    // the current position under that number.
                    int action = v.getId() == R.id.left_btn ? JAConnector.PTZ_PRESET_CLEAR
                            : v.getId() == R.id.right_btn ? JAConnector.PTZ_PRESET_CALL : JAConnector.PTZ_PRESET_SET;
                    // The dialog stays open when the command could not be sent, so the number can
                    // be tried again.
                    if (ptz(action, Integer.parseInt(inputContent))) {
                        mPresetDialog.dismiss();
                    }
                }
            });
        }
        mPresetDialog.show();
    }

    /** Saves the current channel's picture to the album's photo folder. */
    protected void screenCapture() {
        // Names take the form time_channel_key.jpeg; see mediaName.
        String name = mediaName(".jpeg");
        String path = FileUtil.getPhotoDir() + File.separator + name;
        // A second picture within the same second takes a number after the time, so each is kept.
        for (int i = 2; new File(path).exists(); i++) {
            // replaceFirst puts the number before the first underscore: the second try for
            // T_1_K.jpeg is T-2_1_K.jpeg, then T-3_1_K.jpeg.
            path = FileUtil.getPhotoDir() + File.separator + name.replaceFirst("_", "-" + i + "_");
        }
        // A failed snapshot is reported as no connection, and no broadcast is sent.
        if (!JAConnector.snapshot(connectKey(), currentChannel, path)) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_preview_not_connected));
            return;
        }
        JAToast.show(this, getSourceString(SrcStringManager.SRC_preview_picture_saved));
        // The demo centre takes the newest picture of a demo device as its thumbnail.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(DemoCenterFragment.ACTION_UPDATE_DEMO)
                .putExtra(DemoCenterFragment.KEY_DEVICE_KEY, connectKey())
                .putExtra(DemoCenterFragment.KEY_THUMB_ADDRESS, path));
    }

    /** "time_channel_key" plus the extension, so the file names its device and channel. */
    private String mediaName(String extension) {
        // The timestamp has one-second resolution, so two files made in the same second would
        // share a name; screenCapture numbers its photos to keep both.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + "_" + currentChannel
                + "_" + connectKey() + extension;
    }

    /** Starts recording the current channel to the album's video folder, or stops and keeps it. */
    protected void toggleRecord() {
        // While a recording runs, this call becomes a stop.
        if (mRecordPath != null) {
            stopRecord();
            return;
        }
        String path = FileUtil.getVideoDir() + File.separator + mediaName(".mp4");
        if (!JAConnector.startRecord(connectKey(), currentChannel, path)) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_preview_not_connected));
            return;
        }
        mRecordPath = path;
        mRecordChannel = currentChannel;
        // elapsedRealtime keeps counting across wall-clock changes, so the shown duration does not
        // jump with them.
        mRecordStart = SystemClock.elapsedRealtime();
        mDisplayRecordTimeTv.setVisibility(View.VISIBLE);
        // Runs once directly to show 00:00 at once; from then on it schedules itself every second.
        mRecordTick.run();
        onRecordChanged(true);
    }

    private void stopRecord() {
        // The clock stops and mRecordPath is cleared before the stop call, so the button reads as
        // idle even if saving fails.
        mHandler.removeCallbacks(mRecordTick);
        mDisplayRecordTimeTv.setVisibility(View.GONE);
        mRecordPath = null;
        // Only a non-null result from stopRecord is announced as saved; otherwise no notice
        // appears.
        if (JAConnector.stopRecord(connectKey(), mRecordChannel) != null) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_preview_record_saved));
        }
        onRecordChanged(false);
    }

    /** Labels the snapshot, record and playback buttons and shows the PTZ button: a camera's bottom bar. */
    protected void initActionButtons() {
        ((TextView) findViewById(R.id.display_bottom_action_one_tv)).setText(SrcStringManager.SRC_preview_screenshot);
        ((TextView) findViewById(R.id.display_bottom_action_two_tv)).setText(SrcStringManager.SRC_preview_record);
        ((TextView) findViewById(R.id.display_bottom_action_three_tv)).setText(SrcStringManager.SRC_preview_playback);
        mModeCloudControlLl.setVisibility(View.VISIBLE);
    }

    /** Shows the recording state on the record button. */
    protected void onRecordChanged(boolean recording) {
        findViewById(R.id.display_bottom_action_two_iv).setSelected(recording);
        ((TextView) findViewById(R.id.display_bottom_action_two_tv)).setText(recording
                ? SrcStringManager.SRC_preview_record_stop : SrcStringManager.SRC_preview_record);
    }

    /** Shows the time bar; dragging it plays the device's recording at the time chosen. */
    protected void startPlaybackMode() {
        // Playback needs a live connection; without one only the notice appears and the time bar
        // stays hidden.
        if (!mConnected) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_preview_not_connected));
            return;
        }
        isPlayback = true;
        mTimeBarLl.setVisibility(View.VISIBLE);
        // The label shows the playback caption until the first frame's time replaces it.
        mDisplayCurrentTimeTv.setText(SrcStringManager.SRC_preview_playback);
    }

    /** Back to live video: stops the recording played and hides the time bar. */
    public void onClickTimeBack(View view) {
        stopPlayback();
        // Back in live mode, the icon shows pause while connected and play otherwise.
        mDisplayPlayStateIv.setImageResource(mConnected ? R.mipmap.display_icon_pause : R.mipmap.display_icon_play);
    }

    private void stopPlayback() {
        // Does nothing outside playback, so disconnectDevice can always call it.
        if (isPlayback) {
            isPlayback = false;
            // The time callback is cleared before stopping, so no late frame moves the time bar
            // after live mode returns.
            mJAGlDisplay.mRender.SetPresentTimeCallback(null);
            mJAGlDisplay.StopPlay();
            mTimeBarLl.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the recording of the current channel that holds the time (or the next one that day),
     * fetches it and plays it from that time; the time bar and its label follow the playing.
     */
    protected void playbackAt(long timeMs) {
        long sec = timeMs / 1000;
        // Searches from the chosen second to one day (86400 s) later and plays only the first
        // record found.
        List<RecordInfo> records = JAConnector.searchRecord(connectKey(), currentChannel, sec, sec + 86400);
        if (records == null || records.isEmpty()) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_preview_no_record));
            return;
        }
        RecordInfo record = records.get(0);
        // Every playback overwrites the same cache file.
        String path = new File(getCacheDir(), "playback.mp4").getAbsolutePath();
        if (!JAConnector.downloadRecord(connectKey(), record, path) || !mJAGlDisplay.Playfile(path)) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_preview_no_record));
            return;
        }
        // Record times are in seconds; this converts them to milliseconds for the offset and the
        // callback.
        mPlaybackStartMs = record.getStartTime() * 1000;
        // Offset into the record is the chosen time minus the record's start, never negative, so a
        // record that starts later plays from its start; 90 s after the start gives 90000 ms,
        // passed as 90000000.
        mJAGlDisplay.mRender.SeekToTime(Math.max(0, timeMs - mPlaybackStartMs) * 1000);
        mJAGlDisplay.mRender.SetPresentTimeCallback(new HWPlayer.PresentTimeCallback() {
            @Override
            public void PresentTime(long presentTimeMS) {
                // Adding the player's position to the record's start gives the wall time of the
                // frame shown.
                long time = mPlaybackStartMs + presentTimeMS;
                mDateTimeBarTime.setCurrentTime(time);
                mDisplayCurrentTimeTv.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time)));
            }
        });
        // A new recording starts unpaused, whatever state the previous one had.
        mPlaybackPaused = false;
        mDisplayPlayStateIv.setImageResource(R.mipmap.display_icon_pause);
    }

    /**
     * Sends a remote-settings request for the current channel, logging in with the device's user and
     * password; the reply comes to onDeviceDataCallBack.
     */
    protected void sendRemote(String method, JsonObject ipCam) {
        JAConnector.sendDeviceData(connectKey(), currentChannel, BaseSettingActivity.remoteRequest(deviceInfo, method, ipCam));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape restores the portrait views.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            changeLand();
        } else {
            changePortrait();
        }
    }

    /** Landscape: the video alone on the screen; the views it hides keep their state for portrait. */
    protected void changeLand() {
        // Saves each view's visibility before hiding it, so a panel that was gone stays gone after
        // turning back.
        mPortVisibility = new int[mLandHidden.length];
        for (int i = 0; i < mLandHidden.length; i++) {
            mPortVisibility[i] = mLandHidden[i].getVisibility();
            mLandHidden[i].setVisibility(View.GONE);
        }
    }

    /** Portrait again: the views landscape hid come back as they were. */
    protected void changePortrait() {
        // Does nothing if landscape never saved a state, for example when the screen starts in
        // portrait.
        for (int i = 0; mPortVisibility != null && i < mLandHidden.length; i++) {
            mLandHidden[i].setVisibility(mPortVisibility[i]);
        }
        // Cleared so a second portrait change cannot restore stale states.
        mPortVisibility = null;
    }

    private class DeviceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (JAConnector.ACTION_CONNECT.equals(intent.getAction())) {
                // Connection broadcasts must name exactly this key; those for other devices are
                // ignored.
                if (connectKey().equals(intent.getStringExtra(JAConnector.KEY_CONNECT_MESSAGE))) {
                    onConnectState(intent.getIntExtra(JAConnector.KEY_CONNECT_STATE, -1));
                }
            } else {
                String device = intent.getStringExtra(JAConnector.KEY_REMOTE_DEVICE);
                // Remote data counts as this device's when it names the key itself or the part of
                // the key before a colon; for example, device X matches key X:1.
                if (device != null && (connectKey().equals(device) || connectKey().startsWith(device + ":"))) {
                    onDeviceDataCallBack(intent);
                }
            }
        }
    }
}
