/*
 * Scans the backup directory tree on a worker thread for .mp4 files whose names start with a
 * numeric prefix before "_", and shows them in a four-column grid grouped by parent folder name,
 * with sticky folder headers. recursionFile fills mGroupData (folder name to its files in scan
 * order) while returning the flat list that becomes mData. The span lookup, item decorations and
 * header callback look each item up in both structures, so the two must change together.
 * mCurrentStatus holds the edit state: title-bar clicks, the back key and item clicks move it
 * through updateStatus, which redraws the title bar, slides the bottom bar and sets the adapter's
 * selection. Deletion removes files on the thread pool, then updates mData, mGroupData and the
 * selection on the main looper.
 */
package com.bravora.moduilebackup.activity;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * 按文件夹分组展示本地备份视频
 *
 */
@Route("com.bravora.moduilebackup.activity.VideoBackupExploreByDeviceActivity")
public class VideoBackupExploreByDeviceActivity extends BaseActivity {
    private final String TAG = "VideoBackupExplore";

    /**
     * The four values of mCurrentStatus. STATUS_SELECT_ALL is edit mode with nothing selected and
     * the right button offering "select all". STATUS_SELECT_ALL_CANCEL is edit mode with every
     * item selected. STATUS_CLICK_CANCEL_ALL is edit mode after an item was unchecked, so the
     * selection is partial. STATUS_NORMAL is browsing mode.
     */
    private final int STATUS_SELECT_ALL      = 10;    // 全选
    private final int STATUS_SELECT_ALL_CANCEL  = 11; //取消选择全部
    private final int STATUS_NORMAL          = 12;    // 正常
    private final int STATUS_CLICK_CANCEL_ALL = 13; //点击取消全部 之后的状况

    /**
     * Title bar: backFl shows only in STATUS_NORMAL, leftFl (the cancel text) only in the edit
     * statuses, and rightFl is the edit / select-all toggle handled by onClickEdit.
     */
    @BindView(R2.id.common_title_back_fl)
    FrameLayout backFl;
    @BindView(R2.id.common_title_left_fl)
    FrameLayout leftFl;
    @BindView(R2.id.common_title_left_tv)
    TextView leftTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout rightFl;
    @BindView(R2.id.common_title_right_tv)
    TextView rightTv;
    /**
     * Bottom edit bar, slid in when leaving STATUS_NORMAL and slid out when returning to it; see
     * switchBottom.
     */
    @BindView(R2.id.bottom_edit_cv)
    CardView bottomEditCv;
    @BindView(R2.id.recycler_view)
    JARecyclerView mJARecyclerView;
    @BindView(R2.id.delete_iv)
    ImageView deleteIv;

    private LoadingDialog mLoadingDialog;

    /**
     * Set only by updateStatus and onClickEdit, and read by onBackPressed, switchBottom and the
     * item click listener to choose between selecting and playing.
     */
    private int mCurrentStatus;
    /**
     * Direction codes for scrollView only; they do not overlap the status values.
     */
    private final int DOWN = 20;
    private final int UP = 21;
    /**
     * Runs both the directory scan and file deletion; onDestroy shuts it down, after which execute
     * throws RejectedExecutionException.
     */
    private ExecutorService mCachedThreadPool = Executors.newCachedThreadPool();

    private LocalResourcesRecycleAdapter mAdapter;
    /**
     * Flat list in display order; adapter positions index straight into it. The adapter holds this
     * same list object, which the scan fills later.
     */
    private List<LocalResourceInfo> mData;

    //选中的数据
    private List<LocalResourceInfo> mSelectedData;

    //某个文件夹的文件总数，group为文件夹名，value为文件夹包含的文件，用于在处理视图的时候判断当前判断处理的数据在文件夹中是第几张，
    // 是否为最后一个文件，是否为最后一行的文件，好进行居左、居右、居中的操作
    private Map<String, List<LocalResourceInfo>> mGroupData;

    /**
     * 4列
     */
    private final int mSpanCount = 4;

