/*
 * Draws one texture across the whole surface with OpenGL ES 2.0 and, after each draw, can save the
 * frame as a JPEG or pass it to a hardware MP4 encoder. Callers ask for a capture or a recording
 * by setting fields, and drawFrame acts on them on the GL thread at the next frame. initGL, then
 * initTexture, must run with a current EGL context before drawFrame, because they build the shader
 * program, the encoder that performRecord uses and the texture that is sampled. Texture content
 * comes from native loaders chosen by mode, or from the lower half of a bitmap.
 */
package com.app.jagles.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.text.TextUtils;
import android.util.Log;

import com.app.jagles.HWCodec.GlUtil;
import com.app.jagles.HWCodec.HWMP4Encoder;
import com.app.jagles.HWCodec.HWPlayer;
import com.app.jagles.HWCodec.gles.EglCore;
import com.app.jagles.util.Memory;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.listener.RecordCallback;
import com.bravora.commonutils.pojo.VirtualSplicingParams;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Also receives decoded audio from HWPlayer, which is passed to the encoder while a recording is
 * requested.
 */
public class GLRendererImpl implements GLRenderHelper.GLRenderer, HWPlayer.PresentAudioData {
    private static String TAG = "GLRendererImpl";

    /**
     * mWidth/mHeight hold the size requested for the surface and mLastWidth/mLastHeight the size
     * last applied; mProgramObject stays 0 until a link succeeds, and mTexID is set by
     * initTexture.
     */
    private int mProgramObject, mTexID, mWidth, mHeight, mLastWidth, mLastHeight;

    /**
     * Four clip-space corners (x, y, z) in triangle-strip order: bottom-left, bottom-right,
     * top-left, top-right.
     */
    private final float[] mVerticesData = {-1f, -1f, 0f, 1f, -1f, 0f, -1f, 1f, 0f, 1f, 1f, 0f};
    /**
     * One (s, t) pair per vertex; the bottom corners get t=1 and the top corners t=0, so row 0 of
     * the texture is drawn at the top of the screen.
     */
    private final short[] mTexCoordsData = {0, 1, 1, 1, 0, 0, 1, 0};
    /**
     * These are direct, native-order buffers because glVertexAttribPointer reads them from client
     * memory at each draw.
     */
    private FloatBuffer mVertices;
    private ShortBuffer mTexCoords;

    private boolean mScale = false;
    private CaptureCallback mCaptureCallback;
    /**
     * A non-null path marks a pending capture; handleCaptureResult clears it, so each request is
     * served once.
     */
    private String mCaptureFileName = null;
    /**
     * The request id is not used here; it is only handed back to the capture callback.
     */
    private int mCaptureRequest = 0;

