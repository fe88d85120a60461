/*
 * Binds a GatewayViewHolder to its gateway row. Name, state, network tip and the nested device
 * list are required views and the eseeid text is optional. The more and cloud containers are
 * stored on the holder and given debounced listeners for onClickMore and onClickCloud. The row
 * body gets no listener here; sub-item clicks reach the holder through the nested list's adapter
 * instead. unbind nulls all seven fields and both listeners, and may run only once.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class DeviceRecyclerAdapter$GatewayViewHolder_ViewBinding implements Unbinder {
  private DeviceRecyclerAdapter.GatewayViewHolder target;

  private View moreView;

  private View cloudView;

  @UiThread
  public DeviceRecyclerAdapter$GatewayViewHolder_ViewBinding(
      DeviceRecyclerAdapter.GatewayViewHolder target, View source) {
    this.target = target;

    View view;
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemStateTv = Utils.findRequiredViewAsType(source, R.id.item_state_tv, "field 'itemStateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_more_fl, "field 'itemMoreFl' and method 'onClickMore'");
    target.itemMoreFl = Utils.castView(view, R.id.item_more_fl, "field 'itemMoreFl'", FrameLayout.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_cloud_fl, "field 'itemCloudFl' and method 'onClickCloud'");
    target.itemCloudFl = Utils.castView(view, R.id.item_cloud_fl, "field 'itemCloudFl'", FrameLayout.class);
    cloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloud(p0);
      }
    });
    target.itemNetworkTipIv = Utils.findRequiredViewAsType(source, R.id.item_network_tip_iv, "field 'itemNetworkTipIv'", ImageView.class);
    target.itemEseeidName = Utils.findOptionalViewAsType(source, R.id.item_eseeid_tv, "field 'itemEseeidName'", TextView.class);
    // The nested list must be a JARecyclerView; the holder's constructor sets its layout manager
    // and adapter right after this binding returns, so a failure here stops that setup too.
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_card_recycler_view, "field 'itemRecyclerView'", JARecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceRecyclerAdapter.GatewayViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemNameTv = null;
    target.itemStateTv = null;
    target.itemMoreFl = null;
    target.itemCloudFl = null;
    target.itemNetworkTipIv = null;
    target.itemEseeidName = null;
    target.itemRecyclerView = null;

    moreView.setOnClickListener(null);
    moreView = null;
    cloudView.setOnClickListener(null);
    cloudView = null;
  }
}
