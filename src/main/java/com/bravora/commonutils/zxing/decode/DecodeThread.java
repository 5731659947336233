/*
 * Decodes camera preview frames on a dedicated looper thread and reports each outcome to a capture
 * handler. The constructor folds the given formats, character set and point callback into one hint
 * map, which it sets on a single MultiFormatReader. run creates the thread's handler and then
 * opens a latch, so getHandler blocks until the started thread has reached that point. Each
 * MSG_DECODE frame goes through decode, which builds a luminance source through the camera
 * manager, binarizes it and tries to read a code. It then replies with success plus a JPEG
 * thumbnail, or with failure. MSG_QUIT stops the looper, which ends the thread.
 */
package com.bravora.commonutils.zxing.decode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bravora.commonutils.zxing.android.CaptureHandler;
import com.bravora.commonutils.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Decodes preview frames on its own thread. Its handler takes message 0 (a frame: obj the YUV
 * bytes, arg1 width, arg2 height) and message 1 (quit). Each frame answers the capture handler
 * with PROC_DECODE_SUCCEEDED (obj the Result, data the barcode picture as JPEG under
 * "barcode_bitmap" and its scale under "barcode_scaled_factor") or PROC_DECODE_FAILED.
 */
public final class DecodeThread extends Thread {

    /**
     * Message codes for this thread's handler; any other what value is ignored.
     */
    public static final int MSG_DECODE = 0;
    public static final int MSG_QUIT = 1;

    private final CameraManager mCameraManager;
    private final Handler mCaptureHandler;
    private final boolean mScanFullScreen;
    private final MultiFormatReader mReader = new MultiFormatReader();
    /**
     * Counted down once in run, after mHandler is assigned, so getHandler never returns before the
     * handler exists; calling getHandler before start() blocks until the thread runs.
     */
    private final CountDownLatch mHandlerInitLatch = new CountDownLatch(1);
    private Handler mHandler;

    public DecodeThread(CameraManager cameraManager, Collection<BarcodeFormat> decodeFormats,
                        Map<DecodeHintType, ?> baseHints, String characterSet, Handler captureHandler,
                        ResultPointCallback resultPointCallback, boolean isScanFullScreen) {
        mCameraManager = cameraManager;
        mCaptureHandler = captureHandler;
        mScanFullScreen = isScanFullScreen;
        // The base hints are copied into a fresh EnumMap so the puts below leave the caller's map
        // untouched; entries set below replace the same keys from baseHints.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        // A null or empty collection adds no POSSIBLE_FORMATS entry, so any such entry carried in
        // baseHints stays in force.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        if (resultPointCallback != null) {
            hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
        }
        mReader.setHints(hints);
    }

    public Handler getHandler() {
        try {
            // If the wait is interrupted, the interrupt flag is restored and the method can return
            // null, because the handler may not be assigned yet.
            mHandlerInitLatch.await();
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
        return mHandler;
    }

    @Override
    public void run() {
        // prepare must come before the Handler is built on this thread's looper; loop() below then
        // blocks and handles messages until MSG_QUIT calls quit.
        Looper.prepare();
        mHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == MSG_DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                } else if (message.what == MSG_QUIT) {
                    Looper looper = Looper.myLooper();
                    if (looper != null) {
                        looper.quit();
                    }
                }
            }
        };
        mHandlerInitLatch.countDown();
        Looper.loop();
    }

    private void decode(byte[] data, int width, int height) {
        Result rawResult = null;
        // A null frame skips decoding and falls through to the failure reply.
        PlanarYUVLuminanceSource source = data != null
                ? mCameraManager.buildLuminanceSource(data, width, height, mScanFullScreen) : null;
        if (source != null) {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                // decodeWithState reuses the hints set in the constructor; reset in finally clears
                // the reader's per-decode state so the next frame starts fresh, whether this one
                // decoded or threw.
                rawResult = mReader.decodeWithState(bitmap);
            } catch (ReaderException ignored) {
                // no code in this frame
            } finally {
                mReader.reset();
            }
        }
        if (rawResult != null) {
            Message message = Message.obtain(mCaptureHandler, CaptureHandler.PROC_DECODE_SUCCEEDED, rawResult);
            Bundle bundle = new Bundle();
            // With zxing's thumbnail at half the source width, a 600-pixel-wide source gives a
            // 300-pixel thumbnail and a stored factor of 300 / 600 = 0.5.
            int[] pixels = source.renderThumbnail();
            int w = source.getThumbnailWidth();
            int h = source.getThumbnailHeight();
            Bitmap thumb = Bitmap.createBitmap(pixels, 0, w, w, h, Bitmap.Config.ARGB_8888);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Quality 50 of 100 trades picture quality for a smaller byte array in the bundle.
            thumb.compress(Bitmap.CompressFormat.JPEG, 50, out);
            bundle.putByteArray("barcode_bitmap", out.toByteArray());
            bundle.putFloat("barcode_scaled_factor", (float) w / source.getWidth());
            message.setData(bundle);
            message.sendToTarget();
        } else if (mCaptureHandler != null) {
            Message.obtain(mCaptureHandler, CaptureHandler.PROC_DECODE_FAILED).sendToTarget();
        }
    }
}
