/*
 * Connects an AddViewODMHolder to its row view. The two label texts are looked up and typed in one
 * step. The tutorial text is both stored and made clickable. The connect and LAN containers are
 * only made clickable, forwarding to clickConnect and clickLan. Every listener is a
 * DebouncingOnClickListener, and unbind clears the three holder fields and the three listeners,
 * throwing if it is called a second time.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DeviceRecyclerAdapter$AddViewODMHolder_ViewBinding implements Unbinder {
  private DeviceRecyclerAdapter.AddViewODMHolder target;

  private View teachView;

  private View connectView;

  private View lanView;

  @UiThread
  public DeviceRecyclerAdapter$AddViewODMHolder_ViewBinding(
      DeviceRecyclerAdapter.AddViewODMHolder target, View source) {
    this.target = target;

    View view;
    target.itemConneectTv = Utils.findRequiredViewAsType(source, R.id.item_connected_device_tv, "field 'itemConneectTv'", TextView.class);
    target.itemLanTv = Utils.findRequiredViewAsType(source, R.id.item_lan_scan_tv, "field 'itemLanTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_teach_tv, "field 'itemTeachTv' and method 'onClickTeach'");
    target.itemTeachTv = Utils.castView(view, R.id.item_teach_tv, "field 'itemTeachTv'", TextView.class);
    teachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTeach(p0);
      }
    });
    // The connect container has no holder field, so connectView in this binding is the only
    // reference unbind can use to detach its listener.
    view = Utils.findRequiredView(source, R.id.item_connected_device_ll, "method 'clickConnect'");
    connectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConnect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_lan_scan_ll, "method 'clickLan'");
    lanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLan(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceRecyclerAdapter.AddViewODMHolder target = this.target;
    // After the first unbind the view references are null, so failing here with a clear message
    // comes before any null dereference further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemConneectTv = null;
    target.itemLanTv = null;
    target.itemTeachTv = null;

    teachView.setOnClickListener(null);
    teachView = null;
    connectView.setOnClickListener(null);
    connectView = null;
    lanView.setOnClickListener(null);
    lanView = null;
  }
}
