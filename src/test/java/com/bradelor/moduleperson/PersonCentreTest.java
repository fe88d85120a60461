package com.bradelor.moduleperson;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import com.bradelor.moduleperson.activity.about.AboutActivity;
import com.bradelor.moduleperson.activity.alarm.MessageAlertActivity;
import com.bradelor.moduleperson.activity.cloud.OrderPayActivity;
import com.bradelor.moduleperson.activity.information.InputNewPasswordActivity;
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

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The person-centre rows open the person module's screens, the version row
 * checks the cloud for a newer app, and screens named only in the route table open with their
 * title and close with back.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonCentreTest extends PersonTestBase {

    @Test
    public void personCentreRowsOpenTheirScreensAndTheCloudRowFollowsTheHiddenSwitch() {
        openPersonTab();
        // The cloud-store row starts out GONE and appears only after the hidden switch in
        // settings.
        assertEquals(View.GONE, home.findViewById(R.id.item_cloud_store_ll).getVisibility());
        int[] rows = {R.id.main_person_info_ll, R.id.item_local_source_ll, R.id.item_alert_ll,
                R.id.item_share_manager_ll, R.id.item_use_help_ll};
        Class<?>[] screens = {PersonalInformationActivity.class, NativeResourcesActivity.class,
                MessageAlertActivity.class, DeviceShareManageActivity.class, UsingHelpActivity.class};
        // Rows and screens are paired by index, and each click must start that index's screen
        // class.
        for (int i = 0; i < rows.length; i++) {
            click(home.findViewById(rows[i]));
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
        SettingActivity setting = openRow(R.id.item_setting_ll, SettingActivity.class);
        // A long press on the settings title flips the switch and shows a toast confirming it.
        setting.findViewById(R.id.common_utils_tv_title).performLongClick();
        assertEquals("云存开启", ShadowToast.getTextOfLatestToast());
        // The row's visibility is checked after the tab has been opened again.
        openPersonTab();
        assertEquals(View.VISIBLE, home.findViewById(R.id.item_cloud_store_ll).getVisibility());
        assertEquals("Cloud storage", text(openRow(R.id.item_cloud_store_ll, CloudStoreActivity.class),
                R.id.common_utils_tv_title));
    }

    @Test
    public void versionRowDownloadsANewerVersionOrSaysItIsTheLatest() {
        openPersonTab();
        click(home.findViewById(R.id.item_version_ll));
        // With no newer version on the server, the check ends at a toast.
        waitFor(() -> "You have the latest version".equals(ShadowToast.getTextOfLatestToast()));
        // The server now offers version 3.1.0 with version code 310, so the same row downloads it.
        server.setLatestAppVersion("3.1.0", 310);
        click(home.findViewById(R.id.item_version_ll));
        waitFor(() -> "Version 3.1.0 downloaded".equals(ShadowToast.getTextOfLatestToast()));
        // After the download the red dot shows, the bar reads 100, and update.apk in the app's
        // files folder holds 65536 bytes.
        assertEquals(View.VISIBLE, home.findViewById(R.id.update_red_circle_iv).getVisibility());
        assertEquals(100, ((ProgressBar) home.findViewById(R.id.update_progressBar)).getProgress());
        assertEquals(65536, new File(home.getFilesDir(), "update.apk").length());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void routeOnlyScreensShowTheirTitleAndGoBack() {
        // Each entry holds the route suffix after the activity package, the expected class and the
        // expected title.
        Object[][] pages = {{"about.AboutActivity", AboutActivity.class, "About"},
                {"information.inputNewPasswordActivity", InputNewPasswordActivity.class, "Enter the new password"},
                {"cloud.OrderPayActivity", OrderPayActivity.class, "Order payment"}};
        for (Object[] page : pages) {
            // The route is started from the application, so its intent is read from the
            // application's shadow rather than from an activity.
            Router.build("com.bradelor.moduleperson.activity." + page[0]).go(RuntimeEnvironment.getApplication());
            // The class at index 1 is an Activity subclass, and this unchecked cast is why the
            // method suppresses the warning.
            Activity screen = follow((Class<? extends Activity>) page[1],
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(page[2], text(screen, R.id.common_utils_tv_title));
            click(screen.findViewById(R.id.common_title_back_fl));
            // The back button finishes the screen.
            assertTrue(screen.isFinishing());
        }
    }
}
