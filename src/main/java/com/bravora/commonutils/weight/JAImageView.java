/*
 * An ImageView subclass that adds no behaviour, offering the constructors for creating it in code
 * or from layout XML.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The app's image view for device thumbnails: an ImageView that layouts declare by this name.
 */
public class JAImageView extends ImageView {

    public JAImageView(Context context) {
        super(context);
    }

    public JAImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
