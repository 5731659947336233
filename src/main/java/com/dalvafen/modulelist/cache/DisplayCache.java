/*
 * Keeps per-device display and session settings in an Android SharedPreferences file whose name is
 * a fixed prefix plus the device ID, and exposes them through the DisplayOption interface.
 * Instances come only from the static factory, which opens the preferences file for that device.
 * Most getters read one key with a fixed fallback default, and most setters write one key. Several
 * keys get a channel or camera count appended, so layouts with different counts keep separate
 * values. The dormancy flag and the device-option flag live only in instance fields and are never
 * written to disk, so they start false on each new instance.
 */
package com.dalvafen.modulelist.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvafen.modulelist.ModuleList;
import com.dalvafen.modulelist.absInterface.DisplayOption;

public class DisplayCache implements DisplayOption {

    /**
     * Mode and value are always written together by setAspect, so the two keys stay in step.
     */
    private static final String KEY_ASPECT_MODE = "AspectMode";
    private static final String KEY_ASPECT_VALUE = "AspectValue";

    private static final String KEY_TIME_ZONE = "Timezone";

    /**
     * The scene, display-mode and install-mode keys get the channel count appended when used, so
     * four channels read "Scene4" and one channel reads "Scene1".
     */
    private static final String KEY_SCENE = "Scene";

    private static final String KEY_PLAY_TYPE = "PlayType";

    private static final String KEY_DISPLAY_MODE = "DisplayMode";

    private static final String KEY_SUPPORT_PTZ = "SupportPTZ";

    private static final String KEY_INSTALL_MODE = "InstallMode";

    private static final String KEY_AUDIO_ENABLE = "AudioEnabled";

    private static final String KEY_CRUISE_ENABLE = "CruiseEnabled";

    private static final String KEY_CRUISE_SHOULD_SHOW = "CruiseShouldShow";

    private static final String KEY_SPLIT_MODE = "SplitMode";

    /**
     * This prefix goes on the preferences file name, not on the keys inside it: device "A1" maps
     * to the file "DisplayCacheA1".
     */
    private static final String KEY_PREFIX = "DisplayCache";

    private static final String KEY_LAST_TF_TIME = "lastBackToTFTime";

    /**
     * Stored data is looked up by this exact string value, so changing it orphans values already
     * saved under it.
     */
    private static final String KEY_LASt_CLOUD_TIME = "lastBackToCloudTime";

    private static final String KEY_DEFINITION = "Definition";

    private static final String KEY_PTZ_SHOULD_SHOW = "ptz_should_show";

    private static final String KEY_OPTION_SESSION_VERSION = "OptionSessionVersion";

    private static final String KEY_LAST_CONNECT_DESCRIPTION = "LastConnectDescription";

    /**
     * Backs cacheDevStatusHelper and getDevStatusHelper, which store an arbitrary message string
     * under this key.
     */
    private static final String KEY_LAST_OFF_LINE_TIME = "LastOfflineTime";

    private static final String KEY_X35_DEFAULT_LIGHT_MODE = "default_light_mode";

    private static final String KEY_DIGITAL_ZOOM_SHOW_MAX = "digital_zoom_show_max";
    private static final String KEY_DIGITAL_ZOOM_SHOW_VALUE = "digital_zoom_show_value";

    /**
     * Set to true as a side effect of setOptionSessionVersion and read by
     * alreadyObtainOptionSessionVersion.
     */
    private static final String KEY_OPTION_SESSION_VERSION_ALREADY_OBTAIN = "OptionSessionVersionAlreadyObtain";

    private static final String KEY_OPTION_SESSION_LTE_ALREADY_OBTAIN = "OptionSessionLteAlreadyObtain";

    private static final String KEY_ALERT_DOT_CACHE = "alert_dot_cache";
    private static final String KEY_MULTI_NET_STYLE = "multiNetStyle";
    private static final String KEY_OPTION_SESSION_VIRTUAL_SPLICING = "OptionSessionVirtualSplicing";

    /**
     * Holds how many times closeTransferCloudTips has run, and the next key holds when it last ran
     * in epoch milliseconds.
     */
    private static final String KEY_CLOSE_TRANSFER_CLOUD_TIPS = "close_transfer_cloud_tips";
    private static final String KEY_CLOSE_TRANSFER_CLOUD_TIPS_TIMESTAMP = "close_transfer_cloud_tips_timestamp";
    private static final String KEY_HAS_SHOW_BINOCULAR_DEVICE_CALL_PERMISSION_TIPS = "has_show_binocular_device_call_permission_tips";

