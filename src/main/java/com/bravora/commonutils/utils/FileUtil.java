/*
 * Fixes three roots in initialize (private files, cache and the user download folder) and builds
 * every folder path from them through dir, which creates the folder on demand. Before initialize
 * the roots fall back to paths under the JVM temp folder. Beyond paths, it copies, appends, reads,
 * writes and deletes files by streaming through copy in 8 KB chunks. It also saves bitmaps as JPEG
 * or into the media store, and copies content URIs into the temp folder. IOExceptions in these
 * helpers are caught and turned into false, null or "".
 */
package com.bravora.commonutils.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.bravora.commonutils.helper.CommonConstant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's file layout and plain file operations. initialize(Context) fixes the roots: the
 * private files and cache folders of the app, and the external download folder for pictures and
 * videos the user keeps (the public DCIM/&lt;APP_FILE_PATH&gt; folder, or the app's own
 * DCIM/&lt;APP_FILE_PATH&gt; when the ODM asks for private storage or the public one cannot be
 * made). getDownloadDir is the older private download folder, which the album and the download
 * lists read beside the external one, so the two never coincide. Each getXxx(name) returns the
 * folder path ending in "/" followed by name (nothing when name is null), making the folder.
 */
public class FileUtil {

    /**
     * Name of the app's public download folder, set to the package name at start.
     */
    public static String APP_FILE_PATH = "app";

    /**
     * External app files folder, or the internal one when shared storage is unavailable; null
     * until initialize.
     */
    private static String sFilesRoot;
    private static String sCacheRoot;
    /**
     * Either the public DCIM/APP_FILE_PATH folder or the private fallback chosen in initialize.
     */
    private static String sDownloadRoot;
    /**
     * True once the chosen download root exists: the public one made and writable, or the private
     * one made.
     */
    private static boolean sExternalDownloadInit;
    private static Context sContext;

    public static void initialize(Context context) {
        // A null context leaves every root null, so the getters use their fallbacks.
        if (context == null) {
            return;
        }
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // getExternalFilesDir returns null when shared storage is not mounted, hence the internal
        // fallback.
        File files = sContext.getExternalFilesDir(null);
        if (files == null) {
            files = sContext.getFilesDir();
        }
        sFilesRoot = files.getAbsolutePath();
        File cache = sContext.getExternalCacheDir();
        if (cache == null) {
            cache = sContext.getCacheDir();
        }
        sCacheRoot = cache.getAbsolutePath();

        // Reset so a repeated initialize chooses the download root afresh.
        sExternalDownloadInit = false;
        if (!CommonConstant.ODM_USE_APP_PRIVATE_STORAGE_DIR) {
            try {
                File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                File pub = new File(dcim, APP_FILE_PATH);
                // The folder must exist (or be made) and also be writable; an existing read-only
                // folder falls through to the private one below.
                if ((pub.exists() || pub.mkdirs()) && pub.canWrite()) {
                    sDownloadRoot = pub.getAbsolutePath();
                    sExternalDownloadInit = true;
                }
            } catch (Exception e) {
                // Any exception here leaves the flag false, so the private folder below is used.
                e.printStackTrace();
            }
        }
        if (!sExternalDownloadInit) {
            File dcim = sContext.getExternalFilesDir(Environment.DIRECTORY_DCIM);
            // When the app's external DCIM folder is unavailable, this builds <files
            // root>/DCIM/APP_FILE_PATH instead.
            File priv = new File(dcim != null ? dcim : new File(sFilesRoot, Environment.DIRECTORY_DCIM), APP_FILE_PATH);
            priv.mkdirs();
            sDownloadRoot = priv.getAbsolutePath();
            // The mkdirs result is not trusted; the flag reflects whether the folder now exists.
            sExternalDownloadInit = priv.exists();
        }
    }

    public static boolean isExternalDownloadFilesPathInit() {
        return sExternalDownloadInit;
    }

    private static String filesRoot() {
        // Before initialize, every path lands under the JVM temp folder.
        return sFilesRoot != null ? sFilesRoot : System.getProperty("java.io.tmpdir");
    }

    private static String cacheRoot() {
        return sCacheRoot != null ? sCacheRoot : filesRoot() + "/cache";
    }

    private static String downloadRoot() {
        // With files root /x and APP_FILE_PATH "app" this gives /x/DCIM/app.
        return sDownloadRoot != null ? sDownloadRoot : filesRoot() + "/" + Environment.DIRECTORY_DCIM + "/" + APP_FILE_PATH;
    }

