/*
 * Lets a signed-in user change their password by typing the old password, a new one and the new
 * one again. onCreate inflates the layout, binds the views and fills in the localized labels. The
 * activity watches all three fields itself, so the confirm button is enabled only while every
 * field is non-empty. Eye icons switch each field between masked and plain text. A confirm click
 * runs format and match checks in a fixed order and stops at the first failure with a toast. It
 * then sends the old and new passwords with the cached access token, and on success shows a
 * one-button dialog whose dismissal returns RESULT_OK and closes the screen.
 */
package com.bradelor.moduleperson.activity.information;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * Registers this activity under the given path string so the router library can open it by that
 * string.
 */
@Route("com.bradelor.moduleperson.activity.information.modifyPasswordActivity")
public class ModifyPasswordActivity extends BaseActivity implements TextWatcher {

    @BindView(R2.id.old_pwd_tv)
    TextView mOldPwdTv;
    @BindView(R2.id.new_pwd_tv)
    TextView mNewPwdTv;
    @BindView(R2.id.confirm_pwd_tv)
    TextView mConfirmPwdTv;


    @BindView(R2.id.old_pwd_show_iv)
    ImageView mOldPwdIv;
    @BindView(R2.id.new_pwd_show_iv)
    ImageView mNewPwdIv;
    @BindView(R2.id.confirm_pwd_show_iv)
    ImageView mConfirmPwdIv;
    @BindView(R2.id.confirm_btn)
    Button mConfirmBtn;

    @BindView(R2.id.old_pwd_et)
    EditText mOldPwdEt;
    @BindView(R2.id.new_pwd_et)
    EditText mNewPwdEt;
    @BindView(R2.id.confirm_pwd_et)
    EditText mConfirmPwdEt;

