/*
 * Gets the device and its current channel from the extras and builds one list of header and choice
 * rows: channel choices only when the device has more than one channel, then seven day choices. As
 * rows are tapped, the click listener keeps exactly one check in each section. onSearch reads the
 * checked tags back, the channel as an Integer and the day start as a Long in seconds, and passes
 * them with the device to the search screen, which reads them under the same key constants.
 */
package com.bravora.moduilebackup.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.jagles.pojo.DeviceInfo;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.moduilebackup.adapter.CheckRowAdapter;
import com.bravora.moduilebackup.base.BaseActivity;
import com.bravora.modulebackup.R;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Chooses what to search on the device: the channel (for a device with several) and the day, one
 * of the last seven, in GMT as the explorers group backups. "Search" opens VideoRecordSearchActivity;
 * back returns to the device's backups, which closed itself when it opened this screen.
 */
@Route("com.bravora.moduilebackup.activity.VideoBackupConfigActivity")
public class VideoBackupConfigActivity extends BaseActivity {

    /**
     * Extra keys shared with VideoRecordSearchActivity, which reads the device, the channel and
     * the time range under these same names.
     */
    static final String KEY_DEVICE = "_device_info";
    static final String KEY_CHANNEL = "search_channel";
    static final String KEY_START = "search_start";
    static final String KEY_END = "search_end";
    private static final int DAYS = 7;
    /**
     * Seconds in one day; the start and end of a day choice are in seconds, not milliseconds.
     */
    private static final long DAY_SECONDS = 24 * 3600;

    JARecyclerView mJARecyclerView;
    TextView mCommonTitleRightTv;
    FrameLayout mCommonTitleRightFl;

    private DeviceInfo mDeviceInfo;
    private int mChannel;
    private final CheckRowAdapter mAdapter = new CheckRowAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_backup_config_activity_layout);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        mDeviceInfo = (DeviceInfo) extras.getSerializable(KEY_DEVICE);
        // The channel is 0-based; without this extra the first channel is preselected.
        mChannel = extras.getInt(KEY_CHANNEL, 0);
        setBaseTitle(getSourceString(SrcStringManager.SRC_deviceSetting_Videobackup_add));
        mCommonTitleRightFl.setVisibility(View.VISIBLE);
        mCommonTitleRightTv.setText(getSourceString(SrcStringManager.SRC_backup_search));
        mJARecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mJARecyclerView.setAdapter(mAdapter);
        mAdapter.setRows(buildRows());
        mAdapter.setOnRowClickListener(new CheckRowAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(int position) {
                // One choice per section: channels carry Integer tags, days Long ones.
                Object tag = mAdapter.getRows().get(position).tag;
                // The adapter reports only rows that have a tag, so tag is non-null here; header
                // rows fail the null check and are skipped.
                for (CheckRowAdapter.Row row : mAdapter.getRows()) {
                    if (row.tag != null && row.tag.getClass() == tag.getClass()) {
                        // Identity comparison is enough: each row holds its own boxed tag and the
                        // values within a section differ, so only the tapped row stays checked.
                        // Tapping an already checked row keeps it checked, so a section never ends
                        // up with nothing chosen.
                        row.checked = row.tag == tag;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private List<CheckRowAdapter.Row> buildRows() {
        List<CheckRowAdapter.Row> rows = new ArrayList<>();
        int channels = mDeviceInfo.getChannelCount();
        // A single-channel device gets no channel section, so onSearch keeps the channel that came
        // in the extras.
        if (channels > 1) {
            rows.add(new CheckRowAdapter.Row(getSourceString(SrcStringManager.SRC_backup_choose_channel), null, null));
            for (int i = 0; i < channels; i++) {
                CheckRowAdapter.Row row = new CheckRowAdapter.Row(
                        String.format(getSourceString(SrcStringManager.SRC_backup_channel), i + 1), null, i);
                // The label is 1-based (index 0 shows as channel 1), while the tag keeps the
                // 0-based index.
                row.checked = i == mChannel;
                rows.add(row);
            }
        }
        rows.add(new CheckRowAdapter.Row(getSourceString(SrcStringManager.SRC_selection_time), null, null));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // Integer division floors to the start of the current GMT day: at 90000 seconds since the
        // epoch, 90000 / 86400 = 1, which gives 86400.
        long todayStart = today.getTimeInMillis() / 1000 / DAY_SECONDS * DAY_SECONDS;
        for (int i = 0; i < DAYS; i++) {
            // Row i is i days before today, so the list runs from today back to six days ago; the
            // tag is a Long because todayStart is a long.
            long start = todayStart - i * DAY_SECONDS;
            // The label formats the same GMT midnight, so it names the day that start covers.
            CheckRowAdapter.Row row = new CheckRowAdapter.Row(format.format(start * 1000), null, start);
            // Today starts checked, so some day is always selected when Search is pressed.
            row.checked = i == 0;
            rows.add(row);
        }
        return rows;
    }

    public void onSearch(View view) {
        // This stays 0 only if no day row is checked, which the click handling above does not
        // allow.
        long start = 0;
        for (CheckRowAdapter.Row row : mAdapter.getRows()) {
            if (row.checked && row.tag instanceof Integer) {
                mChannel = (Integer) row.tag;
            } else if (row.checked && row.tag instanceof Long) {
                start = (Long) row.tag;
            }
        }
        Bundle bundle = deviceBundle();
        bundle.putLong(KEY_START, start);
        // The range is inclusive: for a start of 86400 the end is 172799, the last second of that
        // day.
        bundle.putLong(KEY_END, start + DAY_SECONDS - 1);
        Router.build("com.bravora.moduilebackup.activity.VideoRecordSearchActivity").with(bundle).go(this);
    }

    public void onClickBack() {
        // Back goes to the explorer with the device and the channel held here, then this screen
        // closes.
        Router.build("com.bravora.moduilebackup.activity.VideoBackupExploreActivity").with(deviceBundle()).go(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back button takes the same route as the title-bar back.
        onClickBack();
    }

    /**
     * The device and the channel, the extras that every screen of this flow reads.
     */
    private Bundle deviceBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DEVICE, mDeviceInfo);
        bundle.putInt(KEY_CHANNEL, mChannel);
        return bundle;
    }
}
