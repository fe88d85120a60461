/*
 * Draws a round pad and a knob, and turns touch positions into one of five direction codes.
 * onTouchEvent measures the finger from the view's centre, places the knob within a limit, picks a
 * direction from the larger axis and passes it to setDirection. setDirection updates mDirection
 * and calls the listener only when the code differs from the last one. mPressed decides whether
 * onDraw places the knob at the finger or back at the centre.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The PTZ direction pad: a round pad with a knob that follows the finger. Pressing toward an edge
 * reports that direction (up, down, left, right); lifting the finger reports DIRECTION_STOP. The
 * listener hears each change once.
 */
public class JARemoteSensor extends View {

    public static final int DIRECTION_STOP = 0;
    public static final int DIRECTION_UP = 1;
    public static final int DIRECTION_DOWN = 2;
    public static final int DIRECTION_LEFT = 3;
    public static final int DIRECTION_RIGHT = 4;

    private final Paint mPadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mKnobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mKnobX;
    private float mKnobY;
    private boolean mPressed;
    private int mDirection = DIRECTION_STOP;
    private OnRemoteSensorListener mListener;

    public JARemoteSensor(Context context) {
        this(context, null);
    }

    public JARemoteSensor(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPadPaint.setColor(Color.LTGRAY);
        mKnobPaint.setColor(Color.DKGRAY);
    }

    public void setOnRemoteSensorListener(OnRemoteSensorListener listener) {
        mListener = listener;
    }

    private float radius() {
        // Half the shorter side, so the pad fits inside a view that is not square.
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        canvas.drawCircle(cx, cy, r, mPadPaint);
        canvas.drawCircle(mPressed ? mKnobX : cx, mPressed ? mKnobY : cy, r / 3, mKnobPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The knob stays inside the pad; a press near the centre means no direction yet.
                float distance = (float) Math.hypot(dx, dy);
                // Example: a 300 px view has radius 150, a knob limit of 100 and a dead zone of
                // 37.5. A touch at dx 120, dy -30 is 123.7 away, so it is scaled by 100/123.7 to
                // about (97, -24), and because |dx| > |dy| it gives DIRECTION_RIGHT.
                float limit = radius() * 2 / 3;
                float scale = distance > limit ? limit / distance : 1;
                mKnobX = getWidth() / 2f + dx * scale;
                mKnobY = getHeight() / 2f + dy * scale;
                mPressed = true;
                // Inside the dead zone no direction is set, so the last reported direction stays
                // until the finger lifts.
                if (distance >= radius() / 4) {
                    // When |dx| equals |dy|, the vertical axis wins.
                    setDirection(Math.abs(dx) > Math.abs(dy)
                            ? (dx > 0 ? DIRECTION_RIGHT : DIRECTION_LEFT)
                            : (dy > 0 ? DIRECTION_DOWN : DIRECTION_UP));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPressed = false;
                setDirection(DIRECTION_STOP);
                break;
            default:
                // Other actions, such as extra pointers, are consumed without a redraw.
                return true;
        }
        invalidate();
        return true;
    }

    private void setDirection(int direction) {
        if (direction != mDirection) {
            mDirection = direction;
            if (mListener != null) {
                mListener.onDirectionChanged(direction);
            }
        }
    }

    public interface OnRemoteSensorListener {
        void onDirectionChanged(int direction);
    }
}
