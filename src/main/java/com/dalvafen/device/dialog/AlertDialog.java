/*
 * Shows a message dialog with a title, an optional content line and two buttons, built on
 * CommonDialog with views bound by ButterKnife. The layout is inflated and the views bound in
 * onCreate, so every setter dereferences a bound view and needs onCreate to have run first;
 * calling a setter earlier hits a null field. Each button's handler dismisses the dialog before
 * running the caller's listener.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.bravora.commonutils.dialog.CommonDialog;

public class AlertDialog extends CommonDialog {

    @BindView(R2.id.dialog_title_tv)
    TextView titleTv;
    @BindView(R2.id.dialog_content_tv)
    TextView contentTv;
    @BindView(R2.id.dialog_cancel_btn)
    Button cancelBtn;
    @BindView(R2.id.dialog_confirm_btn)
    Button confirmBtn;

    public AlertDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before bind, which looks up the four view ids inside this content view.
        setContentView(R.layout.device_dialog_alert_layout);

        ButterKnife.bind(this);
    }

    @Override
    public void setTitle(@StringRes int resId) {
        titleTv.setText(resId);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * Setting content also forces the content view visible, so a dialog that never calls
     * setContent keeps whatever visibility the layout gives it.
     */
    public void setContent(@StringRes int resId) {
        contentTv.setText(resId);
        contentTv.setVisibility(View.VISIBLE);
    }

    public void setContent(String content) {
        contentTv.setText(content);
        contentTv.setVisibility(View.VISIBLE);
    }

    public void setContentColor(@ColorInt int color) {
        contentTv.setTextColor(color);
    }

    public void setNegativeButtonVisibility(int visibility) {
        cancelBtn.setVisibility(visibility);
    }

    public void setNegativeButton(@StringRes int textRes, @ColorInt int color, final View.OnClickListener listener) {
        cancelBtn.setText(textRes);
        updateButton(cancelBtn, color, listener);
    }

    public void setNegativeButton(String text, @ColorInt int color, final View.OnClickListener listener) {
        cancelBtn.setText(text);
        updateButton(cancelBtn, color, listener);
    }

    public void setPositiveButton(@StringRes int textRes, @ColorInt int color, final View.OnClickListener listener) {
        confirmBtn.setText(textRes);
        updateButton(confirmBtn, color, listener);
    }

    public void setPositiveButton(String text, @ColorInt int color, final View.OnClickListener listener) {
        confirmBtn.setText(text);
        updateButton(confirmBtn, color, listener);
    }

    /**
     * Replaces any earlier click listener on the button; passing a null listener still yields a
     * button that just dismisses the dialog.
     */
    private void updateButton(Button btn, @ColorInt int color, final View.OnClickListener listener) {
        btn.setTextColor(color);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the caller's listener runs after this dialog has closed,
                // so a listener that opens another dialog does so once this one is gone.
                dismiss();
                if (null != listener) {
                    listener.onClick(v);
                }
            }
        });
    }
}
