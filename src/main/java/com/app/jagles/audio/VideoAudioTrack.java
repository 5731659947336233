/*
 * Holds at most one AudioTrack at a time, built from the rate, channel mask and encoding fixed in
 * the constructor. Each method checks for a missing track, so calls before init or after stop do
 * nothing.
 */
package com.app.jagles.audio;

import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * A streaming AudioTrack for decoded PCM: init makes it, play starts it, playAudioTrack writes
 * data, stop stops and frees it.
 */
public class VideoAudioTrack {

    private final int mSampleRate;
    private final int mChannelConfig;
    private final int mAudioFormat;
    private AudioTrack mAudioTrack;

    public VideoAudioTrack(int sampleRateInHz, int channelConfig, int audioFormat) {
        mSampleRate = sampleRateInHz;
        mChannelConfig = channelConfig;
        mAudioFormat = audioFormat;
    }

    public void init() {
        if (mAudioTrack != null) {
            return;
        }
        // The buffer is twice the larger of the minimum and 2048 bytes. For example, a minimum of
        // 1280 gives 4096, and a negative error code also gives 4096.
        int bufferSize = AudioTrack.getMinBufferSize(mSampleRate, mChannelConfig, mAudioFormat);
        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, mSampleRate, mChannelConfig, mAudioFormat,
                Math.max(bufferSize, 2048) * 2, AudioTrack.MODE_STREAM);
    }

    public void play() {
        if (mAudioTrack != null && mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            mAudioTrack.play();
        }
    }

    public void playAudioTrack(byte[] data, int offset, int length) {
        if (mAudioTrack != null && data != null && length > 0) {
            mAudioTrack.write(data, offset, length);
        }
    }

    public void stop() {
        if (mAudioTrack != null) {
            try {
                mAudioTrack.stop();
            } catch (IllegalStateException e) {
                // never started
            }
            // Setting the field to null after release lets a later init build a fresh track.
            mAudioTrack.release();
            mAudioTrack = null;
        }
    }
}
