/*
 * Lets the user pick one of up to four device work modes, marks the chosen row with its arrow icon
 * and shows that mode's name and description in the tips area, then returns the chosen int to the
 * caller. initView reads the starting mode and a device uid from the launching Intent, looks up
 * the device's Options, hides rows the device does not list, and swaps in "always working" texts
 * when the device lacks normalMode and is not a gateway. Mode ints 0 to 3 double as indices into
 * mArrowIvs, so the order rows are added there must match the constants. The help popup and the
 * normal-mode dialog are built lazily, reused, and dismissed in onDestroy.
 */
package com.bravora.modulemain.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.databinding.MainActivitySettingWorkModeBinding;
import com.bravora.modulemain.dialog.WorkModeHelpPopupWindow;
import com.bravora.modulemain.pojo.WorkMode;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 工作模式
 */
@Route(path = RouterPath.ModuleMain.WorkModeActivity)
public class WorkModeActivity extends BaseActivity {

    /**
     * Same key for the starting mode read from the launching Intent and for the chosen mode put
     * into the result Intent.
     */
    public static final String BUNDLE_KEY_WORK_MODE = "work_mode";

    /**
     * 0, ultraLowPowerMode，超低功耗模式
     */
    public static final int ULTRA_LOW_BATTERY_WORK_MODE = 0;

    /**
     * 1, lowPowerMode，低功耗模式
     */
    public static final int LOW_BATTERY_WORK_MODE = 1;

    /**
     * 2, normalMode,常电模式
     */
    public static final int NORMAL_WORK_MODE = 2;

    /**
     * 3, autoLongAliveMode，自适应模式
     */
    public static final int AUTO_LONG_ALIVE_BATTERY_WORK_MODE = 3;

    /**
     * Set in onCreate before initView runs; every view access below depends on it.
     */
    private MainActivitySettingWorkModeBinding mBinding;

    /**
     * Built on the first normal-mode click and reused for later clicks.
     */
    private CommonTipDialog mNormalModeDialog;
    /**
     * Falls back to NORMAL_WORK_MODE when the Intent has no extra; each row click overwrites it,
     * and handleClickBack returns it.
     */
    private int mWorkMode = NORMAL_WORK_MODE;
    /**
     * Index i must equal the mode constant it marks; initView adds ultra-low, low, normal, auto,
     * matching 0, 1, 2, 3.
     */
    List<ImageView> mArrowIvs = new ArrayList<>();
    /**
     * Stays null when no device is found for the uid, which sends initView down the not-supported
     * branch.
     */
    private Options mDeviceOption;

    private DeviceWrapper mDeviceWrapper;

    /**
     * The literal 0 equals ULTRA_LOW_BATTERY_WORK_MODE and is the arrow index of the first row.
     */
    void onClickUltraLowBatteryMode() {
        setWorkMode(0);
        setTipsText(WorkMode.BEST_POWER);
    }

    void onClickLowBatteryMode() {
        setWorkMode(1);
        setTipsText(WorkMode.BEST_WORKING_VIDEO);
    }

    /**
     * The warning dialog is shown but the selection is made right away, not after the user
     * confirms it.
     */
    void onClickNormalMode() {
        showNormalModeTip();
        setWorkMode(2);
        setTipsText(WorkMode.ALWAYS_WORKING);
    }

    void onClickAutoLongAliveMode() {
        setWorkMode(3);
        setTipsText(WorkMode.ADAPTIVE_MODE);
    }

    void onClickHelp() {
        popWindowShow();
    }

    void onClickBack() {
        handleClickBack();
    }

    /**
     * Hardware back takes the same path as the title back button and the confirm button.
     */
    @Override
    public void onBackPressed() {
        handleClickBack();
    }

