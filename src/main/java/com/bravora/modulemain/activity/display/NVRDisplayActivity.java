/*
 * Maps an NVR's channels onto the display's grid splits: each page holds SPLITS[mSplitIndex]
 * windows, and mPage is the page that holds the picked channel. selectChannel is the one place
 * that moves the picked channel, the page and the page label together. initData sizes the split to
 * fit every channel, and the split button then cycles through the smaller ones. Taps, flings and
 * the channel dialog all end in selectChannel. The channel count is floored at 1, so the paging
 * arithmetic never works with zero.
 */
package com.bravora.modulemain.activity.display;

import android.content.Intent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jagles.listener.GestureListener;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.base.BaseDisplayActivity;
import com.bravora.modulemain.dialog.SelectChannelDialog;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

/**
 * Live view of an NVR: its channels in a split of 1, 4, 9 or 16 windows, a page at a time. A tap
 * picks the window's channel, a fling turns the page and the page label opens the channel list;
 * snapshot, recording, playback, PTZ and presets work on the picked channel.
 */
@Route("com.bravora.modulemain.activity.display.NVRDisplayActivity")
public class NVRDisplayActivity extends BaseDisplayActivity implements GestureListener {

    /** Windows per page for each split index the display takes (setSplit). */
    private static final int[] SPLITS = {1, 4, 9, 16};

    @BindView(R2.id.common_title_right2_fl)
    FrameLayout mSettingsFl;
    @BindView(R2.id.common_title_right_iv)
    ImageView mSettingsIv;
    @BindView(R2.id.display_bottom_mode_two_layer_two_iv)
    ImageView mTalkIv;
    @BindView(R2.id.display_time_date_fl)
    FrameLayout mTimeDateFl;
    @BindView(R2.id.display_bottom_mode_one_ll)
    LinearLayout mModeSelectModeLl;
    @BindView(R2.id.display_bottom_mode_one_iv)
    ImageView mModeSelectModeIv;
    @BindView(R2.id.display_page_fl)
    FrameLayout mDisplayPageFl;
    @BindView(R2.id.display_page_tv)
    TextView mDisplayPageTv;
    @BindView(R2.id.display_bottom_action_one_ll)
    LinearLayout mActionScreenshotLl;
    @BindView(R2.id.display_bottom_action_one_iv)
    ImageView mActionScreenshotIv;
    @BindView(R2.id.display_bottom_action_one_tv)
    TextView mActionScreenshotTv;
    @BindView(R2.id.display_bottom_action_two_ll)
    LinearLayout mActionRecordLl;
    @BindView(R2.id.display_bottom_action_two_iv)
    ImageView mActionRecordIv;
    @BindView(R2.id.display_bottom_action_two_tv)
    TextView mActionRecordTv;
    @BindView(R2.id.display_bottom_action_three_ll)
    LinearLayout mActionPlaybackLl;
    @BindView(R2.id.display_bottom_action_three_iv)
    ImageView mActionPlaybackIv;
    @BindView(R2.id.display_bottom_action_three_tv)
    TextView mActionPlaybackTv;
    @BindView(R2.id.display_bottom_action_four_ll)
    LinearLayout mActionFourLl;

    /**
     * An index into SPLITS, never above maxSplitIndex(); applySplit and selectChannel both set
     * mPage to currentChannel / SPLITS[mSplitIndex].
     */
    private int mSplitIndex;
    private int mPage;

