/*
 * Fills SettingActivity's settings list and title fields from its view tree, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view. A lookup fails if no
 * view has that id or the view is of another type.
 */
package com.bradelor.moduleperson.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

/**
 * Binds the settings list and the title view.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.mSettingRecyclerview = Utils.findRequiredViewAsType(source, R.id.setting_recyclerview, "field 'mSettingRecyclerview'", JARecyclerView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_utils_tv_title, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingRecyclerview = null;
    target.mTitleTv = null;
  }
}
