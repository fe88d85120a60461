/*
 * Inflates common_dialog_alert, takes its message and two buttons, and routes both clicks to
 * onClick. onClick closes the dialog and forwards the view to one optional listener, which tells
 * the buttons apart only by the view's id.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravora.commonutils.R;

/**
 * A message with a cancel and a confirm button. The public views exist once the dialog has been
 * shown (they are looked up in onCreate); callers set their texts and colours then. A button click
 * dismisses the dialog, then hands the button to the listener: compare its id with POSITIVE_ID
 * (R.id.dialog_confirm_btn) or R.id.dialog_cancel_btn.
 */
public class AlertDialog extends CommonDialog implements View.OnClickListener {

    /**
     * Equals confirmBtn's id, the value that listeners compare the clicked view's id with.
     */
    public static int POSITIVE_ID = R.id.dialog_confirm_btn;

    public TextView contentTv;
    public Button cancelBtn;
    public Button confirmBtn;

    private OnAlertDialogClickListener mListener;

    public AlertDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_alert);
        contentTv = findViewById(R.id.dialog_content_tv);
        cancelBtn = findViewById(R.id.dialog_cancel_btn);
        confirmBtn = findViewById(R.id.dialog_confirm_btn);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    /**
     * Replaces the listener; null leaves the buttons only dismissing.
     */
    public void setOnAlertDialogClickListener(OnAlertDialogClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens before the listener runs, so the dialog closes even when the listener
        // throws or opens another dialog.
        dismiss();
        if (mListener != null) {
            mListener.onAlertDialogClick(v);
        }
    }

    public interface OnAlertDialogClickListener {
        void onAlertDialogClick(View view);
    }
}
