/*
 * Binds a ShareBottomDialog to its inflated view: the constructor fills the recycler and the two
 * text fields by id and routes debounced clicks on the cancel frame to onClickCancel, while
 * unbind, allowed once, clears those fields and detaches the listener.
 */
package com.bradelor.moduleperson.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class ShareBottomDialog_ViewBinding implements Unbinder {
  private ShareBottomDialog target;

  /**
   * The cancel frame has no dialog field; this reference exists only so unbind can remove its
   * listener.
   */
  private View view1597;

  @UiThread
  public ShareBottomDialog_ViewBinding(final ShareBottomDialog target, View source) {
    this.target = target;

    View view;
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.share_recyclerview, "field 'mRecyclerview'", JARecyclerView.class);
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
    target.mShareToTv = Utils.findRequiredViewAsType(source, R.id.share_to_tv, "field 'mShareToTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_fl, "method 'onClickCancel'");
    view1597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareBottomDialog target = this.target;
    // A second call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mCancelTv = null;
    target.mShareToTv = null;

    view1597.setOnClickListener(null);
    view1597 = null;
  }
}
