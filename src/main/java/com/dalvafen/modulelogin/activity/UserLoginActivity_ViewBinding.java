/*
 * Wires the views of a login screen into fields of UserLoginActivity and routes clicks on seven of
 * them to its handler methods, using ButterKnife helpers. Construction looks up every view by id
 * under a root view, assigns the activity's fields, and attaches a DebouncingOnClickListener to
 * each clickable view, keeping that view in a private field. unbind reverses this: it clears the
 * activity's fields, detaches those listeners, and drops its own references. It must run at most
 * once after construction, because a second call throws.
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
import com.bravora.commonutils.weight.JARecyclerView;

/**
 * Binds a single UserLoginActivity. The target field being non-null marks the binding as live, and
 * unbind checks it.
 */
public class UserLoginActivity_ViewBinding implements Unbinder {
  private UserLoginActivity target;

  /**
   * This field and the six like it hold each view that received a click listener, so unbind can
   * remove exactly those listeners later.
   */
  private View view9bc;

  private View view9c2;

  private View view9bf;

  private View view9e4;

  private View view9ca;

  private View view9d8;

  private View view9c8;

  @UiThread
  public UserLoginActivity_ViewBinding(UserLoginActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist somewhere in
    // the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLoginActivity_ViewBinding(final UserLoginActivity target, View source) {
    // Stored so unbind can later reach and clear the same activity's fields.
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is absent or the view is not the
    // given class; the quoted string only names the field in that error message.
    target.mRegisterTv = Utils.findRequiredViewAsType(source, R.id.user_register_tv, "field 'mRegisterTv'", TextView.class);
    target.mPwdTipsTv = Utils.findRequiredViewAsType(source, R.id.pwd_tips_tv, "field 'mPwdTipsTv'", TextView.class);
    target.mUserAgreementTv = Utils.findRequiredViewAsType(source, R.id.user_agree_tv, "field 'mUserAgreementTv'", TextView.class);
    target.mUserNameEdt = Utils.findRequiredViewAsType(source, R.id.user_name_edt, "field 'mUserNameEdt'", EditText.class);
    target.mUserPwdEdt = Utils.findRequiredViewAsType(source, R.id.user_pwd_edt, "field 'mUserPwdEdt'", EditText.class);
    target.mRegisterFl = Utils.findRequiredViewAsType(source, R.id.register_fl, "field 'mRegisterFl'", FrameLayout.class);
    // A single lookup serves both the field and the listener, so the view stored in mPwdEyeFl is
    // the one whose clicks go to onClickPwdEyeIv.
    view = Utils.findRequiredView(source, R.id.password_eye_fl, "field 'mPwdEyeFl' and method 'onClickPwdEyeIv'");
    target.mPwdEyeFl = Utils.castView(view, R.id.password_eye_fl, "field 'mPwdEyeFl'", FrameLayout.class);
    view9bc = view;
    // The anonymous listener captures target, so the view holds a reference to the activity until
    // unbind removes the listener; debouncing drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickPwdEyeIv(clickedView);
      }
    });
    target.mPwdEyeIv = Utils.findRequiredViewAsType(source, R.id.password_eye_iv, "field 'mPwdEyeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mLoginBtn' and method 'onClickLogin'");
    target.mLoginBtn = Utils.castView(view, R.id.confirm_btn, "field 'mLoginBtn'", Button.class);
    view9c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLogin(clickedView);
      }
    });
    target.mUserProtocolFl = Utils.findRequiredViewAsType(source, R.id.user_protocol_fl, "field 'mUserProtocolFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.try_one_down_tv, "field 'mExperienceTv' and method 'onClickExperience'");
    target.mExperienceTv = Utils.castView(view, R.id.try_one_down_tv, "field 'mExperienceTv'", TextView.class);
    view9bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onClickExperience takes no argument, so the clicked view is not passed on, unlike the
        // other handlers.
        target.onClickExperience();
      }
    });
    // findRequiredView returns a plain View with no cast, so mExperienceView may be of any view
    // type.
    target.mExperienceView = Utils.findRequiredView(source, R.id.try_one_down_view, "field 'mExperienceView'");
    view = Utils.findRequiredView(source, R.id.delete_user_fl, "field 'mDeleteUserFl' and method 'onClickDeleteUserText'");
    target.mDeleteUserFl = Utils.castView(view, R.id.delete_user_fl, "field 'mDeleteUserFl'", FrameLayout.class);
    view9e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDeleteUserText(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_pwd_fl, "field 'mDeletePwdFl' and method 'onClickDeletePwdText'");
    target.mDeletePwdFl = Utils.castView(view, R.id.delete_pwd_fl, "field 'mDeletePwdFl'", FrameLayout.class);
    view9ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDeletePwdText(clickedView);
      }
    });
    target.mLoginTitleTv = Utils.findRequiredViewAsType(source, R.id.user_login_title_tv, "field 'mLoginTitleTv'", TextView.class);
    target.mLoginForgetPwdTv = Utils.findRequiredViewAsType(source, R.id.user_login_forget_pwd_tv, "field 'mLoginForgetPwdTv'", TextView.class);
    target.mLoginForgetPwdView = Utils.findRequiredView(source, R.id.user_login_forget_pwd_view, "field 'mLoginForgetPwdView'");
    target.mLoginRegisterTv = Utils.findRequiredViewAsType(source, R.id.user_login_register_tv, "field 'mLoginRegisterTv'", TextView.class);
    target.mLoginRegisterView = Utils.findRequiredView(source, R.id.user_login_register_view, "field 'mLoginRegisterView'");
    target.mOtherTypeLoginTv = Utils.findRequiredViewAsType(source, R.id.user_login_type_other_login_tv, "field 'mOtherTypeLoginTv'", TextView.class);
    target.mOtherLoginLl = Utils.findRequiredViewAsType(source, R.id.other_login_ll, "field 'mOtherLoginLl'", LinearLayout.class);
    target.mThirdRecyclerView = Utils.findRequiredViewAsType(source, R.id.third_login_recycler_view, "field 'mThirdRecyclerView'", JARecyclerView.class);
    // register_ll gets no field; it is looked up only to receive a click listener, and the error
    // text names just the method.
    view = Utils.findRequiredView(source, R.id.register_ll, "method 'onClickRegister'");
    view9d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickRegister(clickedView);
      }
    });
    // Same pattern as register_ll: click routing only, forwarded to onClickForgetPwd.
    view = Utils.findRequiredView(source, R.id.forget_password_ll, "method 'onClickForgetPwd'");
    view9c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickForgetPwd(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLoginActivity target = this.target;
    // Guards against a second unbind: after the first call target is null, so the call fails here
    // before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so the binding counts as spent even if a later step throws.
    this.target = null;

    // Nulls every field the constructor assigned, so the activity keeps no view references after
    // unbinding.
    target.mRegisterTv = null;
    target.mPwdTipsTv = null;
    target.mUserAgreementTv = null;
    target.mUserNameEdt = null;
    target.mUserPwdEdt = null;
    target.mRegisterFl = null;
    target.mPwdEyeFl = null;
    target.mPwdEyeIv = null;
    target.mLoginBtn = null;
    target.mUserProtocolFl = null;
    target.mExperienceTv = null;
    target.mExperienceView = null;
    target.mDeleteUserFl = null;
    target.mDeletePwdFl = null;
    target.mLoginTitleTv = null;
    target.mLoginForgetPwdTv = null;
    target.mLoginForgetPwdView = null;
    target.mLoginRegisterTv = null;
    target.mLoginRegisterView = null;
    target.mOtherTypeLoginTv = null;
    target.mOtherLoginLl = null;
    target.mThirdRecyclerView = null;

    // Removing each listener drops the captured activity reference from that view; nulling the
    // field then releases the view itself.
    view9bc.setOnClickListener(null);
    view9bc = null;
    view9c2.setOnClickListener(null);
    view9c2 = null;
    view9bf.setOnClickListener(null);
    view9bf = null;
    view9e4.setOnClickListener(null);
    view9e4 = null;
    view9ca.setOnClickListener(null);
    view9ca = null;
    view9d8.setOnClickListener(null);
    view9d8 = null;
    view9c8.setOnClickListener(null);
    view9c8 = null;
  }
}
