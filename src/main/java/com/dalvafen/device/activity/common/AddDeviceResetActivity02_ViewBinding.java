/*
 * Connects AddDeviceResetActivity02 to its layout. It looks up each annotated view under a root
 * view, stores it in the activity's fields, and routes the OK button's click and touch events to
 * onOKClicked and onOKTouch. unbind reverses all of this and may be called only once.
 */
package com.dalvafen.device.activity.common;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class AddDeviceResetActivity02_ViewBinding implements Unbinder {
  private AddDeviceResetActivity02 target;

  /**
   * Kept so unbind can detach both listeners from the OK button after the activity's fields are
   * cleared.
   */
  private View view2131493025;

  @UiThread
  public AddDeviceResetActivity02_ViewBinding(AddDeviceResetActivity02 target) {
    // When only the activity is given, its window's decor view is the search root, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public AddDeviceResetActivity02_ViewBinding(final AddDeviceResetActivity02 target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mResetIv = Utils.findRequiredViewAsType(source, R.id.reset_iv, "field 'mResetIv'", ImageView.class);
    // The description names every member that depends on this view and is used in the error if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'mResetBtn', method 'onOKClicked', and method 'onOKTouch'");
    target.mResetBtn = Utils.castView(view, R.id.ok_btn, "field 'mResetBtn'", Button.class);
    view2131493025 = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap does not start two discovery pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOKClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onOKTouch(p0, p1);
      }
    });
    target.mPrompt4Tv = Utils.findRequiredViewAsType(source, R.id.prompt4_tv, "field 'mPrompt4Tv'", TextView.class);
    // Views are listed in prompt1, prompt2, prompt3 order, which is the index order initView fills
    // them in.
    target.mPromptTvs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.prompt1_tv, "field 'mPromptTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.prompt2_tv, "field 'mPromptTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.prompt3_tv, "field 'mPromptTvs'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceResetActivity02 target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mResetIv = null;
    target.mResetBtn = null;
    target.mPrompt4Tv = null;
    target.mPromptTvs = null;

    // Clearing the listeners drops the anonymous classes that hold the activity, so it can be
    // collected.
    view2131493025.setOnClickListener(null);
    view2131493025.setOnTouchListener(null);
    view2131493025 = null;
  }
}
