/*
 * Binds the scan screen's title texts, title frame, prompt and album label to fields of a
 * CodeScanActivity, and connects the light icon and album row to its onLightClicked and
 * onAlbumClicked handlers through debouncing click listeners. The parent binding binds its own
 * views first. unbind clears this level's fields and listeners and then hands over to the parent.
 */
package com.dalvafen.device.activity.scan;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;
import com.dalvafen.device.zxing.android.CaptureActivity_ViewBinding;

public class CodeScanActivity_ViewBinding extends CaptureActivity_ViewBinding {
    private CodeScanActivity target;

    private View lightIvView;
    private View albumLlView;

    @UiThread
    public CodeScanActivity_ViewBinding(CodeScanActivity target) {
        // Uses the window's decor view as the lookup root, so every view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CodeScanActivity_ViewBinding(final CodeScanActivity target, View source) {
        // The parent binds its views before this level adds its own.
        super(target, source);

        this.target = target;

        // A missing view or one of the wrong type throws, and the quoted text names the field in
        // that error.
        target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
        target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
        target.mCommonTitleRightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
        target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
        target.mAlbumTv = Utils.findRequiredViewAsType(source, R.id.album_tv, "field 'mAlbumTv'", TextView.class);

        // The view is kept in a field so that unbind can remove its listener later.
        lightIvView = Utils.findRequiredView(source, R.id.light_iv, "method 'onLightClicked'");
        lightIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLightClicked();
            }
        });
        albumLlView = Utils.findRequiredView(source, R.id.album_ll, "method 'onAlbumClicked'");
        albumLlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAlbumClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CodeScanActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTitleTv = null;
        target.mCommonTitleRightTv = null;
        target.mCommonTitleRightFl = null;
        target.mPromptTv = null;
        target.mAlbumTv = null;

        lightIvView.setOnClickListener(null);
        lightIvView = null;
        albumLlView.setOnClickListener(null);
        albumLlView = null;

        // The parent unbinds last, after this level has been cleared.
        super.unbind();
    }
}
