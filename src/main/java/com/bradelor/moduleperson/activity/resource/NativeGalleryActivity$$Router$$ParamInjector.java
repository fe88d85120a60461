/*
 * Copies the launch intent's extras into NativeGalleryActivity: the file list from
 * INTENT_FILE_LIST, and the start index from INTENT_FILE_INDEX, which keeps the field's current
 * value when the key is absent.
 */
package com.bradelor.moduleperson.activity.resource;

import android.os.Bundle;

import com.chenenyu.router.ParamInjector;

import java.util.ArrayList;

public class NativeGalleryActivity$$Router$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object target) {
    NativeGalleryActivity activity = (NativeGalleryActivity) target;
    Bundle extras = activity.getIntent().getExtras();
    activity.photoList = (ArrayList) extras.getSerializable("INTENT_FILE_LIST");
    activity.mCurrentIndex = extras.getInt("INTENT_FILE_INDEX", activity.mCurrentIndex);
  }
}
