/*
 * Runs one audio conversion pass with MediaCodec on a worker thread and reports each result
 * through Callback. startEncode picks runDecode or runEncode from the decode flag fixed when the
 * object is made. Both loops feed the codec's input, drain its output through take and output, and
 * end in finish when the stream ends or mRunning is cleared, or in fail when something throws.
 * mRunning is the only flag the caller's thread and the worker share. The callback is read afresh
 * for each use, so setCallback may swap it during a pass.
 */
package com.app.jagles.audio;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * One pass of audio conversion with MediaCodec on its own thread. A decode pass reads an audio
 * file and hands out its PCM frames; an encode pass reads a WAV file (its 44-byte header skipped)
 * and hands out frames coded to the given MIME type and format (AAC without headers: the caller
 * adds ADTS headers with addADTStoPacket).
 */
public class AudioTransUtil {

    /**
     * Called on the worker thread. isDropFrame is asked about every non-empty frame before
     * onOutputFrame, and a pass ends by calling onError or onComplete.
     */
    public interface Callback {

        /**
         * @param time presentation time of the frame (us)
         * @return true to leave the frame out
         */
        boolean isDropFrame(long time);

        void onOutputFrame(byte[] data);

        void onError();

        void onComplete();
    }

    /**
     * Each dequeue waits at most 10 ms, so a cleared mRunning is noticed once the current turn's
     * waits are over.
     */
    private static final long TIMEOUT_US = 10000;

    private final boolean mDecode;
    private final String mPath;
    private final String mMime;
    private final MediaFormat mFormat;
    private volatile Callback mCallback;
    /**
     * Written by the caller's thread in startEncode and stopEncode, and by the worker in fail and
     * finish; read by the worker's loop.
     */
    private volatile boolean mRunning;
    private Thread mThread;

    private AudioTransUtil(boolean decode, String path, String mime, MediaFormat format) {
        mDecode = decode;
        mPath = path;
        mMime = mime;
        mFormat = format;
    }

    /**
     * A new converter each call: decode (mime and format unused) or encode to mime/format.
     */
    public static AudioTransUtil getInstance(boolean decode, String path, String mime, MediaFormat format) {
        return new AudioTransUtil(decode, path, mime, format);
    }

    public boolean isDecode() {
        return mDecode;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Starts a worker only when no pass is running. Because fail and finish clear mRunning, the
     * same object can run another pass after one ends, and mThread is then replaced.
     */
    public synchronized void startEncode() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        mThread = new Thread(mDecode ? this::runDecode : this::runEncode, "AudioTransUtil");
        mThread.start();
    }

    /**
     * Only clears the flag and does not wait for the worker, which leaves its loop at the next
     * check, frees the codec and then reports.
     */
    public void stopEncode() {
        mRunning = false;
    }

    /**
     * Fills the 7-byte ADTS header of an AAC frame of packetLen bytes (header included).
     * freqIdx is the ADTS sampling index (8 = 16 kHz, 11 = 8 kHz), chanCfg the channel count.
     */
    public void addADTStoPacket(byte[] packet, int packetLen, int profile, int freqIdx, int chanCfg) {
        // Example with profile 2, freqIdx 8, chanCfg 1 and packetLen 300: byte 2 = (1<<6)+(8<<2)+0
        // = 0x60, byte 3 = (1<<6)+(300>>11) = 0x40, byte 4 = 300>>3 = 37, byte 5 =
        // ((300&7)<<5)+0x1F = 0x9F. The 13-bit length spans bytes 3 to 5, so packetLen must stay
        // below 8192, and the caller leaves the first 7 bytes of packet free.
        packet[0] = (byte) 0xFF;
        packet[1] = (byte) 0xF9;
        packet[2] = (byte) (((profile - 1) << 6) + (freqIdx << 2) + (chanCfg >> 2));
        packet[3] = (byte) (((chanCfg & 3) << 6) + (packetLen >> 11));
        packet[4] = (byte) ((packetLen & 0x7FF) >> 3);
        packet[5] = (byte) (((packetLen & 7) << 5) + 0x1F);
        packet[6] = (byte) 0xFC;
    }

    private void fail() {
        mRunning = false;
        // Read once into a local so a setCallback(null) between the null check and the call cannot
        // lead to a null dereference.
        Callback callback = mCallback;
        if (callback != null) {
            callback.onError();
        }
    }

    /**
     * The end of the input, or a stopEncode, completes the pass.
     */
    private void finish() {
        mRunning = false;
        Callback callback = mCallback;
        if (callback != null) {
            callback.onComplete();
        }
    }

