/*
 * Runs one Runnable, mTick, on the main looper, which reschedules itself after a random delay and
 * raises the value by one per run until the timeout. Elapsed time is mElapsed plus, while running,
 * the time since mResumedAt. That lets pause keep what has passed and start(0) carry on
 * afterwards. Every value change goes through setValue, where the listener can hold the value up
 * at a floor.
 */
package com.dalvafen.device.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Random;

/**
 * The setup progress clock on the main thread: while started it raises a value from 0 towards 99, one
 * step every base + random ms, and after the timeout asks its listener; a timeout the listener does not
 * handle ends at 100. setValue moves the value (never lower than the listener allows); -1 resets it.
 */
public class TimerHandler extends Handler {

    /**
     * Milliseconds, so 120000 is two minutes.
     */
    private static final int DEFAULT_TIMEOUT = 120000;
    private static final int MAX_AUTO_VALUE = 99;

    private final Random mRandom = new Random();
    private OnTimerChangedListener mListener;
    private int mTimeout = DEFAULT_TIMEOUT;
    private int mBaseTimeRoot = 1000;
    private int mRandomTimeRoot = 500;
    private int mValue;
    private boolean mRunning;
    private boolean mPaused;
    private long mElapsed;
    private long mResumedAt;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            if (elapsed() >= mTimeout) {
                mRunning = false;
                // mRunning is cleared before the listener is called, so a start made inside
                // onTimeout stands.
                if (mListener == null || !mListener.onTimeout(TimerHandler.this)) {
                    setValue(100);
                }
                return;
            }
            // Once at 99 the value stops climbing, but the ticks go on until the timeout.
            if (mValue < MAX_AUTO_VALUE) {
                setValue(mValue + 1);
            }
            scheduleTick();
        }
    };

    public TimerHandler() {
        super(Looper.getMainLooper());
    }

    public void setOnTimerChangedListener(OnTimerChangedListener listener) {
        mListener = listener;
    }

    public void setTimeout(int timeout) {
        mTimeout = timeout;
    }

    public void setBaseTimeRoot(int ms) {
        mBaseTimeRoot = ms;
    }

    public void setRandomTimeRoot(int ms) {
        mRandomTimeRoot = ms;
    }

    /**
     * Starts the clock. 0 resumes a paused clock or starts a stopped one from its current value; a
     * positive value restarts the time from that value.
     */
    public void start(int value) {
        // The elapsed time is kept only for start(0) on a paused clock; any other start counts
        // from now.
        if (value > 0 || !mPaused) {
            mElapsed = 0;
        }
        if (value > 0) {
            mValue = value;
        }
        mPaused = false;
        mRunning = true;
        mResumedAt = SystemClock.uptimeMillis();
        removeCallbacks(mTick);
        scheduleTick();
    }

    public void pause() {
        if (mRunning) {
            // elapsed() must be read while mRunning is still true, or the running stretch would be
            // lost.
            mElapsed = elapsed();
            mRunning = false;
            mPaused = true;
            removeCallbacks(mTick);
        }
    }

    /** Stops the clock and drops everything posted to it. */
    public void stop() {
        mRunning = false;
        mPaused = false;
        // Passing null removes every callback and message on this handler, not only mTick.
        removeCallbacksAndMessages(null);
    }

    public void setValue(int value) {
        // A negative value is stored as 0, so setValue(-1) resets the clock, though the listener
        // receives the raw argument. A floor above the stored value wins: setValue(10) with a
        // listener returning 40 leaves 40.
        mValue = Math.max(value, 0);
        if (mListener != null) {
            int kept = mListener.onValueChanged(this, value);
            if (kept > mValue) {
                mValue = kept;
            }
        }
    }

    private long elapsed() {
        return mElapsed + (mRunning ? SystemClock.uptimeMillis() - mResumedAt : 0);
    }

    private void scheduleTick() {
        // The delay is the base plus 0 to random - 1 ms, so with 1000 and 500 each step waits 1000
        // to 1499 ms. A random root of 0 or less gives a fixed delay.
        postDelayed(mTick, mBaseTimeRoot + (mRandomTimeRoot > 0 ? mRandom.nextInt(mRandomTimeRoot) : 0));
    }

    /** Progress clock events. */
    public interface OnTimerChangedListener {
        /** Return true when the timeout is handled; false ends the progress at 100. */
        boolean onTimeout(TimerHandler handler);

        /** Returns a value the clock must not fall below, or 0. */
        int onValueChanged(TimerHandler handler, int value);
    }
}
