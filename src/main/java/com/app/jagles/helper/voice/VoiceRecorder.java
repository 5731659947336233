/*
 * Captures 16-bit mono microphone audio for two-way talk and turns it into fixed-size frames that
 * a consumer pulls with readBuffer. getDefault hands out one shared recorder per supported sample
 * rate. talk() starts a background loop that, for each frame, runs optional echo cancellation,
 * drops frames that voice detection finds silent, applies an optional pitch shift, then queues
 * A-law bytes (or raw PCM) and reports a decibel level to registered callbacks. The loop reads the
 * talking flag, session counter, voice type, frame size and buffer format that the public methods
 * set. releaseTalk ends a session, while stopTalkRecording and startTalkRecording only pause and
 * resume capture inside one.
 */
package com.app.jagles.helper.voice;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;
import android.os.SystemClock;

import com.app.jagles.audio.BytesTransUtil;
import com.app.jagles.audio.PCMA;
import com.dalvafen.bussiness.device.talk.TalkingCallback;
import com.dalvafen.moduleaudio.core.AudConfig;
import com.dalvafen.moduleaudio.core.AudCore;
import com.dalvafen.moduleaudio.core.AudProcessor;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.thread.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class VoiceRecorder {

    private final static String TAG = "VoiceRecorder";

    //使用时间帧
    public static final int AUDIO_FRAME_SIZE = 320;

    /**
     * Values for changeVoice: ORIGIN leaves audio unshifted, UNCLE shifts pitch down and JOKER
     * shifts it up through a native SoundTouch handle.
     */
    public static final int VOICE_TYPE_ORIGIN = 0;
    public static final int VOICE_TYPE_UNCLE = 1;
    public static final int VOICE_TYPE_JOKER = 2;

    /**
     * A rate's position in this list is its slot in sRecorders, so only 8000 and 16000 Hz get a
     * recorder.
     */
    private static final List<Integer> SAMPLE_ARRAY = new ArrayList<>(2);

    static {
        SAMPLE_ARRAY.add(8000);
        SAMPLE_ARRAY.add(16000);
    }

    /**
     * One lazily built recorder per supported rate, shared by every caller of getDefault.
     */
    private static final VoiceRecorder[] sRecorders = new VoiceRecorder[2];

    /**
     * Frame length in bytes, not samples: 320 bytes of 16-bit mono is 160 samples, which is 20 ms
     * at 8000 Hz or 10 ms at 16000 Hz.
     */
    private int mFrameSize = AUDIO_FRAME_SIZE;
    private AudioRecord mRecorder;
    /**
     * Filled only by the capture thread and drained by readBuffer. It is emptied by clearBuffer
     * and at the start of each session.
     */
    private ConcurrentLinkedQueue<byte[]> mAudioQueue = new ConcurrentLinkedQueue<>();
    private boolean mUsePCMBuffer = false;

    /**
     * Set by talk and cleared by releaseTalk or a failed startRecording; the capture loop stops
     * once it is false.
     */
    private volatile boolean mIsTalking = false;
    /**
     * Each talk() increments this, and a capture loop keeps running only while its captured
     * session number still matches.
     */
    private volatile int mTalkSession;
    private volatile int mVoiceType = VOICE_TYPE_ORIGIN;

    /**
     * Callbacks are held weakly, so a listener that nobody else references stops receiving levels
     * once it is collected.
     */
    private ConcurrentLinkedQueue<WeakReference<TalkingCallback>> mTalkingCallbackQueue = new ConcurrentLinkedQueue<>();



    /**
     * Returns null for a rate other than 8000 or 16000, or when the AudioRecord constructor throws
     * IllegalArgumentException; in that case the slot stays empty and a later call retries.
     */
    public static VoiceRecorder getDefault(int sampleRateInHz) {
        int index = SAMPLE_ARRAY.indexOf(sampleRateInHz);
        if (index == -1) {
            return null;
        }
        VoiceRecorder recorder = sRecorders[index];
        if (recorder == null) {
            synchronized (VoiceRecorder.class) {
                recorder = sRecorders[index];
                if (recorder == null) {
                    try {
                        recorder = new VoiceRecorder(sampleRateInHz);
                        sRecorders[index] = recorder;
                    } catch (IllegalArgumentException e) {}
                }
            }
        }
        // Every call resets the output to A-law, so a caller wanting raw PCM must call
        // setBufferFormat(true) after getDefault.
        if (recorder != null) {
            recorder.setBufferFormat(false);
        }
        return recorder;
    }

    private AcousticEchoCanceler mAcousticEchoCanceler;
    private AutomaticGainControl mAutomaticGainControl;
    private NoiseSuppressor mNoiseSuppressor;

    private VoiceRecorder(int sampleRateInHz) throws IllegalArgumentException {
        init(sampleRateInHz);
    }

    private void init(int sampleRateInHz) throws IllegalArgumentException {
        // Samsung devices record from the plain MIC source; every other device uses
        // VOICE_COMMUNICATION.
        int audioSource = Build.BRAND.equalsIgnoreCase("samsung") || Build.MANUFACTURER.equalsIgnoreCase("samsung")
                ? MediaRecorder.AudioSource.MIC
                : MediaRecorder.AudioSource.VOICE_COMMUNICATION;
        int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        int bufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        // The buffer is twice the platform minimum for this rate, mono and 16-bit PCM.
        mRecorder = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSize * 2);
    }

    /**
     * true queues raw PCM frames of mFrameSize bytes; false queues A-law frames of half the bytes
     * read.
     */
    public void setBufferFormat(boolean isPCM) {
        mUsePCMBuffer = isPCM;
    }

    public void clearBuffer() {
        mAudioQueue.clear();
    }

    public byte[] readBuffer() {
        return mAudioQueue.poll();
    }

    /**
     * Zero or negative sizes are ignored. The capture buffer is sized from this value when a talk
     * session starts, so it should be set before talk().
     */
    public void modifyFrameSize(int framSize) {
        if (framSize > 0 && mFrameSize != framSize) {
            mFrameSize = framSize;
        }
    }

    /**
     * Out-of-range types are clamped: -1 becomes ORIGIN and 5 becomes JOKER. The running loop
     * picks the change up on its next frame.
     */
    public void changeVoice(int voiceType) {
        voiceType = voiceType < VOICE_TYPE_ORIGIN ? VOICE_TYPE_ORIGIN : voiceType;
        voiceType = voiceType > VOICE_TYPE_JOKER ? VOICE_TYPE_JOKER : voiceType;
        mVoiceType = voiceType;
    }

    /**
     * Only pauses capture. mIsTalking stays set, so the loop keeps running and sleeps 20 ms after
     * any read that returns zero or less.
     */
    public void stopTalkRecording() {
        if (mRecorder == null) {
            return;
        }
        if (!mIsTalking) {
            return;
        }
        JALog.i(TAG, "stopTalk");
        mRecorder.stop();
    }

    /**
     * Resumes capture paused by stopTalkRecording. It does nothing outside a talk session.
     */
    public void startTalkRecording() {
        if (mRecorder == null) {
            return;
        }
        if (!mIsTalking) {
            return;
        }
        mRecorder.startRecording();
        JALog.i(TAG, "startTalk");
    }

    /**
     * Returns at once, true even if startRecording later fails on the worker thread. A second call
     * during a session just returns true without starting another loop.
     */
    public boolean talk(final boolean isAudioAec, final boolean isAudioVadOpen) {
        if (mRecorder == null) {
            return false;
        }
        if (mIsTalking) {
            return true;
        }
        JALog.i(TAG, "doTalk");
        mIsTalking = true;
        final int session = ++mTalkSession;
        ThreadUtils.runOnCacheThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mRecorder.startRecording();
                } catch (RuntimeException e) {
                    mIsTalking = false;
                    JALog.i(TAG, "talk exception: "+e.getMessage());
                    return;
                }

                // Drops frames left over from an earlier session before new ones arrive.
                mAudioQueue.clear();

                JALog.i(TAG, "start talking... " + isAudioAec);

                //增加echo
                boolean isAecSuccess = false;
                if (isAudioAec) {
                    AudConfig config = new AudConfig.Builder().setSampleRate(mRecorder.getSampleRate()).setAgc(0).setGain(0).setEcho(880).build();
                    // Echo cancellation is used only if both config and start return 0; otherwise
                    // frames pass through unprocessed.
                    if (AudProcessor.getInstance().config(config) == 0 && AudProcessor.getInstance().start(mFrameSize) == 0) {
                        isAecSuccess = true;
                    }
                }
                long vadHandle = 0;
                int subPackCount = 0;
                if (isAudioVadOpen) {
                    // Caps each VAD chunk at 30 ms of samples (rate/100 per 10 ms, times 3). For
                    // 8000 Hz with 1280-byte frames: 640 samples halve to 320, then to 160, which
                    // is at most 240.
                    int minBufferSize = 3 * (mRecorder.getSampleRate() / 100);
                    int vadFrameSize = mFrameSize / 2;
                    while (vadFrameSize > minBufferSize) {
                        vadFrameSize /= 2;
                    }
                    // In the 1280-byte example, 640 / 160 gives 4 chunks. With the default 320
                    // bytes, 160 samples already fit, so the count is 1 and the whole frame is
                    // checked at once.
                    subPackCount = mFrameSize / 2 / vadFrameSize;
                    vadHandle = AudCore.getsCore().createVadHandle(mRecorder.getSampleRate(), vadFrameSize, 3);
                }
                // Allocated once per session, so later modifyFrameSize calls do not resize it.
                byte[] buffer = new byte[mFrameSize];
                byte[] soundTouchBuffer = null;
                long soundTouchHandle = 0;
                int lastVoiceType = VOICE_TYPE_ORIGIN;
                // The loop ends when releaseTalk clears mIsTalking, or when a later talk() has
                // started another session. The native AEC, VAD and SoundTouch resources are freed
                // after it.
                while (mIsTalking && session == mTalkSession) {
                    int length = mRecorder.read(buffer, 0, buffer.length);
                    if (length > 0) {
                        if (isAecSuccess) {
                            // process returns a new array that replaces buffer for the rest of
                            // this pass.
                            buffer = AudProcessor.getInstance().process(buffer);
                        }

                        //需要进行VAD判断
                        if (vadHandle != 0) {
                            boolean isVADValid = false;
                            if (subPackCount > 1) {
                                // Each chunk is checked at its byte offset, and one voiced chunk
                                // is enough to keep the frame. A frame judged silent is neither
                                // queued nor reported to callbacks.
                                int subPackSize = buffer.length / subPackCount;
                                for (int i = 0; i < subPackCount; i++) {
                                    if (AudCore.getsCore().processVad(vadHandle, buffer, subPackSize, subPackSize * i) != 0) {
                                        isVADValid = true;
                                        break;
                                    }
                                }
                            } else {
                                //一次全部VAD判断
                                isVADValid = AudCore.getsCore().processVad(vadHandle, buffer, buffer.length, 0) != 0;
                            }
                            //VAD判断过程中，若认为是无效的声音，则不对buffer进行处理
                            if (!isVADValid) continue;
                        }

                        for (int i = 0; i < length; i++) {
                            buffer[i] = (byte) Math.min(buffer[i], Integer.MAX_VALUE);
                        }

                        //处理
                        boolean hasChangeVoiceType = true;
                        // A type change destroys the old handle before a new one is created.
                        // Returning to ORIGIN frees it, and any cached shifted audio is discarded.
                        if (mVoiceType > VOICE_TYPE_ORIGIN) {
                            if ((mVoiceType != lastVoiceType) && (soundTouchHandle != 0)) {
                                AudCore.getsCore().destroySoundTouch(soundTouchHandle);
                                soundTouchHandle = 0;
                                soundTouchBuffer = null;
                            }

                            if (soundTouchHandle == 0) {
                                if (VOICE_TYPE_UNCLE == mVoiceType) {
                                    //大叔：低沉
                                    soundTouchHandle = AudCore.getsCore().createSoundTouch(mRecorder.getSampleRate(), mRecorder.getChannelCount(), 1.0f, -8, 1.0f);
                                } else if (VOICE_TYPE_JOKER == mVoiceType) {
                                    //小丑：尖细
                                    soundTouchHandle = AudCore.getsCore().createSoundTouch(mRecorder.getSampleRate(), mRecorder.getChannelCount(), 1.0f, 8, 1.0f);
                                }
                            }

                        } else if (soundTouchHandle != 0) {
                            AudCore.getsCore().destroySoundTouch(soundTouchHandle);
                            soundTouchHandle = 0;
                            soundTouchBuffer = null;
                        }
                        // Remembered so the next frame can tell whether the shifter must be
                        // rebuilt.
                        lastVoiceType = mVoiceType;

                        //对缓存数据进行处理
                        if (soundTouchHandle != 0) {
                            //此处需要缓存，因处理后的音频数据长度并不一定是320的整数倍
                            byte[] shiftBuffer = AudCore.getsCore().processSoundTouch(soundTouchHandle, buffer);
                            // Shifted output length varies, so it is cached until a full frame
                            // exists. Example with 320-byte frames: an empty cache with 200 bytes
                            // out caches them and skips this pass; then 300 more make 500 bytes,
                            // and 320 are sent while 180 stay cached.
                            if (soundTouchBuffer != null) {
                                byte[] temBuffer = new byte[shiftBuffer.length + soundTouchBuffer.length];
                                System.arraycopy(soundTouchBuffer, 0, temBuffer, 0, soundTouchBuffer.length);
                                System.arraycopy(shiftBuffer, 0, temBuffer, soundTouchBuffer.length, shiftBuffer.length);
                                shiftBuffer = null;
                                soundTouchBuffer = temBuffer;
                                hasChangeVoiceType = false;
                            } else if (shiftBuffer.length == mFrameSize) {
                                buffer = shiftBuffer;
                            } else {
                                soundTouchBuffer = new byte[shiftBuffer.length];
                                System.arraycopy(shiftBuffer, 0, soundTouchBuffer, 0, shiftBuffer.length);
                                shiftBuffer = null;
                                hasChangeVoiceType = false;
                            }
                            if (!hasChangeVoiceType) {
                                // When the cache cannot fill a frame yet, the current input frame
                                // yields nothing; otherwise the first mFrameSize bytes overwrite
                                // buffer and the rest stays cached.
                                if (soundTouchBuffer.length < mFrameSize) {
                                    continue;
                                } else {
                                    System.arraycopy(soundTouchBuffer, 0, buffer, 0, mFrameSize);
                                    int cacheSize = soundTouchBuffer.length - mFrameSize;
                                    if (cacheSize > 0) {
                                        byte[] shortBuffer = new byte[cacheSize];
                                        System.arraycopy(soundTouchBuffer, mFrameSize, shortBuffer, 0, cacheSize);
                                        soundTouchBuffer = shortBuffer;
                                    } else {
                                        soundTouchBuffer = null;
                                    }
                                }
                            }
                        }

                        //Turn to pcmA
                        byte[] shortBuffer = null;
                        short[] shorts = BytesTransUtil.Bytes2Shorts(buffer);
                        // A-law packs each 16-bit sample into one byte, so 320 read bytes become a
                        // 160-byte frame.
                        if (mUsePCMBuffer) {
                            shortBuffer = new byte[mFrameSize];
                            System.arraycopy(buffer, 0, shortBuffer, 0, shortBuffer.length);
                        } else {
                            shortBuffer = new byte[length / 2];
                            PCMA.linear2alaw(shorts, 0, shortBuffer, length);
                        }
                        //将音频片段添加到缓存
                        mAudioQueue.add(shortBuffer);

                        //计算分贝数
                        double decibelNum = PCMA.calDecibelLevel2(shorts, length);
                        // Callbacks run on the capture thread, once per queued frame.
                        for (WeakReference<TalkingCallback> item : mTalkingCallbackQueue) {
                            TalkingCallback callback = item.get();
                            if (callback != null) {
                                callback.talking(decibelNum);
                            }
                        }
                    } else {
                        // A read with no data waits 20 ms instead of spinning.
                        SystemClock.sleep(20);
                    }
                }
                JALog.i(TAG, "end talking... " + isAudioAec);
                // Native AEC, VAD and SoundTouch resources are freed here on the worker thread
                // after the loop exits, not in releaseTalk.
                if (isAecSuccess) {
                    AudProcessor.getInstance().stop();
                }
                if (vadHandle != 0) {
                    AudCore.getsCore().destroyVadHandle(vadHandle);
                }
                if (soundTouchHandle != 0) {
                    AudCore.getsCore().destroySoundTouch(soundTouchHandle);
                }
            }
        });
        return true;
    }

    /**
     * A new callback replaces the first live entry with the same returnCallBackId, so one id never
     * gets levels twice. Entries whose referent is gone are left in the queue.
     */
    public void registerTalkingCallback(TalkingCallback callback) {
        if (callback == null) return;
        for (WeakReference<TalkingCallback> item : mTalkingCallbackQueue) {
            TalkingCallback oldCallback = item.get();
            if (oldCallback != null) {
                String oldCallBackId = oldCallback.returnCallBackId();
                String newCallBackId = callback.returnCallBackId();
                if (oldCallBackId.equals(newCallBackId)) {
                    item.clear();
                    mTalkingCallbackQueue.remove(item);
                    break;
                }
            }
        }
        mTalkingCallbackQueue.add(new WeakReference<>(callback));
    }

    /**
     * Clears the flag and stops capture; the running loop then exits after its current read. The
     * AudioRecord is kept, so the same instance can talk again.
     */
    public boolean releaseTalk() {
        JALog.i(TAG, "releaseTalk");
        mIsTalking = false;
        if (mRecorder != null) {
            try {
                // A RuntimeException from stop, for example when the recorder was never started,
                // is swallowed so release always returns true.
                mRecorder.stop();
            } catch (RuntimeException e) {}
        }
        return true;
    }
}
