/*
 * Reads odm_config.json from assets as UTF-8 text and parses the same JSON twice with Gson, once
 * as JAODMConfigInfo and once as JAAddDeviceKinds, so each bean picks out its own keys. It pairs
 * the two with the package name and publishes the result in JAODMManager.mJAODMManager.
 */
package com.bravora.commonutils.odm;

import android.content.Context;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the brand configuration: the JSON asset CONFIG_ASSET (config values and add-device kinds)
 * and the application id of the running package.
 */
public class ODMUtil {

    public static final String CONFIG_ASSET = "odm_config.json";

    /**
     * Fills JAODMManager.mJAODMManager. The app cannot start without its config, so a missing or
     * unreadable asset throws IllegalStateException.
     */
    public static void initODM(Context context) {
        String json;
        try {
            json = readAsset(context, CONFIG_ASSET);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the ODM config asset " + CONFIG_ASSET, e);
        }
        Gson gson = new Gson();
        // Gson ignores keys a class has no field for, which is why one document can feed both
        // beans.
        JAODMConfigInfo configInfo = gson.fromJson(json, JAODMConfigInfo.class);
        JAAddDeviceKinds addDeviceKinds = gson.fromJson(json, JAAddDeviceKinds.class);
        JABuildConfig buildConfig = new JABuildConfig(new JABuildConfig.BuildConfigInfo(context.getPackageName()));
        JAODMManager.mJAODMManager = new JAODMManager(configInfo, buildConfig, addDeviceKinds);
    }

    /**
     * Reads 4096-byte chunks until read returns -1, then decodes all the bytes at once, so a
     * multi-byte character split across chunks stays whole. Try-with-resources closes the stream
     * even when reading fails.
     */
    private static String readAsset(Context context, String name) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        }
    }
}
