/*
 * Decodes H.264 or HEVC frames with MediaCodec and turns each picture into an ordinary 2D GL
 * texture. initSurface must run first on the GL thread, because init configures the codec onto the
 * Surface that initSurface creates. inputCompressBuffer then queues coded data and renders every
 * ready output to that Surface; the Surface's frame listener sets mFrameAvailable and tells the
 * DecoderCallback. The render loop checks GetUpdateSurface, latches the picture with
 * UpdateSurfaceImage and calls Draw, which paints the external texture into mOffscreenTexture
 * through a private framebuffer and saves that picture when captureImage asked for it. release
 * frees the codec, surfaces and GL objects.
 */
package com.app.jagles.HWCodec;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.Surface;

import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.thread.ThreadUtils;
import com.dalvafen.bussiness.listener.CaptureCallback;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Hardware decoding of H.264/HEVC frames into a GL texture. The decoder writes into a
 * SurfaceTexture bound to an external (OES) texture; Draw copies the newest picture into a plain
 * 2D texture (mOffscreenTexture) the renderer can use. All GL calls run on the GL thread.
 */
public class HWDecoder {

    /**
     * Passes each quad corner straight through and maps its texture coordinate through uTexMatrix,
     * so the SurfaceTexture's transform is applied per vertex.
     */
    private static final String VERTEX = "attribute vec4 aPos; attribute vec2 aTex; uniform mat4 uTexMatrix; varying vec2 vTex;"
            + " void main() { gl_Position = aPos; vTex = (uTexMatrix * vec4(aTex, 0.0, 1.0)).xy; }";
    /**
     * External OES textures need this extension and the samplerExternalOES type; an ordinary
     * sampler2D cannot read the decoder's texture.
     */
    private static final String FRAGMENT = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float; varying vec2 vTex; uniform samplerExternalOES uTex;"
            + " void main() { gl_FragColor = texture2D(uTex, vTex); }";

    /**
     * Read by the renderer. It holds the last picture Draw copied, is sized width x height by
     * init, and is 0 after release.
     */
    public int mOffscreenTexture;

    /**
     * The external texture the SurfaceTexture writes into; only the program in Draw samples it.
     */
    private int mOesTexture;
    /**
     * The framebuffer Draw binds to render into mOffscreenTexture; the caller's binding is
     * restored afterwards.
     */
    private int mFrameBuffer;
    private int mProgram;
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    private MediaCodec mCodec;
    private int mWidth;
    private int mHeight;
    /**
     * Set last in init and cleared first in release; input and Draw calls check it before touching
     * the codec or textures.
     */
    private volatile boolean mInited;
    /**
     * Raised by the SurfaceTexture's frame listener and cleared by UpdateSurfaceImage.
     */
    private volatile boolean mFrameAvailable;
    /**
     * A synthetic presentation time: each queued frame adds 1000000 / 15 = 66666 microseconds, so
     * timestamps only increase, whatever the stream's real timing.
     */
    private long mFrameTimeUs;
    private DecoderCallback mDecoderCallback;
    private CaptureCallback mCaptureCallback;
    private MediaPlayer.OnErrorListener mErrorListener;
    /**
     * Non-null means a capture is pending; Draw consumes it once.
     */
    private String mCapturePath;
    private int mCaptureId;
    private int mCaptureWidth;
    private int mCaptureHeight;

