/*
 * Finds the views of a GateWaySettingActivity layout, stores them in the activity's fields, and
 * attaches debounced click listeners that call onClickSave and onClickBack. The one-argument
 * constructor searches from the window's decor view. unbind clears every field and removes both
 * listeners, and it may run only once because target is nulled on the first call.
 */
package com.bravora.modulemain.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class GateWaySettingActivity_ViewBinding implements Unbinder {
  private GateWaySettingActivity target;

  /**
   * Keeps the save view so that unbind can remove its click listener.
   */
  private View view2131493002;

  private View view2131492996;

  @UiThread
  public GateWaySettingActivity_ViewBinding(GateWaySettingActivity target) {
    // Uses the window's decor view as the root, so every id below must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GateWaySettingActivity_ViewBinding(final GateWaySettingActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mAlertLl = Utils.findRequiredViewAsType(source, R.id.alert_ll, "field 'mAlertLl'", LinearLayout.class);
    // Looked up once and then cast, because this view is both the mSaveFl field and the click
    // target for onClickSave.
    view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "field 'mSaveFl' and method 'onClickSave'");
    target.mSaveFl = Utils.castView(view, R.id.common_title_right2_fl, "field 'mSaveFl'", FrameLayout.class);
    view2131493002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave(p0);
      }
    });
    target.mSaveIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mSaveIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    view2131492996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GateWaySettingActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mAlertLl = null;
    target.mSaveFl = null;
    target.mSaveIv = null;

    // Removes the listeners so the views no longer point back at the activity.
    view2131493002.setOnClickListener(null);
    view2131493002 = null;
    view2131492996.setOnClickListener(null);
    view2131492996 = null;
  }
}
