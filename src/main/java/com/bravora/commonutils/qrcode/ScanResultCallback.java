package com.bravora.commonutils.qrcode;

import android.graphics.Bitmap;

public interface ScanResultCallback {

    /**
     * 扫码拿到结果回调
     * @param result success 是否成功
     * @param msg    当success 为true 时，此处应该不为空
     */
    void onScanResult(boolean result, String msg, Bitmap bitmap);

    /**
     * Optional. The default ignores the error text.
     */
    default void onScanError(String err) {

    }

}
