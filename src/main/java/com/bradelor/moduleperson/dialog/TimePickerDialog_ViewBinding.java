/*
 * Connects a TimePickerDialog to its views. The constructor finds each view by id under source,
 * casts it to the field's type and stores it in the target's fields. It also sets click listeners
 * that call onCancelClicked and onConfirmClicked. unbind undoes this: it clears the target's
 * fields and both listeners, and a second call throws.
 */
package com.bradelor.moduleperson.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.TextPickerView;

/**
 * Binds the time picker dialog's views (from its decor view) and its cancel and confirm clicks.
 */
public class TimePickerDialog_ViewBinding implements Unbinder {
  private TimePickerDialog target;

  /**
   * The button views are kept here so unbind can remove their listeners after the target's fields
   * have been cleared.
   */
  private View cancelBtnView;

  private View confirmBtnView;

  @UiThread
  public TimePickerDialog_ViewBinding(final TimePickerDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws at once, with the quoted field name in the
    // message.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mStartNpv = Utils.findRequiredViewAsType(source, R.id.start_time_npv, "field 'mStartNpv'", TextPickerView.class);
    target.mScheduleToTv = Utils.findRequiredViewAsType(source, R.id.schedule_to_tv, "field 'mScheduleToTv'", TextView.class);
    target.mEndNpv = Utils.findRequiredViewAsType(source, R.id.end_time_npv, "field 'mEndNpv'", TextPickerView.class);
    target.mDialogLl = Utils.findRequiredViewAsType(source, R.id.dialog_content_ll, "field 'mDialogLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onCancelClicked'");
    target.mCancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'mCancelBtn'", Button.class);
    cancelBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // the main thread has moved on, so a double tap calls onCancelClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onConfirmClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimePickerDialog target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mStartNpv = null;
    target.mScheduleToTv = null;
    target.mEndNpv = null;
    target.mDialogLl = null;
    target.mCancelBtn = null;
    target.mConfirmBtn = null;

    // Clearing the listeners drops their references to the target, so the views no longer hold the
    // dialog.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
