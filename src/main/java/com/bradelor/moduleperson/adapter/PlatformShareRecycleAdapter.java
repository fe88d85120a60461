/*
 * Shows a list of SharePlatformInfo as icon-and-name cells and tells a listener which position was
 * tapped. setData copies the given entries into the adapter's own list. getData returns that list,
 * so the listener can look up the tapped entry and its type by position.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelor.moduleperson.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The share sheet's grid of platforms: icon and name per cell; a tap reports the cell's position.
 */
public class PlatformShareRecycleAdapter extends RecyclerView.Adapter<PlatformShareRecycleAdapter.PlatformHolder> {

    private final Context mContext;
    /**
     * An owned copy; setData needs a non-null list, as addAll throws on null.
     */
    private final List<SharePlatformInfo> mData = new ArrayList<>();
    private OnClickPlatformListener mListener;

    public PlatformShareRecycleAdapter(Context context) {
        mContext = context;
    }

    public void setOnClickPlatformListener(OnClickPlatformListener listener) {
        mListener = listener;
    }

    public void setData(List<SharePlatformInfo> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<SharePlatformInfo> getData() {
        return mData;
    }

    @Override
    public PlatformHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlatformHolder(LayoutInflater.from(mContext).inflate(R.layout.person_item_share_platform, parent, false));
    }

    @Override
    public void onBindViewHolder(PlatformHolder holder, int position) {
        // The adapter reads the private icon and name fields directly, since a nested class's
        // members are visible to its outer class; those fields have no getters.
        holder.mIconIv.setImageResource(mData.get(position).platformIvId);
        holder.mNameTv.setText(mData.get(position).platformName);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class PlatformHolder extends RecyclerView.ViewHolder {

        final ImageView mIconIv;
        final TextView mNameTv;

        PlatformHolder(View itemView) {
            super(itemView);
            mIconIv = itemView.findViewById(R.id.item_platform_iv);
            mNameTv = itemView.findViewById(R.id.item_platform_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips taps while this cell has no settled position, for example during an
                    // update.
                    if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // Reports the tapped cell view and its index into mData.
                        mListener.onClickPlatform(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface OnClickPlatformListener {
        void onClickPlatform(View view, int position);
    }

    /** One platform: its type (the share sheet's TYPE_ value), icon and name. */
    public static class SharePlatformInfo {

        /**
         * Set by the caller and only read back through getType; the adapter itself never uses it.
         */
        private int type;
        private int platformIvId;
        private String platformName;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setPlatformIvId(int platformIvId) {
            this.platformIvId = platformIvId;
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }
    }
}
