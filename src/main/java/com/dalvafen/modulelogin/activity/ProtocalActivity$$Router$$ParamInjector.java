/*
 * Fills a ProtocalActivity's mProtocalType from the int extra of its launching intent when inject
 * is handed that activity.
 */
package com.dalvafen.modulelogin.activity;

import android.os.Bundle;

import com.chenenyu.router.ParamInjector;

public class ProtocalActivity$$Router$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object target) {
    // The cast throws ClassCastException for any target that is not a ProtocalActivity.
    ProtocalActivity activity = (ProtocalActivity) target;
    Bundle extras = activity.getIntent().getExtras();
    // Without the type extra the field keeps its current value, the user policy unless set earlier.
    activity.mProtocalType = extras.getInt("intent_protocal_type", activity.mProtocalType);
  }
}
