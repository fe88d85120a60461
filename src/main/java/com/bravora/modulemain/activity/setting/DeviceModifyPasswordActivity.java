/*
 * A routed settings screen that only sets its title string id through setSettingPage, after the
 * base class's onCreate. Everything else on the page is left to BaseSettingActivity.
 */
package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.chenenyu.router.annotation.Route;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulesrc.SrcStringManager;

/**
 * The device's password page, in its plainest form: the title bar with its title, back.
 */
@Route("com.bravora.modulemain.activity.setting.DeviceModifyPasswordActivity")
public class DeviceModifyPasswordActivity extends BaseSettingActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSettingPage(SrcStringManager.SRC_deviceSetting_modify_password);
    }
}
