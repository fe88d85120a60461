/*
 * Checks the PIR alarm schedule screen end to end on a two-channel simulated device. The test
 * picks channel 1 on the live screen, goes through the title menu to the device settings, and
 * opens the first settings row. It checks that the channel travels in the "device_channel" extra.
 * It then follows that intent into the schedule screen, edits one hour cell and the push interval,
 * and saves. Assertions on each channel's settings JSON in the simulator show that the write went
 * to channel 1 only and left channel 0 at its defaults.
 */
package com.bravora.modulemain.display;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.jagles.sim.SimDevices;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.display.NVRDisplayActivity;
import com.bravora.modulemain.activity.setting.PIRScheduleActivity;
import com.bravora.modulemain.activity.setting.SingleSettingActivity;
import com.dalvafen.device.cache.DeviceCache;
import com.dalvafen.http.api.OpenAPIManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The PIR alarm schedule, reached from a channel's live view and settings, edits
 * that channel's hour masks and push interval and saves them to the channel it read.
 */
@RunWith(RobolectricTestRunner.class)
public class PirScheduleTest extends DisplayTestBase {

    @Test
    public void scheduleLoadsEditsAndSavesToTheChannelItRead() {
        OpenAPIManager.getInstance().setLocalMode(true);
        DeviceCache.putString(RuntimeEnvironment.getApplication(), DeviceCache.KEY_LOCAL_DEVICES,
                "[{\"eseeid\":\"N1\",\"channel_count\":2,\"device_user\":\"admin\",\"device_password\":\"pw\"}]");
        SimDevices.Device camera = SimDevices.add("N1", "admin", "pw", 2, null);
        NVRDisplayActivity live = openLive(NVRDisplayActivity.class);
        // Channel 1 is deliberately not the default 0, so a screen that ignored the picked channel
        // would fail the channel asserts below.
        pickChannel(live, 1);
        click(live.findViewById(R.id.common_title_right2_fl));
        click(popup().getContentView().findViewById(R.id.menu_settings_ll));
        SingleSettingActivity settings = follow(SingleSettingActivity.class, next(live));
        click(((ViewGroup) settings.findViewById(R.id.setting_content_ll)).getChildAt(0));
        Intent intent = next(settings);
        assertEquals(1, intent.getIntExtra("device_channel", -1));
        PIRScheduleActivity pir = follow(PIRScheduleActivity.class, intent);
        settle();
        // "10 seconds" is the push interval read from the device before any edit.
        assertEquals("10 seconds", text(pir, R.id.record_time_tv));

        // Day index 2 and hour index 5 set bit 5 of the third day's mask: 1 << 5 = 32, which gives
        // the expected [0,0,32,0,0,0,0].
        click(cell(pir, R.id.day_indicate_rv, 2));
        click(cell(pir, R.id.hour_indicate_rv, 5));
        click(pir.findViewById(R.id.record_time_rl));
        ListDialogFragment times = (ListDialogFragment) pir.getSupportFragmentManager().findFragmentByTag("RecordTime");
        // Row 1 of the "RecordTime" list gives the MediaPushTime of 20 asserted below.
        click(((ViewGroup) times.getView().findViewById(R.id.dialog_list_ll)).getChildAt(1));
        click(pir.findViewById(R.id.common_title_right_fl));
        settle();
        assertTrue(pir.isFinishing());
        assertTrue(camera.getSettingsJson(1).contains("\"Schedule\":[0,0,32,0,0,0,0],\"MediaPushTime\":20"));
        // Channel 0 still has an empty schedule and 10, so the save did not spill onto the other
        // channel.
        assertTrue(camera.getSettingsJson(0).contains("\"Schedule\":[0,0,0,0,0,0,0],\"MediaPushTime\":10"));
    }

    /**
     * Robolectric does not lay out a RecyclerView by itself, so no view holders would exist.
     * Measuring exactly 1080 by 1000 and laying it out binds the visible cells. A position beyond
     * what fits in 1000 pixels would return a null holder and fail with an exception.
     */
    private static View cell(PIRScheduleActivity pir, int listId, int position) {
        RecyclerView list = pir.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
