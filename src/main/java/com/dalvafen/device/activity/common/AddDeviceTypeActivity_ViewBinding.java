/*
 * Connects AddDeviceTypeActivity to its layout. It finds the title and grid views and the two text
 * links, and gives each link a debounced click listener calling onLanScanClicked or
 * onConnectedDeviceClick. unbind clears every bound field and both listeners, and throws if called
 * again.
 */
package com.dalvafen.device.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class AddDeviceTypeActivity_ViewBinding implements Unbinder {
  private AddDeviceTypeActivity target;

  /**
   * This field and the next hold the LAN scan link and the connected-device link, so unbind can
   * remove their listeners.
   */
  private View view2131492998;

  private View view2131492925;

  @UiThread
  public AddDeviceTypeActivity_ViewBinding(AddDeviceTypeActivity target) {
    // The decor view of the activity's window is the search root, so the content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceTypeActivity_ViewBinding(final AddDeviceTypeActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.type_list_rv, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lan_scan_tv, "field 'mScanTv' and method 'onLanScanClicked'");
    target.mScanTv = Utils.castView(view, R.id.lan_scan_tv, "field 'mScanTv'", TextView.class);
    view2131492998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onLanScanClicked takes no view, so the clicked view is not passed on, unlike the
        // connected-device handler below.
        target.onLanScanClicked();
      }
    });
    // The description string names the field and method tied to this view and appears in the error
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.connected_device_tv, "field 'mConnectDeviceTv' and method 'onConnectedDeviceClick'");
    target.mConnectDeviceTv = Utils.castView(view, R.id.connected_device_tv, "field 'mConnectDeviceTv'", TextView.class);
    view2131492925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectedDeviceClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceTypeActivity target = this.target;
    // Fails on a second call, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mRecyclerView = null;
    target.mScanTv = null;
    target.mConnectDeviceTv = null;

    // Removing the listeners releases the anonymous classes that refer to the activity.
    view2131492998.setOnClickListener(null);
    view2131492998 = null;
    view2131492925.setOnClickListener(null);
    view2131492925 = null;
  }
}
