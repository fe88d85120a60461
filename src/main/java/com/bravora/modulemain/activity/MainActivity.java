/*
 * Builds the home screen: four fragments in a fixed array back a view pager, and selectTab keeps
 * the pager, the tab colours, the title and the title-bar buttons in step for the chosen index. A
 * Wi-Fi scan-results receiver and onResume both feed showNearbyDevices. The receiver is registered
 * in onCreate and removed in onDestroy. showNearbyDevices filters the last scan and either shows
 * one dialog or refreshes the open one. Push text that arrives in the launch intent or a later
 * intent is handed on as an in-app broadcast. The TAB_ constants, mPages, mTitles and the two tab
 * view arrays all share one order.
 */
package com.bravora.modulemain.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.weight.CustomViewpager;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.dialog.DeviceScanDialogFragment;
import com.bravora.modulemain.dialog.MenuPopupWindow;
import com.bravora.modulemain.dialog.SelectLayoutDialog;
import com.bravora.modulemain.fragment.DemoCenterFragment;
import com.bravora.modulemain.fragment.DeviceListFragment;
import com.bravora.modulemain.fragment.PersonCenterFragment;
import com.bravora.modulemain.fragment.StoreFragment;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.adapter.DeviceScanRecycleAdapter;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.utils.DeviceTool;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen after login: four tabs (my devices, demo centre, store, me) over a view pager, a
 * title bar with the add menu and the list-layout choice (devices tab) or the store page's back,
 * next and refresh (store tab), and a sheet offering the new devices' hotspots found nearby.
 */
@Route("com.bravora.modulemain.activity.MainActivity")
public class MainActivity extends BaseActivity {

    /**
     * Tab indexes into mPages, mTitles, mTabTvs and mTabIvs alike, so the four arrays must keep
     * this order.
     */
    public static final int TAB_DEVICE = 0;
    public static final int TAB_DEMO = 1;
    public static final int TAB_STORE = 2;
    public static final int TAB_PERSON = 3;

    FrameLayout mTitleBackFl;
    TextView mTitleTv;
    FrameLayout mAddTitleBarRight2Fl;
    FrameLayout mAddTitleBarRightFl;
    FrameLayout mTitleStoreFl;
    CustomViewpager mCustomViewPager;
    LinearLayout mActionDeviceLl;
    LinearLayout mActionDemoCenterLl;
    LinearLayout mActionStoreLl;
    LinearLayout mActionPersonCenterLl;
    TextView mDeviceTv;
    TextView mDemosCenterTv;
    TextView mStoreTv;
    TextView mPersonCenterTv;
    ImageView mDeviceIv;
    ImageView mDemosCenterIv;
    ImageView mStoreIv;
    ImageView mPersonCenterIv;
    ImageView mPersonCenterRedDotIv;