    /**
     * Whether some decoder of the phone takes H.264 at this size.
     */
    public static boolean canSupport(int width, int height) {
        // Any runtime failure while listing codecs counts as not supported.
        try {
            MediaCodecList list = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
            for (MediaCodecInfo info : list.getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (MediaFormat.MIMETYPE_VIDEO_AVC.equalsIgnoreCase(type)) {
                        MediaCodecInfo.VideoCapabilities caps = info.getCapabilitiesForType(type).getVideoCapabilities();
                        // caps is null for a type without video capabilities. isSizeSupported
                        // checks both dimensions together, so a decoder can accept each value
                        // alone yet reject the pair.
                        if (caps != null && caps.isSizeSupported(width, height)) {
                            return true;
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            return false;
        }
        return false;
    }

    /**
     * The largest H.264 size a decoder of the phone takes, or null without one.
     */
    public static Size checkSupportSize() {
        Size best = null;
        try {
            MediaCodecList list = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
            for (MediaCodecInfo info : list.getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (MediaFormat.MIMETYPE_VIDEO_AVC.equalsIgnoreCase(type)) {
                        MediaCodecInfo.VideoCapabilities caps = info.getCapabilitiesForType(type).getVideoCapabilities();
                        if (caps == null) {
                            continue;
                        }
                        // Takes the widest width first and then the tallest height allowed at that
                        // width, so the pair is one size the decoder accepts, not necessarily its
                        // largest area.
                        int w = caps.getSupportedWidths().getUpper();
                        int h = caps.getSupportedHeightsFor(w).getUpper();
                        // Keeps the larger area, e.g. 1920x1088 (2,088,960 pixels) loses to
                        // 4096x2160 (8,847,360).
                        if (best == null || w * h > best.getWidth() * best.getHeight()) {
                            best = new Size(w, h);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            return null;
        }
        return best;
    }

    public void setDecoderCallback(DecoderCallback callback) {
        mDecoderCallback = callback;
    }

    public void setCaptureCallback(CaptureCallback callback) {
        mCaptureCallback = callback;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mErrorListener = listener;
    }

    public boolean isInited() {
        return mInited;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * Makes the textures and the decoder's output surface (GL thread).
     */
    public void initSurface() {
        // Index 0 becomes the external texture and index 1 the offscreen one; the offscreen
        // texture gets no storage until init knows the size.
        int[] textures = new int[2];
        GLES20.glGenTextures(2, textures, 0);
        mOesTexture = textures[0];
        mOffscreenTexture = textures[1];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mOesTexture);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // The SurfaceTexture is tied to the OES texture by name; updateTexImage later needs this
        // GL context current.
        mSurfaceTexture = new SurfaceTexture(mOesTexture);
        // The listener only raises the flag and notifies; the picture itself is latched later by
        // UpdateSurfaceImage on the GL thread.
        mSurfaceTexture.setOnFrameAvailableListener(st -> {
            mFrameAvailable = true;
            DecoderCallback callback = mDecoderCallback;
            if (callback != null) {
                callback.onDecoderAvailable();
            }
        });
        // The codec renders into this Surface; init passes it to configure, which is why
        // initSurface must come first.
        mSurface = new Surface(mSurfaceTexture);
        int[] fbo = new int[1];
        GLES20.glGenFramebuffers(1, fbo, 0);
        mFrameBuffer = fbo[0];
        mProgram = GLES20.glCreateProgram();
        int vertexShader = shader(GLES20.GL_VERTEX_SHADER, VERTEX);
        int fragmentShader = shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT);
        GLES20.glAttachShader(mProgram, vertexShader);
        GLES20.glAttachShader(mProgram, fragmentShader);
        // Attribute locations are fixed at 0 and 1 before linking, so Draw can set the vertex
        // arrays by index without looking them up.
        GLES20.glBindAttribLocation(mProgram, 0, "aPos");
        GLES20.glBindAttribLocation(mProgram, 1, "aTex");
        GLES20.glLinkProgram(mProgram);
        // Deleting after linking only flags the shaders; GL frees them when the program is
        // deleted, and the linked program keeps working.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /**
     * Configures the decoder for the given size and codec and gives mOffscreenTexture its storage.
     * It needs initSurface first on the GL thread and throws IOException when no decoder for the
     * type can be created.
     */
    public void init(int width, int height, boolean isHevc) throws IOException {
        mWidth = width;
        mHeight = height;
        String mime = isHevc ? MediaFormat.MIMETYPE_VIDEO_HEVC : MediaFormat.MIMETYPE_VIDEO_AVC;
        MediaFormat format = MediaFormat.createVideoFormat(mime, width, height);
        mCodec = MediaCodec.createDecoderByType(mime);
        // Output goes to mSurface (no crypto, flags 0), so decoded buffers are only rendered,
        // never read as bytes.
        mCodec.configure(format, mSurface, null, 0);
        mCodec.start();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mOffscreenTexture);
        // Allocates RGBA storage with no pixel data for Draw's framebuffer to render into; for
        // example, 1280x720 takes 3,686,400 bytes.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // Set last so inputCompressBuffer and Draw ignore calls until both the codec and the
        // texture are ready.
        mInited = true;
    }

    /**
     * Queues one coded frame (Annex-B) and renders the pictures that are ready.
     */
    public void inputCompressBuffer(byte[] data, int size) {
        // Input is dropped silently before init or after release.
        if (!mInited || data == null) {
            return;
        }
        try {
            // Waits up to 10 ms for a free input buffer; if none comes, this frame is dropped and
            // only output is drained.
            int in = mCodec.dequeueInputBuffer(10000);
            if (in >= 0) {
                ByteBuffer buffer = mCodec.getInputBuffer(in);
                buffer.clear();
                // A frame larger than the input buffer is cut to fit, not split across buffers.
                int n = Math.min(size, buffer.remaining());
                buffer.put(data, 0, n);
                mFrameTimeUs += 1000000L / 15;
                mCodec.queueInputBuffer(in, 0, n, mFrameTimeUs, 0);
            }
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int out;
            // A timeout of 0 takes every picture already decoded. Releasing with render true sends
            // it to mSurface, which fires the frame listener. The loop stops at the first negative
            // code, including the format-changed notice.
            while ((out = mCodec.dequeueOutputBuffer(info, 0)) >= 0) {
                mCodec.releaseOutputBuffer(out, true);
            }
        } catch (RuntimeException e) {
            // Codec failures are reported to the error listener with a null player and
            // MEDIA_ERROR_UNKNOWN, never thrown.
            MediaPlayer.OnErrorListener listener = mErrorListener;
            if (listener != null) {
                listener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    /**
     * True once a rendered picture is waiting to be latched.
     */
    public boolean GetUpdateSurface() {
        return mFrameAvailable;
    }

    /**
     * Clears the flag before latching, so a frame that arrives during updateTexImage raises it
     * again instead of being lost. Must run on the GL thread.
     */
    public void UpdateSurfaceImage() {
        mFrameAvailable = false;
        if (mSurfaceTexture != null) {
            mSurfaceTexture.updateTexImage();
        }
    }

    /**
     * Copies the newest picture into mOffscreenTexture (GL thread); the matrix is the texture
     * transform to use, null for the SurfaceTexture's own.
     */
    public void Draw(float[] matrix) {
        // Nothing is drawn before init, since the offscreen texture has no storage until then.
        if (!mInited) {
            return;
        }
        // The caller's framebuffer and viewport are saved here and restored at the end, so the
        // renderer's own drawing state is unaffected.
        int[] old = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, old, 0);
        int[] viewport = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
                mOffscreenTexture, 0);
        // The viewport covers the whole offscreen texture, which is the decoded size.
        GLES20.glViewport(0, 0, mWidth, mHeight);
        GLES20.glUseProgram(mProgram);
        // A caller's matrix replaces the SurfaceTexture's transform; null takes the transform of
        // the latched frame from the SurfaceTexture.
        float[] texMatrix = matrix;
        if (texMatrix == null) {
            texMatrix = new float[16];
            mSurfaceTexture.getTransformMatrix(texMatrix);
        }
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mProgram, "uTexMatrix"), 1, false, texMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mOesTexture);
        // A full-screen quad drawn as a triangle strip: bottom-left, bottom-right, top-left,
        // top-right. The texture coordinates below map the same corners to 0..1 in the same order.
        GLES20.glVertexAttribPointer(0, 2, GLES20.GL_FLOAT, false, 0, buffer(new float[]{-1, -1, 1, -1, -1, 1, 1, 1}));
        GLES20.glEnableVertexAttribArray(0);
        GLES20.glVertexAttribPointer(1, 2, GLES20.GL_FLOAT, false, 0, buffer(new float[]{0, 0, 1, 0, 0, 1, 1, 1}));
        GLES20.glEnableVertexAttribArray(1);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // The capture reads while the offscreen framebuffer is still bound, so it gets exactly the
        // picture just drawn.
        if (mCapturePath != null) {
            saveCapture();
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, old[0]);
        GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);
    }

    /**
     * Vertex arrays need direct buffers in native byte order, at 4 bytes per float, rewound so GL
     * reads from the start. Each Draw makes new ones.
     */
    private static FloatBuffer buffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    /**
     * Saves the next picture as a JPEG at path, scaled to width x height (0 keeps the size).
     */
    public void captureImage(String path, int id, float scale, int width, int height) {
        // An explicit width or height wins; otherwise the decoded size is multiplied by scale,
        // e.g. mWidth 1920 with scale 0.5 gives 960. The path is set last because Draw starts the
        // capture as soon as it sees one.
        mCaptureId = id;
        mCaptureWidth = width > 0 ? width : (int) (mWidth * scale);
        mCaptureHeight = height > 0 ? height : (int) (mHeight * scale);
        mCapturePath = path;
    }

    private void saveCapture() {
        // Path and id are copied and the request is cleared first, so each captureImage saves one
        // picture.
        final String path = mCapturePath;
        final int id = mCaptureId;
        mCapturePath = null;
        // Four bytes per RGBA pixel at the full decoded size, read from the offscreen framebuffer
        // that is still bound.
        ByteBuffer pixels = ByteBuffer.allocateDirect(mWidth * mHeight * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, mWidth, mHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        final Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        pixels.rewind();
        bitmap.copyPixelsFromBuffer(pixels);
        // A target size of 0 falls back to the decoded size.
        final int w = mCaptureWidth > 0 ? mCaptureWidth : mWidth;
        final int h = mCaptureHeight > 0 ? mCaptureHeight : mHeight;
        // Scaling, JPEG coding at quality 90 and the file write run on a cache thread, off the GL
        // thread.
        ThreadUtils.runOnCacheThread(() -> {
            boolean ok;
            try (FileOutputStream out = new FileOutputStream(path)) {
                ok = Bitmap.createScaledBitmap(bitmap, w, h, true).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                ok = false;
            }
            CaptureCallback callback = mCaptureCallback;
            if (callback != null) {
                // Reports the result, code 0 and the request id from the cache thread.
                callback.onCapture(ok, 0, id);
            }
        });
    }

    /**
     * Frees the codec, surfaces and GL objects; the GL deletes need the decoder's context current
     * on the calling thread. mInited is cleared first so that input and Draw calls starting
     * afterwards return early.
     */
    public void release() {
        mInited = false;
        if (mCodec != null) {
            try {
                mCodec.stop();
            } catch (RuntimeException e) {
                // not started
            }
            mCodec.release();
            mCodec = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        // Both textures were made together, so they are deleted together; GL ignores a name of 0
        // in the array.
        if (mOesTexture != 0 || mOffscreenTexture != 0) {
            GLES20.glDeleteTextures(2, new int[]{mOesTexture, mOffscreenTexture}, 0);
            mOesTexture = 0;
            mOffscreenTexture = 0;
        }
        if (mFrameBuffer != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{mFrameBuffer}, 0);
            mFrameBuffer = 0;
        }
        if (mProgram != 0) {
            GLES20.glDeleteProgram(mProgram);
            mProgram = 0;
        }
    }
}
