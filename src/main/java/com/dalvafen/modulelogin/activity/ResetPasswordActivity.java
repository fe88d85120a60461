/*
 * Lets a user set a new password by entering it twice together with a verification code sent by
 * email. Three text watchers re-check the fields on every edit and set mIsEnable, which decides
 * whether a tap on confirm does anything. Confirm checks the input locally, then sends it to the
 * user controller. The result callback posts a Message to mHandler, where a toast, a finish or an
 * error dialog is shown. A separate action asks for a new code for the username and email passed
 * in the launching Intent.
 */
package com.dalvafen.modulelogin.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.base.activity.BaseActivity;
import com.dalvafen.modulelogin.dialog.LoginAlertDialog;
import com.dalvafen.modulelogin.dialog.LoginLoadingDialog;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

public class ResetPasswordActivity extends BaseActivity {

    /**
     * Extra keys the launching screen has to fill in; they are read only when a new code is
     * requested, and a missing extra arrives as null.
     */
    public static final String INTENT_RESET_USER = "reset_username";
    public static final String INTENT_RESET_EMAIL = "reset_email";

    /**
     * Keys for the Bundle attached to a send-code success message; the handler reads back only the
     * email, which it puts into the toast text.
     */
    private static final String BUNDLE_KEY_USER_NAME = "key_user_name";
    private static final String BUNDLE_KEY_USER_EMAIL = "key_user_email";

    /**
     * Message.what codes for mHandler; both error codes carry the server's int error code in
     * Message.obj.
     */
    private static final int RESET_PWD_SUCCESS = 1;
    private static final int RESET_PWD_ERROR = 0;
    private static final int SEND_VERIFY_EMAIL_SUCCESS = 2;
    private static final int SEND_VERIFY_EMAIL_ERROR = 3;

    @BindView(R.id.new_password_edt)
    EditText mNewPwdEdt;
    @BindView(R.id.ensure_password_edt)
    EditText mEnsurePwdEdt;
    @BindView(R.id.verify_code_edt)
    EditText mVerifyCodeEdt;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;
    @BindView(R.id.reset_pwd_tv)
    TextView mTitleTv;
    @BindView(R.id.reget_code_tv)
    TextView mRegetCodeTv;

    /**
     * Created on first use by showTipDialog and reused for every later tip.
     */
    private LoginAlertDialog mDialog;
    /**
     * Reflects the last watcher check; the confirm button stays clickable whatever its state, so
     * this flag is what blocks onClickConfirm.
     */
    private boolean mIsEnable;
    private LoginLoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompatUtil.setStatusBarTranslucent(this);
        setContentView(R.layout.login_activity_reset_pwd);

