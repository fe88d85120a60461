/*
 * Reserves a divider's width to the right of and below every grid cell, then paints those gaps in
 * the divider color before the cells themselves are drawn.
 */
package com.dalvafen.device.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravora.commonutils.odm.SECManager;

/**
 * Draws the divider lines of the device-kind grid: below every cell and right of every cell but the
 * last in its row.
 */
public class DeviceTypeDecoration extends RecyclerView.ItemDecoration {

    private final int mDividerHeight;
    private final Paint mPaint = new Paint();

    public DeviceTypeDecoration(Context context, int dividerHeight) {
        mDividerHeight = dividerHeight;
        mPaint.setColor(context.getResources().getColor(SECManager.colorDividerId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the same right and bottom gap, the edge cells included.
        outRect.set(0, 0, mDividerHeight, mDividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip runs one divider past the cell's right edge so it fills the corner
            // under the right strip. With divider 2 on a cell ending at x 300, it reaches x 302.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + mDividerHeight,
                    child.getBottom() + mDividerHeight, mPaint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + mDividerHeight, child.getBottom(), mPaint);
        }
    }
}