    /**
     * sub may hold several levels, as in "audio/download", and mkdirs makes the whole chain. For
     * example, dir(root, "image", "a.jpg") gives "<root>/image/a.jpg", and a null name gives
     * "<root>/image/". The path is returned whether or not mkdirs succeeded.
     */
    private static String dir(String root, String sub, String name) {
        File d = sub == null ? new File(root) : new File(root, sub);
        if (!d.exists()) {
            d.mkdirs();
        }
        String path = d.getAbsolutePath() + "/";
        return name == null ? path : path + name;
    }

    public static String getExternalDownloadDir(String name) {
        return dir(downloadRoot(), null, name);
    }

    public static String getDownloadDir(String name) {
        // Lives under the files root, not the download root, which is why it never coincides with
        // the external download folder.
        return dir(filesRoot(), "download", name);
    }

    public static String getDownloadImage(String name) {
        return dir(downloadRoot(), "image", name);
    }

    public static String getDownloadVideo(String name) {
        return dir(downloadRoot(), "video", name);
    }

    public static String getDownloadBackup(String name) {
        return dir(downloadRoot(), "backup", name);
    }

    public static String getBackupDir() {
        return getDownloadBackup(null);
    }

    public static String getDownloadAudio(String name) {
        // Nested inside the audio folder, so getAudioDir(null) returns its parent.
        return dir(filesRoot(), "audio/download", name);
    }

    public static String getDownloadAuidoDir() {
        return getDownloadAudio(null);
    }

    public static String getAudioDir(String name) {
        return dir(filesRoot(), "audio", name);
    }

    public static String getDownloadApk(String name) {
        return dir(filesRoot(), "apk", name);
    }

    public static String getPresetImage(String name) {
        return dir(filesRoot(), "preset", name);
    }

    public static String getIMGADV(String name) {
        return dir(filesRoot(), "adv", name);
    }

    public static String getLogsDir() {
        return dir(filesRoot(), "logs", null);
    }

    public static String getCrashDir(String name) {
        return dir(filesRoot(), "crash", name);
    }

    public static String getTempDir(String name) {
        return dir(filesRoot(), "temp", name);
    }

    public static String getCacheDir(String name) {
        return dir(cacheRoot(), null, name);
    }

    public static String getCacheThumbDir() {
        return dir(cacheRoot(), "thumb", null);
    }

    public static String getCacheMessageDir() {
        return dir(cacheRoot(), "message", null);
    }

    public static String getCacheTmpDir() {
        return dir(cacheRoot(), "tmp", null);
    }

    public static String getCacheVideoDir() {
        return dir(cacheRoot(), "video", null);
    }

    /**
     * Makes the folder (and its parents) and returns its path.
     */
    public static String createFileDir(String path) {
        // Returns the absolute path even when mkdirs failed, so callers should not assume the
        // folder exists.
        File d = new File(path);
        if (!d.exists()) {
            d.mkdirs();
        }
        return d.getAbsolutePath();
    }

    /**
     * Makes an empty file at path (parents included) unless it exists.
     */
    public static boolean createFile(String path) {
        File f = new File(path);
        // An existing file is kept as it is, contents included.
        if (f.exists()) {
            return true;
        }
        File parent = f.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            // createNewFile also returns false when the file appeared in the meantime.
            return f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File f = new File(path);
        // Missing paths give false, and File.delete also fails on a folder that is not empty.
        return f.exists() && f.delete();
    }

    public static boolean deletePresetImage(String path) {
        return deleteFile(path);
    }

