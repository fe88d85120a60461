/*
 * Connects PersonCenterFragment to its layout. The constructor finds each view field by id and
 * sets debounced click listeners that pass taps on to the fragment's onClick methods, and unbind
 * clears all of it. Three views are both a field and a click target; for example, the version row
 * is cast to LinearLayout for mCheckVersionLl and also calls onClickVersion. Each clickable view
 * is kept in its own field, such as view674, so unbind can detach its listener.
 */
package com.bravora.modulemain.fragment;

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

import com.bravora.commonutils.weight.HorizontalProgressBar;
import com.bravora.commonutils.weight.MultiShapeView;
import com.bravora.modulemain.R;

public class PersonCenterFragment_ViewBinding implements Unbinder {
  private PersonCenterFragment target;

  /**
   * view674 holds the version row, view285 the cancel-download frame and view102 the cloud-store
   * row; each of these also backs a fragment field.
   */
  private View view674;

  private View view285;

  private View view102;

  /**
   * The next six hold rows that are only click targets, with no fragment field: personal info,
   * local source, setting, alert, share manager and use help, in that order.
   */
  private View view648;

  private View view647;

  private View view260;

  private View view405;

  private View view294;

  private View view402;

  @UiThread
  public PersonCenterFragment_ViewBinding(final PersonCenterFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required; a missing id or a view of another type throws with the quoted
    // field text in the message, so the layout and the field types must change together.
    target.mUserThumbView = Utils.findRequiredViewAsType(source, R.id.user_thumb_sv, "field 'mUserThumbView'", MultiShapeView.class);
    target.mCurrentVersionTv = Utils.findRequiredViewAsType(source, R.id.current_version_tv, "field 'mCurrentVersionTv'", TextView.class);
    target.mCurrentVersionRightTv = Utils.findRequiredViewAsType(source, R.id.current_version_right_tv, "field 'mCurrentVersionRightTv'", TextView.class);
    target.mRedCircle = Utils.findRequiredViewAsType(source, R.id.update_red_circle_iv, "field 'mRedCircle'", ImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'mUserNameTv'", TextView.class);
    target.mLastDateTv = Utils.findRequiredViewAsType(source, R.id.user_last_date_tv, "field 'mLastDateTv'", TextView.class);
    target.mLastTimeTv = Utils.findRequiredViewAsType(source, R.id.user_last_time_tv, "field 'mLastTimeTv'", TextView.class);
    // findRequiredView fetches the view once, castView checks it and casts it for the field, and
    // that same object then gets the listener.
    view = Utils.findRequiredView(source, R.id.item_version_ll, "field 'mCheckVersionLl' and method 'onClickVersion'");
    target.mCheckVersionLl = Utils.castView(view, R.id.item_version_ll, "field 'mCheckVersionLl'", LinearLayout.class);
    view674 = view;
    // Each listener passes the tapped view p0 on to the fragment method; taps that follow one
    // another too closely are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVersion(p0);
      }
    });
    target.mVersionArrowIv = Utils.findRequiredViewAsType(source, R.id.version_arrow_iv, "field 'mVersionArrowIv'", ImageView.class);
    target.mUpdatePb = Utils.findRequiredViewAsType(source, R.id.update_progressBar, "field 'mUpdatePb'", HorizontalProgressBar.class);
    target.mStartOrStopFl = Utils.findRequiredViewAsType(source, R.id.download_start_or_stop_fl, "field 'mStartOrStopFl'", FrameLayout.class);
    target.mStartOrStopIv = Utils.findRequiredViewAsType(source, R.id.download_start_or_stop_iv, "field 'mStartOrStopIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.download_cancel_fl, "field 'mCancelDownloadFl' and method 'onClickCancelDownload'");
    target.mCancelDownloadFl = Utils.castView(view, R.id.download_cancel_fl, "field 'mCancelDownloadFl'", FrameLayout.class);
    view285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelDownload(p0);
      }
    });
    target.mLocalSourceTv = Utils.findRequiredViewAsType(source, R.id.item_local_source_tv, "field 'mLocalSourceTv'", TextView.class);
    target.mCloudStoreTv = Utils.findRequiredViewAsType(source, R.id.item_cloud_store_tv, "field 'mCloudStoreTv'", TextView.class);
    target.mAlertTv = Utils.findRequiredViewAsType(source, R.id.item_alert_tv, "field 'mAlertTv'", TextView.class);
    target.mSettingTv = Utils.findRequiredViewAsType(source, R.id.item_setting_tv, "field 'mSettingTv'", TextView.class);
    // mDeviceShareManagerTv is bound to main_person_center_tv_item rather than an
    // item_share_manager id like its row, so the layout must keep that id.
    target.mDeviceShareManagerTv = Utils.findRequiredViewAsType(source, R.id.main_person_center_tv_item, "field 'mDeviceShareManagerTv'", TextView.class);
    target.mUserHelpTv = Utils.findRequiredViewAsType(source, R.id.item_use_help_tv, "field 'mUserHelpTv'", TextView.class);
    // Typed as a plain View, so this field gets no cast check.
    target.mCloudStoreLineView = Utils.findRequiredView(source, R.id.item_cloud_store_line, "field 'mCloudStoreLineView'");
    view = Utils.findRequiredView(source, R.id.item_cloud_store_ll, "field 'mCloudStoreLl' and method 'onClickCloudStore'");
    target.mCloudStoreLl = Utils.castView(view, R.id.item_cloud_store_ll, "field 'mCloudStoreLl'", LinearLayout.class);
    view102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloudStore(p0);
      }
    });
    // Click-only rows use findRequiredView with no cast and set no fragment field.
    view = Utils.findRequiredView(source, R.id.main_person_info_ll, "method 'onClickPersonalInfo'");
    view648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPersonalInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_local_source_ll, "method 'onClickLocalSource'");
    view647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocalSource(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_setting_ll, "method 'onClickSetting'");
    view260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_alert_ll, "method 'onClickAlert'");
    view405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlert(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_share_manager_ll, "method 'onClickShareManager'");
    view294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareManager(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_use_help_ll, "method 'onClickUseHelp'");
    view402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUseHelp(p0);
      }
    });
  }

  /**
   * Clears target first, so a second call throws IllegalStateException; it then nulls every view
   * field the constructor set, including the three dual-use views.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserThumbView = null;
    target.mCurrentVersionTv = null;
    target.mCurrentVersionRightTv = null;
    target.mRedCircle = null;
    target.mUserNameTv = null;
    target.mLastDateTv = null;
    target.mLastTimeTv = null;
    target.mCheckVersionLl = null;
    target.mVersionArrowIv = null;
    target.mUpdatePb = null;
    target.mStartOrStopFl = null;
    target.mStartOrStopIv = null;
    target.mCancelDownloadFl = null;
    target.mLocalSourceTv = null;
    target.mCloudStoreTv = null;
    target.mAlertTv = null;
    target.mSettingTv = null;
    target.mDeviceShareManagerTv = null;
    target.mUserHelpTv = null;
    target.mCloudStoreLineView = null;
    target.mCloudStoreLl = null;

    // Detaches all nine click listeners and drops the held views, in the order they were bound.
    view674.setOnClickListener(null);
    view674 = null;
    view285.setOnClickListener(null);
    view285 = null;
    view102.setOnClickListener(null);
    view102 = null;
    view648.setOnClickListener(null);
    view648 = null;
    view647.setOnClickListener(null);
    view647 = null;
    view260.setOnClickListener(null);
    view260 = null;
    view405.setOnClickListener(null);
    view405 = null;
    view294.setOnClickListener(null);
    view294 = null;
    view402.setOnClickListener(null);
    view402 = null;
  }
}
