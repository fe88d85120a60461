/*
 * Connects AddDeviceResetActivity to its layout. It finds the title, the reset image, the three
 * prompt views and the OK button under a root view, stores them in the activity's fields, and
 * sends OK clicks to onOKClicked. unbind clears those fields and the click listener, and a second
 * call throws.
 */
package com.dalvafen.device.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class AddDeviceResetActivity_ViewBinding implements Unbinder {
  private AddDeviceResetActivity target;

  /**
   * Holds the OK button so unbind can remove its click listener.
   */
  private View view2131493025;

  @UiThread
  public AddDeviceResetActivity_ViewBinding(AddDeviceResetActivity target) {
    // Uses the window's decor view as the root, which only finds views after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceResetActivity_ViewBinding(final AddDeviceResetActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mResetIv = Utils.findRequiredViewAsType(source, R.id.reset_iv, "field 'mResetIv'", ImageView.class);
    target.mPrompt1Tv = Utils.findRequiredViewAsType(source, R.id.prompt1_tv, "field 'mPrompt1Tv'", TextView.class);
    target.mPrompt2Tv = Utils.findRequiredViewAsType(source, R.id.prompt2_tv, "field 'mPrompt2Tv'", TextView.class);
    target.mPrompt3Tv = Utils.findRequiredViewAsType(source, R.id.prompt3_tv, "field 'mPrompt3Tv'", TextView.class);
    // Found as a plain view first because it is both stored as a Button and given the click
    // listener; the description string appears in the error if the view is absent.
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'mResetBtn' and method 'onOKClicked'");
    target.mResetBtn = Utils.castView(view, R.id.ok_btn, "field 'mResetBtn'", Button.class);
    view2131493025 = view;
    // Debouncing stops a rapid double tap from opening the discovery page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOKClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceResetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mCommonTitleTv = null;
    target.mResetIv = null;
    target.mPrompt1Tv = null;
    target.mPrompt2Tv = null;
    target.mPrompt3Tv = null;
    target.mResetBtn = null;

    view2131493025.setOnClickListener(null);
    view2131493025 = null;
  }
}
