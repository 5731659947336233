/*
 * Records an alarm tone while the record area is held, or converts an audio file picked from the
 * phone, then previews it and pushes it to the device. A picked file goes through AudioTransUtil
 * twice: the first pass (isDecode true) writes PCM, which is resampled, mixed down to mono,
 * wrapped as WAV and then encoded to AAC with ADTS headers by the second pass. Both passes share
 * mAudioCallback, mFileStream and mFileSize, so a pass must finish before the next starts.
 * mTickHandler times recordings on the main thread and also carries delayed callback work back to
 * it. setAudioPath is the gate: the play and done buttons work only once a result path is set.
 */
package com.bravora.modulemain.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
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
import android.os.Looper;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.text.TextUtilsCompat;

import com.app.jagles.audio.AudioTransUtil;
import com.app.jagles.audio.SSRC;
import com.app.jagles.helper.VirtualChannel;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.helper.VoiceRecordHelper;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.MediaUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.databinding.MainActivityRecordAlarmVoiceBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Formatter;
import java.util.Locale;

/**
 * 录制告警铃声
 */
@Route(path = RouterPath.ModuleMain.RecordAlarmVoiceActivity)
public class RecordAlarmVoiceActivity extends BaseActivity {

    public static final String INTENT_ENABLE_LOCAL_AUDIO = "enable_local_audio";

    /**
     * Identifies the file picker's result in onActivityResult.
     */
    private final int REQUEST_CODE = 10;
    private final int MSG_WHAT_TICK = 1;
    /**
     * Tick interval in ms; each tick adds 200 ms to mTickDuration, so recorded length is measured
     * in 200 ms steps.
     */
    private final int TICK_DELAY = 200;
    /**
     * Lower bound in ms for a recording; checked on release.
     */
    private final int MIN_DURATION = 3000;//3秒
    /**
     * Upper bound in ms (10.8 s), used both for recordings on release and to drop decoded frames
     * past this length in isDropFrame.
     */
    private final int MAX_DURATION = 10800;
    /**
     * 3 * 1024 * 1024 = 3145728 bytes; once a pass has produced this many bytes, onOutputFrame
     * stops the encoder.
     */
    private final int MAX_FILE_SIZE = 3 * 1024 * 1024;//3M
    /**
     * Buffer size handed to the VirtualChannel builder in complete().
     */
    private final int mBufferSize = 1024;

    private MainActivityRecordAlarmVoiceBinding mBinding;
    private DeviceWrapper mDeviceWrapper;
    private VirtualChannel mVirtualChannel;
    private VoiceRecordHelper mVoiceHelper;
    private String mAudioPath;                                  //录制或转码完成后的音频路径
    private long mAudioDuration;                                //转码时累计的音频时长(ms)
    private LoadingDialog mLoadingDialog;                       //转码时loading框
    /**
     * Output file of the running AudioTransUtil pass; opened on the first output frame and set
     * back to null when closed so the next pass opens a new file.
     */
    private FileOutputStream mFileStream;
    /**
     * Bytes produced by the running pass, ADTS headers included; reset before each pass.
     */
    private int mFileSize;
    private AudioTransUtil mAudioTransUtil;
    private AlertDialog mDeleteTipDialog;
    /**
     * Picked source path, read again in onComplete to get the track's format.
     */
    private String mSelectFile;
    private MediaPlayer mMediaPlayer;
    /**
     * Timestamp in µs of the previous decoded frame; 0 means no frame has been seen yet.
     */
    private long mLastFrameTime;
    /**
     * Replaced in initBase by the "f_type" extra (default 5), and set to 1 in complete() for
     * single-channel devices.
     */
    private int fileType = 105;

    /**
     * Milliseconds held so far, advanced only by mTickHandler.
     */
    private int mTickDuration; //录制时长
    private int mAudioSample;  //默认录制采样率
    private int mDisableColor; //按钮不可点击的颜色
    /**
     * Only decides whether complete() pushes the .aac or the .pcm sibling; recording itself always
     * enables AAC.
     */
    private boolean mUseAACEnc; //录制使用的编码类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Needs a "uid_key" extra naming a known device; without one the activity finishes before
        // any view is wired. initView runs before initBase, which reads the device.
        super.onCreate(savedInstanceState);

        mBinding = MainActivityRecordAlarmVoiceBinding.inflate(getLayoutInflater());
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setContentView(mBinding.getRoot());