    /**
     * A first back press while the help popup is showing only closes it; otherwise RESULT_OK is
     * set with mWorkMode, even if the user changed nothing.
     */
    private void handleClickBack() {
        if (helpPopupWindow != null && helpPopupWindow.isShowing()) {
            helpPopupWindow.dismiss();
        } else {
            Intent intent = new Intent();
            intent.putExtra(BUNDLE_KEY_WORK_MODE, mWorkMode);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainActivitySettingWorkModeBinding.inflate(getLayoutInflater());
        // Binds the shared title bar from the same inflated root, so the title views live inside
        // this layout.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {

        // In right-to-left locales the back view is turned 180 degrees so its arrow points the
        // other way.
        if(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            View backView = findViewById(R.id.common_title_back_fl);
            if(backView != null) {
                backView.setRotation(180);
            }
        }

        mArrowIvs.add(mBinding.mainSettingWorkModeUltraLowBatteryIv);
        mArrowIvs.add(mBinding.mainSettingWorkModeLowBatteryIv);
        mArrowIvs.add(mBinding.mainSettingWorkModeNormalIv);
        mArrowIvs.add(mBinding.mainSettingWorkModeAutoLongAliveIv);

        mCommonIncludeBinding.commonTitleRight2Fl.setVisibility(View.VISIBLE);
        mCommonIncludeBinding.commonTitleRightIv.setImageResource(R.mipmap.help_icon);

        // The help icon gets the white tint only when ODM_STYLE is off.
        if (!ListConstants.ODM_STYLE) {
            ColorStateList colorStateList = getResources().getColorStateList(R.color.white_tint_color);
            mCommonIncludeBinding.commonTitleRightIv.setImageTintList(colorStateList);
        }

        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_operate_mode));
        Intent intent = getIntent();
        if (intent != null) {
            mWorkMode = intent.getIntExtra(BUNDLE_KEY_WORK_MODE, NORMAL_WORK_MODE);
            String uid = getIntent().getStringExtra("uid_key");
            mDeviceWrapper = DeviceListManager.getDefault().findDevice(uid);
            if (mDeviceWrapper != null) {
                mDeviceOption = mDeviceWrapper.getDevice().getOptions();
            }
        }
        mBinding.mainSettingWorkModeUltraLowBatteryRl.setOnClickListener(view -> onClickUltraLowBatteryMode());
        mBinding.mainSettingWorkModeLowBatteryRl.setOnClickListener(view -> onClickLowBatteryMode());
        mBinding.mainSettingWorkModeNormalRl.setOnClickListener(view -> onClickNormalMode());
        mBinding.mainSettingWorkModeAutoLongAliveRl.setOnClickListener(view -> onClickAutoLongAliveMode());

        mCommonIncludeBinding.commonTitleRight2Fl.setOnClickListener(view -> onClickHelp());
        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(view -> onClickBack());
        mBinding.confirmBtn.setOnClickListener(view -> onClickBack());

        // With no work-mode list, normal and low stay visible, auto is hidden, and ultra-low is
        // hidden for a missing or single device; otherwise each row shows only if its name is in
        // the device's list.
        if(isNotSupportWorkMode()){
            if(mDeviceWrapper == null || mDeviceWrapper.isSingleDev()){
                mBinding.mainSettingWorkModeUltraLowBatteryRl.setVisibility(View.GONE);
            }
            mBinding.mainSettingWorkModeAutoLongAliveRl.setVisibility(View.GONE);
        }else {
            mBinding.mainSettingWorkModeNormalRl.setVisibility(isSupportWorkMode("normalMode") ? View.VISIBLE : View.GONE);
            mBinding.mainSettingWorkModeLowBatteryRl.setVisibility(isSupportWorkMode("lowPowerMode") ? View.VISIBLE : View.GONE);
            mBinding.mainSettingWorkModeUltraLowBatteryRl.setVisibility(isSupportWorkMode("ultraLowPowerMode") ? View.VISIBLE : View.GONE);
            mBinding.mainSettingWorkModeAutoLongAliveRl.setVisibility(isSupportWorkMode("autoLongAliveMode") ? View.VISIBLE : View.GONE);
        }

        mBinding.mainSettingWorkModeNormalTv.setText(SrcStringManager.SRC_devicesetting_Plug_in);
        mBinding.mainSettingWorkModeLowBatteryTv.setText(SrcStringManager.SRC_devicesetting_Best_video);
        mBinding.mainSettingWorkModeUltraLowBatteryTv.setText(SrcStringManager.SRC_devicesetting_Longest_battery_life);
        mBinding.mainSettingWorkModeTitle.setText(SrcStringManager.SRC_devicesetting_select_mode);

