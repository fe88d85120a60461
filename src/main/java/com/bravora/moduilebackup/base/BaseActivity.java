/*
 * Gives the backup screens one way to set the title bar's text.
 */
package com.bravora.moduilebackup.base;

import android.widget.TextView;

import com.bravora.commonutils.base.CommonActivity;
import com.bravora.modulebackup.R;

/**
 * Base of the video backup screens: texts by string id (from CommonActivity) and the title bar's
 * title (common_title_tv).
 */
public abstract class BaseActivity extends CommonActivity {

    /**
     * Call after setContentView; the layout must contain common_title_tv.
     */
    protected void setBaseTitle(String title) {
        ((TextView) findViewById(R.id.common_title_tv)).setText(title);
    }
}
