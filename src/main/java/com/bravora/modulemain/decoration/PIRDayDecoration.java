/*
 * Pads every day cell with 2 dp on the left and the right and nothing above or below, so
 * neighbouring cells end up 4 dp apart and the strip's ends keep 2 dp.
 */
package com.bravora.modulemain.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing between the day cells of the PIR schedule's day strip.
 */
public class PIRDayDecoration extends RecyclerView.ItemDecoration {

    private final int mGap;

    public PIRDayDecoration(Context context) {
        mGap = (int) (2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mGap, 0, mGap, 0);
    }
}
