/*
 * Drives live QR and barcode scanning through the Zxing camera pipeline and also decodes still
 * images, following the host screen's lifecycle. onResume builds a fresh CameraManager and puts
 * the SurfaceView back into the root. Creation of that surface then opens the camera and starts a
 * CaptureHandler, whose decode results come back through handleDecode to mResultCallback. onPause
 * tears the handler and camera down again. scanPicture decodes a picture on a StaticPictureScanner
 * and posts the outcome to the caller's callback through the root view.
 */
package com.bravora.commonutils.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.bravora.commonutils.databinding.CommonScanZxingViewBinding;
import com.bravora.commonutils.zxing.android.CaptureHandler;
import com.bravora.commonutils.zxing.android.InactivityTimer;
import com.bravora.commonutils.zxing.camera.CameraManager;
import com.bravora.commonutils.zxing.decode.DecodeFormatManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.EnumSet;

/**
 * 基于Google Zxing实现的二维码工具封装类
 */
public class ZxingQrCodeKit extends BaseQrCodeKit implements SurfaceHolder.Callback, CaptureHandler.CallBack {

    private static final String TAG = "ZxingQrCodeKit";

    private final ViewGroup mRoot;

    private final boolean mFullScreenStyle;

    /**
     * Applied to every new CameraManager in onResume, so a change to it only takes effect after
     * the next resume.
     */
    private final Point mFrameOffsetRatio;

    /**
     * Created only when the context is an Activity; otherwise it stays null and every timer call
     * is skipped.
     */
    private InactivityTimer mInactivityTimer;

    protected CameraManager mCameraManager;

    private CaptureHandler mCaptureHandler;

    private StaticPictureScanner mScanner;

    /**
     * Set only for an Activity context. Each callback path checks it so it can drop results once
     * the Activity is finishing; when it is null, the callbacks always proceed.
     */
    private WeakReference<Activity> mReference;

    private final CommonScanZxingViewBinding mBinding;

    public ZxingQrCodeKit(Context context, ViewGroup rootView, boolean fullScreenMode, Point frameOffsetRatio, ScanResultCallback callback) {
        super(context, rootView, callback);

        mRoot = rootView;
        mFullScreenStyle = fullScreenMode;
        mFrameOffsetRatio = frameOffsetRatio;

        if (context instanceof Activity) {
            mReference = new WeakReference<>(((Activity) context));
            mInactivityTimer = new InactivityTimer(mReference.get());
        }

        // Inflated with no parent; onResume attaches the binding's SurfaceView to mRoot.
        mBinding = CommonScanZxingViewBinding.inflate(LayoutInflater.from(context));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        // 生成一个新的CameraManager对象
        mCameraManager = new CameraManager(mRoot.getContext(), mFullScreenStyle);
        // 设置CameraManager的取景框偏移比例
        mCameraManager.setFrameOffsetPoint(mFrameOffsetRatio);

        // 这里采用移除原有视图然后重新添加的方式来保证SurfaceView始终位于最底层
        mRoot.removeView(mBinding.surfaceView);
        // Removing the view first keeps addView from failing on a child that already has a parent.
        // Index 0 keeps the preview behind any overlay views in the root.
        mRoot.addView(mBinding.surfaceView, 0);

        SurfaceHolder surfaceHolder = mBinding.surfaceView.getHolder();
        // Registered on each resume and removed in onPause, so surfaceCreated only runs initCamera
        // while resumed.
        surfaceHolder.addCallback(this);

        if (mInactivityTimer != null) {
            mInactivityTimer.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mCaptureHandler != null) {
            // Clearing the reference matters because initCamera only builds a handler when none
            // exists. Without it, the next resume would keep a handler bound to the closed
            // CameraManager.
            mCaptureHandler.quitSynchronously();
            mCaptureHandler = null;
        }

        if (mCameraManager != null) {
            mCameraManager.closeDriver();
        }

        if (mInactivityTimer != null) {
            mInactivityTimer.onPause();
        }

        SurfaceHolder surfaceHolder = mBinding.surfaceView.getHolder();
        surfaceHolder.removeCallback(this);
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // Stops any still-image decode still running so it cannot deliver into a destroyed screen.
        if (mScanner != null) {
            mScanner.interrupt();
            mScanner = null;
        }

        if (mInactivityTimer != null) {
            mInactivityTimer.shutdown();
            mInactivityTimer = null;
        }

        mResultCallback = null;

        if (mReference != null) {
            mReference.clear();
            mReference = null;
        }
        mCameraInfoCallback = null;
    }

    @Override
    public void toggleFlash() {
        if (mCameraManager != null) {
            mCameraManager.toggleFlash();
        }
    }

    @Override
    public boolean isFlash() {
        // Reports false before the first onResume, when there is no camera manager yet.
        boolean result = false;
        if (mCameraManager != null) {
            result = mCameraManager.isFlash();
        }
        return result;
    }

    @Override
    public void prepareScan() {
        if (mCaptureHandler != null) {
            // Restarts the preview after one second. It does nothing while paused or after the
            // camera failed to open, since the handler is then null.
            mCaptureHandler.sendEmptyMessageDelayed(CaptureHandler.PROC_RESTART_PREVIEW, 1000L);
        }
    }

