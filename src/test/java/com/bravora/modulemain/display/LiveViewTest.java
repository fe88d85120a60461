/*
 * Opens a one-channel camera's live view from the home list and exercises its controls: snapshots,
 * recording, talk, the PTZ panel, seeking on the time bar, display mode, light control and
 * rotation. It also checks the status text for a wrong password and for a device that does not
 * answer. Every test starts with addCamera and openLive. Effects are checked through the
 * SimDevices device (talk channel, PTZ commands, settings JSON), through files in the app's photo
 * and video folders, or through toasts and labels.
 */
package com.bravora.modulemain.display;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.pojo.RecordInfo;
import com.app.jagles.sim.SimDevices;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.weight.DateTimeBarView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.display.SingleDisplayActivity;
import com.bravora.modulemain.dialog.PresetPositionDialog;
import com.bravora.modulesrc.SrcStringManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The live view of one camera from the device list, and the connection errors it
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveViewTest extends DisplayTestBase {

    @Test
    public void liveViewTakesPicturesRecordsTalksAndBackDisconnects() {
        SimDevices.Device camera = addCamera("ID001", 1, "pw");
        SingleDisplayActivity live = openLive(SingleDisplayActivity.class);
        assertEquals("Cam ID001", text(live, R.id.common_title_tv));
        assertEquals(str(SrcStringManager.SRC_myDevice_online), text(live, R.id.display_network_tv));

        // Two taps save two snapshots, each named with channel 0 and the device id.
        click(live.findViewById(R.id.display_bottom_action_one_ll));
        click(live.findViewById(R.id.display_bottom_action_one_ll));
        String[] photos = new File(FileUtil.getPhotoDir()).list();
        assertEquals(2, photos.length);
        // The order of list() is not fixed, so both names are checked against the same suffix.
        assertTrue(photos[0].endsWith("_0_ID001.jpeg") && photos[1].endsWith("_0_ID001.jpeg"));
        click(live.findViewById(R.id.display_bottom_action_two_ll));
        // 2.5 s of recording shows as 00:02, because the timer counts whole seconds.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals("00:02", text(live, R.id.display_current_record_time_tv));
        click(live.findViewById(R.id.display_bottom_action_two_ll));
        assertTrue(new File(FileUtil.getVideoDir()).list()[0].endsWith("_0_ID001.mp4"));
        assertEquals(str(SrcStringManager.SRC_preview_record_saved), ShadowToast.getTextOfLatestToast());

        // The labels of Back, Menu, Talk and PTZ must all be visible, in that order.
        assertEquals("Back Menu Talk PTZ", words(live, R.id.common_title_back_fl, R.id.common_title_right2_fl,
                R.id.display_bottom_mode_two_layer_two_fl, R.id.display_bottom_mode_two_layer_three_fl));
        click(live.findViewById(R.id.display_bottom_mode_two_layer_two_fl));
        assertEquals(0, camera.getTalkChannel());
        // Leaving the view ends the talk, so the talk channel goes back to -1, and drops the
        // connection.
        click(live.findViewById(R.id.common_title_back_fl));
        assertTrue(live.isFinishing());
        assertEquals(-1, camera.getTalkChannel());
        assertFalse(JAConnector.isConnected("ID001"));
    }

    @Test
    public void ptzPanelMovesZoomsCruisesAndSetsPresets() {
        SimDevices.Device camera = addCamera("ID001", 1, "pw");
        SingleDisplayActivity live = openLive(SingleDisplayActivity.class);
        click(live.findViewById(R.id.display_bottom_mode_two_layer_three_fl));
        assertEquals(View.VISIBLE, live.findViewById(R.id.display_ptz_ll).getVisibility());
        // Each press sends a move followed by a stop (action 0). Zoom-in is 5 and left is 3,
        // cruise sends 11, and setting a preset sends 12 with the number typed into the dialog,
        // here 3.
        press(live.findViewById(R.id.display_ptz_zoom_add_fl));
        press(live.findViewById(R.id.display_ptz_left_fl));
        click(live.findViewById(R.id.display_ptz_cruise_fl));
        click(live.findViewById(R.id.display_ptz_preset_position_fl));
        PresetPositionDialog presets = (PresetPositionDialog) ShadowDialog.getLatestDialog();
        // The field is written directly so the dialog's button sends preset 3.
        presets.mControlEdt.setText("3");
        click(presets.findViewById(R.id.middle_btn));
        assertEquals(Arrays.asList("0:5:0", "0:0:0", "0:3:0", "0:0:0", "0:11:0", "0:12:3"), ptz(camera));
        click(live.findViewById(R.id.display_ptz_back_fl));
        assertEquals(View.VISIBLE, live.findViewById(R.id.display_bottom_action_ll).getVisibility());
    }

    @Test
    public void timeBarPlaysTheRecordingAtTheChosenTime() {
        SimDevices.Device camera = addCamera("ID001", 1, "pw");
        // A ten-minute recording starting one hour ago lies wholly in the past.
        long start = System.currentTimeMillis() / 1000 - 3600;
        camera.addRecording(0, start, start + 600, RecordInfo.TYPE_TIMER);
        SingleDisplayActivity live = openLive(SingleDisplayActivity.class);
        click(live.findViewById(R.id.display_bottom_action_three_ll));
        DateTimeBarView bar = live.findViewById(R.id.display_date_time_bar_view);
        // Seeking 60 s into the recording and idling 1.5 s shows start + 61, which means playback
        // advanced one whole second from the chosen time.
        bar.setCurrentTime((start + 60) * 1000);
        press(bar);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // Both sides format with the default time zone, so the check holds in any zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((start + 61) * 1000),
                text(live, R.id.display_current_time_tv));

        // start + 700 lies after the recording's end at start + 600, so the seek finds nothing and
        // a toast says so.
        bar.setCurrentTime((start + 700) * 1000);
        press(bar);
        assertEquals(str(SrcStringManager.SRC_preview_no_record), ShadowToast.getTextOfLatestToast());
        click(live.findViewById(R.id.display_time_date_fl));
        assertEquals(View.GONE, live.findViewById(R.id.display_time_bar_ll).getVisibility());
    }

    @Test
    public void displayModeLightControlAndLandscape() {
        SimDevices.Device camera = addCamera("ID001", 1, "pw");
        SingleDisplayActivity live = openLive(SingleDisplayActivity.class);
        click(live.findViewById(R.id.display_bottom_action_four_ll));
        assertEquals(str(SrcStringManager.SRC_preview_mode_panorama), text(live, R.id.display_bottom_action_four_tv));

        click(live.findViewById(R.id.display_bottom_mode_one_ll));
        // Switching the light on writes Mode "on" with Brightness 0 into channel 0's settings once
        // the device has answered.
        click(popup().getContentView().findViewById(R.id.light_control_switch_on));
        settle();
        assertTrue(camera.getSettingsJson(0).contains("\"LightControl\":{\"Mode\":\"on\",\"Brightness\":0}"));

        // Landscape hides the title bar and the bottom controls, and portrait brings the title bar
        // back.
        rotate(Configuration.ORIENTATION_LANDSCAPE);
        assertEquals(View.GONE, live.findViewById(R.id.common_title_bg_fl).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.main_base_display_bottom_base_layout_ll).getVisibility());
        rotate(Configuration.ORIENTATION_PORTRAIT);
        assertEquals(View.VISIBLE, live.findViewById(R.id.common_title_bg_fl).getVisibility());
    }

    @Test
    public void wrongPasswordIsShown() {
        // The account holds "wrong" while the device expects "pw", so the mismatch appears both in
        // the status and as a toast. A snapshot is then refused because the view is not connected.
        addCamera("ID001", 1, "wrong");
        SingleDisplayActivity live = openLive(SingleDisplayActivity.class);
        assertEquals(str(SrcStringManager.SRC_password_not_match), text(live, R.id.display_network_tv));
        assertEquals(str(SrcStringManager.SRC_password_not_match), ShadowToast.getTextOfLatestToast());
        click(live.findViewById(R.id.display_bottom_action_one_ll));
        assertEquals(str(SrcStringManager.SRC_preview_not_connected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSilentDeviceTimesOutAndPlayConnectsAgain() {
        // A silent device hits the connection timeout after 3 s. Once it answers again, the play
        // button reconnects it.
        SimDevices.Device camera = addCamera("ID001", 1, "pw").setAnswers(false);
        SingleDisplayActivity live = openLive(SingleDisplayActivity.class);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(str(SrcStringManager.SRC_preview_connect_timeout), text(live, R.id.display_network_tv));
        camera.setAnswers(true);
        click(live.findViewById(R.id.display_play_state_iv));
        settle();
        assertEquals(str(SrcStringManager.SRC_myDevice_online), text(live, R.id.display_network_tv));
    }

    /** The words shown on buttons whose art is a placeholder shape: the text over each frame's shape. */
    private static String words(SingleDisplayActivity live, int... frames) {
        StringBuilder words = new StringBuilder();
        for (int id : frames) {
            // The label is child 1 of each frame and must be on screen. The labels are joined with
            // single spaces.
            TextView word = (TextView) ((ViewGroup) live.findViewById(id)).getChildAt(1);
            assertTrue(word.isShown());
            words.append(words.length() > 0 ? " " : "").append(word.getText());
        }
        return words.toString();
    }
}
