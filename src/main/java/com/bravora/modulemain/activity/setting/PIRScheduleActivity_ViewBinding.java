/*
 * Finds the views of a PIRScheduleActivity layout, stores them in the activity's fields, and
 * attaches debounced click listeners that call onCompleteClicked, onRecordTimeClicked and
 * onBackClicked. Each clickable view is also kept in a field here, so unbind can remove its
 * listener. unbind clears every field and listener, and it may run only once because target is
 * nulled on the first call.
 */
package com.bravora.modulemain.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class PIRScheduleActivity_ViewBinding implements Unbinder {
  private PIRScheduleActivity target;

  /**
   * Holds the complete button so unbind can remove its listener; the other two view fields do the
   * same for the record-time row and the back button.
   */
  private View view2131493003;

  private View view2131493640;

  private View view2131492996;

  @UiThread
  public PIRScheduleActivity_ViewBinding(PIRScheduleActivity target) {
    // Searches the window's decor view, so the title bar ids must be present in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PIRScheduleActivity_ViewBinding(final PIRScheduleActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
    // One lookup serves both the mCommonTitleRightFl field and the click target, and castView
    // checks that it is a FrameLayout.
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl' and method 'onCompleteClicked'");
    target.mCommonTitleRightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
    view2131493003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClicked();
      }
    });
    target.mPrompt1Tv = Utils.findRequiredViewAsType(source, R.id.prompt1_tv, "field 'mPrompt1Tv'", TextView.class);
    target.mPrompt2Tv = Utils.findRequiredViewAsType(source, R.id.prompt2_tv, "field 'mPrompt2Tv'", TextView.class);
    target.mHourRecyclerView = Utils.findRequiredViewAsType(source, R.id.hour_indicate_rv, "field 'mHourRecyclerView'", JARecyclerView.class);
    target.mDayRecyclerView = Utils.findRequiredViewAsType(source, R.id.day_indicate_rv, "field 'mDayRecyclerView'", JARecyclerView.class);
    // The record-time row is both a field and the trigger for the push-time dialog.
    view = Utils.findRequiredView(source, R.id.record_time_rl, "field 'mRecordTimeRl' and method 'onRecordTimeClicked'");
    target.mRecordTimeRl = Utils.castView(view, R.id.record_time_rl, "field 'mRecordTimeRl'", RelativeLayout.class);
    view2131493640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordTimeClicked();
      }
    });
    target.mRecordTimeTv = Utils.findRequiredViewAsType(source, R.id.record_time_tv, "field 'mRecordTimeTv'", TextView.class);
    // The back button has no field, only a click handler, so the reference kept below is what
    // unbind uses.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onBackClicked'");
    view2131492996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PIRScheduleActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mCommonTitleRightTv = null;
    target.mCommonTitleRightFl = null;
    target.mPrompt1Tv = null;
    target.mPrompt2Tv = null;
    target.mHourRecyclerView = null;
    target.mDayRecyclerView = null;
    target.mRecordTimeRl = null;
    target.mRecordTimeTv = null;

    // Removes the listeners so the views no longer point back at the activity.
    view2131493003.setOnClickListener(null);
    view2131493003 = null;
    view2131493640.setOnClickListener(null);
    view2131493640 = null;
    view2131492996.setOnClickListener(null);
    view2131492996 = null;
  }
}
