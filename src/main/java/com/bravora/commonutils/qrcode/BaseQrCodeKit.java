/*
 * Defines the shared base for QR scanning kits. Subclasses drive a camera scan view through the
 * lifecycle and flash methods, while this class turns a picture Uri into a downscaled Bitmap for
 * scanning. parseBitmapUri picks a route by API level. On API 29 and above it opens the Uri's file
 * descriptor on an IO thread and posts the bitmap back to the UI thread; below that it resolves a
 * file path from the Uri and decodes it on the calling thread. Both routes shrink large images
 * with the same sample-size rules and report through ScanResultCallback with a null message, where
 * success only means a bitmap was produced.
 */
package com.bravora.commonutils.qrcode;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.qrcode.callback.CameraInfoCallback;
import com.bravora.commonutils.thread.ThreadUtils;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * 二维码扫码共基器
 */
public abstract class BaseQrCodeKit {

    /**
     * Set by the constructor and may be null, so every use must check it first.
     */
    protected ScanResultCallback mResultCallback;

    /**
     * Held for subclasses; set only through setCameraInfoCallback and null until then.
     */
    protected CameraInfoCallback mCameraInfoCallback;

    /**
     * 构造函数
     * @param mRootView 扫码View所在的父容器
     * @param resultCallback 扫码结果的回调, 可为null
     */
    public BaseQrCodeKit(Context context, ViewGroup mRootView, ScanResultCallback resultCallback) {
        // Only the callback is kept; the context and root view are left to the subclass
        // constructor.
        mResultCallback = resultCallback;
    }

    /**
     * 对应生命周期的回调:
     * 1. 一般在Activity的相应方法中进行调用
     * @param savedInstanceState 一般为Activity中的参数，代表historySaveState
     */
    public abstract void onCreate(Bundle savedInstanceState);

    /**
     * 对应生命周期的回调 onStart:
     */
    public abstract void onStart();

    /**
     * 对应生命周期的回调 onResume:
     */
    public abstract void onResume();

    /**
     * 对应生命周期的回调 onPause:
     */
    public abstract void onPause();

    /**
     * 对应生命周期的回调 onStop:
     */
    public abstract void onStop();

    /**
     * 对应生命周期的回调 onDestroy:
     * 1. 一般在Activity的相应方法中进行调用
     */
    public abstract void onDestroy();

    /**
     * 根据当前状态切换闪光灯(开->关)
     */
    public abstract void toggleFlash();

    /**
     * 获取闪光灯当前状态
     * @return 是否为打开状态
     */
    public abstract boolean isFlash();

    /**
     * 准备开始扫码
     */
    public abstract void prepareScan();

    /**
     * 扫描静态的二维码图片
     * @param uri 二维码图片Uri
     * @param callback 扫码结果回调
     */
    public abstract void scanPicture(Context context, Uri uri, ScanResultCallback callback);

