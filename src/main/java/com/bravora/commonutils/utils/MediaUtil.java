/*
 * Reads facts from media files through the platform's extractor and metadata retriever, returning
 * 0, -1 or {0, 0} where a file cannot be read. Also decodes drawables at reduced size.
 * getVideoTrackDuration uses selectTrack to find the video track, and each reader is released in a
 * finally block.
 */
package com.bravora.commonutils.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

/**
 * Media file facts and track selection.
 */
public class MediaUtil {

    /**
     * Index of the first audio (audio true) or video track, or -1.
     */
    public static int selectTrack(MediaExtractor extractor, boolean audio) {
        String prefix = audio ? "audio/" : "video/";
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            // Tracks are tested in index order by MIME prefix, so with two video tracks the lower
            // index wins.
            if (mime != null && mime.startsWith(prefix)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Duration of the video track in milliseconds, or 0 when unknown.
     */
    public static long getVideoTrackDuration(String path) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            int track = selectTrack(extractor, false);
            if (track >= 0) {
                MediaFormat format = extractor.getTrackFormat(track);
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    // Track durations are in microseconds; dividing by 1000 gives milliseconds, so
                    // 5,000,000 becomes 5000.
                    return format.getLong(MediaFormat.KEY_DURATION) / 1000;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            extractor.release();
        }
        return 0;
    }

    /**
     * {width, height} of the video, or {0, 0} when unknown.
     */
    public static int[] getVideoSize(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // A missing width or height becomes 0. A value that does not parse throws, and the
            // whole result becomes {0, 0}.
            return new int[]{w != null ? Integer.parseInt(w) : 0, h != null ? Integer.parseInt(h) : 0};
        } catch (Exception e) {
            return new int[]{0, 0};
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The drawable resource decoded at about the given height in pixels.
     */
    public static Bitmap getBitmapResource(Context context, int resId, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only reads the image size into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        int sample = 1;
        if (height > 0) {
            // Doubles the sample size as long as halving again still leaves at least the wanted
            // height. A 1000 px tall image with height 200 gives sample 4 (250 px), because 1000 /
            // 8 = 125 is too small. A height of 0 or less keeps full size.
            while (options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }
}
