/*
 * Shows a device's detection-alarm settings as a list and turns row clicks, switch toggles and
 * seek-bar releases into navigation or view-model calls. Each row is told apart by its tag string,
 * and the same tags name the LiveDataBus channels whose DevSettingAction values are fed back into
 * the view model. View-model LiveData drives the bottom dialogs: the time-range checkbox dialog,
 * the period help sheet and the confirm-before-closing tip. The sensitivity dialog is built lazily
 * on first use and kept, with a seek bar from 0 to 2 where 0 must be confirmed. onDestroy removes
 * the three bus channels this screen observes.
 */
package com.bravora.modulemain.x350.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.Opt;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainDialogMoveDetectionLevelSettingBinding;
import com.bravora.modulemain.pojo.DevSettingAction;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;
import com.bravora.modulemain.x350.model.X35DevSettingDetectionAlarmVM;
import com.bravora.modulemain.x350.view.adapter.X35DevSettingAlarmAdapter;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBaseBottomDialog;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBottomCheckboxDialog;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Registers this activity under the router path so it can be opened by path as well as by class.
 */
@Route(path = RouterPath.ModuleMain.X35DevSettingDetectionAlarmActivity)
public class X35DevSettingDetectionAlarmActivity extends X35DevSettingCommonListActivity<X35DevSettingDetectionAlarmVM> {

    /**
     * Null until the level dialog is first opened; setLevelTips checks for null because the
     * detect-level observer can fire before that.
     */
    private X35MainDialogMoveDetectionLevelSettingBinding mLevelDataBinding;
    /**
     * Built once in showDetectionLevelSettingDialog and reused on every later open.
     */
    private X35BottomSheetDialog mLevelDialog;

    // 时间范围--时间范围选择器
    private X35DevSettingBottomCheckboxDialog mTimeRangeDialog;

    // 灯光报警
    private X35DevSettingBottomCheckboxDialog mLightDialog;

