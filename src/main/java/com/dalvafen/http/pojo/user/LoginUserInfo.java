/*
 * Gson-filled account reply from login, register and getUserInfo; its field names are the JSON
 * keys.
 */
package com.dalvafen.http.pojo.user;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * An account as the cloud gives it at login, registration and account reads.
 */
public class LoginUserInfo extends BaseInfo {

    /**
     * The token that every access_token parameter in the controllers expects.
     */
    private String access_token;
    private String username;
    private String email;
    private long last_login;

    public String getAccess_token() {
        return access_token;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    /** Time of the previous login, ms since the epoch (0 = none). */
    public long getLast_login() {
        return last_login;
    }
}
