/*
 * Runs the first sign-up screen. Every edit of the name field re-runs checkName, which updates the
 * right or wrong icon and the tip row. The agreement row flips mIsAgree, and tapping the agreement
 * text swaps the form for a WebView until Back. onClickRegister asks the cloud for a verification
 * code only once the name matches and the box is ticked. Its success callback then passes the
 * trimmed name to VerifyCodeActivity under INTENT_USER_NAME.
 */
package com.dalvafen.modulelogin.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.base.activity.BaseActivity;

import java.util.regex.Pattern;

/**
 * Sign-up, first step: a user name (an e-mail address or a mobile number, checked while typed) and
 * the ticked user agreement; the server then sends a verification code and VerifyCodeActivity
 * takes over with the name.
 */
@Route("com.dalvafen.modulelogin.activity.RegisterActivity")
public class RegisterActivity extends BaseActivity {

    /**
     * An optional leading plus, then 6 to 15 digits and nothing else, since matches() needs the
     * whole string: "+12345678" passes, "12345" fails on length and "123 4567" fails on the space.
     */
    private static final Pattern PHONE = Pattern.compile("\\+?\\d{6,15}");

    TextView mTitleTv;
    Button mRegisterBtn;
    EditText mUserNameEdt;
    ImageView mCheckTipIv;
    LinearLayout mTipsLl;
    TextView mTipsTv;
    LinearLayout mLoginNowLl;
    LinearLayout mUserProtocolLl;
    FrameLayout mDeleteFl;
    TextView mUserProtocolTv;
    ImageView mUserProtocolIv;
    TextView mNewLoginTv;
    View mNewLoginView;
    WebView mWebView;
    LinearLayout mRegisterContentLl;
    LinearLayout mRegisterBottomLl;

    /**
     * Starts false on every new instance and is flipped only by onClickUserPro, so a fresh screen
     * always needs a tick before registering.
     */
    private boolean mIsAgree;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_register);
        ButterKnife.bind(this);
        mTitleTv.setText(getSourceString(SrcStringManager.SRC_register));
        mUserNameEdt.setHint(getSourceString(SrcStringManager.SRC_register_name_tips));
        mTipsTv.setText(getSourceString(SrcStringManager.SRC_register_name_tips));
        mRegisterBtn.setText(getSourceString(SrcStringManager.SRC_register));
        mUserProtocolTv.setText(getSourceString(SrcStringManager.SRC_register_agree_protocol));
        mNewLoginTv.setText(getSourceString(SrcStringManager.SRC_login_now));
        // Only the agreement text opens the policy view; the tick itself is toggled through
        // onClickUserPro.
        mUserProtocolTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProtocol(true);
            }
        });
        mUserNameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkName();
            }
        });
        // Runs once for any prefilled text so the icon and tip start in step with the field; with
        // an empty field both stay hidden.
        checkName();
    }

    /**
     * Marks the typed name right or wrong and shows the tip while it is neither a mail address nor
     * a phone number; an empty field shows neither. Returns whether the name is usable.
     */
    private boolean checkName() {
        String name = mUserNameEdt.getText().toString().trim();
        boolean valid = Patterns.EMAIL_ADDRESS.matcher(name).matches() || PHONE.matcher(name).matches();
        mCheckTipIv.setVisibility(name.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        // The icon is chosen even while hidden, so it is already right the moment text appears.
        mCheckTipIv.setImageResource(valid ? R.mipmap.login_icon_right : R.mipmap.login_icon_wrong);
        mTipsLl.setVisibility(name.isEmpty() || valid ? View.INVISIBLE : View.VISIBLE);
        return valid;
    }

    /** Shows the user agreement in place of the form, or the form again. */
    private void showProtocol(boolean show) {
        if (show) {
            // Only showing loads a page, and the language check picks the Chinese or English page
            // on each opening; hiding leaves the loaded page in place.
            mWebView.loadUrl("http://www.vendor.example/privacypolicy/pp_" + (LanguageUtil.isZh(this) ? "cn" : "en") + ".html");
        }
        mWebView.setVisibility(show ? View.VISIBLE : View.GONE);
        // The form and the bottom bar hide together so only the WebView is visible; onBackPressed
        // calls this with false to bring them back.
        mRegisterContentLl.setVisibility(show ? View.GONE : View.VISIBLE);
        mRegisterBottomLl.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    void onClickRegister(View view) {
        final String name = mUserNameEdt.getText().toString().trim();
        // checkName also refreshes the icon and tip here; an empty or invalid name just returns
        // with no dialog.
        if (name.isEmpty() || !checkName()) {
            return;
        }
        // The agreement prompt text doubles as the error tip.
        if (!mIsAgree) {
            showTip(getSourceString(SrcStringManager.SRC_register_agree_protocol));
            return;
        }
        // TipResultListener shows a failure as a tip, so only success moves on; name is final, so
        // the callback forwards the same trimmed value that was checked.
        OpenAPIManager.getInstance().getUserController().getVerifyCode(name, BaseInfo.class,
                new TipResultListener() {
                    @Override
                    protected void onSuccess() {
                        Bundle bundle = new Bundle();
                        bundle.putString(INTENT_USER_NAME, name);
                        Router.build("com.dalvafen.modulelogin.activity.VerifyCodeActivity").with(bundle)
                                .go(RegisterActivity.this);
                    }
                });
    }

    void onClickGoLogin(View view) {
        // With null the login screen falls back to the first cached user name, if there is one.
        goLogin(null);
    }

    void onClickDelete(View view) {
        // Setting empty text fires the watcher, which hides both the icon and the tip.
        mUserNameEdt.setText("");
    }

    void onClickUserPro(View view) {
        mIsAgree = !mIsAgree;
        mUserProtocolIv.setImageResource(mIsAgree ? R.mipmap.login_icon_check_on : R.mipmap.login_icon_check_off);
    }

    void onClickBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // While the agreement is shown, Back returns to the form instead of leaving the screen.
        if (mWebView.getVisibility() == View.VISIBLE) {
            showProtocol(false);
        } else {
            super.onBackPressed();
        }
    }
}
