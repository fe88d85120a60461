/*
 * getItemOffsets reserves mHeight pixels under each item, and onDraw fills that gap with a
 * rectangle between the list's padding plus the insets. The constructor resolves each argument
 * once. isResource decides whether an int is a resource id of the expected type, and only then is
 * the value read from resources.
 */
package com.bravora.commonutils.decoration;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider line under every list item, inset from the left and right.
 * <p>
 * Each argument is either a value (a colour, sizes in px) or a resource id of that kind
 * (R.color.x, R.dimen.x): callers pass both forms, and a resource id is read from the resources.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mHeight;
    private final int mPaddingLeft;
    private final int mPaddingRight;

    public CommonItemDecoration(Context context, int color, int height, int paddingLeft, int paddingRight) {
        Resources res = context.getResources();
        // A colour such as 0xFF000000 also has a nonzero top byte, so the type lookup decides. It
        // finds no color resource, and the int is used as the colour itself.
        mPaint.setColor(isResource(res, color, "color") ? res.getColor(color) : color);
        mHeight = dimen(res, height);
        mPaddingLeft = dimen(res, paddingLeft);
        mPaddingRight = dimen(res, paddingRight);
    }

    private static int dimen(Resources res, int value) {
        return isResource(res, value, "dimen") ? res.getDimensionPixelSize(value) : value;
    }

    private static boolean isResource(Resources res, int value, String type) {
        // Resource ids carry their package in the top byte, which is never 0. Plain sizes such as
        // 2 or 16 px have a top byte of 0 and are taken as values at once.
        if ((value >>> 24) == 0) {
            return false;
        }
        try {
            return type.equals(res.getResourceTypeName(value));
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space is added only below each item, so the first item has no line above it.
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mPaddingLeft;
        // Example: width 1080, no list padding and insets of 32 and 32 make the line span x from
        // 32 to 1048.
        int right = parent.getWidth() - parent.getPaddingRight() - mPaddingRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Only attached children are drawn. Each line starts at the child's bottom plus its
            // bottom margin, inside the gap that getItemOffsets reserved.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
