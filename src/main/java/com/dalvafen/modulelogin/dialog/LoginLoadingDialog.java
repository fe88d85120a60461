/*
 * Shows login_dialog_loading as a dialog that neither Back nor an outside touch can dismiss, so
 * its owner must call dismiss, as UserLoginActivity does when the login reply arrives.
 */
package com.dalvafen.modulelogin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.dalvafen.modulelogin.R;

/**
 * A spinner shown while a request to the cloud is on its way.
 */
public class LoginLoadingDialog extends Dialog {

    public LoginLoadingDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_dialog_loading);
    }
}
