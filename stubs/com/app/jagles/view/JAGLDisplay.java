// Stand-in for the camera SDK's video display view (an OpenGL renderer in the real SDK): a plain View.
package com.app.jagles.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.app.jagles.HWCodec.HWPlayer;
import com.app.jagles.listener.GestureListener;
import com.app.jagles.video.GLVideoRender;

/**
 * The video display: keeps the display state the app sets, plays local files in time through HWPlayer
 * and reports gestures. Its "surface" counts as made once the view is attached, when the renderer's
 * GLVideoSurfaceCreateListener is told. A single tap (or performClick) is a single click.
 */
public class JAGLDisplay extends View {

    public final GLVideoRender mRender;
    private final HWPlayer mPlayer = new HWPlayer();
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private GestureListener mGestureListener;
    private boolean mScrollEnable = true;
    private int mSelectIndex;
    private int mSplit;
    private int mPanoramaMode;
    private int mAllPage;
    private boolean mAudioOpen;
    private float mTapX = -1;
    private float mTapY = -1;

    public JAGLDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRender = new GLVideoRender(mPlayer);
        mGestureDetector = new GestureDetector(context, new Gestures());
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (mGestureListener != null) {
                    mGestureListener.onScale(detector);
                }
                return true;
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new Runnable() {
            @Override
            public void run() {
                if (mRender.mGLVideoSurfaceCreateListener != null) {
                    mRender.mGLVideoSurfaceCreateListener.onGLVideoSurfaceCreate();
                }
            }
        });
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

    public void SwitchPanoramaMode(int mode) {
        mPanoramaMode = mode;
    }

    public void SetAllPage(int pages) {
        mAllPage = pages;
    }

    public void SetGestureListener(GestureListener listener) {
        mGestureListener = listener;
    }

    /** Plays a local file from the start; false when it cannot be played. */
    public boolean Playfile(String path) {
        return mPlayer.open(path);
    }

    public void StopPlay() {
        mPlayer.stop();
    }

    public void openAudio() {
        mAudioOpen = true;
    }

    public void stopAudio() {
        mAudioOpen = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mGestureListener != null) {
            mGestureListener.onUp();
        }
        return true;
    }

    /** A single click at the last tap, or at the centre when clicked without one. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        int x = (int) (mTapX >= 0 ? mTapX : getWidth() / 2f);
        int y = (int) (mTapY >= 0 ? mTapY : getHeight() / 2f);
        mTapX = -1;
        mTapY = -1;
        if (mGestureListener != null) {
            mGestureListener.onSingleClick(orientation(), x, y, inView(x, y), 0, 0);
            return true;
        }
        return handled;
    }

    private int orientation() {
        return getResources().getConfiguration().orientation;
    }

    private boolean inView(float x, float y) {
        return x >= 0 && y >= 0 && x <= getWidth() && y <= getHeight();
    }

    private class Gestures extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            mTapX = e.getX();
            mTapY = e.getY();
            return performClick();
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (mGestureListener != null) {
                mGestureListener.onDoubleClick(orientation(), (int) e.getX(), (int) e.getY(), inView(e.getX(), e.getY()), 0, 0);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mScrollEnable && mGestureListener != null) {
                mGestureListener.onScroll();
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (mScrollEnable && mGestureListener != null) {
                mGestureListener.onPageChange(orientation(), (int) e2.getX(), (int) e2.getY(),
                        inView(e2.getX(), e2.getY()), (int) velocityX, (int) velocityY);
            }
            return true;
        }
    }
}
