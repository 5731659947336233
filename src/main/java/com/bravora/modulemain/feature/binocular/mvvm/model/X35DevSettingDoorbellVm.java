/*
 * Builds the doorbell settings list, sends checkbox changes to the device and plays stored audio
 * replies to it. initData adds rows and then calls postItems; later handlers find rows again by
 * tag strings, so the tags in initData must match the ones in the handlers. When the tamper alarm
 * is unchecked, nothing is sent: mForceDemolition fires instead, and resetForceDismantleCheck can
 * put the box back to checked. Each checkbox change opens its own set session, and on failure the
 * row is rolled back to the opposite state.
 */
package com.bravora.modulemain.feature.binocular.mvvm.model;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;
import com.bravora.commonutils.mvvmbase.SingleLiveEvent;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulemain.x350.model.X35BaseSettingCommonListVM;
import com.bravora.modulesrc.SrcStringManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class X35DevSettingDoorbellVm extends X35BaseSettingCommonListVM {

    /**
     * Payload-free event, fired only when the user unchecks the tamper alarm row.
     */
    SingleLiveEvent<Void> mForceDemolition = new SingleLiveEvent<>();

    public SingleLiveEvent<Void> getForceDemolition() {
        return mForceDemolition;
    }

    public X35DevSettingDoorbellVm(@NonNull Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);

        addSection(getString(SrcStringManager.SRC_deviceSetting_Doorbell));

        // Only single-channel devices get the button light and voice prompt rows.
        if(mDevice.getChannelCount() == 1){
            Boolean doorBellLed = mDeviceOption.getDoorbellLed(true);
            // A null LED option shows as unchecked, as does a null tamper option below.
            addCheckboxItem(getString(SrcStringManager.SRC_deviceSetting_Doorbell_button_light)).withChecked(doorBellLed != null && doorBellLed).withItemTag("doorbell_setting_item_button_light");

            Boolean promptEnabled = mDeviceOption.isPromptEnabled(false);
            // If the prompt state is unknown, the voice prompt row is left out.
            if (promptEnabled != null) {
                String voicePrompt = getApplication().getString(SrcStringManager.SRC_play_close);
                if (promptEnabled) {
                    // When prompts are on, the right text is the prompt language; when off, it is
                    // the close string. Both go through SettingUtil.getLanguageValue for display.
                    voicePrompt = mDeviceOption.getPromptLanguage(false);
                }
                addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Device_voice_prompt), null, SettingUtil.getLanguageValue(getApplication(), voicePrompt)).withItemTag("doorbell_setting_item_device_voice_prompt");
            }
        }

        addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Voice_reply)).withItemTag("doorbell_setting_item_voice_reply");

        Boolean tamperAlarm = mDeviceOption.getTamperAlarm(true);
        addCheckboxItem(getString(SrcStringManager.SRC_deviceSetting_Burglar_alarm_notification), getString(SrcStringManager.SRC_deviceSetting_Burglar_alarm_notification_detection)).withChecked(tamperAlarm != null && tamperAlarm).withItemTag("doorbell_setting_item_forced_demolition");
        postItems();
    }

    /**
     * Recomputes the voice prompt row's right text. Unlike initData, a null prompt state here
     * counts as off.
     */
    public void onVoicePromptChange() {
        String voicePrompt = getApplication().getString(SrcStringManager.SRC_play_close);
        Boolean promptEnabled = mDeviceOption.isPromptEnabled(false);
        if (promptEnabled != null && promptEnabled) {
            voicePrompt = mDeviceOption.getPromptLanguage(false);
        }
        getItemByTag("doorbell_setting_item_device_voice_prompt").setRightText(SettingUtil.getLanguageValue(getApplication(), voicePrompt));
    }

    /**
     * position indexes getSettingItemsData. Rows are dispatched by tag, and rows with other tags
     * are ignored.
     */
    public void onItemCheckboxChanged(int position, boolean isChecked) {
        X35SettingItem settingItem = getSettingItemsData().get(position);
        switch (settingItem.getItemTag()) {
            case "doorbell_setting_item_button_light":
                enableLedIndicator(isChecked);
                break;
            case "doorbell_setting_item_forced_demolition":
                if (!isChecked) {
                    // Returning here skips the device call, and the box stays unchecked on screen
                    // until something else acts on it.
                    mForceDemolition.call();
                    return;
                }
                enableForceDismantle(true);
                break;
        }
    }

    public void enableLedIndicator(boolean enable) {
        SetOptionSession session = mDeviceOption.newSetSession();
        session.enableChannelSetting(mCurrentChannel);
        // The session closes after finishing. Success leaves the checkbox as the user set it, and
        // the loading dialog shows only when commit returns 0.
        int result = session.usePassword().closeAfterFinish().enableDoorbellLed(enable)
                .enableCombine(true)
                .addListener((device, errorType, cmd, value) -> {
                    if (errorType != 0) {
                        // Rolls the checkbox back to its state before the click.
                        getItemByTag("doorbell_setting_item_button_light").setChecked(!enable);
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                    dismissLoading();
                }).commit();
        if (result == 0) {
            showLoading();
        }
    }

    public void enableForceDismantle(boolean enable) {
        SetOptionSession session = mDeviceOption.newSetSession();
        session.enableChannelSetting(mCurrentChannel);
        int result = session.usePassword().closeAfterFinish().enableTamperAlarm(enable)
                .enableCombine(true)
                .addListener((device, errorType, cmd, value) -> {
                    if (errorType != 0) {
                        getItemByTag("doorbell_setting_item_forced_demolition").setChecked(!enable);
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                    dismissLoading();
                }).commit();
        if (result == 0) {
            showLoading();
        }
    }

    public int getCurrentChannel(){
        return mCurrentChannel;
    }

    public String getUid() {
        return mDeviceWrapper.getUID();
    }

    public void resetForceDismantleCheck() {
        getItemByTag("doorbell_setting_item_forced_demolition").setChecked(true);
    }

    public void binocularMessage(LocalAudioAnswerInfo curMessage) {

        // Hangs up any talk already open on this channel before the file is sent.
        mDeviceWrapper.getDevice().getCamera(mCurrentChannel).getTalkSession(getApplication().getApplicationContext()).hangup();

        InputStream is = null;
        try {
            // Recorded replies are read from the audio directory; built-in replies are read from
            // the app assets.
            if (curMessage.isFromRecord()) {
                is = new FileInputStream(FileUtil.getAudioDir(curMessage.getFileName()));
            } else {
                is = getApplication().getApplicationContext().getAssets().open(curMessage.getFileName());
            }
            if (is == null) {
                showTipsMsg(getString(SrcStringManager.SRC_preview_Send_failed));
                return;
            }
        } catch (IOException e) {
            showTipsMsg(getString(SrcStringManager.SRC_preview_Send_failed));
            return;
        }
        // Effectively final copy, so the close callback can reach the stream.
        InputStream finalIs = is;


        // The first callback reports whether sending worked; the second closes the stream.
        // Timestamps are forced to zero for video-call devices.
        mDeviceWrapper.getDevice().getCamera(mCurrentChannel).getTalkSession(getApplication().getApplicationContext()).sendAudioFile(is, 1, (camera, errno) -> {
            if (errno == 0) {
                showTipsMsg(getString(SrcStringManager.SRC_preview_Sent));
            } else {
                showTipsMsg(getString(SrcStringManager.SRC_preview_Send_failed));
            }
        }, (camera, errno) -> {
            try {
                finalIs.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).audioTimestampForceZero(mDeviceWrapper.isVideoCallDev());
    }

}
