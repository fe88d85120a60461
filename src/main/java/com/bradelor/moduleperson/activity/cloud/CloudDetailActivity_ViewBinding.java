/*
 * Binds the cloud service detail screen's views into fields of a CloudDetailActivity and wires
 * three click sources to its onClickRecord, onClickRenew and onClickUpload methods. The
 * constructor looks up each view under the given root and throws at the first id that is missing
 * or of the wrong type, so the layout must contain every one of them. Each click source is also
 * kept in a private field. unbind can then null the activity's fields and detach the listeners,
 * and it may run only once per binding.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class CloudDetailActivity_ViewBinding implements Unbinder {
  private CloudDetailActivity target;

  /**
   * The three private View fields hold only the click sources, because unbind needs them to remove
   * listeners. Views bound only as fields need no copy here.
   */
  private View view2131492964;

  private View view2131493360;

  private View view2131493483;

  /**
   * Uses the window's decor view as the root, which only works once the activity's content view
   * has been set.
   */
  @UiThread
  public CloudDetailActivity_ViewBinding(CloudDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudDetailActivity_ViewBinding(final CloudDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call both finds and casts. A missing id or a view of another
    // class raises an exception that names the field, so the activity never holds a half-bound
    // layout silently.
    target.mCloudNameTv = Utils.findRequiredViewAsType(source, R.id.cloud_name_tv, "field 'mCloudNameTv'", TextView.class);
    target.mRemainTv = Utils.findRequiredViewAsType(source, R.id.remain_tv, "field 'mRemainTv'", TextView.class);
    target.mMsgRdo = Utils.findRequiredViewAsType(source, R.id.cloud_msg_rdo, "field 'mMsgRdo'", RadioButton.class);
    // The record radio button is both a field and a click source: it is fetched untyped, cast for
    // the field, then stored for unbind.
    view = Utils.findRequiredView(source, R.id.cloud_record_rdo, "field 'mRecordRdo' and method 'onClickRecord'");
    target.mRecordRdo = Utils.castView(view, R.id.cloud_record_rdo, "field 'mRecordRdo'", RadioButton.class);
    view2131492964 = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls onClickRecord once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecord(p0);
      }
    });
    target.mGoodNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'mGoodNameTv'", TextView.class);
    target.mKeepTv = Utils.findRequiredViewAsType(source, R.id.keep_time_tv, "field 'mKeepTv'", TextView.class);
    target.mLengthTv = Utils.findRequiredViewAsType(source, R.id.cloud_length_tv, "field 'mLengthTv'", TextView.class);
    target.mValidateTv = Utils.findRequiredViewAsType(source, R.id.validate_tv, "field 'mValidateTv'", TextView.class);
    target.mDeviceIv = Utils.findRequiredViewAsType(source, R.id.bind_device_iv, "field 'mDeviceIv'", ImageView.class);
    target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'mDeviceNameTv'", TextView.class);
    target.mEseeidTv = Utils.findRequiredViewAsType(source, R.id.eseeid_tv, "field 'mEseeidTv'", TextView.class);
    target.mUploadNoticeTv = Utils.findRequiredViewAsType(source, R.id.upload_notice_tv, "field 'mUploadNoticeTv'", TextView.class);
    // Same pattern as the record button: the renew button is cast into mRenewBtn and also kept so
    // its listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.renew_btn, "field 'mRenewBtn' and method 'onClickRenew'");
    target.mRenewBtn = Utils.castView(view, R.id.renew_btn, "field 'mRenewBtn'", Button.class);
    view2131493360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRenew(p0);
      }
    });
    target.mGoodName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodName'", TextView.class);
    target.mCloudArea = Utils.findRequiredViewAsType(source, R.id.cloud_area, "field 'mCloudArea'", TextView.class);
    target.mKeepTime = Utils.findRequiredViewAsType(source, R.id.keep_time, "field 'mKeepTime'", TextView.class);
    target.mLength = Utils.findRequiredViewAsType(source, R.id.service_length, "field 'mLength'", TextView.class);
    target.mValidate = Utils.findRequiredViewAsType(source, R.id.validate, "field 'mValidate'", TextView.class);
    target.mBindDevice = Utils.findRequiredViewAsType(source, R.id.bind_device, "field 'mBindDevice'", TextView.class);
    target.mAreaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'mAreaTv'", TextView.class);
    // This frame has no field on the activity, only a click method, so the private field is the
    // sole reference that lets unbind detach it.
    view = Utils.findRequiredView(source, R.id.upload_notice_fl, "method 'onClickUpload'");
    view2131493483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpload(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared before the views are nulled, so a
    // repeated unbind is refused at the check below.
    CloudDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloudNameTv = null;
    target.mRemainTv = null;
    target.mMsgRdo = null;
    target.mRecordRdo = null;
    target.mGoodNameTv = null;
    target.mKeepTv = null;
    target.mLengthTv = null;
    target.mValidateTv = null;
    target.mDeviceIv = null;
    target.mDeviceNameTv = null;
    target.mEseeidTv = null;
    target.mUploadNoticeTv = null;
    target.mRenewBtn = null;
    target.mGoodName = null;
    target.mCloudArea = null;
    target.mKeepTime = null;
    target.mLength = null;
    target.mValidate = null;
    target.mBindDevice = null;
    target.mAreaTv = null;

    // Each listener captures the activity, so removing it stops the views from keeping the
    // activity reachable after unbind.
    view2131492964.setOnClickListener(null);
    view2131492964 = null;
    view2131493360.setOnClickListener(null);
    view2131493360 = null;
    view2131493483.setOnClickListener(null);
    view2131493483 = null;
  }
}
