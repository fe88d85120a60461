/*
 * Shows each added DeviceTypeInfo as one grid cell with its image and name set from resource ids.
 * The cell height is a column's share of the screen width minus the dividers. Items arrive one at
 * a time through addData. A tap passes the cell's view, its current position and its kind to
 * whatever listener is set at that moment.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvafen.device.R;
import com.dalvafen.device.pojo.DeviceTypeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The device kinds as square cells of a grid: image and name. A tap hands the kind to the listener.
 */
public class DeviceTypeRecycleAdapter extends RecyclerView.Adapter<DeviceTypeRecycleAdapter.TypeHolder> {

    private final Context mContext;
    private final int mCellSize;
    private final List<DeviceTypeInfo> mData = new ArrayList<>();
    private OnTypeItemClickListener mListener;

    public DeviceTypeRecycleAdapter(Context context, int columnCount, int dividerHeight) {
        mContext = context;
        // Screen width minus one divider per column, split evenly, with integer division dropping
        // the rest: 1080 px, 3 columns and divider 2 give (1080 - 6) / 3 = 358. The subtraction
        // fits one divider to the right of each cell, as DeviceTypeDecoration reserves.
        mCellSize = (context.getResources().getDisplayMetrics().widthPixels - dividerHeight * columnCount) / columnCount;
    }

    public void setTypeItemClickListener(OnTypeItemClickListener listener) {
        mListener = listener;
    }

    public void addData(DeviceTypeInfo info) {
        mData.add(info);
        // Only the appended position is announced, so cells already shown are not rebound.
        notifyItemInserted(mData.size() - 1);
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.device_item_device_type, parent, false);
        // Forces every cell to the computed height, so all rows are equally tall.
        view.getLayoutParams().height = mCellSize;
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(final TypeHolder holder, int position) {
        final DeviceTypeInfo info = mData.get(position);
        // An id of 0 means no resource, and that view is left as it is.
        if (info.getImageId() != 0) {
            holder.mImageIv.setImageResource(info.getImageId());
        }
        if (info.getNameId() != 0) {
            holder.mNameTv.setText(info.getNameId());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at tap time, so it stays correct after inserts. The
                    // listener is also read then, so it may be set after binding.
                    mListener.onTypeClicked(v, holder.getAdapterPosition(), info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class TypeHolder extends RecyclerView.ViewHolder {
        final ImageView mImageIv;
        final TextView mNameTv;

        TypeHolder(View view) {
            super(view);
            mImageIv = view.findViewById(R.id.type_image_iv);
            mNameTv = view.findViewById(R.id.type_name_tv);
        }
    }

    /** A kind was tapped. */
    public interface OnTypeItemClickListener {
        void onTypeClicked(View v, int position, DeviceTypeInfo info);
    }
}
