// Stands in for the camera SDK's display gesture listener (com.app.jagles, not served here).
package com.app.jagles.listener;

import android.view.ScaleGestureDetector;

/**
 * Gestures on the video display. Orientation is the screen's Configuration orientation, x and y are
 * in the view's pixels, and the velocities are a fling's (0 for taps).
 */
public interface GestureListener {

    void onSingleClick(int orientation, int x, int y, boolean isInView, int xVelocity, int yVelocity);

    void onDoubleClick(int orientation, int x, int y, boolean isInView, int xVelocity, int yVelocity);

    void onScale(ScaleGestureDetector detector);

    void onScroll();

    void onUp();

    /** A fling, which turns the page of a split display. */
    void onPageChange(int orientation, int x, int y, boolean isInView, int xVelocity, int yVelocity);
}
