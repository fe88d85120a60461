/*
 * Inflates one text cell per position and routes a tap to onCellClick with the holder's current
 * adapter position. Subclasses supply getItemCount, onBindViewHolder and what a tap does.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravora.modulemain.R;

/**
 * A row of the PIR schedule's text cells (main_item_pir_cell): a subclass fills each cell and gets
 * a tap with the cell's position.
 */
public abstract class PirCellRecyclerAdapter extends RecyclerView.Adapter<PirCellRecyclerAdapter.CellHolder> {

    protected final Context mContext;

    protected PirCellRecyclerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches holders itself.
        return new CellHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_pir_cell, parent, false));
    }

    /** The cell at position was tapped. */
    protected abstract void onCellClick(int position);

    class CellHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView cellTv;

        CellHolder(View itemView) {
            super(itemView);
            // The layout's root view must be a TextView, or this cast throws.
            cellTv = (TextView) itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // getAdapterPosition is negative (NO_POSITION) while the item is being removed or
            // right after the data changed, so a tap at that moment is dropped.
            if (position >= 0) {
                onCellClick(position);
            }
        }
    }
}
