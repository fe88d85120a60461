/*
 * Wires AddLanDevicesActivity's title bar, its right-hand action and the list from the given root.
 * A tap on the right-hand text runs onCompleteClicked. That view is also kept in mCompleteView so
 * unbind can remove its listener after clearing all four fields. unbind may run only once.
 */
package com.dalvafen.device.activity.server;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.JARecyclerView;

/**
 * Binds AddLanDevicesActivity's title bar, its completion click and the device list; unbind releases
 * them.
 */
public class AddLanDevicesActivity_ViewBinding implements Unbinder {
    private AddLanDevicesActivity target;

    private View mCompleteView;

    @UiThread
    public AddLanDevicesActivity_ViewBinding(AddLanDevicesActivity target) {
        // The decor view is searched, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddLanDevicesActivity_ViewBinding(final AddLanDevicesActivity target, View source) {
        this.target = target;

        target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
        // Both the right-hand container and the text inside it are required, and a missing id
        // throws.
        target.mCommonTitleRightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
        // One lookup serves both the field and the click method, so the same view receives the
        // listener.
        View view = Utils.findRequiredView(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv' and method 'onCompleteClicked'");
        target.mCommonTitleRightTv = Utils.castView(view, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
        mCompleteView = view;
        // Butter Knife debouncing drops repeat clicks during the same dispatch, so a double tap
        // completes once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCompleteClicked();
            }
        });
        // The list is bound last and is required like the rest.
        target.mListRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'mListRv'", JARecyclerView.class);
    }

    @Override
    public void unbind() {
        AddLanDevicesActivity target = this.target;
        // A null target means the bindings were already cleared, so this throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTitleTv = null;
        target.mCommonTitleRightFl = null;
        target.mCommonTitleRightTv = null;
        target.mListRv = null;

        // Dropping the listener releases the click's captured reference to the activity.
        mCompleteView.setOnClickListener(null);
        mCompleteView = null;
    }
}
