/*
 * Binds a CardViewHolder to its card layout. Most of the nine views are required and make the bind
 * throw if absent or of the wrong type. The eseeid text is optional and may be left null, which is
 * why the adapter null-checks it before use. The card body, the more container and the cloud
 * container get debouncing listeners that call onClickBg, onClickMore and onClickCloud on the
 * holder, which then report the click with a type code. unbind nulls every field and listener and
 * may run only once.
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

import com.bravora.commonutils.weight.JAImageView;
import com.bravora.modulemain.R;

public class DeviceRecyclerAdapter$CardViewHolder_ViewBinding implements Unbinder {
  private DeviceRecyclerAdapter.CardViewHolder target;

  private View cardViewView;

  private View moreView;

  private View cloudView;

  @UiThread
  public DeviceRecyclerAdapter$CardViewHolder_ViewBinding(
      DeviceRecyclerAdapter.CardViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast together, so the thumbnail must be a
    // JAImageView or binding fails at this line.
    target.itemThumbIv = Utils.findRequiredViewAsType(source, R.id.item_thumb_iv, "field 'itemThumbIv'", JAImageView.class);
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemStateTv = Utils.findRequiredViewAsType(source, R.id.item_state_tv, "field 'itemStateTv'", TextView.class);
    // The card body is both a field and a click target, so it is found once untyped, cast for the
    // field and reused for the listener.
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
    // Optional lookup: a layout without item_eseeid_tv leaves the field null instead of failing
    // the whole bind.
    target.itemEseeidName = Utils.findOptionalViewAsType(source, R.id.item_eseeid_tv, "field 'itemEseeidName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceRecyclerAdapter.CardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means any later unbind call stops at the check above.
    this.target = null;

    target.itemThumbIv = null;
    target.itemNameTv = null;
    target.itemStateTv = null;
    target.itemCardView = null;
    target.itemPlayIv = null;
    target.itemMoreFl = null;
    target.itemCloudFl = null;
    target.itemNetworkTipIv = null;
    target.itemEseeidName = null;

    // These are the same views as itemCardView, itemMoreFl and itemCloudFl, but those holder
    // fields were just nulled, so the binding's own references are used to remove the listeners.
    cardViewView.setOnClickListener(null);
    cardViewView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    cloudView.setOnClickListener(null);
    cloudView = null;
  }
}
