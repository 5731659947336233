/*
 * Decodes a QR code from one still bitmap on its own thread with ZXing. run tries the image at 13
 * rotations, 0 to 90 degrees then -15 to -90 in 15-degree steps. For each rotation it first
 * decodes a grayscale copy, then the same copy thresholded to pure black and white. The first hit,
 * or null after all attempts, goes to the listener on this scanner thread, and the source bitmap
 * is recycled before that callback. interrupt sets a stop flag, checked after every decode
 * attempt, that ends the search early and suppresses the callback; setBitmap and
 * setCallbackListener must be called before start.
 */
package com.bravora.commonutils.qrcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码扫描，静态二维码图片的扫码与解析
 */

public class StaticPictureScanner extends Thread {

    private static final String TAG = "StaticPictureScanner";

    /**
     * Written by interrupt from another thread and read by the scan loops, hence volatile.
     */
    private volatile boolean isStop;

    /**
     * Recycled at the end of run, so the caller must not draw or reuse it after start.
     */
    private Bitmap mSrcBitmap;

    /**
     * Decode hints are UTF-8 text and TRY_HARDER, which trades speed for a more thorough search.
     */
    private Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    private QRCodeReader mReader;

    private OnResultCallbackListener mCallbackListener;

    /**
     * The source size is captured once in run and used for every rotated copy.
     */
    private int mSrcWidth;

    private int mSrcHeight;

