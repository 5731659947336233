/*
 * Runs the scan loop on the thread that owns this Handler. The constructor starts a DecodeThread,
 * starts the camera preview and asks for a first preview frame, which goes to the decode thread's
 * handler as MSG_DECODE. Results come back as PROC_DECODE_FAILED, which asks for another frame, or
 * PROC_DECODE_SUCCEEDED, which unpacks the bitmap and scale factor for the callback. A PROC_FOCUS
 * message fires 3s after construction and then reschedules itself every 2s until quitSynchronously
 * sets the state to DONE. quitSynchronously also stops the preview, asks the decode thread to quit
 * and drops pending messages.
 */
package com.bravora.commonutils.zxing.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.bravora.commonutils.zxing.camera.CameraManager;
import com.bravora.commonutils.zxing.decode.DecodeThread;

import java.util.Collection;
import java.util.Map;

public final class CaptureHandler extends Handler {

    /**
     * Message codes for handleMessage; they must stay distinct, since quitSynchronously clears
     * pending messages by code.
     */
    public static final int PROC_DECODE_FAILED = 1;
    public static final int PROC_DECODE_SUCCEEDED = 2;
    public static final int PROC_RESTART_PREVIEW = 3;
    public static final int PROC_FOCUS = 4;

    private static final String TAG = CaptureHandler.class.getSimpleName();

    private final DecodeThread mDecodeThread;
    private final CameraManager mCameraManager;
    private final CallBack mCallBack;

    /**
     * PREVIEW while a frame is out for decoding, SUCCESS initially and after a decode, DONE after
     * quitSynchronously.
     */
    private State mState;

    public CaptureHandler(Collection<BarcodeFormat> decodeFormats,
                          Map<DecodeHintType, ?> baseHints,
                          String characterSet,
                          CameraManager cameraManager,
                          CallBack callBack,
                          boolean isScanFullScreen) {

        // A no-op callback stands in for null, so later calls need no null checks.
        mCallBack = callBack != null ? callBack : new CallBack() {
            @Override
            public void foundPossibleResultPoint(ResultPoint point) {

            }

            @Override
            public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor, boolean isFromScan) {

            }

            @Override
            public void drawViewfinder() {

            }
        };
        // The decode thread must be started before any frame is requested, because
        // requestPreviewFrame targets its handler.
        mDecodeThread = new DecodeThread(cameraManager,
                decodeFormats,
                baseHints,
                characterSet,
                this,
                mCallBack,
                isScanFullScreen);
        mDecodeThread.start();
        // Starting in SUCCESS is what lets restartPreviewAndDecode below pass its guard and
        // request the first frame.
        mState = State.SUCCESS;

        // Start ourselves capturing previews and decoding.
        mCameraManager = cameraManager;
        cameraManager.startPreview();
        restartPreviewAndDecode();

        sendEmptyMessageDelayed(PROC_FOCUS, 3 * 1000);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case PROC_DECODE_FAILED:
                // On a failed decode, go straight back to PREVIEW and request the next frame
                // without redrawing the viewfinder.
                mState = State.PREVIEW;
                mCameraManager.requestPreviewFrame(mDecodeThread.getHandler(), DecodeThread.MSG_DECODE);
                break;
            case PROC_DECODE_SUCCEEDED:
                mState = State.SUCCESS;
                float scaleFactor = 1.0F;
                Bitmap barcode = null;
                Bundle bundle = message.getData();
                if (bundle != null) {
                    // Read by exact keys; if a bundle lacks the float key, Bundle.getFloat gives
                    // 0, not the 1.0 default set above.
                    byte[] compressedBitmap = bundle.getByteArray("barcode_bitmap");
                    if (compressedBitmap != null) {
                        barcode = BitmapFactory.decodeByteArray(compressedBitmap, 0, compressedBitmap.length, null);
                        // decodeByteArray with no options returns an immutable bitmap, so a
                        // mutable ARGB_8888 copy is handed on.
                        barcode = barcode.copy(Bitmap.Config.ARGB_8888, true);
                    }
                    scaleFactor = bundle.getFloat("barcode_scaled_factor");
                }

                // isFromScan is always true on this path.
                mCallBack.handleDecode((Result) message.obj, barcode, scaleFactor, true);
                break;
            case PROC_RESTART_PREVIEW:
                restartPreviewAndDecode();
                break;
            case PROC_FOCUS:
                Log.d(TAG, "PROC_FOCUS " + mState.ordinal());
                // Only DONE ends the 2s refocus cycle.
                if(mState != State.DONE) {
                    mCameraManager.doFocus();
                    sendEmptyMessageDelayed(PROC_FOCUS, 2 * 1000);
                }
                break;
        }
    }

    public void quitSynchronously() {
        // With DONE set, PROC_FOCUS stops rescheduling and restartPreviewAndDecode does nothing.
        mState = State.DONE;
        mCameraManager.stopPreview();
        // Ask the decode thread to quit
        Message quit = Message.obtain(mDecodeThread.getHandler(), DecodeThread.MSG_QUIT);
        quit.sendToTarget();
        try {
            // Wait at most half a second
            mDecodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }

        // Be absolutely sure we don't send any queued up messages
        removeMessages(PROC_DECODE_SUCCEEDED);
        removeMessages(PROC_DECODE_FAILED);
        removeMessages(PROC_FOCUS);
    }

    /**
     * 重新开始预览
     */
    public void restartPreviewAndDecode() {
        // A frame is requested only from SUCCESS. After PROC_DECODE_FAILED the state is PREVIEW,
        // so a restart then is ignored and no second request is queued.
        if (mState == State.SUCCESS) {
            mState = State.PREVIEW;
            mCameraManager.requestPreviewFrame(mDecodeThread.getHandler(), DecodeThread.MSG_DECODE);
            mCallBack.drawViewfinder();
        }
    }

    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    /**
     * Also inherits foundPossibleResultPoint from ResultPointCallback.
     */
    public interface CallBack extends ResultPointCallback {

        /**
         * 处理解码
         * @param result          返回解码结果
         * @param barcode         返回解码的条形码图片
         * @param scaleFactor     解码对应的预览图尺寸的缩小比例
         * @param isFromScan      是否来自扫码
         */
        void handleDecode(Result result, Bitmap barcode, float scaleFactor, boolean isFromScan);

        /**
         * 绘制扫码框
         */
        void drawViewfinder();
    }
}
