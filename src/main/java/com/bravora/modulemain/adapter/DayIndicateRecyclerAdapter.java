/*
 * A seven-day selector built on PirCellRecyclerAdapter's cells. Binding labels each cell with a
 * short weekday name and colours the one at mSelected. onCellClick, which overrides the parent's
 * hook, moves the selection, rebinds the two affected cells and then calls the listener.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bravora.modulemain.R;

import java.text.DateFormatSymbols;

/**
 * The seven days of the PIR schedule (index 0 is Sunday), one selected; a tap selects a day and
 * tells the listener.
 */
public class DayIndicateRecyclerAdapter extends PirCellRecyclerAdapter {

    /** Short weekday names; DateFormatSymbols numbers them from 1 (Sunday). */
    private final String[] mDays = DateFormatSymbols.getInstance().getShortWeekdays();
    /**
     * Starts at 0, so Sunday is selected until a cell is tapped.
     */
    private int mSelected;
    private OnDayItemClickListener mListener;

    public DayIndicateRecyclerAdapter(Context context) {
        super(context);
    }

    public void setDayItemClickListener(OnDayItemClickListener listener) {
        mListener = listener;
    }

    public int getSelectedDayIndex() {
        return mSelected;
    }

    @Override
    public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CellHolder holder = super.onCreateViewHolder(parent, viewType);
        // A fixed 52 dp width converted to pixels, e.g. 156 px at density 3.0; the cast truncates
        // any fraction.
        holder.itemView.getLayoutParams().width = (int) (52 * mContext.getResources().getDisplayMetrics().density);
        return holder;
    }

    @Override
    public void onBindViewHolder(CellHolder holder, int position) {
        // Shifted by one: position 0 reads mDays[1] (Sunday), and position 6 reads mDays[7].
        holder.cellTv.setText(mDays[position + 1]);
        holder.cellTv.setSelected(position == mSelected);
        holder.cellTv.setTextColor(mContext.getResources().getColor(position == mSelected
                ? R.color.display_selected : android.R.color.black));
    }

    @Override
    public int getItemCount() {
        return 7;
    }

    @Override
    protected void onCellClick(int day) {
        int old = mSelected;
        mSelected = day;
        // Only the old and new cells rebind; tapping the day already selected notifies the same
        // cell twice.
        notifyItemChanged(old);
        notifyItemChanged(day);
        if (mListener != null) {
            mListener.onDayItemClicked(day);
        }
    }

    public interface OnDayItemClickListener {
        void onDayItemClicked(int index);
    }
}