    private boolean mRecordScreen = false;
    private RecordCallback mRecordCallback;
    private String mRecordFileName = null;
    /**
     * When the record width or height is 0, performRecord uses the surface size instead.
     */
    private int mRecordWidth = 0;
    private int mRecordHeight = 0;
    private float mRecordRatio = 1f;
    /**
     * This is stored by stopRecord and handed to the encoder's stopRecord when recording ends.
     */
    private boolean mSnapShotEnabled = false;
    private HWMP4Encoder mHWEncoder = null;
    /**
     * Repeats drawFrame's draw without touching the viewport; the encoder calls it to render the
     * current texture into its own target.
     */
    private final HWMP4Encoder.FrameDrawListener mDrawFrameListener = new HWMP4Encoder.FrameDrawListener() {
        @Override
        public void onDrawFrame() {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            GLES20.glUseProgram(mProgramObject);
            GLES20.glVertexAttribPointer(0, 3, GLES20.GL_FLOAT, false, 0, mVertices);
            GLES20.glEnableVertexAttribArray(0);
            GLES20.glVertexAttribPointer(1, 2, GLES20.GL_SHORT, false, 0, mTexCoords);
            GLES20.glEnableVertexAttribArray(1);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTexID);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgramObject, "u_Texture"), 0);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        }
    };

    static {
        // Provides the native texture loaders and display parameter methods declared below.
        System.loadLibrary("JAVideo");
    }

    public GLRendererImpl(Context context) {
        // 12 floats take 48 bytes and 8 shorts take 16; position(0) rewinds each buffer so GL
        // reads from the first element.
        mVertices = ByteBuffer.allocateDirect(mVerticesData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        mVertices.put(mVerticesData).position(0);
        mTexCoords = ByteBuffer.allocateDirect(mTexCoordsData.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        mTexCoords.put(mTexCoordsData).position(0);
    }

    @Override
    public void setCaptureCallback(CaptureCallback captureCallback) {
        mCaptureCallback = captureCallback;
    }

    @Override
    public void setRecordCallback(RecordCallback recordCallback) {
        // Before initGL the callback is kept and handed to the encoder when initGL creates it;
        // afterwards it goes straight to the encoder.
        if (null != mHWEncoder) {
            mHWEncoder.setCallBack(recordCallback);
        } else {
            mRecordCallback = recordCallback;
        }
    }

    /**
     * Sets both the requested and the applied size, so drawFrame sees no change.
     */
    public void setViewport(int w, int h) {
        mWidth = w;
        mHeight = h;
        mLastWidth = w;
        mLastHeight = h;
    }

    public void initGL() {
        comipleAndLinkProgram();
        mHWEncoder = new HWMP4Encoder();
        mHWEncoder.setCallBack(mRecordCallback);
    }

    /**
     * Sets only the requested size; the next drawFrame applies it and records it as the last size.
     */
    public void resize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    @Override
    public void capture(String filePath, int request, boolean scale) {
        mScale = scale;
        mCaptureFileName = filePath;
        mCaptureRequest = request;
    }

    @Override
    public void startRecord(String filePath) {
        // The encoder is not started here; performRecord starts it on the next frame.
        mRecordFileName = filePath;
        mRecordScreen = true;
    }

    @Override
    public void startRecord(String filePath, int width, int height, float ratio) {
        startRecord(filePath);
        mRecordWidth = width;
        mRecordHeight = height;
        mRecordRatio = ratio;
    }

    @Override
    public void stopRecord(boolean showPreview) {
        // Clearing the size and ratio means a later startRecord(filePath) records at the surface
        // size with ratio 1.
        mRecordScreen = false;
        mSnapShotEnabled = showPreview;
        mRecordWidth = 0;
        mRecordHeight = 0;
        mRecordRatio = 1f;
    }

    @Override
    public void drawFrame() {
        // glViewport is called in both branches, so the comparison only keeps the last size in
        // step.
        if (mWidth != mLastWidth || mHeight != mLastHeight) {
            GLES20.glViewport(0, 0, mWidth, mHeight);
            mLastWidth = mWidth;
            mLastHeight = mHeight;
        } else {
            GLES20.glViewport(0, 0, mWidth, mHeight);
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(mProgramObject);
        GLES20.glVertexAttribPointer(0, 3, GLES20.GL_FLOAT, false, 0, mVertices);
        GLES20.glEnableVertexAttribArray(0);
        GLES20.glVertexAttribPointer(1, 2, GLES20.GL_SHORT, false, 0, mTexCoords);
        GLES20.glEnableVertexAttribArray(1);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTexID);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgramObject, "u_Texture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Capture runs first, so it reads the framebuffer just drawn, before the encoder renders
        // its own copy.
        performCapture();
        performRecord();
    }

    private void performCapture() {
        if (TextUtils.isEmpty(mCaptureFileName)) {
            return;
        }
        // 4 bytes per RGBA pixel, for example 1920 x 1080 gives 8,294,400 bytes.
        int size = mWidth * mHeight * 4;
        if (!Memory.hasEnoughMemory(size)) {
            // Even without memory the callback fires; success then depends only on whether a file
            // already exists at that path.
            handleCaptureResult();
            return;
        }
        // The draw commands are flushed before the framebuffer is read back.
        GLES20.glFlush();
        ByteBuffer capturedPixels = ByteBuffer.allocateDirect(size);
        capturedPixels.order(ByteOrder.BIG_ENDIAN);
        // glReadPixels starts at the bottom-left, so rows arrive upside down; the bytes are then
        // copied unchanged into the ARGB_8888 bitmap.
        GLES20.glReadPixels(0, 0, mWidth, mHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, capturedPixels);
        GlUtil.checkGlError("glReadPixels");
        capturedPixels.rewind();
        if (!Memory.hasEnoughMemory(size)) {
            handleCaptureResult();
            return;
        }
        Bitmap bitmap;
        BufferedOutputStream bos = null;
        try {
            bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(capturedPixels);
            try {
                if (Memory.hasEnoughMemory(size)) {
                    bos = new BufferedOutputStream(new FileOutputStream(mCaptureFileName));
                    Matrix matrix = new Matrix();
                    if (mScale) {
                        // When mScale is set, the width is stretched by 2.25, for example 800 to
                        // 1800 pixels; the height is unchanged.
                        matrix.setScale(2.25f, 1f); //需要拉伸
                    }
                    // postScale combines with any earlier scale, so the result is (2.25, -1) or
                    // (1, -1); the vertical flip undoes the bottom-up row order from glReadPixels.
                    matrix.postScale(1f, -1f); //需要翻转
                    Bitmap previewBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    // JPEG at quality 90; the stream is closed in the finally block before the
                    // result is reported.
                    previewBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                    previewBitmap.recycle();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            bitmap.recycle();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reported after the stream is closed, so the exists() check sees the written file.
        handleCaptureResult();
    }

    /**
     * Reports whether the file exists, an error code of 0 and the caller's request id, then clears
     * the path even when there is no callback, so the next frame does not capture again.
     */
    private void handleCaptureResult() {
        if (null != mCaptureCallback) {
            File image = new File(mCaptureFileName);
            mCaptureCallback.onCapture(image.exists(), 0, mCaptureRequest);
        }
        mCaptureFileName = null;
    }

    @Override
    public void recordWithAudio(boolean enable) {
        if (null != mHWEncoder) {
            mHWEncoder.recordAudio(enable);
        }
    }

    @Override
    public void writeAudioFrame(byte[] data) {
        // Writes audio only while the encoder is actually recording, unlike OnAudioData, which
        // checks the requested flag.
        if (null != mHWEncoder && mHWEncoder.isRecording()) {
            mHWEncoder.writeAudioData(data);
        }
    }

    private void performRecord() {
        if (mRecordScreen) {
            // The encoder starts on the first frame after startRecord and then receives one frame
            // per drawFrame.
            if (!mHWEncoder.isRecording()) {
                // Landscape widths drop by one pixel: 1281 x 720 gives 1280 x 720, while a
                // portrait 720 x 1280 is kept as it is.
                int width = mWidth > mHeight ? mWidth - 1 : mWidth;
                int height = mHeight;
                int recordWidth = mRecordWidth;
                int recordHeight = mRecordHeight;
                boolean primaryWH = false;
                // No explicit record size: fall back to the surface size
                if (recordWidth <= 0 || recordHeight <= 0) {
                    recordWidth = width;
                    recordHeight = height;
                    primaryWH = true;
                }
                // The EglCore is built from the context that is current on this thread, so this
                // must run inside drawFrame on the GL thread.
                mHWEncoder.startRecord(recordWidth, recordHeight, mRecordFileName, 0,
                        new EglCore(EGL14.eglGetCurrentContext(), 3), primaryWH, mRecordRatio);
            }
            mHWEncoder.writeFrame(0, mDrawFrameListener);
        } else {
            // Once the flag is cleared, the encoder is stopped on the next frame, and only if it
            // is still recording.
            if (mHWEncoder.isRecording()) {
                mHWEncoder.stopRecord(mSnapShotEnabled);
            }
        }
    }

    @Override
    public void OnAudioData(byte[] data) {
        // mHWEncoder is used without a null check, so audio must not arrive during a recording
        // request before initGL.
        if (mRecordScreen) {
            mHWEncoder.writeAudioData(data);
        }
    }

    /**
     * Leaves the new texture bound to GL_TEXTURE_2D, so later uploads such as loadImageTexture go
     * into it; the clear color is transparent black.
     */
    public int initTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        mTexID = textures[0];
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        return textures[0];
    }


    public void loadTexture(int width, int height, int stride, long data, int mode) {
        // Mode 0 loads the whole frame, mode 1 the left variant and mode 2 the right variant; any
        // other mode does nothing. The frame context is always 0, and data goes to native code
        // unchanged.
        switch (mode) {
            case 0:
                nativeLoadGlTexture(0, width, height, stride, data);
                break;
            case 1:
                nativeLoadGlTextureLeft(0, width, height, stride, data);
                break;
            case 2:
                nativeLoadGlTextureRight(0, width, height, stride, data);
                break;
            default:
                break;
        }
    }

    private native void nativeLoadGlTexture(long frameContext, int width, int height, int stride, long data);

    private native void nativeLoadGlTextureLeft(long frameContext, int width, int height, int stride, long data);

    private native void nativeLoadGlTextureRight(long frameContext, int width, int height, int stride, long data);

    @Override
    public void updateScreenCutMode(boolean cutMode) {
        nativeUpdateScreenCutMode(0, cutMode);
    }

    private native void nativeUpdateScreenCutMode(long frameContext, boolean cutMode);

    @Override
    public void updateScreenDisplayParams(VirtualSplicingParams virtualScreenDisplayParams) {
        // The four rectangles are packed into parallel arrays by index: 0 split left, 1 split
        // right, 2 full left, 3 full right.
        float[] startX = new float[4];
        float[] startY = new float[4];
        float[] w = new float[4];
        float[] h = new float[4];

        startX[0] = virtualScreenDisplayParams.splitLeftParams.x;
        startX[1] = virtualScreenDisplayParams.splitRightParams.x;
        startX[2] = virtualScreenDisplayParams.fullLeftParams.x;
        startX[3] = virtualScreenDisplayParams.fullRightParams.x;
        startY[0] = virtualScreenDisplayParams.splitLeftParams.y;
        startY[1] = virtualScreenDisplayParams.splitRightParams.y;
        startY[2] = virtualScreenDisplayParams.fullLeftParams.y;
        startY[3] = virtualScreenDisplayParams.fullRightParams.y;
        w[0] = virtualScreenDisplayParams.splitLeftParams.w;
        w[1] = virtualScreenDisplayParams.splitRightParams.w;
        w[2] = virtualScreenDisplayParams.fullLeftParams.w;
        w[3] = virtualScreenDisplayParams.fullRightParams.w;
        h[0] = virtualScreenDisplayParams.splitLeftParams.h;
        h[1] = virtualScreenDisplayParams.splitRightParams.h;
        h[2] = virtualScreenDisplayParams.fullLeftParams.h;
        h[3] = virtualScreenDisplayParams.fullRightParams.h;

        nativeUpdateScreenDisplayScale(0, startX, startY, w, h);
    }

    private native void nativeUpdateScreenDisplayScale(long frameContext, float[] startX, float[] startY, float[] w, float[] h);

    public void loadImageTexture(Bitmap bitmap) {
        // Uploads to level 0 of whatever texture is bound to GL_TEXTURE_2D; a null bitmap is
        // ignored.
        if (null == bitmap) {
            return;
        }
        Bitmap croppedBitmap = cropBitmap(bitmap);
        if (null != croppedBitmap) {
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, croppedBitmap, 0);
        }
    }

    private Bitmap cropBitmap(Bitmap bitmap) {
        if (null == bitmap) {
            return null;
        }
        Matrix matrix = new Matrix();
        // Keeps the lower half: 1280 x 1440 becomes rows 720 to 1439, which is 1280 x 720; with an
        // odd height of 721, rows 360 to 719 are kept and the last row is dropped.
        return Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() / 2, bitmap.getWidth(), bitmap.getHeight() / 2, matrix, true);
    }

    /**
     * Returns 0 if the shader object cannot be created or fails to compile; the compile log is
     * written before the shader is deleted.
     */
    private int loadShader(int type, String shaderSrc) {
        int shader, compiled[] = new int[1];
        // Create the shader object
        shader = GLES20.glCreateShader(type);
        if (shader == 0) {
            return 0;
        }
        GLES20.glShaderSource(shader, shaderSrc);
        GLES20.glCompileShader(shader);
        // Check the compile status
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Log.e(TAG, GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    private void comipleAndLinkProgram() {
        int[] linked = new int[1];
        String vShaderStr = "attribute vec4 a_position;    \n"
                + "attribute vec2 a_texCoords; \n"
                + "varying vec2 v_texCoords; \n"
                + "void main()                  \n"
                + "{                            \n"
                + "   gl_Position = a_position;  \n"
                + "    v_texCoords = a_texCoords; \n"
                + "}                            \n";

        String fShaderStr = "precision mediump float;                     \n"
                + "uniform sampler2D u_Texture; \n" + "varying vec2 v_texCoords; \n"
                + "void main()                                  \n"
                + "{                                            \n"
                + "  gl_FragColor = texture2D(u_Texture, v_texCoords) ;\n" + "}                                            \n";
        // A shader that fails gives 0, which is still attached, so the link fails and is logged
        // below.
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vShaderStr),
                fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fShaderStr);
        int programObject = GLES20.glCreateProgram();
        if (programObject == 0) {
            return;
        }
        GLES20.glAttachShader(programObject, vertexShader);
        GLES20.glAttachShader(programObject, fragmentShader);
        // Attribute locations are bound before linking so they match indexes 0 and 1 used by
        // glVertexAttribPointer in both draw paths.
        GLES20.glBindAttribLocation(programObject, 0, "a_position");
        GLES20.glBindAttribLocation(programObject, 1, "a_texCoords");
        GLES20.glLinkProgram(programObject);
        GLES20.glGetProgramiv(programObject, GLES20.GL_LINK_STATUS, linked, 0);
        // On any failure mProgramObject keeps its previous value, which is 0 if no link has ever
        // succeeded.
        if (linked[0] == 0) {
            Log.e(TAG, "Error linking program:");
            Log.e(TAG, GLES20.glGetProgramInfoLog(programObject));
            GLES20.glDeleteProgram(programObject);
            return;
        }
        mProgramObject = programObject;
    }
}
