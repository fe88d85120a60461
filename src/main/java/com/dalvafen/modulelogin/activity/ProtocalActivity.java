/*
 * Shows a policy page in a WebView. The title is picked from an int that the router passes in
 * under INTENT_PROTOCAL_TYPE, and the page loaded depends on whether the device language is
 * Chinese. onCreate sets the layout, binds the views and injects the parameter, and only then
 * builds the view, because initView reads both the bound views and the injected value. Links
 * followed inside the page stay in the same WebView, and the back button finishes the activity.
 */
package com.dalvafen.modulelogin.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.R2;
import com.dalvafen.modulelogin.base.activity.BaseActivity;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.modulesrc.SrcStringManager;

@Route("com.dalvafen.modulelogin.activity.ProtocalActivity")
public class ProtocalActivity extends BaseActivity {

    public static final String INTENT_PROTOCAL_TYPE = "intent_protocal_type";

    public static final int TYPE_USER_PROTOCAL = 0;
    public static final int TYPE_PRIVACY_PROTOCAL = 1;

    /**
     * If the router never assigns this field, it keeps Java's default of 0, which equals
     * TYPE_USER_PROTOCAL.
     */
    @InjectParam(key = INTENT_PROTOCAL_TYPE)
    int mProtocalType;

    @BindView(R2.id.protocal_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.web_view)
    WebView mWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_protocal);

        // Must follow setContentView, because binding looks up protocal_title_tv, web_view and
        // common_title_back_fl in the inflated layout and throws if any of them is missing.
        ButterKnife.bind(this);

        Router.injectParams(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        if (null != mWebView) {
            // Replaces the page with empty HTML and clears history before destroy(), so the
            // WebView stops showing content before it is released; the null check covers a destroy
            // that happens before binding assigned the field.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    private void initView() {
        // Any type other than TYPE_USER_PROTOCAL, for example 1 or 5, gets the privacy-policy
        // title.
        mTitleTv.setText(getSourceString(mProtocalType == TYPE_USER_PROTOCAL ? SrcStringManager.SRC_person_userPolicy : SrcStringManager.SRC_person_privacyPolicy));
        if(LanguageUtil.isZh(this)){
            mWebView.loadUrl("http://www.vendor.example/privacypolicy/pp_cn.html");
        }else{
            mWebView.loadUrl("http://www.vendor.example/privacypolicy/pp_en.html");
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mWebView.loadUrl(url);
                return true;
            }
        });
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack(View view) {
        finish();
    }
}
