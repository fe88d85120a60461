/*
 * Connects the reset-password layout to a ResetPasswordActivity. Six views are stored in the
 * activity's fields, and three clickable views are routed to its confirm, resend-code and back
 * methods through debouncing listeners. The clickable views are kept here so unbind can detach
 * their listeners after clearing the fields. unbind works only once.
 */
package com.dalvafen.modulelogin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.modulelogin.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {

    private ResetPasswordActivity target;

    private View confirmClickView;
    private View sendVerifyAgainClickView;
    private View backClickView;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        // Looks views up under the window's decor view, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {

        this.target = target;

        target.mNewPwdEdt = Utils.findRequiredViewAsType(source, R.id.new_password_edt, "field 'mNewPwdEdt'", EditText.class);
        target.mEnsurePwdEdt = Utils.findRequiredViewAsType(source, R.id.ensure_password_edt, "field 'mEnsurePwdEdt'", EditText.class);
        target.mVerifyCodeEdt = Utils.findRequiredViewAsType(source, R.id.verify_code_edt, "field 'mVerifyCodeEdt'", EditText.class);
        View view;
        // The view is both stored as mConfirmBtn, with a check that it is a Button, and given the
        // click route to onClickConfirm; a missing id or wrong type throws.
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onClickConfirm'");
        target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
        confirmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm(p0);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.reset_pwd_tv, "field 'mTitleTv'", TextView.class);
        target.mRegetCodeTv = Utils.findRequiredViewAsType(source, R.id.reget_code_tv, "field 'mRegetCodeTv'", TextView.class);

        // send_verify_again_ll is bound only for its click, so the reference kept here is the only
        // one unbind can use.
        view = Utils.findRequiredView(source, R.id.send_verify_again_ll, "method 'onClickGetVerifyAgain'");
        sendVerifyAgainClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGetVerifyAgain(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_fl, "method 'onClickBack'");
        backClickView = view;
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
        ResetPasswordActivity resetPasswordActivity = target;
        // Clearing target first makes a second unbind throw instead of touching an activity that
        // was already released.
        if (resetPasswordActivity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        resetPasswordActivity.mNewPwdEdt = null;
        resetPasswordActivity.mEnsurePwdEdt = null;
        resetPasswordActivity.mVerifyCodeEdt = null;
        resetPasswordActivity.mConfirmBtn = null;
        resetPasswordActivity.mTitleTv = null;
        resetPasswordActivity.mRegetCodeTv = null;
        // Removing the listeners ensures no later click calls into the unbound activity.
        confirmClickView.setOnClickListener(null);
        confirmClickView = null;
        sendVerifyAgainClickView.setOnClickListener(null);
        sendVerifyAgainClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;

    }
}
