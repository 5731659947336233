/*
 * Holds the data-bound state of a device settings header: the name, id, version, model and status
 * texts, image values, an edit flag, a checkbox, signal hints and network-mode options. Each
 * getter is @Bindable, and its setter stores the value and then calls notifyPropertyChanged with
 * the matching generated BR id, so bound views refresh. The three network-mode flags are kept
 * mutually exclusive by their setters: turning one on turns the other two off, while turning one
 * off changes nothing else.
 */
package com.bravora.modulemain.x350.bean;

import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.library.baseAdapters.BR;

public class X35DevSettingHeaderInfo extends BaseObservable {
    private String deviceName;
    private String deviceBaseInfoText;
    private String deviceIDText;
    private String deviceVersionText;
    private boolean hasNewVersion;
    /**
     * The only field with a non-default start value: firmware update is enabled until
     * setEnableDevFirmwareUpdate(false) runs.
     */
    private boolean enableDevFirmwareUpdate = true;
    private String devModelText;
    private String deviceStatusTitle;
    private String deviceStatusText;
    private boolean showStatus;

    /**
     * Bindable drawables exposed next to deviceImgUrl; they are null until their setters run.
     */
    private Drawable mPlaceDrawable;
    private Drawable mErrorDrawable;
    private boolean mCanEdit;

    //网络类型控制
    private boolean supportSwitchNetworkType;
    /**
     * At most one of these three flags is true after any setter call, but all three can be false,
     * for example after setNetworkTypeAuto(false) from the auto state.
     */
    private boolean networkTypeAuto;    //自动切换
    private boolean networkType4G;      //4G模式
    private boolean networkTypeWiFi;    //WiFi模式
    /**
     * CharSequence rather than String, so styled text such as a Spanned can be bound unchanged.
     */
    private CharSequence networkRemind; //网络提醒

    /**
     * Tag strings for the three network modes, each stored and notified on its own, with no link
     * to the mode flags.
     */
    private String networkTypeAutoTag;
    private String networkType4GTag;
    private String networkTypeWifiTag;
    private boolean showDevModel;

    // 信号相关
    private boolean signalWeak;
    private boolean showSignalWeakTips;

    private boolean showDeviceSignal;
    private String deviceSignalDesc;
    private String deviceImgUrl;
    private boolean showCheckBox;
    private boolean isChecked;

