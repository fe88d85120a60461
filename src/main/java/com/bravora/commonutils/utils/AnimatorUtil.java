/*
 * Wraps a ValueAnimator that writes each animated int straight into a view's layout height.
 */
package com.bravora.commonutils.utils;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Ready-made animators for sliding bars in and out.
 */
public class AnimatorUtil {

    /**
     * Animates the view's layout height from one px value to another over the duration in ms; the
     * caller starts it.
     */
    public static ValueAnimator getHeightTransactionAni(int from, int to, int duration, final View view) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The view must already have layout params, or getLayoutParams returns null.
                // requestLayout is needed because changing the field alone does not trigger a new
                // layout. Example: from 0 to 120 over 300 ms raises the height step by step to
                // 120.
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        return animator;
    }
}
