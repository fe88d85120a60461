/*
 * Density conversions that add 0.5 but return floats, so the rounding only takes effect when
 * callers cast the result to int.
 */
package com.bravora.commonutils.utils;

import android.content.Context;

/**
 * Converts between screen units with the display's density.
 */
public class DisplayUtil {

    public static float dip2px(Context context, float dip) {
        // Example: 10 dp at density 2.0 gives 20.5, which is 20 once cast to int.
        return dip * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    public static float px2sp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f;
    }
}
