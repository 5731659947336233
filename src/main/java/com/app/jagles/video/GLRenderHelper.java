/*
 * Drives OpenGL ES 2 rendering into a SurfaceTexture on a dedicated HandlerThread and adds pinch,
 * pan and double-tap zoom to a GLTextureView. The constructor starts the thread and queues EGL
 * setup, renderer initialisation and a self-repeating draw message. Video frames and image paths
 * arrive as messages on that thread, mark the frame dirty and are drawn on the next tick. Capture,
 * recording and display calls go straight to the renderer on the caller's thread. Zoom sets the
 * view's scale and pivot rather than GL state, and the pivot is kept as a fraction of the view
 * size for onViewLayout.
 */
package com.app.jagles.video;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.app.jagles.util.ImageUtil;
import com.app.jagles.view.GLTextureView;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.listener.RecordCallback;
import com.dalvafen.bussiness.player.RenderLoad;
import com.dalvafen.bussiness.player.listener.OnRenderChangedListener;
import com.bravora.commonutils.pojo.VirtualSplicingParams;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * GL渲染工具
 */
public class GLRenderHelper implements RenderLoad, View.OnTouchListener {

    public static final int LOAD_IMAGE_TEXTURE_ALL = 0;

    public static final int LOAD_IMAGE_TEXTURE_LEFT = 1;

    public static final int LOAD_IMAGE_TEXTURE_RIGHT = 2;

    private SurfaceTexture mSurfaceTexture;

    private GLRenderer mRenderer;

    /**
     * Load messages carry their payload in msg.obj; MSG_DRAW carries none and re-queues itself.
     */
    private static final int MSG_LOAD_TEXTURE = 2;
    private static final int MSG_DRAW = 3;
    private static final int MSG_LOAD_IMAGE_TEXTURE = 5;

    /**
     * All EGL and renderer GL work runs on this thread, because the context made current in initGL
     * belongs to it.
     */
    private final HandlerThread mGLThread;
    private final Handler mGLHandler;

    /**
     * EGL handles created by initGL and released by destoryGL, both on the GL thread.
     */
    private EGL10 mEgl;
    private EGLDisplay mEglDisplay = EGL10.EGL_NO_DISPLAY;
    private EGLContext mEglContext = EGL10.EGL_NO_CONTEXT;
    private EGLSurface mEglSurface = EGL10.EGL_NO_SURFACE;

    /**
     * EGL values that EGL10 does not define: the ES 2 renderable-type bit and the context
     * attribute that selects client version 2.
     */
    private static final int EGL_OPENGL_ES2_BIT = 4;
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    /**
     * Dirty flag set after each texture load and cleared by drawFrame, so the draw tick swaps
     * buffers only when new content has arrived; only the GL thread touches it.
     */
    private boolean mShouldDraw = true;

