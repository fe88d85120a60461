/*
 * A SeekBar subclass that adds no behaviour; its two constructors let it be created in code or
 * inflated from layout XML.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The brightness slider of the light control, 0 to max (getProgress, setOnSeekBarChangeListener).
 */
public class LightProgressBar extends SeekBar {

    public LightProgressBar(Context context) {
        super(context);
    }

    public LightProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
