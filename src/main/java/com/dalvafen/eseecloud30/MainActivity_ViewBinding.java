/*
 * Connects MainActivity's annotated field and click handlers to views found under a source view,
 * and releases them again. The constructor looks up each required view, keeps it in a field and
 * installs a DebouncingOnClickListener that forwards the click to the matching handler on target.
 * unbind undoes this: it clears target's field and every listener. unbind may run only once,
 * because target is already null on a second call and that call throws.
 */
package com.dalvafen.eseecloud30;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the activity's bound field, and set to null there to mark the
   * bindings as cleared.
   */
  private MainActivity target;

  /**
   * Each of the five view fields holds one clicked view so that unbind can later remove its
   * listener.
   */
  private View view2131231640;

  private View view2131230771;

  private View view2131231467;

  private View view2131231351;

  private View view2131230774;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the activity window's decor view as the search root, so the activity must already have
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // This local is reused for every lookup, and only the fields keep the references.
    View view;
    // The description string goes into the error ButterKnife raises when a required view is absent
    // from the layout.
    target.pushTokenEdt = Utils.findRequiredViewAsType(source, R.id.push_token_edt, "field 'pushTokenEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.test, "method 'onClickTest'");
    view2131231640 = view;
    // A debouncing listener suppresses rapid repeat clicks, so a quick double tap does not start
    // the same route twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTest(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.album, "method 'onClickAlbum'");
    view2131230771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlbum(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person, "method 'onClickPerson'");
    view2131231467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPerson(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_act, "method 'onClickLogin'");
    view2131231351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alert, "method 'onClickAlert'");
    view2131230774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlert(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before nulling the field; the null check turns a second unbind
    // into an IllegalStateException.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pushTokenEdt = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so unbound
    // views no longer keep it reachable.
    view2131231640.setOnClickListener(null);
    view2131231640 = null;
    view2131230771.setOnClickListener(null);
    view2131230771 = null;
    view2131231467.setOnClickListener(null);
    view2131231467 = null;
    view2131231351.setOnClickListener(null);
    view2131231351 = null;
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
  }
}
