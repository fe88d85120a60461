/*
 * Behaves as a normal ViewPager, except that onInterceptTouchEvent catches the
 * IllegalArgumentException that ViewPager can throw on a stale pointer index.
 */
package com.bradelor.moduleperson.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The gallery's pager. A multi-touch gesture can reach it with a pointer index it no longer has;
 * such an event is dropped instead of crashing the screen.
 */
public class GalleryViewPager extends ViewPager {

    /**
     * The context-and-attributes constructor is the one that layout inflation calls.
     */
    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event to the children, as if the pager had not
            // intercepted it.
            return false;
        }
    }
}