    public GLRenderHelper(SurfaceTexture surfaceTexture, GLRenderer renderer) {
        mSurfaceTexture = surfaceTexture;
        mRenderer = renderer;
        mGLThread = new HandlerThread("GLProducer" + surfaceTexture.hashCode());
        mGLThread.start();
        mGLHandler = new Handler(mGLThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                ImageInfo imageInfo;
                switch (msg.what) {
                    case MSG_LOAD_TEXTURE:
                        imageInfo = (ImageInfo) msg.obj;
                        // loadTexture casts the renderer to GLRendererImpl, so any other
                        // GLRenderer implementation throws ClassCastException here.
                        loadTexture(imageInfo.width, imageInfo.height, imageInfo.offset, imageInfo.handle, imageInfo.mode);
                        mShouldDraw = true;
                        break;

                    case MSG_DRAW:
                        if (mShouldDraw) {
                            drawFrame();
                        }
                        // Re-queues itself, so the loop polls every 40 ms, at most 25 frames per
                        // second, until destory removes it and quits the thread.
                        mGLHandler.sendEmptyMessageDelayed(MSG_DRAW, 40);
                        break;
                    case MSG_LOAD_IMAGE_TEXTURE:
                        // The bitmap is decoded here on the GL thread, not on the thread that
                        // called loadImageTexture.
                        Bitmap bitmap = ImageUtil.loadBitmap((String) msg.obj);
                        ((GLRendererImpl) mRenderer).loadImageTexture(bitmap);
                        mShouldDraw = true;
                        break;
                }
            }
        };
        // Posted before any load message can be sent, so the context exists and is current before
        // the first texture upload; the first MSG_DRAW then starts the draw loop.
        mGLHandler.post(new Runnable() {
            @Override
            public void run() {
                initGL();
                // Renderer initialisation follows EGL setup because its GL calls need a current
                // context.
                if (mRenderer != null) {
                    ((GLRendererImpl) mRenderer).initGL();
                    ((GLRendererImpl) mRenderer).initTexture();
                }

                mGLHandler.sendEmptyMessage(MSG_DRAW);

            }
        });
    }


    /**
     * Gets the default display, picks an RGBA8888 window config that supports ES 2, creates an ES
     * 2 context and a window surface over the SurfaceTexture, then makes them current. A failing
     * step throws a RuntimeException carrying the EGL error string, which is not caught here.
     */
    private void initGL() {

        mEgl = (EGL10) EGLContext.getEGL();
        mEglDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        if (mEglDisplay == EGL10.EGL_NO_DISPLAY) {
            throw new RuntimeException("eglGetdisplay failed : " + GLUtils.getEGLErrorString(mEgl.eglGetError()));
        }
        int[] version = new int[2];
        if (!mEgl.eglInitialize(mEglDisplay, version)) {
            throw new RuntimeException("eglInitialize failed : " + GLUtils.getEGLErrorString(mEgl.eglGetError()));
        }

        int[] configSpec = {
                EGL10.EGL_BUFFER_SIZE, 32,
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_WINDOW_BIT,
                EGL10.EGL_NONE
        };

        int[] num_config = new int[1];
        EGLConfig[] configs = new EGLConfig[1];
        if (!mEgl.eglChooseConfig(mEglDisplay, configSpec, configs, 1, num_config)) {
            throw new RuntimeException("eglChooseConfig failed : " + GLUtils.getEGLErrorString(mEgl.eglGetError()));
        }

        EGLConfig eglConfig = configs[0];
        int[] attr_list = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
        mEglContext = mEgl.eglCreateContext(mEglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT, attr_list);
        mEglSurface = mEgl.eglCreateWindowSurface(mEglDisplay, eglConfig, mSurfaceTexture, null);
        // A failed surface or a failed context is reported through the same check;
        // EGL_BAD_NATIVE_WINDOW gets its own message.
        if (mEglSurface == EGL10.EGL_NO_SURFACE || mEglContext == EGL10.EGL_NO_CONTEXT) {
            if (mEgl.eglGetError() == EGL10.EGL_BAD_NATIVE_WINDOW) {
                throw new RuntimeException("eglCreateWindowSurface returned  EGL_BAD_NATIVE_WINDOW. ");
            }
            throw new RuntimeException("eglCreateWindowSurface failed : " + GLUtils.getEGLErrorString(mEgl.eglGetError()));

        }

        // Binds context and surface to the GL thread; every later draw and texture call depends on
        // this binding.
        if (!mEgl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext)) {
            throw new RuntimeException("eglMakeCurrent failed : " + GLUtils.getEGLErrorString(mEgl.eglGetError()));
        }

    }

    /**
     * Callable from any thread: it only wraps the frame in an ImageInfo and queues it, and
     * loadTexture uploads it later on the GL thread; the long buffer value is passed through
     * unchanged.
     */
    public void updateBuffer(int width, int height, int offSet, long buffer, int mode) {
        Message msg = Message.obtain();
        ImageInfo info = new ImageInfo(width, height, offSet, buffer, mode);
        msg.what = MSG_LOAD_TEXTURE;
        msg.obj = info;
        mGLHandler.sendMessage(msg);
    }

    /**
     * Releases the context and surface and resets both fields to the EGL "none" values.
     */
    private void destoryGL() {
        mEgl.eglDestroyContext(mEglDisplay, mEglContext);
        mEgl.eglDestroySurface(mEglDisplay, mEglSurface);
        mEglContext = EGL10.EGL_NO_CONTEXT;
        mEglSurface = EGL10.EGL_NO_SURFACE;
    }


    /**
     * The caller's offset and mode arrive in the renderer's type and rotate parameters.
     */
    private void loadTexture(int width, int height, int type, long buffer, int rotate) {
        ((GLRendererImpl) mRenderer).loadTexture(width, height, type, buffer, rotate);
    }

    /**
     * Runs only from MSG_DRAW while the dirty flag is set: renders, swaps the surface to show the
     * frame, then clears the flag until the next load.
     */
    private void drawFrame() {
        if (mRenderer != null) {
            mRenderer.drawFrame();
        }
        mEgl.eglSwapBuffers(mEglDisplay, mEglSurface);
        mShouldDraw = false;

    }

    /**
     * Drops queued loads and draws at once, then queues the teardown so EGL is destroyed on its
     * own thread. The second removeMessages catches a draw tick re-queued by a MSG_DRAW handled in
     * between, before the looper quits.
     */
    public void destory() {
        mGLHandler.removeMessages(MSG_LOAD_TEXTURE);
        mGLHandler.removeMessages(MSG_DRAW);
        mGLHandler.post(new Runnable() {
            @Override
            public void run() {
                mGLHandler.removeMessages(MSG_DRAW);
                destoryGL();
                mGLThread.quit();
            }
        });
    }

    /**
     * Payload of MSG_LOAD_TEXTURE, holding one frame's arguments until the GL thread consumes
     * them.
     */
    class ImageInfo {
        int width;
        int height;
        long handle;
        int offset;
        int mode;

        public ImageInfo(int width, int height, int offset, long handle, int mode) {
            this.width = width;
            this.height = height;
            this.offset = offset;
            this.handle = handle;
            this.mode = mode;
        }
    }

    /**
     * Player frames are reduced to updateBuffer's arguments, with frameLength in the offset slot
     * and cropMode as the mode.
     */
    @Override
    public void renderVideoTexture(int width, int height, byte[] frameBuffer, long frameHandle, int frameLength,
                                   int frameType, boolean yuv2rgb, int cropMode, int channel, int renderIndex,
                                   long connectCtx) {
        updateBuffer(width, height, frameLength, frameHandle, cropMode);
    }

    /**
     * This and the forwarding methods below run on the caller's thread, not the GL thread.
     */
    public void updateScreenCutMode(boolean isFullScreenMode) {
        mRenderer.updateScreenCutMode(isFullScreenMode);
    }

    public void updateScreenDisplayParams(VirtualSplicingParams param) {
        mRenderer.updateScreenDisplayParams(param);
    }

    public void capture(String path, int quality, boolean restartRecord) {
        mRenderer.capture(path, quality, restartRecord);
    }

    public void setCaptureCallback(CaptureCallback callback) {
        mRenderer.setCaptureCallback(callback);
    }

    public void startRecording(String path) {
        mRenderer.startRecord(path);
    }

    public void startRecording(String path, int width, int height, float quality) {
        mRenderer.startRecord(path, width, height, quality);
    }

    public void stopRecording(boolean restartRecord) {
        mRenderer.stopRecord(restartRecord);
    }

    public void setRecordCallback(RecordCallback callback) {
        mRenderer.setRecordCallback(callback);
    }

    public void recordWithAudio(boolean audio) {
        mRenderer.recordWithAudio(audio);
    }

    /**
     * Only the path crosses threads; decoding and upload happen on the GL thread.
     */
    public void loadImageTexture(String path) {
        Message msg = Message.obtain();
        msg.what = MSG_LOAD_IMAGE_TEXTURE;
        msg.obj = path;
        mGLHandler.sendMessage(msg);
    }

    @Override
    public void writeAudioFrame(byte[] data) {
        // Null audio frames are dropped before reaching the renderer.
        if (data != null) {
            mRenderer.writeAudioFrame(data);
        }
    }

    /**
     * Operations the helper forwards; GL initialisation and texture loading go through the
     * GLRendererImpl cast instead.
     */
    public interface GLRenderer {

        void drawFrame();

        void updateScreenCutMode(boolean isFullScreenMode);


        void updateScreenDisplayParams(VirtualSplicingParams param);

        void setCaptureCallback(CaptureCallback callback);

        void capture(String path, int quality, boolean restartRecord);

        void startRecord(String path);

        void startRecord(String path, int width, int height, float quality);

        void setRecordCallback(RecordCallback callback);

        void stopRecord(boolean restartRecord);

        void recordWithAudio(boolean audio);

        void writeAudioFrame(byte[] data);
    }

    /**********************************************放大缩小相关处理***************************************************/

    private static final float SCALE_MAX = 10.0F; // 最大放大倍数
    private static final float SCALE_MIN = 1.0F; // 最小缩小倍数
    /**
     * Steps used by getNextScale: 1x, then 2x, then back to 1x.
     */
    private static final int[] SCALE_VALUES = new int[]{
            1,
            2
    }; // 双击放大到的倍数

    private GestureDetector mGesDetector;
    private GLTextureView mGlTextureView;
    private MyGestureListener mMyGestureListener;
    private OnRenderChangedListener mListener;
    // pivot 当前的位于 TextureView 内的百分比
    private float mCurrentPivotXPercent;
    private float mCurrentPivotYPercent;
    private boolean mScaleEnabled = true;
    private boolean mTripleCameraZoom = false; // 三目摄像机是否支持越界放大

    /**
     * Finger positions and spacing recorded when the second finger goes down and updated after
     * each pinch move, so every move is measured against the previous one.
     */
    private double pointerDownDist = 0;
    private float pointerDownX1 = 0;
    private float pointerDownX2 = 0;
    private float pointerDownY1 = 0;
    private float pointerDownY2 = 0;

    /**
     * Must run before touches arrive, since onTouch uses the detector and listener made here and
     * every zoom method acts on this view.
     */
    public void bindTextureViewGesture(GLTextureView textureView){
        mGlTextureView = textureView;
        mMyGestureListener = new MyGestureListener();
        mGesDetector = new GestureDetector(mGlTextureView.getContext(), mMyGestureListener);
        mGlTextureView.setOnTouchListener(this);
    }

    public void enableScale(boolean enable) {
        this.mScaleEnabled = enable;
    }

    public void enableTripleCameraZoom(boolean enable) {
        this.mTripleCameraZoom = enable;
    }

    public void setOnRenderChangedListener(OnRenderChangedListener listener) {
        this.mListener = listener;
    }

    /**
     * Mirrors the view's scaleX and scaleY; scaleToNextValue sets it before its animation starts,
     * so a second double tap steps from the target scale.
     */
    private float mCurrentScale = SCALE_MIN;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A disabled view or a missing renderer still consumes the event, so nothing else reacts
        // to it.
        if (!v.isEnabled() || mRenderer == null){
            return true;
        }
        // One pointer goes to the GestureDetector for taps and scrolling; exactly two pointers
        // with scaling enabled run the manual pinch below; other counts are ignored.
        if (event.getPointerCount() == 1) {
            mGesDetector.onTouchEvent(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    mMyGestureListener.onUp();
                    break;
                default:
                    //do nothing
            }
        }else if (event.getPointerCount() == 2 && mScaleEnabled) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                // Records positions and spacing when the second finger lands, as the baseline for
                // the first move.
                case MotionEvent.ACTION_POINTER_DOWN:
                    pointerDownX1 = event.getX(0);
                    pointerDownX2 = event.getX(1);
                    pointerDownY1 = event.getY(0);
                    pointerDownY2 = event.getY(1);
                    pointerDownDist = spacing(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    double xGap1 = event.getX(0) - pointerDownX1;
                    double xGap2 = event.getX(1) - pointerDownX2;
                    double yGap1 = event.getY(0) - pointerDownY1;
                    double yGap2 = event.getY(1) - pointerDownY2;
                    // While zoomed in, the pivot shifts against the mean finger motion: fingers
                    // moving +10 and +20 px in x move it by -(5 + 10) = -15 px, so pinching also
                    // pans.
                    if(mGlTextureView.getScaleX()>1F){
                        setSelfPivot(
                                - (float)(xGap1/2 + xGap2/2),
                                - (float)(yGap1/2 + yGap2/2)
                        );
                    }
                    pointerDownX1 = event.getX(0);
                    pointerDownX2 = event.getX(1);
                    pointerDownY1 = event.getY(0);
                    pointerDownY2 = event.getY(1);
                    // Scale grows by the change in spacing relative to view width. For example,
                    // fingers 200 px further apart than at the previous move on a 1000 px wide view
                    // add 0.2 to the current scale. The result is clamped to 1..10.
                    double nowDist = spacing(event);
                    double dist = nowDist - pointerDownDist;
                    pointerDownDist = nowDist;
                    float nextScale = (float)(mGlTextureView.getScaleX() +
                            dist / (double) v.getWidth());
                    if(nextScale < SCALE_MIN){
                        setScale(SCALE_MIN);
                    }else if(nextScale > SCALE_MAX){
                        setScale(SCALE_MAX);
                    }else{
                        setScale(nextScale);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    pointerDownX1 = 0;
                    pointerDownY1 = 0;
                    pointerDownX2 = 0;
                    pointerDownY2 = 0;
                    break;
                default:
                    // do nothing
            }
        }
        return true;
    }

    // 计算两个手指间的距离
    private double spacing( MotionEvent event) {
        // Returns 0 unless exactly two pointers are down.
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        } else {
            return 0;
        }
    }

    /**
     * Keeps mCurrentScale in step with the view, so scroll gating and double-tap stepping see the
     * pinch result.
     */
    private void setScale(float scale){
        mGlTextureView.setScaleX(scale);
        mGlTextureView.setScaleY(scale);
        mCurrentScale = scale;
    }

    /**
     * Handles single-pointer gestures from the detector; only scroll, double tap and confirmed
     * single tap take any action.
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            return true;
        }


        @Override
        public boolean onScroll(final MotionEvent e1, final MotionEvent e2, float distanceX,
                                float distanceY) {
            // Scroll pans only when zoomed in. The delta is measured from the previous scroll
            // event.
            if (mCurrentScale > SCALE_MIN) {
                final float dx = distanceX;
                final float dy = distanceY;
                // Deferred to the view's message queue, so the pivot changes after the current
                // touch event is handled.
                mGlTextureView.post(new Runnable() {
                    @Override
                    public void run() {
                        setSelfPivot(dx, dy);
                    }
                });
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!mScaleEnabled){
                return true;
            }
            // With triple-camera zoom on, the view is not scaled; only the listener is told, with
            // zeros for all four arguments.
            if (mTripleCameraZoom) {
                if (null != mListener) {
                    mListener.onDoubleClicked(0, 0, 0, 0);
                }
            } else {
                scaleToNextValue(e.getX(), e.getY());
                if (null != mListener) {
                    mListener.onDoubleClicked(0, 0, 0, 0);
                }
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // No single-tap callback fires while there is no renderer.
            if (mRenderer == null) {
                return true;
            }
            if (null != mListener) {
                mListener.onSingleClicked(0, 0, 0, 0);
            }
            return true;
        }

        public void onUp() {
        }
    }

    // 返回第一个大于当前倍数的值，已达最大值时回到第一个
    private float getNextScale() {
        // Example: at scale 1 the loop stops at index 1 and returns 2; at 2 no step is larger, v
        // stays 0 and the result is 1, so double taps alternate. A pinch scale of 1.5 returns 2,
        // and one of 5 returns 1.
        int v = 0;
        for (int i = 0; i < SCALE_VALUES.length; i++) {
            float cur = mCurrentScale;
            if (cur < SCALE_VALUES[i]) {
                v = i;
                break;
            }
        }
        return SCALE_VALUES[v];
    }


    /**
     * Moves the pivot by the given deltas and limits it by the signs of the result: the first
     * three branches set a negative coordinate to 0, and a coordinate past the view's width or
     * height is cut to that size. The result is also stored as fractions of the measured size for
     * onViewLayout.
     */
    private void setSelfPivot(float lessX, float lessY) {
        float nextPivotX = mGlTextureView.getPivotX() + lessX;
        float nextPivotY = mGlTextureView.getPivotY() + lessY;
        if (nextPivotX < 0f && nextPivotY < 0f) {
            nextPivotX = 0f;
            nextPivotY = 0f;
        } else if (nextPivotX > 0f && nextPivotY < 0f) {
            if (nextPivotX > mGlTextureView.getWidth()) {
                nextPivotX = mGlTextureView.getWidth();
            }
            nextPivotY = 0f;
        } else if (nextPivotX < 0f && nextPivotY > 0f) {
            if (nextPivotY > mGlTextureView.getHeight()) {
                nextPivotY = mGlTextureView.getHeight();
            }
            nextPivotX = 0f;
        } else {
            if (nextPivotX > mGlTextureView.getWidth()) {
                nextPivotX = mGlTextureView.getWidth();
            }
            if (nextPivotY > mGlTextureView.getHeight()) {
                nextPivotY = mGlTextureView.getHeight();
            }
        }
        mGlTextureView.setPivotX(nextPivotX);
        mGlTextureView.setPivotY(nextPivotY);
        mCurrentPivotXPercent = nextPivotX / mGlTextureView.getMeasuredWidth();
        mCurrentPivotYPercent = nextPivotY / mGlTextureView.getMeasuredHeight();
    }

    /**
     * Zooms to the next step over 500 ms, centred on the tap point. mCurrentScale changes at once,
     * while the animation and pivot change run later on the view's queue; the pivot is also saved
     * as fractions of the measured size.
     */
    private void scaleToNextValue(final float pivotX, final float pivotY) {
        final float preScale = mCurrentScale;
        final float scaleTo = getNextScale();
        mCurrentScale = scaleTo;
        mGlTextureView.post(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(mGlTextureView, "scaleX",
                        preScale, mCurrentScale);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(mGlTextureView, "scaleY",
                        preScale, mCurrentScale);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(animatorX, animatorY);
                set.setDuration(500);
                set.start();
                mGlTextureView.setPivotX(pivotX);
                mGlTextureView.setPivotY(pivotY);
                mCurrentPivotXPercent = pivotX / mGlTextureView.getMeasuredWidth();
                mCurrentPivotYPercent = pivotY / mGlTextureView.getMeasuredHeight();
            }
        });
    }


    /**
     * Snaps back to 1x without animation; the pivot and its saved fractions are left as they are.
     */
    public void resetScale() {
        mGlTextureView.setScaleX(SCALE_MIN);
        mGlTextureView.setScaleY(SCALE_MIN);
        mCurrentScale = SCALE_MIN;
    }


    /**
     * Reapplies scale and pivot after a layout change, scaling the saved fractions to the new
     * size: a pivot of 300 in a 600 px wide view is stored as 0.5 and becomes 600 when the view is
     * 1200 px wide. At 1x nothing is done.
     */
    public void onViewLayout() {
        if (mCurrentScale != SCALE_MIN) {
            mGlTextureView.post(new Runnable() {
                @Override
                public void run() {

                    mGlTextureView.setScaleX(mCurrentScale);
                    mGlTextureView.setScaleY(mCurrentScale);
                    mGlTextureView.setPivotX(mCurrentPivotXPercent * mGlTextureView.getMeasuredWidth());
                    mGlTextureView.setPivotY(mCurrentPivotYPercent * mGlTextureView.getMeasuredHeight());
                }
            });
        }
    }


}
