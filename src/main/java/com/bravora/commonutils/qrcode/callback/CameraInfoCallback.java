package com.bravora.commonutils.qrcode.callback;

import android.graphics.Rect;

/**
 * 描述：二维码工具类的Camera信息回调
 */
public interface CameraInfoCallback {

    /**
     * 当准备二维码预览时的信息回调
     *
     * @param result             Camera是否初始化成功
     * @param frameRect          二维码取景窗口矩形
     * @param frameInPreviewRect 实际应用二维码窗口取景矩形到当前Camera帧上的窗口矩形
     */
    void onCameraPrepare(boolean result, Rect frameRect, Rect frameInPreviewRect);

    /**
     * 当Camera处理发生错误时的回调
     */
    void onCameraError();

}
