// Stands in for the Huawei HMS Agent kit's GetTokenHandler (not served here): token request result.
package com.huawei.android.hms.agent.push.handler;

/** Told the result code of HMSAgent.Push.getToken: 0 for success. */
public interface GetTokenHandler {

    void onResult(int rtnCode);
}
