/*
 * Shows the result of a failed setup from the DeviceSetupInfo that the caller put in the intent:
 * the setup code, plus the step record as text. The setup code line joins a looked-up label, ": "
 * and the info's code. The retry button sets RESULT_OK and closes the page, so the caller can tell
 * a retry request apart from a plain close.
 */
package com.dalvafen.device.activity.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Shows that a device setup failed, with its setup code and the steps' record (the setup info under
 * "INTENT_SETUP_INFO"). Retry returns RESULT_OK; back returns without it.
 */
public class AddDeviceFailedActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_add_failed);
        bindBack();
        // The extra must be present. Both text lines below read the info with no null check.
        DeviceSetupInfo info = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        ((TextView) findViewById(R.id.common_title_tv)).setText(SrcStringManager.SRC_addDevice);
        ((TextView) findViewById(R.id.failed_tv)).setText(SrcStringManager.SRC_addDevice_failed);
        ((TextView) findViewById(R.id.code_tv)).setText(getSourceString(SrcStringManager.SRC_addDevice_setup_code) + ": " + info.getCode());
        ((TextView) findViewById(R.id.test_tv)).setText(info.getTestStr());
        TextView retry = findViewById(R.id.retry_btn);
        retry.setText(SrcStringManager.SRC_addDevice_retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result must be set before finish(), because the result is delivered when the
                // activity finishes.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
