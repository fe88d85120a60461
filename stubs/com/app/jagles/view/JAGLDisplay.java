// Stand-in for the camera SDK's video display view (an OpenGL renderer in the real SDK): a plain View
// that keeps the display state the app sets.
package com.app.jagles.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class JAGLDisplay extends View {

    private boolean mScrollEnable = true;
    private int mSelectIndex;
    private int mSplit;

    public JAGLDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnable(boolean enable) {
        mScrollEnable = enable;
    }

    public void SetVideoSelectIndex(int index) {
        mSelectIndex = index;
    }

    public void setSplit(int split) {
        mSplit = split;
    }
}
