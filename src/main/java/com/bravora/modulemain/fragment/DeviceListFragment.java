/*
 * Shows the device list and keeps it up to date. onCreateView binds the views and registers one
 * receiver for list updates, layout choices, connectivity and connection results. It then draws
 * whatever list JSON is held and starts a reload. loadDevices either reads the phone's stored data
 * or chains two cloud calls (the device list, then the private store) before replacing mListJson.
 * showDevices turns that JSON into rows, and connectDevices starts a connection for each row.
 * Connection broadcasts then fill mStates and the rows' status text. Taps route to other screens,
 * passing the DeviceInfo under KEY_DEVICE_INFO.
 */
package com.bravora.modulemain.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.pojo.DeviceGWItemInfo;
import com.app.jagles.pojo.DeviceInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DeviceRecyclerAdapter;
import com.bravora.modulemain.base.BaseFragment;
import com.bravora.modulemain.dialog.SelectLayoutDialog;
import com.bravora.modulemain.dialog.ShareDeviceDialog;
import com.bravora.modulemain.pojo.DeviceItemInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.dalvafen.device.cache.DeviceCache;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.share.ShareQRCodeInfo;
import com.dalvafen.http.pojo.user.PrivateStoreInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "My devices": the account's devices from the cloud (or, in local mode, the phone's own list) and
 * those added by IP address (the private store's ip_devices) in the layout the user picked, with an
 * add card at the end. A tap opens the live view, the cloud badge the cloud detail, "more" the
 * device's settings, sharing and removal.
 */
public class DeviceListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        DeviceRecyclerAdapter.OnItemClickListener {

    /**
     * Actions other code can broadcast to this list; ListReceiver treats any action that is not a
     * layout, connectivity or connect broadcast as a request for a full reload.
     */
    public static final String ACTION_UPDATE_LIST = "action_update_list";
    public static final String ACTION_UPDATE_DEVICE_CONNECT = "action_update_device_connect";
    /**
     * Bundle key under which route() passes the DeviceInfo to the screen it opens.
     */
    public static final String KEY_DEVICE_INFO = "_device_info";
    /** Item type of the add card. */
    public static final int TYPE_ADD = 5;

    /** The camera SDK's connection-state broadcast: the state code and the connect key it is for. */
    private static final String ACTION_CONNECT = "ja_result_connect";
    /**
     * Extras of ACTION_CONNECT: the int state that stateText maps to a text, and the connect key
     * that is matched against each row's getDeviceConnectKey.
     */
    private static final String KEY_CONNECT_STATE = "ja_key_connect_state";
    private static final String KEY_CONNECT_MESSAGE = "ja_key_connect_message";
    /**
     * SharedPreferences file that holds only the chosen layout type, under KEY_LAYOUT.
     */
    private static final String PREFS = "main_device_list";
    private static final String KEY_LAYOUT = "layout_type";

    @BindView(R.id.list_not_network_ll)
    LinearLayout mNetworkTitleLl;
    @BindView(R.id.list_network_tip_tv)
    TextView mNetworkTipTv;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mDeviceRecycler;

    private Unbinder mUnbinder;
    private DeviceRecyclerAdapter mAdapter;
    /**
     * One receiver instance for the fragment: it is registered in onCreateView and unregistered in
     * onDestroyView, once for each view lifetime.
     */
    private final ListReceiver mReceiver = new ListReceiver();
    /** The last list read (cloud reply or local list), as JSON; each layout change builds the rows anew from it. */
    private String mListJson = "[]";
    /** The last status text of each device, by connect key. */
    private final Map<String, String> mStates = new HashMap<>();
    /**
     * Set when the user closes the no-network banner; updateNetworkPrompt keeps the banner hidden
     * while it is set and clears it once the network is back.
     */
    private boolean mPromptClosed;
    /**
     * Tag of the list or private-store request in flight, or 0 when there is none; onDestroyView
     * passes it to removeCall.
     */
    private long mHttpTag;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.main_fragment_device_list, container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        mNetworkTipTv.setText(getSourceString(SrcStringManager.SRC_myDevice_networkAlert));
        // themeColor was already set in BaseFragment.onAttach, which runs before onCreateView.
        mSwipeRefreshLayout.setColorSchemeColors(themeColor);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter = new DeviceRecyclerAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        mDeviceRecycler.setAdapter(mAdapter);
        // All five actions go to the single ListReceiver, which tells them apart by action.
        IntentFilter filter = new IntentFilter(ACTION_UPDATE_LIST);
        filter.addAction(ACTION_UPDATE_DEVICE_CONNECT);
        filter.addAction(SelectLayoutDialog.DIALOG_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(ACTION_CONNECT);
        // From API 33 the export flag is passed so the receiver takes no broadcasts from other
        // apps; system broadcasts such as CONNECTIVITY_ACTION still arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mReceiver, filter);
        }
        // Draws the list already held before the reload starts: only the add card on a first start
        // with "[]", or the previous rows when the view is recreated.
        showDevices();
        loadDevices();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // Done before unbinding, so neither a late broadcast nor the tracked request's reply is
        // handled once the views are unbound.
        mContext.unregisterReceiver(mReceiver);
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
        }
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        loadDevices();
    }

    @OnClick(R.id.cancel_prompt_iv)
    void onCancelPromptClicked() {
        mPromptClosed = true;
        mNetworkTitleLl.setVisibility(View.GONE);
    }

    /** The list layout picked in SelectLayoutDialog (a TYPE_* of it), kept across starts. */
    private int getLayoutType() {
        // Falls back to TYPE_CARD when nothing has been saved; ListReceiver writes the value when
        // SelectLayoutDialog broadcasts a choice.
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_LAYOUT, SelectLayoutDialog.TYPE_CARD);
    }

    /** Reads the devices again: the phone's list in local mode, else the account's from the cloud. */
    private void loadDevices() {
        // The banner is checked on every reload, pull-to-refresh included.
        updateNetworkPrompt();
        if (OpenAPIManager.getInstance().isLocalMode()) {
            // Local mode makes no request: the stored list and private store are merged at once,
            // and a missing key reads as an empty list or an empty store.
            mListJson = withIpDevices(DeviceCache.getString(mContext, DeviceCache.KEY_LOCAL_DEVICES, "[]"),
                    DeviceCache.getString(mContext, DeviceCache.KEY_LOCAL_PRIVATE, "{}"));
            mSwipeRefreshLayout.setRefreshing(false);
            connectDevices(showDevices());
            return;
        }
        mSwipeRefreshLayout.setRefreshing(true);
        // Cloud mode takes two steps: the list reply starts loadIpDevices, and the spinner stays
        // on until that second reply. The second call overwrites mHttpTag, so onDestroyView always
        // gets the request that is actually in flight.
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().getDeviceList(UserCache.getInstance().getAccessToken(),
                "", 1, true, false, DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {
                    @Override
                    public void onResultBack(Integer code, DeviceListInfo result, IOException e) {
                        mHttpTag = 0;
                        // Code 1 counts as success throughout this class; a reply whose list is
                        // null is shown as no cloud devices.
                        if (code == 1 && result != null) {
                            loadIpDevices(JAGson.getInstance().toJson(result.getList() == null ? new ArrayList<>() : result.getList()));
                        } else {
                            mSwipeRefreshLayout.setRefreshing(false);
                            // The rows shown stay; a failed reload is only told.
                            JAToast.show(mContext, getSourceString(code == -1 ? SrcStringManager.SRC_myDevice_networkAlert
                                    : SrcStringManager.SRC_an_unknown_error));
                        }
                    }
                });
    }

    /** Reads the account's private store and shows the cloud's list with its IP devices (without them if it fails). */
    private void loadIpDevices(final String cloudList) {
        // Runs only after a successful list reply. A failed store read passes "{}", which has no
        // ip_devices, so the cloud list is shown on its own.
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().getPrivateInfo(UserCache.getInstance().getAccessToken(),
                PrivateStoreInfo.class, new JAResultListener<Integer, PrivateStoreInfo>() {
                    @Override
                    public void onResultBack(Integer code, PrivateStoreInfo result, IOException e) {
                        mHttpTag = 0;
                        mSwipeRefreshLayout.setRefreshing(false);
                        mListJson = withIpDevices(cloudList, code == 1 && result != null ? JAGson.getInstance().toJson(result) : "{}");
                        // The rows that were just built are the ones connected, so every reload
                        // restarts the connections for the new list.
                        connectDevices(showDevices());
                    }
                });
    }

    /** The list JSON with the private store's IP devices added, their user and pwd under the list's names. */
    private static String withIpDevices(String listJson, String storeJson) {
        // listJson must parse as a JSON array and storeJson as an object; otherwise parsing
        // throws.
        JsonArray list = JsonParser.parseString(listJson).getAsJsonArray();
        // A store without ip_devices adds nothing. Example:
        // {"ip_devices":[{"user":"a","pwd":"b"}]} appends one object with device_user "a" and
        // device_password "b" to the list.
        JsonElement ipDevices = JsonParser.parseString(storeJson).getAsJsonObject().get("ip_devices");
        for (JsonElement each : ipDevices == null ? new JsonArray() : ipDevices.getAsJsonArray()) {
            JsonObject device = each.getAsJsonObject();
            // remove returns null for a missing key, and add stores that as JSON null, so a device
            // without user still gets a device_user key, with a null value.
            device.add("device_user", device.remove("user"));
            device.add("device_password", device.remove("pwd"));
            list.add(device);
        }
        return list.toString();
    }

    /** Builds the rows from the last list in the chosen layout, the add card last; returns the rows. */
    private List<DeviceInfo> showDevices() {
        int layout = getLayoutType();
        // Parses fresh objects on every call, so each row's status and gateway tiles are rebuilt;
        // only mStates carries connection status from one call to the next.
        List<DeviceItemInfo> devices = JAGson.getInstance().fromJson(mListJson, new TypeToken<List<DeviceItemInfo>>() {
        }.getType());
        boolean local = OpenAPIManager.getInstance().isLocalMode();
        for (DeviceItemInfo device : devices) {
            fillDevice(device, local);
            // The grid shows the cards, two to a row.
            if (layout != SelectLayoutDialog.TYPE_CARD && layout != SelectLayoutDialog.TYPE_GRID) {
                // In the other layouts the layout value itself becomes each row's item type for
                // the adapter; card and grid keep the item type that was parsed.
                device.setItemType(layout);
            }
        }
        // The add card is always appended last, even when there are no devices.
        DeviceItemInfo add = new DeviceItemInfo();
        add.setItemType(TYPE_ADD);
        devices.add(add);
        if (layout == SelectLayoutDialog.TYPE_GRID) {
            // A layout manager is set on every call, so a layout picked in the dialog takes effect
            // with the same adapter.
            mDeviceRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        } else if (layout == SelectLayoutDialog.TYPE_STAGGERED) {
            mDeviceRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        } else {
            mDeviceRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        }
        // The adapter takes a List<DeviceInfo>; the same list is returned so that connectDevices
        // walks exactly the rows on screen.
        List<DeviceInfo> rows = new ArrayList<DeviceInfo>(devices);
        mAdapter.setData(rows);
        return rows;
    }

    /** Connects each listed device, so that its row tells whether it is online (see ListReceiver). */
    private void connectDevices(List<DeviceInfo> devices) {
        // This runs after showDevices has copied the previous states into the rows, so rows keep
        // their last text until a new broadcast. A later layout change, though, shows the
        // connecting text for every device not reported since.
        mStates.clear();
        for (DeviceInfo device : devices) {
            if (device.getItemType() != TYPE_ADD) {
                // The login goes as user:password, with null replaced by an empty string, so a
                // device without credentials sends ":".
                JAConnector.connectDevice(device.getDeviceConnectKey(), device.getDeviceEseeId(),
                        nonNull(device.getDeviceUser()) + ":" + nonNull(device.getDevicePwd()), 0, 0);
            }
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** The row text of a connection state: 6 connected, 10 wrong login, 0 under way, anything else offline. */
    private String stateText(int state) {
        int text = state == JAConnector.STATE_CONNECTED ? SrcStringManager.SRC_myDevice_online
                : state == JAConnector.STATE_AUTH_FAILED ? SrcStringManager.SRC_password_not_match
                : state == JAConnector.STATE_CONNECTING ? SrcStringManager.SRC_myDevice_connection : SrcStringManager.SRC_myDevice_offline;
        return getSourceString(text);
    }

    /** Source, connect key, kind and first status of a listed device, by the rules PushManager uses. */
    private void fillDevice(DeviceInfo device, boolean local) {
        device.setFromType(DeviceInfo.FromType.DeviceList);
        // Examples of the key: eseeId "A1" with port "80" gives "A1:80"; with no port and an empty
        // tutk id it is just "A1". ListReceiver matches broadcasts against this key.
        boolean hasPort = !TextUtils.isEmpty(device.getPort());
        if (hasPort) {
            device.setDeviceConnectKey(device.getDeviceEseeId() + ":" + device.getPort());
        } else {
            device.setDeviceConnectKey(TextUtils.isEmpty(device.getDeviceTutkId()) ? device.getDeviceEseeId() : device.getDeviceTutkId());
        }
        // The kind, traced. Without a serial: local or port devices are NVRs unless local with one
        // channel, and a cloud device with no port and several channels is a gateway. With several
        // channels, a serial starting "JAG" means a gateway and any other serial an NVR.
        // Everything else is Single. A port device with one channel outside local mode is
        // therefore an NVR.
        boolean multi = device.getChannelCount() > 1;
        DeviceInfo.BaseDeviceType type = DeviceInfo.BaseDeviceType.Single;
        if (TextUtils.isEmpty(device.getSerialID())) {
            if (local || hasPort) {
                type = local && !multi ? DeviceInfo.BaseDeviceType.Single : DeviceInfo.BaseDeviceType.NVR;
            } else if (multi) {
                type = DeviceInfo.BaseDeviceType.Gateway;
            }
        } else if (multi) {
            type = device.getSerialID().startsWith("JAG") ? DeviceInfo.BaseDeviceType.Gateway : DeviceInfo.BaseDeviceType.NVR;
        }
        device.setBaseDeviceType(type);
        // A gateway's devices are its channels, one tile each in its card.
        for (int i = device.getGwItemInfos().size(); type == DeviceInfo.BaseDeviceType.Gateway && i < device.getChannelCount(); i++) {
            device.getGwItemInfos().add(new DeviceGWItemInfo());
        }
        // A status already reported for this key is reused, so rebuilding the rows after a layout
        // change does not throw away known states.
        String state = mStates.get(device.getDeviceConnectKey());
        device.setConnectDescription(state != null ? state : getSourceString(SrcStringManager.SRC_myDevice_connection));
    }

    private void updateNetworkPrompt() {
        boolean connected = NetworkUtil.isNetworkConnected(mContext);
        if (connected) {
            // Once the network is back, the dismissal is forgotten so the banner shows again on
            // the next loss.
            mPromptClosed = false;
        }
        mNetworkTitleLl.setVisibility(connected || mPromptClosed ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(View view, DeviceInfo deviceInfo, int position, int posType) {
        // The add card is tested first, because its posType holds a view id rather than a
        // TYPE_CLICK value.
        if (deviceInfo.getItemType() == TYPE_ADD) {
            onAddClicked(view, posType);
        } else if (posType == DeviceRecyclerAdapter.TYPE_CLICK_CLOUD) {
            route("com.bradelor.moduleperson.activity.cloud.CloudDetailActivity", deviceInfo);
        } else if (posType == DeviceRecyclerAdapter.TYPE_CLICK_MORE) {
            showMoreDialog(deviceInfo);
        } else if (deviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR) {
            route("com.bravora.modulemain.activity.display.NVRDisplayActivity", deviceInfo);
        } else {
            route("com.bravora.modulemain.activity.display.SingleDisplayActivity", deviceInfo);
        }
    }

    /** A gateway's device: its settings, or its live view on its channel. */
    @Override
    public void onItemItemClick(View view, DeviceInfo deviceInfo, int basePosition, int position, int posType) {
        // position is the tile's index within the gateway card and serves as the channel; it is
        // set on the row's DeviceInfo before routing and stays on that object.
        deviceInfo.setCurrentChannel(position);
        route(posType == DeviceRecyclerAdapter.TYPE_CLICK_MORE
                ? "com.bravora.modulemain.activity.setting.GateWayChannelSettingActivity"
                : "com.bravora.modulemain.activity.display.SingleDisplayActivity", deviceInfo);
    }

    private void onAddClicked(View view, int posType) {
        // posType is compared with item view ids here; a tap that matches neither id and is not on
        // the help text opens the add-device type chooser.
        if (posType == R.id.item_connected_device_ll) {
            Router.build("com.dalvafen.device.activity.server.AddIDDeviceActivity").go(mContext);
        } else if (posType == R.id.item_lan_scan_ll) {
            Router.build("com.dalvafen.device.activity.discover.AddLanDeviceActivity").go(mContext);
        } else if (view.getId() == R.id.item_teach_tv) {
            Router.build("com.bradelor.moduleperson.activity.help.UsingHelpActivity").go(mContext);
        } else {
            Router.build("com.dalvafen.device.activity.common.AddDeviceTypeActivity").go(mContext);
        }
    }

    private void route(String path, DeviceInfo deviceInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DEVICE_INFO, deviceInfo);
        Router.build(path).with(bundle).go(mContext);
    }

    /** Settings for every device; sharing only for the account's own devices (not shared to it, not local). */
    private void showMoreDialog(final DeviceInfo deviceInfo) {
        final boolean canShare = !OpenAPIManager.getInstance().isLocalMode() && isOwn(deviceInfo);
        ListDialogFragment dialog = new ListDialogFragment();
        dialog.addContentItem(getSourceString(SrcStringManager.SRC_device_setting));
        if (canShare) {
            dialog.addContentItem(getSourceString(SrcStringManager.SRC_share));
        }
        dialog.addContentItem(getSourceString(SrcStringManager.SRC_delete));
        dialog.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View view, String s, int index) {
                // The index follows the items added. With sharing: 0 settings, 1 share, 2 delete.
                // Without it: 0 settings, 1 delete, which the canShare test sends to
                // confirmDelete.
                if (index == 0) {
                    route(deviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway
                            ? "com.bravora.modulemain.activity.setting.GateWaySettingActivity"
                            : "com.bravora.modulemain.activity.setting.SingleSettingActivity", deviceInfo);
                } else if (index == 1 && canShare) {
                    shareDevice(deviceInfo);
                } else {
                    confirmDelete(deviceInfo);
                }
            }
        });
        dialog.show(getChildFragmentManager(), "device_more");
    }

    private static boolean isOwn(DeviceInfo deviceInfo) {
        // A share id that is null, empty or "0" counts as the account's own device.
        return TextUtils.isEmpty(deviceInfo.getShareID()) || "0".equals(deviceInfo.getShareID());
    }

    /** Asks the cloud for a share token and shows it as a QR code. */
    private void shareDevice(final DeviceInfo deviceInfo) {
        OpenAPIManager.getInstance().getShareController().getShareQRCode(UserCache.getInstance().getAccessToken(),
                deviceInfo.getDeviceEseeId(), ShareQRCodeInfo.class, new JAResultListener<Integer, ShareQRCodeInfo>() {
                    @Override
                    public void onResultBack(Integer code, ShareQRCodeInfo result, IOException e) {
                        // The QR dialog is built only for a successful reply with a body while the
                        // fragment is still added.
                        if (code != 1 || result == null || !isAdded()) {
                            JAToast.show(mContext, getSourceString(SrcStringManager.SRC_an_unknown_error));
                            return;
                        }
                        ShareDeviceDialog dialog = new ShareDeviceDialog(mContext);
                        dialog.show();
                        dialog.update(result);
                        dialog.updateDeviceID(deviceInfo.getDeviceEseeId());
                    }
                });
    }

    private void confirmDelete(final DeviceInfo deviceInfo) {
        final AlertDialog dialog = new AlertDialog(mContext);
        dialog.show();
        dialog.contentTv.setText(getSourceString(SrcStringManager.SRC_main_delete_device_confirm));
        dialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_delete));
        dialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
        dialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View view) {
                // Only the positive button deletes; any other button does nothing here.
                if (view.getId() == AlertDialog.POSITIVE_ID) {
                    deleteDevice(deviceInfo);
                }
            }
        });
    }

    /** Removes the device from the phone's list (local mode) or from the account, then reloads. */
    private void deleteDevice(DeviceInfo deviceInfo) {
        if (OpenAPIManager.getInstance().isLocalMode()) {
            // The reload follows at once and rebuilds the rows and connections from the stored
            // list.
            DeviceCache.removeLocalDevice(mContext, deviceInfo.getDeviceEseeId());
            loadDevices();
            return;
        }
        OpenAPIManager.getInstance().getDeviceController().deleteDevice(UserCache.getInstance().getAccessToken(),
                deviceInfo.getDeviceEseeId(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer code, BaseInfo result, IOException e) {
                        // The list is reloaded whether or not the deletion worked, so the rows
                        // follow the cloud's state either way; isAdded skips the reload for a
                        // reply that arrives after the fragment has left.
                        if (code != 1) {
                            JAToast.show(mContext, getSourceString(SrcStringManager.SRC_an_unknown_error));
                        }
                        if (isAdded()) {
                            loadDevices();
                        }
                    }
                });
    }

    private class ListReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Saves the chosen layout, with TYPE_CARD when the extra is missing, and redraws from
            // mListJson without any network call.
            if (SelectLayoutDialog.DIALOG_ACTION.equals(action)) {
                mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                        .putInt(KEY_LAYOUT, intent.getIntExtra(SelectLayoutDialog.DIALOG_CONTENT, SelectLayoutDialog.TYPE_CARD)).apply();
                showDevices();
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                updateNetworkPrompt();
            } else if (ACTION_CONNECT.equals(action)) {
                // The connect key arrives in the message extra; a missing state extra reads as 0.
                String key = intent.getStringExtra(KEY_CONNECT_MESSAGE);
                // Stored even when no row has this key, so a row built later with the key starts
                // with this text.
                mStates.put(key, stateText(intent.getIntExtra(KEY_CONNECT_STATE, 0)));
                for (DeviceInfo device : mAdapter.getData()) {
                    if (key != null && key.equals(device.getDeviceConnectKey())) {
                        device.setConnectDescription(mStates.get(key));
                    }
                }
                mAdapter.notifyDataSetChanged();
            } else {
                loadDevices();
            }
        }
    }
}
