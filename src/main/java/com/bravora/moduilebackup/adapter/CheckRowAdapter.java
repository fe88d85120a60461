/*
 * Holds its own copy of the rows and binds each one to the same row layout; a row's look depends
 * only on whether its tag is null. Taps on choice rows go to one listener with the adapter
 * position, and that listener changes the rows through getRows and then redraws.
 */
package com.bravora.moduilebackup.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravora.modulebackup.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Text rows that can be checked, for the search settings and the search results: a header row
 * only names a section; a choice row has a detail line, a check mark and a tag for its value.
 */
public class CheckRowAdapter extends RecyclerView.Adapter<CheckRowAdapter.Holder> {

    /** One row. */
    public static class Row {
        public final String title;
        /**
         * Null for a header; otherwise it holds whatever value the screen needs back.
         */
        public final Object tag;
        /**
         * Mutable so that screens can mark progress in place.
         */
        public String detail;
        public boolean checked;

        /** A null tag makes a header. */
        public Row(String title, String detail, Object tag) {
            this.title = title;
            this.detail = detail;
            this.tag = tag;
        }
    }

    private final List<Row> mRows = new ArrayList<>();
    private OnRowClickListener mListener;

    /** The live rows; call notifyDataSetChanged after changing them. */
    public List<Row> getRows() {
        return mRows;
    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter.
     */
    public void setRows(List<Row> rows) {
        mRows.clear();
        mRows.addAll(rows);
        notifyDataSetChanged();
    }

    public void setOnRowClickListener(OnRowClickListener listener) {
        mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_backup_item_check_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Row row = mRows.get(position);
        holder.titleTv.setText(row.title);
        holder.detailTv.setText(row.detail);
        // An empty or null detail hides the line instead of leaving a blank space.
        holder.detailTv.setVisibility(TextUtils.isEmpty(row.detail) ? View.GONE : View.VISIBLE);
        // Headers show no check mark and get the header colour.
        holder.checkIv.setVisibility(row.tag == null ? View.GONE : View.VISIBLE);
        holder.checkIv.setImageResource(row.checked ? R.mipmap.icon_check : R.mipmap.icon_bj);
        holder.itemView.setBackgroundResource(row.tag == null ? R.color.video_backup_color_header : android.R.color.white);
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView titleTv;
        final TextView detailTv;
        final ImageView checkIv;

        Holder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.row_title_tv);
            detailTv = itemView.findViewById(R.id.row_detail_tv);
            checkIv = itemView.findViewById(R.id.row_check_iv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so it stays correct after the list changes.
            int position = getAdapterPosition();
            // Headers and taps on views no longer in the adapter are dropped, so the listener
            // always gets a row that has a tag.
            if (position != RecyclerView.NO_POSITION && mRows.get(position).tag != null && mListener != null) {
                mListener.onRowClick(position);
            }
        }
    }

    public interface OnRowClickListener {
        void onRowClick(int position);
    }
}
