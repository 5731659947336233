/*
 * Sets up and uses a QR/barcode scanning kit only when the general config holds a non-empty id and
 * key. routeHelper is the entry point: it starts initialisation and tells its RouteCallBack
 * whether the kit ended up usable. getQBarCodeFromBitmap decodes only after a successful init has
 * set the shared static sKitCanUse flag; otherwise it reports null.
 */
package com.bravora.commonutils.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.scanlib.kit.QBarCodeKit;
import com.tencent.scanlib.kit.QBarSdkCallback;
import com.tencent.scanlib.model.ScanResult;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAGeneral;

import java.util.List;

public class SmartScanUtil {

    private static final String TAG = "SmartScanUtil";

    /**
     * Set only inside the init callback, and true only when the result code is "0". Once true it
     * is never reset, so later init calls short-circuit.
     */
    private static boolean sKitCanUse = false;

    /**
     * A missing config bean counts as unsupported, and so does a bean with an empty id or an empty
     * key.
     */
    private static boolean isSupportSmart() {
        JAGeneral.QbarBean qbar = getConfigInfo();
        if (qbar == null) {
            return false;
        }

        return !TextUtils.isEmpty(qbar.getId()) && !TextUtils.isEmpty(qbar.getKey());
    }

    private static JAGeneral.QbarBean getConfigInfo() {
        return JAODMManager.mJAODMManager.getJaGeneral().getQbar();
    }

    /**
     * 初始化
     *
     * @param context  context
     * @param callBack 回调
     */
    private static void initQBarCodeKit(Context context, QBarCodeKit.OnSdkKitInitCallback callBack) {
        // When unsupported, this returns without ever invoking callBack. routeHelper checks
        // support itself first, so its caller still gets an answer.
        if (!isSupportSmart()) {
            return;
        }

        // If the kit is already initialised, a success result is replayed synchronously instead of
        // initialising again.
        if (sKitCanUse) {
            if (callBack != null) {
                callBack.onInitResult("0", "SUCCESS(0)");
            }
            return;
        }
        JAGeneral.QbarBean qbarBean = getConfigInfo();

        QBarCodeKit.getInstance().initQBarCodeKit(qbarBean.getId(), qbarBean.getKey(), context, (code, message) -> {
            // Once a success has been recorded, later callbacks are ignored, so a repeated
            // callback cannot clear the flag.
            if (sKitCanUse) {
                return;
            }
            sKitCanUse = "0".equals(code);
            if (callBack != null) {
                callBack.onInitResult(code, message);
            }
        });
    }

    /**
     * 智能扫描是否可用
     */
    public static boolean qBarCodeKitCanUse() {
        return sKitCanUse;
    }

    /**
     * 获取图片中的二维码
     *
     * @param context context
     * @param source  需要识别的图片
     * @param callBack 回调
     */
    public static void getQBarCodeFromBitmap(Context context, Bitmap source, QBarSdkCallback callBack) {

        // A null bitmap or an uninitialised kit reports null to the callback. A null callback is
        // tolerated here and below.
        if (source == null || !qBarCodeKitCanUse()) {
            if (callBack != null) {
                callBack.onIdentityResult(null);
            }
            return;
        }

        // Decoding runs on the calling thread, and only the first result in the list is reported.
        List<ScanResult> processResult = QBarCodeKit.getInstance().decodeImageWithQBar(source, context);
        if (processResult != null && !processResult.isEmpty()) {
            if (callBack != null) {
                callBack.onIdentityResult(processResult.get(0));
            }
        } else {
            if (callBack != null) {
                callBack.onIdentityResult(null);
            }
        }
    }

    /**
     * 路由辅助
     *
     * @param context  context
     * @param callBack 回调
     */
    public static void routeHelper(Context context, RouteCallBack callBack) {
        if (isSupportSmart()) {
            // The callback passes on the flag rather than the code, so a failed init reports
            // false.
            initQBarCodeKit(context, (code, message) -> {
                if (callBack != null) {
                    callBack.callBack(SmartScanUtil.qBarCodeKitCanUse());
                }
            });
        } else {
            if (callBack != null) {
                callBack.callBack(false);
            }
        }
    }

    public interface RouteCallBack {
        void callBack(boolean can);
    }
}
