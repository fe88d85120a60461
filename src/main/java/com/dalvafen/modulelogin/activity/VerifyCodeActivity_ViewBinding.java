/*
 * Binds the views of a VerifyCodeActivity's layout to the activity's fields and wires its click
 * handlers, then undoes both in unbind. The constructor looks up each required view under the
 * source view and casts it to the widget type the field expects. For each view that gets a click
 * handler, it also keeps that view in a private field so unbind can remove the listener later.
 * Call unbind at most once per instance; a second call throws IllegalStateException.
 */
package com.dalvafen.modulelogin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.modulelogin.R;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private VerifyCodeActivity target;

  /**
   * This and the six View fields below keep each clickable view so unbind can detach its listener;
   * only the constructor assigns them.
   */
  private View view2131492917;

  private View view2131492930;

  private View view2131492928;

  private View view2131492927;

  private View view2131493117;

  private View view2131492889;

  private View view2131493005;

  @UiThread
  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has another type; the quoted text
    // names the field in that error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    target.mVerifyCodeEdt = Utils.findRequiredViewAsType(source, R.id.verify_code_edt, "field 'mVerifyCodeEdt'", EditText.class);
    target.mPwdEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'mPwdEdt'", EditText.class);
    target.mEnsurePwdEdt = Utils.findRequiredViewAsType(source, R.id.ensure_password_edt, "field 'mEnsurePwdEdt'", EditText.class);
    target.mVerifyCodeIv = Utils.findRequiredViewAsType(source, R.id.verify_code_iv, "field 'mVerifyCodeIv'", ImageView.class);
    target.mTipsLl = Utils.findRequiredViewAsType(source, R.id.tips_ll, "field 'mTipsLl'", LinearLayout.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'mTipsTv'", TextView.class);
    target.mPwdIv = Utils.findRequiredViewAsType(source, R.id.password_iv, "field 'mPwdIv'", ImageView.class);
    target.mEnsurePwdIv = Utils.findRequiredViewAsType(source, R.id.ensure_password_iv, "field 'mEnsurePwdIv'", ImageView.class);
    target.mPwdTipsLl = Utils.findRequiredViewAsType(source, R.id.pwd_tips_ll, "field 'mPwdTipsLl'", LinearLayout.class);
    target.mPwdTipsTv = Utils.findRequiredViewAsType(source, R.id.pwd_tips_tv, "field 'mPwdTipsTv'", TextView.class);
    // For a view with both a field and a handler, the view is found once, cast for the field, and
    // kept for unbind; the description names both uses so a failed lookup reports them together.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onClickConfirm'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    view2131492917 = view;
    // The debouncing listener passes each accepted click to the activity's handler with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirm(v);
      }
    });
    target.mReGetVerifyCodeTv = Utils.findRequiredViewAsType(source, R.id.verify_code_tv, "field 'mReGetVerifyCodeTv'", TextView.class);
    // This field is a plain View, so no cast is applied.
    target.mReGetVerifyCodeLine = Utils.findRequiredView(source, R.id.verify_code_line, "field 'mReGetVerifyCodeLine'");
    target.mSetPwdTipTv = Utils.findRequiredViewAsType(source, R.id.set_pwd_tip_tv, "field 'mSetPwdTipTv'", TextView.class);
    target.mNowLoginTv = Utils.findRequiredViewAsType(source, R.id.now_login_tv, "field 'mNowLoginTv'", TextView.class);
    target.mNowLoginView = Utils.findRequiredView(source, R.id.now_login_view, "field 'mNowLoginView'");
    view = Utils.findRequiredView(source, R.id.delete_verify_fl, "field 'mDeleteVerifyFl' and method 'onClickDeleteVerify'");
    target.mDeleteVerifyFl = Utils.castView(view, R.id.delete_verify_fl, "field 'mDeleteVerifyFl'", FrameLayout.class);
    view2131492930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDeleteVerify(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_pwd_fl, "field 'mDeletePwdFl' and method 'onClickDeletePwd'");
    target.mDeletePwdFl = Utils.castView(view, R.id.delete_pwd_fl, "field 'mDeletePwdFl'", FrameLayout.class);
    view2131492928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDeletePwd(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_ensure_pwd_fl, "field 'mDeleteEnsurePwdFl' and method 'onClickDeleteEnsurePwd'");
    target.mDeleteEnsurePwdFl = Utils.castView(view, R.id.delete_ensure_pwd_fl, "field 'mDeleteEnsurePwdFl'", FrameLayout.class);
    view2131492927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDeleteEnsurePwd(v);
      }
    });
    // The next three views get only a click handler and no field on the activity, so the private
    // field is their only reference here.
    view = Utils.findRequiredView(source, R.id.verify_code_ll, "method 'onClickVerifyCodeAgain'");
    view2131493117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVerifyCodeAgain(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_fl, "method 'onClickBack'");
    view2131492889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.now_login_ll, "method 'onClickGoLogin'");
    view2131493005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGoLogin(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because this.target is cleared before the activity's fields are reset.
    VerifyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the activity from holding its views after unbind.
    target.mTitleTv = null;
    target.mContentTv = null;
    target.mVerifyCodeEdt = null;
    target.mPwdEdt = null;
    target.mEnsurePwdEdt = null;
    target.mVerifyCodeIv = null;
    target.mTipsLl = null;
    target.mTipsTv = null;
    target.mPwdIv = null;
    target.mEnsurePwdIv = null;
    target.mPwdTipsLl = null;
    target.mPwdTipsTv = null;
    target.mConfirmBtn = null;
    target.mReGetVerifyCodeTv = null;
    target.mReGetVerifyCodeLine = null;
    target.mSetPwdTipTv = null;
    target.mNowLoginTv = null;
    target.mNowLoginView = null;
    target.mDeleteVerifyFl = null;
    target.mDeletePwdFl = null;
    target.mDeleteEnsurePwdFl = null;

    // Removing each listener releases the anonymous listener, which holds a reference to the
    // activity.
    view2131492917.setOnClickListener(null);
    view2131492917 = null;
    view2131492930.setOnClickListener(null);
    view2131492930 = null;
    view2131492928.setOnClickListener(null);
    view2131492928 = null;
    view2131492927.setOnClickListener(null);
    view2131492927 = null;
    view2131493117.setOnClickListener(null);
    view2131493117 = null;
    view2131492889.setOnClickListener(null);
    view2131492889 = null;
    view2131493005.setOnClickListener(null);
    view2131493005 = null;
  }
}
