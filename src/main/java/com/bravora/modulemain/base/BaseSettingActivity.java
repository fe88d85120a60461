package com.bravora.modulemain.base;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.app.jagles.pojo.DeviceInfo;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;
import com.google.gson.JsonObject;

/**
 * Base of the device setting screens: the plain setting page (title bar, back) and the throttled
 * network notice.
 */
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

    /**
     * Shows the plain setting page: the common title bar with the title, back finishing the screen,
     * and an empty content column (R.id.setting_content_ll) for rows.
     */
    protected void setSettingPage(int titleSrcId) {
        setContentView(R.layout.main_activity_setting_common);
        ((TextView) findViewById(R.id.common_title_tv)).setText(getSourceString(titleSrcId));
        findViewById(R.id.common_title_back_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * A remote-settings request ("get" or "set") of the given IPCam sections, logging in with the
     * device's verify token or its user and password; JAConnector.sendDeviceData sends it.
     */
    protected static String remoteRequest(DeviceInfo device, String method, JsonObject ipCam) {
        JsonObject authorization = new JsonObject();
        authorization.addProperty("Verify", device.getVerify() == null ? "" : device.getVerify());
        authorization.addProperty("Username", device.getDeviceUser() == null ? "" : device.getDeviceUser());
        authorization.addProperty("Password", device.getDevicePwd() == null ? "" : device.getDevicePwd());
        JsonObject request = new JsonObject();
        request.addProperty("Version", "1.0.0");
        request.addProperty("Method", method);
        request.add("IPCam", ipCam);
        request.add("Authorization", authorization);
        return request.toString();
    }
}
