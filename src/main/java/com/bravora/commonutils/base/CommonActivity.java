/*
 * Every screen inherits two things: mODMManager, copied from the static JAODMManager.mJAODMManager
 * in onCreate, and getSourceString for resource text.
 */
package com.bravora.commonutils.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;

import com.bravora.commonutils.odm.JAODMManager;

/**
 * Base of every activity of the app: text by string id, and the brand configuration loaded at start.
 */
public class CommonActivity extends FragmentActivity {

    /** The brand configuration (JAODMManager.mJAODMManager), taken when the activity is created. */
    protected JAODMManager mODMManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The field is set before super.onCreate, so fragments restored inside that call can
        // already read it. It holds the reference taken at this moment.
        mODMManager = JAODMManager.mJAODMManager;
        super.onCreate(savedInstanceState);
    }

    /**
     * The text of a string resource (a SrcStringManager.SRC_* id).
     */
    public String getSourceString(@StringRes int resId) {
        // An unknown id throws Resources.NotFoundException.
        return getResources().getString(resId);
    }
}
