/*
 * Builds the local album from three app folders and keeps the list, the grid adapter and the
 * gallery's deletions in step. On every resume, loadFiles rescans the folders into mFiles and
 * sorts it newest first. It then hands the list to the adapter through setEditMode, which also
 * sets the title buttons and the empty prompt. The adapter holds the same LocalResourceInfo
 * objects, so checks made in the grid are read back from mFiles when deleting. Opening a photo
 * copies mFiles into mGalleryList. The gallery reports deletions by index into that copy through
 * the ResourceRefreshEvent singleton, which is registered in onCreate and released in onDestroy.
 */
package com.bradelor.moduleperson.activity.resource;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.adapter.LocalResourceRecycleAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.event.ResourceRefreshEvent;
import com.bradelor.moduleperson.pojo.LocalResourceInfo;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The local album: the app's snapshots, recordings and backups (jpg/png photos, mp4 videos),
 * newest first, grouped by day. A photo opens the gallery over all files, a video the player. Edit
 * mode checks files; its delete removes them after a confirm. A deletion in the gallery comes back
 * through ResourceRefreshEvent and deletes the file here.
 */
@Route("com.bradelor.moduleperson.activity.resource.nativeResourcesActivity")
public class NativeResourcesActivity extends BaseActivity implements LocalResourceRecycleAdapter.OnItemClickListener,
        ResourceRefreshEvent.OnResourceRefreshListener, AlertDialog.OnAlertDialogClickListener {

    /**
     * Number of grid columns; header rows span all of them through the adapter's span lookup.
     */
    private static final int SPAN_COUNT = 4;

    @BindView(R2.id.resource_recycler_view) JARecyclerView mResourceRecyclerView;
    @BindView(R2.id.prompt_ll) LinearLayout mPromptLl;
    @BindView(R2.id.resource_ll) LinearLayout mResourceLl;
    @BindView(R2.id.title_bar_theme_tv) TextView mTitleBarThemeTv;
    @BindView(R2.id.title_bar_back_iv) ImageView mTitleBarBackIv;
    @BindView(R2.id.common_title_right_fl) FrameLayout mEditFl;
    @BindView(R2.id.common_title_right_tv) TextView mEditTv;
    @BindView(R2.id.common_title_left_fl) FrameLayout mCancelFl;
    @BindView(R2.id.common_title_left_tv) TextView mCancelTv;

    /**
     * Every file found, newest first, rebuilt by loadFiles and trimmed by deletions. The adapter's
     * rows point at these same objects, so its check marks can be read here.
     */
    private final List<LocalResourceInfo> mFiles = new ArrayList<>();
    /** The list the gallery was opened with; its indexes are the gallery's. */
    private ArrayList<LocalResourceInfo> mGalleryList = new ArrayList<>();
    private LocalResourceRecycleAdapter mAdapter;
    private AlertDialog mAlertDialog;
    /**
     * Whether the title's right button acts as delete; kept so a refresh from the gallery redraws
     * in the same mode.
     */
    private boolean mEditMode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_native_resources);
        ButterKnife.bind(this);
        mTitleBarThemeTv.setText(getSourceString(SrcStringManager.SRC_photo_album));
        mCancelTv.setText(getSourceString(SrcStringManager.SRC_cancel));
        mAdapter = new LocalResourceRecycleAdapter(this);
        mAdapter.setOnItemClickListener(this);
        GridLayoutManager manager = new GridLayoutManager(this, SPAN_COUNT);
        // Without the lookup each date header would take one cell of four instead of a full row.
        manager.setSpanSizeLookup(mAdapter.getSpanSizeLookup(SPAN_COUNT));
        mResourceRecyclerView.setLayoutManager(manager);
        mResourceRecyclerView.setAdapter(mAdapter);
        // The event holds a single listener, so this registration replaces any earlier one.
        ResourceRefreshEvent.getInstance().setOnResourceRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // New snapshots or recordings may have been made meanwhile.
        loadFiles();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the slot only while it still points here, so a newer album that registered itself
        // is not unhooked when an older one is destroyed.
        if (ResourceRefreshEvent.getInstance().getOnResourceRefreshListener() == this) {
            ResourceRefreshEvent.getInstance().setOnResourceRefreshListener(null);
        }
    }

    /**
     * Rescans all three folders from scratch, so files added or removed elsewhere show up; it ends
     * by leaving edit mode, which clears any checks.
     */
    private void loadFiles() {
        mFiles.clear();
        addFiles(new File(FileUtil.getPhotoDir()));
        addFiles(new File(FileUtil.getVideoDir()));
        addFiles(new File(FileUtil.getBackupDir()));
        // Sorting newest first also brings each day's files together, which the adapter needs to
        // print one header per day. Example: times 300, 100, 200 sort to 300, 200, 100, because
        // compare(a=100, b=200) returns Long.compare(200, 100) = 1 and puts 100 after 200.
        Collections.sort(mFiles, new Comparator<LocalResourceInfo>() {
            @Override
            public int compare(LocalResourceInfo a, LocalResourceInfo b) {
                return Long.compare(b.getTimeMillis(), a.getTimeMillis());
            }
        });
        setEditMode(false);
    }

    /** Adds the photos and videos in dir and its sub folders (the backups keep one per device). */
    private void addFiles(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null when the folder is missing or can't be listed, so a folder that was
        // never created adds nothing.
        if (files == null) {
            return;
        }
        // Titles follow the year-month-day pattern in the device's default locale and time zone,
        // so two files share a header exactly when they share that calendar day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        for (File file : files) {
            // Lowercased with the root locale so ".JPG" or ".Mp4" match like lower case.
            String name = file.getName().toLowerCase(Locale.ROOT);
            boolean image = name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
            if (file.isDirectory()) {
                // Sub folders are walked depth first; their files join mFiles and are sorted with
                // the rest afterwards.
                addFiles(file);
            } else if (image || name.endsWith(".mp4")) {
                LocalResourceInfo info = new LocalResourceInfo();
                info.setImage(image);
                info.setFilePath(file.getAbsolutePath());
                info.setTimeMillis(file.lastModified());
                info.setGroupTitle(format.format(new Date(file.lastModified())));
                mFiles.add(info);
            }
        }
    }

    /** Shows the list (or the empty prompt) and the edit or delete/cancel title buttons. */
    private void setEditMode(boolean editMode) {
        mEditMode = editMode;
        // The adapter rebuilds its rows from mFiles each time, so this also redraws after any
        // removal.
        mAdapter.setData(mFiles);
        mAdapter.setEditMode(editMode);
        boolean empty = mFiles.isEmpty();
        mPromptLl.setVisibility(empty ? View.VISIBLE : View.GONE);
        mResourceLl.setVisibility(empty ? View.GONE : View.VISIBLE);
        // With no files there is nothing to edit, so the right button is hidden.
        mEditFl.setVisibility(empty ? View.GONE : View.VISIBLE);
        mEditTv.setText(getSourceString(editMode ? SrcStringManager.SRC_delete : SrcStringManager.SRC_edit));
        mCancelFl.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // In edit mode the back icon gives way to the cancel button on the left.
        mTitleBarBackIv.setVisibility(editMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(LocalResourceInfo info) {
        Bundle bundle = new Bundle();
        if (info.isImage()) {
            // Photos and videos both go into the copy, so the position that indexOf finds in
            // mFiles is also the index in the gallery's list. The bundle gets a further copy, so
            // the gallery's removals don't touch mGalleryList; onResourceRefresh mirrors them
            // instead.
            mGalleryList = new ArrayList<>(mFiles);
            bundle.putSerializable(NativeGalleryActivity.INTENT_FILE_LIST, new ArrayList<>(mGalleryList));
            bundle.putInt(NativeGalleryActivity.INTENT_FILE_INDEX, mFiles.indexOf(info));
            Router.build("com.bradelor.moduleperson.activity.resource.NativeGalleryActivity").with(bundle).go(this);
        } else {
            // Videos open the player with the full path and the bare file name.
            bundle.putString(NativePlayActivity.INTENT_FILE_PATH, info.getFilePath());
            bundle.putString(NativePlayActivity.INTENT_FILENAME, new File(info.getFilePath()).getName());
            Router.build("com.bradelor.moduleperson.activity.resource.NativePlayActivity").with(bundle).go(this);
        }
    }

    /** The gallery deleted the item at index of its list: the file goes, and the list follows. */
    @Override
    public void onResourceRefresh(int index) {
        if (index < 0 || index >= mGalleryList.size()) {
            return;
        }
        // Removing from the copy keeps it aligned with the gallery's list, so the next reported
        // index names the same item in both. Example: copy [a, b, c]; the gallery deletes index 1
        // (b), then index 1 again (now c), and each time the matching entry goes here.
        String path = mGalleryList.remove(index).getFilePath();
        new File(path).delete();
        // Only the first entry with that path is removed.
        for (int i = 0; i < mFiles.size(); i++) {
            if (mFiles.get(i).getFilePath().equals(path)) {
                mFiles.remove(i);
                break;
            }
        }
        // Redraws in the current mode; the adapter's setEditMode clears any checks made so far.
        setEditMode(mEditMode);
    }

    @OnClick(R2.id.title_bar_back_iv)
    void onBackClicked() {
        finish();
    }

    @OnClick(R2.id.common_title_right_tv)
    void OnEditTvClicked(View view) {
        // The right button reads "edit" outside edit mode and "delete" inside it, so the first tap
        // only switches mode.
        if (!mEditMode) {
            setEditMode(true);
            return;
        }
        boolean anyChecked = false;
        for (LocalResourceInfo info : mFiles) {
            anyChecked |= info.isChecked();
        }
        // With nothing checked, a delete tap opens no dialog.
        if (!anyChecked) {
            return;
        }
        // The dialog is built once and reused; its texts are set after show on every use.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog(this);
            mAlertDialog.setOnAlertDialogClickListener(this);
        }
        mAlertDialog.show();
        mAlertDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_confirm_to_delete_selected_files));
        mAlertDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
        mAlertDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_delete));
    }

    @OnClick(R2.id.common_title_left_fl)
    void onCancelClicked() {
        setEditMode(false);
    }

    @Override
    public void onAlertDialogClick(View v) {
        // Any button other than confirm, such as cancel, leaves files and checks untouched.
        if (v.getId() != R.id.dialog_confirm_btn) {
            return;
        }
        // Walking backward keeps the indexes not yet visited valid as entries are removed: with
        // checks at 1 and 3 of four, index 3 goes first, then 1.
        for (int i = mFiles.size() - 1; i >= 0; i--) {
            if (mFiles.get(i).isChecked()) {
                new File(mFiles.remove(i).getFilePath()).delete();
            }
        }
        // Leaving edit mode redraws the shorter list and shows the empty prompt if nothing is
        // left.
        setEditMode(false);
    }
}
