/*
 * Adds the other_tv binding for AddIDDeviceActivity on top of the AddIPDeviceActivity binding. The
 * constructor binds the parent's views first through super, then this link and its click handler
 * onOtherClicked. unbind clears this class's field and listener before delegating to the parent,
 * and a second call throws.
 */
package com.dalvafen.device.activity.server;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class AddIDDeviceActivity_ViewBinding extends AddIPDeviceActivity_ViewBinding {

    private AddIDDeviceActivity target;

    private View view2131493029;

    @UiThread
    public AddIDDeviceActivity_ViewBinding(AddIDDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddIDDeviceActivity_ViewBinding(final AddIDDeviceActivity target, View source) {
        // The parent constructor runs first and binds the inherited fields from the same root
        // view.
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.other_tv, "field 'mOtherTv' and method 'onOtherClicked'");
        target.mOtherTv = Utils.castView(view, R.id.other_tv, "field 'mOtherTv'", TextView.class);
        view2131493029 = view;
        // Debounced, so rapid repeated taps call onOtherClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOtherClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AddIDDeviceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOtherTv = null;

        view2131493029.setOnClickListener(null);
        view2131493029 = null;

        // Parent bindings are released last, after this class's own.
        super.unbind();
    }
}
