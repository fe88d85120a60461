/*
 * Adds a two-channel device, opens home, and hands the push manager a door-bell notification. The
 * screen it opens must be online with the bottom bar hidden, and its talk button must talk to the
 * ringing channel.
 */
package com.bravora.modulemain.display;

import android.view.View;

import com.app.jagles.sim.SimDevices;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.display.CommonDisplayActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.eseecloud30.utils.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * A door-bell push opens the door-bell view on the ringing channel.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorBellTest extends DisplayTestBase {

    @Test
    public void doorBellPushOpensTheRingingChannelToTalkTo() {
        SimDevices.Device bell = addCamera("ID001", 2, "pw");
        openHome();
        // The payload ends in channel 2, while the talk channel checked below is 1. The push
        // counts channels from one, and the device counts them from zero.
        PushManager.getInstance().handleOpenNotification(home, "ID001:door bell call:2");
        CommonDisplayActivity live = follow(CommonDisplayActivity.class, started());
        settle();
        assertEquals(str(SrcStringManager.SRC_myDevice_online), text(live, R.id.display_network_tv));
        // The door-bell view hides the standard bottom bar.
        assertEquals(View.GONE, live.findViewById(R.id.main_base_display_bottom_base_layout_ll).getVisibility());
        click(live.findViewById(R.id.display_bottom_mode_two_layer_two_fl));
        assertEquals(1, bell.getTalkChannel());
    }
}
