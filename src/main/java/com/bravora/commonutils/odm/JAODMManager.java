/*
 * Immutable holder of the three parsed config parts. It is published through the public static
 * mJAODMManager, which ODMUtil.initODM assigns.
 */
package com.bravora.commonutils.odm;

/**
 * Holds the brand configuration that ODMUtil.initODM loads at start; mJAODMManager is null before.
 */
public class JAODMManager {

    /**
     * Assigned by ODMUtil.initODM; code that reads it must run after that call.
     */
    public static JAODMManager mJAODMManager;

    private final JAODMConfigInfo mJaodmConfigInfo;
    private final JABuildConfig mJaBuildConfig;
    private final JAAddDeviceKinds mJaAddDeviceKinds;

    /**
     * The arguments are kept as given, without null checks.
     */
    public JAODMManager(JAODMConfigInfo configInfo, JABuildConfig buildConfig, JAAddDeviceKinds addDeviceKinds) {
        mJaodmConfigInfo = configInfo;
        mJaBuildConfig = buildConfig;
        mJaAddDeviceKinds = addDeviceKinds;
    }

    public JAODMConfigInfo getJaodmConfigInfo() {
        return mJaodmConfigInfo;
    }

    public JABuildConfig getJaBuildConfig() {
        return mJaBuildConfig;
    }

    public JAAddDeviceKinds getJaAddDeviceKinds() {
        return mJaAddDeviceKinds;
    }
}
