/*
 * Shows a pairing QR code for a cloud SIM device and, once the user ticks a confirmation box,
 * moves on to the connect screen. The QR text arrives in the intent; onCreate reads it and the
 * setup info, then builds the bitmap on a background thread and hands it back to the UI thread.
 * onSelect flips mSelect, and onNext reads it: ticked starts X35ConnectVirtualDeviceActivity in a
 * fresh task, unticked shakes the box instead. Tapping the code opens a lazily built full-screen
 * popup, which the back key closes before normal back handling. onDestroy tears down the popup and
 * any shake animation.
 */
package com.dalvafen.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivityCloudSimPairQrCodeBinding;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.utils.QrCodeTool;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.commonutils.utils.AnimatorTool;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

/**
 * @Package: com.dalvafen.device.activity
 * @ClassName: CloudSimPairQRCodeActivity
 */
@Route(path = RouterPath.ModuleDevice.CloudSimPairQRCodeActivity)
public class CloudSimPairQRCodeActivity extends BaseActivity {

    public final static String BUNDLE_DEVICE_PAIR_QR_CODE = "bundle_device_pair_qr_code";

    /**
     * Suffix that marks a virtual card. A code ending in it is sent on as not a physical card, and
     * one without it as a physical card.
     */
    private static final String E_SIM_TYPE = "&C=1";

    private DeviceSetupInfo mSetupInfo;
    private DeviceActivityCloudSimPairQrCodeBinding mBinding;

    private Animator mShakeAnimator;
    private PopupWindow mPopupWindow;

    private String mQrCode;

    /**
     * 是否选中，默认不选
     */
    private boolean mSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityCloudSimPairQrCodeBinding.inflate(getLayoutInflater());
        // Keeps the screen awake while the code is displayed so it stays scannable.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(mBinding.getRoot());

        initData();
        initView();
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c4);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a showing popup so its window does not outlive the activity, then drops the
        // reference.
        if (null != mPopupWindow) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
            mPopupWindow = null;
        }
        if (null != mShakeAnimator) {
            if (mShakeAnimator.isRunning()) {
                mShakeAnimator.cancel();
            }
            mShakeAnimator = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open full-screen popup and consumes the key; only with no popup
            // showing does it leave the screen.
            if (null != mPopupWindow && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initData() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        mQrCode = getIntent().getStringExtra(CloudSimPairQRCodeActivity.BUNDLE_DEVICE_PAIR_QR_CODE);
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_device_scan_code));

        // Bitmap side is 250dp in pixels, for example 750px on a density-3 screen, giving a
        // 750x750 image.
        int pxDp = (int) DisplayUtil.dip2px(this, 250);
        ThreadUtils.runOnCacheThread(() -> {
            Bitmap codeBitmap = QrCodeTool.createQRCodeImage(mQrCode, pxDp, pxDp);
            runOnUiThread(() -> {
                mBinding.qrCodeIv.setImageBitmap(codeBitmap);
                // Runs once the bitmap is set and raises this window's brightness to full (255
                // maps to about 1.0).
                setLight(this, 255);
            });
        });

        // Posted so it runs after layout when the measured width is known; copying width into
        // height keeps the image view square. A zero width leaves the layout unchanged.
        mBinding.qrCodeIv.post(() -> {
            if (mBinding.qrCodeIv.getMeasuredWidth() > 0) {
                ViewGroup.LayoutParams layoutParams = mBinding.qrCodeIv.getLayoutParams();
                if (null != layoutParams) {
                    layoutParams.height = mBinding.qrCodeIv.getMeasuredWidth();
                    mBinding.qrCodeIv.setLayoutParams(layoutParams);
                }
            }
        });
        mBinding.qrCodeIv.setOnClickListener(this::onQrCode);
        mBinding.selectLl.setOnClickListener(this::onSelect);
        mBinding.nextTv.setOnClickListener(this::onNext);
    }

    public void onQrCode(View view) {
        showFullScreenQrCode(view);
    }

    public void onSelect(View view) {
        mSelect = !mSelect;
        mBinding.selectIv.setImageResource(mSelect ? R.mipmap.cloud_sim_ic_select_box_select : R.mipmap.cloud_sim_ic_select_box_default);
    }

    public void onNext(View view) {
        //  下一步之前判断是否勾选，如果没有勾选轻提示
        if (mSelect) {
            Intent connectIntent = new Intent(this, X35ConnectVirtualDeviceActivity.class);
            connectIntent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            connectIntent.putExtra("bundle_from_scan_qr", true);
            //二维码没有带C字段的实体卡
            connectIntent.putExtra("bundle_physical_card", !mQrCode.endsWith(E_SIM_TYPE));
            // Clearing the task makes the connect screen the only activity, so back from it does
            // not return here.
            connectIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(connectIntent);
        } else {
            // Repeated taps are ignored while a shake is still running, so only one animation
            // exists at a time.
            if (mShakeAnimator != null && mShakeAnimator.isRunning()) {
                return;
            }

            mShakeAnimator = AnimatorTool.shakeAnimator(mBinding.selectLl, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // While shaking, the box shows its alarm state and the row is disabled so it
                    // cannot be toggled mid-animation.
                    mBinding.selectIv.setImageResource(R.mipmap.cloud_sim_ic_select_box_alarm);
                    mBinding.selectTv.setTextColor(getResources().getColor(R.color.src_text_c67));
                    mBinding.selectIv.setEnabled(false);
                    mBinding.selectLl.setEnabled(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Restores the unticked look and re-enables the row, leaving mSelect false.
                    mBinding.selectIv.setImageResource(R.mipmap.cloud_sim_ic_select_box_default);
                    mBinding.selectTv.setTextColor(getResources().getColor(R.color.src_text_c1));
                    mBinding.selectIv.setEnabled(true);
                    mBinding.selectLl.setEnabled(true);
                }
            });

        }
    }

    /**
     * 设置设备亮度
     *
     * @param context
     * @param brightness 0~255
     */
    private void setLight(Activity context, int brightness) {
        WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
        // Maps 0..255 onto the 0..1 window brightness range; 255 gives about 1.0 and 128 about
        // 0.5.
        float value = brightness * 0.003921569f;   //1/255
        // Skips setAttributes when the value is already in place.
        if (layoutParams.screenBrightness != value) {
            layoutParams.screenBrightness = value;
            context.getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * 显示全屏二维码
     *
     * @param anchor
     */
    private void showFullScreenQrCode(View anchor) {
        // Built once and reused. The drawable is copied from the small image view at that moment,
        // so later taps show the same popup.
        if (null == mPopupWindow) {
            FrameLayout popRootView = new FrameLayout(this);
            popRootView.setBackgroundColor(Color.WHITE);

            DisplayMetrics displayMetrics = DisplayUtil.getDisplayMetrics(this);
            int margin = (int) DisplayUtil.dip2px(this, 25);
            ImageView genQrCodeIv = new ImageView(this);
            // The square image spans the screen width minus a 25dp margin, for example 1080 − 75 =
            // 1005px on a density-3 screen.
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                    displayMetrics.widthPixels - margin,
                    displayMetrics.widthPixels - margin);
            imageParams.gravity = Gravity.CENTER;
            genQrCodeIv.setImageDrawable(mBinding.qrCodeIv.getDrawable());
            genQrCodeIv.setId(R.id.gen_qr_code_iv);
            popRootView.addView(genQrCodeIv, imageParams);

            // A tap anywhere on the white backdrop closes the popup.
            popRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });

            mPopupWindow = new PopupWindow(popRootView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // The popup fills the window from the top-left corner, since it is MATCH_PARENT in both
        // directions.
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }


}
