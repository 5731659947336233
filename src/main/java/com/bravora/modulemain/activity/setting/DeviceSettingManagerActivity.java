/*
 * Serves several device setting screens from one activity, chosen by the integer extra under
 * BUNDLE_ACT_TYPE. initBase reads that type and restores the shared set session and logger.
 * updateUI then builds the rows for that type into mData and hands them to the adapter. Row clicks
 * and checkbox changes come back through onItemClick and onCheckBoxChange, which switch on the
 * same type. They send each change through the session and logger, then update, append or remove
 * rows in place. Some rows open other screens, including this activity with a different type, and
 * others open a shared list dialog of choices.
 */
package com.bravora.modulemain.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import static com.bravora.modulesrc.SrcStringManager.*;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.odm.JAODMConfigInfo;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.databinding.MainActivitySettingManagerLayoutBinding;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.helper.log.SettingLogger;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under the router path constant. onItemClick opens screens the same way, with a bundle
 * that carries BUNDLE_ACT_TYPE and a uid_key string for the daylight saving, time recording and
 * video image sub-screens.
 */
@Route(path = RouterPath.ModuleMain.DeviceSettingManagerActivity)
public class DeviceSettingManagerActivity extends BaseSettingActivity implements SettingItemRecyclerAdapter.OnCheckBoxChangeListener, SettingItemRecyclerAdapter.OnItemClickListener {

    /**
     * Used both as the log tag and as the fragment tag each time the shared list dialog is shown.
     */
    private static final String TAG = "DeviceSettingManager";

    public static final String BUNDLE_DEVICE_INFO = "device_info";
    public static final String BUNDLE_REMOTE_JSON = "remote_json";
    public static final String BUNDLE_ACT_TYPE = "act_type";

    /**
     * Screen types read from the BUNDLE_ACT_TYPE extra. setTitle, updateUI, onItemClick and
     * onCheckBoxChange all switch on this value, so a new type needs a case in each. A value with
     * no case sets no title from setTitle and builds no rows.
     */
    public static final int TYPE_ACT_PROMPT_TONE = 1;
    public static final int TYPE_ACT_ADVANCED_MANAGER = 2;
    public static final int TYPE_ACT_SAVING_TIME = 3;
    public static final int TYPE_ACT_TIME_RECORD = 4;
    public static final int TYPE_ACT_VIDEO_MANAGER = 5;
    public static final int TYPE_ACT_VIDEO_REVERSE = 6;
    public static final int TYPE_PTZ_CRUISE = 7;
    public static final int TYPE_ACT_CONFIG_WIFI = 8;
    public static final int TYPE_ACT_PTZ_REVERSE = 9;

    /**
     * Request codes for screens started for a result. onActivityResult acts only on
     * REQUEST_CODE_TIMEZONE.
     */
    private static final int REQUEST_CODE_TIMEZONE = 10;
    private static final int REQUEST_CODE_SAVING_TIME = 11;
    private static final int REQUEST_CODE_TIME_RECODE = 12;
    private static final int REQUEST_CODE_VIDEO_SETTING = 13;
    private static final int REQUEST_CODE_COORDINATE = 14;
    private static final int REQUEST_CODE_PRIVACY_MASK = 15;

    /**
     * Row keys for the two cruise modes. The same strings are passed to setPTZCruiseMode and
     * compared with getPTZCruiseMode. The mode value none stands for cruising switched off.
     */
    private static final String PTZ_CURISEMODE_ALLROUND = "all_round";
    private static final String PTZ_CURISEMODE_PRESET = "preset";

    /**
     * Message codes for mHandler that start and stop the swipe layout's spinner. initView queues
     * WHAT_REFRESH_ON before updateUI queues WHAT_REFRESH_OFF, and the handler runs them in that
     * order.
     */
    private static final int WHAT_REFRESH_OFF = 0;
    private static final int WHAT_REFRESH_ON = 1;

    private MainActivitySettingManagerLayoutBinding mBinding;

    /**
     * True when the ODM settings list has an enabled videoSetting entry. In the time recording
     * screen it hides the time record switch and its spacer, leaving only the schedule row.
     */
    protected boolean mVideoSettingEnable;

    private SettingItemRecyclerAdapter mAdapter;
    /**
     * Rows of the current screen in display order. The item decoration reads padding flags from it
     * by adapter position, and updateUI clears and refills it before passing it to the adapter.
     */
    private List<SettingItemInfo> mData;
    /**
     * Screen type taken from the intent in initBase; it selects a branch in every switch of this
     * class.
     */
    private int typeAct;

    /**
     * One list dialog shared by handleVideoRate, handleDateFormat, handleDefinition, handleMode
     * and handleImgStyle. Each of them clears it, adds its own options, marks the current key and
     * installs a new click listener before showing it.
     */
    private ListDialogFragment mDialogFragment;

    /**
     * Built with the no-argument constructor while the activity is being created, so it is bound
     * to that thread's looper. It only switches the refresh spinner on or off.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_REFRESH_OFF:
                    mBinding.swipeRefreshLayout.setRefreshing(false);
                    break;
                case WHAT_REFRESH_ON:
                    mBinding.swipeRefreshLayout.setRefreshing(true);
                    break;
            }
        }
    };
    /**
     * 提示音
     */
    private List<SettingItemInfo> mLanguageItemList;
    /**
     * 夏令时
     */
    private List<SettingItemInfo> mDSTCountryItemList;
    /**
     * 动态检测
     */
    private List<SettingItemInfo> mMotionItemItemList;
    /**
     * The title and language rows stay in mLanguageItemList even while hidden. That lets
     * onCheckBoxChange append the same row objects again when the sound is switched on.
     */
    private List<SettingItemInfo> mMotionItemList;
    /**
     * 高级设置
     */
    private SettingItemInfo mDeviceInformationItemInfo;
    /**
     * Time zone row of the advanced screen. onActivityResult writes the chosen zone's text into it
     * and locates it in the adapter with indexOf.
     */
    private SettingItemInfo mTimeZoneItemInfo;
    /**
     * Daylight saving row of the advanced screen. It is only assigned when the device reports a
     * non-empty daylight saving country.
     */
    private SettingItemInfo mDSTManagerItemInfo;
    /**
     * Date format row. handleDateFormat rewrites its content with the label of the chosen format.
     */
    private SettingItemInfo mDateFormatInfo;
    /**
     * Assigned whenever the device reports a definition, IR cut mode or image style, but added to
     * the list only outside FNK style.
     */
    private SettingItemInfo mVideoManagerItemInfo;
    /**
     * Power line frequency row, assigned only when the device reports a frequency. handleVideoRate
     * updates its text, for example to 60HZ.
     */
    private SettingItemInfo mVideoRateItemInfo;
    /**
     * Assigned only when the Wi-Fi configuration screen is built. onResume treats a non-null value
     * as the sign of that screen, and the Wi-Fi switch callback adds or removes this row.
     */
    private SettingItemInfo mConnectWIFIInfo;
    /**
     * 夏令时设置
     */
    private SettingItemInfo mSavingTimeSwitchItemInfo;
    /**
     * 时间录像管理
     */
    private SettingItemInfo mTimeRecordManagerItemInfo;
    /**
     * 视频管理
     */
    private SettingItemInfo mClarityItemInfo, mIRCutFilterItemInfo, mImageStyleItemInfo;
    /**
     * 移动侦测
     */
    private SettingItemInfo mMotionSensitivityInfo;

    /**
     * PTZ 巡航
     */

    private SettingItemInfo ptzCruiseTipsItemInfo;

    /**
     * The cruise tip row and both mode rows are built once in updateUI and kept in fields. Turning
     * the timed cruise switch back on appends these same objects again after they were removed.
     */
    private SettingItemInfo quanjingCruiseItemInfo;

    /**
     * Its key is PTZ_CURISEMODE_PRESET. Picking it shows the preset reminder dialog, then starts
     * cruising by position.
     */
    private SettingItemInfo forPointCruiseItemInfo;

