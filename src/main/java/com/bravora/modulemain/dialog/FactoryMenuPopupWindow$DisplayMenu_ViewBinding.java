/*
 * Connects the two menu rows and their two labels in an inflated menu view to the fields of a
 * FactoryMenuPopupWindow.DisplayMenu. Clicks on either row go to its onClickItem. The row views
 * are kept so that unbind can detach their click listeners. unbind clears the target's fields and
 * those listeners, and may be called only once.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class FactoryMenuPopupWindow$DisplayMenu_ViewBinding implements Unbinder {
  private FactoryMenuPopupWindow.DisplayMenu target;

  private View menuBackupLlView;

  private View menuSettingsLlView;

  @UiThread
  public FactoryMenuPopupWindow$DisplayMenu_ViewBinding(final FactoryMenuPopupWindow.DisplayMenu target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source. The quoted text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.menu_backup_ll, "field 'mMenuBackupLl' and method 'onClickItem'");
    target.mMenuBackupLl = Utils.castView(view, R.id.menu_backup_ll, "field 'mMenuBackupLl'", LinearLayout.class);
    menuBackupLlView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so one tap yields one onClickItem.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_settings_ll, "field 'mSettingsLl' and method 'onClickItem'");
    target.mSettingsLl = Utils.castView(view, R.id.menu_settings_ll, "field 'mSettingsLl'", LinearLayout.class);
    menuSettingsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    target.mBackupTv = Utils.findRequiredViewAsType(source, R.id.menu_backup_tv, "field 'mBackupTv'", TextView.class);
    target.mSettingTv = Utils.findRequiredViewAsType(source, R.id.menu_settings_tv, "field 'mSettingTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FactoryMenuPopupWindow.DisplayMenu target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenuBackupLl = null;
    target.mSettingsLl = null;
    target.mBackupTv = null;
    target.mSettingTv = null;

    // Clearing the listeners drops the anonymous classes that hold the target, so the rows no
    // longer reference the menu.
    menuBackupLlView.setOnClickListener(null);
    menuBackupLlView = null;
    menuSettingsLlView.setOnClickListener(null);
    menuSettingsLlView = null;
  }
}
