/*
 * Connects NativeGalleryActivity to its layout. The constructor finds each required view under a
 * root view and stores it in the activity's matching field. It also routes clicks on the share
 * area, the delete bar and the play button to onShareClicked, onDeleteClicked and
 * onVideoPlayClicked. unbind clears those fields and detaches the three listeners, and it may be
 * called only once.
 */
package com.bradelor.moduleperson.activity.resource;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.widget.GalleryViewPager;

public class NativeGalleryActivity_ViewBinding implements Unbinder {
  private NativeGalleryActivity target;

  /**
   * The three clickable views are also kept here, so unbind can remove their listeners after it
   * clears the activity's fields.
   */
  private View mTitleBarFuncFlView;

  private View mDeleteLlView;

  private View mPlayImgBtnView;

  @UiThread
  public NativeGalleryActivity_ViewBinding(NativeGalleryActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NativeGalleryActivity_ViewBinding(final NativeGalleryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different class; the quoted text
    // names the field in that error.
    target.mTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.common_title_bg_fl, "field 'mTitleBarLayout'", FrameLayout.class);
    target.mTitleBarBackIv = Utils.findRequiredViewAsType(source, R.id.common_title_back_iv, "field 'mTitleBarBackIv'", ImageView.class);
    target.mTitleBarThemeTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mTitleBarThemeTv'", TextView.class);
    // The share area is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "field 'mTitleBarFuncFl' and method 'onShareClicked'");
    target.mTitleBarFuncFl = Utils.castView(view, R.id.common_title_right2_fl, "field 'mTitleBarFuncFl'", FrameLayout.class);
    mTitleBarFuncFlView = view;
    // The debouncing listener drops a repeated click that arrives in quick succession, then
    // forwards the view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked(p0);
      }
    });
    target.mTitleBarFuncIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mTitleBarFuncIv'", ImageView.class);
    target.mTitleLineV = Utils.findRequiredView(source, R.id.title_line_v, "field 'mTitleLineV'");
    view = Utils.findRequiredView(source, R.id.gallery_delete_ll, "field 'mDeleteLl' and method 'onDeleteClicked'");
    target.mDeleteLl = Utils.castView(view, R.id.gallery_delete_ll, "field 'mDeleteLl'", LinearLayout.class);
    mDeleteLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked(p0);
      }
    });
    target.mDeleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'mDeleteIv'", ImageView.class);
    target.mDeleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'mDeleteTv'", TextView.class);
    target.mGalleryVp = Utils.findRequiredViewAsType(source, R.id.gallery_vp, "field 'mGalleryVp'", GalleryViewPager.class);
    view = Utils.findRequiredView(source, R.id.video_play_imgbtn, "field 'mPlayImgBtn' and method 'onVideoPlayClicked'");
    target.mPlayImgBtn = Utils.castView(view, R.id.video_play_imgbtn, "field 'mPlayImgBtn'", ImageButton.class);
    mPlayImgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoPlayClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NativeGalleryActivity target = this.target;
    // A second unbind call fails here instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no views, so any handler that runs later sees null fields.
    target.mTitleBarLayout = null;
    target.mTitleBarBackIv = null;
    target.mTitleBarThemeTv = null;
    target.mTitleBarFuncFl = null;
    target.mTitleBarFuncIv = null;
    target.mTitleLineV = null;
    target.mDeleteLl = null;
    target.mDeleteIv = null;
    target.mDeleteTv = null;
    target.mGalleryVp = null;
    target.mPlayImgBtn = null;

    // Removing the listeners drops each view's reference to the anonymous class, which refers to
    // the activity.
    mTitleBarFuncFlView.setOnClickListener(null);
    mTitleBarFuncFlView = null;
    mDeleteLlView.setOnClickListener(null);
    mDeleteLlView = null;
    mPlayImgBtnView.setOnClickListener(null);
    mPlayImgBtnView = null;
  }
}
