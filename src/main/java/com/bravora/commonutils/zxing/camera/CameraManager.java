/*
 * Owns one android.hardware.Camera at a time: openDriver opens or reuses it, sets a preview size
 * close to the screen's long side and auto focus if offered, and attaches the surface.
 * startPreview and stopPreview bracket the preview together with an AutoFocusManager, and
 * closeDriver stops and releases. Each requestPreviewFrame asks for a single frame, sent to a
 * handler with the preview size. The scan frame is computed in screen pixels, then mapped into
 * preview pixels for decoding; both rectangles are cached until the offset, orientation, camera or
 * preview size changes.
 */
package com.bravora.commonutils.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera for scanning, runs its preview on a surface, hands single preview
 * frames to a handler, and knows the scan frame: a centred square (moved by the offset ratio,
 * in percent of the screen) or the whole screen in full-screen mode. Preview frames arrive
 * rotated against portrait screens; the frame rectangles are given in preview coordinates.
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

    private final Context mContext;
    private final boolean mFullScreen;
    /**
     * Percent of screen width and height; (10, 0) moves the square 10% of the width to the right.
     */
    private Point mFrameOffsetRatio = new Point(0, 0);
    private Camera mCamera;
    private AutoFocusManager mAutoFocusManager;
    /**
     * True between startPreview and stopPreview; frame requests need it.
     */
    private boolean mPreviewing;
    private boolean mFlashOn;
    /**
     * 0 portrait, any other value landscape; chooses the screen-to-preview mapping.
     */
    private int mOrientation;
    private Point mPreviewSize;
    private Rect mFramingRect;
    private Rect mFramingRectInPreview;

    public CameraManager(Context context, boolean fullScreen) {
        mContext = context;
        mFullScreen = fullScreen;
    }

    public void setFrameOffsetPoint(Point ratio) {
        mFrameOffsetRatio = ratio != null ? ratio : new Point(0, 0);
        // The cached rectangles depend on the offset, so both are dropped.
        mFramingRect = null;
        mFramingRectInPreview = null;
    }

    public synchronized boolean isOpen() {
        return mCamera != null;
    }

    /**
     * Opens the camera with the given id (0 the back camera) and shows its preview on holder.
     */
    public synchronized void openDriver(SurfaceHolder holder, int cameraId) throws IOException {
        Camera camera = mCamera;
        // An open camera is reused, so a second call only reapplies parameters and the surface.
        if (camera == null) {
            camera = Camera.open(cameraId);
            if (camera == null) {
                throw new IOException("Camera " + cameraId + " cannot be opened");
            }
            mCamera = camera;
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = choosePreviewSize(parameters.getSupportedPreviewSizes());
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
            mPreviewSize = new Point(best.width, best.height);
        } else {
            Camera.Size size = parameters.getPreviewSize();
            // Without a supported list, the camera's current size is kept, or 640x480 if even that
            // is missing.
            mPreviewSize = size != null ? new Point(size.width, size.height) : new Point(640, 480);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        try {
            camera.setParameters(parameters);
        } catch (RuntimeException ignored) {
            // keeps the camera's own settings, so report frames at the camera's own preview size
            Camera.Size size = camera.getParameters().getPreviewSize();
            if (size != null) {
                mPreviewSize = new Point(size.width, size.height);
            }
        }
        camera.setPreviewDisplay(holder);
        // Dropped because the preview size may have changed.
        mFramingRect = null;
        mFramingRectInPreview = null;
    }

    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int screenLong = Math.max(dm.widthPixels, dm.heightPixels);
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Compares longer sides only, so the size's orientation does not matter, and ties keep
            // the earlier size. A 1080x2340 screen picks 2560x1440 (off by 220) over 1920x1080
            // (off by 420).
            int diff = Math.abs(Math.max(size.width, size.height) - screenLong);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    /**
     * 0 portrait, 1 landscape: turns the preview to match the screen.
     */
    public synchronized void setCameraOrientation(int orientation) {
        mOrientation = orientation;
        if (mCamera != null) {
            // Portrait screens get the preview turned 90 degrees.
            mCamera.setDisplayOrientation(orientation == 0 ? 90 : 0);
        }
        mFramingRect = null;
        mFramingRectInPreview = null;
    }

    public synchronized void closeDriver() {
        if (mCamera != null) {
            // The preview is stopped before release.
            stopPreview();
            mCamera.release();
            mCamera = null;
            mFramingRect = null;
            mFramingRectInPreview = null;
            // The flag starts off again for the next open.
            mFlashOn = false;
        }
    }

    public synchronized void startPreview() {
        // Starts only once while previewing; a new AutoFocusManager is made on each start and
        // dropped in stopPreview.
        if (mCamera != null && !mPreviewing) {
            mCamera.startPreview();
            mPreviewing = true;
            mAutoFocusManager = new AutoFocusManager(mContext, mCamera);
        }
    }

    public synchronized void stopPreview() {
        if (mAutoFocusManager != null) {
            mAutoFocusManager.stop();
            mAutoFocusManager = null;
        }
        if (mCamera != null && mPreviewing) {
            // Clears any pending one-shot callback so no frame arrives after stopping.
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mPreviewing = false;
        }
    }

    public synchronized void doFocus() {
        if (mAutoFocusManager != null) {
            mAutoFocusManager.doFocus();
        }
    }

    /**
     * Sends the next preview frame to handler as message what (obj the bytes, arg1 width,
     * arg2 height).
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        // Ignored unless the preview runs; one call delivers at most one frame, so each further
        // frame needs another call.
        if (mCamera != null && mPreviewing && handler != null) {
            mCamera.setOneShotPreviewCallback((data, camera) -> {
                // Read when the frame arrives, so it is the size openDriver last stored.
                Point size = mPreviewSize;
                if (size != null) {
                    handler.obtainMessage(what, size.x, size.y, data).sendToTarget();
                }
            });
        }
    }

    public synchronized void toggleFlash() {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String wanted = mFlashOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH;
        // The flag flips only when the wanted mode is supported; without torch support nothing
        // changes and isFlash stays false.
        if (modes != null && modes.contains(wanted)) {
            parameters.setFlashMode(wanted);
            mCamera.setParameters(parameters);
            mFlashOn = !mFlashOn;
        }
    }

    public synchronized boolean isFlash() {
        return mFlashOn;
    }

    /**
     * The scan frame on the screen. recompute drops the remembered one first.
     */
    public synchronized Rect getFramingRect(boolean recompute) {
        if (recompute) {
            mFramingRect = null;
            mFramingRectInPreview = null;
        }
        if (mFramingRect == null) {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int w = dm.widthPixels;
            int h = dm.heightPixels;
            if (mFullScreen) {
                mFramingRect = new Rect(0, 0, w, h);
            } else {
                // A square of 5/8 of the shorter side, centred, then shifted: on 1080x2340 the
                // side is 675, left (1080 - 675) / 2 = 202 plus 1080 * 10 / 100 = 108 for an x
                // offset of 10, so 310; top (2340 - 675) / 2 = 832.
                int side = Math.min(w, h) * 5 / 8;
                int left = (w - side) / 2 + w * mFrameOffsetRatio.x / 100;
                int top = (h - side) / 2 + h * mFrameOffsetRatio.y / 100;
                mFramingRect = new Rect(left, top, left + side, top + side);
            }
        }
        return mFramingRect;
    }

    /**
     * The scan frame in preview-frame coordinates.
     */
    public synchronized Rect getFramingRectInPreview() {
        if (mFramingRectInPreview == null) {
            Rect frame = getFramingRect(false);
            if (frame == null || mPreviewSize == null) {
                return null;
            }
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            Rect rect = new Rect(frame);
            if (mOrientation == 0) {
                // Portrait: the preview is landscape, so x runs down the screen.
                int sw = dm.widthPixels;
                int sh = dm.heightPixels;
                // Screen y becomes preview x and the distance from the right edge becomes preview
                // y. For a 1080x2340 screen, a 1920x1080 preview and frame (202, 832, 877, 1507):
                // left 832 * 1920 / 2340 = 682, right 1236, top (1080 - 877) = 203, bottom 878.
                rect.left = frame.top * mPreviewSize.x / sh;
                rect.right = frame.bottom * mPreviewSize.x / sh;
                rect.top = (sw - frame.right) * mPreviewSize.y / sw;
                rect.bottom = (sw - frame.left) * mPreviewSize.y / sw;
            } else {
                rect.left = frame.left * mPreviewSize.x / dm.widthPixels;
                rect.right = frame.right * mPreviewSize.x / dm.widthPixels;
                rect.top = frame.top * mPreviewSize.y / dm.heightPixels;
                rect.bottom = frame.bottom * mPreviewSize.y / dm.heightPixels;
            }
            // When the rectangle overlaps the preview, intersect trims it to the preview bounds.
            rect.intersect(0, 0, mPreviewSize.x, mPreviewSize.y);
            mFramingRectInPreview = rect;
        }
        return mFramingRectInPreview;
    }

    /**
     * The part of a preview frame to decode: the scan frame, or all of it in full-screen scans.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height, boolean fullScreen) {
        Rect rect = fullScreen ? null : getFramingRectInPreview();
        // A missing or empty frame falls back to decoding the whole preview frame.
        if (rect == null || rect.width() <= 0 || rect.height() <= 0) {
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }
        // The rectangle is in the coordinates of the stored preview size, the same size
        // requestPreviewFrame sends as width and height.
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
    }
}
