/*
 * Holds what every home-screen page needs once attached: onAttach stores the host Context and
 * reads the theme colour from resources, so subclasses can use both from onCreateView on, while
 * mRootView is left for each subclass to set.
 */
package com.bravora.modulemain.base;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bravora.modulemain.R;

/**
 * Base of the home screen's pages: the host context, the page's root view, the theme colour (an
 * ARGB value) and text by string id.
 */
public class BaseFragment extends Fragment {

    protected Context mContext;

    protected View mRootView;

    protected int themeColor;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        themeColor = context.getResources().getColor(R.color.src_c1);
    }

    /**
     * Goes through the fragment's own getResources(), so the fragment must be attached; before
     * onAttach or after detaching it throws IllegalStateException.
     */
    public String getSourceString(@StringRes int resId) {
        return getResources().getString(resId);
    }
}
