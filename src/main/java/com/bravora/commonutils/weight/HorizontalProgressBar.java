/*
 * A ProgressBar that always takes the platform's horizontal style.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal bar showing a download's progress (setMax, setProgress).
 */
public class HorizontalProgressBar extends ProgressBar {

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        // Passing progressBarStyleHorizontal as the default style attribute gives the bar look;
        // without it a plain ProgressBar draws a spinner.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
