/*
 * Looks up the display screen's views by resource id, stores them in the given
 * BaseDisplayActivity's fields and routes five clickable areas to its handler methods,
 * implementing ButterKnife's Unbinder. All binding happens in the constructor, in one pass over
 * the source view. unbind() later undoes it by nulling every field it filled and detaching the
 * five click listeners. Construct once per activity after its content layout is set, then call
 * unbind() exactly once; a second call throws.
 */
package com.bravora.modulemain.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.view.JAGLDisplay;
import com.bravora.commonutils.weight.DateTimeBarView;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JARemoteSensor;
import com.bravora.modulemain.R;

public class BaseDisplayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind(), and null
   * afterwards, which is how unbind() detects that bindings were already cleared.
   */
  private BaseDisplayActivity target;

  /**
   * The five View fields are not used for lookups. They are kept only so unbind() can find the
   * views that got click listeners and detach them.
   */
  private View playStateView;

  private View talkView;

  private View backView;

  private View right2View;

  private View ptzCruiseView;

  @UiThread
  public BaseDisplayActivity_ViewBinding(BaseDisplayActivity target) {
    // Searches the activity's whole decor view, so setContentView must already have run. Otherwise
    // the first required lookup fails and the constructor throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseDisplayActivity_ViewBinding(BaseDisplayActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field assignment and a click
    // listener, or a listener alone.
    View view;
    // Each findRequiredViewAsType throws IllegalStateException, with the quoted description in its
    // message, if the id is absent from source or the view is not of the given class. A layout
    // missing any of these ids therefore fails binding immediately instead of leaving a null
    // field.
    target.mTitleBgFl = Utils.findRequiredViewAsType(source, R.id.common_title_bg_fl, "field 'mTitleBgFl'", FrameLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mTitleTv'", TextView.class);
    target.mDisplayInfoFl = Utils.findRequiredViewAsType(source, R.id.display_info_fl, "field 'mDisplayInfoFl'", FrameLayout.class);
    target.displayNetworkTv = Utils.findRequiredViewAsType(source, R.id.display_network_tv, "field 'displayNetworkTv'", TextView.class);
    target.displayNetworkIv = Utils.findRequiredViewAsType(source, R.id.display_network_iv, "field 'displayNetworkIv'", ImageView.class);
    target.displayPowerLl = Utils.findRequiredViewAsType(source, R.id.display_power_ll, "field 'displayPowerLl'", LinearLayout.class);
    target.displayPowerIv = Utils.findRequiredViewAsType(source, R.id.display_power_iv, "field 'displayPowerIv'", ImageView.class);
    target.displayPowerTv = Utils.findRequiredViewAsType(source, R.id.display_power_tv, "field 'displayPowerTv'", TextView.class);
    target.mInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.display_info_recycler_view, "field 'mInfoRecyclerView'", JARecyclerView.class);
    target.mDisplayViewFl = Utils.findRequiredViewAsType(source, R.id.display_view_fl, "field 'mDisplayViewFl'", FrameLayout.class);
    target.mJAGlDisplay = Utils.findRequiredViewAsType(source, R.id.display_view, "field 'mJAGlDisplay'", JAGLDisplay.class);
    // Fetched as a plain View first because the same view serves both the field and the click
    // handler. castView then applies the ImageView type check, and the raw view is kept in
    // playStateView for later listener removal.
    view = Utils.findRequiredView(source, R.id.display_play_state_iv, "field 'mDisplayPlayStateIv' and method 'onClickPlayState'");
    target.mDisplayPlayStateIv = Utils.castView(view, R.id.display_play_state_iv, "field 'mDisplayPlayStateIv'", ImageView.class);
    playStateView = view;
    // DebouncingOnClickListener drops further debounced clicks until the main thread re-enables
    // them, so rapid double taps reach onClickPlayState once. The anonymous listener captures
    // target, so the view holds a path back to the activity until unbind() clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayState(p0);
      }
    });
    target.mDisplayBottomBaseLl = Utils.findRequiredViewAsType(source, R.id.main_base_display_bottom_base_layout_ll, "field 'mDisplayBottomBaseLl'", LinearLayout.class);
    target.mDisplayTalkFl = Utils.findRequiredViewAsType(source, R.id.display_talk_fl, "field 'mDisplayTalkFl'", FrameLayout.class);
    target.mDisplayTalkIv = Utils.findRequiredViewAsType(source, R.id.display_talk_iv, "field 'mDisplayTalkIv'", ImageView.class);
    target.mModeFl = Utils.findRequiredViewAsType(source, R.id.display_mode_fl, "field 'mModeFl'", FrameLayout.class);
    target.mModeTalkLl = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_two_layer_two_ll, "field 'mModeTalkLl'", LinearLayout.class);
    target.mModeCloudControlLl = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_two_layer_three_ll, "field 'mModeCloudControlLl'", LinearLayout.class);
    target.mModeCloudControFl = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_two_layer_three_fl, "field 'mModeCloudControFl'", FrameLayout.class);
    target.mTimeBarLl = Utils.findRequiredViewAsType(source, R.id.display_time_bar_ll, "field 'mTimeBarLl'", LinearLayout.class);
    target.mDateTimeBarTime = Utils.findRequiredViewAsType(source, R.id.display_date_time_bar_view, "field 'mDateTimeBarTime'", DateTimeBarView.class);
    target.mDisplayCurrentTimeTv = Utils.findRequiredViewAsType(source, R.id.display_current_time_tv, "field 'mDisplayCurrentTimeTv'", TextView.class);
    target.mDisplayRecordTimeTv = Utils.findRequiredViewAsType(source, R.id.display_current_record_time_tv, "field 'mDisplayRecordTimeTv'", TextView.class);
    // The talk handler is attached to the mode-two, layer-two FrameLayout. It is not attached to
    // mDisplayTalkFl or mDisplayTalkIv, which are bound above without listeners.
    view = Utils.findRequiredView(source, R.id.display_bottom_mode_two_layer_two_fl, "field 'mDisplayModeTalkFl' and method 'onClickTalk'");
    target.mDisplayModeTalkFl = Utils.castView(view, R.id.display_bottom_mode_two_layer_two_fl, "field 'mDisplayModeTalkFl'", FrameLayout.class);
    talkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTalk(p0);
      }
    });
    target.mDisplayBottomActionLl = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_ll, "field 'mDisplayBottomActionLl'", LinearLayout.class);
    target.mDisplayPtzLl = Utils.findRequiredViewAsType(source, R.id.display_ptz_ll, "field 'mDisplayPtzLl'", LinearLayout.class);
    target.mDisplayPtzControlLl = Utils.findRequiredViewAsType(source, R.id.display_ptz_control_ll, "field 'mDisplayPtzControlLl'", LinearLayout.class);
    target.mDisplayPtzZoomTv = Utils.findRequiredViewAsType(source, R.id.display_ptz_zoom_tv, "field 'mDisplayPtzZoomTv'", TextView.class);
    target.mDisplayPtzFocusTv = Utils.findRequiredViewAsType(source, R.id.display_ptz_focus_tv, "field 'mDisplayPtzFocusTv'", TextView.class);
    target.mDisplayPtzIrisTv = Utils.findRequiredViewAsType(source, R.id.display_ptz_iris_tv, "field 'mDisplayPtzIrisTv'", TextView.class);
    target.mDisplayPtzRemoteSensor = Utils.findRequiredViewAsType(source, R.id.display_ptz_remote_sensor, "field 'mDisplayPtzRemoteSensor'", JARemoteSensor.class);
    target.mDisplayPtzBackFl = Utils.findRequiredViewAsType(source, R.id.display_ptz_back_fl, "field 'mDisplayPtzBackFl'", FrameLayout.class);
    target.mDisplayPtzCruiseIv = Utils.findRequiredViewAsType(source, R.id.display_ptz_cruise_iv, "field 'mDisplayPtzCruiseIv'", ImageView.class);
    // The back, title-right-2 and PTZ-cruise areas are bound only to handlers, with no field on
    // target. For cruise the click goes to the display_ptz_cruise_fl container, while the icon
    // inside it is the separate mDisplayPtzCruiseIv field.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "method 'onClickTitleRight2'");
    right2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitleRight2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_ptz_cruise_fl, "method 'onClickPtzCruise'");
    ptzCruiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPtzCruise(p0);
      }
    });
    // Order in listOf fixes list indices: zoom is 0, focal distance is 1 and aperture is 2. The
    // same order holds in this list and the next three. Index i therefore means the same control
    // in all four lists; for example, index 1 gives the focal-distance "less" FrameLayout here and
    // its icon in mPtzLessIvList.
    target.mPtzLessList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.display_ptz_zoom_less_fl, "field 'mPtzLessList'", FrameLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.display_ptz_focal_distance_less_fl, "field 'mPtzLessList'", FrameLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.display_ptz_aperture_less_fl, "field 'mPtzLessList'", FrameLayout.class));
    target.mPtzAddList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.display_ptz_zoom_add_fl, "field 'mPtzAddList'", FrameLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.display_ptz_focal_distance_add_fl, "field 'mPtzAddList'", FrameLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.display_ptz_aperture_add_fl, "field 'mPtzAddList'", FrameLayout.class));
    // The icon lists mirror the container lists index for index: zoom, focal distance, then
    // aperture. Code that pairs a container with its image relies on this matching order.
    target.mPtzLessIvList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.display_ptz_zoom_less_iv, "field 'mPtzLessIvList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.display_ptz_focal_distance_less_iv, "field 'mPtzLessIvList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.display_ptz_aperture_less_iv, "field 'mPtzLessIvList'", ImageView.class));
    target.mPtzAddIvList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.display_ptz_zoom_add_iv, "field 'mPtzAddIvList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.display_ptz_focal_distance_add_iv, "field 'mPtzAddIvList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.display_ptz_aperture_add_iv, "field 'mPtzAddIvList'", ImageView.class));
    // Directions are ordered up, down, left, right at indices 0 to 3. The same order is used in
    // mPtzActionIvList, so index 2 is the left container here and the left arrow icon there.
    target.mPtzActionFlList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.display_ptz_up_fl, "field 'mPtzActionFlList'", FrameLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.display_ptz_down_fl, "field 'mPtzActionFlList'", FrameLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.display_ptz_left_fl, "field 'mPtzActionFlList'", FrameLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.display_ptz_right_fl, "field 'mPtzActionFlList'", FrameLayout.class));
    target.mPtzActionIvList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.display_ptz_up_iv, "field 'mPtzActionIvList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.display_ptz_down_iv, "field 'mPtzActionIvList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.display_ptz_left_iv, "field 'mPtzActionIvList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.display_ptz_right_iv, "field 'mPtzActionIvList'", ImageView.class));
  }

  /**
   * Releases everything the constructor attached. It is meant to run when the activity's views are
   * torn down, so the activity holds no stale view references and the views hold no listeners
   * pointing back at it.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseDisplayActivity target = this.target;
    // Guards against a double unbind. The null target left by an earlier call makes a second call
    // throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that, from this point on, this binder reports itself as
    // unbound.
    this.target = null;

    // Every field the constructor assigned is reset, including the six view lists. Any code on the
    // activity that touches these fields after unbind must handle null.
    target.mTitleBgFl = null;
    target.mTitleTv = null;
    target.mDisplayInfoFl = null;
    target.displayNetworkTv = null;
    target.displayNetworkIv = null;
    target.displayPowerLl = null;
    target.displayPowerIv = null;
    target.displayPowerTv = null;
    target.mInfoRecyclerView = null;
    target.mDisplayViewFl = null;
    target.mJAGlDisplay = null;
    target.mDisplayPlayStateIv = null;
    target.mDisplayBottomBaseLl = null;
    target.mDisplayTalkFl = null;
    target.mDisplayTalkIv = null;
    target.mModeFl = null;
    target.mModeTalkLl = null;
    target.mModeCloudControlLl = null;
    target.mModeCloudControFl = null;
    target.mTimeBarLl = null;
    target.mDateTimeBarTime = null;
    target.mDisplayCurrentTimeTv = null;
    target.mDisplayRecordTimeTv = null;
    target.mDisplayModeTalkFl = null;
    target.mDisplayBottomActionLl = null;
    target.mDisplayPtzLl = null;
    target.mDisplayPtzControlLl = null;
    target.mDisplayPtzZoomTv = null;
    target.mDisplayPtzFocusTv = null;
    target.mDisplayPtzIrisTv = null;
    target.mDisplayPtzRemoteSensor = null;
    target.mDisplayPtzBackFl = null;
    target.mDisplayPtzCruiseIv = null;
    target.mPtzLessList = null;
    target.mPtzAddList = null;
    target.mPtzLessIvList = null;
    target.mPtzAddIvList = null;
    target.mPtzActionFlList = null;
    target.mPtzActionIvList = null;

    // The five held views are always non-null here, because the constructor sets each one or
    // throws before returning. Removing each listener drops the captured target reference, and
    // nulling the field releases the view itself.
    playStateView.setOnClickListener(null);
    playStateView = null;
    talkView.setOnClickListener(null);
    talkView = null;
    backView.setOnClickListener(null);
    backView = null;
    right2View.setOnClickListener(null);
    right2View = null;
    ptzCruiseView.setOnClickListener(null);
    ptzCruiseView = null;
  }
}
