/*
 * Binds one username row: it fills the holder's text view field and sends clicks on the row layout
 * to the holder's onClickUserNameLl. unbind clears the field and the listener, and throws
 * IllegalStateException if it is called a second time.
 */
package com.dalvafen.modulelogin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.modulelogin.R;

public class LoginUserNameAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LoginUserNameAdapter.MyViewHolder target;

  /**
   * The row view is kept only so unbind can remove its click listener.
   */
  private View view2131492982;

  @UiThread
  public LoginUserNameAdapter$MyViewHolder_ViewBinding(final LoginUserNameAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.item_username_tv, "field 'mUserNameTv'", TextView.class);
    // The row layout gets a handler but no field, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.login_username_item_ll, "method 'onClickUserNameLl'");
    view2131492982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUserNameLl(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginUserNameAdapter.MyViewHolder target = this.target;
    // A null target means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNameTv = null;

    view2131492982.setOnClickListener(null);
    view2131492982 = null;
  }
}
