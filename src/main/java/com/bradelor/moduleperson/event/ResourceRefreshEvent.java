/*
 * A single shared instance holds at most one listener. The album registers itself with
 * setOnResourceRefreshListener, and the gallery reads the listener back and calls
 * onResourceRefresh with the deleted item's index.
 */
package com.bradelor.moduleperson.event;

/**
 * Carries "the item at this index of the gallery's list was deleted" from the gallery back to the
 * album that opened it, which deletes the file and refreshes its list.
 */
public class ResourceRefreshEvent {

    private static final ResourceRefreshEvent INSTANCE = new ResourceRefreshEvent();

    private OnResourceRefreshListener mOnResourceRefreshListener;

    public static ResourceRefreshEvent getInstance() {
        return INSTANCE;
    }

    public OnResourceRefreshListener getOnResourceRefreshListener() {
        return mOnResourceRefreshListener;
    }

    /**
     * A new call replaces the earlier listener, and null leaves nobody to notify; the getter then
     * returns null, which callers must check.
     */
    public void setOnResourceRefreshListener(OnResourceRefreshListener listener) {
        mOnResourceRefreshListener = listener;
    }

    public interface OnResourceRefreshListener {
        void onResourceRefresh(int index);
    }
}
