/*
 * Dialog base that always applies a theme. The one-argument constructor falls back to
 * common_dialog_default, and both constructors keep the context for subclasses.
 */
package com.bravora.commonutils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.bravora.commonutils.R;

/**
 * Base of the app's dialogs: a title-less window (the common_dialog_default theme unless one is
 * given); subclasses set their layout in onCreate and reach the context through mContext.
 */
public class CommonDialog extends Dialog {

    /**
     * Stored as passed, not swapped for the application context.
     */
    protected Context mContext;

    public CommonDialog(@NonNull Context context) {
        this(context, R.style.common_dialog_default);
    }

    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }
}
