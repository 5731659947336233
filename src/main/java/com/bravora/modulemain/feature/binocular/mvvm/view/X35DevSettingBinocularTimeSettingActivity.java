/*
 * Shows the device time-setting list and turns view-model output into screen actions. The
 * daylight-time and time-zone data emit intents: the first is started directly, and the second is
 * launched for a result that goes back to the view model. A numeric action stream drives the sync
 * flow. Code 17 opens a bottom confirmation dialog whose right button shows loading and asks the
 * view model to sync phone time to the device. Code 18 then clears the loading and shows either a
 * success dialog or a failure toast.
 */
package com.bravora.modulemain.feature.binocular.mvvm.view;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.feature.binocular.mvvm.model.X35DevBinocularSettingTimeVM;
import com.bravora.modulemain.x350.view.X35DevSettingCommonListActivity;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBaseBottomDialog;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 双目设备设置页面- 时间校准
 *
 * @see X35DevBinocularSettingTimeVM
 */
public class X35DevSettingBinocularTimeSettingActivity extends X35DevSettingCommonListActivity<X35DevBinocularSettingTimeVM> {

    private CommonTipDialog mTimeSyncDoneDialog;
    private X35DevSettingBaseBottomDialog mTimeSyncDialog;

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; the returned ActivityResult goes unchanged to
     * onTimeZoneChange.
     */
    private final ActivityResultLauncher<Intent> mTimeZone = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            it -> viewModel.onTimeZoneChange(it));

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_devicesetting_time_set);
    }

    @Override
    protected void initData(X35DevBinocularSettingTimeVM model) {
        viewModel.getDayLightTime().observe(this, this::startActivity);
        viewModel.getTimeZone().observe(this, mTimeZone::launch);
        viewModel.getAction().observe(this, action -> {
            // 17: request time sync, 18: time sync result
            if (action.getAction() == 17) {
                handleTimeSync();
            } else if (action.getAction() == 18) {
                dismissLoading();
                // The action's data must be a non-null Boolean here; the cast unboxes it and
                // throws on null or on any other type.
                if ((boolean) ((ViewAction)action).getData()) {
                    showTimeSyncSuccess();
                } else {
                    JAToast.show(this, SrcStringManager.SRC_deviceSetting_setupFail);
                }
            }
        });
        // itemClick receives the adapter item at the clicked position, not the position itself.
        mAdapter.setOnItemClickListener((adapter, view, position) -> viewModel.itemClick(adapter.getItem(position)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each dialog is dismissed if showing and its field cleared, so no dialog outlives the
        // destroyed activity.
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

    private void handleTimeSync() {
        if (mTimeSyncDialog == null) {
            TextView tvContent = new TextView(this);
            tvContent.setText(SrcStringManager.SRC_deviceSetting_camera_time_adjusted_match_phone);
            tvContent.setTextSize(12);
            tvContent.setTextColor(getResources().getColor(R.color.src_text_c40));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tvContent.setLayoutParams(layoutParams);
            // The margins are set after setLayoutParams but still apply, because the view keeps
            // this same params object.
            layoutParams.topMargin = (int) DisplayUtil.dip2px(this, 24f);
            layoutParams.leftMargin = layoutParams.rightMargin = (int) DisplayUtil.dip2px(this, 32f);
            mTimeSyncDialog = new X35DevSettingBaseBottomDialog(this, tvContent);
            mTimeSyncDialog.show();
            mTimeSyncDialog.getTitleView().setText(SrcStringManager.SRC_synchronous_time);
            mTimeSyncDialog.getLeftButton().setOnClickListener(v -> mTimeSyncDialog.dismiss());
            // The loading shown here is cleared when the action-18 result arrives, whether the
            // sync worked or failed.
            mTimeSyncDialog.getRightButton().setOnClickListener(v -> {
                mTimeSyncDialog.dismiss();
                showLoading();
                viewModel.synchronizationLocalTimeToDev();
            });
        }

        // Skipped right after creation, since the setup block already showed the dialog; later
        // calls reopen it.
        if (!mTimeSyncDialog.isShowing()) {
            mTimeSyncDialog.show();
        }
    }

    /** 显示校准成功提示弹窗 **/
    private void showTimeSyncSuccess() {
        if (mTimeSyncDoneDialog == null) {
            mTimeSyncDoneDialog = new CommonTipDialog(this);
            mTimeSyncDoneDialog.show();
            // With only the confirm button left, this dialog is a plain notice that passes no
            // choice back to the view model.
            mTimeSyncDoneDialog.hideCancelBtn();
            mTimeSyncDoneDialog.mContentTv.setText(SrcStringManager.SRC_synchronous_time_success);
        }

        if (!mTimeSyncDoneDialog.isShowing()) {
            mTimeSyncDoneDialog.show();
        }
    }
}
