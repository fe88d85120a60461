package com.dalvafen.device.listener;

import com.dalvafen.device.dev.DeviceSetupTag;

/**
 * Receives a setup task's events on the main thread.
 */
public interface OnTaskChangedListener {

    /**
     * The task ran out of time; costTime counts from its start. Return true when handled (the task
     * ends), false to let it try again.
     */
    boolean onTaskTimeout(DeviceSetupTag tag, Object extra, long costTime);

    /** A result; finished tells whether the task is done. */
    void onTaskChanged(DeviceSetupTag tag, Object result, boolean finished);

    /** The task failed; it has ended. */
    void onTaskError(DeviceSetupTag tag, Object error);
}