        // Computed once here for the row texts; popWindowShow and setTipsText compute it again
        // themselves.
        boolean isTransformNormalWorkMode = isTransformNormalWorkMode();
        // When transformed, the auto row is labeled as the plug-in mode.
        mBinding.mainSettingWorkModeAutoLongAliveTv.setText(isTransformNormalWorkMode ?
                SrcStringManager.SRC_devicesetting_Plug_in : SrcStringManager.SRC_devicesetting_Adaptive_mode);

        mBinding.mainSettingWorkModeUltraLowBatteryDesTv.setText(SrcStringManager.SRC_devicesetting_Longest_battery_life_Description);
        mBinding.mainSettingWorkLowBatteryDesTv.setText(SrcStringManager.SRC_devicesetting_Best_video_Description);
        mBinding.mainSettingWorkModeNormalDesTv.setText(SrcStringManager.SRC_devicesetting_Plug_in_Description);

        mBinding.mainSettingWorkModeAutoLongAliveDesTv.setText(isTransformNormalWorkMode ? getAdaptive2NormalModeSimpleDescription()
                : getSourceString(SrcStringManager.SRC_devicesetting_Adaptive_mode_Description));

        if(isTransformNormalWorkMode) {
            // With no options the limit is 0; a null or non-positive value falls back to the
            // battery-life text, while 30 would give a description built from "30s".
            Integer durationLimit = mDeviceOption == null ? 0 : mDeviceOption.getMotionRecordDuration(true);
            String durationLimitDes = (durationLimit != null && durationLimit > 0) ?
                    getString(SrcStringManager.SRC_devicesetting_best_detected_Description,  durationLimit  + "s") :
            getResources().getString(SrcStringManager.SRC_devicesetting_Longest_battery_life_Description);
            mBinding.mainSettingWorkModeUltraLowBatteryDesTv.setText(durationLimitDes);
            mBinding.mainSettingWorkLowBatteryDesTv.setText(SrcStringManager.SRC_devicesetting_Best_video_Description_new_firmware);
        }

