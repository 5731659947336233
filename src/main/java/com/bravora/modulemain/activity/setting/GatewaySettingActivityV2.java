/*
 * Android settings screen for a gateway device, built on DeviceSettingActivity, which supplies the
 * device option, set session, adapter and section lists used throughout. On each refresh,
 * handleListData rebuilds the basic section from what the device reports (a row is added only when
 * its option value is non-null) and replaces the advanced section with a per-channel section. Row
 * taps are routed by comparing the row title with localized strings, and most open other screens
 * through RouterUtil. When those screens return, onActivityResult, onResume or a local broadcast
 * patches single rows in place. A signal-path picker offers paths 1 to mMaxSignalIndex, a limit
 * fixed once in initCommunication from a country XML resource and the default time zone.
 */
package com.bravora.modulemain.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceCheckFWInfo;
import com.dalvafen.http.pojo.device.DeviceFWInfo;
import com.dalvafen.modulelogin.R;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.dialog.SelectChannelDialog;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 网关设备设置界面
 */
@Route(path = RouterPath.ModuleMain.GatewaySettingActivityV2)
public class GatewaySettingActivityV2 extends DeviceSettingActivity implements SelectChannelDialog.OnChannelItemListener {

    /**
     * Request code for the per-channel settings screen opened by handleChannelItem;
     * onActivityResult matches on it to update the returned channel's row.
     */
    private static final int REQUEST_CHANNEL_CODE = 0xAE86;

    protected SettingItemInfo mChannelSettingTitle;           // 通道设置标题

    /**
     * Row references are kept so later callbacks can change a row's content and notify just that
     * adapter position. Each stays null until handleListData adds it, and it is added only when
     * the device reports the matching option.
     */
    private SettingItemInfo mWiFInInfo;
    private SettingItemInfo mCommunicationInfo;
    private SettingItemInfo mLanguageInfo;
    private SettingItemInfo mFirmwareInfo;
    private SettingItemInfo mAlarmDoorInfo;
    private SettingItemInfo mAlarmVoiceInfo;

    /**
     * Holds the channel-section title at index 0 and then one row per channel, so channel n sits
     * at index n + 1. The receiver and onActivityResult both rely on this offset.
     */
    private List<SettingItemInfo> mChannelSettingData;        // 通道设置数据

    private ListDialogFragment mDialogFragment;

    /**
     * Prompt-language keys reported by the device; a null value makes handleLanguage fall back to
     * two fixed choices.
     */
    private List<String> mTypeOption;
    /**
     * Created on first use in showCommunicationChannelDialog and reused afterwards, so the
     * listener is attached only once.
     */
    private SelectChannelDialog mDialogCommunicationChannel;

    /**
     * Number of signal paths offered in the picker. The default of 14 may be lowered by
     * initCommunication.
     */
    private int mMaxSignalIndex = 14;

    /**
     * Registered in onCreate and unregistered in onDestroy. It is set to null afterwards so a
     * second onDestroy pass does not unregister twice.
     */
    private BroadcastReceiver mChannelNameChangeReceiver;