    /**
     * Deletes a folder and everything in it. When the files were published to the media store
     * (useMediaStore), their entries are removed from it too.
     */
    public static void deleteDirectory(Context context, String path, boolean useMediaStore) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        deleteRecursive(context, new File(path), useMediaStore);
    }

    private static void deleteRecursive(Context context, File f, boolean useMediaStore) {
        // Children are removed first because File.delete refuses a folder that still has entries.
        if (f.isDirectory()) {
            File[] children = f.listFiles();
            // listFiles returns null on an I/O error or a permission problem, in which case the
            // folder's delete below simply fails.
            if (children != null) {
                for (File c : children) {
                    deleteRecursive(context, c, useMediaStore);
                }
            }
        }
        // The path is captured before deleting so it can match the media store's DATA column.
        String path = f.getAbsolutePath();
        // Only entries whose delete succeeded and whose name contains a dot are removed from the
        // media store, so folders without a dot are skipped.
        if (f.delete() && useMediaStore && context != null && f.getName().contains(".")) {
            try {
                context.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                        MediaStore.MediaColumns.DATA + "=?", new String[]{path});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies src to dst. deleteSrc makes it a move. Returns true when dst was written whole.
     */
    public static boolean copyFile(String src, String dst, boolean deleteSrc) {
        File in = new File(src);
        // Missing sources and folders are rejected.
        if (!in.exists() || !in.isFile()) {
            return false;
        }
        File out = new File(dst);
        File parent = out.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // FileOutputStream truncates an existing dst. Both streams are closed before the optional
        // delete of the source.
        try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(out)) {
            copy(is, os);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (deleteSrc) {
            // The delete result is not checked, so true means the copy succeeded even if the
            // source remains.
            in.delete();
        }
        return true;
    }

    static void copy(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        // Reads until read returns -1, writing only the len bytes actually read on each pass.
        while ((len = is.read(buffer)) != -1) {
            os.write(buffer, 0, len);
        }
    }

    /**
     * Appends the bytes of part to the end of target.
     */
    public static boolean mergeFile(File target, File part) {
        // Append mode keeps target's existing bytes. A missing part throws FileNotFoundException,
        // which is caught and returns false.
        try (InputStream is = new FileInputStream(part); OutputStream os = new FileOutputStream(target, true)) {
            copy(is, os);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static byte[] readFileToBytes(String path) {
        // Holds the whole file in memory, so very large files cost their full size in heap.
        try (InputStream is = new FileInputStream(path); ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            copy(is, bos);
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The file's text as UTF-8, or null when it cannot be read.
     */
    public static String readFileToString(String path) {
        byte[] data = readFileToBytes(path);
        return data != null ? new String(data, StandardCharsets.UTF_8) : null;
    }

    /**
     * Writes content (UTF-8) to path, replacing the file.
     */
    public static boolean writeStringToFile(String content, String path) {
        if (content == null || TextUtils.isEmpty(path)) {
            return false;
        }
        // createFile makes any missing parents, and the stream below then truncates the file
        // before writing.
        createFile(path);
        try (OutputStream os = new FileOutputStream(path, false)) {
            os.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static byte[] image2byte(String path) {
        return readFileToBytes(path);
    }

    public static String readImageFileToBase64String(String path) {
        byte[] data = readFileToBytes(path);
        // NO_WRAP yields one line with no line breaks inserted.
        return data != null ? Base64.encodeToString(data, Base64.NO_WRAP) : null;
    }

    /**
     * The text of an asset, or "" when it cannot be read.
     */
    public static String getAssetFileToString(Context context, String fileName) {
        try (InputStream is = context.getAssets().open(fileName); ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            copy(is, bos);
            return new String(bos.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Saves the bitmap as JPEG to path.
     */
    public static boolean savePicCache(Bitmap bitmap, String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }
        createFile(path);
        try (OutputStream os = new FileOutputStream(path)) {
            // The output is always JPEG at quality 100 whatever the path's extension, so
            // transparency is lost. The compress result is returned as is.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Saves the bitmap into the user's pictures (media store on Android 10 and up, the download
     * folder before). Returns where it went, or "" on failure.
     */
    public static String picFileSaveToPublic(Context context, String fileName, Bitmap bitmap) {
        if (bitmap == null || TextUtils.isEmpty(fileName)) {
            return "";
        }
        // Q is API 29, where scoped storage goes through the media store.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            // The type is chosen only by a lowercase ".png" suffix; every other name is stored as
            // JPEG.
            values.put(MediaStore.MediaColumns.MIME_TYPE, fileName.endsWith(".png") ? "image/png" : "image/jpeg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + APP_FILE_PATH);
            try {
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (OutputStream os = resolver.openOutputStream(uri)) {
                        if (os != null && bitmap.compress(fileName.endsWith(".png")
                                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, os)) {
                            // Returns a content URI string, not a file path. A null uri, a null
                            // stream, failed compression or an exception all fall through to the
                            // download folder below.
                            return uri.toString();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Also reached on API 29 and above when the media store path did not finish.
        String path = getDownloadImage(fileName);
        return savePicCache(bitmap, path) ? path : "";
    }

    /**
     * Copies what the uri points at into the temp folder and returns that file, or null.
     */
    public static File uriToFile(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        // file: URIs are used in place, with no copy.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String name = uri.getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        // Slashes and colons are replaced so the segment stays a single name in the temp folder,
        // e.g. "image:42" becomes "image_42".
        File out = new File(getTempDir(name.replace('/', '_').replace(':', '_')));
        try (InputStream is = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            // The output file has already been created by this point, so a null stream leaves an
            // empty file behind.
            if (is == null) {
                return null;
            }
            copy(is, os);
            return out;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
