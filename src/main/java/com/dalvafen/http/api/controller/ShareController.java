/*
 * Two cloud posts through the inherited post helper, each sending the caller's access token. The
 * owner sends a device's eseeid and gets back a share URL. Another account then sends the token
 * taken from that URL and gets the device. Both pass the caller's reply class and listener
 * straight through.
 */
package com.dalvafen.http.api.controller;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;

/**
 * Sharing a device: the owner gets a share QR code (a URL with a token query parameter, valid a
 * few minutes), and another account that scans it gets the device.
 */
public class ShareController extends BaseController {

    public ShareController(OpenAPIManager manager) {
        super(manager);
    }

    /** Makes a share token for one of the account's own devices (ShareQRCodeInfo). */
    public <T> long getShareQRCode(String accessToken, String eseeId, Class<T> cls, JAResultListener<Integer, T> listener) {
        return post(VRCamOpenApi.SHARE_CREATE, cls, listener, "access_token", accessToken, "eseeid", eseeId);
    }

    /** Redeems a share token: the device is added to the account; the reply is its DeviceInfo. */
    public <T> long useQRCode(String accessToken, String shareToken, Class<T> cls, JAResultListener<Integer, T> listener) {
        // shareToken is the token parameter taken from the URL, not the whole URL.
        return post(VRCamOpenApi.SHARE_USE, cls, listener, "access_token", accessToken, "token", shareToken);
    }
}
