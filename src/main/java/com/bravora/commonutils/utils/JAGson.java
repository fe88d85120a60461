/*
 * Holds one Gson that is created with the class, and passes every JSON conversion through it, so
 * the whole app serializes with the same default settings.
 */
package com.bravora.commonutils.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One shared Gson for the app's JSON.
 */
public class JAGson {

    /**
     * Built when the class loads, so getInstance needs no locking or null check.
     */
    private static final JAGson sInstance = new JAGson();

    private final Gson mGson = new Gson();

    private JAGson() {
    }

    public static JAGson getInstance() {
        return sInstance;
    }

    public String toJson(Object object) {
        return mGson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return mGson.fromJson(json, classOfT);
    }

    /**
     * For generic types, e.g. new TypeToken&lt;List&lt;X&gt;&gt;() {}.getType().
     */
    public <T> T fromJson(String json, Type typeOfT) {
        return mGson.fromJson(json, typeOfT);
    }
}
