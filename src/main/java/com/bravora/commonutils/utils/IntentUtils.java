/*
 * Starts other apps' activities without crashing when none can take the intent, and shares image
 * or video files through a send chooser. A shared file gets a media-store uri from
 * getImageContentUri (images only, when asked), otherwise a FileProvider uri. share then grants
 * the receiving app read access to that uri.
 */
package com.bravora.commonutils.utils;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Starting other apps and sharing files with them.
 */
public class IntentUtils {

    /**
     * Starts the intent; returns false when no app takes it.
     */
    public static boolean startActivity(Context context, Intent intent) {
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The media-store uri of an image file, adding it to the store when it is not there yet.
     */
    public static Uri getImageContentUri(Context context, File file) {
        String path = file.getAbsolutePath();
        // Before Android 10, images are matched by absolute path. From 10 on they are matched by
        // display name and byte size, so a 2048-byte photo.png gives the arguments {"photo.png",
        // "2048"}.
        boolean byPath = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
        String selection = byPath ? MediaStore.Images.Media.DATA + "=?"
                : MediaStore.Images.Media.DISPLAY_NAME + "=? AND " + MediaStore.Images.Media.SIZE + "=?";
        String[] selectionArgs = byPath ? new String[]{path}
                : new String[]{file.getName(), String.valueOf(file.length())};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, selection,
                selectionArgs, null)) {
            // The first matching row's id is appended to the images uri; id 42 gives a content uri
            // ending in /42.
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed or empty query falls through to inserting. A file that does not exist cannot be
        // inserted, so null is returned.
        if (!file.exists()) {
            return null;
        }
        ContentValues values = new ContentValues();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.DATA, path);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // Android 10+ takes no file path: the media store gets a copy of the file's bytes.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        // Only a lowercase .png ending gives image/png; every other name is stored as JPEG.
        values.put(MediaStore.Images.Media.MIME_TYPE, path.endsWith(".png") ? "image/png" : "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(file);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            FileUtil.copy(in, out);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return uri;
    }

    private static Uri fileUri(Context context, File file, boolean useMediaStore) {
        if (useMediaStore) {
            Uri uri = getImageContentUri(context, file);
            if (uri != null) {
                return uri;
            }
        }
        // Used for videos, for media-store misses and when useMediaStore is false. The authority
        // is the package name plus ".fileProvider", which must match a provider the app declares.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
    }

    public static void shareImage(Context context, File file, String title, boolean useMediaStore) {
        share(context, fileUri(context, file, useMediaStore), "image/*", title);
    }

    public static void shareVideo(Context context, File file, String title) {
        share(context, fileUri(context, file, false), "video/*", title);
    }

    private static void share(Context context, Uri uri, String type, String title) {
        // A null uri shares nothing, with no error.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the chosen app read the uri. Whether the chooser started is not checked.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(context, Intent.createChooser(intent, title));
    }
}
