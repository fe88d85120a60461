/*
 * Drives the code scanner screen under Robolectric with QR codes generated by ZXing. Camera input
 * is a byte frame built by frame() and passed straight to onPreviewFrame. Album input is a PNG
 * written to the cache directory and handed back through receiveResult on the pick intent the
 * album button started. Each step then checks the outcome: a result dialog that confirmResult
 * closes, the started add-by-ID form with the scanned text, or a toast. Within a test the same
 * scanner instance takes several inputs in turn, so each dialog must be confirmed before the next
 * frame is fed.
 */
package com.dalvafen.device;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.chenenyu.router.Router;
import com.dalvafen.device.activity.scan.CodeScanActivity;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;
import com.dalvafen.device.dialog.AlertDialog;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.share.ShareQRCodeInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scanner, opened by its route key, decodes camera frames and album pictures: a device id
 * opens the add-by-ID form, a share code adds the shared device, other text is shown; a picked album
 * picture is decoded the same way, and one without a code is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CodeScanTest extends DeviceTestBase {

    /**
     * Route key handed to Router; route() then asserts that the started intent targets
     * CodeScanActivity.
     */
    private static final String ROUTE = "com.dalvafen.device.activity.scan.CodeScanActivity";

    @Test
    public void framesAndAlbumPictures() throws Exception {
        // Plain text such as "hello" ends in the result dialog rather than a new screen.
        CodeScanActivity scanner = route(ROUTE, CodeScanActivity.class);
        scanner.onPreviewFrame(frame("hello"), null);
        confirmResult("hello");

        // The nine-digit text instead starts the add-by-ID form with the text as DATA_CONTENT, and
        // the scanner finishes itself.
        scanner.onPreviewFrame(frame("100000001"), null);
        Intent form = started(scanner);
        assertEquals(AddIDDeviceActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("100000001", form.getStringExtra("DATA_CONTENT"));
        assertTrue(scanner.isFinishing());

        // A new BufferedImage has all pixels zero, so this 300x300 RGB picture is solid black with
        // no code in it and must give the invalid-code toast.
        File picture = new File(app.getCacheDir(), "blank.png");
        ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "png", picture);
        // The storage permission is granted here because startStandIns grants only camera,
        // Bluetooth and location.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A fresh scanner is opened, since the first one finished after starting the form.
        CodeScanActivity album = route(ROUTE, CodeScanActivity.class);
        click(album, R.id.album_ll);
        Intent pick = started(album);
        // Action and type are joined so one assertion reports both.
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", pick.getAction() + " " + pick.getType());
        // toastOf clears earlier toasts first, so the text comes from this result alone.
        assertEquals(string(R.string.addDevice_error_qrcodeInvalid), toastOf(() -> shadowOf(album)
                .receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)))));
        // The same file is overwritten with a readable code and the same pick intent is answered a
        // second time.
        BitMatrix code = new QRCodeWriter().encode("100000002", BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage qr = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 300 * 300; i++) {
            // Index i walks the image row by row: x = i % 300, y = i / 300, so i = 301 is pixel
            // (1, 1). A set module becomes black (0) and the rest white (0xffffff).
            qr.setRGB(i % 300, i / 300, code.get(i % 300, i / 300) ? 0 : 0xffffff);
        }
        ImageIO.write(qr, "png", picture);
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals("100000002", next(album, AddIDDeviceActivity.class).getIntent().getStringExtra("DATA_CONTENT"));
    }

    @Test
    public void aCodeInAnAlbumPhotoThenACameraResultKeepScanning() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Built through an ActivityController rather than route() so the test can pause and resume
        // the screen around the picker result.
        Router.build(ROUTE).go(app);
        ActivityController<CodeScanActivity> screen = Robolectric.buildActivity(CodeScanActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        CodeScanActivity scanner = screen.get();
        click(scanner, R.id.album_ll);
        Intent pick = started(scanner);
        // A photo: the code, and a dark strip below it.
        BitMatrix code = new QRCodeWriter().encode("hello", BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage photo = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 300 * 300; i++) {
            int x = i % 300, y = i / 300;
            // && binds tighter than ||, so a pixel is black when it lies in the 200x200 code area
            // on a set module, or when 240 < y < 260 across the full width. For example (250, 250)
            // is black and (250, 100) is white.
            photo.setRGB(x, y, x < 200 && y < 200 && code.get(x, y) || y > 240 && y < 260 ? 0 : 0xffffff);
        }
        File picture = new File(app.getCacheDir(), "photo.png");
        ImageIO.write(photo, "png", picture);
        // Pausing before the result and resuming after it mirrors the screen coming back from the
        // picker.
        screen.pause();
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        screen.resume();
        confirmResult("hello");
        // After the album result, the camera path must still produce dialogs.
        scanner.onPreviewFrame(frame("hi"), null);
        confirmResult("hi");
        // After two confirmed dialogs a device id still opens the form.
        scanner.onPreviewFrame(frame("100000001"), null);
        assertEquals("100000001", started(scanner).getStringExtra("DATA_CONTENT"));
    }

    private static void confirmResult(String text) {
        // Waits until the latest dialog is a showing AlertDialog, then checks its content text.
        AlertDialog shown = dialog(AlertDialog.class);
        assertEquals(text, ((TextView) shown.findViewById(R.id.dialog_content_tv)).getText().toString());
        shown.findViewById(R.id.dialog_confirm_btn).performClick();
        // idle(0) runs what the confirm click posted to the main looper without moving the clock.
        idle(0);
    }

    @Test
    public void shareCodeAddsTheSharedDevice() throws Exception {
        // The owner's token requests the share code for its device. Logging in as the guest then
        // replaces token, so device() below reads the guest's list.
        login("owner@x.com");
        addOnCloud("100000005", "Door");
        ShareQRCodeInfo share = result(l -> OpenAPIManager.getInstance().getShareController()
                .getShareQRCode(token, "100000005", ShareQRCodeInfo.class, l));
        login("guest@x.com");
        CodeScanActivity scanner = route(ROUTE, CodeScanActivity.class);
        byte[] code = frame(share.getUrl());
        // The share URL is rendered as a camera frame, and scanning it must toast success.
        assertEquals(string(R.string.addDevice_success), toastOf(() -> scanner.onPreviewFrame(code, null)));
        assertNotNull(device("100000005"));
        // The scan must also send the action_update_list broadcast.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "action_update_list".equals(i.getAction())));
    }

    /** A 640x480 preview frame (NV21) showing the QR code of text. */
    private static byte[] frame(String text) throws Exception {
        // The 300x300 code is placed in the top-left corner of a 640x480 frame.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // NV21 holds a 640*480 = 307200-byte Y plane followed by 153600 bytes of interleaved
        // chroma, 460800 bytes in all.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // Filling with 128 leaves the chroma neutral, so only the Y plane written below carries
        // the picture.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                // Luma is 0 on a set module and 255 everywhere else, including the area outside
                // the code.
                frame[y * 640 + x] = x < 300 && y < 300 && code.get(x, y) ? 0 : (byte) 255;
            }
        }
        return frame;
    }
}
