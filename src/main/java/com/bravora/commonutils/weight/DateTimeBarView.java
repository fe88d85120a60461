/*
 * Draws a scrolling time ruler centred on mCurrentTime and lets the user drag it. onDraw works out
 * the visible window from mCurrentTime, mSpanMs and the view width through msPerPx. onTouchEvent
 * moves mCurrentTime by the finger's motion, converted with the same factor, and on release hands
 * the time to the listener. mDragging is true between down and up, and while it is set,
 * setCurrentTime ignores outside updates.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The playback time axis: ticks every 10 minutes and a time label every hour, with the current
 * time under the red centre line. Dragging scrolls the axis; on release the listener gets the time
 * chosen. While a finger is down, setCurrentTime is ignored so playback does not fight the drag.
 */
public class DateTimeBarView extends View {

    private static final long HOUR_MS = 60 * 60 * 1000L;

    private final Paint mTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCursorPaint = new Paint();
    private final SimpleDateFormat mLabelFormat = new SimpleDateFormat("HH:mm", Locale.US);
    /** Width of the visible axis, in ms. */
    private long mSpanMs = 2 * HOUR_MS;
    private long mCurrentTime = System.currentTimeMillis();
    private float mLastX;
    private boolean mDragging;
    private OnTimeChangedListener mListener;

    public DateTimeBarView(Context context) {
        this(context, null);
    }

    public DateTimeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTickPaint.setColor(Color.GRAY);
        mTickPaint.setTextSize(11 * density);
        mTickPaint.setTextAlign(Paint.Align.CENTER);
        mCursorPaint.setColor(Color.RED);
        mCursorPaint.setStrokeWidth(2 * density);
    }

    public void setCurrentTime(long timeMs) {
        if (!mDragging) {
            mCurrentTime = timeMs;
            invalidate();
        }
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        mListener = listener;
    }

    private float msPerPx() {
        // Example: 2 hours (7,200,000 ms) over 720 px is 10,000 ms per pixel. Before layout the
        // width is 0, so 1 is returned rather than dividing by zero.
        return getWidth() > 0 ? (float) mSpanMs / getWidth() : 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float msPerPx = msPerPx();
        // The centre line sits at width/2, so the window starts half a width's worth of time
        // before the current time.
        long start = mCurrentTime - (long) (width / 2f * msPerPx);
        Calendar tick = Calendar.getInstance();
        tick.setTimeInMillis(start);
        // The first tick is floored to a whole 10 minutes, at or before start. Example: current
        // 10:37 with a 2-hour span gives start 9:37 and a first tick at 9:30, just left of the
        // view. Ticks then follow every 10 minutes up to 11:30, and 10:00 and 11:00 get the long
        // line and a label.
        tick.set(Calendar.MINUTE, tick.get(Calendar.MINUTE) / 10 * 10);
        tick.set(Calendar.SECOND, 0);
        tick.set(Calendar.MILLISECOND, 0);
        for (; tick.getTimeInMillis() <= start + mSpanMs; tick.add(Calendar.MINUTE, 10)) {
            float x = (tick.getTimeInMillis() - start) / msPerPx;
            boolean hour = tick.get(Calendar.MINUTE) == 0;
            canvas.drawLine(x, 0, x, height * (hour ? 0.4f : 0.2f), mTickPaint);
            if (hour) {
                canvas.drawText(mLabelFormat.format(tick.getTime()), x, height * 0.8f, mTickPaint);
            }
        }
        canvas.drawLine(width / 2f, 0, width / 2f, height, mCursorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = true;
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging right moves the axis toward earlier times: 50 px right at 10,000 ms/px
                // subtracts 500,000 ms.
                mCurrentTime -= (long) ((event.getX() - mLastX) * msPerPx());
                mLastX = event.getX();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mListener != null) {
                    // Called once per gesture, even for a tap with no movement, with the time
                    // under the centre line.
                    mListener.onTimeChanged(mCurrentTime);
                }
                break;
            default:
                break;
        }
        // Returning true for ACTION_DOWN is what makes the view receive the later move and up
        // events.
        return true;
    }

    public interface OnTimeChangedListener {
        void onTimeChanged(long timeMs);
    }
}
