/*
 * Clips an ImageView to the oval that fills its bounds, using a view outline, which needs API 21.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * The user's avatar: an image cut to a circle.
 */
public class MultiShapeView extends ImageView {

    public MultiShapeView(Context context) {
        this(context, null);
    }

    public MultiShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CENTER_CROP fills the whole shape with no empty edges. A view that is not square gives
        // an ellipse rather than a circle.
        setScaleType(ScaleType.CENTER_CROP);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is read from the view's current size, not fixed at construction.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }
}
