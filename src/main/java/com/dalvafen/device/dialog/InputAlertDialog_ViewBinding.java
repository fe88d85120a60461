/*
 * Binds InputAlertDialog's four views and its click handlers for ButterKnife: the constructors
 * look up each required view, store it in the dialog's fields and attach debouncing click
 * listeners that forward to onEditClicked or onDialogClicked. The three clickable views are also
 * kept here so unbind can detach their listeners. unbind clears the dialog's fields and those
 * listeners and may run only once.
 */
package com.dalvafen.device.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class InputAlertDialog_ViewBinding implements Unbinder {
  private InputAlertDialog target;

  /**
   * Held only so unbind can remove the listener set on this view.
   */
  private View view2131492943;

  private View view2131492938;

  private View view2131492942;

  @UiThread
  public InputAlertDialog_ViewBinding(InputAlertDialog target) {
    // Searches from the window's decor view, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputAlertDialog_ViewBinding(final InputAlertDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field, if the id is absent from the layout, so a missing
    // view fails at bind time rather than on first use.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_content_edt, "field 'contentEdt' and method 'onEditClicked'");
    target.contentEdt = Utils.castView(view, R.id.dialog_content_edt, "field 'contentEdt'", EditText.class);
    view2131492943 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not fire the
    // callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel_btn, "field 'cancelBtn' and method 'onDialogClicked'");
    target.cancelBtn = Utils.castView(view, R.id.dialog_cancel_btn, "field 'cancelBtn'", Button.class);
    view2131492938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_confirm_btn, "field 'confirmBtn' and method 'onDialogClicked'");
    target.confirmBtn = Utils.castView(view, R.id.dialog_confirm_btn, "field 'confirmBtn'", Button.class);
    view2131492942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputAlertDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentEdt = null;
    target.cancelBtn = null;
    target.confirmBtn = null;

    // Removing the listeners stops clicks from reaching the dialog after its fields have been
    // nulled.
    view2131492943.setOnClickListener(null);
    view2131492943 = null;
    view2131492938.setOnClickListener(null);
    view2131492938 = null;
    view2131492942.setOnClickListener(null);
    view2131492942 = null;
  }
}
