/*
 * Binds the five views of one list cell into a ResourceHolder and sends taps on the cell's outer
 * frame to the holder's onItemClick. Only that frame gets a listener; the image, check icon, video
 * info row and duration text are only stored. unbind nulls the holder's fields, removes the
 * listener and throws if it has already run.
 */
package com.bravora.moduilebackup.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulebackup.R;

public class LocalResourcesRecycleAdapter$ResourceHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here means the binding is already cleared.
   */
  private LocalResourcesRecycleAdapter.ResourceHolder target;

  /**
   * The cell frame that received the click listener, kept so unbind can detach it.
   */
  private View view2131492985;

  @UiThread
  public LocalResourcesRecycleAdapter$ResourceHolder_ViewBinding(final LocalResourcesRecycleAdapter.ResourceHolder target,
      View source) {
    this.target = target;

    View view;
    // The same view is both the clickable frame and the mBgFl field, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.item_resource_fl, "field 'mBgFl' and method 'onItemClick'");
    target.mBgFl = Utils.castView(view, R.id.item_resource_fl, "field 'mBgFl'", FrameLayout.class);
    view2131492985 = view;
    // Debounced: a second tap arriving before the main thread re-enables ButterKnife's shared flag
    // is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    // Each of these lookups throws if the cell layout lacks the id or has a view of a different
    // class.
    target.mMipBgIv = Utils.findRequiredViewAsType(source, R.id.item_resource_iv, "field 'mMipBgIv'", ImageView.class);
    target.mEditIv = Utils.findRequiredViewAsType(source, R.id.item_edit_iv, "field 'mEditIv'", ImageView.class);
    target.mVideoMsgLl = Utils.findRequiredViewAsType(source, R.id.item_video_msg_ll, "field 'mVideoMsgLl'", LinearLayout.class);
    target.mDurationTv = Utils.findRequiredViewAsType(source, R.id.item_video_duration_tv, "field 'mDurationTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LocalResourcesRecycleAdapter.ResourceHolder target = this.target;
    // A second unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBgFl = null;
    target.mMipBgIv = null;
    target.mEditIv = null;
    target.mVideoMsgLl = null;
    target.mDurationTv = null;

    // Removing the listener drops the frame's reference to the holder held by the anonymous
    // listener.
    view2131492985.setOnClickListener(null);
    view2131492985 = null;
  }
}
