/*
 * Drives a backup from start to finish. The explorer's "add" opens the settings screen, a channel
 * and day are picked, the camera's recordings for that day are searched, and the selected ones are
 * downloaded into the device's backup folder. Recordings are seeded on the SimDevices camera from
 * the base class, with times in seconds. The openSearch helper keeps the settings screen in a
 * field, so a test can leave the search, step back through the settings screen, and land in the
 * explorer, which lists the downloaded files by the time in their names. Other tests cover
 * cancelling mid-download and a camera that never answers.
 */
package com.bravora.moduilebackup;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.app.jagles.pojo.RecordInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.moduilebackup.activity.VideoBackupConfigActivity;
import com.bravora.moduilebackup.activity.VideoBackupExploreActivity;
import com.bravora.moduilebackup.activity.VideoRecordSearchActivity;
import com.bravora.moduilebackup.adapter.LocalResourcesRecycleAdapter;
import com.bravora.modulebackup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * "add" → choose channel and day → search the camera's recordings → select →
 * download into the device's backup folder, which the explorer then lists by the time in the name.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends BackupTestBase {

    /** Today's start in GMT, the day the settings screen offers first. */
    private static final long TODAY = System.currentTimeMillis() / 1000 / 86400 * 86400;

    @Test
    public void recordingsOfTheChosenDayAreFoundSelectedAndBackedUpForTheExplorer() {
        // Two recordings fall yesterday and one falls today, all on channel 0. Searching yesterday
        // (daysAgo 1) must therefore find exactly two.
        long yesterday = TODAY - 86400;
        camera.addRecording(0, yesterday + 600, yesterday + 1200, RecordInfo.TYPE_TIMER)
                .addRecording(0, yesterday + 3600, yesterday + 3660, RecordInfo.TYPE_ALARM)
                .addRecording(0, TODAY + 60, TODAY + 120, RecordInfo.TYPE_TIMER);
        VideoRecordSearchActivity search = openSearch(1);
        waitFor(() -> text(search, R.id.status_tv).equals("2 recordings found"));
        // The right title button selects every recording found and then reads "Deselect all".
        click(search.findViewById(R.id.common_title_right_tv));
        assertEquals("Deselect all", text(search, R.id.common_title_right_tv));
        click(search.findViewById(R.id.item_download_iv));
        waitFor(() -> text(search, R.id.status_tv).equals("2 of 2 recordings backed up"));
        File folder = new File(FileUtil.getBackupDir(), FOLDER);
        // A download is saved as <start seconds>_CH1.mp4, so channel 0 appears as CH1. A length of
        // at least 1024 bytes shows that real content was written, not an empty file.
        assertTrue(new File(folder, (yesterday + 600) + "_CH1.mp4").length() >= 1024);
        assertTrue(new File(folder, (yesterday + 3600) + "_CH1.mp4").exists());
        // When the download finishes the selection is cleared, so the label returns to "Select
        // all".
        assertEquals("Select all", text(search, R.id.common_title_right_tv));

        // Back closes the search. Back on the settings screen then starts the explorer, whose
        // intent is taken from lastConfig.
        click(search.findViewById(R.id.common_title_back_fl));
        assertTrue(search.isFinishing());
        click(lastConfig.findViewById(R.id.common_title_back_fl));
        VideoBackupExploreActivity explorer = follow(VideoBackupExploreActivity.class, next(lastConfig));
        RecyclerView list = explorer.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The group title is formatted as GMT day, US month abbreviation and unpadded day, which
        // matches the explorer's title for the name time yesterday + 600.
        SimpleDateFormat day = new SimpleDateFormat("yyyy MMM d", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("GMT"));
        assertEquals(day.format(yesterday * 1000),
                ((LocalResourcesRecycleAdapter) list.getAdapter()).getData().get(0).getGroupTitle());
    }

    @Test
    public void cancelStopsTheDownloadAfterTheFileUnderWay() {
        // Three one-minute recordings today, ten minutes apart, give three files to download one
        // after another.
        for (int i = 0; i < 3; i++) {
            camera.addRecording(0, TODAY + i * 600, TODAY + i * 600 + 60, RecordInfo.TYPE_TIMER);
        }
        VideoRecordSearchActivity search = openSearch(0);
        waitFor(() -> text(search, R.id.status_tv).equals("3 recordings found"));
        click(search.findViewById(R.id.common_title_right_tv));
        // performClick is called directly so that no queued main-thread work runs, except the
        // single task run on the next line, before the cancel.
        search.findViewById(R.id.item_download_iv).performClick();
        // Runs only the click debouncer's re-enable, so the worker's answer is still waiting.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // Cancel arrives while the first file is still in progress. The status and the file count
        // then show that the file under way completes and no further file starts.
        search.findViewById(R.id.common_title_left_fl).performClick();
        waitFor(() -> text(search, R.id.status_tv).equals("Download cancelled, 1 backed up"));
        assertEquals(1, new File(FileUtil.getBackupDir(), FOLDER).list().length);
    }

    @Test
    public void aCameraThatDoesNotAnswerGivesNoRecordings() {
        // addRecording returns the device, so setAnswers(false) silences the same device that
        // holds the recording.
        camera.addRecording(0, TODAY + 600, TODAY + 1200, RecordInfo.TYPE_TIMER).setAnswers(false);
        VideoRecordSearchActivity search = openSearch(0);
        // Four seconds of main-looper time lets the search give up on the silent camera.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("Cannot reach the device", text(search, R.id.status_tv));
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // With no recordings, the download button stays disabled.
        assertFalse(search.findViewById(R.id.item_download_iv).isEnabled());
    }

    /**
     * Set by openSearch to the settings screen it opened, so a test can go back through it after
     * the search closes. It is null until openSearch runs.
     */
    private VideoBackupConfigActivity lastConfig;

    /** Explorer → "add" → the settings screen, where it picks the day (0 = today) → "search". */
    private VideoRecordSearchActivity openSearch(int daysAgo) {
        VideoBackupExploreActivity explorer = openBackups();
        click(explorer.findViewById(R.id.bottom_add_tv));
        lastConfig = follow(VideoBackupConfigActivity.class, next(explorer));
        assertEquals("Add video backup", text(lastConfig, R.id.common_title_tv));
        // Day rows start at index 1, so 1 + daysAgo picks today for 0 and yesterday for 1.
        click(row(lastConfig.findViewById(R.id.recycler_view), 1 + daysAgo));
        // The right title button starts the search and opens the search screen.
        click(lastConfig.findViewById(R.id.common_title_right_fl));
        return follow(VideoRecordSearchActivity.class, next(lastConfig));
    }
}
