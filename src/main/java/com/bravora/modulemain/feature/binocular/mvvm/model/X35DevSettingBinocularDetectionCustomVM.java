/*
 * Backs a screen that edits a custom detection work mode. initData builds a working copy of the
 * mode, using fixed defaults or the device's stored values, and lays out the list rows from it.
 * The click handlers build bottom check-dialog models once and post them through single-shot
 * LiveData. The selection handlers update the working copy and the matching row's text. Nothing
 * reaches the device until changeCustomMode commits a set-option session carrying the whole copy,
 * which on success posts true to mResult. initData must run first, because the handlers read
 * mWorkMode, which it creates.
 */
package com.bravora.modulemain.feature.binocular.mvvm.model;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.bravora.commonutils.mvvmbase.SingleLiveEvent;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35BaseSettingCommonListVM;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35DevSettingBinocularDetectionCustomVM extends X35BaseSettingCommonListVM{

    /**
     * Operation code given to showLoading by changeCustomMode and matched in onLoadingOperation,
     * so the loading dialog's cancel button can close it.
     */
    public static final int OPERATION_DIALOG_CANCEL = 1;
    //录制间隔弹窗
    MutableLiveData<X35BottomCheckDialogModel> mRecordInterval = new SingleLiveEvent<>();
    //录制时长弹窗
    MutableLiveData<X35BottomCheckDialogModel> mRecordDuration = new SingleLiveEvent<>();
    //探测距离弹窗
    MutableLiveData<X35BottomCheckDialogModel> mDetectionRange = new SingleLiveEvent<>();
    //延时录制弹窗
    MutableLiveData<X35BottomCheckDialogModel> mDelayRecord = new SingleLiveEvent<>();
    //返回结果
    MutableLiveData<Boolean> mResult = new MutableLiveData<>();

    /**
     * Working copy of the mode that the screen edits. It is null until initData runs and is sent
     * in full by changeCustomMode.
     */
    private WorkMode mWorkMode;
    /**
     * Built on the first onRecordingIntervalClick and reused afterwards, so check states persist
     * between openings. onRecordingIntervalSelected dereferences it, so that dialog must have been
     * opened first.
     */
    X35BottomCheckDialogModel mRecordIntervalData;
    /**
     * Built on the first onRecordingDurationClick and reused in the same way;
     * onRecordingDurationSelected needs it to exist.
     */
    X35BottomCheckDialogModel mRecordDurationData;
    public X35DevSettingBinocularDetectionCustomVM(Application application) {
        super(application);
    }

    public MutableLiveData<X35BottomCheckDialogModel> getRecordInterval() {
        return mRecordInterval;
    }

    public MutableLiveData<X35BottomCheckDialogModel> getRecordDuration() {
        return mRecordDuration;
    }

    public MutableLiveData<X35BottomCheckDialogModel> getDetectionRange() {
        return mDetectionRange;
    }

    public MutableLiveData<X35BottomCheckDialogModel> getDelayRecord() {
        return mDelayRecord;
    }

    public MutableLiveData<Boolean> getResult() {
        return mResult;
    }

    @Override
    public void initData(Intent intent) {
        // The base class is initialised first so that mDeviceOption is available for the reads
        // below.
        super.initData(intent);
        mWorkMode = new WorkMode();
        // When the device reports an empty work mode type, fixed defaults are used: 20 s interval,
        // 0 s delay, view-on-motion, 10 s recording and "normal" range. Otherwise each field is
        // copied from the device options.
        if ("".equals(mDeviceOption.getDetectWorkModeType(true))) {
            mWorkMode.setSleepDuration(20);
            mWorkMode.setDelayedWakeUp(0);
            mWorkMode.setRealtimeView(false);
            mWorkMode.setRecordDuration(10);
            mWorkMode.setDetectLevel("normal");
        }else {
            mWorkMode.setSleepDuration(mDeviceOption.getSleepDuration(true));
            mWorkMode.setDelayedWakeUp(mDeviceOption.getDelayedWakeUp(true));
            mWorkMode.setRealtimeView(mDeviceOption.getRealtimeView(true));
            mWorkMode.setRecordDuration(mDeviceOption.getRecordDuration(true));
            mWorkMode.setDetectLevel(mDeviceOption.getDetectLevel(true));
        }
        // Rows are appended in display order. Later lookups find them either by tag or by a list
        // position that the caller supplies.
        addSection(getString(SrcStringManager.SRC_deviceSetting_Custom_settings));//自定义设置
        addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Recording_interval)
                , "", mWorkMode.getSleepDuration() + "s")
                .withItemTag("detection_setting_item_det_alarm_custom_mode_recording_interval");//录制间隔
        addCommonItem(getString(SrcStringManager.SRC_deviceSetting_recording_duration)
                , "", mWorkMode.getRecordDuration() + "s")
                .withItemTag("detection_setting_item_det_alarm_custom_mode_recording_duration");//录制时长

        // Maps the level string to a distance label, for example "normal" becomes the
        // medium-distance text. Any other value leaves the row's right text empty.
        String range = "";
        switch (mWorkMode.getDetectLevel()) {
            case "low":
                range = getString(SrcStringManager.SRC_deviceSetting_Short_distance);
                break;
            case "normal":
                range = getString(SrcStringManager.SRC_deviceSetting_Medium_distance);
                break;
            case "high":
                range = getString(SrcStringManager.SRC_deviceSetting_Long_distance);
                break;
            default:
                break;
        }
        addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Detection_range)
                ,"", range).withItemTag("detection_setting_item_det_alarm_custom_mode_detection_range");//探测距离
        addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Delayed_recording)
                , "", mWorkMode.getDelayedWakeUp() + "s"
        ).withItemTag("detection_setting_item_det_alarm_custom_mode_delay_recording");//延时录制
        addSection(getString(SrcStringManager.SRC_deviceSetting_View_mode));//查看模式
        // This row is added already marked as selected. handlerRemoteViewItemStyle below then
        // moves the mark to whichever row matches the stored mode.
        addSimpleCommonItem(getString(SrcStringManager.SRC_deviceSetting_someone_view_remotely)
                , "", getString(SrcStringManager.SRC_deviceSetting_someone_Live_view),0)
                .withRightIconId(R.drawable.x35_setting_list_select_hig)
                .withShowNext(false)
                .withItemTag("detection_setting_item_det_alarm_custom_mode_someone_appears_view_remotely")
                .setTitleColor(getApplication().getResources().getColor(R.color.src_text_c68));//有人时远程查看
        addSimpleCommonItem(getString(SrcStringManager.SRC_deviceSetting_Live_view_Remote), "", getString(SrcStringManager.SRC_deviceSetting_live_view_displays_consump),0)
                .withItemTag("detection_setting_item_det_alarm_custom_mode_real_time_view_remotely")
                .withShowNext(false);//实时查看(远程)
        // Exactly one of the two view-mode rows is marked: the real-time row when realtimeView is
        // true, the someone-appears row otherwise.
        if (mWorkMode.isRealtimeView()) {
            handlerRemoteViewItemStyle("detection_setting_item_det_alarm_custom_mode_real_time_view_remotely");
        } else {
            handlerRemoteViewItemStyle("detection_setting_item_det_alarm_custom_mode_someone_appears_view_remotely");
        }
        // Rows are published only once, after every row and its styling have been set.
        postItems();
    }

    /**
     * 点击了录制时长
     */
    public void onRecordingDurationClick() {
        // The option titles come from the plural string for each value. values runs parallel to
        // title and is stored as each item's key, so a selection can be parsed back to an int.
        String[] title = new String[3];
        title[0] = getString(SrcStringManager.SRC_plural,6);
        title[1] = getString(SrcStringManager.SRC_plural,10);
        title[2] = getString(SrcStringManager.SRC_plural,20);

        Integer[] values = {6,10,20};
        // Items are created only on the first click. Later clicks reuse the model and only move
        // the check mark.
        if (mRecordDurationData == null) {
            mRecordDurationData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_deviceSetting_recording_duration));
            mRecordDurationData.rightBtnGone.set(true);
            List<X35BottomCheckDialogModel.Item> listData = new ArrayList<>();
            for (int i = 0; i < title.length; i++) {
                listData.add(new X35BottomCheckDialogModel.Item(1, title[i], "",  ""+values[i]));
            }
            mRecordDurationData.listData.addAll(listData);
        }
        // Before the model is posted, the check mark is moved to the option matching the current
        // record duration.
        handlerCheckboxSelected(mRecordDurationData, getRecordingDurationCheckIndex(title));
        mRecordDuration.postValue(mRecordDurationData);
    }

    /**
     * Finds the option whose plural text equals the text for the current duration. If none
     * matches, say because the device reported 15, index stays 0 and the 6 s option is checked.
     */
    private int getRecordingDurationCheckIndex(String[] title) {
        int index = 0;
        for (int i = 0; i < title.length; i++) {
            if (title[i].equals(getString(SrcStringManager.SRC_plural,mWorkMode.getRecordDuration()))) {
                index = i;
                break;
            }
        }
        if (index < title.length) {
            return index;
        }
        return 0;
    }

    /**
     * 录制间隔、录制时长专用选中
     * @param data model
     * @param position item position
     */
    private void handlerCheckboxSelected(X35BottomCheckDialogModel data, int position) {
        // Moves the single check mark to position, which must be a valid index into listData. Only
        // items of type 1, the type both dialogs create, are restyled.
        if (data == null) {return;}
        List<X35BottomCheckDialogModel.Item> listData = data.listData;
        boolean isRefresh = true;
        X35BottomCheckDialogModel.Item item;
        for (int i = 0; i < listData.size(); i++) {
            item = listData.get(i);
            // The first checked item decides the path. If it already sits at position, nothing
            // changes. Otherwise it is unchecked and position is checked, and the loop stops.
            if (item.isChecked.get()) {
                if ( i == position ) {
                    isRefresh = false;
                    continue;
                }
                if (item.getItemType() == 1) {
                    item.titleColor.set(0xFF2A363E);
                    item.checkboxShow.set(false);
                    item.isChecked.set(false);
                }
                item = listData.get(position);
                if (item.getItemType() == 1) {
                    item.titleColor.set(0xFF4D94FF);
                    item.checkboxShow.set(true);
                    item.isChecked.set(true);
                }
                break;
            }
        }
        // Covers the case where nothing was checked yet, such as the first opening, so position
        // still gets the mark. After a move, this block re-applies the same state.
        if (isRefresh) {
            item = listData.get(position);
            if (item.getItemType() == 1) {
                item.titleColor.set(0xFF4D94FF);
                item.checkboxShow.set(true);
                item.isChecked.set(true);
            }
        }
    }
    /**
     * 点击了录制间隔
     */
    public void onRecordingIntervalClick() {
        // Four interval choices: 0, 10, 20 and 30. Unlike the duration dialog, this model also
        // carries a subtitle string.
        String[] title = new String[4];
        title[0] = getString(SrcStringManager.SRC_plural,0);
        title[1] = getString(SrcStringManager.SRC_plural,10);
        title[2] = getString(SrcStringManager.SRC_plural,20);
        title[3] = getString(SrcStringManager.SRC_plural,30);

        Integer[] values = {0,10,20,30};
        if (mRecordIntervalData == null) {
            mRecordIntervalData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_deviceSetting_Recording_interval), getString(SrcStringManager.SRC_deviceSetting_longer_interval_lower));
            mRecordIntervalData.rightBtnGone.set(true);
            ArrayList<X35BottomCheckDialogModel.Item> listData = new ArrayList<>();
            for (int i = 0; i < title.length; i++) {
                listData.add(new X35BottomCheckDialogModel.Item(1, title[i],"", "" + values[i]));
            }
            mRecordIntervalData.listData.addAll(listData);
        }
        handlerCheckboxSelected(mRecordIntervalData, getRecordingIntervalCheckIndex(title));
        mRecordInterval.postValue(mRecordIntervalData);
    }

    /**
     * Same lookup against the sleep duration. The default of 20 matches index 2, and an unmatched
     * value falls back to index 0, the 0 s option.
     */
    private int getRecordingIntervalCheckIndex(String[] title) {
        int index = 0;
        for (int i = 0; i < title.length; i++) {
            if (title[i].equals(getString(SrcStringManager.SRC_plural,mWorkMode.getSleepDuration()))) {
                index = i;
                break;
            }
        }
        if (index < title.length) {
            return index;
        }
        return 0;
    }

    /**
     * 选中录制间隔的某项
     * @param position item position
     */
    public void onRecordingIntervalSelected(int position) {
        // The chosen key is parsed back to an int. For example, position 1 gives key "10", which
        // sets sleepDuration to 10 and the row text to "10s". After the choice is applied, null is
        // posted instead of the model.
        handlerCheckboxSelected(mRecordIntervalData, position);
        mWorkMode.setSleepDuration(Integer.parseInt(mRecordIntervalData.listData.get(position).key.get()));
        getItemByTag("detection_setting_item_det_alarm_custom_mode_recording_interval")
                .setRightText(mRecordIntervalData.listData.get(position).key.get()+"s");
        mRecordInterval.postValue(null);
    }

    /**
     * 选中录制时长的某项
     * @param position item position
     */
    public void onRecordingDurationSelected(int position) {
        // Same flow for duration. Position 2 gives key "20", so recordDuration becomes 20 and the
        // row shows "20s".
        handlerCheckboxSelected(mRecordDurationData, position);
        mWorkMode.setRecordDuration(Integer.parseInt(mRecordDurationData.listData.get(position).key.get()));
        getItemByTag("detection_setting_item_det_alarm_custom_mode_recording_duration")
                .setRightText(mRecordDurationData.listData.get(position).key.get() + "s");
        mRecordDuration.postValue(null);
    }

    /**
     * newLevel values 0, 1 and 2 map to "low", "normal" and "high". Any other value leaves the
     * level unchanged, but the row at position still gets desc as its text.
     */
    public void onDetectRangeChanged(int position, int newLevel, String desc) {
        if (newLevel == 0) {
            mWorkMode.setDetectLevel("low");
        } else if (newLevel == 1){
            mWorkMode.setDetectLevel("normal");
        }
        if (newLevel == 2) {
            mWorkMode.setDetectLevel("high");
        }
        getItemByPosition(position).setRightText(desc);
    }

    /**
     * Inverse of onDetectRangeChanged, so "high" gives 2. An unrecognised level falls back to 0,
     * the same index as "low".
     */
    public int getDetectRangeSelected() {
        if (mWorkMode.getDetectLevel().equals("low")) {
            return 0;
        } else if (mWorkMode.getDetectLevel().equals("normal")) {
            return 1;
        } else if (mWorkMode.getDetectLevel().equals("high")) {
            return 2;
        }
        return 0;
    }

    /**
     * Stores progress as the delay and shows it with an "s" suffix on the row at the
     * caller-supplied position.
     */
    public void saveDelayedWakeUp(int progress, int position) {
        mWorkMode.setDelayedWakeUp(progress);
        getItemByPosition(position).setRightText(progress + "s");
    }

    public int getDelayedWakeUp() {
        return mWorkMode.getDelayedWakeUp();
    }

    /**
     * Selects view-on-motion. This changes only the working copy and row styling; the device is
     * updated only by changeCustomMode.
     */
    public void handlerViewRemoteSomeone() {
        mWorkMode.setRealtimeView(false);
        handlerRemoteViewItemStyle("detection_setting_item_det_alarm_custom_mode_someone_appears_view_remotely");
    }

    /**
     * Among rows of item type 7, only the row whose tag equals tag carries the select icon and the
     * highlight color; the others lose the icon and get the plain color. The rightIconId checks
     * skip rows already in the wanted state. Items are changed in place without calling postItems.
     */
    private void handlerRemoteViewItemStyle(String tag) {
        List<X35SettingItem> itemsData = getSettingItemsData();
        for (X35SettingItem item : itemsData) {
            if (7 == item.getItemType()) {
                if (!tag.equals(item.getItemTag())) {
                    if (item.getRightIconId() > 0) {
                        item.setRightIconId(0);
                        item.setTitleColor(getApplication().getResources().getColor(R.color.src_text_c40));
                    }
                } else {
                    if (item.getRightIconId() <= 0) {
                        item.setRightIconId(R.drawable.x35_setting_list_select_hig);
                        item.setTitleColor(getApplication().getResources().getColor(R.color.src_text_c68));
                    }
                }
            }
        }
    }

    /**
     * Selects real-time view; like handlerViewRemoteSomeone, it changes only local state until
     * changeCustomMode.
     */
    public void handlerViewRemoteRealtime() {
        mWorkMode.setRealtimeView(true);
        handlerRemoteViewItemStyle("detection_setting_item_det_alarm_custom_mode_real_time_view_remotely");
    }

    /**
     * Sends the whole working copy with type "custom", so fields the user did not touch are still
     * written with their current values.
     */
    public void changeCustomMode() {
        SetOptionSession session = mDevice.getOptions().newSetSession().usePassword().skipMatchExistsGettingField()
                    .setDetectWorkMode("custom", mWorkMode.getSleepDuration(), mWorkMode.getDelayedWakeUp(),
                            mWorkMode.isRealtimeView(), mWorkMode.getRecordDuration(), mWorkMode.getDetectLevel());
        // The listener is attached before commit. Result code 0 posts true to mResult, and any
        // other code shows the failure message. The loading dialog is dismissed in both cases.
        session.enableCombine(true)
                .setTimeout(10000)
                .addListener((device, code, hint, extra) -> {
                    if (code == 0) {
                        mResult.postValue(true);
                    } else {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                    dismissLoading();
                });
        // Targets the channel held in mCurrentChannel.
        session.enableChannelSetting(mCurrentChannel);
        int commit = session.commit();
        // Loading is shown only when commit returns 0. Any other return shows nothing here and
        // posts no result.
        if (commit == 0) {
            showLoading(getString(SrcStringManager.SRC_devicesetting_Setting_up), getString(SrcStringManager.SRC_cancel), OPERATION_DIALOG_CANCEL);
        }
    }

    @Override
    protected void onLoadingOperation(int operation) {
        super.onLoadingOperation(operation);
        // Cancel only dismisses the loading dialog. The session is not stopped here, so its
        // listener can still post a result later.
        if (operation == OPERATION_DIALOG_CANCEL) {
            dismissLoading();
        }
    }


    /**
     * Plain holder for the mode fields. detectLevel uses the strings "low", "normal" and "high" as
     * mapped in this view model, and the durations are shown in seconds.
     */
    public class WorkMode {

        private String type;
        private int sleepDuration;
        private int delayedWakeUp;
        private boolean realtimeView;
        private int recordDuration;
        private String detectLevel;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getSleepDuration() {
            return sleepDuration;
        }

        public void setSleepDuration(int sleepDuration) {
            this.sleepDuration = sleepDuration;
        }

        public int getDelayedWakeUp() {
            return delayedWakeUp;
        }

        public void setDelayedWakeUp(int delayedWakeUp) {
            this.delayedWakeUp = delayedWakeUp;
        }

        public boolean isRealtimeView() {
            return realtimeView;
        }

        public void setRealtimeView(boolean realtimeView) {
            this.realtimeView = realtimeView;
        }

        public int getRecordDuration() {
            return recordDuration;
        }

        public void setRecordDuration(int recordDuration) {
            this.recordDuration = recordDuration;
        }

        public String getDetectLevel() {
            return detectLevel;
        }

        public void setDetectLevel(String detectLevel) {
            this.detectLevel = detectLevel;
        }
    }
}
