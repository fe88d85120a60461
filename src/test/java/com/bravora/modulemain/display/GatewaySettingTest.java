/*
 * Opens a gateway's settings from its "more" sheet and checks the list built from the device's
 * settings JSON. Toggling one channel's alarm-push switch and saving writes it back to the device.
 * A reload after the device loses its settings leaves an empty list with an alert. A second test
 * checks that a gateway channel's live-view menu leads to the same settings screen.
 */
package com.bravora.modulemain.display;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.jagles.sim.SimDevices;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.display.SingleDisplayActivity;
import com.bravora.modulemain.activity.setting.GateWaySettingActivity;
import com.bravora.modulesrc.SrcStringManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A gateway's settings list its devices, save their alarm-push switches and reload.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewaySettingTest extends DisplayTestBase {

    @Test
    public void gatewayDevicesLoadSaveAndRefresh() {
        addCamera("GW1", 2, "pw");
        // Adding GW1 again replaces the bare device that addCamera created, this time with
        // settings naming two channels: Porch with push off and Yard with push on.
        SimDevices.Device gateway = SimDevices.add("GW1", "admin", "pw", 2, "{\"IPCam\":{\"ChannelManager\":{\"Channels\":"
                + "[{\"Name\":\"Porch\",\"AlarmPush\":false},{\"Name\":\"Yard\",\"AlarmPush\":true}]}}}");
        // Item 0 of the "more" sheet is settings.
        more(0);
        GateWaySettingActivity settings = follow(GateWaySettingActivity.class, started());
        settle();
        RecyclerView list = settings.findViewById(R.id.recycler_view);
        // The list is sized by hand at 1080 by 1000 so that row 0 has a holder to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
        View porch = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Porch", ((TextView) porch.findViewById(R.id.gateway_item_name_tv)).getText().toString());
        // Toggling Porch's switch marks the screen as changed, which shows the "Save" button.
        click(porch.findViewById(R.id.gateway_item_push_sb));
        assertEquals("Save", ((TextView) settings.findViewById(R.id.common_title_right2_tv)).getText().toString());
        click(settings.findViewById(R.id.common_title_right2_fl));
        settle();
        assertEquals(str(SrcStringManager.SRC_devSetting_edit_success), ShadowToast.getTextOfLatestToast());
        // The saved settings for channel 0 must now show Porch with push on.
        assertTrue(gateway.getSettingsJson(0).contains("{\"Name\":\"Porch\",\"AlarmPush\":true}"));

        // Replacing the device with one that has no settings means the reload finds no channels.
        // onRefresh is called directly instead of through a swipe.
        SimDevices.add("GW1", "admin", "pw", 2, null);
        settings.onRefresh();
        settle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.alert_ll).getVisibility());
    }

    @Test
    public void aGatewayChannelsDeviceSettingsOpenTheGatewaySettings() {
        addCamera("GW1", 2, "pw");
        openHome();
        // The card's inner list holds one tile per channel, and position 1 is the second tile.
        // That tile's live view leads to the gateway settings rather than the ordinary device
        // settings.
        RecyclerView tiles = layOut().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_card_recycler_view);
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 1080, 1000);
        click(tiles.findViewHolderForAdapterPosition(1).itemView);
        SingleDisplayActivity live = follow(SingleDisplayActivity.class, started());
        click(live.findViewById(R.id.common_title_right2_fl));
        click(popup().getContentView().findViewById(R.id.menu_settings_ll));
        assertEquals(GateWaySettingActivity.class.getName(), next(live).getComponent().getClassName());
    }
}
