/*
 * Shows a screen whose text field is filled with the cached push registration ID, and whose
 * buttons each open a screen by passing a string route to the Router. Views are wired through
 * ButterKnife, so setContentView has to run before ButterKnife.bind, and bind before any bound
 * field is used.
 */
package com.dalvafen.eseecloud30;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.bravora.commonutils.base.CommonActivity;
import com.bravora.commonutils.cache.UserCache;

public class MainActivity extends CommonActivity {

    /**
     * Assigned by MainActivity_ViewBinding while ButterKnife.bind runs, and set back to null by
     * its unbind.
     */
    @BindView(R.id.push_token_edt)
    EditText pushTokenEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place first, because the binding searches the window's decor view
        // for each required view.
        setContentView(R.layout.activity_main);

        // Must come before the setText call below, or pushTokenEdt is still null there.
        ButterKnife.bind(this);

        // Reads UserCache, which MyApplication initializes only in the main process.
        pushTokenEdt.setText(UserCache.getInstance().getFCMPushRegisterID());
    }

    @OnClick(R.id.test)
    void onClickTest(View view) {
        // Route strings are resolved only at run time against the modules registered in
        // MyApplication.initRouter.
        Router.build("com.bradelor.moduleperson.activity.information.personInformationActivity")
                .go(this);
    }

    @OnClick(R.id.album)
    void onClickAlbum(View view) {
        Router.build("com.bradelor.moduleperson.activity.resource.nativeResourcesActivity")
                .go(this);
    }

    @OnClick(R.id.person)
    void onClickPerson(View view) {
        Router.build("com.bradelor.moduleperson.activity.information.personInformationActivity")
                .go(this);
    }

    /**
     * Unlike the other buttons, this route points into the login module's package rather than the
     * person module's.
     */
    @OnClick(R.id.login_act)
    void onClickLogin(View view) {
        Router.build("com.dalvafen.modulelogin.activity.UserLoginActivity")
                .go(this);
    }

    @OnClick(R.id.alert)
    void onClickAlert(View view) {
        Router.build("com.bradelor.moduleperson.activity.alarm.MessageAlertActivity")
                .go(this);
    }
}
