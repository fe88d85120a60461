package com.bravora.modulemain.base;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

public class BaseSettingActivity extends BaseActivity {
    private long mLastNetworkReceiveTime = 0;
    private boolean isNetworkConnected = true;

    /**
     * Network broadcasts are throttled to at most one handled per 4000 ms.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void handleNetworkReceiver(Context context) {
        long now = System.currentTimeMillis();
        // Ignore network broadcasts arriving within 4 seconds of the last handled one
        if (now - mLastNetworkReceiveTime < 4000) {
            return;
        }
        // The time is updated only when a broadcast is handled, so the window is measured from the
        // last handled one. Example: handled at 0, skipped at 3000, handled at 6000.
        mLastNetworkReceiveTime = now;
        isNetworkConnected = NetworkUtil.isNetworkConnected(context);
        Log.d("BaseSettingActivity", "handleNetworkReceiver: ------>" + isNetworkConnected);

        // Only a lost connection is announced; a restored connection shows nothing.
        if (!isNetworkConnected) {
            JAToast.show(context, getSourceString(SrcStringManager.SRC_myDevice_networkAlert));
        }
    }
}
