/*
 * Registers eighteen main-module activities into the map passed to handle: the main and test
 * screens, the display screens, and the device and gateway setting screens. Each key is the fully
 * qualified name of the class stored under it, so the map serves as a name-to-class table. The
 * table is built by plain puts, with no checks and no required order. The method only adds entries
 * and neither reads nor clears what the map already holds.
 */
package com.chenenyu.router;

import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.activity.TestActivity;
import com.bravora.modulemain.activity.display.CommonDisplayActivity;
import com.bravora.modulemain.activity.display.NVRDisplayActivity;
import com.bravora.modulemain.activity.display.SingleDisplayActivity;
import com.bravora.modulemain.activity.setting.DeviceAPInfoActivity;
import com.bravora.modulemain.activity.setting.DeviceConnectWifiActivity;
import com.bravora.modulemain.activity.setting.DeviceInfoActivity;
import com.bravora.modulemain.activity.setting.DeviceModifyPasswordActivity;
import com.bravora.modulemain.activity.setting.DeviceWifiInfoActivity;
import com.bravora.modulemain.activity.setting.GateWayChannelSettingActivity;
import com.bravora.modulemain.activity.setting.GateWayFirmwareUpgradeActivity;
import com.bravora.modulemain.activity.setting.GateWaySettingActivity;
import com.bravora.modulemain.activity.setting.PIRScheduleActivity;
import com.bravora.modulemain.activity.setting.RecordScheduleActivity;
import com.bravora.modulemain.activity.setting.SingleSettingActivity;
import com.bravora.modulemain.activity.setting.TFCardSettingActivity;
import com.bravora.modulemain.activity.setting.TimeZoneActivity;

import java.util.Map;

public class ModuleMainRouteTable implements RouteTable {

	/**
	 * A lookup needs the full key: "com.bravora.modulemain.activity.MainActivity" returns
	 * MainActivity.class, while the bare "MainActivity" finds no entry because no key here is
	 * shortened.
	 */
	@Override
	public void handle(Map<String, Class<?>> router) {
		router.put("com.bravora.modulemain.activity.setting.DeviceInfoActivity",
				DeviceInfoActivity.class);
		router.put("com.bravora.modulemain.activity.setting.TFCardSettingActivity",
				TFCardSettingActivity.class);
		// Display activities sit in the display subpackage, so their keys carry ".display." and
		// are not found under ".setting.".
		router.put("com.bravora.modulemain.activity.display.SingleDisplayActivity",
				SingleDisplayActivity.class);
		router.put("com.bravora.modulemain.activity.setting.GateWaySettingActivity",
				GateWaySettingActivity.class);
		router.put("com.bravora.modulemain.activity.TestActivity",
				TestActivity.class);
		router.put("com.bravora.modulemain.activity.display.CommonDisplayActivity",
				CommonDisplayActivity.class);
		router.put("com.bravora.modulemain.activity.setting.GateWayFirmwareUpgradeActivity",
				GateWayFirmwareUpgradeActivity.class);
		router.put("com.bravora.modulemain.activity.setting.RecordScheduleActivity",
				RecordScheduleActivity.class);
		router.put("com.bravora.modulemain.activity.setting.DeviceAPInfoActivity",
				DeviceAPInfoActivity.class);
		// MainActivity and TestActivity sit directly in the activity package, so their keys have
		// no subpackage segment.
		router.put("com.bravora.modulemain.activity.MainActivity",
				MainActivity.class);
		router.put("com.bravora.modulemain.activity.setting.DeviceModifyPasswordActivity",
				DeviceModifyPasswordActivity.class);
		router.put("com.bravora.modulemain.activity.setting.TimeZoneActivity",
				TimeZoneActivity.class);
		router.put("com.bravora.modulemain.activity.setting.PIRScheduleActivity",
				PIRScheduleActivity.class);
		router.put("com.bravora.modulemain.activity.setting.SingleSettingActivity",
				SingleSettingActivity.class);
		router.put("com.bravora.modulemain.activity.display.NVRDisplayActivity",
				NVRDisplayActivity.class);
		router.put("com.bravora.modulemain.activity.setting.GateWayChannelSettingActivity",
				GateWayChannelSettingActivity.class);
		router.put("com.bravora.modulemain.activity.setting.DeviceConnectWifiActivity",
				DeviceConnectWifiActivity.class);
		// Because Map.put overwrites, any later put with one of these eighteen keys replaces the
		// class stored here.
		router.put("com.bravora.modulemain.activity.setting.DeviceWifiInfoActivity",
				DeviceWifiInfoActivity.class);
	}
}
