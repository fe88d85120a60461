/*
 * Binds the nine tiles of an NVR9 card the same way the eight-tile card does, so itemThumbIvs
 * holds nine JAImageViews for ids 01 to 09 in order, and index 8 is the ninth tile. The parent
 * binding runs first and owns every other field. Unbind clears this list and then hands over to
 * the parent.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JAImageView;
import com.bravora.modulemain.R;

/**
 * Binds the 9 tiles of a CardViewNVR9 card (ids pinned in res/values/public.xml), on top of the
 * fields and clicks its parent binding sets.
 */
public class DeviceRecyclerAdapter$CardViewNVR9_ViewBinding extends DeviceRecyclerAdapter$CardViewNVRHelper_ViewBinding {
  /**
   * Non-null between construction and unbind; clearing it makes a repeated unbind fail instead of
   * clearing twice.
   */
  private DeviceRecyclerAdapter.CardViewNVR9 target;

  @UiThread
  public DeviceRecyclerAdapter$CardViewNVR9_ViewBinding(DeviceRecyclerAdapter.CardViewNVR9 target, View source) {
    super(target, source);

    this.target = target;

    // Every one of these ids must be in the card's layout as a JAImageView, or binding throws; the
    // list's order is the order of these calls.
    target.itemThumbIvs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.item_nvr_thumb_01_iv, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_nvr_thumb_02_iv, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_nvr_thumb_03_iv, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_nvr_thumb_04_iv, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_nvr_thumb_05_iv, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_nvr_thumb_06_iv, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_nvr_thumb_07_iv, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_nvr_thumb_08_iv, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_nvr_thumb_09_iv, "field 'itemThumbIvs'", JAImageView.class));
  }

  @Override
  public void unbind() {
    DeviceRecyclerAdapter.CardViewNVR9 target = this.target;
    // The guard makes unbind single-use; super.unbind runs last, after this binding's own field is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemThumbIvs = null;

    super.unbind();
  }
}
