/*
 * Butter Knife binding for DemoCenterFragment: the constructor finds the refresh layout and the
 * demo recycler in the fragment's root view and writes them into its fields, and unbind() nulls
 * both and can run only once.
 */
package com.bravora.modulemain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

/**
 * Binds DemoCenterFragment's refresh layout and demo grid from its root view.
 */
public class DemoCenterFragment_ViewBinding implements Unbinder {
  private DemoCenterFragment target;

  @UiThread
  public DemoCenterFragment_ViewBinding(DemoCenterFragment target, View source) {
    this.target = target;

    // Both views are required: a missing id or a view of another class throws
    // IllegalStateException at the moment the fragment binds.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mDemoRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mDemoRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemoCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mDemoRecycler = null;
  }
}
