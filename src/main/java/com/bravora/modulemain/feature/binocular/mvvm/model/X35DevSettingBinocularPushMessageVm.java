/*
 * Builds the push-message settings list for a binocular device: a doorbell-call push checkbox and
 * a human-notification push checkbox, each tagged for lookup. Ticking a box writes the setting
 * straight to the device. Unticking a box writes nothing and fires a SingleLiveEvent instead, so
 * the disable has to come from a later enable…(false) call. Alternatively, reset…Check re-ticks
 * the box. A failed write flips the checkbox back and shows an error.
 */
package com.bravora.modulemain.feature.binocular.mvvm.model;

import android.app.Application;
import android.content.Intent;

import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.bravora.commonutils.mvvmbase.SingleLiveEvent;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35BaseSettingCommonListVM;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 双目位置下的推送消息
 */
public class X35DevSettingBinocularPushMessageVm extends X35BaseSettingCommonListVM {
    /**
     * Fired with no payload when the human-notification box is unticked; mSomeoneRings does the
     * same for the doorbell box.
     */
    SingleLiveEvent<Void> mForceDemolition = new SingleLiveEvent<>();
    SingleLiveEvent<Void> mSomeoneRings = new SingleLiveEvent<>();

    public X35DevSettingBinocularPushMessageVm(Application application) {
        super(application);
    }

    public SingleLiveEvent<Void> getForceDemolition() {
        return mForceDemolition;
    }

    public SingleLiveEvent<Void> getSomeoneRings() {
        return mSomeoneRings;
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        addSection(getString(SrcStringManager.SRC_deviceSetting_Push_messages));

        // Shared multi-channel devices get no doorbell push item
        if (mDeviceWrapper.getChannelCount() <= 1 || !mDeviceWrapper.isFromShare()) {
            boolean isDoorbellCallPushEnable = mDeviceOption.isDoorbellCallPushEnable();//是否打开门铃
            addCheckboxItem(getString(SrcStringManager.SRC_message_Someone_rings_doorbell),
                    getString(SrcStringManager.SRC_deviceSetting_someone_rings_push))
                    .withChecked(isDoorbellCallPushEnable)
                    .withItemTag("item_message_rings_doorbell");
        }

        boolean isMotionDetectPushEnable = mDeviceOption.isMotionDetectPushEnable();
        addCheckboxItem(getString(SrcStringManager.SRC_deviceSetting_Human_Notification),
                getString(SrcStringManager.SRC_deviceSetting_someone_stops_push))
                .withChecked(isMotionDetectPushEnable)
                .withItemTag("item_message_detection_notify");

        postItems();
    }

    /**
     * Looks up the tapped row by position and dispatches on its tag; other tags are ignored.
     */
    public void onItemCheckboxChanged(int position, boolean checked) {
        X35SettingItem item = getSettingItemsData().get(position);
        String itemTag = item.getItemTag();

        switch (itemTag) {
            case "item_message_detection_notify":
                if (!checked) {
                    mForceDemolition.call();
                } else {
                    this.enableMotionDetectionPush(checked);
                }
                break;
            case "item_message_rings_doorbell":
                if (!checked) {
                    mSomeoneRings.call();
                } else {
                    this.enableDoorbellCallPush(checked);
                }
                break;
        }
    }

    /**
     * Scoped to mCurrentChannel. Passes the device's existing doorbell push event list together
     * with the flag. On success the checkbox is left as the user set it; any other state sets it
     * to the opposite of isEnable.
     */
    public void enableDoorbellCallPush(boolean isEnable) {
        SetOptionSession session = mDeviceOption.newSetSession();

        session.enableChannelSetting(mCurrentChannel);

        int errorCode = session.usePassword()
                .closeAfterFinish()
                .enableDoorbellCallPush(mDeviceOption.getDoorbellPushEventList(), isEnable)
                .enableCombine(true)
                .addListener((device, state, param1, param2) -> {
                    if (state != 0) {
                        getItemByTag("item_message_rings_doorbell").setChecked(!isEnable);
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                    dismissLoading();
                }).commit();

        // The loading dialog appears only when commit returns 0.
        if (errorCode == 0) {
            showLoading();
        }
    }

    /**
     * Same flow as enableDoorbellCallPush. It also passes the doorbell push event list, but
     * updates the human-notification row.
     */
    public void enableMotionDetectionPush(boolean isEnable) {
        SetOptionSession session = mDeviceOption.newSetSession();

        session.enableChannelSetting(mCurrentChannel);

        int errorCode = session.usePassword()
                .closeAfterFinish()
                .enableMotionDetectPush(mDeviceOption.getDoorbellPushEventList(), isEnable)
                .enableCombine(true)
                .addListener((device, state, param1, param2) -> {
                    if (state != 0) {
                        getItemByTag("item_message_detection_notify").setChecked(!isEnable);
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                    dismissLoading();
                }).commit();

        if (errorCode == 0) {
            showLoading();
        }
    }

    /**
     * Re-ticks the box without any device write.
     */
    public void resetMotionDetectionCheck() {
        getItemByTag("item_message_detection_notify").setChecked(true);
    }

    public void resetDoorbellCallCheck() {
        getItemByTag("item_message_rings_doorbell").setChecked(true);
    }
}
