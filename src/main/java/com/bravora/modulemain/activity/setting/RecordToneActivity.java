/*
 * Lets the user make a custom prompt tone for a device, either by holding a button to record or by
 * picking an audio file, and uploads it after asking for a name. mCurrentRecordState (none, in
 * progress, done) is the shared switch that the button handlers and both capture paths check or
 * set, and handleButtonStatus mirrors it on the play and save buttons. Recording runs from onTouch
 * through startRecord and stopRecord, with mTimeHandler ticking every 200 ms to drive the progress
 * ring and the length limits. A picked file goes from onActivityResult through getPathOnKitKat and
 * a confirm dialog into startCapture, whose callback decodes it to PCM, resamples and downmixes
 * it, writes a WAV for preview and re-encodes it to ADTS AAC. Saving runs handleToneName,
 * setCallbackParams and sendAudioDataToDevice, which streams the file over a VirtualChannel and,
 * once it reports back, returns the name and path to the caller and finishes.
 */
package com.bravora.modulemain.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.BaseColumns;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.jagles.audio.AudioTransUtil;
import com.app.jagles.audio.SSRC;
import com.app.jagles.helper.VirtualChannel;
import com.dalvafen.bussiness.bus.DataBus;
import com.bravora.commonutils.dialog.CommonInputDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.helper.VoiceRecordHelper;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.MediaUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.databinding.MainActivityRecordToneBinding;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBaseBottomDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * @Description: 录音提示音
 */
@Route(path = RouterPath.ModuleMain.RecordToneActivity)
public class RecordToneActivity extends BaseSettingActivity {
    /**
     * The duration limits below are compared with mTickDuration, which grows by 200 on each 200 ms
     * tick, so MIN_DURATION 3000 needs 15 ticks and MAX_DURATION is 180 * 60 = 10800, reached
     * after 54 ticks.
     */
    private static final String TAG = "RecordToneActivity";
    /** 录音的最低时间阈值 */
    private static final int MIN_DURATION = 3000;
    /** 录音最长时间阈值 */
    private static final int MAX_DURATION = 180 * 60;
    /** 录音进度更新的时间间隔 */
    private static final long UPDATE_TIME_DELAY = 200;
    /** 通知更新时间的Handler信息 */
    private static final int UPDATE_TIME_WHAT = 1;
    /** 传递音频采样率的键 */
    public static final String RECORD_SAMPLERATE = "audio_samplerate";
    /** 录音状态值-没录音 */
    private static final int RECORD_NONE = 0;
    /** 录音状态值-录音中 */
    private static final int RECORD_ING = 1;
    /** 录音状态值-录音完成 */
    private static final int RECORD_DONE = 2;
    /** 请求系统音频的RequestCode */
    private static final int REQUEST_SYSTEM_TONE = 8878;

    // --- 界面 ---
    /** 旋转动画 */
    private RotateAnimation mAnimation;
    /** 自定义输入弹窗(老版本) */
    private CommonInputDialog mInputDialog;
    /** 自定义输入弹窗(新版本) */
    private X35DevSettingBaseBottomDialog mX35InputDialog;
    /** 加载弹窗 */
    private LoadingDialog mLoadingDialog;
    /** 提示弹窗 */
    private CommonTipDialog mCaptureDialog;
    /** View绑定 */
    private MainActivityRecordToneBinding mBinding;

