/*
 * Builds and queues one POST per API call. The varargs become a JSON body, the request gets the
 * app bundle and a signed nonce as headers, and JAHttpManager runs it on the ESEE client,
 * reporting through the listener and returning its tag. OpenAPIManager's server address must be
 * set first, or the URL starts with "null".
 */
package com.dalvafen.http.api.controller;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.api.nonce.ConfusionManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Common part of the controllers: posts a JSON object of named values to a path of the cloud
 * server, signed with a nonce, on the ESEE client.
 */
public abstract class BaseController {

    /**
     * Every body is sent as UTF-8 JSON.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    /**
     * Read at each call, so a later change of server address takes effect on the next request.
     */
    private final OpenAPIManager mManager;

    BaseController(OpenAPIManager manager) {
        mManager = manager;
    }

    /** Posts keysAndValues (name, value, name, value ...; null values left out) and returns the tag. */
    <T> long post(String path, Class<T> cls, JAResultListener<Integer, T> listener, Object... keysAndValues) {
        Map<String, Object> body = new LinkedHashMap<>();
        // Takes name and value pairs; an odd last name without a value is dropped, and a repeated
        // name keeps its later value.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            // The linked map keeps the fields in call order; Gson's default leaves null values out
            // of the JSON.
            body.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        // A new nonce for each request, and the signature is made from that same nonce.
        String nonce = ConfusionManager.nonce();
        Request request = new Request.Builder()
                .url(mManager.getServerUrl() + path)
                .header("X-App-Bundle", VRCamOpenApi.APP_BUNDLE == null ? "" : VRCamOpenApi.APP_BUNDLE)
                .header("X-Nonce", nonce)
                .header("X-Sign", ConfusionManager.sign(nonce))
                .post(RequestBody.create(JSON, GSON.toJson(body)))
                .build();
        // The tag returned is the HTTP manager's tag for this request.
        return JAHttpManager.getInstance().enqueue(JAHttpManager.ClientTag.ESEE, request, cls, listener);
    }
}
