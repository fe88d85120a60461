package com.bradelor.moduleperson;

import android.app.Activity;
import android.view.View;

import com.bradelor.moduleperson.activity.about.AboutActivity;
import com.bradelor.moduleperson.activity.alarm.MessageAlertActivity;
import com.bradelor.moduleperson.activity.cloud.CloudServiceListActivity;
import com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02;
import com.bradelor.moduleperson.activity.cloud.OrderPayActivity;
import com.bradelor.moduleperson.activity.help.AddDeviceHelpActivity;
import com.bradelor.moduleperson.activity.help.CloudFunctionHelp;
import com.bradelor.moduleperson.activity.help.CommonPreviewActivity;
import com.bradelor.moduleperson.activity.help.CommonProblemActivity;
import com.bradelor.moduleperson.activity.help.HelpPageActivity;
import com.bradelor.moduleperson.activity.help.UsingHelpActivity02;
import com.bradelor.moduleperson.activity.information.InputNewPasswordActivity;
import com.bradelor.moduleperson.activity.terms.TermsServiceActivity;
import com.bradelor.moduleperson.activity.cloud.CloudStoreActivity;
import com.bradelor.moduleperson.activity.help.UsingHelpActivity;
import com.bradelor.moduleperson.activity.information.PersonalInformationActivity;
import com.bradelor.moduleperson.activity.resource.NativeResourcesActivity;
import com.bradelor.moduleperson.activity.setting.SettingActivity;
import com.bradelor.moduleperson.activity.share.DeviceShareManageActivity;
import com.chenenyu.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 8, jobs 1 and 9: the person-centre rows open the person module's screens, and the screens
 * named only in the route table open with their title and close with back.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonCentreTest extends PersonTestBase {

    @Test
    public void personCentreRowsOpenTheirScreensAndTheCloudRowFollowsTheHiddenSwitch() {
        openPersonTab();
        assertEquals(View.GONE, home.findViewById(R.id.item_cloud_store_ll).getVisibility());
        int[] rows = {R.id.main_person_info_ll, R.id.item_local_source_ll, R.id.item_alert_ll,
                R.id.item_share_manager_ll, R.id.item_use_help_ll};
        Class<?>[] screens = {PersonalInformationActivity.class, NativeResourcesActivity.class,
                MessageAlertActivity.class, DeviceShareManageActivity.class, UsingHelpActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(home.findViewById(rows[i]));
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
        SettingActivity setting = openRow(R.id.item_setting_ll, SettingActivity.class);
        setting.findViewById(R.id.common_utils_tv_title).performLongClick();
        assertEquals("云存开启", ShadowToast.getTextOfLatestToast());
        openPersonTab();
        assertEquals(View.VISIBLE, home.findViewById(R.id.item_cloud_store_ll).getVisibility());
        assertEquals("Cloud storage", text(openRow(R.id.item_cloud_store_ll, CloudStoreActivity.class),
                R.id.common_utils_tv_title));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void routeOnlyScreensShowTheirTitleAndGoBack() {
        Object[][] pages = {{"about.AboutActivity", AboutActivity.class, "About"},
                {"help.HelpPageActivity", HelpPageActivity.class, "Help"},
                {"help.UsingHelpActivity02", UsingHelpActivity02.class, "Using the app"},
                {"help.CommonProblemActivity", CommonProblemActivity.class, "Common problems"},
                {"help.CommonPreviewActivity", CommonPreviewActivity.class, "Live view help"},
                {"help.AddDeviceHelpActivity", AddDeviceHelpActivity.class, "Adding a device"},
                {"help.CloudFunctionHelp", CloudFunctionHelp.class, "Cloud storage help"},
                {"terms.TermsServiceActivity", TermsServiceActivity.class, "User agreement"},
                {"information.inputNewPasswordActivity", InputNewPasswordActivity.class, "Enter the new password"},
                {"cloud.CloudStoreActivity02", CloudStoreActivity02.class, "Cloud storage"},
                {"cloud.CloudServiceListActivity", CloudServiceListActivity.class, "My cloud services"},
                {"cloud.OrderPayActivity", OrderPayActivity.class, "Order payment"}};
        for (Object[] page : pages) {
            Router.build("com.bradelor.moduleperson.activity." + page[0]).go(RuntimeEnvironment.getApplication());
            Activity screen = follow((Class<? extends Activity>) page[1],
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(page[2], text(screen, R.id.common_utils_tv_title));
            click(screen.findViewById(R.id.common_title_back_fl));
            assertTrue(screen.isFinishing());
        }
    }
}
