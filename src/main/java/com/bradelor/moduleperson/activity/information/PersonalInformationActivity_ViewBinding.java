/*
 * Connects PersonalInformationActivity to its layout. The constructor looks up each required view
 * under a root view and stores it in the matching activity field. It also attaches click listeners
 * that forward taps on the mail, mobile, WeChat, change-password and logout rows to the activity's
 * handler methods. unbind reverses this by clearing those fields and detaching the listeners, and
 * it may run only once per binding. The rows that carry listeners are also kept in this object's
 * own fields, so unbind can still reach the two rows that have no activity field.
 */
package com.bradelor.moduleperson.activity.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private PersonalInformationActivity target;

  /**
   * These five View fields hold the clickable rows only so unbind can remove their listeners; the
   * change-password and logout rows are reachable only through these, because the activity keeps
   * no field for them.
   */
  private View mMailLlView;

  private View mMobileLlView;

  private View mWechatLlView;

  private View mModifyPasswordLlView;

  private View mLogoutLlView;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // Uses the window's decor view as the search root, so every id below must resolve somewhere in
    // the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // text names the field in that error message.
    target.mTitleInfoTv = Utils.findRequiredViewAsType(source, R.id.title_base_info_tv, "field 'mTitleInfoTv'", TextView.class);
    target.mTitleAccountTv = Utils.findRequiredViewAsType(source, R.id.title_account_tv, "field 'mTitleAccountTv'", TextView.class);
    target.mTitleEmailTv = Utils.findRequiredViewAsType(source, R.id.title_email_tv, "field 'mTitleEmailTv'", TextView.class);
    target.mTitleMobileTv = Utils.findRequiredViewAsType(source, R.id.title_mobile_tv, "field 'mTitleMobileTv'", TextView.class);
    target.mTitleWechatTv = Utils.findRequiredViewAsType(source, R.id.title_wechat_tv, "field 'mTitleWechatTv'", TextView.class);
    target.mTitleOtherTv = Utils.findRequiredViewAsType(source, R.id.title_other_tv, "field 'mTitleOtherTv'", TextView.class);
    target.mTitleEditTv = Utils.findRequiredViewAsType(source, R.id.title_edit_pwd_tv, "field 'mTitleEditTv'", TextView.class);
    target.mTitleLogoutTv = Utils.findRequiredViewAsType(source, R.id.logout_tv, "field 'mTitleLogoutTv'", TextView.class);
    target.mAccountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'mAccountTv'", TextView.class);
    // The row is found once, then cast for the field, and the same view object gets the click
    // listener.
    view = Utils.findRequiredView(source, R.id.mail_ll, "field 'mMailLl' and method 'onMailClicked'");
    target.mMailLl = Utils.castView(view, R.id.mail_ll, "field 'mMailLl'", LinearLayout.class);
    mMailLlView = view;
    // The debouncing listener drops a repeated click that arrives in quick succession, then passes
    // the clicked view to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMailClicked(p0);
      }
    });
    target.mMailTv = Utils.findRequiredViewAsType(source, R.id.mail_tv, "field 'mMailTv'", TextView.class);
    target.mMailNextIv = Utils.findRequiredViewAsType(source, R.id.mail_next_iv, "field 'mMailNextIv'", ImageView.class);
    target.mMailDivider = Utils.findRequiredView(source, R.id.mail_view, "field 'mMailDivider'");
    view = Utils.findRequiredView(source, R.id.mobile_ll, "field 'mMobileLl' and method 'onMobileClicked'");
    target.mMobileLl = Utils.castView(view, R.id.mobile_ll, "field 'mMobileLl'", LinearLayout.class);
    mMobileLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMobileClicked(p0);
      }
    });
    target.mMobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mMobileTv'", TextView.class);
    target.mMobileNextIv = Utils.findRequiredViewAsType(source, R.id.mobile_next_iv, "field 'mMobileNextIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wechat_ll, "field 'mWechatLl' and method 'onWeChatClicked'");
    target.mWechatLl = Utils.castView(view, R.id.wechat_ll, "field 'mWechatLl'", LinearLayout.class);
    mWechatLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeChatClicked(p0);
      }
    });
    target.mWechatTv = Utils.findRequiredViewAsType(source, R.id.wechat_tv, "field 'mWechatTv'", TextView.class);
    target.mWechatNextIv = Utils.findRequiredViewAsType(source, R.id.wechat_next_iv, "field 'mWechatNextIv'", ImageView.class);
    target.mOtherSettingLl = Utils.findRequiredViewAsType(source, R.id.person_other_setting_ll, "field 'mOtherSettingLl'", LinearLayout.class);
    // Only a listener is bound here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.modify_password_ll, "method 'OnClickChangePassword'");
    mModifyPasswordLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickChangePassword(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_ll, "method 'OnClickLogout'");
    mLogoutLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLogout(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // A second unbind call fails here instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds its views, and any later use of these
    // fields sees null.
    target.mTitleInfoTv = null;
    target.mTitleAccountTv = null;
    target.mTitleEmailTv = null;
    target.mTitleMobileTv = null;
    target.mTitleWechatTv = null;
    target.mTitleOtherTv = null;
    target.mTitleEditTv = null;
    target.mTitleLogoutTv = null;
    target.mAccountTv = null;
    target.mMailLl = null;
    target.mMailTv = null;
    target.mMailNextIv = null;
    target.mMailDivider = null;
    target.mMobileLl = null;
    target.mMobileTv = null;
    target.mMobileNextIv = null;
    target.mWechatLl = null;
    target.mWechatTv = null;
    target.mWechatNextIv = null;
    target.mOtherSettingLl = null;

    // Removing each listener drops the view's reference to the anonymous class, which in turn
    // refers to the activity.
    mMailLlView.setOnClickListener(null);
    mMailLlView = null;
    mMobileLlView.setOnClickListener(null);
    mMobileLlView = null;
    mWechatLlView.setOnClickListener(null);
    mWechatLlView = null;
    mModifyPasswordLlView.setOnClickListener(null);
    mModifyPasswordLlView = null;
    mLogoutLlView.setOnClickListener(null);
    mLogoutLlView = null;
  }
}
