/*
 * Wires the views of ConnectDeviceActivity to its fields when it is constructed, and routes taps
 * on the third prompt to onPromptClicked. It keeps the target and the clicked view so that unbind
 * can null every field and drop the listener. unbind may run only once per binding.
 */
package com.dalvafen.device.activity.connect;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;
import com.dalvafen.device.widget.CircleProgressBar;

/**
 * Binds ConnectDeviceActivity's title, the optional progress ring, the three prompts and the click on
 * the third; unbind releases them.
 */
public class ConnectDeviceActivity_ViewBinding implements Unbinder {
    private ConnectDeviceActivity target;

    private View mPrompt3View;

    @UiThread
    public ConnectDeviceActivity_ViewBinding(ConnectDeviceActivity target) {
        // The window's decor view is the root searched for every id, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConnectDeviceActivity_ViewBinding(final ConnectDeviceActivity target, View source) {
        this.target = target;

        target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
        // This lookup is optional, so mProgressCp stays null when the layout has no progress ring,
        // and the activity must check for that.
        target.mProgressCp = Utils.findOptionalViewAsType(source, R.id.progress_cp, "field 'mProgressCp'", CircleProgressBar.class);
        target.mPrompt1Tv = Utils.findRequiredViewAsType(source, R.id.prompt_1_tv, "field 'mPrompt1Tv'", TextView.class);
        target.mPrompt2Tv = Utils.findRequiredViewAsType(source, R.id.prompt_2_tv, "field 'mPrompt2Tv'", TextView.class);
        // The raw view is kept in mPrompt3View, separate from the typed field, so unbind can still
        // remove its listener after the field is cleared.
        View view = Utils.findRequiredView(source, R.id.prompt_3_tv, "field 'mPrompt3Tv' and method 'onPromptClicked'");
        target.mPrompt3Tv = Utils.castView(view, R.id.prompt_3_tv, "field 'mPrompt3Tv'", TextView.class);
        mPrompt3View = view;
        // Butter Knife's debouncing listener drops further clicks that come before the current
        // click's dispatch has finished, so a double tap calls onPromptClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPromptClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ConnectDeviceActivity target = this.target;
        // A null target means unbind already ran. A second call throws instead of touching cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTitleTv = null;
        target.mProgressCp = null;
        target.mPrompt1Tv = null;
        target.mPrompt2Tv = null;
        target.mPrompt3Tv = null;

        // Removing the listener ends the listener's reference to the activity through the captured
        // final target.
        mPrompt3View.setOnClickListener(null);
        mPrompt3View = null;
    }
}