    // --- 数据 ---
    /** 提示音索引值 */
    private int mToneIndex;
    /** 音频采样率(默认8000) */
    private int mAudioSample = 8000;
    /** 最终传给设备的提示音名称 */
    private String mToneName;
    /** 最终传给设备的提示音路径 */
    private String mTonePath;
    /** 当前状态 */
    private int mCurrentRecordState;
    /** 录音辅助类 */
    private VoiceRecordHelper mVoiceHelper;
    /** 定时器，用于显示录音进度 */
    private Handler mTimeHandler;
    /** 录音时长记录 */
    private int mTickDuration;
    /** 上次按住录音键的时间 */
    private long mLastClickRecordTime;
    /** 音频播放器，用于试听录音文件 */
    private MediaPlayer mMediaPlayer;
    /** 设备标识符 */
    private String connectKey;
    /** 请求权限开关 */
    private boolean mRequestPermission;
    /** 音频转换辅助类，支持录音文件编码封装以及系统铃声解析 */
    private AudioTransUtil mAudioTransUtil;
    /** 音频传输辅助类 */
    private VirtualChannel mVirtualChannel;
    /** 读/写SD卡权限弹窗 */
    private CommonTipDialog mSDWriteDialog;
    /** 一次传输多少数据 */
    private int mBufferSize = 1024;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before initView and initData run, because both touch its views;
        // resetState, called from initData, resets the progress ring.
        mBinding = MainActivityRecordToneBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The reset icon's rotation is cleared before the base class tears the activity down.
        mBinding.resetIv.clearAnimation();
        super.onDestroy();
        if (mCaptureDialog != null) {
            if (mCaptureDialog.isShowing()) {
                mCaptureDialog.dismiss();
            }
            mCaptureDialog = null;
        }
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
        if (mInputDialog != null) {
            if (mInputDialog.isShowing()) {
                mInputDialog.dismiss();
            }
            mInputDialog = null;
        }
        // An unfinished recording is stopped so the recorder does not keep running after the
        // screen is gone.
        if (mVoiceHelper != null) {
            mVoiceHelper.stopRecord();
            mVoiceHelper = null;
        }
        // Removing pending ticks stops a late UPDATE_TIME_WHAT message from calling stopRecord or
        // touching views after destroy; this also drops any delayed re-encode or stream-close
        // runnable posted by startCapture.
        if (mTimeHandler != null) {
            mTimeHandler.removeCallbacksAndMessages(null);
            mTimeHandler = null;
        }
        // stopAudio stops and releases the preview player.
        stopAudio();
        // A file conversion still in progress is stopped here.
        if (mAudioTransUtil != null) {
            mAudioTransUtil.stopEncode();
            mAudioTransUtil = null;
        }
        mAnimation = null;
        // The transfer channel is released but the field is not cleared.
        if (mVirtualChannel != null) {
            mVirtualChannel.release();
        }
        if (mSDWriteDialog != null) {
            if (mSDWriteDialog.isShowing()) {
                mSDWriteDialog.dismiss();
            }
            mSDWriteDialog = null;
        }
    }

    private void initView() {
        // The X35 style uses a light status bar with dark title text and icon, so the title
        // colours are forced to dark grey.
        if (ListConstants.X35_STYLE_ENABLED) {
            StatusBarUtils.setRootViewFitsSystemWindows(this, true);
            StatusBarUtils.setTranslucentStatus(this);
            StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.src_c56));
            StatusBarUtils.setStatusBarDarkTheme(this, true);
            setActionBarColor(Color.TRANSPARENT);

            ((ImageView) findViewById(R.id.common_title_back_iv)).setImageTintList(ColorStateList.valueOf(0xFF333333));
            ((TextView) findViewById(R.id.common_title_tv)).setTextColor(0xFF333333);
        }

        // The press-to-record area gets a touch listener rather than a click listener, because
        // recording lasts for as long as the finger is down.
        mBinding.resetIv.setOnClickListener(this::onClick);
        mBinding.playTv.setOnClickListener(this::onClick);
        mBinding.saveTv.setOnClickListener(this::onClick);
        mBinding.selectTv.setOnClickListener(this::onClick);
        mBinding.talkFl.setOnTouchListener(this::onTouch);

        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_record_tone));
        bindFinish();
        mBinding.descriptionTv.setText(SrcStringManager.SRC_devicesetting_press_microphone_record_tone);
        mBinding.playTv.setText(SrcStringManager.SRC_deviceSetting_Alarm_voice_Custom_play);
        mBinding.saveTv.setText(SrcStringManager.SRC_me_photo_album_save);
        mBinding.selectTv.setText(SrcStringManager.SRC_devicesetting_select_system_sound);
        // The underline on the select text is drawn by the paint, so it does not depend on the
        // string resource.
        TextPaint paint = mBinding.selectTv.getPaint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setUnderlineText(true);
        // Play and save start disabled; they are enabled only when a recording or a converted file
        // reaches RECORD_DONE.
        handleButtonStatus(false);

        mLoadingDialog = new LoadingDialog(this);
    }

    private void initData() {
        // The tone slot, sample rate and device key come from the launching intent; without
        // RECORD_SAMPLERATE the 8000 default is kept.
        mToneIndex = getIntent().getIntExtra("tone_index", 0);
        mAudioSample = getIntent().getIntExtra(RECORD_SAMPLERATE, mAudioSample);
        connectKey = getIntent().getStringExtra("uid_key");

        // resetState also deletes leftover PushAudioRecord and PushAudioSystem files from an
        // earlier visit.
        resetState();

        // The handler is created on the UI thread, so its ticks, and the runnables startCapture
        // posts to it, run on that thread and may update views.
        mTimeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == UPDATE_TIME_WHAT) {
                    mTickDuration += UPDATE_TIME_DELAY;
                    // 更新进度圈方式：直接设置进度，动画更新
                    int progress = (int) (mTickDuration * 1.0f / MAX_DURATION * 100f);
                    // Progress is the fraction of MAX_DURATION in percent; at mTickDuration 5400
                    // it is 5400 / 10800 * 100 = 50, animated over the 200 ms tick.
                    mBinding.processCpv.setProgress(progress, UPDATE_TIME_DELAY);
                    // Hitting the limit ends the recording without a finger lift; since
                    // mTickDuration is then exactly 10800, stopRecord treats it as a valid
                    // recording, not as too long.
                    if (mTickDuration >= MAX_DURATION) {
                        stopRecord();
                    } else {
                        sendEmptyMessageDelayed(UPDATE_TIME_WHAT, UPDATE_TIME_DELAY);
                    }
                }
            }
        };

        // Half a second of full rotation around the icon centre, played as feedback when reset is
        // tapped.
        mAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(500);
    }

    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.reset_iv) {
            // Reset is ignored while recording or converting, since both set RECORD_ING and their
            // files are still being written.
            if (mCurrentRecordState != RECORD_ING) {
                mBinding.resetIv.clearAnimation();
                mBinding.resetIv.startAnimation(mAnimation);

                resetState();
                handleButtonStatus(false);
            }
        } else if (id == R.id.play_tv) {
            // Preview only plays once a tone is ready, so mTonePath is set.
            if (mCurrentRecordState == RECORD_DONE) {
                playAudio();
            }
        } else if (id == R.id.save_tv) {
            // Once a name is set, handleToneName does nothing, so a second save only acts after
            // resetState clears mToneName.
            if (mCurrentRecordState != RECORD_ING) {
                handleToneName();
            }
        } else if (id == R.id.select_tv) {
            if (mCurrentRecordState == RECORD_ING) {
                // 录音中，点击不触发事件
                return;
            }
            // 重置状态
            resetState();
            // Picking a file discards any current recording and stops the preview before the
            // picker opens.
            handleButtonStatus(false);
            stopAudio();
            // 判断权限
            if (PermissionUtil.isHasSDCardWritePermission(this)) {
                try {
                    Intent intent = new Intent();
                    intent.setType("audio/*");
                    // Below KitKat the legacy content picker is used; from KitKat on the document
                    // picker returns document URIs that getPathOnKitKat resolves.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                    } else {
                        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                    }
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    // The chooser result returns through onActivityResult under
                    // REQUEST_SYSTEM_TONE; a failure to start it is only logged.
                    startActivityForResult(Intent.createChooser(intent, "Select music"), REQUEST_SYSTEM_TONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Without storage access the tap only requests it, so the user must tap select
                // again after granting.
                XXPermissionManagerUtil.checkStoragePermissionAndRequest(this);
            }
        }
    }

    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // While the finger is down the scroll view is told not to steal the gesture, so
                // scrolling cannot cut a recording short.
                mBinding.rootScrollView.requestDisallowInterceptTouchEvent(true);
                // A second press within 500 ms of the last accepted press is ignored and returns
                // false, so quick repeated taps do not restart the recorder.
                if(mLastClickRecordTime != 0 && (SystemClock.uptimeMillis() - mLastClickRecordTime) <= 500){
                    return false;
                }
                mLastClickRecordTime = SystemClock.uptimeMillis();
                // Returning true claims the gesture, so the later up or cancel events reach this
                // listener and stop the recording.
                startRecord();

                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                mBinding.rootScrollView.requestDisallowInterceptTouchEvent(false);

                // Save is disabled at lift time; stopRecord enables it again only if the recording
                // is long enough.
                if(mCurrentRecordState == RECORD_ING){
                    // 手势抬起时，当前是录制状态，重置保存按钮可点状态
                    mBinding.saveTv.setEnabled(false);
                    mBinding.saveTv.setAlpha(0.5f);
                }
                stopRecord();
                break;
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code is ignored.
        if (requestCode == REQUEST_SYSTEM_TONE && resultCode == RESULT_OK) {
            if (PermissionUtil.isHasSDCardWritePermission(this)) {
                Uri uri = data.getData();
                // The picked URI is mapped to a file path because the decoder is given a path, not
                // a stream; an unresolved path shows nothing.
                String path = getPathOnKitKat(uri);
                if (!TextUtils.isEmpty(path)) {
                    showCaptureTipDialog(path);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 开始录音
     */
    private void startRecord() {
        // A second start while recording is ignored, so one helper runs at a time.
        if (mCurrentRecordState == RECORD_ING) {
            return;
        }
        stopAudio();
        // Without microphone permission the press only requests it and records nothing.
        if (!PermissionUtil.isHasRecordPermission(this)) {
            PermissionUtil.requestRecordPermission(this);

            return;
        }
        // 取消重置的旋转动画
        mBinding.resetIv.clearAnimation();
        // resetState deletes the previous recording's files and the name, so each press starts
        // from an empty state.
        resetState();
        // 录音格式：ADTS
        // 启动失败时重试一次
        for (int i = 0; i < 2; i++) {
            // Two attempts: if starting throws IllegalStateException the half-built helper is
            // stopped and dropped and the loop tries once more; if both fail the state stays
            // RECORD_NONE and no tick is scheduled.
            try {
                if (PermissionUtil.isHasRecordPermission(this)) {
                    if (mVoiceHelper != null) {
                        mVoiceHelper.stopRecord();
                        mVoiceHelper = null;
                    }
                    // The helper records at the sample rate passed in by the caller, with AAC
                    // output enabled.
                    mVoiceHelper = VoiceRecordHelper.create(mAudioSample);
                    mVoiceHelper.setEnableAAc(true);
                    mVoiceHelper.startRecord();
                    mCurrentRecordState = RECORD_ING;
                    break;
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
                if (mVoiceHelper != null) {
                    mVoiceHelper.stopRecord();
                    mVoiceHelper = null;
                }
            }
        }

        // The first tick is sent only when recording actually started, so a failed start shows no
        // progress.
        if (mTimeHandler != null && mCurrentRecordState == RECORD_ING) {
            mTimeHandler.sendEmptyMessageDelayed(UPDATE_TIME_WHAT, UPDATE_TIME_DELAY);
        }
        // Clearing the counter after scheduling is fine because the first tick only arrives 200 ms
        // later.
        mTickDuration = 0;
    }

    /**
     * 停止录音
     */
    private void stopRecord() {
        // Only an active recording is stopped; lifts and cancels in any other state fall through
        // here.
        if (mCurrentRecordState != RECORD_ING) {
            return;
        }
        // 取消录音
        if (mVoiceHelper != null) {
            mVoiceHelper.stopRecord();
            mVoiceHelper = null;
        }
        if (mTimeHandler != null) {
            // Pending ticks are dropped so the progress and the counter freeze at the lift.
            mTimeHandler.removeMessages(UPDATE_TIME_WHAT);
        }
        // A 2.8 s press (14 ticks, 2800) is below 3000, so the file is deleted, a toast shows and
        // the buttons stay disabled.
        if (mTickDuration < MIN_DURATION) {
            // 录音时长太短，提示
            deleteAudioFile(FileUtil.getDownloadAudio("PushAudioRecord" + ".aac"));
            JAToast.show(this, SrcStringManager.SRC_deviceSetting_time_too_short_prompt);
            handleButtonStatus(false);
            mCurrentRecordState = RECORD_NONE;
        } else if (mTickDuration > MAX_DURATION) {
            // 录音时长太长，提示
            deleteAudioFile(FileUtil.getDownloadAudio("PushAudioRecord" + ".aac"));
            JAToast.show(this, SrcStringManager.SRC_deviceSetting_time_too_long_prompt);
            mCurrentRecordState = RECORD_NONE;
        } else {
            // 保存录音路径
            mTonePath = FileUtil.getDownloadAudio("PushAudioRecord" + ".aac");
            // The AAC path is stored and the state set to done; play reads it to find the matching
            // WAV, and save sends it.
            mCurrentRecordState = RECORD_DONE;

            // Buttons are enabled only while microphone permission is still held.
            if (PermissionUtil.isHasRecordPermission(this)) {
                handleButtonStatus(true);
            }
        }
    }

    /**
     * 播放已录制的音频文件
     */
    private void playAudio() {

        // Nothing plays before a tone exists, and a preview already playing is not restarted.
        if (!TextUtils.isEmpty(mTonePath)) {
            try {
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    return;
                }
                // Previews play the WAV made next to the AAC: PushAudioRecord.aac becomes
                // PushAudioRecord.wav, while a system pick always uses PushAudioSystem.wav.
                String playPath = mTonePath.replace("aac", "wav");
                if (mTonePath.contains("PushAudioSystem")) {
                    playPath = FileUtil.getDownloadAudio("PushAudioSystem" + ".wav");
                }
                if (mMediaPlayer == null) {
                    mMediaPlayer = new MediaPlayer();
                }
                // reset returns a reused player to its idle state, which setDataSource needs.
                mMediaPlayer.reset();
                // 改用wav格式的文件播放
                mMediaPlayer.setDataSource(playPath);
                // prepare is synchronous; any failure to open or play is only logged.
                mMediaPlayer.prepare();
                mMediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止已录制的音频文件
     */
    private void stopAudio() {
        // The player is stopped if it is playing and then released. playAudio creates a new one
        // when needed.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * 设置录制声音回调参数
     */
    private void setCallbackParams() {
        // The loading dialog stays until the transfer callback or finishing the activity removes
        // it.
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
        sendAudioDataToDevice(mTonePath);
    }

    /**
     * 处理按钮状态
     *
     * @param result 是否可点
     */
    private void handleButtonStatus(boolean result) {
        mBinding.playTv.setEnabled(result);           // 是否可点试听
        mBinding.playTv.setAlpha(result ? 1f : 0.5f); // 透明度
        mBinding.saveTv.setEnabled(result);           // 是否可点保存
        mBinding.saveTv.setAlpha(result ? 1f : 0.5f); // 透明度
    }

    /**
     * 恢复为初始状态
     */
    private void resetState() {
        // Clearing name and path means the next save asks for a name again and nothing stale can
        // be sent.
        mCurrentRecordState = RECORD_NONE;
        mToneName = "";
        mTonePath = "";
        // 清除缓存文件和进度
        clearCacheFile();
        // The progress ring returns to zero without animation.
        mBinding.processCpv.setProgress(0);
    }

    /**
     * 清除暂存音频文件
     */
    private void clearCacheFile() {
        // Only files whose names start with PushAudioRecord or PushAudioSystem in the download
        // audio folder are removed; a missing folder means nothing to clear.
        File dir = new File(FileUtil.getDownloadAuidoDir());
        if (dir.exists()) {
            File[] files = dir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.startsWith("PushAudioRecord") || name.startsWith("PushAudioSystem");
                }
            });
            if (files != null && files.length > 0) {
                for (File file : files) {
                    deleteAudioFile(file.getAbsolutePath());
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @SuppressLint("NewApi")
    private String getPathOnKitKat(Uri uri) {
        String path = null;
        // Document URIs from the picker carry a provider id that is turned into a path per
        // provider; other authorities leave the result null, which onActivityResult ignores.
        if (DocumentsContract.isDocumentUri(this, uri)) {
            // 如果是document类型的uri，则通过document id来处理
            String documentId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // 解析出数字格式的id
                String id = documentId.split(":")[1];
                String selection = BaseColumns._ID + "=" + id;
                path = getRealFilePath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Numeric download document ids are appended to the public downloads content Uri.
                // Raw ids carry the path, and other ids are queried through the document Uri.
                if (documentId.startsWith("raw:")) {
                    // "raw:" ids already hold the file path after the 4-character prefix.
                    path = documentId.substring(4);
                } else {
                    try {
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                        path = getRealFilePath(contentUri, null);
                    } catch (NumberFormatException e) {
                        path = getRealFilePath(uri, null);
                    }
                }
            } else if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                String[] split = documentId.split(":");
                // External-storage document ids are volume:relativePath, and the relative part is
                // joined to the primary external storage root or to the volume's storage root.
                if ("primary".equalsIgnoreCase(split[0])) {
                    // "primary:Music/a.mp3" maps to the external storage root plus "/Music/a.mp3",
                    // while "SD01:Music/a.mp3" maps to "/storage/SD01/Music/a.mp3".
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                } else {
                    path = "/storage/" + split[0] + "/" + split[1];
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Plain content URIs are queried directly, and file URIs already hold the path.
            path = getRealFilePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        }
        return path;
    }

    /**
     * Returns the path from a URI: file or scheme-less URIs give their path, content URIs give the
     * DATA column of the first row matching selection, and anything else, no row or no such column
     * gives null.
     */
    private String getRealFilePath(final Uri uri, String selection) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            //content://开头的uri
            Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed on every path that opened one.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Deletes a file if present; failures, such as a null path, are only logged.
     */
    private void deleteAudioFile(String path) {
        File file;
        try {
            file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出提示弹窗
     */
    private void showCaptureTipDialog(final String path) {
        // The dialog is built once and texts set after the first show, when its views exist; later
        // calls reuse it.
        if (mCaptureDialog == null) {
            mCaptureDialog = new CommonTipDialog(this);
            mCaptureDialog.show();
            mCaptureDialog.mContentTv.setText(SrcStringManager.SRC_deviceSetting_custom_tone_record_select_phone_decide);
            mCaptureDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mCaptureDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
        }
        // The listener is replaced each time so confirm decodes the path of the latest pick, not
        // the first.
        mCaptureDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                startCapture(path);
            }

            @Override
            public void cancel(View view) {

            }

            @Override
            public void dismiss(boolean isRecallClick) {

            }
        });
        if (!mCaptureDialog.isShowing()) {
            mCaptureDialog.show();
        }
    }

    /**
     * 开始解码
     *
     * @param path 所选音频文件路径
     */
    private void startCapture(final String path) {
        // The loading dialog covers the whole decode and re-encode; onError or the final
        // onComplete dismisses it.
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
        // This first instance reads the picked file; the callback below serves it and, later, the
        // AAC encoder built in onComplete, branching on isDecode().
        mAudioTransUtil = AudioTransUtil.getInstance(true, path, null, null);
        mAudioTransUtil.setCallback(new AudioTransUtil.Callback() {

            // Per-pass state shared by the callbacks: the open output file, bytes written, and the
            // playback time seen so far.
            private int mFileSize;
            private FileOutputStream mFileStream;
            private long mTotalDuration;
            private long mLastDuration;
            private int mSourceChannelCount = 1;

            @Override
            public boolean isDropFrame(long duration) {
                // Playback time is only counted while decoding; the encode pass never drops
                // frames.
                if (mAudioTransUtil.isDecode()) {
                    // The first frame only records its time; later frames add the gap divided by
                    // 1000, so times 23219 and 46439 add 23.
                    if (mLastDuration != 0) {
                        mTotalDuration += Math.abs(duration - mLastDuration) / 1000;
                    }
                    mLastDuration = duration;
                    // Frames past 180 * 60 = 10800 counted units are dropped, the same limit as a
                    // recording.
                    if (mTotalDuration >= 180 * 60) {
                        // 已超过时长限制
                        return true;
                    }
                }
                // 未超过时长限制
                return false;
            }

            @Override
            public void onOutputFrame(byte[] data) {
                // The output file is opened lazily on the first frame: PCM while decoding, AAC
                // while encoding, replacing any old file.
                if (mFileStream == null) {
                    try {
                        String filePath = mAudioTransUtil.isDecode() ? FileUtil.getDownloadAudio("PushAudioSystem" + ".pcm") : FileUtil.getDownloadAudio("PushAudioSystem" + ".aac");
                        File file = new File(filePath);
                        if (file.exists()) {
                            file.delete();
                        }
                        file.createNewFile();
                        mFileStream = new FileOutputStream(file);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                if (mFileStream != null) {
                    try {
                        // Each encoded frame is prefixed with a 7-byte ADTS header whose length
                        // field covers header plus data.
                        if (!mAudioTransUtil.isDecode()) {
                            byte[] head = new byte[7];
                            // ADTS sampling index 8 means 16000 Hz and 11 means 8000 Hz, matching
                            // the rate the WAV was resampled to.
                            int sampleIndex = mAudioSample == 16000 ? 8 : 11;
                            // By the encode pass onComplete has left mSourceChannelCount at 1, so
                            // headers describe mono audio.
                            mAudioTransUtil.addADTStoPacket(head, 7 + data.length, 2, sampleIndex, mSourceChannelCount);
                            mFileStream.write(head);
                            mFileSize += 7;
                        }
                        mFileStream.write(data);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The byte count includes ADTS headers; once it reaches 3 * 1024 * 1024 = 3145728
                // bytes the current pass is stopped.
                mFileSize += data.length;
                if (mFileSize >= 3 * 1024 * 1024) {
                    // 大小超过3M，不再编码
                    mAudioTransUtil.stopEncode();
                }
            }

            @Override
            public void onError() {
                // On failure the converter is dropped and, on the UI thread, the state returns to
                // RECORD_NONE so the buttons work again.
                mAudioTransUtil = null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        mCurrentRecordState = RECORD_NONE;
                        mLoadingDialog.dismiss();
                    }
                });
            }

            @Override
            public void onComplete() {
                // The decode branch turns the PCM into the mono WAV and starts the second pass;
                // the other branch finishes the tone.
                if (mAudioTransUtil.isDecode()) {
                    try {
                        // Closing and clearing the stream and size lets the encode pass open its
                        // own AAC file from zero.
                        mFileStream.close();
                        mFileStream = null;
                        mFileSize = 0;

                        // 得到音轨格式
                        MediaFormat format = null;
                        // The source file is read again only to learn its sample rate, channel
                        // count and PCM encoding; without a format the conversion fails.
                        MediaExtractor extractor = new MediaExtractor();
                        try {
                            extractor.setDataSource(path);
                            int index = MediaUtil.selectTrack(extractor, true);
                            format = extractor.getTrackFormat(index);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            extractor.release();
                        }
                        if (format == null) {
                            onError();
                            return;
                        }
                        String pcmPath = FileUtil.getDownloadAudio("PushAudioSystem" + ".pcm");
                        String pcmPathReSampled = FileUtil.getDownloadAudio("PushAudioSystem" + "_resample.pcm");
                        // A missing PCM encoding key is taken as 16-bit; any value other than
                        // 16-bit is treated as 8 bits per sample.
                        int audioFormat = format.containsKey(MediaFormat.KEY_PCM_ENCODING) ? format.getInteger(MediaFormat.KEY_PCM_ENCODING) : AudioFormat.ENCODING_PCM_16BIT;
                        int audioBit = audioFormat == AudioFormat.ENCODING_PCM_16BIT ? 16 : 8;
                        // The target rate is 16000 only if the caller asked for it, otherwise
                        // 8000, so 44100 Hz input becomes 8000 Hz by default.
                        int audioSample = mAudioSample == 16000 ? 16000 : 8000;
                        int audioAudioChannel = mSourceChannelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                        int sourceSample = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                        File file = new File(pcmPath);

                        // 对PCM文件重采样
                        if (sourceSample != audioSample) {
                            // Resampling writes to a side file that then replaces the PCM file, so
                            // later steps always read pcmPath.
                            deleteAudioFile(pcmPathReSampled);
                            File fileReSampled = new File(pcmPathReSampled);
                            InputStream in = new FileInputStream(file);
                            OutputStream out = new FileOutputStream(fileReSampled);
                            // The streams are closed right after the SSRC object is built; it is
                            // not kept.
                            new SSRC(in, out, sourceSample, audioSample, 2, 2, mSourceChannelCount, Integer.MAX_VALUE, 0, 0, true);
                            in.close();
                            out.close();

                            file.delete();
                            fileReSampled.renameTo(file);
                        }

                        // 对PCM单声道处理
                        if (audioAudioChannel != 1) {
                            // Multi-channel PCM is copied into a side file that then replaces
                            // pcmPath, as with resampling.
                            String pcmPathChannelMono = FileUtil.getDownloadAudio("PushAudioSystem" + "_single.pcm");
                            File fileChannelMono = new File(pcmPathChannelMono);
                            if (fileChannelMono.exists()) {
                                fileChannelMono.delete();
                            }
                            fileChannelMono.createNewFile();

                            int readSize;
                            InputStream in = new FileInputStream(file);
                            OutputStream out = new FileOutputStream(fileChannelMono);
                            // The minimum recorder buffer for the target rate only sets the chunk
                            // size; the output chunk is half of it.
                            int bufferSize = AudioRecord.getMinBufferSize(audioSample, AudioFormat.CHANNEL_IN_DEFAULT, audioFormat);
                            byte[] readBuffer = new byte[bufferSize];
                            byte[] putbackBuffer = new byte[bufferSize / 2];
                            // Each chunk of readSize bytes yields readSize / 2 mono bytes.
                            while ((readSize = in.read(readBuffer)) != -1) {
                                if (mSourceChannelCount == 1) {
                                    out.write(readBuffer);
                                } else {
                                    stereoToMono(readSize, audioFormat, readBuffer, putbackBuffer);
                                    out.write(putbackBuffer, 0, readSize / 2);
                                }
                            }
                            // From here on the audio is mono, and the ADTS headers of the encode
                            // pass use this value.
                            mSourceChannelCount = 1;
                            in.close();
                            out.close();

                            file.delete();
                            fileChannelMono.renameTo(file);
                        }

                        // 转换为wav
                        String wavPath = FileUtil.getDownloadAudio("PushAudioSystem" + ".wav");
                        // The WAV at the target rate serves both as the preview file and as the
                        // encoder input.
                        VoiceRecordHelper.pcmToWave(pcmPath, wavPath, 1024, audioSample);

                        // 对wav进行编码
                        mAudioTransUtil.setCallback(null);
                        final AudioTransUtil.Callback callback = this;
                        // The encoder starts 300 ms later on the UI thread, using the bit depth
                        // read from the source to set the bitrate.
                        mTimeHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mAudioTransUtil = AudioTransUtil.getInstance(false, wavPath, MediaFormat.MIMETYPE_AUDIO_AAC, getOutputFormat(audioBit));
                                mAudioTransUtil.setCallback(callback);
                                mAudioTransUtil.startEncode();
                            }
                        }, 300);
                    } catch (IOException e) {
                        e.printStackTrace();
                        onError();
                    }
                } else {
                    // Finishing runs on the UI thread because it changes state and views; a
                    // finishing activity skips it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }
                            // The AAC stream is closed 200 ms later, giving the encoder's last
                            // output time to be written first.
                            mTimeHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mFileStream != null) {
                                        try {
                                            mFileStream.close();
                                            mFileStream = null;
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    mAudioTransUtil = null;
                                }
                            }, 200);
                            // The system tone now behaves like a finished recording: play uses
                            // PushAudioSystem.wav and save sends this AAC.
                            mTonePath = FileUtil.getDownloadAudio("PushAudioSystem" + ".aac");
                            mCurrentRecordState = RECORD_DONE;
                            handleButtonStatus(true);
                            mLoadingDialog.dismiss();
                        }
                    });
                }
            }

            /**
             * 立体声转单声道
             */
            private void stereoToMono(int readBufferCount, int audioFormat, byte[] source, byte[] dst) {
                // 8-bit input keeps every other byte, the first channel of each two-byte frame.
                if (audioFormat == AudioFormat.ENCODING_PCM_8BIT) {
                    for (int i = 0; i < readBufferCount; i += 2) {
                        dst[i / 2] = source[i];
                    }
                } else {
                    // 16-bit input keeps the first two-byte sample of each four-byte frame:
                    // dst[0..1] gets source[0..1], dst[2..3] gets source[4..5].
                    for (int i = 0; i < readBufferCount / 2; i += 2) {
                        dst[i] = source[i * 2];
                        dst[i + 1] = source[i * 2 + 1];
                    }
                }
            }

            /**
             * 获取输出音频格式(aac:单声道)
             */
            private MediaFormat getOutputFormat(int audioBit) {
                // The WAV was resampled to 16000 Hz, or to 8000 Hz for any other rate.
                final int sampleRate = mAudioSample == 16000 ? 16000 : 8000;
                final int audioAudioChannel = 1;
                // Bitrate is bits per sample times rate times one channel, so 16-bit at 8000 Hz
                // gives 128000 and at 16000 Hz gives 256000.
                final int bitRate = audioBit * sampleRate * audioAudioChannel;
                final int mediaMuxerChannel = AudioFormat.CHANNEL_IN_MONO;
                MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, audioAudioChannel);
                format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
                format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
                format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, audioAudioChannel);
                format.setInteger(MediaFormat.KEY_CHANNEL_MASK, mediaMuxerChannel);
                format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                // The encoder accepts input buffers up to 1048576 bytes (1 MiB).
                format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1048576);

                return format;
            }
        });
        mAudioTransUtil.startEncode();
        // Marking the conversion as in progress blocks reset, save, select and new recordings
        // until onComplete or onError.
        mCurrentRecordState = RECORD_ING;
    }

    private void handleToneName() {
        // The name dialog opens only while no name is set; choosing a name immediately starts the
        // upload.
        if (TextUtils.isEmpty(mToneName)) {
            if (ListConstants.X35_STYLE_ENABLED) {
                if (mX35InputDialog == null) {
                    EditText editText = new EditText(this);
                    // The X35 editor is built in code: 60 dp tall, 26 dp side margins, at most 30
                    // characters.
                    final int height = (int) DisplayUtil.dip2px(this, 60);
                    final int margin = (int) DisplayUtil.dip2px(this, 26);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                    layoutParams.setMarginStart(margin);
                    layoutParams.setMarginEnd(margin);
                    editText.setLayoutParams(layoutParams);
                    editText.setBackgroundResource(R.drawable.x35_dev_setting_edittext_bottom_bg);
                    editText.setHint(SrcStringManager.SRC_devicesetting_my_tone);
                    editText.setGravity(Gravity.CENTER);
                    editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    editText.setTextSize(16f);
                    editText.setTextColor(0xFF333333);
                    editText.setHintTextColor(0xFFAAAAAA);
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});

                    mX35InputDialog = new X35DevSettingBaseBottomDialog(this, editText);
                    mX35InputDialog.getTitleView().setText(SrcStringManager.SRC_devicesetting_set_tone_name);
                    mX35InputDialog.getLeftButton().setOnClickListener(view -> mX35InputDialog.dismiss());
                    // Confirm closes the dialog and uses the trimmed input, or the hint when the
                    // input is empty, as the name.
                    mX35InputDialog.getRightButton().setOnClickListener(view -> {
                        mX35InputDialog.dismiss();
                        String name = editText.getText().toString().trim();

                        if (TextUtils.isEmpty(name)) {
                            name = editText.getHint().toString().trim();
                        }

                        if (name != null) {
                            mToneName = name.trim();
                        }

                        setCallbackParams();
                    });
                    // Each dismissal clears the input so reopening starts empty.
                    mX35InputDialog.getDialog().setOnDismissListener(dialog -> editText.setText(""));
                }
                mX35InputDialog.show();
            } else {
                if (mInputDialog == null) {
                    // The old-style dialog shows before its views are filled, has no cancel button
                    // and cannot be dismissed by back or outside taps, so a name must be
                    // confirmed.
                    mInputDialog = new CommonInputDialog(this);
                    mInputDialog.show();
                    mInputDialog.mTitleTv.setText(SrcStringManager.SRC_devicesetting_set_tone_name);
                    mInputDialog.mInputEt.setHint(SrcStringManager.SRC_devicesetting_my_tone);
                    mInputDialog.hideCancelBtn();
                    mInputDialog.setCanceledOnTouchOutside(false);
                    mInputDialog.setCancelable(false);
                    // Completing enables preview and starts the upload; a null content leaves the
                    // name unchanged.
                    mInputDialog.setOnClickListener(new CommonInputDialog.OnClickListener() {
                        @Override
                        public void onComplete(String content) {
                            if (content != null) {
                                mToneName = content.trim();
                            }
                            // 可以播放试听
                            mBinding.playTv.setEnabled(true);
                            mBinding.playTv.setAlpha(1f);

                            setCallbackParams();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    // A reused dialog is cleared before it is shown again.
                    mInputDialog.mInputEt.setText("");
                }
                if (!mInputDialog.isShowing()) {
                    mInputDialog.show();
                }
            }
        }
    }

    /**
     * 发送音频数据给设备
     *
     * @param path 音频文件路径
     */
    private void sendAudioDataToDevice(String path) {
        // File type 5 is the default; single-channel devices and gateways choose their own below,
        // and gateway checks run last so they win.
        int fileType = 5;
        int channelCount = mDeviceWrapper.getChannelCount();
        boolean hasJa2622 = mDeviceOption.isWTSchEnable(false, 1) != null;

        if (channelCount == 1) {
            // Unless the device reports "AAC" as its type, a single-channel device gets the .pcm
            // file next to the AAC, such as PushAudioSystem.pcm from a picked file.
            if (!"AAC".equals(mDeviceOption.getWTType())) {
                path = path.replace(".aac", ".pcm");
            }
            // On single-channel devices type 5 is kept only when isWTSchEnable returns a value;
            // null gives 1.
            fileType = hasJa2622 ? 5 : 1;
        }

        // Gateways use 105 when isDoorbellRingEnabled returns a value, else 5.
        if (mDeviceWrapper.isGateway()) {
            fileType = mDeviceOption.isDoorbellRingEnabled(false) != null ? 105 : 5;
        }
        // Any earlier channel is released before a new one is built.
        if (mVirtualChannel != null) {
            mVirtualChannel.release();
        }
        // Devices for which isLvDevice is true send 4096-byte chunks; the field keeps that value
        // for later sends from this screen.
        if(mDeviceWrapper.isLvDevice()){
            mBufferSize = 4096;
        }
        int reverse1 = -1;
        int version = 0;
        VirtualChannel.Builder builder = new VirtualChannel.Builder(mDevice, path, mBufferSize)
                .setFileType(fileType);
        // Gateways and NVRs with motion ring v2 send with version 3 and the channel index, clamped
        // so -1 becomes 0.
        if (mDeviceWrapper.isGateway() || mDeviceWrapper.isNVR() || mDeviceWrapper.isTouchNVR()) {
            Boolean result = mDeviceOption.isMotionRingV2Enabled(false);
            if (result != null && result) {
                version = 3;
                reverse1 = Math.max(0, mCurrentChannel);
                builder.setVersion(version);
                builder.setReverse1(reverse1);
            }
        }
        mVirtualChannel = builder.build();
        mVirtualChannel.setCallback(result -> {
            // After the send reports back, the tone slot, key, name and channel are passed on
            // through DataBus before the screen closes.
            DataBus.requestForResult(37, null, new Object[]{connectKey, mToneIndex, "", mToneName, mToneName, true, Math.max(0, mCurrentChannel)});
            runOnUiThread(() -> {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }

                // The launching intent is returned with the tone name and path added, so the
                // caller gets its own extras back too.
                Intent intent = getIntent();
                intent.putExtra("tone_name", mToneName);
                intent.putExtra("tone_path", mTonePath);
                setResult(RESULT_OK, intent);
                finish();
            });
        });
        // Sending starts only after the callback is set, so the completion cannot be missed.
        mVirtualChannel.send();
    }
}
