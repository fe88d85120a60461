/*
 * Gives each tile of a two-column grid its offsets so that the outer edges get a full gap and the
 * two half gaps meet to one full gap between the columns.
 */
package com.bravora.modulemain.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps around the tiles of the demo centre's two-column grid.
 */
public class DemoDeviceDecoration extends RecyclerView.ItemDecoration {

    private final int mGap;

    public DemoDeviceDecoration(Context context) {
        mGap = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Left column: full gap on the left, half on the right; right column the other way round.
        boolean left = position % 2 == 0;
        // Only positions 0 and 1 (the top row) get a top gap, and every tile gets a bottom gap.
        // Example at a 16 px gap: position 3 (right column, second row) gets (8, 0, 16, 16).
        outRect.set(left ? mGap : mGap / 2, position < 2 ? mGap : 0, left ? mGap / 2 : mGap, mGap);
    }
}
