/*
 * Time settings page for a gateway device: it shows a list of setting items and turns view-model
 * events into dialogs, screens and toasts. Tapping a row is forwarded to the view model. The view
 * model answers with actions that open the sync-confirmation dialog or report the sync result, and
 * with intents for the daylight-saving and time-zone screens. The time-zone screen is started for
 * a result, and that result goes back to the view model. Each of the two dialogs is built once,
 * reused on later requests, and dismissed when the page is destroyed.
 */
package com.bravora.modulemain.x350.view;

import android.content.Intent;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.model.X35DevSettingGwTimeSettingVM;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBaseBottomDialog;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingGwTimeSettingActivity extends X35DevSettingCommonListActivity<X35DevSettingGwTimeSettingVM> {
    // 时区
    private final ActivityResultLauncher<Intent> mTimeZone = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // The whole ActivityResult, including a cancelled one, is passed on, so the view model
        // decides what a result without data means.
        viewModel.onTimeZoneChange(result);
    });

    /**
     * Built on the first successful sync and reused afterwards.
     */
    private CommonTipDialog mTimeSyncDoneDialog;
    /**
     * Confirmation dialog that asks before the phone's time is pushed to the device.
     */
    private X35DevSettingBaseBottomDialog mTimeSyncDialog;

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_devicesetting_time_set);
    }

    @Override
    protected void initData(X35DevSettingGwTimeSettingVM model) {

        viewModel.getAction().observe(this, action -> {
            // Action 33 only asks for the confirmation dialog; action 34 carries the outcome of
            // the sync started from that dialog's right button.
            if (action.getAction() == 33) {
                handleTimeSync();
            } else if (action.getAction() == 34) {
                // 手动校准时间返回结果
                dismissLoading();
                // The payload must be a non-null Boolean, because it is unboxed directly.
                boolean isDone = (Boolean) ((ViewAction<?>) action).getData();
                if (isDone) {// 成功
                    showTimeSyncSuccess();
                } else {
                    JAToast.show(this, SrcStringManager.SRC_deviceSetting_setupFail);
                }
            }
        });
        // 跳转到夏令时设置页面
        viewModel.getDayLightTime().observe(this, dayLightTime -> {
            // 夏令时时间
            startActivity(dayLightTime);
        });

        viewModel.getTimeZone().observe(this, aResult -> {
            // 时区
            mTimeZone.launch(aResult);
        });

        // adapter 相关
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            viewModel.itemClick(position, adapter.getItem(position));
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mTimeSyncDoneDialog != null) {
            if (mTimeSyncDoneDialog.isShowing()) {
                mTimeSyncDoneDialog.dismiss();
            }
            mTimeSyncDoneDialog = null;
        }

        if (mTimeSyncDialog != null) {
            if (mTimeSyncDialog.isShowing()) {
                mTimeSyncDialog.dismiss();
            }

            mTimeSyncDialog = null;
        }
    }

    private void showTimeSyncSuccess() {
        // 显示提示框
        if (mTimeSyncDoneDialog == null) {
            mTimeSyncDoneDialog = new CommonTipDialog(this);
            // show() runs before hideCancelBtn and the text change, so the isShowing check below
            // finds it already open and does not show it twice.
            mTimeSyncDoneDialog.show();
            mTimeSyncDoneDialog.hideCancelBtn();
            mTimeSyncDoneDialog.mContentTv.setText(SrcStringManager.SRC_synchronous_time_success);
        }
        if (!mTimeSyncDoneDialog.isShowing()) {
            mTimeSyncDoneDialog.show();
        }
    }

    private void handleTimeSync() {
        if (mTimeSyncDialog == null) {
            TextView message = new TextView(this);
            message.setText(SrcStringManager.SRC_deviceSetting_camera_time_adjusted_match_phone);
            // dip2px already returns pixels, so the size is set in PX units to avoid scaling
            // twice; for example, 12dp at density 3 gives 36px.
            message.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(this, 12));
            message.setTextColor(getResources().getColor(R.color.src_text_c40));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            message.setLayoutParams(params);
            // The margins are set on the same params object the TextView already holds, so they
            // still apply when it is laid out.
            params.topMargin = (int) DisplayUtil.dip2px(this, 24);
            params.rightMargin = params.leftMargin = (int) DisplayUtil.dip2px(this, 32);

            mTimeSyncDialog = new X35DevSettingBaseBottomDialog(this, message);
            mTimeSyncDialog.show();
            mTimeSyncDialog.getTitleView().setText(SrcStringManager.SRC_synchronous_time);
            mTimeSyncDialog.getLeftButton().setOnClickListener(v -> mTimeSyncDialog.dismiss());
            // Loading stays visible until action 34 arrives and calls dismissLoading.
            mTimeSyncDialog.getRightButton().setOnClickListener(v -> {
                mTimeSyncDialog.dismiss();
                // 同步时间
                showLoading();
                viewModel.synchronizationLocalTimeToDev();
            });
        }
        if (!mTimeSyncDialog.isShowing()) {
            mTimeSyncDialog.show();
        }
    }

}
