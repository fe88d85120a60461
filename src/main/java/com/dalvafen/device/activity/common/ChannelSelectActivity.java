/*
 * Lists a fixed set of channel counts and returns the tapped one to the caller. It reuses the
 * Wi-Fi list adapter as a plain string list. The adapter's item click arrives in OnWifiItemClick,
 * which puts the string in the result intent and closes the page.
 */
package com.dalvafen.device.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.adapter.WifiListRecycleAdapter;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Arrays;

/**
 * Picks a device's channel count; the pick goes back as "intent_channel" (the count as text) with
 * RESULT_OK.
 */
public class ChannelSelectActivity extends BaseActivity implements WifiListRecycleAdapter.OnWifiItemClickListener {

    /**
     * The counts are kept as strings because the adapter shows and returns them as they are. The
     * list order is the display order.
     */
    private static final String[] CHANNELS = {"1", "4", "8", "9", "16", "25", "32", "36"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_channel_select);
        bindBack();
        ((TextView) findViewById(R.id.common_title_tv)).setText(SrcStringManager.SRC_addDevice_choose_channel);
        // This activity is both the context and the click listener, so a tap comes back to
        // OnWifiItemClick below.
        WifiListRecycleAdapter adapter = new WifiListRecycleAdapter(this, this);
        adapter.setData(Arrays.asList(CHANNELS));
        RecyclerView list = findViewById(R.id.channel_list_rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    public void OnWifiItemClick(View view, Object data) {
        // The cast holds because the only data given to the adapter is CHANNELS. For example,
        // tapping the third row returns "8".
        setResult(RESULT_OK, new Intent().putExtra("intent_channel", (String) data));
        finish();
    }
}