    /**
     * Brings deletion results back to the main thread, where the adapter and the layout lookups
     * read mData and mGroupData.
     */
    private Handler mTaskHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.video_backup_explore_by_device_activity_layout);
        ButterKnife.bind(this);
        // initView must run after ButterKnife.bind because it uses rightFl and mJARecyclerView,
        // and before updateStatus, which calls setMode and setAllCheck on the adapter created
        // there.
        initView();
        updateStatus(STATUS_NORMAL);
    }

    @Override
    public void onBackPressed() {
        // In any edit status, back leaves edit mode and clears the selection instead of closing
        // the screen.
        if (mCurrentStatus == STATUS_NORMAL) {
            super.onBackPressed();
        } else {
            updateStatus(STATUS_NORMAL);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown only refuses new tasks: a scan or delete already running still finishes, and
        // its message or posted runnable still reaches the main looper.
        mCachedThreadPool.shutdown();
    }

    /**
     * 初始化view
     */
    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_deviceSetting_videoBackup));
        rightFl.setVisibility(View.VISIBLE);

        //设置adapter
        mAdapter = new LocalResourcesRecycleAdapter(this, mSpanCount);
        // Created empty; mData and mGroupData are filled by the background scan and read by the
        // layout callbacks below.
        mData = new ArrayList<>();
        mSelectedData = new ArrayList<>();
        mGroupData = new HashMap<>();

        mLoadingDialog = new LoadingDialog(this);

        final GridLayoutManager layoutManager = new GridLayoutManager(this, mSpanCount);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                if (getGroupSize(position) != 0) {
                    // Only a group's last item gets a wider span, so the group's last row fills
                    // all four columns and the next folder starts on a fresh row. For a group of
                    // 6, its sixth item gets 1 + 4 - 6 % 4 = 3 spans after one single-span item. A
                    // group of 1 gets 4 spans, and a group of 4 or 8 keeps span 1 because its last
                    // row is already full.
                    if (isGroupEnd(position) && getGroupSize(position) % mSpanCount != 0) {
                        return 1 + mSpanCount - getGroupSize(position) % mSpanCount;
                    }
                }

                return 1;
            }
        });

        mAdapter.setData(mData);
        mJARecyclerView.setLayoutManager(layoutManager);
        mJARecyclerView.setAdapter(mAdapter);

        // Adds 50dp below every item in the final row of the last folder in mData, leaving room at
        // the end of the list; all other items keep the default offsets.
        mJARecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                int position = parent.getChildAdapterPosition(view);

                if (isLastGroup(position) && isLastRow(position)) {
                    outRect.bottom = (int) DisplayUtil.dip2px(VideoBackupExploreByDeviceActivity.this, 50);
                } else {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }
        });

        mJARecyclerView.addItemDecoration(new VideoBackupStickyHeaderItemDecoration(this, mSpanCount, new VideoBackupStickyHeaderItemDecoration.Callback() {
            @Override
            public String getDate(int itemPosition) {
                String date = "";
                // A header asked about a view with no adapter position gets an empty title instead
                // of an index into mData.
                if (itemPosition != RecyclerView.NO_POSITION) {
                    date = mData.get(itemPosition).getGroupTitle();
                }

                return date;
            }

            @Override
            public int getPosCode(int itemPosition) {
                return getItemColumn(itemPosition);
            }

            @Override
            public boolean isLastRow(int itemPosition) {
                return VideoBackupExploreByDeviceActivity.this.isLastRow(itemPosition);
            }
        }));

        mAdapter.setOnItemClickListener(mOnItemClickListener);

        initData(FileUtil.getBackupDir());
    }

    private void initData(final String rootDir) {
        File[] dir = new File(rootDir).listFiles();
        if (dir != null && dir.length != 0) {
            // The root must list at least one entry before a scan starts. recursionFile fills
            // mGroupData on the pool thread, and mData is appended there before message 1 asks the
            // main thread to rebind the adapter.
            mCachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    //遍历文件夹内的文件夹，获取所有mp4文件
                    mData.addAll(recursionFile(rootDir));
                    // what = 1 is the only code mUpdateHandler acts on.
                    mUpdateHandler.sendEmptyMessage(1);
                }
            });
        } else {
            Log.d(TAG, "dir is null");
        }
    }


    /**
     * 递归获取指定目录下的所有的视频资源(mp4)
     *
     * @param rootDir 根目录
     * @return 该目录下的所有的视频资源(mp4)
     */
    public List<LocalResourceInfo> recursionFile(String rootDir) {
        // Depth-first walk: files of each subfolder are added when the loop reaches that folder.
        // Each accepted file is also appended to mGroupData under its parent folder name, so the
        // group lists and the returned list are built in the same scan order.
        List<LocalResourceInfo> infoList = new ArrayList<LocalResourceInfo>();
        File[] dir = new File(rootDir).listFiles();
        if (dir == null || dir.length == 0) {
            Log.d(TAG, "dir is null");
        } else {
            for (int i = 0; i < dir.length; i++) {

                //跳过小于1024字节的条目
                if (dir[i].length() < 1024) {
                    continue;
                }

                // Reached only by entries of 1024 bytes or more. The length test comes first, so
                // it applies to folders as well, using whatever length File reports for a folder.
                if (dir[i].isDirectory()) {
                    infoList.addAll(recursionFile(dir[i].getAbsolutePath()));
                } else {
                    if (dir[i].getName().endsWith(".mp4")) {

                        // -1 for names with no "_" ("video.mp4"), with a letter before it
                        // ("abc_1.mp4"), or with a prefix that fails to parse ("_1.mp4" gives an
                        // empty prefix); such files are left out of the list.
                        long time = getFileTimeStamp(dir[i].getName());

                        //time 为 -1 的话 说明 文件名不是以时间戳命名的
                        if (time != -1) {

                            long videoTrackDuration = MediaUtil.getVideoTrackDuration(dir[i].getAbsolutePath());

                            LocalResourceInfo info = new LocalResourceInfo();
                            info.setImage(false);
                            info.setVideoDuration(videoTrackDuration);
                            info.setFilePath(dir[i].getAbsolutePath());
                            info.setTimeMillis(time);

                            // Keyed by the folder's name alone, so folders with the same name in
                            // different places share one group.
                            String groupKey = dir[i].getParentFile().getName();
                            // Header text is the part after the first "_", as getGroupTitle does.
                            String groupTitle = getGroupTitle(dir[i].getParentFile().getName());


                            info.setGroupTitle(groupTitle);
                            info.setGroupKey(dir[i].getParentFile().getName());

                            List<LocalResourceInfo> tempInfo;
                            // Get-or-create: the first file of a folder starts a new list, and
                            // later files append to it, so the list's last element is the folder's
                            // last file in scan order. isGroupEnd and getGroupSize both depend on
                            // that.
                            if (mGroupData.containsKey(groupKey)) {
                                tempInfo = mGroupData.get(groupKey);

                            } else {
                                tempInfo = new ArrayList<>();
                            }

                            tempInfo.add(info);

                            mGroupData.put(groupKey, tempInfo);

                            infoList.add(info);
                        }
                    }
                }
            }
        }
        return infoList;
    }

    final Handler mUpdateHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread; setData passes the same mData list the adapter already
            // holds, now filled.
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mAdapter.setData(mData);
                    break;
                default:
                    break;
            }
        }
    };

    private void deleteFile(final List<LocalResourceInfo> data) {
        // Nothing to delete, so no task is started.
        if (data == null || data.size() == 0) {
            return;
        }

        // File removal runs on the pool; list and adapter changes wait for the main-looper step
        // below.
        mCachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                for(int i = 0; i < data.size(); i++) {
                    FileUtils.deleteFile(data.get(i).getFilePath());
                }

                // List, adapter and dialog updates go back to the main looper, where the layout
                // lookups read the lists. mSelectedData is cleared only after the loop has
                // finished iterating it, because it is the same list passed in as data.
                mTaskHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Each deleted item leaves mData and its folder list, and a folder left
                        // empty is dropped from mGroupData, so the layout helpers never see an
                        // empty group.
                        for (int i = 0; i < data.size(); i++) {
                            mData.remove(data.get(i));
                            String groupKey = data.get(i).getGroupKey();
                            if (mGroupData.containsKey(groupKey)) {
                                mGroupData.get(groupKey).remove(data.get(i));

                                if (mGroupData.get(groupKey).size() == 0) {
                                    mGroupData.remove(groupKey);
                                }
                            }
                        }
                        mSelectedData.clear();
                        mAdapter.setData(mData);
                        mLoadingDialog.dismiss();
                        // Redraws the title, which still said "N selected" for the deleted files.
                        updateStatus(STATUS_SELECT_ALL);
                        JAToast.show(VideoBackupExploreByDeviceActivity.this, getSourceString(SrcStringManager.SRC_deviceSetting_Videobackup_Eliminar_success));
                    }
                });
            }
        });
    }

    /**
     * 编辑点击事件
     *
     * @param view 被点击的view
     */
    @OnClick(R2.id.common_title_right_fl)
    public void onClickEdit(View view) {
        // Right-button transitions: STATUS_NORMAL enters edit mode with nothing selected;
        // STATUS_SELECT_ALL selects everything; STATUS_SELECT_ALL_CANCEL clears the selection; a
        // partial selection (STATUS_CLICK_CANCEL_ALL) selects everything.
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

            default:
                break;
        }
        updateStatus(mCurrentStatus);
    }

    @OnClick(R2.id.common_title_left_fl)
    public void onExitEdit(View view) {
        //退出编辑模式
        updateStatus(STATUS_NORMAL);
    }

    @OnClick(R2.id.delete_iv)
    public void onDelete(View view) {
        showDeleteTipDialog();
    }

    private DeleteTipDialog mDeleteTipDialog;

    private void showDeleteTipDialog() {
        // With nothing selected the dialog is not shown; updateBottomStatus also disables deleteIv
        // in that state.
        if (mSelectedData.size() == 0) {
            return;
        }
        // One dialog is created and reused; its texts and listener are set again on every show.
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
                    // Passes mSelectedData itself. deleteFile's main-thread step clears this list
                    // only after it has finished reading it as data.
                    deleteFile(mSelectedData);
                }
            }
        });
    }

    private void updateStatus(int status) {
        mCurrentStatus = status;
        // mCurrentStatus is set before switchBottom, which reads it to decide whether to slide the
        // bar in or out.
        switchBottom();
        switch (status) {
            case STATUS_SELECT_ALL:
                backFl.setVisibility(View.GONE);
                leftFl.setVisibility(View.VISIBLE);
                leftTv.setText(getSourceString(SrcStringManager.SRC_cancel));
                rightTv.setText(getSourceString(SrcStringManager.SRC_selectAll));
                mAdapter.setMode(true);
                selectNone();
                setBaseTitle(String.format(getSourceString(SrcStringManager.SRC_chosen_number), 0));
                break;
            case STATUS_SELECT_ALL_CANCEL:
                backFl.setVisibility(View.GONE);
                leftFl.setVisibility(View.VISIBLE);
                leftTv.setText(getSourceString(SrcStringManager.SRC_cancel));
                rightTv.setText(getSourceString(SrcStringManager.SRC_selectAll_cancel));
                mAdapter.setMode(true);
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
            // Unlike the other edit statuses, this keeps the adapter mode and current selection
            // and only relabels the buttons; the caller updates the title with the selected count.
            case STATUS_CLICK_CANCEL_ALL:
                backFl.setVisibility(View.GONE);
                leftFl.setVisibility(View.VISIBLE);
                leftTv.setText(getSourceString(SrcStringManager.SRC_cancel));
                rightTv.setText(getSourceString(SrcStringManager.SRC_selectAll));
                break;

            default:
                break;
        }
    }

    private void switchBottom() {
        // Slides only when visibility has to change, so moving between edit statuses does not
        // replay the animation.
        if (mCurrentStatus == STATUS_NORMAL) {
            if (bottomEditCv.getVisibility() == View.VISIBLE) {
                scrollView(bottomEditCv, DOWN);
            }
        } else {
            if (bottomEditCv.getVisibility() == View.GONE) {
                scrollView(bottomEditCv, UP);
            }
        }
    }

    private void scrollView(final View view, int direc) {
        switch (direc) {
            case DOWN:
                // Moves the view from its place down by 1.5 times its own height over 300 ms. It
                // becomes GONE only when the animation ends.
                TranslateAnimation hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.5f);
                hideAnimation.setDuration(300);
                hideAnimation.setAnimationListener(new Animation.AnimationListener() {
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
                view.startAnimation(hideAnimation);
                break;
            case UP:
                // Made visible first so the slide-in animation, which starts 1.5 times its height
                // below and ends in place, can be drawn.
                view.setVisibility(View.VISIBLE);
                TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.5f, Animation.RELATIVE_TO_SELF, 0);
                animation.setDuration(300);
                view.setAnimation(animation);
                break;

            default:
                break;
        }
    }

    /**
     * 选择所有数据
     *
     * @return 被选择数据的数量
     */
    private int selectAll() {
        // Rebuilt from mData so the selection has no duplicates. It is filled before
        // updateBottomStatus so the delete icon is enabled. The count returned is the adapter's,
        // which updateStatus shows in the title.
        mSelectedData.clear();
        mSelectedData.addAll(mData);
        updateBottomStatus();
        return mAdapter.setAllCheck(true);
    }

    /**
     * 选择无任何数据
     */
    private void selectNone() {
        // Adapter flags are cleared before the list, and updateBottomStatus runs last so the
        // delete icon is disabled.
        mAdapter.setAllCheck(false);
        mSelectedData.clear();
        updateBottomStatus();
    }

    /**
     * 更新底部数据
     */
    private void updateBottomStatus() {

        //当有被选中的数据时，显示可删除的实色的桶
        if (mSelectedData.size() > 0) {
            deleteIv.setImageResource(R.mipmap.icon_delete_checking);
            deleteIv.setEnabled(true);
        } else {
            deleteIv.setImageResource(R.mipmap.icon_delete);
            deleteIv.setEnabled(false);
        }
    }

    final LocalResourcesRecycleAdapter.OnItemClickListener mOnItemClickListener = new LocalResourcesRecycleAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position, int totalSelect) {

            // In any edit status a click changes the selection, using the item's checked flag as
            // the adapter left it. In STATUS_NORMAL the click opens the player instead.
            if (mCurrentStatus == STATUS_SELECT_ALL
                    || mCurrentStatus == STATUS_SELECT_ALL_CANCEL
                    || mCurrentStatus == STATUS_CLICK_CANCEL_ALL) {

                //选中数据
                if (mData.get(position).isChecked()) {
                    mSelectedData.add(mData.get(position));

                    // Checking the last unchecked item moves to STATUS_SELECT_ALL_CANCEL. With 3
                    // items and 2 selected, the third makes sizes 3 == 3. That status's selectAll
                    // rebuilds mSelectedData from mData.
                    if(mSelectedData.size() == mData.size()){
                        updateStatus(STATUS_SELECT_ALL_CANCEL);
                    }

                } else {
                    //取消选中数据
                    mSelectedData.remove(mData.get(position));

                    // Any uncheck leaves a partial selection, so the right button goes back to
                    // "select all" without clearing what is still selected.
                    if(mSelectedData.size() < mData.size()){
                        updateStatus(STATUS_CLICK_CANCEL_ALL);
                    }
                }

                updateBottomStatus();
                setBaseTitle(String.format(getSourceString(SrcStringManager.SRC_chosen_number), mSelectedData.size()));
            } else {

                // The player route receives the display name from FileUtils.getVideoFileName and
                // the absolute path, under the two keys it reads.
                Bundle bundle = new Bundle();
                bundle.putString("INTENT_FILENAME", FileUtils.getVideoFileName(VideoBackupExploreByDeviceActivity.this,mData.get(position).getFilePath()));
                bundle.putString("INTENT_FILE_PATH", mData.get(position).getFilePath());
                Router.build("com.bradelor.moduleperson.activity.resource.NativePlayActivity").with(bundle).go(VideoBackupExploreByDeviceActivity.this);
            }
        }
    };

    @OnClick(R2.id.common_title_back_fl)
    public void onClickBack() {
        // Closes the screen directly; this button is visible only in STATUS_NORMAL, where
        // onBackPressed would also close it.
        finish();
    }

    /**
     * 是否是文件夹最后一条资源
     *
     * @param position pos
     */
    private boolean isGroupEnd(int position) {
        LocalResourceInfo currentInfo = mData.get(position);
        List<LocalResourceInfo> temp = mGroupData.get(currentInfo.getGroupKey());

        if (temp != null) {
            if (temp.size() > 0) {
                // Compared by identity against the folder list's last element, the last file found
                // for that folder in scan order.
                if (temp.get(temp.size() - 1) == currentInfo) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据指定pos在所在文件夹中的序号返回位置编码
     *
     * @param position pos
     * @return 位置编码
     */
    private int getItemColumn(int position) {
        // Finds the item by identity in its folder list; the index there, not the adapter
        // position, picks the code.
        LocalResourceInfo currentInfo = mData.get(position);
        List<LocalResourceInfo> temp = mGroupData.get(currentInfo.getGroupKey());


        if (temp != null) {
            // Position codes handed to the sticky header decoration: index 0 gives 0, indexes 1-3
            // give 12-14, multiples of 4 from 4 on give 2, and other indexes give 30 + column + 1
            // (index 5 gives 32, index 7 gives 34).
            for (int i = 0; i < temp.size(); i++) {
                if (currentInfo == temp.get(i)) {
                    //在第一个出现
                    if (i == 0) {
                        return 0;
                    }

                    //在第一行出现
                    if (i < mSpanCount) {
                        return 10 + (i + 1);
                    }

                    //在第一行之后出现（含第五个）
                    if (i >= mSpanCount) {
                        if (i % mSpanCount == 0) {
                            return 2;
                        } else {
                            return 30 + (i % mSpanCount + 1);
                        }
                    }

                    return 10;
                }
            }
        }

        // 10 when the item's folder has no list or the item is not in it.
        return 10;
    }

    private boolean isLastRow(int position) {
        LocalResourceInfo currentInfo = mData.get(position);
        List<LocalResourceInfo> temp = mGroupData.get(currentInfo.getGroupKey());

        for (int i = 0; i < temp.size(); i++) {
            if (currentInfo == temp.get(i)) {
                // True for the items of a group's last row. For 6 files, 5 % 4 + 1 = 2, so
                // indexes 4 and 5 match (2 <= 2 and 1 <= 2). When the size is a multiple of 4,
                // the last row is full and its four items match.
                if (temp.size() - i <= (temp.size() - 1) % mSpanCount + 1) {
                    Log.d(TAG, "group:" + currentInfo.getGroupKey() + " isLastRow:" + i);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 是否属于最后一个文件夹
     *
     * @param position pos
     * @return boolean
     */
    private boolean isLastGroup(int position) {
        // Compares folder keys with the final item of mData; used only by the 50dp bottom-space
        // decoration.
        LocalResourceInfo currentInfo = mData.get(position);
        LocalResourceInfo lastInfo = mData.get(mData.size() - 1);

        return currentInfo.getGroupKey().equals(lastInfo.getGroupKey()) ? true : false;
    }

    /**
     * 如果当前的location是一组图片的最后一条记录
     * 则返回该组图片的总记录数
     *
     * @param position pos
     * @return group count
     */
    private int getGroupSize(int position) {
        LocalResourceInfo currentInfo = mData.get(position);
        List<LocalResourceInfo> temp = mGroupData.get(currentInfo.getGroupKey());

        // Nonzero only at a folder's last item. For a folder of 6 files, its sixth item returns 6
        // and the other five return 0, which keeps their span at 1.
        if (temp != null) {
            if (temp.size() > 0) {
                if (temp.get(temp.size() - 1) == currentInfo) {
                    return temp.size();
                }
            }
        }
        return 0;
    }

    /**
     * 从 "1512754641454_20171208"获取时间戳,以"_"作为分隔符，前面是时间戳
     *
     * @param name 文件名
     * @return 文件名中的时间戳, 未找到为-1
     */
    private long getFileTimeStamp(String name) {
        if (!TextUtils.isEmpty(name)) {
            long temp = -1;
            try {
                // Only the first "_" counts. "1512754641454_20171208.mp4" yields the prefix before
                // it, and a name with no "_" skips this block and returns -1.
                int index = name.indexOf("_");
                if (index > -1 && index < name.length()) {
                    String time = name.substring(0, index);
                    // A prefix with any ASCII letter is rejected without parsing. Other non-digits
                    // reach parseLong, whose exception is caught below and turned into -1.
                    Pattern pattern = Pattern.compile(".*[a-zA-Z]+.*");
                    //若其中含有字母则说明该文件名非timestamp方式命名
                    if (pattern.matcher(time).matches()) {
                        return temp;
                    }

                    temp = Long.parseLong(time);
                }
                return temp;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 从 "1512754641454_20171208"获取时间标题,以"_"作为分隔符，取分隔符之后的部分
     *
     * @param group 原始目录名
     * @return 目录名中的时间标题, 未找到为原始目录名
     */
    private String getGroupTitle(String group) {
        if (!TextUtils.isEmpty(group)) {
            String temp = group;

            // Splits at the first "_" only, so "a_b_c" gives "b_c". A name without "_" is returned
            // unchanged.
            int index = group.indexOf("_");
            if (index > -1 && index < group.length()) {
                temp = group.substring(index + 1, group.length());
            }

            return temp;
        }
        return group;
    }
}
