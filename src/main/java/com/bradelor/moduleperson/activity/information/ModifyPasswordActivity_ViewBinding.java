/*
 * Wires ModifyPasswordActivity's annotated fields to the views under a given root and attaches
 * click listeners that forward to its handlers. The one-argument constructor uses the activity
 * window's decor view as that root. Each of the four clickable views is also kept in a field of
 * this class so that unbind can detach its listener. unbind clears the activity's view fields and
 * may run only once.
 */
package com.bradelor.moduleperson.activity.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  /**
   * This and the next three fields are held only so unbind can clear the listeners of the four
   * clickable views.
   */
  private View view2131492999;

  private View view2131493265;

  private View view2131493001;

  private View view2131493278;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // Passes the decor view, so every id is looked up across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field for that error message.
    target.mOldPwdTv = Utils.findRequiredViewAsType(source, R.id.old_pwd_tv, "field 'mOldPwdTv'", TextView.class);
    target.mNewPwdTv = Utils.findRequiredViewAsType(source, R.id.new_pwd_tv, "field 'mNewPwdTv'", TextView.class);
    target.mConfirmPwdTv = Utils.findRequiredViewAsType(source, R.id.confirm_pwd_tv, "field 'mConfirmPwdTv'", TextView.class);
    // Clickable views are found once and then cast, because the same view fills the field and
    // receives the listener; the text names both field and method for errors.
    view = Utils.findRequiredView(source, R.id.old_pwd_show_iv, "field 'mOldPwdIv' and method 'onClickOldShow'");
    target.mOldPwdIv = Utils.castView(view, R.id.old_pwd_show_iv, "field 'mOldPwdIv'", ImageView.class);
    view2131493278 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables itself,
    // so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to ImageView to match the handler's parameter type.
        target.onClickOldShow(Utils.castParam(p0, "doClick", 0, "onClickOldShow", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.new_pwd_show_iv, "field 'mNewPwdIv' and method 'onClickNewShow'");
    target.mNewPwdIv = Utils.castView(view, R.id.new_pwd_show_iv, "field 'mNewPwdIv'", ImageView.class);
    view2131493265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNewShow(Utils.castParam(p0, "doClick", 0, "onClickNewShow", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_pwd_show_iv, "field 'mConfirmPwdIv' and method 'onClickConfirmShow'");
    target.mConfirmPwdIv = Utils.castView(view, R.id.confirm_pwd_show_iv, "field 'mConfirmPwdIv'", ImageView.class);
    view2131493001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirmShow(Utils.castParam(p0, "doClick", 0, "onClickConfirmShow", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onClickSetPwd'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    view2131492999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickSetPwd takes a plain View, so no cast is needed here.
        target.onClickSetPwd(p0);
      }
    });
    target.mOldPwdEt = Utils.findRequiredViewAsType(source, R.id.old_pwd_et, "field 'mOldPwdEt'", EditText.class);
    target.mNewPwdEt = Utils.findRequiredViewAsType(source, R.id.new_pwd_et, "field 'mNewPwdEt'", EditText.class);
    target.mConfirmPwdEt = Utils.findRequiredViewAsType(source, R.id.confirm_pwd_et, "field 'mConfirmPwdEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // target is nulled just below on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldPwdTv = null;
    target.mNewPwdTv = null;
    target.mConfirmPwdTv = null;
    target.mOldPwdIv = null;
    target.mNewPwdIv = null;
    target.mConfirmPwdIv = null;
    target.mConfirmBtn = null;
    target.mOldPwdEt = null;
    target.mNewPwdEt = null;
    target.mConfirmPwdEt = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the target, after unbind.
    view2131493278.setOnClickListener(null);
    view2131493278 = null;
    view2131493265.setOnClickListener(null);
    view2131493265 = null;
    view2131493001.setOnClickListener(null);
    view2131493001 = null;
    view2131492999.setOnClickListener(null);
    view2131492999 = null;
  }
}
