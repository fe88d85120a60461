/*
 * Keeps an ordered list of SettingItemInfo rows, each either a switch row or an arrow row, and
 * binds them all with one layout. The switch or the arrow is hidden according to the row's kind.
 * Rows are added one at a time at the end, so each add notifies a single insertion, and
 * clearItemList empties the list. One click handler serves both the row and its switch and reports
 * the row's info with the row view. refreshClickableItem finds rows by title, so titles act as
 * keys.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bradelor.moduleperson.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings list. "Unclickable" rows hold a switch: a tap on it flips the row's state and then
 * reports the row, so isCheck() is the new state. "Clickable" rows show an arrow and an optional
 * detail text and report a tap on the row. Rows are known by their title.
 */
public class SettingRecycleAdapter extends RecyclerView.Adapter<SettingRecycleAdapter.SettingHolder> {

    private final Context mContext;
    private final List<SettingItemInfo> mItems = new ArrayList<>();
    private onItemClickListener mOnItemClickListener;

    public SettingRecycleAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void clearItemList() {
        mItems.clear();
        notifyDataSetChanged();
    }

    /** A switch row whose title is the text of the string resource titleRes. */
    public void addUnClickableItem(int titleRes, boolean checked) {
        // Resolves the string through the adapter's context before adding.
        addUnClickableItem(mContext.getString(titleRes), checked);
    }

    public void addUnClickableItem(String title, boolean checked) {
        add(new SettingItemInfo(title, null, false, checked));
    }

    public void addClickableItem(String title) {
        addClickableItem(title, null);
    }

    public void addClickableItem(String title, String detail) {
        // Arrow rows start unchecked; their switch is hidden, so check stays false.
        add(new SettingItemInfo(title, detail, true, false));
    }

    /** Shows a new detail text on the clickable row with this title. */
    public void refreshClickableItem(String title, String detail) {
        for (int i = 0; i < mItems.size(); i++) {
            // Every arrow row with an equal title gets the detail. Switch rows with that title are
            // skipped, and no match changes nothing.
            if (mItems.get(i).clickable && mItems.get(i).title.equals(title)) {
                mItems.get(i).detail = detail;
                notifyItemChanged(i);
            }
        }
    }

    private void add(SettingItemInfo info) {
        mItems.add(info);
        // The new row is always last, so its index is size minus one.
        notifyItemInserted(mItems.size() - 1);
    }

    @Override
    public SettingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SettingHolder(LayoutInflater.from(mContext).inflate(R.layout.person_item_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(SettingHolder holder, int position) {
        SettingItemInfo info = mItems.get(position);
        holder.mTitleTv.setText(info.title);
        holder.mDetailTv.setText(info.detail);
        holder.mSwitch.setVisibility(info.clickable ? View.GONE : View.VISIBLE);
        // The switch is set even when hidden, so a recycled holder carries this row's own state.
        holder.mSwitch.setChecked(info.check);
        holder.mArrowIv.setVisibility(info.clickable ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    class SettingHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView mTitleTv;
        final TextView mDetailTv;
        final CompoundButton mSwitch;
        final View mArrowIv;

        SettingHolder(View itemView) {
            super(itemView);
            mTitleTv = itemView.findViewById(R.id.item_setting_title_tv);
            mDetailTv = itemView.findViewById(R.id.item_setting_detail_tv);
            mSwitch = itemView.findViewById(R.id.item_setting_switch);
            mArrowIv = itemView.findViewById(R.id.item_setting_arrow_iv);
            itemView.setOnClickListener(this);
            // The switch shares the row's handler; onClick tells them apart by v.
            mSwitch.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            SettingItemInfo info = mItems.get(position);
            if (v == mSwitch) {
                // A switch has already flipped when its click listener runs, so this stores the
                // new state. That stored value is what onBindViewHolder restores after recycling.
                info.check = mSwitch.isChecked();
            } else if (!info.clickable) {
                // A tap on a switch row beside its switch does nothing.
                return;
            }
            if (mOnItemClickListener != null) {
                // The row view is reported even for a switch tap.
                mOnItemClickListener.onItemClick(itemView, info);
            }
        }
    }

    public interface onItemClickListener {
        void onItemClick(View item, SettingItemInfo itemInfo);
    }

    /** One row: its title, detail text, kind and switch state. */
    public static class SettingItemInfo {

        /**
         * Serves as the key for refreshClickableItem; a null title would make that search throw.
         */
        private final String title;
        private String detail;
        private final boolean clickable;
        private boolean check;

        /**
         * Package-private, so rows come only from the adapter's add methods or other code in this
         * package.
         */
        SettingItemInfo(String title, String detail, boolean clickable, boolean check) {
            this.title = title;
            this.detail = detail;
            this.clickable = clickable;
            this.check = check;
        }

        public String getTitle() {
            return title;
        }

        public boolean isCheck() {
            return check;
        }
    }
}
