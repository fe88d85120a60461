/*
 * Shows the signed-in account's details, opens the bind and password screens, and logs out.
 * onCreate fills the labels and shows the cached user name at once through showAccount. It then
 * asks the cloud for the account and calls showAccount again on success. A password change that
 * returns RESULT_OK goes through onActivityResult into the same logout path as the logout row.
 * That path must unbind push while the cached token is still set and only then clear it.
 */
package com.bradelor.moduleperson.activity.information;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;

import java.io.IOException;

/**
 * The signed-in account: its name, mail and mobile (the cached name first, then the cloud's
 * account), rows that open the bind screens and the password change, and log out (also once the
 * password was changed).
 */
@Route("com.bradelor.moduleperson.activity.information.personInformationActivity")
public class PersonalInformationActivity extends BaseActivity {

    /**
     * Request code matched in onActivityResult; results for any other code are ignored.
     */
    private static final int REQUEST_MODIFY_PASSWORD = 1;

    /**
     * Section and row labels, whose texts come from source strings in onCreate.
     */
    @BindView(R2.id.title_base_info_tv) TextView mTitleInfoTv;
    @BindView(R2.id.title_account_tv) TextView mTitleAccountTv;
    @BindView(R2.id.title_email_tv) TextView mTitleEmailTv;
    @BindView(R2.id.title_mobile_tv) TextView mTitleMobileTv;
    @BindView(R2.id.title_wechat_tv) TextView mTitleWechatTv;
    @BindView(R2.id.title_other_tv) TextView mTitleOtherTv;
    @BindView(R2.id.title_edit_pwd_tv) TextView mTitleEditTv;
    @BindView(R2.id.logout_tv) TextView mTitleLogoutTv;
    @BindView(R2.id.account_tv) TextView mAccountTv;
    @BindView(R2.id.mail_ll) LinearLayout mMailLl;
    @BindView(R2.id.mail_tv) TextView mMailTv;
    @BindView(R2.id.mail_next_iv) ImageView mMailNextIv;
    @BindView(R2.id.mail_view) View mMailDivider;
    @BindView(R2.id.mobile_ll) LinearLayout mMobileLl;
    @BindView(R2.id.mobile_tv) TextView mMobileTv;
    @BindView(R2.id.mobile_next_iv) ImageView mMobileNextIv;
    @BindView(R2.id.wechat_ll) LinearLayout mWechatLl;
    @BindView(R2.id.wechat_tv) TextView mWechatTv;
    @BindView(R2.id.wechat_next_iv) ImageView mWechatNextIv;
    @BindView(R2.id.person_other_setting_ll) LinearLayout mOtherSettingLl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_personal_information);
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(getSourceString(SrcStringManager.SRC_person_info));
        mTitleInfoTv.setText(getSourceString(SrcStringManager.SRC_person_base_info));
        mTitleAccountTv.setText(getSourceString(SrcStringManager.SRC_person_account));
        mTitleEmailTv.setText(getSourceString(SrcStringManager.SRC_person_email));
        mTitleMobileTv.setText(getSourceString(SrcStringManager.SRC_person_mobile));
        mTitleWechatTv.setText(getSourceString(SrcStringManager.SRC_person_wechat));
        mTitleOtherTv.setText(getSourceString(SrcStringManager.SRC_person_other_setting));
        mTitleEditTv.setText(getSourceString(SrcStringManager.SRC_userInfo_change_password));
        mTitleLogoutTv.setText(getSourceString(SrcStringManager.SRC_person_logout));
        // The WeChat row always shows not bound; nothing here reads a WeChat binding.
        mWechatTv.setText(getSourceString(SrcStringManager.SRC_person_not_bound));
        // Cached name first, with no mail, so the mail row reads not bound until the cloud
        // answers.
        showAccount(UserCache.getInstance().getUserName(), null);
        // The request's tag stays in mHttpTag until the answer resets it.
        mHttpTag = OpenAPIManager.getInstance().getUserController().getUserInfo(UserCache.getInstance().getAccessToken(),
                LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer code, LoginUserInfo info, IOException e) {
                        mHttpTag = 0;
                        // On failure the cached view stays and no error is shown.
                        if (code == 1 && info != null) {
                            showAccount(info.getUsername(), info.getEmail());
                        }
                    }
                });
    }

    /** The account name; the mail as given; the mobile is the name when the account is a phone number. */
    private void showAccount(String userName, String mail) {
        String notBound = getSourceString(SrcStringManager.SRC_person_not_bound);
        mAccountTv.setText(userName);
        // A null or empty mail shows not bound.
        mMailTv.setText(TextUtils.isEmpty(mail) ? notBound : mail);
        // The whole name must be an optional plus followed by at least five digits: "12345" counts
        // as a mobile, while "+1234" and "user1" do not.
        mMobileTv.setText(userName != null && userName.matches("\\+?\\d{5,}") ? userName : notBound);
    }

    @OnClick(R2.id.mail_ll)
    void onMailClicked(View view) {
        // Opens the mail route by key; this page does not reread the mail on return.
        Router.build("com.bradelor.moduleperson.activity.information.BindMailActivity").go(this);
    }

    @OnClick(R2.id.mobile_ll)
    void onMobileClicked(View view) {
        Router.build("com.bradelor.moduleperson.activity.information.BindMobileActivity").go(this);
    }

    @OnClick(R2.id.wechat_ll)
    void onWeChatClicked(View view) {
        // The WeChat row opens the route key that BindAccountActivity registers.
        Router.build("com.bradelor.moduleperson.activity.information.bindAccount").go(this);
    }

    /** Opens the password change, which answers RESULT_OK once the password is changed. */
    @OnClick(R2.id.modify_password_ll)
    void OnClickChangePassword(View view) {
        // Started for a result so that a successful change can trigger logout.
        startActivityForResult(new Intent(this, ModifyPasswordActivity.class), REQUEST_MODIFY_PASSWORD);
    }

    /** A changed password asks to log in again, so the account is logged out. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MODIFY_PASSWORD && resultCode == RESULT_OK) {
            // Logout ignores its view argument, so null is passed.
            OnClickLogout(null);
        }
    }

    /** Unbinds push for the account, forgets it, and returns to a fresh login screen. */
    @OnClick(R2.id.logout_ll)
    void OnClickLogout(View view) {
        UserCache cache = UserCache.getInstance();
        ApplicationHelper.PushIntentServiceListener listener = ApplicationHelper.getPushIntentServiceListener();
        // Must run before the token is cleared below, since unbinding takes the current token.
        if (listener != null) {
            listener.unBindPush(cache.getAccessToken());
        }
        // Clearing the token and the name is what signs the account out locally.
        cache.setAccessToken("");
        cache.setUserName("");
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the login screen cannot
        // return to this account's pages.
        Router.build("com.dalvafen.modulelogin.activity.UserLoginActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).go(this);
        finish();
    }
}