        String uid = getIntent().getStringExtra("uid_key");
        mDeviceWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mDeviceWrapper == null) {
            finish();
            return;
        }
        initView();
        initBase();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with RESULT_OK goes on; a Uri that cannot be resolved to a path is
        // dropped without any message.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                String path = getPathOnKitKat(uri);
                if (!TextUtils.isEmpty(path)) {
                    showDeleteTipDialog(path);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void onStop() {
        // Releases the preview player when the screen is hidden; play() creates a new one on
        // demand.
        super.onStop();
        stopPlay();
    }

    @Override
    protected void onDestroy() {
        // Pending ticks and every delayed runnable (the finish after sending, the second encode
        // pass, the delayed close) are removed first, so none of them runs after destruction.
        mTickHandler.removeMessages(MSG_WHAT_TICK);
        mTickHandler.removeCallbacksAndMessages(null);
        if (mAudioTransUtil != null) {
            mAudioTransUtil.stopEncode();
        }
        closeFileStream();
        if (mVirtualChannel != null) {
            mVirtualChannel.release();
        }
        stopPlay();
        super.onDestroy();
    }

    void onClickBack(View v) {
        finish();
    }

    /**
     * Play and done start disabled, with the dimmed color, until setAudioPath receives a path.
     */
    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_record_tip));

        mDisableColor = getResources().getColor(R.color.src_c1);
        // Clearing the top bit of the alpha byte halves opacity, e.g. alpha 0xFF becomes 0x7F.
        mDisableColor &= 0x7FFFFFFF;
        mBinding.playBtn.setText(getSourceString(SrcStringManager.SRC_deviceSetting_Alarm_voice_Custom_play));
        mBinding.playBtn.setTextColor(mDisableColor);
        mBinding.playBtn.setEnabled(false);
        mBinding.playBtn.setAlpha(0.5f);
        mBinding.doneBtn.setText(getSourceString(SrcStringManager.SRC_completion));
        mBinding.doneBtn.setTextColor(mDisableColor);
        mBinding.doneBtn.setEnabled(false);
        mBinding.doneBtn.setAlpha(0.5f);

        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(this::onClickBack);
        mBinding.selectLocalAudioTv.setOnClickListener(v -> selectLocalAudio());
        mBinding.playBtn.setOnClickListener(v -> play());
        mBinding.doneBtn.setOnClickListener(v -> complete());

        mBinding.recordTipTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_press_and_hold_to_record));
        mBinding.selectLocalAudioTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_select_system_sound));
        mBinding.selectLocalAudioTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mBinding.selectLocalAudioTv.getPaint().setAntiAlias(true);//抗锯齿
        // This one listener handles both press (start) and release (stop and check length).
        mBinding.voiceRecordFl.setOnTouchListener(mRecordTouchListener);

        mLoadingDialog = new LoadingDialog(this);

        // In right-to-left locales the back arrow is turned 180 degrees so it points the other
        // way.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
                == View.LAYOUT_DIRECTION_RTL) {
            View view = findViewById(R.id.common_title_back_fl);
            if (view != null) {
                view.setRotation(180);
            }
        }

    }

    private void initBase() {
        // Without the extra, fileType becomes 5.
        fileType = getIntent().getIntExtra("f_type", 5);

        // A single-channel device supplies its own codec and sample rate; any other device is
        // treated as AAC at 8000 Hz.
        int channelCount = mDeviceWrapper.getChannelCount();
        if (channelCount == 1) {
            Options options = mDeviceWrapper.getDevice().getOptions();
            mUseAACEnc = "AAC".equals(options.getWTType());
            mAudioSample = options.getWTSample();
        } else {
            mUseAACEnc = true;
            mAudioSample = 8000;
        }

        // The "select from phone" row appears only when the ODM flag allows custom alarm sounds
        // from a file.
        mBinding.selectLocalAudioRl.setVisibility(ListConstants.ODM_SUPPORT_CUSTOM_ALARM_SOUND_VIA_SELECTED_FILE ?
                View.VISIBLE : View.GONE);
    }

    /**
     * Opens the system picker for any audio type; the chosen Uri comes back to onActivityResult
     * under REQUEST_CODE. Failures are only printed.
     */
    public void selectLocalAudio() {
        try {
            Intent chooseFile = new Intent();
            chooseFile.setType("audio/*");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                chooseFile.setAction(Intent.ACTION_GET_CONTENT);
            } else {
                chooseFile.setAction(Intent.ACTION_OPEN_DOCUMENT);
            }
            chooseFile.addCategory(Intent.CATEGORY_OPENABLE);
            chooseFile = Intent.createChooser(chooseFile, "Select music");
            startActivityForResult(chooseFile, REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void play() {
        // Taps do nothing when there is no result path or while the preview is already playing.
        if (TextUtils.isEmpty(mAudioPath)) {
            return;
        }
        try {
            //正在播放时，点击无效
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                return;
            }
            // Previews a WAV beside the AAC result: every "aac" in the path becomes "wav", e.g.
            // ".../PushAudioRecord.aac" to ".../PushAudioRecord.wav". A converted file always
            // plays the PushAudioSystem.wav written in onComplete.
            String audioPath = mAudioPath.replace("aac", "wav");
            if (mAudioPath.indexOf("PushAudioSystem") >= 0) {
                audioPath = FileUtil.getDownloadAudio("PushAudioSystem.wav");
            }
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            }
            // reset() lets a player that finished playback take a new data source.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(audioPath);
            // prepare() is synchronous; any failure is caught and printed, leaving nothing
            // playing.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void complete() {
        //如果路径错误，无数据，直接返回上个界面，不进行推送
        if (TextUtils.isEmpty(mAudioPath)) {
            finish();
            return;
        }

        // A channel from an earlier press of done is released before a new one is built.
        if (mVirtualChannel != null) {
            mVirtualChannel.release();
        }
        //单通道设备，非AAC编码时推送pcm文件
        if (mDeviceWrapper.getChannelCount() == 1) {
            if (!mUseAACEnc) {//如果原先是PCM编码
                mAudioPath = mAudioPath.replace(".aac", ".pcm");
            }
            fileType = 1;
        }
        mVirtualChannel = new VirtualChannel.Builder(mDeviceWrapper.getDevice(),
                mAudioPath, mBufferSize).setFileType(fileType).build();
        mLoadingDialog.show();
        // Whether or not sending succeeded, the dialog closes and the screen finishes 300 ms
        // later; posting through mTickHandler runs that on the main thread.
        mVirtualChannel.setCallback(success -> {
            mTickHandler.postDelayed(() -> {
                mLoadingDialog.dismiss();
                finish();
            }, 300);
        });
        mVirtualChannel.send();
    }

    /**
     * The player is released and nulled, so the next play() builds a new one.
     */
    private void stopPlay() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Nulling the field makes the next output frame open a new file.
     */
    private void closeFileStream() {
        if (mFileStream != null) {
            try {
                mFileStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mFileStream = null;
        }
    }

    /**
     * The dialog is reused but its listener is replaced on each call, so confirming always
     * converts the most recently picked path.
     */
    private void showDeleteTipDialog(final String path) {
        if (mDeleteTipDialog == null) {
            mDeleteTipDialog = new AlertDialog(this);
        }
        mDeleteTipDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View v) {
                if (v == mDeleteTipDialog.confirmBtn) {
                    mSelectFile = path;
                    // Confirm starts the first, PCM pass; the duration, timestamp and size
                    // counters are reset so the limits apply to this file only, and any preview is
                    // stopped first.
                    mAudioTransUtil = AudioTransUtil.getInstance(true, path, null, null);
                    mAudioTransUtil.setCallback(mAudioCallback);
                    mAudioDuration = 0;
                    mLastFrameTime = 0;
                    mFileSize = 0;
                    stopPlay();
                    mLoadingDialog.show();
                    mAudioTransUtil.startEncode();
                    //点击确定时，进行合成操作进行中
                }
            }
        });
        mDeleteTipDialog.show();
        mDeleteTipDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
        mDeleteTipDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_completion));
        mDeleteTipDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_record_select_phone_decide));
        mDeleteTipDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
    }

    /**
     * Press feedback: both axes shrink to 0.8 and back to 1 together over 300 ms.
     */
    private void startRecordAnimation() {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mBinding.voiceRecordFl,
                "scaleX", 1, 0.9f, 0.8f, 0.9f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mBinding.voiceRecordFl,
                "scaleY", 1, 0.9f, 0.8f, 0.9f, 1);
        scaleX.setDuration(300);
        scaleY.setDuration(300);
        scaleX.start();
        scaleY.start();
    }

    final View.OnTouchListener mRecordTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // On press the preview stops; without record permission the press only asks for it and
            // nothing is recorded.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                stopPlay();
                if (!PermissionUtil.isHasRecordPermission(RecordAlarmVoiceActivity.this)) {
                    PermissionUtil.requestRecordPermission(RecordAlarmVoiceActivity.this);
                } else {
                    startRecordAnimation();
                    mBinding.recordTipTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_time_length));
                    try {
                        // The helper records at the device sample rate with AAC enabled.
                        mVoiceHelper = VoiceRecordHelper.create(mAudioSample);
                        mVoiceHelper.setEnableAAc(true);
                        mVoiceHelper.startRecord();
                    } catch (IllegalStateException e) {//启动录制失败时重试一次
                        if (PermissionUtil.isHasRecordPermission(RecordAlarmVoiceActivity.this)) {
                            try {
                                if (mVoiceHelper != null) {
                                    mVoiceHelper.stopRecord();
                                    mVoiceHelper = null;
                                }
                                mVoiceHelper = VoiceRecordHelper.create(mAudioSample);
                                mVoiceHelper.setEnableAAc(true);
                                mVoiceHelper.startRecord();
                            } catch (IllegalStateException ignore) {
                                mTickDuration = 0;
                                return true;
                            }
                        }
                    }
                    // The counter restarts at 0 and the first tick comes 200 ms after the press.
                    mTickDuration = 0;
                    mTickHandler.sendEmptyMessageDelayed(MSG_WHAT_TICK, TICK_DELAY);
                    return true;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Release or cancel stops recording and timing, clears the shown time and restores
                // the hold-to-record hint.
                mVoiceHelper.stopRecord();
                mTickHandler.removeMessages(MSG_WHAT_TICK);
                mBinding.recordDurationTv.setText("");
                mBinding.recordTipTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_press_and_hold_to_record));

                //最短3秒
                if (mTickDuration < MIN_DURATION) {
                    deleteAudioFile(FileUtil.getDownloadAudio("PushAudioRecord.aac"));
                    JAToast.show(RecordAlarmVoiceActivity.this, getSourceString(SrcStringManager.SRC_deviceSetting_time_too_short_prompt));
                    setAudioPath(null);
                    return false;
                } else if (mTickDuration > MAX_DURATION) {
                    deleteAudioFile(FileUtil.getDownloadAudio("PushAudioRecord.aac"));
                    JAToast.show(RecordAlarmVoiceActivity.this, getSourceString(SrcStringManager.SRC_deviceSetting_time_too_long_prompt));
                    setAudioPath(null);
                    return false;
                } else {
                    // An accepted recording becomes the result, enabling play and done.
                    setAudioPath(FileUtil.getDownloadAudio("PushAudioRecord.aac"));
                }
            }

            return false;
        }

    };

    /**
     * Bound to the main looper, so both the ticks and the runnables posted from the transcoding
     * callbacks run on the UI thread.
     */
    final Handler mTickHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_WHAT_TICK) {
                // Each tick adds 200 ms and schedules the next one, until removeMessages stops the
                // chain on release or in onDestroy.
                mTickDuration += TICK_DELAY;
                mTickHandler.sendEmptyMessageDelayed(MSG_WHAT_TICK,TICK_DELAY);
                updateDuration();
            }
        }
    };

    /**
     * A missing file is ignored; delete failures are printed only.
     */
    private void deleteAudioFile(String path) {
        try {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty disables play and done with the dimmed color; any other path enables them at
     * full color.
     */
    private void setAudioPath(String path) {
        this.mAudioPath = path;
        if (TextUtils.isEmpty(path)) {
            mBinding.playBtn.setTextColor(mDisableColor);
            mBinding.playBtn.setEnabled(false);
            mBinding.playBtn.setAlpha(0.5f);
            mBinding.doneBtn.setTextColor(mDisableColor);
            mBinding.doneBtn.setEnabled(false);
            mBinding.doneBtn.setAlpha(0.5f);
        } else {
            mBinding.playBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mBinding.playBtn.setEnabled(true);
            mBinding.playBtn.setAlpha(1.0f);
            mBinding.doneBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mBinding.doneBtn.setEnabled(true);
            mBinding.doneBtn.setAlpha(1.0f);
        }
    }

    final AudioTransUtil.Callback mAudioCallback = new AudioTransUtil.Callback() {

        // Channel count written into the ADTS headers; onComplete takes it from the source track
        // and sets it to 1 after mixing down to mono.
        private int mSourceChannelCount = 1;

        // Counts decoded length only in the PCM pass. Each gap between timestamps is cut to whole
        // ms, e.g. frames at 23220 and 46440 µs add 23 ms. The first frame only sets
        // mLastFrameTime. Once the total reaches 10800 ms, every later frame is dropped.
        @Override
        public boolean isDropFrame(long timeUs) {
            if (mAudioTransUtil.isDecode()){//只有转码的才需要判断
                if (mLastFrameTime != 0) {
                    mAudioDuration += (Math.abs(timeUs - mLastFrameTime) / 1000);
                    Log.d("isDropFrame", "mAudioDuration: " + mAudioDuration + " mLastFrameTime:" + mLastFrameTime);
                }
                mLastFrameTime = timeUs;
                //超过最大时长后丢弃后续帧
                if (mAudioDuration >= MAX_DURATION) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public void onOutputFrame(byte[] data) {
            // The output file is opened on the first frame, replacing any earlier file: PCM for
            // the first pass, AAC for the second.
            if (mFileStream == null) {
                try {
                    String fileName;
                    //转码时输出的文件是pcm
                    if (mAudioTransUtil.isDecode()) {
                        fileName = FileUtil.getDownloadAudio("PushAudioSystem.pcm");
                    }
                    //编码时输出的文件是aac
                    else {
                        fileName = FileUtil.getDownloadAudio("PushAudioSystem.aac");
                    }
                    File file = new File(fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                    mFileStream = new FileOutputStream(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (mFileStream != null) {
                try {
                    //原始文件中没有ACC数据头，要写加上头，不然播放时不能识别，原文件不合法，播放器无法读取到流信息
                    if (!mAudioTransUtil.isDecode()){
                        byte[] header = new byte[7];
                        int sample = (mAudioSample == 16000)?8:11;
                        mAudioTransUtil.addADTStoPacket(header,data.length + 7, 2,sample,mSourceChannelCount);
                        mFileStream.write(header);
                        mFileSize += header.length;
                    }
                    mFileStream.write(data);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Data bytes are counted even if the write failed. When the count reaches 3145728,
            // stopEncode ends the pass early.
            mFileSize += data.length;
            if (mFileSize >= MAX_FILE_SIZE) {
                //超过3M则停止编码
                mAudioTransUtil.stopEncode();
            }
        }

        @Override
        public void onError() {
            closeFileStream();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoadingDialog.dismiss();
                }
            });
        }

        @Override
        public void onComplete() {
            // End of the PCM pass: post-process the raw PCM, then start the AAC pass.
            if (mAudioTransUtil.isDecode()) {//转码输出完毕
                try {
                    // No frame was ever written, so there is nothing to convert.
                    if (mFileStream == null) {
                        onError();
                        return;
                    }
                    // Closing first makes sure all PCM is on disk before it is read back below.
                    mFileStream.close();
                    mFileStream = null;

                    //一个数据帧的大小
                    int bufferSize = 1024;

                    MediaExtractor extractor;
                    MediaFormat audioFormat = null;
                    // The raw PCM has no header, so the picked file is opened again to read the
                    // selected track's format (encoding, channel count, sample rate).
                    extractor = new MediaExtractor();
                    try {
                        extractor.setDataSource(mSelectFile);
                        int audioIndex = MediaUtil.selectTrack(extractor, true);
                        audioFormat = extractor.getTrackFormat(audioIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        extractor.release();
                    }
                    if (audioFormat == null) {
                        onError();
                        return;
                    }

                    String audioPath = FileUtil.getDownloadAudio("PushAudioSystem.pcm");
                    String audio1Path = FileUtil.getDownloadAudio("PushAudioSystem_resample.pcm");
                    // Encoding is taken as 16-bit unless the format says otherwise; sampleBits is
                    // then 16 for 16-bit and 8 for anything else.
                    int encode = AudioFormat.ENCODING_PCM_16BIT;
                    if (audioFormat.containsKey(MediaFormat.KEY_PCM_ENCODING)) {
                        encode = audioFormat.getInteger(MediaFormat.KEY_PCM_ENCODING);
                    }
                    //采样位数
                    int sampleBits = encode == AudioFormat.ENCODING_PCM_16BIT ? 16 : 8;
                    //采样率
                    int targetSample = mAudioSample == 16000 ? 16000 : 8000;
                    mSourceChannelCount = audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    int trackSample = audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);

                    File file = new File(audioPath);
                    // When the track rate differs from the target, e.g. 44100 to 8000 Hz, SSRC
                    // writes a resampled copy to the _resample file, which then replaces
                    // PushAudioSystem.pcm by rename.
                    if (trackSample != targetSample) {
                        deleteAudioFile(audio1Path);
                        File inFile = file;
                        File outFile = new File(audio1Path);
                        FileInputStream in = new FileInputStream(inFile);
                        FileOutputStream out = new FileOutputStream(outFile);
                        new SSRC(in, out, trackSample, targetSample,
                                2, 2,
                                mSourceChannelCount, Integer.MAX_VALUE,
                                0, 0, true);
                        in.close();
                        out.close();

                        file.delete();

                        outFile.renameTo(file);
                    }
                    // Non-mono PCM is mixed down in chunks of AudioRecord's minimum buffer size;
                    // each read of count bytes yields count / 2 mono bytes, e.g. 4096 in, 2048
                    // out. The count is then set to 1 so the ADTS headers describe mono.
                    if (mSourceChannelCount != 1) {
                        String audio2Path = FileUtil.getDownloadAudio("PushAudioSystem_single.pcm");
                        File outFile = new File(audio2Path);
                        if (outFile.exists()) {
                            outFile.delete();
                        }
                        outFile.createNewFile();
                        FileInputStream in = new FileInputStream(file);
                        FileOutputStream out = new FileOutputStream(outFile);
                        int audioRecordMinBufferSize = AudioRecord.getMinBufferSize(targetSample, AudioFormat.CHANNEL_IN_DEFAULT,
                                encode);
                        byte[] bytes = new byte[audioRecordMinBufferSize];
                        byte[] dest = new byte[audioRecordMinBufferSize / 2];
                        while (true) {
                            int count = in.read(bytes);
                            if (count == -1) {
                                break;
                            }
                            if (mSourceChannelCount == 1) {
                                out.write(bytes);
                            } else {
                                stereoToMono(count, encode, bytes, dest);// 立体声转单声道
                                out.write(dest, 0, count / 2);
                            }
                        }
                        mSourceChannelCount = 1;
                        in.close();
                        out.close();

                        file.delete();

                        outFile.renameTo(file);
                    }

                    // The final mono PCM at targetSample is wrapped into PushAudioSystem.wav,
                    // which is both the second pass's input and the preview file.
                    final File outFile2 = new File(FileUtil.getDownloadAudio("PushAudioSystem.wav"));
                    VoiceRecordHelper.pcmToWave(audioPath, outFile2.getAbsolutePath(), bufferSize, targetSample);

                    // After 100 ms on the main thread, the WAV is encoded to AAC with the same
                    // callback. mFileSize starts at 0 again and mFileStream is null, so the first
                    // frame opens the .aac file; isDropFrame does nothing in this pass.
                    mTickHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //将wav重新编码为aac
                            mAudioTransUtil = AudioTransUtil.getInstance(false,
                                    outFile2.getAbsolutePath(), "audio/mp4a-latm", getOutputFormat(sampleBits));
                            mAudioTransUtil.setCallback(mAudioCallback);
                            mFileSize = 0;
                            mAudioTransUtil.startEncode();
                        }
                    }, 100);
                } catch (IOException e) {
                    // Any IO failure during post-processing ends like a decode error.
                    e.printStackTrace();
                    onError();
                }
            } else {// 转码后编码输出完成
                // End of the AAC pass: the result path is set (enabling play and done) and the
                // loader dismissed at once, while the stream is closed 200 ms later on the main
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTickHandler.postDelayed(new Runnable() {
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
                            }
                        }, 200);

                        setAudioPath(FileUtil.getDownloadAudio("PushAudioSystem.aac"));

                        mLoadingDialog.dismiss();
                    }
                });
            }
        }
    };

    /**
     * Mono AAC-LC format for the second pass. Bit rate is sampleBit × rate × 1 channel, e.g. 16 ×
     * 8000 = 128000 and 16 × 16000 = 256000 bps. Max input size is 1048576 bytes.
     */
    private MediaFormat getOutputFormat(int sampleBit) {
        String outMime = "audio/mp4a-latm";
        // The WAV was resampled to 16000 Hz, or to 8000 Hz for any other device rate.
        int sample = mAudioSample == 16000 ? 16000 : 8000;
        MediaFormat encodeMediaFormat = MediaFormat.createAudioFormat(outMime, sample,1);
        //AAC Profile
        encodeMediaFormat.setString(MediaFormat.KEY_MIME, outMime);
        int bitRate = sampleBit * sample * 1;
        encodeMediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        encodeMediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
        encodeMediaFormat.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_MONO);
        encodeMediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        encodeMediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1048576);
        return encodeMediaFormat;
    }

    private void updateDuration() {
        // The shown time is updated only while the helper reports recording.
        if (mVoiceHelper.isRecording()) {
            mBinding.recordDurationTv.setText(stringForTime(mTickDuration));
        }
    }

    // 拼装当前时间的分:秒
    public String stringForTime(int timeMs) {
        // Example: 65400 ms gives 65 s and "01:05". Minutes wrap at 60, so 3600000 ms shows
        // "00:00".
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;

        StringBuffer mFormatBuilder = new StringBuffer();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mFormatBuilder.setLength(0);
        return mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Turns a picked Uri into a file path by provider; document Uris from any other provider, and
     * other schemes, give null.
     */
    private String getPathOnKitKat(Uri uri) {
        String filePath = null;
        if (DocumentsContract.isDocumentUri(this, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media document id like "audio:42" gives "42", which is used as an _ID
                // selection on the external audio table.
                String id = docId.split(":")[1];
                String selection = MediaStore.Audio.Media._ID + "=" + id;
                filePath =  getRealFilePath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    // A numeric downloads id is appended to the public downloads content Uri and
                    // its data column is queried.
                    Uri contentUri = ContentUris
                            .withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                    Long.valueOf(docId));
                    filePath = getRealFilePath(contentUri, null);
                } catch (NumberFormatException e) {
                    // Ids that are not numbers: a "raw:" id carries the path, others are queried
                    // through the document Uri.
                    filePath = docId.startsWith("raw:") ? docId.substring(4) : getRealFilePath(uri, null);
                }
            }else if ("com.android.externalstorage.documents".equals(uri.getAuthority())){
                String[] split = docId.split(":");
                // An external-storage document id has the form "volume:relative/path". The
                // relative part is appended to the primary external storage directory, or to the
                // volume's storage directory.
                if ("primary".equalsIgnoreCase(split[0])) {
                    filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                } else {
                    filePath = "/storage/" + split[0] + "/" + split[1];
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // A plain content Uri is queried directly; a file Uri already holds the path.
            filePath =  getRealFilePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            filePath =  uri.getPath();
        }
        return filePath;
    }

    /**
     * A null or "file" scheme gives the Uri's own path; a content Uri gives the first row's
     * "_data" column, or null if there is no row or no such column; any other scheme gives null.
     */
    private String getRealFilePath(final Uri uri, String selection) {
        String scheme = null;
        String data = null;
        if (uri == null) {
            return null;
        }
        scheme = uri.getScheme();
        if (scheme == null){
            data = uri.getPath();
        }else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        }else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = getContentResolver().query(uri,
                    null, selection, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 立体声转单声道
     */
    private void stereoToMono(int count, int encode, byte[] in, byte[] out) {
        // Keeps the left channel of interleaved stereo; out needs at least count / 2 bytes.
        if (encode == AudioFormat.ENCODING_PCM_8BIT) {
            // 8-bit: every other byte is a left sample, e.g. count 8 gives 4 output bytes from
            // in[0], in[2], in[4], in[6].
            for (int i = 0; i < count; i += 2) {
                out[i / 2] = in[i];
            }
        } else {
            // 16-bit: each 4-byte frame gives its first 2 bytes (left); e.g. count 8: i=0 copies
            // in[0..1] to out[0..1], i=2 copies in[4..5] to out[2..3].
            for (int i = 0; i < count / 2; i += 2) {
                out[i] = in[2 * i];  // 丢掉的是右声道
                out[i + 1] = in[2 * i + 1];
            }
        }
    }

}
