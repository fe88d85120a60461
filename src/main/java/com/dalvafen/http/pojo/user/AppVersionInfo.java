/*
 * Gson-filled reply of UserController.getAppVersion; its fields are named after the JSON keys.
 */
package com.dalvafen.http.pojo.user;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Reply of the app-version check: the latest version's name and code, and where its package downloads.
 */
public class AppVersionInfo extends BaseInfo {

    private String version_name;
    /**
     * The same kind of number as the versionCode sent in the request.
     */
    private int version_code;
    private String url;

    public String getVersion_name() {
        return version_name;
    }

    public int getVersion_code() {
        return version_code;
    }

    public String getUrl() {
        return url;
    }
}
