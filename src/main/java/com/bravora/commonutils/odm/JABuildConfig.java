/*
 * Immutable wrapper around a BuildConfigInfo that carries the application id. ODMUtil builds it
 * from the running package name, and shared code reaches it through JAODMManager.
 */
package com.bravora.commonutils.odm;

/**
 * The build values of the running app that shared code needs without reaching the app module.
 */
public class JABuildConfig {

    private final BuildConfigInfo mBuildConfig;

    public JABuildConfig(BuildConfigInfo buildConfig) {
        mBuildConfig = buildConfig;
    }

    public BuildConfigInfo getBuildConfig() {
        return mBuildConfig;
    }

    /**
     * The application id: the package the app runs as.
     */
    public static class BuildConfigInfo {
        private final String mApplicationId;

        public BuildConfigInfo(String applicationId) {
            mApplicationId = applicationId;
        }

        public String getApplicationId() {
            return mApplicationId;
        }
    }
}
