// Stands in for the camera SDK's OpenGL video renderer (com.app.jagles, not served here): draws nothing.
package com.app.jagles.video;

import com.app.jagles.HWCodec.HWPlayer;
import com.app.jagles.listener.GLVideoSurfaceCreateListener;

/** A display's renderer: its surface listener, display parameters and the play controls of its file player. */
public class GLVideoRender {

    /** The display parameters of a renderer; nothing is drawn, so it holds none. */
    public static class ParametricManager {
    }

    public GLVideoSurfaceCreateListener mGLVideoSurfaceCreateListener;
    public final ParametricManager mParametricManager = new ParametricManager();
    private final HWPlayer mPlayer;

    public GLVideoRender(HWPlayer player) {
        mPlayer = player;
    }

    public void SetPresentTimeCallback(HWPlayer.PresentTimeCallback callback) {
        mPlayer.setPresentTimeCallback(callback);
    }

    public void SetBorderColor(int color) {
    }

    public void SetKeepAspect(ParametricManager manager, float aspect, int index) {
    }

    public void ContinuePlay() {
        mPlayer.resume();
    }

    public void PausePlay() {
        mPlayer.pause();
    }

    public void StopPlay() {
        mPlayer.stop();
    }

    /** Lets the file go and drops the time callback. */
    public void DirectDestroy() {
        mPlayer.release();
        mPlayer.setPresentTimeCallback(null);
    }

    /** The open file's duration in microseconds, 0 when none is open. */
    public long GetPlayFileTime() {
        return mPlayer.getDurationMs() * 1000;
    }

    /** Moves to a time in microseconds; false when no file is open or the time is outside it. */
    public boolean SeekToTime(long timeUs) {
        return mPlayer.seekTo(timeUs / 1000);
    }
}
