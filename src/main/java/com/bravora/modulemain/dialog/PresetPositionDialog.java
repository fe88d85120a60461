/*
 * A preset-position dialog with a text field and three buttons (clear, transfer, setting). Each
 * button passes the clicked view and the field's current text to one listener, and a cancel area
 * dismisses it. Views are bound in onCreate after the content is set. The listener is read at
 * click time, so it may be set before or after showing. The buttons do not close the dialog
 * themselves.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

public class PresetPositionDialog extends CommonDialog {

    private Context mContext;
    private DialogItemListener mListener;

    @BindView(R.id.cancel_fl)
    FrameLayout mCancelFl;

    @BindView(R.id.control_tv)
    TextView mControlTv;

    @BindView(R.id.control_et)
    public EditText mControlEdt;

    @BindView(R.id.left_btn)
    Button mLeftBtn;

    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.right_btn)
    Button mRightBtn;

    @BindView(R.id.middle_btn)
    Button mMiddleBtn;

    public PresetPositionDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_preset_position_layout);
        // Binding on a Dialog looks views up in its window, so it must follow setContentView.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mTitleTv.setText(mContext.getResources().getString(SrcStringManager.SRC_person_setting_preview_Preset_setting));
        mLeftBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_person_setting_preview_Clear));
        mRightBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_person_setting_preview_transfer));
        mMiddleBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_setting));
        mControlTv.setText(mContext.getResources().getString(SrcStringManager.SRC_person_setting_preview_enterpreset));
    }

    @OnClick(R.id.cancel_fl)
    void onClickCancelFl(View v) {
        dismiss();
    }
    @OnClick(R.id.left_btn)
    void onClickLeftBtn(View v) {
        // Without a listener the click does nothing and the dialog stays open. The text is passed
        // as typed, possibly empty, and the listener tells the buttons apart by the view's id.
        if (mListener != null) {
            mListener.onClickDialogItem(v, mControlEdt.getText().toString());
        }
    }

    @OnClick(R.id.right_btn)
    void onClickRightBtn(View v) {
        // Same hand-off as the left button; only the clicked view differs.
        if (mListener != null) {
            mListener.onClickDialogItem(v, mControlEdt.getText().toString());
        }
    }

    @OnClick(R.id.middle_btn)
    void onClickMiddleBtn(View v) {
        // Same hand-off again, with the middle button as the view.
        if (mListener != null) {
            mListener.onClickDialogItem(v, mControlEdt.getText().toString());
        }
    }


    /**
     * May be replaced at any time; the next click uses the newest listener.
     */
    public void setDialogItemListener(DialogItemListener listener) {
        this.mListener = listener;
    }

    public interface DialogItemListener {
        void onClickDialogItem(View v, String inputContent);
    }

}
