/*
 * Binds AddIPDeviceActivity's title text, title right text, title right frame and device list
 * fields by id from a root view, and routes clicks on the title's right frame to
 * onCompleteClicked. unbind reverses this: it clears the fields and removes the listener.
 */
package com.dalvafen.device.activity.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class AddIPDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which also marks the binding as cleared.
   */
  private AddIPDeviceActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View commonTitleRightFlView;

  @UiThread
  public AddIPDeviceActivity_ViewBinding(AddIPDeviceActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddIPDeviceActivity_ViewBinding(final AddIPDeviceActivity target, View source) {
    this.target = target;

    // Fails at once if a view is missing or has the wrong type.
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl' and method 'onCompleteClicked'");
    target.mCommonTitleRightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
    commonTitleRightFlView = view;
    // The debouncing listener drops rapid repeated clicks, so onCompleteClicked is not run twice
    // for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClicked();
      }
    });
    target.mDevItemRv = Utils.findRequiredViewAsType(source, R.id.dev_item_rv, "field 'mDevItemRv'", JARecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddIPDeviceActivity target = this.target;
    // A second unbind throws instead of failing on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mCommonTitleRightTv = null;
    target.mCommonTitleRightFl = null;
    target.mDevItemRv = null;

    // Removing the listener stops the view from keeping the activity alive.
    commonTitleRightFlView.setOnClickListener(null);
    commonTitleRightFlView = null;
  }
}
