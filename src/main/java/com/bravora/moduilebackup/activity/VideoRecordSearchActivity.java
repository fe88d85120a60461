/*
 * Work runs on one background thread, first the search and then each download, and the results
 * come back through a main-thread Handler, so the adapter rows and the flags are changed only on
 * the main thread. If the device is not connected, onCreate registers mConnectReceiver and starts
 * a connection, and the receiver starts the search once the connection for this key settles.
 * download hands the checked rows to downloadNext, which queues one file, waits for its result and
 * then calls itself for the next one. A cancel therefore takes effect only between files, and
 * onDestroy undoes whatever receiver and connection this screen set up.
 */
package com.bravora.moduilebackup.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.pojo.DeviceInfo;
import com.app.jagles.pojo.RecordInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.moduilebackup.adapter.CheckRowAdapter;
import com.bravora.moduilebackup.base.BaseActivity;
import com.bravora.modulebackup.R;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Searches the device's recordings of one channel in a time range (connecting first when the
 * device is not connected), lists them for selection and downloads the chosen ones, one at a
 * time, into the device's backup folder as "&lt;start in epoch seconds&gt;_CH&lt;n&gt;.mp4", the
 * name the explorers read. Cancel stops the download after the file under way.
 */
@Route("com.bravora.moduilebackup.activity.VideoRecordSearchActivity")
public class VideoRecordSearchActivity extends BaseActivity {

    JARecyclerView mJARecyclerView;
    FrameLayout backFl;
    FrameLayout leftFl;
    TextView leftTv;
    TextView statusTv;
    ImageView downloadIv;
    FrameLayout rightFl;
    TextView rightTv;

