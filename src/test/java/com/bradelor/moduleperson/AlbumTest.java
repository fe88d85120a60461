/*
 * Exercises the local album, with photos and a recorded clip written into the app's photo, video
 * and backup folders with set modification times. The album is opened from its person-centre row.
 * One test deletes photos from the gallery and from the album's edit mode, one plays clips in the
 * player and shares one, and one sends a photo through the share sheet before and after a
 * rotation. Screens the app starts are built by hand from the intents it sent, through next and
 * follow.
 */
package com.bradelor.moduleperson;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.jagles.sim.SimDevices;
import com.bradelor.moduleperson.activity.resource.NativeGalleryActivity;
import com.bradelor.moduleperson.activity.resource.NativePlayActivity;
import com.bradelor.moduleperson.activity.resource.NativeResourcesActivity;
import com.bradelor.moduleperson.dialog.ShareBottomDialog;
import com.bravora.commonutils.utils.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The local album, the gallery's delete, the player and the share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest extends PersonTestBase {

    /**
     * Every file is stamped at or a few seconds before this one instant, and the album lists them
     * newest first: clip, a, b, c under a single day header.
     */
    private static final long NOW = System.currentTimeMillis();
    private NativeResourcesActivity album;
    private RecyclerView list;

    /** FileProvider keeps its roots statically, and each test has its own storage folder. */
    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        // The map is private and static, so it is reached by reflection; emptying it makes the
        // next FileProvider lookup build its roots again from this test's folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void albumGroupsFilesByDayAndDeletesFromEditModeAndFromTheGallery() throws IOException {
        File clip = video(FileUtil.getBackupDir() + "/ID1_Door", 2000, NOW);
        File a = photo("a.jpg", NOW - 1000);
        File b = photo("b.png", NOW - 2000);
        File c = photo("c.jpg", NOW - 3000);
        openAlbum();
        // One date header plus the four files gives 5 rows, and row 0 is the header showing
        // today's date.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(NOW)),
                ((TextView) row(list, 0)).getText().toString());
        // Row 3 is b.png, the third file after the header.
        click(row(list, 3));
        NativeGalleryActivity gallery = follow(NativeGalleryActivity.class, next(album));
        assertEquals("b.png", text(gallery, R.id.common_title_tv));
        click(gallery.findViewById(R.id.gallery_delete_ll));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));
        assertFalse(b.exists());
        // After a delete the gallery moves on to the next photo, c.jpg; once c.jpg is gone too it
        // shows a.jpg.
        assertEquals("c.jpg", text(gallery, R.id.common_title_tv));
        click(gallery.findViewById(R.id.gallery_delete_ll));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));
        assertFalse(c.exists());
        assertEquals("a.jpg", text(gallery, R.id.common_title_tv));
        // The album behind the gallery has dropped both photos, so the header, the clip and a.jpg
        // make 3 rows.
        assertEquals(3, list.getAdapter().getItemCount());

        // The title's right text turns edit mode on and reads "Delete" while editing; a second tap
        // asks to delete the selection, and after the confirm the text returns to "Edit".
        click(album.findViewById(R.id.common_title_right_tv));
        assertEquals("Delete", text(album, R.id.common_title_right_tv));
        // Row 2 is a.jpg; only the selected row goes, so the clip survives and the list falls to
        // the header plus the clip.
        click(row(list, 2));
        click(album.findViewById(R.id.common_title_right_tv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));
        assertFalse(a.exists());
        assertTrue(clip.exists());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Edit", text(album, R.id.common_title_right_tv));
    }

    @Test
    public void playerPlaysPausesShowsTimesWithHoursSharesAndReplaysOnADragAfterTheEnd() throws IOException {
        // A 2000 ms clip shows a total of 00:02.
        NativePlayActivity player = openVideo(2000).get();
        assertEquals("00:02", text(player, R.id.total_time_tv));
        // After the first tap the clock still reads 00:00 a second later; after the second tap,
        // three seconds carry the 2-second clip to its end, where the bar reads 100.
        click(player.findViewById(R.id.play_pause_iv));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("00:00", text(player, R.id.current_time_tv));
        click(player.findViewById(R.id.play_pause_iv));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        SeekBar bar = player.findViewById(R.id.progress_sb);
        assertEquals(100, bar.getProgress());
        SeekBar.OnSeekBarChangeListener seek = shadowOf(bar).getOnSeekBarChangeListener();
        // The drag is fed straight to the bar's listener as start, move to 50 and stop, in the
        // order a finger would produce.
        seek.onStartTrackingTouch(bar);
        bar.setProgress(50);
        seek.onStopTrackingTouch(bar);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // After the end a drag replays the file from its start.
        assertTrue(bar.getProgress() < 50);

        click(player.findViewById(R.id.title_bar_func_iv));
        // The share action sends a chooser whose wrapped intent sits in EXTRA_INTENT, and its
        // stream is a content URI rather than a file path.
        Intent share = next(player).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        // 3725000 ms is 3725 s, or one hour, two minutes and five seconds, so the total takes the
        // hour form 01:02:05.
        ActivityController<NativePlayActivity> left = openVideo(3725000);
        assertEquals("01:02:05", text(left.get(), R.id.total_time_tv));
        // Left at once: what the screen had put off for half a second does not run after it is gone.
        left.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, left.get().findViewById(R.id.title_bar_layout).getVisibility());
    }

    @Test
    public void shareSheetSendsThePhotoThroughTheFileProviderOrAsksToInstallTheApp() throws IOException {
        photo("a.jpg", NOW);
        openAlbum();
        click(row(list, 1));
        // The gallery is built through a controller so that it can be recreated later in the test.
        ActivityController<NativeGalleryActivity> controller = Robolectric.buildActivity(NativeGalleryActivity.class, next(album)).setup();
        NativeGalleryActivity gallery = controller.get();
        click(gallery.findViewById(R.id.common_title_right2_fl));
        // The sheet offers five targets; row 0 leads to another app's share screen with an image
        // type and a URI under the expected FileProvider authority.
        assertEquals(5, platforms(gallery).getAdapter().getItemCount());
        click(row(platforms(gallery), 0));
        Intent send = next(gallery);
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", send.getComponent().getClassName());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.generalcomp.camviewsmart.fileProvider", uri.getAuthority());

        // With activity checks on, Robolectric fails a start that no known activity resolves, so
        // starting the target at row 2 fails as though its app were absent and the sheet answers
        // with an install toast; row 0 passed only because the checks were still off.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(gallery.findViewById(R.id.common_title_right2_fl));
        // A rotation brings the sheet back with its photo.
        gallery = controller.recreate().get();
        click(row(platforms(gallery), 2));
        assertEquals("Please install Sina Weibo", ShadowToast.getTextOfLatestToast());
    }

    private void openAlbum() {
        openPersonTab();
        album = openRow(R.id.item_local_source_ll, NativeResourcesActivity.class);
        list = album.findViewById(R.id.resource_recycler_view);
    }

    private static RecyclerView platforms(NativeGalleryActivity gallery) {
        // The share sheet is a dialog fragment kept under the tag "NativeGalleryActivity", and its
        // platform list lives in the fragment's dialog.
        ShareBottomDialog sheet = (ShareBottomDialog) gallery.getSupportFragmentManager().findFragmentByTag("NativeGalleryActivity");
        return sheet.getDialog().findViewById(R.id.share_recyclerview);
    }

    private ActivityController<NativePlayActivity> openVideo(long durationMs) throws IOException {
        video(FileUtil.getVideoDir(), durationMs, NOW);
        openAlbum();
        // Row 0 is the day header, so the video sits in row 1.
        click(row(list, 1));
        ActivityController<NativePlayActivity> player = Robolectric.buildActivity(NativePlayActivity.class, next(album)).setup();
        // Idling runs the work the player posted during setup before the test reads its views.
        ShadowLooper.idleMainLooper();
        return player;
    }

    private static File photo(String name, long time) throws IOException {
        File file = new File(FileUtil.createFileDir(FileUtil.getPhotoDir()), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A single byte is written so the file is not empty.
            out.write(1);
        }
        // The row order the tests expect rests on these times, so a failed set is caught here.
        assertTrue(file.setLastModified(time));
        return file;
    }

    private static File video(String dir, long durationMs, long time) {
        // Every clip gets this fixed name, and writeRecording receives the start as time in whole
        // seconds.
        File file = new File(dir, "1600000000_clip.mp4");
        assertTrue(SimDevices.writeRecording(file, "ID1", 0, time / 1000, durationMs));
        assertTrue(file.setLastModified(time));
        return file;
    }
}
