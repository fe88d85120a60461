/*
 * Shows a dialog with a title, a single text field and two buttons, and hands clicks to one
 * OnDialogClickedListener. Layout and ButterKnife binding happen in onCreate, so the setters and
 * getEditText work only after it has run. Button clicks reach onDialogClicked, where the
 * listener's boolean decides whether the dialog closes; clicks on the field reach onEditClicked,
 * which notifies the listener but ignores its answer. Listeners tell the three sources apart by
 * the view's id.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.bravora.commonutils.dialog.CommonDialog;

public class InputAlertDialog extends CommonDialog {

    @BindView(R2.id.dialog_title_tv)
    TextView titleTv;
    @BindView(R2.id.dialog_content_edt)
    EditText contentEdt;
    @BindView(R2.id.dialog_cancel_btn)
    Button cancelBtn;
    @BindView(R2.id.dialog_confirm_btn)
    Button confirmBtn;

    /**
     * Null means no listener: both buttons then always dismiss, and clicks on the text field do
     * nothing.
     */
    private OnDialogClickedListener mOnClickListener;

    public InputAlertDialog(@NonNull Context context) {
        super(context);
    }

    public InputAlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_dialog_input_layout);

        ButterKnife.bind(this);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    @Override
    public void setTitle(@StringRes int resId) {
        titleTv.setText(resId);
    }

    public void setEditHint(String hint) {
        contentEdt.setHint(hint);
    }

    public void setEditHint(@StringRes int resId) {
        contentEdt.setHint(resId);
    }

    public String getEditText() {
        // Returns the text exactly as typed, untrimmed; it is an empty string when nothing has
        // been entered.
        return contentEdt.getText().toString();
    }

    public void setNegativeButtonVisibility(int visibility) {
        cancelBtn.setVisibility(visibility);
    }

    public void setPositiveButtonVisibility(int visibility) {
        confirmBtn.setVisibility(visibility);
    }

    /**
     * These overloads change only the label, or label and colour below; clicks still go through
     * onDialogClicked.
     */
    public void setNegativeButton(@StringRes int textRes) {
        cancelBtn.setText(textRes);
    }

    public void setNegativeButton(String text) {
        cancelBtn.setText(text);
    }

    public void setPositiveButton(@StringRes int textRes) {
        confirmBtn.setText(textRes);
    }

    public void setPositiveButton(String text) {
        confirmBtn.setText(text);
    }

    public void setNegativeButton(@StringRes int textRes, @ColorInt int color) {
        cancelBtn.setText(textRes);
        cancelBtn.setTextColor(color);
    }

    public void setNegativeButton(String text, @ColorInt int color) {
        cancelBtn.setText(text);
        cancelBtn.setTextColor(color);
    }

    public void setPositiveButton(@StringRes int textRes, @ColorInt int color) {
        confirmBtn.setText(textRes);
        confirmBtn.setTextColor(color);
    }

    public void setPositiveButton(String text, @ColorInt int color) {
        confirmBtn.setText(text);
        confirmBtn.setTextColor(color);
    }

    @OnClick({R2.id.dialog_cancel_btn, R2.id.dialog_confirm_btn})
    public void onDialogClicked(View view) {
        // Short-circuits: with no listener the dialog closes, otherwise it closes only when the
        // listener returns true, so returning false keeps it open, for example to reject empty
        // input.
        if (null == mOnClickListener || mOnClickListener.onDialogClicked(view)) {
            dismiss();
        }
    }

    @OnClick({R2.id.dialog_content_edt})
    public void onEditClicked(View view) {
        if (null != mOnClickListener) {
            // The return value is ignored, because tapping the field never closes the dialog.
            mOnClickListener.onDialogClicked(view);
        }
    }

    public void setOnClickListener(OnDialogClickedListener listener) {
        this.mOnClickListener = listener;
    }

    /**
     * Receives the clicked view; for button clicks, returning true dismisses the dialog and false
     * keeps it open.
     */
    public interface OnDialogClickedListener {
        boolean onDialogClicked(View v);
    }
}
