/*
 * Butter Knife binding for MenuPopupWindow.MenuHolder that sends clicks on the add-device row to
 * onMenuClicked and on the scan row to onScanClicked, each through a debouncing listener. It binds
 * no fields; the two row views are kept only so unbind can remove their listeners, and a second
 * unbind throws.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class MenuPopupWindow$MenuHolder_ViewBinding implements Unbinder {
  private MenuPopupWindow.MenuHolder target;

  private View addDeviceLlView;

  private View scanLlView;

  @UiThread
  public MenuPopupWindow$MenuHolder_ViewBinding(final MenuPopupWindow.MenuHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted method name when source lacks the id.
    view = Utils.findRequiredView(source, R.id.add_device_ll, "method 'onMenuClicked'");
    addDeviceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_ll, "method 'onScanClicked'");
    scanLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuPopupWindow.MenuHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners breaks their references to the holder.
    addDeviceLlView.setOnClickListener(null);
    addDeviceLlView = null;
    scanLlView.setOnClickListener(null);
    scanLlView = null;
  }
}
