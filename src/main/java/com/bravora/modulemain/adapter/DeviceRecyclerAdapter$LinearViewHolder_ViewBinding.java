/*
 * Connects a LinearViewHolder to its list row. The card, name, state and thumbnail views are
 * looked up as required typed views. Only the background container is made clickable, with a
 * debouncing listener that calls onClickBg; the card view is stored but gets no listener of its
 * own. unbind clears the four fields and the listener, and throws on a repeated call.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DeviceRecyclerAdapter$LinearViewHolder_ViewBinding implements Unbinder {
  private DeviceRecyclerAdapter.LinearViewHolder target;

  private View bgView;

  @UiThread
  public DeviceRecyclerAdapter$LinearViewHolder_ViewBinding(
      DeviceRecyclerAdapter.LinearViewHolder target, View source) {
    this.target = target;

    View view;
    target.itemCardView = Utils.findRequiredViewAsType(source, R.id.item_card_view, "field 'itemCardView'", CardView.class);
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemStateTv = Utils.findRequiredViewAsType(source, R.id.item_state_tv, "field 'itemStateTv'", TextView.class);
    target.itemThumbIv = Utils.findRequiredViewAsType(source, R.id.item_thumb_iv, "field 'itemThumbIv'", ImageView.class);
    // item_bg_ll has no holder field, so keeping it in bgView is the only way unbind can reach it
    // again.
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickBg'");
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBg(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceRecyclerAdapter.LinearViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCardView = null;
    target.itemNameTv = null;
    target.itemStateTv = null;
    target.itemThumbIv = null;

    bgView.setOnClickListener(null);
    bgView = null;
  }
}
