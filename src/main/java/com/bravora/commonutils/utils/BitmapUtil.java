/*
 * Loads, saves, scales, crops, rounds, blurs and re-stitches bitmaps. Dual-lens files are changed
 * in place: loadBitmap reads the file, a splicing method moves one half, and saveBitmapToFile
 * overwrites the same path. Triple-lens captures go through handleTriple. It loads the file and
 * composeTwo cuts the split-screen rectangles via toRect. The result is saved as a new JPEG beside
 * the source, and user captures are then published to the gallery by updateImageOrVideoToDCIM.
 */
package com.bravora.commonutils.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.bravora.commonutils.pojo.VirtualSplicingParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmap loading, saving and composing: dual-lens pictures are re-stitched (stacked halves side
 * by side and back), triple-lens pictures are cut out by their splicing rectangles (fractions of
 * the picture, or pixels when above 1).
 */
public class BitmapUtil {

    /**
     * Decodes the file; sampleSize above 1 reads a smaller copy.
     */
    public static Bitmap loadBitmap(String path, int sampleSize) {
        // An empty path or a missing file gives null without calling the decoder.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Values below 1 become 1. The decoder works in powers of two, so 4 reads a quarter of
        // each side.
        options.inSampleSize = Math.max(1, sampleSize);
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Decodes the file at sampleSize, then scales it down to at most maxWidth pixels wide.
     */
    public static Bitmap loadBitmap(String path, int sampleSize, int maxWidth) {
        Bitmap bitmap = loadBitmap(path, sampleSize);
        if (bitmap == null || maxWidth <= 0 || bitmap.getWidth() <= maxWidth) {
            return bitmap;
        }
        // Keeps the aspect ratio in integer math: 4000x3000 with maxWidth 1280 gives a height of
        // 3000*1280/4000 = 960.
        int height = Math.max(1, bitmap.getHeight() * maxWidth / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, maxWidth, height, true);
    }

    /**
     * Writes the bitmap as JPEG (PNG when the name ends in .png).
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // Creates missing folders. If that fails, opening the stream throws and the method
            // returns false.
            parent.mkdirs();
        }
        try (OutputStream os = new FileOutputStream(file)) {
            // Quality 100 matters only for JPEG. The .png check is case-sensitive, so a file
            // ending in .PNG gets JPEG data.
            return bitmap.compress(path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, os);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Bitmap zoomImg(Bitmap bitmap, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        // Each axis has its own scale factor, so the aspect ratio changes unless the caller keeps
        // it.
        matrix.postScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap view2Bitmap(View view) {
        // A view that hasn't been laid out has zero size; 1x1 keeps createBitmap from throwing.
        int w = Math.max(1, view.getWidth());
        int h = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Cuts the middle of the picture to 4:3.
     */
    public static Bitmap crop4To3Bitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Compares w/h with 4/3 by cross-multiplying, which keeps the math in integers.
        if (w * 3 == h * 4) {
            return bitmap;
        }
        if (w * 3 > h * 4) {
            // Too wide: for 1920x1080, 5760 > 4320, so the crop is 1440 wide and starts at x 240.
            int nw = h * 4 / 3;
            return Bitmap.createBitmap(bitmap, (w - nw) / 2, 0, nw, h);
        }
        // Too tall: 1080x1920 gives a crop 810 high that starts at y 555.
        int nh = w * 3 / 4;
        return Bitmap.createBitmap(bitmap, 0, (h - nh) / 2, w, nh);
    }

    /**
     * The drawable resource drawn with corners of the given radius.
     */
    public static Bitmap roundBitmap(Context context, int resId, int radius) {
        Drawable drawable = context.getResources().getDrawable(resId, context.getTheme());
        if (drawable == null) {
            return null;
        }
        // Drawables without an intrinsic size report -1; clamping to 1 keeps createBitmap valid.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap source = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas sc = new Canvas(source);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(sc);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The clamped shader paints the source only inside the rounded rectangle, so the corners
        // stay transparent.
        new Canvas(out).drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        return out;
    }

