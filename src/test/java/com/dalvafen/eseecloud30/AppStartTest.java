package com.dalvafen.eseecloud30;

import com.dalvafen.eseecloud30.application.MyApplication;
import com.dalvafen.http.api.VRCamOpenApi;
import com.bravora.commonutils.odm.JAODMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's start: MyApplication.init() from the manifest, the router, and the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startLoadsConfigAndRoutes() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertNotNull(JAODMManager.mJAODMManager.getJaodmConfigInfo());
        assertEquals(JAODMManager.mJAODMManager.getJaodmConfigInfo().getAppBundle(), VRCamOpenApi.APP_BUNDLE);
    }
}
