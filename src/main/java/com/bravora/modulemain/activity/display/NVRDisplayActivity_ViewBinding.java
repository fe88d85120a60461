/*
 * Binds NVRDisplayActivity's title, paging, mode and bottom action views on top of the views bound
 * by the base display binding, using ButterKnife's lookup helpers. Views that take clicks get a
 * debounced listener that forwards to an activity method. The binding keeps each of those views so
 * unbind can remove the listener later. Three of them (cloud, cloud back, preset position) are
 * bound only for their clicks and have no activity field. unbind releases this level's fields and
 * listeners, rejects a second call, and then calls the base unbind.
 */
package com.bravora.modulemain.activity.display;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseDisplayActivity_ViewBinding;

public class NVRDisplayActivity_ViewBinding extends BaseDisplayActivity_ViewBinding {
  /**
   * Separate from the base binding's target; null here means this level has already been unbound.
   */
  private NVRDisplayActivity target;

  /**
   * Each View field from here down holds one view that this binding gave a click listener, and
   * only unbind reads it, to detach that listener.
   */
  private View mTimeDateFlView;

  private View mModeSelectModeLlView;

  private View mActionScreenshotLlView;

  private View mActionRecordLlView;

  private View mActionPlaybackLlView;

  private View mCloudFlView;

  private View mCloudBackFlView;

  private View mPresetPositionFlView;

  /**
   * The decor view is the search root, so the content view must be set before this constructor
   * runs, or the required lookups throw.
   */
  @UiThread
  public NVRDisplayActivity_ViewBinding(NVRDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NVRDisplayActivity_ViewBinding(final NVRDisplayActivity target, View source) {
    // The base binding runs first, so the shared display views are in place before these lookups.
    super(target, source);

    this.target = target;

    View view;
    // Uses the same id, common_title_right2_fl, that MainActivity's binding wires to onClickAdd;
    // here the view is only stored and gets no listener.
    target.mSettingsFl = Utils.findRequiredViewAsType(source, R.id.common_title_right2_fl, "field 'mSettingsFl'", FrameLayout.class);
    target.mSettingsIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mSettingsIv'", ImageView.class);
    target.mTalkIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_two_layer_two_iv, "field 'mTalkIv'", ImageView.class);
    // The description text appears in the exception if the id is absent or the view has another
    // type, and it names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.display_time_date_fl, "field 'mTimeDateFl' and method 'onClickTimeBack'");
    target.mTimeDateFl = Utils.castView(view, R.id.display_time_date_fl, "field 'mTimeDateFl'", FrameLayout.class);
    mTimeDateFlView = view;
    // The debounced listener drops further clicks on any debounced view until a posted re-enable
    // runs on the main thread, so a quick double tap reaches onClickTimeBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimeBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_bottom_mode_one_ll, "field 'mModeSelectModeLl' and method 'onClickModeSelectSplit'");
    target.mModeSelectModeLl = Utils.castView(view, R.id.display_bottom_mode_one_ll, "field 'mModeSelectModeLl'", LinearLayout.class);
    mModeSelectModeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickModeSelectSplit(p0);
      }
    });
    target.mModeSelectModeIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_one_iv, "field 'mModeSelectModeIv'", ImageView.class);
    target.mDisplayPageFl = Utils.findRequiredViewAsType(source, R.id.display_page_fl, "field 'mDisplayPageFl'", FrameLayout.class);
    target.mDisplayPageTv = Utils.findRequiredViewAsType(source, R.id.display_page_tv, "field 'mDisplayPageTv'", TextView.class);
    // The three bottom action containers call onClickOne, onClickTwo and onClickPlayBack; their
    // icons and labels are stored without listeners.
    view = Utils.findRequiredView(source, R.id.display_bottom_action_one_ll, "field 'mActionScreenshotLl' and method 'onClickOne'");
    target.mActionScreenshotLl = Utils.castView(view, R.id.display_bottom_action_one_ll, "field 'mActionScreenshotLl'", LinearLayout.class);
    mActionScreenshotLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOne(p0);
      }
    });
    target.mActionScreenshotIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_one_iv, "field 'mActionScreenshotIv'", ImageView.class);
    target.mActionScreenshotTv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_one_tv, "field 'mActionScreenshotTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.display_bottom_action_two_ll, "field 'mActionRecordLl' and method 'onClickTwo'");
    target.mActionRecordLl = Utils.castView(view, R.id.display_bottom_action_two_ll, "field 'mActionRecordLl'", LinearLayout.class);
    mActionRecordLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTwo(p0);
      }
    });
    target.mActionRecordIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_two_iv, "field 'mActionRecordIv'", ImageView.class);
    target.mActionRecordTv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_two_tv, "field 'mActionRecordTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.display_bottom_action_three_ll, "field 'mActionPlaybackLl' and method 'onClickPlayBack'");
    target.mActionPlaybackLl = Utils.castView(view, R.id.display_bottom_action_three_ll, "field 'mActionPlaybackLl'", LinearLayout.class);
    mActionPlaybackLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayBack(p0);
      }
    });
    target.mActionPlaybackIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_three_iv, "field 'mActionPlaybackIv'", ImageView.class);
    target.mActionPlaybackTv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_three_tv, "field 'mActionPlaybackTv'", TextView.class);
    // The fourth action container is only stored, so unbind just nulls its field.
    target.mActionFourLl = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_four_ll, "field 'mActionFourLl'", LinearLayout.class);
    // Found only for its click; mCloudFlView is the sole reference that lets unbind clear this
    // listener.
    view = Utils.findRequiredView(source, R.id.display_bottom_mode_two_layer_three_fl, "method 'onClickCloud'");
    mCloudFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloud(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_ptz_back_fl, "method 'onClickCloudBack'");
    mCloudBackFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloudBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_ptz_preset_position_fl, "method 'onClickPresetPosition'");
    mPresetPositionFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPresetPosition(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NVRDisplayActivity target = this.target;
    // A second call fails here, before touching listener views that the first call already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that the check above catches any later call.
    this.target = null;

    target.mSettingsFl = null;
    target.mSettingsIv = null;
    target.mTalkIv = null;
    target.mTimeDateFl = null;
    target.mModeSelectModeLl = null;
    target.mModeSelectModeIv = null;
    target.mDisplayPageFl = null;
    target.mDisplayPageTv = null;
    target.mActionScreenshotLl = null;
    target.mActionScreenshotIv = null;
    target.mActionScreenshotTv = null;
    target.mActionRecordLl = null;
    target.mActionRecordIv = null;
    target.mActionRecordTv = null;
    target.mActionPlaybackLl = null;
    target.mActionPlaybackIv = null;
    target.mActionPlaybackTv = null;
    target.mActionFourLl = null;

    // Each listener captures the activity, so setting it to null stops these views from keeping
    // the activity reachable.
    mTimeDateFlView.setOnClickListener(null);
    mTimeDateFlView = null;
    mModeSelectModeLlView.setOnClickListener(null);
    mModeSelectModeLlView = null;
    mActionScreenshotLlView.setOnClickListener(null);
    mActionScreenshotLlView = null;
    mActionRecordLlView.setOnClickListener(null);
    mActionRecordLlView = null;
    mActionPlaybackLlView.setOnClickListener(null);
    mActionPlaybackLlView = null;
    mCloudFlView.setOnClickListener(null);
    mCloudFlView = null;
    mCloudBackFlView.setOnClickListener(null);
    mCloudBackFlView = null;
    mPresetPositionFlView.setOnClickListener(null);
    mPresetPositionFlView = null;

    // The base unbind runs last and clears the shared views and the base binding's own target.
    super.unbind();
  }
}
