/*
 * Lists channelCount channels, highlights the current choice and names it in a header line.
 * Tapping a row moves the selection, updates the header and redraws every row so the highlight
 * follows. onClickConfirm reports the selected zero-based index to the listener, if one is set,
 * and then dismisses the dialog.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Lists a device's channels ("Channel 1" is channel 0); a tap picks one and confirm hands it to
 * the listener.
 */
public class SelectChannelDialog extends CommonDialog {

    @BindView(R.id.recycler_view)
    JARecyclerView mRecyclerView;
    @BindView(R.id.select_channel_tv)
    TextView mSelectTv;
    @BindView(R.id.dialog_confirm_tv)
    TextView mConfirmTv;

    private final int mChannelCount;
    private int mSelected;
    private OnChannelSelectedListener mListener;

    public SelectChannelDialog(@NonNull Context context, int channelCount, int selected) {
        super(context);
        mChannelCount = channelCount;
        // selected is zero-based, like the adapter positions; it is not checked, and a value
        // outside 0..channelCount-1 highlights no row but is still named in the header.
        mSelected = selected;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_select_channel);
        // Binding must come after setContentView so that the annotated views exist; every line
        // after it uses them.
        ButterKnife.bind(this);
        mConfirmTv.setText(SrcStringManager.SRC_confirm);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(new ChannelAdapter());
        showSelected();
    }

    public void setOnChannelSelectedListener(OnChannelSelectedListener listener) {
        mListener = listener;
    }

    private String channelName(int channel) {
        // The resource takes the channel number as its format argument and the index is shifted by
        // one, so index 0 is shown as 1 and the last row as channelCount.
        return mContext.getString(SrcStringManager.SRC_preview_channel, channel + 1);
    }

    private void showSelected() {
        mSelectTv.setText(mContext.getString(SrcStringManager.SRC_preview_select_channel) + ": " + channelName(mSelected));
    }

    void onClickConfirm(View view) {
        if (mListener != null) {
            mListener.onChannelSelected(mSelected);
        }
        dismiss();
    }

    private class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The inflated cell layout is itself the holder's view, and onBindViewHolder casts it
            // to TextView, so that layout's root must be a TextView.
            return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_pir_cell, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            TextView item = (TextView) holder.itemView;
            item.setText(channelName(position));
            item.setTextColor(mContext.getResources().getColor(position == mSelected
                    ? R.color.display_selected : android.R.color.black));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Takes the holder's position at tap time rather than the bound position,
                    // which may be out of date after a rebind.
                    mSelected = holder.getAdapterPosition();
                    showSelected();
                    // Rebinding every row removes the highlight colour from the previous choice
                    // and puts it on the new one.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mChannelCount;
        }
    }

    public interface OnChannelSelectedListener {
        void onChannelSelected(int channel);
    }
}
