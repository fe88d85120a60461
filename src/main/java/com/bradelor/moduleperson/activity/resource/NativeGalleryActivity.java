/*
 * Full-screen pager that shows a list of local images and videos, starting at an index passed in
 * the launch intent. onCreate binds the views and injects the list and index. It then builds the
 * pager adapter, styles the title bar and the bottom delete bar, and prepares slide animations
 * that reveal both bars half a second after start; a single tap on a page toggles them. Page
 * changes, deletion, sharing and playback all read or update mCurrentIndex, which must stay a
 * valid position in the adapter's list. Deleting asks for confirmation, notifies a shared refresh
 * listener, removes the item, and then either moves to a valid page or closes when the list is
 * empty.
 */
package com.bradelor.moduleperson.activity.resource;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.adapter.GalleryPagerAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.dialog.ShareBottomDialog;
import com.bradelor.moduleperson.event.ResourceRefreshEvent;
import com.bradelor.moduleperson.pojo.LocalResourceInfo;
import com.bradelor.moduleperson.widget.GalleryViewPager;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.utils.AnimatorUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;

/**
 * Registers this activity with the router under its full class name, which is the path callers use
 * to open it.
 */
@Route("com.bradelor.moduleperson.activity.resource.NativeGalleryActivity")
public class NativeGalleryActivity extends BaseActivity implements GalleryPagerAdapter.GestureListener,
        ViewPager.OnPageChangeListener, AlertDialog.OnAlertDialogClickListener {
    @BindView(R2.id.common_title_bg_fl)
    FrameLayout           mTitleBarLayout;
    @BindView(R2.id.common_title_back_iv)
    ImageView             mTitleBarBackIv;
    @BindView(R2.id.common_title_tv)
    TextView              mTitleBarThemeTv;
    @BindView(R2.id.common_title_right2_fl)
    FrameLayout           mTitleBarFuncFl;
    @BindView(R2.id.common_title_right_iv)
    ImageView             mTitleBarFuncIv;
    @BindView(R2.id.title_line_v)
    View                  mTitleLineV;
    @BindView(R2.id.gallery_delete_ll)
    LinearLayout          mDeleteLl;
    @BindView(R2.id.delete_iv)
    ImageView             mDeleteIv;
    @BindView(R2.id.delete_tv)
    TextView              mDeleteTv;
    @BindView(R2.id.gallery_vp)
    GalleryViewPager      mGalleryVp;
    @BindView(R2.id.video_play_imgbtn)
    ImageButton           mPlayImgBtn;
    /**
     * Filled by Router.injectParams in onCreate from the launch intent and handed to the adapter
     * in initData.
     */
    @InjectParam(key = INTENT_FILE_LIST)
    ArrayList<LocalResourceInfo> photoList;
    /**
     * Position of the page on screen; it starts at the injected value (0 when none is passed) and
     * changes on every page selection and deletion.
     */
    @InjectParam(key = INTENT_FILE_INDEX)
    int    mCurrentIndex;
    private GalleryPagerAdapter mAdapter;
    private Handler mHandler = new Handler();
    private AlertDialog mAlertDialog;
    /**
     * Height animations for the two bars. The appear pair make their bar visible when they start,
     * and the disappear pair set it to GONE when they end.
     */
    private ValueAnimator          mAniTopBarAppear;
    private ValueAnimator          mAniTopBarDisappear;
    private ValueAnimator          mAniDeleteWindowAppear;
    private ValueAnimator          mAniDeleteWindowDisAppear;
    private static final String TAG = "NativeGalleryActivity";
    public static final String INTENT_FILE_LIST = "INTENT_FILE_LIST";
    public static final String INTENT_FILE_INDEX = "INTENT_FILE_INDEX";
    public static final String INTENT_GROUP_INDEX = "INTENT_GROUP_LIST";
    /**
     * These constants hold resource ids, not values; they are resolved through getResources or
     * setImageResource where used.
     */
    private static final int DIMEN_BAR_HEIGHT           =R.dimen.common_utils_title_bar_height;
    private static final int COL_RED                    =R.color.src_text_c5;
    private static final int COL_GREY                   =R.color.src_text_c3;
    private static final int DIMEN_TEXT_SIZE            =R.dimen.src_font_14;
    private static final int BLACK                      =R.color.common_utils_black_80_transparent;
    private static final int DELETE                     =R.mipmap.person_icon_profile_delete;
    private static final int BLACK_BACK                 =R.mipmap.person_icon_back_black;
    private static final int SHARE                      =R.mipmap.person_icon_share;
    private ShareBottomDialog mShareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Window features must be requested before setContentView, so the no-title request and
        // full-screen flags come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.person_activity_native_gallery);
        ButterKnife.bind(this);
        // Must run before initData, which reads photoList and mCurrentIndex to build the adapter
        // and pick the start page.
        Router.injectParams(this);
        bindBack();
        initData();
        initView();
        initAnimator();
        addListener();
    }

    private void initData() {
        mAdapter = new GalleryPagerAdapter(this);
        mAdapter.setData(photoList);
        mAdapter.setGestureListener(this);
        mGalleryVp.setAdapter(mAdapter);
        // The page-change listener is attached only after this jump, so the jump does not reach
        // onPageSelected; initView sets the title and play button for the start page itself.
        mGalleryVp.setCurrentItem(mCurrentIndex);
        mGalleryVp.setOnPageChangeListener(this);
    }

    private void initView() {
        mAlertDialog = new AlertDialog(this);
        mAlertDialog.setOnAlertDialogClickListener(this);
        mTitleBarThemeTv.setText(mAdapter.getFileName(mCurrentIndex));
        // Both bars start INVISIBLE and are revealed by the delayed animations set up in
        // initAnimator.
        mTitleBarLayout.setVisibility(FrameLayout.INVISIBLE);
        mTitleBarLayout.setBackgroundColor(Color.WHITE);
        mTitleBarLayout.setAlpha(0.7f);
        mTitleBarBackIv.setImageResource(BLACK_BACK);
        mTitleBarThemeTv.setTextColor(Color.BLACK);
        mTitleBarFuncFl.setVisibility(FrameLayout.VISIBLE);
        mTitleBarFuncIv.setImageResource(SHARE);

        mDeleteLl.setVisibility(LinearLayout.INVISIBLE);
        mDeleteIv.setImageResource(DELETE);
        mDeleteTv.setText(getSourceString(SrcStringManager.SRC_delete));
        mDeleteTv.setTextColor(getResources().getColor(BLACK));
        //显示播放按钮
        showPlayBtn(mCurrentIndex);
    }

    private void initAnimator() {
        int barHeight = getResources().getDimensionPixelSize(DIMEN_BAR_HEIGHT);
        // The delete bar's height is fixed at 50dp converted to pixels, while the title bar uses
        // its dimension resource; each animation runs 500 ms between 0 and that height.
        int deleteWindowHeight = (int) DisplayUtil.dip2px(this, 50);
        mAniTopBarAppear = AnimatorUtil.getHeightTransactionAni(0, barHeight, 500,
                mTitleBarLayout);
        mAniTopBarDisappear = AnimatorUtil.getHeightTransactionAni(barHeight, 0, 500,
                mTitleBarLayout);
        mAniDeleteWindowAppear = AnimatorUtil.getHeightTransactionAni(0, deleteWindowHeight, 500,
                mDeleteLl);
        mAniDeleteWindowDisAppear = AnimatorUtil.getHeightTransactionAni(deleteWindowHeight, 0,
                500, mDeleteLl);
        // Showing the bar at the start of the appear animation lets it be seen while it grows;
        // hiding it only at the end of the disappear animation lets it shrink fully first, and
        // onSingleTap relies on that GONE state.
        mAniTopBarAppear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mTitleBarLayout.setVisibility(FrameLayout.VISIBLE);
            }
        });
        mAniTopBarDisappear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mTitleBarLayout.setVisibility(FrameLayout.GONE);
            }
        });
        mAniDeleteWindowAppear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mDeleteLl.setVisibility(LinearLayout.VISIBLE);
            }
        });
        mAniDeleteWindowDisAppear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mDeleteLl.setVisibility(LinearLayout.GONE);
            }
        });
        // Starts both appear animations 500 ms after creation, so the bars slide in after a short
        // delay.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAniTopBarAppear.start();
                mAniDeleteWindowAppear.start();
            }
        }, 500);
    }

    private void addListener() {
        // Takes whatever refresh listener the shared ResourceRefreshEvent holds at this moment; it
        // may be null, which deleteFile checks before calling it.
        listener = ResourceRefreshEvent.getInstance().getOnResourceRefreshListener();
    }


    @Override
    public void onSingleTap() {
        // Ignores taps while either title bar animation is running, so a new toggle never starts
        // over a running one; the delete bar animations are not checked, but they have the same
        // 500 ms length and are started together with the title bar ones.
        if(mAniTopBarAppear.isRunning() || mAniTopBarDisappear.isRunning()){
            return;
        }
        // Each bar is toggled on its own visibility: GONE runs the appear animation, and any other
        // state runs the disappear animation.
        if(mTitleBarLayout.getVisibility()==FrameLayout.GONE){
            mAniTopBarAppear.start();
        } else {
            mAniTopBarDisappear.start();
        }
        if(mDeleteLl.getVisibility()==LinearLayout.GONE){
            mAniDeleteWindowAppear.start();
        } else {
            mAniDeleteWindowDisAppear.start();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the stored index in step with the pager, so the title, share, play and delete
        // actions all act on the page now shown.
        mCurrentIndex = position;
        mTitleBarThemeTv.setText(mAdapter.getFileName(mCurrentIndex));
        showPlayBtn(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void showPlayBtn(int position) {
        // Expects position to be inside the adapter's list; non-image items show the play button,
        // and images hide it.
        if (mAdapter.getData().get(position).isImage()) {
            mPlayImgBtn.setVisibility(ImageButton.GONE);
        } else {
            mPlayImgBtn.setVisibility(ImageButton.VISIBLE);
        }
    }

    private void showConfirmDialog() {
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog(this);
            mAlertDialog.setOnAlertDialogClickListener(this);
        }
        // If the dialog is already showing nothing changes; otherwise it is shown, and its texts,
        // sizes and colours are set again each time.
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
            mAlertDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_confirm_to_delete_selected_files));
            mAlertDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            // getDimension returns pixels, so COMPLEX_UNIT_PX applies that size without scaling it
            // a second time.
            mAlertDialog.cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DIMEN_TEXT_SIZE));
            mAlertDialog.cancelBtn.setTextColor(getResources().getColor(COL_GREY));
            mAlertDialog.confirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DIMEN_TEXT_SIZE));
            mAlertDialog.confirmBtn.setTextColor(getResources().getColor(COL_RED));
            mAlertDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_delete));
        }
    }

    private void deleteFile() {
        if(listener!=null){
            // The listener receives the index before the item is removed, so it sees the position
            // of the file being deleted.
            listener.onResourceRefresh(mCurrentIndex);
        }
        mAdapter.getData().remove(mCurrentIndex);
        mAdapter.notifyDataSetChanged();
        // Example: with three items, deleting index 2 leaves count 2, so the index moves back to
        // 1. Deleting index 0 of three keeps index 0, which now shows the former second item.
        // Deleting the only item leaves count 0 and closes the activity.
        int count = mAdapter.getCount();
        if (mCurrentIndex >= count) {
            if (count != 0) {
                mCurrentIndex = count - 1;
                mGalleryVp.setCurrentItem(mCurrentIndex);
                mTitleBarThemeTv.setText(mAdapter.getFileName(mCurrentIndex));
                showPlayBtn(mCurrentIndex);
            } else {
                finish();
            }
        } else {
            // Setting the same position again keeps the pager on the slot now filled by the
            // following file, and the title and play button are refreshed for it.
            mGalleryVp.setCurrentItem(mCurrentIndex);
            mTitleBarThemeTv.setText(mAdapter.getFileName(mCurrentIndex));
            //显示播放按钮
            showPlayBtn(mCurrentIndex);
        }
    }

    /**
     * Assigned in addListener and called from deleteFile before each removal.
     */
    ResourceRefreshEvent.OnResourceRefreshListener listener;

    @OnClick(R2.id.common_title_right2_fl)
    void onShareClicked(View v){
        // The share dialog is created on first use and reused afterwards; the item at the current
        // index is passed after show, so the dialog gets the file on screen.
        if(mShareDialog==null){
            mShareDialog = new ShareBottomDialog();
        }
        if(mShareDialog!=null){
            mShareDialog.show(getSupportFragmentManager(), TAG);
            mShareDialog.setResourceInfo(mAdapter.getData().get(mCurrentIndex));
        }
    }

    @Override
    public void onAlertDialogClick(View v) {
        // Only the confirm button deletes; any other button id, such as cancel, leaves the list
        // untouched.
        if (v.getId() == R.id.dialog_confirm_btn) {
            deleteFile();
            return;
        }
    }


    @OnClick(R2.id.video_play_imgbtn)
    void onVideoPlayClicked(View v){
        // Passes the current item's file path and name as extras to NativePlayActivity; the button
        // is visible only for non-image items, as set by showPlayBtn.
        Intent intent = new Intent(this, NativePlayActivity.class);
        String fileName = mAdapter.getFileName(mCurrentIndex);
        intent.putExtra("INTENT_FILE_PATH", mAdapter.getData().get(mCurrentIndex).getFilePath());
        intent.putExtra("INTENT_FILENAME", fileName);
        startActivity(intent);
    }

    @OnClick(R2.id.gallery_delete_ll)
    void onDeleteClicked(View v){
        // Deletion always goes through the confirmation dialog; deleteFile runs only from its
        // confirm click.
        showConfirmDialog();
    }
}
