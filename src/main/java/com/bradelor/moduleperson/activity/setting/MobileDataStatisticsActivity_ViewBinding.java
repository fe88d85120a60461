/*
 * Binds the nine labels of the traffic statistics screen into the activity's fields, routes clicks
 * on the clear-data row to onClickClearData, and undoes both in unbind. Views are looked up by id
 * in the source view, which is the decor view by default, so the layout must be set first.
 */
package com.bradelor.moduleperson.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class MobileDataStatisticsActivity_ViewBinding implements Unbinder {
  private MobileDataStatisticsActivity target;

  /**
   * Kept only so unbind can detach the row's listener; the row has no field of its own in the
   * activity.
   */
  private View clearDataLlView;

  @UiThread
  public MobileDataStatisticsActivity_ViewBinding(MobileDataStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileDataStatisticsActivity_ViewBinding(final MobileDataStatisticsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mThisTimeTv = Utils.findRequiredViewAsType(source, R.id.this_time_tv, "field 'mThisTimeTv'", TextView.class);
    target.mTodayTv = Utils.findRequiredViewAsType(source, R.id.today_tv, "field 'mTodayTv'", TextView.class);
    target.mMonthTv = Utils.findRequiredViewAsType(source, R.id.this_month_tv, "field 'mMonthTv'", TextView.class);
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'mTotalTv'", TextView.class);
    target.mMobileThisTimeTv = Utils.findRequiredViewAsType(source, R.id.mobile_this_time_tv, "field 'mMobileThisTimeTv'", TextView.class);
    target.mMobileTodayTv = Utils.findRequiredViewAsType(source, R.id.mobile_today_tv, "field 'mMobileTodayTv'", TextView.class);
    target.mMobileMonthTv = Utils.findRequiredViewAsType(source, R.id.mobile_this_month_tv, "field 'mMobileMonthTv'", TextView.class);
    target.mMobileTotalTv = Utils.findRequiredViewAsType(source, R.id.mobile_total_tv, "field 'mMobileTotalTv'", TextView.class);
    target.mClearDataTv = Utils.findRequiredViewAsType(source, R.id.clear_data_tv, "field 'mClearDataTv'", TextView.class);
    // If this id is missing, the lookup throws with a message naming the handler method.
    view = Utils.findRequiredView(source, R.id.clear_data_ll, "method 'onClickClearData'");
    clearDataLlView = view;
    // The debouncing listener drops repeat taps that arrive before the previous one is handled. It
    // captures target, so unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearData(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileDataStatisticsActivity target = this.target;
    // A second unbind throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThisTimeTv = null;
    target.mTodayTv = null;
    target.mMonthTv = null;
    target.mTotalTv = null;
    target.mMobileThisTimeTv = null;
    target.mMobileTodayTv = null;
    target.mMobileMonthTv = null;
    target.mMobileTotalTv = null;
    target.mClearDataTv = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    clearDataLlView.setOnClickListener(null);
    clearDataLlView = null;
  }
}
