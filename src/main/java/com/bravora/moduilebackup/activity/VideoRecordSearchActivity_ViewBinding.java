/*
 * Binds the views of a VideoRecordSearchActivity layout into that activity's fields and routes
 * clicks on three of them to cancel, download and selectAll. In the title bar the left frame and
 * the right text view are clickable, while the back frame and the right frame are only stored.
 * unbind clears the fields, removes the three listeners and can run only once.
 */
package com.bravora.moduilebackup.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulebackup.R;

public class VideoRecordSearchActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the binding as cleared.
   */
  private VideoRecordSearchActivity target;

  /**
   * This and the next two fields keep the clickable views so their listeners can be removed during
   * unbind.
   */
  private View view2131492912;

  private View view2131492918;

  private View view2131492980;

  @UiThread
  public VideoRecordSearchActivity_ViewBinding(VideoRecordSearchActivity target) {
    // Uses the decor view of the activity's window as the search root, so the content view has to
    // be set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoRecordSearchActivity_ViewBinding(final VideoRecordSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mJARecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mJARecyclerView'", JARecyclerView.class);
    // The back frame is bound with no click listener here, so taps on it do not reach any handler
    // through this binding.
    target.backFl = Utils.findRequiredViewAsType(source, R.id.common_title_back_fl, "field 'backFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.common_title_left_fl, "field 'leftFl' and method 'cancel'");
    target.leftFl = Utils.castView(view, R.id.common_title_left_fl, "field 'leftFl'", FrameLayout.class);
    view2131492912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel(v);
      }
    });
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.common_title_left_tv, "field 'leftTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    // A missing item_download_iv, or one that is not an ImageView, throws here and no later views
    // are bound.
    view = Utils.findRequiredView(source, R.id.item_download_iv, "field 'downloadIv' and method 'download'");
    target.downloadIv = Utils.castView(view, R.id.item_download_iv, "field 'downloadIv'", ImageView.class);
    view2131492980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.download(v);
      }
    });
    target.rightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'rightFl'", FrameLayout.class);
    // The click target on the right of the title is the text view, not the frame bound just above
    // it.
    view = Utils.findRequiredView(source, R.id.common_title_right_tv, "field 'rightTv' and method 'selectAll'");
    target.rightTv = Utils.castView(view, R.id.common_title_right_tv, "field 'rightTv'", TextView.class);
    view2131492918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAll(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    VideoRecordSearchActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJARecyclerView = null;
    target.backFl = null;
    target.leftFl = null;
    target.leftTv = null;
    target.statusTv = null;
    target.downloadIv = null;
    target.rightFl = null;
    target.rightTv = null;

    // Listeners are removed in the same order they were set; each anonymous listener holds a
    // reference to the activity.
    view2131492912.setOnClickListener(null);
    view2131492912 = null;
    view2131492980.setOnClickListener(null);
    view2131492980 = null;
    view2131492918.setOnClickListener(null);
    view2131492918 = null;
  }
}
