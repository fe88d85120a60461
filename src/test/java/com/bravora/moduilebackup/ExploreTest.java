/*
 * Exercises the per-device explorer. It groups backup files by the day in their names with the
 * newest first, plays a tapped row, and selects and deletes rows in edit mode, but only after a
 * confirm. Its "add" button passes the device on to the backup settings screen. Rows are read
 * through the base class's row helper, and the list must have finished loading, checked by waiting
 * on the adapter's item count, before any row is touched.
 */
package com.bravora.moduilebackup;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.jagles.pojo.DeviceInfo;
import com.bradelor.moduleperson.activity.resource.NativePlayActivity;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.moduilebackup.activity.VideoBackupConfigActivity;
import com.bravora.moduilebackup.activity.VideoBackupExploreActivity;
import com.bravora.moduilebackup.adapter.LocalResourcesRecycleAdapter;
import com.bravora.modulebackup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A device's backups from its live view's menu, grouped by day, played,
 * edited and deleted, and "add".
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreTest extends BackupTestBase {

    /** 2020-09-14 00:00:00 GMT. */
    private static final long DAY = 1600041600L;

    @Test
    public void backupsAreGroupedByDayNewestFirstPlayedAndDeletedAfterConfirm() throws IOException {
        // Six files on the same day, one hour apart, with name times DAY + i * 3600. The newest is
        // DAY + 5 * 3600 (i = 5), and it becomes row 0.
        for (int i = 0; i < 6; i++) {
            backup(FOLDER, DAY + i * 3600, 10000);
        }
        // One file a day earlier, with a duration of 3605000. That is 3605 s, which row 6 shows as
        // 01:00:05. It is the only member of the older group.
        File old = backup(FOLDER, DAY - 86400, 3605000);
        // A one-byte file named after DAY with an "_x" suffix. The expected count of seven (6 + 1)
        // shows that the explorer leaves it out.
        try (FileOutputStream tooSmall = new FileOutputStream(new File(old.getParent(), DAY + "_x.mp4"))) {
            tooSmall.write(1);
        }
        VideoBackupExploreActivity explorer = openBackups();
        RecyclerView list = explorer.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        LocalResourcesRecycleAdapter adapter = (LocalResourcesRecycleAdapter) list.getAdapter();
        // Row 0 carries the newest day's title and row 6 the previous day's, so the days are
        // listed newest first.
        assertEquals("2020 Sep 14", adapter.getData().get(0).getGroupTitle());
        assertEquals("2020 Sep 13", adapter.getData().get(6).getGroupTitle());
        // The fifth of a group starts the second row, level with the sixth (no title space above it).
        assertEquals(row(list, 5).getTop(), row(list, 4).getTop());
        assertEquals("01:00:05", ((TextView) row(list, 6).findViewById(R.id.item_video_duration_tv)).getText().toString());

        // Outside edit mode, a tap plays the file. Row 0 is DAY + 5 * 3600, so the time extra
        // reads 05:00:00 and the path ends in its seconds-based file name with the _CH1 suffix.
        click(row(list, 0));
        Intent play = next(explorer);
        assertEquals(NativePlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("2020-09-14 05:00:00", play.getStringExtra("INTENT_FILENAME"));
        assertTrue(play.getStringExtra("INTENT_FILE_PATH").endsWith("/" + FOLDER + "/" + (DAY + 5 * 3600) + "_CH1.mp4"));

        // After edit mode is entered, row taps toggle selection instead of starting playback.
        click(explorer.findViewById(R.id.common_title_right_fl));
        // Only the older file is selected, so the delete should remove exactly that one file from
        // disk.
        click(row(list, 6));
        assertEquals("1 selected", text(explorer, R.id.common_title_tv));
        click(explorer.findViewById(R.id.delete_iv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tip_confirm_tv));
        // Removing one of seven rows leaves six.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertFalse(old.exists());
        assertEquals("Deleted successfully", ShadowToast.getTextOfLatestToast());
        // Edit mode stays on after the delete, but the selection is emptied, so the count drops to
        // zero.
        assertEquals("0 selected", text(explorer, R.id.common_title_tv));
        // A tap while the list is refreshed, before it is laid out again, is let be.
        View cell = row(list, 0);
        list.getAdapter().notifyDataSetChanged();
        click(cell);
        assertEquals("0 selected", text(explorer, R.id.common_title_tv));
    }

    @Test
    public void editSelectsAllOrNoneCancelLeavesAndAddOpensTheSearchSettings() {
        // Two files one minute apart fall into a single day group.
        backup(FOLDER, DAY, 10000);
        backup(FOLDER, DAY + 60, 10000);
        VideoBackupExploreActivity explorer = openBackups();
        RecyclerView list = explorer.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View edit = explorer.findViewById(R.id.common_title_right_fl);
        // The first tap on the right title button turns on edit mode and relabels the button
        // "Select all".
        click(edit);
        assertEquals("Select all", text(explorer, R.id.common_title_right_tv));
        // A tap on the same button now selects both rows and flips the label to "Deselect all".
        click(edit);
        assertEquals("2 selected", text(explorer, R.id.common_title_tv));
        assertEquals("Deselect all", text(explorer, R.id.common_title_right_tv));
        // In edit mode, tapping a selected row deselects it, which leaves one of the two selected.
        click(row(list, 0));
        assertEquals("1 selected", text(explorer, R.id.common_title_tv));
        click(explorer.findViewById(R.id.delete_iv));
        // Cancelling the confirm dialog must delete nothing, so both files are still on disk.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tip_cancel_tv));
        assertEquals(2, new File(FileUtil.getBackupDir(), FOLDER).list().length);
        // The left title button leaves edit mode, which restores the normal title and the "Edit"
        // label.
        click(explorer.findViewById(R.id.common_title_left_fl));
        assertEquals("Video backup", text(explorer, R.id.common_title_tv));
        assertEquals("Edit", text(explorer, R.id.common_title_right_tv));

        // "add" forwards the explorer's device in the "_device_info" extra to the backup settings
        // screen, and the explorer finishes itself straight away.
        click(explorer.findViewById(R.id.bottom_add_tv));
        Intent add = next(explorer);
        assertEquals(VideoBackupConfigActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("ID9", ((DeviceInfo) add.getSerializableExtra("_device_info")).getDeviceConnectKey());
        assertTrue(explorer.isFinishing());
    }
}
