/*
 * Drives an NVR's live screen under Robolectric, using an eight-channel device that exists only in
 * the phone's local cache and is answered by a simulated device. The page label, in
 * "channel/total" form, is the test's only view of which channel is current. It moves from the
 * tapped split cell to a channel picked directly. The snapshot file name and the PTZ command that
 * the simulator records then show that both actions used that picked channel.
 */
package com.bravora.modulemain.display;

import android.view.MotionEvent;
import android.view.View;

import com.app.jagles.sim.SimDevices;
import com.app.jagles.view.JAGLDisplay;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.display.NVRDisplayActivity;
import com.dalvafen.device.cache.DeviceCache;
import com.dalvafen.http.api.OpenAPIManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * An NVR's channels in a split, its pages, picking a channel, and the actions on the
 * picked channel.
 */
@RunWith(RobolectricTestRunner.class)
public class NvrDisplayTest extends DisplayTestBase {

    @Test
    public void splitsPagesAndActionsFollowThePickedChannel() {
        // Local mode makes the list come from the phone cache written next, so the live screen
        // needs no account.
        OpenAPIManager.getInstance().setLocalMode(true);
        DeviceCache.putString(RuntimeEnvironment.getApplication(), DeviceCache.KEY_LOCAL_DEVICES,
                "[{\"eseeid\":\"N1\",\"nickname\":\"Shop\",\"channel_count\":8,\"device_user\":\"admin\",\"device_password\":\"pw\"}]");
        // Id, user, password and channel count match the cached entry, so the connection to the
        // simulated device can log in and expose eight channels.
        SimDevices.Device nvr = SimDevices.add("N1", "admin", "pw", 8, null);
        NVRDisplayActivity live = openLive(NVRDisplayActivity.class);
        assertEquals("1/1", text(live, R.id.display_page_tv));

        JAGLDisplay display = live.findViewById(R.id.display_view);
        // Taps the cell under a point five-sixths across and halfway down the split; mode one then
        // shows that cell's channel alone, which the page label reports as 6/8.
        tap(display, display.getWidth() * 5 / 6f, display.getHeight() / 2f);
        click(live.findViewById(R.id.display_bottom_mode_one_ll));
        assertEquals("6/8", text(live, R.id.display_page_tv));

        // The channel index is zero-based, so index 2 reads as page 3/8.
        pickChannel(live, 2);
        assertEquals("3/8", text(live, R.id.display_page_tv));

        click(live.findViewById(R.id.display_bottom_action_one_ll));
        // The snapshot name ends with the channel index and the device id, which ties the photo to
        // the picked channel rather than the tapped one.
        assertTrue(new File(FileUtil.getPhotoDir()).list()[0].endsWith("_2_N1.jpeg"));
        click(live.findViewById(R.id.display_bottom_mode_two_layer_three_fl));
        click(live.findViewById(R.id.display_ptz_cruise_fl));
        // The simulator records one PTZ command for the cruise button, and it starts with channel
        // 2.
        assertEquals(Collections.singletonList("2:11:0"), ptz(nvr));
    }

    /** A single tap at x, y, confirmed once the double-tap time has passed. */
    private static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, far below the long-press timeout, so the view
        // sees a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }
}
