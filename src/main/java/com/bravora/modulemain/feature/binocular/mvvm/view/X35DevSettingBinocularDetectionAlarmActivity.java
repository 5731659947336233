/*
 * Smart detection alarm settings screen, opened through the router, that lists setting items from
 * its view model and turns taps into view model calls. Item clicks, switch toggles and the custom
 * mode screen's result all go to the view model. The view model sends events back that open or
 * close the time range dialog and the time picker, or ask to confirm turning human motion
 * detection off. All dialogs except the real-time prompt are built once, kept in fields and
 * reused. The listeners set in initData need mAdapter to already hold the alarm adapter from
 * bindListAdapter.
 */
package com.bravora.modulemain.feature.binocular.mvvm.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.utils.Opt;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivityCommonListBinding;
import com.bravora.modulemain.feature.binocular.mvvm.model.X35DevSettingBinocularDetectionAlarmVM;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;
import com.bravora.modulemain.x350.view.X35DevSettingCommonListActivity;
import com.bravora.modulemain.x350.view.adapter.X35DevSettingAlarmAdapter;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBottomCheckboxDialog;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingSelectTimeDialog;
import com.bravora.modulesrc.SrcStringManager;

@Route(path = RouterPath.ModuleMain.X35DevSettingBinocularDetectionAlarmActivity)
public class X35DevSettingBinocularDetectionAlarmActivity extends X35DevSettingCommonListActivity<X35DevSettingBinocularDetectionAlarmVM> {

