/*
 * Builds and runs the device's intelligent-detection settings screen as one flat RecyclerView list
 * assembled from four titled sections: humanoid and face detection, motion detection, recording
 * and alarm settings. updateView reads each capability from mDeviceOption and rebuilds the list,
 * adding a row only when the device reports a value for it. Toggles arrive in onCheckBoxChange and
 * row taps in onItemClick, both dispatched by comparing the row title with localized strings.
 * Changes are written through mSetSession, and most are also recorded through mSettingLogger. A
 * change either triggers a full updateView or patches one row's content and notifies that
 * position.
 */
package com.bravora.modulemain.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.http.pojo.device.database.LocalToneInfo;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.BottomListDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.odm.JAODMConfigInfo;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.databinding.MainActivitySettingDeviceMotionSetttingManagerBinding;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.helper.log.SettingLogger;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备：移动侦测设置页面
 */
@Route(path = RouterPath.ModuleMain.DeviceMotionSettingManagerActivity)
public class DeviceMotionSettingManagerActivity extends BaseSettingActivity
        implements SettingItemRecyclerAdapter.OnItemClickListener,
        SettingItemRecyclerAdapter.OnCheckBoxChangeListener, BottomListDialog.SelectedListener {
    /**
     * Used as the fragment tag whenever the shared list dialog is shown, and as the log tag for
     * the humanoid sensitivity choice.
     */
    private static final String TAG = "DeviceVoicePush";

    private SettingItemRecyclerAdapter mAdapter;
    /**
     * A single list dialog is shared by the motion sensitivity, humanoid sensitivity, humanoid
     * frame, face frame and record stream handlers. Each handler clears the dialog, refills it and
     * replaces its click listener before showing it, so only the most recent handler's listener is
     * active.
     */
    private ListDialogFragment mDialogFragment;

    /**
     * Each header row has item type 0. The header objects are created once and reused by every
     * rebuild, so the first element of each section list is always its header.
     */
    protected SettingItemInfo mHumanoidFrameAndFaceDetectionListTitle;  // 人形侦测 && 人脸
    protected SettingItemInfo mMotionDetectingListTitle;                // 移动侦测
    protected SettingItemInfo mRecordSettingListTitle;                  // 录像设置
    protected SettingItemInfo mAlarmSettingListTitle;                   // 警报设置

    /**
     * The flat list handed to the adapter. The item decoration indexes this list by adapter
     * position, so it must stay identical to what the adapter was last given.
     */
    private List<SettingItemInfo> mData;                                // 主列表数据
    /**
     * Holds the section lists in display order: humanoid/face, motion detection, recording, alarm.
     * The merge loop in updateView walks this order.
     */
    protected List<List<SettingItemInfo>> mTypeData;                    // 分类数据

    private List<SettingItemInfo> mHumanoidFrameAndFaceDetectionList;   // 人形侦测 && 人脸
    private List<SettingItemInfo> mMotionDetectingList;                 // 移动侦测
    private List<SettingItemInfo> mRecordSettingList;                   // 录像设置
    private List<SettingItemInfo> mAlarmSettingList;                    // 报警设置
    /**
     * Filled with mVoiceRecorder when the tone rows apply. The rows that are actually displayed
     * are appended to mData directly, not taken from this list.
     */
    private List<SettingItemInfo> mVoiceItemList;                       // 语音项目

    // 移动侦测
    private SettingItemInfo mMotionSensitivityInfo;     // 移动侦测灵敏度
    /**
     * Created on the first build and updated in place afterwards. showSelectDialog compares its
     * content text with each option to decide which option is pre-selected.
     */
    private SettingItemInfo mDurItemInfo;               // 移动录像时间
    private SettingItemInfo mLightAlarmDurationSecInfo; // 白光告警时长
    private SettingItemInfo mCustomVoiceItemInfo;       // 自定义铃声
    private SettingItemInfo mDefaultVoiceItemInfo;      // 默认铃声
    private SettingItemInfo mVoiceRecorder;             // 铃声
    /**
     * A type-6 row with empty text. It is appended immediately before mVoiceRecorder at the end of
     * the list.
     */
    private SettingItemInfo mDefaultItem;

    // 录像设置
    private SettingItemInfo mRecordStreamInfo;  // 录像码流

    // 整机侦测
    private SettingItemInfo humanoidItemInfo;                   // 整机侦测：人形侦测开关
    private SettingItemInfo humanoidSensitivityItemInfo;        // 整机侦测；人形侦测灵敏度
    private SettingItemInfo faceDetectionItemInfo;              // 整机侦测：人脸侦测开关

    // 报警设置
    private SettingItemInfo mHumanoidFrameInfo;                 // 人形画面
    private SettingItemInfo mFaceDetectionInfo;                 // 人脸画面

    // 白光报警
    private SettingItemInfo lightAlarmInfo;                 // 白光开关

    /**
     * Copied from the ODM settings entry of type "videoSetting". When it is true, updateView omits
     * the whole-device detection switch row. It stays false if no such entry exists.
     */
    private boolean mVideoSettingEnable;                // videoSetting

    /**
     * True when the device reports that the motion ring is not custom. handleSelectVoiceItem uses
     * it to mark the default or the custom tone row.
     */
    private boolean isDefault;

    /**
     * Uptime in milliseconds of the last toggle that onCheckBoxChange accepted. The next toggle is
     * measured against it.
     */
    private long preClickTime;

    private CommonTipDialog mTipsDialog;

    /**
     * Request code for the tone picker. onActivityResult refreshes the tone row's content when
     * this code returns.
     */
    private static final int REQUEST_CODE_AUDIO_COUSTOM = 14;
    /**
     * Request code for the light-alarm duration screen. onActivityResult refreshes the flash-time
     * row when this code returns.
     */
    private static final int REQUEST_CODE_LIGHT_ALARM = 12;
    /**
     * Toggles arriving within this many milliseconds of the previous accepted toggle are undone,
     * not sent to the device.
     */
    private static final int THROTTLE_CLICK_GAP_TIME = 350;// 防抖间隔时间

    /**
     * Fragment tag for the record-duration dialog. onSelected acts only when it receives this same
     * tag.
     */
    private static final String TAG_RECORD_TIME = "DurationTime";

    private MainActivitySettingDeviceMotionSetttingManagerBinding mBinding;
    private BottomListDialog mListDialog;

    /**
     * The call order matters. initBase restores the session that later reads use, and initView
     * creates the adapter that updateView fills. initListAndTitle must run before the first
     * updateView: by then the headers already exist, so the rebuild inside clearList(true) adds
     * each header only once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainActivitySettingDeviceMotionSetttingManagerBinding.inflate(getLayoutInflater());
        // The title bar is bound from the same root view, so the back button and title belong to
        // this layout.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setContentView(mBinding.getRoot());
        initBase();
        initView();
        initListAndTitle();
        updateView();
    }

    /**
     * Releases the dialog reference and empties every list without rebuilding it, then drops the
     * list references.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        mListDialog = null;

        // false skips the rebuild step, so no header is re-added while the screen is going away.
        clearList(false);
        mData = null;
        mTypeData = null;
        mHumanoidFrameAndFaceDetectionList = null;
        mMotionDetectingList = null;
        mRecordSettingList = null;
        mAlarmSettingList = null;
        mVoiceItemList = null;
    }

    /**
     * Hides the failure toast's image, then restores the shared setting session and logger that
     * every later read and write goes through.
     */
    private void initBase() {
        mSettingFailTipToast.getImageView().setVisibility(View.GONE);

        mSetSession = mDeviceOption.restoreSession();

        mSettingLogger = SettingLogger.restoreFromMemory();

        // Scans the ODM settings for the first entry typed "videoSetting" and stops there. Any
        // later entry with the same type is ignored.
        List<JAODMConfigInfo.SettingsBean> lisConfig = mODMManager.getJaodmConfigInfo().getSettings();
        for(JAODMConfigInfo.SettingsBean settingsBean : lisConfig){
            if("videoSetting".equals(settingsBean.getType())){
                mVideoSettingEnable = settingsBean.isEnable();
                break;
            }
        }
    }

    /**
     * Sets the title, creates the shared dialog and adapter, and registers this activity both for
     * row clicks and for checkbox changes.
     */
    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_Intelligent_detection));

        mDialogFragment = new ListDialogFragment();

        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnCheckBoxChangeListener(this);
        // Routes the title-bar back button to onClickBack, so it sets RESULT_OK just as the system
        // back press does.
        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(this::onClickBack);


        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Padding for each position comes from the row's own flag in mData. A divider is drawn for
        // every position.
        mBinding.recyclerView.addItemDecoration(
                new SettingItemDecoration(DeviceMotionSettingManagerActivity.this,new SettingItemDecoration.OnPaddingListener() {
                    @Override
                    public boolean enablePadding(int position) {
                        // Reads mData by the adapter position. This holds only while mData is the
                        // list last passed to setItemData.
                        return mData.get(position).isEnablePadding();
                    }

                    @Override
                    public boolean enableDivider(int position) {
                        return true;
                    }
                }));
    }

    /**
     * Each list is created only if it is null. mTypeData is built and linked to the four section
     * lists only on its first creation. Each header is created, and added to its section, only
     * when the header itself is still null.
     */
    private void initListAndTitle() {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (mHumanoidFrameAndFaceDetectionList == null){
            mHumanoidFrameAndFaceDetectionList = new ArrayList<>();
        }
        if (mMotionDetectingList == null) {
            mMotionDetectingList = new ArrayList<>();
        }
        if (mRecordSettingList == null) {
            mRecordSettingList = new ArrayList<>();
        }
        if (mAlarmSettingList == null) {
            mAlarmSettingList = new ArrayList<>();
        }
        if (mVoiceItemList == null) {
            mVoiceItemList = new ArrayList<>();
        }

        // Adding the four lists here is what ties the sections to the merge loop in updateView. A
        // non-null but emptied mTypeData is not refilled here.
        if(mTypeData == null){
            mTypeData = new ArrayList<>();
            mTypeData.add(mHumanoidFrameAndFaceDetectionList);
            mTypeData.add(mMotionDetectingList);
            mTypeData.add(mRecordSettingList);
            mTypeData.add(mAlarmSettingList);
        }

        if(mHumanoidFrameAndFaceDetectionListTitle == null){
            mHumanoidFrameAndFaceDetectionListTitle = new SettingItemInfo();
            mHumanoidFrameAndFaceDetectionListTitle.setTitle(getSourceString(SrcStringManager.SRC_devicesetting_humanoid_face_set));
            mHumanoidFrameAndFaceDetectionListTitle.setItemType(0);
            mHumanoidFrameAndFaceDetectionList.add(mHumanoidFrameAndFaceDetectionListTitle);
        }

        if (mMotionDetectingListTitle == null) {
            mMotionDetectingListTitle = new SettingItemInfo();
            mMotionDetectingListTitle.setTitle(getSourceString(SrcStringManager.SRC_alarmMessage_msgType_md));
            mMotionDetectingListTitle.setItemType(0);
            mMotionDetectingList.add(mMotionDetectingListTitle);
        }
        if (mRecordSettingListTitle == null) {
            mRecordSettingListTitle = new SettingItemInfo();
            mRecordSettingListTitle.setTitle(getSourceString(SrcStringManager.SRC_devicesetting_record_setting));
            mRecordSettingListTitle.setItemType(0);
            mRecordSettingList.add(mRecordSettingListTitle);
        }

        if (mAlarmSettingListTitle == null) {
            mAlarmSettingListTitle = new SettingItemInfo();
            mAlarmSettingListTitle.setTitle(getSourceString(SrcStringManager.SRC_deviceSetting_Alarm_Settings));
            mAlarmSettingListTitle.setItemType(0);
            mAlarmSettingList.add(mAlarmSettingListTitle);
        }
    }

    /**
     * Empties mData, mTypeData and every section list. The lists keep their identity, and only
     * their contents are removed.
     */
    private void clearList(boolean reData) {
        // 主列表数据
        if (mData !=null) {
            mData.clear();
        }

        if(mTypeData != null){
            // After this clear, mTypeData stays non-null but empty, so initListAndTitle will not
            // link the sections again. The reData branch below has to do it.
            mTypeData.clear();
        }

        // 人形侦测 && 人脸
        if (mHumanoidFrameAndFaceDetectionList != null) {
            mHumanoidFrameAndFaceDetectionList.clear();
        }

        // 移动侦测
        if (mMotionDetectingList != null) {
            mMotionDetectingList.clear();
        }

        // 录像设置
        if(mRecordSettingList != null){
            mRecordSettingList.clear();
        }

        // 报警设置
        if(mAlarmSettingList != null){
            mAlarmSettingList.clear();
        }

        if(mVoiceItemList != null){
            mVoiceItemList.clear();
        }

        // Every header already exists at this point, so initListAndTitle creates nothing. The
        // explicit adds give each section exactly one header and restore the section order in
        // mTypeData.
        if (reData) {
            // 重建集合
            initListAndTitle();

            mHumanoidFrameAndFaceDetectionList.add(mHumanoidFrameAndFaceDetectionListTitle);
            mMotionDetectingList.add(mMotionDetectingListTitle);
            mRecordSettingList.add(mRecordSettingListTitle);
            mAlarmSettingList.add(mAlarmSettingListTitle);
            mTypeData.add(mHumanoidFrameAndFaceDetectionList);
            mTypeData.add(mMotionDetectingList);
            mTypeData.add(mRecordSettingList);
            mTypeData.add(mAlarmSettingList);
        }
    }

    /**
     * Rebuilds the whole list from current device values on every call. Switch and value rows held
     * in fields are created once and refreshed in place afterwards. The remaining rows are created
     * fresh on each call. Any exception stops the build wherever it happens, and the adapter keeps
     * its previous data if setItemData had not yet been called.
     */
    private void updateView() {
        // Starts from one header per section. A section that gains no further rows keeps a size of
        // 1 and is skipped by the merge loop.
        clearList(true);
        try {
            // 整机侦测开关
            boolean isMotionEnabled = mDeviceOption.isMotionEnabled(true);
            if (!mVideoSettingEnable) {
                SettingItemInfo motionDetectionItemInfo = SettingItemRecyclerAdapter.addItem(3,
                        getSourceString(SrcStringManager.SRC_devicesetting_Intelligent_detection),
                        "", "");
                motionDetectionItemInfo.setCheckBoxEnable(isMotionEnabled);
                motionDetectionItemInfo.setEnablePadding(true);
                mData.add(motionDetectionItemInfo);
            }
            // 整机侦测开关关闭后无需显示任一选项
            if (!isMotionEnabled) {
                mAdapter.setItemData(mData);
                return;
            }

            //人形侦测开关 isShowOpenHumanoid
            Boolean isHumanoidEnabled = mDeviceOption.isHumanDetectionEnabled(true);
            if (isHumanoidEnabled != null) {
                if (humanoidItemInfo == null) {
                    humanoidItemInfo = SettingItemRecyclerAdapter.addItem(
                            3,
                            getSourceString(SrcStringManager.SRC_devicesetting_human_alarm), "",
                            getSourceString(SrcStringManager.SRC_devicesetting_humanoid_set_prompt));
                    humanoidItemInfo.setCheckBoxEnable(isHumanoidEnabled);
                    humanoidItemInfo.setEnablePadding(true);
                } else {
                    humanoidItemInfo.setCheckBoxEnable(isHumanoidEnabled);
                }
                //适配福娜克，屏蔽人形侦测开关
                if(!JAODMManager.mJAODMManager.getJaMe().isFNKStyle()){
                    mHumanoidFrameAndFaceDetectionList.add(humanoidItemInfo);
                }
            }

            //人形侦测灵敏度
            String humanoidSensitivity = mDeviceOption.getHumanDetectionLevel(true);
            // The sensitivity row is refreshed whenever both values exist, but it is listed only
            // while humanoid detection is on.
            if (humanoidSensitivity != null && isHumanoidEnabled != null) {
                if (humanoidSensitivityItemInfo == null) {
                    humanoidSensitivityItemInfo = SettingItemRecyclerAdapter.addItem(
                            2,
                            getSourceString(
                                    SrcStringManager.SRC_devicesetting_human_sensitivity),
                            SettingUtil.getMotionSensitivity(this, humanoidSensitivity));
                    humanoidSensitivityItemInfo.setEnablePadding(true);
                } else {
                    humanoidSensitivityItemInfo.setContent(SettingUtil.getMotionSensitivity(this,
                            humanoidSensitivity));
                }
                // Unboxing is safe here because the enclosing check already rejected null.
                if(isHumanoidEnabled){
                    mHumanoidFrameAndFaceDetectionList.add(humanoidSensitivityItemInfo);
                }
            }

            // 人脸侦测开关
            Boolean isFaceDetectionEnabled = mDeviceOption.isFaceDetectionEnabled(true);
            // A non-null face detection state also gates the face frame row in the alarm section.
            if (isFaceDetectionEnabled != null) {
                if (faceDetectionItemInfo == null) {
                    faceDetectionItemInfo = SettingItemRecyclerAdapter.addItem(
                            3,
                            getSourceString(SrcStringManager.SRC_devicesetting_face_detection), "",
                            getSourceString(SrcStringManager.SRC_devicesetting_face_set_prompt));
                    faceDetectionItemInfo.setCheckBoxEnable(isFaceDetectionEnabled);
                    faceDetectionItemInfo.setEnablePadding(true);
                } else {
                    faceDetectionItemInfo.setCheckBoxEnable(isFaceDetectionEnabled);
                }
                mHumanoidFrameAndFaceDetectionList.add(faceDetectionItemInfo);
            }

            // 移动侦测：区域和警戒线
            if (mDeviceOption.getMotionType(true) != null) {
                // 只有支持区域和警戒线设置才显示该项目
                SettingItemInfo areaItemInfo = SettingItemRecyclerAdapter.addItem(
                        2,
                        getSourceString(SrcStringManager.SRC_devicesetting_motion_area_set), "",
                        getSourceString(
                                SrcStringManager.SRC_devicesetting_can_set_area_or_cordon));
                if(!JAODMManager.mJAODMManager.getJaMe().isFNKStyle()){
                    mMotionDetectingList.add(areaItemInfo);
                }
            }

            // 移动侦测：灵敏度
            String sensitivity = mDeviceOption.getMotionLevel(true);
            // The stored level key is converted into display text by
            // SettingUtil.getMotionSensitivity. The dialog's listener later writes that text back
            // into this same row.
            if (sensitivity != null) {
                if (mMotionSensitivityInfo == null) {
                    mMotionSensitivityInfo = SettingItemRecyclerAdapter.addItem(
                            2,
                            getSourceString(
                                    SrcStringManager.SRC_alarmMessage_msgType_sensitivity),
                            SettingUtil.getMotionSensitivity(this, sensitivity));
                    mMotionSensitivityInfo.setEnablePadding(true);
                } else {
                    mMotionSensitivityInfo.setContent(SettingUtil.getMotionSensitivity(this,
                            sensitivity));
                }
                mMotionDetectingList.add(mMotionSensitivityInfo);
            }

            // 移动侦测：AI算法+移动侦测录像开关
            Boolean autoRecordEnabled = mDeviceOption.isMotionRecordEnabled(true);
            if (autoRecordEnabled != null) {
                SettingItemInfo autoRecordItemInfo = SettingItemRecyclerAdapter
                        .addItem(3,
                                getSourceString(
                                        SrcStringManager.SRC_devSettings_motionDetection_record),
                                "",
                                getSourceString(
                                        SrcStringManager.SRC_pdevicesetting_automatic_record_video_description));
                autoRecordItemInfo.setCheckBoxEnable(autoRecordEnabled);
                mRecordSettingList.add(autoRecordItemInfo);
            }

            // 录像设置：录像码流
            String streamId = mDeviceOption.getRecordStreamV2(false);
            if(!TextUtils.isEmpty(streamId)){
                mRecordStreamInfo = SettingItemRecyclerAdapter.addItem(
                        2,
                        getSourceString(
                                SrcStringManager.SRC_deviceSetting_Video_clarity),
                        SettingUtil.getRecordStreamV2(this, streamId));
                mRecordStreamInfo.setEnablePadding(true);
                mRecordSettingList.add(mRecordStreamInfo);
            }

            // 移动侦测：录像时长
            Integer autoRecordDuration = mDeviceOption.getMotionRecordDuration(true);
            // A duration of zero, a negative duration or no duration hides the row. The text comes
            // from the plural format string, and if formatting throws, the bare number is used
            // instead. Example: 10 formats with SRC_plural, or becomes "10" on failure.
            if (autoRecordDuration != null && autoRecordDuration > 0) {
                String dur = "";
                try {
                    dur = String.format(getSourceString(SrcStringManager.SRC_plural), autoRecordDuration);
                } catch (Exception e) {
                    e.printStackTrace();
                    dur = autoRecordDuration + "";
                }
                if (mDurItemInfo == null) {
                    mDurItemInfo = SettingItemRecyclerAdapter.addItem(
                            2,
                            getSourceString(
                                    SrcStringManager.SRC_devicesetting_motion_video_duration), dur);
                    mDurItemInfo.setEnablePadding(true);
                } else {
                    mDurItemInfo.setContent(dur);
                }
                mRecordSettingList.add(mDurItemInfo);
            }

            // 消息推送开关
            boolean isPushEnabled = mDeviceOption.isPushEnabled(true);
            // The push switch is always added once detection is on, so the alarm section always
            // has more than its header and is always shown.
            SettingItemInfo pushInfo = SettingItemRecyclerAdapter.addItem(
                    3,
                    getSourceString(SrcStringManager.SRC_alarmMessage_messagePush),
                    "",
                    getSourceString(SrcStringManager.SRC_devicesetting_alarm_prompt));
            pushInfo.setCheckBoxEnable(isPushEnabled);
            pushInfo.setEnablePadding(true);
            mAlarmSettingList.add(pushInfo);

            // 消息推送时间段
            List<Integer> schedule = mDeviceOption.getPushSchedule(true);
            // A non-empty schedule creates the time-period row, but the row is listed only while
            // push is enabled.
            if (schedule != null && !schedule.isEmpty()) {
                SettingItemInfo scheduleInfo = SettingItemRecyclerAdapter.addItem(
                        2,
                        getSourceString(
                                SrcStringManager.SRC_devicesetting_alarm_time_set), "");
                if (isPushEnabled) {
                    mAlarmSettingList.add(scheduleInfo);
                }
            }

            // 人形画面
            Boolean isHumanoidFrameEnabled = mDeviceOption.isDrawHumanRegionEnabled(true);
            if (isHumanoidFrameEnabled != null) {
                if (mHumanoidFrameInfo == null) {
                    mHumanoidFrameInfo = SettingItemRecyclerAdapter.addItem(
                            2,
                            getSourceString(SrcStringManager.SRC_devicesetting_humanoid_picture),
                            SettingUtil.getSwitchState(this, isHumanoidFrameEnabled));
                    mHumanoidFrameInfo.setEnablePadding(true);
                } else {
                    mHumanoidFrameInfo.setContent(SettingUtil.getSwitchState(this, isHumanoidFrameEnabled));
                }
                //适配福娜克，屏蔽人形画面开关
                if(!JAODMManager.mJAODMManager.getJaMe().isFNKStyle()){
                    mAlarmSettingList.add(mHumanoidFrameInfo);
                }
            }

            // 人脸画面
            Boolean isFaceFrameEnabled = mDeviceOption.isDrawFaceRegionEnabled(true);
            // Listed only when both the face-frame value and the face detection state are
            // non-null.
            if (isFaceFrameEnabled != null && isFaceDetectionEnabled != null) {
                if (mFaceDetectionInfo == null) {
                    mFaceDetectionInfo = SettingItemRecyclerAdapter.addItem(
                            2,
                            getSourceString(SrcStringManager.SRC_devicesetting_face_frame),
                            SettingUtil.getSwitchState(this, isFaceFrameEnabled));
                    mFaceDetectionInfo.setEnablePadding(true);
                } else {
                    mFaceDetectionInfo.setContent(SettingUtil.getSwitchState(this, isFaceFrameEnabled));
                }

                mAlarmSettingList.add(mFaceDetectionInfo);
            }

            // 白光报警开关
            Boolean isLightAlarmEnable = mDeviceOption.isLightAlarmEnable(true);
            // The light-alarm state gates both this switch and the flash-duration row below.
            if(isLightAlarmEnable != null){
                if(lightAlarmInfo == null){
                    lightAlarmInfo = SettingItemRecyclerAdapter.addItem(
                            3,
                            getSourceString(SrcStringManager.SRC_devicesetting_white_light_alarm),
                            "",
                            "");
                    lightAlarmInfo.setCheckBoxEnable(isLightAlarmEnable);
                    lightAlarmInfo.setEnablePadding(true);
                }else {
                    lightAlarmInfo.setCheckBoxEnable(isLightAlarmEnable);
                }
                mAlarmSettingList.add(lightAlarmInfo);
            }

            // 白光告警时长
            Integer lightAlarmDuration = mDeviceOption.getLightAlarmDuration(true);
            // Formats the duration the same way as the recording duration. The row is refreshed
            // whenever the alarm state is known, but it is listed only while the alarm is on.
            if (isLightAlarmEnable != null && lightAlarmDuration != null && lightAlarmDuration > 0) {
                String dur = "";
                try {
                    dur = String.format(getSourceString(SrcStringManager.SRC_plural), lightAlarmDuration);
                } catch (Exception e) {
                    e.printStackTrace();
                    dur = lightAlarmDuration + "";
                }
                if (mLightAlarmDurationSecInfo == null) {
                    mLightAlarmDurationSecInfo = SettingItemRecyclerAdapter.addItem(
                            2,
                            getSourceString(
                                    SrcStringManager.SRC_devicesetting_alarm_flash_time),
                            dur,
                            getSourceString(SrcStringManager.SRC_devicesetting_set_flash_time),
                            "");
                    mLightAlarmDurationSecInfo.setEnablePadding(true);
                } else {
                    mLightAlarmDurationSecInfo.setContent(dur);
                }
                if(isLightAlarmEnable){
                    mAlarmSettingList.add(mLightAlarmDurationSecInfo);
                }
            }

            // 移动侦测人型追踪开关
            Boolean isMotionDetectionTrack = mDeviceOption.isMotionTrackEnabled(true);
            if (isMotionDetectionTrack != null) {
                SettingItemInfo trackItemInfo = SettingItemRecyclerAdapter
                        .addItem(3,
                                getSourceString(
                                        SrcStringManager.SRC_devicesetting_motion_detection_track),
                                "",
                                getSourceString(
                                        SrcStringManager.SRC_devicesetting_human_figure_prompt));
                trackItemInfo.setCheckBoxEnable(isMotionDetectionTrack);
                trackItemInfo.setEnablePadding(true);
                mAlarmSettingList.add(trackItemInfo);
            }

            //移动侦测提示音
            /*--------------------闪烁报警优化适配代码------------*/
            boolean isWarnObj = mDeviceOption.isWTSchEnable(false, 1) != null;
            Boolean isMotionRing = mDeviceOption.isMotionRingEnabled(true);
            if (isMotionRing != null) {
                SettingItemInfo audioEnableItemInfo;
                // This is a type-2 row without a checkbox. Its title routes the tap in onItemClick
                // to MotionDetectionToneActivity.
                if (isWarnObj){
                    audioEnableItemInfo = SettingItemRecyclerAdapter.addItem(2,
                            getSourceString(SrcStringManager.SRC_devSetting_motion_tips), "");
                }else {
                    // This is a type-3 switch row. Building it also sends the current state to the
                    // logger as "sw1" with 1 or 0. A toggle later sends 2 or 3.
                    audioEnableItemInfo = SettingItemRecyclerAdapter.addItem(3,
                            getSourceString(SrcStringManager.SRC_devSetting_motion_tips), "");
                    audioEnableItemInfo.setCheckBoxEnable(isMotionRing);
                    mSettingLogger.setWarnTome("sw1", isMotionRing ? 1 : 0);
                }
                audioEnableItemInfo.setEnablePadding(true);
                mAlarmSettingList.add(audioEnableItemInfo);
            }

            // 铃声选择
            Boolean isMotionRingCustom = mDeviceOption.isMotionRingCustom(true);
            if (!isWarnObj) {//不是闪烁报警设备才显示铃声设置
                if (isMotionRing != null && isMotionRingCustom != null) {
                    // isDefault is true only when the value is exactly false.
                    isDefault = isMotionRingCustom == false;

                    if (mCustomVoiceItemInfo == null) {
                        mCustomVoiceItemInfo = SettingItemRecyclerAdapter.addItem(
                                2,
                                getSourceString(SrcStringManager.SRC_devicesetting_select_a_tone), ""
                        );
                        mCustomVoiceItemInfo.setEnablePadding(true);
                        mCustomVoiceItemInfo.setNextIcon(false);
                    }

                    if (mDefaultVoiceItemInfo == null) {
                        mDefaultVoiceItemInfo = SettingItemRecyclerAdapter.addItem(
                                2,
                                getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_default),
                                ""
                        );
                        mDefaultVoiceItemInfo.setEnablePadding(true);
                        mDefaultVoiceItemInfo.setNextIcon(false);
                    }

                    if (mDefaultItem == null) {
                        mDefaultItem = SettingItemRecyclerAdapter.addItem(
                                6,
                                "", "");
                        mDefaultItem.setEnablePadding(true);
                        mDefaultItem.setNextIcon(false);
                    }

                    // Marks the default row when isDefault is true, and the custom row otherwise.
                    // Both rows must already exist, which the two blocks above ensure.
                    handleSelectVoiceItem(isDefault);

                    if (mVoiceRecorder == null) {
                        mVoiceRecorder = SettingItemRecyclerAdapter.addItem(
                                2,
                                getSourceString(
                                        SrcStringManager.SRC_devicesetting_select_a_tone), "");
                        mVoiceRecorder.setEnablePadding(false);
                        mVoiceRecorder.setNextIcon(true);
                    }

                    // mVoiceRecorder has the same title as mCustomVoiceItemInfo, so tapping either
                    // one routes to the tone picker.
                    mVoiceItemList.add(mVoiceRecorder);
                }
            }

            // Appends each section that holds more than its header, keeping the order set in
            // mTypeData.
            for(int i = 0; i < mTypeData.size();i++){
                List<SettingItemInfo> mTempData = mTypeData.get(i);
                if(mTempData.size() > 1){//存入有效数据
                    mData.addAll(mTempData);
                }
            }

            // The tone rows go after every section, so the tone selector is always last. This is
            // why toggles and clicks that reveal it scroll to the last position.
            if (!isWarnObj && isMotionRingCustom != null && Boolean.TRUE.equals(isMotionRing)) {
                mData.add(mDefaultItem);
                mData.add(mVoiceRecorder);
            }

            // Passes mData to the adapter. Later position lookups through getData().indexOf depend
            // on this list.
            mAdapter.setItemData(mData);

            // 铃声选择内容
            isMotionRingCustom = mDeviceOption.isMotionRingCustom(true);
            if (mVoiceRecorder != null && isMotionRingCustom != null) {
                if (isMotionRingCustom == false) {
                    mVoiceRecorder.setContent(getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_default));
                    mAdapter.notifyDataSetChanged();
                } else {
                    getCoustomAudioName();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exactly one of the two tone rows carries the success icon after this call.
     */
    private void handleSelectVoiceItem(boolean isDefault){
        if(isDefault){
            mDefaultVoiceItemInfo.setSuccessIcon(true);
            mCustomVoiceItemInfo.setSuccessIcon(false);
        }else {
            mDefaultVoiceItemInfo.setSuccessIcon(false);
            mCustomVoiceItemInfo.setSuccessIcon(true);
        }
    }

    /**
     * Sets RESULT_OK so the caller can refresh after the user leaves through the title bar.
     */
    void onClickBack(View v) {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Uses the same result as the title-bar back button, so both ways out report RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Dispatches on the localized title text, so two rows with the same title get the same action.
     * A title that matches none of the branches does nothing.
     */
    @Override
    public void onItemClick(View view, SettingItemInfo itemInfo, int position) {
        // Writes the custom-ring choice, then rebuilds. The scroll to the end brings the tone
        // rows, which are appended last, into view.
        if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom))) {
            mSetSession.customMotionRing(true, mDeviceWrapper.isGateway());
            updateView();
            mBinding.recyclerView.scrollToPosition(mAdapter.getItemCount()-1);
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_default))) {
            mSetSession.customMotionRing(false, mDeviceWrapper.isGateway());
            updateView();
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_alarmMessage_msgType_sensitivity))) {
            handleMotionSensitivity();
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_human_sensitivity))) {
            handleHumanoidDetectionSensitivity();
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_select_a_tone))) {
            // Opens the tone picker for this device's UID. The result returns under
            // REQUEST_CODE_AUDIO_COUSTOM and refreshes the tone row.
            RouterUtil.build("/ModuleMain/AddToneActivityV2")
                    .withString("uid_key", mDeviceWrapper.getUID())
                    .navigation(this, REQUEST_CODE_AUDIO_COUSTOM);
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_motion_area_set))) {
            RouterUtil.build("/ModuleMain/CordonSettingActivity")
                    .withString("uid_key", mDeviceWrapper.getUID())
                    .navigation(this);
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_motion_video_duration))) {
            showSelectDialog();
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_alarm_time_set))) {
            RouterUtil.build("/ModuleMain/MessagePushBitScheduleActivity")
                    .withString("uid_key", mDeviceWrapper.getUID())
                    .navigation(this);
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_humanoid_picture))) {
            handleHumanoidFrame();
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_face_frame))) {
            handleFaceDetection();
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_alarm_flash_time))) {
            RouterUtil.build("/ModuleMain/DeviceSettingLightAlarmActivity")
                    .withString("uid_key", mDeviceWrapper.getUID())
                    .navigation(this, REQUEST_CODE_LIGHT_ALARM);
        }
        else if(itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devSetting_motion_tips))){
        RouterUtil.build("/ModuleMain/MotionDetectionToneActivity")
                .withString("uid_key", mDeviceWrapper.getUID())
                .navigation(this);
        }
        else if(getSourceString(SrcStringManager.SRC_deviceSetting_Video_clarity).equals(itemInfo.getTitle().toString())){
            handleRecordStream();
        }
    }

    /**
     * isChecked is read from the item, so the item already carries the state the tap asked for.
     * Each branch compares it with the device value, writes through mSetSession, and usually
     * rebuilds with updateView.
     */
    @Override
    public void onCheckBoxChange(View view, SettingItemInfo itemInfo, int position) {
        long currentTime = SystemClock.uptimeMillis();
        // A tap within 350 ms of the last accepted one flips the checkbox back and redraws only
        // that row. Example: taps at 1000 ms and 1200 ms leave a 200 ms gap, so the second tap is
        // undone.
        if(currentTime-preClickTime < THROTTLE_CLICK_GAP_TIME){// 防抖
            itemInfo.setCheckBoxEnable(!itemInfo.isCheckBoxEnable());
            mAdapter.notifyItemChanged(position);
            return;
        }
        // The timestamp is recorded only for accepted taps, so a rejected tap does not extend the
        // window.
        preClickTime = currentTime;

        boolean isChecked = itemInfo.isCheckBoxEnable();
        try {
            if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Intelligent_detection))) {
                // Nothing is written when the device already has the requested state. This
                // prevents a rebuild that would only repeat the current values.
                if (mDeviceOption.isMotionEnabled(true) == isChecked) {
                    return;
                }
                mSetSession.enableMotionDetection(isChecked);
                mSettingLogger.enableMotion(isChecked);
                updateView();
            } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_alarmMessage_messagePush))) {
                if (mDeviceOption.isPushEnabled(true) == isChecked) {
                    return;
                }
                mSetSession.enableMotionPush(isChecked);
                mSettingLogger.enableMotionPush(isChecked);
                updateView();
            } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devSetting_motion_tips))) {
                if (mDeviceOption.isMotionRingEnabled(true) == isChecked) {
                    return;
                }
                mSetSession.enableMotionRing(isChecked, mDeviceWrapper.isGateway());
                // Rebuilds first so the tone rows exist, then scrolls to the last position, where
                // the tone selector sits when the ring is on.
                updateView();
                if (isChecked) {
                    mBinding.recyclerView.scrollToPosition(mAdapter.getItemCount()-1);
                }
                // Logs 2 for on and 3 for off, unlike the 1 and 0 that updateView logs when it
                // builds the row.
                mSettingLogger.setWarnTome("sw1", isChecked ? 2 : 3);
            } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devSettings_motionDetection_record))) {
                // Written directly, with no equality check and no rebuild, because this row's
                // visibility depends on nothing else.
                mSetSession.enableMotionRecord(isChecked);
                mSettingLogger.enableMotionRecord(isChecked);
            } else if(itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_human_alarm))){
                if(mDeviceOption.isHumanDetectionEnabled(true) == isChecked){
                    return;
                }
                mSetSession.enableHumanDetection(isChecked);
                updateView();
                // After humanoid detection is enabled, a one-button tip dialog is shown with the
                // humanoid prompt text.
                if (isChecked) {
                    showPersonFaceDeviceTip(getSourceString(SrcStringManager.SRC_devicesetting_humanoid_detection_prompt));
                }
            }else if(itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_face_detection))){
                if(mDeviceOption.isFaceDetectionEnabled(true) == isChecked){
                    return;
                }
                mSetSession.enableFaceDetection(isChecked);
                updateView();
                if (isChecked) {
                    showPersonFaceDeviceTip(getSourceString(SrcStringManager.SRC_devicesetting_face_detection_prompt));
                }
            }else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_motion_detection_track))) {
                mSetSession.enableMotionTrack(isChecked);
            }else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_white_light_alarm))) {
                if(mDeviceOption.isLightAlarmEnable(true) == isChecked){
                    return;
                }
                mSetSession.enableLightAlarm(isChecked);
                updateView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers five levels whose keys are highest, high, normal, low and lowest, with display text
     * from SettingUtil.
     */
    private void handleMotionSensitivity() {
        mDialogFragment.clearAdapter();

        mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(this, "highest"), "highest");
        mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(this, "high"), "high");
        mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(this, "normal"), "normal");
        mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(this, "low"), "low");
        mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(this, "lowest"), "lowest");

        // Pre-selects the level the device currently reports.
        mDialogFragment.setSelectItem(mDeviceOption.getMotionLevel(true));

        mDialogFragment.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View view, ListDialogFragment.ItemInfo itemInfo, int position) {
                String level = itemInfo.getItemKey();
                mSetSession.setMotionLevel(level);
                mSettingLogger.setMotionSensitivity(level);
                mMotionSensitivityInfo.setContent(SettingUtil.getMotionSensitivity(DeviceMotionSettingManagerActivity.this, level));
                // Instead of a full rebuild, only the sensitivity row is redrawn, at its current
                // index in the adapter's data.
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mMotionSensitivityInfo));
            }
        });
        mDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * 人形侦测灵敏度处理
     */
    private void handleHumanoidDetectionSensitivity() {
        mDialogFragment.clearAdapter();

        mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(this, "highest"), "highest");
        mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(this, "high"), "high");
        mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(this, "normal"), "normal");
        mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(this, "low"), "low");
        mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(this, "lowest"), "lowest");

        mDialogFragment.setSelectItem(mDeviceOption.getHumanDetectionLevel(true));

        mDialogFragment.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View view, ListDialogFragment.ItemInfo itemInfo, int position) {
                String level = itemInfo.getItemKey();
                Log.d(TAG, "onItemDialogFragment: " + level);
                mSetSession.setHumanoidLevel(level);
                mSettingLogger.setHumanoidSensitivity(level);
                humanoidSensitivityItemInfo.setContent(SettingUtil.getMotionSensitivity(DeviceMotionSettingManagerActivity.this, level));
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(humanoidSensitivityItemInfo));
            }
        });
        mDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * The bottom dialog is created once, with this activity as its selection listener. Its three
     * options are rebuilt on every call.
     */
    private void showSelectDialog() {
        if (mListDialog == null) {
            mListDialog = new BottomListDialog();
            mListDialog.setSelectedListener(this);
        }

        List<BottomListDialog.ItemInfo> items = new ArrayList<>();
        // Option idx shows (idx + 1) * 10, giving 10, 20 and 30, each formatted through the plural
        // string.
        for (int idx = 0; idx < 3; ++idx) {
            try {
                BottomListDialog.ItemInfo item = new BottomListDialog.ItemInfo();
                String contentTxt = String.format(getSourceString(SrcStringManager.SRC_plural), (idx + 1) * 10);
                item.setText(contentTxt);
                // An option is pre-selected when its text equals the current row content. Example:
                // a row showing the text for 20 marks index 1.
                item.setSelected(contentTxt.equals(mDurItemInfo.getContent()));
                items.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mListDialog.setHeadTitle(getSourceString(
                SrcStringManager.SRC_devicesetting_select_motion_detecte_record));
        // Shown under TAG_RECORD_TIME, which is the tag onSelected checks before acting.
        mListDialog.addItems(items, 0);
        mListDialog.show(getSupportFragmentManager(), TAG_RECORD_TIME);
    }

    /**
     * Only the first selected index is used. It is mapped back with the same formula the dialog
     * used to build its options.
     */
    @Override
    public void onSelected(String o, List<Integer> selectIndexes) {
        if (TAG_RECORD_TIME.equals(o)) {
            try {
                // Index 2 gives (2 + 1) * 10 = 30, which is then sent to the device and formatted
                // for the row.
                int autoRecordDuration = (selectIndexes.get(0) + 1) * 10;
                mSetSession.setMotionRecordDuration(autoRecordDuration);
                String contentTxt = String.format(getSourceString(SrcStringManager.SRC_plural), autoRecordDuration);
                mDurItemInfo.setContent(contentTxt);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Offers the keys open and close. The pre-selection comes from the device's current
     * human-region drawing flag.
     */
    private void handleHumanoidFrame() {
        mDialogFragment.clearAdapter();

        mDialogFragment.addContentItem(SettingUtil.getSwitchState(this, true), "open");
        mDialogFragment.addContentItem(SettingUtil.getSwitchState(this, false), "close");

        mDialogFragment.setSelectItem(mDeviceOption.isDrawHumanRegionEnabled(true) ? "open" : "close");

        mDialogFragment.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View view, ListDialogFragment.ItemInfo itemInfo, int position) {
                // Any key other than open counts as off.
                boolean isEnableHumanFrame = "open".equals(itemInfo.getItemKey());

                mSetSession.enableHumanDrawRegion(isEnableHumanFrame);

                mHumanoidFrameInfo.setContent(SettingUtil.getSwitchState(DeviceMotionSettingManagerActivity.this,
                        isEnableHumanFrame));
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mHumanoidFrameInfo));
            }
        });

        mDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Offers the keys sub and main for the record stream, then applies the chosen key to the
     * device and to the row.
     */
    private void handleRecordStream() {
        mDialogFragment.clearAdapter();

        mDialogFragment.addContentItem(SettingUtil.getRecordStreamV2(this, "sub"), "sub");
        mDialogFragment.addContentItem(SettingUtil.getRecordStreamV2(this, "main"), "main");

        // Tries the reading with true first and falls back to false when it is empty. updateView
        // reads only with false.
        String content = mDeviceOption.getRecordStreamV2(true);
        if(TextUtils.isEmpty(content)){
            content = mDeviceOption.getRecordStreamV2(false);
        }

        mDialogFragment.setSelectItem(content);
        // The row is updated only if it exists. Its position is looked up again in the adapter's
        // data.
        mDialogFragment.setOnItemClickListener((view, itemInfo, position)->{
            if(mSetSession == null){
                return;
            }
            String key = itemInfo.getItemKey();
            mSetSession.switchRecordStream(key);
            if(mRecordStreamInfo != null) {
                mRecordStreamInfo.setContent(SettingUtil.getRecordStreamV2(DeviceMotionSettingManagerActivity.this,
                        key));
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mRecordStreamInfo));
            }
        });

        mDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    private void handleFaceDetection() {
        mDialogFragment.clearAdapter();

        mDialogFragment.addContentItem(SettingUtil.getSwitchState(this, true), "open");
        mDialogFragment.addContentItem(SettingUtil.getSwitchState(this, false), "close");

        mDialogFragment.setSelectItem(mDeviceOption.isDrawFaceRegionEnabled(true) ? "open" : "close");

        mDialogFragment.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View view, ListDialogFragment.ItemInfo itemInfo, int position) {
                boolean isEnableFaceFrame = "open".equals(itemInfo.getItemKey());

                mSetSession.enableFaceDrawRegion(isEnableFaceFrame);

                mFaceDetectionInfo.setContent(SettingUtil.getSwitchState(DeviceMotionSettingManagerActivity.this,
                        isEnableFaceFrame));
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mFaceDetectionInfo));
            }
        });

        mDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Refreshes one row for each returning screen. The light-alarm branch checks the result code
     * but does not use it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LIGHT_ALARM) {
            // The refresh runs only when the flash-duration row has been built. The row is redrawn
            // only when it is still in the adapter's data, since indexOf returns -1 otherwise.
            if (mLightAlarmDurationSecInfo != null) {
                Integer lightAlarmDuration = mDeviceOption.getLightAlarmDuration(true);
                if (lightAlarmDuration != null && lightAlarmDuration > 0) {
                    String dur = "";
                    try {
                        dur = String.format(getSourceString(SrcStringManager.SRC_plural), lightAlarmDuration);
                    } catch (Exception e) {
                        e.printStackTrace();
                        dur = lightAlarmDuration + "";
                    }
                    mLightAlarmDurationSecInfo.setContent(dur);

                    int position = mAdapter.getData().indexOf(mLightAlarmDurationSecInfo);
                    if (position >= 0) {
                        mAdapter.notifyItemChanged(position);
                    }
                }
            }
        } else if(requestCode == REQUEST_CODE_AUDIO_COUSTOM){
            // Shows the default label when custom is false, and otherwise fetches the custom tone
            // name again, just as the end of updateView does.
            Boolean isMotionRingCustom = mDeviceOption.isMotionRingCustom(true);
            if (isMotionRingCustom == false) {
                mVoiceRecorder.setContent(getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_default));
                mAdapter.notifyDataSetChanged();
            } else {
                getCoustomAudioName();
            }
        }
    }

    /**
     * Asks the data bus, with request 38 for this device's UID, for the local tone list. The name
     * of the tone on the current channel is shown in the tone row.
     */
    private void getCoustomAudioName() {
        // 38：获取本地铃声信息列表
        DataBus.requestForResult(38, new BusCallback() {
            @Override
            public void onDataAvailable(int requestCode, String outParams, IOException inParams) {
                // Only result code 1 is handled. For any other code the row keeps its current
                // text.
                if (requestCode != 1) // 失败
                    return;
                // The output is parsed as a JSON list of LocalToneInfo.
                List<LocalToneInfo> list = JAGson.getInstance().fromJson(outParams, new TypeToken<List<LocalToneInfo>>() {
                }.getType());
                for (LocalToneInfo localToneInfo : list){
                    // Uses the first entry whose channel index equals mCurrentChannel. Any later
                    // entries for the same channel are ignored.
                    if(mCurrentChannel == localToneInfo.getChannelIndex()){
                        // The callback may not run on the main thread, so the row update and the
                        // adapter notification are posted to the UI thread.
                        DeviceMotionSettingManagerActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(LanguageUtil.isZh(DeviceMotionSettingManagerActivity.this)) {
                                    mVoiceRecorder.setContent(localToneInfo.getToneNameCN() + "");
                                }else{
                                    mVoiceRecorder.setContent(localToneInfo.getToneNameEN() + "");
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                        // Stops the scan once the first matching channel has been handled.
                        return;
                    }
                }
            }
        }, mDeviceWrapper.getUID());
    }

    /**
     * 显示人型型号设备的tips对话框
     */
    private void showPersonFaceDeviceTip(String resid) {
        // The tip dialog is built and styled only once, and later calls reuse it. It is shown
        // before its title, content and button are styled, and it cannot be dismissed by touching
        // outside.
        if(mTipsDialog == null){
            mTipsDialog = new CommonTipDialog(this);
            mTipsDialog.show();
            mTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
            mTipsDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mTipsDialog.mTitleTv.setTextSize(16f);
            mTipsDialog.mTitleTv.setTextColor(getResources().getColor(R.color.src_text_c2));
            mTipsDialog.setTitleTopMargin(14F);
            mTipsDialog.setCanceledOnTouchOutside(false);
            mTipsDialog.mContentTv.setTextColor(getResources().getColor(R.color.src_text_c13));
            mTipsDialog.mContentTv.setTextSize(16f);
            mTipsDialog.setContentMargins(7f, 15f, 7f, 15f);
            mTipsDialog.hideCancelBtn();
            mTipsDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
        }

        // Each call replaces the content text, so the humanoid and face prompts share the same
        // dialog.
        mTipsDialog.mContentTv.setText(resid);
        // The confirm button is re-bound on every call. Its only action is to dismiss the dialog
        // if it is showing.
        mTipsDialog.mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTipsDialog.isShowing()) {
                    mTipsDialog.dismiss();
                }
            }
        });
        // The dialog is shown only when it is not already visible, so repeated toggles do not
        // stack it.
        if(!mTipsDialog.isShowing()){
            mTipsDialog.show();
        }
    }
}