    /**
     * Created once with the activity, and the pager adapter hands out these same instances. That
     * is what lets the store buttons cast mPages[TAB_STORE] and call it directly.
     */
    private final Fragment[] mPages = {new DeviceListFragment(), new DemoCenterFragment(), new StoreFragment(),
            new PersonCenterFragment()};
    /**
     * String resource ids, used both as tab labels and, in selectTab, as the title.
     */
    private final int[] mTitles = {SrcStringManager.SRC_my_device, SrcStringManager.SRC_main_demo_center,
            SrcStringManager.SRC_main_store, SrcStringManager.SRC_main_person_center};
    private TextView[] mTabTvs;
    private ImageView[] mTabIvs;
    private MenuPopupWindow mMenuPopupWindow;
    /**
     * At most one nearby-devices dialog, kept so that a later scan refreshes the open one instead
     * of stacking another.
     */
    private DeviceScanDialogFragment mScanDialog;
    /**
     * Fires on every Wi-Fi scan-results broadcast, not only after scans this activity starts;
     * showNearbyDevices checks the setting again each time.
     */
    private final BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showNearbyDevices();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_main);
        ButterKnife.bind(this);
        // Built after bind, in the TAB_ order.
        mTabTvs = new TextView[]{mDeviceTv, mDemosCenterTv, mStoreTv, mPersonCenterTv};
        mTabIvs = new ImageView[]{mDeviceIv, mDemosCenterIv, mStoreIv, mPersonCenterIv};
        for (int i = 0; i < mTabTvs.length; i++) {
            mTabTvs[i].setText(mTitles[i]);
        }
        mTitleBackFl.setVisibility(View.GONE);
        mPersonCenterRedDotIv.setVisibility(View.GONE);
        mAddTitleBarRightFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SelectLayoutDialog(MainActivity.this).show();
            }
        });
        // A limit of 3 keeps all four pages alive beside the current one, so changing tabs never
        // tears a page down.
        mCustomViewPager.setOffscreenPageLimit(mPages.length - 1);
        mCustomViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mPages[position];
            }

            @Override
            public int getCount() {
                return mPages.length;
            }
        });
        // Runs after the adapter is set, because it moves the pager and reads the tab arrays built
        // above.
        selectTab(TAB_DEVICE);
        IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        // From Android 13 on, the receiver is registered as not exported, so only the system and
        // this app can deliver to it; older versions take no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mScanReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mScanReceiver, filter);
        }
        // Handles push text carried by the launch intent; pushes that arrive later come through
        // onNewIntent.
        handlePushContent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handlePushContent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With discovery on, a new scan starts and the previous results are offered at once; the
        // scan's own broadcast then refreshes them through mScanReceiver.
        if (isDiscoverEnabled()) {
            wifiManager().startScan();
            showNearbyDevices();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate, so each registration has exactly one removal.
        unregisterReceiver(mScanReceiver);
        super.onDestroy();
    }

    void onClickAdd(View view) {
        // Built on each tap, when the title bar is laid out, so the popup sits under the button.
        mMenuPopupWindow = new MenuPopupWindow(this, mAddTitleBarRight2Fl);
        mMenuPopupWindow.setOnMenuClickListener(new MenuPopupWindow.OnMenuClickListener() {
            @Override
            public void onMenuClicked(int item) {
                // ITEM_SCAN opens the code-scan screen; any other item opens the add-device-type
                // screen.
                Router.build(item == MenuPopupWindow.ITEM_SCAN ? "com.dalvafen.device.activity.scan.CodeScanActivity"
                        : "com.dalvafen.device.activity.common.AddDeviceTypeActivity").go(MainActivity.this);
            }
        });
        mMenuPopupWindow.show();
    }

    void onClickAction(View view) {
        selectTab(TAB_DEVICE);
    }

    void onClickDemoCenter(View view) {
        selectTab(TAB_DEMO);
    }

    void onClickStore(View view) {
        selectTab(TAB_STORE);
    }

    void onClickPersonCenter(View view) {
        selectTab(TAB_PERSON);
    }

    /**
     * The store's back, forward and reload buttons act on the one StoreFragment instance in
     * mPages, and they are visible only while the store tab is current.
     */
    void onClickStoreBack(View view) {
        ((StoreFragment) mPages[TAB_STORE]).goBack();
    }

    void onClickStoreNext(View view) {
        ((StoreFragment) mPages[TAB_STORE]).goForward();
    }

    void onClickStoreRefresh(View view) {
        ((StoreFragment) mPages[TAB_STORE]).reload();
    }

    /** Shows a page: its tab marked, its title, and the title-bar buttons it uses. */
    private void selectTab(int tab) {
        // Passing false skips the slide animation, so a jump across several tabs does not pass
        // through the pages in between.
        mCustomViewPager.setCurrentItem(tab, false);
        // The current tab gets src_c1 on its text and icon tint, and every other tab gets
        // main_tab_normal. For example, selectTab(TAB_STORE) colours index 2 and dims 0, 1 and 3.
        int on = getResources().getColor(R.color.src_c1);
        int off = getResources().getColor(R.color.main_tab_normal);
        for (int i = 0; i < mTabTvs.length; i++) {
            mTabTvs[i].setTextColor(i == tab ? on : off);
            mTabIvs[i].setColorFilter(i == tab ? on : off);
            mTabIvs[i].setSelected(i == tab);
        }
        mTitleTv.setText(mTitles[tab]);
        // The add menu and the list-layout button belong only to the devices tab, and the store
        // navigation only to the store tab; the demo and me tabs show none of them.
        mAddTitleBarRight2Fl.setVisibility(tab == TAB_DEVICE ? View.VISIBLE : View.GONE);
        mAddTitleBarRightFl.setVisibility(tab == TAB_DEVICE ? View.VISIBLE : View.GONE);
        mTitleStoreFl.setVisibility(tab == TAB_STORE ? View.VISIBLE : View.GONE);
    }

    /**
     * A push tapped while the home screen was not running arrives here as its raw text; now that
     * the home screen is up, it goes back to the push handler, which opens what it names.
     */
    private void handlePushContent(Intent intent) {
        String content = intent.getStringExtra(ApplicationHelper.BUNDLE_KEY_CONTENT);
        // Nothing is sent without push text, or without an action to send it under.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(ApplicationHelper.HANDLE_PUSH_MESSAGE_ACTION)) {
            return;
        }
        // Removed before sending, so handling the same Intent object again does not send the push
        // twice.
        intent.removeExtra(ApplicationHelper.BUNDLE_KEY_CONTENT);
        // setPackage keeps the broadcast inside this app, and the permission argument limits it to
        // receivers that hold HANDLE_PUSH_PERMISSION.
        Intent push = new Intent(ApplicationHelper.HANDLE_PUSH_MESSAGE_ACTION).setPackage(getPackageName());
        push.putExtra(ApplicationHelper.BUNDLE_KEY_CONTENT, content);
        sendBroadcast(push, ApplicationHelper.HANDLE_PUSH_PERMISSION);
    }

    private boolean isDiscoverEnabled() {
        // Read fresh from the setting preferences on every call, so a changed setting applies at
        // the next resume or scan broadcast.
        return new SettingSharePreferencesManager(this, "setting").isDiscoverDeviceNearbyEnabled();
    }

    private WifiManager wifiManager() {
        // Taken from the application context, so the service is not tied to this activity's
        // lifetime.
        return (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** Offers the device hotspots (DeviceTool's SSID form) of the last Wi-Fi scan, when the "discover nearby devices" setting is on. */
    private void showNearbyDevices() {
        // A scan broadcast can arrive while the activity is finishing; no dialog is shown then,
        // nor when the setting is off.
        if (!isDiscoverEnabled() || isFinishing()) {
            return;
        }
        List<ScanResult> results = wifiManager().getScanResults();
        List<ScanResult> devices = new ArrayList<>();
        // A null result is treated as an empty list, which then leads to the empty return below.
        for (ScanResult result : results == null ? new ArrayList<ScanResult>() : results) {
            if (DeviceTool.isEseeDevice(result.SSID)) {
                devices.add(result);
            }
        }
        // When no hotspot matches, any open dialog is left as it was rather than emptied.
        if (devices.isEmpty()) {
            return;
        }
        // An open dialog only takes the new list, so repeated scans never stack dialogs.
        if (mScanDialog != null && mScanDialog.isShowing()) {
            mScanDialog.setData(devices);
            return;
        }
        mScanDialog = new DeviceScanDialogFragment();
        mScanDialog.setTitle(SrcStringManager.SRC_main_nearby_devices);
        mScanDialog.setData(devices);
        mScanDialog.setDeviceClickListener(new DeviceScanRecycleAdapter.OnDeviceItemChangedListener() {
            @Override
            public void onDeviceItemClicked(View view, String eseeId, Object data) {
                // Closed before routing on. eseeId and data come from the tapped row, where data
                // is the ScanResult passed in through setData.
                mScanDialog.dismiss();
                // The hotspot set-up of this device: its Wi-Fi page, as the add screens' hotspot list opens it.
                DeviceSetupInfo info = new DeviceSetupInfo();
                info.setEseeId(eseeId);
                info.getDeviceAP().setSSID(((ScanResult) data).SSID);
                Bundle bundle = new Bundle();
                bundle.putSerializable("INTENT_SETUP_INFO", info);
                Router.build("com.dalvafen.device.activity.SelectWifiActivity").with(bundle).go(MainActivity.this);
            }
        });
        mScanDialog.show(getSupportFragmentManager(), "device_scan");
    }
}
