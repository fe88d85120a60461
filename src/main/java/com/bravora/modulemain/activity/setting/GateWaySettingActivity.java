/*
 * Loads and edits the alarm-push flag of each device behind a gateway over the device connection.
 * A get request goes out through send, and the answer comes back as a broadcast. mReceiver filters
 * that broadcast by device and passes it to onReply, which either fills mChannels for the adapter
 * or, when mSaving is set, only reports the save result. The adapter reads mChannels directly and
 * its switches write into those same JSON objects, so onClickSave sends the edited array as it
 * stands. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.bravora.modulemain.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.pojo.DeviceInfo;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * A gateway's settings: the devices behind it (the gateway's IPCam.ChannelManager.Channels, each
 * {"Name", "AlarmPush"}) with their alarm-push switches. Pull to reload, save to send the switches
 * back; a device's name opens its channel settings.
 */
@Route("com.bravora.modulemain.activity.setting.GateWaySettingActivity")
public class GateWaySettingActivity extends BaseSettingActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R2.id.recycler_view)
    JARecyclerView mRecyclerView;
    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R2.id.alert_ll)
    LinearLayout mAlertLl;
    /**
     * The title bar's second right slot; onCreate shows it and turns it into the save button.
     */
    @BindView(R2.id.common_title_right2_fl)
    FrameLayout mSaveFl;
    @BindView(R2.id.common_title_right_iv)
    ImageView mSaveIv;

    private DeviceInfo mDeviceInfo;
    /**
     * Channels array from the last reply. The adapter rows and the save request both use this very
     * instance, so switch edits land in what is saved.
     */
    private JsonArray mChannels = new JsonArray();
    private final ChannelAdapter mAdapter = new ChannelAdapter();
    /**
     * True while a set is in flight, so the next reply is read as the save result rather than as a
     * channel list; onRefresh clears it.
     */
    private boolean mSaving;
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String device = intent.getStringExtra(JAConnector.KEY_REMOTE_DEVICE);
            String key = mDeviceInfo.getDeviceConnectKey();
            // A reply counts for this gateway when the sender equals the connect key or is the
            // part of it before a colon. With key "GW1:3", sender "GW1" matches, but "GW" does
            // not, since the key does not start with "GW:". A null sender is dropped.
            if (device != null && (key.equals(device) || key.startsWith(device + ":"))) {
                // The message must be a JSON object, or converting it here throws.
                onReply(JsonParser.parseString(intent.getStringExtra(JAConnector.KEY_REMOTE_MESSAGE)).getAsJsonObject());
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_gateway_setting);
        ButterKnife.bind(this);
        // The device comes from the caller's "_device_info" extra; every request and the
        // receiver's filter depend on it.
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra("_device_info");
        ((TextView) findViewById(R.id.common_title_tv)).setText(getSourceString(SrcStringManager.SRC_device_setting));
        mSaveFl.setVisibility(View.VISIBLE);
        mSaveIv.setImageResource(R.mipmap.display_icon_save);
        ((TextView) findViewById(R.id.common_title_right2_tv)).setText(R.string.word_save);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        // Registered before the first request so that its reply has a receiver.
        registerReceiver(mReceiver, new IntentFilter(JAConnector.ACTION_REMOTE_DATA));
        // A refresh started from code shows no spinner by itself, so the spinner is turned on by
        // hand before the first load.
        mRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(mReceiver);
    }

    /** Asks the gateway for its devices again. */
    @Override
    public void onRefresh() {
        // Clearing the flag means a pull made while a save is pending reads the save's answer as a
        // channel list.
        mSaving = false;
        // The request body is {"ChannelManager":{}}; onReply looks for the answer under
        // IPCam.ChannelManager.
        JsonObject ipCam = new JsonObject();
        ipCam.add("ChannelManager", new JsonObject());
        send("get", ipCam);
    }

    private void send(String method, JsonObject ipCam) {
        // A false return means nothing was sent, so the spinner stops and the offline toast shows
        // at once. On true, the answer arrives later through mReceiver.
        if (!JAConnector.sendDeviceData(mDeviceInfo.getDeviceConnectKey(), 0, remoteRequest(mDeviceInfo, method, ipCam))) {
            mRefreshLayout.setRefreshing(false);
            JAToast.show(this, getSourceString(SrcStringManager.SRC_myDevice_offline));
        }
    }

    private void onReply(JsonObject reply) {
        mRefreshLayout.setRefreshing(false);
        // Success needs a Result field equal to "success"; a missing field counts as failure.
        boolean success = reply.has("Result") && "success".equals(reply.get("Result").getAsString());
        // A save's reply only produces a toast and leaves the list as shown.
        if (mSaving) {
            mSaving = false;
            JAToast.show(this, getSourceString(success ? SrcStringManager.SRC_devSetting_edit_success
                    : SrcStringManager.SRC_setting_save_failed));
            return;
        }
        // On failure, or when the reply has no ChannelManager, an empty object is used, so the
        // list empties and the alert shows. Example:
        // {"Result":"success","IPCam":{"ChannelManager":{"Channels":[{"Name":"Door","AlarmPush":true}]}}}
        // gives one row, switched on, and hides the alert.
        JsonObject manager = success && reply.getAsJsonObject("IPCam").has("ChannelManager")
                ? reply.getAsJsonObject("IPCam").getAsJsonObject("ChannelManager") : new JsonObject();
        mChannels = manager.has("Channels") ? manager.getAsJsonArray("Channels") : new JsonArray();
        mAdapter.notifyDataSetChanged();
        mAlertLl.setVisibility(mChannels.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R2.id.common_title_right2_fl)
    void onClickSave(View view) {
        // The set carries the whole mChannels array with Operation "SetChannel", so every channel
        // is sent, changed or not.
        JsonObject manager = new JsonObject();
        manager.addProperty("Operation", "SetChannel");
        manager.add("Channels", mChannels);
        JsonObject ipCam = new JsonObject();
        ipCam.add("ChannelManager", manager);
        // Flagged before sending so the coming reply is taken as the save result.
        mSaving = true;
        send("set", ipCam);
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack(View view) {
        finish();
    }

    /**
     * Rows are bound straight from mChannels. The holder is an anonymous subclass with no fields,
     * so views are looked up on every bind.
     */
    private class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_gateway_channel, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final JsonObject channel = mChannels.get(position).getAsJsonObject();
            TextView name = holder.itemView.findViewById(R.id.gateway_item_name_tv);
            // Without a Name, the row shows the channel string formatted with its 1-based number;
            // for example, position 2 gives 3.
            name.setText(channel.has("Name") ? channel.get("Name").getAsString()
                    : getString(SrcStringManager.SRC_preview_channel, position + 1));
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // follows the row if the list has changed since. It is stored into mDeviceInfo
                    // before the device is put into the bundle.
                    mDeviceInfo.setCurrentChannel(holder.getAdapterPosition());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("_device_info", mDeviceInfo);
                    Router.build("com.bravora.modulemain.activity.setting.GateWayChannelSettingActivity")
                            .with(bundle).go(GateWaySettingActivity.this);
                }
            });
            SwitchButton push = holder.itemView.findViewById(R.id.gateway_item_push_sb);
            push.setText(SrcStringManager.SRC_deviceSetting_alarm_push);
            // The old listener is removed first. Otherwise setChecked on a recycled row would fire
            // the previous channel's listener and write this value into that channel.
            push.setOnCheckedChangeListener(null);
            push.setChecked(channel.has("AlarmPush") && channel.get("AlarmPush").getAsBoolean());
            push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writes into the JSON object held in mChannels; nothing is sent until save.
                    channel.addProperty("AlarmPush", isChecked);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mChannels.size();
        }
    }
}
