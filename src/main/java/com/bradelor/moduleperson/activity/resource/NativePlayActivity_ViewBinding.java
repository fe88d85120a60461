/*
 * Binds the activity's views by id into its fields and attaches click listeners to the back, share
 * and play/pause views, each calling the matching activity method. The one-argument constructor
 * looks views up from the window's decor view, so the content view must already be set. unbind
 * clears every field and listener, and only once.
 */
package com.bradelor.moduleperson.activity.resource;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.view.JAGLDisplay;
import com.bradelor.moduleperson.R;

public class NativePlayActivity_ViewBinding implements Unbinder {
  private NativePlayActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131493453;

  private View view2131493455;

  private View view2131493315;

  @UiThread
  public NativePlayActivity_ViewBinding(NativePlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NativePlayActivity_ViewBinding(final NativePlayActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'mTitleBarLayout'", RelativeLayout.class);
    // The description string names the field and method for the error raised if the view is
    // missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.title_bar_back_iv, "field 'mTitleBarBackIv' and method 'onBackClicked'");
    target.mTitleBarBackIv = Utils.castView(view, R.id.title_bar_back_iv, "field 'mTitleBarBackIv'", ImageView.class);
    view2131493453 = view;
    // Debouncing ignores repeated clicks that arrive in quick succession, so a fast double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    target.mTitleBarThemeTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleBarThemeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_func_iv, "field 'mTitleBarFuncIv' and method 'onShareClicker'");
    target.mTitleBarFuncIv = Utils.castView(view, R.id.title_bar_func_iv, "field 'mTitleBarFuncIv'", ImageView.class);
    view2131493455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicker(p0);
      }
    });
    target.mCurrentTimeTv = Utils.findRequiredViewAsType(source, R.id.current_time_tv, "field 'mCurrentTimeTv'", TextView.class);
    target.mProgressSb = Utils.findRequiredViewAsType(source, R.id.progress_sb, "field 'mProgressSb'", SeekBar.class);
    target.mTotalTimeTv = Utils.findRequiredViewAsType(source, R.id.total_time_tv, "field 'mTotalTimeTv'", TextView.class);
    target.mOperateBarLl = Utils.findRequiredViewAsType(source, R.id.operate_bar_ll, "field 'mOperateBarLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.play_pause_iv, "field 'mPlayPauseIv' and method 'onPlayClicked'");
    target.mPlayPauseIv = Utils.castView(view, R.id.play_pause_iv, "field 'mPlayPauseIv'", ImageView.class);
    view2131493315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onPlayClicked takes no view, so the clicked view is not passed on.
        target.onPlayClicked();
      }
    });
    target.mDisplayLl = Utils.findRequiredViewAsType(source, R.id.display_ll, "field 'mDisplayLl'", LinearLayout.class);
    target.mGLVideoDisplay = Utils.findRequiredViewAsType(source, R.id.gl_video_display, "field 'mGLVideoDisplay'", JAGLDisplay.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NativePlayActivity target = this.target;
    // A second unbind throws, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarLayout = null;
    target.mTitleBarBackIv = null;
    target.mTitleBarThemeTv = null;
    target.mTitleBarFuncIv = null;
    target.mCurrentTimeTv = null;
    target.mProgressSb = null;
    target.mTotalTimeTv = null;
    target.mOperateBarLl = null;
    target.mPlayPauseIv = null;
    target.mDisplayLl = null;
    target.mGLVideoDisplay = null;

    // The listeners are removed through the saved views, because the activity's fields were
    // already set to null.
    view2131493453.setOnClickListener(null);
    view2131493453 = null;
    view2131493455.setOnClickListener(null);
    view2131493455 = null;
    view2131493315.setOnClickListener(null);
    view2131493315 = null;
  }
}
