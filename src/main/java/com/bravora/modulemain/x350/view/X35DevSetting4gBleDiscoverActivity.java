/*
 * Scans over Bluetooth for a nearby camera so that a reboot or reset order can be sent to it. The
 * view model scans only while this activity is resumed. Each scan result opens a confirm dialog,
 * and confirming shows a loading overlay and asks the view model to connect. The view model then
 * answers through two streams. The toast id stream returns to the main screen. The operate-fail
 * stream disconnects, then opens either a low-battery dialog or the failure screen. A logger
 * records discovery and restart or reset events and uploads them when the user confirms or
 * cancels.
 */
package com.bravora.modulemain.x350.view;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.Postcard;
import com.bumptech.glide.Glide;
import com.dalvafen.device.helper.BleDeviceHelper;
import com.dalvafen.http.log.ans.ApproachCameraLogger;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.mvvmbase.BaseMVVMActivity;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivityDevSetting4gBleDiscoverBinding;
import com.bravora.modulemain.x350.model.X35DevSetting4gBleDiscoverVM;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSetting4gBleDiscoverActivity extends BaseMVVMActivity<X35DevSetting4gBleDiscoverVM, X35MainActivityDevSetting4gBleDiscoverBinding> {

    /**
     * Intent extra that holds the order type as an ordinal; it is passed on to the failure and
     * guide screens.
     */
    public static final String KEY_ORDER_TYPE = "order_type";
    /**
     * Built lazily on the first scan result and reused after that; onDestroy dismisses it if
     * showing and clears it.
     */
    private CommonTipDialog mOperateDevDialog;
    private CommonTipDialog mBatteryLowDialog;
    /**
     * AnsLog
     */
    private ApproachCameraLogger approachCameraCollector = new ApproachCameraLogger();

    @Override
    protected int getLayoutId() {
        return R.layout.x35_main_activity_dev_setting_4g_ble_discover;
    }

    /**
     * Reuses the view model if it is already set; otherwise asks ViewModelProvider for one scoped
     * to this activity, so it survives configuration changes.
     */
    @Override
    protected X35DevSetting4gBleDiscoverVM bindViewModel() {
        if (null != viewModel) {
            return viewModel;
        }
        return new ViewModelProvider(this).get(X35DevSetting4gBleDiscoverVM.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observers are attached before initData reads the launching intent and before views and
        // click listeners are set up.
        initEvent();
        viewModel.initData(getIntent());
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Open dialogs are dismissed here so they do not outlive the activity's window; the view
        // model is released afterwards.
        if (null != mOperateDevDialog) {
            if (mOperateDevDialog.isShowing()) {
                mOperateDevDialog.dismiss();
            }
            mOperateDevDialog = null;
        }
        if (null != mBatteryLowDialog) {
            if (mBatteryLowDialog.isShowing()) {
                mBatteryLowDialog.dismiss();
            }
            mBatteryLowDialog = null;
        }
        viewModel.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning follows the foreground: returning from a guide screen resumes here and starts a
        // new scan.
        viewModel.startScanBle();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModel.stopScanBle();
    }

    private void initEvent() {
        // The scan result value itself is not used; every emission re-shows the same dialog and
        // logs a discovery.
        viewModel.getScanResult().observe(this, scanResult -> {
            showOperateDevDialog();
            if (null != approachCameraCollector) {
                approachCameraCollector.discoverCamera(true);
            }
        });
        // A null id is allowed; backToMain then navigates without a toast string.
        viewModel.getToastId().observe(this, integer -> backToMain(integer));
        viewModel.getOperateFail().observe(this, integer -> {
            // The BLE link is dropped before branching, so it is closed whether the user stays on
            // the battery dialog or moves to the failure screen.
            viewModel.disConnect();
            // 3: the camera battery is too low for the operation
            if (3 == integer) {
                showBatteryLowDialog();
            } else {
                // Any other failure code opens the failure screen with the order type, and this
                // activity finishes so back does not return to the scan.
                startActivity(new Intent(this, X35DevSetting4gBleOperateFailActivity.class).putExtra(KEY_ORDER_TYPE, viewModel.getType().ordinal()));
                finish();
            }
        });
    }


    private void initView() {
        Glide.with(this).asGif().load(R.mipmap.open_bluetooth_animation).into(binding.scanBleIv);
        binding.cancelTv.setOnClickListener(this::cancelClick);
        binding.notNearbyDevTv.setOnClickListener(this::notNearbyDevClick);
        binding.notDiscoverTv.setOnClickListener(this::notDiscoverClick);
    }

    private void cancelClick(View view) {
        uploadANSApproachLog();
        finish();
    }

    private void notNearbyDevClick(View view) {
        // The link is dropped but this activity stays open, so back returns here and onResume
        // starts scanning again.
        viewModel.disConnect();
        startActivity(new Intent(this, X35DevSettingBleGuideActivity.class).putExtra(KEY_ORDER_TYPE, viewModel.getType().ordinal())
                .putExtra("not_discover_dev", X35DevSettingBleGuideActivity.Type.NOT_NEARBY.ordinal()));
    }

    private void notDiscoverClick(View view) {
        viewModel.disConnect();
        startActivity(new Intent(this, X35DevSettingBleGuideActivity.class).putExtra(KEY_ORDER_TYPE, viewModel.getType().ordinal())
                .putExtra("not_discover_dev", X35DevSettingBleGuideActivity.Type.NOT_FOUND.ordinal()));
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so only its buttons close it.
     * Texts and styling are reapplied on every call, after show. REBOOT gets the restart strings
     * and colour; every other order type gets the reset ones.
     */
    private void showOperateDevDialog() {
        if (null == mOperateDevDialog) {
            mOperateDevDialog = new CommonTipDialog(this);
            mOperateDevDialog.setCancelable(false);
            mOperateDevDialog.setCanceledOnTouchOutside(false);
            mOperateDevDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    mOperateDevDialog.dismiss();
                    // The loading overlay is shown before connect is issued and stays up until the
                    // view model reports through the toast or fail streams.
                    showLoading(null, false, false, null, 1051033);
                    viewModel.connect();
                    if (null != approachCameraCollector) {
                        // Only REBOOT and RESET log an event here; other order types log nothing
                        // before the upload.
                        if (viewModel.getType() == BleDeviceHelper.OrderType.REBOOT) {
                            approachCameraCollector.restartCamera(true);
                        } else if (viewModel.getType() == BleDeviceHelper.OrderType.RESET) {
                            approachCameraCollector.resetCamera(true);
                        }
                    }
                    uploadANSApproachLog();
                }

                @Override
                public void cancel(View v) {
                    uploadANSApproachLog();
                    mOperateDevDialog.dismiss();
                    finish();
                }

                @Override
                public void dismiss(boolean withAnim) {

                }
            });
        }
        // The guard stops repeated scan results from calling show on a dialog that is already
        // visible.
        if (!mOperateDevDialog.isShowing()) {
            mOperateDevDialog.show();
        }
        mOperateDevDialog.mTitleTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_find_camera));
        mOperateDevDialog.mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
        mOperateDevDialog.mTitleTv.setVisibility(View.VISIBLE);
        mOperateDevDialog.setTitleTopMargin(28f);
        mOperateDevDialog.mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        mOperateDevDialog.mContentTv.setText(getSourceString(viewModel.getType() == BleDeviceHelper.OrderType.REBOOT ? SrcStringManager.SRC_deviceSetting_Restart_describe : SrcStringManager.SRC_deviceSetting_Reset_describe));
        mOperateDevDialog.mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        mOperateDevDialog.setContentMargins(50f, 12f, 50f, 27f);
        mOperateDevDialog.mConfirmBtn.setTextColor(getResources().getColor(viewModel.getType() == BleDeviceHelper.OrderType.REBOOT ? R.color.src_c1 : R.color.src_c103));
        mOperateDevDialog.mConfirmBtn.setText(getSourceString(viewModel.getType() == BleDeviceHelper.OrderType.REBOOT ? SrcStringManager.SRC_deviceSetting_Restart : SrcStringManager.SRC_deviceSetting_Reset));
    }

    private void backToMain(Integer toastId) {
        // Routes to the main screen with CLEAR_TOP, so activities above an existing main instance
        // are removed, and passes the fixed from and result extras.
        Postcard postcard = RouterUtil.build("/ModuleMain/X35MainActivity")
                .withInt("from", 42)
                .withBoolean("result", true)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (null != toastId) {
            // The resource id is resolved to text here, so the main screen receives a ready string
            // rather than an id.
            postcard.withString("toast_content_id", getSourceString(toastId));
        }
        postcard.navigation(this);
    }

    /**
     * Attaches the device id from the view model before each upload; it is called on cancel and
     * after confirm.
     */
    private void uploadANSApproachLog() {
        if (null != approachCameraCollector) {
            if (null != viewModel) {
                approachCameraCollector.DeviceID(viewModel.getESeeID());
            }
            approachCameraCollector.upload();
        }
    }

    private void showBatteryLowDialog() {
        // A single-button acknowledgement: the cancel button is hidden and the cancel callback
        // does nothing, so confirm (dismiss and finish) is the only way out.
        if (null == mBatteryLowDialog) {
            mBatteryLowDialog = new CommonTipDialog(this);
            mBatteryLowDialog.setCancelable(false);
            mBatteryLowDialog.setCanceledOnTouchOutside(false);
            mBatteryLowDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    mBatteryLowDialog.dismiss();
                    finish();
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean withAnim) {

                }
            });
        }
        if (!mBatteryLowDialog.isShowing()) {
            mBatteryLowDialog.show();
        }
        mBatteryLowDialog.mTitleTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_Camera_battery_low));
        mBatteryLowDialog.mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
        mBatteryLowDialog.mTitleTv.setVisibility(View.VISIBLE);
        mBatteryLowDialog.setTitleTopMargin(28f);
        mBatteryLowDialog.mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        mBatteryLowDialog.mContentTv.setText(getSourceString(viewModel.getType() == BleDeviceHelper.OrderType.REBOOT ? SrcStringManager.SRC_deviceSetting_battery_low_not_restarted : SrcStringManager.SRC_deviceSetting_battery_low_not_reset));
        mBatteryLowDialog.mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        mBatteryLowDialog.setContentMargins(50f, 12f, 50f, 27f);
        mBatteryLowDialog.mCancelBtn.setVisibility(View.GONE);
        mBatteryLowDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
        mBatteryLowDialog.mConfirmBtn.setText(getString(SrcStringManager.SRC_newbie_guide_text_1));
    }

}
