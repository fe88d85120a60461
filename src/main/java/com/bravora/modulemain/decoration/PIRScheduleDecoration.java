/*
 * Gives each hour cell a right and a bottom offset one line wide, leaving the right side of the
 * last column open; the column count passed in must match the grid's span or the lines shift.
 */
package com.bravora.modulemain.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * One-pixel grid lines between the cells of the PIR hour grid: a gap right of every column but the
 * last and under every row.
 */
public class PIRScheduleDecoration extends RecyclerView.ItemDecoration {

    private final int mColumnCount;
    private final int mLine;

    public PIRScheduleDecoration(Context context, int columnCount) {
        mColumnCount = columnCount;
        // Never less than one pixel, so densities below 1.0 still show a line; the cast truncates,
        // so density 2.75 gives 2 px.
        mLine = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // columnCount must not be zero. With 4 columns, positions 3, 7 and 11 end their rows and
        // get no right offset.
        boolean lastColumn = (position + 1) % mColumnCount == 0;
        outRect.set(0, 0, lastColumn ? 0 : mLine, mLine);
    }
}
