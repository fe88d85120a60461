/*
 * Drives the home screen the way a user reaches it, starting from Splash through openHome from
 * HomeTestBase, which the tests here use. The tests cover the tab bar and title buttons, the
 * nearby-devices sheet built from Wi-Fi scan results, and routing to TestActivity. Each test runs
 * against a fresh cloud server and a signed-up account that the base class sets up, so the order
 * of tests does not matter. Clicks go through the base click helper, which idles the main looper
 * so each assertion sees the finished effect.
 */
package com.bravora.modulemain.home;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.activity.TestActivity;
import com.bravora.modulemain.dialog.DeviceScanDialogFragment;
import com.chenenyu.router.Router;
import com.dalvafen.http.api.OpenAPIManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Splash opens the home shell, its tabs and title buttons,
 * the nearby-devices sheet, and the test screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest extends HomeTestBase {

    @Test
    public void tabsSwitchPagesAndTitleButtonsAct() {
        // openHome leaves the device list loaded, so the first tab and title checked below are the
        // ones MainActivity opens on.
        openHome();
        ViewPager pager = home.findViewById(R.id.custom_viewPager);
        TextView title = home.findViewById(R.id.common_title_tv);
        assertEquals(MainActivity.TAB_DEVICE, pager.getCurrentItem());
        assertEquals("My devices", title.getText().toString());
        click(home.findViewById(R.id.demo_center_ll));
        assertEquals(MainActivity.TAB_DEMO, pager.getCurrentItem());
        assertEquals("Demo centre", title.getText().toString());
        // The store tab shows the store-specific title frame (refresh and back) and hides the
        // right2 button; the web view loads the configured server URL plus "/store".
        click(home.findViewById(R.id.store_ll));
        assertEquals(View.VISIBLE, home.findViewById(R.id.common_title_store_fl).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.common_title_right2_fl).getVisibility());
        WebView web = home.findViewById(R.id.store_web_view);
        assertEquals(OpenAPIManager.getInstance().getServerUrl() + "/store", shadowOf(web).getLastLoadedUrl());
        click(home.findViewById(R.id.common_title_refresh_fl));
        // The shadow WebView counts reload() calls, so exactly one reload is expected from one
        // refresh click.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // The shadow reports no back history unless told otherwise; making canGoBack() true lets
        // the back click reach goBack(), which the shadow counts.
        shadowOf(web).setCanGoBack(true);
        click(home.findViewById(R.id.common_title_store_back_fl));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        click(home.findViewById(R.id.main_person_center_ll));
        assertEquals(MainActivity.TAB_PERSON, pager.getCurrentItem());
        // Back on the device tab the right2 button is visible again, because the store tab hid it.
        click(home.findViewById(R.id.device_ll));
        click(home.findViewById(R.id.common_title_right2_fl));
        // The popup is not held by the activity, so the Robolectric application shadow is asked
        // for the most recently shown PopupWindow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.scan_ll));
        assertEquals("com.dalvafen.device.activity.scan.CodeScanActivity", started().getComponent().getClassName());
    }

    @Test
    public void nearbyDeviceHotspotsAreOfferedWhenTheSettingIsOn() {
        // Scan results are planted before openHome because the sheet is built while the home
        // screen starts.
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Of the two networks, only the one whose SSID starts "IPC" is expected to become a row;
        // "HomeWifi" is left out of the list.
        shadowOf(wifi).setScanResults(Arrays.asList(ShadowScanResult.newInstance("IPC123456", "b1", "", -40, 2412),
                ShadowScanResult.newInstance("HomeWifi", "b2", "", -40, 2412)));
        openHome();
        // The sheet is found by its fragment tag "device_scan", which the disabled-setting check
        // below also uses.
        DeviceScanDialogFragment sheet = (DeviceScanDialogFragment) home.getSupportFragmentManager().findFragmentByTag("device_scan");
        RecyclerView list = sheet.getDialog().findViewById(R.id.scan_list_rv);
        assertEquals(1, list.getAdapter().getItemCount());
        // The RecyclerView has no child views until it is measured and laid out; without this,
        // getChildAt(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1000);
        click(list.getChildAt(0));
        // started() consumes the SelectWifiActivity intent, so the setup info read below is taken
        // from that exact intent.
        Intent setup = started();
        assertEquals("com.dalvafen.device.activity.SelectWifiActivity", setup.getComponent().getClassName());
        com.dalvafen.device.pojo.DeviceSetupInfo info = (com.dalvafen.device.pojo.DeviceSetupInfo) setup.getSerializableExtra("INTENT_SETUP_INFO");
        // The ID comes from the SSID with its "IPC" prefix removed: "IPC123456" gives "123456",
        // and the SSID itself travels unchanged as the device AP.
        assertEquals("123456 IPC123456", info.getEseeId() + " " + info.getDeviceAP().getSSID());

        // With the "setting" preference turned off, a second MainActivity built directly must not
        // add the sheet at all.
        new SettingSharePreferencesManager(home, "setting").setDiscoverDeviceNearbyEnable(false);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("device_scan"));
    }

    @Test
    public void testScreenOpensByItsRoute() {
        MainActivity main = openHome();
        // The router starts the activity from its string route, and the intent it fires is taken
        // with started() to build TestActivity the way the app would.
        Router.build("com.bravora.modulemain.activity.TestActivity").go(main);
        TestActivity test = Robolectric.buildActivity(TestActivity.class, started()).setup().get();
        assertNotNull(test.findViewById(R.id.main_my_device_rv));
    }
}