    /**
     * Every persisted getter and setter goes through this one preferences file for the device.
     */
    private final SharedPreferences mSP;

    /**
     * Each call builds a new object, but Android returns the same SharedPreferences object for the
     * same file name within a process, so two instances for one device see each other's writes.
     */
    public static DisplayOption getNewInstance(String deviceID) {
        return new DisplayCache(deviceID);
    }

    private DisplayCache(String deviceID) {
        // ModuleList.getContext() must already be available, because the preferences file is
        // opened here in the constructor.
        mSP = ModuleList.getContext().getSharedPreferences(KEY_PREFIX + deviceID, Context.MODE_PRIVATE);
    }

    @Override
    public boolean isAudioEnabled() {
        return mSP.getBoolean(KEY_AUDIO_ENABLE, false);
    }

    @Override
    public void setAudioEnabled(boolean enabled) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putBoolean(KEY_AUDIO_ENABLE, enabled);
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // following getter already sees the new value.
        editor.apply();
    }

    @Override
    public boolean isCruiseEnabled() {
        return mSP.getBoolean(KEY_CRUISE_ENABLE, false);
    }

    @Override
    public void setCruiseEnabled(boolean enabled) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putBoolean(KEY_CRUISE_ENABLE, enabled);
        editor.apply();
    }

    @Override
    public boolean isODMCruiseShouldShow() {
        return mSP.getBoolean(KEY_CRUISE_SHOULD_SHOW, false);
    }

    @Override
    public void setODMCruiseShouldShow(boolean shouldShow) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putBoolean(KEY_CRUISE_SHOULD_SHOW, shouldShow);
        editor.apply();
    }

    @Override
    public boolean isSupportPTZ() {
        return mSP.getBoolean(KEY_SUPPORT_PTZ, false);
    }

    @Override
    public void setSupportPTZ(boolean supportPTZ) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putBoolean(KEY_SUPPORT_PTZ, supportPTZ);
        editor.apply();
    }

    @Override
    public int getScene(int channelCount) {
        // -1 means no scene was ever stored for this channel count.
        return mSP.getInt(KEY_SCENE + channelCount, -1);
    }

    @Override
    public void setScene(int scene, int channelCount) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt(KEY_SCENE + channelCount, scene);
        editor.apply();
    }

    @Override
    public int getDisplayMode(int channelCount) {
        return mSP.getInt(KEY_DISPLAY_MODE + channelCount, -1);
    }

    @Override
    public void setDisplayMode(int mode, int channelCount) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt(KEY_DISPLAY_MODE + channelCount, mode);
        editor.apply();
    }

    @Override
    public int getInstallMode(int channelCount) {
        return mSP.getInt(KEY_INSTALL_MODE + channelCount, -1);
    }

    @Override
    public void setInstallMode(int mode, int channelCount) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt(KEY_INSTALL_MODE + channelCount, mode);
        editor.apply();
    }

    @Override
    public int getAspectMode() {
        return mSP.getInt(KEY_ASPECT_MODE, 0);
    }

    @Override
    public float getAspectValue() {
        // stored in hundredths
        return mSP.getInt(KEY_ASPECT_VALUE, 0) / 100f;
    }

    @Override
    public void setAspect(int mode, float value) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt(KEY_ASPECT_MODE, mode);
        // The cast truncates toward zero, so 1.7777 becomes 177.77 and then 177, and it reads back
        // as 1.77: precision beyond two decimals is lost.
        editor.putInt(KEY_ASPECT_VALUE, (int) (value * 100));
        editor.apply();
    }

    @Override
    public void setTimezone(int timeZone) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt(KEY_TIME_ZONE, timeZone);
        editor.apply();
    }

    @Override
    public int getTimezone() {
        return mSP.getInt(KEY_TIME_ZONE, -1);
    }

    @Override
    public void setPlayType(int type) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt(KEY_PLAY_TYPE, type);
        editor.apply();
    }

    @Override
    public int getPlayType() {
        return mSP.getInt(KEY_PLAY_TYPE, 0);
    }

    @Override
    public boolean canGetDeviceOption() {
        // Returns true until resetGetDeviceOption(true) is called. The flag lives only in this
        // instance, so a fresh instance allows fetching again.
        return !mGotDeviceOption;
    }

    @Override
    public void resetGetDeviceOption(boolean hasGotOption) {
        mGotDeviceOption = hasGotOption;
    }

    @Override
    public void clearAllOption() {
        SharedPreferences.Editor editor = mSP.edit();
        editor.clear();
        // commit writes synchronously, so the file is already empty when this returns. Only
        // persisted keys are cleared; mDevDormancy and mGotDeviceOption keep their values.
        editor.commit();
    }

    @Override
    public void setLastBackToTFTime(int time) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt(KEY_LAST_TF_TIME, time);
        editor.apply();
    }

    @Override
    public int getLastBackToTFTime() {
        return mSP.getInt(KEY_LAST_TF_TIME, -1);
    }

    @Override
    public void setLastBackToCloudTime(int time) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt(KEY_LASt_CLOUD_TIME, time);
        editor.apply();
    }

    @Override
    public int getLastBackToCloudTime() {
        return mSP.getInt(KEY_LASt_CLOUD_TIME, -1);
    }

    @Override
    public void setDormancy(boolean dormancy) {
        // Held only in memory and never persisted, unlike most other settings here.
        mDevDormancy = dormancy;
    }

    @Override
    public boolean isDormancy() {
        return mDevDormancy;
    }

    @Override
    public void cacheSplitMode(int mode) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt(KEY_SPLIT_MODE, mode);
        editor.apply();
    }

    @Override
    public int getCacheSplitMode() {
        // -1 means no split mode has been cached.
        return mSP.getInt(KEY_SPLIT_MODE, -1);
    }

    @Override
    public void setLastDefinition(int cameraCount, int definition) {
        // Only definitions 0, 1 and 2 are stored. Any other value, such as 3 or -1, is dropped
        // silently and the previous value stays.
        if (definition >= 0 && definition <= 2) {
            SharedPreferences.Editor editor = mSP.edit();
            editor.putInt(KEY_DEFINITION + cameraCount, definition);
            editor.apply();
        }
    }

    @Override
    public int getLastDefinition(int cameraCount) {
        // Returns -1 when nothing in the accepted range was ever stored for this camera count.
        return mSP.getInt(KEY_DEFINITION + cameraCount, -1);
    }

    @Override
    public void setX35DefaultLightMode(int channelCount, String mode) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putString(KEY_X35_DEFAULT_LIGHT_MODE + channelCount, mode);
        editor.apply();
    }

    @Override
    public String getX35DefaultLightMode(int channelCount) {
        // Returns an empty string when no light mode was stored for this channel count.
        return mSP.getString(KEY_X35_DEFAULT_LIGHT_MODE + channelCount, "");
    }

    @Override
    public void setPtzShouldShow(boolean show, int channelCount) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putBoolean(KEY_PTZ_SHOULD_SHOW + channelCount, show);
        editor.apply();
    }

    @Override
    public boolean getPtzShouldShow(int channelCount) {
        // Defaults to false, so the PTZ control is reported as hidden until it is explicitly set
        // for the channel count.
        return mSP.getBoolean(KEY_PTZ_SHOULD_SHOW + channelCount, false);
    }

    @Override
    public void setObtainOptionLte(boolean value) {
        mSP.edit().putBoolean(KEY_OPTION_SESSION_LTE_ALREADY_OBTAIN, value).apply();
    }

    @Override
    public boolean alreadyObtainOptionLte() {
        return mSP.getBoolean(KEY_OPTION_SESSION_LTE_ALREADY_OBTAIN, false);
    }

    @Override
    public void setOptionSessionVersion(String version) {
        // These are two separate edits, each applied on its own. Passing null removes the version
        // key, so the getter then falls back to "1.0.0" while the obtained flag still turns true.
        mSP.edit().putString(KEY_OPTION_SESSION_VERSION, version).apply();
        mSP.edit().putBoolean(KEY_OPTION_SESSION_VERSION_ALREADY_OBTAIN, true).apply();
    }

    @Override
    public boolean alreadyObtainOptionSessionVersion() {
        return mSP.getBoolean(KEY_OPTION_SESSION_VERSION_ALREADY_OBTAIN, false);
    }

    @Override
    public String getOptionSessionVersion() {
        // "1.0.0" is returned whenever no version has been stored.
        return mSP.getString(KEY_OPTION_SESSION_VERSION, "1.0.0");
    }

    @Override
    public void cacheLastConnectDescription(int resId) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt(KEY_LAST_CONNECT_DESCRIPTION, resId);
        editor.apply();
    }

    @Override
    public int getLastConnectDescription() {
        // 0 is returned when no description resource has been cached.
        return mSP.getInt(KEY_LAST_CONNECT_DESCRIPTION, 0);
    }

    @Override
    public void cacheDevStatusHelper(String msg) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putString(KEY_LAST_OFF_LINE_TIME, msg);
        editor.apply();
    }

    @Override
    public String getDevStatusHelper() {
        return mSP.getString(KEY_LAST_OFF_LINE_TIME, "");
    }

    @Override
    public void setDigitalZoomShowMax(int value, int channelCount) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt(KEY_DIGITAL_ZOOM_SHOW_MAX + channelCount, value);
        editor.apply();
    }

    @Override
    public int getDigitalZoomShowMax(int channelCount) {
        // The maximum defaults to 10 for a channel count that has never been set.
        return mSP.getInt(KEY_DIGITAL_ZOOM_SHOW_MAX + channelCount, 10);
    }

    @Override
    public void setDigitalZoomShowValue(float value, int channelCount) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putFloat(KEY_DIGITAL_ZOOM_SHOW_VALUE + channelCount, value);
        editor.apply();
    }

    @Override
    public float getDigitalZoomShowValue(int channelCount) {
        // The zoom value is stored as a float, unlike the int-encoded aspect value, so it keeps
        // full float precision.
        return mSP.getFloat(KEY_DIGITAL_ZOOM_SHOW_VALUE + channelCount, 0f);
    }

    @Override
    public String getAlertMsgDotCache() {
        return mSP.getString(KEY_ALERT_DOT_CACHE, "");
    }

    @Override
    public void setAlertMsgDotCache(String cacheStr) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putString(KEY_ALERT_DOT_CACHE, cacheStr);
        editor.apply();
    }

    @Override
    public String getMultiNetStyle() {
        return mSP.getString(KEY_MULTI_NET_STYLE, "");
    }

    @Override
    public void setMultiNetStyle(String cacheStr) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putString(KEY_MULTI_NET_STYLE, cacheStr);
        editor.apply();
    }

    @Override
    public void setOptionSessionVirtualSplicing(String splicing) {
        mSP.edit().putString(KEY_OPTION_SESSION_VIRTUAL_SPLICING, splicing).apply();
    }

    @Override
    public String getOptionSessionVirtualSplicing() {
        // Unlike the other string getters, this one returns null rather than an empty string when
        // nothing is stored.
        return mSP.getString(KEY_OPTION_SESSION_VIRTUAL_SPLICING, null);
    }

    @Override
    public int getCloseTransferCloudTimes() {
        return mSP.getInt(KEY_CLOSE_TRANSFER_CLOUD_TIPS,0);
    }

    @Override
    public long getCloseTransferCloudTimestamp() {
        return mSP.getLong(KEY_CLOSE_TRANSFER_CLOUD_TIPS_TIMESTAMP,0);
    }

    @Override
    public void closeTransferCloudTips() {
        SharedPreferences.Editor editor = mSP.edit();
        // The count is a read-modify-write: a stored 2 becomes 3. Because apply updates memory
        // immediately, back-to-back calls each see the last increment, although the read and the
        // write are not done atomically.
        editor.putInt(KEY_CLOSE_TRANSFER_CLOUD_TIPS, getCloseTransferCloudTimes() + 1);
        // The timestamp is overwritten on each call, so it always holds the most recent close
        // time.
        editor.putLong(KEY_CLOSE_TRANSFER_CLOUD_TIPS_TIMESTAMP,System.currentTimeMillis());
        editor.apply();
    }

    @Override
    public boolean hasShowBinocularDeviceCallPermissionTips() {
        return mSP.getBoolean(KEY_HAS_SHOW_BINOCULAR_DEVICE_CALL_PERMISSION_TIPS,false);
    }

    @Override
    public void setShowBinocularDeviceCallPermissionTips() {
        SharedPreferences.Editor editor = mSP.edit();
        // The flag is only ever set to true here; only clearAllOption resets it.
        editor.putBoolean(KEY_HAS_SHOW_BINOCULAR_DEVICE_CALL_PERMISSION_TIPS, true);
        editor.apply();
    }

    /**
     * Process-lifetime dormancy state for this instance, set and read by setDormancy and
     * isDormancy.
     */
    private boolean mDevDormancy;

    /**
     * Set by resetGetDeviceOption and inverted by canGetDeviceOption.
     */
    private boolean mGotDeviceOption;
}
