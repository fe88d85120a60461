/*
 * Binds the views of a VideoBackupExploreByDeviceActivity layout into that activity's fields and
 * routes clicks on four of them to its handler methods. The constructor looks up every view under
 * one root view and stores it on the activity. It keeps its own reference to each clickable view
 * so unbind can detach the listeners after the activity's fields are already cleared. Bind once
 * after the layout is in place and call unbind at most once; a second call throws.
 */
package com.bravora.moduilebackup.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulebackup.R;

public class VideoBackupExploreByDeviceActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set to null by unbind; a null value is how a repeated unbind is detected.
   */
  private VideoBackupExploreByDeviceActivity target;

  /**
   * This and the next three fields hold the views that were given click listeners, so unbind can
   * remove those listeners.
   */
  private View view2131492916;

  private View view2131492909;

  private View view2131492912;

  private View view2131492933;

  @UiThread
  public VideoBackupExploreByDeviceActivity_ViewBinding(VideoBackupExploreByDeviceActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoBackupExploreByDeviceActivity_ViewBinding(final VideoBackupExploreByDeviceActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source, and the typed variants also
    // throw if the view is not of the given class, so a layout that drops or changes one of these
    // views fails here instead of leaving a null field.
    target.mJARecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mJARecyclerView'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'rightFl' and method 'onClickEdit'");
    target.rightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'rightFl'", FrameLayout.class);
    view2131492916 = view;
    // ButterKnife's debouncing listeners share one enabled flag, so after one click any further
    // click on these views is dropped until the main thread runs the posted re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEdit(v);
      }
    });
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'rightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "field 'backFl' and method 'onClickBack'");
    target.backFl = Utils.castView(view, R.id.common_title_back_fl, "field 'backFl'", FrameLayout.class);
    view2131492909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other three handlers, onClickBack is called without the clicked view.
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_title_left_fl, "field 'leftFl' and method 'onExitEdit'");
    target.leftFl = Utils.castView(view, R.id.common_title_left_fl, "field 'leftFl'", FrameLayout.class);
    view2131492912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExitEdit(v);
      }
    });
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.common_title_left_tv, "field 'leftTv'", TextView.class);
    target.bottomEditCv = Utils.findRequiredViewAsType(source, R.id.bottom_edit_cv, "field 'bottomEditCv'", CardView.class);
    view = Utils.findRequiredView(source, R.id.delete_iv, "field 'deleteIv' and method 'onDelete'");
    target.deleteIv = Utils.castView(view, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    view2131492933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelete(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    VideoBackupExploreByDeviceActivity target = this.target;
    // Taking the target and nulling it before clearing fields makes a second unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJARecyclerView = null;
    target.rightFl = null;
    target.rightTv = null;
    target.backFl = null;
    target.leftFl = null;
    target.leftTv = null;
    target.bottomEditCv = null;
    target.deleteIv = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it reachable through their click handlers.
    view2131492916.setOnClickListener(null);
    view2131492916 = null;
    view2131492909.setOnClickListener(null);
    view2131492909 = null;
    view2131492912.setOnClickListener(null);
    view2131492912 = null;
    view2131492933.setOnClickListener(null);
    view2131492933 = null;
  }
}
