/*
 * A CameraX ImageAnalysis analyzer that copies the three YUV planes of each frame into arrays and
 * has JAConnectorV2 convert them to NV21. It passes the result with its size to a callback, then
 * pads the frame's total time to at least 1000/fps milliseconds before closing the image. Because
 * the image is closed only after the wait, the camera cannot hand this analyzer its next frame
 * earlier, which caps the delivery rate. A pure-Java NV21 conversion from strided planes is also
 * kept as a static helper.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.app.jagles.connect.JAConnectorV2;

import java.nio.ByteBuffer;

/**
 * Description : 从相机分析帧中取出 YUV 数据，转换为 NV21 后回调，并按帧率限速
 *
 */
public class VideoImageOriginDataProxy implements ImageAnalysis.Analyzer {

    /**
     * Minimum milliseconds per frame, from integer division: 15 fps gives 66, the default 8 gives
     * 125, and more than 1000 fps gives 0, which means no wait.
     */
    private final long mPerFameTime;
    private final VideoDataCallback mCallback;

    public VideoImageOriginDataProxy(int fps, VideoDataCallback callback) {
        if (fps <= 0) {
            fps = 8;
        }
        mCallback = callback;
        mPerFameTime = 1000 / fps;
    }

    @Override
    public void analyze(ImageProxy image) {

        // Timing starts before the copy, so conversion and callback time count toward the
        // per-frame budget; 40 ms of work at 15 fps adds about 26 ms of waiting.
        long currentTimeMillis = System.currentTimeMillis();

        int width = image.getWidth();
        int height = image.getHeight();
        ImageProxy.PlaneProxy[] planes = image.getPlanes();

        ByteBuffer yBuffer = planes[0].getBuffer();
        ByteBuffer uBuffer = planes[1].getBuffer();
        ByteBuffer vBuffer = planes[2].getBuffer();

        // remaining() sizes each array from the buffer's current position, and the relative get
        // moves the buffer position to its end.
        byte[] yArray = new byte[yBuffer.remaining()];
        yBuffer.get(yArray, 0, yArray.length);

        byte[] uArray = new byte[uBuffer.remaining()];
        uBuffer.get(uArray, 0, uArray.length);

        byte[] vArray = new byte[vBuffer.remaining()];
        vBuffer.get(vArray, 0, vArray.length);

        // Y strides and U strides are passed separately; the V plane is assumed to share the U
        // plane's layout.
        int rowStride = image.getPlanes()[0].getRowStride();
        int yPixelStride = image.getPlanes()[0].getPixelStride();
        int uRowStride = image.getPlanes()[1].getRowStride();
        int uPixelStride = image.getPlanes()[1].getPixelStride();

        byte[] data = JAConnectorV2.getInstance().covertYUV420_888ToNV21(width, height, yArray, uArray, vArray, rowStride, yPixelStride, uRowStride, uPixelStride);

        if (null != mCallback) {
            mCallback.imageData(data, width, height);
        }

        // 每帧至少占用 mPerFameTime 毫秒，以限制帧率
        long endTimeMillis = System.currentTimeMillis();
        // Polls in 1 ms sleeps until the budget is used up; an interrupt is only printed, so the
        // wait continues.
        while (endTimeMillis - currentTimeMillis < mPerFameTime) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            endTimeMillis = System.currentTimeMillis();
        }
        // Closing last releases the frame back to CameraX; skipping it would stall further
        // analysis.
        image.close();
    }

    private static byte[] imageProxyToNv21Byte(ImageProxy image) {
        ImageProxy.PlaneProxy[] planes = image.getPlanes();
        ByteBuffer yBuffer = planes[0].getBuffer();
        ByteBuffer uBuffer = planes[1].getBuffer();
        ByteBuffer vBuffer = planes[2].getBuffer();

        int width = image.getWidth();
        int height = image.getHeight();

        // NV21 is a full-size Y plane followed by interleaved V/U samples at half width and half
        // height, so 640x480 needs 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        int i = 0;
        int rowStride = image.getPlanes()[0].getRowStride();
        int pixelStride = image.getPlanes()[0].getPixelStride();

        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Absolute gets with row and pixel strides skip row padding and leave the buffer
                // positions unchanged.
                nv21[i++] = yBuffer.get(row * rowStride + col * pixelStride);
            }
        }

        int uvRowStride = image.getPlanes()[1].getRowStride();
        int uvPixelStride = image.getPlanes()[1].getPixelStride();
        int uvWidth = width / 2;
        int uvHeight = height / 2;

        for (int row = 0; row < uvHeight; row++) {
            for (int col = 0; col < uvWidth; col++) {
                // One offset, built from the U plane's strides, indexes both the V and U buffers;
                // V is written first, as NV21 requires.
                int uvBytePosition = row * uvRowStride + col * uvPixelStride;
                nv21[i++] = vBuffer.get(uvBytePosition); // V
                nv21[i++] = uBuffer.get(uvBytePosition); // U
            }
        }

        return nv21;
    }

    public interface VideoDataCallback {
        void imageData(byte[] data, int width, int height);
    }
}
