/*
 * Base screen for QR scanning. A subclass supplies a view binding whose layout may hold a root
 * FrameLayout and overlay views. onCreate sets that layout, builds a ZxingQrCodeKit around root_fl
 * and then finds the overlays. The activity's lifecycle calls are passed on to the kit. On the
 * first camera callback, the prompt text, flash button and function buttons are placed around the
 * framing rectangle once. Decoded text arrives in handleDecode, which subclasses override.
 */
package com.dalvafen.device.zxing.android;

import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.bravora.commonutils.qrcode.BaseQrCodeKit;
import com.bravora.commonutils.qrcode.ZxingQrCodeKit;
import com.bravora.commonutils.qrcode.callback.CameraInfoCallback;
import com.bravora.commonutils.zxing.view.ViewfinderView;

/**
 * 扫码界面基类
 */
public abstract class CaptureActivity<VB extends ViewBinding> extends BaseActivity implements ViewfinderView.OnFrameTapListener {
    private final static String TAG = "CaptureActivity";
    /**
     * 界面视图绑定
     */
    protected VB mBinding;
    /**
     * 扫码框
     */
    ViewfinderView mFinderView;
    /**
     * 闪光灯开关
     */
    ImageView mLightIv;
    /**
     * 提示文字
     */
    TextView mPromptTv;
    /**
     * 功能按钮
     */
    LinearLayout mFunctionBtnLl;
    /**
     * 根布局
     */
    FrameLayout mRootFl;
    /**
     * 扫码套件
     */
    protected BaseQrCodeKit mQrCodeKit;
    /**
     * 标题栏
     */
    FrameLayout mCommonTitleBgFl;
    /**
     * 是否已对View进行过重新布局
     */
    private boolean mRelayoutView;

    /**
     * 绑定当前界面使用的视图
     */
    protected abstract VB bindView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = bindView();
        // The content view must be set before initData, which finds root_fl through findViewById.
        // Without it, mRootFl is null, no kit is built, and every kit call below does nothing.
        setContentView(mBinding.getRoot());
        initData();    //须在initView之前调用，initView依赖mQrCodeKit
        initView(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // mQrCodeKit stays null when the layout has no root_fl, so each lifecycle call checks it
        // first.
        if (mQrCodeKit != null) {
            mQrCodeKit.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mQrCodeKit != null) {
            mQrCodeKit.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mQrCodeKit != null) {
            mQrCodeKit.onDestroy();
        }

        // mFinderView is null when the layout has no finder_vfv.
        if (mFinderView != null) {
            mFinderView.release();
        }
    }

    private void initData() {
        mRootFl = findViewById(R.id.root_fl);
        if (mRootFl != null) {
            // supportFullScan() and getFrameOffsetRatio() are read here, during onCreate, so
            // overrides must not rely on state set later. The decode callback drops the success
            // flag and bitmap and always passes fromFrame as true.
            mQrCodeKit = new ZxingQrCodeKit(this, mRootFl, supportFullScan(), getFrameOffsetRatio(), (bSucceed, result, bitmap) -> handleDecode(result, true));
            mQrCodeKit.setCameraInfoCallback(new CameraInfoCallback() {
                @Override
                public void onCameraPrepare(boolean surfaceCreated, Rect framingRect, Rect previewRect) {
                    onSurfaceCreated(surfaceCreated, framingRect, previewRect);
                    // In full-scan mode the finder view is never given the framing or preview
                    // rectangle.
                    if (!supportFullScan() && mFinderView != null) {
                        mFinderView.setFrame(framingRect);
                        mFinderView.setPreviewFrame(previewRect);
                    }
                }

                @Override
                public void onCameraError() {
                    CaptureActivity.this.onCameraError();
                }
            });
        }
    }

    /**
     * 摄像头打开失败回调
     */
    protected abstract void onCameraError();