    @Override
    public void scanPicture(Context context, Uri imageFileUri, ScanResultCallback callback) {
        // 解析图片文件
        parseBitmapUri(context, imageFileUri, (success, message, bitmap) -> {
            // Gives up silently when the Activity is finishing, so the caller receives no callback
            // at all.
            if (mReference != null && mReference.get() != null && mReference.get().isFinishing()) {
                return;
            }

            if (success && bitmap != null) {
                // 图片读取成功，创建解析器，输入位图变量
                mScanner = new StaticPictureScanner();
                mScanner.setBitmap(bitmap);
                // 设置监听器来获取识别结果
                mScanner.setCallbackListener(new StaticPictureScanner.OnResultCallbackListener() {

                    @Override
                    public void onResultCallback(final Result result) {
                        // 参数为null表示没有解析出合适的结果

                        if (mReference != null && mReference.get() != null && mReference.get().isFinishing()) {
                            return;
                        }

                        // The scanner runs on its own thread. Posting to the root view delivers
                        // the callback on the UI thread. Success requires non-empty text, so a
                        // null result or an empty string both report false.
                        mRoot.post(() -> {
                            String contents = null;
                            if (result != null) {
                                contents = result.getText();
                            }

                            if (callback != null) {
                                callback.onScanResult(!TextUtils.isEmpty(contents), contents, bitmap);
                            }
                        });
                    }

                    @Override
                    public void onPreviewCallback(final Bitmap grayBitmap, final Bitmap binaryBitmap) {

                    }

                });

                mScanner.start();

                return;
            }

            // Reached when the image could not be read or produced no bitmap; the failure is
            // reported with whatever bitmap came back, possibly null.
            mRoot.post(() -> {
                if (callback != null) {
                    callback.onScanResult(false, null, bitmap);
                }
            });
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mReference != null && mReference.get() != null && mReference.get().isFinishing()) {
            return;
        }

        // A failed open triggers onCameraError first, and onCameraPrepare still follows with
        // result false.
        boolean result = initCamera(holder);
        if (!result && mCameraInfoCallback != null) {
            mCameraInfoCallback.onCameraError();
        }

        if (mCameraInfoCallback != null) {
            Rect framingRect = mCameraManager.getFramingRect(true);
            Rect previewImageRect = mCameraManager.getFramingRectInPreview();

            mCameraInfoCallback.onCameraPrepare(result, framingRect, previewImageRect);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * 为Camera初始化预览和一些处理变量
     *
     * @param holder 实际控制Camera要显示实时画面的{@link SurfaceHolder}对象
     */
    private boolean initCamera(SurfaceHolder holder) {
        if (holder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }

        if (mCameraManager == null) {
            throw new IllegalStateException("Camera Manager not init");
        }

        // An already open camera counts as success and skips handler creation.
        if (mCameraManager.isOpen()) {
            return true;
        }

        try {
            // Opens camera index 0.
            mCameraManager.openDriver(holder, 0);

            // 根据屏幕方向设置Camera方向
            int cameraOrientation;
            int configOrientation = mRoot.getResources().getConfiguration().orientation;
            // Portrait maps to orientation 0; landscape or an undefined orientation maps to 1.
            if (configOrientation == Configuration.ORIENTATION_PORTRAIT) {
                cameraOrientation = 0;
            } else {
                cameraOrientation = 1;
            }
            mCameraManager.setCameraOrientation(cameraOrientation);

            if (mCaptureHandler == null) {
                // An EnumSet merges the industrial and QR format sets, so any format present in
                // both is listed once.
                Collection<BarcodeFormat> decodeFormats = EnumSet.noneOf(BarcodeFormat.class);
                decodeFormats.addAll(DecodeFormatManager.INDUSTRIAL_FORMATS);
                decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
                // Passing this routes decoded frames back to handleDecode.
                mCaptureHandler = new CaptureHandler(decodeFormats, null,
                        null, mCameraManager, this, true);
            }
        } catch (IOException ioe) {
            Log.w(TAG, ioe);

            // Both failure paths leave mCaptureHandler null, so prepareScan does nothing until a
            // later successful open.
            return false;
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);

            return false;
        }

        return true;
    }

    @Override
    public void drawViewfinder() {
    }

    /**
     * 处理扫描结果
     *
     * @param rawResult   解析结果
     * @param barcode     源解析文件
     */
    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor, boolean isFromScan) {
        // The finishing check returns before the inactivity timer is touched.
        if (mReference != null && mReference.get() != null && mReference.get().isFinishing()) {
            return;
        }

        if (rawResult != null) {
            String contents = rawResult.getText();

            if (mResultCallback != null) {
                // A decoded but empty string reports false while still passing the empty contents
                // and the frame bitmap.
                mResultCallback.onScanResult(!TextUtils.isEmpty(contents), contents, barcode);
            }
        } else {
            if (mResultCallback != null) {
                mResultCallback.onScanResult(false, null, barcode);
            }
        }

        if (mInactivityTimer != null) {
            // Each delivered result, successful or not, counts as user activity for the timer.
            mInactivityTimer.onActivity();
        }
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
    }
}
