/*
 * Drives the login screen. initView fills the texts, links the user policy to ProtocalActivity and
 * prefills the name. A tap on the name field drops down all cached names. onClickLogin shows a
 * spinner and calls the cloud login; on code 1 it stores the token and name in UserCache, leaves
 * local mode, opens MainActivity and starts push. onClickExperience instead puts OpenAPIManager
 * into local mode and enters home with no account.
 */
package com.dalvafen.modulelogin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.adapter.LoginUserNameAdapter;
import com.dalvafen.modulelogin.base.activity.BaseActivity;
import com.dalvafen.modulelogin.dialog.LoginLoadingDialog;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.List;

/**
 * Log in with a user name and password against the cloud, or try the app without an account.
 */
@Route("com.dalvafen.modulelogin.activity.UserLoginActivity")
public class UserLoginActivity extends BaseActivity {

    TextView mRegisterTv;
    TextView mPwdTipsTv;
    TextView mUserAgreementTv;
    EditText mUserNameEdt;
    EditText mUserPwdEdt;
    FrameLayout mRegisterFl;
    FrameLayout mPwdEyeFl;
    ImageView mPwdEyeIv;
    Button mLoginBtn;
    FrameLayout mUserProtocolFl;
    TextView mExperienceTv;
    View mExperienceView;
    FrameLayout mDeleteUserFl;
    FrameLayout mDeletePwdFl;
    TextView mLoginTitleTv;
    TextView mLoginForgetPwdTv;
    View mLoginForgetPwdView;
    TextView mLoginRegisterTv;
    View mLoginRegisterView;
    TextView mOtherTypeLoginTv;
    LinearLayout mOtherLoginLl;
    JARecyclerView mThirdRecyclerView;

