/*
 * A list of demo cameras. setData swaps in the list and redraws, binding loads each tile's image
 * with Glide, and each holder listens for taps itself and forwards the tapped camera and its
 * position to the registered listener.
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

import com.bumptech.glide.Glide;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.DemoDeviceInfo;

import java.util.List;

/**
 * Tiles of the demo centre: a demo camera's thumbnail (its snapshot, or the bundled picture) and
 * name; a tap reports the camera.
 */
public class DemoDeviceRecyclerAdapter extends RecyclerView.Adapter<DemoDeviceRecyclerAdapter.DemoHolder> {

    private final Context mContext;
    /**
     * The caller's list itself, not a copy; changes to it show only after setData or another
     * notify call.
     */
    private List<DemoDeviceInfo> mData;
    private OnItemClickListener mOnItemClickListener;

    public DemoDeviceRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<DemoDeviceInfo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public DemoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DemoHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_demo_device_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(DemoHolder holder, int position) {
        DemoDeviceInfo info = mData.get(position);
        holder.nameTv.setText(info.getDeviceName());
        try {
            // An empty or null thumbnail path falls back to the camera's bundled resource id.
            if (TextUtils.isEmpty(info.getThumbPath())) {
                Glide.with(mContext).load(info.getResourceId()).into(holder.thumbIv);
            } else {
                Glide.with(mContext).load(info.getThumbPath()).into(holder.thumbIv);
            }
        } catch (Exception e) {
            // If the Glide call throws, the default demo picture is set directly instead.
            holder.thumbIv.setImageResource(R.mipmap.icon_demo_picture);
        }
    }

    @Override
    public int getItemCount() {
        // Zero until setData supplies a list, so a null list draws nothing.
        return mData == null ? 0 : mData.size();
    }

    class DemoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final ImageView thumbIv;
        final TextView nameTv;

        DemoHolder(View itemView) {
            super(itemView);
            thumbIv = itemView.findViewById(R.id.item_thumb_iv);
            nameTv = itemView.findViewById(R.id.item_name_tv);
            // The listener is attached once per holder, not on every bind, so it looks up the
            // position on each tap.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A negative position, meaning the holder is not bound to an item, is ignored; so is a
            // tap with no listener set.
            if (position >= 0 && mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, mData.get(position), position);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, DemoDeviceInfo info, int position);
    }
}
