/*
 * Records an MP4 from what the GL renderer draws, plus optional PCM audio. startRecord runs on the
 * GL thread with the renderer's EglCore and sets up an H.264 encoder fed through an input surface,
 * an optional AAC encoder, a MediaMuxer and an EGL window surface. Each writeFrame switches to
 * that surface, has the caller draw the frame again, submits it with a timestamp and drains
 * encoded output into the muxer; writeAudioData does the same for audio. stopRecord only sets a
 * flag: the next writeFrame ends the stream, drains it, releases everything and reports through
 * RecordCallback.
 */
package com.app.jagles.HWCodec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.Surface;

import com.app.jagles.HWCodec.gles.EglCore;
import com.dalvafen.bussiness.listener.RecordCallback;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Records what the GL renderer draws into an MP4: frames are drawn again (FrameDrawListener) onto
 * an H.264 encoder's input surface on the GL thread; audio (16-bit mono PCM, 8 kHz) goes to an AAC
 * encoder when enabled. Both streams are muxed as they come.
 */
public class HWMP4Encoder {

    /**
     * Called inside writeFrame with the encoder surface current; it must draw the frame the same
     * way as on screen.
     */
    public interface FrameDrawListener {
        void onDrawFrame();
    }

    /**
     * The frame rate told to the encoder; actual video timestamps come from the clock in
     * writeFrame.
     */
    private static final int FPS = 15;
    /**
     * The sample rate of the PCM given to writeAudioData, used both for the AAC format and for
     * audio timestamps.
     */
    private static final int AUDIO_RATE = 8000;

    private RecordCallback mCallback;
    private volatile boolean mRecording;
    /**
     * Set by stopRecord and read on the GL thread by writeFrame.
     */
    private volatile boolean mStopRequested;
    private boolean mRecordAudio;
    private boolean mSnapshotOnStop;
    private String mPath;
    private EglCore mEglCore;
    private EGLSurface mEncoderSurface;
    private Surface mInputSurface;
    private MediaCodec mVideoCodec;
    private MediaCodec mAudioCodec;
    private MediaMuxer mMuxer;
    /**
     * Track indices stay -1 until the encoder reports its output format; the muxer starts only
     * once the needed tracks exist.
     */
    private int mVideoTrack = -1;
    private int mAudioTrack = -1;
    private boolean mMuxerStarted;
    /**
     * The start of the recording in System.nanoTime units; video timestamps and progress times are
     * measured from it.
     */
    private long mStartNanos;
    /**
     * The number of 16-bit samples queued so far; audio timestamps are derived from it.
     */
    private long mAudioSamples;
    /**
     * Shared by every drain call; drain is synchronized so that audio and video draining cannot
     * overwrite it mid-use.
     */
    private final MediaCodec.BufferInfo mInfo = new MediaCodec.BufferInfo();

    public void setCallBack(RecordCallback callback) {
        mCallback = callback;
    }

    public void recordAudio(boolean enable) {
        mRecordAudio = enable;
    }

    public boolean isRecording() {
        return mRecording;
    }

