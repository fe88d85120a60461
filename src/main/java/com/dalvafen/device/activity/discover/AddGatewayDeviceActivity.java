/*
 * A gateway variant of the device search. needToScanAP returns false, so the inherited task is a
 * LAN search, and only gateway replies become rows. A tap builds GATEWAY setup info with the
 * gateway's id and channel count, and opens the connect page directly.
 */
package com.dalvafen.device.activity.discover;

import android.content.Intent;
import android.view.View;

import com.dalvafen.device.activity.connect.ConnectDeviceActivity;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;

/**
 * Finds gateways on the LAN (they are wired, so no Wi-Fi is set up); a tap runs the gateway setup on
 * ConnectDeviceActivity.
 */
public class AddGatewayDeviceActivity extends AddCommonDeviceActivity {

    @Override
    protected boolean needToScanAP() {
        // False selects the LAN search task in the parent's execTask.
        return false;
    }

    @Override
    public void onDeviceItemClicked(View view, String eseeId, Object data) {
        DeviceSetupInfo info = new DeviceSetupInfo();
        info.setType(DeviceSetupType.GATEWAY);
        info.setEseeId(eseeId);
        // The cast holds because the LAN search path adds only LanDeviceInfo rows.
        info.setChannelCount(((LanDeviceInfo) data).getChannelCount());
        Intent intent = new Intent(this, ConnectDeviceActivity.class);
        intent.putExtra("INTENT_SETUP_INFO", info);
        startActivity(intent);
    }
}
