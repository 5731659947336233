/*
 * Holds fixed sets of barcode formats to give a decoder as its allowed formats: one set holds only
 * QR codes, the other five linear symbologies. The class cannot be instantiated.
 */
package com.bravora.commonutils.zxing.decode;

import com.google.zxing.BarcodeFormat;

import java.util.EnumSet;
import java.util.Set;

/**
 * The barcode formats the scanner looks for.
 */
public final class DecodeFormatManager {

    public static final Set<BarcodeFormat> QR_CODE_FORMATS = EnumSet.of(BarcodeFormat.QR_CODE);

    public static final Set<BarcodeFormat> INDUSTRIAL_FORMATS = EnumSet.of(
            BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128,
            BarcodeFormat.ITF,
            BarcodeFormat.CODABAR);

    private DecodeFormatManager() {
    }
}
