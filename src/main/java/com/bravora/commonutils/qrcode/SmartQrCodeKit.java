/*
 * Implements the kit on top of a QBar scan view. The constructor inflates that view into the given
 * container and routes its live results into the stored ScanResultCallback. Lifecycle and flash
 * calls are forwarded straight to the view. Picture scanning first lets the base class turn the
 * Uri into a bitmap, then hands the bitmap to SmartScanUtil and reports the decoded text to the
 * per-call callback. When built from an Activity, a weak reference to it gates each callback, so
 * nothing is delivered while that Activity is finishing; with any other context results always
 * pass through.
 */
package com.bravora.commonutils.qrcode;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.scanlib.kit.QBarCustomerUICallback;
import com.tencent.scanlib.kit.QBarSdkCallback;
import com.tencent.scanlib.model.ScanResult;
import com.tencent.scanlib.model.ScanResultWithDetect;
import com.bravora.commonutils.databinding.CommonScanQbarViewBinding;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.SmartScanUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.lang.ref.WeakReference;
import java.util.List;

@SuppressWarnings("deprecation")
public class SmartQrCodeKit extends BaseQrCodeKit {

    private static final String TAG = "SmartQrCodeKit";

    /**
     * Owns the inflated scan view; created once in the constructor and never replaced.
     */
    private final CommonScanQbarViewBinding mBinding;

    /**
     * Weak, so the kit does not keep the Activity alive. Stays null when the context is not an
     * Activity, and is cleared in onDestroy.
     */
    private WeakReference<Activity> mReference;

    public SmartQrCodeKit(Context context, ViewGroup rootView, ScanResultCallback resultCallback) {
        super(context, rootView, resultCallback);

        mBinding = CommonScanQbarViewBinding.inflate(LayoutInflater.from(context));
        // Index 0 puts the scan view first in drawing order, so the container's other children
        // draw above the camera.
        rootView.addView(mBinding.scanView, 0);

        if (context instanceof Activity) {
            mReference = new WeakReference<>((Activity) context);
        }


        mBinding.scanView.setCustomerUICallback(new QBarCustomerUICallback() {
            @Override
            public void onIdentityResultWithDetect(List<ScanResultWithDetect> list) {
                // Dropped silently while the Activity is finishing; if the Activity has already
                // been collected, the result still goes through.
                if (mReference != null && mReference.get() != null && mReference.get().isFinishing()) {
                    return;
                }
                // Only the first detected code is reported. A null or empty list, or a first entry
                // without a result, reports failure.
                if (list != null && !list.isEmpty() && list.get(0).getScanResult() != null) {
                    if (mResultCallback != null) {
                        mResultCallback.onScanResult(true, list.get(0).getScanResult().getData(), null);
                    }
                } else {
                    if (mResultCallback != null) {
                        mResultCallback.onScanResult(false, null, null);
                    }
                }
            }

            @Override
            public void onFail(int i, String s) {
                if (mReference != null && mReference.get() != null && mReference.get().isFinishing()) {
                    return;
                }
                if (mResultCallback != null) {
                    // Errors go to onScanError as the code and message joined; for example 3 and
                    // timeout give "3 / timeout".
                    mResultCallback.onScanError(i + " / " + s);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mBinding.scanView.onCreate();
    }

    @Override
    public void onResume() {
        mBinding.scanView.onResume();
    }

    @Override
    public void onPause() {
        mBinding.scanView.onPause();
    }

    /**
     * Left empty; the view is driven through onResume, onPause and onStop.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        mBinding.scanView.onStop();
    }

    @Override
    public void onDestroy() {
        if (mReference != null && mReference.get() != null) {
            // 所属Activity仍在栈中时不释放扫码资源
            Activity activity = mReference.get();
            // While ApplicationHelper still finds this Activity instance, destruction is skipped
            // entirely: the view stays alive and the callback and reference are kept.
            if (ApplicationHelper.getInstance().findActivity(mReference.get().getClass(), mReference.get()) != null) {
                return;
            }
        }

        // Releasing the view and then dropping the callback stops later live results from reaching
        // the caller.
        mBinding.scanView.onDestroy();
        mResultCallback = null;

        if (mReference != null) {
            mReference.clear();
            mReference = null;
        }
    }

    @Override
    public void toggleFlash() {
        mBinding.scanView.openOrCloseFlash();
    }

    @Override
    public boolean isFlash() {
        return mBinding.scanView.isFlash();
    }

    @Override
    public void prepareScan() {
        // Makes the same call on the view as onResume.
        mBinding.scanView.onResume();
    }

    @Override
    public void scanPicture(final Context context, final Uri uri, final ScanResultCallback callback) {
        // On API 29 and above this lambda runs later on the UI thread; below that it runs before
        // scanPicture returns.
        parseBitmapUri(context, uri, (success, msg, bitmap) -> {
            if (mReference != null && mReference.get() != null && mReference.get().isFinishing()) {
                return;
            }
            if (success) {
                // Results here go only to the callback passed in, never to the live-scan callback.
                SmartScanUtil.getQBarCodeFromBitmap(context, bitmap, new QBarSdkCallback() {
                    @Override
                    public void onIdentityResult(ScanResult scanResult) {
                        if (mReference != null && mReference.get() != null && mReference.get().isFinishing()) {
                            return;
                        }
                        // An empty decode counts as an invalid code: the caller gets a failed
                        // result, followed by onScanError with the localized invalid-code message.
                        if (scanResult == null || TextUtils.isEmpty(scanResult.getData())) {
                            if (callback != null) {
                                callback.onScanResult(false, null, null);
                                callback.onScanError(context.getString(SrcStringManager.SRC_addDevice_error_qrcodeInvalid));
                            }
                            return;
                        }

                        if (callback != null) {
                            // The decoded bitmap is passed along with the text.
                            callback.onScanResult(true, scanResult.getData(), bitmap);
                        }
                    }

                    @Override
                    public void onFail(int i, String s) {
                        if (mReference != null && mReference.get() != null && mReference.get().isFinishing()) {
                            return;
                        }
                        if (callback != null) {
                            // SDK failures give only a failed result, without onScanError.
                            callback.onScanResult(false, null, null);
                        }
                    }
                });
            } else {
                if (callback != null) {
                    callback.onScanResult(false, null, null);
                }
            }
        });
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        super.setOnTouchListener(listener);
        // Forwarded so touches on the camera area reach the caller's listener.
        mBinding.scanView.setOnTouchListener(listener);
    }

}
