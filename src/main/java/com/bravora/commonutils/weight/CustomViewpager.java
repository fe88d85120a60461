/*
 * A ViewPager subclass that adds no behaviour, with the two constructors needed to create it in
 * code or inflate it from XML.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The home shell's ViewPager.
 */
public class CustomViewpager extends ViewPager {

    public CustomViewpager(Context context) {
        super(context);
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
