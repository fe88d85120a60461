/*
 * Connects a VideoBackupConfigActivity to its views: the constructor finds the recycler view and
 * the title bar views, stores them in the activity's fields, and attaches click listeners that
 * send taps on the right title frame to onSearch and taps on the back frame to onClickBack. unbind
 * undoes all of this, and it can run only once per binding.
 */
package com.bravora.moduilebackup.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulebackup.R;

public class VideoBackupConfigActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields; it is set to null by unbind, which is how a
     * second unbind call is detected.
     */
    private VideoBackupConfigActivity target;

    /**
     * Clickable views are kept here because the activity has no field for the back frame, so
     * unbind could not otherwise reach it to remove its listener.
     */
    private View view369;
    private View view818;

    @UiThread
    public VideoBackupConfigActivity_ViewBinding(VideoBackupConfigActivity target) {
        // Uses the window's decor view as the search root, so any view in the whole activity
        // window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoBackupConfigActivity_ViewBinding(final VideoBackupConfigActivity target, View source) {
        this.target = target;

        View view;
        target.mJARecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mJARecyclerView'", JARecyclerView.class);
        target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
        // One lookup serves both the field and the click handler; the description names both uses
        // so that a missing-view error reports each of them.
        view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl' and method 'onSearch'");
        target.mCommonTitleRightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
        view369 = view;
        // A debounced listener ignores a rapid repeat tap, so one quick double tap does not call
        // onSearch twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearch(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
        view818 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoBackupConfigActivity target = this.target;
        // A second unbind fails loudly instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mJARecyclerView = null;
        target.mCommonTitleRightTv = null;
        target.mCommonTitleRightFl = null;

        // The activity's fields are already null here, but the locally kept views still allow the
        // listeners to be removed.
        view369.setOnClickListener(null);
        view369 = null;
        view818.setOnClickListener(null);
        view818 = null;
    }
}