    /**
     * Created on the first fixed-point click and reused after that; its texts and button
     * visibility are set only at creation.
     */
    private AlertDialog mCheckAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainActivitySettingManagerLayoutBinding.inflate(getLayoutInflater());
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setContentView(mBinding.getRoot());
        // initBase must run first, because setTitle in initView reads typeAct and the decoration
        // reads mData. updateUI comes last because it hands rows to the adapter that initView
        // creates.
        initBase();
        initView();
        updateUI();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initBase() {
        // The extra must be present and stored as an integer, as putInt does: get returns an
        // Object that is cast and unboxed to int.
        typeAct = (int) getIntent().getExtras().get(BUNDLE_ACT_TYPE);
        // Both are restored rather than created, and every change made on this screen is sent
        // through these two objects.
        mSetSession = mDeviceOption.restoreSession();
        mSettingLogger = SettingLogger.restoreFromMemory();
        mData = new ArrayList<>();
        // Only the first entry whose type is videoSetting counts. Without such an entry
        // mVideoSettingEnable keeps its default of false.
        List<JAODMConfigInfo.SettingsBean> settingsBeanList = mODMManager.getJaodmConfigInfo().getSettings();
        for (JAODMConfigInfo.SettingsBean settingsBean : settingsBeanList) {
            if ("videoSetting".equals(settingsBean.getType())) {
                mVideoSettingEnable = settingsBean.isEnable();
                break;
            }
        }
    }

