/*
 * Binds the views of the native-resources screen into the activity's fields, wires three title-bar
 * clicks to its handlers, and undoes both in unbind. The constructor looks up each view by id in
 * the source view, which defaults to the window's decor view, so the activity's layout must
 * already be set. The clickable views are also kept in this object's own fields, because unbind
 * needs them to detach listeners after the activity's references are nulled. Calling unbind a
 * second time throws.
 */
package com.bradelor.moduleperson.activity.resource;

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

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class NativeResourcesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run, and the null check in unbind uses that to reject a second
   * call.
   */
  private NativeResourcesActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the same holds for the next two fields.
   */
  private View titleBarBackView;

  private View editTvView;

  private View cancelFlView;

  @UiThread
  public NativeResourcesActivity_ViewBinding(NativeResourcesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NativeResourcesActivity_ViewBinding(final NativeResourcesActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from the
    // source or the view has another type, so the layout must contain all of these ids.
    target.mResourceRecyclerView = Utils.findRequiredViewAsType(source, R.id.resource_recycler_view, "field 'mResourceRecyclerView'", JARecyclerView.class);
    target.mPromptLl = Utils.findRequiredViewAsType(source, R.id.prompt_ll, "field 'mPromptLl'", LinearLayout.class);
    target.mResourceLl = Utils.findRequiredViewAsType(source, R.id.resource_ll, "field 'mResourceLl'", LinearLayout.class);
    target.mTitleBarThemeTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleBarThemeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back_iv, "field 'mTitleBarBackIv' and method 'onBackClicked'");
    target.mTitleBarBackIv = Utils.castView(view, R.id.title_bar_back_iv, "field 'mTitleBarBackIv'", ImageView.class);
    titleBarBackView = view;
    // Butterknife's debouncing listener drops repeat clicks that arrive before the previous one is
    // handled. The anonymous class captures target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.mEditFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'mEditFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.common_title_right_tv, "field 'mEditTv' and method 'OnEditTvClicked'");
    target.mEditTv = Utils.castView(view, R.id.common_title_right_tv, "field 'mEditTv'", TextView.class);
    editTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other two handlers, this one receives the clicked view.
        target.OnEditTvClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_title_left_fl, "field 'mCancelFl' and method 'onCancelClicked'");
    target.mCancelFl = Utils.castView(view, R.id.common_title_left_fl, "field 'mCancelFl'", FrameLayout.class);
    cancelFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.common_title_left_tv, "field 'mCancelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NativeResourcesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind fails the check above.
    this.target = null;

    target.mResourceRecyclerView = null;
    target.mPromptLl = null;
    target.mResourceLl = null;
    target.mTitleBarThemeTv = null;
    target.mTitleBarBackIv = null;
    target.mEditFl = null;
    target.mEditTv = null;
    target.mCancelFl = null;
    target.mCancelTv = null;

    // Removing each listener ends the anonymous listener's hold on the activity.
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    editTvView.setOnClickListener(null);
    editTvView = null;
    cancelFlView.setOnClickListener(null);
    cancelFlView = null;
  }
}
