/*
 * Encodes a string as a QR code with ZXing and renders it as a black-on-white ARGB bitmap. Most of
 * the white margin the encoder adds is cropped first. The method returns null if encoding fails.
 */
package com.dalvafen.device.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.nio.charset.StandardCharsets;

public class QrCodeTool {

    public static Bitmap createQRCodeImage(String url, int width, int height) {
        BitMatrix bitMatrix = null;
        // The UTF-8 bytes are decoded back with the platform default charset.
        String bmpUrl = new String(url.getBytes(StandardCharsets.UTF_8));
        try {
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            bitMatrix = multiFormatWriter.encode(bmpUrl,
                    BarcodeFormat.QR_CODE, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        if (bitMatrix == null) {
            return null;
        }

        int edgeSize = 0;
        // Scans the diagonal from the top-left for the first dark module, which sits at the corner
        // of the finder pattern. One less than its index leaves a single white pixel of border.
        // For example, a first dark module at (30,30) gives edgeSize 29, so a 400x400 matrix
        // becomes 342x342. If no dark module is found, edgeSize stays 0.
        for (int len = 0; len < bitMatrix.getHeight(); len = len + 1) {
            if (bitMatrix.get(len, len)) {
                edgeSize = len - 1;
                break;
            }
        }

        // Pixels are stored row-major, and each row's stride is the cropped width.
        int[] pixels = new int[(bitMatrix.getWidth() - edgeSize * 2) * (bitMatrix.getHeight() - edgeSize * 2)];
        for (int y = 0; y < bitMatrix.getHeight() - edgeSize * 2; y++) {
            for (int x = 0; x < bitMatrix.getWidth() - edgeSize * 2; x++) {
                if (bitMatrix.get(x + edgeSize, y + edgeSize)) {
                    pixels[y * (bitMatrix.getWidth() - edgeSize * 2) + x] = 0xff000000;
                } else {
                    pixels[y * (bitMatrix.getWidth() - edgeSize * 2) + x] = 0xffffffff;
                }

            }
        }

        Bitmap bitmap = Bitmap.createBitmap((bitMatrix.getWidth() - edgeSize * 2),
                (bitMatrix.getHeight() - edgeSize * 2), Bitmap.Config.ARGB_8888);

        // The stride passed here equals the cropped width, which matches how the pixels array was
        // filled.
        bitmap.setPixels(pixels, 0, bitMatrix.getWidth() - edgeSize * 2, 0, 0,
                (bitMatrix.getWidth() - edgeSize * 2), (bitMatrix.getHeight() - edgeSize * 2));

        return bitmap;
    }
}
