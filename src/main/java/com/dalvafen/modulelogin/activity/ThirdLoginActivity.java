/*
 * Shows a bare page holding a localized title and a back area whose tap finishes the activity; no
 * sign-in controls are created.
 */
package com.dalvafen.modulelogin.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.base.activity.BaseActivity;

/**
 * The third-party login page: a title and a way back. No third-party sign-in service is set up in
 * this build, so it offers none.
 */
@Route("com.dalvafen.modulelogin.activity.ThirdLoginActivity")
public class ThirdLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_third_login);
        ((TextView) findViewById(R.id.title_tv)).setText(getSourceString(SrcStringManager.SRC_login_third_party));
        findViewById(R.id.back_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
