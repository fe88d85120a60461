/*
 * Shows the demo device list from APIDataHelper in a two-column grid with pull-to-refresh, and
 * opens a single display screen for a tapped device. onCreateView registers a local broadcast
 * receiver, builds the grid and starts the first load. getData's callback stores the list in mData
 * and posts a message, so mHandler hands it to the adapter and stops the spinner. mData is shared
 * by that callback, the handler and the receiver, which swaps in a new thumbnail path for one
 * entry. A tap may warn first on a mobile network, then packs the entry into a DeviceInfo and
 * routes to the display activity.
 */
package com.bravora.modulemain.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.jagles.pojo.DeviceInfo;
import com.chenenyu.router.Router;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CheckAlertDialog;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.DemoDeviceRecyclerAdapter;
import com.bravora.modulemain.base.BaseFragment;
import com.bravora.modulemain.decoration.DemoDeviceDecoration;
import com.bravora.modulemain.helper.APIDataHelper;
import com.bravora.modulemain.pojo.DemoDeviceInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class DemoCenterFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, DemoDeviceRecyclerAdapter.OnItemClickListener {

    /**
     * Action of the local broadcast that DemoDeviceReceiver handles; the sender puts the device
     * key and the new thumbnail path under the two keys below.
     */
    public static final String ACTION_UPDATE_DEMO = "action_update_demo";

    public static final String KEY_DEVICE_KEY = "key_device_key";

    public static final String KEY_THUMB_ADDRESS = "key_thumb_address";

    /**
     * Message codes for mHandler: WHAT_UPDATE_LIST pushes mData to the adapter and stops the
     * spinner, while WHAT_HIDE_SWI only stops the spinner and leaves the shown list as it was.
     */
    private static final int WHAT_UPDATE_LIST = 1;

    private static final int WHAT_HIDE_SWI = 2;

    private static final String TAG = "DemoCenterFragment";

    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R2.id.recycler_view)
    RecyclerView mDemoRecycler;

    /**
     * getData replaces this reference on each successful load, and the receiver edits its entries
     * in place. It starts empty, so a broadcast that arrives before the first load finds no match.
     */
    private List<DemoDeviceInfo> mData = new ArrayList<>();

    private DemoDeviceRecyclerAdapter mAdapter;

    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Built with the no-argument constructor, so it delivers to the looper of the thread that
     * created the fragment; the data callback posts here and does not touch the views itself.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_UPDATE_LIST:
                    mAdapter.setData(mData);
                    mSwipeRefreshLayout.setRefreshing(false);
                    break;
                case WHAT_HIDE_SWI:
                    mSwipeRefreshLayout.setRefreshing(false);
                    break;
            }
        }
    };

    private DemoDeviceReceiver mDemoDeviceReceiver;

    /**
     * Built on the first warning and then kept, so the confirm listener can read its checkbox
     * through this field.
     */
    private CheckAlertDialog mMobileAlertDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.main_fragment_demo_center, null);
        ButterKnife.bind(this, mRootView);
        // Each view creation makes a new receiver object and overwrites the field, so the one of
        // an earlier view is removed first; the last one is removed in onDestroy.
        if (mDemoDeviceReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mDemoDeviceReceiver);
        }
        mDemoDeviceReceiver = new DemoDeviceReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_UPDATE_DEMO);
        // Only the app's own broadcasts reach it: the live view sends one after a snapshot.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mDemoDeviceReceiver, intentFilter);
        // Views must exist before getData runs, because getData turns the spinner on at once and
        // the handler later calls mAdapter.
        initView();
        getData();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver of the most recent view before the fragment goes away.
        if (mDemoDeviceReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mDemoDeviceReceiver);
        }
        super.onDestroy();

    }

    /**
     * Sets the spinner colours and refresh listener, a two-column GridLayoutManager with
     * DemoDeviceDecoration, and an adapter whose taps come back to onItemClick.
     */
    private void initView() {
        mSwipeRefreshLayout.setColorSchemeColors(themeColor);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter = new DemoDeviceRecyclerAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        mLayoutManager = new GridLayoutManager(mContext, 2);
        mDemoRecycler.setLayoutManager(mLayoutManager);
        mDemoRecycler.addItemDecoration(new DemoDeviceDecoration(mContext));
        mDemoRecycler.setAdapter(mAdapter);
    }

    /**
     * Turns the spinner on, then asks APIDataHelper for the list. A null result only hides the
     * spinner and keeps the previous list; any other list, even an empty one, replaces mData and
     * is shown.
     */
    private void getData() {
        mSwipeRefreshLayout.setRefreshing(true);
        APIDataHelper.getDemoList(mContext, new APIDataHelper.OnDataResultListener<String, List<DemoDeviceInfo>>() {
            @Override
            public void onDataResult(String key, List<DemoDeviceInfo> demoList) {
                if (demoList == null) {
                    mHandler.sendEmptyMessage(WHAT_HIDE_SWI);
                } else {
                    // The reference is taken as is, with no copy here, so this list object is the
                    // one the receiver later edits.
                    mData = demoList;
                    synchronized (mData) {
                        for (DemoDeviceInfo demoDeviceInfo : mData) {
                            // TextUtils.isEmpty is true for both null and an empty string, so
                            // either gets the icon_demo_picture placeholder; a non-empty path is
                            // left unchanged.
                            if (TextUtils.isEmpty(demoDeviceInfo.getThumbPath())) {
                                demoDeviceInfo.setResourceId(R.mipmap.icon_demo_picture);
                            }
                        }
                        // Posted after the placeholder pass, so the adapter receives the list with
                        // every entry's image already chosen.
                        mHandler.sendEmptyMessage(WHAT_UPDATE_LIST);

                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull gesture reloads the whole list; getData turns the spinner on again, and it goes
        // off only when the handler gets one of its two messages.
        getData();
    }

    @Override
    public void onItemClick(View view, final DemoDeviceInfo demoDeviceInfo, int position) {
        // The preferences file named setting is read on each tap, so a change made in the dialog
        // takes effect on the next tap.
        final SettingSharePreferencesManager sharePreferencesManager = new SettingSharePreferencesManager(mContext, "setting");
        // The warning appears only when NetworkUtil reports a mobile network and the warning
        // setting is on. In the dialog only the confirm button id opens the device; any other
        // button leaves it closed.
        if (NetworkUtil.isMobile(mContext) && sharePreferencesManager.isAlarmForMobileNetwork()) {
            showMobileAlertDialog(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View v) {
                    if (v.getId() == R.id.dialog_confirm_btn) {
                        if (v.getId() == R.id.dialog_confirm_btn) {
                            // A ticked "don't remind" box switches the warning off, and the device
                            // opens either way after confirm.
                            if (mMobileAlertDialog.getChecked()) {
                                sharePreferencesManager.setAlarmForMobileNetwork(false);
                            }
                            startDisplayActivity(demoDeviceInfo);
                        }
                    }
                }
            });
        } else {
            startDisplayActivity(demoDeviceInfo);
        }
    }

    /**
     * Builds a single-channel DeviceInfo marked as coming from the demo list and set to
     * pre-connect, with getDeviceEseeId as the connect key and the demo's channel id as the
     * current channel. getDeviceType must hold a decimal integer, or Integer.parseInt throws
     * NumberFormatException and nothing opens.
     */
    private void startDisplayActivity(DemoDeviceInfo demoDeviceInfo) {
        DeviceInfo info = new DeviceInfo();
        info.setFromType(DeviceInfo.FromType.DemoList);
        info.setNeedPreConnect(true);
        info.setDeviceConnectKey(demoDeviceInfo.getDeviceEseeId());
        info.setVerify(demoDeviceInfo.getVerify());
        info.setDeviceName(demoDeviceInfo.getDeviceName());
        info.setBaseDeviceType(DeviceInfo.BaseDeviceType.Single);
        info.setThumbPath(demoDeviceInfo.getThumbPath());
        info.setChannelCount(1);
        info.setCurrentChannel(demoDeviceInfo.getChannelId());
        info.setDeviceType(Integer.parseInt(demoDeviceInfo.getDeviceType()));
        Bundle bundle = new Bundle();
        // The DeviceInfo travels as a Serializable under the key _device_info, and Router picks
        // the target activity by its class name string.
        bundle.putSerializable("_device_info", info);
        Router.build("com.bravora.modulemain.activity.display.SingleDisplayActivity").with(bundle).go(mContext);
    }

    private void showMobileAlertDialog(AlertDialog.OnAlertDialogClickListener listener) {
        // The dialog is built once and reused; each call gives it the listener of the device
        // tapped now.
        if (mMobileAlertDialog == null) {
            mMobileAlertDialog = new CheckAlertDialog(mContext);
            mMobileAlertDialog.show();
            mMobileAlertDialog.checkTv.setText(getSourceString(SrcStringManager.SRC_do_not_tip_always));
            // Starts unticked, with the two icons given for the box's states.
            mMobileAlertDialog.setChecked(false, R.mipmap.icon_add_pitch_on, R.mipmap.icon_add_pitch);
            mMobileAlertDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_myDevice_mobileNetworkAlert));
            mMobileAlertDialog.contentTv.setGravity(Gravity.NO_GRAVITY);
            mMobileAlertDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_interface_continue));
            mMobileAlertDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mMobileAlertDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mMobileAlertDialog.cancelBtn.setTextColor(getResources().getColor(com.dalvafen.device.R.color.common_utils_black_20_transparent));
        }
        mMobileAlertDialog.setOnAlertDialogClickListener(listener);
        // Skips show() when the dialog is already up; on the first call it was shown while being
        // built, so this check is false there.
        if (!mMobileAlertDialog.isShowing()) {
            mMobileAlertDialog.show();
        }
    }

    /**
     * Takes a new thumbnail path for one demo entry from a local broadcast and redraws only that
     * grid cell.
     */
    private class DemoDeviceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_UPDATE_DEMO)) {
                Bundle bundle = intent.getExtras();
                synchronized (mData) {
                    String deviceKey = bundle.getString(KEY_DEVICE_KEY);
                    String thumbPath = bundle.getString(KEY_THUMB_ADDRESS);
                    String path = "";
                    // A missing or empty path ends the handling with no change.
                    if (TextUtils.isEmpty(thumbPath)) {
                        return;
                    }
                    // Drops the last five characters before matching. E.g. dir/2_K9abcde becomes
                    // dir/2_K9, which matches the entry with channel id 2 and key K9. A path of
                    // five or fewer characters leaves path empty, and no entry can match, since
                    // the suffix always contains an underscore.
                    if (thumbPath.length() > 5) {
                        path = thumbPath.substring(0, thumbPath.length() - 5);
                    }
                    // Counts the entries before the match and is passed to notifyItemChanged as
                    // the adapter position.
                    int position = 0;
                    for (DemoDeviceInfo demoDeviceInfo : mData) {
                        // An entry must have the same device key and a path ending in its channel
                        // id, an underscore and the key; the first such entry is updated and
                        // handling stops there.
                        if (demoDeviceInfo.getDeviceEseeId().equals(deviceKey)) {
                            Log.d(TAG, "DemoDeviceReceiver: ----->" + demoDeviceInfo.getChannelId() + "_" + deviceKey);
                            if (path.endsWith(demoDeviceInfo.getChannelId() + "_" + demoDeviceInfo.getDeviceEseeId())) {
                                demoDeviceInfo.setThumbPath(thumbPath);
                                mAdapter.notifyItemChanged(position);
                                return;
                            }
                        }
                        ++position;
                    }
                }
            }
        }
    }
}
