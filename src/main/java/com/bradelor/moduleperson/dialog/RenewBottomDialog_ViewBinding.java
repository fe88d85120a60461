/*
 * Wires a RenewBottomDialog to its layout: the constructor looks up each required view by id,
 * casts it into the matching dialog field, and attaches debounced click listeners that forward to
 * the dialog's handler methods, and unbind undoes all of it. The five clickable views are also
 * kept in this object's own fields so unbind can detach their listeners after the dialog's fields
 * are cleared. Build one per inflated view on the UI thread, then call unbind once; a second call
 * throws.
 */
package com.bradelor.moduleperson.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class RenewBottomDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound; unbind nulls it, and a null here is how a repeated unbind is detected.
   */
  private RenewBottomDialog target;

  /**
   * Clickable views kept only so unbind can remove their listeners; the plus, package-change and
   * close views have no dialog field, so these are the only references to them here.
   */
  private View view1599;

  private View view1053;

  private View view1a82;

  private View view1048;

  private View view1597;

  @UiThread
  public RenewBottomDialog_ViewBinding(final RenewBottomDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is of another class, and the
    // quoted string names the field in that error message.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.cloud_name_tv, "field 'mNameTv'", TextView.class);
    target.mTitleCloudDayTv = Utils.findRequiredViewAsType(source, R.id.cloud_day_tv, "field 'mTitleCloudDayTv'", TextView.class);
    target.mTitleServiceDayTv = Utils.findRequiredViewAsType(source, R.id.service_day_tv, "field 'mTitleServiceDayTv'", TextView.class);
    target.mRetensionTv = Utils.findRequiredViewAsType(source, R.id.retension_tv, "field 'mRetensionTv'", TextView.class);
    target.mLengthTv = Utils.findRequiredViewAsType(source, R.id.service_length_tv, "field 'mLengthTv'", TextView.class);
    target.mUnitPrTv = Utils.findRequiredViewAsType(source, R.id.unit_price_tv, "field 'mUnitPrTv'", TextView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.goods_count_tv, "field 'mCountTv'", TextView.class);
    target.mBuyCountTv = Utils.findRequiredViewAsType(source, R.id.buy_count_tv, "field 'mBuyCountTv'", TextView.class);
    target.mMinusIv = Utils.findRequiredViewAsType(source, R.id.minus_iv, "field 'mMinusIv'", ImageView.class);
    // The minus frame is both a field and a click target: it is found once as a plain View and
    // then cast, so the field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.minus_fl, "field 'mMinusFl' and method 'onClickMinus'");
    target.mMinusFl = Utils.castView(view, R.id.minus_fl, "field 'mMinusFl'", FrameLayout.class);
    view1599 = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap calls onClickMinus once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMinus(p0);
      }
    });
    target.mAmountTv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'mAmountTv'", TextView.class);
    target.mSwitchTv = Utils.findRequiredViewAsType(source, R.id.switch_period_tv, "field 'mSwitchTv'", TextView.class);
    target.mMsgLl = Utils.findRequiredViewAsType(source, R.id.select_time_ll, "field 'mMsgLl'", LinearLayout.class);
    target.mPackageLl = Utils.findRequiredViewAsType(source, R.id.select_package_ll, "field 'mPackageLl'", LinearLayout.class);
    target.mRenewRecycleView = Utils.findRequiredViewAsType(source, R.id.renew_recyclerview, "field 'mRenewRecycleView'", JARecyclerView.class);
    target.mTotalPrTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'mTotalPrTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comfirm_btn, "field 'mComfirmBtn' and method 'onClickComfirm'");
    target.mComfirmBtn = Utils.castView(view, R.id.comfirm_btn, "field 'mComfirmBtn'", Button.class);
    view1053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComfirm(p0);
      }
    });
    target.mSelectLengthTv = Utils.findRequiredViewAsType(source, R.id.select_service_length_tv, "field 'mSelectLengthTv'", TextView.class);
    // The plus, package-change and close views are bound only for their clicks, with no dialog
    // field assigned.
    view = Utils.findRequiredView(source, R.id.plus_fl, "method 'onClickAdd'");
    view1a82 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_package_iv, "method 'onClickSelectPackage'");
    view1048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectPackage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_fl, "method 'onClickClose'");
    view1597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is read and cleared first, so a repeated unbind fails at the check below instead of
    // clearing the fields a second time.
    RenewBottomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mTitleCloudDayTv = null;
    target.mTitleServiceDayTv = null;
    target.mRetensionTv = null;
    target.mLengthTv = null;
    target.mUnitPrTv = null;
    target.mCountTv = null;
    target.mBuyCountTv = null;
    target.mMinusIv = null;
    target.mMinusFl = null;
    target.mAmountTv = null;
    target.mSwitchTv = null;
    target.mMsgLl = null;
    target.mPackageLl = null;
    target.mRenewRecycleView = null;
    target.mTotalPrTv = null;
    target.mComfirmBtn = null;
    target.mSelectLengthTv = null;

    // Each anonymous listener holds the dialog through the captured target, so removing them stops
    // the views from keeping the dialog reachable.
    view1599.setOnClickListener(null);
    view1599 = null;
    view1053.setOnClickListener(null);
    view1053 = null;
    view1a82.setOnClickListener(null);
    view1a82 = null;
    view1048.setOnClickListener(null);
    view1048 = null;
    view1597.setOnClickListener(null);
    view1597 = null;
  }
}
