package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravora.modulemain.R;

import java.util.Locale;

/**
 * The 24 hours of one day's PIR schedule, from a mask with one bit per hour. A tap asks the listener
 * to set or clear that hour; the cell changes only when the listener agrees.
 */
public class HourIndicateRecyclerAdapter extends RecyclerView.Adapter<HourIndicateRecyclerAdapter.HourHolder> {

    private final Context mContext;
    private int mMask;
    private OnHourItemChangeListener mListener;

    public HourIndicateRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setHourItemChangeListener(OnHourItemChangeListener listener) {
        mListener = listener;
    }

    /** Shows a day's mask: bit n set means hour n is armed. */
    public void setData(int mask) {
        mMask = mask;
        notifyDataSetChanged();
    }

    @Override
    public HourHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HourHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_pir_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(HourHolder holder, int position) {
        boolean checked = (mMask & (1 << position)) != 0;
        holder.hourTv.setText(String.format(Locale.US, "%02d:00", position));
        holder.hourTv.setSelected(checked);
        holder.hourTv.setBackgroundResource(checked ? R.color.display_hour_on : R.color.display_hour_off);
    }

    @Override
    public int getItemCount() {
        return 24;
    }

    class HourHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView hourTv;

        HourHolder(View itemView) {
            super(itemView);
            hourTv = (TextView) itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int hour = getAdapterPosition();
            boolean checked = (mMask & (1 << hour)) == 0;
            if (hour >= 0 && mListener != null && mListener.onHourItemChanged(checked, hour)) {
                mMask ^= 1 << hour;
                notifyItemChanged(hour);
            }
        }
    }

    public interface OnHourItemChangeListener {
        /** Returns false to refuse the change. */
        boolean onHourItemChanged(boolean checked, int index);
    }
}
