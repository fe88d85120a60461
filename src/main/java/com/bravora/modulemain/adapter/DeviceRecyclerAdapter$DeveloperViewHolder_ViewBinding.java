/*
 * Attaches a DeveloperViewHolder to its row. The thumbnail, name and state views are required and
 * stored on the holder. The background container, which has no holder field, gets a debouncing
 * listener that calls onClickBg. unbind nulls the three fields, removes that listener and throws
 * if the bindings were already cleared.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DeviceRecyclerAdapter$DeveloperViewHolder_ViewBinding implements Unbinder {
  private DeviceRecyclerAdapter.DeveloperViewHolder target;

  private View bgView;

  @UiThread
  public DeviceRecyclerAdapter$DeveloperViewHolder_ViewBinding(
      DeviceRecyclerAdapter.DeveloperViewHolder target, View source) {
    this.target = target;

    View view;
    target.itemThumbIv = Utils.findRequiredViewAsType(source, R.id.item_thumb_iv, "field 'itemThumbIv'", ImageView.class);
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemStateTv = Utils.findRequiredViewAsType(source, R.id.item_state_tv, "field 'itemStateTv'", TextView.class);
    // Only the listener needs this view, so it is kept in bgView for unbind rather than on the
    // holder.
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
    DeviceRecyclerAdapter.DeveloperViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemThumbIv = null;
    target.itemNameTv = null;
    target.itemStateTv = null;

    bgView.setOnClickListener(null);
    bgView = null;
  }
}