    @Override
    protected void initData() {
        initActionButtons();
        mActionFourLl.setVisibility(View.GONE);
        mModeSelectModeIv.setImageResource(R.mipmap.display_icon_split);
        mModeSelectModeLl.setVisibility(View.VISIBLE);
        mDisplayPageFl.setVisibility(View.VISIBLE);
        mDisplayPageFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChannelDialog();
            }
        });
        mJAGlDisplay.SetGestureListener(this);
        // Starts on the split that fits every channel, so that up to 16 channels all show on one
        // page.
        mSplitIndex = maxSplitIndex();
        applySplit();
    }

    @Override
    protected void onDeviceDataCallBack(Intent intent) {
        // The NVR view sends no remote settings of its own.
    }

    private int channelCount() {
        // Floored at 1, so a device that reports no channels still gets one window and one page.
        return Math.max(deviceInfo.getChannelCount(), 1);
    }

    /** The smallest split that shows every channel on one page. */
    private int maxSplitIndex() {
        // Example with 6 channels: 1 < 6 and 4 < 6 move on, and 9 < 6 stops at index 2 (9
        // windows). With 20 channels the loop stops at the last index, giving 16 windows on two
        // pages.
        int index = 0;
        while (index < SPLITS.length - 1 && SPLITS[index] < channelCount()) {
            index++;
        }
        return index;
    }

    private int pageCount() {
        // Ceiling division: 6 channels at 4 windows gives (6 + 3) / 4 = 2 pages.
        return (channelCount() + SPLITS[mSplitIndex] - 1) / SPLITS[mSplitIndex];
    }

    /** Lays the split out on the page of the current channel. */
    private void applySplit() {
        mPage = currentChannel / SPLITS[mSplitIndex];
        // The split index goes to the display before the page count computed from it;
        // selectChannel then works out mPage and the label again for the new split.
        mJAGlDisplay.setSplit(mSplitIndex);
        mJAGlDisplay.SetAllPage(pageCount());
        selectChannel(currentChannel);
    }

    private void selectChannel(int channel) {
        currentChannel = channel;
        // currentIndex is kept equal to the channel as well, in this view.
        currentIndex = channel;
        mPage = channel / SPLITS[mSplitIndex];
        mJAGlDisplay.SetVideoSelectIndex(channel);
        // A one-based page label; for example, channel 5 of 6 at 4 windows shows 2/2.
        mDisplayPageTv.setText((mPage + 1) + "/" + pageCount());
    }

    private void showChannelDialog() {
        SelectChannelDialog dialog = new SelectChannelDialog(this, channelCount(), currentChannel);
        dialog.setOnChannelSelectedListener(new SelectChannelDialog.OnChannelSelectedListener() {
            @Override
            public void onChannelSelected(int channel) {
                selectChannel(channel);
            }
        });
        dialog.show();
    }

    /** Steps through the splits up to the one that fits every channel. */
    @OnClick(R2.id.display_bottom_mode_one_ll)
    void onClickModeSelectSplit(View view) {
        // Wraps after the fitting split. With 6 channels the index goes 2, 0, 1, 2, which is 9, 1,
        // 4 and then 9 windows.
        mSplitIndex = (mSplitIndex + 1) % (maxSplitIndex() + 1);
        applySplit();
    }

    @OnClick(R2.id.display_bottom_action_one_ll)
    void onClickOne(View view) {
        screenCapture();
    }

    @OnClick(R2.id.display_bottom_action_two_ll)
    void onClickTwo(View view) {
        toggleRecord();
    }

    @OnClick(R2.id.display_bottom_action_three_ll)
    void onClickPlayBack(View view) {
        startPlaybackMode();
    }

    @OnClick(R2.id.display_bottom_mode_two_layer_three_fl)
    void onClickCloud(View view) {
        showPtzPanel(true);
    }

    /** A tap picks the channel of the window under it. */
    @Override
    public void onSingleClick(int orientation, int x, int y, boolean isInView, int xVelocity, int yVelocity) {
        // The splits are square grids, so columns is 1, 2, 3 or 4.
        int columns = (int) Math.sqrt(SPLITS[mSplitIndex]);
        // Floored at 1 to avoid dividing by zero before the view has a size.
        int width = Math.max(mJAGlDisplay.getWidth(), 1);
        int height = Math.max(mJAGlDisplay.getHeight(), 1);
        // Row and column of the tap, clamped so that a tap on the far edge stays in the last cell.
        // For example, 2 columns on a 1000 x 600 view with a tap at (700, 200) gives row 0, column
        // 1, window 1.
        int window = Math.min(y * columns / height, columns - 1) * columns + Math.min(x * columns / width, columns - 1);
        // On page 1 that window is channel 4 + 1 = 5. A window past the last channel, or a tap
        // outside the view, picks nothing.
        int channel = mPage * SPLITS[mSplitIndex] + window;
        if (isInView && channel < channelCount()) {
            selectChannel(channel);
        }
    }

    @Override
    public void onDoubleClick(int orientation, int x, int y, boolean isInView, int xVelocity, int yVelocity) {
    }

    @Override
    public void onScale(ScaleGestureDetector detector) {
    }

    @Override
    public void onScroll() {
    }

    @Override
    public void onUp() {
    }

    /** A fling to the left shows the next page, to the right the one before; the first window of it is picked. */
    @Override
    public void onPageChange(int orientation, int x, int y, boolean isInView, int xVelocity, int yVelocity) {
        // A negative xVelocity moves forward. A page outside 0 to pageCount() - 1 is ignored, so
        // flings stop at the first and last pages.
        int page = mPage + (xVelocity < 0 ? 1 : -1);
        if (page >= 0 && page < pageCount()) {
            selectChannel(page * SPLITS[mSplitIndex]);
        }
    }
}
