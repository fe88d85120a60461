/*
 * Shows one InputAlertDialog, made on the first start and kept for later rounds, and checks the
 * password when the confirm button is clicked. Rejected input is reported as an unfinished result,
 * so the step keeps running with its timeout and the dialog stays up for another try. onTaskStop
 * dismisses the dialog when the step is stopped.
 */
package com.dalvafen.device.task.dev;

import android.content.Context;
import android.view.View;

import com.dalvafen.device.R;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dialog.InputAlertDialog;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.bravora.modulesrc.SrcStringManager;

import java.util.regex.Pattern;

/**
 * Asks the user for the device's password (on its label) in an input dialog (params: the
 * DeviceSetupInfo; the context must be an activity). A password that is empty or longer than 32 is
 * reported, not finished, as 0; one with spaces, "&" or non-ASCII characters as 1. An accepted one is
 * put into the info, which completes the step.
 */
public class TaskPasswordInput extends BaseTask {

    /**
     * Printable ASCII from 0x21 to 0x7E with & removed by the class intersection; space, 0x20,
     * lies below the range.
     */
    private static final Pattern TEXT = Pattern.compile("[\\x21-\\x7E&&[^&]]+");

    private DeviceSetupInfo mSetupInfo;
    private InputAlertDialog mDialog;

    public TaskPasswordInput(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected boolean onTaskInit(Object... params) {
        mSetupInfo = params != null && params.length > 0 && params[0] instanceof DeviceSetupInfo
                ? (DeviceSetupInfo) params[0] : null;
        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {
        // A restarted round reuses the dialog and only shows it again if it is hidden.
        if (mDialog == null) {
            mDialog = new InputAlertDialog(mContext);
            mDialog.setCancelable(false);
            mDialog.show();
            mDialog.setTitle(SrcStringManager.SRC_addDevice_enter_password);
            mDialog.setEditHint(SrcStringManager.SRC_password);
            mDialog.setNegativeButtonVisibility(View.GONE);
            mDialog.setPositiveButton(SrcStringManager.SRC_confirm);
            mDialog.setOnClickListener(new InputAlertDialog.OnDialogClickedListener() {
                @Override
                public boolean onDialogClicked(View v) {
                    // Clicks on other views return false, as does rejected input; true comes only
                    // from accept.
                    return v.getId() == R.id.dialog_confirm_btn && accept(mDialog.getEditText());
                }
            });
        } else if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private boolean accept(String password) {
        // A click after the step has ended or been stopped returns true without reporting
        // anything.
        if (!mIsRunning) {
            return true;
        }
        // Length counts UTF-16 chars: 32 characters pass this check, 33 are reported as 0.
        if (password.isEmpty() || password.length() > 32) {
            requestComplete(0, false);
            return false;
        }
        if (!TEXT.matcher(password).matches()) {
            requestComplete(1, false);
            return false;
        }
        // Stored both as the device password and as the password to set.
        mSetupInfo.setDevicePassword(password);
        mSetupInfo.setPasswordNeedToSet(password);
        requestComplete(mSetupInfo, true);
        return true;
    }

    @Override
    protected void onTaskStop() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
