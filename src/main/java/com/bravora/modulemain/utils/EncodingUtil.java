/*
 * Turns text into a 400-pixel square QR bitmap, and saves a bitmap as a timestamped PNG under the
 * external Pictures folder. Both report failure by return value, null for the image and "" for the
 * file path, and log a warning instead of throwing.
 */
package com.bravora.modulemain.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

/**
 * QR codes: encodes a text into a bitmap (ZXing) and writes such a bitmap to a PNG file for sharing.
 */
public class EncodingUtil {

    private static final String TAG = "EncodingUtil";

    /**
     * Width and height in pixels of the code image.
     */
    private static final int QR_SIZE = 400;

    /** A black-on-white QR code of the text, or null when it cannot be encoded. */
    public static Bitmap createQRCodeImage(String content) {
        try {
            // The UTF-8 hint lets non-ASCII text encode; ZXing throws IllegalArgumentException on
            // empty text, which the catch below turns into null.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    // Row-major copy: pixel (x, y) goes to y*400 + x, so (3, 2) lands at 803.
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            Log.w(TAG, "createQRCodeImage: " + e);
            return null;
        }
    }

    /**
     * Writes the bitmap as a PNG in the shared pictures folder, taken under the external storage root
     * that the FileProvider's paths share from; returns its path ("" when writing failed).
     */
    public static String createQRCodeFile(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        // The millisecond timestamp gives each call its own file name.
        File file = new File(dir, "share_qr_" + System.currentTimeMillis() + ".png");
        // The folder is checked before the stream opens; if it is missing and cannot be made,
        // nothing is written.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return "";
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.w(TAG, "createQRCodeFile: " + e);
            return "";
        }
    }
}
