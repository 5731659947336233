/*
 * Lets the user switch an alarm ring on or off for one device and choose between the default tone
 * and a custom recorded tone, then writes the choice into the device setting session when the
 * screen closes. The intent's file type selects the doorbell ring (105) or the motion ring (any
 * other value, 5 by default), and every read and write uses the options that match it. initBase
 * must run before initView because it loads the device, file type and session that initView and
 * openAlarm read. The list rows are built once, and openAlarm and the item clicks then add, remove
 * or re-tick them. A press-and-hold dialog path records, replays and sends a clip of 3 to 10
 * seconds to the device.
 */
package com.bravora.modulemain.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.jagles.helper.VirtualChannel;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.helper.VoiceRecordHelper;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.databinding.MainActivityAlarmVoiceCustomLayoutBinding;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.dialog.DeviceVoiceSettingDialog;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.IOException;

@Route(path = RouterPath.ModuleMain.AlarmVoiceCustomActivity)
public class AlarmVoiceCustomActivity extends BaseSettingActivity implements SettingItemRecyclerAdapter.OnItemClickListener, DeviceVoiceSettingDialog.OnTouchVoiceDialogListener, SettingItemRecyclerAdapter.OnCheckBoxChangeListener {
    public static final String INTENT_ALARM_ENABLE = "intent_alarm_enable";
    public static final String INTENT_ALARM_CUSTOM = "intent_alarm_custom";

    private MainActivityAlarmVoiceCustomLayoutBinding mBinding;
    private final String TAG = "AlarmVoice";

    public static final String BUNDLE_DEVICE_INFO = "device_info";
    public static final String BUNDLE_REMOTE_SOURCE_JSON = "remote_source_json";
    public static final String BUNDLE_REMOTE_JSON = "remote_json";
    public static final String BUNDLE_FILE_TYPE = "f_type";
    public static final String BUNDLE_VOICE_TYPE = "voice_type";
    /**
     * Looked up from the "uid_key" extra; when it is null, onCreate finishes at once and finish
     * skips every session write.
     */
    private DeviceWrapper mDeviceWrapper;
    private VoiceRecordHelper mVoiceHelper;
    /**
     * Sends the recorded AAC file to the device; on each save the previous channel is released
     * before a new one is built.
     */
    private VirtualChannel mVirtualChannel;

    private SettingItemRecyclerAdapter mAdapter;
    /**
     * The rows are kept as fields so that openAlarm and the click handlers can add, remove and
     * re-tick the same instances. mDiverHolder is the type 6 spacer that goes right after the
     * switch row.
     */
    private SettingItemInfo mCustomVoiceItemInfo;
    private SettingItemInfo mDefaultVoiceItemInfo;
    private SettingItemInfo mVoiceRecorder;
    private SettingItemInfo mDiverHolder;

    private DeviceVoiceSettingDialog mVoiceSettingDialog;
    /**
     * Talk animation shown while the record button is held; initView takes it from the background
     * of the talk image view.
     */
    private AnimationDrawable mTalkAnimDraw;

    /**
     * Buffer size passed to VirtualChannel.Builder when the clip is sent.
     */
    private final int mBufferSize = 1024;
    /**
     * Whole seconds of the last recording as counted by the dialog chronometer. Playback and
     * saving accept only 3 to 10 seconds, inclusive.
     */
    private int mTimeValue;
    /**
     * 105 selects the doorbell ring, and any other value, including this default 5, selects the
     * motion ring. initBase overwrites it from the intent.
     */
    private int fileType = 5;

    /**
     * Created lazily by handlePlayVoice and then reused; it is stopped when the dialog is
     * dismissed and released in onDestroy.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * 声音开关状态
     */
    private boolean isDoorbellRingEnabled = false;
    /**
     * 声音自定义开关状态
     */
    private boolean isCustom = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainActivityAlarmVoiceCustomLayoutBinding.inflate(getLayoutInflater());
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setContentView(mBinding.getRoot());
        // Must run before the null check, because initBase resolves mDeviceWrapper and the
        // session.
        initBase();

