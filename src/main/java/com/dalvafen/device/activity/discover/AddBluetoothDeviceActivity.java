/*
 * A Bluetooth variant of the device search. It swaps the hotspot/LAN task for Bluetooth. execTask,
 * run on every resume, adds the already paired devices, then registers for discovery results and
 * starts discovery. stopTask, run on every pause, cancels discovery and unregisters. Only devices
 * whose name passes DeviceTool.isEseeDevice reach the shared list. A tap builds BLUETOOTH setup
 * info with the device's hardware address.
 */
package com.dalvafen.device.activity.discover;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.dalvafen.device.activity.SelectWifiWithBTActivity;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.utils.DeviceTool;

/**
 * Finds devices over Bluetooth (paired ones and those discovery finds) whose name is a device's
 * ("IPC" + id); a tap goes on to the Wi-Fi page that asks the device for the networks it sees.
 */
public class AddBluetoothDeviceActivity extends AddCommonDeviceActivity {

    /**
     * Receives ACTION_FOUND broadcasts. Each one carries the newly found device in EXTRA_DEVICE.
     */
    private final BroadcastReceiver mFoundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            addDevice((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
        }
    };

    @Override
    protected void execTask() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With no Bluetooth adapter, nothing is searched and no receiver is registered. stopTask
        // makes the same null check, so unregister is skipped too.
        if (adapter == null) {
            return;
        }
        if (!adapter.isEnabled()) {
            // enable() only requests power-on and returns at once. The discovery started below may
            // fail if the radio is not yet on.
            adapter.enable();
        }
        // Paired devices are listed first. A device that discovery finds again is dropped by the
        // list's same-name check.
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            addDevice(device);
        }
        // The receiver is registered on each resume and unregistered on each pause, so
        // registrations stay paired one to one.
        registerReceiver(mFoundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        adapter.startDiscovery();
    }

    @Override
    protected void stopTask() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.cancelDiscovery();
            unregisterReceiver(mFoundReceiver);
        }
    }

    private void addDevice(BluetoothDevice device) {
        // A device without a matching name is never listed.
        if (device != null && DeviceTool.isEseeDevice(device.getName())) {
            mAdapter.addData(device);
        }
    }

    @Override
    public void onDeviceItemClicked(View view, String eseeId, Object data) {
        DeviceSetupInfo info = new DeviceSetupInfo();
        info.setType(DeviceSetupType.BLUETOOTH);
        info.setEseeId(eseeId);
        // The cast holds because this page only adds BluetoothDevice rows.
        info.setDeviceAddress(((BluetoothDevice) data).getAddress());
        Intent intent = new Intent(this, SelectWifiWithBTActivity.class);
        intent.putExtra("INTENT_SETUP_INFO", info);
        startActivity(intent);
    }
}
