/*
 * Inflates its own layout in onCreate and reports which button was tapped; the caller fills in the
 * title and the content once the dialog is shown.
 */
package com.bravora.moduilebackup.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulebackup.R;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Asks before backups are deleted. Its views exist once it has been shown; the listener gets
 * DialogInterface.BUTTON_POSITIVE for "delete" and BUTTON_NEGATIVE for "cancel", which also
 * closes the dialog.
 */
public class DeleteTipDialog extends CommonDialog implements View.OnClickListener {

    /**
     * Null until the dialog is first shown, so set these texts after show.
     */
    public TextView tipTitleTv;
    public TextView tipContentTv;
    private OnItemClickListener mListener;

    public DeleteTipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_backup_dialog_delete_tip);
        tipTitleTv = findViewById(R.id.tip_title_tv);
        tipContentTv = findViewById(R.id.tip_content_tv);
        TextView cancel = findViewById(R.id.tip_cancel_tv);
        TextView confirm = findViewById(R.id.tip_confirm_tv);
        cancel.setText(mContext.getString(SrcStringManager.SRC_cancel));
        confirm.setText(mContext.getString(SrcStringManager.SRC_delete));
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        boolean confirm = v.getId() == R.id.tip_confirm_tv;
        // Only cancel closes the dialog; after "delete", the listener decides when to dismiss it.
        if (!confirm) {
            dismiss();
        }
        if (mListener != null) {
            // Without a listener, taps only close the dialog, and only on cancel.
            mListener.onClick(confirm ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
        }
    }

    public interface OnItemClickListener {
        void onClick(int which);
    }
}
