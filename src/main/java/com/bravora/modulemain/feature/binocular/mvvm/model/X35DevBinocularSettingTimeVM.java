/*
 * Builds the time-settings list for one device and turns item clicks into requests that the view
 * observes. Sync clicks post action 17, and synchronizationLocalTimeToDev later sends the phone's
 * clock and posts action 18 with the outcome. Timezone and daylight-saving clicks post launch
 * Intents on their own LiveData. A returned timezone screen comes back through onTimeZoneChange,
 * which refreshes that row's text. initData has to run before itemClick or onTimeZoneChange,
 * because the tagged rows they rely on are created there.
 */
package com.bravora.modulemain.feature.binocular.mvvm.model;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.MutableLiveData;

import com.bravora.commonutils.mvvmbase.IViewAction;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35BaseSettingCommonListVM;
import com.bravora.modulemain.x350.view.X35DevSettingDayLightTimeActivity;
import com.bravora.modulemain.x350.view.X35DevSettingTimeZoneActivity;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevBinocularSettingTimeVM extends X35BaseSettingCommonListVM {
    /**
     * 时间同步
     */
    public static final int ACTION_TIME_SYNCHRONIZATION = 17;
    /**
     * 时间同步结果
     */
    public static final int ACTION_TIME_SYNCHRONIZATION_RESULT = 18;

    /**
     * 夏令时
     */
    private final MutableLiveData<Intent> mDayLightTime = new MutableLiveData<>();
    /**
     * 时区
     */
    private final MutableLiveData<Intent> mTimeZone = new MutableLiveData<>();

    public X35DevBinocularSettingTimeVM(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        // The list is built from mDeviceOption and mDeviceWrapper, so it comes after the base
        // class initialisation.
        initSettingItems();
    }

    private void initSettingItems() {
        addSection(getString(SrcStringManager.SRC_devicesetting_time_set));
        addCommonItem(getString(SrcStringManager.SRC_synchronous_time), getString(SrcStringManager.SRC_devicesetting_Sync_device_time_phone))
                .withItemTag("adv_setting_time_synchronization");

        // The timezone row, and so the tag that onTimeZoneChange looks up, exists only when the
        // device reports a timezone.
        Integer timeZone = mDeviceOption.getTimezone(false);
        if (timeZone != null) {
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Time_zone_setting), null, handleTimeStr(timeZone))
                    .withItemTag("adv_setting_timezone_setting");
        }
        // The daylight-saving row is left out for the FNK style, and also when the device reports
        // no daylight-saving country.
        boolean isOnlySupportDt = JAODMManager.mJAODMManager.getJaMe().isFNKStyle();
        if (!isOnlySupportDt) {
            if (!TextUtils.isEmpty(mDeviceOption.getDaylightSavingCountry(false))) {
                addCommonItem(getString(SrcStringManager.SRC_devSetting_daylightTime), null)
                        .withItemTag("adv_setting_summer_time");
            }
        }
        // postItems publishes the rows added above to the view.
        postItems();
    }

    public void itemClick(X35SettingItem item) {
        // Rows without a tag are ignored, and the case strings must match the tags given when the
        // rows were built.
        if (item.getItemTag() == null) return;
        switch (item.getItemTag()) {
            case "adv_setting_time_synchronization":
                // Nothing is synced here; the view receives action 17, and the device write
                // happens in synchronizationLocalTimeToDev.
                getAction().postValue((IViewAction) () -> ACTION_TIME_SYNCHRONIZATION);
                break;
            case "adv_setting_timezone_setting":
                // The UID and channel extras tell the launched screen which device and channel to
                // edit.
                mTimeZone.postValue(new Intent(getApplication(), X35DevSettingTimeZoneActivity.class)
                        .putExtra("uid_key", mDeviceWrapper.getUID())
                        .putExtra("channel", mCurrentChannel));
                break;
            case "adv_setting_summer_time":
                mDayLightTime.postValue(new Intent(getApplication(), X35DevSettingDayLightTimeActivity.class)
                        .putExtra("uid_key", mDeviceWrapper.getUID())
                        .putExtra("channel", mCurrentChannel));
                break;
        }
    }

    public MutableLiveData<Intent> getDayLightTime() {
        return mDayLightTime;
    }

    public MutableLiveData<Intent> getTimeZone() {
        return mTimeZone;
    }

    /**
     * Inserts a colon before the last two digits of the device value: 800 gives "GMT +8:00", and
     * -530 gives "GMT -5:30", since the minus sign stays in the string.
     */
    private String handleTimeStr(int timeZone) {
        if (timeZone == 0) {
            return "GMT +0:00";
        }
        String timeStr = String.valueOf(timeZone);
        timeStr = timeStr.substring(0, timeStr.length() - 2) + ":" + timeStr.substring(timeStr.length() - 2);
        return timeZone > 0 ? "GMT +"  + timeStr : "GMT " + timeStr;
    }

    /**
     * The timezone is read again from mDeviceOption rather than from the result Intent, and only
     * on RESULT_OK.
     */
    public void onTimeZoneChange(ActivityResult result) {
        if (Activity.RESULT_OK == result.getResultCode()) {
            Integer timeZoneFactor = mDeviceOption.getTimezone(false);
            getItemByTag("adv_setting_timezone_setting").setRightText(handleTimeStr(timeZoneFactor));
        }
    }

    /**
     * Sends the current epoch time in seconds as an int through a password-authenticated session
     * that closes after finishing.
     */
    public void synchronizationLocalTimeToDev() {
        mDeviceOption.newSetSession().usePassword().closeAfterFinish()
                .synchronisedTime((int) (System.currentTimeMillis() / 1000))
                .addListener((device, resultCode, errorInfo, optionType) -> {
                    // Only result code 0 counts as success, and the boolean goes to the view under
                    // action 18.
                    boolean result = resultCode == 0;
                    ViewAction viewAction = new ViewAction<>(ACTION_TIME_SYNCHRONIZATION_RESULT, result);
                    getAction().postValue(viewAction);
                })
                .commit();
    }
}
