package com.bravora.commonutils.odm;

import com.bravora.commonutils.R;

/**
 * Colours shared by the screens of every module, as resource ids a brand may point elsewhere.
 */
public class SECManager {

    /** Colour of the list dividers. */
    public static int colorDividerId = R.color.common_utils_divider;
}
