/*
 * Wires CaptureActivity's mPreviewSv to the preview_sv view in the given source and clears it
 * again on unbind.
 */
package com.dalvafen.device.zxing.android;

import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

/**
 * Binds CaptureActivity's preview surface; unbind releases it.
 */
public class CaptureActivity_ViewBinding implements Unbinder {
    private CaptureActivity target;

    @UiThread
    public CaptureActivity_ViewBinding(CaptureActivity target, View source) {
        this.target = target;

        // Throws when the view is missing or not a SurfaceView, rather than leaving the field
        // null.
        target.mPreviewSv = Utils.findRequiredViewAsType(source, R.id.preview_sv, "field 'mPreviewSv'", SurfaceView.class);
    }

    @Override
    public void unbind() {
        CaptureActivity target = this.target;
        // A second unbind throws, as the target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPreviewSv = null;
    }
}
