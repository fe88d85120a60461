/*
 * A RecyclerView subclass that adds no behaviour. Its three constructors pass their arguments to
 * RecyclerView unchanged, so it can be built in code, inflated from XML or given a default style
 * attribute.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The app's list view: a RecyclerView that layouts declare by this name.
 */
public class JARecyclerView extends RecyclerView {

    public JARecyclerView(Context context) {
        super(context);
    }

    public JARecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public JARecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
