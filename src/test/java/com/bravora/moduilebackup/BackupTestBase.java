/*
 * Base for the backup-module tests, built on the live-view base. Before each test it adds the
 * one-channel camera ID9 with the password pw. openBackups then goes home, opens that camera's
 * live view and picks the backup item from its title-bar menu. backup writes a recording into the
 * backup folder and registers its duration, and row lays out a list to reach a row's view.
 */
package com.bravora.moduilebackup;

import android.media.MediaMetadataRetriever;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.jagles.sim.SimDevices;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.moduilebackup.activity.VideoBackupExploreActivity;
import com.bravora.modulebackup.R;
import com.bravora.modulemain.activity.display.SingleDisplayActivity;
import com.bravora.modulemain.display.DisplayTestBase;

import org.junit.Before;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

import static org.junit.Assert.assertTrue;

/**
 * Runs the backup screens from the app's start: the camera ID9 ("Cam ID9", one channel) on the
 * account, the home list, its live view, and the live view's menu row "video backup".
 */
public abstract class BackupTestBase extends DisplayTestBase {

    /** The camera's backup folder: connect key and name. */
    protected static final String FOLDER = "ID9_Cam ID9";

    /**
     * Holds the device added before each test, for the tests that act on it.
     */
    protected SimDevices.Device camera;

    @Before
    public void addCameraID9() {
        camera = addCamera("ID9", 1, "pw");
    }

    /** Opens the camera's live view from home and picks "video backup" in its title-bar menu. */
    protected VideoBackupExploreActivity openBackups() {
        SingleDisplayActivity live = openLive(SingleDisplayActivity.class);
        click(live.findViewById(R.id.common_title_right2_fl));
        click(popup().getContentView().findViewById(R.id.menu_backup_ll));
        return follow(VideoBackupExploreActivity.class, next(live));
    }

    /** Writes a backup file named by its start (epoch seconds) into a device folder. */
    protected static File backup(String folder, long startSec, long durationMs) {
        // The file is named by its start in seconds followed by _CH1.mp4, inside the given folder
        // under the backup directory.
        File file = new File(FileUtil.getBackupDir() + "/" + folder, startSec + "_CH1.mp4");
        assertTrue(SimDevices.writeRecording(file, "ID9", 0, startSec, durationMs));
        // Robolectric's metadata retriever reports only values registered on its shadow, so the
        // duration is added for this path by hand.
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        return file;
    }

    /** Lays a list out on a tall area and returns the view of adapter position. */
    protected static View row(RecyclerView list, int position) {
        // An exact 1080 by 20000 area binds rows far down the list; a position left unbound has no
        // holder, and itemView then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
