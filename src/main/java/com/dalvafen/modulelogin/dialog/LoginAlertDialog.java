/*
 * Wraps login_dialog_alert in a Dialog and exposes its body text and its two buttons. The views
 * are looked up in onCreate, which runs on the first show(), so the getters return null until
 * then. Callers therefore set texts and listeners after showing, as BaseActivity.showTip does.
 */
package com.dalvafen.modulelogin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dalvafen.modulelogin.R;

/**
 * An alert with a text body and a left and a right button; the caller sets their texts and
 * listeners after show().
 */
public class LoginAlertDialog extends Dialog {

    private TextView mContentTv;
    private TextView mLeftBtn;
    private TextView mRightBtn;

    public LoginAlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_dialog_alert);
        mContentTv = findViewById(R.id.dialog_content_tv);
        mLeftBtn = findViewById(R.id.dialog_left_btn);
        mRightBtn = findViewById(R.id.dialog_right_btn);
    }

    public TextView getContentView() {
        return mContentTv;
    }

    public TextView getLeftButton() {
        return mLeftBtn;
    }

    public TextView getRightButton() {
        return mRightBtn;
    }
}
