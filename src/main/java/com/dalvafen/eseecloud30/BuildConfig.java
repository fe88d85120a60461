package com.dalvafen.eseecloud30;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.generalcomp.camviewsmart";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "CamViewSmart";
  public static final int VERSION_CODE = 307;
  public static final String VERSION_NAME = "3.0.7";
}
