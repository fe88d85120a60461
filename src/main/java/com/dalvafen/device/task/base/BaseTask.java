/*
 * Subclasses override onTaskInit to read the params and onTaskStart to do the work, usually
 * running blocking code through runInBackground and handing the outcome back with post. A round
 * counter, bumped on every exec and every restart, tags each post so replies from a stopped or
 * replaced round are dropped. The report methods end the round before calling the listener, so the
 * listener may start this or another step from inside the callback.
 */
package com.dalvafen.device.task.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.task.TaskStateHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One setup step. exec checks the parameters (onTaskInit), then after the delay starts it (onTaskStart)
 * with a timeout. The step reports through requestComplete, requestError and requestTimeout, always on the
 * main thread. A timeout the listener does not handle starts the step again with a new timeout; the cost
 * time keeps counting from the first start.
 */
public abstract class BaseTask {

    /** Timeout of a step that is given none. */
    public static final int DEFAULT_TIMEOUT = 8000;
    /**
     * One cached pool shared by every task: threads are made as needed and idle ones reused, so
     * blocking work never queues behind another step's.
     */
    private static final ExecutorService IO = Executors.newCachedThreadPool();

    protected Context mContext;
    protected boolean mIsRunning;

    private final DeviceSetupTag mTag;
    private final int mTimeout;
    /**
     * Bound to the main looper, so start, timeout and every post run on the main thread whichever
     * thread posts them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnTaskChangedListener mCallback;
    private int mState = TaskStateHelper.COMMON.DEFAULT;
    private long mStartTime;
    /**
     * Written only by end, so it holds the duration of the last round that ended.
     */
    private long mCostTime;
    private int mRun;

    private final Runnable mStart = new Runnable() {
        @Override
        public void run() {
            if (mIsRunning) {
                // The timeout is posted before onTaskStart so that a step finishing synchronously
                // inside onTaskStart removes it again through end.
                mHandler.postDelayed(mTimeoutRunnable, mTimeout);
                onTaskStart();
            }
        }
    };

    private final Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (mIsRunning) {
                onTaskTimeout();
            }
        }
    };

    /**
     * @param timeout the step's timeout in ms; 0 or less gives DEFAULT_TIMEOUT
     */
    public BaseTask(Context context, DeviceSetupTag tag, int timeout) {
        mContext = context;
        mTag = tag;
        // E.g. 0 gives 8000 ms, while 600000 stays 600000.
        mTimeout = timeout > 0 ? timeout : DEFAULT_TIMEOUT;
    }

    public void setCallback(OnTaskChangedListener callback) {
        mCallback = callback;
    }

    public DeviceSetupTag getTag() {
        return mTag;
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    public int getState() {
        return mState;
    }

    /** Time from the start of the last exec to its end (or to now while running). */
    public long getCostTime() {
        // uptimeMillis stops during deep sleep, so time the phone spends asleep is not counted.
        return mIsRunning ? SystemClock.uptimeMillis() - mStartTime : mCostTime;
    }

    /**
     * Starts the step after delayMs. Returns false, without starting, when the parameters are not
     * accepted.
     */
    public boolean exec(long delayMs, Object... params) {
        // Clears the start and timeout of an earlier round, so exec on a running task restarts it
        // instead of running two rounds.
        mHandler.removeCallbacks(mStart);
        mHandler.removeCallbacks(mTimeoutRunnable);
        // Left false when onTaskInit rejects the params, so a rejected exec leaves the task
        // stopped.
        mIsRunning = false;
        if (!onTaskInit(params)) {
            return false;
        }
        // Bumping the counter before posting makes posts still pending from the earlier round fail
        // their check.
        mRun++;
        mIsRunning = true;
        // Taken at exec, so the cost time includes delayMs; a negative delay is treated as 0.
        mStartTime = SystemClock.uptimeMillis();
        mHandler.postDelayed(mStart, Math.max(delayMs, 0));
        return true;
    }

    /** Stops a running step without telling the listener. */
    public void requestStop() {
        if (mIsRunning) {
            onTaskStop();
            end();
        }
    }

    /** Stops the step and lets it free what it holds; it is not used again. */
    public void release() {
        // Ends the round first, then clears the listener and every message on the handler,
        // including pending posts.
        requestStop();
        mCallback = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    protected boolean onTaskInit(Object... params) {
        return true;
    }

    protected abstract void onTaskStart();

    protected void onTaskStop() {
    }

    protected void onTaskTimeout() {
        // The default notifies the listener; a subclass can override this to end quietly with
        // requestTimeout(extra, false).
        requestTimeout(null, true);
    }

    protected void updateState(int state) {
        mState = state;
    }

    /** Reports a result; a finished one ends the step first. */
    protected void requestComplete(Object result, boolean finished) {
        if (finished) {
            // A finished result always records SUCCESS and ends the round before the listener
            // hears of it; an unfinished one leaves the step running with its timeout pending.
            updateState(TaskStateHelper.COMMON.SUCCESS);
            end();
        }
        if (mCallback != null) {
            mCallback.onTaskChanged(mTag, result, finished);
        }
    }

    protected void requestError(Object error) {
        // A specific state set by the subclass, such as AUTH_FAILED, is kept; only DEFAULT or
        // SUCCESS becomes FAILED.
        if (mState == TaskStateHelper.COMMON.DEFAULT || mState == TaskStateHelper.COMMON.SUCCESS) {
            updateState(TaskStateHelper.COMMON.FAILED);
        }
        end();
        if (mCallback != null) {
            mCallback.onTaskError(mTag, error);
        }
    }

    /**
     * Ends a timed-out step. With notify the listener is asked, and a step it does not handle starts
     * again (what its earlier round still posts is dropped) unless the listener ran something else.
     */
    protected void requestTimeout(Object extra, boolean notify) {
        // Removed first so that a timeout reported by the subclass itself cannot fire a second
        // time.
        mHandler.removeCallbacks(mTimeoutRunnable);
        if (!notify) {
            end();
            return;
        }
        if (mState == TaskStateHelper.COMMON.DEFAULT) {
            updateState(TaskStateHelper.COMMON.NO_RESPONSE);
        }
        // Snapshot of the round, to tell afterwards whether the listener called exec again or
        // stopped the step from inside onTaskTimeout.
        int run = mRun;
        boolean handled = mCallback == null || mCallback.onTaskTimeout(mTag, extra, getCostTime());
        // If the listener restarted or stopped the step, that stands and nothing more is done
        // here.
        if (run != mRun || !mIsRunning) {
            return;
        }
        if (handled) {
            end();
        } else {
            mRun++;
            mHandler.postDelayed(mTimeoutRunnable, mTimeout);
            onTaskStart();
        }
    }

    /** Runs work off the main thread; what it reports is posted back with post. */
    protected void runInBackground(Runnable work) {
        IO.execute(work);
    }

    /** Runs on the main thread, unless the step has been stopped or started again by then. */
    protected void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    protected void postDelayed(final Runnable runnable, long delayMs) {
        // Captured when post is called, not when it runs, so a reply posted for a round that later
        // ended or restarted fails the check.
        final int run = mRun;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsRunning && run == mRun) {
                    runnable.run();
                }
            }
        }, delayMs);
    }

    private void end() {
        // Only a running task updates the cost time, so a second end keeps the first duration.
        if (mIsRunning) {
            mCostTime = SystemClock.uptimeMillis() - mStartTime;
        }
        mIsRunning = false;
        mHandler.removeCallbacks(mStart);
        mHandler.removeCallbacks(mTimeoutRunnable);
    }
}
