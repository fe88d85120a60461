/*
 * Binds SingleDisplayActivity's title-bar, bottom action bar, bottom mode, PTZ and time views, and
 * wires their clicks to the activity's handler methods. The base display binding runs first, then
 * this class adds its own fields and listeners. Some views are stored as fields and also given a
 * listener, some only stored, and some only given a listener. unbind() reverses this class's work
 * and then hands off to the base binding's unbind().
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

public class SingleDisplayActivity_ViewBinding extends BaseDisplayActivity_ViewBinding {
  /**
   * Activity being bound; null after unbind(), which lets a repeated unbind() be caught.
   */
  private SingleDisplayActivity target;

  /**
   * Views that received a click listener, kept only so that unbind() can detach those listeners.
   */
  private View view2131493095;

  private View view2131493092;

  private View view2131493088;

  private View view2131493101;

  private View view2131492996;

  private View view2131493098;

  private View view2131493134;

  private View view2131493149;

  private View view2131493108;

  private View view2131493111;

  private View view2131493163;

  @UiThread
  public SingleDisplayActivity_ViewBinding(SingleDisplayActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleDisplayActivity_ViewBinding(final SingleDisplayActivity target, View source) {
    // Base-class bindings are made before this class's own, so a missing base view fails first.
    super(target, source);

    this.target = target;

    View view;
    target.mSettingsFl = Utils.findRequiredViewAsType(source, R.id.common_title_right2_fl, "field 'mSettingsFl'", FrameLayout.class);
    target.mSettingsIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mSettingsIv'", ImageView.class);
    // A single findRequiredView result serves both the field (through castView, which checks the
    // type) and the listener; the description names both so that a failure says which use needed
    // the view.
    view = Utils.findRequiredView(source, R.id.display_bottom_action_three_ll, "field 'mBottomThreeLl' and method 'onClickPlayBack'");
    target.mBottomThreeLl = Utils.castView(view, R.id.display_bottom_action_three_ll, "field 'mBottomThreeLl'", LinearLayout.class);
    view2131493095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayBack(p0);
      }
    });
    // Same field-plus-listener pattern: the "one" action layout becomes mScreenCaptureLl and sends
    // clicks to onClickScreenCapture.
    view = Utils.findRequiredView(source, R.id.display_bottom_action_one_ll, "field 'mScreenCaptureLl' and method 'onClickScreenCapture'");
    target.mScreenCaptureLl = Utils.castView(view, R.id.display_bottom_action_one_ll, "field 'mScreenCaptureLl'", LinearLayout.class);
    view2131493092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScreenCapture(p0);
      }
    });
    // Plain field lookups with no listener; by layout id, the bottom actions one to four are
    // screen capture, recording, playback and display mode.
    target.mScreenCaptureIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_one_iv, "field 'mScreenCaptureIv'", ImageView.class);
    target.mScreenCaptureTv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_one_tv, "field 'mScreenCaptureTv'", TextView.class);
    target.mRecordingIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_two_iv, "field 'mRecordingIv'", ImageView.class);
    target.mRecordingTv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_two_tv, "field 'mRecordingTv'", TextView.class);
    target.mPlayBackIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_three_iv, "field 'mPlayBackIv'", ImageView.class);
    target.mPlayBackTv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_three_tv, "field 'mPlayBackTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.display_bottom_action_four_ll, "field 'mDisplayModeLl' and method 'onClickShowDisplayMode'");
    target.mDisplayModeLl = Utils.castView(view, R.id.display_bottom_action_four_ll, "field 'mDisplayModeLl'", LinearLayout.class);
    view2131493088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowDisplayMode(p0);
      }
    });
    target.mDisplayModeIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_four_iv, "field 'mDisplayModeIv'", ImageView.class);
    target.mDisplayModeTv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_four_tv, "field 'mDisplayModeTv'", TextView.class);
    // mTalkLl is the layer_two _ll view, while the talk click listener goes on the separate
    // layer_two _fl view bound further down.
    target.mTalkLl = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_two_layer_two_ll, "field 'mTalkLl'", LinearLayout.class);
    target.mTalkIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_two_layer_two_iv, "field 'mTalkIv'", ImageView.class);
    // The "mode one" layout is both stored as mLightControlLl and wired to
    // onClickShowLightControl.
    view = Utils.findRequiredView(source, R.id.display_bottom_mode_one_ll, "field 'mLightControlLl' and method 'onClickShowLightControl'");
    target.mLightControlLl = Utils.castView(view, R.id.display_bottom_mode_one_ll, "field 'mLightControlLl'", LinearLayout.class);
    view2131493101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowLightControl(p0);
      }
    });
    target.mLightControlIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_one_iv, "field 'mLightControlIv'", ImageView.class);
    // From here to the end, bindings are listener-only: no activity field is set, and just the
    // viewNNN reference is kept for unbind().
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    view2131492996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    // The recording action's LinearLayout is given only a listener; its icon and text were stored
    // as fields above.
    view = Utils.findRequiredView(source, R.id.display_bottom_action_two_ll, "method 'onClickRecordVideo'");
    view2131493098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecordVideo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_ptz_back_fl, "method 'onClickCloudBack'");
    view2131493134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloudBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_ptz_preset_position_fl, "method 'onClickPresetPosition'");
    view2131493149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPresetPosition(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_bottom_mode_two_layer_three_fl, "method 'onClickShowPtzControl'");
    view2131493108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowPtzControl(p0);
      }
    });
    // Talk clicks come from the _fl view, not from the mTalkLl layout stored earlier.
    view = Utils.findRequiredView(source, R.id.display_bottom_mode_two_layer_two_fl, "method 'onClickTalk'");
    view2131493111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTalk(p0);
      }
    });
    // Last binding: clicks on the time/date frame go to onClickTimeBack.
    view = Utils.findRequiredView(source, R.id.display_time_date_fl, "method 'onClickTimeBack'");
    view2131493163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimeBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SingleDisplayActivity target = this.target;
    // The reference is cleared before any other work, so a second call fails fast instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field this constructor set is reset to null, so the activity keeps no stale
    // view references after unbinding.
    target.mSettingsFl = null;
    target.mSettingsIv = null;
    target.mBottomThreeLl = null;
    target.mScreenCaptureLl = null;
    target.mScreenCaptureIv = null;
    target.mScreenCaptureTv = null;
    target.mRecordingIv = null;
    target.mRecordingTv = null;
    target.mPlayBackIv = null;
    target.mPlayBackTv = null;
    target.mDisplayModeLl = null;
    target.mDisplayModeIv = null;
    target.mDisplayModeTv = null;
    target.mTalkLl = null;
    target.mTalkIv = null;
    target.mLightControlLl = null;
    target.mLightControlIv = null;

    // Each listener is detached before its reference is dropped; each anonymous listener holds the
    // activity, so leaving one attached would keep the activity reachable through its view.
    view2131493095.setOnClickListener(null);
    view2131493095 = null;
    view2131493092.setOnClickListener(null);
    view2131493092 = null;
    view2131493088.setOnClickListener(null);
    view2131493088 = null;
    view2131493101.setOnClickListener(null);
    view2131493101 = null;
    view2131492996.setOnClickListener(null);
    view2131492996 = null;
    view2131493098.setOnClickListener(null);
    view2131493098 = null;
    view2131493134.setOnClickListener(null);
    view2131493134 = null;
    view2131493149.setOnClickListener(null);
    view2131493149 = null;
    view2131493108.setOnClickListener(null);
    view2131493108 = null;
    view2131493111.setOnClickListener(null);
    view2131493111 = null;
    view2131493163.setOnClickListener(null);
    view2131493163 = null;

    // Called last, so this class's own bindings are cleared before the base class releases its
    // bindings; leaving this call out would keep the base fields and listeners in place.
    super.unbind();
  }
}