    @Override
    protected void initView() {
        // Super runs first because it creates mPasswordSettingTitle, which is retitled below.
        super.initView();

        // 添加通道设置板块
        mChannelSettingData = new ArrayList<>();
        // The title row stays at index 0 of mChannelSettingData. handleListData re-adds it after
        // every clear.
        mChannelSettingTitle = new SettingItemInfo();
        mChannelSettingTitle.setTitle(getSourceString(SrcStringManager.SRC_channel_choose));
        mChannelSettingTitle.setItemType(8);

        mPasswordSettingTitle.setTitle(getSourceString(SrcStringManager.SRC_setting_password_module));

        mDialogFragment = new ListDialogFragment();
        // The signal-path limit is worked out once, when the view is created, not each time the
        // picker opens.
        initCommunication();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver updates one channel row's name when another screen announces that the
        // device option changed.
        mChannelNameChangeReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if ("DEVICE_OPTION_CHANGED".equals(intent.getAction())) {
                    // Only option type 5 is acted on, and only when the broadcast names this
                    // screen's device UID. Other types are ignored.
                    int optionType = intent.getIntExtra("OPTION_TYPE", 0);
                    switch (optionType) {
                        case 5:
                            String uid = intent.getStringExtra("uid_key");
                            if (!TextUtils.isEmpty(uid) && uid.equals(mDeviceWrapper.getUID())) {
                                int channel = intent.getIntExtra("channel", -1);
                                // Channel indexes are zero-based, but row 0 is the section title,
                                // hence the +1. For example, channel 2 maps to row 3, and the
                                // update needs at least 4 entries. Out-of-range or missing
                                // channels (default -1) are dropped.
                                if (channel >= 0 && channel + 1 < mChannelSettingData.size()) {
                                    SettingItemInfo settingItem = mChannelSettingData.get(channel + 1);
                                    // The new name is read back from mDeviceWrapper, not from the
                                    // intent, so the wrapper must already hold the changed camera
                                    // info.
                                    settingItem.setTitle(mDeviceWrapper.getCameraInfo(channel).getName());
                                    mAdapter.notifyItemChanged(mAdapter.getData().indexOf(settingItem));
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter("DEVICE_OPTION_CHANGED");
        LocalBroadcastManager.getInstance(this).registerReceiver(mChannelNameChangeReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mChannelNameChangeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mChannelNameChangeReceiver);
            mChannelNameChangeReceiver = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens leave every row untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // These match the request codes sent by handleAlarmDoorbell and handleAlarmMotion.
            // Both rows may be absent if the device reported no such option.
            case REQUEST_CODE_ALERT_VOICE_TYPE:
                if (mAlarmDoorInfo == null) {
                    return;
                }
                // Passing true to the getter appears to read the current value the child screen
                // may have changed. The row text then becomes that switch state's label.
                mAlarmDoorInfo.setContent(SettingUtil.getSwitchState(this, mDeviceOption.isDoorbellRingEnabled(true)));
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mAlarmDoorInfo));
                break;
            case REQUEST_CODE_ALERT_MOTION_TYPE:
                if (mAlarmVoiceInfo == null) {
                    return;
                }
                mAlarmVoiceInfo.setContent(SettingUtil.getSwitchState(this, mDeviceOption.isGatewayMotionRingEnabled(true)));
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mAlarmVoiceInfo));
                break;
            case REQUEST_CHANNEL_CODE: {
                // data can be null when the child screen finishes with RESULT_OK but sets no
                // intent. The channel section can also be absent.
                if (mChannelSettingData == null || data == null) {
                    return;
                }
                int channel = data.getIntExtra("channel", -1);
                if (channel >= 0 && channel + 1 < mChannelSettingData.size()) {
                    SettingItemInfo settingItem = mChannelSettingData.get(channel + 1);
                    // After returning from a channel's settings, that channel's row is set to the
                    // unchecked status, using the same +1 title offset as the receiver.
                    settingItem.setUnCheckStatus(true);
                    mAdapter.notifyItemChanged(mAdapter.getData().indexOf(settingItem));
                }
                break;
            }
            default:
                break;
        }
    }
    private void initCommunication() {
        List<CountryInfo> list = new ArrayList<>();
        // Collects every country_info element of the bundled country XML into CountryInfo objects
        // (id from attribute 0, dialling prefix from attribute 1). It does this by stepping the
        // pull parser until END_DOCUMENT.
        XmlResourceParser xml = getResources().getXml(R.xml.country);

        try {
            while (xml.getEventType() != XmlResourceParser.END_DOCUMENT) {
                if (xml.getEventType() == XmlResourceParser.START_TAG) {
                    if (xml.getName().equals("country_info")) {
                        CountryInfo countryInfo = new CountryInfo();
                        String code = xml.getAttributeValue(1);
                        // Keeps the part of attribute 1 before its first dot, prefixed with "+".
                        // For example, "49.1" becomes "+49". A value with no dot makes indexOf
                        // return -1, and substring then throws an unchecked exception that the two
                        // catch blocks below do not handle.
                        String subCode = "+" + code.substring(0, code.indexOf("."));
                        countryInfo.setId(xml.getAttributeValue(0));
                        countryInfo.setNumber(subCode);
                        list.add(countryInfo);
                    }
                }
                xml.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Any parsed entry with id "DE" lowers the limit to 13. The time-zone checks below can
        // still override it.
        for (CountryInfo info: list) {
            if (info.getId().equals("DE")) {
                mMaxSignalIndex = 13;
            }
        }

        // 时区偏移，单位为百分之一小时
        int timeZone = TimeZone.getDefault().getRawOffset() / 36000;
        Log.i("DeviceSettingActivity", "initCommunication: --------> timeZone = " + timeZone);
        // Worked values for getRawOffset: UTC+9:30 is 34,200,000 ms / 36000 = 950, UTC+10 gives
        // 1000, UTC gives 0, and all three yield 13. UTC-5 is -18,000,000 / 36000 = -500 and
        // UTC-10 gives -1000, which both yield 11. Any other offset leaves the value from the
        // country check. getRawOffset ignores daylight saving.
        if (timeZone == 0 || timeZone == 950 || timeZone == 1000) {
            mMaxSignalIndex = 13;
        } else if (timeZone == -500 || timeZone == -1000) {
            mMaxSignalIndex = 11;
        }

        // Falls back to 14 so the picker never offers zero paths.
        if (mMaxSignalIndex == 0) {
            mMaxSignalIndex = 14;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Boolean isWirelessEnable;
        // Refreshes the Wi-Fi row whenever the screen comes back to the front, for example after
        // the Wi-Fi configuration screen opened by handleConfigWIFI. It is skipped until
        // handleListData has created the row.
        if (mWiFInInfo != null) {
            isWirelessEnable = mDeviceOption.getWirelessEnable();
            if (isWirelessEnable != null && isWirelessEnable) {
                String currentWifiSSID = mDeviceOption.getWirelessSSID();
                if (mDeviceWrapper.isGateway()) {
                    // For a gateway, the SSID is shown only while the wireless state is
                    // "connected". Otherwise it becomes an empty string, and the row content
                    // becomes empty.
                    currentWifiSSID = "connected".equals(mDeviceOption.getWirelessState()) ? currentWifiSSID : "";
                }

                // A null SSID from a non-gateway device leaves the row's previous text and skips
                // the notify.
                if (currentWifiSSID != null) {
                    currentWifiSSID = EncryptionUtil.decodeBase64(currentWifiSSID);
                    mWiFInInfo.setContent(TextUtils.isEmpty(currentWifiSSID) ? "" : currentWifiSSID);

                    mAdapter.notifyDataSetChanged();
                }
            } else {
                mWiFInInfo.setContent(getSourceString(SrcStringManager.SRC_play_close));

                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void handleListData() {
        Boolean isWirelessEnable;
        String wifiContent;
        String wifiSSID;

        // Keeps only the first entry of the basic section and drops the rest, so each call
        // rebuilds the rows from the current device option without duplicating them.
        while (mBasicSettingData.size() > 1) {
            mBasicSettingData.remove(1);
        }

        mChannelSettingData.clear();
        mChannelSettingData.add(mChannelSettingTitle);

        for (int i = 1; i < mChannelSettingData.size(); i++) {
            mChannelSettingData.remove(i);
        }

        SettingItemInfo item;

        isWirelessEnable = mDeviceOption.getWirelessEnable();
        // The Wi-Fi row exists only when the device reports a wireless-enable value at all.
        if (isWirelessEnable != null) {
            wifiSSID = EncryptionUtil.decodeBase64(mDeviceOption.getWirelessSSID());
            // Gateways override the plain enabled/SSID choice with the connection state, as in
            // onResume.
            wifiContent = isWirelessEnable ? wifiSSID : "";
            if (mDeviceWrapper.isGateway()) {
                wifiContent = "connected".equals(mDeviceOption.getWirelessState()) ? wifiSSID : "";
            }

            // Resulting text, worked through: enabled with SSID "home" and connected gives "home".
            // Enabled but empty (or a gateway that is not connected) gives the "open" label.
            // Disabled gives the "close" label, whatever the SSID is.
            if (isWirelessEnable && TextUtils.isEmpty(wifiContent)) {
                wifiContent = getSourceString(SrcStringManager.SRC_play_open);
            } else if (!isWirelessEnable) {
                wifiContent = getSourceString(SrcStringManager.SRC_play_close);
            }

            mWiFInInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_Configure_WiFi), wifiContent);
            mWiFInInfo.setEnablePadding(true);
            mBasicSettingData.add(mWiFInInfo);
        }

        // The 4G card row appears only when the device reports a non-empty ICCID. Traffic data is
        // saved at the same time, and it is queried from the network only when the total flow is
        // still the -1 value.
        if ( !TextUtils.isEmpty(mDeviceOption.getLTEICCID())) {
            item = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_4G_card_management), "");
            item.setEnablePadding(true);
            mBasicSettingData.add(item);
            // 流量管理
            mDeviceWrapper.getLTE().trySaveData();
            if (mDeviceWrapper.getLTE().getAllFlow() == -1) {
                mDeviceWrapper.getLTE().checkMobileTraffic(null, false);
            }
        }

        // 设备语音
        Boolean enableVoice = mDeviceOption.isAudioEnabled(false);
        if (enableVoice != null) {
            item = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_deviceSettings_voice), "");
            item.setEnablePadding(true);
            item.setCheckBoxEnable(enableVoice);
            mBasicSettingData.add(item);
        }

        // 操作提示声设置
        mTypeOption = mDeviceOption.getPromptLanguages();
        // The language row shows the current prompt language. handleLanguage later uses the same
        // list to fill the choice dialog.
        if (mTypeOption != null) {
            mLanguageInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_prompt_sounds_text),
                    SettingUtil.getLanguageValue(this, mDeviceOption.getPromptLanguage(false)),
                    getSourceString(SrcStringManager.SRC_select_the_language_content));
            mLanguageInfo.setEnablePadding(true);
            mBasicSettingData.add(mLanguageInfo);
        }

        // One volume row covers both input and output volume and appears if either is reported.
        if (mDeviceOption.getInputVolume(false) != null || mDeviceOption.getOutputVolume(false) != null) {
            item = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_device_volume), "", getSourceString(SrcStringManager.SRC_devicesetting_device_volume_prompt));
            item.setEnablePadding(true);
            mBasicSettingData.add(item);
        }

        // 门铃声设置
        Boolean isDoorEnable = mDeviceOption.isDoorbellRingEnabled(false);
        if (isDoorEnable != null) {
            mAlarmDoorInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_deviceSetting_Alarm_doorbell_tone),
                    SettingUtil.getSwitchState(this, isDoorEnable));
            mAlarmDoorInfo.setEnablePadding(true);
            mBasicSettingData.add(mAlarmDoorInfo);
        }

        // 动测提示音设置
        Boolean isOpenMotionRing = mDeviceOption.isGatewayMotionRingEnabled(false);
        if (isOpenMotionRing != null) {
            mAlarmVoiceInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devSetting_motion_tips),
                    SettingUtil.getSwitchState(this, isOpenMotionRing));
            mAlarmVoiceInfo.setEnablePadding(true);
            mBasicSettingData.add(mAlarmVoiceInfo);
        }

        // The storage and firmware rows are always added, unlike the option-dependent rows around
        // them.
        item = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devSettings_deviceStorage), "");
        mBasicSettingData.add(item);

        // Starts the asynchronous firmware check before mFirmwareInfo is replaced. The posted
        // update reads the field when it runs, not when the request is sent.
        checkFirmwareUpdate();
        mFirmwareInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devSettings_deviceUpdate),
                "");
        mBasicSettingData.add(mFirmwareInfo);

        Integer channel = mDeviceOption.getWirelessChannel(false);
        // The row text is the localized "signal path" label followed by the channel number, for
        // example " 6".
        if (channel != null) {
            mCommunicationInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_gwdeviceSetting_set_signal_path),
                    getSourceString(SrcStringManager.SRC_gwdeviceSetting__signal_path) + " " + channel, getSourceString(SrcStringManager.SRC_gwdeviceSetting__signal_path_tip));
            mBasicSettingData.add(mCommunicationInfo);
        }



        // Builds one row per channel, titled with that channel's camera name and tagged with its
        // index. The index is later forwarded by handleChannelItem.
        if (mDeviceOption.isSupportChannelSetting()) {
            int maxChannel = mDeviceOption.getMaxChannel();
            for (int i = 0; i < maxChannel; i++) {
                SettingItemInfo channelItem = SettingItemRecyclerAdapter.addItem(2, mDeviceWrapper.getCameraInfo(i).getName(), "");
                channelItem.setEnablePadding(true);
                channelItem.setChannel(i);
                //根据通道状态，置为不可选
                if (mDeviceWrapper.isGateway()) {
                    // Gateways decide selectability from a numeric channel status, where null or 0
                    // marks the row unchecked. Other devices use a boolean enable flag, where null
                    // or false does the same.
                    Integer channelStatus = mDeviceOption.getChannelStatus(i);
                    if (channelStatus == null || channelStatus == 0) {
                        channelItem.setUnCheckStatus(true);
                    }
                } else {
                    Boolean enabled = mDeviceOption.isChannelEnabled(i);
                    if (enabled == null || !enabled) {
                        channelItem.setUnCheckStatus(true);
                    }
                }
                mChannelSettingData.add(channelItem);
            }
        }

        if (mDeviceOption.getAlexa() != null) {
            item = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_devicesetting_aleax), "", getSourceString(SrcStringManager.SRC_devicesetting_turn_on_aleax));
            item.setEnablePadding(true);
            item.setCheckBoxEnable(mDeviceOption.getAlexa());
            mBasicSettingData.add(item);
        }

        // Replaces the advanced section from the base class with the channel section built above.
        mTypeData.remove(mAdvancedSettingData);

        // 设置通道项
        mTypeData.add(mChannelSettingData);
    }

    @Override
    protected void updateRecyclerView() {
        super.updateRecyclerView();
        // The base reset button is relabelled as reboot, matching handleReset, which starts a
        // reboot here.
        if (mBinding.resetDeviceTv.getVisibility() == View.VISIBLE){
            mBinding.resetDeviceTv.setText(SrcStringManager.SRC_devicesetting_reboot_device);
        }
    }

    @Override
    public void onChannelItemSelected(View view, int tag, SelectChannelDialog.ItemInfo item, int position) {
        // Dialog positions are zero-based and signal paths start at 1. Tapping position 5, for
        // example, sets path 6 and updates the row to "… 6".
        mSetSession.setWirelessChannel(position + 1);

        mCommunicationInfo.setContent(getSourceString(SrcStringManager.SRC_gwdeviceSetting__signal_path) + " " + (position + 1));
        mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mCommunicationInfo));
    }

    @Override
    public void onItemClick(View view, SettingItemInfo item, int position) {

        // The base class handles its own rows first. The chain below then matches the tapped row's
        // title against localized labels, so rows are found by their visible text.
        super.onItemClick(view, item, position);

        // 操作提示声设置
        if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_prompt_sounds_text))) {
            // With the FNK ODM style, the language row does not respond to taps.
            if (!JAODMManager.mJAODMManager.getJaMe().isFNKStyle()){
                handleLanguage();
            }
        } else if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_device_volume))) {
            handleDeviceVolume();
        } else if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_devSettings_deviceStorage))) {
            handleDeviceStorage();
        } else if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_devSettings_deviceUpdate))) {
            handleFirmwareUpdate();
        } else if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_gwdeviceSetting_set_signal_path))) {
            handleSignalSetting();
        } else if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_Alarm_doorbell_tone))) {
            handleAlarmDoorbell();
        } else if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_devSetting_motion_tips))) {
            handleAlarmMotion();
        } else if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_4G_card_management))) {
            handleLTEManager();
        } else if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Configure_WiFi))) {
            handleConfigWIFI();
        } else { // 设置通道
            handleChannelItem(item);
        }
    }

    private void handleConfigWIFI() {
        // Opens the manager screen in Wi-Fi configuration mode with request code 11. The Wi-Fi row
        // is refreshed by onResume on return.
        RouterUtil.build("/ModuleMain/DeviceSettingManagerActivity")
                .withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                .withInt("act_type", DeviceSettingManagerActivity.TYPE_ACT_CONFIG_WIFI)
                .navigation(this, 11);
    }

    private void handleLTEManager() {
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mDeviceWrapper.getUID());
        // Passes the device UID and a source marker of 2 in one bundle to the 4G management
        // screen.
        bundle.putInt("from", 2);

        RouterUtil.build("/ModuleMain/LTEManagerActivity")
                .with(bundle)
                .navigation(this);
    }

    @Override
    public void onCheckBoxChange(View view, SettingItemInfo item, int position) {
        super.onCheckBoxChange(view, item, position);
    }

    private void handleLanguage() {
        // The dialog is reused, so old entries are cleared before the language options are
        // refilled.
        mDialogFragment.clearAdapter();
        if (mTypeOption != null) {
            for (String typeName : mTypeOption) {
                mDialogFragment.addContentItem(SettingUtil.getLanguageValue(this, typeName), typeName);
            }
        } else {
            mDialogFragment.addContentItem(SettingUtil.getLanguageValue(this, "chinese"), "chinese");
            mDialogFragment.addContentItem(SettingUtil.getLanguageValue(this, "english"), "english");
        }
        // The current language is read with true and pre-selected in the dialog.
        String oldValue = mDeviceOption.getPromptLanguage(true);
        mDialogFragment.setSelectItem(oldValue);
        mDialogFragment.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View view, ListDialogFragment.ItemInfo item, int position) {
                // The choice is sent to the device through the set session, recorded in the
                // setting logger, and shown in the row at once, before any confirmation from the
                // device.
                String value = item.getItemKey();
                mSetSession.setPromptSoundLanguage(value);
                mSettingLogger.setPromptLanguage(value);
                mLanguageInfo.setContent(SettingUtil.getLanguageValue(GatewaySettingActivityV2.this, value));
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mLanguageInfo));
            }
        });
        mDialogFragment.show(getSupportFragmentManager(), "DeviceSettingActivity");
    }

    private void handleDeviceVolume() {
        RouterUtil.build("/ModuleMain/AudioVolumeActivity")
                .withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                .navigation(this);
    }

    private void handleDeviceStorage() {
        RouterUtil.build("/ModuleMain/TFCardSettingActivity")
                .withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                .navigation(this, REQUEST_CODE_TFCARD_FORMAT);
    }

    private void handleFirmwareUpdate() {
        RouterUtil.build("/ModuleMain/GateWayFirmwareUpgradeActivity")
                .withString("uid_key", mDeviceWrapper.getUID())
                .navigation(this, REQUEST_CODE_FIRMWARE_UPDATE_FORMAT);
    }

    private void handleSignalSetting() {
        // During a time sync, the signal path cannot be changed, and a message is shown
        // instead.
        if (mSettingSetup == SETTING_SETUP_TIMESYNC)  {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
            return;
        }
        showCommunicationChannelDialog();
    }

    private void handleAlarmDoorbell() {
        // Same custom-voice screen as handleAlarmMotion but with a different f_type. Its request
        // code makes onActivityResult refresh the doorbell row.
        RouterUtil.build("/ModuleMain/AlarmVoiceCustomActivity")
                .withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                .withInt("f_type", 105)
                .navigation(this, REQUEST_CODE_ALERT_VOICE_TYPE);
    }

    private void handleAlarmMotion() {
        RouterUtil.build("/ModuleMain/AlarmVoiceCustomActivity")
                .withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                .withInt("f_type", 5)
                .navigation(this, REQUEST_CODE_ALERT_MOTION_TYPE);
    }

    private void handleChannelItem(SettingItemInfo item) {
        // Finds the first channel whose current camera name equals the row title, then opens that
        // channel's settings. The channel index forwarded is the one stored on the row, not the
        // loop counter.
        if (mDeviceOption.isSupportChannelSetting()) {
            int maxChannel = mDeviceOption.getMaxChannel();
            for (int i = 0; i < maxChannel; i++) {
                if (item.getTitle().equals(mDeviceWrapper.getCameraInfo(i).getName())) {
                    RouterUtil.build("/ModuleMain/GatewayChannelSettingActivityV2")
                            .withString("uid_key", mDeviceWrapper.getUID())
                            .withInt("channel", item.getChannel())
                            .withInt("from", 17)
                            .navigation(this, REQUEST_CHANNEL_CODE);
                    break;
                }
            }
        }
    }

    @Override
    protected void handleReset() {
        // Reset on this screen is a reboot with a restart prompt. updateRecyclerView relabels the
        // button to match.
        handleRebootDevice(getSourceString(SrcStringManager.SRC_devicesetting_restart_device_prompt));
    }

    private void showCommunicationChannelDialog() {

        if (mDialogCommunicationChannel == null) {
            mDialogCommunicationChannel = new SelectChannelDialog(this);
            mDialogCommunicationChannel.setOnChannelItemListener(this);
        }
        // The dialog is shown before its header views are styled and its list is set, so each
        // opening restyles the same views.
        mDialogCommunicationChannel.show();
        mDialogCommunicationChannel.mSelectLine.setVisibility(View.VISIBLE);
        mDialogCommunicationChannel.mSelectTv.setText(getSourceString(SrcStringManager.SRC_gwdeviceSetting_choose_signal_path));
        mDialogCommunicationChannel.mConfirmTv.setTextColor(getResources().getColor(com.bravora.modulemain.R.color.src_c1));

        List<SelectChannelDialog.ItemInfo> list = new ArrayList<>();

        // Passing true returns the current signal path, and the value is unboxed into an int.
        int communicationChannel = mDeviceOption.getWirelessChannel(true);
        // Lists paths 1 to mMaxSignalIndex. Only the current path uses the highlight colour; the
        // others use the secondary text colour.
        for (int i = 0; i < mMaxSignalIndex; i++) {

            SelectChannelDialog.ItemInfo itemInfo = new SelectChannelDialog.ItemInfo();
            itemInfo.setTitle(getSourceString(SrcStringManager.SRC_gwdeviceSetting__signal_path) + " " + (i + 1));
            if ((i + 1) == communicationChannel) {
                itemInfo.setTitleColor(getResources().getColor(com.bravora.modulemain.R.color.src_c1));
            } else {
                itemInfo.setTitleColor(getResources().getColor(com.bravora.modulemain.R.color.src_text_c3));
            }
            list.add(itemInfo);
        }
        mDialogCommunicationChannel.setData(list);
        // The picker is zero-based, so the current path 6, for example, scrolls to and selects
        // index 5.
        mDialogCommunicationChannel.onScrollItem(communicationChannel - 1);
        mDialogCommunicationChannel.setPosition(communicationChannel - 1);
        mDialogCommunicationChannel.setUnClickItemColor(getResources().getColor(com.bravora.modulemain.R.color.src_text_c3));
    }

    private void checkFirmwareUpdate() {
        // No request is sent until the device options have loaded, or while the firmware version
        // string is empty. Channel -1 is used for every firmware field.
        if (!mIsOptionGot) {
            return;
        }

        String firmwareVersion = mDeviceOption.getChannelFWVersion(-1);
        if (TextUtils.isEmpty(firmwareVersion)) {
            return;
        }
        DeviceFWInfo fwInfo = new DeviceFWInfo();
        fwInfo.setFirmwareMagic(mDeviceOption.getChannelFWMagic(-1));
        fwInfo.setDeviceSn(mDeviceOption.getDeviceId());
        fwInfo.setSwVersion(firmwareVersion);
        fwInfo.setOdmNum(mDeviceOption.getChannelODMNum(-1));
        // One-element request covering the device itself, marked as release 1.
        fwInfo.setRelease(1);
        OpenAPIManager.getInstance().getDeviceController().checkFWVersion(new DeviceFWInfo[]{fwInfo}, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer code, BaseInfo data, IOException e) {
                // The callback can arrive after the screen has been closed; in that case it does
                // nothing.
                if (isFinishing()) {
                    return;
                }
                // Only result code 1 with a body is parsed. The body's string form is read as a
                // list of firmware check results, and malformed JSON is silently ignored.
                if (code == 1) {
                    if (data != null) {
                        try {
                            List<DeviceCheckFWInfo> fwInfoList = JAGson.getInstance().fromJson(data.toString(), new TypeToken<List<DeviceCheckFWInfo>>(){}.getType());
                            if (fwInfoList != null && !fwInfoList.isEmpty()) {
                                for (DeviceCheckFWInfo checkInfo : fwInfoList) {
                                    // The first entry reporting new firmware adds the red icon to
                                    // the update row, posted to mHandler so the adapter is changed
                                    // on that handler's thread. The loop then stops.
                                    if (checkInfo.getNewFirmware() == 1) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // 更新版本信息展示
                                                mFirmwareInfo.setRedIcon(true);
                                                mAdapter.notifyDataSetChanged();
                                            }
                                        });
                                        break;
                                    }
                                }
                            }
                        } catch (JsonSyntaxException ignored) { }
                    }
                }
            }
        });
    }

    /**
     * Holds a country id and its "+"-prefixed dialling code parsed in initCommunication. Only the
     * id is read, for the "DE" check.
     */
    private static class CountryInfo {
        private String id;
        private String number;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