    public StaticPictureScanner() {
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, true);
        mReader = new QRCodeReader();
    }

    /**
     * 转换成二值黑白
     * @param orgin 转换前的像素数组
     * @param dest 结果的像素数组
     */
    private static void convertGray2Binary(int[] orgin, int[] dest) {
        for (int i = 0; i < orgin.length; i++) {
            // The low byte is blue, which equals the gray level after convertRGB2Gray. Values
            // below 0x60 become opaque black and the rest opaque white; for example gray 80 turns
            // black and 150 turns white.
            if ((0xFF & orgin[i]) < 0x60) {
                dest[i] = 0xFF000000;
            } else {
                dest[i] = 0xFFFFFFFF;
            }
        }
    }

    /**
     * In-place variant used by decodeBinary; it overwrites the grayscale pixels.
     */
    private static void convertGray2Binary(int[] orgin) {
        for (int i = 0; i < orgin.length; i++) {
            if ((0xFF & orgin[i]) < 0x60) {
                orgin[i] = 0xFF000000;
            } else {
                orgin[i] = 0xFFFFFFFF;
            }
        }
    }

    /**
     * 转换成灰度
     */
    private static void convertRGB2Gray(int[] orgin, int imgWidth, int posFrom, int colorWidth, int[] dest) {
        // Fills dest from the tile starting at posFrom, walking the source row by row; the length
        // of dest sets how many pixels are read.
        for (int i = 0; i < dest.length; i++) {
            int red = (orgin[posFrom] >> 16 & 0xFF);
            int green = (orgin[posFrom] >> 8 & 0xFF);
            int blue = (orgin[posFrom] & 0xFF);
            // A weighted sum of the channels is written into the red, green and blue of an opaque
            // pixel. For example, white 255,255,255 gives 0.229*255+0.587*255+0.114*255 = 237.
            int gray = (int) (0.229 * red + 0.587 * green + 0.114 * blue);
            dest[i] = 0xFF000000 | gray << 16 | gray << 8 | gray;
            posFrom += 1;
            // When the position reaches a multiple of the tile width, it jumps over the rest of
            // the source row; for a full-width tile the jump is 0.
            if (posFrom % colorWidth == 0) {
                posFrom += (imgWidth - colorWidth);
            }
        }
    }

    public void setCallbackListener(OnResultCallbackListener callbackListener) {
        mCallbackListener = callbackListener;
    }

    public void setBitmap(Bitmap bitmap) {
        mSrcBitmap = bitmap;
    }

    @Override
    public synchronized void start() {
        // Without a bitmap the thread never starts and no callback arrives.
        if (mSrcBitmap != null) {
            super.start();
        }
    }

    @Override
    public void run() {
        super.run();
        initPixels();
        // Only a single whole-image tile is tried.
        Result result = scan(1, 1);
        // The source is force-recycled before the stop check, so it is freed even when
        // interrupted.
        releaseBitmap(mSrcBitmap, true);

        // An interrupted scan never calls the listener, not even with null.
        if (isStop) {
            Log.d(TAG, "run: stop !");
            return;
        }

        if (mCallbackListener != null) {
            mCallbackListener.onResultCallback(result);
        }
    }

    @Override
    public void interrupt() {
        super.interrupt();
        // The flag is set after Thread.interrupt; a decode already in progress finishes before a
        // loop sees it.
        isStop = true;
    }

    private void initPixels() {
        mSrcWidth = mSrcBitmap.getWidth();
        mSrcHeight = mSrcBitmap.getHeight();
    }

    /**
     * @param widthSubNum    图片宽度对应的切割数
     * @param heightSubNum   图片高度对应的切割数
     */
    private Result scan(int widthSubNum, int heightSubNum) {
        Log.d(TAG, "scan() called with: widthSplit = [" + widthSubNum + "], heightSplit = [" + heightSubNum + "]");
        // Tries positive angles 0, 15 ... 90 (7 tries), then -15 ... -90 (6 tries). An interrupted
        // search returns the current try's result, possibly null.
        for (int i = 0; i <= 90; i += 15) {
            Result result = handleRotateScan(i, widthSubNum, heightSubNum);
            if (isStop || result != null) {
                return result;
            }
        }

        for (int i = -15; i >= -90; i -= 15) {
            Result result = handleRotateScan(i, widthSubNum, heightSubNum);
            if (isStop || result != null) {
                return result;
            }
        }

        return null;
    }

    private Result handleRotateScan(int degree, int widthSubNum, int heightSubNum) {
        Log.d(TAG, "handleRotateScan: degree = " + degree);
        Bitmap bitmap = getRotateBitmap(degree);
        Result result = null;

        if (bitmap != null) {
            result = scanBitmap(bitmap, widthSubNum, heightSubNum);
            // Rotated copies are recycled after each try; at 0 degrees the copy is the source
            // itself and is kept.
            releaseBitmap(bitmap, false);
        }

        return result;
    }

    private Bitmap getRotateBitmap(int degree) {
        Bitmap cache;
        if (degree == 0) {
            cache = mSrcBitmap;
        } else {
            Matrix matrix = new Matrix();
            matrix.setRotate(degree);
            // With filtering on, the copy is smoothed and sized to hold the rotated bounds, so
            // each non-zero angle allocates a bitmap larger than the source.
            cache = Bitmap.createBitmap(mSrcBitmap, 0, 0, mSrcWidth, mSrcHeight, matrix, true);
        }
        return cache;
    }

    private void releaseBitmap(Bitmap bitmap, boolean isForceRelease) {
        // Spares the source bitmap unless the release is forced.
        if (bitmap.equals(mSrcBitmap) && !isForceRelease) {
            return;
        }

        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    private Result scanBitmap(Bitmap bitmap, int widthSubNum, int heightSubNum) {
        Result result = null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Log.d(TAG, "scanBitmap: width = " + width + ", height = " + height);
        // Holds one ARGB int per pixel. A 1000x1000 image takes 1,000,000 ints here, plus as many
        // again for the tile copy.
        int[] data = new int[width * height];
        bitmap.getPixels(data, 0, width, 0, 0, width, height);
        result = scanSplitBitmap(data, width, widthSubNum, height, heightSubNum);
        return result;
    }

    /**
     * 对图片进行切割，进行二维码识别
     * @param originBitmapData 图片像素标识数据
     * @param widthBitmap 原图的宽度
     * @param widthSubNum 需要图片宽度的切割数
     * @param heightBitmap 原图的高度
     * @param heightSubNum 需要图片高度的切割数
     */
    private Result scanSplitBitmap(int[] originBitmapData, int widthBitmap, int widthSubNum, int heightBitmap, int heightSubNum) {
        // Tile size rounds down; for example, a 1001-wide image cut in 2 gives 500-wide tiles.
        int width = widthBitmap / widthSubNum;
        int height = heightBitmap / heightSubNum;
        int size = width * height;
        int[] copyBitmapData = new int[size];
        int posFrom = 0;
        Result result = null;

        for (int j = 0; j < heightSubNum; j++) {
            for (int i = 0; i < widthSubNum; i++) {
                Log.d(TAG, "scanSplitBitmap: times = " + (j * widthSubNum + i));
                // The start index of tile (i, j) is j tile rows down, each size*widthSubNum
                // pixels, plus i tile widths across; with 1 and 1 it is 0.
                posFrom = j * size * widthSubNum + i * width;
                result = decodeGray(originBitmapData, copyBitmapData, posFrom, widthBitmap, width, height);
                // decodeBinary thresholds the grayscale pixels that decodeGray just wrote into the
                // shared buffer, so the gray pass must run first.
                if (result == null) {
                    result = decodeBinary(copyBitmapData, width, height);
                }

                if (isStop || result != null) {
                    break;
                }
            }
        }

        return result;
    }

    private Result decodeGray(int[] originBitmapData, int[] copyBitmapData, int posFrom, int widthBitmap, int widthSub, int heightSub) {
        convertRGB2Gray(originBitmapData, widthBitmap, posFrom, widthSub, copyBitmapData);
        Result result = decodePixels(widthSub, heightSub, copyBitmapData);

        Log.d(TAG, "decodeGray: " + (result == null ? "failed ~" : "ok!!!"));

        return result;
    }

    private Result decodeBinary(int[] copyData, int width, int height) {
        convertGray2Binary(copyData);

        Result result = decodePixels(width, height, copyData);
        Log.d(TAG, "decodeBinary: " + (result == null ? "failed ~" : "ok!!!"));

        return result;
    }

    /**解码像素
     * @param width 宽
     * @param height 长
     * @param pixels 像素数据源
     * @return 解码结果
     */
    private Result decodePixels(int width, int height, int[] pixels) {
        // RGBLuminanceSource reads the packed ARGB ints directly; HybridBinarizer then applies
        // ZXing's own local thresholding.
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

        // Each decode failure is printed and turned into null, so callers just move on to the next
        // attempt.
        try {
            return mReader.decode(binaryBitmap, hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Callbacks run on the scanner thread, not the UI thread; of the two methods, this class only
     * invokes onResultCallback.
     */
    public interface OnResultCallbackListener {
        /**
         * 识别结果回调
         */
        void onResultCallback(Result result);

        /**识别情况回调，不带结果
         * @param errBitmap 识别错误时所对应的图片
         * @param binaryBitmap 对识别错误时所对应的图片的二值化后的图片
         */
        void onPreviewCallback(Bitmap errBitmap, Bitmap binaryBitmap);
    }


}
