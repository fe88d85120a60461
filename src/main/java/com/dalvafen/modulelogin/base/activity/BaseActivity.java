/*
 * Gives the login module's screens their shared pieces on top of CommonActivity's getSourceString.
 * A cloud reply goes either to TipResultListener, which turns any code but 1 into a tip dialog
 * through getErrorText, or to a screen's own listener that calls getErrorText itself.
 * checkPassword returns a string id or 0, so each caller decides where the text appears. goLogin
 * and the INTENT_USER_NAME key carry a name back to UserLoginActivity.
 */
package com.dalvafen.modulelogin.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bravora.commonutils.base.CommonActivity;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.dialog.LoginAlertDialog;

import java.io.IOException;

/**
 * Base of the login module's screens: getSourceString from CommonActivity, plus what the account
 * screens share (tip dialog, server error texts, password rules, eye toggle, return to login).
 */
public abstract class BaseActivity extends CommonActivity {

    /** String extra: the user name handed to the verify-code and login screens. */
    public static final String INTENT_USER_NAME = "intent_user_name";

    /**
     * One dialog per activity, made on the first tip and reused, so a later tip replaces the
     * earlier text rather than stacking a second dialog.
     */
    private LoginAlertDialog mTipDialog;

    /** Shows tip in an alert whose only button closes it. */
    protected void showTip(String tip) {
        if (mTipDialog == null) {
            mTipDialog = new LoginAlertDialog(this);
        }
        // show() must come first: the dialog finds its views in onCreate, which runs on the first
        // show, and until then the getters return null.
        mTipDialog.show();
        mTipDialog.getContentView().setText(tip);
        // The left button is hidden and the right one reset on every call, so each tip shows a
        // single confirm button.
        mTipDialog.getLeftButton().setVisibility(View.GONE);
        mTipDialog.getRightButton().setText(getSourceString(SrcStringManager.SRC_confirm));
        // A touch outside does not close it; the confirm button does, and Back still can, since
        // cancelable is not changed here.
        mTipDialog.setCanceledOnTouchOutside(false);
        mTipDialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipDialog.dismiss();
            }
        });
    }

    /**
     * A cloud reply listener of the account screens: a failure shows its error text as a tip, a
     * success goes to onSuccess.
     */
    protected abstract class TipResultListener implements JAResultListener<Integer, BaseInfo> {

        @Override
        public void onResultBack(Integer code, BaseInfo info, IOException e) {
            // code is unboxed for the comparison, so it must not be null; anything but 1 counts as
            // a failure.
            if (code != 1) {
                showTip(getErrorText(code, info));
            } else {
                onSuccess();
            }
        }

        protected abstract void onSuccess();
    }

    /** The text for a failed cloud result: code 0 carries the server's error in info, -1 no answer. */
    protected String getErrorText(Integer code, BaseInfo info) {
        // Only code 0 with a body uses the server's error number; every other case maps to -1, the
        // network text. Code 0 with error 3009 gives the wrong-password text, code 0 with null
        // info gives the network text, and an unlisted number gives the unknown-error text.
        int error = code == 0 && info != null ? info.getError() : -1;
        switch (error) {
            case -1:
                return getSourceString(SrcStringManager.SRC_myDevice_networkAlert);
            case 3006:
                return getSourceString(SrcStringManager.SRC_register_user_exists);
            case 3007:
            // These two server numbers share one text.
            case 3210:
                return getSourceString(SrcStringManager.SRC_login_user_does_not_exist);
            case 3009:
                return getSourceString(SrcStringManager.SRC_login_password_error);
            case 3205:
                return getSourceString(SrcStringManager.SRC_email_error);
            case 3206:
                return getSourceString(SrcStringManager.SRC_verify_wrong);
            case 3211:
                return getSourceString(SrcStringManager.SRC_password_not_agree);
            default:
                return getSourceString(SrcStringManager.SRC_an_unknown_error);
        }
    }

    /**
     * 0 when the password keeps the rules (6 to 20 characters, no Chinese, no space, equal to the
     * confirmation), else the string id of the first rule it breaks.
     */
    protected int checkPassword(String pwd, String ensurePwd) {
        // Length is counted in UTF-16 chars: 5 fails, 6 and 20 pass, and 21 fails.
        if (pwd.length() < 6 || pwd.length() > 20) {
            return SrcStringManager.SRC_password_tips_length;
        }
        if (RegularUtil.isContainChinese(pwd)) {
            return SrcStringManager.SRC_cannot_contain_chinese;
        }
        if (RegularUtil.isContainSpace(pwd)) {
            return SrcStringManager.SRC_contain_space;
        }
        // Rules are checked in order and the first failure wins, so a short password that also
        // mismatches reports length; the equality check is case-sensitive.
        return pwd.equals(ensurePwd) ? 0 : SrcStringManager.SRC_password_not_agree;
    }

    /** Shows a hidden password or hides a shown one, with the eye icon to match. */
    protected void togglePassword(EditText pwdEdt, ImageView eyeIv) {
        // A masked field means the user asked to reveal it; any other transformation, including
        // none, switches back to masking.
        boolean show = pwdEdt.getTransformationMethod() instanceof PasswordTransformationMethod;
        pwdEdt.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        eyeIv.setImageResource(show ? R.mipmap.login_icon_eye_open : R.mipmap.login_icon_eye_close);
        // Puts the cursor after the last character so typing goes on at the end.
        pwdEdt.setSelection(pwdEdt.getText().length());
    }

    /** Returns to the login screen (closing the screens above it) with userName filled in. */
    protected void goLogin(String userName) {
        Bundle bundle = new Bundle();
        // A null userName still stores the key; the login screen then reads null and falls back to
        // the first cached name.
        bundle.putString(INTENT_USER_NAME, userName);
        // CLEAR_TOP closes the screens above a login screen already in the task; finish also ends
        // this screen when no such login screen exists.
        Router.build("com.dalvafen.modulelogin.activity.UserLoginActivity").with(bundle)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(this);
        finish();
    }
}
