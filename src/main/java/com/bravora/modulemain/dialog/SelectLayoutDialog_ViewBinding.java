/*
 * Binds SelectLayoutDialog's staggered choice and its divider to fields, and gives each of the
 * five choice views a click listener that calls onClickItem. Each view with a listener is also
 * held in its own field so unbind can detach it. unbind nulls the dialog's two fields, clears all
 * five listeners and throws if called a second time.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class SelectLayoutDialog_ViewBinding implements Unbinder {
  private SelectLayoutDialog target;

  /**
   * Views kept only so unbind can remove their listeners, in the order staggered, linear, card,
   * grid and developer.
   */
  private View view2131493080;

  private View view2131493069;

  private View view2131493050;

  private View view2131493065;

  private View view2131493060;

  @UiThread
  public SelectLayoutDialog_ViewBinding(SelectLayoutDialog target) {
    // Searches from the window's decor view, so the layout must already be set on the dialog.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLayoutDialog_ViewBinding(final SelectLayoutDialog target, View source) {
    this.target = target;

    View view;
    // The staggered view is both a field and a click target, and a missing view throws with a
    // message naming both.
    view = Utils.findRequiredView(source, R.id.dialog_staggered_tv, "field 'dialogStaggeredTv' and method 'onClickItem'");
    target.dialogStaggeredTv = Utils.castView(view, R.id.dialog_staggered_tv, "field 'dialogStaggeredTv'", TextView.class);
    view2131493080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    // The divider is stored on the dialog but gets no listener.
    target.lineStaggeredView = Utils.findRequiredView(source, R.id.dialog_staggered_line_view, "field 'lineStaggeredView'");
    // The linear, card, grid and developer views are not stored on the dialog; they only get
    // listeners that pass the tapped view, whose id onClickItem uses to pick the type.
    view = Utils.findRequiredView(source, R.id.dialog_linear_tv, "method 'onClickItem'");
    view2131493069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_card_tv, "method 'onClickItem'");
    view2131493050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_grid_tv, "method 'onClickItem'");
    view2131493065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_developer_tv, "method 'onClickItem'");
    view2131493060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLayoutDialog target = this.target;
    // The first call sets target to null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogStaggeredTv = null;
    target.lineStaggeredView = null;

    // With the listeners removed, later taps on any choice no longer reach the dialog.
    view2131493080.setOnClickListener(null);
    view2131493080 = null;
    view2131493069.setOnClickListener(null);
    view2131493069 = null;
    view2131493050.setOnClickListener(null);
    view2131493050 = null;
    view2131493065.setOnClickListener(null);
    view2131493065 = null;
    view2131493060.setOnClickListener(null);
    view2131493060 = null;
  }
}
