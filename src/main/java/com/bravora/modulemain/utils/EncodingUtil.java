/*
 * Makes QR code bitmaps with ZXing and writes bitmaps to files as PNG. createQRCodeImage encodes
 * the text into a bit matrix and turns each module into an opaque black or white pixel.
 * createQRCodeFile saves a bitmap, whether it came from here or not, and makes any missing parent
 * folders first. Both methods return null or false instead of throwing on empty input or encoding
 * errors.
 */
package com.bravora.modulemain.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Makes QR code pictures and writes pictures to files.
 */
public class EncodingUtil {

    /**
     * Side length in pixels used when no size is given.
     */
    private static final int DEFAULT_SIZE = 500;

    public static Bitmap createQRCodeImage(String content) {
        return createQRCodeImage(content, DEFAULT_SIZE, DEFAULT_SIZE);
    }

    /**
     * A black-on-white QR code of content at width x height pixels, or null when content is empty
     * or cannot be encoded.
     */
    public static Bitmap createQRCodeImage(String content, int width, int height) {
        // Empty text and sizes of zero or less return null before ZXing is called.
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8 lets non-ASCII text be encoded, and level H is ZXing's highest error
            // correction.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // Sets a quiet border of one module around the code.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Pixels are stored row by row: (x, y) sits at y * width + x, so with width 500 the
            // point (3, 2) lands at index 1003.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set modules become opaque black, all others opaque white.
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes bitmap as a PNG to filePath; true when written.
     */
    public static boolean createQRCodeFile(String filePath, Bitmap bitmap) {
        if (TextUtils.isEmpty(filePath) || bitmap == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // Missing folders are made first; if that fails, opening the stream throws and the
            // method returns false.
            parent.mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
