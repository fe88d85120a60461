/*
 * Adds six device-setup activity classes to the map passed to handle, each under a key that is the
 * fully qualified name of that class, so a lookup by that string yields the class.
 */
package com.chenenyu.router;

import com.dalvafen.device.activity.SelectWifiActivity;
import com.dalvafen.device.activity.common.AddDeviceTypeActivity;
import com.dalvafen.device.activity.discover.AddLanDeviceActivity;
import com.dalvafen.device.activity.scan.CodeScanActivity;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;
import com.dalvafen.device.activity.server.AddIPDeviceActivity;

import java.util.Map;

public class ModuleDeviceRouteTable implements RouteTable {

	/**
	 * The six keys are distinct, so the order of these puts does not matter; a later put with one
	 * of these keys from any caller would replace the class stored here.
	 */
	@Override
	public void handle(Map<String, Class<?>> router) {
		router.put(
				"com.dalvafen.device.activity.common.AddDeviceTypeActivity",
				AddDeviceTypeActivity.class);
		router.put("com.dalvafen.device.activity.SelectWifiActivity",
				SelectWifiActivity.class);
		router.put("com.dalvafen.device.activity.server.AddIPDeviceActivity",
				AddIPDeviceActivity.class);
		router.put("com.dalvafen.device.activity.scan.CodeScanActivity",
				CodeScanActivity.class);
		router.put("com.dalvafen.device.activity.server.AddIDDeviceActivity",
				AddIDDeviceActivity.class);
		router.put(
				"com.dalvafen.device.activity.discover.AddLanDeviceActivity",
				AddLanDeviceActivity.class);
	}
}
