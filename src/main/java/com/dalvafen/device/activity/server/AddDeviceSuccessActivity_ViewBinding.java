/*
 * Binds the views of AddDeviceSuccessActivity into its fields and wires the title's right-hand
 * container to onCompleteClicked; unbind reverses this. Views are looked up under the given root,
 * which is the window's decor view by default. Required views throw if absent, while test_tv is
 * optional and may bind null. The clickable view is kept in view2131492917 so that unbind can
 * remove its listener.
 */
package com.dalvafen.device.activity.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;
import com.dalvafen.device.widget.FlowLayout;

public class AddDeviceSuccessActivity_ViewBinding implements Unbinder {
    private AddDeviceSuccessActivity target;

    private View view2131492917;

    @UiThread
    public AddDeviceSuccessActivity_ViewBinding(AddDeviceSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddDeviceSuccessActivity_ViewBinding(final AddDeviceSuccessActivity target, View source) {
        this.target = target;

        View view;
        target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
        target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
        // One lookup serves both the field and the click handler, and a failed lookup's message
        // names both.
        view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl' and method 'onCompleteClicked'");
        target.mCommonTitleRightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
        view2131492917 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not call
        // onCompleteClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCompleteClicked();
            }
        });
        target.mNickTv = Utils.findRequiredViewAsType(source, R.id.nick_tv, "field 'mNickTv'", TextView.class);
        target.mNickEdt = Utils.findRequiredViewAsType(source, R.id.nick_edt, "field 'mNickEdt'", EditText.class);
        target.mCommonNickFl = Utils.findRequiredViewAsType(source, R.id.common_nick_fl, "field 'mCommonNickFl'", FlowLayout.class);
        target.mExamNickTv = Utils.findRequiredViewAsType(source, R.id.exam_nick_tv, "field 'mExamNickTv'", TextView.class);
        target.mTextTV = Utils.findOptionalViewAsType(source, R.id.test_tv, "field 'mTextTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddDeviceSuccessActivity target = this.target;
        // Once target has been nulled, a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTitleTv = null;
        target.mCommonTitleRightTv = null;
        target.mCommonTitleRightFl = null;
        target.mNickTv = null;
        target.mNickEdt = null;
        target.mCommonNickFl = null;
        target.mExamNickTv = null;
        target.mTextTV = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        view2131492917.setOnClickListener(null);
        view2131492917 = null;
    }
}
