/*
 * Entry screen of account deletion. A button press stops the flow while the device list is not
 * empty. Otherwise it opens the shared confirm dialog, or, for login types other than 1, 2, 3 and
 * 5, routes to the password page.
 */
package com.bradelor.moduleperson.business.cancellation;

import android.os.Bundle;
import android.view.View;

import com.bradelor.moduleperson.business.cancellation.dialog.HasDeviceDialog;
import com.bradelor.moduleperson.databinding.ActivityCancellationBinding;
import com.bradelor.moduleperson.log.CancellationLogger;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.router.RouterUtil;

public class CancellationActivity extends  BaseCancellationConfirmActivity<ActivityCancellationBinding>{

    private CommonTipDialog mHasDeviceDialog;

    @Override
    protected ActivityCancellationBinding bindView() {
        return ActivityCancellationBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the log the base class just restored or started, so each visit to this page
        // begins a fresh log at step 0.
        collector = new CancellationLogger();
        collector.Step(0);
        mBinding.cancellationBtn.setOnClickListener(this::onClickCancellation);
    }

    void onClickCancellation(View view) {
        // With any device in the list, the flow stops here: it logs step 2 with a message and
        // shows the device dialog.
        if (hasDevice()) {
            collector.Step(2);
            collector.Msg("DeviceList Has Device");
            showHasDeviceDialog();
            return;
        }
        int loginType = mUserCache.getLoginType();
        // Login types 1, 2, 3 and 5 confirm directly. Every other type, such as 4, must pass the
        // password page first.
        if (loginType == 1
                || loginType == 2
                || loginType == 3
                || loginType == 5) {
            showConfirmDialog();
        } else {
            //其他登录方式需先验证密码
            RouterUtil.navigation("/ModulePerson/PswCancellationActivity");
        }
    }

    private boolean hasDevice() {
        return DeviceListManager.getDefault().getList().size() > 0;
    }

    private void showHasDeviceDialog() {
        if (mHasDeviceDialog == null) {
            mHasDeviceDialog = new HasDeviceDialog(this);
            mHasDeviceDialog.show();
        }
        if (!mHasDeviceDialog.isShowing()) {
            mHasDeviceDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // The device dialog is dismissed before super.onDestroy, which then dismisses the confirm
        // dialog and uploads the log.
        if(mHasDeviceDialog != null && mHasDeviceDialog.isShowing()){
            mHasDeviceDialog.dismiss();
        }
        super.onDestroy();
    }
}
