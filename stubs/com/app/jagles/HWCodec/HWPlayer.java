// Stands in for the camera SDK's hardware-decoding file player (com.app.jagles, not served here).
package com.app.jagles.HWCodec;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.app.jagles.sim.SimDevices;

import java.io.File;
import java.io.IOException;

/**
 * Plays a local video file in time only: a timer on the main thread moves the position over the file's
 * duration (from a stand-in recording's header, else MediaMetadataRetriever) and reports it to the
 * PresentTimeCallback as each frame would be shown. At the end it reports the duration and stops.
 */
public class HWPlayer {

    /** Told the time of each frame shown, in milliseconds from the start of the file. */
    public interface PresentTimeCallback {
        void PresentTime(long presentTimeMS);
    }

    public static final int STATE_STOPPED = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    private static final long FRAME_MS = 40;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };
    private PresentTimeCallback mCallback;
    private String mPath;
    private long mDurationMs;
    /** The position at mResumedAt (while playing) or now (otherwise). */
    private long mPositionMs;
    private long mResumedAt;
    private int mState = STATE_STOPPED;

    public void setPresentTimeCallback(PresentTimeCallback callback) {
        mCallback = callback;
    }

    /** Opens a file and plays it from the start; false when it has no readable duration. */
    public boolean open(String path) {
        stop();
        mPath = null;
        mDurationMs = path == null ? 0 : readDurationMs(new File(path));
        if (mDurationMs <= 0) {
            return false;
        }
        mPath = path;
        mPositionMs = 0;
        resume();
        return true;
    }

    public void pause() {
        if (mState == STATE_PLAYING) {
            mPositionMs = getPositionMs();
            mState = STATE_PAUSED;
            mHandler.removeCallbacks(mTick);
        }
    }

    /** Plays on from the position; nothing happens at the end of the file or with none open. */
    public void resume() {
        if (mPath != null && mState != STATE_PLAYING && mPositionMs < mDurationMs) {
            mState = STATE_PLAYING;
            mResumedAt = SystemClock.uptimeMillis();
            mHandler.post(mTick);
        }
    }

    /** Stops where it is; the file stays open, so a seek and resume play it on. */
    public void stop() {
        mPositionMs = getPositionMs();
        mState = STATE_STOPPED;
        mHandler.removeCallbacks(mTick);
    }

    /** Moves to a position; a stopped player becomes paused there. */
    public boolean seekTo(long positionMs) {
        if (mPath == null || positionMs < 0 || positionMs > mDurationMs) {
            return false;
        }
        mPositionMs = positionMs;
        mResumedAt = SystemClock.uptimeMillis();
        if (mState == STATE_STOPPED) {
            mState = STATE_PAUSED;
        }
        return true;
    }

    /** Stops and closes the file. */
    public void release() {
        stop();
        mPath = null;
        mDurationMs = 0;
        mPositionMs = 0;
    }

    public long getDurationMs() {
        return mDurationMs;
    }

    public long getPositionMs() {
        if (mState != STATE_PLAYING) {
            return mPositionMs;
        }
        return Math.min(mDurationMs, mPositionMs + SystemClock.uptimeMillis() - mResumedAt);
    }

    private void tick() {
        if (mState != STATE_PLAYING) {
            return;
        }
        long position = getPositionMs();
        if (position >= mDurationMs) {
            mPositionMs = mDurationMs;
            mState = STATE_STOPPED;
        } else {
            mHandler.postDelayed(mTick, FRAME_MS);
        }
        if (mCallback != null) {
            mCallback.PresentTime(position);
        }
    }

    private static long readDurationMs(File file) {
        if (!file.isFile()) {
            return 0;
        }
        long duration = SimDevices.readRecordingDurationMs(file);
        if (duration > 0) {
            return duration;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException e) {
                // nothing was opened
            }
        }
    }
}
