/*
 * Connects the registration screen's layout views to fields on a RegisterActivity and routes
 * clicks to its handler methods, then undoes all of it in unbind. The constructor looks up each
 * required view under a root view and stores it in the activity's fields. Five clickable views get
 * a debouncing listener that calls back into the same activity, and each is also kept here so
 * unbind can detach it. Binding has to happen after the activity's layout is in place, and unbind
 * may run only once; a second call throws.
 */
package com.dalvafen.modulelogin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.modulelogin.R;

public class RegisterActivity_ViewBinding implements Unbinder {

    /**
     * Activity being populated; set to null by unbind, which is how a repeated unbind is detected.
     */
    private RegisterActivity target;

    /**
     * Views that got click listeners, kept only so unbind can remove those listeners; some of them
     * are not stored as activity fields at all.
     */
    private View confirmClickView;
    private View nowLoginClickView;
    private View deleteClickView;
    private View userProtocolClickView;
    private View backClickView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or the required lookups below will fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {

        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        View view;
        // The description string only feeds Butter Knife's error message if the id is missing, and
        // findRequiredView throws rather than returning null.
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mRegisterBtn' and method 'onClickRegister'");
        // castView throws if the view found under confirm_btn is not a Button, so the layout and
        // the field type must agree.
        target.mRegisterBtn = Utils.castView(view, R.id.confirm_btn, "field 'mRegisterBtn'", Button.class);
        confirmClickView = view;
        // The debouncing listener drops a click that follows another one too quickly, so a double
        // tap on register calls onClickRegister only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRegister(p0);
            }
        });
        target.mUserNameEdt = Utils.findRequiredViewAsType(source, R.id.user_name_edt, "field 'mUserNameEdt'", EditText.class);
        target.mCheckTipIv = Utils.findRequiredViewAsType(source, R.id.check_tip_iv, "field 'mCheckTipIv'", ImageView.class);
        target.mTipsLl = Utils.findRequiredViewAsType(source, R.id.tips_ll, "field 'mTipsLl'", LinearLayout.class);
        target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'mTipsTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.now_login_ll, "field 'mLoginNowLl' and method 'onClickGoLogin'");
        target.mLoginNowLl = Utils.castView(view, R.id.now_login_ll, "field 'mLoginNowLl'", LinearLayout.class);
        nowLoginClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGoLogin(p0);
            }
        });
        target.mUserProtocolLl = Utils.findRequiredViewAsType(source, R.id.user_protocol_ll, "field 'mUserProtocolLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.delete_user_fl, "field 'mDeleteFl' and method 'onClickDelete'");
        target.mDeleteFl = Utils.castView(view, R.id.delete_user_fl, "field 'mDeleteFl'", FrameLayout.class);
        deleteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDelete(p0);
            }
        });
        target.mUserProtocolTv = Utils.findRequiredViewAsType(source, R.id.user_protocol_tv, "field 'mUserProtocolTv'", TextView.class);
        target.mUserProtocolIv = Utils.findRequiredViewAsType(source, R.id.user_protocol_iv, "field 'mUserProtocolIv'", ImageView.class);
        target.mNewLoginTv = Utils.findRequiredViewAsType(source, R.id.new_login_tv, "field 'mNewLoginTv'", TextView.class);
        // Bound as a plain View with no type check, so any view type with this id is accepted.
        target.mNewLoginView = Utils.findRequiredView(source, R.id.new_login_view, "field 'mNewLoginView'");
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);


        target.mRegisterContentLl = Utils.findRequiredViewAsType(source, R.id.register_content_ll, "field 'mRegisterContentLl'", LinearLayout.class);
        target.mRegisterBottomLl = Utils.findRequiredViewAsType(source, R.id.register_bottom_ll, "field 'mRegisterBottomLl'", LinearLayout.class);

        // This id is bound only for its click; the activity gets no field for it, so only the copy
        // kept here can reach it again at unbind time.
        view = Utils.findRequiredView(source, R.id.user_protocol_fl, "method 'onClickUserPro'");
        userProtocolClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickUserPro(p0);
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
        RegisterActivity registerActivity = target;
        // Clearing target before the fields are cleared is what makes a second unbind call fail
        // here instead of writing to a released activity.
        if (registerActivity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        registerActivity.mTitleTv = null;
        registerActivity.mRegisterBtn = null;
        registerActivity.mUserNameEdt = null;
        registerActivity.mCheckTipIv = null;
        registerActivity.mTipsLl = null;
        registerActivity.mTipsTv = null;
        registerActivity.mLoginNowLl = null;
        registerActivity.mUserProtocolLl = null;
        registerActivity.mDeleteFl = null;
        registerActivity.mUserProtocolTv = null;
        registerActivity.mUserProtocolIv = null;
        registerActivity.mNewLoginTv = null;
        registerActivity.mNewLoginView = null;
        registerActivity.mWebView = null;
        registerActivity.mRegisterContentLl = null;
        registerActivity.mRegisterBottomLl = null;
        // Removing the listeners stops these views from calling into the activity after it has
        // been unbound, even if they stay alive elsewhere.
        confirmClickView.setOnClickListener(null);
        confirmClickView = null;
        nowLoginClickView.setOnClickListener(null);
        nowLoginClickView = null;
        deleteClickView.setOnClickListener(null);
        deleteClickView = null;
        userProtocolClickView.setOnClickListener(null);
        userProtocolClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
