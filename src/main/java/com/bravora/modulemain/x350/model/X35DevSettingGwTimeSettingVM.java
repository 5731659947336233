/*
 * Builds the gateway's time settings list once from the device option cache and turns taps on its
 * rows into view events. There is always a sync row; a time zone row is added only when a zone is
 * cached, and a daylight-time row only when isFNKStyle() is false and a daylight saving country is
 * set. Tapping the sync row posts ACTION_TIME_SYNCHRONIZATION so the view can call
 * synchronizationLocalTimeToDev. The other two rows post an Intent on their own LiveData, and the
 * time zone screen's result returns through onTimeZoneChange.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.MutableLiveData;

import com.bravora.commonutils.mvvmbase.IViewAction;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.view.X35DevSettingDayLightTimeActivity;
import com.bravora.modulemain.x350.view.X35DevSettingTimeZoneActivity;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingGwTimeSettingVM extends X35BaseSettingCommonListVM {

    /**
     * Action codes posted through getAction(): the first asks the view to start a sync, and the
     * second carries whether the sync write returned code 0.
     */
    public static final int ACTION_TIME_SYNCHRONIZATION = 33;
    public static final int ACTION_TIME_SYNCHRONIZATION_RESULT = 34;

    private final MutableLiveData<Intent> mTimeZone = new MutableLiveData<>();
    private final MutableLiveData<Intent> mDayLightTime = new MutableLiveData<>();

    public X35DevSettingGwTimeSettingVM(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        initSettingItems();
    }

    private void initSettingItems() {
        addSection(getString(SrcStringManager.SRC_devicesetting_time_set));
        addCommonItem(getString(SrcStringManager.SRC_synchronous_time),
                getString(SrcStringManager.SRC_devicesetting_Sync_device_time_phone))
                .withItemTag("base_station_setting_time_synchronization");
        Integer zone = mDeviceOption.getTimezone(false);
        if (zone != null) {
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Time_zone_setting),
                    null, handleTimeStr(zone))
                    .withItemTag("base_station_setting_timezone");
        }
        if (!JAODMManager.mJAODMManager.getJaMe().isFNKStyle() && !TextUtils.isEmpty(mDeviceOption.getDaylightSavingCountry(false))) {
            addCommonItem(getString(SrcStringManager.SRC_devSetting_daylightTime),
                    null)
                    .withItemTag("base_station_setting_daylight_time");
        }
        postItems();
    }

    public void itemClick(int position, X35SettingItem item) {
        // Section headers and untagged rows are ignored. The tag, not the position, picks the
        // action, so an absent optional row cannot shift the cases.
        if (item.getItemType() != X35SettingItem.TYPE_COMMON_ITEM || item.getItemTag() == null) {
            return;
        }
        String itemTag = item.getItemTag();
        switch (itemTag) {
            case "base_station_setting_time_synchronization":
                getAction().postValue((IViewAction) () -> ACTION_TIME_SYNCHRONIZATION);
                break;
            case "base_station_setting_timezone":
                // The view observes getTimeZone or getDayLightTime and launches the Intent; only
                // the time zone result is fed back, through onTimeZoneChange.
                mTimeZone.postValue(new Intent(getApplication(), X35DevSettingTimeZoneActivity.class)
                        .putExtra("uid_key", mDeviceWrapper.getUID())
                        .putExtra("channel", mCurrentChannel));
                break;
            case "base_station_setting_daylight_time":
                mDayLightTime.postValue(new Intent(getApplication(), X35DevSettingDayLightTimeActivity.class)
                        .putExtra("uid_key", mDeviceWrapper.getUID())
                        .putExtra("channel", mCurrentChannel));
                break;
        }
    }

    public MutableLiveData<Intent> getTimeZone() {
        return mTimeZone;
    }

    public MutableLiveData<Intent> getDayLightTime() {
        return mDayLightTime;
    }

    /**
     * 把手机时间同步到设备上
     */
    public void synchronizationLocalTimeToDev() {
        // Sends the phone time as whole seconds since the epoch, e.g. 1700000000123 ms becomes
        // 1700000000. The listener reports code == 0 as the result flag.
        mDeviceOption.newSetSession().usePassword().closeAfterFinish()
                .synchronisedTime((int) (System.currentTimeMillis() / 1000))
                .addListener((device, code, set, finish) -> {
                    ViewAction filed = new ViewAction(ACTION_TIME_SYNCHRONIZATION_RESULT, code == 0);
                    getAction().postValue(filed);
                })
                .commit();
    }

    public void onTimeZoneChange(ActivityResult result) {
        // -1 is Activity.RESULT_OK; on any other result the row keeps its old text. The new zone
        // is read again from the device option, not from the result Intent.
        if (-1 == result.getResultCode()) {
            Integer zone = mDeviceOption.getTimezone(false);
            getItemByTag("base_station_setting_timezone")
                    .setRightText(handleTimeStr(zone));
        }
    }

    /**
     * Inserts a colon before the last two digits of the zone integer: 800 gives "GMT +8:00", and
     * -530 gives "-5:30" and so "GMT -5:30", because the minus sign is already in the string. Zero
     * is handled separately as "GMT +0:00".
     */
    private String handleTimeStr(int zone) {
        String timeStr;
        if (0 == zone) {
            timeStr = "GMT +0:00";
        } else {
            String timeZone = String.valueOf(zone);
            timeZone = timeZone.substring(0, timeZone.length() - 2) + ":" +
                    timeZone.substring(timeZone.length() - 2);

            if (zone > 0) {
                timeStr = "GMT +" + timeZone;
            } else {
                timeStr = "GMT " + timeZone;
            }
        }
        return timeStr;
    }
}
