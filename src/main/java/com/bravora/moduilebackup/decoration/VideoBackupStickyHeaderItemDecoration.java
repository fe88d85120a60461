/*
 * getItemOffsets reserves room above each group's first row for a band. onDraw paints a band into
 * that room behind the items, and onDrawOver paints one more band on top, at the list's top edge,
 * titled with the group of the first visible child. All sizing comes from the Callback's place
 * codes, so those codes must follow the scheme in the class comment.
 */
package com.bravora.moduilebackup.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulebackup.R;

/**
 * Spaces a grouped grid evenly and draws each group's title in a band above its first row; the
 * band of the group at the top stays pinned until the next group's band pushes it up. The place
 * code from the Callback tells the row and column: 0 and 1x (x = column, 1-based) are the first
 * row, 2 and 3x later rows (0 and 2 the first column).
 */
public class VideoBackupStickyHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final Callback mCallback;
    private final int mHeaderHeight;
    private final int mSpace;
    private final int mTextLeft;
    private final Paint mBandPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VideoBackupStickyHeaderItemDecoration(Context context, int spanCount, Callback callback) {
        mSpanCount = spanCount;
        mCallback = callback;
        // Sizes are converted from dp to pixels: the band height, the text inset and the text
        // size.
        mHeaderHeight = (int) DisplayUtil.dip2px(context, 36);
        mTextLeft = (int) DisplayUtil.dip2px(context, 12);
        mSpace = context.getResources().getDimensionPixelSize(R.dimen.video_backup_resource_item_padding);
        mBandPaint.setColor(ContextCompat.getColor(context, R.color.video_backup_color_header));
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.video_backup_color_text));
        mTextPaint.setTextSize(DisplayUtil.dip2px(context, 14));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        int code = mCallback.getPosCode(pos);
        // Codes 0 and 2, both below 10, are the first column; for code 13 the column index is 2.
        int column = code < 10 || code % 10 == 0 ? 0 : code % 10 - 1;
        // Splits the gaps evenly: with 3 columns and a space of 12, the columns get left/right
        // offsets of 12/4, 8/8 and 4/12, so every gap is 12 and each item gives up 16.
        outRect.left = mSpace - column * mSpace / mSpanCount;
        outRect.right = (column + 1) * mSpace / mSpanCount;
        // First-row items get the band height plus the space on top; all others get just the
        // space.
        outRect.top = code == 0 || code / 10 == 1 ? mHeaderHeight + mSpace : mSpace;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos != RecyclerView.NO_POSITION && mCallback.getPosCode(pos) == 0) {
                // The band ends one space above the group's first item, inside the room that
                // getItemOffsets reserved.
                int bottom = child.getTop() - mSpace;
                drawBand(c, parent, bottom - mHeaderHeight, mCallback.getDate(pos));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        int top = 0;
        // The loop starts at 1 because a group's first item at child 0 belongs to the group the
        // pinned band already names.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos != RecyclerView.NO_POSITION && mCallback.getPosCode(pos) == 0) {
                // The next group's band pushes the pinned one up as it reaches it.
                top = Math.min(0, child.getTop() - mSpace - 2 * mHeaderHeight);
                break;
            }
        }
        // Uses the title of the first visible child; if that child has no adapter position, -1 is
        // passed to getDate.
        drawBand(c, parent, top, mCallback.getDate(parent.getChildAdapterPosition(parent.getChildAt(0))));
    }

    private void drawBand(Canvas c, RecyclerView parent, int top, String title) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                top + mHeaderHeight, mBandPaint);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // Centres the text vertically: the font metrics' top is negative, and this puts the middle
        // of the text box at the middle of the band.
        float baseline = top + (mHeaderHeight - metrics.bottom - metrics.top) / 2;
        c.drawText(title, parent.getPaddingLeft() + mTextLeft, baseline, mTextPaint);
    }

    /** What the decoration asks about an adapter position. */
    public interface Callback {
        /** The title of the item's group ("" for no position). */
        String getDate(int pos);

        /** The item's place code in its group (see the class comment). */
        int getPosCode(int pos);

        /** Whether the item is in its group's last row. */
        boolean isLastRow(int pos);
    }
}
