/*
 * Shows the cloud's store site in a web view with JavaScript on, loaded once when the view is
 * made. The public goBack, goForward and reload methods are its only controls from outside. Each
 * checks for a view first, since the view is destroyed and its field cleared along with the
 * fragment's view.
 */
package com.bravora.modulemain.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseFragment;
import com.dalvafen.http.api.OpenAPIManager;

/**
 * The store page of the home screen: the cloud's store site in a web view, which the title bar's
 * back, next and refresh buttons drive.
 */
public class StoreFragment extends BaseFragment {

    /** Path of the store site on the cloud server. */
    private static final String STORE_PATH = "/store";

    private WebView mWebView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.main_fragment_store, container, false);
        mWebView = mRootView.findViewById(R.id.store_web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open inside the page, so back and next walk its history.
        mWebView.setWebViewClient(new WebViewClient());
        // The server URL is used as a plain prefix, so the path joins cleanly only when that URL
        // has no trailing slash.
        mWebView.loadUrl(OpenAPIManager.getInstance().getServerUrl() + STORE_PATH);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // destroy releases the web view; nulling the field turns later goBack, goForward and
        // reload calls into no-ops.
        mWebView.destroy();
        mWebView = null;
        super.onDestroyView();
    }

    public void goBack() {
        // With no history to walk, the call is skipped.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    public void goForward() {
        if (mWebView != null && mWebView.canGoForward()) {
            mWebView.goForward();
        }
    }

    public void reload() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }
}
