/*
 * Binds ProtocalActivity's title text and WebView fields, and routes clicks on
 * common_title_back_fl to onClickBack; unbind() clears those two fields and the listener, and may
 * run only once.
 */
package com.dalvafen.modulelogin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.modulelogin.R;

public class ProtocalActivity_ViewBinding implements Unbinder {
  private ProtocalActivity target;

  /**
   * Kept only so unbind() can detach the back view's listener, because no activity field holds
   * that view.
   */
  private View view2131492903;

  @UiThread
  public ProtocalActivity_ViewBinding(ProtocalActivity target) {
    // Searches the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocalActivity_ViewBinding(final ProtocalActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.protocal_title_tv, "field 'mTitleTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    view2131492903 = view;
    // The debounced listener holds the final target, which stays reachable from the view until
    // unbind() sets the listener to null.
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
    ProtocalActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mWebView = null;

    view2131492903.setOnClickListener(null);
    view2131492903 = null;
  }
}
