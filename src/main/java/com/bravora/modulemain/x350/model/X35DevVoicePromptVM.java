/*
 * Lists the device's voice prompt choices as single-check rows and saves the chosen one. Row 0 is
 * a section header. For devices that are not binocular, a close row tagged
 * adv_setting_device_voice_prompt comes next, followed by one row per language from the device, or
 * Chinese and English when that list is null. mLastSelectIndex tracks the checked row so itemClick
 * can move the check. checkModifyAndSave turns the first checked row into either a disable-prompt
 * session or an enable-and-set-language session. Binocular devices get a second session for
 * channel 0 once the first succeeds, and mSaveData carries the final result.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

/**
 * 写 SettingViewModel 方法前，请先查看 X35BaseSettingCommonListVM 有无可以直接使用的方法
 */
public class X35DevVoicePromptVM extends X35BaseSettingCommonListVM {

    /**
     * Receives true or false from whichever session ends the save, and true at once when the
     * chosen language is unchanged.
     */
    private final MutableLiveData<Boolean> mSaveData = new MutableLiveData<>();

    /**
     * Index in the rows list of the checked row; it stays 0, the header, when no row starts
     * checked.
     */
    private int mLastSelectIndex;

    public X35DevVoicePromptVM(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        initSettingItems();
    }

    private void initSettingItems() {
        addSection(getString(SrcStringManager.SRC_devicesetting_Device_voice_list));
        // Language rows are checked only while prompts are enabled, so a disabled device shows
        // just the close row checked, or no checked row at all on binocular devices.
        Boolean voicePrompt = mDeviceOption.isPromptEnabled(false);

        // 双目设备不显示关闭语音提示项
        if (!mDeviceWrapper.isBinocularDevice()) {
            addCheckItem(getApplication().getString(SrcStringManager.SRC_play_close))
                    .withChecked(!voicePrompt)
                    .withItemTag("adv_setting_device_voice_prompt");
        }

        String promptLanguage = mDeviceOption.getPromptLanguage(false);

        // A null list falls back to the two fixed languages, while an empty list adds no language
        // rows.
        List<String> languages = mDeviceOption.getPromptLanguages();
        if (languages != null) {
            for (String language : languages) {
                addCheckItem(SettingUtil.getLanguageValue(getApplication(), language))
                        .withChecked(voicePrompt && language.equals(promptLanguage))
                        .withItemTag(language);
            }
        } else {
            // 无语音提示语言配置时默认显示中文和英文
            addCheckItem(SettingUtil.getLanguageValue(getApplication(), "chinese"))
                    .withChecked(voicePrompt && "chinese".equals(promptLanguage))
                    .withItemTag("chinese");
            addCheckItem(SettingUtil.getLanguageValue(getApplication(), "english"))
                    .withChecked(voicePrompt && "english".equals(promptLanguage))
                    .withItemTag("english");
        }

        // Runs after all rows are added, so the index matches positions in the rows list, header
        // included.
        for (int i = 0; i < getSettingItemsData().size(); i++) {
            if (getSettingItemsData().get(i).isChecked()) {
                mLastSelectIndex = i;
                break;
            }
        }

        postItems();
    }

    public MutableLiveData<Boolean> getSaveData() {
        return mSaveData;
    }

    public void itemClick(int position, X35SettingItem item) {
        if (item.getItemType() == X35SettingItem.TYPE_SECTION_TITLE) {
            // 非可选项不做处理
        } else {
            // Unchecks by the remembered position instead of scanning, so position must be the
            // clicked row's index in the same rows list.
            getItemByPosition(mLastSelectIndex).setChecked(false);
            // 将当前项选中
            item.setChecked(true);
            mLastSelectIndex = position;
        }
    }

    /**
     * Returns true only when a session was started. It returns false when nothing is checked, when
     * close is chosen on an already-disabled device, or when the same enabled language is chosen;
     * that last case also posts true to mSaveData.
     */
    public boolean checkModifyAndSave() {
        String promptLanguage = null;
        for (X35SettingItem item : getSettingItemsData()) {
            if (item.isChecked()) {
                promptLanguage = item.getItemTag();
                break;
            }
        }

        if (promptLanguage == null) {
            return false;
        }

        // 如果选择的是关闭语音提示
        if ("adv_setting_device_voice_prompt".equals(promptLanguage)) {
            // Disabling is sent only if prompts are on now; otherwise control falls through to
            // return false with nothing posted.
            if (mDeviceOption.isPromptEnabled(false)) {
                mDeviceOption.newSetSession()
                        .usePassword()
                        .closeAfterFinish()
                        .enablePromptSound(false)
                        .enableCombine(true)
                        .addListener((device, type, content, reqCode) -> mSaveData.postValue(reqCode == 0))
                        .commit();
                return true;
            }
        } else {
            boolean modifyed;
            // 如果选择的是语言（与上次选择一致不进行setting操作）
            if (mDeviceOption.isPromptEnabled(false) && mDeviceOption.getPromptLanguage(false).equals(promptLanguage)) {
                // For an unchanged choice no session is started, yet success is posted right away.
                mSaveData.postValue(true);
                modifyed = false;
            } else {
                modifyed = true;
            }

            if (modifyed) {
                // promptLanguage is reassigned in the loop above, so it is not effectively final
                // and the lambda needs this copy.
                String finalPromptLanguage = promptLanguage;
                mDeviceOption.newSetSession()
                        .usePassword()
                        .closeAfterFinish()
                        .enablePromptSound(true)
                        .setPromptSoundLanguage(promptLanguage)
                        .enableCombine(true)
                        .addListener((device, type, content, reqCode) -> {
                            // On success, a binocular device needs the second call, which posts
                            // the final result itself. A failure, or any device that is not
                            // binocular, posts here.
                            if (reqCode == 0 && mDeviceWrapper.isBinocularDevice()) {
                                // 双目设备多语言设置
                                sendBinocularDeviceLanguage(finalPromptLanguage);
                            } else {
                                mSaveData.postValue(reqCode == 0);
                            }
                        })
                        .commit();
                return true;
            }
        }

        return false;
    }

    /**
     * 双目设备语音提示语言设置
     * @param language 语言信息
     */
    private void sendBinocularDeviceLanguage(String language) {
        // Runs only after the first language session succeeded, and targets channel 0 with the V2
        // language call; its result is the one posted to mSaveData.
        mDeviceOption.newSetSession()
                .usePassword()
                .closeAfterFinish()
                // 仅设置第一个通道
                .enableChannelSetting(0)
                .enablePromptSound(true)
                .setPromptSoundLanguageV2(language)
                .enableCombine(true)
                .addListener((device, type, content, reqCode) -> mSaveData.postValue(reqCode == 0))
                .commit();
    }

}
