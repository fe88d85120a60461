/*
 * Lists the backed-up .mp4 recordings for one device in a four-column grid grouped by day, and
 * lets the user play them, select them, delete them, or copy them to the system video folder.
 * initData scans the backup folder on a worker thread, fills mData (newest first) and mGroupData
 * (the same items keyed by day), then hands off to mUpdateHandler, which refreshes the adapter.
 * The span lookup, the bottom-gap decoration and the sticky header all read these two collections.
 * They rely on each day's items sitting next to each other in mData, in the same order as in that
 * day's group list. An int status is applied through updateStatus, which drives the title bar, the
 * bottom bar and the adapter's selection mode.
 */
package com.bravora.moduilebackup.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.pojo.DeviceInfo;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.MediaUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.moduilebackup.adapter.LocalResourcesRecycleAdapter;
import com.bravora.moduilebackup.base.BaseActivity;
import com.bravora.moduilebackup.decoration.VideoBackupStickyHeaderItemDecoration;
import com.bravora.moduilebackup.dialog.DeleteTipDialog;
import com.bravora.moduilebackup.pojo.LocalResourceInfo;
import com.bravora.moduilebackup.utils.FileUtils;
import com.bravora.modulebackup.R;
import com.bravora.modulebackup.R2;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route("com.bravora.moduilebackup.activity.VideoBackupExploreActivity")
public class VideoBackupExploreActivity extends BaseActivity {

    @BindView(R2.id.recycler_view)
    JARecyclerView mJARecyclerView;
    @BindView(R2.id.common_title_left_tv)
    TextView leftTv;
    @BindView(R2.id.common_title_left_fl)
    FrameLayout leftFl;
    @BindView(R2.id.common_title_back_fl)
    FrameLayout backFl;
    @BindView(R2.id.bottom_add_ll)
    LinearLayout bottomAddLl;
    @BindView(R2.id.bottom_edit_cv)
    CardView bottomEditCv;
    @BindView(R2.id.delete_iv)
    ImageView deleteIv;
    @BindView(R2.id.bottom_add_tv)
    TextView bottomAddTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout rightFl;
    @BindView(R2.id.common_title_right_tv)
    TextView rightTv;