    /**
     * Reports whether the device declares a camera flash, so callers can check it before offering
     * toggleFlash.
     */
    public final boolean isSupportFlash(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * 设置{@link CameraInfoCallback} 监听
     */
    public void setCameraInfoCallback(CameraInfoCallback callback) {
        mCameraInfoCallback = callback;
    }

    /**
     * Does nothing here; subclasses that own a touchable view override it to forward the listener.
     */
    public void setOnTouchListener(View.OnTouchListener listener) { }

    @SuppressLint("NewApi")
    protected final void parseBitmapUri(Context context, Uri uri, ScanResultCallback resultCallback) {
        // API 29 and above take the descriptor route asynchronously, and the callback arrives
        // later on the UI thread. Below that, the whole decode runs on the calling thread before
        // this method returns.
        if (Build.VERSION.SDK_INT > 28) {
            loadBitmapData(context, uri, resultCallback);
        } else {
            String imagePath;
            // API 19 to 28 can receive document Uris, so they go through the document-aware
            // resolver; older levels query the Uri directly.
            if (Build.VERSION.SDK_INT >= 19) {
                imagePath = getImagePathOnKitKat(context, uri);
            } else {
                imagePath = getImagePath(context, uri, null);
            }

            // When no path can be resolved, for example for a document from an unlisted authority,
            // failure is reported with no bitmap.
            if (TextUtils.isEmpty(imagePath)) {
                if (resultCallback != null) {
                    resultCallback.onScanResult(false, null, null);
                }
                return;
            }

            Bitmap bitmap = decodeFileToBitmap(imagePath);

            if (resultCallback != null) {
                // Success here only means the file decoded into a bitmap; no QR content has been
                // read yet.
                resultCallback.onScanResult(bitmap != null, null, bitmap);
            }
        }

    }

    /**
     * Reads on the IO thread and hands the result to the UI thread. Any exception, including an
     * IOException when the Uri cannot be opened, is logged and reported as failure.
     */
    private void loadBitmapData(Context context, Uri uri, ScanResultCallback resultCallback) {
        ThreadUtils.runOnIoThread(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = getBitmapFromUri(context, uri);
            } catch (Exception e) {
                JALog.e("JALog", e);
            }
            // Copied into a final local so the UI-thread lambda can capture it.
            final Bitmap result = bitmap;
            ThreadUtils.runOnUiThread(() -> {
                if(resultCallback != null) resultCallback.onScanResult(result != null, null, result);
            });
        });
    }

    @TargetApi(19)
    private String getImagePathOnKitKat(Context context, Uri uri) {
        String imagePath = null;
        // Document Uris carry an id rather than a path, so the id must be mapped back to a
        // MediaStore or Downloads row.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是document类型的Uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document ids have the form type:number; for example image:42 gives 42,
                // which becomes the selection _id=42 on external images.
                String id = docId.split(":")[1];
                // 解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    // Downloads document ids are parsed as a long row id; a non-numeric id throws
                    // and leaves the path null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    imagePath = getImagePath(context, contentUri, null);
                } catch (NumberFormatException e) {
                    JALog.e("JALog", e);
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            imagePath = getImagePath(context, uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file Uri already holds the path.
            imagePath = uri.getPath();
        }

        return imagePath;
    }

    /**
     * Returns the DATA column of the first matching row, or null when there is no cursor, no row,
     * or no such column. The cursor is closed once read.
     */
    private String getImagePath(Context context, Uri uri, String selection) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (idx != -1) {
                    path = cursor.getString(idx);
                }
            }
            cursor.close();
        }
        return path;
    }

    private Bitmap decodeFileToBitmap(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        //对二维码图片进行samplesize 压缩
        if (options.outWidth > 2800 || options.outHeight > 2800) {
            options.inSampleSize = 4;
        } else {
            if (options.outWidth > 1300 || options.outHeight > 1300) {
                options.inSampleSize = 2;
            } else {
                options.inSampleSize = 1;
            }
        }

        // The second pass decodes pixels with the chosen sample size and returns null if the file
        // cannot be decoded.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imagePath, options);
    }

    /**
     * Uses the same two-pass scaling as decodeFileToBitmap, but over a read-only file descriptor,
     * so it needs no file path.
     */
    private Bitmap getBitmapFromUri(Context context, Uri uri) throws IOException {
        ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fd = pfd.getFileDescriptor();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fd, null, options);

        //对二维码图片进行samplesize 压缩
        if (options.outWidth > 2800 || options.outHeight > 2800) {
            options.inSampleSize = 4;
        } else {
            if (options.outWidth > 1300 || options.outHeight > 1300) {
                options.inSampleSize = 2;
            } else {
                options.inSampleSize = 1;
            }
        }

        options.inJustDecodeBounds = false;
        Bitmap result = BitmapFactory.decodeFileDescriptor(fd, null, options);
        // The descriptor is closed only after both decode passes have read from it.
        pfd.close();

        return result;
    }

}
