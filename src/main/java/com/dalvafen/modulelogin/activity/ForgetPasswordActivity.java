/*
 * Screen for resetting a forgotten password. onCreate binds the views, fills their texts from
 * SrcStringManager and wires the code and delete buttons. The onClick methods switch tabs, toggle
 * password visibility and confirm. Which tab is active lives only in the visibility of the two
 * edit layouts, set by showMailTab and read back by onClickConfirm. Every request goes through
 * OpenAPIManager's UserController with a TipResultListener whose onSuccess moves the screen on.
 */
package com.dalvafen.modulelogin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.base.activity.BaseActivity;

/**
 * Forgotten password, in a mail tab and a phone tab. The mail tab's "get code" sends the reset mail
 * (modifyPasswordByLink) and hands over to ResetPasswordActivity; the phone tab's sends a code by
 * SMS. On either tab a code and a new password reset the password and return to login.
 */
public class ForgetPasswordActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    Button mConfirmBtn;
    FrameLayout mMailFl;
    ImageView mMailIv;
    FrameLayout mPhoneFl;
    ImageView mPhoneIv;
    TextView mMailGetVerifyCodeTv;
    TextView mPhoneGetVerifyCodeTv;
    EditText mMailUserNameEdt;
    EditText mMailUserPwdEdt;
    ImageView mMailPwdEyeIv;
    ImageView mMailDeleteIv;
    View mMailEditLayout;
    View mPhoneEditLayout;
    EditText mPhoneUserNameEdt;
    EditText mPhoneUserPwdEdt;
    ImageView mPhonePwdEdyIv;
    TextView mForgetPwdTv;
    EditText mVerifyCodeEdt;
    EditText mVerifyCodePhoneEdt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_forget_pwd);
        // Must run before any field is used, since every line below reads the bound views.
        ButterKnife.bind(this);
        // All visible texts come from SrcStringManager through getSourceString, not from the
        // layout.
        mForgetPwdTv.setText(getSourceString(SrcStringManager.SRC_forget_password));
        mMailUserNameEdt.setHint(getSourceString(SrcStringManager.SRC_login_mail));
        mPhoneUserNameEdt.setHint(getSourceString(SrcStringManager.SRC_login_phone));
        mVerifyCodeEdt.setHint(getSourceString(SrcStringManager.SRC_code));
        mVerifyCodePhoneEdt.setHint(getSourceString(SrcStringManager.SRC_code));
        mMailUserPwdEdt.setHint(getSourceString(SrcStringManager.SRC_userInfo_password_new));
        mPhoneUserPwdEdt.setHint(getSourceString(SrcStringManager.SRC_userInfo_password_new));
        mMailGetVerifyCodeTv.setText(getSourceString(SrcStringManager.SRC_verify_obtain));
        mPhoneGetVerifyCodeTv.setText(getSourceString(SrcStringManager.SRC_verify_obtain));
        mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
        mMailGetVerifyCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim drops spaces around the address before it is checked for emptiness and
                // sent.
                sendResetMail(mMailUserNameEdt.getText().toString().trim());
            }
        });
        mPhoneGetVerifyCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendResetCode(mPhoneUserNameEdt.getText().toString().trim());
            }
        });
        mMailDeleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the mail user name; the code and password stay.
                mMailUserNameEdt.setText("");
            }
        });
        // Starts on the mail tab so that exactly one edit layout is visible, which onClickConfirm
        // relies on.
        showMailTab(true);
    }

    private void showMailTab(boolean mail) {
        mMailEditLayout.setVisibility(mail ? View.VISIBLE : View.GONE);
        mPhoneEditLayout.setVisibility(mail ? View.GONE : View.VISIBLE);
        // The inactive tab's icon is dimmed to 0.4 opacity.
        mMailIv.setAlpha(mail ? 1f : 0.4f);
        mPhoneIv.setAlpha(mail ? 0.4f : 1f);
    }

    /** Sends the reset mail (the mail address is the user name) and opens ResetPasswordActivity. */
    private void sendResetMail(final String mail) {
        // Empty input sends nothing and shows nothing.
        if (mail.isEmpty()) {
            return;
        }
        // The same address fills both username and email.
        OpenAPIManager.getInstance().getUserController().modifyPasswordByLink(mail, mail, BaseInfo.class,
                new TipResultListener() {
                    @Override
                    protected void onSuccess() {
                        Intent intent = new Intent(ForgetPasswordActivity.this, ResetPasswordActivity.class);
                        // Both extras carry the address, under the keys that ResetPasswordActivity
                        // defines.
                        intent.putExtra(ResetPasswordActivity.INTENT_RESET_USER, mail);
                        intent.putExtra(ResetPasswordActivity.INTENT_RESET_EMAIL, mail);
                        startActivity(intent);
                        // finish removes this screen, so going back from ResetPasswordActivity
                        // skips it.
                        finish();
                    }
                });
    }

    private void sendResetCode(final String phone) {
        if (phone.isEmpty()) {
            return;
        }
        OpenAPIManager.getInstance().getUserController().getResetVerifyCode(phone, BaseInfo.class,
                new TipResultListener() {
                    @Override
                    protected void onSuccess() {
                        // Shows only a toast, so the user stays here to type the SMS code into the
                        // phone tab.
                        Toast.makeText(ForgetPasswordActivity.this,
                                getString(SrcStringManager.SRC_verify_code_sent, phone), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    void onClickConfirm(View view) {
        // The visible layout decides which code and password fields are read.
        boolean mail = mMailEditLayout.getVisibility() == View.VISIBLE;
        String code = (mail ? mVerifyCodeEdt : mVerifyCodePhoneEdt).getText().toString().trim();
        // The code is trimmed but the password is not, so spaces in a password count.
        String pwd = (mail ? mMailUserPwdEdt : mPhoneUserPwdEdt).getText().toString();
        if (code.isEmpty()) {
            return;
        }
        // The single field is passed as both the password and the confirmation. A nonzero result
        // is a string key that is shown as a tip, and no request is made.
        int tip = checkPassword(pwd, pwd);
        if (tip != 0) {
            showTip(getSourceString(tip));
            return;
        }
        // pwd again fills both password and ensure_password.
        OpenAPIManager.getInstance().getUserController().modifyPasswordByVerifyCode(pwd, pwd, code, BaseInfo.class,
                new TipResultListener() {
                    @Override
                    protected void onSuccess() {
                        Toast.makeText(ForgetPasswordActivity.this, SrcStringManager.SRC_userInfo_password_tips_text_2,
                                Toast.LENGTH_SHORT).show();
                        // finish returns to the screen below and discards the typed fields.
                        finish();
                    }
                });
    }

    /**
     * Switching tabs only changes visibility, so text typed in the hidden tab is kept.
     */
    void onClickMailFlShow(View view) {
        showMailTab(true);
    }

    void onClickPhoneFlShow(View view) {
        showMailTab(false);
    }

    /**
     * togglePassword gets a field together with its eye icon, so each tab's eye affects only its
     * own field.
     */
    void onClickMailPwdEye(View view) {
        togglePassword(mMailUserPwdEdt, mMailPwdEyeIv);
    }

    void onClickPhonePwdEyd(View view) {
        togglePassword(mPhoneUserPwdEdt, mPhonePwdEdyIv);
    }

    /**
     * Leaves without making any request; nothing is saved.
     */
    void onClickBack(View view) {
        finish();
    }
}
