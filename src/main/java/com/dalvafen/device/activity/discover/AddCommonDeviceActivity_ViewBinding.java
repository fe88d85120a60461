/*
 * Wires AddCommonDeviceActivity's three required views by id from the given root. unbind nulls
 * them and drops the target, and it may run only once. There are no click bindings, so no view is
 * kept apart from the fields.
 */
package com.dalvafen.device.activity.discover;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.JARecyclerView;

/**
 * Binds AddCommonDeviceActivity's title, prompt and device list; unbind releases them.
 */
public class AddCommonDeviceActivity_ViewBinding implements Unbinder {
    private AddCommonDeviceActivity target;

    @UiThread
    public AddCommonDeviceActivity_ViewBinding(AddCommonDeviceActivity target) {
        // The decor view is searched, so setContentView must have run before this constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddCommonDeviceActivity_ViewBinding(AddCommonDeviceActivity target, View source) {
        this.target = target;

        // Each lookup is required and throws if the id is missing or the view has the wrong type.
        target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
        target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
        target.mDeviceListRv = Utils.findRequiredViewAsType(source, R.id.device_list_rv, "field 'mDeviceListRv'", JARecyclerView.class);
    }

    @Override
    public void unbind() {
        AddCommonDeviceActivity target = this.target;
        // A second unbind throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTitleTv = null;
        target.mPromptTv = null;
        target.mDeviceListRv = null;
    }
}
