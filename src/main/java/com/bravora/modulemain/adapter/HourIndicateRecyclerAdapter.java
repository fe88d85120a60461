/*
 * Shows 24 hour cells, one per bit of an int mask, and flips one bit for each accepted tap. A tap
 * works out the state the hour would take, asks the listener, and only on true flips the bit and
 * redraws that one cell; with no listener set, no tap changes anything. setData replaces the whole
 * mask and redraws every cell.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;

import com.bravora.modulemain.R;

import java.util.Locale;

/**
 * The 24 hours of one day's PIR schedule, from a mask with one bit per hour. A tap asks the listener
 * to set or clear that hour; the cell changes only when the listener agrees.
 */
public class HourIndicateRecyclerAdapter extends PirCellRecyclerAdapter {

    /**
     * Only bits 0 to 23 are shown or flipped; higher bits are kept as given.
     */
    private int mMask;
    private OnHourItemChangeListener mListener;

    public HourIndicateRecyclerAdapter(Context context) {
        super(context);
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
    public void onBindViewHolder(CellHolder holder, int position) {
        // Position n reads bit n: for a mask of 5 (binary 101), cells 00:00 and 02:00 are on and
        // 01:00 is off.
        boolean checked = (mMask & (1 << position)) != 0;
        holder.cellTv.setText(String.format(Locale.US, "%02d:00", position));
        holder.cellTv.setSelected(checked);
        holder.cellTv.setBackgroundResource(checked ? R.color.display_hour_on : R.color.display_hour_off);
    }

    @Override
    public int getItemCount() {
        return 24;
    }

    @Override
    protected void onCellClick(int hour) {
        // The state the hour would take: true when its bit is now clear, so the listener gets the
        // new state, not the old one.
        boolean checked = (mMask & (1 << hour)) == 0;
        if (mListener != null && mListener.onHourItemChanged(checked, hour)) {
            // XOR flips only this hour's bit; for hour 2 and mask 5 it yields 1.
            mMask ^= 1 << hour;
            notifyItemChanged(hour);
        }
    }

    public interface OnHourItemChangeListener {
        /** Returns false to refuse the change. */
        boolean onHourItemChanged(boolean checked, int index);
    }
}
