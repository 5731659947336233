// Small stand-in for the Tencent QBar scan SDK (com.tencent.scanlib), written from the app's calls:
// the scanning view. While resumed it shows the back camera's preview and decodes its frames (ZXing,
// on a background thread, one frame at a time); frames can also be handed in with onPreviewFrame.
// The first frame holding a code is reported through the callback and scanning pauses until the
// next onResume.
package com.tencent.scanlib.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.tencent.scanlib.kit.QBarCodeKit;
import com.tencent.scanlib.kit.QBarCustomerUICallback;
import com.tencent.scanlib.model.ScanResult;
import com.tencent.scanlib.model.ScanResultWithDetect;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class ScanCodeDetectView extends FrameLayout implements TextureView.SurfaceTextureListener, Camera.PreviewCallback {

    public static final int ERROR_NO_PERMISSION = 1;
    public static final int ERROR_CAMERA = 2;

    private final TextureView mPreview;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private QBarCustomerUICallback mCallback;
    private HandlerThread mDecodeThread;
    private Handler mDecodeHandler;
    private Camera mCamera;
    private volatile boolean mScanning;
    private volatile boolean mDecoding;
    private boolean mResumed;
    private boolean mFlash;

    public ScanCodeDetectView(Context context) {
        this(context, null);
    }

    public ScanCodeDetectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPreview = new TextureView(context);
        mPreview.setSurfaceTextureListener(this);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCustomerUICallback(QBarCustomerUICallback callback) {
        mCallback = callback;
    }

    public void onCreate() {
        if (mDecodeThread == null) {
            mDecodeThread = new HandlerThread("scan-decode");
            mDecodeThread.start();
            mDecodeHandler = new Handler(mDecodeThread.getLooper());
        }
    }

    public void onResume() {
        onCreate();
        mResumed = true;
        mScanning = true;
        if (mCamera == null && mPreview.isAvailable()) {
            openCamera(mPreview.getSurfaceTexture());
        }
    }

    public void onPause() {
        mResumed = false;
        mScanning = false;
        releaseCamera();
    }

    public void onStop() {
        onPause();
    }

    public void onDestroy() {
        onPause();
        if (mDecodeThread != null) {
            mDecodeThread.quitSafely();
            mDecodeThread = null;
            mDecodeHandler = null;
        }
        mCallback = null;
    }

    public void openOrCloseFlash() {
        mFlash = !mFlash;
        applyFlash();
    }

    public boolean isFlash() {
        return mFlash;
    }

    /** Decodes one NV21 frame (what the camera preview delivers) unless a frame is being decoded. */
    public void onPreviewFrame(final byte[] nv21, final int width, final int height) {
        if (!mScanning || mDecoding || nv21 == null || mDecodeHandler == null) {
            return;
        }
        mDecoding = true;
        mDecodeHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Result> results = QBarCodeKit.decode(
                            new PlanarYUVLuminanceSource(nv21, width, height, 0, 0, width, height, false));
                    if (!results.isEmpty() && mScanning) {
                        mScanning = false;
                        final List<ScanResultWithDetect> list = new ArrayList<>();
                        for (Result result : results) {
                            list.add(new ScanResultWithDetect(new ScanResult(result.getText())));
                        }
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mCallback != null) {
                                    mCallback.onIdentityResultWithDetect(list);
                                }
                            }
                        });
                    }
                } catch (RuntimeException e) {
                    // an unreadable frame: wait for the next one
                } finally {
                    mDecoding = false;
                }
            }
        });
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size;
        try {
            size = camera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        onPreviewFrame(data, size.width, size.height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (mResumed && mCamera == null) {
            openCamera(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        releaseCamera();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private void openCamera(SurfaceTexture surface) {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            fail(ERROR_NO_PERMISSION, "camera permission not granted");
            return;
        }
        try {
            int id = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    id = i;
                    break;
                }
            }
            mCamera = Camera.open(id);
            if (mCamera == null) {
                fail(ERROR_CAMERA, "no camera");
                return;
            }
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewTexture(surface);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
            applyFlash();
        } catch (Exception e) {
            releaseCamera();
            fail(ERROR_CAMERA, "camera error: " + e.getMessage());
        }
    }

    private void applyFlash() {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            String mode = mFlash ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                mCamera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            // torch not available
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            try {
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
            } catch (RuntimeException e) {
                // already stopped
            }
            mCamera.release();
            mCamera = null;
        }
    }

    private void fail(final int code, final String message) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onFail(code, message);
                }
            }
        });
    }
}
