/*
 * Keeps the newest picture of up to 36 render indexes and shows them as a paged grid of 1, 4, 9 or
 * 16 screens. doTexture turns each I420 frame into a reused ARGB bitmap under the mFrames lock,
 * may append it to a running recording, then tells every FrameListener. onDrawFrame and listening
 * views fetch the same bitmaps through getFrameBitmap and must read their pixels under that lock.
 * Zoom, offsets, loading marks, visibility and selection live in per-screen arrays; gestures and
 * animations set their end values at once and report the end later on the main thread. The static
 * section copies clips on worker threads per handle, from GetNativeMediaPlayer until
 * ReleaseNativeMediaPlayer.
 */
package com.app.jagles.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.Looper;

import com.app.jagles.listener.AnimationCallback;
import com.bravora.commonutils.thread.ThreadUtils;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.listener.RecordCallback;
import com.dalvafen.bussiness.listener.RenderListener;
import com.dalvafen.bussiness.player.listener.SurfaceCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A stand-in for the camera SDK's native renderer, which cannot be had here: the renderer of the
 * live/playback video wall, written in Java. It keeps the newest decoded frame of each render
 * index (I420 from the SDK, turned into ARGB), lays the screens of the current page out in a grid
 * (split mode 0..3 = 1, 4, 9, 16 screens), and draws them with GLES 2 when a GL surface runs. The
 * frames are also offered as bitmaps to views that draw without GL. View state (zoom, position,
 * loading marks, borders, pages) is kept per screen; animations jump to their end and report it
 * after their duration.
 */
public class GLVideoRender implements GLSurfaceView.Renderer {

    /**
     * The connection context the renderer draws for (set by the render helper).
     */
    public static long conn;

    public interface FrameListener {
        void onFrame(int renderIndex);
    }

    /**
     * Every per-screen array has this many slots, and incoming indexes are clamped or
     * range-checked against it; pages reach screens beyond the 16 a page can hold.
     */
    private static final int MAX_SCREENS = 36;
    /**
     * Indexed by the split mode; each count is a perfect square, so its root is the grid side used
     * by drawing and hit testing.
     */
    private static final int[] SPLIT_SCREENS = {1, 4, 9, 16};

    private final boolean mOutputYUV;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * The array also serves as the lock for pixel access: decode writes, GL uploads and capture
     * copies all synchronize on it.
     */
    private final Bitmap[] mFrames = new Bitmap[MAX_SCREENS];
    /**
     * Written both by doTexture and setKeepAspect, so the last call of either wins.
     */
    private final int[][] mFrameSizes = new int[MAX_SCREENS][2];
    private final boolean[] mLoading = new boolean[MAX_SCREENS];
    private final boolean[] mKeepAspect = new boolean[MAX_SCREENS];
    private final boolean[] mVisible = new boolean[MAX_SCREENS];
    private final float[] mVerticalOffset = new float[MAX_SCREENS];
    private final float[][] mPositions = new float[MAX_SCREENS][3];
    private final float[][] mScales = new float[MAX_SCREENS][3];
    private final float[][] mTexturePositions = new float[MAX_SCREENS][3];
    /**
     * Still images per slot, shown through getFrameBitmap only while that slot has no decoded
     * frame.
     */
    private final Bitmap[] mImages = new Bitmap[MAX_SCREENS];
    /**
     * Copy-on-write lets doTexture iterate while views add or remove themselves from another
     * thread.
     */
    private final CopyOnWriteArrayList<FrameListener> mFrameListeners = new CopyOnWriteArrayList<>();

    private AnimationCallback mAnimationCallback;
    private CaptureCallback mCaptureCallback;
    private RecordCallback mRecordCallback;
    private RenderListener mRenderListener;
    private SurfaceCallback mSurfaceCallback;
    private int mWidth;
    private int mHeight;
    private int mDisplayMode;
    private int mSplitMode;
    private int mScreenCount = 1;
    private int mPage;
    private int mSelectedScreen;
    private int mScaleMax = 8;
    private int mSelectedBorderColor = 0xFFFFA500;
    private int mNormalBorderColor = 0xFF000000;
    private float mForceTextureRatio;
    private boolean mIsX35Display;
    private boolean mImageLoaded;
    private boolean mDestroyed;
    private String mOSDText;

