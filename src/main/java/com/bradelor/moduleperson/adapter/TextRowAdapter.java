/*
 * Shows a list of {title, detail} string pairs as rows and marks at most one of them as selected.
 * setData copies the caller's rows into mRows and rebinds them. setSelected stores an index and
 * rebinds every row, so onBindViewHolder can set each row view's selected state from it. A click
 * in RowHolder reads the row's current adapter position and hands it to the listener. A tap does
 * not select the row by itself; the listener has to call setSelected.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradelor.moduleperson.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of two-line text rows (title, detail), used by the alarm messages, the cloud records and
 * the renewal packages. One row can be shown as selected; a tap reports the row's position.
 */
public class TextRowAdapter extends RecyclerView.Adapter<TextRowAdapter.RowHolder> {

    private final Context mContext;
    private final List<String[]> mRows = new ArrayList<>();
    /**
     * -1 matches no position, so no row is selected until setSelected runs. setData keeps this
     * index, so the same position stays selected in new data.
     */
    private int mSelected = -1;
    private OnRowClickListener mListener;

    public TextRowAdapter(Context context) {
        mContext = context;
    }

    public void setOnRowClickListener(OnRowClickListener listener) {
        mListener = listener;
    }

    /** Each row is {title, detail}. */
    public void setData(List<String[]> rows) {
        // Each array must hold at least two entries, or onBindViewHolder fails on index 1. The
        // arrays are copied into mRows, so later changes to the caller's list do not show until
        // setData runs again.
        mRows.clear();
        mRows.addAll(rows);
        notifyDataSetChanged();
    }

    public void setSelected(int position) {
        mSelected = position;
        notifyDataSetChanged();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(mContext).inflate(R.layout.person_item_text_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        holder.mTitleTv.setText(mRows.get(position)[0]);
        holder.mDetailTv.setText(mRows.get(position)[1]);
        // Setting the view's selected state lets a state-list background in the row layout mark
        // the chosen row.
        holder.itemView.setSelected(position == mSelected);
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    class RowHolder extends RecyclerView.ViewHolder {

        final TextView mTitleTv;
        final TextView mDetailTv;

        RowHolder(View itemView) {
            super(itemView);
            mTitleTv = itemView.findViewById(R.id.item_row_title_tv);
            mDetailTv = itemView.findViewById(R.id.item_row_detail_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is NO_POSITION while the row is being removed or before layout,
                    // so a tap then reports nothing.
                    if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mListener.onRowClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface OnRowClickListener {
        void onRowClick(int position);
    }
}