    /**
     * SHOW_IMG marks a field that shows plain text and HIDE_IMG a masked one; initView starts all
     * three icons on HIDE_IMG.
     */
    private static final int SHOW_IMG = R.mipmap.person_icon_eye_show;
    private static final int HIDE_IMG = R.mipmap.person_icon_eye_hidden;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_modify_password);
        // Must follow setContentView because binding looks the annotated views up in the inflated
        // layout, and initView must come after it because it uses those fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setThemeTitle(getSourceString(SrcStringManager.SRC_userInfo_change_password));
        bindBack();

        mOldPwdTv.setText(getSourceString(SrcStringManager.SRC_userInfo_password_original));
        mNewPwdTv.setText(getSourceString(SrcStringManager.SRC_userInfo_password_new));
        mConfirmPwdTv.setText(getSourceString(SrcStringManager.SRC_userInfo_password_determine));
        mOldPwdEt.setHint(getSourceString(SrcStringManager.SRC_userInfo_password_original_enter));
        mNewPwdEt.setHint(getSourceString(SrcStringManager.SRC_password_new_input));
        mConfirmPwdEt.setHint(getSourceString(SrcStringManager.SRC_password_again));
        mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
        mOldPwdIv.setImageResource(HIDE_IMG);
        mNewPwdIv.setImageResource(HIDE_IMG);
        mConfirmPwdIv.setImageResource(HIDE_IMG);

        // Each field starts masked, matching the HIDE_IMG icons set above; the toggle handlers
        // rely on this pairing when they compare transformation methods.
        mOldPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // One watcher, this activity, serves all three fields, so afterTextChanged runs whichever
        // field is edited.
        mOldPwdEt.addTextChangedListener(this);
        mNewPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mNewPwdEt.addTextChangedListener(this);
        mConfirmPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mConfirmPwdEt.addTextChangedListener(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Recomputes the button state from all three fields, not just the edited Editable s. Example:
     * old "abc", new "abc" and confirm "" leave the button disabled at half alpha; typing one
     * character into confirm enables it at full alpha.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(mOldPwdEt.getText().toString()) ||
                TextUtils.isEmpty(mNewPwdEt.getText().toString()) ||
                TextUtils.isEmpty(mConfirmPwdEt.getText().toString())) {
            mConfirmBtn.setEnabled(false);
            mConfirmBtn.setAlpha(0.5f);
        } else {
            mConfirmBtn.setEnabled(true);
            mConfirmBtn.setAlpha(1f);
        }
        Log.d("hahaha", "afterTextChanged: ");
    }

    /**
     * Checks the current mode by identity against the HideReturnsTransformationMethod singleton.
     * If the field shows plain text, it is masked again and the icon becomes HIDE_IMG; otherwise
     * it is unmasked and the icon becomes SHOW_IMG. Setting the selection to the text length puts
     * the cursor back at the end after the swap.
     */
    @OnClick(R2.id.old_pwd_show_iv)
    void onClickOldShow(ImageView imageView) {
        if (mOldPwdEt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            mOldPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mOldPwdEt.setSelection(mOldPwdEt.getText().length());
            imageView.setImageResource(HIDE_IMG);
            return;
        }
        mOldPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        mOldPwdEt.setSelection(mOldPwdEt.getText().length());
        imageView.setImageResource(SHOW_IMG);
    }

    /**
     * Same toggle as onClickOldShow, applied to the new-password field and its icon.
     */
    @OnClick(R2.id.new_pwd_show_iv)
    void onClickNewShow(ImageView imageView) {
        if (mNewPwdEt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            mNewPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mNewPwdEt.setSelection(mNewPwdEt.getText().length());
            imageView.setImageResource(HIDE_IMG);
            return;
        }
        mNewPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        mNewPwdEt.setSelection(mNewPwdEt.getText().length());
        imageView.setImageResource(SHOW_IMG);
    }

    /**
     * Same toggle as onClickOldShow, applied to the confirm field and its icon.
     */
    @OnClick(R2.id.confirm_pwd_show_iv)
    void onClickConfirmShow(ImageView imageView) {
        if (mConfirmPwdEt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            mConfirmPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mConfirmPwdEt.setSelection(mConfirmPwdEt.getText().length());
            imageView.setImageResource(HIDE_IMG);
            return;
        }
        mConfirmPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        mConfirmPwdEt.setSelection(mConfirmPwdEt.getText().length());
        imageView.setImageResource(SHOW_IMG);
    }

    /**
     * Validates all three inputs and, only if every check passes, sends the change request with
     * the cached access token.
     */
    @OnClick({R2.id.confirm_btn})
    void onClickSetPwd(View view) {
        String oldPwd = mOldPwdEt.getText().toString();
        String newPwd = mNewPwdEt.getText().toString();
        String confirmPwd = mConfirmPwdEt.getText().toString();

        // Each of the three strings must have 6 to 20 characters inclusive. "abcdef" (6) passes,
        // while "abcde" (5) or a 21-character string fails here before any later check runs.
        if (oldPwd.length() < 6 || oldPwd.length() > 20 ||
                newPwd.length() < 6 || newPwd.length() > 20 ||
                confirmPwd.length() < 6 || confirmPwd.length() > 20) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_password_format_wrong), Toast.LENGTH_SHORT).show();
            return;
        }

        if (RegularUtil.isContainChinese(oldPwd) ||
                RegularUtil.isContainChinese(newPwd) ||
                RegularUtil.isContainChinese(confirmPwd)) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_cannot_contain_chinese), Toast.LENGTH_SHORT).show();
            return;
        }

        if (RegularUtil.isContainSpace(oldPwd) ||
                RegularUtil.isContainSpace(newPwd) ||
                RegularUtil.isContainSpace(confirmPwd)) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_contain_space), Toast.LENGTH_SHORT).show();
            return;
        }

        // Space (32) lies inside the range that isContainSpecialChar allows, so spaces are caught
        // only by the check above.
        if (isContainSpecialChar(oldPwd) ||
                isContainSpecialChar(newPwd) ||
                isContainSpecialChar(confirmPwd)) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_password_cannot_special_characters), Toast.LENGTH_SHORT).show();
            return;
        }

        // Compared only after all format checks, so a mismatched pair that is also too short
        // reports the format error.
        if (!newPwd.equals(confirmPwd)) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_password_not_agree), Toast.LENGTH_SHORT).show();
            return;
        }

        // mHttpTag, an inherited field, holds the value returned for this request and is set back
        // to 0 when the result arrives.
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getUserController().modifyPasswordByOld(
                UserCache.getInstance().getAccessToken(), oldPwd, newPwd, BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer code, final BaseInfo baseInfo, IOException e) {
                        mHttpTag = 0;
                        dismissLoading();
                        // The dialog and toast are posted with runOnUiThread, so they run on the
                        // main thread whichever thread delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A code of 1 counts as success; any other value goes to
                                // handleError with whatever baseInfo came back.
                                if (code == 1) {
                                    showModifyDialog();
                                } else {
                                    handleError(baseInfo);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Starts from the generic failure text; only a non-null baseInfo whose error is 3208 switches
     * to the old-password error tip. Example: a null baseInfo, or error 3207, shows the generic
     * text.
     */
    private void handleError(BaseInfo baseInfo) {
        String toast = getSourceString(SrcStringManager.SRC_password_change_failure);
        if (baseInfo != null) {
            if (baseInfo.getError() == 3208) {
                toast = getSourceString(SrcStringManager.SRC_password_old_error_tips);
            }
        }
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the dialog first, then sets its text, hides cancelBtn and styles confirmBtn, leaving a
     * single confirm button. The dismiss listener fires however the dialog closes, so the caller
     * always receives RESULT_OK once the user leaves it.
     */
    private void showModifyDialog() {
        AlertDialog dialog = new AlertDialog(ModifyPasswordActivity.this);
        dialog.show();
        dialog.contentTv.setText(
                getSourceString(SrcStringManager.SRC_userInfo_password_tips_text_2));
        dialog.cancelBtn.setVisibility(View.GONE);
        dialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
        dialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    // Only printable ASCII characters (space to '~') are allowed
    private boolean isContainSpecialChar(String string) {
        // Scans UTF-16 chars and returns true at the first one outside 32 to 126. Example: "ab\tc"
        // stops at the tab (9), "pässwort" stops at 'ä' (228), "pass word" passes since space is
        // 32, and an empty string returns false.
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            if (c < 32 || c > 126) {
                return true;
            }
        }
        return false;
    }
}
