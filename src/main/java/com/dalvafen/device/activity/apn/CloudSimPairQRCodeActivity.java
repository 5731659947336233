/*
 * Shows a QR code for the string received from the previous screen. The bitmap is built on a
 * single background thread and posted to the UI thread, which then raises the window brightness to
 * full; the screen is kept on while this activity is visible. Tapping the code opens a reused
 * full-screen popup that Back or a tap closes. The complete button closes this screen together
 * with the earlier APN and power-on screens. initData must run before initView, because initView
 * reads mQrCode and submits work to mExecutorService.
 */
package com.dalvafen.device.activity.apn;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.app.Activity;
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
import android.widget.TextView;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivityCloudSimPairQrCodeOdmBinding;
import com.dalvafen.device.utils.QrCodeTool;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import butterknife.BindView;

@Route(path = RouterPath.ModuleDevice.CloudSimPairQRCodeODMActivity)
public class CloudSimPairQRCodeActivity extends BaseActivity {
    /**
     * Intent extra key that all three screens of this flow use for the code string.
     */
    public static final String BUNDLE_DEVICE_PAIR_QR_CODE = "bundle_device_pair_qr_code";
    private DeviceActivityCloudSimPairQrCodeOdmBinding mBinding;

    @BindView(R2.id.tv_no_pair_tips)
    TextView mGuideTv;
    @BindView(R2.id.currently_qr_code_iv)
    ImageView mQrCodeIv;
    private String mQrCode;
    /**
     * Single-thread executor created in initData and shut down in onDestroy; it runs only the QR
     * bitmap job.
     */
    private ExecutorService mExecutorService;

    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mBinding = DeviceActivityCloudSimPairQrCodeOdmBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // The @BindView fields are not bound by any processor here; they take the binding's views.
        mGuideTv = mBinding.guideTv;
        mQrCodeIv = mBinding.qrCodeIv;
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A PopupWindow still showing when its activity is destroyed stays attached to a dead
        // window, so it is dismissed here.
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
            mPopupWindow = null;
        }
        if (mExecutorService != null) {
            // shutdown refuses new work but lets a bitmap job that is already running finish.
            mExecutorService.shutdown();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes the full-screen popup and consumes the key; only a later press
            // reaches the base class.
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initData() {
        // May be null if the extra was not supplied; it is passed unchanged to QrCodeTool.
        mQrCode = getIntent().getStringExtra(BUNDLE_DEVICE_PAIR_QR_CODE);
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_add_Configure_APN));
        mGuideTv.setText(getSourceString(SrcStringManager.SRC_addDevice_scan_code_success_prompt)
                .replace(",","\n").replace("，","\n"));
        // The bitmap is square with 234 dp per side, converted to pixels; at density 3 that is 702
        // by 702.
        final int qrSize = (int) DisplayUtil.dip2px(this, 234f);
        // The Thread object serves only as a Runnable: the executor calls its run method on its
        // own pool thread, and no extra thread is started.
        mExecutorService.execute(new Thread() {
            @Override
            public void run() {
                final Bitmap qrCodeBitmap = QrCodeTool.createQRCodeImage(mQrCode, qrSize, qrSize);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mQrCodeIv.setImageBitmap(qrCodeBitmap);
                        // Applied after the bitmap is set, so full brightness starts only once the
                        // code is visible.
                        setLight(CloudSimPairQRCodeActivity.this, 255);
                    }
                });
            }
        });

        mBinding.qrCodeIv.setOnClickListener(this::onQrCode);
        mBinding.completeTv.setOnClickListener(this::onComplete);
    }

    public void onQrCode(View v) {
        showFullScreenQrCode(v);
    }

    public void onComplete(View v) {
        Activity simCardApnActivity = ApplicationHelper.getInstance()
                .findActivity(CloudSimCardApnActivity.class);
        // Each lookup is null-checked, so a screen the helper cannot find is skipped and only the
        // ones found are finished.
        if (simCardApnActivity != null) {
            simCardApnActivity.finish();
        }
        Activity powerOnActivity = ApplicationHelper.getInstance()
                .findActivity(CloudSimPowerOnActivity.class);
        if (powerOnActivity != null) {
            powerOnActivity.finish();
        }
        finish();
    }

    /**
     * 设置当前Activity的屏幕亮度
     *
     * @param activity    当前Activity
     * @param brightness 亮度参数(0-255)
     */
    private void setLight(Activity activity, int brightness) {
        WindowManager.LayoutParams wmlp = activity.getWindow().getAttributes();
        // 0.003921569 is 1/255, which maps the 0–255 input onto the 0.0–1.0 range of
        // screenBrightness; 255 gives about 1.0 and 128 about 0.5.
        float localBrightness = brightness*0.003921569f;
        // Window attributes are rewritten only when the value changes, which avoids a needless
        // window update on repeated calls.
        if (wmlp.screenBrightness != localBrightness) {
            wmlp.screenBrightness = localBrightness;
            activity.getWindow().setAttributes(wmlp);
        }
    }

    /**
     * 全屏显示当前二维码
     */
    private void showFullScreenQrCode(View parent) {
        // The popup is built once and reused. Its drawable is copied from mQrCodeIv each time it
        // is shown.
        if (mPopupWindow == null) {
            FrameLayout container = new FrameLayout(this);
            container.setBackgroundColor(Color.WHITE);
            DisplayMetrics dm = DisplayUtil.getDisplayMetrics(this);
            int margin = (int) DisplayUtil.dip2px(this, 25f);
            ImageView qrCodeIv = new ImageView(this);
            // The image is a square whose side is the screen width minus 25 dp; on a 1080 px wide
            // screen at density 3 that is 1080 - 75 = 1005 px.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dm.widthPixels - margin, dm.widthPixels - margin);
            lp.gravity = Gravity.CENTER;
            qrCodeIv.setImageDrawable(mQrCodeIv.getDrawable());
            qrCodeIv.setId(R.id.gen_qr_code_iv);
            container.addView(qrCodeIv, lp);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere on the white background closes the popup.
                    mPopupWindow.dismiss();
                }
            });
            mPopupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        ((ImageView) mPopupWindow.getContentView().findViewById(R.id.gen_qr_code_iv))
                .setImageDrawable(mQrCodeIv.getDrawable());
        // With MATCH_PARENT size, placed at 0,0 with no gravity, the popup covers the whole window
        // of the tapped view.
        mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }
}
