/*
 * Connects DeviceListFragment to its layout. The constructor looks up four view fields by id and
 * wires the cancel-prompt icon to onCancelPromptClicked, and unbind undoes both. Each lookup is
 * required, so a missing id or a wrong view type makes the constructor throw.
 */
package com.bravora.modulemain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DeviceListFragment_ViewBinding implements Unbinder {
  private DeviceListFragment target;

  /**
   * Held only so unbind can take the click listener off the cancel-prompt icon.
   */
  private View view355;

  /**
   * Marked to run on the UI thread; it writes the fragment's fields directly.
   */
  @UiThread
  public DeviceListFragment_ViewBinding(final DeviceListFragment target, View source) {
    this.target = target;

    View view;
    target.mNetworkTitleLl = Utils.findRequiredViewAsType(source, R.id.list_not_network_ll, "field 'mNetworkTitleLl'", LinearLayout.class);
    target.mNetworkTipTv = Utils.findRequiredViewAsType(source, R.id.list_network_tip_tv, "field 'mNetworkTipTv'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mDeviceRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mDeviceRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel_prompt_iv, "method 'onCancelPromptClicked'");
    view355 = view;
    // The debouncing listener ignores taps that follow one another too closely, so a quick double
    // tap calls onCancelPromptClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelPromptClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListFragment target = this.target;
    // A second unbind throws because target is cleared by the first; afterwards the four fields
    // and the listener are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNetworkTitleLl = null;
    target.mNetworkTipTv = null;
    target.mSwipeRefreshLayout = null;
    target.mDeviceRecycler = null;

    view355.setOnClickListener(null);
    view355 = null;
  }
}
