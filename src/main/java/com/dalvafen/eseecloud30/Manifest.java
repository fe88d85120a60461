/*
 * Defines custom permission names as string constants in a nested permission class, each built on
 * the same application ID prefix that BuildConfig holds.
 */
package com.dalvafen.eseecloud30;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.generalcomp.camviewsmart.permission.C2D_MESSAGE";

    public static final String MESSAGE = "com.generalcomp.camviewsmart.push.permission.MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.generalcomp.camviewsmart.permission.MIPUSH_RECEIVE";

    public static final String JPUSH_MESSAGE = "com.generalcomp.camviewsmart.permission.JPUSH_MESSAGE";

    /**
     * Matches the string MyApplication.initAPI builds at run time only when the configured
     * application ID equals this prefix.
     */
    public static final String HANDLE_PUSH = "com.generalcomp.camviewsmart.permission.HANDLE_PUSH";
  }
}