    /**
     * Created on the first time picker event and reused, so its wheel and button listeners are
     * attached only once.
     */
    private X35DevSettingSelectTimeDialog mTimePickerDialog;
    /**
     * Created on the first time range event and reused; its data is set only at creation, so later
     * events do not replace what it shows.
     */
    private X35DevSettingBottomCheckboxDialog mTimeRangeDialog;
    /**
     * Built and styled once; its click listener is set again each time it is shown.
     */
    private CommonTipDialog mHumanMotionCloseTipDialog;
    /**
     * Registered in initData, so it exists before any item click can launch the custom mode
     * screen.
     */
    private ActivityResultLauncher<Intent> mLauncher;

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_deviceSetting_Smart_detection_alarm);
    }

    @Override
    protected void bindListAdapter() {
        // Replaces the parent's adapter with the alarm adapter, and the background observer later
        // casts mAdapter to that type.
        super.bindListAdapter();
        mAdapter = new X35DevSettingAlarmAdapter();
        binding.rvContent.setAdapter(mAdapter);
    }

    @Override
    protected void initData(X35DevSettingBinocularDetectionAlarmVM vm) {
        // Registering here, during setup, meets the activity result rule that launchers be
        // registered before the activity starts; any result other than RESULT_OK leaves the
        // selection as it was.
        mLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                vm.checkItem("detection_setting_item_det_alarm_custom_mode");
                if (vm.isViewRemoteRealtime()) {
                    showTipsMsg(getString(SrcStringManager.SRC_deviceSetting_settings_effective_next));
                }
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, pos) -> {
            X35SettingItem item = adapter.getItem(pos);
            // Section titles only group rows and do nothing on tap.
            if (item.getItemType() == X35SettingItem.TYPE_SECTION_TITLE) {
                return;
            }
            // Only the two switch rows stay usable while human detection is off. For example,
            // tapping the standard mode row while isHumanDetectEnable() is false shows the limit
            // tip and returns before the switch.
            boolean hasSwitchBtn = "detection_setting_item_det_alarm_on_off".equals(item.getItemTag())
                    || "detection_setting_item_det_alarm_humanoid_motion".equals(item.getItemTag());
            boolean humanDetectEnable = viewModel.isHumanDetectEnable();
            if (!hasSwitchBtn && !humanDetectEnable) {
                showErrorMsg(getString(viewModel.getLimitHandlerTip()));
                return;
            }
            switch (item.getItemTag()) {
                case "detection_setting_item_det_alarm_custom_mode":
                    // The custom screen gets this screen's extras, and the custom mode is checked
                    // only after it returns RESULT_OK.
                    Intent i = new Intent(this, X35DevSettingBinocularDetectionCustomActivity.class);
                    i.putExtras(getIntent().getExtras());
                    mLauncher.launch(i);
                    break;
                case "detection_setting_item_det_alarm_standard_mode":
                    viewModel.onClickDetMode(item.getItemTag());
                    break;
                case "detection_setting_item_det_alarm_real_time_mode":
                    // The confirmation shows only when real-time mode is not already selected, so
                    // tapping the selected row does nothing.
                    if (!viewModel.isTagItemSelect_doorbell(item.getItemTag())) {
                        showRealTimeDialog(item.getItemTag());
                    }
                    break;
                case "detection_setting_item_det_alarm_time_range_normal":
                    // The view model answers these two taps through the show events observed in
                    // bindViewModelEvent.
                    viewModel.onClickTimeRange();
                    break;
                case "detection_setting_item_det_alarm_time_range_normal_time_slot":
                    viewModel.onClickTimeSlotDialog();
                    break;
            }
        });
        // Switch toggles are passed on by list position, not by item tag.
        mAdapter.setSwitchButtonListener((btn, pos, isChecked) -> viewModel.onItemCheckedChanged(pos, isChecked));
    }

    /**
     * Builds a new, uncancellable dialog on each call. Only confirm applies the mode, so cancel
     * leaves the current mode selected.
     */
    private void showRealTimeDialog(String itemTag) {
        CommonTipDialog commonTipDialog = new CommonTipDialog(this);
        commonTipDialog.show();
        commonTipDialog.setCancelable(false);
        commonTipDialog.setCanceledOnTouchOutside(false);
        commonTipDialog.mCancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
        commonTipDialog.mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
        commonTipDialog.mContentTv.setText(getString(SrcStringManager.SRC_deviceSetting_Turnon_Liveview_consump));
        if (!commonTipDialog.isShowing()) {
            commonTipDialog.show();
        }
        commonTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View v) {
                //列表相应开关
                viewModel.onClickDetMode(itemTag);
            }

            @Override
            public void cancel(View v) {

            }

            @Override
            public void dismiss(boolean isForce) {

            }
        });
    }

    @Override
    protected void bindViewModelEvent(X35DevSettingBinocularDetectionAlarmVM vm) {
        super.bindViewModelEvent(vm);
        // The image id goes to the alarm adapter; the cast depends on the adapter set in
        // bindListAdapter.
        vm.getDetectionBackgroundResource().observe(this, (imgId) -> ((X35DevSettingAlarmAdapter)mAdapter).setDetectionBackground(imgId));
        vm.getShowHumanMotionCloseTips().observe(this, v -> {
            showHumanMotionCloseTipDialog();
        });
        vm.getShowTimeRangeDialog().observe(this, event -> {
            // Opt skips a null payload, so an event whose content is null opens nothing.
            Opt.ofNullable(event.getContentInfNotHandled()).ifPresent(this::showTimeRangeDialog);
        });
        vm.getDismissTimeRangeDialog().observe(this, event -> {
            // A dismiss event that arrives before the dialog was ever created does nothing.
            if (event.getContentInfNotHandled() != null && mTimeRangeDialog != null) {
                mTimeRangeDialog.dismiss();
            }
        });
        vm.getShowTimePickDialog().observe(this, event -> {
            Opt.ofNullable(event.getContentInfNotHandled()).ifPresent(this::showTimePicker);
        });
        vm.getDismissTimePickDialog().observe(this, event -> {
            if (event.getContentInfNotHandled() != null && mTimePickerDialog != null) {
                mTimePickerDialog.dismiss();
            }
        });
    }

    /**
     * Confirm switches human motion detection off through the view model, and cancel calls
     * resetHumanMotionDetectionCheck.
     */
    private void showHumanMotionCloseTipDialog() {
        if (mHumanMotionCloseTipDialog == null) {
            mHumanMotionCloseTipDialog = new CommonTipDialog(this);
            mHumanMotionCloseTipDialog.show();
            mHumanMotionCloseTipDialog.setCancelable(false);
            mHumanMotionCloseTipDialog.setCanceledOnTouchOutside(false);
            mHumanMotionCloseTipDialog.mCancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mHumanMotionCloseTipDialog.mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_person_feedback_shut_down));
            mHumanMotionCloseTipDialog.mConfirmBtn.setTextColor(getApplication().getResources().getColor(R.color.src_c29));
            mHumanMotionCloseTipDialog.mTitleTv.setVisibility(View.VISIBLE);
            mHumanMotionCloseTipDialog.mTitleTv.setText(SrcStringManager.SRC_deviceSetting_Human_motion_detection);
            mHumanMotionCloseTipDialog.mContentTv.setText(SrcStringManager.SRC_deviceSetting_After_off_doorbell_not_push);
        }
        mHumanMotionCloseTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View v) {
                viewModel.enableHumanMotionDetection(false);
            }

            @Override
            public void cancel(View v) {
                viewModel.resetHumanMotionDetectionCheck();
            }

            @Override
            public void dismiss(boolean isForce) {

            }
        });
        // Showing only when hidden keeps repeated events from calling show on a visible dialog
        // again.
        if (!mHumanMotionCloseTipDialog.isShowing()) {
            mHumanMotionCloseTipDialog.show();
        }
    }

    private void showTimeRangeDialog(X35BottomCheckDialogModel data) {
        // A show event that arrives while the dialog is visible is dropped.
        if (mTimeRangeDialog != null && mTimeRangeDialog.isShowing()) {
            return;
        }
        if (mTimeRangeDialog == null) {
            mTimeRangeDialog = new X35DevSettingBottomCheckboxDialog(this);
            mTimeRangeDialog.setData(data);
            // The left button only closes the dialog; row taps send their position to the view
            // model, which can answer with a dismiss event.
            mTimeRangeDialog.setOnLeftButtonOnClickListener(v -> mTimeRangeDialog.dismiss());
            mTimeRangeDialog.getAdapter().setOnItemClickListener((adapter, view1, pos) -> viewModel.onClickSchDialogItem(pos));
        }
        mTimeRangeDialog.show();
    }

    /**
     * data[0] is the start hour and data[1] the end hour, used directly as wheel positions, so the
     * array needs at least two entries.
     */
    private void showTimePicker(Integer[] data) {
        if (mTimePickerDialog == null) {
            mTimePickerDialog = new X35DevSettingSelectTimeDialog(this);
            mTimePickerDialog.show();
            mTimePickerDialog.getTitleView().setText(SrcStringManager.SRC_deviceSetting_Timing_time_period);
            // The end minutes are fixed at "00", so only whole hours are picked.
            mTimePickerDialog.getEndMinutesView().setText("00");
            mTimePickerDialog.getCancelView().setOnClickListener(v -> mTimePickerDialog.dismiss());
            mTimePickerDialog.getConfirmView().setOnClickListener(v -> {
                // Wheel positions are read as hours and sent as a pair, then the dialog closes.
                int startHour = mTimePickerDialog.getStartWheel().getCurrentItem();
                int endHour = mTimePickerDialog.getEndWheel().getCurrentItem();
                viewModel.onTimeConfirm(startHour, endHour);
                mTimePickerDialog.dismiss();
            });
            // Stops the start hour from landing on the end hour by moving one more step in the
            // scroll direction. For example, with end at 8 and a positive total scroll, a start
            // selection of 8 becomes 9. With zero scroll the two hours stay equal.
            mTimePickerDialog.getStartWheel().setOnItemSelectedListener(i -> {
                int max = mTimePickerDialog.getEndWheel().getCurrentItem();
                if (i == max) {
                    if(mTimePickerDialog.getStartWheel().getTotalScrollY() > 0)
                        i++;
                    else if(mTimePickerDialog.getStartWheel().getTotalScrollY() < 0)
                        i--;
                }
                mTimePickerDialog.getStartWheel().setCurrentItem(i);
                calculateDate(mTimePickerDialog.getTextToView(), i, max);
            });
            // Same rule as the start wheel, applied to the end wheel against the current start
            // hour.
            mTimePickerDialog.getEndWheel().setOnItemSelectedListener(i -> {
                int min = mTimePickerDialog.getStartWheel().getCurrentItem();
                if(min == i) {
                    if(mTimePickerDialog.getEndWheel().getTotalScrollY() > 0)
                        i++;
                    else if(mTimePickerDialog.getEndWheel().getTotalScrollY() < 0)
                        i--;
                }
                mTimePickerDialog.getEndWheel().setCurrentItem(i);
                calculateDate(mTimePickerDialog.getTextToView(), min, i);
            });
        }
        // Both wheels are reset from the event data each time, even when the dialog is reused.
        int startHour = data[0];
        int endHour = data[1];
        mTimePickerDialog.getStartWheel().setCurrentItem(startHour);
        mTimePickerDialog.getEndWheel().setCurrentItem(endHour);
        if (!mTimePickerDialog.isShowing()) mTimePickerDialog.show();
        calculateDate(mTimePickerDialog.getTextToView(), data[0], data[1]);
    }

    /**
     * A start hour at or after the end hour is read as a period that runs past midnight, so the
     * next-day line is added. For example, 22 to 6 and 8 to 8 both get it, while 8 to 20 gets the
     * plain label.
     */
    private void calculateDate(TextView textView, int startHour, int endHour) {
        if (startHour >= endHour) {
            textView.setText(getString(SrcStringManager.SRC_Cloud_storage_service_to) + "\n" + getString(SrcStringManager.SRC_devicesetting_Next_day));
        } else {
            textView.setText(SrcStringManager.SRC_Cloud_storage_service_to);
        }
    }

    @Override
    protected void onDestroy() {
        // The parent's teardown runs first, and only then is the bus entry keyed by the sound item
        // tag removed.
        super.onDestroy();
        //取消触发声音事件订阅
        LiveDataBus.getInstance().remove("detection_setting_item_det_alarm_sound");
    }
}
