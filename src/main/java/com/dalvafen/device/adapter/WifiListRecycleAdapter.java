/*
 * Lists strings, each bound to a TextView inflated as the whole row, and sends the tapped string
 * to the listener fixed at construction. setData replaces the contents with a copy, so later
 * changes to the caller's list do not show until setData is called again.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvafen.device.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain list of texts (Wi-Fi names, channel counts); a tap hands the text to the listener.
 */
public class WifiListRecycleAdapter extends RecyclerView.Adapter<WifiListRecycleAdapter.TextHolder> {

    private final Context mContext;
    private final OnWifiItemClickListener mListener;
    private final List<String> mData = new ArrayList<>();

    public WifiListRecycleAdapter(Context context, OnWifiItemClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void setData(List<String> data) {
        // Copies the items instead of keeping the reference, so the adapter owns its list.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextHolder(LayoutInflater.from(mContext).inflate(R.layout.device_item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(TextHolder holder, int position) {
        final String text = mData.get(position);
        ((TextView) holder.itemView).setText(text);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so the constructor needs a listener. The text was
                // captured at bind time.
                mListener.OnWifiItemClick(v, text);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class TextHolder extends RecyclerView.ViewHolder {
        TextHolder(View view) {
            super(view);
        }
    }

    /** A text was tapped; data is the text. */
    public interface OnWifiItemClickListener {
        void OnWifiItemClick(View view, Object data);
    }
}
