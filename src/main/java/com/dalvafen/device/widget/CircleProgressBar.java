/*
 * Draws a grey track ring, a coloured arc over it and the percentage text centred in the view.
 * setProgress stores the target at once and animates the drawn value towards it over 300 ms, while
 * setProgressNoAnim jumps straight there. The text always shows the target and the arc shows the
 * animated value, so during an animation they can differ.
 */
package com.dalvafen.device.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress (0 to 100) and shows it as a percentage in the middle.
 * setProgress animates the ring towards the new value; getProgress gives the value at once.
 */
public class CircleProgressBar extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;
    /**
     * The value the arc is drawn with; it trails mProgress while an animation runs.
     */
    private float mShown;
    private ValueAnimator mAnimator;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(8 * density);
        mTrackPaint.setColor(Color.LTGRAY);
        // Copies the track's stroke style and width so both rings are the same thickness; only the
        // colour changes after.
        mProgressPaint.set(mTrackPaint);
        mProgressPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(28 * density);
        mTextPaint.setColor(Color.DKGRAY);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
        if (mAnimator != null) {
            // Cancelling keeps two animators from writing mShown at once; the new one starts from
            // the current mShown, so a change mid-animation continues without a jump.
            mAnimator.cancel();
        }
        // Example: shown 40, new value 70 moves the arc from 40 to 70 over 300 ms.
        mAnimator = ValueAnimator.ofFloat(mShown, progress);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mShown = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void setProgressNoAnim(int progress) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mProgress = progress;
        mShown = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the rect edge, so insetting by a whole stroke width on each
        // side keeps it inside the view.
        float inset = mTrackPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        // Example: a 100 by 80 view with an 8 px stroke gives size 64 and the rect (18, 8, 82,
        // 72), a square centred in the view.
        mRect.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        canvas.drawArc(mRect, 0, 360, false, mTrackPaint);
        // Starts at the top (-90 degrees) and sweeps 3.6 degrees per percent, so 50 draws a half
        // circle.
        canvas.drawArc(mRect, -90, 3.6f * mShown, false, mProgressPaint);
        // Subtracting half of ascent plus descent centres the text vertically on the view's
        // middle.
        canvas.drawText(mProgress + "%", getWidth() / 2f,
                getHeight() / 2f - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
    }
}
