/*
 * Binds ShareDeviceDialog's ID text, time text, QR image and share button to its fields, and sends
 * taps on the share button to onClickShare. The constructor searches under a source view, which is
 * the window's decor view by default. unbind nulls the four fields, detaches the listener and can
 * run only once.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class ShareDeviceDialog_ViewBinding implements Unbinder {
  private ShareDeviceDialog target;

  /**
   * Holds the share button only so that unbind can remove its listener.
   */
  private View view2131493078;

  @UiThread
  public ShareDeviceDialog_ViewBinding(ShareDeviceDialog target) {
    // The content view must already be set, because the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDeviceDialog_ViewBinding(final ShareDeviceDialog target, View source) {
    this.target = target;

    View view;
    target.dialogDeviceIDTv = Utils.findRequiredViewAsType(source, R.id.dialog_device_id_tv, "field 'dialogDeviceIDTv'", TextView.class);
    target.dialogTimeTv = Utils.findRequiredViewAsType(source, R.id.dialog_time_tv, "field 'dialogTimeTv'", TextView.class);
    target.dialogQRIv = Utils.findRequiredViewAsType(source, R.id.dialog_qr_iv, "field 'dialogQRIv'", ImageView.class);
    // One lookup gives both the button field and the click target, and the message names both if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.dialog_share_btn, "field 'dialogShareBtn' and method 'onClickShare'");
    target.dialogShareBtn = Utils.castView(view, R.id.dialog_share_btn, "field 'dialogShareBtn'", Button.class);
    view2131493078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDeviceDialog target = this.target;
    // The first call sets target to null, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogDeviceIDTv = null;
    target.dialogTimeTv = null;
    target.dialogQRIv = null;
    target.dialogShareBtn = null;

    // Removing the listener stops later taps from reaching the dialog after unbind.
    view2131493078.setOnClickListener(null);
    view2131493078 = null;
  }
}
