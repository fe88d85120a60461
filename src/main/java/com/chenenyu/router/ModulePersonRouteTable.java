/*
 * Registers twenty-nine person-module activities into the route map passed to handle. They cover
 * about, alarm, cloud, help, account information, local media, settings, sharing and terms
 * screens. Most keys are the fully qualified class name, but five differ from it in case or
 * wording, so a lookup must use the key exactly as written here to reach those classes. The method
 * only puts entries and returns nothing.
 */
package com.chenenyu.router;

import com.bradelor.moduleperson.activity.about.AboutActivity;
import com.bradelor.moduleperson.activity.alarm.MessageAlertActivity;
import com.bradelor.moduleperson.activity.cloud.CloudDetailActivity;
import com.bradelor.moduleperson.activity.cloud.CloudRecordActivity;
import com.bradelor.moduleperson.activity.cloud.CloudRecordActivity02;
import com.bradelor.moduleperson.activity.cloud.CloudServiceListActivity;
import com.bradelor.moduleperson.activity.cloud.CloudStoreActivity;
import com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02;
import com.bradelor.moduleperson.activity.cloud.OrderPayActivity;
import com.bradelor.moduleperson.activity.help.AddDeviceHelpActivity;
import com.bradelor.moduleperson.activity.help.CloudFunctionHelp;
import com.bradelor.moduleperson.activity.help.CommonPreviewActivity;
import com.bradelor.moduleperson.activity.help.CommonProblemActivity;
import com.bradelor.moduleperson.activity.help.HelpPageActivity;
import com.bradelor.moduleperson.activity.help.UsingHelpActivity;
import com.bradelor.moduleperson.activity.help.UsingHelpActivity02;
import com.bradelor.moduleperson.activity.information.BindAccountActivity;
import com.bradelor.moduleperson.activity.information.BindMailActivity;
import com.bradelor.moduleperson.activity.information.BindMobileActivity;
import com.bradelor.moduleperson.activity.information.InputNewPasswordActivity;
import com.bradelor.moduleperson.activity.information.ModifyPasswordActivity;
import com.bradelor.moduleperson.activity.information.PersonalInformationActivity;
import com.bradelor.moduleperson.activity.resource.NativeGalleryActivity;
import com.bradelor.moduleperson.activity.resource.NativePlayActivity;
import com.bradelor.moduleperson.activity.resource.NativeResourcesActivity;
import com.bradelor.moduleperson.activity.setting.MobileDataStatisticsActivity;
import com.bradelor.moduleperson.activity.setting.SettingActivity;
import com.bradelor.moduleperson.activity.share.DeviceShareManageActivity;
import com.bradelor.moduleperson.activity.terms.TermsServiceActivity;

import java.util.Map;

public class ModulePersonRouteTable implements RouteTable {

	/**
	 * Keys are distinct within this table, so none of these entries replaces another, though a
	 * later put with the same key from any caller would overwrite one.
	 */
	@Override
	public void handle(Map<String, Class<?>> router) {
		// The key starts the class name with a lower-case m, so
		// "...information.ModifyPasswordActivity" finds nothing; only this spelling reaches
		// ModifyPasswordActivity.
		router.put(
				"com.bradelor.moduleperson.activity.information.modifyPasswordActivity",
				ModifyPasswordActivity.class);
		// CloudFunctionHelp has no Activity suffix in its class name, and its key matches that
		// name exactly.
		router.put("com.bradelor.moduleperson.activity.help.CloudFunctionHelp",
				CloudFunctionHelp.class);
		router.put(
				"com.bradelor.moduleperson.activity.resource.NativeGalleryActivity",
				NativeGalleryActivity.class);
		router.put("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity",
				CloudStoreActivity.class);
		router.put("com.bradelor.moduleperson.activity.alarm.MessageAlertActivity",
				MessageAlertActivity.class);
		router.put("com.bradelor.moduleperson.activity.help.UsingHelpActivity02",
				UsingHelpActivity02.class);
		// The key says personInformationActivity while the class is PersonalInformationActivity,
		// so a lookup built from the class name misses this entry.
		router.put(
				"com.bradelor.moduleperson.activity.information.personInformationActivity",
				PersonalInformationActivity.class);
		router.put("com.bradelor.moduleperson.activity.help.HelpPageActivity",
				HelpPageActivity.class);
		router.put(
				"com.bradelor.moduleperson.activity.resource.NativePlayActivity",
				NativePlayActivity.class);
		router.put(
				"com.bradelor.moduleperson.activity.cloud.CloudServiceListActivity",
				CloudServiceListActivity.class);
		router.put("com.bradelor.moduleperson.activity.about.AboutActivity",
				AboutActivity.class);
		router.put(
				"com.bradelor.moduleperson.activity.help.CommonPreviewActivity",
				CommonPreviewActivity.class);
		// The key has a lower-case i, so a lookup by the exact class name returns nothing for
		// InputNewPasswordActivity.
		router.put(
				"com.bradelor.moduleperson.activity.information.inputNewPasswordActivity",
				InputNewPasswordActivity.class);
		router.put("com.bradelor.moduleperson.activity.cloud.CloudDetailActivity",
				CloudDetailActivity.class);
		// CloudRecordActivity02 and CloudRecordActivity are separate classes under separate keys;
		// the 02 is part of the key, so one never resolves to the other.
		router.put(
				"com.bradelor.moduleperson.activity.cloud.CloudRecordActivity02",
				CloudRecordActivity02.class);
		router.put(
				"com.bradelor.moduleperson.activity.setting.MobileDataStatisticsActivity",
				MobileDataStatisticsActivity.class);
		router.put("com.bradelor.moduleperson.activity.cloud.OrderPayActivity",
				OrderPayActivity.class);
		router.put("com.bradelor.moduleperson.activity.setting.SettingActivity",
				SettingActivity.class);
		router.put("com.bradelor.moduleperson.activity.help.AddDeviceHelpActivity",
				AddDeviceHelpActivity.class);
		router.put("com.bradelor.moduleperson.activity.help.CommonProblemActivity",
				CommonProblemActivity.class);
		// This lower-case key opens NativeResourcesActivity, the album that has a binding.
		router.put(
				"com.bradelor.moduleperson.activity.resource.nativeResourcesActivity",
				NativeResourcesActivity.class);
		// This key drops the Activity suffix and lower-cases the b, so
		// "...information.bindAccount" is the only string that maps to BindAccountActivity.
		router.put("com.bradelor.moduleperson.activity.information.bindAccount",
				BindAccountActivity.class);
		router.put("com.bradelor.moduleperson.activity.terms.TermsServiceActivity",
				TermsServiceActivity.class);
		// BindMobileActivity and BindMailActivity keep the capitalised class name in their keys,
		// unlike bindAccount, so the information package mixes both key styles.
		router.put("com.bradelor.moduleperson.activity.information.BindMobileActivity",
				BindMobileActivity.class);
		router.put(
				"com.bradelor.moduleperson.activity.cloud.CloudRecordActivity",
				CloudRecordActivity.class);
		router.put("com.bradelor.moduleperson.activity.help.UsingHelpActivity",
				UsingHelpActivity.class);
		router.put(
				"com.bradelor.moduleperson.activity.share.DeviceShareManageActivity",
				DeviceShareManageActivity.class);
		router.put("com.bradelor.moduleperson.activity.information.BindMailActivity",
				BindMailActivity.class);
		// CloudStoreActivity02 gets its own key beside CloudStoreActivity; dropping the 02 from a
		// lookup string returns the other class.
		router.put(
				"com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02",
				CloudStoreActivity02.class);
	}
}
