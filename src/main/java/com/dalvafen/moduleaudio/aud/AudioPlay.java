/*
 * Plays PCM blocks pushed by callers through an AudioTrack, with a bounded queue and a player
 * thread between them. putData copies each block into the queue, the thread drains the queue into
 * the track, and stopPlay stops the thread, releases the track and drops the queue. The thread and
 * stopPlay touch the track only under the AudioPlay monitor, so a write never runs against a
 * released track.
 */
package com.dalvafen.moduleaudio.aud;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.SystemClock;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class AudioPlay {

    private static final String TAG = "AudioPlay";
    // 默认采样率 8000Hz
    public static int DEFAULT_SAMPLE_RATE = 8000;

    // 输出单声道
    private static final int DEFAULT_CHANNEL_CONFIG =
            AudioFormat.CHANNEL_OUT_MONO;
    // PCM 16 输出
    private static final int DEFAULT_AUDIO_FORMAT =
            AudioFormat.ENCODING_PCM_16BIT;

    private AudioTrack mAudioTrack;
    private PlayRunning mPlayRunning;
    private volatile BlockingQueue<byte[]> mQueue;
    private boolean mIsPlaying;

    public boolean startPlay() {
        return startPlay(DEFAULT_SAMPLE_RATE, DEFAULT_CHANNEL_CONFIG,
                DEFAULT_AUDIO_FORMAT, -1);

    }

    public boolean startPlay(int sampleRateInHz, int sessionId) {
        return startPlay(sampleRateInHz, DEFAULT_CHANNEL_CONFIG,
                DEFAULT_AUDIO_FORMAT, sessionId);

    }

    public boolean startPlay(int sampleRateInHz) {
        return startPlay(sampleRateInHz, DEFAULT_CHANNEL_CONFIG,
                DEFAULT_AUDIO_FORMAT, -1);

    }

    public boolean startPlay(int sampleRateInHz, int channelConfig,
                             int audioFormat, int sessionId) {
        if (mIsPlaying) {
            return false;
        }

        int minAudioBufferSize = AudioTrack.getMinBufferSize(sampleRateInHz,
                channelConfig, audioFormat);

        try {
            // A session ID of -1, which AudioCapture returns when not recording, selects the music
            // stream without a session. Any other ID plays on the voice-call stream tied to that
            // session.
            if (sessionId == -1) {
                mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                        sampleRateInHz, channelConfig, audioFormat,
                        minAudioBufferSize * 2, AudioTrack.MODE_STREAM);
            } else {
                mAudioTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL,
                        sampleRateInHz, channelConfig, audioFormat,
                        minAudioBufferSize * 2, AudioTrack.MODE_STREAM,
                        sessionId);
            }
        } catch (IllegalArgumentException e) {
            // A rejected argument leaves mIsPlaying false, so startPlay can be called again.
            return false;
        }

        // The queue holds at most 100 blocks. putData uses offer, so a block arriving while the
        // queue is full is dropped rather than blocking the caller.
        mQueue = new ArrayBlockingQueue<byte[]>(100);
        mAudioTrack.play();

        if (mPlayRunning == null) {
            mPlayRunning = new PlayRunning();
            new Thread(mPlayRunning).start();
        }

        mIsPlaying = true;
        return true;
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    public void stopPlay() {
        if (!mIsPlaying) {
            return;
        }

        if (mPlayRunning != null) {
            mPlayRunning.exit();
            mPlayRunning = null;
        }

        synchronized (this) {
            if (mAudioTrack != null) {
                mAudioTrack.stop();
                mAudioTrack.release();
                mAudioTrack = null;
            }
        }

        // Nulling the queue also ends the player loop, which re-reads mQueue on every pass.
        mQueue.clear();
        mQueue = null;
        mIsPlaying = false;
    }

    public void putData(byte[] data) {
        if (mIsPlaying && mQueue != null) {
            // The block is copied, so a caller may reuse its array, such as the capture buffer,
            // once this returns.
            byte[] temp = new byte[data.length];
            System.arraycopy(data, 0, temp, 0, data.length);
            mQueue.offer(temp);
        }
    }

    private class PlayRunning implements Runnable {

        private boolean mFlag = true;

        @Override
        public void run() {
            BlockingQueue<byte[]> queue;
            while (mFlag && (queue = mQueue) != null) {
                byte[] poll = queue.poll();
                if (poll != null) {
                    synchronized (AudioPlay.this) {
                        // mFlag is checked again under the lock because stopPlay signals exit
                        // before it takes the lock to release the track.
                        if (mFlag && mAudioTrack != null) {
                            mAudioTrack.write(poll, 0, poll.length);
                        }
                    }
                } else {
                    // With nothing queued, the thread sleeps 30 ms before polling again instead of
                    // blocking on the queue.
                    SystemClock.sleep(30);
                    if (!mFlag) {
                        break;
                    }
                }
            }
        }

        public void exit() {
            mFlag = false;
        }
    }
}