    /**
     * Volatile because doTexture checks these without the monitor that startRecord,
     * writeRecordFrame and stopRecord hold; -1 means no channel is recorded.
     */
    private volatile FileOutputStream mRecordStream;
    private volatile String mRecordFile;
    private volatile int mRecordChannel = -1;
    private long mRecordStartTime;
    private boolean mRecordWithAudio;

    /**
     * GL names are made in onSurfaceCreated on the GL thread; a program of 0 makes onDrawFrame
     * only clear.
     */
    private int mProgram;
    private int mTexture;
    private int mHardwareTexture;
    private int mHardwareWidth;
    private int mHardwareHeight;

    public GLVideoRender(Context context, boolean outputYUV) {
        mOutputYUV = outputYUV;
        for (int i = 0; i < MAX_SCREENS; i++) {
            // Scales start at 1, the unzoomed size that scale and the wheel clamp never go below.
            mScales[i] = new float[]{1, 1, 1};
            mVisible[i] = true;
        }
    }

    // ---- frames ----

    /**
     * One decoded frame for a render index: I420 (w * h * 3 / 2 bytes) in data.
     */
    public void doTexture(int w, int h, byte[] data, long handle, int length, int frameType, boolean yuv2rgb,
                          int channel, int renderIndex, long connection) {
        // Short buffers are dropped: 640x480 needs 640*480*3/2 = 460800 bytes. Frames after
        // destroy are ignored too.
        if (mDestroyed || data == null || w <= 0 || h <= 0 || data.length < w * h * 3 / 2) {
            return;
        }
        // An out-of-range index shares an end slot: 40 lands on 35 and -1 on 0.
        int index = Math.max(0, Math.min(MAX_SCREENS - 1, renderIndex));
        // Converting before taking the lock keeps GL and view readers from waiting through the
        // per-pixel loop.
        int[] argb = i420ToArgb(data, w, h);
        Bitmap bitmap;
        synchronized (mFrames) {
            bitmap = mFrames[index];
            // The bitmap is reused unless the resolution changes; a reader still holding an old
            // bitmap after a change keeps the old picture.
            if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                mFrames[index] = bitmap;
            }
            bitmap.setPixels(argb, 0, w, 0, 0, w, h);
            mFrameSizes[index][0] = w;
            mFrameSizes[index][1] = h;
            // The first frame clears the loading mark that showLoading set.
            mLoading[index] = false;
        }
        // A recording matches either the caller's channel or the clamped slot; the write happens
        // outside the mFrames lock, serialized by the recorder's own monitor.
        if (mRecordStream != null && (mRecordChannel == channel || mRecordChannel == index)) {
            writeRecordFrame(bitmap);
        }
        // Listeners run on the thread that called doTexture, after the lock is released.
        for (FrameListener listener : mFrameListeners) {
            listener.onFrame(index);
        }
    }

    /**
     * ITU-R BT.601 limited-range YUV to RGB in fixed point scaled by 256. The U plane follows the
     * w*h luma bytes and the V plane follows U; each chroma sample covers a 2x2 block. For w=4,
     * h=2, U starts at 8 and V at 10, and pixel (3,1) reads chroma entry 1.
     */
    private static int[] i420ToArgb(byte[] yuv, int w, int h) {
        int[] out = new int[w * h];
        int uBase = w * h;
        int vBase = uBase + (w / 2) * (h / 2);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int Y = (yuv[y * w + x] & 0xFF) - 16;
                int ci = (y / 2) * (w / 2) + (x / 2);
                int U = (yuv[uBase + ci] & 0xFF) - 128;
                int V = (yuv[vBase + ci] & 0xFF) - 128;
                // Luma below 16 counts as 16 and the +128 rounds before the shift: Y=235 with
                // U=V=128 gives (298*219+128)>>8 = 255, white; Y=16 gives 0, black.
                int c = 298 * Math.max(Y, 0);
                int r = clamp((c + 409 * V + 128) >> 8);
                int g = clamp((c - 100 * U - 208 * V + 128) >> 8);
                int b = clamp((c + 516 * U + 128) >> 8);
                // Opaque alpha in the packed order setPixels expects for ARGB_8888.
                out[y * w + x] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        return out;
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }

    public void addFrameListener(FrameListener listener) {
        // A listener registered twice still hears each frame once.
        mFrameListeners.addIfAbsent(listener);
    }

    public void removeFrameListener(FrameListener listener) {
        mFrameListeners.remove(listener);
    }

    /**
     * The newest frame of a render index, or null; the bitmap is reused for later frames.
     */
    public Bitmap getFrameBitmap(int index) {
        synchronized (mFrames) {
            // A decoded frame wins over a loaded image; the shared instance is returned, so
            // callers copy or upload it under the mFrames lock.
            return index >= 0 && index < MAX_SCREENS ? (mFrames[index] != null ? mFrames[index] : mImages[index]) : null;
        }
    }

    public boolean isScreenVisible(int index) {
        return index >= 0 && index < MAX_SCREENS && mVisible[index];
    }

    public void setHardwareTexture(int w, int h, int texture) {
        mHardwareWidth = w;
        mHardwareHeight = h;
        mHardwareTexture = texture;
    }

    public long nativeConvertYUV2RGBA(int width, int height, byte[] data, int frameLength) {
        return 0;
    }

    /**
     * The frame-parameter table of native decoders; this renderer keeps frames in Java (0).
     */
    public long mParametricManager;

    public long nativeV2hData(long manager, long handle, int channel, int length, int w, int h) {
        return handle;
    }

    public long nativeKeepAspectData(long manager, long handle, int channel, int length, int w, int h) {
        return handle;
    }

    public void writeAudioFrame(byte[] data) {
    }

    /**
     * Moves a screen's object by the given offsets.
     */
    public void transformObject(float[] offset, int type, boolean texture, int index) {
        // Offsets add to the stored position, or the texture offset when texture is set; a shorter
        // array moves fewer axes.
        int i = Math.max(0, Math.min(MAX_SCREENS - 1, index));
        float[] p = texture ? mTexturePositions[i] : mPositions[i];
        for (int k = 0; k < 3 && k < offset.length; k++) {
            p[k] += offset[k];
        }
    }

    public long nativeOffsetData(long handle, int length) {
        return handle + length;
    }

    public void doOSDTexture(int w, int h, long handle, int length) {
    }

    public void doOSDTexture2(String osd) {
        mOSDText = osd;
    }

    public void loadImageTexture(Bitmap bitmap, int count, int renderIndex) {
        if (bitmap == null) {
            return;
        }
        int index = Math.max(0, Math.min(MAX_SCREENS - 1, renderIndex));
        // The image only shows while the slot has no decoded frame; listeners are told so views
        // redraw.
        mImages[index] = bitmap;
        mImageLoaded = true;
        for (FrameListener listener : mFrameListeners) {
            listener.onFrame(index);
        }
    }

    public void removeImageTexture(int index) {
        if (index >= 0 && index < MAX_SCREENS) {
            mImages[index] = null;
        }
        // The flag is recomputed over every slot so it stays true while any other image remains;
        // an invalid index just recomputes it.
        mImageLoaded = false;
        for (Bitmap image : mImages) {
            mImageLoaded |= image != null;
        }
    }

    public boolean isImageLoaded() {
        return mImageLoaded;
    }

    public void cleanTexture() {
        // Dropping the bitmaps makes the next doTexture allocate fresh ones; listeners are not
        // told, so views keep their last picture until the next frame.
        synchronized (mFrames) {
            for (int i = 0; i < MAX_SCREENS; i++) {
                mFrames[i] = null;
                mImages[i] = null;
            }
        }
        mImageLoaded = false;
    }

    public void CleanFishEyeParameterFlag(boolean clean) {
    }

    public void CleanFishEyeParameterFlag(boolean clean, long connection) {
    }

    public void SetFishEyeParameters(int w, int h, float centerX, float centerY, float radius, float angleX,
                                     float angleY, float angleZ, int index, byte[] angleData, int angleDataLength,
                                     boolean is720) {
    }

    // ---- capture and record ----

    public void setCaptureCallback(CaptureCallback callback) {
        mCaptureCallback = callback;
    }

    public void setRecordCallback(RecordCallback callback) {
        mRecordCallback = callback;
    }

    /**
     * Saves the newest frame of the channel as a JPEG; the callback hears success and reqCode.
     */
    public void capture(final String fileName, final int reqCode, final int channel) {
        // The bitmap is taken now but copied and encoded on a cache thread; it may be a loaded
        // image when no frame arrived. The callback runs on that thread and hears false for a
        // missing frame or a write error.
        final Bitmap frame = getFrameBitmap(channel);
        ThreadUtils.runOnCacheThread(() -> {
            boolean ok = false;
            if (frame != null) {
                Bitmap copy;
                synchronized (mFrames) {
                    // Copying under the lock keeps a frame decoded meanwhile from tearing the
                    // saved picture.
                    copy = frame.copy(Bitmap.Config.ARGB_8888, false);
                }
                try (FileOutputStream out = new FileOutputStream(fileName)) {
                    ok = copy.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    ok = false;
                }
            }
            CaptureCallback callback = mCaptureCallback;
            if (callback != null) {
                callback.onCapture(ok, 0, reqCode);
            }
        });
    }

    public void startRecord(String fileName, int channel) {
        // Passes no size and a ratio of 1.
        startRecord(fileName, channel, 0, 0, 1f);
    }

    /**
     * Records the channel's frames as a motion-JPEG file until stopRecord.
     */
    public synchronized void startRecord(String fileName, int channel, int width, int height, float ratio) {
        // A second start while recording is ignored and reports nothing.
        if (mRecordStream != null) {
            return;
        }
        try {
            // Fields are set only once the file opens; a failed open reports onRecordStop(false)
            // with no onRecordStart before it.
            mRecordStream = new FileOutputStream(fileName);
            mRecordFile = fileName;
            mRecordChannel = channel;
            mRecordStartTime = System.currentTimeMillis();
            if (mRecordCallback != null) {
                mRecordCallback.onRecordStart();
            }
        } catch (IOException e) {
            if (mRecordCallback != null) {
                mRecordCallback.onRecordStop(fileName, false);
            }
        }
    }

    /**
     * Each frame is appended as a complete JPEG after the previous one. onRecording hears the file
     * size in bytes and the elapsed milliseconds, both cast to int.
     */
    private synchronized void writeRecordFrame(Bitmap frame) {
        if (mRecordStream == null) {
            return;
        }
        try {
            frame.compress(Bitmap.CompressFormat.JPEG, 80, mRecordStream);
            if (mRecordCallback != null) {
                mRecordCallback.onRecording((int) new File(mRecordFile).length(),
                        (int) (System.currentTimeMillis() - mRecordStartTime));
            }
        } catch (RuntimeException e) {
            // stopRecord then reports success only if close worked and the file is not empty.
            stopRecord(false);
        }
    }

    /**
     * The shared monitor keeps the stream from closing while a frame is being written.
     */
    public synchronized void stopRecord(boolean snapshot) {
        if (mRecordStream == null) {
            return;
        }
        boolean ok = true;
        try {
            mRecordStream.close();
        } catch (IOException e) {
            ok = false;
        }
        // Clearing the stream is what stops doTexture from routing frames here; mRecordFile stays
        // set.
        mRecordStream = null;
        mRecordChannel = -1;
        if (mRecordCallback != null) {
            // A recording that never received a frame leaves an empty file and is reported as
            // failed.
            mRecordCallback.onRecordStop(mRecordFile, ok && new File(mRecordFile).length() > 0);
        }
    }

    public boolean isRecording() {
        return mRecordStream != null;
    }

    public void recordWithAudio(boolean withAudio) {
        mRecordWithAudio = withAudio;
    }

    // ---- layout ----

    public void setRenderListener(RenderListener listener) {
        mRenderListener = listener;
    }

    public void setSurfaceCallback(SurfaceCallback callback) {
        mSurfaceCallback = callback;
    }

    public void setAnimationCallback(AnimationCallback callback) {
        mAnimationCallback = callback;
    }

    public void setWindowSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public void changeSizeOnLayoutChanged(int width, int height) {
        setWindowSize(width, height);
    }

    public void setDisplayMode(int mode) {
        mDisplayMode = mode;
    }

    public int getDisplayMode() {
        return mDisplayMode;
    }

    public void setWindowSplitMode(int mode) {
        // The page is clamped to the new page count: with 9 screens at 4 per page there are 3
        // pages, and on page 2 switching to 9 per page moves to page 0.
        mSplitMode = Math.max(0, Math.min(SPLIT_SCREENS.length - 1, mode));
        mPage = Math.min(mPage, getPageCount() - 1);
    }

    public int getWindowSplitMode() {
        return mSplitMode;
    }

    public int getScreensPerPage() {
        return SPLIT_SCREENS[mSplitMode];
    }

    public void setScreenCount(int count) {
        // Between 1 and 36 screens, so getPageCount is never below 1.
        mScreenCount = Math.max(1, Math.min(MAX_SCREENS, count));
        mPage = Math.min(mPage, getPageCount() - 1);
    }

    public int getScreenCount() {
        return mScreenCount;
    }

    public int getPageCount() {
        int perPage = getScreensPerPage();
        // Ceiling division: 9 screens at 4 per page gives (9+3)/4 = 3 pages.
        return (mScreenCount + perPage - 1) / perPage;
    }

    public int getPage() {
        return mPage;
    }

    public void setPage(int page) {
        mPage = Math.max(0, Math.min(getPageCount() - 1, page));
    }

    public void selectScreen(int index) {
        // Clamped to the slot range only, not to the screen count.
        mSelectedScreen = Math.max(0, Math.min(MAX_SCREENS - 1, index));
    }

    public int getSelectScreenIndex() {
        return mSelectedScreen;
    }

    public void setBorderColor(int color) {
        mSelectedBorderColor = color;
    }

    public void setBorderColor(int selectedColor, int normalColor) {
        mSelectedBorderColor = selectedColor;
        mNormalBorderColor = normalColor;
    }

    public int getBorderColor(boolean selected) {
        return selected ? mSelectedBorderColor : mNormalBorderColor;
    }

    public void showLoading(int index) {
        if (index >= 0 && index < MAX_SCREENS) {
            mLoading[index] = true;
        }
    }

    public void dismissLoading(int index) {
        if (index >= 0 && index < MAX_SCREENS) {
            mLoading[index] = false;
        }
    }

    public boolean isLoadingShow(int index) {
        return index >= 0 && index < MAX_SCREENS && mLoading[index];
    }

    public void setKeepAspect(int w, int h, int index) {
        if (index >= 0 && index < MAX_SCREENS) {
            mFrameSizes[index][0] = w;
            mFrameSizes[index][1] = h;
        }
    }

    public void enabledKeepAspect(boolean enable, int index) {
        if (index >= 0 && index < MAX_SCREENS) {
            mKeepAspect[index] = enable;
        }
    }

    public boolean isKeepAspectEnabled(int index) {
        return index >= 0 && index < MAX_SCREENS && mKeepAspect[index];
    }

    public void setODMForceTextureRatio(float ratio) {
        mForceTextureRatio = ratio;
    }

    public void setTexutureVerticalOffset(float offset, int index) {
        if (index >= 0 && index < MAX_SCREENS) {
            mVerticalOffset[index] = offset;
        }
    }

    public void setIsX35Display(boolean is) {
        mIsX35Display = is;
    }

    public void setScaleMax(int max) {
        // At least 1, so the 1..max zoom range is never empty; current scales are not re-clamped.
        mScaleMax = Math.max(1, max);
    }

    public void setObjectVisibility(boolean visible, int index) {
        if (index >= 0 && index < MAX_SCREENS) {
            mVisible[index] = visible;
        }
    }

    /**
     * type 0 position, 1 scale, 2 rotation-like position of the object, 3 the far corner; with
     * texture the texture offset is asked instead of the object.
     */
    public float[] getObjectPosition(int type, boolean texture, int index) {
        // Type 3 adds the x and y scale to the position: position (0.2, 0, 0) with scale (2, 2, 1)
        // gives (2.2, 2, 0). Other types copy the position; results are copies, so callers cannot
        // change the state.
        int i = Math.max(0, Math.min(MAX_SCREENS - 1, index));
        switch (type) {
            case 1:
                return mScales[i].clone();
            case 3:
                float[] p = texture ? mTexturePositions[i] : mPositions[i];
                return new float[]{p[0] + mScales[i][0], p[1] + mScales[i][1], p[2]};
            default:
                return (texture ? mTexturePositions[i] : mPositions[i]).clone();
        }
    }

    public float[] getObjectScale(boolean texture, int index) {
        return mScales[Math.max(0, Math.min(MAX_SCREENS - 1, index))].clone();
    }

    public void resetPosition(boolean texture, int index) {
        int i = Math.max(0, Math.min(MAX_SCREENS - 1, index));
        // A texture reset clears only the texture offset; an object reset also returns the scale
        // to 1.
        if (texture) {
            mTexturePositions[i] = new float[3];
        } else {
            mPositions[i] = new float[3];
            mScales[i] = new float[]{1, 1, 1};
        }
    }

    // ---- gestures and animations (they jump to their end, reported after the duration) ----

    private void animationDone(int duration, final int type) {
        // The state already holds the final value; the end is reported on the main thread after
        // the duration and is skipped once destroyed.
        mMainHandler.postDelayed(() -> {
            AnimationCallback callback = mAnimationCallback;
            if (callback != null && !mDestroyed) {
                callback.onAnimationEnd(type);
            }
        }, Math.max(0, duration));
    }

    public void startAnimation(float[] target, int steps, int duration, boolean loop, int kind, boolean texture,
                               int index, boolean relative, int type) {
        int i = Math.max(0, Math.min(MAX_SCREENS - 1, index));
        float[] p = texture ? mTexturePositions[i] : mPositions[i];
        for (int k = 0; k < 3 && k < target.length; k++) {
            // Relative adds the target to the current value; otherwise the target replaces it.
            p[k] = relative ? p[k] + target[k] : target[k];
        }
        animationDone(duration, type);
    }

    public void stopAnimation() {
        // Removes every pending end report of every screen, so none of them is heard.
        mMainHandler.removeCallbacksAndMessages(null);
    }

    public void scale(float[] scale, int steps, int duration, boolean loop, boolean texture, int index,
                      boolean relative, int type) {
        int i = Math.max(0, Math.min(MAX_SCREENS - 1, index));
        for (int k = 0; k < 3 && k < scale.length; k++) {
            // Relative multiplies, then the result is clamped to 1..mScaleMax: from 2, a relative
            // 3 gives 6 and a relative 5 gives 10, held at 8 with the default maximum.
            float v = relative ? mScales[i][k] * scale[k] : scale[k];
            mScales[i][k] = Math.max(1f, Math.min(mScaleMax, v));
        }
        animationDone(duration, type);
    }

    public void scaleTo(float gain, float x, float y, int steps, int duration, boolean loop, boolean texture,
                        int index, boolean relative, int type) {
        // Always sets the gain absolutely on x and y, with z at 1.
        scale(new float[]{gain, gain, 1}, steps, duration, loop, texture, index, false, type);
    }

    public void position(float x, float y, float z, int steps, int duration, boolean loop, boolean texture,
                         int index, boolean relative, int type) {
        startAnimation(new float[]{x, y, z}, steps, duration, loop, 0, texture, index, relative, type);
    }

    public void doTapOrMouseDown(int x, int y) {
        // A tap outside every screen keeps the current selection.
        int screen = screenAt(x, y);
        if (screen >= 0) {
            mSelectedScreen = screen;
        }
    }

    public void doTapOrMouseMove(int x, int y, boolean wallMode, int index) {
    }

    public void doTapOrMouseUp(int x, int y, boolean wallMode) {
    }

    /**
     * Each wheel step in dy zooms screen index in (positive) or out by a tenth, within 1..the
     * maximum scale; a large negative dy resets the zoom.
     */
    public void doTapOrMouseWheel(int dx, int dy, int x, int y, int index, boolean wallMode) {
        int i = Math.max(0, Math.min(MAX_SCREENS - 1, index));
        // Each step multiplies by 1.1: dy=2 takes 1 to 1.21, and dy=-3 from 1.21 gives about 0.91,
        // held at 1. Y follows x; z is untouched.
        float factor = (float) Math.pow(1.1, dy);
        mScales[i][0] = Math.max(1f, Math.min(mScaleMax, mScales[i][0] * factor));
        mScales[i][1] = mScales[i][0];
    }

    public void doDoubleTap(int wallMode, int scene, int screen, int unused, int type) {
        // An out-of-range screen keeps the selection; the end is still reported, through the main
        // thread with no delay.
        if (screen >= 0 && screen < MAX_SCREENS) {
            mSelectedScreen = screen;
        }
        animationDone(0, type);
    }

    /**
     * The screen of the current page under a point of the view, or -1.
     */
    public int screenAt(int x, int y) {
        // Needs a known window size. With 1000x800 at 4 per page, (700, 100) gives column 1 and
        // row 0, so page 1 yields screen 5, or -1 when only 5 screens exist.
        if (mWidth <= 0 || mHeight <= 0) {
            return -1;
        }
        int side = (int) Math.sqrt(getScreensPerPage());
        // The min keeps a point on the right or bottom edge inside the last column or row.
        int col = Math.min(side - 1, x * side / mWidth);
        int row = Math.min(side - 1, y * side / mHeight);
        int screen = mPage * getScreensPerPage() + row * side + col;
        return screen < mScreenCount ? screen : -1;
    }

    public void destroy() {
        // The flag is set first so pending end reports and late frames are dropped; recording
        // stops with its callback, but frames stay until cleanTexture.
        mDestroyed = true;
        stopRecord(false);
        mMainHandler.removeCallbacksAndMessages(null);
        mFrameListeners.clear();
    }

    public void DirectDestroy() {
        cleanTexture();
    }

    // ---- GL ----

    private static final String VERTEX = "attribute vec4 aPos; attribute vec2 aTex; varying vec2 vTex;"
            + " void main() { gl_Position = aPos; vTex = aTex; }";
    private static final String FRAGMENT = "precision mediump float; varying vec2 vTex; uniform sampler2D uTex;"
            + " void main() { gl_FragColor = texture2D(uTex, vTex); }";

    @Override
    public void onSurfaceCreated(javax.microedition.khronos.opengles.GL10 gl, javax.microedition.khronos.egl.EGLConfig config) {
        mProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(mProgram, shader(GLES20.GL_VERTEX_SHADER, VERTEX));
        GLES20.glAttachShader(mProgram, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT));
        // Attribute slots are fixed before linking so onDrawFrame can feed positions to 0 and
        // texture coordinates to 1.
        GLES20.glBindAttribLocation(mProgram, 0, "aPos");
        GLES20.glBindAttribLocation(mProgram, 1, "aTex");
        GLES20.glLinkProgram(mProgram);
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        // One texture is re-uploaded for every screen drawn.
        mTexture = textures[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTexture);
        // Linear filtering without mipmaps and edge clamping let GLES 2 sample textures whose
        // sides are not powers of two, as video frames usually are.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        if (mSurfaceCallback != null) {
            mSurfaceCallback.onSurfaceCreated(mTexture, 0);
        }
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    @Override
    public void onSurfaceChanged(javax.microedition.khronos.opengles.GL10 gl, int width, int height) {
        // The size feeds screenAt and the empty-size check in onDrawFrame.
        setWindowSize(width, height);
        GLES20.glViewport(0, 0, width, height);
        if (mSurfaceCallback != null) {
            mSurfaceCallback.onSurfaceChanged(width, height);
        }
    }

    @Override
    public void onDrawFrame(javax.microedition.khronos.opengles.GL10 gl) {
        if (mRenderListener != null) {
            // Called on every frame, even when nothing gets drawn.
            mRenderListener.beforeDraw();
        }
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (mProgram == 0 || mWidth <= 0 || mHeight <= 0) {
            return;
        }
        int perPage = getScreensPerPage();
        int side = (int) Math.sqrt(perPage);
        GLES20.glUseProgram(mProgram);
        for (int slot = 0; slot < perPage; slot++) {
            int index = mPage * perPage + slot;
            // Slots past the screen count, hidden screens and slots without a picture stay black.
            Bitmap frame = index < mScreenCount && mVisible[index] ? getFrameBitmap(index) : null;
            if (frame == null) {
                continue;
            }
            // Cells are laid out in normalized device coordinates from -1 to 1 on both axes: with
            // side 2, cellW is 1 and slot 3 spans 0..1 across and 0..-1 down.
            float cellW = 2f / side;
            float left = -1 + (slot % side) * cellW;
            float top = 1 - (slot / side) * cellW;
            float scale = mScales[index][0];
            float cx = left + cellW / 2;
            float cy = top - cellW / 2;
            // Zoom grows the quad around the cell center by the x scale, so a zoomed screen draws
            // over its neighbours.
            float half = cellW / 2 * scale;
            float[] quad = {cx - half, cy - half, cx + half, cy - half, cx - half, cy + half, cx + half, cy + half};
            // Bitmap row 0 is the top, so the bottom vertices take t = 1 to keep the picture
            // upright.
            float[] tex = {0, 1, 1, 1, 0, 0, 1, 0};
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTexture);
            synchronized (mFrames) {
                // The upload reads the bitmap, so it holds the lock against a frame being written
                // at the same time.
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, frame, 0);
            }
            GLES20.glVertexAttribPointer(0, 2, GLES20.GL_FLOAT, false, 0, buffer(quad));
            GLES20.glEnableVertexAttribArray(0);
            GLES20.glVertexAttribPointer(1, 2, GLES20.GL_FLOAT, false, 0, buffer(tex));
            GLES20.glEnableVertexAttribArray(1);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        }
    }

    private static FloatBuffer buffer(float[] values) {
        // Client-side vertex arrays need direct buffers in native byte order.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    // ---- file players for downloads (one handle per download) ----

    private static final AtomicLong sNextPlayer = new AtomicLong(1);
    private static final Map<Long, Thread> sDownloads = new ConcurrentHashMap<>();
    private static final Map<Long, Boolean> sStopped = new ConcurrentHashMap<>();

    /**
     * The object that hears the progress of each handle, by reflection.
     */
    private static final Map<Long, Object> sOwners = new ConcurrentHashMap<>();

    public static long GetNativeMediaPlayer(Object owner) {
        long player = sNextPlayer.getAndIncrement();
        sOwners.put(player, owner);
        return player;
    }

    /**
     * Copies the clip at url (http(s) or a local file) to downloadPath on a worker thread. The
     * geometry arguments describe a view of the clip, which is copied as it is. Its callers hand
     * the clip's duration in seconds as degree; the copy reports its progress and end through the
     * owner's OnPlayfileProgress(timepos, duration, false), the end as timepos == duration.
     */
    public static boolean NativeMediaPlayerDownload(final long player, final String url, final String downloadPath,
                                                    int degree, int width, int height, int ptzWidth, int ptzHeight,
                                                    int rectFlag, float leftTopX, float rightBottomX, int odmStyle) {
        // Refused while the same handle still copies; an earlier stop mark is cleared so a stopped
        // handle can start again.
        if (url == null || downloadPath == null || sDownloads.containsKey(player)) {
            return false;
        }
        sStopped.remove(player);
        Thread thread = new Thread(() -> {
            // At least 1, so progress always has a positive scale.
            int duration = Math.max(degree, 1);
            long size = url.startsWith("http") ? -1 : new File(url.startsWith("file://") ? url.substring(7) : url).length();
            long copied = 0;
            boolean complete = false;
            try (InputStream in = open(url); OutputStream out = new FileOutputStream(downloadPath)) {
                byte[] buffer = new byte[8192];
                int n;
                // A stop is seen after the next read returns; the loop also ends at end of stream.
                while ((n = in.read(buffer)) > 0 && !sStopped.containsKey(player)) {
                    out.write(buffer, 0, n);
                    copied += n;
                    // Intermediate progress stays below the end value: a 10-second clip of
                    // 1,000,000 bytes reports 2 after 250,000 bytes, and the end comes only from
                    // the finally block.
                    if (size > 0 && copied < size) {
                        progress(player, (int) (duration * copied / size), duration);
                    }
                }
                // A stopped copy keeps its partial file and reports no end; a failed one deletes
                // the file and reports nothing either.
                complete = !sStopped.containsKey(player);
            } catch (IOException e) {
                new File(downloadPath).delete();
            } finally {
                if (complete) {
                    progress(player, duration, duration);
                }
                // Removal in finally makes CheckNativeMediaPlayerBusy turn false on every path.
                sDownloads.remove(player);
            }
        }, "download-" + player);
        // Registered before start so the thread's own removal cannot come first.
        sDownloads.put(player, thread);
        thread.start();
        return true;
    }

    /** Reports to the player's owner as the native player calls it back. */
    private static void progress(long player, int timepos, int duration) {
        Object owner = sOwners.get(player);
        if (owner == null) {
            return;
        }
        try {
            // Looks up a public OnPlayfileProgress(int, int, boolean) on the owner and calls it on
            // the download thread.
            owner.getClass().getMethod("OnPlayfileProgress", int.class, int.class, boolean.class).invoke(owner, timepos, duration, false);
        } catch (ReflectiveOperationException e) {
            // an owner without the callback hears nothing
        }
    }

    private static InputStream open(String url) throws IOException {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            return connection.getInputStream();
        }
        return new java.io.FileInputStream(url.startsWith("file://") ? url.substring(7) : url);
    }

    public static void StopNativeMediaPlayerDownload(long player) {
        // Only marks the handle; the copy thread acts on it after its current read.
        sStopped.put(player, true);
    }

    public static boolean CheckNativeMediaPlayerBusy(long player) {
        return sDownloads.containsKey(player);
    }

    public static void ReleaseNativeMediaPlayer(long player) {
        // The stop mark is kept while a copy still runs so that thread still sees it; dropping the
        // owner silences any further progress.
        if (!sDownloads.containsKey(player)) {
            sStopped.remove(player);
        }
        sOwners.remove(player);
    }
}
