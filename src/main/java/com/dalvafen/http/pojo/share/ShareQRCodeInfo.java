/*
 * Gson-filled reply of ShareController.getShareQRCode; pass the URL's token parameter to
 * useQRCode.
 */
package com.dalvafen.http.pojo.share;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * A device share code: the URL to show as a QR code; its token query parameter is what the
 * scanning account redeems.
 */
public class ShareQRCodeInfo extends BaseInfo {

    private String url;

    public String getUrl() {
        return url;
    }
}