    private void output(byte[] data, long timeUs) {
        Callback callback = mCallback;
        // A frame the callback asks to drop is simply not delivered; nothing counts or reports it.
        if (callback != null && !callback.isDropFrame(timeUs)) {
            callback.onOutputFrame(data);
        }
    }

    private void runDecode() {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            extractor.setDataSource(mPath);
            int track = -1;
            MediaFormat format = null;
            // Only the first track whose MIME type starts with audio/ is used.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat f = extractor.getTrackFormat(i);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    track = i;
                    format = f;
                    break;
                }
            }
            // With no audio track the pass ends in onError; the finally block still frees the
            // extractor.
            if (track < 0) {
                fail();
                return;
            }
            extractor.selectTrack(track);
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            while (mRunning) {
                if (!inputDone) {
                    int in = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (in >= 0) {
                        ByteBuffer buffer = codec.getInputBuffer(in);
                        // readSampleData gives a negative size once the track has no samples left.
                        // An empty end-of-stream buffer is then queued so the decoder flushes what
                        // it still holds.
                        int size = extractor.readSampleData(buffer, 0);
                        if (size < 0) {
                            codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                // Negative indices (try again later, format changed) are skipped, and the loop
                // goes round again.
                int out = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                if (out >= 0) {
                    byte[] data = take(codec, out, info);
                    if (data.length > 0) {
                        output(data, info.presentationTimeUs);
                    }
                    // The loop breaks only on the decoder's own end-of-stream output, so every
                    // decoded frame is delivered before finish.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
            finish();
        } catch (IOException | RuntimeException e) {
            fail();
        } finally {
            release(codec);
            extractor.release();
        }
    }

    private void runEncode() {
        MediaCodec codec = null;
        try (InputStream in = new FileInputStream(mPath)) {
            // A file shorter than the 44-byte header ends the pass with onError. Everything after
            // the header is read as raw 16-bit PCM, and the header's fields are never parsed.
            long skipped = in.skip(44);
            if (skipped < 44) {
                fail();
                return;
            }
            codec = MediaCodec.createEncoderByType(mMime);
            codec.configure(mFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            // Rate and channel count are used only to compute time stamps, defaulting to 8000 Hz
            // mono. They must match the PCM in the file for the times to be right.
            int sampleRate = mFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE) ? mFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE) : 8000;
            int channels = mFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT) ? mFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT) : 1;
            long bytesIn = 0;
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            byte[] chunk = new byte[2048];
            boolean inputDone = false;
            while (mRunning) {
                if (!inputDone) {
                    int index = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (index >= 0) {
                        ByteBuffer buffer = codec.getInputBuffer(index);
                        // At most what fits in the codec's input buffer is read, so the put below
                        // cannot overflow it.
                        int n = in.read(chunk, 0, Math.min(chunk.length, buffer.remaining()));
                        // Time of the chunk's first sample, taken before bytesIn grows. For
                        // example, 16000 bytes already read at 8000 Hz mono give 16000 * 1000000 /
                        // 16000 = 1000000 us, which is 1 s.
                        long timeUs = bytesIn * 1000000L / (2L * channels * sampleRate);
                        // read returns -1 at end of file. The end-of-stream buffer then carries
                        // the total duration as its time.
                        if (n <= 0) {
                            codec.queueInputBuffer(index, 0, 0, timeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            buffer.put(chunk, 0, n);
                            codec.queueInputBuffer(index, 0, n, timeUs, 0);
                            bytesIn += n;
                        }
                    }
                }
                int out = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                if (out >= 0) {
                    // Codec-config output is left out because it is not an audio frame, but it is
                    // still taken so its buffer goes back to the codec.
                    boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                    byte[] data = take(codec, out, info);
                    if (!config && data.length > 0) {
                        output(data, info.presentationTimeUs);
                    }
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
            finish();
        } catch (IOException | RuntimeException e) {
            fail();
        } finally {
            release(codec);
        }
    }

    /** The bytes of output buffer out, handed back to the codec. */
    private static byte[] take(MediaCodec codec, int out, MediaCodec.BufferInfo info) {
        ByteBuffer buffer = codec.getOutputBuffer(out);
        byte[] data = new byte[info.size];
        buffer.position(info.offset);
        buffer.get(data, 0, info.size);
        codec.releaseOutputBuffer(out, false);
        return data;
    }

    private static void release(MediaCodec codec) {
        if (codec == null) {
            return;
        }
        try {
            // stop throws if the codec never started, for example when configure failed. It is
            // caught so that release still frees the codec.
            codec.stop();
        } catch (RuntimeException e) {
            // not started
        }
        codec.release();
    }
}