        // Without a device there is nothing to configure, and finish skips its session writes
        // because mDeviceWrapper is null.
        if (mDeviceWrapper == null) {
            finish();
            return;
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    void onClickBack(View view) {
        finish();
    }

    /**
     * Writes the switch state and the custom choice to the setting session before closing, for
     * both the back button and a system finish. For the doorbell ring it always sets the enable
     * flag but sets the custom flag only when the device reports a doorbell custom option. For the
     * motion ring, isGateway decides which custom option is checked and what is passed to
     * customMotionRing. RESULT_OK is set whether or not anything was written.
     */
    @Override
    public void finish() {
        if (mDeviceWrapper != null) {
            if (this.fileType == 105) {
                mSetSession.enableDoorbellRing(isDoorbellRingEnabled);
                if (mDeviceOption.isDoorbellRingCustom(false) != null) {
                    mSetSession.customDoorbellRing(isCustom);
                }
            } else {
                mSetSession.enableMotionRing(isDoorbellRingEnabled, mDeviceWrapper.isGateway());
                if (mDeviceWrapper.isGateway()) {
                    if (mDeviceOption.isGatewayMotionRingCustom(false) != null) {
                        mSetSession.customMotionRing(isCustom, true);
                    }
                } else {
                    if (mDeviceOption.isMotionRingCustom(false) != null) {
                        mSetSession.customMotionRing(isCustom, false);
                    }
                }
            }
        }

        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        //禁止下拉
        mBinding.swipeRefreshLayout.setEnabled(false);
        // The listeners registered here send row clicks to onItemClick and switch flips to
        // onCheckBoxChange.
        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnCheckBoxChangeListener(this);

        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(this::onClickBack);

        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                // Padding follows each row's own flag; the switch, tone and record rows all turn
                // it off.
                return mAdapter.getData().get(position).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int position) {
                return true;
            }
        }));

        // Any exception while reading options or building rows is printed, and the list stays as
        // far as it got.
        try {
            if (this.fileType == 105) {
                setBaseTitle(getSourceString(SrcStringManager.SRC_deviceSetting_Alarm_doorbell_tone));
                isDoorbellRingEnabled = mDeviceOption.isDoorbellRingEnabled(true);
                // A missing custom option is read as false, so the default tone is ticked.
                Boolean temp = mDeviceOption.isDoorbellRingCustom(true);
                isCustom = temp == null ? false : temp;
            } else {
                setBaseTitle(getSourceString(SrcStringManager.SRC_devSetting_motion_tips));
                // Single devices use the plain motion options and others use the gateway ones;
                // finish branches on isGateway instead.
                isDoorbellRingEnabled = mDeviceWrapper.isSingleDev() ? mDeviceOption.isMotionRingEnabled(true) : mDeviceOption.isGatewayMotionRingEnabled(true);

                Boolean temp = mDeviceWrapper.isSingleDev() ? mDeviceOption.isMotionRingCustom(true) : mDeviceOption.isGatewayMotionRingCustom(true);
                isCustom = temp == null ? false : temp;
            }

            // The type 3 switch row is added first, at index 0. openAlarm(false) removes
            // everything after it, so it must stay first.
            SettingItemInfo settingItemInfo = SettingItemRecyclerAdapter.addItem(3, this.fileType == 105 ? getSourceString(SrcStringManager.SRC_deviceSetting_Alarm_doorbell_tone) : getSourceString(SrcStringManager.SRC_devSetting_motion_tips), "");
            settingItemInfo.setCheckBoxEnable(this.isDoorbellRingEnabled);
            settingItemInfo.setEnablePadding(false);
            mAdapter.getData().add(settingItemInfo);
            mDiverHolder = SettingItemRecyclerAdapter.addItem(6, "", "");
            mDefaultVoiceItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_default), "");
            mDefaultVoiceItemInfo.setEnablePadding(false);
            mDefaultVoiceItemInfo.setNextIcon(false);
            mCustomVoiceItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom), "");
            mCustomVoiceItemInfo.setEnablePadding(false);
            mCustomVoiceItemInfo.setNextIcon(false);
            // Exactly one of the two tone rows is ticked, following isCustom.
            mCustomVoiceItemInfo.setSuccessIcon(isCustom);
            mDefaultVoiceItemInfo.setSuccessIcon(!isCustom);

            // Built now, but added to the list only when the custom tone is selected.
            mVoiceRecorder = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_record), "");
            mVoiceRecorder.setEnablePadding(false);
            mVoiceRecorder.setNextIcon(true);

            // Dismissing the dialog stops any playback and, if it is running, stops the talk
            // animation and hides its overlay.
            mVoiceSettingDialog = new DeviceVoiceSettingDialog();
            mVoiceSettingDialog.setOnTouchVoiceDialogListener(this);
            mVoiceSettingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.stop();
                    }
                    if (mTalkAnimDraw != null && mTalkAnimDraw.isRunning()) {
                        mTalkAnimDraw.stop();
                        mBinding.settingDeviceVoiceTalkFl.setVisibility(View.GONE);
                    }
                }
            });
            mBinding.settingDeviceVoiceTalkIv.setBackgroundResource(R.drawable.main_ani_list_talk);
            mTalkAnimDraw = (AnimationDrawable) mBinding.settingDeviceVoiceTalkIv.getBackground();

            // Appends the remaining rows only if the ring is currently enabled.
            openAlarm(this.isDoorbellRingEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化基本信息
     */
    private void initBase() {
        // AAC is enabled; both playback and sending read PushAudioRecord.aac.
        mVoiceHelper = VoiceRecordHelper.create();
        mVoiceHelper.setEnableAAc(true);

        // A missing extra falls back to 5, which selects the motion ring.
        this.fileType = getIntent().getIntExtra(BUNDLE_FILE_TYPE, 5);
        String uId = getIntent().getStringExtra("uid_key");
        mDeviceWrapper = DeviceListManager.getDefault().findDevice(uId);

        mSettingFailTipToast.getImageView().setVisibility(View.GONE);

        // Session that finish later writes the chosen settings into.
        mSetSession = mDeviceOption.restoreSession();
    }

    /**
     * 获取声音录制item
     */
    private void initVoiceRecorder() {
        // Builds the record row if it was never built, then appends it at the end only if it is
        // absent, so repeated custom clicks add it once.
        if (mVoiceRecorder == null) {
            mVoiceRecorder = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_record), "");
            mVoiceRecorder.setEnablePadding(false);
            mVoiceRecorder.setNextIcon(true);
        }
        if (!mAdapter.getData().contains(mVoiceRecorder)) {
            mAdapter.addItem(mVoiceRecorder, mAdapter.getItemCount());
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 开关-设备提示音
     */
    private void openAlarm(boolean isOpen) {
        // Stores the state for finish to commit. When enabled, rows are appended after the switch
        // row in the order spacer, default, custom, record. The custom row needs the selected
        // ring's custom option to be reported, and the record row also needs isCustom.
        this.isDoorbellRingEnabled = isOpen;
        if (isOpen) {
            mAdapter.getData().add(mDiverHolder);
            mAdapter.getData().add(mDefaultVoiceItemInfo);

            Boolean doorbellRingCustom = mDeviceOption.isDoorbellRingCustom(true);
            Boolean motionCustom = mDeviceWrapper.isSingleDev() ? mDeviceOption.isMotionRingCustom(true) : mDeviceOption.isGatewayMotionRingCustom(true);
            // The custom row appears if the custom option of the ring selected by fileType is
            // reported.
            if (this.fileType == 105 ? doorbellRingCustom != null : motionCustom != null) {
                mAdapter.getData().add(mCustomVoiceItemInfo);
                if (isCustom) {
                    mAdapter.getData().add(mVoiceRecorder);
                }
            }
            mAdapter.notifyDataSetChanged();
        } else {
            // Walks backwards so that removals don't shift the indexes still to visit, and stops
            // at 1 to keep the switch row. Example: with five rows it removes indexes 4, 3, 2 and
            // then 1.
            for (int i = mAdapter.getData().size() - 1; i > 0; i--) {
                mAdapter.removeItem(i);
            }
        }
    }

    /**
     * 前往录音页面
     */
    private void showRecorderDialog() {
        // Opens the recording screen by route, passing the device id and file type it needs.
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mDeviceWrapper.getInfo().getEseeid());
        bundle.putInt(BUNDLE_FILE_TYPE, this.fileType);
        RouterUtil.build("/ModuleMain/RecordAlarmVoiceActivity")
                .with(bundle)
                .navigation(this);
    }

    /**
     * 处理录音，停止
     */
    private void handleVoiceRecord(View view, MotionEvent event) {

        // A press starts recording and a release stops it; other actions are ignored. Without
        // record permission, a press only requests the permission and nothing starts.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!PermissionUtil.isHasRecordPermission(this)) {
                PermissionUtil.requestRecordPermission(this);
                return;
            }
            mVoiceSettingDialog.dialogTitleTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_time_length));
            //开启录音逻辑
            mVoiceSettingDialog.dialogCountTimeTv.setFormat("%s");
            // Setting the base to now makes the elapsed time start at zero for this press.
            mVoiceSettingDialog.dialogCountTimeTv.setBase(SystemClock.elapsedRealtime());
            mVoiceSettingDialog.dialogCountTimeTv.start();
            mVoiceSettingDialog.dialogCountTimeTv.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer chronometer) {
                    // Whole seconds since the base, truncated: 4,900 ms gives 4, and 2,999 ms
                    // gives 2.
                    mTimeValue = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000);
                    Log.i(TAG, "onChronometerTick: ------>" + mTimeValue);
                }
            });
            mBinding.settingDeviceVoiceTalkFl.setVisibility(View.VISIBLE);
            if (!mTalkAnimDraw.isRunning()) {
                mTalkAnimDraw.run();
            }
            // After an IllegalStateException it retries once, and only if permission is now
            // granted. If recording still has not started, the timer, animation and length are reset.
            try {
                mVoiceHelper.startRecord();
            } catch (IllegalStateException ex) {
                if (PermissionUtil.isHasRecordPermission(AlarmVoiceCustomActivity.this)) {
                    try {
                        mVoiceHelper.startRecord();
                    } catch (IllegalStateException exception) {
                    }
                }
                if (!mVoiceHelper.isRecording()) {
                    mTimeValue = 0;
                    mVoiceSettingDialog.dialogCountTimeTv.stop();
                    mTalkAnimDraw.stop();
                    mBinding.settingDeviceVoiceTalkFl.setVisibility(View.GONE);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            //结束录音逻辑
            mVoiceSettingDialog.dialogTitleTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_set));
            // On release the clip length is checked. Under 3 or over 10 seconds shows a warning,
            // and playback and save will also refuse that clip.
            mBinding.settingDeviceVoiceTalkFl.setVisibility(View.GONE);
            mTalkAnimDraw.stop();
            mVoiceHelper.stopRecord();
            mVoiceSettingDialog.dialogCountTimeTv.stop();
            if (mTimeValue < 3) {
                mSettingFailTipToast.show();
                mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_time_too_short_prompt));
            } else if (mTimeValue > 10) {
                mSettingFailTipToast.show();
                mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_time_too_long_prompt));
            }
        }
    }

    /**
     * 处理播放录音
     */
    private void handlePlayVoice(View view, MotionEvent event) {
        //处理播放录音
        if (event.getAction() != MotionEvent.ACTION_UP) return;

        // Uses the same 3 to 10 second window as saving, so a clip that is too short or too long
        // is never played.
        if (mTimeValue < 3) return;
        if (mTimeValue > 10) return;
        //属于播放录音，并播放录音
        try {
            // A press during playback is ignored rather than restarting it; otherwise the player
            // is reset so its data source can be set again.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) return;
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            }
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(FileUtil.getDownloadAudio("PushAudioRecord.aac"));
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, SettingItemInfo settingItemInfo, int position) {
        String title = settingItemInfo.getTitle().toString();
        if (title.equals(getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom))) {
            mCustomVoiceItemInfo.setSuccessIcon(true);
            mDefaultVoiceItemInfo.setSuccessIcon(false);
            mAdapter.notifyDataSetChanged();

            isCustom = true;
            initVoiceRecorder();
        } else if (title.equals(getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_default))) {
            mCustomVoiceItemInfo.setSuccessIcon(false);
            mDefaultVoiceItemInfo.setSuccessIcon(true);
            mAdapter.getData().remove(mVoiceRecorder);
            mAdapter.notifyDataSetChanged();

            isCustom = false;
        } else if (title.equals(getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_record))) {
            showRecorderDialog();
        }
    }

    @Override
    public void onCheckBoxChange(View view, SettingItemInfo settingItemInfo, int position) {
        // The checkbox state after the flip decides whether openAlarm adds rows or clears them.
        openAlarm(settingItemInfo.isCheckBoxEnable());
    }

    @Override
    public void onTouchVoiceButton(View view, MotionEvent event, String editContent) {

        if (view.getId() == R.id.dialog_voice_record_fl) {
            //录制语音按钮
            handleVoiceRecord(view, event);
        } else if (view.getId() == R.id.dialog_voice_left_tv) {
            if (mVoiceHelper.isRecording()) {
                return;
            }
            handlePlayVoice(view, event);
        } else if (view.getId() == R.id.dialog_voice_right_tv) {
            if (mVoiceHelper.isRecording()) return;
            //保存录音按钮
            if (event.getAction() != MotionEvent.ACTION_UP) return;
            // Example: a 2 s clip gets the too-short warning and nothing is sent; an 11 s clip
            // gets the too-long warning.
            if (mTimeValue < 3) {
                mSettingFailTipToast.show();
                mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_time_too_short_prompt));
                return;
            } else if (mTimeValue > 10) {
                mSettingFailTipToast.show();
                mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_time_too_long_prompt));
                return;
            }
            // Only one channel is kept, and the earlier one is released before a new send.
            if (mVirtualChannel != null) {
                mVirtualChannel.release();
            }
            mVirtualChannel = new VirtualChannel.Builder(mDeviceWrapper.getDevice(),
                    FileUtil.getDownloadAudio("PushAudioRecord.aac"), this.mBufferSize)
                    .setFileType(this.fileType)
                    .build();
            mVirtualChannel.send();

            // After sending, the WAV and PCM files next to the AAC clip are deleted.
            File file = new File(FileUtil.getDownloadAudio("PushAudioRecord.wav"));
            File file_pcm = new File(FileUtil.getDownloadAudio("PushAudioRecord.pcm"));
            if (file.exists()) {
                file.delete();
            }
            if (file_pcm.exists()) {
                file_pcm.delete();
            }
            mVoiceSettingDialog.dismiss();
            mAdapter.notifyDataSetChanged();
        }
    }
}
