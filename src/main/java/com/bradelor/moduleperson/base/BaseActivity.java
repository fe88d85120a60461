package com.bradelor.moduleperson.base;

import android.view.View;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.base.CommonActivity;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.dalvafen.http.http.JAHttpManager;

/**
 * Base of the person module's screens: the title bar's back button and title, the loading dialog,
 * and the pending cloud call (mHttpTag, 0 = none), which is cancelled when the screen is destroyed.
 */
public abstract class BaseActivity extends CommonActivity {

    protected long mHttpTag;

    private LoadingDialog mLoadingDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
        dismissLoading();
    }

    /** The title bar's back button (common_title_back_fl) closes the screen. */
    protected void bindBack() {
        findViewById(R.id.common_title_back_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Shows the title in the title bar (common_utils_tv_title). */
    protected void setThemeTitle(String title) {
        ((TextView) findViewById(R.id.common_utils_tv_title)).setText(title);
    }

    protected void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    protected void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
