/*
 * Binds the views that every multi-tile NVR card shares: name and state text, card body, play
 * icon, more and cloud containers, network tip and the optional eseeid text. It matches the
 * single-camera card binding except that there is no single thumbnail; the per-tile thumbnail
 * lists are declared on the CardViewNVR subclasses. The card body, more and cloud containers
 * forward debounced clicks to onClickBg, onClickMore and onClickCloud. unbind nulls each field,
 * removes each listener and refuses a second call.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DeviceRecyclerAdapter$CardViewNVRHelper_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the check at the top of unbind reads it to detect a repeated call.
   */
  private DeviceRecyclerAdapter.CardViewNVRHelper target;

  private View cardViewView;

  private View moreView;

  private View cloudView;

  @UiThread
  public DeviceRecyclerAdapter$CardViewNVRHelper_ViewBinding(
      DeviceRecyclerAdapter.CardViewNVRHelper target, View source) {
    this.target = target;

    View view;
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemStateTv = Utils.findRequiredViewAsType(source, R.id.item_state_tv, "field 'itemStateTv'", TextView.class);
    // Looked up untyped first because the same view is both cast into itemCardView and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.item_card_view, "field 'itemCardView' and method 'onClickBg'");
    target.itemCardView = Utils.castView(view, R.id.item_card_view, "field 'itemCardView'", CardView.class);
    cardViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBg(p0);
      }
    });
    target.itemPlayIv = Utils.findRequiredViewAsType(source, R.id.item_play_iv, "field 'itemPlayIv'", ImageView.class);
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
    // May be null when the layout lacks this id; handleNVRItemHelper checks for that before
    // writing the eseeid.
    target.itemEseeidName = Utils.findOptionalViewAsType(source, R.id.item_eseeid_tv, "field 'itemEseeidName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceRecyclerAdapter.CardViewNVRHelper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemNameTv = null;
    target.itemStateTv = null;
    target.itemCardView = null;
    target.itemPlayIv = null;
    target.itemMoreFl = null;
    target.itemCloudFl = null;
    target.itemNetworkTipIv = null;
    target.itemEseeidName = null;

    // Listeners are removed through the binding's own view references because the holder fields
    // were cleared just above.
    cardViewView.setOnClickListener(null);
    cardViewView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    cloudView.setOnClickListener(null);
    cloudView = null;
  }
}
