/*
 * Thin wrappers that each make one post to the cloud. Every argument is paired with the form key
 * the server expects, and the reply class and listener pass through unchanged. The calls form
 * chains: getVerifyCode comes before register, getResetVerifyCode comes before
 * modifyPasswordByVerifyCode, and login or register supplies the access token that the later
 * account calls need.
 */
package com.dalvafen.http.api.controller;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;

/**
 * Account calls: log in, register with a verification code, reset or change the password, bind
 * push tokens, read the account; and the app's latest version. A user name is a mail address or a
 * phone number. Each call returns its request tag.
 */
public class UserController extends BaseController {

    public UserController(OpenAPIManager manager) {
        super(manager);
    }

    /** Logs in; the reply (LoginUserInfo) carries the access token. */
    public <T> long login(String userName, String password, Class<T> cls, JAResultListener<Integer, T> listener) {
        // The string keys are the wire names, so renaming one changes what the server receives.
        // The Java parameter names can change freely.
        return post(VRCamOpenApi.USER_LOGIN, cls, listener, "username", userName, "password", password);
    }

    /** Sends a registration code to the mail address or phone. */
    public <T> long getVerifyCode(String userName, Class<T> cls, JAResultListener<Integer, T> listener) {
        return post(VRCamOpenApi.USER_VERIFY_CODE, cls, listener, "username", userName);
    }

    /** Creates the account with the code sent to it; the reply is logged in like login's. */
    public <T> long register(String userName, String password, String verifyCode, Class<T> cls,
                             JAResultListener<Integer, T> listener) {
        // verifyCode must be the code that getVerifyCode sent for this same userName.
        return post(VRCamOpenApi.USER_REGISTER, cls, listener, "username", userName, "password", password,
                "code", verifyCode);
    }

    /** Sends a password-reset code to the account's mail address or phone. */
    public <T> long getResetVerifyCode(String userName, Class<T> cls, JAResultListener<Integer, T> listener) {
        return post(VRCamOpenApi.USER_RESET_CODE, cls, listener, "username", userName);
    }

    /** Sends the password-reset mail to the account's address, which must be email. */
    public <T> long modifyPasswordByLink(String userName, String email, Class<T> cls, JAResultListener<Integer, T> listener) {
        return post(VRCamOpenApi.USER_RESET_BY_LINK, cls, listener, "username", userName, "email", email);
    }

    /** Sets the new password of the account that a reset code was sent for. */
    public <T> long modifyPasswordByVerifyCode(String newPassword, String ensurePassword, String verifyCode,
                                               Class<T> cls, JAResultListener<Integer, T> listener) {
        // No user name or token is sent, so the reset code alone tells the server which account to
        // change. Both password values go out exactly as given, and nothing here compares them.
        return post(VRCamOpenApi.USER_RESET_BY_CODE, cls, listener, "password", newPassword,
                "ensure_password", ensurePassword, "code", verifyCode);
    }

    /** Changes the password of the logged-in account, given the old one. */
    public <T> long modifyPasswordByOld(String accessToken, String oldPassword, String newPassword, Class<T> cls,
                                        JAResultListener<Integer, T> listener) {
        // Unlike the reset path, this needs a logged-in token and the current password rather than
        // a code.
        return post(VRCamOpenApi.USER_MODIFY_PASSWORD, cls, listener, "access_token", accessToken,
                "old_password", oldPassword, "password", newPassword);
    }

    /** Binds (or unbinds) a push token of a push platform to the account; the reply's change tells if it changed. */
    public <T> long pushOperation(String accessToken, boolean bind, String platform, String pushToken, Class<T> cls,
                                  JAResultListener<Integer, T> listener) {
        // bind goes out as a boolean, and false asks for the push token to be dropped. Use the
        // reply's change to tell a real change from a no-op; for example, binding a token that is
        // already bound answers with change 0.
        return post(VRCamOpenApi.USER_PUSH, cls, listener, "access_token", accessToken, "bind", bind,
                "platform", platform, "push_token", pushToken);
    }

    /** Reads the account (LoginUserInfo: user name, mail, last login time). */
    public <T> long getUserInfo(String accessToken, Class<T> cls, JAResultListener<Integer, T> listener) {
        return post(VRCamOpenApi.USER_INFO, cls, listener, "access_token", accessToken);
    }

    /** Asks for the latest app version (AppVersionInfo), telling the running one's name and code. */
    public <T> long getAppVersion(String versionName, int versionCode, Class<T> cls, JAResultListener<Integer, T> listener) {
        // versionCode is sent as a number and versionName as text; pass the running build's
        // values.
        return post(VRCamOpenApi.APP_VERSION, cls, listener, "version_name", versionName, "version_code", versionCode);
    }

    /** Reads the account's alarm messages timed in [startTime, endTime) (ms), newest first (AlarmMessageListInfo). */
    public <T> long getAlarmMessages(String accessToken, long startTime, long endTime, Class<T> cls,
                                     JAResultListener<Integer, T> listener) {
        // Times are ms since the epoch. A full day from time t is startTime t and endTime t +
        // 86400000, and an alarm at exactly endTime falls into the next range.
        return post(VRCamOpenApi.ALARM_LIST, cls, listener, "access_token", accessToken, "start_time", startTime,
                "end_time", endTime);
    }
}