    private void initView() {

        // Runs after initBase, because the title depends on typeAct.
        setTitle();
        // The adapter gets this activity as both listeners, so all row clicks and checkbox toggles
        // come back to onItemClick and onCheckBoxChange.
        mDialogFragment = new ListDialogFragment();
        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnCheckBoxChangeListener(this);
        mAdapter.setOnItemClickListener(this);
        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(this::onClickBack);

        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setHasFixedSize(false);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Padding per row comes from that row's isEnablePadding flag read from mData by position.
        // Every row gets a divider.
        mBinding.recyclerView.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                return mData.get(position).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int position) {
                return true;
            }
        }));

        // Pull-to-refresh is switched off. The spinner is only driven from code as a loading
        // indicator.
        mBinding.swipeRefreshLayout.setEnabled(false);

        // Turns the spinner on. The off message sent at the end of updateUI follows it in the
        // queue.
        mHandler.sendEmptyMessage(WHAT_REFRESH_ON);

    }

    private void updateUI() {
        // Any exception while building the list is printed. The rows added so far are still shown,
        // and the refresh-off message is still sent.
        try {

            // The list is rebuilt from scratch, with rows added in display order. Several cases
            // below rely on fixed indexes in that order.
            mData.clear();

            switch (typeAct) {
                case TYPE_ACT_PROMPT_TONE:
                    //提示音
                    boolean promptEnabled = mDeviceOption.isPromptEnabled(true);
                    SettingItemInfo promptSoundItemInfo = SettingItemRecyclerAdapter.addItem(3, getSourceString(SRC_devicesetting_device_alert_tone), SettingUtil.getSwitchState(this, promptEnabled), "");
                    promptSoundItemInfo.setCheckBoxEnable(promptEnabled);
                    promptSoundItemInfo.setEnablePadding(true);
                    mData.add(promptSoundItemInfo);

                    // Rows go into mLanguageItemList even when the sound is off, so
                    // onCheckBoxChange can append them later.
                    mLanguageItemList = new ArrayList<>();
                    SettingItemInfo languageTitle = SettingItemRecyclerAdapter.addItem(0, getSourceString(SRC_select_the_language_content), getSourceString(SRC_select_the_language_content), "");
                    mLanguageItemList.add(languageTitle);
                    List<String> promptLanguages = mDeviceOption.getPromptLanguages();

                    SettingItemInfo languageItemInfo;
                    // When the device gives no language list, chinese and english are offered as
                    // the two choices.
                    if (promptLanguages != null) {
                        for (String promptLanguage : promptLanguages) {
                            languageItemInfo = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getLanguageValue(this, promptLanguage), "");
                            languageItemInfo.setKey(promptLanguage);
                            languageItemInfo.setNextIcon(false);
                            mLanguageItemList.add(languageItemInfo);
                        }
                    } else {
                        languageItemInfo = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getLanguageValue(this, "chinese"), "");
                        languageItemInfo.setKey("chinese");
                        languageItemInfo.setNextIcon(false);
                        SettingItemInfo languageItemInfo2 = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getLanguageValue(this, "english"), "");
                        languageItemInfo2.setKey("english");
                        languageItemInfo2.setNextIcon(false);
                        mLanguageItemList.add(languageItemInfo);
                        mLanguageItemList.add(languageItemInfo2);
                    }

                    // Languages are shown only when the sound is on and the ODM style is not FNK.
                    // In FNK style the screen stays a single switch row.
                    if (!JAODMManager.mJAODMManager.getJaMe().isFNKStyle() && promptEnabled) {
                        for (SettingItemInfo item : mLanguageItemList) {
                            mData.add(item);
                        }
                        // Example: with three languages, mData holds the switch, the title and
                        // three language rows, so i runs from 2 to 4. The row whose key equals the
                        // device's current language is ticked and every other row is unticked;
                        // when none matches, no row is ticked.
                        for (int i = 0; i < mData.size(); i++) {
                            if (i >= 2) {
                                String promptLanguage = mDeviceOption.getPromptLanguage(true);
                                if (promptLanguage == null) {
                                    // Leaving the loop here still lets setItemData and the
                                    // refresh-off message at the end of the method run.
                                    break;
                                }
                                boolean enable = promptLanguage.equals(mData.get(i).getKey());
                                mData.get(i).setSuccessIcon(enable);
                            }
                        }
                    }

                    break;
                case TYPE_ACT_ADVANCED_MANAGER:
                    //高级设置
                    mDeviceInformationItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_device_information), "");
                    mData.add(mDeviceInformationItemInfo);
                    // The time zone value is turned into text such as GMT +8:00 by handleTimeStr.
                    int timezone = mDeviceOption.getTimezone(true);
                    mTimeZoneItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_setting_select_time), handleTimeStr(timezone), getSourceString(SRC_setting_time_zone));

                    mTimeZoneItemInfo.setEnablePadding(true);
                    mData.add(mTimeZoneItemInfo);

                    //夏令时
                    if (!TextUtils.isEmpty(mDeviceOption.getDaylightSavingCountry(true))) {
                        boolean daylightEnabled = mDeviceOption.isDaylightSavingTimeEnabled(true);
                        mDSTManagerItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_devSetting_daylightTime), SettingUtil.getSwitchState(DeviceSettingManagerActivity.this, daylightEnabled));
                        mDSTManagerItemInfo.setEnablePadding(true);
                        mData.add(mDSTManagerItemInfo);
                    }

                    // The row shows the localized label of the device's OSD date format.
                    if (mDeviceOption.getOSDFormat(true) != null) {
                        mDateFormatInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_deviceSetting_dateFormatter), SettingUtil.getOSDDateFormat(this, mDeviceOption.getOSDFormat(true)), "");
                        mDateFormatInfo.setEnablePadding(true);
                        mData.add(mDateFormatInfo);
                    }

                    //视频管理
                    if (mDeviceOption.getImageDefinition(true) != null ||
                            mDeviceOption.getIRCutMode(true) != null ||
                            mDeviceOption.getImageStyle(true) != null) {
                        // The video image row opens this activity as the video manager screen. It
                        // is assigned even in FNK style but only listed outside it.
                        mVideoManagerItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_devicesetting_Video_image_settings), "", getSourceString(SRC_devicesetting_set_csc));
                        mVideoManagerItemInfo.setEnablePadding(true);
                        if (!JAODMManager.mJAODMManager.getJaMe().isFNKStyle()) {
                            mData.add(mVideoManagerItemInfo);
                        }
                    }

                    // The frequency is shown with an HZ suffix, for example 50 becomes 50HZ.
                    Integer powerLineFrequency = mDeviceOption.getPowerLineFrequency(true);
                    if (powerLineFrequency != null) {
                        mVideoRateItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_devSetting_acquisition), powerLineFrequency + "HZ");
                        mData.add(mVideoRateItemInfo);
                    }

                    String fixMode = mDeviceOption.getFixMode(true);
                    // The centre correction row appears only when
                    // AdjustCoordinateActivity.checkMode accepts the fix mode. It is taken out
                    // again when the thumbnail is missing or has a zero source width or height.
                    if (fixMode != null && AdjustCoordinateActivity.checkMode(fixMode)) {
                        SettingItemInfo adjust = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_devicesetting_Video_center_correction), "");
                        mData.add(adjust);
                        // The callback may arrive after updateUI has handed its rows to the
                        // adapter, so the row is removed from the adapter's list, and the removal
                        // is posted to the UI thread.
                        ThumbManager.getInstance().getThumb(mDevice.getConnectKey(), 0, new ThumbManager.OnThumbCallback() {
                            @Override
                            public void onThumb(ThumbInfo thumbInfo) {
                                if (thumbInfo == null || thumbInfo.getSourceWidth() == 0 || thumbInfo.getSourceHeight() == 0) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mAdapter.getData().remove(adjust);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        });
                    }

                    // The privacy mask row needs cover areas reported by the device, and it is
                    // listed only outside FNK style.
                    if (mDeviceOption.getVideoCoverAreas(true) != null) {
                        SettingItemInfo privacyMaskItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_devicesetting_privacy_set), "");
                        if (!JAODMManager.mJAODMManager.getJaMe().isFNKStyle()) {
                            mData.add(privacyMaskItemInfo);
                        }
                    }

                    // Account rows are built unless the ODM add-device config asks for a forced
                    // random password; the check compares against the ordinal of
                    // PasswordSetupType.FORCE_RANDOM.
                    if (mODMManager.getJaAddDeviceKinds().getPasswordConfigWay() != PasswordSetupType.FORCE_RANDOM.ordinal()) {
                        SettingItemInfo interval = SettingItemRecyclerAdapter.addItem(6, "", "");
                        // This spacer object is added here and, when the account rows are shown,
                        // once more after them. A monopoly value of exactly 1 hides the user name
                        // and password rows.
                        mData.add(interval);

                        // 非强制独占时显示用户名和密码
                        if (TextUtils.isEmpty(mDeviceWrapper.getInfo().getMonopoly())
                                || !mDeviceWrapper.getInfo().getMonopoly().equals("1")) {
                            // The user name is shown as the fixed text admin. The password row has
                            // no content and opens the password screen when clicked.
                            SettingItemInfo userNameItemInfo = SettingItemRecyclerAdapter.addItem(false, 2, getSourceString(SRC_addDevice_user_name), "admin");
                            userNameItemInfo.setEnablePadding(true);
                            mData.add(userNameItemInfo);
                            mData.add(SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_password), ""));
                            mData.add(interval);
                        }
                    }

                    // The Wi-Fi row is shown only when the device option supports setting Wi-Fi,
                    // and it opens the device Wi-Fi screen.
                    if (mDeviceOption.isSupportSetWifi()) {
                        SettingItemInfo wifiConfigItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_deviceSetting_Equipment_WIFI), "", getSourceString(SRC_deviceSetting_Change_WIFI));
                        wifiConfigItemInfo.setEnablePadding(true);
                        mData.add(wifiConfigItemInfo);
                    }

                    break;
                case TYPE_ACT_SAVING_TIME:
                    //夏令时设置
                    boolean daylightTimeBoolean = mDeviceOption.isDaylightSavingTimeEnabled(true);
                    mSavingTimeSwitchItemInfo = SettingItemRecyclerAdapter.addItem(3, getSourceString(SRC_devSetting_daylightTime), "");
                    //同步状态
                    mSavingTimeSwitchItemInfo.setCheckBoxEnable(daylightTimeBoolean);
                    mData.add(mSavingTimeSwitchItemInfo);

                    // The title and country rows are kept in mDSTCountryItemList so that turning
                    // the switch on can append the same objects.
                    mDSTCountryItemList = new ArrayList<>();
                    SettingItemInfo titleDSTCountryItem = SettingItemRecyclerAdapter.addItem(0, getSourceString(SRC_devicesetting_Choose_daylight_saving_time), "");
                    mDSTCountryItemList.add(titleDSTCountryItem);

                    SettingItemInfo germanyItemInfo = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getDaylightSavingTimeCountry(this, "Germany"), "");
                    germanyItemInfo.setNextIcon(false);
                    germanyItemInfo.setKey("Germany");
                    mDSTCountryItemList.add(germanyItemInfo);

                    SettingItemInfo netherlandsItemInfo = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getDaylightSavingTimeCountry(this, "Netherlands"), "");
                    netherlandsItemInfo.setNextIcon(false);
                    netherlandsItemInfo.setKey("Netherlands");
                    mDSTCountryItemList.add(netherlandsItemInfo);

                    SettingItemInfo polandItemInfo = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getDaylightSavingTimeCountry(this, "Poland"), "", "");
                    polandItemInfo.setNextIcon(false);
                    polandItemInfo.setKey("Poland");
                    mDSTCountryItemList.add(polandItemInfo);

                    SettingItemInfo iranItemInfo = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getDaylightSavingTimeCountry(this, "Iran"), "");
                    iranItemInfo.setNextIcon(false);
                    iranItemInfo.setKey("Iran");
                    mDSTCountryItemList.add(iranItemInfo);

                    SettingItemInfo israelItemInfo = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getDaylightSavingTimeCountry(this, "Israel"), "");
                    israelItemInfo.setNextIcon(false);
                    israelItemInfo.setKey("Israel");
                    mDSTCountryItemList.add(israelItemInfo);

                    SettingItemInfo greenlandItemInfo = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getDaylightSavingTimeCountry(this, "Greenland"), "");
                    greenlandItemInfo.setNextIcon(false);
                    greenlandItemInfo.setKey("Greenland");
                    mDSTCountryItemList.add(greenlandItemInfo);

                    SettingItemInfo washingtonItemInfo = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getDaylightSavingTimeCountry(this, "Washington"), "");
                    washingtonItemInfo.setNextIcon(false);
                    washingtonItemInfo.setKey("Washington");
                    mDSTCountryItemList.add(washingtonItemInfo);

                    SettingItemInfo canberraItemInfo = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getDaylightSavingTimeCountry(this, "Canberra"), "");
                    canberraItemInfo.setNextIcon(false);
                    canberraItemInfo.setKey("Canberra");
                    mDSTCountryItemList.add(canberraItemInfo);

                    String country = null;
                    // Country rows are shown only with daylight saving on. The device's country
                    // picks the ticked row by comparing keys from index 2 on.
                    if (daylightTimeBoolean) {
                        country = mDeviceOption.getDaylightSavingCountry(true);
                        for (SettingItemInfo item : mDSTCountryItemList) {
                            mData.add(item);
                        }

                        for (int i = 0; i < mData.size(); i++) {
                            if (i >= 2) {
                                boolean enable = country.equals(mData.get(i).getKey());
                                mData.get(i).setSuccessIcon(enable);
                            }
                        }
                        // The value default matches no key, so row 2, the first country built
                        // above, is ticked for it.
                        if (country.equals("default")) {
                            mData.get(2).setSuccessIcon(true);
                        }
                    }

                    break;
                case TYPE_ACT_TIME_RECORD:
                    //时间录像管理
                    if (!mVideoSettingEnable) {
                        Boolean timeRecordEnabled = mDeviceOption.isTimeRecordEnabled(true);
                        if (timeRecordEnabled != null) {
                            SettingItemInfo timeRecordItemInfo = SettingItemRecyclerAdapter.addItem(3, getSourceString(SRC_devSetting_timeVideo), "");
                            timeRecordItemInfo.setCheckBoxEnable(timeRecordEnabled);
                            timeRecordItemInfo.setEnablePadding(true);
                            mData.add(timeRecordItemInfo);
                        }

                        SettingItemInfo interval = SettingItemRecyclerAdapter.addItem(6, "", "");
                        mData.add(interval);
                    }

                    //录制计划
                    SettingItemInfo planItem = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_video_schedule), "");
                    planItem.setEnablePadding(true);
                    mData.add(planItem);

                    break;
                case TYPE_ACT_VIDEO_MANAGER:
                    //视频管理
                    String imageDefinition = mDeviceOption.getImageDefinition(true);
                    if (imageDefinition != null) {
                        mClarityItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_clarity), SettingUtil.getDefinitionLongValue(this, imageDefinition), getSourceString(SRC_clarity_content));
                        mClarityItemInfo.setEnablePadding(true);
                        mData.add(mClarityItemInfo);
                    }

                    String irCutMode = mDeviceOption.getIRCutMode(true);
                    if (irCutMode != null) {
                        mIRCutFilterItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_mode), SettingUtil.getIRCutFilterValue(this, irCutMode), getSourceString(SRC_set_video_color));
                        List<String> irCutModes = mDeviceOption.getIRCutModes();
                        // When auto is the only mode the device lists, there is nothing to choose,
                        // so the row drops its arrow. onItemClick ignores clicks on it through
                        // isNextIcon.
                        if (irCutModes != null && irCutModes.size() == 1 && "auto".equals(irCutModes.get(0))) {
                            mIRCutFilterItemInfo.setNextIcon(false);
                        }
                        mIRCutFilterItemInfo.setEnablePadding(true);
                        mData.add(mIRCutFilterItemInfo);
                    }

                    String imageStyle = mDeviceOption.getImageStyle(true);
                    if (imageStyle != null) {
                        mImageStyleItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_image_style), SettingUtil.getImageStyleValue(this, imageStyle), getSourceString(SRC_set_video_color_style));
                        mImageStyleItemInfo.setEnablePadding(true);
                        mData.add(mImageStyleItemInfo);
                    }

                    break;
                case TYPE_ACT_VIDEO_REVERSE:
                    //ipc翻转
                    SettingItemInfo typeItem = SettingItemRecyclerAdapter.addItem(0, getSourceString(SRC_devicesetting_selcet_type), "");
                    mData.add(typeItem);
                    Boolean videoFlipEnabled = mDeviceOption.isVideoFlipEnabled(true);
                    if (videoFlipEnabled != null) {
                        SettingItemInfo videoFlipInfo = SettingItemRecyclerAdapter.addItem(3, getSourceString(SRC_devicesetting_reversal_up_down), "");
                        videoFlipInfo.setCheckBoxEnable(videoFlipEnabled);
                        mData.add(videoFlipInfo);
                    }
                    Boolean videoMirrorEnabled = mDeviceOption.isVideoMirrorEnabled(true);
                    if (videoMirrorEnabled != null) {
                        SettingItemInfo videoMirrorInfo = SettingItemRecyclerAdapter.addItem(3, getSourceString(SRC_devicesetting_reversal_left_right), "");
                        videoMirrorInfo.setCheckBoxEnable(videoMirrorEnabled);
                        mData.add(videoMirrorInfo);
                    }
                    break;
                case TYPE_PTZ_CRUISE:

                    // The camera's cruise mode decides the switch: none means off, and any other
                    // value counts as on.
                    String ptzCruiseMode = mDevice.getCamera(mCurrentChannel).getPTZ().getPTZCruiseMode();
                    boolean ptzCruiseSwitch;
                    if (ptzCruiseMode.equals("none")) {
                        ptzCruiseSwitch = false;
                    } else {
                        ptzCruiseSwitch = true;
                    }

                    SettingItemInfo ptzCruiseSwitchItemInfo = SettingItemRecyclerAdapter.addItem(3, getSourceString(SRC_devicesetting_timing_cruise), SettingUtil.getSwitchState(this, ptzCruiseSwitch), "");
                    // The switch row's key is none. Turning the switch off copies this key into
                    // the camera's cruise mode when it is the only row left.
                    ptzCruiseSwitchItemInfo.setKey("none");
                    ptzCruiseSwitchItemInfo.setCheckBoxEnable(ptzCruiseSwitch);
                    ptzCruiseSwitchItemInfo.setEnablePadding(true);
                    // This screen builds its rows in mData in display order.
                    mData.add(ptzCruiseSwitchItemInfo);

                    // The tip and mode rows are built every time but listed only while cruising is
                    // on. This gives rows 0 switch, 1 tip, 2 panoramic and 3 fixed point.
                    ptzCruiseTipsItemInfo = SettingItemRecyclerAdapter.addItem(0, getSourceString(SRC_devicesetting_select_cruise_mode), getSourceString(SRC_devicesetting_select_cruise_mode), "");

                    quanjingCruiseItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_devicesetting_Panoramic_cruise), "", getSourceString(SRC_devicesetting_Camera_horizontal_360_shot));
                    quanjingCruiseItemInfo.setKey(PTZ_CURISEMODE_ALLROUND);
                    quanjingCruiseItemInfo.setNextIcon(false);

                    forPointCruiseItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_devicesetting_fixed_point), "", getSourceString(SRC_devicesetting_preset_position));
                    forPointCruiseItemInfo.setKey(PTZ_CURISEMODE_PRESET);
                    forPointCruiseItemInfo.setNextIcon(false);

                    if (ptzCruiseSwitch == true) {
                        mData.add(ptzCruiseTipsItemInfo);
                        mData.add(quanjingCruiseItemInfo);
                        mData.add(forPointCruiseItemInfo);
                        // The rows are handed to the adapter before the getItemForKey lookups
                        // below, because those lookups query the adapter, not mData.
                        mAdapter.setItemData(mData);
                        // Clears the ticks on rows 2 and 3, the two modes, so at most the matching
                        // mode is ticked below.
                        for (int i = 0; i < mData.size(); i++) {
                            if (i >= 2) {
                                mData.get(i).setSuccessIcon(false);
                            }
                        }
                        // The current mode is ticked and also written back to the camera with
                        // setPTZCruiseMode. A mode that is neither key leaves both rows unticked.
                        if (ptzCruiseMode.equals(PTZ_CURISEMODE_ALLROUND)) {
                            if (mAdapter.getItemForKey(PTZ_CURISEMODE_ALLROUND) != null) {
                                mAdapter.getItemForKey(PTZ_CURISEMODE_ALLROUND).setSuccessIcon(true);
                                mDevice.getCamera(mCurrentChannel).getPTZ().setPTZCruiseMode(PTZ_CURISEMODE_ALLROUND);
                            }
                            if (mAdapter.getItemForKey(PTZ_CURISEMODE_PRESET) != null) {
                                mAdapter.getItemForKey(PTZ_CURISEMODE_PRESET).setSuccessIcon(false);
                            }
                        }
                        if (ptzCruiseMode.equals(PTZ_CURISEMODE_PRESET)) {
                            if (mAdapter.getItemForKey(PTZ_CURISEMODE_PRESET) != null) {
                                mAdapter.getItemForKey(PTZ_CURISEMODE_PRESET).setSuccessIcon(true);
                                mDevice.getCamera(mCurrentChannel).getPTZ().setPTZCruiseMode(PTZ_CURISEMODE_PRESET);
                            }
                            if (mAdapter.getItemForKey(PTZ_CURISEMODE_ALLROUND) != null) {
                                mAdapter.getItemForKey(PTZ_CURISEMODE_ALLROUND).setSuccessIcon(false);
                            }
                        }
                    }

                    break;
                case TYPE_ACT_CONFIG_WIFI:

                    // The enable flag is unboxed below, so the device has to report it. A
                    // Base64-looking SSID is decoded before it is shown.
                    Boolean wirelessEnable = mDeviceOption.getWirelessEnable();
                    String wifiName = mDeviceOption.getWirelessSSID();
                    if (RegularUtil.isBase64(wifiName)) {
                        wifiName = EncryptionUtil.decodeBase64(wifiName);
                    }
                    // A gateway whose wireless state is not connected shows an empty network name.
                    if (mDeviceWrapper.isGateway() && !"connected".equals(mDeviceOption.getWirelessState())) {
                        wifiName = "";
                    }
                    SettingItemInfo wifiSwitchItemInfo = SettingItemRecyclerAdapter.addItem(3, getSourceString(SRC_devicesetting_Configure_WiFi), "");
                    wifiSwitchItemInfo.setCheckBoxEnable(wirelessEnable);
                    wifiSwitchItemInfo.setEnablePadding(true);
                    mData.add(wifiSwitchItemInfo);

                    mConnectWIFIInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_connetion_WIFI), "");
                    // The connection row is always built into the field but listed only while
                    // wireless is enabled. The Wi-Fi switch callback adds it later when needed.
                    if (wirelessEnable) {
                        mConnectWIFIInfo.setContent(!TextUtils.isEmpty(wifiName) ? wifiName : "");
                        mConnectWIFIInfo.setEnablePadding(true);
                        mData.add(mConnectWIFIInfo);
                    }

                    break;
                case TYPE_ACT_PTZ_REVERSE:
                    SettingItemInfo ptzTypeItem = SettingItemRecyclerAdapter.addItem(0, getSourceString(SRC_devicesetting_selcet_type), "");
                    mData.add(ptzTypeItem);
                    // The vertical and horizontal flip switches start from the PTZ's current
                    // reverse states.
                    PTZ ptz = mDevice.getCamera(mCurrentChannel).getPTZ();

                    SettingItemInfo ptzVerticalInfo = SettingItemRecyclerAdapter.addItem(3, getSourceString(SRC_devicesetting_reversal_up_down), "");
                    ptzVerticalInfo.setCheckBoxEnable(ptz.isVerticalReverse());
                    SettingItemInfo ptzHorizontalInfo = SettingItemRecyclerAdapter.addItem(3, getSourceString(SRC_devicesetting_reversal_left_right), "");
                    ptzHorizontalInfo.setCheckBoxEnable(ptz.isHorizontalReverse());

                    // Capability 3 lists both flips, 2 only the horizontal one and 1 only the
                    // vertical one. Any other value leaves just the title row.
                    int ptzCapability = mDevice.getOptions().getPTZCapability();
                    if (ptzCapability == 3) {
                        mData.add(ptzVerticalInfo);
                        mData.add(ptzHorizontalInfo);
                    } else if (ptzCapability == 2) {
                        mData.add(ptzHorizontalInfo);
                    } else if (ptzCapability == 1) {
                        mData.add(ptzVerticalInfo);
                    }
                    break;
            }

            // Runs after every case, so the adapter always gets the rebuilt list. It then stops
            // the spinner started in initView.
            mAdapter.setItemData(mData);
            mHandler.sendEmptyMessage(WHAT_REFRESH_OFF);

        } catch (Exception e) {
            e.printStackTrace();
            mAdapter.setItemData(mData);
            mHandler.sendEmptyMessage(WHAT_REFRESH_OFF);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 每次resume刷新WiFi显示
        if (mConnectWIFIInfo != null) {
            String wifiName = mDeviceOption.getWirelessSSID();
            if (RegularUtil.isBase64(wifiName)) {
                wifiName = EncryptionUtil.decodeBase64(wifiName);
            }
            if (mDeviceWrapper.isGateway() && !"connected".equals(mDeviceOption.getWirelessState())) {
                wifiName = "";
            }
            mConnectWIFIInfo.setContent(!TextUtils.isEmpty(wifiName) ? wifiName : "");
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, SettingItemInfo result, int position) {

        // Clicks are routed first by screen type, then in most screens by the clicked row's title
        // or key.
        switch (typeAct) {
            case TYPE_ACT_PROMPT_TONE:
                // Ticks only the clicked row and clears the tick on the others. The clicked row's
                // key is sent to the session and logged as the new prompt language.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    SettingItemInfo itemInfo = mAdapter.getData().get(i);
                    if (i == position) {
                        itemInfo.setSuccessIcon(true);
                        mSetSession.setPromptSoundLanguage(itemInfo.getKey());
                        mSettingLogger.setPromptLanguage(itemInfo.getKey());
                    } else {
                        itemInfo.setSuccessIcon(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case TYPE_ACT_ADVANCED_MANAGER:
                // Rows are told apart by comparing the clicked title with the same localized
                // strings used to build them, so a title changed in one place must match the
                // other.
                if (result.getTitle().equals(getSourceString(SRC_device_information))) {
                    RouterUtil.build("/ModuleMain/DeviceInfoActivity")
                            .withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                            .navigation(this);
                } else if (result.getTitle().equals(getSourceString(SRC_setting_select_time))) {
                    RouterUtil.build("/ModuleMain/TimeZoneActivity")
                            .navigation(this, REQUEST_CODE_TIMEZONE);
                } else if (result.getTitle().equals(getSourceString(SRC_devSetting_daylightTime))) {

                    // Reopens this activity as the daylight saving screen for the same device,
                    // identified by its id under uid_key.
                    Bundle bundle = new Bundle();
                    bundle.putInt(DeviceSettingManagerActivity.BUNDLE_ACT_TYPE, DeviceSettingManagerActivity.TYPE_ACT_SAVING_TIME);
                    bundle.putString("uid_key", mDeviceWrapper.getInfo().getEseeid());
                    RouterUtil.build("/ModuleMain/DeviceSettingManagerActivity")
                            .with(bundle)
                            .navigation(this, REQUEST_CODE_SAVING_TIME);
                } else if (result.getTitle().equals(getSourceString(SRC_deviceSetting_dateFormatter))) {

                    // Date format, frequency and the video manager choices are picked in the
                    // shared list dialog, not on a new screen.
                    handleDateFormat();
                } else if (result.getTitle().equals(getSourceString(SRC_devicesetting_Time_recording_management))) {

                    Bundle bundle = new Bundle();
                    bundle.putInt(DeviceSettingManagerActivity.BUNDLE_ACT_TYPE, DeviceSettingManagerActivity.TYPE_ACT_TIME_RECORD);
                    bundle.putString("uid_key", mDeviceWrapper.getInfo().getEseeid());
                    RouterUtil.build("/ModuleMain/DeviceSettingManagerActivity")
                            .with(bundle)
                            .navigation(this, REQUEST_CODE_TIME_RECODE);

                } else if (result.getTitle().equals(getSourceString(SRC_devicesetting_Video_image_settings))) {

                    Bundle bundle = new Bundle();
                    bundle.putInt(DeviceSettingManagerActivity.BUNDLE_ACT_TYPE, DeviceSettingManagerActivity.TYPE_ACT_VIDEO_MANAGER);
                    bundle.putString("uid_key", mDeviceWrapper.getInfo().getEseeid());
                    RouterUtil.build("/ModuleMain/DeviceSettingManagerActivity")
                            .with(bundle)
                            .navigation(this, REQUEST_CODE_VIDEO_SETTING);
                } else if (result.getTitle().equals(getSourceString(SRC_devSetting_acquisition))) {

                    handleVideoRate();

                } else if (result.getTitle().equals(getSourceString(SRC_password))) {
                    //修改设备密码
                    RouterUtil.build("/ModuleMain/DeviceModifyPasswordActivity")
                            .withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                            .navigation(this);
                } else if (result.getTitle().equals(getSourceString(SRC_deviceSetting_Equipment_WIFI))) {
                   //设备WiFi
                    RouterUtil.build("/ModuleMain/DeviceWifiInfoActivity")
                            .withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                            .navigation();
                } else if (result.getTitle().equals(getSourceString(SRC_devicesetting_Video_center_correction))) {
                    // Centre correction and privacy mask screens are started for a result, but
                    // onActivityResult does not act on their codes.
                    RouterUtil.build("/ModuleMain/AdjustCoordinateActivity").withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                            .navigation(this, REQUEST_CODE_COORDINATE);
                } else if (result.getTitle().equals(getSourceString(SRC_devicesetting_privacy_set))) {
                    //隐私区域
                    RouterUtil.build("/ModuleMain/PrivacyMaskActivity").withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                            .navigation(this, REQUEST_CODE_PRIVACY_MASK);
                }
                break;
            case TYPE_ACT_SAVING_TIME:
                // The clicked country row alone is ticked. Its key is turned into a daylight
                // saving JSON by SettingUtil and sent through the session.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (i == position) {
                        mAdapter.getData().get(i).setSuccessIcon(true);
                        String DSTJson = SettingUtil.getDSTJson(mAdapter.getData().get(position).getKey());
                        mSetSession.setDaylightSavingTime(DSTJson);
                    } else {
                        mAdapter.getData().get(i).setSuccessIcon(false);
                    }
                }
                mAdapter.notifyDataSetChanged();

                // The logger records the country only when it differs from the one the device
                // option reports with the argument false.
                String daylightSavingCountry = mDeviceOption.getDaylightSavingCountry(false);
                String key = mAdapter.getData().get(position).getKey();
                if (!key.equals(daylightSavingCountry)) {
                    mSettingLogger.setDayLightTimeCountry(key);
                }
                break;
            case TYPE_ACT_TIME_RECORD:
                // Any clicked row on the time record screen opens the record schedule screen.
                RouterUtil.build("/ModuleMain/RecordScheduleActivity")
                        .withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                        .navigation(this);
                break;
            case TYPE_ACT_VIDEO_MANAGER:
                if (result.getTitle().equals(getSourceString(SRC_clarity))) {
                    handleDefinition();
                } else if (result.getTitle().equals(getSourceString(SRC_mode))) {
                    // The mode row opens its dialog only while it has an arrow; see the auto-only
                    // case in updateUI.
                    if (result.isNextIcon()) {
                        handleMode();
                    }
                } else if (result.getTitle().equals(getSourceString(SRC_image_style))) {
                    handleImgStyle();
                }
                break;
            case TYPE_PTZ_CRUISE:
                // Panoramic: starts cruise, ticks this row, stores its key all_round as the cruise
                // mode and unticks the fixed-point row.
                if (result.getTitle().toString().equals(getSourceString(SRC_devicesetting_Panoramic_cruise))) {
                    mDevice.getCamera(mCurrentChannel).getPTZ().cruise();
                    result.setSuccessIcon(true);
                    mDevice.getCamera(mCurrentChannel).getPTZ().setPTZCruiseMode(result.getKey());
                    if (mAdapter.getItemForKey(PTZ_CURISEMODE_PRESET) != null) {
                        mAdapter.getItemForKey(PTZ_CURISEMODE_PRESET).setSuccessIcon(false);
                    }
                } else if (result.getTitle().toString().equals(getSourceString(SRC_devicesetting_fixed_point))) {
                    // Fixed point: shows the reminder dialog, unticks the panoramic row, starts
                    // cruising by position and stores the preset key as the mode.
                    if (mCheckAlertDialog == null) {
                        mCheckAlertDialog = new AlertDialog(this);
                        mCheckAlertDialog.show();
                        mCheckAlertDialog.titleTv.setText(SRC_cloud_tips_cozy);
                        mCheckAlertDialog.titleTv.setVisibility(View.VISIBLE);
                        mCheckAlertDialog.contentTv.setText(SRC_devicesetting_need_set_preset);
                        mCheckAlertDialog.cancelBtn.setText(SRC_newbie_guide_text_1);
                        mCheckAlertDialog.cancelBtn.setTextColor(getResources().getColor(R.color.src_c1));
                        mCheckAlertDialog.confirmBtn.setVisibility(View.GONE);
                        mCheckAlertDialog.line.setVisibility(View.VISIBLE);
                        mCheckAlertDialog.dividerLine.setVisibility(View.GONE);
                    }
                    mCheckAlertDialog.show();
                    if (mAdapter.getItemForKey(PTZ_CURISEMODE_ALLROUND) != null) {
                        mAdapter.getItemForKey(PTZ_CURISEMODE_ALLROUND).setSuccessIcon(false);
                    }
                    mDevice.getCamera(mCurrentChannel).getPTZ().cruiseByPosition();
                    result.setSuccessIcon(true);
                    mDevice.getCamera(mCurrentChannel).getPTZ().setPTZCruiseMode(result.getKey());
                }
                // One refresh covers the tick changes of either branch.
                mAdapter.notifyDataSetChanged();
                break;
            case TYPE_ACT_CONFIG_WIFI:

                // Any clicked row on the Wi-Fi screen opens the Wi-Fi info screen with the
                // frome_config_wifi flag set.
                RouterUtil.build("/ModuleMain/DeviceWifiInfoActivityV2")
                        .withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                        .withBoolean("frome_config_wifi", true)
                        .navigation(DeviceSettingManagerActivity.this);
                break;
        }
    }

    @Override
    public void onCheckBoxChange(View view, SettingItemInfo result, final int position) {
        Log.d(TAG, "onCheckBoxChange: ----->"+result.getTitle()+"--"+result.isCheckBoxEnable());
        // The row's checkbox state as read when the callback runs. It is final so the wifi
        // session callback can read it.
        final boolean checked = result.isCheckBoxEnable();
        switch (typeAct) {
            case TYPE_ACT_PROMPT_TONE:
                if (result.getTitle().equals(getSourceString(SRC_devicesetting_device_alert_tone))) {
                    // The session and logger are updated before any row changes. In FNK style the
                    // method returns here, so only the switch row is shown.
                    mSetSession.enablePromptSound(checked);
                    mSettingLogger.enablePromptSound(checked);
                    if (checked) {
                        if (JAODMManager.mJAODMManager.getJaMe().isFNKStyle()) {
                            return;
                        }
                        // Appends the kept title and language rows after the switch, then ticks
                        // the current language from index 2, as in updateUI.
                        for (SettingItemInfo item : mLanguageItemList) {
                            mAdapter.getData().add(item);
                        }
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            if (i >= 2) {
                                String promptLanguage = mDeviceOption.getPromptLanguage(true);
                                if (promptLanguage == null) {
                                    break;
                                }
                                boolean enable = promptLanguage.equals(mAdapter.getData().get(i).getKey());
                                mAdapter.getData().get(i).setSuccessIcon(enable);
                            }
                        }

                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Removes the last row until one remains. Example with 5 rows: i goes 0
                        // then -1 and back to 0 four times while the size drops to 1; then the
                        // size check fails and the loop ends with only the switch row.
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            if (mAdapter.getData().size() > 1) {
                                mAdapter.removeItem(mAdapter.getData().size() - 1);
                                i--;
                            }
                        }
                    }
                }
                break;
            case TYPE_ACT_SAVING_TIME:
                if (result.getTitle().equals(getSourceString(SRC_devSetting_daylightTime))) {
                    // Switching on appends the kept title and country rows, then ticks the
                    // device's country.
                    mSetSession.enableDaylightSavingTime(checked);
                    mSettingLogger.enableDayLightTime(checked);
                    if (checked) {

                        String country = mDeviceOption.getDaylightSavingCountry(true);
                        for (SettingItemInfo item : mDSTCountryItemList) {
                            mAdapter.getData().add(item);
                        }

                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            if (i >= 2) {
                                boolean enable = country.equals(mAdapter.getData().get(i).getKey());
                                mAdapter.getData().get(i).setSuccessIcon(enable);
                                // For the ticked country, its daylight saving JSON is also sent
                                // through the session, so switching on sends a country as well as
                                // the enable flag.
                                if (enable) {
                                    //通过开关控制默认的国家
                                    String DSTJson = SettingUtil.getDSTJson(country);
                                    mSetSession.setDaylightSavingTime(DSTJson);
                                }
                            }
                        }
                        // The value default ticks row 2 and sends the JSON built from default.
                        if (country.equals("default")) {
                            mAdapter.getData().get(2).setSuccessIcon(true);
                            String DSTJson = SettingUtil.getDSTJson(country);
                            mSetSession.setDaylightSavingTime(DSTJson);
                        }

                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Switching off trims the list back to the switch row, with the same loop
                        // as the prompt tone screen.
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            if (mAdapter.getData().size() > 1) {
                                mAdapter.removeItem(mAdapter.getData().size() - 1);
                                i--;
                            }
                        }
                    }
                }
                break;
            case TYPE_ACT_TIME_RECORD:
                // Only the time record switch is acted on; the toggle is sent through the session
                // and logged.
                if (result.getTitle().equals(getSourceString(SRC_devSetting_timeVideo))) {
                    mSetSession.enableTimeRecord(checked);
                    mSettingLogger.enableTimeRecord(checked);
                }
                break;
            case TYPE_ACT_VIDEO_REVERSE:
                // Flip and mirror are sent through the session only, without a logger call.
                if (result.getTitle().equals(getSourceString(SRC_devicesetting_reversal_up_down))) {
                    mSetSession.enableVideoFlip(checked);
                } else if (result.getTitle().equals(getSourceString(SRC_devicesetting_reversal_left_right))) {
                    mSetSession.enableVideoMirror(checked);
                }
                break;
            case TYPE_PTZ_CRUISE:
                if (result.getTitle().equals(getSourceString(SRC_devicesetting_timing_cruise))) {
                    // Switching on appends the tip and two mode rows as rows 1 to 3 and clears the
                    // ticks on rows 2 and 3.
                    if (checked) {
                        String ptzCruiseModeStr = mDevice.getCamera(mCurrentChannel).getPTZ().getPTZCruiseMode();

                        mAdapter.getData().add(ptzCruiseTipsItemInfo);
                        mAdapter.getData().add(quanjingCruiseItemInfo);
                        mAdapter.getData().add(forPointCruiseItemInfo);
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            if (i >= 2)
                                mAdapter.getData().get(i).setSuccessIcon(false);
                        }
                        // If the camera already has a preset or all_round mode, that mode is
                        // written back and its row ticked, without a cruise call.
                        if (ptzCruiseModeStr.equals(PTZ_CURISEMODE_PRESET)) {
                            mDevice.getCamera(mCurrentChannel).getPTZ().setPTZCruiseMode(ptzCruiseModeStr);
                            mAdapter.getItemForKey(PTZ_CURISEMODE_PRESET).setSuccessIcon(true);
                        } else if (ptzCruiseModeStr.equals(PTZ_CURISEMODE_ALLROUND)) {
                            mDevice.getCamera(mCurrentChannel).getPTZ().setPTZCruiseMode(ptzCruiseModeStr);
                            mAdapter.getItemForKey(PTZ_CURISEMODE_ALLROUND).setSuccessIcon(true);
                        } else {
                            // Otherwise the stored habit picks the mode. Null, empty or none falls
                            // back to panoramic and starts cruise(). A stored preset cruises by
                            // position, and any other stored value ticks panoramic and starts
                            // cruise() while keeping that stored string as the mode.
                            String cruiseMode = HabitCache.getPTZCruiseMode();
                            if (cruiseMode == null || cruiseMode.equals("") || cruiseMode.equals("none")) {
                                mAdapter.getItemForKey(PTZ_CURISEMODE_ALLROUND).setSuccessIcon(true);
                                mDevice.getCamera(mCurrentChannel).getPTZ().setPTZCruiseMode(mAdapter.getItemForKey(PTZ_CURISEMODE_ALLROUND).getKey());
                                mDevice.getCamera(mCurrentChannel).getPTZ().cruise();
                            } else {
                                mDevice.getCamera(mCurrentChannel).getPTZ().setPTZCruiseMode(cruiseMode);
                                if (cruiseMode.equals(PTZ_CURISEMODE_PRESET)) {
                                    mAdapter.getItemForKey(PTZ_CURISEMODE_PRESET).setSuccessIcon(true);
                                    mDevice.getCamera(mCurrentChannel).getPTZ().cruiseByPosition();
                                } else {
                                    mDevice.getCamera(mCurrentChannel).getPTZ().cruise();
                                    mAdapter.getItemForKey(PTZ_CURISEMODE_ALLROUND).setSuccessIcon(true);
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Trims the list to the switch row. When one row is left, the else branch
                        // copies that row's key, none, into the camera's cruise mode before the
                        // cruise is stopped.
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            if (mAdapter.getData().size() > 1) {
                                mAdapter.removeItem(mAdapter.getData().size() - 1);
                                i--;
                            } else {
                                mDevice.getCamera(mCurrentChannel).getPTZ().setPTZCruiseMode(mAdapter.getData().get(i).getKey());
                            }
                        }
                        mDevice.getCamera(mCurrentChannel).getPTZ().stop();
                    }
                }
                break;
            case TYPE_ACT_CONFIG_WIFI:

                // Sends the wireless on or off value in a new set session with a password, closed
                // once finished. The listener reports the result.
                mDeviceWrapper.getDevice().getOptions().newSetSession()
                        .usePassword()
                        .closeAfterFinish()
                        .enableWifi(checked, "")
                        .addListener(new OptionSessionCallback() {
                            @Override
                            public void onSessionListener(MonitorDevice device, int resultCode, int errorCode, int requestCode) {
                                DeviceSettingManagerActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A result code of 0 is treated as success: the connection
                                        // row is added, if not already listed, or removed. A
                                        // failure shows a toast only when Wi-Fi was being turned
                                        // on.
                                        if (resultCode == 0) {
                                            if (checked) {
                                                if (!mAdapter.getData().contains(mConnectWIFIInfo)) {
                                                    mAdapter.getData().add(mConnectWIFIInfo);
                                                }
                                            } else {
                                                mAdapter.getData().remove(mConnectWIFIInfo);
                                            }
                                            mAdapter.notifyDataSetChanged();
                                        } else {
                                            // 如果是开启WiFi失败，需要提示
                                            if (checked) {
                                                JAToast.show(DeviceSettingManagerActivity.this, getSourceString(SRC_devicesetting_base_station_open_fail));
                                            }
                                        }
                                    }
                                });
                            }
                        })
                        .skipMatchExistsGettingField()
                        .enableCombine(true)
                        .commit();
                break;
            case TYPE_ACT_PTZ_REVERSE:
                // PTZ flips are sent straight to the PTZ, with no session or logger call.
                PTZ ptz = mDevice.getCamera(mCurrentChannel).getPTZ();
                if (result.getTitle().equals(getSourceString(SRC_devicesetting_reversal_up_down))) {
                    ptz.reverseVertical(checked);
                } else if (result.getTitle().equals(getSourceString(SRC_devicesetting_reversal_left_right))) {
                    ptz.reverseHorizontal(checked);
                }
                break;
        }
    }

    void onClickBack(View view) {
        // Both back paths return RESULT_OK to the screen that started this one.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The time zone screen is expected to reply with REQUEST_CODE_TIMEZONE itself as the
        // result code, not RESULT_OK. Any other result is ignored.
        if (requestCode == REQUEST_CODE_TIMEZONE && resultCode == REQUEST_CODE_TIMEZONE) {
            Bundle extras = data.getExtras();
            // The offset is sent to the device through the session, while the zone's display text
            // is logged and shown in the time zone row.
            TimeZoneActivity.TimeZoneInfo info = (TimeZoneActivity.TimeZoneInfo) extras.getSerializable("result_info");
            mSetSession.setTimezone(info.getOffsetTime());
            mSettingLogger.timezone(info.getContent());
            mTimeZoneItemInfo.setContent(info.getContent());
            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mTimeZoneItemInfo));
        }
    }

    private void handleVideoRate() {
        mDialogFragment.clearAdapter();
        // The current frequency becomes the selected key. For example 50 gives the string 50,
        // which matches the 50HZ option; a null value becomes the string null and matches neither
        // option.
        String powerLineFrequency = String.valueOf(mDeviceOption.getPowerLineFrequency(true));
        mDialogFragment.addContentItem("50HZ", "50");
        mDialogFragment.addContentItem("60HZ", "60");
        mDialogFragment.setSelectItem(powerLineFrequency);
        mDialogFragment.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View view, ListDialogFragment.ItemInfo contentItem, int position) {
                String key = contentItem.getItemKey();
                // The key is parsed back into an integer, so choosing 60HZ sends 60 to the session
                // and shows 60HZ in the row.
                mSetSession.setPowerLineFrequency(Integer.valueOf(key));
                mVideoRateItemInfo.setContent(key + "HZ");
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mVideoRateItemInfo));
            }
        });

        mDialogFragment.show(getSupportFragmentManager(), TAG);

    }

    private void handleDateFormat() {
        mDialogFragment.clearAdapter();

        // Each option's label is the localized text for its format key, while the key itself is
        // what goes to the device.
        String key1 = SettingUtil.getOSDDateFormat(this, "YYYYMMDD");
        String key2 = SettingUtil.getOSDDateFormat(this, "MMDDYYYY");
        String key3 = SettingUtil.getOSDDateFormat(this, "DDMMYYYY");

        mDialogFragment.addContentItem(key1, "YYYYMMDD");
        mDialogFragment.addContentItem(key2, "MMDDYYYY");
        mDialogFragment.addContentItem(key3, "DDMMYYYY");

        // The device's current OSD format marks the selected option in the dialog.
        String curDateFormat = mDeviceOption.getOSDFormat(true);
        mDialogFragment.setSelectItem(curDateFormat);
        mDialogFragment.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View view, ListDialogFragment.ItemInfo contentItem, int position) {
                String item = contentItem.getItemKey();
                mSetSession.setOSDFormat(item);
                mSettingLogger.setDateFormat(item);
                mDateFormatInfo.setContent(SettingUtil.getOSDDateFormat(DeviceSettingManagerActivity.this, item));
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mDateFormatInfo));

            }
        });

        mDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    private void handleDefinition() {
        mDialogFragment.clearAdapter();
        // Four definition choices, each labelled with its long localized name; the current
        // definition is marked as selected.
        String autoKey = SettingUtil.getDefinitionLongValue(this, "auto");
        String fluencyKey = SettingUtil.getDefinitionLongValue(this, "fluency");
        String hdKey = SettingUtil.getDefinitionLongValue(this, "HD");
        String bdKey = SettingUtil.getDefinitionLongValue(this, "BD");

        mDialogFragment.addContentItem(autoKey, "auto");
        mDialogFragment.addContentItem(fluencyKey, "fluency");
        mDialogFragment.addContentItem(hdKey, "HD");
        mDialogFragment.addContentItem(bdKey, "BD");

        String curImageDefinition = mDeviceOption.getImageDefinition(true);
        mDialogFragment.setSelectItem(curImageDefinition);
        mDialogFragment.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View view, ListDialogFragment.ItemInfo contentItem, int position) {
                String selectKey = contentItem.getItemKey();
                mSetSession.setDefinition(selectKey);
                mSettingLogger.setVideoDefinition(selectKey);
                mClarityItemInfo.setContent(SettingUtil.getDefinitionLongValue(DeviceSettingManagerActivity.this, selectKey));
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mClarityItemInfo));
            }
        });

        mDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    private void handleMode() {
        mDialogFragment.clearAdapter();
        String curIRCutMode = mDeviceOption.getIRCutMode(true);

        // The modes offered depend on ODM full-colour support and the current mode. With full
        // colour, a current mode other than ir, light or smart gives auto, daylight and night.
        // Otherwise it gives ir if supportIR, light, and smart if supportSmart. Example: full
        // colour, current light, IR supported, smart not gives ir and light.
        if (JAODMManager.mJAODMManager.getJaGeneral().isSupportFullColorMode()) {
            if (!curIRCutMode.equals("ir") && !curIRCutMode.equals("light") && !curIRCutMode.equals("smart")) {
                mDialogFragment.addContentItem(SettingUtil.getIRCutFilterValue(this, "auto"), "auto");
                mDialogFragment.addContentItem(SettingUtil.getIRCutFilterValue(this, "daylight"), "daylight");
                mDialogFragment.addContentItem(SettingUtil.getIRCutFilterValue(this, "night"), "night");
            } else {
                if (supportIR()) {
                    mDialogFragment.addContentItem(SettingUtil.getIRCutFilterValue(this, "ir"), "ir");
                }
                mDialogFragment.addContentItem(SettingUtil.getIRCutFilterValue(this, "light"), "light");
                if (supportSmart()) {
                    mDialogFragment.addContentItem(SettingUtil.getIRCutFilterValue(this, "smart"), "smart");
                }
            }
        } else {
            // Without full colour, a current ir or smart mode offers ir and smart, each gated by
            // its support check. Any other mode offers auto, daylight and night.
            if (curIRCutMode.equals("ir") || curIRCutMode.equals("smart")) {
                if (supportIR()) {
                    mDialogFragment.addContentItem(SettingUtil.getIRCutFilterValue(this, "ir"), "ir");
                }
                if (supportSmart()) {
                    mDialogFragment.addContentItem(SettingUtil.getIRCutFilterValue(this, "smart"), "smart");
                }
            } else {
                mDialogFragment.addContentItem(SettingUtil.getIRCutFilterValue(this, "auto"), "auto");
                mDialogFragment.addContentItem(SettingUtil.getIRCutFilterValue(this, "daylight"), "daylight");
                mDialogFragment.addContentItem(SettingUtil.getIRCutFilterValue(this, "night"), "night");
            }
        }

        // The current mode marks the selected option. It is also the value the set of options
        // above was chosen from.
        mDialogFragment.setSelectItem(curIRCutMode);
        mDialogFragment.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View view, ListDialogFragment.ItemInfo contentItem, int position) {
                String selectKey = contentItem.getItemKey();
                // The chosen mode's label goes into the row, and the mode is sent through the
                // session and logged.
                mIRCutFilterItemInfo.setContent(SettingUtil.getIRCutFilterValue(DeviceSettingManagerActivity.this, selectKey));
                mSetSession.setIRCutMode(selectKey);
                mSettingLogger.mode(selectKey);
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mIRCutFilterItemInfo));
            }
        });

        mDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    private void handleImgStyle() {
        mDialogFragment.clearAdapter();
        // Three image style choices, each labelled by SettingUtil; the current style is marked as
        // selected.
        String standardKey = SettingUtil.getImageStyleValue(this, "standard");
        String brightKey = SettingUtil.getImageStyleValue(this, "bright");
        String gorgeousKey = SettingUtil.getImageStyleValue(this, "gorgeous");

        mDialogFragment.addContentItem(standardKey, "standard");
        mDialogFragment.addContentItem(brightKey, "bright");
        mDialogFragment.addContentItem(gorgeousKey, "gorgeous");

        String curImageStyle = mDeviceOption.getImageStyle(true);
        mDialogFragment.setSelectItem(curImageStyle);
        mDialogFragment.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View view, ListDialogFragment.ItemInfo contentItem, int position) {
                String selectKey = contentItem.getItemKey();
                mSetSession.setImageStyle(selectKey);
                mSettingLogger.imageStyle(selectKey);
                mImageStyleItemInfo.setContent(SettingUtil.getImageStyleValue(DeviceSettingManagerActivity.this, selectKey));
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mImageStyleItemInfo));
            }
        });

        mDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    private void setTitle() {
        // Zero means no string was picked. The cruise, Wi-Fi and PTZ flip cases set their titles
        // directly inside the switch instead.
        int srcRes = 0;
        switch (typeAct) {
            case TYPE_ACT_PROMPT_TONE:
                srcRes = SRC_prompt_sounds;
                break;
            case TYPE_ACT_ADVANCED_MANAGER:
                srcRes = SRC_devicesetting_advanced_settings;
                break;
            case TYPE_ACT_SAVING_TIME:
                srcRes = SRC_devSetting_daylightTime;
                break;
            case TYPE_ACT_TIME_RECORD:
                srcRes = SRC_devicesetting_Time_recording_management;
                break;
            case TYPE_ACT_VIDEO_MANAGER:
                srcRes = SRC_devicesetting_Video_image_settings;
                break;
            case TYPE_ACT_VIDEO_REVERSE:
                srcRes = SRC_devicesetting_screen_inversion;
                break;
            case TYPE_PTZ_CRUISE:
                setBaseTitle(getSourceString(SRC_devicesetting_timing_cruise));
                break;
            case TYPE_ACT_CONFIG_WIFI:
                setBaseTitle(getSourceString(SRC_devicesetting_Configure_WiFi));
                mBinding.des.setVisibility(View.VISIBLE);
                mBinding.des.setText(SRC_devicesetting_base_station_switch_wifi);
                break;
            case TYPE_ACT_PTZ_REVERSE:
                setBaseTitle(getSourceString(SRC_devicesetting_PTZ_direction_flip));
                break;
        }
        if (srcRes != 0) {
            setBaseTitle(getSourceString(srcRes));
        }
    }

    /**
     * Formats the device time zone as GMT text by putting a colon before the last two digits. 0
     * gives GMT +0:00, 800 gives GMT +8:00, and -530 gives GMT -5:30, whose minus sign comes from
     * the number itself.
     */
    private String handleTimeStr(int timeZone) {
        if (timeZone == 0) {
            return "GMT +0:00";
        }
        String timeStr = String.valueOf(timeZone);
        String time = timeStr.substring(0, timeStr.length() - 2) + ":" + timeStr.substring(timeStr.length() - 2);
        return timeZone > 0 ? "GMT +" + time : "GMT " + time;
    }

    private boolean supportSmart() {
        // For single, battery or standalone devices, an explicit false from supportIrControl rules
        // smart mode out; null does not.
        if (mDeviceWrapper.isSingleDev() || mDeviceWrapper.isBatteryDev() || mDeviceWrapper.isStandaloneDevMaybe()) {
            Boolean support = mDeviceOption.supportIrControl();
            if (support != null && !support) {
                return false;
            }
        }

        // A non-empty list of IR cut modes decides by whether it contains smart. With no list, or
        // an empty one, smart counts as supported.
        if (mDeviceOption != null) {
            List<String> irCutModes = mDeviceOption.getIRCutModes();
            if (irCutModes != null && !irCutModes.isEmpty()) {
                return irCutModes.contains("smart");
            }
        }

        return true;
    }

    private boolean supportIR() {
        // Devices that are none of single, battery or standalone are always treated as supporting
        // IR.
        if (!mDeviceWrapper.isSingleDev() && !mDeviceWrapper.isBatteryDev() && !mDeviceWrapper.isStandaloneDevMaybe()) {
            return true;
        }

        // For the other kinds, only an explicit false from supportIrControl turns IR off; null
        // counts as supported.
        Boolean support = mDeviceOption.supportIrControl();
        if (support != null && !support) {
            return false;
        } else {
            return true;
        }
    }

}
