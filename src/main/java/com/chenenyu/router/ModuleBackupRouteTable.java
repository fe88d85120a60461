/*
 * Fills the map handed to handle with four route keys for video backup screens, each key being the
 * fully qualified name of the activity class stored under it.
 */
package com.chenenyu.router;

import com.bravora.moduilebackup.activity.VideoBackupConfigActivity;
import com.bravora.moduilebackup.activity.VideoBackupExploreActivity;
import com.bravora.moduilebackup.activity.VideoBackupExploreByDeviceActivity;
import com.bravora.moduilebackup.activity.VideoRecordSearchActivity;

import java.util.Map;

public class ModuleBackupRouteTable implements RouteTable {

	/**
	 * Map.put replaces any class already stored under the same key, so whichever put runs last for
	 * a key decides what it maps to.
	 */
	@Override
	public void handle(Map<String, Class<?>> router) {
		router.put(
				"com.bravora.moduilebackup.activity.VideoBackupExploreByDeviceActivity",
				VideoBackupExploreByDeviceActivity.class);
		router.put("com.bravora.moduilebackup.activity.VideoRecordSearchActivity",
				VideoRecordSearchActivity.class);
		router.put("com.bravora.moduilebackup.activity.VideoBackupConfigActivity",
				VideoBackupConfigActivity.class);
		router.put("com.bravora.moduilebackup.activity.VideoBackupExploreActivity",
				VideoBackupExploreActivity.class);
	}
}