    private void initView(Bundle savedInstanceState) {
        if (mQrCodeKit != null) {
            mQrCodeKit.onCreate(savedInstanceState);
        }

        mFinderView = findViewById(R.id.finder_vfv);
        mLightIv = findViewById(R.id.light_iv);
        mPromptTv = findViewById(R.id.prompt_tv);
        mFunctionBtnLl = findViewById(R.id.function_btn_ll);
        mCommonTitleBgFl = findViewById(R.id.common_title_bg_fl);

        // The flash button is hidden (GONE) when the kit is missing or reports no flash.
        // onSurfaceCreated leaves GONE untouched, so the button stays hidden.
        if (!isSupportFlash() && mLightIv != null) {
            mLightIv.setVisibility(View.GONE);
        }

        if (mFinderView != null) {
            // Taps on the frame reach onFrameTap, which does nothing unless overridden.
            mFinderView.setOnFrameTapListener(this);
        }
    }

    /**
     * 最终取景框的偏移比例，默认不偏移
     *
     * @return 需要偏移的比例
     */
    protected Point getFrameOffsetRatio() {
        return new Point(0, 0);
    }

    protected void onSurfaceCreated(boolean surfaceCreated, Rect framingRect, Rect previewRect) {
        // This latch makes the relayout run once per activity instance. Later callbacks, even with
        // a different framingRect, move nothing.
        if (mRelayoutView) return;
        mRelayoutView = true;

        // Example with margin 16 px and framingRect.top 400: landscape sets the prompt's topMargin
        // to 400 - (32 + 10) = 358, and portrait sets it to 400 - 64 = 336.
        final int margin = getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding);

        if (mPromptTv != null) {
            // The cast requires a FrameLayout parent. Any other parent throws ClassCastException
            // here.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mPromptTv.getLayoutParams();
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params.topMargin = framingRect.top - (margin * 2 + 10);
            } else {
                params.topMargin = framingRect.top - margin * 4;
            }
            mPromptTv.setLayoutParams(params);
        }

        if (mLightIv != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mLightIv.getLayoutParams();
            // Example: framingRect.bottom 900, button height 48, margin 16 gives topMargin 836, so
            // the button's bottom edge sits margin px above the frame's bottom. Before layout,
            // getHeight() is 0.
            params.topMargin = framingRect.bottom - mLightIv.getHeight() - margin;
            mLightIv.setLayoutParams(params);

            // Shows the button only once the surface exists, and only if initView did not hide it.
            if (mLightIv.getVisibility() != View.GONE) {
                mLightIv.setVisibility(surfaceCreated ? View.VISIBLE : View.INVISIBLE);
            }
        }

        if (mFunctionBtnLl != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFunctionBtnLl.getLayoutParams();
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Example: framingRect.bottom 900 and margin 16 give topMargin 932 in landscape
                // and 964 in portrait.
                params.topMargin = framingRect.bottom + (margin * 2);
            } else {
                params.topMargin = framingRect.bottom + margin * 4;
            }
            mFunctionBtnLl.setLayoutParams(params);
        }
    }

    /**
     * 重新开始扫描
     */
    protected void restartPreviewAndDecode() {
        if (mQrCodeKit != null) {
            mQrCodeKit.prepareScan();
        }
    }

    /**
     * @return 是否支持闪光灯
     */
    private boolean isSupportFlash() {
        // Returns false when there is no kit, which hides the flash button in initView.
        return mQrCodeKit != null && mQrCodeKit.isSupportFlash(this);
    }

    /**
     * 切换闪光灯
     *
     * @return 1 已打开，0 已关闭，-1 扫码套件不可用
     */
    protected int toggleFlash() {
        if (mQrCodeKit != null) {
            mQrCodeKit.toggleFlash();
            // The state is read back from the kit after toggling, so the result follows the kit
            // rather than a local flag.
            return mQrCodeKit.isFlash() ? 1 : 0;
        }
        return -1;
    }

    /**
     * 处理扫描结果
     *
     * @param result 扫描结果
     */
    public void handleDecode(String result, boolean fromFrame) {
    }

    /**
     * Returning true switches the kit to full-scan mode and stops the finder view receiving
     * rectangles. It is read in initData and on each camera callback.
     */
    public boolean supportFullScan() {
        return false;
    }

    @Override
    public void onFrameTap(Point point) {
    }

}
