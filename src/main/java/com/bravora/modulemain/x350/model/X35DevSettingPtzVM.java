/*
 * Builds the pan-tilt settings list for one device channel and drives three bottom-sheet pickers:
 * speed, cruise mode and direction reversal. initData reads the channel's PTZ object and the
 * device options to decide which sections and rows appear, then posts the list. Each onClick
 * method builds a dialog model once, caches it, and posts it through its own LiveData. The
 * matching onChecked or confirm method updates the check marks and writes the choice to the PTZ
 * object. mPTZ is set only in initData and most handlers read it, so initData must run first. A
 * speed change is asynchronous and shows a cancellable loading dialog; cruise and reversal changes
 * are direct PTZ calls.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulemain.pojo.DevSettingAction;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35DevSettingPtzVM extends X35BaseSettingCommonListVM {

    /**
     * Operation code passed to showLoading for a speed change; onLoadingOperation matches it to
     * dismiss the loading dialog.
     */
    public static final int OPERATION_SPEED_LEVEL_CANCEL = 1;

    /**
     * List rows kept so that a dialog choice or an async result can update their right-hand text;
     * each stays null when initData did not add its row.
     */
    private X35SettingItem mSpeedSettingItemInfo,mCruiseSettingItemInfo;
    /**
     * Ordered high, middle, low, the same order as the rows built in setSpeedDialogData, so an
     * index into this array is also a row index in the speed dialog.
     */
    private String[] typeArraySpeed;

    private PTZ mPTZ;


    /**
     * Display labels loaded in initData; they stay null when initData returns early because the
     * channel has no PTZ.
     */
    public String speedLow,speedMiddle,speedHeight,reverseVertical,reverseHorizontal;

    public String modeAllround,modePreset;
    /**
     * Cruise mode values as reported by the PTZ object; all_round and preset are also the item
     * keys in the cruise dialog.
     */
    private static final String PTZ_CURISEMODE_ALLROUND = "all_round";
    private static final String PTZ_CURISEMODE_PRESET = "preset";
    private static final String PTZ_CURISEMODE_NONE = "none";



    /**
     * The view observes these to show each picker; the set...DialogData methods post the cached
     * model to them.
     */
    private MutableLiveData<X35BottomCheckDialogModel> _speedData = new MutableLiveData<>();
    private MutableLiveData<X35BottomCheckDialogModel> _cruiseData = new MutableLiveData<>();
    private MutableLiveData<X35BottomCheckDialogModel> _reverseData = new MutableLiveData<>();

    /**
     * Dialog models are built on first open and then reused; speed and reverse re-sync their
     * checks from the device on each open, while cruise checks are set only at creation and
     * afterwards only by onCruiseDialogChecked.
     */
    private X35BottomCheckDialogModel mSpeedData = null;
    private X35BottomCheckDialogModel mCruiseData = null;
    private X35BottomCheckDialogModel mReverseData = null;

    public X35DevSettingPtzVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);

        // With no PTZ, initData returns before adding any row or calling postItems, so no list is
        // posted.
        mPTZ = mDevice.getCamera(mCurrentChannel).getPTZ();
        if (mPTZ == null) {
            return;
        }

        speedLow = getString(SrcStringManager.SRC_low);
        speedMiddle=getString(SrcStringManager.SRC_centre);
        speedHeight=getString(SrcStringManager.SRC_high);
        reverseVertical=getString(SrcStringManager.SRC_devicesetting_reversal_up_down);
        reverseHorizontal=getString(SrcStringManager.SRC_devicesetting_reversal_left_right);

        modeAllround=getString(SrcStringManager.SRC_devicesetting_Panoramic_cruise);
        modePreset=getString(SrcStringManager.SRC_deviceSetting_preset_position_cruise);
        typeArraySpeed=new String[]{speedHeight,speedMiddle,speedLow};
        //支持数字变焦的设备不显示云台速度（低电网关的电池通道除外）
        boolean isNeedSpeed=false;
        // Speed is shown unless the device supports digital zoom, and a gateway battery channel
        // always shows it.
        if (mDevice.getOptions().isSupportDigitalZoom()&&!isGatewayBatteryCustomAndChannelBattery()){
            isNeedSpeed=false;
        }else {
            isNeedSpeed=true;
        }

        String ptzCruiseMode = mDeviceOption.getPTZCruiseMode(false);
        // Because && binds tighter than ||, this reads as: single channel, and any of (a cruise
        // mode is reported and the device is not a battery device), (the cruise support flag is
        // true), or (the flag is absent and this is a gateway battery channel), and finally
        // isODMShouldShowCruise. That last call has a cache side effect and short-circuiting means
        // it runs only when the earlier parts are true.
        boolean isNeedPresetPoint = mDeviceWrapper.getChannelCount() == 1
                && (ptzCruiseMode != null  && !mDeviceWrapper.isBatteryDev() || (mDeviceOption.isSupportPtzCruise() != null && mDeviceOption.isSupportPtzCruise()) || (mDeviceOption.isSupportPtzCruise() == null && isGatewayBatteryCustomAndChannelBattery()))
                && isODMShouldShowCruise();

        // Manual adjustment needs a single-channel device that is not an Lv device.
        boolean isNeedPtzAdjusting=mDeviceWrapper.getChannelCount()==1&&!mDeviceWrapper.isLvDevice();

        // The basic section header is added only when at least one of its rows may follow.
        if (isNeedSpeed || isNeedPtzAdjusting|| isNeedPresetPoint){
            //基础设置
            addSection(getString(SrcStringManager.SRC_devicesetting_basic_settings));
        }
        //云台速度
        if (isNeedSpeed){
            // The right text starts as the current speed bucket from getSpeedStr.
            mSpeedSettingItemInfo =  addCommonItem(getString(SrcStringManager.SRC_deviceSetting_PTZ_speed),null,getSpeedStr())
                    .withItemTag("ptz_setting_item_ptz_speed");
        }

        if (isNeedPresetPoint){
            //巡航模式
            mCruiseSettingItemInfo =addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Cruise_mode),null,getCruiseModeStr())
                    .withItemTag("ptz_setting_item_ptz_cruise_mode");
        }

        //手动云台调整
        if(isNeedPtzAdjusting &&!isGatewayBatteryCustomAndChannelBattery()){
            addCommonItem(getString(SrcStringManager.SRC_preview_ptz_adjustment)).withItemTag("ptz_setting_item_ptz_adjusting");
        }

        //变焦开关功能
        if (!mDeviceWrapper.isLvDevice()
                && !mDeviceWrapper.isBatteryDev()
                && !mDevice.getOptions().isSupportDigitalZoom()
                && mDevice.getOptions().isChannelSupportAfV2(mCurrentChannel)==null
                &&!isGatewayBatteryCustomAndChannelBattery()){
            // The zoom and focus section needs all of these: not an Lv device, not a battery
            // device, no digital zoom, no AF v2 value for this channel, and not a gateway battery
            // channel. The checkbox starts from the PTZ's current isFocusZoomShow state.
            addSection(getString(SrcStringManager.SRC_deviceSetting_Zoom_and_focus));
            addCheckboxItem(getString(SrcStringManager.SRC_deviceSetting_Zoom_and_focus_button),getString(SrcStringManager.SRC_deviceSetting_Zoom_and_focus_button_describe))
                    .withItemTag("ptz_setting_item_ptz_focus_on-off")
                    .withHelpIcon(true)
                    .setChecked(mPTZ.isFocusZoomShow());
        }

        //云台控制方向反转  高级设置
        boolean isPtzReversal = (mDeviceWrapper.getChannelCount() == 1
                || isGatewayBatteryCustomAndChannelBattery())
                && (mDevice.getOptions().getPTZCapability() != 0
                    || isGatewayBatteryCustomAndChannelBattery());
        // Reversal is shown for a single-channel device or a gateway battery channel, and only
        // when the PTZ capability is nonzero unless it is a gateway battery channel;
        // setReverseDialogData reads capability values 1, 2 and 3.
        if(isPtzReversal){
            addSection(getString(SrcStringManager.SRC_devicesetting_advanced_settings));
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_PTZ_control_direction_flip))
                    .withItemTag("ptz_setting_item_ptz_ctrl_reversal_on-off");
        }

        // Posts the list only after all rows and sections have been added.
        postItems();
    }

    /**
     * 是否选中
     * @param item 待选item
     * @param isChecked 是否选中
     * @param isHasRadio true 多选样式（未选中时也显示勾选框）， false 单选样式
     */
    private void setItemCheck(X35BottomCheckDialogModel.Item item, boolean isChecked, boolean isHasRadio) {
        if (isChecked) {
            item.checkboxShow.set(true);
            item.isChecked.set(true);
            // Colors are ARGB ints: blue for the selected row and dark grey for unselected rows.
            item.titleColor.set(0xFF4D94FF);
        } else {
            // Unselected rows keep a visible checkbox only in the multi-select reverse dialog; the
            // speed and cruise dialogs pass false.
            item.checkboxShow.set(isHasRadio);
            item.isChecked.set(false);
            item.titleColor.set(0xFF2A363E);
        }
    }

    //是否是低电网关和通道设备
    private boolean isGatewayBatteryCustomAndChannelBattery(){
        boolean isGatewayBatteryCustom = JAODMManager.mJAODMManager.getJaMe().isGatewayBatteryCustom();  //是否走低电网关定制
        boolean isChanelIsBattery=false;
        String channelDevType = mDevice.getOptions().getChannelDevType(mCurrentChannel);
        // A null or empty channel type counts as not a battery channel.
        if(!TextUtils.isEmpty(channelDevType ) && channelDevType.contains("BATTERY_IPC")){
            isChanelIsBattery=true;
        }

        // True only when the ODM gateway battery customization is on, the device has more than one
        // channel, and the channel type contains BATTERY_IPC.
        return isGatewayBatteryCustom && mDeviceWrapper.getChannelCount() > 1 && isChanelIsBattery;
    }

    /**------------------------------------------点击事件------------------------------*/
    public void onClickSpeed() {
        setSpeedDialogData();
    }

    /**
     * 云台速度
     */
    private void setSpeedDialogData() {
        if (mSpeedData == null) {
            // Row keys 8, 6 and 3 are the raw speed values that onSpeedDialogChecked sends to the
            // device, and they fall in the high, middle and low buckets of getSpeedStr.
            mSpeedData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_deviceSetting_PTZ_rotation_speed));
            mSpeedData.rightBtnGone.set(true);
            List<X35BottomCheckDialogModel.Item> listData = new ArrayList<>();
            listData.add(new X35BottomCheckDialogModel.Item(1, speedHeight,"","8"));
            listData.add(new X35BottomCheckDialogModel.Item(1, speedMiddle,"","6"));
            listData.add(new X35BottomCheckDialogModel.Item(1, speedLow,"","3"));
            mSpeedData.listData.addAll(listData);
        }

        // Example: a device speed of 5 maps to the middle label, which gives index 1, so only the
        // middle row is checked; an index of -1 leaves every row unchecked.
        int index = getSpeedCheckIndex();
        X35BottomCheckDialogModel.Item item;
        for (int i = 0; i < mSpeedData.listData.size(); i++) {
            item = mSpeedData.listData.get(i);
            setItemCheck(item, i == index, false);
        }
        _speedData.postValue(mSpeedData);
    }

    private int getSpeedCheckIndex() {
        // Finds the current speed by comparing its bucket label with each entry, so the match
        // depends on the labels being distinct.
        for(int i =0 ;i<typeArraySpeed.length;i++) {
            if (typeArraySpeed[i].equals(getSpeedStr())){
                return i;
            }
        }
        return -1;
    }

    public String getSpeedStr(){
        int speed = mPTZ != null ? mPTZ.getSpeed() : 0;
        // Buckets the raw speed: 3 or less is low, 4 to 6 is middle, and above 6 is high. For
        // example 3 gives low, 6 gives middle and 8 gives high. An empty string is returned when
        // there is no PTZ.
        return mPTZ != null ? (speed <= 3 ? speedLow : (speed <= 6 ? speedMiddle : speedHeight)) : "";
    }

    public void onSpeedDialogChecked(int position) {
        X35BottomCheckDialogModel.Item curItem = mSpeedData.listData.get(position);
        // The previous selection is taken from the device's current speed, not from the stored
        // check marks.
        X35BottomCheckDialogModel.Item lastItem = mSpeedData.listData.get(getSpeedCheckIndex());
        // Tapping the row that is already selected sends nothing.
        if (lastItem == curItem) {
            return;
        }

        if (lastItem != null) {
            setItemCheck(lastItem, false, false);
        }
        setItemCheck(curItem, true, false);
        // Posts null to the speed LiveData after the check marks are moved to the new row.
        _speedData.postValue(null);

        //多通道设备只设置当前通道，否则 -1
        int result = mPTZ.setSpeed(Integer.parseInt(curItem.key.get()), mDeviceWrapper.getChannelCount() > 1 ? mCurrentChannel : -1, (device, errorCode, keyScene, keyErrorID) -> {
            if (errorCode == 0) {
                mSpeedSettingItemInfo.setRightText(curItem.titleName.get());
            } else {
                if (lastItem != null) {
                    setItemCheck(lastItem, true, false);
                }
                setItemCheck(curItem, false, false);
                showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
            }
            dismissLoading();
        });

        // The loading dialog appears only when setSpeed returns 0.
        if (result == 0) {
            showLoading(getString(SrcStringManager.SRC_devicesetting_Setting_up),getString(SrcStringManager.SRC_cancel), OPERATION_SPEED_LEVEL_CANCEL);
        }
    }

    public MutableLiveData<X35BottomCheckDialogModel> getSpeedData() {
        return _speedData;
    }

    //巡航
    public void onClickCruise() {
        setCruiseDialogData();
    }

    private void setCruiseDialogData() {
        if (mCruiseData == null) {
            // Keys match PTZ_CURISEMODE_ALLROUND and PTZ_CURISEMODE_PRESET, so getCruiseCheckIndex
            // positions line up with these two rows.
            mCruiseData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_devicesetting_select_cruise_mode));
            mCruiseData.rightBtnGone.set(true);
            List<X35BottomCheckDialogModel.Item> listData = new ArrayList<>();
            listData.add(new X35BottomCheckDialogModel.Item(1, modeAllround ,getString(SrcStringManager.SRC_deviceSetting_Fixed_cruising_trajectory_horizontal_care),"all_round"));
            listData.add(new X35BottomCheckDialogModel.Item(1, modePreset ,getString(SrcStringManager.SRC_deviceSetting_Cruise_frequently_locations_user),"preset"));
            mCruiseData.listData.addAll(listData);

            // With mode none or an unknown mode, no row starts checked.
            int currentIndex = getCruiseCheckIndex();
            if (currentIndex >= 0) {
                setItemCheck(listData.get(currentIndex), true, false);
            }
        }
        _cruiseData.postValue(mCruiseData);
    }

    private int getCruiseCheckIndex() {
        // Returns 0 for all_round and 1 for preset, matching the row order, and -1 otherwise.
        String cruiseMode = mPTZ.getPTZCruiseMode();
        if (PTZ_CURISEMODE_ALLROUND.equals(cruiseMode)) {
            return 0;
        }
        if (PTZ_CURISEMODE_PRESET.equals(cruiseMode)) {
            return 1;
        }
        return -1;
    }

    private String getCruiseModeStr(){
        // Known modes map to their labels and none maps to an empty string; any other value, null
        // included, is returned as is.
        String cruiseMode = mPTZ.getPTZCruiseMode();
        if (PTZ_CURISEMODE_ALLROUND.equals(cruiseMode)) {
            return modeAllround;
        }
        if (PTZ_CURISEMODE_PRESET.equals(cruiseMode)) {
            return modePreset;
        }
        if (PTZ_CURISEMODE_NONE.equals(cruiseMode)){
            return "";
        }else {
            return cruiseMode;
        }
    }

    public void onCruiseDialogChecked(int position) {
        X35BottomCheckDialogModel.Item curItem = mCruiseData.listData.get(position);
        // Only rows of type 1 respond, and every row built in setCruiseDialogData is type 1.
        if (curItem.getItemType() != 1) {
            return;
        }
        // As with speed, the previous row comes from the device's current mode.
        X35BottomCheckDialogModel.Item lastItem = getCruiseLastCheckItem();
        if(lastItem == curItem){
            return;
        }

        if (lastItem != null) {
            setItemCheck(lastItem, false, false);
        }
        setItemCheck(curItem, true, false);

        //数据注入
        String cruiseMode = curItem.key.get() == null ? "" : curItem.key.get();
        String curCruiseMode = mPTZ.getPTZCruiseMode();
        // Writes only on a real change. If the camera is cruising, it is stopped and restarted in
        // the new mode; for example, switching from all_round to preset calls stop and then
        // cruiseByPosition.
        if (!cruiseMode.equals(curCruiseMode)) {
            mPTZ.setPTZCruiseMode(cruiseMode);
            if (mPTZ.isCruising()) {
                mPTZ.stop();
                if(PTZ_CURISEMODE_ALLROUND.equals(curItem.key.get())) {
                    mPTZ.cruise();
                } else if(PTZ_CURISEMODE_PRESET.equals(curItem.key.get())) {
                    mPTZ.cruiseByPosition();
                }
            }
        }

        // The row text updates right away because this path has no async result.
        mCruiseSettingItemInfo.setRightText(curItem.titleName.get());
    }

    private X35BottomCheckDialogModel.Item getCruiseLastCheckItem() {
        if (getCruiseCheckIndex() < 0) {
            return null;
        }
        // Returns the row matching the device's current mode, or null when the mode is neither
        // all_round nor preset.
        X35BottomCheckDialogModel.Item lastItem = mCruiseData.listData.get(getCruiseCheckIndex());
        if (lastItem.getItemType() == 1) {
            return lastItem;
        }
        return null;
    }
    public MutableLiveData<X35BottomCheckDialogModel> getCruiseData() {
        return _cruiseData;
    }

    //反转
    public void onClickReverse() {
        setReverseDialogData();
    }

    private void setReverseDialogData() {
        int capability = mDevice.getOptions().getPTZCapability();
        if (mReverseData == null) {
            mReverseData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_deviceSetting_PTZ_control_direction_flip));
            // Unlike the other two dialogs, the right button stays visible; choices reach the
            // device only through onReverseDialogConfirm.
            mReverseData.rightBtnGone.set(false);
            List<X35BottomCheckDialogModel.Item> listData = new ArrayList<>();
            X35BottomCheckDialogModel.Item verticalItem = new X35BottomCheckDialogModel.Item(1, reverseVertical,"");
            X35BottomCheckDialogModel.Item HorizontalItem = new X35BottomCheckDialogModel.Item(1, reverseHorizontal,"");
            // Row layout by capability: 3 gives vertical at index 0 and horizontal at index 1, 2
            // gives horizontal only, 1 gives vertical only. Any other value gives an empty list.
            if (capability == 3) { //水平和垂直都支持反转
                setItemCheck(verticalItem, mPTZ.isVerticalReverse(), true);
                listData.add(verticalItem);
                setItemCheck(HorizontalItem, mPTZ.isHorizontalReverse(), true);
                listData.add(HorizontalItem);
            } else if (capability == 2) { //只支持水平反转
                setItemCheck(HorizontalItem, mPTZ.isHorizontalReverse(), true);
                listData.add(HorizontalItem);
            } else if (capability == 1) {  //只支持垂直反转
                setItemCheck(verticalItem, mPTZ.isVerticalReverse(), true);
                listData.add(verticalItem);
            }

            mReverseData.listData.addAll(listData);
        } else {
            // On reopen, check marks are refreshed from the device by the same positions, with
            // size guards in case the list is shorter.
            if (capability == 3) {  //水平和垂直都支持反转
                if (mReverseData.listData.size() > 0) {
                    setItemCheck(mReverseData.listData.get(0), mPTZ.isVerticalReverse(), true);
                }
                if (mReverseData.listData.size() > 1) {
                    setItemCheck(mReverseData.listData.get(1), mPTZ.isHorizontalReverse(), true);
                }
            } else if (capability == 2) {   //只支持水平反转
                if (mReverseData.listData.size() > 0) {
                    setItemCheck(mReverseData.listData.get(0), mPTZ.isHorizontalReverse(), true);
                }
            } else if (capability == 1) {   //只支持垂直反转
                if (mReverseData.listData.size() > 0) {
                    setItemCheck(mReverseData.listData.get(0), mPTZ.isVerticalReverse(), true);
                }
            }
        }
        _reverseData.postValue(mReverseData);
    }

    public void onReverseDialogChecked(int position) {
        X35BottomCheckDialogModel.Item item = mReverseData.listData.get(position);
        // Toggles the row only in the dialog model; nothing is sent until confirm.
        boolean checked = !item.isChecked.get();
        setItemCheck(item, checked, true);
    }

    public void onReverseDialogConfirm(){
        int capability = mDevice.getOptions().getPTZCapability();
        if (capability == 3) {  //水平和垂直都支持反转
            // Reads rows by the layout from setReverseDialogData, and an axis with no row is
            // passed as false. For example, capability 2 reads row 0 as horizontal and calls
            // onReverseCheckedChanged(false, row 0).
            onReverseCheckedChanged(mReverseData.listData.get(0).isChecked.get(),mReverseData.listData.get(1).isChecked.get());
        } else if (capability == 2) {   //只支持水平反转
            onReverseCheckedChanged(false,mReverseData.listData.get(0).isChecked.get());
        } else if (capability == 1) {   //只支持垂直反转
            onReverseCheckedChanged(mReverseData.listData.get(0).isChecked.get(),false);
        }
    }

    public MutableLiveData<X35BottomCheckDialogModel> getReverseData() {
        return _reverseData;
    }

    public void registerEventCallback(@NonNull DeviceEventCallback callback) {
        mDevice.registerEventCallback(callback);
    }

    public void unRegisterEventCallback(@NonNull DeviceEventCallback callback) {
        mDevice.unregisterEventCallback(callback);
    }

    public void doSelfCheck() {
        // Fetches the PTZ object again from the channel rather than using mPTZ.
        mDevice.getCamera(mCurrentChannel).getPTZ().selfCheck();
    }


    /**
     * 变焦聚焦开关
     */
    public void onFocusCheckedChanged(boolean isChecked) {
        if (mPTZ != null) {
            // Writes the setting to the PTZ object, then broadcasts the device UID and new state
            // on the bus channel named after the row tag.
            mPTZ.ptzFocusZoomShow(isChecked);

            LiveDataBus.getInstance().with("ptz_setting_item_ptz_focus_on-off",
                    DevSettingAction.class).postValue(new DevSettingAction(mDeviceWrapper.getUID(), isChecked));
        }
    }

    public void onReverseCheckedChanged(boolean isVertical,boolean isHorizontal) {
        if (mPTZ != null) {
            // Both axes are always written, so passing false clears reversal on that axis.
            mPTZ.reverseVertical(isVertical);
            mPTZ.reverseHorizontal(isHorizontal);
        }
    }

    @Override
    protected void onLoadingOperation(int operationCode) {
        super.onLoadingOperation(operationCode);
        // Cancelling only dismisses the loading dialog; nothing here withdraws the setSpeed
        // request.
        if (operationCode == OPERATION_SPEED_LEVEL_CANCEL) {
            dismissLoading();
        }
    }

    private boolean isODMShouldShowCruise(){
        String cruiseMode = mPTZ.getPTZCruiseMode();
        if(PTZ_CURISEMODE_ALLROUND.equals(cruiseMode) || PTZ_CURISEMODE_PRESET.equals(cruiseMode)) {
            // Once the device reports all_round or preset, the display cache flag is set to true;
            // nothing here clears it.
            mDeviceWrapper.getDisplay().getCache().setODMCruiseShouldShow(true);
        }

        // When getJaMe().isLieJuStyle() is true, cruise is shown only if that cache flag has been
        // set; otherwise it is always shown.
        if(JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()) {
            return mDeviceWrapper.getDisplay().getCache().isODMCruiseShouldShow();
        }
        return true;
    }
}
