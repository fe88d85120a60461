/*
 * Modal progress dialog on the CommonDialog default theme. It inflates common_dialog_loading when
 * it is first shown.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.bravora.commonutils.R;

/**
 * A spinner shown while work is under way. Back closes it; a touch outside does not.
 */
public class LoadingDialog extends CommonDialog {

    public LoadingDialog(@NonNull Context context) {
        super(context);
        // Cancelable is left unchanged, so only touches outside are ignored.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_loading);
    }
}
