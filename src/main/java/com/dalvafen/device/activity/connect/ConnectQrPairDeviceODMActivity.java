/*
 * A variant of the QR pairing screen with its own layout: a progress bar with a percentage label
 * instead of the animated counter, its own title and description, a different monopoly dialog, and
 * a log entry that also carries the task cost time. Task handling and navigation are inherited
 * unchanged from ConnectQrPairDeviceActivity. Because its binding type is not the QR pair layout,
 * the parent's init falls back to a separately inflated QR binding. initView here does not call
 * super, so that layout's texts and GIF are never set up.
 */
package com.dalvafen.device.activity.connect;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.view.View;

import com.dalvafen.device.R;
import com.dalvafen.device.databinding.DeviceActivityConnectQrPairOdmBinding;
import com.dalvafen.device.log.collector.AddLogCollector;
import com.dalvafen.device.log.collector.AddLogger;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

import org.json.JSONArray;

/**
 * Description:
 * 二维码配对页面
 */

@Route(path = RouterPath.ModuleDevice.ConnectQrPairDeviceODMActivity)
public class ConnectQrPairDeviceODMActivity extends ConnectQrPairDeviceActivity<DeviceActivityConnectQrPairOdmBinding> {
    private static final String TAG = "ConnectQrPairDeviceODMActivity";
    /**
     * Monopoly dialog for this layout. It is built lazily and dismissed in onDestroy after the
     * parent's dialogs.
     */
    private CommonTipDialog mTipDialog;

    @Override
    protected DeviceActivityConnectQrPairOdmBinding bindView() {
        return DeviceActivityConnectQrPairOdmBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // super.initView is not called, so only this title and the description text are set.
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_connect_device));
        mBinding.tvConnectDesc.setText(SrcStringManager.SRC_adddevice_connecting_device);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mTipDialog) {
            if (mTipDialog.isShowing()) {
                mTipDialog.dismiss();
            }
            mTipDialog = null;
        }
    }


    /**
     * 处理进度变化
     */
    @Override
    protected int handleProgressChanged(int progress) {
        // Same forward-only rule as the parent, applied to the bar. With the bar at 40, a value of
        // 30 leaves it at 40 and returns 40. A value of 55 sets bar and label to 55% and returns
        // -1, and -1 resets both to 0% and returns -1.
        int oldProgress = mBinding.progressConnect.getProgress();
        mCurrentProgress = progress;
        if (progress == -1) {
            mBinding.progressConnect.setProgress(0);
            mBinding.tvConnectTime.setText("0%");
            mCurrentProgress = 0;
            return -1;
        } else if (progress <= oldProgress) {
            mCurrentProgress = oldProgress;
            return oldProgress; // 进度只能往前走, 不能往回走。
        } else {
            mBinding.progressConnect.setProgress(progress);
            mBinding.tvConnectTime.setText(progress + "%");
        }
        return -1;
    }

    @Override
    protected void recordLogAndUpload(int result) {
        // Success goes to the base logger. Failures build a fresh AddLogger with device id, type
        // and the two-element array, then upload it, swallowing any exception.
        if (result == 0) {
            super.recordLogAndUpload(result);
            return;
        }
        if (mSetupInfo != null) {
            try {

                // The result is logged and uploaded as [result, task cost time].
                JSONArray timeArray = new JSONArray();
                timeArray.put(result);
                timeArray.put(mTaskManager.getCostTime());

                AddLogCollector collector = new AddLogger();
                collector.deviceId(mSetupInfo.getEseeId());
                collector.type(addType);
                collector.result(timeArray);
                collector.upload();
            } catch (Exception ignore) {

            }
        }
    }

    @Override
    protected void showDeviceMonopolizeTip() {
        if (null == mTipDialog) {
            mTipDialog = new CommonTipDialog(this);
            mTipDialog.show();
            // Back presses and outside taps cannot close this dialog, so confirm is the way out;
            // it routes to the main screen with from=10 and FLAG_ACTIVITY_CLEAR_TOP. The listener
            // is reassigned on each call.
            mTipDialog.setCanceledOnTouchOutside(false);
            mTipDialog.setCancelable(false);
            mTipDialog.hideCancelBtn();
            mTipDialog.setContentMargins(24, 50, 24, 38);
            mTipDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c84));
            mTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_cloud_error_tips_drop);
            mTipDialog.mContentTv.setText(getSourceString(SrcStringManager.SRC_adddevice_Has_been_bound) + "(1000)");
        }
        mTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                if (mTipDialog.isShowing()) {
                    mTipDialog.dismiss();
                }
                RouterUtil.build("/ModuleMain/X35MainActivity")
                        .withInt("from", 10)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation(ConnectQrPairDeviceODMActivity.this);
            }

            @Override
            public void cancel(View view) {
                if (mTipDialog.isShowing()) {
                    mTipDialog.dismiss();
                }
            }

            @Override
            public void dismiss(boolean clicked) {
                if (mTipDialog.isShowing()) {
                    mTipDialog.dismiss();
                }
            }
        });
        if (!mTipDialog.isShowing()) {
            mTipDialog.show();
        }
    }

}
