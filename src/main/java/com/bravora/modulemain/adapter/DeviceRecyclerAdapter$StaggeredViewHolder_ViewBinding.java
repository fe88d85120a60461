/*
 * Binds a StaggeredViewHolder. The name text and thumbnail are required and stored on the holder,
 * and the background container forwards debounced clicks to onClickBg. unbind clears both fields
 * and the listener, and a second unbind throws because target is already null.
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

public class DeviceRecyclerAdapter$StaggeredViewHolder_ViewBinding implements Unbinder {
  private DeviceRecyclerAdapter.StaggeredViewHolder target;

  private View bgView;

  @UiThread
  public DeviceRecyclerAdapter$StaggeredViewHolder_ViewBinding(
      DeviceRecyclerAdapter.StaggeredViewHolder target, View source) {
    this.target = target;

    View view;
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemThumbIv = Utils.findRequiredViewAsType(source, R.id.item_thumb_iv, "field 'itemThumbIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickBg'");
    bgView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable is posted to the main
    // thread, so a quick double tap produces a single onClickBg.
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
    DeviceRecyclerAdapter.StaggeredViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemNameTv = null;
    target.itemThumbIv = null;

    bgView.setOnClickListener(null);
    bgView = null;
  }
}
