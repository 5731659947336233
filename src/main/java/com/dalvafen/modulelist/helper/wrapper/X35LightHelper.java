/*
 * Classifies a device channel's night-vision capability into one of several mode families, then
 * maps device mode strings to display labels and icons for that family. The static init fills five
 * shared mapping lists from localized strings. It also registers a locale receiver once, so the
 * lists are rebuilt when the language changes. getLightMode picks the family from ODM flags,
 * cached per-channel options and the device's IR-cut mode list. getCurrentModeProperty and
 * getNextModeValue call it, then search or cycle within the matching list. init must run before
 * any lookup; with empty lists, lookups return null and getNextModeValue's fallback get(0) fails.
 */
package com.dalvafen.modulelist.helper.wrapper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.base.CommonOption;
import com.dalvafen.bussiness.helper.DevChnSettingOptionsHelper;
import com.dalvafen.modulelist.R;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Instances hold only a device wrapper. All mapping tables are static and shared by every
 * instance.
 */
public class X35LightHelper{
    /**
     * Family codes returned by getLightMode. getNextModeValue also uses MODE_NONE (0) as a list
     * index, meaning the first entry.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_SINGLE_LIGHT = 1;
    public static final int MODE_OLD_GW_SINGLE_LIGHT = 2;
    public static final int MODE_NIGHT_LED = 3;
    public static final int MODE_DOUBLE_LIGHT = 4;
    public static final int MODE_DOUBLE_LIGHT_WTW_BATTERY = 5;

    /**
     * Device-side mode strings stored in LightModeMapping.value. getLightMode tests the IR-cut
     * lists against literals with the same text ("ir", "smart", "light", "night", "daylight").
     */
    public static final String MODE_LIGHT_AUTO = "auto";

    public static final String MODE_LIGHT_SMART = "smart";

    public static final String MODE_LIGHT_LIGHT = "light";

    public static final String MODE_LIGHT_DAY_LIGHT = "daylight";
    public static final String MODE_LIGHT_IR = "ir";
    public static final String MODE_LIGHT_NIGHT = "night";
    public static final String MODE_LIGHT_SENSITIVITY = "sensitivity";
    /**
     * Supplies the device, its options, the channel count and the battery flag for every decision.
     */
    private DeviceWrapper mWrapper;

    /**
     * Filled only by init and shared across instances. Order matters: getNextModeValue cycles in
     * list order and for two families uses only a leading prefix.
     */
    private static List<LightModeMapping> singleNightModeList = new ArrayList<LightModeMapping>();
    private static List<LightModeMapping> oldGWSingleNightModeList = new ArrayList<LightModeMapping>();
    private static List<LightModeMapping> nightLedModeList = new ArrayList<LightModeMapping>();
    private static List<LightModeMapping> doubleNightModeList = new ArrayList<LightModeMapping>();
    private static List<LightModeMapping> doubleNightWTWBatteryModeList = new ArrayList<LightModeMapping>();

    /**
     * Pairs a device mode value with its localized label and icon resource id. Fields are
     * package-visible and read directly in the lookups below.
     */
    public static class LightModeMapping {
        String value;
        String showValue;
        int showImgId;

        public LightModeMapping(String modeValue, String modeShow, int showImgId) {
            this.value = modeValue;
            this.showValue = modeShow;
            this.showImgId = showImgId;
        }

        public String getValue() {
            return value;
        }

        public String getShowValue() {
            return showValue;
        }

        public int getShowImgId() {
            return showImgId;
        }
    }

    public X35LightHelper(DeviceWrapper warpper) {
        this.mWrapper = warpper;
    }

    /**
     * Non-null after the first init call, so the locale receiver is registered at most once per
     * process.
     */
    private static BroadcastReceiver mReceiver = null;