    /**
     * A copy of the bitmap with corners of the given radius in pixels.
     */
    public static Bitmap roundBitmap(Bitmap source, float radius) {
        if (source == null) {
            return null;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        return out;
    }

    /**
     * A blurred copy (box blur of the given radius on a quarter-size copy).
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        if (bitmap == null) {
            return null;
        }
        int w = Math.max(1, bitmap.getWidth() / 4);
        int h = Math.max(1, bitmap.getHeight() / 4);
        // Makes a mutable quarter-size copy that boxBlur can write in place, and the result stays
        // at quarter size. For example, 1920x1080 at radius 20 blurs 480x270 at radius 5. Any
        // radius below 8 becomes 1.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        return boxBlur(small, Math.max(1, radius / 4));
    }

    /**
     * Blurs a mutable ARGB bitmap in place with a horizontal then vertical box of the radius.
     */
    static Bitmap boxBlur(Bitmap bitmap, int radius) {
        if (!bitmap.isMutable()) {
            // An immutable input is copied, so the returned bitmap may not be the one passed in.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        blurPass(pixels, tmp, w, h, radius, true);
        // The horizontal pass writes into tmp, then the vertical pass reads tmp and writes back
        // into pixels; together the two passes give a square box.
        blurPass(tmp, pixels, w, h, radius, false);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void blurPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, rr = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, and n counts only the pixels read: with r 2
                // at i 0, 3 pixels are averaged, not 5. Cost grows with width × height × radius.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps alpha in 0..255 despite the sign bit.
                    a += (p >>> 24);
                    rr += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    n++;
                }
                int v = ((a / n) << 24) | ((rr / n) << 16) | ((g / n) << 8) | (b / n);
                if (horizontal) {
                    out[line * w + i] = v;
                } else {
                    out[i * w + line] = v;
                }
            }
        }
    }

    /**
     * Two pictures stacked top and bottom, put side by side.
     */
    public static Bitmap splicingVerticalBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        // An odd height drops the last row. The top half goes on the left and the bottom half on
        // the right, giving a 2w × h/2 picture.
        int half = bitmap.getHeight() / 2;
        Bitmap out = Bitmap.createBitmap(w * 2, half, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(bitmap, new Rect(0, 0, w, half), new Rect(0, 0, w, half), null);
        canvas.drawBitmap(bitmap, new Rect(0, half, w, half * 2), new Rect(w, 0, w * 2, half), null);
        return out;
    }

    /**
     * Two pictures side by side, stacked top and bottom.
     */
    private static Bitmap splicingHorizontalBitmap(Bitmap bitmap) {
        // An odd width drops the last column. The left half goes on top and the right half below.
        int half = bitmap.getWidth() / 2;
        int h = bitmap.getHeight();
        Bitmap out = Bitmap.createBitmap(half, h * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(bitmap, new Rect(0, 0, half, h), new Rect(0, 0, half, h), null);
        canvas.drawBitmap(bitmap, new Rect(half, 0, half * 2, h), new Rect(0, h, half, h * 2), null);
        return out;
    }

    /**
     * Re-saves a side-by-side dual-lens picture with its halves stacked (vertical stitching).
     */
    public static void saveSplicingVerticalBitmap(String path) {
        Bitmap bitmap = loadBitmap(path, 1);
        // Only wide pictures are changed. The file is overwritten in place, as JPEG unless its
        // name ends in .png.
        if (bitmap != null && bitmap.getWidth() > bitmap.getHeight()) {
            saveBitmapToFile(splicingHorizontalBitmap(bitmap), path);
        }
    }

    /**
     * Re-saves a stacked dual-lens picture with its halves side by side (horizontal stitching).
     */
    public static void saveSplicingHorizontalBitmap(String path) {
        Bitmap bitmap = loadBitmap(path, 1);
        // Only tall pictures are changed, and the file at the same path is overwritten.
        if (bitmap != null && bitmap.getHeight() > bitmap.getWidth()) {
            saveBitmapToFile(splicingVerticalBitmap(bitmap), path);
        }
    }

    private static Rect toRect(VirtualSplicingParams.Params p, int w, int h) {
        // If all four values are at or below 1 they are fractions of the picture; if any is above
        // 1, all four are pixels. For example, x 0.5 and w 0.5 on a 1920-pixel width give x 960
        // and width 960.
        boolean fraction = p.x <= 1 && p.y <= 1 && p.w <= 1 && p.h <= 1;
        int x = (int) (fraction ? p.x * w : p.x);
        int y = (int) (fraction ? p.y * h : p.y);
        int rw = (int) (fraction ? p.w * w : p.w);
        int rh = (int) (fraction ? p.h * h : p.h);
        // Clamps the rectangle so it starts inside the picture, is at least 1 pixel each way and
        // ends at or before the right and bottom edges.
        x = Math.max(0, Math.min(x, w - 1));
        y = Math.max(0, Math.min(y, h - 1));
        rw = Math.max(1, Math.min(rw, w - x));
        rh = Math.max(1, Math.min(rh, h - y));
        return new Rect(x, y, x + rw, y + rh);
    }

    /**
     * The two rectangles cut out of the source and put side by side at the height of the first.
     */
    private static Bitmap composeTwo(Bitmap source, VirtualSplicingParams.Params left, VirtualSplicingParams.Params right) {
        if (source == null || left == null || right == null) {
            return null;
        }
        Rect l = toRect(left, source.getWidth(), source.getHeight());
        Rect r = toRect(right, source.getWidth(), source.getHeight());
        int height = l.height();
        // Scales the right part to the left part's height and keeps its ratio: a 960x1080 right
        // part beside a left part 540 high becomes 480 wide.
        int rightWidth = Math.max(1, r.width() * height / Math.max(1, r.height()));
        Bitmap out = Bitmap.createBitmap(l.width() + rightWidth, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, l, new Rect(0, 0, l.width(), height), paint);
        canvas.drawBitmap(source, r, new Rect(l.width(), 0, l.width() + rightWidth, height), paint);
        return out;
    }

    /**
     * The list thumbnail of a triple-lens device: its split-screen pair.
     */
    public static Bitmap getTripleThumbBitmap(Bitmap bitmap, VirtualSplicingParams params) {
        if (params == null) {
            return bitmap;
        }
        Bitmap out = composeTwo(bitmap, params.splitLeftParams, params.splitRightParams);
        // When composition isn't possible, the input comes back unchanged; handleTriple checks for
        // that same object.
        return out != null ? out : bitmap;
    }

    /**
     * The settings thumbnail of a triple-lens device: its full-screen pair.
     */
    public static Bitmap getTripleSettingThumb(Bitmap bitmap, VirtualSplicingParams params) {
        if (params == null) {
            return bitmap;
        }
        Bitmap out = composeTwo(bitmap, params.fullLeftParams, params.fullRightParams);
        return out != null ? out : bitmap;
    }

    private static String handleTriple(String path, String mediaKey, VirtualSplicingParams params) {
        Bitmap source = loadBitmap(path, 1);
        if (source == null || params == null) {
            return null;
        }
        Bitmap out = getTripleThumbBitmap(source, params);
        // Getting the same object back means nothing was composed, so nothing is saved.
        if (out == null || out == source) {
            return null;
        }
        // The name is mediaKey, or "triple" when it is empty, plus the current time in
        // milliseconds. The .jpeg suffix makes saveBitmapToFile write JPEG.
        String name = (TextUtils.isEmpty(mediaKey) ? "triple" : mediaKey) + "_" + System.currentTimeMillis() + ".jpeg";
        String target = new File(new File(path).getParentFile(), name).getAbsolutePath();
        return saveBitmapToFile(out, target) ? target : null;
    }

    /**
     * Composes a triple-lens capture into a new file next to it; type 0 (a user capture) also
     * goes to the gallery. Returns the new path, or null when nothing was made.
     */
    public static String handleTripleCameraBitmap(Context context, String path, int type, String mediaKey, VirtualSplicingParams params) {
        String out = handleTriple(path, mediaKey, params);
        // Only type 0 is published to the gallery.
        if (out != null && type == 0 && context != null) {
            updateImageOrVideoToDCIM(context, out, false);
        }
        return out;
    }

    /**
     * As handleTripleCameraBitmap for the thumbnail of a recording; nothing goes to the gallery.
     */
    public static String handleTripleCameraRecordThumb(String path, int type, String mediaKey, VirtualSplicingParams params) {
        return handleTriple(path, mediaKey, params);
    }

    /**
     * Makes a saved picture (or video) visible in the gallery.
     */
    public static void updateImageOrVideoToDCIM(Context context, String path, boolean isVideo) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        // From Android 10 on, copies the file into a new MediaStore row under DCIM plus
        // FileUtil.APP_FILE_PATH and leaves the original where it is. A failed copy deletes the
        // half-made row.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, isVideo ? "video/mp4" : "image/jpeg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + FileUtil.APP_FILE_PATH);
            Uri collection = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Uri uri = null;
            try {
                uri = context.getContentResolver().insert(collection, values);
                if (uri != null) {
                    try (OutputStream os = context.getContentResolver().openOutputStream(uri);
                         InputStream is = new FileInputStream(file)) {
                        if (os != null) {
                            byte[] buffer = new byte[8192];
                            int len;
                            while ((len = is.read(buffer)) != -1) {
                                os.write(buffer, 0, len);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (uri != null) {
                    context.getContentResolver().delete(uri, null, null);
                }
            }
        } else {
            // Older versions ask the media scanner to index the file at its current path.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }
}