    /**
     * Created on the first login attempt and reused afterwards; it cannot be cancelled, so only
     * the reply callback closes it.
     */
    private LoginLoadingDialog mLoadingDialog;
    /**
     * A new popup replaces this one on each tap of the name field; the pick callback dismisses the
     * current one.
     */
    private PopupWindow mUserNamePopup;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_user_login);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mLoginTitleTv.setText(getSourceString(SrcStringManager.SRC_login));
        mUserNameEdt.setHint(getSourceString(SrcStringManager.SRC_addDevice_user_name));
        mUserPwdEdt.setHint(getSourceString(SrcStringManager.SRC_password));
        mLoginBtn.setText(getSourceString(SrcStringManager.SRC_login));
        mLoginForgetPwdTv.setText(getSourceString(SrcStringManager.SRC_forget_password));
        mLoginRegisterTv.setText(getSourceString(SrcStringManager.SRC_register));
        mExperienceTv.setText(getSourceString(SrcStringManager.SRC_login_try_without_account));
        mUserAgreementTv.setText(getSourceString(SrcStringManager.SRC_person_userPolicy));
        mUserAgreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // ProtocalActivity reads this int back into mProtocalType through its injector.
                bundle.putInt(ProtocalActivity.INTENT_PROTOCAL_TYPE, ProtocalActivity.TYPE_USER_PROTOCAL);
                Router.build("com.dalvafen.modulelogin.activity.ProtocalActivity").with(bundle).go(UserLoginActivity.this);
            }
        });
        // No third-party sign-in is set up for this build.
        mOtherLoginLl.setVisibility(View.GONE);

        List<String> names = UserCache.getInstance().getLoginUserNames();
        // A name passed by goLogin wins over the cache. A null extra, as after the sign-up
        // screen's onClickGoLogin, falls back to the first cached name, and an empty cache leaves
        // the field blank.
        String userName = getIntent().getStringExtra(INTENT_USER_NAME);
        if (userName != null) {
            mUserNameEdt.setText(userName);
        } else if (!names.isEmpty()) {
            mUserNameEdt.setText(names.get(0));
        }
        mUserNameEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserNames();
            }
        });
    }

    /**
     * Lists the names that logged in before on this phone under the name field; a pick fills it.
     */
    private void showUserNames() {
        List<String> names = UserCache.getInstance().getLoginUserNames();
        // With no names to offer, no empty popup is shown.
        if (names.isEmpty()) {
            return;
        }
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        LoginUserNameAdapter adapter = new LoginUserNameAdapter(this);
        adapter.setData(names);
        adapter.setSelectedNameListener(new LoginUserNameAdapter.SelectedUserNameListener() {
            @Override
            public void selectedNameCallBack(String userName) {
                mUserNameEdt.setText(userName);
                // mUserNamePopup is assigned below before the list can be shown, so it is set by
                // the time a name is picked.
                mUserNamePopup.dismiss();
            }
        });
        list.setAdapter(adapter);
        // The RecyclerView has no background of its own; white keeps the views beneath from
        // showing through the popup.
        list.setBackgroundColor(getResources().getColor(android.R.color.white));
        // The width matches the name field so the list lines up under it; the last argument makes
        // the popup focusable, so it takes key events and Back closes it.
        mUserNamePopup = new PopupWindow(list, mUserNameEdt.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mUserNamePopup.showAsDropDown(mUserNameEdt);
    }

    void onClickLogin(View view) {
        final String userName = mUserNameEdt.getText().toString().trim();
        // The password is not trimmed, so its spaces are sent as typed, while the name loses its
        // surrounding spaces.
        String password = mUserPwdEdt.getText().toString();
        // An empty field just returns with no tip.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoginLoadingDialog(this);
        }
        mLoadingDialog.show();
        OpenAPIManager.getInstance().getUserController().login(userName, password, LoginUserInfo.class,
                new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer code, LoginUserInfo info, IOException e) {
                        // The spinner closes before either branch, so it never stays up after a
                        // reply.
                        mLoadingDialog.dismiss();
                        // Code 1 is success; any other code goes to getErrorText, where code 0
                        // reads the server's error from info and the rest read as a network
                        // failure.
                        if (code != 1) {
                            showTip(getErrorText(code, info));
                            return;
                        }
                        UserCache cache = UserCache.getInstance();
                        cache.setAccessToken(info.getAccess_token());
                        cache.setUserName(userName);
                        // addLoginUserName feeds the names that showUserNames lists and that
                        // initView prefills.
                        cache.addLoginUserName(userName);
                        // This undoes an earlier onClickExperience, which set local mode to true.
                        OpenAPIManager.getInstance().setLocalMode(false);
                        // Home opens before push starts, the same order SplashActivity uses for a
                        // cached token.
                        enterHome();
                        ApplicationHelper.PushIntentServiceListener listener =
                                ApplicationHelper.getPushIntentServiceListener();
                        if (listener != null) {
                            listener.startPushIntentService();
                        }
                    }
                });
    }

    private void enterHome() {
        Router.build("com.bravora.modulemain.activity.MainActivity").go(this);
        // Finishing takes login off the back stack, so Back from home does not return here.
        finish();
    }

    void onClickPwdEyeIv(View view) {
        togglePassword(mUserPwdEdt, mPwdEyeIv);
    }

    void onClickDeleteUserText(View view) {
        mUserNameEdt.setText("");
    }

    void onClickDeletePwdText(View view) {
        mUserPwdEdt.setText("");
    }

    void onClickRegister(View view) {
        Router.build("com.dalvafen.modulelogin.activity.RegisterActivity").go(this);
    }

    void onClickForgetPwd(View view) {
        // Started by class rather than through the router like the other screens.
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }

    /**
     * Enters the app with no cloud account: the devices are the phone's own list.
     */
    void onClickExperience() {
        // Local mode is set before MainActivity opens, and nothing is written to UserCache here.
        OpenAPIManager.getInstance().setLocalMode(true);
        enterHome();
    }
}