    /**
     * Builds every mapping list from the context's current string resources. modeDayLight and
     * modeOff come from the same resource, so every "daylight" entry shows the same label.
     */
    public static void init(Context context) {
        String modeSmart = context.getString(SrcStringManager.SRC_dpreview_automatic_night_vision);
        String modeLight = context.getString(SrcStringManager.SRC_preview_Night_vision_always_on);
        String modeDayLight = context.getString(SrcStringManager.SRC_preview_night_vision_off);
        String modeAutoSmart = context.getString(SrcStringManager.SRC_preview_smart_night_vision);
        String modeAutoLight = context.getString(SrcStringManager.SRC_deviceSetting_full_color_night_vision);
        String modeAutoIR = context.getString(SrcStringManager.SRC_deviceSetting_infrared_night_vision);
        String modeOff = context.getString(SrcStringManager.SRC_preview_night_vision_off);
        String modeIRNight = context.getString(SrcStringManager.SRC_preview_infrared_always_on);
        // Each list is cleared before refilling, so a second call (after a locale change) replaces
        // its entries instead of appending duplicates.
        singleNightModeList.clear();
        singleNightModeList.add(new LightModeMapping(MODE_LIGHT_AUTO, modeSmart, R.mipmap.more_icon_nightvision_auto));
        singleNightModeList.add(new LightModeMapping(MODE_LIGHT_NIGHT, modeLight, R.mipmap.more_icon_nightvision_on));
        singleNightModeList.add(new LightModeMapping(MODE_LIGHT_DAY_LIGHT, modeDayLight, R.mipmap.more_icon_nightvision_off));
        //单摄老GW
        oldGWSingleNightModeList.clear();
        // For this family the "ir" value carries the automatic-night-vision label and icon, in
        // place of "auto".
        oldGWSingleNightModeList.add(new LightModeMapping(MODE_LIGHT_IR, modeSmart, R.mipmap.more_icon_nightvision_auto));
        oldGWSingleNightModeList.add(new LightModeMapping(MODE_LIGHT_NIGHT, modeLight, R.mipmap.more_icon_nightvision_on));
        oldGWSingleNightModeList.add(new LightModeMapping(MODE_LIGHT_DAY_LIGHT, modeDayLight, R.mipmap.more_icon_nightvision_off));
        nightLedModeList.clear();
        nightLedModeList.add(new LightModeMapping(MODE_LIGHT_IR, modeAutoIR, R.mipmap.more_icon_nightvision_ir));
        nightLedModeList.add(new LightModeMapping(MODE_LIGHT_LIGHT, modeAutoLight, R.mipmap.more_icon_nightvision_light));
        // Order smart, light, ir, night, daylight; getNextModeValue cycles only the first three.
        doubleNightModeList.clear();
        doubleNightModeList.add(new LightModeMapping(MODE_LIGHT_SMART, modeAutoSmart, R.mipmap.more_icon_nightvision_smart));
        doubleNightModeList.add(new LightModeMapping(MODE_LIGHT_LIGHT, modeAutoLight, R.mipmap.more_icon_nightvision_light));
        doubleNightModeList.add(new LightModeMapping(MODE_LIGHT_IR, modeAutoIR, R.mipmap.more_icon_nightvision_ir));
        doubleNightModeList.add(new LightModeMapping(MODE_LIGHT_NIGHT, modeIRNight, R.mipmap.more_icon_nightvision_night));
        doubleNightModeList.add(new LightModeMapping(MODE_LIGHT_DAY_LIGHT, modeOff, R.mipmap.more_icon_nightvision_daylight));
        //双摄WTW电池机
        doubleNightWTWBatteryModeList.clear();
        // Same as the double list without "smart"; getNextModeValue cycles only light and ir.
        doubleNightWTWBatteryModeList.add(new LightModeMapping(MODE_LIGHT_LIGHT, modeAutoLight, R.mipmap.more_icon_nightvision_light));
        doubleNightWTWBatteryModeList.add(new LightModeMapping(MODE_LIGHT_IR, modeAutoIR, R.mipmap.more_icon_nightvision_ir));
        doubleNightWTWBatteryModeList.add(new LightModeMapping(MODE_LIGHT_NIGHT, modeIRNight, R.mipmap.more_icon_nightvision_night));
        doubleNightWTWBatteryModeList.add(new LightModeMapping(MODE_LIGHT_DAY_LIGHT, modeOff, R.mipmap.more_icon_nightvision_daylight));

        // The receiver re-runs init with the application context, so labels switch language
        // without a restart.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
                        X35LightHelper.init(context.getApplicationContext());
                    }
                }
            };
            IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
            context.registerReceiver(mReceiver, filter);
        }

    }

    /**
     * 获取当前设备的夜视类型
     */
    public int getLightMode(int channelNumber) {
        // A forced-light ODM flag overrides every device check.
        if (JAODMManager.mJAODMManager.getJaPreviewPlayback().isForceLightCtrl()) {
            return X35LightHelper.MODE_DOUBLE_LIGHT;
        }
        MonitorDevice device = mWrapper.getDevice();
        Options option = device.getOptions();
        JSONObject tempModeJSON = null;
        // Under the lock, the option's current object is swapped for this channel's cached
        // settings, and the old object is saved in tempModeJSON. Later option queries therefore
        // read this channel until the object is restored. The casts require the device options to
        // be a CommonOption.
        synchronized (this) {
            JSONObject jsonObject = DevChnSettingOptionsHelper.getInstance()
                    .getCache(mWrapper.getDevice().getConnectKey(), channelNumber);
            if (null != jsonObject) {
                tempModeJSON = ((CommonOption) option).getGettingOptionObj();
                ((CommonOption) option).setGettingOptionObj(jsonObject);
            }
        }
        // WTW-style builds choose only between the two double-light families, based on battery
        // status. They restore the option object before returning.
        if (JAODMManager.mJAODMManager.getJaMe().isWTWStyle()) {
            boolean isBatteryDev = mWrapper.isBatteryDev();
            // On multi-channel devices, battery status comes from the channel's type string. Any
            // string containing "BATTERY_IPC" counts, and a null or empty type means not battery.
            if (mWrapper.getChannelCount() > 1) {
                String chnDevType = option.getChannelDevType(channelNumber);
                isBatteryDev = !TextUtils.isEmpty(chnDevType) && chnDevType.contains("BATTERY_IPC");
            }
            if (null != tempModeJSON) {
                ((CommonOption) option).setGettingOptionObj(tempModeJSON);
            }
            return isBatteryDev ? MODE_DOUBLE_LIGHT_WTW_BATTERY : MODE_DOUBLE_LIGHT;
        }
        // Single-channel devices query with -1 instead of a channel index. For example, with a
        // count of 1 and channel 3, the query uses -1.
        int singleChannel = mWrapper.getChannelCount() == 1 ? -1 : channelNumber;
        Boolean ircontrolv2 = option.isChannelSupportIrControlV2(singleChannel);
        Integer lightModeV2 = option.getChannelLightControlV2(singleChannel);

        // The cached channel object is restored before the reads below, so irCutModes, irCutMode
        // and isSupportChannelV2 come from the restored object.
        if (null != tempModeJSON) {
            ((CommonOption) option).setGettingOptionObj(tempModeJSON);
        }

        List<String> irCutModes = option.getIRCutModes();
        String irCutMode = option.getIRCutMode(false);
        boolean isDoubleLightDevice = option.isSupportChannelV2();
        // Only an explicit false disables night vision; null means the flag is absent, and the
        // checks continue.
        if (ircontrolv2 != null && !ircontrolv2) {
            return X35LightHelper.MODE_NONE;
        }
        // A null lightModeV2 or the value 2 skips the detailed checks and goes to the final else.
        // Other values (such as 0 or 1) are classified by the IR-cut lists.
        if (lightModeV2 != null && lightModeV2 != 2) {
            if (irCutMode == null) {
                return X35LightHelper.MODE_NONE;
            }
            // On multi-channel devices, a light-control value of 0 without channel V2 support
            // means no night-vision control.
            if (mWrapper.getChannelCount() != 1) {
                if (lightModeV2 == 0 && !isDoubleLightDevice) {
                    return X35LightHelper.MODE_NONE;
                }
            }
            if (irCutModes != null && irCutModes.size() > 0) {
                if (JAODMManager.mJAODMManager.getJaMe().isWTWStyle()) {
                    if (isWTWDeviceBatteryDev()) {
                        return MODE_DOUBLE_LIGHT_WTW_BATTERY;
                    }
                }
                // Exactly ["ir","light"] in any order selects the two-entry LED family.
                if (irCutModes.size() == 2 && irCutModes.contains("ir") && irCutModes.contains("light")) {
                    return X35LightHelper.MODE_NIGHT_LED;
                }
                // More than three modes without "smart", on a multi-channel device lacking channel
                // V2 support, also selects the LED family. Example: [ir, light, night, daylight]
                // on a 4-channel recorder.
                if (irCutModes.size() > 3 && !irCutModes.contains("smart")) {
                    if (mWrapper.getChannelCount() != 1) {
                        if(!isDoubleLightDevice) {
                            return X35LightHelper.MODE_NIGHT_LED;
                        }
                    }
                }
                // Exactly ir, daylight and night selects the old-GW list, whose first entry uses
                // "ir" as the auto value.
                if (irCutModes.size() == 3 && irCutModes.contains("ir")
                        && irCutModes.contains("daylight")
                        && irCutModes.contains("night")) {
                    return X35LightHelper.MODE_OLD_GW_SINGLE_LIGHT;
                }
                // irCutMode is non-null here because of the check above. Example: the list [auto,
                // night, daylight] with current mode "auto" yields MODE_SINGLE_LIGHT.
                if (irCutModes.contains("smart") || irCutMode.equals("ir") || irCutMode.equals("smart") || irCutMode.equals("light")) {
                    return X35LightHelper.MODE_DOUBLE_LIGHT;
                } else {
                    return X35LightHelper.MODE_SINGLE_LIGHT;
                }

            } else {
                // With no IR-cut list, a light-control value of 1 or a dual-light current mode
                // still selects the double family.
                if (lightModeV2 == 1 || irCutMode.equals("ir") || irCutMode.equals("smart") || irCutMode.equals("light")) {
                    return X35LightHelper.MODE_DOUBLE_LIGHT;
                } else {
                    return X35LightHelper.MODE_SINGLE_LIGHT;
                }
            }
        } else {
            // Devices without light-control v2 (or with value 2) get the single list whenever they
            // report any IR-cut mode.
            if (irCutMode == null) {
                return X35LightHelper.MODE_NONE;
            } else {
                return X35LightHelper.MODE_SINGLE_LIGHT;
            }
        }
    }

    /**
     * 是否是WTW电池机
     */
    private boolean isWTWDeviceBatteryDev() {
        // Reads device-level options directly, without the per-channel cache swap used in
        // getLightMode. It returns true only for battery devices whose list contains all four of
        // ir, light, night and daylight.
        Options option = mWrapper.getDevice().getOptions();
        List<String> irCutModes = option.getIRCutModes();
        return mWrapper.isBatteryDev() && (irCutModes != null && !irCutModes.isEmpty()
                && irCutModes.contains("ir") && irCutModes.contains("light")
                && irCutModes.contains("night") && irCutModes.contains("daylight"));
    }

    /**
     * Finds the mapping whose value equals chmMode, searching the list for the channel's family.
     * getLightMode may run up to four times, and each run repeats the cache swap. MODE_NONE and
     * MODE_DOUBLE_LIGHT both search the double list. The method returns null when nothing matches,
     * including when chmMode is null.
     */
    public LightModeMapping getCurrentModeProperty(int channelNumber, String chmMode) {
        if (getLightMode(channelNumber) == MODE_SINGLE_LIGHT) {
            for (int i = 0; i < singleNightModeList.size(); i++) {
                if (singleNightModeList.get(i).value.equals(chmMode)) {
                    return singleNightModeList.get(i);
                }
            }
        } else if (getLightMode(channelNumber) == MODE_OLD_GW_SINGLE_LIGHT) {
            for (int i = 0; i < oldGWSingleNightModeList.size(); i++) {
                if (oldGWSingleNightModeList.get(i).value.equals(chmMode)) {
                    return oldGWSingleNightModeList.get(i);
                }
            }
        } else if (getLightMode(channelNumber) == MODE_NIGHT_LED) {
            for (int i = 0; i < nightLedModeList.size(); i++) {
                if (nightLedModeList.get(i).value.equals(chmMode)) {
                    return nightLedModeList.get(i);
                }
            }
        } else if (getLightMode(channelNumber) == MODE_DOUBLE_LIGHT_WTW_BATTERY) {
            for (int i = 0; i < doubleNightWTWBatteryModeList.size(); i++) {
                if (doubleNightWTWBatteryModeList.get(i).value.equals(chmMode)) {
                    return doubleNightWTWBatteryModeList.get(i);
                }
            }
        } else {
            for (int i = 0; i < doubleNightModeList.size(); i++) {
                if (doubleNightModeList.get(i).value.equals(chmMode)) {
                    return doubleNightModeList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * 获取夜视切换的下一个
     */
    public String getNextModeValue(int channelNumber, String curMode) {
        if (getLightMode(channelNumber) == MODE_SINGLE_LIGHT) {
            for (int i = 0; i < singleNightModeList.size(); i++) {
                if (singleNightModeList.get(i).value.equals(curMode)) {
                    return singleNightModeList.get((i + 1) % singleNightModeList.size()).getValue();
                }
            }
            return singleNightModeList.get(MODE_NONE).getValue();
        } else if (getLightMode(channelNumber) == MODE_OLD_GW_SINGLE_LIGHT) {
            for (int i = 0; i < oldGWSingleNightModeList.size(); i++) {
                if (oldGWSingleNightModeList.get(i).value.equals(curMode)) {
                    return oldGWSingleNightModeList.get((i + 1) % oldGWSingleNightModeList.size()).getValue();
                }
            }
            return oldGWSingleNightModeList.get(MODE_NONE).getValue();
        } else if (getLightMode(channelNumber) == MODE_NIGHT_LED) {
            for (int i = 0; i < nightLedModeList.size(); i++) {
                if (nightLedModeList.get(i).value.equals(curMode)) {
                    return nightLedModeList.get((i + 1) % nightLedModeList.size()).getValue();
                }
            }
            return nightLedModeList.get(MODE_NONE).getValue();
        } else if (getLightMode(channelNumber) == MODE_DOUBLE_LIGHT_WTW_BATTERY) {
            // Cycles only light and ir. An unmatched value returns the first entry of
            // nightLedModeList, which is "ir".
            List<LightModeMapping> subList = doubleNightWTWBatteryModeList.subList(0, 2);
            for (int i = 0; i < subList.size(); i++) {
                if (subList.get(i).value.equals(curMode)) {
                    return subList.get((i + 1) % subList.size()).getValue();
                }
            }
            return nightLedModeList.get(MODE_NONE).getValue();
        } else {
            // Cycles smart, light, ir, then back to smart; night and daylight are never produced.
            // This branch also serves MODE_NONE, and an unmatched value returns "smart".
            List<LightModeMapping> subList = doubleNightModeList.subList(0, 3);
            for (int i = 0; i < subList.size(); i++) {
                if (subList.get(i).value.equals(curMode)) {
                    return subList.get((i + 1) % subList.size()).getValue();
                }
            }
            return subList.get(MODE_NONE).getValue();
        }
    }
}
