/*
 * Binds the message alert screen's views, found under a root view, into fields of a
 * MessageAlertActivity and sends clicks on the title-bar frame to its OnClickCalendar method. The
 * constructor does every lookup at once and throws if a required view is missing or has the wrong
 * type. unbind undoes each assignment and works only once.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.SwitchButton;

public class MessageAlertActivity_ViewBinding implements Unbinder {
  private MessageAlertActivity target;

  private View view2131492991;

  /**
   * Searches from the window's decor view, so the activity's content layout must already be set or
   * the first required lookup throws.
   */
  @UiThread
  public MessageAlertActivity_ViewBinding(MessageAlertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageAlertActivity_ViewBinding(final MessageAlertActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click source, so it is fetched untyped once, then cast, and
    // kept in view2131492991 so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "field 'mTitleBarTimeFl' and method 'OnClickCalendar'");
    target.mTitleBarTimeFl = Utils.castView(view, R.id.common_title_right2_fl, "field 'mTitleBarTimeFl'", FrameLayout.class);
    view2131492991 = view;
    // The anonymous listener captures target, so this view keeps a reference to the activity until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickCalendar(p0);
      }
    });
    target.mTitleBarTimeIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mTitleBarTimeIv'", ImageView.class);
    target.mPustTv = Utils.findRequiredViewAsType(source, R.id.message_push_tv, "field 'mPustTv'", TextView.class);
    target.mMsgToggleBtn = Utils.findRequiredViewAsType(source, R.id.msg_toggle_btn, "field 'mMsgToggleBtn'", SwitchButton.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.msg_swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.msg_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAlertActivity target = this.target;
    // The first call sets target to null, so a second call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarTimeFl = null;
    target.mTitleBarTimeIv = null;
    target.mPustTv = null;
    target.mMsgToggleBtn = null;
    target.mSwipeRefresh = null;
    target.mRecyclerView = null;

    view2131492991.setOnClickListener(null);
    view2131492991 = null;
  }
}
