/*
 * Binds the light-control popup's views from a source view onto the popup object, and routes
 * clicks on four switch views to the popup's onClickLightControl. The constructor does all lookups
 * and listener wiring at once. unbind() undoes it by nulling the popup's fields and detaching each
 * listener. The four switch views are bound twice: once to get a click listener, and once as
 * TextViews collected into the popup's mListTv.
 */
package com.bravora.modulemain.activity.display;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.LightProgressBar;
import com.bravora.modulemain.R;

public class SingleDisplayActivity$InitLightControlPopupWindow_ViewBinding implements Unbinder {
  /**
   * Popup being bound; it stays set until unbind(), and null afterwards marks the bindings as
   * cleared.
   */
  private SingleDisplayActivity.InitLightControlPopupWindow target;

  /**
   * Each viewNNN field keeps a view that was given a click listener, so that unbind() can detach
   * that listener again.
   */
  private View view2131493456;

  private View view2131493455;

  private View view2131493451;

  private View view2131493454;

  @UiThread
  public SingleDisplayActivity$InitLightControlPopupWindow_ViewBinding(final SingleDisplayActivity.InitLightControlPopupWindow target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the source or the view is not the
    // given type; the quoted text names the field in that error.
    target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.progress_num_tv, "field 'mProgressTv'", TextView.class);
    target.mLightProgressBar = Utils.findRequiredViewAsType(source, R.id.light_progress_bar, "field 'mLightProgressBar'", LightProgressBar.class);
    target.mLightBottomFl = Utils.findRequiredViewAsType(source, R.id.light_control_bottom_fl, "field 'mLightBottomFl'", FrameLayout.class);
    target.mLightControlTitleTv = Utils.findRequiredViewAsType(source, R.id.light_control_title_tv, "field 'mLightControlTitleTv'", TextView.class);
    target.mLightControlBrightTv = Utils.findRequiredViewAsType(source, R.id.light_control_bright_tv, "field 'mLightControlBrightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.light_control_switch_on, "method 'onClickLightControl'");
    view2131493456 = view;
    // All four switches share onClickLightControl, so the handler has to tell them apart from the
    // view it receives; the debouncing listener drops repeated taps that arrive before it
    // re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLightControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_control_switch_off, "method 'onClickLightControl'");
    view2131493455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLightControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_control_auto, "method 'onClickLightControl'");
    view2131493451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLightControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_control_intelligent, "method 'onClickLightControl'");
    view2131493454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLightControl(p0);
      }
    });
    // The same four switch views are gathered again as TextViews in the order on, off, auto,
    // intelligent, so list index 0 is the on switch and index 3 the intelligent one.
    target.mListTv = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.light_control_switch_on, "field 'mListTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.light_control_switch_off, "field 'mListTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.light_control_auto, "field 'mListTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.light_control_intelligent, "field 'mListTv'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleDisplayActivity.InitLightControlPopupWindow target = this.target;
    // The target is nulled before anything is cleared, so a second unbind() throws here instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressTv = null;
    target.mLightProgressBar = null;
    target.mLightBottomFl = null;
    target.mLightControlTitleTv = null;
    target.mLightControlBrightTv = null;
    target.mListTv = null;

    // Detaching each listener drops the anonymous listener's reference to the popup, so a view
    // that outlives the popup does not keep it reachable.
    view2131493456.setOnClickListener(null);
    view2131493456 = null;
    view2131493455.setOnClickListener(null);
    view2131493455 = null;
    view2131493451.setOnClickListener(null);
    view2131493451 = null;
    view2131493454.setOnClickListener(null);
    view2131493454 = null;
  }
}