    /**
     * Starts on the GL thread. The size is rounded down to even numbers; ratio and primaryWH are
     * kept by the caller's drawing.
     */
    public void startRecord(int width, int height, String path, int rotation, EglCore eglCore, boolean primaryWH, float ratio) {
        mPath = path;
        mStopRequested = false;
        try {
            // Odd sizes are rounded down to even ones, e.g. 1281x721 becomes 1280x720.
            width &= ~1;
            height &= ~1;
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            // Three bits per pixel per second, e.g. 1280x720 gives 2,764,800 bit/s; a key frame
            // comes every second.
            format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 3);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, FPS);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            mVideoCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            mVideoCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // The input surface must be made between configure and start.
            mInputSurface = mVideoCodec.createInputSurface();
            mVideoCodec.start();
            if (mRecordAudio) {
                MediaFormat audio = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, AUDIO_RATE, 1);
                audio.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                audio.setInteger(MediaFormat.KEY_BIT_RATE, 32000);
                mAudioCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
                mAudioCodec.configure(audio, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                mAudioCodec.start();
            }
            mMuxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // The EglCore passed in is owned from here on: releaseAll releases it.
            mEglCore = eglCore;
            mEncoderSurface = mEglCore.createWindowSurface(mInputSurface);
            // Timestamps start from here, so the first video and audio samples are near 0.
            mStartNanos = System.nanoTime();
            mAudioSamples = 0;
            mRecording = true;
            if (mCallback != null) {
                mCallback.onRecordStart();
            }
        } catch (IOException | RuntimeException e) {
            // Any setup failure undoes what was made and reports a failed stop, with no
            // onRecordStart.
            releaseAll();
            if (mCallback != null) {
                mCallback.onRecordStop(path, false);
            }
        }
    }

    /**
     * Draws the current frame into the recording (GL thread), and ends a stop requested before.
     */
    public void writeFrame(int index, FrameDrawListener listener) {
        // Ignored before start and after the recording has ended.
        if (!mRecording) {
            return;
        }
        // The renderer's EGL state is saved and restored after the encoder frame, so the caller
        // keeps drawing to its own surface.
        EGLDisplay display = EGL14.eglGetCurrentDisplay();
        EGLSurface draw = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
        EGLSurface read = EGL14.eglGetCurrentSurface(EGL14.EGL_READ);
        android.opengl.EGLContext context = EGL14.eglGetCurrentContext();
        mEglCore.makeCurrent(mEncoderSurface);
        listener.onDrawFrame();
        // The frame's timestamp is the time since start in nanoseconds; the encoder uses it as the
        // sample time.
        mEglCore.setPresentationTime(mEncoderSurface, System.nanoTime() - mStartNanos);
        // Swapping submits the drawn frame to the encoder's input surface.
        mEglCore.swapBuffers(mEncoderSurface);
        EGL14.eglMakeCurrent(display, draw, read, context);
        // A non-blocking drain that takes only the output the encoder already has ready.
        drain(mVideoCodec, true, false);
        // The stop runs here, after the last frame, so the end of stream and the final drain
        // happen on the GL thread with no draw in flight.
        if (mStopRequested) {
            finishRecord();
        }
    }

    /**
     * Synchronized with drain and releaseAll, so it never runs while the codecs are being
     * released. It expects 16-bit mono PCM at 8 kHz.
     */
    public synchronized void writeAudioData(byte[] data) {
        if (!mRecording || mAudioCodec == null || data == null) {
            return;
        }
        // Does not wait: if no input buffer is free, this chunk is dropped.
        int in = mAudioCodec.dequeueInputBuffer(0);
        if (in >= 0) {
            ByteBuffer buffer = mAudioCodec.getInputBuffer(in);
            int n = Math.min(buffer.remaining(), data.length);
            buffer.put(data, 0, n);
            // The timestamp of the chunk's first sample: after 16000 queued bytes (8000 samples)
            // it is 1,000,000 microseconds. Only the bytes that fit are counted, two per sample.
            long timeUs = mAudioSamples * 1000000L / AUDIO_RATE;
            mAudioSamples += n / 2;
            mAudioCodec.queueInputBuffer(in, 0, n, timeUs, 0);
        }
        drain(mAudioCodec, false, false);
    }

    /**
     * The recording ends on the next writeFrame, on the GL thread.
     */
    public void stopRecord(boolean snapshot) {
        // Only flags the stop, so a recording that gets no further writeFrame call does not
        // finish. The snapshot choice is just stored.
        mSnapshotOnStop = snapshot;
        mStopRequested = true;
    }

    private void finishRecord() {
        mRecording = false;
        try {
            // With surface input, end of stream is signalled on the codec; the blocking drain then
            // runs until the encoder emits its end-of-stream buffer.
            mVideoCodec.signalEndOfInputStream();
            drain(mVideoCodec, true, true);
        } catch (RuntimeException e) {
            // the encoder is released below
        }
        // Read before releaseAll resets it; success also needs a non-empty file.
        boolean ok = mMuxerStarted;
        releaseAll();
        if (mCallback != null) {
            mCallback.onRecordStop(mPath, ok && new File(mPath).length() > 0);
        }
    }

    private synchronized void drain(MediaCodec codec, boolean video, boolean endOfStream) {
        while (true) {
            // At end of stream each call waits up to 10 ms; otherwise it returns at once.
            int out = codec.dequeueOutputBuffer(mInfo, endOfStream ? 10000 : 0);
            if (out == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // Without end of stream, no output means return; at end of stream the loop keeps
                // waiting for the final buffer.
                if (!endOfStream) {
                    return;
                }
                continue;
            }
            if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                if (video) {
                    mVideoTrack = mMuxer.addTrack(codec.getOutputFormat());
                } else {
                    mAudioTrack = mMuxer.addTrack(codec.getOutputFormat());
                }
                // The muxer can only start once every track exists: video, plus audio when an
                // audio encoder runs. Output arriving before then is released without being
                // written.
                if (!mMuxerStarted && mVideoTrack >= 0 && (mAudioCodec == null || mAudioTrack >= 0)) {
                    mMuxer.start();
                    mMuxerStarted = true;
                }
                continue;
            }
            // Other negative codes, such as output buffers changed, end this drain.
            if (out < 0) {
                return;
            }
            ByteBuffer data = codec.getOutputBuffer(out);
            // Codec config data is skipped because the track format given to addTrack already
            // carries it.
            boolean config = (mInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
            if (mMuxerStarted && !config && mInfo.size > 0 && data != null) {
                // The muxer writes the bytes between position and limit, so both are set from the
                // buffer info.
                data.position(mInfo.offset);
                data.limit(mInfo.offset + mInfo.size);
                mMuxer.writeSampleData(video ? mVideoTrack : mAudioTrack, data, mInfo);
            }
            codec.releaseOutputBuffer(out, false);
            // The end-of-stream buffer ends the drain before any progress report.
            if ((mInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                return;
            }
            // Once the muxer runs, each video buffer reports the file size in bytes and the
            // elapsed milliseconds.
            if (video && mCallback != null && mMuxerStarted) {
                mCallback.onRecording((int) new File(mPath).length(), (int) ((System.nanoTime() - mStartNanos) / 1000000L));
            }
        }
    }

    /**
     * Stops and releases the codecs, then the muxer, then the EGL surface and core, then the input
     * surface, skipping any part that is absent. It then resets the track state so that a later
     * startRecord begins fresh.
     */
    private synchronized void releaseAll() {
        mRecording = false;
        if (mVideoCodec != null) {
            try {
                mVideoCodec.stop();
            } catch (RuntimeException e) {
                // not started
            }
            mVideoCodec.release();
            mVideoCodec = null;
        }
        if (mAudioCodec != null) {
            try {
                mAudioCodec.stop();
            } catch (RuntimeException e) {
                // not started
            }
            mAudioCodec.release();
            mAudioCodec = null;
        }
        if (mMuxer != null) {
            try {
                // Stopped only when it was started.
                if (mMuxerStarted) {
                    mMuxer.stop();
                }
            } catch (RuntimeException e) {
                // nothing was written
            }
            mMuxer.release();
            mMuxer = null;
        }
        if (mEglCore != null) {
            if (mEncoderSurface != null) {
                mEglCore.releaseSurface(mEncoderSurface);
            }
            mEglCore.release();
            mEglCore = null;
        }
        mEncoderSurface = null;
        if (mInputSurface != null) {
            mInputSurface.release();
            mInputSurface = null;
        }
        mMuxerStarted = false;
        mVideoTrack = -1;
        mAudioTrack = -1;
    }
}
