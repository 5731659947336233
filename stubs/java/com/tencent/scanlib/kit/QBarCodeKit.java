// Small stand-in for the Tencent QBar scan SDK (com.tencent.scanlib), written from the app's calls:
// the SDK entry. Initialising is the SDK's licence check: this stand-in always refuses it, so the
// app takes its own path for a refused licence. Decoding is done on the device with ZXing, reading
// every QR code in a picture, then any other 1D/2D format.
package com.tencent.scanlib.kit;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;
import com.tencent.scanlib.model.ScanResult;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class QBarCodeKit {

    public interface OnSdkKitInitCallback {
        void onInitResult(String code, String message);
    }

    private static final QBarCodeKit INSTANCE = new QBarCodeKit();

    public static QBarCodeKit getInstance() {
        return INSTANCE;
    }

    /** The licence check: refused for any app id and key. */
    public void initQBarCodeKit(String appId, String appKey, Context context, OnSdkKitInitCallback callback) {
        if (callback != null) {
            callback.onInitResult("-1", "INVALID_LICENSE(-1)");
        }
    }

    public List<ScanResult> decodeImageWithQBar(Bitmap bitmap, Context context) {
        if (bitmap == null) {
            return new ArrayList<>();
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        List<ScanResult> results = new ArrayList<>();
        for (Result result : decode(new RGBLuminanceSource(width, height, pixels))) {
            results.add(new ScanResult(result.getText()));
        }
        return results;
    }

    /** Every code found in the luminance picture; empty when there is none. */
    public static List<Result> decode(LuminanceSource source) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        List<Result> found = new ArrayList<>();
        for (LuminanceSource candidate : new LuminanceSource[]{source, source.invert()}) {
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(candidate));
            try {
                for (Result result : new QRCodeMultiReader().decodeMultiple(image, hints)) {
                    found.add(result);
                }
            } catch (NotFoundException e) {
                // no QR code in this picture
            }
            if (found.isEmpty()) {
                try {
                    found.add(new MultiFormatReader().decode(image, hints));
                } catch (NotFoundException e) {
                    // nothing readable
                }
            }
            if (!found.isEmpty()) {
                break;
            }
        }
        return found;
    }
}
