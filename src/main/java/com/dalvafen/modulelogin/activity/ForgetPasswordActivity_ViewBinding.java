/*
 * Wires the forgot-password screen's views into a ForgetPasswordActivity, and later removes that
 * wiring. The constructor looks up each required view by id under a root view, casts it to the
 * type of the matching activity field and assigns it. For six views it also installs a click
 * listener that forwards to an activity handler, and keeps each of those views in a field of its
 * own. unbind() reverses all of this once: it clears the activity fields, detaches the six
 * listeners and drops the stored views. Construction must come after the activity's layout is set,
 * and unbind() may run only once per instance.
 */
package com.dalvafen.modulelogin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.modulelogin.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields and handlers are bound; unbind() sets it to null, which is how a
   * second unbind() call is detected.
   */
  private ForgetPasswordActivity target;

  /**
   * Each of the six View fields keeps a clicked view so unbind() can remove its listener later;
   * this one holds confirm_btn.
   */
  private View view2131492917;

  private View view2131492985;

  private View view2131493018;

  private View view2131492988;

  private View view2131493022;

  /**
   * back_fl gets a listener but no activity field, so this is the only reference unbind() has to
   * it.
   */
  private View view2131492889;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found; setContentView must already have run, or every lookup fails and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted field and method when the id
    // is absent, so a layout missing any of these ids fails here rather than with a later
    // NullPointerException.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onClickConfirm'");
    // castView throws if the found view is not a Button, again quoting the field name in the
    // message.
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    view2131492917 = view;
    // The anonymous listener captures the final target, so the view keeps the activity reachable
    // until unbind() clears the listener; the debouncing listener drops a click that arrives while
    // an earlier one is still pending, so a quick double tap calls onClickConfirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mail_fl, "field 'mMailFl' and method 'onClickMailFlShow'");
    target.mMailFl = Utils.castView(view, R.id.mail_fl, "field 'mMailFl'", FrameLayout.class);
    view2131492985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMailFlShow(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast in one call; these views get no listener, so
    // nothing needs to be kept for them apart from the activity field.
    target.mMailIv = Utils.findRequiredViewAsType(source, R.id.mail_iv, "field 'mMailIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.phone_fl, "field 'mPhoneFl' and method 'onClickPhoneFlShow'");
    target.mPhoneFl = Utils.castView(view, R.id.phone_fl, "field 'mPhoneFl'", FrameLayout.class);
    view2131493018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoneFlShow(p0);
      }
    });
    target.mPhoneIv = Utils.findRequiredViewAsType(source, R.id.phone_iv, "field 'mPhoneIv'", ImageView.class);
    target.mMailGetVerifyCodeTv = Utils.findRequiredViewAsType(source, R.id.mail_get_verify_code_tv, "field 'mMailGetVerifyCodeTv'", TextView.class);
    target.mPhoneGetVerifyCodeTv = Utils.findRequiredViewAsType(source, R.id.phone_get_verify_code_tv, "field 'mPhoneGetVerifyCodeTv'", TextView.class);
    target.mMailUserNameEdt = Utils.findRequiredViewAsType(source, R.id.mail_user_name_edt, "field 'mMailUserNameEdt'", EditText.class);
    target.mMailUserPwdEdt = Utils.findRequiredViewAsType(source, R.id.mail_user_new_pwd_edt, "field 'mMailUserPwdEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mail_password_eye_iv, "field 'mMailPwdEyeIv' and method 'onClickMailPwdEye'");
    target.mMailPwdEyeIv = Utils.castView(view, R.id.mail_password_eye_iv, "field 'mMailPwdEyeIv'", ImageView.class);
    view2131492988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMailPwdEye(p0);
      }
    });
    target.mMailDeleteIv = Utils.findRequiredViewAsType(source, R.id.mail_delete_iv, "field 'mMailDeleteIv'", ImageView.class);
    // The two include containers are stored as plain View with no cast, so a view of any type with
    // these ids satisfies the binding.
    target.mMailEditLayout = Utils.findRequiredView(source, R.id.mail_edit_include, "field 'mMailEditLayout'");
    target.mPhoneEditLayout = Utils.findRequiredView(source, R.id.phone_edit_include, "field 'mPhoneEditLayout'");
    target.mPhoneUserNameEdt = Utils.findRequiredViewAsType(source, R.id.phone_user_name_edt, "field 'mPhoneUserNameEdt'", EditText.class);
    target.mPhoneUserPwdEdt = Utils.findRequiredViewAsType(source, R.id.phone_user_new_pwd_edt, "field 'mPhoneUserPwdEdt'", EditText.class);
    // The quoted names, including mPhonePwdEdyIv and onClickPhonePwdEyd, must match the activity
    // members exactly, because the code assigns and calls them directly.
    view = Utils.findRequiredView(source, R.id.phone_password_eye_iv, "field 'mPhonePwdEdyIv' and method 'onClickPhonePwdEyd'");
    target.mPhonePwdEdyIv = Utils.castView(view, R.id.phone_password_eye_iv, "field 'mPhonePwdEdyIv'", ImageView.class);
    view2131493022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhonePwdEyd(p0);
      }
    });
    target.mForgetPwdTv = Utils.findRequiredViewAsType(source, R.id.forget_password_tv, "field 'mForgetPwdTv'", TextView.class);
    target.mVerifyCodeEdt = Utils.findRequiredViewAsType(source, R.id.mail_verify_code_edt, "field 'mVerifyCodeEdt'", EditText.class);
    target.mVerifyCodePhoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_verify_code_edt, "field 'mVerifyCodePhoneEdt'", EditText.class);
    // back_fl binds only the onClickBack handler; no activity field receives the view.
    view = Utils.findRequiredView(source, R.id.back_fl, "method 'onClickBack'");
    view2131492889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears this.target first, so a repeated call sees null and throws instead of
    // running again.
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, 19 in total, so the activity stops referencing
    // these views after unbind.
    target.mConfirmBtn = null;
    target.mMailFl = null;
    target.mMailIv = null;
    target.mPhoneFl = null;
    target.mPhoneIv = null;
    target.mMailGetVerifyCodeTv = null;
    target.mPhoneGetVerifyCodeTv = null;
    target.mMailUserNameEdt = null;
    target.mMailUserPwdEdt = null;
    target.mMailPwdEyeIv = null;
    target.mMailDeleteIv = null;
    target.mMailEditLayout = null;
    target.mPhoneEditLayout = null;
    target.mPhoneUserNameEdt = null;
    target.mPhoneUserPwdEdt = null;
    target.mPhonePwdEdyIv = null;
    target.mForgetPwdTv = null;
    target.mVerifyCodeEdt = null;
    target.mVerifyCodePhoneEdt = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // captured target, and nulling the stored view lets the binding release it too.
    view2131492917.setOnClickListener(null);
    view2131492917 = null;
    view2131492985.setOnClickListener(null);
    view2131492985 = null;
    view2131493018.setOnClickListener(null);
    view2131493018 = null;
    view2131492988.setOnClickListener(null);
    view2131492988 = null;
    view2131493022.setOnClickListener(null);
    view2131493022 = null;
    view2131492889.setOnClickListener(null);
    view2131492889 = null;
  }
}
