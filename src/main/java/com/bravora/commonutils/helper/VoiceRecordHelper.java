/*
 * Captures microphone audio on a background thread and turns each take into playable files.
 * startRecord opens an AudioRecord and starts a worker that copies samples into the PCM file until
 * mRecording goes false or a read fails. The same worker then releases the recorder, writes the
 * WAV copy and, if AAC is enabled, encodes the AAC file. stopRecord clears the flag and joins the
 * worker, so the files are complete when it returns; setEnableAAc must be called before that.
 */
package com.bravora.commonutils.helper;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import com.bravora.commonutils.utils.FileUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Records the microphone as 16-bit mono PCM at the sample rate (8000 Hz unless given) into the
 * scratch file PushAudioRecord.pcm of the audio download folder. Stopping writes its WAV copy
 * PushAudioRecord.wav beside it (for playback) and, with AAC on, encodes the take to
 * PushAudioRecord.aac (ADTS).
 */
public class VoiceRecordHelper {

    public static final String PCM_NAME = "PushAudioRecord.pcm";
    public static final String AAC_NAME = "PushAudioRecord.aac";
    public static final String WAV_NAME = "PushAudioRecord.wav";

    private final int mSampleRate;
    /**
     * volatile, because the worker reads it in its loop while stopRecord clears it from the
     * caller's thread.
     */
    private volatile boolean mRecording;
    private boolean mEnableAac;
    private Thread mThread;

    public static VoiceRecordHelper create() {
        return create(8000);
    }

    public static VoiceRecordHelper create(int sampleRate) {
        return new VoiceRecordHelper(sampleRate);
    }

    private VoiceRecordHelper(int sampleRate) {
        mSampleRate = sampleRate > 0 ? sampleRate : 8000;
    }

    public void setEnableAAc(boolean enable) {
        mEnableAac = enable;
    }

    public boolean isRecording() {
        return mRecording;
    }

