/*
 * Wires PresetPositionDialog to its layout. Every field is looked up in the source view, and the
 * four clickable views also get a debouncing listener that calls the dialog's matching onClick
 * method. Those views are also kept in this binding's own fields, so unbind() can take the
 * listeners off them as well as null the dialog's fields. The binding is single-use: once unbind()
 * has run, the object cannot be used again.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

/**
 * Binds the preset dialog's views and its cancel, clear, go-to and set clicks. unbind() undoes both
 * and may run only once.
 */
public class PresetPositionDialog_ViewBinding implements Unbinder {
  private PresetPositionDialog target;

  /**
   * This field and the next three hold the clickable views only so that unbind() can remove their
   * listeners; all four are set in the constructor and nulled in unbind().
   */
  private View cancelFlView;

  private View leftBtnView;

  private View rightBtnView;

  private View middleBtnView;

  @UiThread
  public PresetPositionDialog_ViewBinding(PresetPositionDialog target) {
    // Looks the views up in the whole decor view of the dialog's window, so the dialog's content
    // must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PresetPositionDialog_ViewBinding(final PresetPositionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing and castView throws if
    // the view is of another class; the description strings appear only in those error messages.
    view = Utils.findRequiredView(source, R.id.cancel_fl, "field 'mCancelFl' and method 'onClickCancelFl'");
    target.mCancelFl = Utils.castView(view, R.id.cancel_fl, "field 'mCancelFl'", FrameLayout.class);
    cancelFlView = view;
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled, so
    // a quick double tap calls onClickCancelFl once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelFl(p0);
      }
    });
    target.mControlTv = Utils.findRequiredViewAsType(source, R.id.control_tv, "field 'mControlTv'", TextView.class);
    target.mControlEdt = Utils.findRequiredViewAsType(source, R.id.control_et, "field 'mControlEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_btn, "field 'mLeftBtn' and method 'onClickLeftBtn'");
    target.mLeftBtn = Utils.castView(view, R.id.left_btn, "field 'mLeftBtn'", Button.class);
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeftBtn(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'mRightBtn' and method 'onClickRightBtn'");
    target.mRightBtn = Utils.castView(view, R.id.right_btn, "field 'mRightBtn'", Button.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRightBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.middle_btn, "field 'mMiddleBtn' and method 'onClickMiddleBtn'");
    target.mMiddleBtn = Utils.castView(view, R.id.middle_btn, "field 'mMiddleBtn'", Button.class);
    middleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMiddleBtn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PresetPositionDialog target = this.target;
    // Clearing target before anything else makes a second call fail here, before it touches the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelFl = null;
    target.mControlTv = null;
    target.mControlEdt = null;
    target.mLeftBtn = null;
    target.mTitleTv = null;
    target.mRightBtn = null;
    target.mMiddleBtn = null;

    // The anonymous listeners hold the dialog, so they are removed from the views here as well as
    // the fields being nulled.
    cancelFlView.setOnClickListener(null);
    cancelFlView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    middleBtnView.setOnClickListener(null);
    middleBtnView = null;
  }
}
