/*
 * Binds TimePickerDialog's hour and minute pickers and its cancel and confirm buttons to fields,
 * and sends the buttons' taps to onViewClicked and onConfirmClicked. The two button views are also
 * held here only so that unbind can remove their listeners. unbind nulls the four fields, clears
 * both listeners and throws if called twice.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.TextPickerView;
import com.bravora.modulemain.R;

public class TimePickerDialog_ViewBinding implements Unbinder {
  private TimePickerDialog target;

  /**
   * Cancel button view, kept for unbind.
   */
  private View view2131493048;

  /**
   * Confirm button view, kept for unbind.
   */
  private View view2131493054;

  @UiThread
  public TimePickerDialog_ViewBinding(TimePickerDialog target) {
    // The search starts at the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimePickerDialog_ViewBinding(final TimePickerDialog target, View source) {
    this.target = target;

    View view;
    target.mHourTpv = Utils.findRequiredViewAsType(source, R.id.hour_tpv, "field 'mHourTpv'", TextPickerView.class);
    target.mMinTpv = Utils.findRequiredViewAsType(source, R.id.min_tpv, "field 'mMinTpv'", TextPickerView.class);
    // One lookup serves both the field and the handler, and a missing view throws with a message
    // naming both.
    view = Utils.findRequiredView(source, R.id.dialog_cancel_btn, "field 'mCancelBtn' and method 'onViewClicked'");
    target.mCancelBtn = Utils.castView(view, R.id.dialog_cancel_btn, "field 'mCancelBtn'", Button.class);
    view2131493048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because the dialog's handlers take no arguments.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_confirm_btn, "field 'mConfirmBtn' and method 'onConfirmClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.dialog_confirm_btn, "field 'mConfirmBtn'", Button.class);
    view2131493054 = view;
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
    // The first call sets target to null, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHourTpv = null;
    target.mMinTpv = null;
    target.mCancelBtn = null;
    target.mConfirmBtn = null;

    // With the listeners removed, taps after unbind no longer call into the dialog.
    view2131493048.setOnClickListener(null);
    view2131493048 = null;
    view2131493054.setOnClickListener(null);
    view2131493054 = null;
  }
}
