/*
 * Builds the camera settings menu at runtime. For each index it inflates a row and labels it with
 * TITLES[i]. On a tap, the row routes to PATH plus SCREENS[i], passing the device from the intent
 * and its current channel.
 */
package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.jagles.pojo.DeviceInfo;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulesrc.SrcStringManager;

/**
 * A camera's settings: one row per setting screen, each opened with the device ("_device_info")
 * and its current channel ("device_channel").
 */
@Route("com.bravora.modulemain.activity.setting.SingleSettingActivity")
public class SingleSettingActivity extends BaseSettingActivity {

    private static final String PATH = "com.bravora.modulemain.activity.setting.";
    /**
     * Parallel to SCREENS: entry i titles the row that opens SCREENS[i], so the two arrays must
     * keep the same order, and TITLES may not be longer.
     */
    private static final int[] TITLES = {SrcStringManager.SRC_deviceSetting_Alarm_Settings,
            SrcStringManager.SRC_deviceSetting_info, SrcStringManager.SRC_deviceSetting_record_schedule,
            SrcStringManager.SRC_deviceSetting_tfcard, SrcStringManager.SRC_deviceSetting_time_zone,
            SrcStringManager.SRC_deviceSetting_modify_password, SrcStringManager.SRC_deviceSetting_connect_wifi,
            SrcStringManager.SRC_deviceSetting_wifi_info, SrcStringManager.SRC_deviceSetting_ap_info};
    private static final String[] SCREENS = {"PIRScheduleActivity", "DeviceInfoActivity",
            "RecordScheduleActivity", "TFCardSettingActivity", "TimeZoneActivity", "DeviceModifyPasswordActivity",
            "DeviceConnectWifiActivity", "DeviceWifiInfoActivity", "DeviceAPInfoActivity"};

    private DeviceInfo mDeviceInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSettingPage(SrcStringManager.SRC_device_setting);
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra("_device_info");
        ViewGroup content = findViewById(R.id.setting_content_ll);
        // Rows are added in array order, so the menu follows the arrays' order.
        for (int i = 0; i < TITLES.length; i++) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.main_item_setting_row, content, false);
            row.setText(getSourceString(TITLES[i]));
            // Copied to a final local so each listener keeps its own screen name.
            final String screen = SCREENS[i];
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("_device_info", mDeviceInfo);
                    // The channel is read at tap time, so it reflects mDeviceInfo's current
                    // channel at that moment.
                    bundle.putInt("device_channel", mDeviceInfo.getCurrentChannel());
                    Router.build(PATH + screen).with(bundle).go(SingleSettingActivity.this);
                }
            });
            content.addView(row);
        }
    }
}
