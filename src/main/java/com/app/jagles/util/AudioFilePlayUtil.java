/*
 * Plays an audio stream through a VideoAudioTrack on a background thread, first decoding it from
 * G.711 A-law to linear PCM when asked. startPlay calls onStart on the caller's thread and starts
 * a reader thread. That thread feeds 1024-byte chunks to the track until the stream ends or
 * stopPlay raises the stop flag. It then posts onCompletion, onStop or onError to the main thread.
 * The playing and stop flags are volatile because the reader thread and callers share them.
 */
package com.app.jagles.util;

import android.os.Handler;
import android.os.Looper;

import com.app.jagles.audio.PCMA;
import com.app.jagles.audio.VideoAudioTrack;

import java.io.InputStream;

/**
 * 音频文件播放工具
 */
public class AudioFilePlayUtil {

    private VideoAudioTrack mAudioTrack;

    /**
     * True from the first read until the reader thread ends by completion, stop or error; other
     * threads read it through isPlaying.
     */
    private volatile boolean mPlaying;
    private volatile boolean mStop;
    private Thread mPlayThread;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    public AudioFilePlayUtil(int sampleRateInHz, int channelConfig, int audioFormat) {
        mAudioTrack = new VideoAudioTrack(sampleRateInHz, channelConfig, audioFormat);
        mAudioTrack.init();
    }

    /**
     * 开始播放音频文件
     *
     * @param isG711A  是否是G711A编码
     * @param in     输入流
     * @param listener 监听回调
     */
    public void startPlay(final boolean isG711A, final InputStream in, final OnCompletionListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        // Cleared before the new thread starts, so a stop requested for an earlier playback does
        // not end this one at once.
        mStop = false;
        mPlayThread = new Thread() {
            @Override
            public void run() {
                try {
                    int length;
                    // 数组缓存；
                    byte[] audioData = new byte[1024];
                    mPlaying = true;
                    while ((length = in.read(audioData)) != -1) {
                        // Checked only after a read returns, so a stop takes effect at the next
                        // chunk, and a blocking read delays it.
                        if (mStop) {
                            // 中断播放
                            in.close();
                            mPlaying = false;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onStop();
                                    }
                                }
                            });
                            return;
                        }
                        if (isG711A) {
                            audioData = PCMA.alaw2linear(audioData, length);
                        }
                        // For A-law input the decoded array's full length is played instead of the
                        // count of bytes read.
                        mAudioTrack.playAudioTrack(audioData, 0, isG711A ? audioData.length : length);
                    }
                    in.close();
                    mPlaying = false;
                    // 播放结束
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onCompletion();
                            }
                        }
                    });
                } catch (final Exception e) {
                    // 播放失败
                    try {
                        in.close();
                    } catch (Exception ignored) {
                    }
                    mPlaying = false;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(e);
                            }
                        }
                    });
                }
            }
        };
        mPlayThread.start();
        mAudioTrack.play();
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /**
     * 停止播放
     */
    public void stopPlay() {
        mStop = true;
        // Interrupt is sent only while the thread is RUNNABLE; otherwise the stop flag alone ends
        // it at its next read.
        if (mPlayThread != null && mPlayThread.getState() == Thread.State.RUNNABLE) {
            mPlayThread.interrupt();
        }
        if (mAudioTrack != null) {
            mAudioTrack.stop();
        }
    }

    /**
     * Every callback has an empty default, so callers override only the events they need; all but
     * onStart run on the main thread.
     */
    public static abstract class OnCompletionListener {

        public void onStart() {}

        public void onCompletion() {}

        public void onError(Exception e) {}

        public void onStop() {}
    }
}