    @Bindable
    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        // The BR id name comes from the @Bindable getter's property name, so renaming the getter
        // changes the id this call must use.
        notifyPropertyChanged(BR.deviceName);
    }

    @Bindable
    public String getDeviceBaseInfoText() {
        return deviceBaseInfoText;
    }

    public void setDeviceBaseInfoText(String deviceBaseInfoText) {
        this.deviceBaseInfoText = deviceBaseInfoText;
        notifyPropertyChanged(BR.deviceBaseInfoText);
    }

    @Bindable
    public String getDeviceIDText() {
        return deviceIDText;
    }

    public void setDeviceIDText(String deviceIDText) {
        this.deviceIDText = deviceIDText;
        notifyPropertyChanged(BR.deviceIDText);
    }

    @Bindable
    public String getDeviceVersionText() {
        return deviceVersionText;
    }

    public void setDeviceVersionText(String deviceVersionText) {
        this.deviceVersionText = deviceVersionText;
        notifyPropertyChanged(BR.deviceVersionText);
    }

    @Bindable
    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
        notifyPropertyChanged(BR.hasNewVersion);
    }

    @Bindable
    public boolean isEnableDevFirmwareUpdate() {
        return enableDevFirmwareUpdate;
    }

    public void setEnableDevFirmwareUpdate(boolean enableDevFirmwareUpdate) {
        this.enableDevFirmwareUpdate = enableDevFirmwareUpdate;
        notifyPropertyChanged(BR.enableDevFirmwareUpdate);
    }

    @Bindable
    public boolean isShowStatus() {
        return showStatus;
    }

    public void setShowStatus(boolean showStatus) {
        this.showStatus = showStatus;
        notifyPropertyChanged(BR.showStatus);
    }

    @Bindable
    public String getDeviceStatusTitle() {
        return deviceStatusTitle;
    }

    public void setDeviceStatusTitle(String deviceStatusTitle) {
        this.deviceStatusTitle = deviceStatusTitle;
        notifyPropertyChanged(BR.deviceStatusTitle);
    }

    @Bindable
    public String getDeviceStatusText() {
        return deviceStatusText;
    }

    public void setDeviceStatusText(String deviceStatusText) {
        this.deviceStatusText = deviceStatusText;
        notifyPropertyChanged(BR.deviceStatusText);
    }

    @Bindable
    public String getDeviceImgUrl() {
        return deviceImgUrl;
    }

    public void setDeviceImgUrl(String deviceImgUrl) {
        this.deviceImgUrl = deviceImgUrl;
        notifyPropertyChanged(BR.deviceImgUrl);
    }

    @Bindable
    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
        notifyPropertyChanged(BR.showCheckBox);
    }

    @Bindable
    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The getter isChecked maps to the property name "checked", which is why the id here is
     * BR.checked and not BR.isChecked.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
        notifyPropertyChanged(BR.checked);
    }

    @Bindable
    public Drawable getPlaceDrawable() {
        return mPlaceDrawable;
    }

    public void setPlaceDrawable(Drawable placeDrawable) {
        mPlaceDrawable = placeDrawable;
        notifyPropertyChanged(BR.placeDrawable);
    }

    @Bindable
    public Drawable getErrorDrawable() {
        return mErrorDrawable;
    }

    public void setErrorDrawable(Drawable errorDrawable) {
        mErrorDrawable = errorDrawable;
        notifyPropertyChanged(BR.errorDrawable);
    }

    @Bindable
    public boolean isCanEdit() {
        return mCanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        mCanEdit = canEdit;
        notifyPropertyChanged(BR.canEdit);
    }

    @Bindable
    public String getDevModelText() {
        return devModelText;
    }

    public void setDevModelText(String devModelText) {
        this.devModelText = devModelText;
        notifyPropertyChanged(BR.devModelText);
    }

    public void setShowDevModel(boolean showDevModel) {
        this.showDevModel = showDevModel;
        notifyPropertyChanged(BR.showDevModel);
    }

    @Bindable
    public boolean isShowDevModel() {
        return showDevModel;
    }

    @Bindable
    public boolean isSupportSwitchNetworkType() {
        return supportSwitchNetworkType;
    }

    public void setSupportSwitchNetworkType(boolean supportNetworkType) {
        this.supportSwitchNetworkType = supportNetworkType;
        notifyPropertyChanged(BR.supportSwitchNetworkType);
    }

    @Bindable
    public CharSequence getNetworkRemind() {
        return networkRemind;
    }

    public void setNetworkRemind(CharSequence networkRemind) {
        this.networkRemind = networkRemind;
        notifyPropertyChanged(BR.networkRemind);
    }

    @Bindable
    public boolean isNetworkTypeAuto() {
        return networkTypeAuto;
    }

    /**
     * Notification happens even when the value is unchanged, and it fires before the other flags
     * are cleared.
     */
    public void setNetworkTypeAuto(boolean networkTypeAuto) {
        this.networkTypeAuto = networkTypeAuto;
        notifyPropertyChanged(BR.networkTypeAuto);
        // The clearing calls pass false, so their own if-blocks are skipped and the calls do not
        // recurse back here. Example: with networkType4G true, setNetworkTypeAuto(true) sets auto,
        // notifies, then clears 4G and WiFi, giving three notifications.
        if (networkTypeAuto){
            setNetworkType4G(false);
            setNetworkTypeWiFi(false);
        }
    }

    @Bindable
    public boolean isNetworkType4G() {
        return networkType4G;
    }

    public void setNetworkType4G(boolean networkType4G) {
        this.networkType4G = networkType4G;
        notifyPropertyChanged(BR.networkType4G);
        // Same exclusion rule as in setNetworkTypeAuto: only a true value clears the auto and WiFi
        // flags.
        if (networkType4G){
            setNetworkTypeAuto(false);
            setNetworkTypeWiFi(false);
        }
    }

    @Bindable
    public boolean isNetworkTypeWiFi() {
        return networkTypeWiFi;
    }

    public void setNetworkTypeWiFi(boolean networkTypeWiFi) {
        this.networkTypeWiFi = networkTypeWiFi;
        notifyPropertyChanged(BR.networkTypeWiFi);
        // Only a true value clears the auto and 4G flags; passing false just turns WiFi off and
        // leaves the other two as they were.
        if (networkTypeWiFi){
            setNetworkTypeAuto(false);
            setNetworkType4G(false);
        }
    }

    @Bindable
    public String getNetworkTypeAutoTag() {
        return networkTypeAutoTag;
    }

    public void setNetworkTypeAutoTag(String networkTypeAutoTag) {
        this.networkTypeAutoTag = networkTypeAutoTag;
        notifyPropertyChanged(BR.networkTypeAutoTag);
    }

    @Bindable
    public String getNetworkType4GTag() {
        return networkType4GTag;
    }

    public void setNetworkType4GTag(String networkType4GTag) {
        this.networkType4GTag = networkType4GTag;
        notifyPropertyChanged(BR.networkType4GTag);
    }

    @Bindable
    public String getNetworkTypeWifiTag() {
        return networkTypeWifiTag;
    }

    public void setNetworkTypeWifiTag(String networkTypeWifiTag) {
        this.networkTypeWifiTag = networkTypeWifiTag;
        notifyPropertyChanged(BR.networkTypeWifiTag);
    }

    @Bindable
    public boolean isSignalWeak() {
        return signalWeak;
    }

    /**
     * Stores the weak-signal state; whether the tip is shown is a separate flag,
     * showSignalWeakTips, and neither setter changes the other.
     */
    public void setSignalWeak(boolean signalWeakStatus) {
        signalWeak = signalWeakStatus;
        notifyPropertyChanged(BR.signalWeak);
    }

    @Bindable
    public boolean isShowSignalWeakTips() {
        return showSignalWeakTips;
    }

    public void setShowSignalWeakTips(boolean showSignalWeakTips) {
        this.showSignalWeakTips = showSignalWeakTips;
        notifyPropertyChanged(BR.showSignalWeakTips);
    }

    @Bindable
    public boolean isShowDeviceSignal() {
        return showDeviceSignal;
    }

    public void setShowDeviceSignal(boolean showDeviceSignal) {
        this.showDeviceSignal = showDeviceSignal;
        notifyPropertyChanged(BR.showDeviceSignal);
    }

    @Bindable
    public String getDeviceSignalDesc() {
        return deviceSignalDesc;
    }

    public void setDeviceSignalDesc(String deviceSignalDesc) {
        this.deviceSignalDesc = deviceSignalDesc;
        notifyPropertyChanged(BR.deviceSignalDesc);
    }
}