    private DeviceInfo mDeviceInfo;
    private String mConnectKey;
    private int mChannel;
    private long mStart;
    private long mEnd;
    /**
     * True once this screen's own connection attempt has succeeded; onDestroy then disconnects.
     */
    private boolean mConnectedHere;
    /**
     * True from registering mConnectReceiver until the first final connect state; it tells
     * onDestroy that the receiver is still registered.
     */
    private boolean mWaitingConnect;
    /**
     * Set while a download chain runs; it blocks row taps, select-all and a second download.
     */
    private boolean mDownloading;
    /**
     * Read only between files by downloadNext; a file that is already queued still finishes.
     */
    private boolean mCancelled;
    private final CheckRowAdapter mAdapter = new CheckRowAdapter();
    /**
     * A single thread, so search and downloads never run at once and files download strictly in
     * order.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Posts worker results back to the main thread, where the views and rows are changed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set to GMT in onCreate, matching the GMT day range that the search uses.
     */
    private final SimpleDateFormat mTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    private final BroadcastReceiver mConnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(JAConnector.KEY_CONNECT_STATE, -1);
            // Broadcasts for other devices and the intermediate connecting state are ignored, so
            // the receiver acts only once, on the first final state for this key.
            if (!mConnectKey.equals(intent.getStringExtra(JAConnector.KEY_CONNECT_MESSAGE))
                    || state == JAConnector.STATE_CONNECTING) {
                return;
            }
            // Because the receiver unregisters itself here, onDestroy must not unregister it
            // again; clearing mWaitingConnect tells it so.
            unregisterReceiver(this);
            mWaitingConnect = false;
            if (state == JAConnector.STATE_CONNECTED) {
                mConnectedHere = true;
                // Any final state other than connected counts as a failure.
                search();
            } else {
                statusTv.setText(getSourceString(SrcStringManager.SRC_backup_connect_failed));
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_backup_record_search_activity_layout);
        ButterKnife.bind(this);
        // The binding gives the back frame no listener; it closes the screen as on the siblings.
        backFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack();
            }
        });
        Bundle extras = getIntent().getExtras();
        mDeviceInfo = (DeviceInfo) extras.getSerializable(VideoBackupConfigActivity.KEY_DEVICE);
        mConnectKey = mDeviceInfo.getDeviceConnectKey();
        mChannel = extras.getInt(VideoBackupConfigActivity.KEY_CHANNEL, 0);
        // The range is in epoch seconds with both ends inclusive, as VideoBackupConfigActivity
        // computes it.
        mStart = extras.getLong(VideoBackupConfigActivity.KEY_START);
        mEnd = extras.getLong(VideoBackupConfigActivity.KEY_END);
        // Must be set before showRecords, which formats record start times with it.
        mTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        setBaseTitle(mDeviceInfo.getDeviceName());
        leftTv.setText(getSourceString(SrcStringManager.SRC_cancel));
        rightFl.setVisibility(View.VISIBLE);
        mJARecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mJARecyclerView.setAdapter(mAdapter);
        mAdapter.setOnRowClickListener(new CheckRowAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(int position) {
                // Selection is frozen during a download, because downloadNext works from its own
                // list of rows.
                if (!mDownloading) {
                    CheckRowAdapter.Row row = mAdapter.getRows().get(position);
                    row.checked = !row.checked;
                    updateViews();
                }
            }
        });
        updateViews();
        statusTv.setText(getSourceString(SrcStringManager.SRC_backup_searching));
        // An existing connection is reused; mConnectedHere stays false, so this screen does not
        // close that connection.
        if (JAConnector.isConnected(mConnectKey)) {
            search();
        } else {
            mWaitingConnect = true;
            // Registered before connectDevice so the result broadcast cannot be missed.
            IntentFilter filter = new IntentFilter(JAConnector.ACTION_CONNECT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(mConnectReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(mConnectReceiver, filter);
            }
            // Falls back to the connect key when the device has no such id.
            String id = mDeviceInfo.getDeviceEseeId() != null ? mDeviceInfo.getDeviceEseeId() : mConnectKey;
            JAConnector.connectDevice(mConnectKey, id,
                    mDeviceInfo.getDeviceUser() + ":" + mDeviceInfo.getDevicePwd(), mChannel, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running chain from queuing another file.
        mCancelled = true;
        // No new tasks are accepted; a task that is already running continues to its end.
        mExecutor.shutdown();
        // Drops posted results, so showRecords and downloadNext never run on a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        // The receiver is still registered only while waiting; Android throws if a receiver is
        // unregistered twice.
        if (mWaitingConnect) {
            unregisterReceiver(mConnectReceiver);
        }
        // A connection this screen opened (or is still opening) is closed with it.
        if (mConnectedHere || mWaitingConnect) {
            JAConnector.disconnectDevice(mConnectKey, mChannel);
        }
    }

    @Override
    public void onBackPressed() {
        // During a download, back cancels instead of leaving; the screen stays open until the
        // chain stops.
        if (mDownloading) {
            cancel(leftFl);
        } else {
            super.onBackPressed();
        }
    }

    private void search() {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker; its result, which may be null, is handled on the main
                // thread.
                final List<RecordInfo> records = JAConnector.searchRecord(mConnectKey, mChannel, mStart, mEnd);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showRecords(records);
                    }
                });
            }
        });
    }

    private void showRecords(List<RecordInfo> records) {
        // A null list means the search failed and shows the same text as a failed connection; an
        // empty list means there are no recordings.
        if (records == null) {
            statusTv.setText(getSourceString(SrcStringManager.SRC_backup_connect_failed));
            return;
        }
        List<CheckRowAdapter.Row> rows = new ArrayList<>();
        for (RecordInfo record : records) {
            // Start times are in seconds, hence the factor of 1000; the row tag is the RecordInfo
            // that downloadNext needs later.
            rows.add(new CheckRowAdapter.Row(mTimeFormat.format(record.getStartTime() * 1000),
                    duration(record.getEndTime() - record.getStartTime()), record));
        }
        mAdapter.setRows(rows);
        statusTv.setText(rows.isEmpty() ? getSourceString(SrcStringManager.SRC_backup_no_record)
                : String.format(getSourceString(SrcStringManager.SRC_backup_found), rows.size()));
        updateViews();
    }

    /** Selects every recording, or none when all are selected. */
    public void selectAll(View view) {
        if (mDownloading) {
            return;
        }
        // Selects all when fewer than all rows are checked and clears otherwise: with 5 rows and 5
        // checked, all is false. With no rows, nothing changes.
        boolean all = selected().size() < mAdapter.getItemCount();
        for (CheckRowAdapter.Row row : mAdapter.getRows()) {
            row.checked = all;
        }
        updateViews();
    }

    public void download(View view) {
        // A snapshot of the checked rows taken now; later taps cannot change it while the download
        // runs.
        List<CheckRowAdapter.Row> rows = selected();
        if (mDownloading || rows.isEmpty()) {
            return;
        }
        mDownloading = true;
        mCancelled = false;
        // One folder per device, named from the connect key and the device name.
        String dir = FileUtil.createFileDir(FileUtil.getBackupDir() + File.separator + mConnectKey + "_" + mDeviceInfo.getDeviceName());
        updateViews();
        // Starts at row 0 with 0 files done.
        downloadNext(rows, 0, 0, dir);
    }

    /** Stops the download after the file under way. */
    public void cancel(View view) {
        // Takes effect when the current file finishes; downloadNext then reports how many files
        // were done.
        mCancelled = true;
    }

    public void onClickBack() {
        // Also stops a running chain before the screen closes.
        mCancelled = true;
        finish();
    }

    /** Downloads rows[index] on the worker, then goes on from the main thread unless cancelled. */
    private void downloadNext(final List<CheckRowAdapter.Row> rows, final int index, final int done, final String dir) {
        // Ends the chain both after the last row and after a cancel; every check is cleared either
        // way.
        if (mCancelled || index == rows.size()) {
            mDownloading = false;
            for (CheckRowAdapter.Row row : mAdapter.getRows()) {
                row.checked = false;
            }
            // done counts only successful files: with 3 rows and the second one failing, the
            // message gets 2 and 3.
            statusTv.setText(mCancelled ? String.format(getSourceString(SrcStringManager.SRC_backup_download_cancelled), done)
                    : String.format(getSourceString(SrcStringManager.SRC_backup_download_done), done, rows.size()));
            updateViews();
            return;
        }
        statusTv.setText(String.format(getSourceString(SrcStringManager.SRC_backup_downloading), index + 1, rows.size()));
        final CheckRowAdapter.Row row = rows.get(index);
        final RecordInfo record = (RecordInfo) row.tag;
        // For a start of 86400 on channel index 0, the file is "86400_CH1.mp4" in dir; the channel
        // comes from the record itself.
        final String path = dir + File.separator + record.getStartTime() + "_CH" + (record.getChannel() + 1) + ".mp4";
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Blocks the worker until this file ends.
                final boolean ok = JAConnector.downloadRecord(mConnectKey, record, path);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            // A failed file keeps its old detail and is not counted, but the chain
                            // still goes on.
                            row.detail = duration(record.getEndTime() - record.getStartTime()) + "  "
                                    + getSourceString(SrcStringManager.SRC_backup_downloaded);
                        }
                        // The next step runs on the main thread, which is where the cancel flag is
                        // checked.
                        downloadNext(rows, index + 1, ok ? done + 1 : done, dir);
                    }
                });
            }
        });
    }

    /**
     * The checked rows in list order; the download order follows it.
     */
    private List<CheckRowAdapter.Row> selected() {
        List<CheckRowAdapter.Row> rows = new ArrayList<>();
        for (CheckRowAdapter.Row row : mAdapter.getRows()) {
            if (row.checked) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Title-bar buttons and the download icon follow the selection and the download. */
    private void updateViews() {
        int count = selected().size();
        // Shows "cancel all" only when there is at least one row and every row is checked.
        rightTv.setText(getSourceString(count > 0 && count == mAdapter.getItemCount()
                ? SrcStringManager.SRC_selectAll_cancel : SrcStringManager.SRC_selectAll));
        // Cancel replaces back in the title bar for as long as the download runs.
        leftFl.setVisibility(mDownloading ? View.VISIBLE : View.GONE);
        backFl.setVisibility(mDownloading ? View.GONE : View.VISIBLE);
        downloadIv.setEnabled(count > 0 && !mDownloading);
        downloadIv.setImageResource(count > 0 && !mDownloading ? R.mipmap.video_backup_icon_download
                : R.mipmap.video_backup_icon_download_off);
        // Redraws the rows after any change of checks or details.
        mAdapter.notifyDataSetChanged();
    }

    private static String duration(long seconds) {
        // Formats a length in seconds as hours, minutes and seconds: 3725 gives "01:02:05". Hours
        // are not capped at 24.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
