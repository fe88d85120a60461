/*
 * Extends the base display binding with three extra CommonDisplayActivity views. The base
 * constructor binds the shared views first, then this one adds the two-cell layout and the talk
 * container and icon. unbind clears these three and then hands over to the base unbind.
 */
package com.bravora.modulemain.activity.display;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseDisplayActivity_ViewBinding;

public class CommonDisplayActivity_ViewBinding extends BaseDisplayActivity_ViewBinding {
  /**
   * Kept separately from the base binding's own target, so each level checks its own cleared
   * state.
   */
  private CommonDisplayActivity target;

  @UiThread
  public CommonDisplayActivity_ViewBinding(CommonDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonDisplayActivity_ViewBinding(CommonDisplayActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mDisplayBaseBottomLayoutLl2 = Utils.findRequiredViewAsType(source, R.id.main_base_display_bottom_base_layout2_ll, "field 'mDisplayBaseBottomLayoutLl2'", LinearLayout.class);
    target.mTalkLl = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_two_layer_two_ll, "field 'mTalkLl'", LinearLayout.class);
    target.mTalkIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_two_layer_two_iv, "field 'mTalkIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommonDisplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDisplayBaseBottomLayoutLl2 = null;
    target.mTalkLl = null;
    target.mTalkIv = null;

    // Runs last, after this level has marked itself cleared, so the base fields and listeners are
    // released as well.
    super.unbind();
  }
}
