package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravora.modulemain.R;

import java.text.DateFormatSymbols;

/**
 * The seven days of the PIR schedule (index 0 is Sunday), one selected; a tap selects a day and
 * tells the listener.
 */
public class DayIndicateRecyclerAdapter extends RecyclerView.Adapter<DayIndicateRecyclerAdapter.DayHolder> {

    private final Context mContext;
    /** Short weekday names; DateFormatSymbols numbers them from 1 (Sunday). */
    private final String[] mDays = DateFormatSymbols.getInstance().getShortWeekdays();
    private int mSelected;
    private OnDayItemClickListener mListener;

    public DayIndicateRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setDayItemClickListener(OnDayItemClickListener listener) {
        mListener = listener;
    }

    public int getSelectedDayIndex() {
        return mSelected;
    }

    @Override
    public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_item_pir_cell, parent, false);
        view.getLayoutParams().width = (int) (52 * mContext.getResources().getDisplayMetrics().density);
        return new DayHolder(view);
    }

    @Override
    public void onBindViewHolder(DayHolder holder, int position) {
        holder.dayTv.setText(mDays[position + 1]);
        holder.dayTv.setSelected(position == mSelected);
        holder.dayTv.setTextColor(mContext.getResources().getColor(position == mSelected
                ? R.color.display_selected : android.R.color.black));
    }

    @Override
    public int getItemCount() {
        return 7;
    }

    class DayHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView dayTv;

        DayHolder(View itemView) {
            super(itemView);
            dayTv = (TextView) itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int day = getAdapterPosition();
            if (day < 0) {
                return;
            }
            int old = mSelected;
            mSelected = day;
            notifyItemChanged(old);
            notifyItemChanged(day);
            if (mListener != null) {
                mListener.onDayItemClicked(day);
            }
        }
    }

    public interface OnDayItemClickListener {
        void onDayItemClicked(int index);
    }
}
