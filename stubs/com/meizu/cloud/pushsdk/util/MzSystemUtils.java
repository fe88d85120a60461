// Stands in for the Meizu (Flyme) push SDK's MzSystemUtils (not served here): device brand test.
package com.meizu.cloud.pushsdk.util;

import android.content.Context;
import android.os.Build;

/** Tells whether the phone is a Meizu one, from Build.BRAND. */
public final class MzSystemUtils {

    private MzSystemUtils() {
    }

    public static boolean isBrandMeizu(Context context) {
        return "meizu".equalsIgnoreCase(Build.BRAND);
    }
}
