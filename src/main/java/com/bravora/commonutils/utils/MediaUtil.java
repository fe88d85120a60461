/*
 * Reads a local video's duration and displayed aspect ratio from its metadata. Both public methods
 * go through readMetadata, which opens one MediaMetadataRetriever per call, reads the requested
 * keys in order and always releases the retriever. Any key it could not read stays null, and each
 * caller turns null or unparsable text into 0.
 */
package com.bravora.commonutils.utils;

import android.media.MediaMetadataRetriever;

/**
 * Facts read from a local video file's metadata.
 */
public class MediaUtil {

    /**
     * The video's length in ms, or 0 when the file cannot be read.
     */
    public static long getVideoTrackDuration(String path) {
        // Index 0 matches the single key asked for, and it is null when the file could not be
        // opened.
        String duration = readMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION)[0];
        try {
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Width over height of the picture as shown (a 90° or 270° rotation swaps them), or 0 when the
     * file cannot be read.
     */
    public static float getVideoAspect(String path) {
        String[] values = readMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH,
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        try {
            // Float.parseFloat throws NullPointerException on null, so a missing width or height
            // ends in the catch below and returns 0.
            float width = Float.parseFloat(values[0]);
            float height = Float.parseFloat(values[1]);
            // Example: width 1920, height 1080 and rotation 90 give 90 % 180 != 0, so the sides
            // swap and the result is 1080/1920 = 0.5625; rotation 0 or 180 keeps 1920/1080.
            if (values[2] != null && Integer.parseInt(values[2]) % 180 != 0) {
                float swap = width;
                width = height;
                height = swap;
            }
            // A zero height returns 0 rather than dividing by it.
            return height > 0 ? width / height : 0;
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private static String[] readMetadata(String path, int... keys) {
        String[] values = new String[keys.length];
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            for (int i = 0; i < keys.length; i++) {
                values[i] = retriever.extractMetadata(keys[i]);
            }
        } catch (RuntimeException e) {
            // setDataSource throws for a missing or unreadable file; values read before the
            // failure are kept and the rest stay null.
            LogUtil.d("MediaUtil: cannot read " + path + ": " + e);
        } finally {
            try {
                // Runs whatever happened, so the retriever is freed even after a failure; errors
                // from release itself are ignored.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return values;
    }
}
