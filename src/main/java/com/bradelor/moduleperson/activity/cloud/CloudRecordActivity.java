/*
 * Lists a device's cloud recordings for one day and lets one be chosen for the player controls.
 * onRefresh queries the records within dayBounds of mDay and keeps them in mRecords, building one
 * text row per record in the same order, so an adapter position is also an index into mRecords.
 * onRowClick sets mRecord and resets the player labels, while the play button only reports in a
 * toast that a record is needed or that playback is unavailable. The full-screen and title-bar
 * buttons switch orientation and list visibility as a pair.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.pojo.DeviceInfo;
import com.app.jagles.video.GLVideoDisplay;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.adapter.TextRowAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.CloudRecordListInfo;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A device's cloud recordings of one day (today until another is chosen), from the cloud; without
 * a paid service the list is empty and says so. A recording is chosen from the list; no cloud video
 * is served to play, so play says playback is not available. Full screen turns to landscape and
 * hides the list. The device comes as CloudDetailActivity.INTENT_DEVICE_INFO.
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudRecordActivity")
public class CloudRecordActivity extends BaseActivity implements TextRowAdapter.OnRowClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R2.id.common_title_bg_fl) FrameLayout mTitleBarFl;
    /**
     * Title-bar button that leaves full screen; it is visible only while in landscape full screen.
     */
    @BindView(R2.id.common_title_right2_fl) FrameLayout mTitleBarRightFl;
    @BindView(R2.id.common_title_right_iv) ImageView mTitleBarIv;
    @BindView(R2.id.cloud_video_fl) FrameLayout mVideoFl;
    @BindView(R2.id.gl_video_display) GLVideoDisplay mGLVideoDisplay;
    @BindView(R2.id.operate_bar_ll) LinearLayout mOperateBarLl;
    @BindView(R2.id.play_or_pause_iv) ImageView mPlayOrPauseIv;
    @BindView(R2.id.current_time_tv) TextView mCurrentTv;
    @BindView(R2.id.progress_sb) SeekBar mSeekBar;
    @BindView(R2.id.total_time_tv) TextView mTotalTv;
    @BindView(R2.id.select_record_tv) TextView mSelectRecordTv;
    @BindView(R2.id.fullscreen_iv) ImageView mFullScreenIv;
    @BindView(R2.id.recycler_list_ll) LinearLayout mListLl;
    @BindView(R2.id.divider_view) View mDividerView;
    @BindView(R2.id.list_title_ll) LinearLayout mListTitleLl;
    @BindView(R2.id.list_title_tv) TextView mListTitleTv;
    @BindView(R2.id.calendar_fl) FrameLayout mCalendarFl;
    @BindView(R2.id.divider_view_2) View mDividerView2;
    @BindView(R2.id.divider_view_3) View mDividerView3;
    @BindView(R2.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.record_recyclerView) JARecyclerView mRecordRecyclerview;

    private final Calendar mDay = Calendar.getInstance();
    /**
     * The records behind the adapter's rows, index for index, replaced on every load.
     */
    private final List<CloudRecordListInfo.CloudRecord> mRecords = new ArrayList<>();
    /**
     * Shared time-of-day format for the row times and the selected record's start.
     */
    private final SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private TextRowAdapter mAdapter;
    /**
     * The chosen record: null until a row is tapped, and null again after each reload.
     */
    private CloudRecordListInfo.CloudRecord mRecord;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_record);
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(getSourceString(SrcStringManager.SRC_person_cloud_record));
        // Hidden in portrait; onClickFullScreen shows it and onClickNorScreen hides it again.
        mTitleBarRightFl.setVisibility(View.GONE);
        mTitleBarIv.setImageResource(R.mipmap.person_icon_fullscreen);
        ((TextView) findViewById(R.id.common_title_right2_tv)).setText(R.string.word_full_screen);
        mAdapter = new TextRowAdapter(this);
        mAdapter.setOnRowClickListener(this);
        mRecordRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecordRecyclerview.setAdapter(mAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        onRefresh();
    }

    /** Reads the chosen day's recordings. */
    @Override
    public void onRefresh() {
        mListTitleTv.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(mDay.getTime()));
        long[] day = dayBounds(mDay);
        // The spinner is set by hand because the first load and day picks also come here.
        swipeRefreshLayout.setRefreshing(true);
        // The device extra is read again on each refresh and must be present.
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().getCloudRecords(UserCache.getInstance().getAccessToken(),
                ((DeviceInfo) getIntent().getSerializableExtra(CloudDetailActivity.INTENT_DEVICE_INFO)).getDeviceEseeId(),
                day[0], day[1], CloudRecordListInfo.class, new JAResultListener<Integer, CloudRecordListInfo>() {
                    @Override
                    public void onResultBack(Integer code, CloudRecordListInfo info, IOException e) {
                        mHttpTag = 0;
                        swipeRefreshLayout.setRefreshing(false);
                        // Cleared before filling, so a failed load leaves no stale records behind
                        // the rows.
                        mRecords.clear();
                        if (code == 1 && info.getList() != null) {
                            mRecords.addAll(info.getList());
                        }
                        List<String[]> rows = new ArrayList<>();
                        for (CloudRecordListInfo.CloudRecord r : mRecords) {
                            // A row reads start ~ end plus the length, e.g. "10:00:00 ~ 10:05:30"
                            // and "00:05:30".
                            rows.add(new String[]{mTimeFormat.format(new Date(r.getStart_time())) + " ~ "
                                    + mTimeFormat.format(new Date(r.getEnd_time())), duration(r)});
                        }
                        mAdapter.setData(rows);
                        // The old selection is dropped because its index may no longer match the
                        // new list.
                        mRecord = null;
                        // Failure wins over emptiness: the network alert comes first, then the
                        // no-record text, then the choose-a-record prompt.
                        mSelectRecordTv.setText(getSourceString(code != 1 ? SrcStringManager.SRC_myDevice_networkAlert
                                : mRecords.isEmpty() ? SrcStringManager.SRC_person_cloud_no_record : SrcStringManager.SRC_person_cloud_select_record));
                    }
                });
    }

    /**
     * Takes the length in whole seconds, truncated, and splits it into hours, minutes and seconds:
     * 3,725 s gives 01:02:05. Locale.US keeps the digits ASCII.
     */
    private static String duration(CloudRecordListInfo.CloudRecord r) {
        long s = (r.getEnd_time() - r.getStart_time()) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** Chooses a recording: its times show. */
    @Override
    public void onRowClick(int position) {
        // The position indexes mRecords directly, which relies on the rows being built in the same
        // order.
        mRecord = mRecords.get(position);
        mAdapter.setSelected(position);
        mSelectRecordTv.setText(mTimeFormat.format(new Date(mRecord.getStart_time())));
        // A fresh choice starts the display at zero progress and shows the total length.
        mCurrentTv.setText("00:00:00");
        mTotalTv.setText(duration(mRecord));
        mSeekBar.setProgress(0);
    }

    @OnClick(R2.id.common_title_right2_fl)
    void onClickNorScreen(View view) {
        // Back to portrait, with the list shown and the title-bar exit button hidden.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mListLl.setVisibility(View.VISIBLE);
        mTitleBarRightFl.setVisibility(View.GONE);
    }

    @OnClick(R2.id.play_or_pause_iv)
    void onClickPlayOrPause(View view) {
        // Only reports; no playback starts either way.
        Toast.makeText(this, getSourceString(mRecord == null ? SrcStringManager.SRC_person_cloud_select_record
                : SrcStringManager.SRC_person_cloud_play_unavailable), Toast.LENGTH_SHORT).show();
    }

    /** Shows or hides the recording list. */
    @OnClick(R2.id.select_record_tv)
    void onClickSelectRerode(View view) {
        // Toggles the list; the full-screen buttons set it explicitly instead.
        mListLl.setVisibility(mListLl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R2.id.fullscreen_iv)
    void onClickFullScreen(View view) {
        // Landscape with the list hidden; the title-bar button becomes the way back.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mListLl.setVisibility(View.GONE);
        mTitleBarRightFl.setVisibility(View.VISIBLE);
    }

    @OnClick(R2.id.calendar_fl)
    void onClickSelectTime(View view) {
        // After a day is picked the list reloads for whatever day mDay then holds.
        pickDay(mDay, new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        });
    }
}
