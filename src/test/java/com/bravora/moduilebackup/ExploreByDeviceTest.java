/*
 * Seeds backups in two device folders, opens the by-device explorer through the router by its
 * class-name route, and checks that the list merges both folders' files. Each group is titled with
 * the part of the folder name after the underscore, so "ID7_Gate" is shown as "Gate". The test
 * then enters edit mode, selects every row, confirms the delete, and checks that both folders are
 * left empty.
 */
package com.bravora.moduilebackup;

import android.support.v7.widget.RecyclerView;

import com.bravora.commonutils.utils.FileUtil;
import com.bravora.moduilebackup.activity.VideoBackupExploreByDeviceActivity;
import com.bravora.moduilebackup.adapter.LocalResourcesRecycleAdapter;
import com.bravora.moduilebackup.pojo.LocalResourceInfo;
import com.bravora.modulebackup.R;
import com.chenenyu.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every device's backups, grouped by device folder, opened by its route key (no
 * screen links to it), then all selected and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreByDeviceTest extends BackupTestBase {

    @Test
    public void backupsOfAllDevicesAreGroupedByFolderAndDeleted() {
        // Five files in one folder, each named one second apart, plus one file in the other folder
        // give six rows in all, which is the count the wait below expects.
        for (int i = 0; i < 5; i++) {
            backup("ID7_Gate", 1600000000L + i, 10000);
        }
        backup("ID9_Door", 1600000000L, 10000);
        // The route is started with the application context, so the intent it sends is read from
        // the application's shadow rather than from an activity.
        Router.build("com.bravora.moduilebackup.activity.VideoBackupExploreByDeviceActivity").go(RuntimeEnvironment.getApplication());
        VideoBackupExploreByDeviceActivity explorer = follow(VideoBackupExploreByDeviceActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RecyclerView list = explorer.findViewById(R.id.recycler_view);
        // The list loads asynchronously, so the test polls until all six rows are present before
        // it reads the adapter data.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        Set<String> groups = new HashSet<>();
        // Titles go into a set, so the five "Gate" rows collapse into one entry, and the order of
        // the groups is not checked.
        for (LocalResourceInfo info : ((LocalResourcesRecycleAdapter) list.getAdapter()).getData()) {
            groups.add(info.getGroupTitle());
        }
        assertEquals(new HashSet<>(Arrays.asList("Gate", "Door")), groups);

        // The first tap enters edit mode. The second tap on the same button selects all rows, so
        // the title then counts all six.
        click(explorer.findViewById(R.id.common_title_right_fl));
        click(explorer.findViewById(R.id.common_title_right_fl));
        assertEquals("6 selected", text(explorer, R.id.common_title_tv));
        click(explorer.findViewById(R.id.delete_iv));
        // Files are removed only after the dialog is confirmed.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tip_confirm_tv));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("Deleted successfully", ShadowToast.getTextOfLatestToast());
        // The check needs the folder itself to survive: list() on a missing directory gives null,
        // and reading its length would then throw instead of reading zero.
        assertEquals(0, new File(FileUtil.getBackupDir(), "ID7_Gate").list().length);
        assertEquals(0, new File(FileUtil.getBackupDir(), "ID9_Door").list().length);
    }
}
