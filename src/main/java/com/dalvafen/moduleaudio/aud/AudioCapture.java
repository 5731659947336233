/*
 * Records mono 16-bit PCM on a background thread, hands each block to a listener and also saves
 * every block to EchoTest/rec.pcm. startCapture builds the recorder and, when no reading thread
 * exists, starts one. That thread reads only while mAudioRecord is set and mRecordFlag is true.
 * stopCapture tells the thread to leave its loop, releases the recorder and drops the listener, so
 * a listener must be set again before the next start. The default sample rate is a static field
 * shared by all instances and by any caller that reads it.
 */
package com.dalvafen.moduleaudio.aud;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.os.Environment;
import android.util.Log;

import com.dalvafen.moduleaudio.FileCache;

import java.util.Arrays;

/**
 * 描述 音频采集
 */
public class AudioCapture {

    private static final String TAG = AudioCapture.class.getSimpleName();

    // 采集源, 麦克风
    private static final int DEFAULT_SOURCE = MediaRecorder.AudioSource.MIC;
    // 采样率 8000Hz 8K
    public static int DEFAULT_SAMPLE_RATE = 8000;
    // 单声道
    private static final int DEFAULT_CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    // PCM 16 编码, 2字节
    private static final int DEFAULT_AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    private AudioRecord mAudioRecord;   // 录音Record
    private AudioCaptureRunnable mCaptureRunnable;  // 录音Runnable
    private boolean mIsCaptureStarted = false;  // 是否开始录音
    private boolean mRecordFlag = false;
    private OnAudioFrameCapturedListener mAudioFrameCapturedListener;

    private AcousticEchoCanceler mEchoCanceler;

    private int mMinBufferSize;

    public boolean isCaptureStarted() {
        return mIsCaptureStarted;
    }

    public void setOnAudioFrameCapturedListener(OnAudioFrameCapturedListener captureListener) {
        this.mAudioFrameCapturedListener = captureListener;
    }

    public boolean startCapture() {
        return startCapture(DEFAULT_SOURCE, DEFAULT_SAMPLE_RATE, DEFAULT_CHANNEL_CONFIG,
                DEFAULT_AUDIO_FORMAT);
    }

    public boolean startCapture(int sampleRateInHz, int audioSource) {
        return startCapture(audioSource, sampleRateInHz, DEFAULT_CHANNEL_CONFIG,
                DEFAULT_AUDIO_FORMAT);
    }

    public boolean startCapture(int sampleRateInHz) {
        // This overwrites the shared static rate, which also changes the rate reported to
        // listeners and the default used by later calls and by other classes that read
        // DEFAULT_SAMPLE_RATE.
        DEFAULT_SAMPLE_RATE = sampleRateInHz;
        return startCapture(DEFAULT_SOURCE, DEFAULT_SAMPLE_RATE, DEFAULT_CHANNEL_CONFIG,
                DEFAULT_AUDIO_FORMAT);
    }

    public boolean startCapture(int audioSource, int sampleRateInHz, int channelConfig,
                                int audioFormat) {
        // A second start while capturing is refused instead of creating a second recorder.
        if (mIsCaptureStarted) {
            return false;
        }

        mMinBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        if (mMinBufferSize == AudioRecord.ERROR_BAD_VALUE) {
            return false;
        }

        // The thread starts before the recorder exists; until mAudioRecord is assigned below, it
        // loops without reading.
        if (mCaptureRunnable == null) {
            mCaptureRunnable = new AudioCaptureRunnable();
            new Thread(mCaptureRunnable).start();
        }

        mAudioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat,
                mMinBufferSize * 2);

        // When the recorder fails to initialise, it is released and the thread is told to exit. A
        // failed start therefore keeps neither recorder nor thread and returns false.
        if (mAudioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
            mAudioRecord.release();
            mAudioRecord = null;
            if (mCaptureRunnable != null) {
                mCaptureRunnable.exit();
                mCaptureRunnable = null;
            }
            return false;
        }

        mAudioRecord.startRecording(); // 启动录音
        mIsCaptureStarted = true;
        mRecordFlag = true;

        Log.e(TAG, "min buffer size: " + mMinBufferSize);
        return true;
    }

    public void stopCapture() {
        if (!mIsCaptureStarted) {
            return;
        }

        // Signalling exit and then clearing mRecordFlag stops the loop from reading, after which
        // it closes rec.pcm on its own thread.
        if (mCaptureRunnable != null) {
            mCaptureRunnable.exit();
            mCaptureRunnable = null;
        }

        mRecordFlag = false;
        mAudioRecord.release();// 释放资源

        if (mEchoCanceler != null) {
            mEchoCanceler.release();
            mEchoCanceler = null;
        }

        mAudioRecord = null;
        mIsCaptureStarted = false;
        mAudioFrameCapturedListener = null;
    }

    public int getAudioSeesionId() {
        // Returns -1 when not capturing; AudioPlay.startPlay treats a session ID of -1 as no
        // session.
        if (mAudioRecord == null) {
            return -1;
        }
        return mAudioRecord.getAudioSessionId();
    }

    private class AudioCaptureRunnable implements Runnable {
        /**
         * 320 bytes hold 160 16-bit mono samples, which is 20 ms of audio at 8000 Hz.
         */
        private byte[] mData = new byte[320 ];
        private volatile boolean mIsLoopExit = false;
        private FileCache mFileCache;
        private int mRet;

        public AudioCaptureRunnable() {
            // A new runnable is created on each start that follows a stop, and because append is
            // false it replaces rec.pcm.
            mFileCache = new FileCache(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/EchoTest", "rec.pcm", false);
        }

        @Override
        public void run() {
            while (!mIsLoopExit) {
                AudioRecord record = mAudioRecord;
                if (record != null && mRecordFlag) {
                    mRet = record.read(mData, 0, mData.length);
                    // Error codes are negative; 0 means nothing was read.
                    if (mRet > 0) {
                        // A short read is copied to its exact length, but a full read passes mData
                        // itself, which the next read overwrites. Listeners that keep a frame must
                        // copy it.
                        byte[] data = mRet < mData.length ? Arrays.copyOf(mData, mRet) : mData;
                        if (mFileCache != null) {
                            mFileCache.writeData(data);
                        }
                        if (mAudioFrameCapturedListener != null) {
                            mAudioFrameCapturedListener.onAudioFrameCaptured(data,
                                    DEFAULT_SAMPLE_RATE);
                        }
                    }
                }
            }

            if (mFileCache != null) {
                mFileCache.close();
                mFileCache = null;
            }
        }

        public void exit() {
            mIsLoopExit = true;
        }
    }

    public interface OnAudioFrameCapturedListener {
        void onAudioFrameCaptured(byte[] audioData, int sampleRate);
    }
}
