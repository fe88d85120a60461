// Stands in for the camera SDK's surface-created listener (com.app.jagles, not served here).
package com.app.jagles.listener;

/** Told once the video display's surface exists, so playback can start. */
public interface GLVideoSurfaceCreateListener {

    void onGLVideoSurfaceCreate();
}
