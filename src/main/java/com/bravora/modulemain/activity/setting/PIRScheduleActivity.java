/*
 * Lets the user edit a device channel's PIR alarm schedule and media push time. initData registers
 * a receiver for remote data and connectivity broadcasts, requests the channel's alarm setting
 * through RemoteHelper and shows a loading dialog. mStep records which request is pending, so
 * handleReceivedData treats a reply either as the fetched setting or as a save result. The
 * schedule holds one mask per day: the day list picks an entry, and hour toggles rewrite that
 * entry through getNewPIRValue. A snapshot taken on load is compared with the edited setting on
 * back to decide whether to ask before leaving. The complete button sends the whole RemoteInfo
 * back as JSON.
 */
package com.bravora.modulemain.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.helper.remote.RemoteHelper;
import com.app.jagles.pojo.DeviceInfo;
import com.app.jagles.pojo.RemoteInfo;
import com.chenenyu.router.annotation.Route;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.DayIndicateRecyclerAdapter;
import com.bravora.modulemain.adapter.HourIndicateRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.decoration.PIRDayDecoration;
import com.bravora.modulemain.decoration.PIRScheduleDecoration;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

@Route("com.bravora.modulemain.activity.setting.PIRScheduleActivity")
public class PIRScheduleActivity extends BaseSettingActivity implements HourIndicateRecyclerAdapter.OnHourItemChangeListener, DayIndicateRecyclerAdapter.OnDayItemClickListener, ListDialogFragment.OnItemDialogFragmentListener {

    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.common_title_right_tv)
    TextView mCommonTitleRightTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;
    @BindView(R2.id.prompt1_tv)
    TextView mPrompt1Tv;
    @BindView(R2.id.prompt2_tv)
    TextView mPrompt2Tv;
    @BindView(R2.id.hour_indicate_rv)
    JARecyclerView mHourRecyclerView;
    @BindView(R2.id.day_indicate_rv)
    JARecyclerView mDayRecyclerView;
    @BindView(R2.id.record_time_rl)
    RelativeLayout mRecordTimeRl;
    @BindView(R2.id.record_time_tv)
    TextView mRecordTimeTv;

    private static final String TAG = "PIRScheduleActivity";
    /**
     * The span count given to the GridLayoutManager in initView, and to the hour grid's decoration.
     */
    private static final int COLUMN_COUNT = 6;

    private DeviceInfo mDeviceInfo;
    private DeviceDataReceiver mReceiver;
    private HourIndicateRecyclerAdapter mHourAdapter;
    private DayIndicateRecyclerAdapter mDayAdapter;
    private LoadingDialog mLoadingDialog;
    private ListDialogFragment mDialogFragment;
    private AlertDialog mExitDialog;

    /**
     * Channel index read from the "device_channel" extra, defaulting to 0; used both for the fetch
     * and for the save.
     */
    private int mCurrentIndex;
    private RemoteInfo mRemoteInfo;
    /**
     * The setting read from mRemoteInfo; the hour and record-time handlers change it in place, and
     * null means nothing editable was loaded.
     */
    private RemoteInfo.PIRSettingClass mPIRSettingInfo;
    /**
     * Snapshot built on load with its own schedule list, so edits to the live list leave it
     * unchanged.
     */
    private RemoteInfo.PIRSettingClass mPIRSettingSrcInfo;
    /**
     * Pending request: STEP_UPDATE while the fetch is outstanding, STEP_SAVE after a send,
     * STEP_NONE when replies should be ignored.
     */
    private int mStep;

    private static final int STEP_NONE = 0;
    private static final int STEP_UPDATE = 1;
    private static final int STEP_SAVE = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_pir_schedule);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onDestroy nulls mReceiver after unregistering, and this check keeps a second unregister
        // from running.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    private void initData() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ja_result_remote_data");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mReceiver = new DeviceDataReceiver();
        registerReceiver(mReceiver, filter);

        // mDeviceInfo is dereferenced without a check here and in the receiver, so callers must
        // pass the "_device_info" extra.
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra("_device_info");
        mCurrentIndex = getIntent().getIntExtra("device_channel", 0);

        mHourAdapter = new HourIndicateRecyclerAdapter(this);
        mHourAdapter.setHourItemChangeListener(this);

        mDayAdapter = new DayIndicateRecyclerAdapter(this);
        mDayAdapter.setDayItemClickListener(this);

        // Set before the request so that the reply is handled as the loaded setting.
        mStep = STEP_UPDATE;
        RemoteHelper.getChannelAlarmSetting(mDeviceInfo.getDeviceConnectKey(), mCurrentIndex, mDeviceInfo.getVerify(), mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());

        mLoadingDialog = new LoadingDialog(PIRScheduleActivity.this);
        mLoadingDialog.show();
    }

    private void initView() {
        mCommonTitleTv.setText(SrcStringManager.SRC_deviceSetting_Alarm_Settings);

        mCommonTitleRightTv.setText(getSourceString(SrcStringManager.SRC_completion));
        mCommonTitleRightFl.setVisibility(View.VISIBLE);

        mPrompt1Tv.setText(SrcStringManager.SRC_deviceSetting_Alarm_Settings_select_time_period);
        mPrompt2Tv.setText(SrcStringManager.SRC_deviceSetting_Alarm_Settings_time);

        mHourRecyclerView.setLayoutManager(new GridLayoutManager(PIRScheduleActivity.this, COLUMN_COUNT));
        mHourRecyclerView.addItemDecoration(new PIRScheduleDecoration(this, COLUMN_COUNT));
        mHourRecyclerView.setHasFixedSize(true);
        mHourRecyclerView.setAdapter(mHourAdapter);

        mDayRecyclerView.setLayoutManager(new LinearLayoutManager(PIRScheduleActivity.this, LinearLayoutManager.HORIZONTAL, false));
        mDayRecyclerView.addItemDecoration(new PIRDayDecoration(PIRScheduleActivity.this));
        mDayRecyclerView.setHasFixedSize(true);
        mDayRecyclerView.setAdapter(mDayAdapter);
    }

    private void handleReceivedData(final String message) {

        // Replies are only acted on while a step is pending, and each handled step resets to
        // STEP_NONE, so a repeated broadcast is ignored.
        switch (mStep) {
            case STEP_UPDATE:
                mLoadingDialog.dismiss();
                mRemoteInfo = JAGson.getInstance().fromJson(message, RemoteInfo.class);
                if (mRemoteInfo != null) {
                    mPIRSettingInfo = mRemoteInfo.getIPCam().getAlarmSetting().getPIRSetting();
                    if (mPIRSettingInfo != null) {
                        List<Integer> scheduleList = mPIRSettingInfo.getSchedule();
                        if (scheduleList != null) {

                            // Shows the hour mask of entry 0 of the schedule, so the list needs at
                            // least one entry.
                            mHourAdapter.setData(scheduleList.get(0));
                            String sourceString;
                            try {
                                // SRC_plural is used as a format pattern for the push time; if
                                // formatting throws, the bare number is shown.
                                sourceString = String.format(getSourceString(SrcStringManager.SRC_plural), mPIRSettingInfo.getMediaPushTime());
                            } catch (Exception e) {
                                e.printStackTrace();
                                sourceString = mPIRSettingInfo.getMediaPushTime() + "";
                            }
                            mRecordTimeTv.setText(sourceString);

                            // Copies the list element by element so later set calls on the live
                            // schedule do not change the snapshot.
                            List<Integer> copy = new ArrayList<>();
                            copy.addAll(scheduleList);
                            mPIRSettingSrcInfo = new RemoteInfo.PIRSettingClass();
                            mPIRSettingSrcInfo.setMediaPushTime(mPIRSettingInfo.getMediaPushTime());
                            mPIRSettingSrcInfo.setSchedule(copy);
                        } else {
                            // Without a schedule the setting counts as not loaded: edits are
                            // refused and back leaves without asking.
                            mPIRSettingInfo = null;
                        }
                    }
                }

                mStep = STEP_NONE;
                break;
            case STEP_SAVE:
                mLoadingDialog.dismiss();
                // Any reply containing "success" closes the screen; every other reply keeps it
                // open with a toast.
                if (message.contains("success")) {
                    finish();
                } else {
                    // The toast is posted through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PIRScheduleActivity.this, SrcStringManager.SRC_setting_save_failed, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                mStep = STEP_NONE;
                break;
            case STEP_NONE:
                break;

            default:
                break;
        }
    }

    @OnClick(R2.id.common_title_back_fl)
    void onBackClicked() {
        // Leaves directly when nothing was loaded or nothing changed; otherwise asks for
        // confirmation, and the default dialog listener finishes only on the positive button.
        if (mPIRSettingInfo == null || compareSettingInfo(mPIRSettingSrcInfo, mPIRSettingInfo)) {
            finish();
        } else {
            showExitDialog(null);
        }
    }

    @Override
    public void onBackPressed() {
        if (mPIRSettingInfo == null || compareSettingInfo(mPIRSettingSrcInfo, mPIRSettingInfo)) {
            super.onBackPressed();
        } else {
            showExitDialog(null);
        }
    }

    @OnClick(R2.id.common_title_right_fl)
    void onCompleteClicked() {

        // Does nothing until a setting has loaded, because the whole fetched RemoteInfo is what
        // gets sent back.
        if (mRemoteInfo != null) {
            mRemoteInfo.setMethod("set");
            mRemoteInfo.getIPCam().getChannelManager().setOperation("SetChannel");
            // When the reply carried no verify value, the device's own verify is filled in and the
            // username and password are blanked.
            if (TextUtils.isEmpty(mRemoteInfo.getAuthorization().getVerify())) {
                mRemoteInfo.getAuthorization().setVerify(mDeviceInfo.getVerify());
                mRemoteInfo.getAuthorization().setPassword("");
                mRemoteInfo.getAuthorization().setUsername("");
            }
            String json = JAGson.getInstance().toJson(mRemoteInfo);
            Log.d(TAG, "genPIRScheduleString: json length = " + json.length());

            // Set before sending so the next reply for this device is read as the save result.
            mStep = STEP_SAVE;
            JAConnector.sendDeviceData(mDeviceInfo.getDeviceConnectKey(), mCurrentIndex, json);

            mLoadingDialog.show();
        }
    }

    @OnClick(R2.id.record_time_rl)
    void onRecordTimeClicked() {
        if (mPIRSettingInfo != null) {
            showSelectDialog();
        }
    }

    @Override
    public void onItemDialogFragment(View view, String s, int index) {
        mDialogFragment.setSelectItem(s);
        mDialogFragment.dismiss();
        mRecordTimeTv.setText(s);

        // Maps the dialog position to seconds: positions 0, 1 and 2 give 10, 20 and 30, the same
        // values showSelectDialog lists.
        mPIRSettingInfo.setMediaPushTime((index + 1) * 10);
    }

    @Override
    public boolean onHourItemChanged(boolean checked, int index) {

        if (mPIRSettingInfo != null) {
            // The hour toggle applies to the day currently selected in the day list; returning
            // false tells the adapter the change was refused.
            int currentIndex = mDayAdapter.getSelectedDayIndex();
            int oldPIRValue = mPIRSettingInfo.getSchedule().get(currentIndex);
            int newPIRValue = getNewPIRValue(oldPIRValue, checked, index);
            mPIRSettingInfo.getSchedule().set(currentIndex, newPIRValue);
            return true;
        }
        return false;
    }

    @Override
    public void onDayItemClicked(int index) {
        if (mPIRSettingInfo != null) {
            // Redraws the hour grid with the mask stored for the clicked day.
            mHourAdapter.setData(mPIRSettingInfo.getSchedule().get(index));
        }
    }

    // Sets or clears the bit of the given hour in a day's 24-bit schedule mask
    private int getNewPIRValue(int value, boolean checked, int index) {

        // Returns -1 for an index outside 0..23.
        if (index < 0 || index > 23) {
            return -1;
        }

        int newValue = 0;
        if (checked) {
            // Setting works directly: value 5 (hours 0 and 2) with index 1 gives 5 | 2 = 7.
            newValue = value | (0x01 << index);
        } else {
            // Builds a 24-bit mask in which only bit index is clear. Iteration i decides bit 23 -
            // i, so it skips i = 23 - index. For index 1 the mask is 0xFFFFFD, and value 7 becomes
            // 5. Bits above 23 in value are cleared as well.
            int template = 0x00;

            for (int i = 0; i < 24; i++) {
                template <<= 1;
                if (i != 23 - index) {
                    template |= 0x01;
                }
            }
            newValue = value & template;
        }
        return newValue;
    }

    /**
     * Returns true only when both settings exist and have the same push time and element-equal
     * schedules of equal length; any null counts as changed.
     */
    private boolean compareSettingInfo(RemoteInfo.PIRSettingClass srcInfo, RemoteInfo.PIRSettingClass newInfo) {

        if (srcInfo == null || newInfo == null) {
            return false;
        }

        if (srcInfo.getMediaPushTime() != newInfo.getMediaPushTime()) {
            return false;
        }

        List<Integer> srcSchedule = srcInfo.getSchedule();
        List<Integer> newSchedule = newInfo.getSchedule();
        if (srcSchedule == null || newSchedule == null) {
            return false;
        }

        if (srcSchedule.size() != newSchedule.size()) {
            return false;
        }

        for (int i = 0; i < srcSchedule.size(); i++) {
            // equals compares the Integer values rather than object identity.
            if (!srcSchedule.get(i).equals(newSchedule.get(i))) {
                return false;
            }
        }

        return true;
    }

    private void showSelectDialog() {
        // The dialog is built once with the items 10, 20 and 30, formatted through SRC_plural; an
        // item whose formatting throws is left out. The initial selection matches the text
        // currently shown.
        if (mDialogFragment == null) {
            mDialogFragment = new ListDialogFragment();
            mDialogFragment.setOnItemClickListener(this);
            for (int i = 0; i < 3; i++) {
                int value = (i + 1) * 10;
                try {
                    mDialogFragment.addContentItem(String.format(getSourceString(SrcStringManager.SRC_plural), value));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            mDialogFragment.setSelectItem(mRecordTimeTv.getText().toString());
        }
        mDialogFragment.show(getSupportFragmentManager(), "RecordTime");
    }

    private void showExitDialog(AlertDialog.OnAlertDialogClickListener listener) {
        // Created once, with a default listener that finishes on the positive button; later calls
        // reuse it and only show it again if it is hidden.
        if (mExitDialog == null) {
            mExitDialog = new AlertDialog(this);
            mExitDialog.show();
            mExitDialog.contentTv.setText(SrcStringManager.SRC_setting_tips);
            mExitDialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
            mExitDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
            mExitDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View view) {
                    if (view.getId() == AlertDialog.POSITIVE_ID) {
                        finish();
                    }
                }
            });
        }

        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }

        // A non-null listener replaces the default one and stays in place for later calls.
        if (listener != null) {
            mExitDialog.setOnAlertDialogClickListener(listener);
        }
    }

    /**
     * Runs on the main thread, where registerReceiver delivers broadcasts by default, so
     * handleReceivedData can update views directly.
     */
    private class DeviceDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();

            if (intent.getAction().equals("ja_result_remote_data")) {
                String connectKey = extras.getString("ja_key_remote_device");
                String message = extras.getString("ja_key_remote_message");
                Log.d(TAG, "onReceive: connectKey = " + connectKey + ", data = " + message + "\n connectKey = " + mDeviceInfo.getDeviceConnectKey());

                // Accepts a reply when its key equals the device's connect key or is contained in
                // it; an empty key is dropped.
                if (!TextUtils.isEmpty(connectKey)
                        && (mDeviceInfo.getDeviceConnectKey().equals(connectKey) || mDeviceInfo.getDeviceConnectKey().contains(connectKey))) {
                    handleReceivedData(message);
                }
            } else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Network changes are only passed on to handleNetworkReceiver on API 21 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    handleNetworkReceiver(PIRScheduleActivity.this);
                }
            }
        }
    }
}
