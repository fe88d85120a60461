// Stands in for the camera SDK's cloud-video display view (an OpenGL view in the real SDK): a plain View.
package com.app.jagles.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The area the cloud-record screens lay their video in; nothing is drawn in it. */
public class GLVideoDisplay extends View {

    public GLVideoDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
