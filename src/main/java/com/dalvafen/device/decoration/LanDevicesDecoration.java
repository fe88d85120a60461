/*
 * Adds a bottom gap of the divider height under each RecyclerView item except the last, so rows
 * are spaced apart but nothing is added after the final row.
 */
package com.dalvafen.device.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

public class LanDevicesDecoration extends RecyclerView.ItemDecoration {

    private int mDividerHeight;

    public LanDevicesDecoration(int dividerHeight) {
        this.mDividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int count = parent.getAdapter().getItemCount();
        int position = parent.getChildAdapterPosition(view);
        Log.d("hqh", "getItemOffsets: position = " + position + ", count = " + count);
        // With count 5, positions 0 to 3 get the gap and position 4 gets 0; an empty adapter makes
        // count - 1 equal -1, so no position passes.
        if (position < count - 1) {
            outRect.bottom = mDividerHeight;
        } else {
            outRect.bottom = 0;
        }
    }
}
