/*
 * Binds the cloud playback screen's views into fields of a CloudRecordActivity02: title bar, GL
 * video surface, playback controls, seek bar, record list and its refresh layout. Five of them
 * also route clicks to activity methods. All lookups run in the constructor against one root view,
 * and any missing or wrongly typed view throws at once. The five click sources are kept privately
 * so unbind can remove their listeners after clearing every activity field. A second unbind
 * throws.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.video.GLVideoDisplay;
import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class CloudRecordActivity02_ViewBinding implements Unbinder {
  private CloudRecordActivity02 target;

  /**
   * These five fields mirror the clickable views only, one per listener set in the constructor,
   * and unbind clears them in the same order they were set.
   */
  private View view2131492991;

  private View view2131493314;

  private View view2131493389;

  private View view2131493068;

  private View view2131492930;

  /**
   * Resolves views from the decor view, so it must run after the activity has installed its
   * content view.
   */
  @UiThread
  public CloudRecordActivity02_ViewBinding(CloudRecordActivity02 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because the anonymous click listeners below capture it and call
   * its methods.
   */
  @UiThread
  public CloudRecordActivity02_ViewBinding(final CloudRecordActivity02 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the field name in its message if the id is absent or the
    // view is not a FrameLayout.
    target.mTitleBarFl = Utils.findRequiredViewAsType(source, R.id.common_title_bg_fl, "field 'mTitleBarFl'", FrameLayout.class);
    // The title-bar right frame is fetched untyped first, because the same object is needed as a
    // field, a click source and a stored reference for unbind.
    view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "field 'mTitleBarRightFl' and method 'onClickNorScreen'");
    target.mTitleBarRightFl = Utils.castView(view, R.id.common_title_right2_fl, "field 'mTitleBarRightFl'", FrameLayout.class);
    view2131492991 = view;
    // Clicks are debounced, so repeated taps in quick succession reach onClickNorScreen only once
    // until the listener re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNorScreen(p0);
      }
    });
    target.mTitleBarIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mTitleBarIv'", ImageView.class);
    target.mVideoFl = Utils.findRequiredViewAsType(source, R.id.cloud_video_fl, "field 'mVideoFl'", FrameLayout.class);
    target.mGLVideoDisplay = Utils.findRequiredViewAsType(source, R.id.gl_video_display, "field 'mGLVideoDisplay'", GLVideoDisplay.class);
    target.mOperateBarLl = Utils.findRequiredViewAsType(source, R.id.operate_bar_ll, "field 'mOperateBarLl'", LinearLayout.class);
    // The play/pause icon follows the same find, cast and store steps, so unbind can later clear
    // its onClickPlayOrPause listener.
    view = Utils.findRequiredView(source, R.id.play_or_pause_iv, "field 'mPlayOrPauseIv' and method 'onClickPlayOrPause'");
    target.mPlayOrPauseIv = Utils.castView(view, R.id.play_or_pause_iv, "field 'mPlayOrPauseIv'", ImageView.class);
    view2131493314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayOrPause(p0);
      }
    });
    target.mCurrentTv = Utils.findRequiredViewAsType(source, R.id.current_time_tv, "field 'mCurrentTv'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.progress_sb, "field 'mSeekBar'", SeekBar.class);
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.total_time_tv, "field 'mTotalTv'", TextView.class);
    // The record selector is cast to TextView for the field while its click goes to
    // onClickSelectRerode, a name used as written on the activity.
    view = Utils.findRequiredView(source, R.id.select_record_tv, "field 'mSelectRecordTv' and method 'onClickSelectRerode'");
    target.mSelectRecordTv = Utils.castView(view, R.id.select_record_tv, "field 'mSelectRecordTv'", TextView.class);
    view2131493389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectRerode(p0);
      }
    });
    // The full-screen icon is bound and wired to onClickFullScreen in the same way as the other
    // clickable views.
    view = Utils.findRequiredView(source, R.id.fullscreen_iv, "field 'mFullScreenIv' and method 'onClickFullScreen'");
    target.mFullScreenIv = Utils.castView(view, R.id.fullscreen_iv, "field 'mFullScreenIv'", ImageView.class);
    view2131493068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFullScreen(p0);
      }
    });
    target.mListLl = Utils.findRequiredViewAsType(source, R.id.recycler_list_ll, "field 'mListLl'", LinearLayout.class);
    // The divider views are used only as plain View, so findRequiredView is enough and no cast is
    // done.
    target.mDividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'mDividerView'");
    target.mListTitleLl = Utils.findRequiredViewAsType(source, R.id.list_title_ll, "field 'mListTitleLl'", LinearLayout.class);
    target.mListTitleTv = Utils.findRequiredViewAsType(source, R.id.list_title_tv, "field 'mListTitleTv'", TextView.class);
    // The calendar frame sends clicks to onClickSelectTime and is kept in view2131492930 for
    // unbind.
    view = Utils.findRequiredView(source, R.id.calendar_fl, "field 'mCalendarFl' and method 'onClickSelectTime'");
    target.mCalendarFl = Utils.castView(view, R.id.calendar_fl, "field 'mCalendarFl'", FrameLayout.class);
    view2131492930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectTime(p0);
      }
    });
    target.mDividerView2 = Utils.findRequiredView(source, R.id.divider_view_2, "field 'mDividerView2'");
    target.mDividerView3 = Utils.findRequiredView(source, R.id.divider_view_3, "field 'mDividerView3'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // mRecordRecyclerview must be a JARecyclerView, not a plain RecyclerView, or the cast in this
    // lookup fails.
    target.mRecordRecyclerview = Utils.findRequiredViewAsType(source, R.id.record_recyclerView, "field 'mRecordRecyclerview'", JARecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the fields means any later unbind fails at the null check
    // instead of running twice.
    CloudRecordActivity02 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarFl = null;
    target.mTitleBarRightFl = null;
    target.mTitleBarIv = null;
    target.mVideoFl = null;
    target.mGLVideoDisplay = null;
    target.mOperateBarLl = null;
    target.mPlayOrPauseIv = null;
    target.mCurrentTv = null;
    target.mSeekBar = null;
    target.mTotalTv = null;
    target.mSelectRecordTv = null;
    target.mFullScreenIv = null;
    target.mListLl = null;
    target.mDividerView = null;
    target.mListTitleLl = null;
    target.mListTitleTv = null;
    target.mCalendarFl = null;
    target.mDividerView2 = null;
    target.mDividerView3 = null;
    target.swipeRefreshLayout = null;
    target.mRecordRecyclerview = null;

    // Listeners are removed after the fields are nulled. Without this, each view would keep the
    // activity reachable through the captured target.
    view2131492991.setOnClickListener(null);
    view2131492991 = null;
    view2131493314.setOnClickListener(null);
    view2131493314 = null;
    view2131493389.setOnClickListener(null);
    view2131493389 = null;
    view2131493068.setOnClickListener(null);
    view2131493068 = null;
    view2131492930.setOnClickListener(null);
    view2131492930 = null;
  }
}