        // Must follow setContentView because the generated binding looks views up from the window,
        // and must precede initView, which uses the bound fields.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mTitleTv.setText(getSourceString(SrcStringManager.SRC_reset_password));
        mNewPwdEdt.setHint(getSourceString(SrcStringManager.SRC_userInfo_password_new));
        mEnsurePwdEdt.setHint(getSourceString(SrcStringManager.SRC_userInfo_password_determine));
        mVerifyCodeEdt.setHint(getSourceString(SrcStringManager.SRC_code));
        mRegetCodeTv.setText(getSourceString(SrcStringManager.SRC_verify_obtain_again));
        mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
        // Each field gets its own watcher, but all of them check all three fields, so editing any
        // one field re-evaluates the confirm state.
        mNewPwdEdt.addTextChangedListener(new MyEditWatchListener());
        mEnsurePwdEdt.addTextChangedListener(new MyEditWatchListener());
        mVerifyCodeEdt.addTextChangedListener(new MyEditWatchListener());
    }

    @OnClick(R.id.confirm_btn)
    void onClickConfirm(View view){
        if (!mIsEnable){
            return;
        }
        String newPwdStr = mNewPwdEdt.getText().toString();
        String ensurePwdStr = mEnsurePwdEdt.getText().toString();
        String verifyCode = mVerifyCodeEdt.getText().toString();

        // Checks run in a fixed order and stop at the first failure: Chinese characters, then
        // spaces, then a mismatch. For example, new "abc 123" with confirm "abc124" shows only the
        // space message.
        if (RegularUtil.isContainChinese(newPwdStr) || RegularUtil.isContainChinese(ensurePwdStr) || RegularUtil.isContainChinese(verifyCode)){
            showTipDialog(getResources().getString(SrcStringManager.SRC_cannot_contain_chinese));
            return;
        }
        if (RegularUtil.isContainSpace(newPwdStr) || RegularUtil.isContainSpace(ensurePwdStr) || RegularUtil.isContainSpace(verifyCode)){
            showTipDialog(getResources().getString(SrcStringManager.SRC_contain_space));
            return;
        }
        // Exact, case-sensitive comparison: "Abc123" against "abc123" gives the not-agree dialog
        // and no request is sent.
        if (!ensurePwdStr.equals(newPwdStr)){
            showTipDialog(getResources().getString(SrcStringManager.SRC_password_not_agree));
            return;
        }
        resetPwd(newPwdStr, ensurePwdStr, verifyCode);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case RESET_PWD_ERROR:
                    // obj holds the Integer error from the reply; it is unboxed and mapped to a
                    // dialog by handleErrorCode, and codes it does not know show nothing.
                    handleErrorCode((int) msg.obj);

                    break;
                case SEND_VERIFY_EMAIL_ERROR:
                    handleErrorCode((int) msg.obj);
                    break;
                case RESET_PWD_SUCCESS:
                    // On success the screen closes itself after the toast, returning to whatever
                    // started it.
                    Toast.makeText(ResetPasswordActivity.this, SrcStringManager.SRC_userInfo_password_tips_text_2, Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case SEND_VERIFY_EMAIL_SUCCESS:
                    Toast.makeText(ResetPasswordActivity.this, getString(SrcStringManager.SRC_verify_code_sent, msg.getData().getString(BUNDLE_KEY_USER_EMAIL)), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    private void resetPwd(String newPwdStr, String ensurePwdStr, String verifyCode) {
        // The request is sent with the code and both password strings; the outcome arrives in the
        // listener as an Integer status plus the parsed reply.
        OpenAPIManager.getInstance().getUserController().modifyPasswordByVerifyCode(newPwdStr, ensurePwdStr, verifyCode,
                LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer integer, LoginUserInfo loginUserInfo, IOException e) {
                        // Code 1 is success; code 0 carries the server's error in the reply; -1 (the
                        // request failed, with an IOException) produces no message.
                        if (integer != -1){
                            if (integer == 1){
                                mHandler.sendEmptyMessage(RESET_PWD_SUCCESS);
                            }else {
                                // An error reply without an error description posts nothing, so no
                                // dialog appears for it.
                                if (loginUserInfo.getError_description()!=null){
                                    Message message = new Message();
                                    message.what = RESET_PWD_ERROR;
                                    message.obj = loginUserInfo.getError();
                                    mHandler.sendMessage(message);
                                }
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.back_fl)
    void onClickBack(View view){
        finish();
    }

    @OnClick(R.id.send_verify_again_ll)
    void onClickGetVerifyAgain(View view){
        // Name and email are read from the launching Intent on each tap, not cached, so every
        // resend uses the same pair given at launch.
        Intent intent = getIntent();
        String userName = intent.getStringExtra(INTENT_RESET_USER);
        String userEmail = intent.getStringExtra(INTENT_RESET_EMAIL);
        getVerifyByEmail(userName, userEmail);
    }

    private void getVerifyByEmail(final String userNameStr, final String userEmailStr) {
        OpenAPIManager.getInstance().getUserController().modifyPasswordByLink(userNameStr, userEmailStr,
                LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer integer, LoginUserInfo loginUserInfo, IOException e) {
                        // A status of -1 is ignored. Status 1 posts a success message with name
                        // and email in its Bundle. Any other status posts the error code, but only
                        // when a description is present.
                        if (integer != -1){
                            Message message = new Message();
                            if (integer == 1){
                                message.what = SEND_VERIFY_EMAIL_SUCCESS;
                                Bundle bundle = new Bundle();
                                bundle.putString(BUNDLE_KEY_USER_NAME,userNameStr);
                                bundle.putString(BUNDLE_KEY_USER_EMAIL,userEmailStr);
                                message.setData(bundle);
                                mHandler.sendMessage(message);
                            }else {
                                if (loginUserInfo.getError_description()!=null){
                                    message.what = SEND_VERIFY_EMAIL_ERROR;
                                    message.obj = loginUserInfo.getError();
                                    mHandler.sendMessage(message);
                                }
                            }
                        }
                    }
                });
    }

    private void handleErrorCode(int errorCode) {
        // Maps server error codes to messages: 3205 shows the email error, 3007 and 3210 both show
        // user-does-not-exist, 3206 shows wrong code, and any other code shows no dialog.
        switch (errorCode) {
            case 3205:
                showTipDialog(getResources().getString(SrcStringManager.SRC_email_error));
                break;
            case 3007:
            case 3210:
                showTipDialog(getResources().getString(SrcStringManager.SRC_login_user_does_not_exist));
                break;
            case 3206:
                showTipDialog(getResources().getString(SrcStringManager.SRC_verify_wrong));
                break;
            default:
                break;
        }
    }

    /**
     * Shows a one-button alert with the given text. A visible loading dialog is dismissed first so
     * the two do not stack.
     */
    private void showTipDialog(String tip) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (mDialog == null) {
            mDialog = new LoginAlertDialog(this);
        }
        mDialog.show();
        mDialog.getContentView().setText(tip);
        mDialog.getLeftButton().setVisibility(View.GONE);
        mDialog.getRightButton().setText(getResources().getString(SrcStringManager.SRC_confirm));
        // Touches outside are ignored, so the alert closes only through its confirm button.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * onTextChanged and afterTextChanged run the same check, so it runs twice for each edit with
     * the same result; beforeTextChanged is left empty.
     */
    private class MyEditWatchListener implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String newPwd = mNewPwdEdt.getText().toString();
            String ensurePwd = mEnsurePwdEdt.getText().toString();
            String verifyCode = mVerifyCodeEdt.getText().toString();
            // The code only has to be non-empty, and each password must be 6 to 20 characters,
            // inclusive. For example, code "42", new "abcdef" and confirm "abcde" gives 5 for the
            // confirm length, so the button stays disabled. Whether the passwords match is checked
            // only at confirm.
            if (!TextUtils.isEmpty(verifyCode)&&newPwd.length()>=6&&newPwd.length()<=20&&ensurePwd.length()>=6&&ensurePwd.length()<=20){
                mConfirmBtn.setBackground(getResources().getDrawable(R.drawable.login_shape_login_press_btn));
                mIsEnable = true;
            }else {
                mConfirmBtn.setBackground(getResources().getDrawable(R.drawable.login_shape_login_normal_btn));
                mIsEnable = false;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String newPwd = mNewPwdEdt.getText().toString();
            String ensurePwd = mEnsurePwdEdt.getText().toString();
            String verifyCode = mVerifyCodeEdt.getText().toString();
            if (!TextUtils.isEmpty(verifyCode)&&newPwd.length()>=6&&newPwd.length()<=20&&ensurePwd.length()>=6&&ensurePwd.length()<=20){
                mConfirmBtn.setBackground(getResources().getDrawable(R.drawable.login_shape_login_press_btn));
                mIsEnable = true;
            }else {
                mConfirmBtn.setBackground(getResources().getDrawable(R.drawable.login_shape_login_normal_btn));
                mIsEnable = false;
            }
        }
    }
}
