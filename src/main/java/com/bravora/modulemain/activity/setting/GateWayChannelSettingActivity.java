/*
 * A routed screen, reached from a gateway's device row, whose only work is in onCreate: it passes
 * the channel setting title string id to the inherited setSettingPage.
 */
package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.chenenyu.router.annotation.Route;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulesrc.SrcStringManager;

/**
 * A gateway channel's settings page, in its plainest form: the title bar with its title, back.
 */
@Route("com.bravora.modulemain.activity.setting.GateWayChannelSettingActivity")
public class GateWayChannelSettingActivity extends BaseSettingActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing here reads the "_device_info" extra that the gateway list puts in the intent.
        setSettingPage(SrcStringManager.SRC_deviceSetting_channel_setting);
    }
}
