/*
 * Shows a gateway's devices as tiles. updateData stores the DeviceInfo and redraws. The count
 * comes from its gateway item list, while thumbnails come from its thumbnail path array at the
 * same index. Each holder routes taps on the tile and on its setting area to one listener, along
 * with the device's index.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.jagles.pojo.DeviceInfo;
import com.bumptech.glide.Glide;
import com.bravora.modulemain.R;

/**
 * The devices behind a gateway, in a row inside its card: each shows its channel's snapshot and
 * number; a tap on the tile or on its setting area reports the tapped view and the device's index.
 */
public class DeviceGWItemRecyclerAdapter extends RecyclerView.Adapter<DeviceGWItemRecyclerAdapter.GWItemHolder> {

    private final Context mContext;
    /**
     * Null until updateData is called, which keeps getItemCount at zero.
     */
    private DeviceInfo mDeviceInfo;
    private OnGWItemClickListener mListener;

    public DeviceGWItemRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setOnGWItemClickListener(OnGWItemClickListener listener) {
        mListener = listener;
    }

    /** Shows the gateway's devices (DeviceInfo.getGwItemInfos()). */
    public void updateData(DeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
        notifyDataSetChanged();
    }

    @Override
    public GWItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GWItemHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_device_gateway_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(GWItemHolder holder, int position) {
        // The label is the 1-based position, so the first device shows "1".
        holder.nameTv.setText(String.valueOf(position + 1));
        String[] paths = mDeviceInfo.getThumbPaths();
        // The count and the paths come from different arrays, so a position beyond the paths gets
        // null and thus the default resource. With 4 items and 2 paths, positions 2 and 3 use
        // getThumbResourceId.
        String path = position < paths.length ? paths[position] : null;
        try {
            if (TextUtils.isEmpty(path)) {
                Glide.with(mContext).load(mDeviceInfo.getThumbResourceId()).into(holder.thumbIv);
            } else {
                Glide.with(mContext).load(path).into(holder.thumbIv);
            }
        } catch (Exception e) {
            // If the load throws, the tile is cleared so a recycled holder shows no earlier
            // device's picture.
            holder.thumbIv.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return mDeviceInfo == null ? 0 : mDeviceInfo.getGwItemInfos().size();
    }

    class GWItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final ImageView thumbIv;
        final TextView nameTv;

        GWItemHolder(View itemView) {
            super(itemView);
            thumbIv = itemView.findViewById(R.id.item_thumb_iv);
            nameTv = itemView.findViewById(R.id.item_name_tv);
            itemView.setOnClickListener(this);
            // Both the tile and its setting area report to the same onClick; the view passed on
            // tells the listener which one was tapped.
            itemView.findViewById(R.id.item_item_setting_ll).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A negative position means the holder is not bound to an item, so the tap is dropped.
            if (position >= 0 && mListener != null) {
                mListener.onGWItemClick(v, position);
            }
        }
    }

    public interface OnGWItemClickListener {
        void onGWItemClick(View v, int pos);
    }
}