    /**
     * Created on the first close-tip request and reused, with its click listener replaced on each
     * request.
     */
    private CommonTipDialog mDetectionCloseTipDialog;

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity reaches STARTED. Every result is handed unchanged to the view model.
     */
    private final ActivityResultLauncher<Intent> goCustomTimeRange = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> viewModel.onCustomTimeRangeActivityResult(result));


    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_deviceSetting_Smart_detection_alarm);
    }

    @Override
    protected void bindListAdapter() {
        // The base call runs first and its adapter is then replaced, so mAdapter and the
        // RecyclerView both hold the alarm adapter that initData attaches listeners to.
        super.bindListAdapter();
        mAdapter = new X35DevSettingAlarmAdapter();
        binding.rvContent.setAdapter(mAdapter);
    }


    @Override
    protected void initData(X35DevSettingDetectionAlarmVM model) {
        // Rows are dispatched by tag; a tag not matched by any case does nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            X35SettingItem item = adapter.getItem(position);
            // item type 1 rows are not clickable
            if (item.getItemType() == X35SettingItem.TYPE_SECTION_TITLE) {
                return;
            }
            // Any alpha other than exactly 1, for example 0.5, marks a greyed-out row: the user
            // gets an error message and nothing else happens.
            if (item.getAlpha() != 1) {
                showErrorMsg(getString(SrcStringManager.SRC_devicesetting_turn_Smart_Detection_Alarm_operations));
                return;
            }
            switch (item.getItemTag()) {
                case "detection_setting_item_det_alarm_sound":
                    // 移动侦测报警音
                    if (viewModel.isAlarmLightDevice()) {
                        return;
                    }
                    startActivity(X35DevSettingDetectionAlarmSoundActivity.class, getIntent().getExtras());
                    break;
                case "detection_setting_item_det_alarm_red_blue_light_on_off":
                    //红蓝卡通诱导
                    if (viewModel.isAlarmLightDevice()) {
                        return;
                    }
                    // The extras are forwarded and extra_msg carries the row tag, which is also
                    // the bus channel this activity observes for the light state.
                    RouterUtil.build("/ModuleMain/X35DevSettingLightControlActivity")
                            .with(getIntent().getExtras())
                            .withString("extra_msg", "detection_setting_item_det_alarm_red_blue_light_on_off")
                            .navigation();
                    break;
                case "detection_setting_item_det_alarm_light_on_off":
                    //白光灯光报警
                    if (viewModel.isSupportV2WhiteLight() && !viewModel.isAlarmLightDevice()) {
                        RouterUtil.build("/ModuleMain/X35DevSettingLightControlActivity")
                                .with(getIntent().getExtras())
                                .withString("extra_msg", "detection_setting_item_det_alarm_light_on_off")
                                .navigation();
                    }
                    break;
                case "detection_setting_item_det_alarm_time_range":
                    // The view model decides what happens next; a non-null model it posts to
                    // getTimeRangData opens the checkbox dialog.
                    viewModel.onClickItemTimeRange();
                    break;
                case "detection_setting_item_det_alarm_area":
                    // 侦测区域
                    startActivity(X35DevSettingDetectCordonAreaActivity.class, getIntent().getExtras());
                    break;
                case "detection_setting_item_det_alarm_level":
                    // 侦测灵敏度
                    showDetectionLevelSettingDialog(position, Opt.ofNullable(viewModel.getDetectLevel().getValue()).orElse(1));
                    break;
            }
        });

        // Toggles go straight to the view model with the row position; this activity keeps no
        // switch state of its own.
        mAdapter.setSwitchButtonListener((switchButton, position, isChecked) -> {
            viewModel.onItemCheckedChanged(position, isChecked);
        });

        mAdapter.setSeekBarListener(seekBar -> {
            viewModel.onStopTrackingTouch(seekBar);
        });
    }

    /**
     * Opens the sensitivity sheet for the row at position, starting at detectLevel. The binding,
     * listeners and dialog are made only on the first call, so the seek-bar listener keeps the
     * position from that call.
     */
    private void showDetectionLevelSettingDialog(int position, int detectLevel) {
        if (mLevelDialog == null) {
            mLevelDataBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.x35_main_dialog_move_detection_level_setting, null, false);
            mLevelDataBinding.setOnClickCancel(v -> {
                Opt.ofNullable(mLevelDialog).ifPresent(X35BottomSheetDialog::dismiss);
            });
            mLevelDataBinding.setOnStopTrackingTouch(seekBar -> {
                int newProgress = seekBar.getProgress();
                // Dropping to 0 is held back until the tip is confirmed. Confirm applies it;
                // cancel moves the seek bar back to the view model's current level.
                if (newProgress == 0) {
                    CommonTipDialog commonTipDialog = new CommonTipDialog(this);
                    commonTipDialog.show();
                    commonTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
                        @Override
                        public void confirm(View v) {
                            setLevelTips(newProgress);
                            viewModel.onDetectLevelChanged(position, newProgress);
                            commonTipDialog.dismiss();
                        }

                        @Override
                        public void cancel(View v) {
                            seekBar.setProgress(viewModel.getDetectLevel().getValue());
                            commonTipDialog.dismiss();
                        }

                        @Override
                        public void dismiss(boolean fromUser) {
                        }
                    });
                    // The texts are set after show(), which CommonTipDialog's public view fields
                    // appear to need before they are touched.
                    commonTipDialog.mContentTv.setText(SrcStringManager.SRC_deviceSetting_Low_sensitivity_point);
                    commonTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicesetting_Continue_to_set_up);
                } else {
                    // Levels 1 and 2 are applied at once, with no confirmation.
                    setLevelTips(newProgress);
                    viewModel.onDetectLevelChanged(position, newProgress);
                }
            });

            final X35BottomSheetDialog bottomSheetDialog = new X35BottomSheetDialog(this, mLevelDataBinding.getRoot());
            mLevelDialog = bottomSheetDialog;
        }
        // A level outside 0..2, for example -1 or 3, hides the seek bar but still shows the
        // dialog; setLevelTips then shows the medium picture and text.
        if (detectLevel < 0 || detectLevel > 2) {
            mLevelDataBinding.seekBar.setVisibility(View.INVISIBLE);
        } else {
            if (mLevelDataBinding.seekBar.getVisibility() != View.VISIBLE) {
                mLevelDataBinding.seekBar.setVisibility(View.VISIBLE);
            }
        }
        setLevelTips(detectLevel);
        mLevelDialog.show();
        // Before the first layout the image height is 0, so its size is fixed in a posted
        // runnable, after measuring.
        ImageView imageView = mLevelDataBinding.imageView;
        int height = imageView.getHeight();
        if (height <= 0){
            imageView.post(() -> {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = imageView.getMeasuredWidth();
                // Height keeps a 646:374 aspect ratio, e.g. a measured width of 646 gives 374 and
                // a width of 323 gives 187.
                layoutParams.height = (int) (layoutParams.width * 374f / 646);
                imageView.setLayoutParams(layoutParams);
            });
        }
    }

    /**
     * Binds the level and its matching picture and description. The raw value goes to setLevel
     * before clamping, so progress 5 stores level 5 but shows the medium picture and text.
     */
    private void setLevelTips(int progress) {
        if (mLevelDataBinding == null) {
            return;
        }
        mLevelDataBinding.setLevel(progress);
        if (progress < 0 || progress > 2) {
            progress = 1;
        }
        switch (progress) {
            case 0:
                mLevelDataBinding.setImage(R.drawable.x35_setting_sensitivity_high);
                mLevelDataBinding.setDesText(getString(SrcStringManager.SRC_devicesetting_Motion_sensitivity_low));
                break;
            case 1:
                mLevelDataBinding.setImage(R.drawable.x35_setting_sensitivity_middle);
                mLevelDataBinding.setDesText(getString(SrcStringManager.SRC_devicesetting_Motion_sensitivity_Medium));
                break;
            case 2:
                mLevelDataBinding.setImage(R.drawable.x35_setting_sensitivity_low);
                mLevelDataBinding.setDesText(getString(SrcStringManager.SRC_devicesetting_Motion_sensitivity_high));
                break;
        }
    }

    @Override
    protected void bindViewModelEvent(X35DevSettingDetectionAlarmVM viewModel) {
        super.bindViewModelEvent(viewModel);
        // A null model closes the time-range dialog, so the view model controls both opening and
        // closing.
        viewModel.getTimeRangData().observe(this, model -> {
            if (model != null) {
                showDetectTimeRangeDialog(model);
            } else {
                dismissDetectTimeRangeDialog();
            }
        });
        // The intent comes from the view model without a target class; the class is set here and
        // the result returns through goCustomTimeRange.
        viewModel.getGoCustomTimeRanged().observe(this, intent -> {
            if (intent != null) {
                intent.setClass(this, X35DevSettingExcelScheduleActivity.class);
                goCustomTimeRange.launch(intent);
            }
        });


        // A null model closes the light dialog if it is showing.
        viewModel.getLightAlarmData().observe(this, model -> {
            if (model != null) {
                showLightAlarmDialog(model);
            } else {
                dismissLightAlarmDialog();
            }
        });


        // The emitted values are ignored, and each emission builds and shows a new help sheet.
        viewModel.getShowTimeRangedExplain().observe(this, value -> showTimeRangeHelpDialog());
        viewModel.getShowDetectionCloseTips().observe(this, value -> showDetectionCloseTipDialog());

        // The channel keys match the row tags used in the click handler; sound updates go to
        // changeSoundState as they are.
        LiveDataBus.getInstance()
                .with("detection_setting_item_det_alarm_sound", DevSettingAction.class)
                .observe(this, viewModel::changeSoundState);


        // Both light channels share changeLightState, so each passes its own tag to say which
        // light the action is for.
        LiveDataBus.getInstance()
                .with("detection_setting_item_det_alarm_light_on_off", DevSettingAction.class)
                .observe(this, action -> viewModel.changeLightState("detection_setting_item_det_alarm_light_on_off", action));

        LiveDataBus.getInstance()
                .with("detection_setting_item_det_alarm_red_blue_light_on_off", DevSettingAction.class)
                .observe(this, action -> viewModel.changeLightState("detection_setting_item_det_alarm_red_blue_light_on_off", action));

        // Keeps the open sensitivity dialog in step with the view model; before the binding exists
        // setLevelTips does nothing.
        viewModel.getDetectLevel().observe(this, this::setLevelTips);
    }

    private void showLightAlarmDialog(X35BottomCheckDialogModel data) {
    }

    /**
     * Closes only a dialog that exists and is showing, so it is safe to call before any light
     * dialog was made.
     */
    private void dismissLightAlarmDialog() {
        if (mLightDialog != null && mLightDialog.isShowing()) {
            mLightDialog.dismiss();
        }
    }

    /**
     * Builds the help text in code: a description, a blue clickable link without underline that
     * opens push settings, then a trailing sentence.
     */
    private void showTimeRangeHelpDialog() {
        TextView tvContent = new TextView(this);
        tvContent.setTextColor(0xFF2A363E);
        tvContent.setTextSize(13f);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMarginStart(dp(26));
        lp.setMarginEnd(dp(26));
        tvContent.setLayoutParams(lp);
        // LinkMovementMethod is needed, or the ClickableSpan would draw but never receive clicks.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setLineSpacing(dp(12), 1);

        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(SrcStringManager.SRC_devicesetting_Intelligent_detection_period_describe));
        SpannableString spannableString = new SpannableString(getString(SrcStringManager.SRC_deviceSetting_Push_message_settings));
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xFF4D94FF);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                startActivity(X35DevSettingPushActivity.class, getIntent().getExtras());
            }
        }, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString).append(getString(SrcStringManager.SRC_Devicesetting_set_push_time_period_separately));
        tvContent.setText(spannableStringBuilder);
        // A new dialog is made on each call and not cached; its left button opens the same push
        // settings as the link.
        X35DevSettingBaseBottomDialog dialog = new X35DevSettingBaseBottomDialog(this, tvContent);
        dialog.getTitleView().setText(SrcStringManager.SRC_devicesetting_Intelligent_detection_period);
        dialog.getLeftButton().setVisibility(View.VISIBLE);
        dialog.getLeftButton().setText(SrcStringManager.SRC_deviceSetting_Push_message_settings);
        dialog.getLeftButton().setOnClickListener(v -> {
            startActivity(X35DevSettingPushActivity.class, getIntent().getExtras());
        });
        dialog.getRightButton().setVisibility(View.VISIBLE);
        dialog.getRightButton().setText(SrcStringManager.SRC_newbie_guide_text_1);
        dialog.getRightButton().setOnClickListener(v -> {
            dialog.dismiss();
        });


        dialog.show();
    }

    /**
     * Opens the time-range checkbox dialog. setData runs only when the dialog is first built;
     * later calls only show it again, so it keeps the first model instance.
     */
    private void showDetectTimeRangeDialog(X35BottomCheckDialogModel data) {
        if (data == null) {
            return;
        }
        if (mTimeRangeDialog == null) {
            mTimeRangeDialog = new X35DevSettingBottomCheckboxDialog(this);
            mTimeRangeDialog.setData(data);
            // A checkbox tap sends only its position; the view model updates the model and may
            // post again.
            mTimeRangeDialog.getAdapter().setOnItemClickListener((adapter, view, position) -> {
                viewModel.onTimeRangeDialogChecked(position);
            });
            mTimeRangeDialog.setOnLeftButtonOnClickListener(v -> {
                mTimeRangeDialog.dismiss();
            });
        }
        // Repeated emissions while the dialog is open do not call show() again.
        if (!mTimeRangeDialog.isShowing()) {
            mTimeRangeDialog.show();
        }
    }

    private void dismissDetectTimeRangeDialog() {
        if (mTimeRangeDialog != null && mTimeRangeDialog.isShowing()) {
            mTimeRangeDialog.dismiss();
        }
    }

    /**
     * Asks before turning detection off; confirm disables it and cancel has the view model reset
     * the switch.
     */
    private void showDetectionCloseTipDialog(){
        if (mDetectionCloseTipDialog == null) {
            // The dialog can't be closed by back or an outside touch, so one of its two buttons is
            // what ends it.
            mDetectionCloseTipDialog = new CommonTipDialog(this);
            mDetectionCloseTipDialog.show();
            mDetectionCloseTipDialog.setCancelable(false);
            mDetectionCloseTipDialog.setCanceledOnTouchOutside(false);
            mDetectionCloseTipDialog.mCancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mDetectionCloseTipDialog.mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_person_feedback_shut_down));
            mDetectionCloseTipDialog.mContentTv.setText(SrcStringManager.SRC_message_After_shutdown_nolonger_alarm_notifica);
            mDetectionCloseTipDialog.mConfirmBtn.setTextColor(getApplication().getResources().getColor(R.color.src_c29));
        }
        // The listener is set on each call, not only when the dialog is built, so it always uses
        // the current view model.
        mDetectionCloseTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View v) {
                viewModel.enableDetection(false);
            }

            @Override
            public void cancel(View v) {
                viewModel.resetDetectionCheck();
            }

            @Override
            public void dismiss(boolean fromUser) {

            }
        });
        // show() already ran when the dialog was first built, so this shows it again only on later
        // requests.
        if (!mDetectionCloseTipDialog.isShowing()) {
            mDetectionCloseTipDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the sound, white light and red/blue light channels observed in bindViewModelEvent.
        LiveDataBus.getInstance().remove("detection_setting_item_det_alarm_sound");
        LiveDataBus.getInstance().remove("detection_setting_item_det_alarm_light_on_off");
        LiveDataBus.getInstance().remove("detection_setting_item_det_alarm_red_blue_light_on_off");
    }
}