    @SuppressLint("MissingPermission")
    public synchronized void startRecord() {
        if (mRecording) {
            return;
        }
        // getMinBufferSize returns a negative error code for an unsupported setting, and the floor
        // of 1024 bytes keeps the size positive anyway.
        final int bufferSize = Math.max(AudioRecord.getMinBufferSize(mSampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 1024);
        final AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, mSampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            record.startRecording();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        mRecording = true;
        final String pcmPath = FileUtil.getDownloadAudio(PCM_NAME);
        mThread = new Thread(() -> {
            byte[] buffer = new byte[bufferSize];
            try (OutputStream os = new FileOutputStream(pcmPath, false)) {
                while (mRecording) {
                    int read = record.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        os.write(buffer, 0, read);
                    } else if (read < 0) {
                        // A negative read is an AudioRecord error code. Clearing the flag makes
                        // isRecording report the stop.
                        mRecording = false;
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // stop can throw when the recorder is in a bad state, and release still runs.
                try {
                    record.stop();
                } catch (RuntimeException ignored) {
                }
                record.release();
            }
            // The conversion runs on the worker after the recorder is released, which is why the
            // join in stopRecord also waits for it.
            pcmToWave(pcmPath, FileUtil.getDownloadAudio(WAV_NAME), bufferSize, mSampleRate);
            if (mEnableAac) {
                pcmToAac(pcmPath, FileUtil.getDownloadAudio(AAC_NAME), mSampleRate);
            }
        }, "VoiceRecord");
        mThread.start();
    }

    /**
     * Stops and waits until the files are written.
     */
    public synchronized void stopRecord() {
        mRecording = false;
        if (mThread != null) {
            try {
                mThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            mThread = null;
        }
    }

    /**
     * Wraps 16-bit mono PCM in a WAV header.
     */
    public static void pcmToWave(String pcmPath, String wavPath, int bufferSize, int sampleRate) {
        try (InputStream in = new FileInputStream(pcmPath); OutputStream out = new FileOutputStream(wavPath)) {
            // The length is read from the file before copying, so the header's sizes match the PCM
            // bytes on disk at that moment.
            long dataLen = new java.io.File(pcmPath).length();
            out.write(waveHeader(dataLen, sampleRate, 1, 16));
            byte[] buffer = new byte[Math.max(bufferSize, 512)];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static byte[] waveHeader(long dataLen, int sampleRate, int channels, int bits) {
        // Bytes per second: at 8000 Hz, 1 channel and 16 bits this is 8000 * 1 * 16 / 8 = 16000.
        long byteRate = (long) sampleRate * channels * bits / 8;
        // The RIFF size counts everything after its own 8 bytes, that is the 36 remaining header
        // bytes plus the data, so 32000 data bytes give 32036.
        long riffLen = dataLen + 36;
        byte[] h = new byte[44];
        System.arraycopy("RIFF".getBytes(), 0, h, 0, 4);
        putInt(h, 4, riffLen);
        System.arraycopy("WAVEfmt ".getBytes(), 0, h, 8, 8);
        putInt(h, 16, 16);
        // Format tag 1 is uncompressed PCM. The format tag, channel count, block align and bits
        // fields are each 2 bytes; only their low bytes are set, and the high bytes stay 0 from
        // the new array.
        h[20] = 1;
        h[22] = (byte) channels;
        putInt(h, 24, sampleRate);
        putInt(h, 28, byteRate);
        h[32] = (byte) (channels * bits / 8);
        h[34] = (byte) bits;
        System.arraycopy("data".getBytes(), 0, h, 36, 4);
        putInt(h, 40, dataLen);
        return h;
    }

    /**
     * Writes value as a little-endian 32-bit integer, as WAV requires; bits above the lowest 32
     * are dropped.
     */
    private static void putInt(byte[] b, int offset, long value) {
        b[offset] = (byte) (value & 0xff);
        b[offset + 1] = (byte) ((value >> 8) & 0xff);
        b[offset + 2] = (byte) ((value >> 16) & 0xff);
        b[offset + 3] = (byte) ((value >> 24) & 0xff);
    }

    /**
     * Encodes 16-bit mono PCM to AAC-LC in ADTS frames.
     */
    private static void pcmToAac(String pcmPath, String aacPath, int sampleRate) {
        MediaCodec codec = null;
        try (InputStream in = new FileInputStream(pcmPath); OutputStream out = new FileOutputStream(aacPath, false)) {
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, 1);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 32000);
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            byte[] chunk = new byte[2048];
            boolean inputDone = false;
            boolean outputDone = false;
            long presentationUs = 0;
            while (!outputDone) {
                if (!inputDone) {
                    int inIndex = codec.dequeueInputBuffer(10000);
                    if (inIndex >= 0) {
                        ByteBuffer inBuf = codec.getInputBuffer(inIndex);
                        int read = in.read(chunk, 0, Math.min(chunk.length, inBuf.remaining()));
                        if (read <= 0) {
                            // End of input is signalled by an empty buffer flagged END_OF_STREAM,
                            // and no input is queued after it.
                            codec.queueInputBuffer(inIndex, 0, 0, presentationUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            inBuf.put(chunk, 0, read);
                            codec.queueInputBuffer(inIndex, 0, read, presentationUs, 0);
                            // Advances the timestamp by the chunk's length in time. 2048 bytes are
                            // 1024 samples, so at 8000 Hz this adds 1000000 * 1024 / 8000 = 128000
                            // µs.
                            presentationUs += 1000000L * (read / 2) / sampleRate;
                        }
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, 10000);
                if (outIndex >= 0) {
                    // Codec-config output is not written. Each ADTS header carries its own
                    // profile, rate and channel fields instead.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                        ByteBuffer outBuf = codec.getOutputBuffer(outIndex);
                        // 7 extra bytes at the front for the ADTS header, whose length field
                        // counts the header too.
                        byte[] frame = new byte[info.size + 7];
                        addAdtsHeader(frame, frame.length, sampleRate);
                        outBuf.position(info.offset);
                        outBuf.get(frame, 7, info.size);
                        out.write(frame);
                    }
                    // Every dequeued output buffer is returned, written or not; otherwise the
                    // encoder runs out of output buffers.
                    codec.releaseOutputBuffer(outIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        outputDone = true;
                    }
                } else if (outIndex == MediaCodec.INFO_TRY_AGAIN_LATER && inputDone) {
                    // keep draining until the end-of-stream buffer comes out
                    continue;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (codec != null) {
                try {
                    codec.stop();
                } catch (RuntimeException ignored) {
                }
                codec.release();
            }
        }
    }

    private static void addAdtsHeader(byte[] packet, int packetLen, int sampleRate) {
        int[] rates = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
        // A rate missing from the table keeps index 11, the 8000 entry, so the header then states
        // 8000 Hz whatever the real rate is.
        int freqIdx = 11;
        for (int i = 0; i < rates.length; i++) {
            if (rates[i] == sampleRate) {
                freqIdx = i;
                break;
            }
        }
        // Profile 2 is AAC-LC and is stored as profile minus 1. chanCfg 1 is mono, matching the
        // single-channel encoder format.
        int profile = 2;
        int chanCfg = 1;
        packet[0] = (byte) 0xFF;
        packet[1] = (byte) 0xF9;
        packet[2] = (byte) (((profile - 1) << 6) + (freqIdx << 2) + (chanCfg >> 2));
        // The 13-bit frame length is split over bytes 3 to 5. For a 100-byte packet, byte 3 gets
        // 100 >> 11 = 0, byte 4 gets (100 & 0x7FF) >> 3 = 12, and byte 5 gets ((100 & 7) << 5) +
        // 0x1F = 159.
        packet[3] = (byte) (((chanCfg & 3) << 6) + (packetLen >> 11));
        packet[4] = (byte) ((packetLen & 0x7FF) >> 3);
        packet[5] = (byte) (((packetLen & 7) << 5) + 0x1F);
        packet[6] = (byte) 0xFC;
    }
}
