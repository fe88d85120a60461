/*
 * Passes its four arguments unchanged to the shared divider, which accepts each one either as a
 * resource id or as a raw value, whatever the Res in the parameter names suggests.
 */
package com.bradelor.moduleperson.decoration;

import android.content.Context;

/**
 * The person module's name for the shared list divider (com.bravora.commonutils.decoration): colour,
 * height, left and right insets, as values or resource ids.
 */
public class CommonItemDecoration extends com.bravora.commonutils.decoration.CommonItemDecoration {

    public CommonItemDecoration(Context context, int colorRes, int heightRes, int paddingLeftRes, int paddingRightRes) {
        super(context, colorRes, heightRes, paddingLeftRes, paddingRightRes);
    }
}
