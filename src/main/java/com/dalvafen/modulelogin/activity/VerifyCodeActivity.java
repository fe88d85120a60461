/*
 * Runs the second sign-up step for the name received in INTENT_USER_NAME. onClickConfirm clears
 * both tip rows, needs a non-empty code and passes the password pair through checkPassword before
 * the cloud register call. A server failure shows in the code row and a broken password rule in
 * the password row. On success a toast confirms and goLogin returns to login with the name filled
 * in, while onClickVerifyCodeAgain asks for a new code for the same name.
 */
package com.dalvafen.modulelogin.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.base.activity.BaseActivity;

import java.io.IOException;

/**
 * Sign-up, second step: the code sent to the user name (extra INTENT_USER_NAME), a password and
 * its confirmation create the account; the user is told and returns to login with the name filled.
 */
@Route("com.dalvafen.modulelogin.activity.VerifyCodeActivity")
public class VerifyCodeActivity extends BaseActivity {

    TextView mTitleTv;
    TextView mContentTv;
    EditText mVerifyCodeEdt;
    EditText mPwdEdt;
    EditText mEnsurePwdEdt;
    ImageView mVerifyCodeIv;
    LinearLayout mTipsLl;
    TextView mTipsTv;
    ImageView mPwdIv;
    ImageView mEnsurePwdIv;
    LinearLayout mPwdTipsLl;
    TextView mPwdTipsTv;
    Button mConfirmBtn;
    TextView mReGetVerifyCodeTv;
    View mReGetVerifyCodeLine;
    TextView mSetPwdTipTv;
    TextView mNowLoginTv;
    View mNowLoginView;
    FrameLayout mDeleteVerifyFl;
    FrameLayout mDeletePwdFl;
    FrameLayout mDeleteEnsurePwdFl;

    /**
     * Set once in onCreate and reused by every request and by both ways back to login; null if the
     * extra is missing.
     */
    private String mUserName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_verify_code);
        ButterKnife.bind(this);
        mUserName = getIntent().getStringExtra(INTENT_USER_NAME);
        mTitleTv.setText(getSourceString(SrcStringManager.SRC_register));
        // getString formats the name into the resource text, so the user sees where the code was
        // sent.
        mContentTv.setText(getString(SrcStringManager.SRC_verify_code_sent, mUserName));
        mVerifyCodeEdt.setHint(getSourceString(SrcStringManager.SRC_code));
        mSetPwdTipTv.setText(getSourceString(SrcStringManager.SRC_password_new_input));
        mPwdEdt.setHint(getSourceString(SrcStringManager.SRC_password));
        mEnsurePwdEdt.setHint(getSourceString(SrcStringManager.SRC_password_again));
        mReGetVerifyCodeTv.setText(getSourceString(SrcStringManager.SRC_verify_obtain_again));
        mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_register));
        mNowLoginTv.setText(getSourceString(SrcStringManager.SRC_login_now));
    }

    /** Shows text in a tips row (the code row's or the password row's). */
    private void showTips(LinearLayout tipsLl, TextView tipsTv, String text) {
        tipsTv.setText(text);
        tipsLl.setVisibility(View.VISIBLE);
    }

    void onClickConfirm(View view) {
        String code = mVerifyCodeEdt.getText().toString().trim();
        String pwd = mPwdEdt.getText().toString();
        // Both rows hide on every attempt so only the current problem shows; INVISIBLE keeps their
        // space, so the layout does not shift.
        mTipsLl.setVisibility(View.INVISIBLE);
        mPwdTipsLl.setVisibility(View.INVISIBLE);
        // An empty code returns silently, with no tip.
        if (code.isEmpty()) {
            return;
        }
        // Checked before any request: "abc" yields the length string id, shown under the password,
        // while 0 lets the request go.
        int tip = checkPassword(pwd, mEnsurePwdEdt.getText().toString());
        if (tip != 0) {
            showTips(mPwdTipsLl, mPwdTipsTv, getSourceString(tip));
            return;
        }
        // The code is trimmed but the password goes as typed, having already passed the no-space
        // rule.
        OpenAPIManager.getInstance().getUserController().register(mUserName, pwd, code, LoginUserInfo.class,
                new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer result, LoginUserInfo info, IOException e) {
                        // Every server error, even one about the name or password, is shown in the
                        // code row.
                        if (result != 1) {
                            showTips(mTipsLl, mTipsTv, getErrorText(result, info));
                            return;
                        }
                        Toast.makeText(VerifyCodeActivity.this, SrcStringManager.SRC_register_success,
                                Toast.LENGTH_SHORT).show();
                        // If a login screen sits lower in the task, CLEAR_TOP inside goLogin also
                        // closes the screens above it, such as RegisterActivity.
                        goLogin(mUserName);
                    }
                });
    }

    void onClickVerifyCodeAgain(View view) {
        // Resends to the same stored name; on success only a toast appears and the typed fields
        // stay as they are.
        OpenAPIManager.getInstance().getUserController().getVerifyCode(mUserName, BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer result, BaseInfo info, IOException e) {
                        if (result != 1) {
                            // A failure uses the code row's tip, like the register reply.
                            showTips(mTipsLl, mTipsTv, getErrorText(result, info));
                            return;
                        }
                        Toast.makeText(VerifyCodeActivity.this, getString(SrcStringManager.SRC_verify_code_sent,
                                mUserName), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    void onClickDeleteVerify(View view) {
        mVerifyCodeEdt.setText("");
    }

    void onClickDeletePwd(View view) {
        mPwdEdt.setText("");
    }

    void onClickDeleteEnsurePwd(View view) {
        mEnsurePwdEdt.setText("");
    }

    void onClickBack(View view) {
        // Back only closes this screen, returning to RegisterActivity with the name as typed.
        finish();
    }

    void onClickGoLogin(View view) {
        // Unlike back, this returns to login with the name carried over.
        goLogin(mUserName);
    }
}
