/*
 * Connects the activity's fields and its confirm-button click to views found under a root view.
 * The one-argument constructor uses the window's decor view as that root. unbind reverses every
 * step and then hands over to the parent binding.
 */
package com.dalvafen.device.activity.discover;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class AddLanDeviceActivity_ViewBinding extends AddCommonDeviceActivity_ViewBinding {
  /**
   * Held until unbind; a null value means the bindings were already cleared.
   */
  private AddLanDeviceActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view2131492919;

  @UiThread
  public AddLanDeviceActivity_ViewBinding(AddLanDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLanDeviceActivity_ViewBinding(final AddLanDeviceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv' and method 'onNextClicked'");
    target.mCommonTitleRightTv = Utils.castView(view, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
    view2131492919 = view;
    // The debouncing listener drops repeated taps that arrive close together, so one tap opens one
    // add screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    target.mCommonTitleRightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AddLanDeviceActivity target = this.target;
    // A second unbind throws instead of clearing a target that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleRightTv = null;
    target.mCommonTitleRightFl = null;

    // The listener is detached so the view no longer calls into the activity.
    view2131492919.setOnClickListener(null);
    view2131492919 = null;

    // The parent's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
