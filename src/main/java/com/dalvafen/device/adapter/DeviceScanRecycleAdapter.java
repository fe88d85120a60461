/*
 * Holds a mixed list of found devices: hotspots as ScanResult or plain SSID text, LAN devices as
 * LanDeviceInfo, and Bluetooth devices. nameOf gives each kind one name. That name is shown on the
 * row, used to drop duplicates in addData, and turned into the id passed to the listener on a tap.
 * LAN rows also get a checkbox that writes into the row's LanDeviceInfo, and getCheckedItem
 * collects those checked LAN devices. Disabled LAN rows are greyed and ignore taps.
 */
package com.dalvafen.device.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dalvafen.device.R;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.utils.DeviceTool;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices found nearby: device hotspots (Wi-Fi ScanResult or SSID), devices on the LAN
 * (LanDeviceInfo, which can be checked and may be disabled) and Bluetooth devices. A tap hands the
 * device's id and the row's object to the listener.
 */
public class DeviceScanRecycleAdapter extends RecyclerView.Adapter<DeviceScanRecycleAdapter.ScanHolder> {

    private final Context mContext;
    /**
     * Rows of different kinds may be mixed. Only the kinds handled in nameOf get a real name;
     * anything else shows its toString text.
     */
    private final List<Object> mData = new ArrayList<>();
    private OnDeviceItemChangedListener mListener;

    public DeviceScanRecycleAdapter(Context context) {
        mContext = context;
    }

    public void setOnDeviceItemChangedListener(OnDeviceItemChangedListener listener) {
        mListener = listener;
    }

    /**
     * Replaces all rows. A null list leaves the adapter empty, and no duplicate check is made
     * here.
     */
    public void setData(List<ScanResult> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Adds a row unless one with the same name is there; returns its position, or -1. */
    public int addData(Object device) {
        // The check is linear. For example, a second hotspot with the same SSID returns -1 and the
        // list is unchanged.
        for (Object each : mData) {
            if (nameOf(each).equals(nameOf(device))) {
                return -1;
            }
        }
        mData.add(device);
        notifyItemInserted(mData.size() - 1);
        return mData.size() - 1;
    }

    /** The checked LAN devices. */
    public List<Object> getCheckedItem() {
        List<Object> checked = new ArrayList<>();
        for (Object each : mData) {
            if (each instanceof LanDeviceInfo && ((LanDeviceInfo) each).isChecked()) {
                checked.add(each);
            }
        }
        return checked;
    }

    public boolean isEmpty() {
        return mData.isEmpty();
    }

    @Override
    public ScanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScanHolder(LayoutInflater.from(mContext).inflate(R.layout.device_item_scan, parent, false));
    }

    @Override
    public void onBindViewHolder(final ScanHolder holder, int position) {
        final Object device = mData.get(position);
        // Non-LAN rows have no enabled state and are always active.
        final LanDeviceInfo lan = device instanceof LanDeviceInfo ? (LanDeviceInfo) device : null;
        boolean enabled = lan == null || lan.isEnabled();
        holder.mNameTv.setText(nameOf(device));
        // A disabled LAN row is drawn at 40% opacity, and neither the row nor its checkbox takes
        // input.
        holder.itemView.setAlpha(enabled ? 1f : 0.4f);
        holder.itemView.setEnabled(enabled);
        // The old listener is removed before setChecked, so a recycled holder does not write this
        // row's state into the LAN device it showed before.
        holder.mCheckCb.setOnCheckedChangeListener(null);
        holder.mCheckCb.setVisibility(lan != null ? View.VISIBLE : View.GONE);
        holder.mCheckCb.setEnabled(enabled);
        holder.mCheckCb.setChecked(lan != null && lan.isChecked());
        holder.mCheckCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (lan != null) {
                    lan.setChecked(isChecked);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enabled check is repeated here because the row may have been disabled after
                // it was bound.
                if (mListener != null && (lan == null || lan.isEnabled())) {
                    String name = nameOf(device);
                    // A LAN row passes its id text as it is. Hotspot and Bluetooth names go
                    // through getEseeIdFromSSID to extract the id.
                    mListener.onDeviceItemClicked(v, lan != null ? name : DeviceTool.getEseeIdFromSSID(name), device);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * A Bluetooth device with no name yields "null" through String.valueOf, and such devices then
     * count as duplicates of each other.
     */
    private static String nameOf(Object device) {
        if (device instanceof ScanResult) {
            return ((ScanResult) device).SSID;
        } else if (device instanceof LanDeviceInfo) {
            return String.valueOf(((LanDeviceInfo) device).getEseeId());
        } else if (device instanceof BluetoothDevice) {
            return String.valueOf(((BluetoothDevice) device).getName());
        }
        return String.valueOf(device);
    }

    static class ScanHolder extends RecyclerView.ViewHolder {
        final TextView mNameTv;
        final CheckBox mCheckCb;

        ScanHolder(View view) {
            super(view);
            mNameTv = view.findViewById(R.id.scan_name_tv);
            mCheckCb = view.findViewById(R.id.scan_check_cb);
        }
    }

    /** A found device was tapped: its id (from a hotspot or Bluetooth name, null if it has none) and its row object. */
    public interface OnDeviceItemChangedListener {
        void onDeviceItemClicked(View view, String eseeId, Object data);
    }
}
