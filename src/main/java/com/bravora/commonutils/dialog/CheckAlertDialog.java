/*
 * Extends the package's AlertDialog with a toggle line whose left icon follows a boolean.
 * setChecked stores the icon pair it is given, so the click listener set up in onCreate can flip
 * the state and redraw with the same pair. getChecked reads the state back.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.bravora.commonutils.R;

/**
 * An AlertDialog with a check line (e.g. "don't remind me again") under the message; a tap on the
 * line flips it, and its left icon shows the state.
 */
public class CheckAlertDialog extends AlertDialog {

    public TextView checkTv;

    private boolean mChecked;
    private int mCheckedIcon;
    private int mUncheckedIcon;

    public CheckAlertDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // checkTv is only assigned here, when the dialog is first created on show, so setChecked
        // called before that would find it null.
        checkTv = findViewById(R.id.dialog_check_tv);
        checkTv.setVisibility(View.VISIBLE);
        checkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the last icons passed to setChecked. If it was never called, both are 0,
                // so the state still flips but no icon is drawn.
                setChecked(!mChecked, mCheckedIcon, mUncheckedIcon);
            }
        });
    }

    /**
     * Sets the state and the icons shown for checked and unchecked (0 for none). Call after show().
     */
    public void setChecked(boolean checked, @DrawableRes int checkedIcon, @DrawableRes int uncheckedIcon) {
        mChecked = checked;
        mCheckedIcon = checkedIcon;
        mUncheckedIcon = uncheckedIcon;
        checkTv.setCompoundDrawablesWithIntrinsicBounds(checked ? checkedIcon : uncheckedIcon, 0, 0, 0);
    }

    public boolean getChecked() {
        // False until setChecked or a tap sets it.
        return mChecked;
    }
}