    /**
     * Built in initData, so it is null until initData runs; isLastGroup uses it again to rebuild a
     * group key from mMinTime.
     */
    private SimpleDateFormat mDateFormat;
    private DeviceInfo mDeviceInfo;
    private int mCurrentChannel;
    private LocalResourcesRecycleAdapter mAdapter;
    /**
     * Every listed video, sorted newest first. Adapter positions index straight into this list.
     */
    private List<LocalResourceInfo> mData;
    /**
     * The videos currently ticked, kept in step with the adapter's check flags by selectAll,
     * selectNone and the item click listener.
     */
    private List<LocalResourceInfo> mSelectedData;
    private final String TAG = "VideoBackupExplore";
    /**
     * Status values for updateStatus. NORMAL means browsing, SELECT_ALL means edit mode with
     * nothing ticked, SELECT_ALL_CANCEL means everything ticked, and CLICK_CANCEL_ALL means a
     * partial selection left after the user unticks an item.
     */
    private final int STATUS_SELECT_ALL = 10;
    private final int STATUS_SELECT_ALL_CANCEL = 11;
    private final int STATUS_NORMAL = 12;
    private final int STATUS_CLICK_CANCEL_ALL = 13;
    /**
     * Directions for scrollView. DOWN slides a view out and hides it, UP shows it and slides it
     * in.
     */
    private final int DOWN = 20;
    private final int UP = 21;
    private int mCurrentStatus;
    private ExecutorService mCachedThreadPool = Executors.newCachedThreadPool();
    private LoadingDialog mLoadingDialog;
    private DeleteTipDialog mDeleteTipDialog;
    /**
     * Column count shared by the layout manager, the adapter, the sticky header and the row
     * arithmetic in getSpanSize, getItemColumn and isLastRow.
     */
    private final int mSpanCount = 4;
    /**
     * Maps each formatted day key to its videos, sorted newest first like mData, so the last entry
     * of a list is the last cell of that day's block.
     */
    private Map<String, List<LocalResourceInfo>> mGroupData;
    /**
     * Used only to delay the second half of the bottom-bar swap in switchBottom.
     */
    private Handler mAnimationHandler = new Handler(Looper.getMainLooper());
    /**
     * Moves the results of the delete and copy workers back onto the main thread.
     */
    private Handler mTaskHandler = new Handler(Looper.getMainLooper());
    /**
     * Smallest file timestamp seen, in seconds, where 0 means none yet. isLastGroup formats it to
     * find the oldest day, which is shown last.
     */
    private long mMinTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_backup_explore_activity_layout);
        ButterKnife.bind(this);
        initBase();
        initView();
        // Starting in NORMAL sets the title, the edit button label, the adapter mode and the
        // disabled delete icon.
        updateStatus(STATUS_NORMAL);
    }

    @Override
    public void onBackPressed() {
        // In any edit status, Back leaves edit mode instead of closing the screen.
        if (mCurrentStatus == STATUS_NORMAL) {
            super.onBackPressed();
        } else {
            updateStatus(STATUS_NORMAL);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown lets queued scan, delete or copy tasks finish but accepts no new ones.
        mCachedThreadPool.shutdown();
    }

    private void initBase() {
        // Expects the extras written by addVideo, "_device_info" and "search_channel"; the channel
        // defaults to 0.
        Bundle mBundle = getIntent().getExtras();
        mDeviceInfo = (DeviceInfo) mBundle.getSerializable("_device_info");
        mCurrentChannel = mBundle.getInt("search_channel", 0);
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_deviceSetting_videoBackup));
        rightFl.setVisibility(View.VISIBLE);
        bottomAddTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_Videobackup_add));
        mAdapter = new LocalResourcesRecycleAdapter(this, mSpanCount);
        mData = new ArrayList<>();
        mSelectedData = new ArrayList<>();
        mGroupData = new HashMap<>();
        mLoadingDialog = new LoadingDialog(this);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, mSpanCount);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // getGroupSize is non-zero only for the last item of a day, so every other cell
                // takes one column.
                if (getGroupSize(position) == 0) {
                    return 1;
                }
                if (isGroupEnd(position)) {
                    // Widens the day's last cell to fill its row so the next day starts on a new
                    // row. With 6 items and 4 columns the remainder is 2, so the last cell spans 1
                    // + (4 - 2) = 3 and the row holds 1 + 3 = 4. With 8 items the remainder is 0
                    // and the span stays 1.
                    int mRemain = getGroupSize(position) % mSpanCount;
                    if (mRemain != 0) {
                        return (1 + (mSpanCount - mRemain));
                    } else {
                        return 1;
                    }
                }
                return 1;
            }
        });
        mAdapter.setData(mData);
        mJARecyclerView.setLayoutManager(mLayoutManager);
        mJARecyclerView.setAdapter(mAdapter);
        mJARecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int mPos = parent.getChildAdapterPosition(view);
                //最后一组的最后一行下方留出空余
                if (isLastGroup(mPos) && isLastRow(mPos)) {
                    // The 50 dp gap is converted to pixels for the current screen density.
                    outRect.bottom = (int) DisplayUtil.dip2px(VideoBackupExploreActivity.this, 50);
                } else {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }
        });
        mJARecyclerView.addItemDecoration(new VideoBackupStickyHeaderItemDecoration(this, mSpanCount, new VideoBackupStickyHeaderItemDecoration.Callback() {
            @Override
            public String getDate(int pos) {
                // The header text is the group title of the item at that position, or an empty
                // string when the position is unknown.
                if (pos != RecyclerView.NO_POSITION)
                    return mData.get(pos).getGroupTitle();
                else
                    return "";
            }

            @Override
            public int getPosCode(int pos) {
                return getItemColumn(pos);
            }

            @Override
            public boolean isLastRow(int pos) {
                return VideoBackupExploreActivity.this.isLastRow(pos);
            }
        }));
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        // Backup folders are named from the device's connect key and device name, joined by an
        // underscore, under FileUtil.getBackupDir.
        String backupDir = FileUtil.createFileDir(FileUtil.getBackupDir() + "/" + mDeviceInfo.getDeviceConnectKey() + "_" + mDeviceInfo.getDeviceName());
        initData(backupDir);
    }

    private void initData(String path) {
        // Chinese locales get a year-month-day pattern and all others a US English one. The
        // formatted string is both the group key and the header title.
        mDateFormat = isZh(this) ? new SimpleDateFormat("yyyy年 MM月dd日") : new SimpleDateFormat("yyyy MMM d", Locale.US);
        // Formatting in GMT makes a day group cover one UTC day, whatever the phone's time zone.
        mDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        final File[] mFiles = new File(path).listFiles();
        // With no files the loading dialog is never shown and the grid stays empty.
        if (mFiles == null || mFiles.length == 0) {
            Log.d(TAG, "dir is null");
            return;
        }

        mLoadingDialog.show();
        mCachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mFiles.length; i++) {
                    // Files under 1 KB, names not ending in ".mp4", and names without a numeric
                    // prefix are skipped.
                    if (mFiles[i].length() < 1024) {
                        continue;
                    }
                    if (!mFiles[i].getName().endsWith(".mp4")) {
                        continue;
                    }
                    long mTimeMillis = getFileTimeStamp(mFiles[i].getName());
                    if (mTimeMillis == -1) {
                        continue;
                    }
                    if (mMinTime == 0) {
                        mMinTime = mTimeMillis;
                    } else if (mTimeMillis < mMinTime) {
                        mMinTime = mTimeMillis;
                    }
                    long videoTrackDuration = MediaUtil.getVideoTrackDuration(mFiles[i].getAbsolutePath());
                    LocalResourceInfo mVideo = new LocalResourceInfo();
                    mVideo.setImage(false);
                    mVideo.setVideoDuration(videoTrackDuration);
                    mVideo.setFilePath(mFiles[i].getAbsolutePath());
                    mVideo.setTimeMillis(mTimeMillis);
                    // File timestamps are in seconds; multiplying by 1000 gives the milliseconds
                    // SimpleDateFormat expects.
                    String mKey = mDateFormat.format(mTimeMillis * 1000);
                    mVideo.setGroupKey(mKey);
                    mVideo.setGroupTitle(mKey);
                    List<LocalResourceInfo> list;
                    if (mGroupData.containsKey(mKey)) {
                        list = mGroupData.get(mKey);
                    } else {
                        list = new ArrayList<>();
                    }
                    list.add(mVideo);
                    mGroupData.put(mKey, list);
                    mData.add(mVideo);
                }
                // Both sorts are stable and start from the same insertion order, so a day's items
                // come out in the same order in mData and in its group list. The isGroupEnd,
                // getGroupSize and isLastRow lookups depend on that.
                Collections.sort(mData, new Comparator<LocalResourceInfo>() {
                    @Override
                    public int compare(LocalResourceInfo o1, LocalResourceInfo o2) {
                        return Long.compare(o2.getTimeMillis(), o1.getTimeMillis());
                    }
                });
                Iterator<String> iterator = mGroupData.keySet().iterator();
                String key;
                while (iterator.hasNext()) {
                    key = iterator.next();
                    List<LocalResourceInfo> list = mGroupData.get(key);
                    Collections.sort(list, new Comparator<LocalResourceInfo>() {
                        @Override
                        public int compare(LocalResourceInfo o1, LocalResourceInfo o2) {
                            return Long.compare(o2.getTimeMillis(), o1.getTimeMillis());
                        }
                    });
                }
                // Message 1 is the only one mUpdateHandler handles; it dismisses the loading
                // dialog and shows the result.
                mUpdateHandler.sendEmptyMessage(1);
            }
        });
    }

    private void deleteFile(final List<LocalResourceInfo> data) {
        // The caller shows the loading dialog; the posted main-thread task dismisses it.
        if (data == null || data.size() == 0) {
            return;
        }
        mCachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < data.size(); i++) {
                    FileUtils.deleteFile(data.get(i).getFilePath());
                }
                // The lists the grid's lookups read change on the main thread only.
                mTaskHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Each deleted item is taken out of mData and out of its day list, and a
                        // day that becomes empty is dropped so its header and span lookups
                        // disappear.
                        for (int i = 0; i < data.size(); i++) {
                            mData.remove(data.get(i));
                            String mGroupKey = data.get(i).getGroupKey();
                            if (mGroupData.containsKey(mGroupKey)) {
                                mGroupData.get(mGroupKey).remove(data.get(i));
                                if (mGroupData.get(mGroupKey).size() == 0) {
                                    mGroupData.remove(mGroupKey);
                                }
                            }
                        }
                        // mMinTime is rebuilt from what is left, so isLastGroup moves to the new
                        // oldest day. If nothing is left it stays 0.
                        mMinTime = 0;
                        for (int i = 0; i < mData.size(); i++) {
                            if (mMinTime == 0) {
                                mMinTime = mData.get(i).getTimeMillis();
                            } else if (mData.get(i).getTimeMillis() < mMinTime) {
                                mMinTime = mData.get(i).getTimeMillis();
                            }
                        }
                        // data is this same list when called from the delete dialog, so it is
                        // cleared only here, after the loops above have finished with it.
                        mSelectedData.clear();
                        mAdapter.setData(mData);
                        mLoadingDialog.dismiss();
                        // Redraws the title, which still said "N selected" for the deleted files.
                        updateStatus(STATUS_SELECT_ALL);
                        JAToast.show(VideoBackupExploreActivity.this, getSourceString(SrcStringManager.SRC_deviceSetting_Videobackup_Eliminar_success));
                    }
                });
            }
        });
    }

    private void copyFile(final List<LocalResourceInfo> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        // Copying does not change the list or the selection; only the dialog and a toast report
        // the result.
        mLoadingDialog.show();
        mCachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                FileUtils.checkVideoDir();
                for (int i = 0; i < data.size(); i++) {
                    // Each copy is named from FileUtils.getFileName of the source path plus
                    // ".mp4", inside the system video folder returned by
                    // FileUtils.getSystemVideoPath.
                    FileUtils.copyFile(data.get(i).getFilePath(), FileUtils.getSystemVideoPath(FileUtils.getFileName(data.get(i).getFilePath()) + ".mp4"));
                }
                mTaskHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        FileUtils.notifyMediaChange(VideoBackupExploreActivity.this, FileUtils.getSystemVideoPath(""), "video/*");
                        mLoadingDialog.dismiss();
                        JAToast.show(VideoBackupExploreActivity.this, getSourceString(SrcStringManager.SRC_deviceSetting_Videobackup_save_to_system_album));
                    }
                });
            }
        });
    }

    final Handler mUpdateHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mLoadingDialog.dismiss();
                    mAdapter.setData(mData);
                    break;
            }
        }
    };

    @OnClick(R2.id.common_title_right_fl)
    public void onClickEdit(View v) {
        // The right button's label names the next action. NORMAL enters edit mode with nothing
        // ticked, SELECT_ALL ticks everything, SELECT_ALL_CANCEL unticks everything, and a partial
        // selection (CLICK_CANCEL_ALL) ticks everything.
        switch (mCurrentStatus) {
            case STATUS_SELECT_ALL:
                mCurrentStatus = STATUS_SELECT_ALL_CANCEL;
                break;
            case STATUS_SELECT_ALL_CANCEL:
                mCurrentStatus = STATUS_SELECT_ALL;
                break;
            case STATUS_NORMAL:
                mCurrentStatus = STATUS_SELECT_ALL;
                break;
            case STATUS_CLICK_CANCEL_ALL:
                mCurrentStatus = STATUS_SELECT_ALL_CANCEL;
                break;
        }
        updateStatus(mCurrentStatus);
    }

    @OnClick(R2.id.delete_iv)
    public void onDelete(View view) {
        showDeleteTipDialog();
    }

    @OnClick(R2.id.bottom_add_tv)
    public void addVideo(View v) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("_device_info", mDeviceInfo);
        // The channel goes in with putSerializable here, and initBase reads it back with getInt.
        mBundle.putSerializable("search_channel", mCurrentChannel);
        Router.build("com.bravora.moduilebackup.activity.VideoBackupConfigActivity")
                .with(mBundle)
                .go(this);
        // This screen closes after opening the config screen.
        finish();
    }

    @OnClick(R2.id.common_title_left_fl)
    public void onExitEdit(View v) {
        updateStatus(STATUS_NORMAL);
    }

    @OnClick(R2.id.common_title_back_fl)
    public void onClickBack() {
        finish();
    }

    private void showDeleteTipDialog() {
        // With nothing ticked the dialog does not open.
        if (mSelectedData.size() == 0) {
            return;
        }
        // One dialog is created on first use and reused. Its texts and listener are set again on
        // every show.
        if (mDeleteTipDialog == null) {
            mDeleteTipDialog = new DeleteTipDialog(this);
        }
        mDeleteTipDialog.show();
        mDeleteTipDialog.tipTitleTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_Videobackup_Eliminar_video));
        mDeleteTipDialog.tipContentTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_Videobackup_Eliminar_video_unrecover));
        mDeleteTipDialog.setListener(new DeleteTipDialog.OnItemClickListener() {
            @Override
            public void onClick(int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    mDeleteTipDialog.dismiss();
                    mLoadingDialog.show();
                    // Passes mSelectedData itself, not a copy; deleteFile clears it only after it
                    // has finished reading it.
                    deleteFile(mSelectedData);
                }
            }
        });
    }

    private void updateStatus(int status) {

        // Must be stored first, because switchBottom reads mCurrentStatus to pick which bar to
        // show.
        mCurrentStatus = status;

        switchBottom();

        switch (status) {
            case STATUS_SELECT_ALL:
                backFl.setVisibility(View.GONE);
                leftFl.setVisibility(View.VISIBLE);
                leftTv.setText(getSourceString(SrcStringManager.SRC_cancel));
                rightTv.setText(getSourceString(SrcStringManager.SRC_selectAll));
                mAdapter.setMode(true);
                // Entering edit mode always starts with nothing ticked and a count of 0.
                selectNone();
                setBaseTitle(String.format(getSourceString(SrcStringManager.SRC_chosen_number), 0));
                break;
            case STATUS_SELECT_ALL_CANCEL:
                backFl.setVisibility(View.GONE);
                leftFl.setVisibility(View.VISIBLE);
                leftTv.setText(getSourceString(SrcStringManager.SRC_cancel));
                rightTv.setText(getSourceString(SrcStringManager.SRC_selectAll_cancel));
                mAdapter.setMode(true);
                // The count shown is the value returned by the adapter's setAllCheck(true).
                setBaseTitle(String.format(getSourceString(SrcStringManager.SRC_chosen_number), selectAll()));
                break;
            case STATUS_NORMAL:
                backFl.setVisibility(View.VISIBLE);
                leftFl.setVisibility(View.GONE);
                rightTv.setText(getSourceString(SrcStringManager.SRC_edit));
                mAdapter.setMode(false);
                selectNone();
                setBaseTitle(getSourceString(SrcStringManager.SRC_deviceSetting_videoBackup));
                break;
            // Leaves the adapter mode and the partial selection untouched; the item click listener
            // writes the count into the title afterwards.
            case STATUS_CLICK_CANCEL_ALL:
                backFl.setVisibility(View.GONE);
                leftFl.setVisibility(View.VISIBLE);
                leftTv.setText(getSourceString(SrcStringManager.SRC_cancel));
                rightTv.setText(getSourceString(SrcStringManager.SRC_selectAll));
                break;
        }
    }

    private void switchBottom() {
        if (mCurrentStatus == STATUS_NORMAL) {
            // Animates only when the bars are in the other mode's layout, so moving between edit
            // statuses, such as from CLICK_CANCEL_ALL to SELECT_ALL_CANCEL, leaves the bottom bar
            // still.
            if (bottomAddLl.getVisibility() == View.GONE && bottomEditCv.getVisibility() == View.VISIBLE) {
                scrollView(bottomEditCv, DOWN);
                // The 300 ms delay equals the slide duration, so the incoming bar starts rising
                // once the outgoing one has dropped out.
                mAnimationHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView(bottomAddLl, UP);
                    }
                }, 300);
            }
        } else {
            if (bottomAddLl.getVisibility() == View.VISIBLE && bottomEditCv.getVisibility() == View.GONE) {
                scrollView(bottomAddLl, DOWN);
                mAnimationHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView(bottomEditCv, UP);
                    }
                }, 300);
            }
        }
    }

    private void scrollView(final View view, int direction) {
        Animation mAnimation;
        switch (direction) {
            case DOWN:
                // Moves the view down by 1.5 times its own height, which pushes it past its own
                // bottom edge, and sets it to GONE when the move ends.
                mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 1.5f);
                mAnimation.setDuration(300);
                mAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.setAnimation(mAnimation);
                break;
            case UP:
                // Made visible before it slides up from 1.5 heights below into place, so it can be
                // drawn during the move.
                view.setVisibility(View.VISIBLE);
                mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.5f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
                mAnimation.setDuration(300);
                view.setAnimation(mAnimation);
                break;
        }

    }

    private int selectAll() {
        // mData is copied into the selection so that every item counts as ticked.
        mSelectedData.clear();
        mSelectedData.addAll(mData);
        updateBottomStatus();
        return mAdapter.setAllCheck(true);
    }

    private void selectNone() {
        mAdapter.setAllCheck(false);
        mSelectedData.clear();
        updateBottomStatus();
    }

    private void updateBottomStatus() {
        // The delete icon is enabled, and shows its active image, only while at least one video is
        // ticked.
        if (mSelectedData.size() > 0) {
            deleteIv.setImageResource(R.mipmap.icon_delete_checking);
            deleteIv.setEnabled(true);
        } else {
            deleteIv.setImageResource(R.mipmap.icon_delete);
            deleteIv.setEnabled(false);
        }
    }

    /**
     * Compares by identity, so it is true only for the very object stored last in that day's list.
     */
    private boolean isGroupEnd(int position) {
        LocalResourceInfo currentInfo = mData.get(position);
        List<LocalResourceInfo> mList = mGroupData.get(currentInfo.getGroupKey());
        if (mList != null && mList.size() > 0) {
            return mList.get(mList.size() - 1) == currentInfo;
        } else {
            return false;
        }
    }

    /**
     * Returns a code for the item's place within its group, passed to the sticky header as the
     * position code. Index 0 gives 0, indexes 1 to 3 give 12 to 14, indexes from 4 on that are
     * multiples of 4 (4, 8, ...) give 2, and other indexes above 4 give 31 plus the remainder,
     * e.g. 5 gives 32. An item not found gives 10.
     */
    private int getItemColumn(int position) {
        // Finds the item by identity within its day list.
        LocalResourceInfo currentInfo = mData.get(position);
        List<LocalResourceInfo> mList = mGroupData.get(currentInfo.getGroupKey());
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (currentInfo == mList.get(i)) {
                    if (i == 0) {
                        return 0;
                    } else if (i < mSpanCount) {
                        return 10 + i + 1;
                    } else if (i >= mSpanCount) {
                        int mRemain = i % mSpanCount;
                        if (mRemain == 0) {
                            return 2;
                        } else {
                            return 3 * 10 + mRemain + 1;
                        }
                    }
                    break;
                }
            }
        }
        return 10;
    }

    /**
     * True for the items of the last row of their group. With a group of 6 and 4 columns that row
     * holds 2, so indexes 4 and 5 qualify. For a group whose size is a multiple of mSpanCount it is
     * the full last row.
     */
    private boolean isLastRow(int pos) {
        LocalResourceInfo currentInfo = mData.get(pos);
        List<LocalResourceInfo> mList = mGroupData.get(currentInfo.getGroupKey());
        for (int i = 0; i < mList.size(); i++) {
            if (currentInfo == mList.get(i)) {
                // The right-hand side is the number of items in the group's last row, from 1 to
                // mSpanCount. An item qualifies when it lies within that many places of the end.
                if ((mList.size() - i) <= ((mList.size() - 1) % mSpanCount + 1)) {
                    Log.d(TAG, "group:" + currentInfo.getGroupKey() + " isLastRow:" + i);
                    return true;
                } else {
                    break;
                }
            }
        }
        return false;
    }

    private boolean isLastGroup(int pos) {
        LocalResourceInfo currentInfo = mData.get(pos);
        // The oldest day is shown last because mData is sorted newest first, so its key marks the
        // bottom group.
        String mLastGroupKey = mDateFormat.format(mMinTime * 1000);
        if (currentInfo.getGroupKey().equals(mLastGroupKey)) {
            Log.d(TAG, " is last group:" + currentInfo.getGroupKey());
            return true;
        }
        return false;
    }

    private int getGroupSize(int position) {
        LocalResourceInfo currentInfo = mData.get(position);
        List<LocalResourceInfo> mList = mGroupData.get(currentInfo.getGroupKey());
        if (mList != null && mList.size() > 0) {
            // Only the day's last item reports the group size; every other item gets 0, which
            // keeps it at a single column in getSpanSize.
            if (mList.get(mList.size() - 1) == currentInfo) {
                return mList.size();
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    final LocalResourcesRecycleAdapter.OnItemClickListener mOnItemClickListener = new LocalResourcesRecycleAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position, int totalSelect) {
            // In every edit status a tap toggles selection. Outside edit mode it opens the video
            // in the player screen.
            if (mCurrentStatus == STATUS_SELECT_ALL || mCurrentStatus == STATUS_SELECT_ALL_CANCEL || mCurrentStatus == STATUS_CLICK_CANCEL_ALL) {
                // The item's checked flag decides whether it is added to or removed from the
                // selection.
                if (mData.get(position).isChecked()) {
                    mSelectedData.add(mData.get(position));
                    if (mSelectedData.size() == mData.size()) {
                        // Ticking the last unticked item switches to the everything-ticked status,
                        // which refills the selection through selectAll.
                        updateStatus(STATUS_SELECT_ALL_CANCEL);
                    }
                } else {
                    mSelectedData.remove(mData.get(position));
                    if (mSelectedData.size() < mData.size()) {
                        updateStatus(STATUS_CLICK_CANCEL_ALL);
                    }
                }
                updateBottomStatus();
                // The title always ends up showing the current number of ticked videos, after any
                // status change above.
                setBaseTitle(String.format(getSourceString(SrcStringManager.SRC_chosen_number), mSelectedData.size()));
            } else {
                Bundle mBundle = new Bundle();
                // The player receives a display name from FileUtils.getVideoFileName and the full
                // file path.
                mBundle.putString("INTENT_FILENAME", FileUtils.getVideoFileName(VideoBackupExploreActivity.this, mData.get(position).getFilePath()));
                mBundle.putString("INTENT_FILE_PATH", mData.get(position).getFilePath());
                Router.build("com.bradelor.moduleperson.activity.resource.NativePlayActivity")//跳转至本地文件播放
                        .with(mBundle)
                        .go(VideoBackupExploreActivity.this);
            }
        }
    };

    public static boolean isZh(Context context){
        boolean flag = false;
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // Checks the language code of the configuration locale, so "zh" matches whatever the
        // region.
        if(language.endsWith("zh")) {
            flag = true;
        }
        return flag;
    }

    private long getFileTimeStamp(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return -1;
        }
        long mTime = -1;
        try {
            // The timestamp is the text before the first underscore. For example,
            // "1234567890_x.mp4" gives 1234567890, while a name with no underscore gives -1.
            int underline = fileName.indexOf("_");
            if(underline > -1 && underline < fileName.length()){
                String timeStamp = fileName.substring(0,underline);
                // A prefix holding any letter is rejected, giving -1. A prefix that still fails to
                // parse, such as an empty one from a leading underscore, throws, and the catch
                // leaves the result at -1.
                Pattern p = Pattern.compile(".*[a-zA-Z]+.*");
                Matcher m = p.matcher(timeStamp);
                if (!m.matches()) {
                    mTime = Long.parseLong(fileName.substring(0, underline));
                }
            }else{
                mTime = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mTime;
    }
}
