/*
 * Wires an AddViewHolder to its inflated row view. The constructor looks up the tutorial text and
 * the add image by id, stores them in the holder's fields and attaches debouncing click listeners
 * that forward to onClickTeach and onClickAdd. unbind later undoes all of it. The binding keeps
 * its own references to the clicked views, so unbind can still detach their listeners after the
 * holder's fields are cleared. unbind may run only once.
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

public class DeviceRecyclerAdapter$AddViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected and rejected.
   */
  private DeviceRecyclerAdapter.AddViewHolder target;

  private View teachView;

  private View addView;

  @UiThread
  public DeviceRecyclerAdapter$AddViewHolder_ViewBinding(DeviceRecyclerAdapter.AddViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error; castView then fails the same way if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.item_teach_tv, "field 'itemTeachTv' and method 'onClickTeach'");
    target.itemTeachTv = Utils.castView(view, R.id.item_teach_tv, "field 'itemTeachTv'", TextView.class);
    teachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTeach(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_add_iv, "field 'itemAddIv' and method 'onClickAdd'");
    target.itemAddIv = Utils.castView(view, R.id.item_add_iv, "field 'itemAddIv'", ImageView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceRecyclerAdapter.AddViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTeachTv = null;
    target.itemAddIv = null;

    teachView.setOnClickListener(null);
    teachView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