        // A mode of 4 or more sets mWorkMode but changes no arrows, and setTipsText(int) does
        // nothing when modeOf finds no enum.
        setWorkMode(mWorkMode);
        setTipsText(mWorkMode);
    }

    /**
     * Dismissing both windows before dropping them avoids a window still attached to a finished
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mNormalModeDialog != null) {
            if (mNormalModeDialog.isShowing()) {
                mNormalModeDialog.dismiss();
            }
            mNormalModeDialog = null;
        }
        if (helpPopupWindow != null) {
            if (helpPopupWindow.isShowing()) {
                helpPopupWindow.dismiss();
            }
            helpPopupWindow = null;
        }
    }


    /**
     * 帮助弹窗
     */
    private WorkModeHelpPopupWindow helpPopupWindow;


    /**
     * The transform flag and adaptive description are passed only when the popup is first created,
     * so later changes to device state are not reflected.
     */
    private void popWindowShow() {
        if (helpPopupWindow == null) {
            helpPopupWindow = new WorkModeHelpPopupWindow(this);
            boolean isTransformNormalWorkMode = isTransformNormalWorkMode();
            helpPopupWindow.setTransformNormalMode(isTransformNormalWorkMode);
            if(isTransformNormalWorkMode){
                helpPopupWindow.setAdaptive2NormalModeDescription(getAdaptive2NormalModelDetailDescription());
            }
        }
        // The popup is anchored to popShowTv.
        helpPopupWindow.show(mBinding.popShowTv);
    }

    /**
     * mWorkMode is stored even when out of range; arrows update only for values below the list
     * size, and a negative value hides all four.
     */
    private void setWorkMode(int workMode) {
        mWorkMode = workMode;
        if (mArrowIvs != null && workMode < mArrowIvs.size()) {
            for (int i = 0; i < mArrowIvs.size(); i++) {
                mArrowIvs.get(i).setVisibility(i == workMode ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Returns false for an empty name or a missing device; ultraLowPowerMode counts as supported
     * for any device with more than one channel; otherwise support means the name is in a
     * non-empty work-mode list.
     */
    private boolean isSupportWorkMode(String workMode){
        if(TextUtils.isEmpty(workMode) || mDeviceWrapper == null){
            return false;
        }

        if("ultraLowPowerMode".equals(workMode) && mDeviceWrapper.getChannelCount() > 1){
            return true;
        }

        if(mDeviceOption != null && mDeviceOption.getWorkModes() != null && !mDeviceOption.getWorkModes().isEmpty()){
            return mDeviceOption.getWorkModes().contains(workMode);
        }
        return  false;
    }

    /**
     * True when there are no options or the work-mode list is null or empty; initView then falls
     * back to a fixed set of rows.
     */
    private boolean isNotSupportWorkMode(){
        return mDeviceOption == null || mDeviceOption.getWorkModes() == null || mDeviceOption.getWorkModes().isEmpty();
    }

    /**
     * The first call builds, shows and styles the dialog; later calls only show it again if it is
     * hidden.
     */
    private void showNormalModeTip() {
        if (mNormalModeDialog == null) {
            mNormalModeDialog = new CommonTipDialog(this);
            mNormalModeDialog.show();
            mNormalModeDialog.hideCancelBtn();
            mNormalModeDialog.mTitleTv.setVisibility(View.VISIBLE);
            mNormalModeDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mNormalModeDialog.mTitleTv.setTextColor(getResources().getColor(R.color.src_black));
            mNormalModeDialog.mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
            mNormalModeDialog.setTitleTopMargin(23);
            mNormalModeDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_always_recording_mode_influences);
            mNormalModeDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mNormalModeDialog.setContentMargins(40, 8, 40, 22);
        }

        if (!mNormalModeDialog.isShowing()) {
            mNormalModeDialog.show();
        }
    }

    /**
     * Maps the int to a WorkMode and leaves the tips unchanged when modeOf gives null.
     */
    private void setTipsText(int mode) {
        WorkMode modeEnum = WorkMode.modeOf(mode);
        if(modeEnum != null){
            setTipsText(modeEnum);
        }
    }

    /**
     * For a transformed device the adaptive mode is presented as Always Working, with the
     * threshold-based description.
     */
    private void setTipsText(WorkMode mode) {
        if(mode == WorkMode.ADAPTIVE_MODE && isTransformNormalWorkMode()){
            mBinding.tipsTitleTv.setText(WorkMode.ALWAYS_WORKING.getName(this) + " :");
            mBinding.tipsTv.setText(getAdaptive2NormalModelDetailDescription());
        }else {
            mBinding.tipsTitleTv.setText(mode.getName(this) + " :");
            mBinding.tipsTv.setText(mode.getDescription(this));
        }
    }

    /**
     * True when normalMode is not supported and the device is not a gateway; a missing device also
     * gives true, since both checks then pass.
     */
    private boolean isTransformNormalWorkMode(){
        return !isSupportWorkMode("normalMode") && (mDeviceWrapper == null || !mDeviceWrapper.isGateway());
    }

    /**
     * Both limits must be positive to be used, e.g. min 20 and max 80 are formatted into the
     * new-firmware text; otherwise the plain adaptive description is returned.
     */
    private CharSequence getAdaptive2NormalModeSimpleDescription(){
        Integer minThreshold = null;
        Integer maxThreshold = null;
        if(mDeviceOption != null){
            minThreshold = mDeviceOption.getBatteryDevMinPowerLimit();
            maxThreshold = mDeviceOption.getBatterDevMaxPowerLimit();
        }
        if(minThreshold == null || minThreshold <= 0 || maxThreshold == null || maxThreshold <= 0){
            return getSourceString(SrcStringManager.SRC_devicesetting_Adaptive_mode_Description);
        }
        return String.format(getSourceString(SrcStringManager.SRC_devicesetting_Adaptive_mode_Description_new_firmware), minThreshold, maxThreshold);
    }

    /**
     * Same threshold rule as the short form but with the longer text, falling back to the
     * ADAPTIVE_MODE description.
     */
    private CharSequence getAdaptive2NormalModelDetailDescription(){
        Integer minThreshold = null;
        Integer maxThreshold = null;
        if(mDeviceOption != null){
            minThreshold = mDeviceOption.getBatteryDevMinPowerLimit();
            maxThreshold = mDeviceOption.getBatterDevMaxPowerLimit();
        }
        if(minThreshold == null || minThreshold <= 0 || maxThreshold == null || maxThreshold <= 0){
            return WorkMode.ADAPTIVE_MODE.getDescription(this);
        }
        return String.format(getSourceString(SrcStringManager.SRC_devicesetting_Adaptive_mode_more_Description_new_firmware), minThreshold, maxThreshold);
    }

}
