/*
 * Lets the user pick an hour and a minute on two text pickers and hands them to a listener, which
 * decides whether the dialog closes. onCreate sets the layout, binds the views, sets the button
 * texts and colours and gives the pickers their ranges. setHour and setMinute use the bound
 * pickers, so they work only after show. Confirm reads the picker text and passes seconds as 0,
 * while cancel only dismisses.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.weight.TextPickerView;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

public class TimePickerDialog extends CommonDialog {

    @BindView(R.id.hour_tpv)
    TextPickerView mHourTpv;
    @BindView(R.id.min_tpv)
    TextPickerView mMinTpv;
    @BindView(R.id.dialog_cancel_btn)
    Button mCancelBtn;
    @BindView(R.id.dialog_confirm_btn)
    Button mConfirmBtn;

    private OnTimeSelectedListener mOnTimeSelectedListener;

    public TimePickerDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_dialog_time_picker);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mCancelBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_cancel));
        mCancelBtn.setTextColor(mContext.getResources().getColor(com.dalvafen.device.R.color.common_utils_black_20_transparent));

        mConfirmBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_confirm));
        mConfirmBtn.setTextColor(mContext.getResources().getColor(com.dalvafen.device.R.color.src_c1));

        // Passes 0 and 23 as the hour picker's bounds and 0 and 59 as the minute picker's.
        mHourTpv.setValueItems(0, 23);
        mMinTpv.setValueItems(0, 59);
    }

    /**
     * Needs the pickers bound in onCreate, so call it after show.
     */
    public void setHour(int hour) {
        mHourTpv.setValue(hour);
    }

    public void setMinute(int min) {
        mMinTpv.setValue(min);
    }

    @OnClick(R.id.dialog_cancel_btn)
    public void onViewClicked() {
        dismiss();
    }

    @OnClick(R.id.dialog_confirm_btn)
    public void onConfirmClicked() {
        // With no listener set, confirm does nothing and the dialog stays open.
        if (mOnTimeSelectedListener != null) {
            // The selected text is parsed as a number, so "07" gives 7, and text that is not an
            // integer throws NumberFormatException.
            int hour = Integer.parseInt(mHourTpv.getSelectText());
            int min = Integer.parseInt(mMinTpv.getSelectText());
            // The dialog closes only when the listener returns true; a false keeps it open for
            // another choice.
            if (mOnTimeSelectedListener.onTimeSelected(hour, min, 0)) {
                dismiss();
            }
        }
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener onTimeSelectedListener) {
        mOnTimeSelectedListener = onTimeSelectedListener;
    }

    /**
     * The callback's return value decides dismissal, and this dialog always passes sec as 0.
     */
    public interface OnTimeSelectedListener {

        boolean onTimeSelected(int hour, int min, int sec);

    }

}
