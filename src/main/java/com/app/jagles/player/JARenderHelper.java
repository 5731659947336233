/*
 * Connects a GLVideoRender to a JAGLSurfaceView. It passes decoded frames, images, OSD data,
 * capture and recording calls to the renderer, mostly through queueEvent so the GL work runs on
 * the GL thread. It also turns touch input into taps, drags, pinch zoom, double-tap zoom and page
 * or split-layout changes. Split layouts are cell tables on a 12x12 grid, and a page holds
 * SplitScreenCountOfPage[mode] screens, so a screen index is page * cellsPerPage + cell. The
 * renderer reports the end of each animation through onAnimationEnd, using the type code this
 * class passed to it, and that callback finishes page slides, double-tap split changes and cruise
 * steps. After release() the renderer and view fields are null and the guarded methods return
 * early through isReleased().
 */
package com.app.jagles.player;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.app.jagles.listener.AnimationCallback;
import com.app.jagles.util.ImageUtil;
import com.app.jagles.video.GLVideoRender;
import com.app.jagles.view.ILoadingMask;
import com.app.jagles.view.JAGLSurfaceView;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.listener.RecordCallback;
import com.dalvafen.bussiness.listener.RenderListener;
import com.dalvafen.bussiness.player.RenderLoad;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.OnRenderChangedListener;
import com.dalvafen.bussiness.player.listener.SurfaceCallback;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.BitmapUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.TimeoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JARenderHelper implements RenderPipe, RenderLoad, View.OnTouchListener, AnimationCallback {

    /**
     * Codes passed to the renderer as animation types and matched in onAnimationEnd:
     * DOUBLE_ANI_END ends a double-tap split change, ROTATE_ANI_END ends a page slide, and
     * DOUBLE_CLICK_ANI_END ends a panorama double tap.
     */
    private static final int ROTATE_ANI_END = 2;
    private static final int DOUBLE_ANI_END = 1;
    private static final int DOUBLE_CLICK_ANI_END = 3;

    //分屏的规则
    //最大通道数量
    private static final int MAX_CON_COUNT = 36;
    //滑动步数
    private static final float STEP_NUM = 20.0F;
    //每页分屏数目
    private static final int[] SplitScreenCountOfPage = new int[]{1, 4, 6, 8, 9, 13, 16};
    /**
     * Both arrays are indexed by split mode 0..6. SplitScreenCountOfPage gives the cells per page
     * and equals the row count of ALL_SPLIT_LIST.get(mode). ScreenRowCountOfPage is read only by
     * calcScrollOfferValue, when it works out the page-slide offset.
     */
    private static final int[] ScreenRowCountOfPage = new int[]{2, 2, 3, 4, 3, 4, 4};

    /* 1分屏 */
    private static final int[][] SPLIT_1 = {{0, 0, 12, 12}};
    /* 4分屏 */
    private static final int[][] SPLIT_2 = {{0, 0, 6, 6},
            {6, 0, 6, 6},
            {0, 6, 6, 6},
            {6, 6, 6, 6}};
    /* 6分屏 */
    private static final int[][] SPLIT_3 = {{0, 0, 8, 8},
            {8, 0, 4, 4},
            {8, 4, 4, 4},

            {0, 8, 4, 4},
            {4, 8, 4, 4},
            {8, 8, 4, 4}};
    /* 8分屏 */
    private static final int[][] SPLIT_4 = {{0, 0, 9, 9},
            {9, 0, 3, 3},
            {9, 3, 3, 3},
            {9, 6, 3, 3},

            {0, 9, 3, 3},
            {3, 9, 3, 3},
            {6, 9, 3, 3},
            {9, 9, 3, 3}};
    /* 9分屏 */
    private static final int[][] SPLIT_5 = {{0, 0, 4, 4},
            {4, 0, 4, 4},
            {8, 0, 4, 4},
            {0, 4, 4, 4},
            {4, 4, 4, 4},
            {8, 4, 4, 4},
            {0, 8, 4, 4},
            {4, 8, 4, 4},
            {8, 8, 4, 4}};
    /* 13分屏 */
    private static final int[][] SPLIT_6 = {{0, 0, 3, 3},
            {3, 0, 3, 3},
            {6, 0, 3, 3},
            {9, 0, 3, 3},

            {0, 3, 3, 3},
            {3, 3, 6, 6},
            {9, 3, 3, 3},

            {0, 6, 3, 3},
            {9, 6, 3, 3},

            {0, 9, 3, 3},
            {3, 9, 3, 3},
            {6, 9, 3, 3},
            {9, 9, 3, 3}};
    /* 16分屏 */
    private static final int[][] SPLIT_7 = {{0, 0, 3, 3},
            {3, 0, 3, 3},
            {6, 0, 3, 3},
            {9, 0, 3, 3},

            {0, 3, 3, 3},
            {3, 3, 3, 3},
            {6, 3, 3, 3},
            {9, 3, 3, 3},

            {0, 6, 3, 3},
            {3, 6, 3, 3},
            {6, 6, 3, 3},
            {9, 6, 3, 3},

            {0, 9, 3, 3},
            {3, 9, 3, 3},
            {6, 9, 3, 3},
            {9, 9, 3, 3}};

    /**
     * Each layout row is {left, top, width, height} in twelfths of the view. For example, the
     * 6-split's first cell {0, 0, 8, 8} covers two thirds of the view in each direction, and five
     * 4x4 cells fill the rest.
     */
    private static final List<int[][]> ALL_SPLIT_LIST = new ArrayList<>(7);

    static {
        if (ALL_SPLIT_LIST.isEmpty()) {
            // The add order sets the split-mode index, so it must stay in step with
            // SplitScreenCountOfPage and ScreenRowCountOfPage.
            ALL_SPLIT_LIST.add(SPLIT_1);
            ALL_SPLIT_LIST.add(SPLIT_2);
            ALL_SPLIT_LIST.add(SPLIT_3);
            ALL_SPLIT_LIST.add(SPLIT_4);
            ALL_SPLIT_LIST.add(SPLIT_5);
            ALL_SPLIT_LIST.add(SPLIT_6);
            ALL_SPLIT_LIST.add(SPLIT_7);
        }
    }


    //默认视觉误差放大倍数
    private static final float DEFALT_POSITION_ZOOM_Y = 2.16F;

    //放大前的视锥参数,待用
    private static Float sOffsetValOfWholeScreen = null;

    /**
     * Set to null by release(), and isReleased() checks for that. GL-thread runnables check it
     * again because a release can happen before they run.
     */
    public GLVideoRender mRender;
    private JAGLSurfaceView mView;
    private Handler mScaleHandler;
    private OnRenderChangedListener mListener;
    /**
     * The number of channels in use, capped at MAX_CON_COUNT by setScreenCount. Aspect updates,
     * page visibility and touch hit tests all use it as their bound.
     */
    private int mScreenCount = 1;
    /**
     * The last known frame size for each render index. The first frame or image creates the entry,
     * and later frames update it in place, which fires onFrameSizeChange when the size differs.
     */
    private final Size[] mFrameSizes = new Size[MAX_CON_COUNT];
    /**
     * The double-tap zoom steps, which are every element of the setScaleParams input after the
     * first. While this is null, double tap uses the fixed 2x zoom path.
     */
    private float[] mScaleParams;
    private final boolean[] mSaveFlags = new boolean[MAX_CON_COUNT];
    /**
     * Set by video crop modes 3 and 4, which splice a channel into a wide frame. In landscape,
     * updateAspectStatus then leaves keep-aspect off for that channel, and
     * switchFullScreenEnableKeepAspect skips it when enabling.
     */
    private final boolean[] mChannelSplicing = new boolean[MAX_CON_COUNT];
    /**
     * When true, a pinch in full-screen flat mode goes to the listener's onCustomScaleChange
     * instead of zooming the renderer.
     */
    private boolean mHandleTouchScale;
    private boolean mCruiseEnabled;
    /**
     * Stays -1 until the first cruise(true) registers the TimeoutManager task. The same tag is
     * then reused for cancelTask and doTask.
     */
    private int mCruiseTimerTag = -1;
    private boolean mIsDoubleFingerClick = false;
    private boolean mScrollEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mDoubleClickEnabled = true;
    /**
     * Set when a panorama double-tap animation starts and cleared when it ends or when a single
     * tap is confirmed. It is volatile so each thread reads the current value.
     */
    private volatile boolean mDoubleClickAni;
    /**
     * Consumed by the next queued video frame, which clears the fisheye flag using that frame's
     * connection handle.
     */
    private boolean mCleanFishParamsFlagOnce;
    /**
     * The zoom gain last reported to the listener, starting at 1. scaleTo uses it for frame
     * counts, restoreBlowUp uses it to choose the next zoom step, and pinch uses it for the lower
     * limit.
     */
    private float mLastBlowGain = 1.f;
    private boolean mTripleCameraZoom = false;
    private boolean mEnableChangeScreen = true;
    /**
     * Passed to every renderer tap, move and wheel call, and it changes how startCruise and
     * startCruise2 animate.
     */
    private boolean mWallMode = false;
    /**
     * True while the selected screen is zoomed in. While it is set, fling paging is blocked and
     * drags go to the renderer instead of being read as swipe directions.
     */
    private boolean mIsBlowUp;
    private boolean mSingleScreen = false;//当前选中的通道是否是单通道
    private boolean mIsMulitBlowUp;//多通道下的放大
    /**
     * The split mode in use before a double tap went to full screen, so that the next double tap
     * can return to it.
     */
    private int mLastSplitMode = 0;

    //翻页动画前后的页码
    private int mPreviousPage = 0;
    /**
     * The pages saved by an animated changePage, so that the ROTATE_ANI_END callback can finish
     * the page change.
     */
    private int mNewPage = 0;
    /**
     * While any of these three flags is set, onTouch consumes events without handling them, for at
     * most 3 seconds after mLastAnimationChangedTime.
     */
    private boolean mIsOnPageAnimation;
    private boolean mIsOnDoubleAnimation;
    private boolean mIsOnSplitAnimation;
    //双击动画绘制完成后的回调,刷新位置紧跟着切换分屏,合并到一块了
    private boolean mIgnoreChangeSplit;
    //最后一次切换page动画执行时间
    private long mLastAnimationChangedTime;
    // 记录双击后的分屏方式
    private int mPreviousSplitMode = 0;
    /**
     * The target mode and the tapped screen of a double-tap split change. onAnimationEnd reads
     * them to apply the split once the zoom animation ends.
     */
    private int mCurrentSplitMode = 0;
    private int mSplitScreenIndex = 0;
    /**
     * Snapshots of position (type 0) and type-1 values for each cell of the current page, taken by
     * resetScaleAndPositionStatus. Sixteen rows cover the largest layout. A double tap in full
     * screen animates back to these values.
     */
    private final float[][] mPosArray = new float[16][3];
    private final float[][] mScaleArray = new float[16][3];
    private boolean mShowOSD = true;
    /**
     * Replaced in the constructor by the JAODMManager preview setting. It caps calcScaleValues and
     * the fixed double-tap zoom, and it is sent to the renderer when the surface is created.
     */
    private int mScaleMax = 8;
    //用于判断隐藏loading时机
    private int mRenderFrameCnt = 0;
    private boolean mIsX35Style = false;
    /**
     * Saved by setTextureVerticalOffset and added to the target y position when an X35-style
     * double tap goes to full screen.
     */
    private float mX35VerticalOffset = 0;
    /**
     * The first element of setScaleParams. restoreBlowUp and pinch use it as the resting zoom
     * gain.
     */
    private float mDefaultScale = 1.f;

    /**
     * The view must be assigned before MyGestureListener is built, because its constructor reads
     * mView's context to convert 15 dp into pixels.
     */
    public JARenderHelper(JAGLSurfaceView view, boolean outputYUV) {
        mRender = new GLVideoRender(view.getContext(), outputYUV);
        mRender.setAnimationCallback(this);
        mView = view;
        mView.setRenderer(mRender);
        mView.setOnTouchListener(this);
        mView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Every layout pass passes the new view size to the renderer, so its viewport and
                // its touch mapping keep up with resizes.
                mRender.changeSizeOnLayoutChanged(right - left, bottom - top);
                mRender.setWindowSize(right - left, bottom - top);
            }
        });
        mMyGestureListener = new MyGestureListener();
        mGesDetector = new GestureDetector(view.getContext(), mMyGestureListener);
        mScaleGestureDetector = new ScaleGestureDetector(view.getContext(),
                new MyScaleGestureListener());
        mScaleMax = JAODMManager.mJAODMManager.getJaPreviewPlayback().getScaleMax();
    }

    /**
     * Cancels the cruise timeout and any queued synthetic scroll steps before the renderer is
     * destroyed, so that no callback reaches a null renderer through these paths.
     */
    public void release() {
        TimeoutManager.getInstance().removeTask(mCruiseTimerTag);
        mHandler.removeCallbacksAndMessages(null);
        mRender.destroy();
        mRender.DirectDestroy();
        mRender = null;
        mView = null;

        if (mScaleHandler != null) {
            mScaleHandler.removeCallbacksAndMessages(null);
            mScaleHandler = null;
        }
    }

    public boolean isReleased() {
        return mRender == null || mView == null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The window size is refreshed on every event because the renderer turns raw touch
        // coordinates using it.
        if (v.isEnabled() && mRender != null) {
            mRender.setWindowSize(v.getWidth(), v.getHeight());
            if (mIsOnPageAnimation || mIsOnDoubleAnimation || mIsOnSplitAnimation) {
                // The animation flags are cleared in onTouch only, once 3000 ms have passed since
                // the last page or double-tap animation began. Until then each event is consumed.
                if (System.currentTimeMillis() - mLastAnimationChangedTime > 3000) {
                    //动画时长3秒
                    mIsOnPageAnimation = false;
                    mIsOnDoubleAnimation = false;
                    mIsOnSplitAnimation = false;
                } else {
                    return true;
                }
            }

            // getAction() is not masked, so a secondary-pointer down or up event carries a
            // different value and matches neither case.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: //单指点击
                    // Once a second finger has touched, mIsDoubleFingerClick stops tap-down and
                    // tap-up from reaching the renderer until the gesture ends with ACTION_UP.
                    if (event.getPointerCount() == 1 && !mIsDoubleFingerClick) {
                        mRender.doTapOrMouseDown((int) event.getX(), (int) event.getY());
                    }
                    // Pausing the cruise timeout while a finger is down keeps automatic cruise
                    // from restarting during the touch. ACTION_UP passes it back to TimeoutManager
                    // through doTask.
                    TimeoutManager.getInstance().cancelTask(mCruiseTimerTag);
                    break;
                case MotionEvent.ACTION_UP://单指松开
                    if (event.getPointerCount() == 1 && !mIsDoubleFingerClick) {
                        mRender.doTapOrMouseUp((int) event.getX(), (int) event.getY(), mWallMode);
                    }
                    if (mCruiseEnabled) {
                        TimeoutManager.getInstance().doTask(mCruiseTimerTag);
                    }
                    mIsDoubleFingerClick = false;
                    break;
            }

            //先判断scroll 和 double 逻辑, 再把手势事件交给缩放判断
            if (event.getPointerCount() == 1) {
                // Single-finger events go to the gesture detector for tap, double tap, scroll and
                // fling. onUp is called by hand because the detector has no up callback.
                mGesDetector.onTouchEvent(event);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mMyGestureListener.onUp();
                }
            } else {
                // Multi-finger events go only to the pinch detector, and only when scaling is
                // enabled, which setDisplayMode turns off in display mode 5.
                mIsDoubleFingerClick = true;
                if (mScaleEnabled) {
                    mScaleGestureDetector.onTouchEvent(event);
                }
            }
        }
        return true;
    }

    /**
     * Splits params into a default gain and the zoom steps. For example, {1, 2, 4} gives
     * mDefaultScale 1 and mScaleParams {2, 4}. A null or empty array changes nothing, and a single
     * element leaves mScaleParams as it was.
     */
    public void setScaleParams(float[] params) {
        if (null != params && params.length > 0) {
            mDefaultScale = params[0];
            if (params.length > 1) {
                mScaleParams = new float[params.length - 1];
                System.arraycopy(params, 1, mScaleParams, 0, params.length - 1);
            }
        }
    }

    public void handleTouchScale(boolean handle) {
        mHandleTouchScale = handle;
    }

    public void setRenderListener(RenderListener listener, long conn) {
        if (mRender != null) {
            mRender.setRenderListener(listener);
            // The connection handle is stored in a field accessed through the GLVideoRender class,
            // so every render helper shares it.
            GLVideoRender.conn = conn;
        }
    }

    @Override
    public void setSurfaceCallback(SurfaceCallback call) {
        mRender.setSurfaceCallback(new SurfaceCallback() {
            @Override
            public void onSurfaceCreated(final int w, final int h) {
                mRender.setScaleMax(mScaleMax);
                // Posting to the view runs the caller's callback and the listener's initial
                // "screen 0 visible" notice (policy 0) on the UI thread.
                mView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onScreenVisibilityChanged(0, null, new int[]{0}, null);
                        }
                        if (call != null) {
                            call.onSurfaceCreated(w, h);
                        }
                    }
                });
            }

            @Override
            public void onSurfaceChanged(int w, int h) {
                int mode = mRender.getWindowSplitMode();
                // After a surface size change the per-cell snapshots are retaken for the current
                // mode, with a negative mode treated as 0. The cached page-slide offset is cleared
                // so that the next slide recomputes it for the new size.
                resetScaleAndPositionStatus(mode < 0 ? 0 : mode);
                sOffsetValOfWholeScreen = null;
            }
        });
    }

    @Override
    public void setOnRenderChangedListener(OnRenderChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void setCaptureCallback(CaptureCallback callback) {
        mRender.setCaptureCallback(callback);
    }

    @Override
    public void setRecordCallback(RecordCallback callback) {
        mRender.setRecordCallback(callback);
    }

    @Override
    public void capture(final String fileName, final int reqCode, final int channel) {
        // Capture and recording calls go straight to the renderer on the caller's thread, without
        // queueEvent.
        mRender.capture(fileName, reqCode, channel);
    }

    @Override
    public void startRecording(String fileName, final int channel) {
        mRender.startRecord(fileName, channel);
    }

    @Override
    public void startRecording(String fileName, int channel, int width, int height, float ratio) {
        mRender.startRecord(fileName, channel, width, height, ratio);
    }

    @Override
    public void stopRecording(boolean snapshot) {
        mRender.stopRecord(snapshot);
    }

    @Override
    public void recordWithAudio(boolean hasAudio) {
        mRender.recordWithAudio(hasAudio);
    }

    @Override
    public boolean isRecording() {
        return mRender.isRecording();
    }


    @Override
    public void showLoading(final int index) {
        if (mView != null) {
            ILoadingMask loadingMask = mView.getILoadingMask();
            // With a loading-mask view, the mask is shown and the frame counter restarts, so
            // renderVideoTexture hides the mask again after the following frames. Without one, the
            // renderer draws the loading state on the GL thread.
            if (loadingMask != null) {
                mRenderFrameCnt = 0;
                loadingMask.showLoading(index);
            } else {
                mView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        if (mRender != null) {
                            mRender.showLoading(index);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void dismissLoading(final int index) {
        if (mView != null) {
            // Mirrors showLoading. The renderer path re-checks mRender inside the runnable because
            // the helper may be released before the GL thread runs it.
            ILoadingMask loadingMask = mView.getILoadingMask();
            if (loadingMask != null) {
                loadingMask.hideLoading(index);
            } else {
                mView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        if (mRender != null) {
                            mRender.dismissLoading(index);
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean isLoadingShow(int index) {
        // Returns false once the view is gone, and also when there is no mask and the renderer has
        // been released.
        boolean result = false;
        if (mView != null) {
            ILoadingMask loadingMask = mView.getILoadingMask();
            if (loadingMask != null) {
                result = loadingMask.isLoadingShow(index);
            } else if (mRender != null) {
                result = mRender.isLoadingShow(index);
            }
        }
        return result;
    }

    @Override
    public void setBorderColor(final int color) {
        if (mView != null) {
            // Colour changes go through queueEvent so that GL state is changed only on the GL
            // thread.
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (mRender != null) {
                        mRender.setBorderColor(color);
                    }
                }
            });
        }
    }

    @Override
    public void setBorderColor(final int selectedColor, final int normalColor) {
        if (mView != null) {
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (mRender != null) {
                        mRender.setBorderColor(selectedColor, normalColor);
                    }
                }
            });
        }
    }

    /**
     * When true, blowUp allows double-tap zoom even while several channels are open.
     */
    public void markSingleScreen(boolean isSingle) {
        mSingleScreen = isSingle;
    }

    public void setWallMode(boolean wallMode) {
        // Nothing happens when the mode is unchanged. On a change, a running cruise animation is
        // stopped and the cruise task is passed to TimeoutManager through doTask, and the view
        // position is reset because wall mode changes how the renderer moves it.
        if (mWallMode != wallMode) {
            if (mCruiseEnabled) {
                // 如果巡航是开启的就先关闭
                mRender.stopAnimation();
                TimeoutManager.getInstance().doTask(mCruiseTimerTag);
            }
            mWallMode = wallMode;
            resetPosition(false, 0);
        }
    }

    public boolean isWallMode() {
        return mWallMode;
    }

    public void setDisplayMode(int displayMode) {
        // Display mode 3 cannot cruise (startCruise refuses it too), so cruise is ended and the
        // listener is told. Any other mode stops the current animation and passes the cruise task
        // back to TimeoutManager.
        if (mCruiseEnabled) {
            if (displayMode == 3) {
                cruise(false);
                if (mListener != null) {
                    mListener.onCruiseStop();
                }
            } else {
                // 如果巡航是开启的就先关闭
                mRender.stopAnimation();
                TimeoutManager.getInstance().doTask(mCruiseTimerTag);
            }
        }
        enableScale(displayMode != 5); //投影模式不能缩放
        mRender.setDisplayMode(displayMode);
        // Selecting display mode 1 turns OSD drawing back on, even after disableOSDTexture.
        if (displayMode == 1) {
            mShowOSD = true;
        }
    }

    public int getDisplayMode() {
        return isReleased() ? -1 : mRender.getDisplayMode();
    }

    public void setSplit(int splitMode) {
        if (isReleased()) return;
        int currentMode = mRender.getWindowSplitMode();
        if (currentMode < 0) currentMode = 0;

        // If a double-tap animation is still running, its end callback is told to skip its own
        // split change so that it does not undo this explicit one.
        if (mIsOnDoubleAnimation) {
            mIgnoreChangeSplit = true;
        }

        int screenIndex = mRender.getSelectScreenIndex();
        int count = mRender.getScreenCount();

        // changeSplit returns false when the mode is unchanged, so the position and scale snapshot
        // is retaken only after a real layout change.
        if (changeSplit(currentMode, mRender.getPage(), screenIndex, count, splitMode, false)) {
            resetScaleAndPositionStatus(splitMode);
        }
    }

    /**
     * Stores the renderer values for the cells of the current page. For example, mode 1 (4 cells)
     * on page 2 stores screens 8..11 in rows 0..3. Reading with the current page makes the rows
     * match what a later double tap restores.
     */
    private void resetScaleAndPositionStatus(int mode) {
        int page = mRender.getPage();
        for (int i = 0; i < SplitScreenCountOfPage[mode]; i++) {
            int screenIndex = SplitScreenCountOfPage[mode] * page + i;
            mPosArray[i] = mRender.getObjectPosition(0, false, screenIndex);
            mScaleArray[i] = mRender.getObjectPosition(1, false, screenIndex);
        }
    }

    public int getSplitMode() {
        return mRender.getWindowSplitMode();
    }

    public int getPageCount() {
        return mRender.getPageCount();
    }

    public int getPage() {
        return mRender.getPage();
    }

    public void setScreenCount(int count) {
        if (isReleased()) return;
        // Counts above 36 are cut to 36 because every per-channel array here has MAX_CON_COUNT
        // entries.
        if (count > MAX_CON_COUNT) count = MAX_CON_COUNT;
        mScreenCount = count;
        mRender.setScreenCount(count);
    }

    public int getSelectedScreenIndex() {
        return mRender.getSelectScreenIndex();
    }

    public void selectScreen(int index) {
        if (isReleased()) return;
        int currentScreen = mRender.getSelectScreenIndex();
        if (currentScreen != index) {
            // In full-screen mode every screen is its own page, so selecting another screen is a
            // page change without animation. In split modes only the selection moves, and the
            // listener is told the change did not come from touch.
            if (mRender.getWindowSplitMode() == 0) {
                int pageCount = mRender.getPageCount();
                //全屏占据一页
                changePage(currentScreen, index, pageCount, false, false);
            } else {
                mRender.selectScreen(index);
                if (mListener != null) {
                    mListener.onSelectScreenChanged(false, currentScreen, index);
                }
            }
        }
    }

    /**
     * A positive delay posts the same call with delay 0 to the UI thread. Each channel keeps its
     * aspect unless it is spliced while the device is in landscape. A channel with keep-aspect on
     * but no frame size yet is enabled without a size, and a disabled channel gets a 0x0 size.
     */
    private void updateAspectStatus(final boolean aspect, int delay) {
        if (delay > 0) {
            mView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateAspectStatus(aspect, 0);
                }
            }, delay);
        } else {
            int cnt = mScreenCount;
            for (int i = 0; i < cnt; i++) {
                // 如果有某一个通道为近景合成画面, 第一屏切换为全屏模式时不应被拉变形
                boolean landMode = mChannelSplicing[i] && isLandScape();
                enableKeepAspect(aspect && !landMode, i);
                if (aspect && !landMode) {
                    Size size = mFrameSizes[i];
                    if (size != null) {
                        setKeepAspect(size.getWidth(), size.getHeight(), i);
                    }
                } else {
                    setKeepAspect(0, 0, i);
                }
            }
        }
    }

    public void setODMForceTextureRatio(float ratio) {
        if (isReleased()) return;
        mRender.setODMForceTextureRatio(ratio);
    }

    public void setKeepAspect(int w, int h, int renderIndex) {
        if (isReleased()) return;
        mRender.setKeepAspect(w, h, renderIndex);
    }

    public void enableKeepAspect(boolean enable, int index) {
        if (isReleased()) return;
        mRender.enabledKeepAspect(enable, index);
    }

    public void switchFullScreenEnableKeepAspect(boolean enable) {
        // With several channels, keep-aspect is switched only in full-screen mode. When it is
        // being enabled, spliced channels are skipped, and when it is being disabled, all channels
        // are switched.
        if (mScreenCount > 1) {
            if (getSplitMode() != 0/*- - Not a full screen*/) {
                return;
            }
        }
        for (int i = 0; i < mScreenCount; i++) {
            if (enable && mChannelSplicing[i]) {
                continue;
            }
            mRender.enabledKeepAspect(enable, i);
        }
    }

    public boolean isKeepAspect(int index) {
        return mRender.isKeepAspectEnabled(index);
    }

    public void setTextureVerticalOffset(float offset, int index) {
        mX35VerticalOffset = offset;
        mRender.setTexutureVerticalOffset(offset, index);
    }

    public void scaleScreen(final int direction, final float... step) {
        // Button zoom works only for the flat picture (display mode 0) in full-screen mode.
        if (mRender.getDisplayMode() != 0 || mRender.getWindowSplitMode() != 0)
            return;
        // A non-negative direction zooms one step at once and then repeats every 120 ms until
        // scaleScreenOnce returns false. A negative direction cancels the repetition. The handler
        // is created the first time, on the calling thread's looper.
        if (direction >= 0) {
            float value = 0f;
            if (step.length > 0) {
                value = step[0];
            }
            final float finalStep = value;
            if (!scaleScreenOnce(direction, finalStep)) return;
            if (mScaleHandler == null) {
                mScaleHandler = new Handler();
            }
            mScaleHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (scaleScreenOnce(direction, finalStep)) {
                        mScaleHandler.postDelayed(this, 120);
                    }
                }
            }, 120);
        } else if (mScaleHandler != null) {
            mScaleHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Turning X35 style on in full-screen mode applies keep-aspect again straight away. Turning it
     * off only informs the renderer.
     */
    public void setIsX35Display(boolean is) {
        if (isReleased()) return;
        this.mIsX35Style = is;
        //非近景合成可以设置为保比模式
        if (is) {
            int split = mRender.getWindowSplitMode();
            if (split < 0) split = 0;
            if (split == 0) {
                updateAspectStatus(true, 0);
            }
        }
        mRender.setIsX35Display(is);
    }

    /**
     * A wheel value of -100 drives the zoom back to its lowest level. For non-flat displays it
     * always targets screen 0, and the gain is reported through handlePanoramicScale.
     */
    public void resetScaleScreen(int screenIndex) {
        if (mRender.getDisplayMode() != 0/*- - Non-plane image*/) {
            mRender.doTapOrMouseWheel(0, -100, 0, 0, 0, mWallMode);
            handlePanoramicScale();
        } else {
            /*- - In the case of fixed plane, many things are in doTapOrMouseWheel and should
            try not to reset the zoom by other methods.*/
            mRender.doTapOrMouseWheel(0, -100, 0, 0, screenIndex, mWallMode);
            float[] objectScale = mRender.getObjectScale(true, screenIndex);
            // The new gain is reported only if it has moved by at least 0.1 from the last reported
            // gain. For example, a reset from 2.0 to 1.0 is reported, while 1.05 to 1.0 is not.
            if ((Math.abs(mLastBlowGain - objectScale[0])) >= 0.1) {
                if (mListener != null) {
                    mListener.onScaleZoomBack(objectScale[0], objectScale[1], objectScale[2]);
                    setLastBlowGain(objectScale[0]);
                }
            }
            mIsBlowUp = false;
        }
    }

    @Override
    public void resetScaleScreenInDuration(int dur) {
        // Does nothing unless the screen is zoomed in, and otherwise animates back to gain 1 over
        // the given duration.
        if (!mIsBlowUp) {
            return;
        }
        scaleTo(dur, 1f);
        mIsBlowUp = false;
    }

    @Override
    public void scaleTo(float value, int dur) {
        // The pan limits are recalculated before the animation so that scrollIntercept steps match
        // the new gain.
        mIsBlowUp = value > 1;
        initMoveParams(value);
        scaleTo(dur, value);
    }

    /**
     * Zooms around the centre of the view, after turning that point into renderer coordinates. The
     * frame count scales with the gain change: from 1 to 3 is 15 * 2 = 30 frames. Type 366 makes
     * onAnimationEnd clear mIsOnDoubleAnimation.
     */
    private void scaleTo(int dur, float toGain) {
        int currentScreen = mRender.getSelectScreenIndex();
//        第一个参数表示是x值,第二个参数表示是y值
        float physicsScaleOffsetX = (mView.getWidth() / 2f);
        float physicsScaleOffsetY = (mView.getHeight() / 2f);
        int frames = (int) (15 * Math.abs(toGain - mLastBlowGain));
        PointF tp = getFocusPointOnGL(physicsScaleOffsetX, physicsScaleOffsetY, currentScreen);
        mRender.scaleTo(toGain, tp.x,
                tp.y, frames, dur, false, true, currentScreen, false, 366);

        if (mListener != null) {
            mListener.onScaleZoomBack(toGain, toGain, 1);
            setLastBlowGain(toGain);
        }
    }

    /**
     * Every reported gain also resets the synthetic-scroll limits and step sizes, so that panning
     * follows the current zoom.
     */
    private void setLastBlowGain(float value) {
        initMoveParams(value);
        mLastBlowGain = value;
    }

    /**
     * 当有多个通道的时候增加调整一个通道的缩放判定等操作
     *
     * @param direction 大于0放大, 0缩小
     * @param detal     缩放步长
     * @return 是否执行了缩放
     */
    private boolean scaleScreenOnce(int direction, float detal) {
        // A null result means the screen is already at the limit in that direction, which ends the
        // repeating button zoom.
        float[] p = calcScaleValues(direction, detal);
        if (p == null) return false;
        // Steps larger than 0.5 animate over 40 frames and smaller ones over 10. Type 368 makes
        // onAnimationEnd clear mIsOnDoubleAnimation.
        mRender.scale(p, Math.abs(detal) > 0.5F ? 40 : 10, 1000,
                false, true, mRender.getSelectScreenIndex(), false, 368);
        // Zooming in always marks the screen as blown up, but zooming out clears the mark only
        // when the gain has reached exactly 1.
        if (direction > 0) mIsBlowUp = true;
        else {
            if (Float.compare(1f, p[0]) == 0)
                mIsBlowUp = false;
        }
        if (mListener != null) {
            mListener.onScaleZoomBack(p[0], p[1], p[2]);
        }
        setLastBlowGain(p[0]);

        return true;
    }

    /**
     * Adds the step to x and y scale, with direction 0 meaning the step is subtracted, then clamps
     * the result to [1, mScaleMax]. For example, with max 8, a current gain of 7.5 and a step of
     * 1, the result is 8.5, which becomes 8. The next call then returns null. z scale is left as
     * it is.
     */
    private float[] calcScaleValues(final int direction, float detal) {
        int currentScreen = mRender.getSelectScreenIndex();
        float[] p = mRender.getObjectScale(true, currentScreen);

        if (direction == 0) detal = -detal;

        float maxScale = mScaleMax * 1f;

        //动画中,达最大或最小缩放值,不处理
        if (Float.compare(1f, p[0]) == 0 && detal < 0 //动画中的回到原大小
                || Float.compare(maxScale, p[0]) == 0 && detal > 0) //动画中的最大放大
        {
            return null;
        }

        p[0] += detal;
        p[1] += detal;
        if (p[0] < 1) {
            p[0] = 1 * 1f;
            p[1] = 1 * 1f;
        } else if (p[0] > maxScale) {
            p[0] = maxScale;
            p[1] = maxScale;
        }
        return p;
    }

    @Override
    public void loadImageTexture(String path, final int count, final int renderIndex) {
        // The bitmap is decoded on the caller's thread, and only the texture upload goes to the GL
        // thread.
        Bitmap bitmap = ImageUtil.loadBitmap(path);
        if (bitmap == null) return;
        // With more than one image and a portrait bitmap, BitmapUtil.splicingVerticalBitmap turns
        // the bitmap into the spliced form before it is used.
        if (count > 1 && bitmap.getHeight() > bitmap.getWidth()) {
            bitmap = BitmapUtil.splicingVerticalBitmap(bitmap);
        }
        // An image sets the frame size only when none is recorded yet. Video frames keep it
        // current after that.
        if (mFrameSizes[renderIndex] == null) {
            mFrameSizes[renderIndex] = new Size(bitmap.getWidth(), bitmap.getHeight());
            if (mListener != null) {
                mListener.onFrameSizeChange(renderIndex);
            }
        }
        final Bitmap finalBitMap = bitmap;
        mView.queueEvent(new Runnable() {
            @Override
            public void run() {
                mRender.loadImageTexture(finalBitMap, count, renderIndex);
            }
        });
    }

    @Override
    public void loadLensLinkageImageTexture(String path, final int count, final int renderIndex, boolean close, boolean vertical) {
        Bitmap bitmap = ImageUtil.loadBitmap(path);
        if (bitmap == null) return;
        // The bitmap is cropped to its top or bottom half, or left full height when close is set,
        // before the size is recorded and the bitmap uploaded.
        final Bitmap finalBmp = cropBitmap(bitmap, close, vertical);
        if (mFrameSizes[renderIndex] == null) {
            mFrameSizes[renderIndex] = new Size(finalBmp.getWidth(), finalBmp.getHeight());
            if (mListener != null) {
                mListener.onFrameSizeChange(renderIndex);
            }
        }
        if (finalBmp == null) {
            return;
        }
        mView.queueEvent(new Runnable() {
            @Override
            public void run() {
                mRender.loadImageTexture(finalBmp, count, renderIndex);
            }
        });
    }

    /**
     * Returns the full height when close is set and half the height otherwise, starting halfway
     * down when vertical is set. For example, a 1920x2160 image with close false and vertical true
     * gives rows 1080..2159, which is 1920x1080.
     */
    private Bitmap cropBitmap(Bitmap bmp, boolean close, boolean vertical) {
        int width = bmp.getWidth();
        int height = close ? bmp.getHeight() : bmp.getHeight() / 2;
        int x = 0;
        int y = vertical ? bmp.getHeight() / 2 : 0;
        return Bitmap.createBitmap(bmp, x, y, width, height, new Matrix(), true);
    }

    @Override
    public void removeImageTexture(final int channelIndex) {
        // The removal is queued only when the renderer reports that an image is loaded.
        if (mRender.isImageLoaded()) {
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    mRender.removeImageTexture(channelIndex);
                }
            });
        }

    }

    @Override
    public void cleanTexture() {
        mRender.cleanTexture();
    }

    @Override
    public void cleanFishEyeParamFlag() {
        mRender.CleanFishEyeParameterFlag(false);
    }

    @Override
    public void cleanFishEyeParamFlagOnce() {
        // Only sets a flag. The next queued video frame clears the fisheye flag, passing that
        // frame's connection handle.
        mCleanFishParamsFlagOnce = true;
    }

    @Override
    public void setFishEyeParams(int w, int h, float centerX, float centerY, float radius, float angleX, float angleY, float angleZ, int index, byte[] angleData, int angleDataLength, boolean is720) {
        mRender.SetFishEyeParameters(w, h, centerX, centerY, radius, angleX, angleY, angleZ, index, angleData, angleDataLength, is720);
    }

    @Override
    public void resetPosition(boolean texture, int index) {
        mRender.resetPosition(texture, index);
    }

    @Override
    public float[] getObjectPosition(int type, boolean texture, int index) {
        return mRender.getObjectPosition(type, texture, index);
    }

    private MyGestureListener mMyGestureListener;
    private GestureDetector mGesDetector;
    private ScaleGestureDetector mScaleGestureDetector;
    /**
     * True while a scroll started by scrollIntercept is active. Direction 15 clears it, and it
     * gates onScrollToEdge so that edge reports stop after a stop request.
     */
    private boolean mIsEdgeCallback;
    private int mLastScrollAction = -1;
    /**
     * 根据画面的大小调整滚动步长
     * 去达到滚动平滑
     */
    private int mMaxX, mMaxY;
    private int xStep, yStep;
    /**
     * Runs on the main looper. Each message with what 0..3 fakes one drag step from (mMaxX, mMaxY)
     * in the renderer, then either reports the edge or posts itself again 40 ms later. Message 15
     * clears the queue, including pending steps.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            // Positions are read before the step is applied, so the edge is reported one step
            // after the picture reaches it.
            float[] start = mRender.getObjectPosition(0, true, 0);//坐标1
            float startX = start[0];
            float startY = start[1];
            float[] end = mRender.getObjectPosition(3, true, 0);//坐标2
            float endX = end[0];
            float endY = end[1];
            switch (msg.what) {
                // Direction 0 drags downward by yStep. It stops at the top edge, where the type-0
                // y value has reached minus the type-3 y value.
                case 0:
                    mRender.doTapOrMouseDown(mMaxX, mMaxY);
                    mRender.doTapOrMouseMove(mMaxX, mMaxY + yStep, mWallMode, 0);
                    mRender.doTapOrMouseUp(mMaxX, mMaxY + yStep, mWallMode);
                    if (startY <= -endY) {
                        JALog.v("scrollIntercept2", () -> "到达上边缘");
                        onScrollToEdge(0);
                    } else {
                        sendEmptyMessageDelayed(0, 40);
                    }
                    break;
                // Direction 1 drags upward by yStep and stops once the type-0 y value reaches the
                // type-3 y value.
                case 1:
                    mRender.doTapOrMouseDown(mMaxX, mMaxY);
                    mRender.doTapOrMouseMove(mMaxX, mMaxY - yStep, mWallMode, 0);
                    mRender.doTapOrMouseUp(mMaxX, mMaxY - yStep, mWallMode);
                    if (startY >= endY) {
                        JALog.v("scrollIntercept2", () -> "到达下边缘");
                        onScrollToEdge(1);
                    } else {
                        sendEmptyMessageDelayed(1, 40);
                    }
                    break;
                // Direction 2 drags right by xStep and stops at the left edge, mirroring direction
                // 0 on the x axis.
                case 2:
                    mRender.doTapOrMouseDown(mMaxX, mMaxY);
                    mRender.doTapOrMouseMove(mMaxX + xStep, mMaxY, mWallMode, 0);
                    mRender.doTapOrMouseUp(mMaxX + xStep, mMaxY, mWallMode);
                    if (startX <= -endX) {
                        JALog.v("scrollIntercept2", () -> "到达左边缘");
                        onScrollToEdge(2);
                    } else {
                        sendEmptyMessageDelayed(2, 40);
                    }
                    break;
                // Direction 3 drags left by xStep and stops at the right edge, mirroring direction
                // 1 on the x axis.
                case 3:
                    mRender.doTapOrMouseDown(mMaxX, mMaxY);
                    mRender.doTapOrMouseMove(mMaxX - xStep, mMaxY, mWallMode, 0);
                    mRender.doTapOrMouseUp(mMaxX - xStep, mMaxY, mWallMode);
                    if (startX >= endX) {
                        JALog.v("scrollIntercept2", () -> "到达右边缘");
                        onScrollToEdge(3);
                    } else {
                        sendEmptyMessageDelayed(3, 40);
                    }
                    break;
                case 15:
                    removeCallbacksAndMessages(null);
                    break;
            }
        }
    };

    /**
     * At gain g the picture sticks out by (g - 1) / (2g) of the view on each side, and a full pan
     * is split into 20 steps. For example, with g = 2 and a width of 1080: x = 0.25, mMaxX = 270,
     * xStep = ceil(1080 * 0.0125) = 14. At g = 1 every value is 0, so synthetic drags do not move.
     */
    private void initMoveParams(float blowValue) {
        int width = mView.getWidth();
        int height = mView.getHeight();
        //算出放大后的图片各方向超出区域
        float x = (blowValue - 1) / (2 * blowValue);
        float y = (blowValue - 1) / (2 * blowValue);
        mMaxX = (int) (x * width);
        mMaxY = (int) (y * height);

        //定义循环化，滑动步数为STEP_NUM
        float onex = x / STEP_NUM;
        float oney = y / STEP_NUM;
        xStep = (int) Math.ceil((width * onex));
        yStep = (int) Math.ceil((height * oney));
    }

    /**
     * 控制什么时候交给原生
     */
    public boolean scrollIntercept(int direction) {
        // A new direction cancels any pending stop. A change of direction also drops queued steps
        // in the old direction, so that two directions never run at once.
        if (direction != 15) {
            mHandler.removeMessages(15);
            if (mLastScrollAction != direction) {
                mHandler.removeCallbacksAndMessages(null);
            }
            mLastScrollAction = direction;
        }
        float[] start = mRender.getObjectPosition(0, true, 0);//坐标1
        float startX = start[0];
        float startY = start[1];
        float[] end = mRender.getObjectPosition(3, true, 0);//坐标2
        float endX = end[0];
        float endY = end[1];
        switch (direction) {
            case 0:
                if (startY <= -endY) {
                    JALog.v("scrollIntercept", () -> "到达上边缘");
                    return false;
                }
                mIsEdgeCallback = true;
                mHandler.sendEmptyMessage(direction);
                return true;
            case 1:
                if (startY >= endY) {
                    JALog.v("scrollIntercept", () -> "到达下边缘");
                    return false;
                }
                mIsEdgeCallback = true;
                mHandler.sendEmptyMessage(direction);
                return true;
            case 2:
                if (startX <= -endX) {
                    JALog.v("scrollIntercept", () -> "到达左边缘");
                    return false;
                }
                mIsEdgeCallback = true;
                mHandler.sendEmptyMessage(direction);
                return true;
            case 3:
                if (startX >= endX) {
                    JALog.v("scrollIntercept", () -> "到达右边缘");
                    return false;
                }
                mIsEdgeCallback = true;
                mHandler.sendEmptyMessage(direction);
                return true;
            case 15:
                mIsEdgeCallback = false;
                // The stop is delayed by 400 ms, and any new direction inside that time removes
                // it. This lets a quick change of direction continue without a pause.
                mHandler.sendEmptyMessageDelayed(direction, 400);
                return false;
            default:
                return false;
        }
    }

    private void onScrollToEdge(int direction) {
        // Edge notices reach the listener only while an intercepted scroll is active, never after
        // a stop request.
        if (mListener != null && mIsEdgeCallback) {
            mListener.onScrollToEdge(direction);
        }
    }

    @Override
    public Size getFrameSize(int index) {
        int currentScreen = mRender.getSelectScreenIndex();
        if (currentScreen >= 0 && currentScreen < mFrameSizes.length) {
            return mFrameSizes[currentScreen];
        }
        return null;
    }

    @Override
    public boolean isThumbSaved(int renderIndex) {
        return mSaveFlags[renderIndex];
    }

    @Override
    public void saveThumb(int renderIndex) {
        // Each flag is set here only and never cleared in this class.
        mSaveFlags[renderIndex] = true;
    }

    @Override
    public void disableOSDTexture() {
        // Gates both renderOSDTexture variants. OSD frames that arrive while this is off are
        // dropped, not queued.
        mShowOSD = false;
    }

    @Override
    public void enableOSDTexture() {
        mShowOSD = true;
    }

    public boolean isShowOSD() {
        return mShowOSD;
    }

    /**
     * 开始巡航
     *
     * @param enable true 开启 false 关闭
     * @return 是否开始巡航
     */
    @Override
    public boolean cruise(boolean enable) {
        // Enabling registers a 5000 ms timeout task once. When the task fires it stops the current
        // animation and starts cruise again, and touches pause and resume it. The result is false
        // when the display mode cannot cruise. Disabling cancels the task but keeps its tag for
        // reuse.
        mCruiseEnabled = enable;
        if (enable) {
            if (mCruiseTimerTag == -1) {
                mCruiseTimerTag = TimeoutManager.getInstance().addTask(5000, new TimeoutManager.TimeoutCallback() {
                    @Override
                    public void onTimeout(int i) {
                        // 开始工作
                        mRender.stopAnimation();
                        startCruise();
                    }
                });
            }
            return startCruise();
        } else {
            TimeoutManager.getInstance().cancelTask(mCruiseTimerTag);
            mRender.stopAnimation();
            return true;
        }
    }

    @Override
    public boolean cruiseEnable() {
        return mCruiseEnabled;
    }

    @Override
    public void enableDoubleClick(boolean enable) {
        mDoubleClickEnabled = enable;
    }

    @Override
    public void enableScroll(boolean enable) {
        mScrollEnabled = enable;
    }

    @Override
    public void enableScale(boolean enable) {
        mScaleEnabled = enable;
    }

    public void enableTripleCameraZoom(boolean enable) {
        mTripleCameraZoom = enable;
    }

    public void enableChangeScreen(boolean enable) {
        mEnableChangeScreen = enable;
    }

    public void setHardwareTexture(int w, int h, int texture, int renderIndex) {
        if (isReleased()) return;
        // Records the size on the caller's thread and notifies the listener only for a positive
        // size that is new or has changed. The texture handoff itself is not queued.
        Size size = mFrameSizes[renderIndex];
        if (size == null) {
            mFrameSizes[renderIndex] = new Size(w, h);
            if (w > 0 && h > 0) {
                if (mListener != null) {
                    mListener.onFrameSizeChange(renderIndex);
                }
            }
        } else {
            boolean isChange = size.getWidth() != w || size.getHeight() != h;
            size.setWidth(w);
            size.setHeight(h);
            if (w > 0 && h > 0 && isChange) {
                if (mListener != null) {
                    mListener.onFrameSizeChange(renderIndex);
                }
            }
        }
        mRender.setHardwareTexture(w, h, texture);
    }

    /**
     * These wrappers call native renderer routines that return handles to reworked frame data in
     * place of the handle they were given.
     */
    private long convertYUV2RGBA(int width, int height, final byte[] data, int frameLength) {
        return mRender.nativeConvertYUV2RGBA(width, height, data, frameLength);
    }

    private long offsetData(long handle, int length) {
        return mRender.nativeOffsetData(handle, length);
    }

    private long v2hData(long handle, int channel, int length, int w, int h) {
        return mRender.nativeV2hData(mRender.mParametricManager, handle, channel, length, w, h);
    }

    private long keepAspectData(long handle, int channel, int length, int w, int h) {
        return mRender.nativeKeepAspectData(mRender.mParametricManager, handle, channel, length, w, h);
    }

    @Override
    public void renderVideoTexture(int w, int h, final byte[] data, long handle, int length, final int frameType, final boolean yuv2rgb, final int cropMode, final int channel, final int renderIndex, final long conn) {
        if (isReleased()) return;
        // Crop mode 2 keeps the lower half: for example, 1920x2160 becomes 1920x1080, with half
        // the length and the handle moved forward by that half.
        if (cropMode == 2 /*- - For the upper and lower pictures of the juxtaposed image, the lower half*/) {
            h = h / 2;
            length /= 2;
            handle = offsetData(handle, length);
        } else if (cropMode == 1 /*- - For the upper and lower pictures of the juxtaposed image, the upper half*/) {
            // Crop mode 1 keeps the upper half by halving only h. The handle and length are left
            // as they were.
            h = h / 2;
        } else if (cropMode == 3) {
            if (!mChannelSplicing[renderIndex]) {
                mChannelSplicing[renderIndex] = true;
            }

            handle = v2hData(handle, channel, length, w, h);
            w = w * 2;
            h = (int) (w * 0.5625F);
            length = w * h * 4;
        } else if (cropMode == 4) {
            if (!mChannelSplicing[renderIndex]) {
                mChannelSplicing[renderIndex] = true;
            }
            // Keep-ratio hardware decoding processing
            // Transform aspect ratio
            handle = keepAspectData(handle, channel, length, w, h);
            int w2 = (int) (h * 16.0 / 9.0);
            int h2 = (int) (w * 9.0 / 16.0);
            if (w2 > w) {
                h2 = h;
            } else {
                w2 = w;
            }
            // Length is rescaled by bytes per pixel. The division runs first, so it stays a whole
            // number for whole-pixel frames.
            length = length / (w * h) * w2 * h2;
            w = w2;
            h = h2;
        }
        // Unlike setHardwareTexture, any size change notifies the listener here, including a zero
        // size.
        if (mFrameSizes[renderIndex] == null) {
            mFrameSizes[renderIndex] = new Size(w, h);
            if (mListener != null) {
                mListener.onFrameSizeChange(renderIndex);
            }
        } else {
            boolean isChange = mFrameSizes[renderIndex].getWidth() != w ||
                    mFrameSizes[renderIndex].getHeight() != h;
            mFrameSizes[renderIndex].setWidth(w);
            mFrameSizes[renderIndex].setHeight(h);
            if (isChange) {
                if (mListener != null) {
                    mListener.onFrameSizeChange(renderIndex);
                }
            }
        }

        //yuv数据需要转换为RGBA
        if (yuv2rgb) {
            handle = convertYUV2RGBA(w, h, data, length);
            length = w * h * 4;
        }
        final int finalL = length;
        final long finalHandle = handle;
        if (!isReleased()) {
            final int finalW = w;
            final int finalH = h;
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    // The runnable runs later on the GL thread, so the renderer may already have
                    // been released.
                    if (mRender == null) return;
                    if (mCleanFishParamsFlagOnce) {
                        mCleanFishParamsFlagOnce = false;
                        mRender.CleanFishEyeParameterFlag(false, conn);
                    }
                    ILoadingMask loadingMask = mView.getILoadingMask();
                    if (loadingMask != null) {
                        // The counter is shared by all render indices. After a showLoading, the
                        // first 16 frames only count, and later frames hide the mask for their own
                        // index.
                        if (mRenderFrameCnt > 15) {
                            if (loadingMask.isLoadingShow(renderIndex)) {
                                loadingMask.hideLoading(renderIndex);
                            }
                        } else {
                            ++mRenderFrameCnt;
                        }

                    }
                    mRender.doTexture(finalW, finalH, data, finalHandle, finalL, frameType, false, channel, renderIndex, conn);
                }
            });
        }
    }

    public void renderOSDTexture(final int w, final int h, final long handle, final int length) {
        // OSD frames are dropped, not buffered, while OSD is disabled or after release.
        if (mShowOSD) {
            if (!isReleased()) {
                mView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        mRender.doOSDTexture(w, h, handle, length);
                    }
                });
            }
        }
    }

    public void renderOSDTexture2(final String osd) {
        if (mShowOSD) {
            // Empty or null OSD text is ignored, and nothing is queued for it.
            if (TextUtils.isEmpty(osd))
                return;
            if (!isReleased()) {
                mView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        mRender.doOSDTexture2(osd);
                    }
                });
            }
        }
    }

    public boolean isDestroy() {
        return false;
    }

    @Override
    public void writeAudioFrame(byte[] data) {
        // Audio frames go straight to the renderer on the caller's thread. A null frame or a
        // released renderer drops the frame.
        if (mRender != null && data != null) {
            mRender.writeAudioFrame(data);
        }
    }

    @Override
    public void onAnimationEnd(int type) {
        switch (type) {
            // When a double-tap animation ends in full screen, keep-aspect is applied unless the
            // device is in landscape with landscape full screen enabled in HabitCache. This step
            // is skipped when setSplit already took over.
            case DOUBLE_ANI_END: {
                if (mRender != null && !mIgnoreChangeSplit && mCurrentSplitMode == 0) {
                    if (isLandScape() && HabitCache.isEnableLandFullScreen()) {
                        updateAspectStatus(false, 0);
                    } else {
                        updateAspectStatus(true, 0);
                    }
                }
                // The split change waits until the zoom animation has finished, and runs on the UI
                // thread. changeSplit gets splitAniFinished = true, so aspect is not applied a
                // second time.
                mView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRender == null) {
                            return;
                        }
                        if (mIgnoreChangeSplit) {
                            mIgnoreChangeSplit = false;
                        } else {
                            changeSplit(mPreviousSplitMode, mRender.getPage(), mSplitScreenIndex,
                                    mScreenCount, mCurrentSplitMode, true);
                        }
                        mRender.resetPosition(false, 0);
                        mIsOnDoubleAnimation = false;
                    }
                });
                break;
            }
            // The slide animation has only moved the objects. Calling changePage again without
            // animation commits the page, the selection and the visibility callbacks.
            case ROTATE_ANI_END: {
                mView.post(new Runnable() {
                    @Override
                    public void run() {
                        mIsOnPageAnimation = false;
                        if (mRender == null) return;
                        changePage(mPreviousPage, mNewPage, mRender.getPageCount(), false, false);
                        mRender.resetPosition(false, 0);
                    }
                });
                break;
            }
            // The reported gain is synced once a panorama double-tap zoom ends.
            // onSingleTapConfirmed does the same when it sees the flag still set.
            case DOUBLE_CLICK_ANI_END: {
                mDoubleClickAni = false;
                mView.post(new Runnable() {
                    @Override
                    public void run() {
                        handlePanoramicScale();
                    }
                });
                break;
            }
            // Cruise animations use 180 and 360 as their type, so each end starts the next step
            // while cruise stays on. This is what makes cruising loop.
            case 180:
            case 360: {
                if (mCruiseEnabled) {
                    startCruise2(type);
                }
                break;
            }
            // Codes 366, 367 and 368 mark zoom animations started here, and their end releases the
            // touch lock.
            case 366:
            case 367:
            case 368:
                mIsOnDoubleAnimation = false;
                break;
        }
    }

    private float[] mCurrentPosition;
    private boolean mCruiseRight = false;

    /**
     * Type 360 in wall mode, and type 180, move mCurrentCruiseY by 1 on each call, with the
     * direction chosen by mCruiseRight at fixed thresholds. Type 180 swings between -36 and 36:
     * starting at 0.001 it goes down to -36.999 and then back up. Type 360 outside wall mode runs
     * one long animation that adds 360 to the third position component.
     */
    private void startCruise2(int type) {
        if (type == 360) {
            if (mWallMode) {
                if (mCurrentCruiseY >= 45f) {
                    mCruiseRight = true;
                } else if (mCurrentCruiseY <= -45f) {
                    mCruiseRight = false;
                }

                float y;
                if (mCruiseRight) {
                    y = mCurrentCruiseY + 1;
                } else {
                    y = mCurrentCruiseY - 1;
                }
                mCurrentCruiseY = y;
                float[] axis = {0f, y, 0f};

                mRender.startAnimation(axis, 15, 500, false, 2,
                        false, 0, true, type);
            } else {
                mCurrentPosition = mRender.getObjectPosition(2, false, 0);
                mCurrentPosition[0] = 45.f;
                mCurrentPosition[1] = 0;
                mCurrentPosition[2] = mCurrentPosition[2] + 360.f;
                // 无翻面效果
                mRender.startAnimation(mCurrentPosition, 10000, 0, false, 2,
                        false, 0, false, type);
            }
        } else if (type == 180) {
            if (mCurrentCruiseY <= -36) {
                mCruiseRight = true;
            }
            if (mCurrentCruiseY >= 36) {
                mCruiseRight = false;
            }

            float y;
            if (mCruiseRight) {
                y = mCurrentCruiseY + 1;
            } else {
                y = mCurrentCruiseY - 1;
            }
            mCurrentCruiseY = y;
            float[] axis = {0f, y, 0f};

            mRender.startAnimation(axis, 15, 500, false, 2,
                    false, 0, true, type);
        }
    }

    /**
     * Starts just off zero and is replaced by the current y angle whenever wall-mode cruise starts
     * from a non-zero angle.
     */
    private float mCurrentCruiseY = 0.001F;

    /**
     * Picks the cruise animation by display mode. Modes 3 and 11 turn cruise off, tell the
     * listener on the UI thread and return false. Other modes not listed do nothing but still
     * return true.
     */
    private boolean startCruise() {
        switch (mRender.getDisplayMode()) {
            case 1: {
                float[] start = mRender.getObjectPosition(0, false, 0);//坐标1
                float[] end = mRender.getObjectPosition(2, false, 0);//坐标2
                // In wall mode z is set to 1.75 and y is taken from the current angle. If x and z
                // are already 0 the stepping starts now. If not, the view first animates back to
                // level, and that animation's type-180 end starts the stepping.
                if (mWallMode) {
                    if (start[2] != 1.75f) {
                        start[2] = 1.75f;
                        mRender.startAnimation(start, 100, 80000, false, 0,
                                false, 0, false, 180);
                    }

                    if (end[1] != 0) {
                        mCurrentCruiseY = end[1];
                    }
                    if (end[0] == 0 && end[2] == 0) {
                        // ++巡航
                        startCruise2(180);
                    } else {
                        end[0] = 0;
                        end[2] = 0;
                        // 恢复正常
                        mRender.startAnimation(end, 100, 80000, false, 2,
                                false, 0, false, 180);
                    }
                } else {
                    // Outside wall mode z is set to 3, and the target becomes x = 45, y = 0 with
                    // 90 added to z unless x and y are already there. Type 360 then hands the loop
                    // over to startCruise2.
                    if (start[2] != 3.00f) {
                        start[2] = 3.00f;
                        mRender.startAnimation(start, 100, 80000, false, 0,
                                false, 0, false, 360);
                    }
                    if (end[0] == 45 && end[1] == 0) {
                        // ++巡航
                        mRender.startAnimation(end, 100, 80000, false, 2,
                                false, 0, false, 360);
                    } else {
                        end[0] = 45;
                        end[1] = 0;
                        end[2] = end[2] + 90;
                        // 恢复正常
                        mRender.startAnimation(end, 100, 80000, false, 2,
                                false, 0, false, 360);
                    }
                }
                break;
            }
            // Modes 2, 4 and 5 start repeating renderer animations on one, two and four objects.
            // Their types (2, 4, 5) are not matched in onAnimationEnd.
            case 2: {
                float[] axis = {0.003f, 0, 0};
                mRender.startAnimation(axis, 10, 1000, true, 0,
                        true, 0, false, 2);
                break;
            }
            case 3:
            case 11:
                mCruiseEnabled = false;
                if (mListener != null) {
                    mView.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onCruiseStop();
                        }
                    });
                }
                return false;
            case 4: {
                for (int i = 0; i < 2; i++) {
                    float[] axis = new float[]{-0.003f, 0, 0};
                    mRender.startAnimation(axis, 10, 10, true, 0,
                            true, i, false, 4);
                }
                break;
            }
            case 5: {
                for (int i = 0; i < 4; i++) {
                    float[] axis = {0, 0, 0.05f};
                    mRender.startAnimation(axis, 1, 10, true, 2,
                            false, i, false, 5);
                }
                break;
            }
            default:
                break;
        }
        return true;
    }

//    ------------- 手势区域 ------------------------------------------------

    private PointF getFocusPointOnGL(float x, float y, int index) {
        float[] g = mRender.getObjectScale(true, index);
        float[] p = mRender.getObjectPosition(0, true, index);
        float width = (mView.getWidth() / 2f);//焦点x值
        float height = (mView.getHeight() / 2f);

        //取得焦点位置在世界坐标系内的比例。
        //计算比例。按坐标比例尺与屏幕坐标比例尺换算。即求算焦点所占用比例(去除物体所占的比例尺)。
        float per1 = (1f - (x / width)) / 2f / g[0];
        float per2 = (1f - (y / height)) / 2f / g[0];

        per1 = per1 - p[0];
        per2 = per2 - p[1];

        //按世界坐标比例尺，反馈此焦点。
        per1 = (1 - (per1 / 0.5f)) * width;
        per2 = (1 - (per2 / 0.5f)) * height;

        return new PointF(per1, per2);
    }

    /**
     * Handles single-finger gestures: page flings, drag-direction reports, double-tap zoom or
     * split toggles, and tap selection.
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        private static final int SCALE_DURATION = 600;
        /**
         * 15 dp in pixels. A drag must go past this before any direction is reported.
         */
        private float mFactorScrollOffset;
        private int mScrollDirection = 0;
        private float mDownPosX, mDownPosY;
        private boolean goingStop = false;
        /**
         * Reports direction 0 (stopped) to the listener after the finger lifts, unless a new drag
         * cancels it first.
         */
        private Runnable stopRunnable = new Runnable() {
            @Override
            public void run() {
                mScrollDirection = 0;
                if (mListener != null) {
                    mListener.onScroll(mScrollDirection);
                }
            }
        };

        MyGestureListener() {
            mFactorScrollOffset = DisplayUtil.dip2px(mView.getContext(), 15);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            mDownPosX = e.getX();
            mDownPosY = e.getY();
            return false;
        }

        /**
         * The stop is delayed by 400 ms, and goingStop keeps calcScrollDirection from sending its
         * own 0 during that time.
         */
        public void onUp() {
            if (mScrollDirection != 0) {
                goingStop = true;
                mView.postDelayed(stopRunnable, 400);
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            // Flings change pages only when scrolling is enabled, the screen is not zoomed and the
            // display is flat. When screen changes are disabled, the listener is told instead.
            if (mScrollEnabled && !mIsBlowUp &&
                    mRender.getDisplayMode() == 0) {
                if (!mEnableChangeScreen) {
                    if (mListener != null) {
                        mListener.onDisableChangeScreenCallback();
                    }
                    return true;
                }
                // absDelX holds the vertical distance. The fling is ignored unless |velocityX| is
                // at least 100, the horizontal distance is at least 200 px and larger than the
                // vertical one.
                float absDelX = Math.abs(e2.getRawY() - e1.getRawY());
                float velocityLef = Math.abs(e1.getX() - e2.getX());
                if (Math.abs(velocityX) < 100 || velocityLef < 200 || velocityLef < absDelX) {
                    return true;
                }

                boolean left2Right;
                int pageCount = mRender.getPageCount();
                if (pageCount <= 1) return true;
                int page = mRender.getPage();
                int newPage;

                // Pages wrap around. For example, with 3 pages, swiping left on page 2 goes to
                // page 0, and swiping right on page 0 goes to page 2.
                if (e1.getX() > e2.getX()) {// Right -> Left to switch to the next page
                    left2Right = false;
                    newPage = page + 1;
                    if (newPage >= pageCount) newPage = 0;
                } else {//换上一页
                    left2Right = true;
                    newPage = page - 1;
                    if (newPage < 0) newPage = pageCount - 1;
                }
                changePage(page, newPage, pageCount, left2Right, true);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            // When not zoomed on a flat display the drag does not move the picture and is only
            // read as a swipe direction. Otherwise it pans the selected screen, and on a single
            // flat screen it is also read for direction.
            if (!mIsBlowUp &&
                    mRender.getDisplayMode() == 0) {
                if (mScreenCount == 1) {
                    calcScrollDirection(e2.getX(), e2.getY());
                }
            } else {
                mRender.doTapOrMouseMove((int) e2.getX(), (int) e2.getY(), mWallMode,
                        mRender.getSelectScreenIndex());
                if (mScreenCount == 1 && mRender.getDisplayMode() == 0) {
                    calcScrollDirection(e2.getX(), e2.getY());
                }
            }
            return true;
        }

        /**
         * Codes are 1 left, 2 right, 3 up, 4 down, and 0 when neither axis has passed 15 dp. The
         * dominant axis wins. A new code is stored whenever it changes, but the listener hears it
         * only when the picture is at that axis's edge (|type-0 value| is at least the type-3
         * value).
         */
        private void calcScrollDirection(float x, float y) {
            if (mListener == null) return;
            float offsetX = x - mDownPosX;
            float offsetY = y - mDownPosY;
            boolean detectX = false;
            boolean detectY = false;
            int offsetScroll = 0;
            float absX = Math.abs(offsetX);
            float absY = Math.abs(offsetY);
            if (absX > mFactorScrollOffset || absY > mFactorScrollOffset) {
                if (absX > absY) {
                    goingStop = false;
                    mView.removeCallbacks(stopRunnable);
                    detectX = true;
                    offsetScroll = offsetX < 0 ? 1 : 2; // 1/left 2/right
                } else {
                    goingStop = false;
                    mView.removeCallbacks(stopRunnable);
                    detectY = true;
                    offsetScroll = offsetY < 0 ? 3 : 4; // 3/up 4/down
                }
            }
            if (mScrollDirection != offsetScroll) {
                if (offsetScroll == 0 && goingStop) {
                    return;
                }
                mScrollDirection = offsetScroll;
                float[] start = mRender.getObjectPosition(0, true, 0);//坐标1
                float startX = start[0];
                float startY = start[1];
                float[] end = mRender.getObjectPosition(3, true, 0);//坐标2
                float endX = end[0];
                float endY = end[1];
                if (detectX && Math.abs(startX) >= endX || detectY && Math.abs(startY) >= endY) {
                    mListener.onScroll(mScrollDirection);
                }
            }
        }

        /**
         * Tries each handler in turn, and the first that uses the tap ends it: panorama zoom,
         * triple-camera callback, stepping or restoring a zoom, then selecting the screen, zooming
         * in, and finally toggling between split and full screen.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // 如果禁用缩放功能则放弃后续处理
            if (!mScaleEnabled) return true;
            float x = e.getX();
            float y = e.getY();

            // handle 720/360 panorama double click
            if (handlePanoramaDoubleClick(x, y)) {
                return true;
            }
            if (mTripleCameraZoom) {
                if (mListener != null) {
                    mListener.onDoubleClicked(mRender.getPageCount(), mRender.getPage(),
                            mCurrentSplitMode, mSplitScreenIndex);
                }
                return true;
            }
            int renderIndex = mRender.getSelectScreenIndex();
            int splitMode = mRender.getWindowSplitMode();

            // 检查放大恢复
            if (restoreBlowUp(renderIndex, x, y, splitMode)) {
                return true;
            }

            // 没有放大恢复的图像才进行通道选中处理
            int result = handleSelectScreen(splitMode, mRender.getPage(), renderIndex, x, y);
            // blowUp runs after the screen is selected, so the zoom targets the screen that was
            // tapped.
            if (blowUp(result, x, y, false, splitMode)) {
                return true;
            }

            //双击为画面放大功能
            if (mDoubleClickEnabled) {
                if (changeScreenSplitFromDoubleClick(result, splitMode)) {
                    if (mListener != null) {
                        mListener.onDoubleClicked(mRender.getPageCount(), mRender.getPage(),
                                mCurrentSplitMode, mSplitScreenIndex);
                    }
                    // After a successful split toggle, an ACTION_UP at the tap point is fed to the
                    // gesture detector.
                    MotionEvent motionEvent = MotionEvent.obtain(System.currentTimeMillis(),
                            System.currentTimeMillis() + 100,
                            MotionEvent.ACTION_UP, x, y, 0);
                    mGesDetector.onTouchEvent(motionEvent);
                }
            } else if (!blowUp(result, x, y, (splitMode == 0), splitMode) && mScreenCount > 1
                    && splitMode == 0) {
                if (mIsMulitBlowUp) {
                    mIsMulitBlowUp = false;
                }
            }

            return true;
        }

        /**
         * Every non-flat display mode uses up the double tap, even with no listener. In mode 5 the
         * tapped view is found using the 4-cell layout on page 0.
         */
        private boolean handlePanoramaDoubleClick(float x, float y) {
            int mode = mRender.getDisplayMode();
            if (mode != 0) {
                int selectView = 0;
                if (mode == 5) {
                    selectView = calcClickScreenIndex(1, 0, x, y);
                }
                if (mListener != null) {
                    mRender.doDoubleTap(mWallMode ? 1 : 0, mListener.getScene4PanoramaDoubleTap(), selectView, 0, DOUBLE_CLICK_ANI_END);
                    mDoubleClickAni = true;
                }
                return true;
            }
            return false;
        }

        /**
         * With zoom steps, zoom goes to the first step around the tapped point, and only from an
         * unzoomed full-screen state. For example, steps {2, 4} give gain 2 over 15 frames.
         * Without steps the gain is min(mScaleMax, 2), or 2 when mScaleMax is not positive,
         * centred on the raw tap point.
         */
        private boolean blowUp(final int result, float x, float y, final boolean isBlowUpAllScreen, int previousSplitMode) {

            if (mScaleParams != null) {
                if (previousSplitMode != 0 || mIsBlowUp || mIsMulitBlowUp) {
                    return false; // 已经放大或者不是全屏时忽略
                }
                mIsBlowUp = true;

                float gain = mScaleParams[0];
                PointF tp = getFocusPointOnGL(x, y, result);
                int frames = (int) (15 * (gain - 1));

                mRender.scaleTo(gain, tp.x,
                        tp.y, frames, SCALE_DURATION, false,
                        true, result, false, 366);
                if (mListener != null) {
                    mListener.onScaleZoomBack(gain, gain, gain);
                    setLastBlowGain(gain);
                }
                return true;
            }
            if (!isBlowUpAllScreen) {
                // Double-tap zoom is refused with several channels open unless the caller zooms
                // all screens or the channel is marked single.
                if (mScreenCount > 1 && !mSingleScreen) {
                    return false; // 分屏后不允许双击放大
                }
            }
            mIsBlowUp = true;

            int maxBlowupGain = 2;
            if (mScaleMax > 0) {
                maxBlowupGain = Math.min(mScaleMax, 2);
            }
            int frames = 15 * (maxBlowupGain - 1);
            mRender.scaleTo(maxBlowupGain, x,
                    y, frames, SCALE_DURATION, false, true, result, false, 366);

            if (mListener != null) {
                mListener.onScaleZoomBack(maxBlowupGain, maxBlowupGain, maxBlowupGain);
                setLastBlowGain(maxBlowupGain);
            }
            return true;
        }

        /**
         * Returns false when nothing is zoomed, so the double tap goes on to selection. With zoom
         * steps it moves to the first step at least 0.1 above the last gain. For example, with {2,
         * 4}: a last gain of 2 goes to 4, and a last gain of 4 finds no step.
         */
        private boolean restoreBlowUp(int renderIndex, float x, float y, int splitMode) {
            if (!mIsBlowUp) {
                return false;
            }

            if (mScaleParams != null) {
                Float toGain = null;
                for (int i = 0; i < mScaleParams.length; i++) {
                    if (Float.compare(mScaleParams[i] - mLastBlowGain, 0.1f) >= 0) {
                        toGain = mScaleParams[i];
                        break;
                    }
                }
                if (toGain == null) {
                    // With no higher step and several channels in full screen, the screen scales
                    // back to 1 and false is returned. blowUp then declines because of
                    // mIsMulitBlowUp, so the same tap carries on to the split toggle.
                    if (mScreenCount > 1 && splitMode == 0) {
                        mIsMulitBlowUp = true;
                        mIsBlowUp = false;
                        float[] p = mRender.getObjectScale(true, renderIndex);
                        final int frames = (int) (10 * (p[0] - 1));
                        mRender.scale(new float[]{1, 1, 1}, frames, SCALE_DURATION, false,
                                true, renderIndex, false, 367);
                        if (mListener != null) {
                            mListener.onScaleZoomBack(1, 1, 1);
                            setLastBlowGain(1);
                        }
                        return false;
                    }
                    // Otherwise the zoom returns to the default scale, and it still counts as
                    // blown up if that default is not 1.
                    mIsBlowUp = mDefaultScale != 1;
                    toGain = mDefaultScale;
                }

                int frames = (int) (Math.abs(toGain - mLastBlowGain) * 15);
                PointF tp = getFocusPointOnGL(x, y, renderIndex);
                mRender.scaleTo(toGain, tp.x,
                        tp.y, frames, SCALE_DURATION, false,
                        true, renderIndex, false, 366);
                if (mListener != null) {
                    mListener.onScaleZoomBack(toGain, toGain, 1);
                    setLastBlowGain(toGain);
                }
                return true;
            }

            mIsBlowUp = false;
            float[] p = mRender.getObjectScale(true, renderIndex);
            // Without zoom steps the picture returns to 1, over 10 frames for each unit of gain.
            // For example, a gain of 2 takes 10 frames.
            final int frames = (int) (10 * (p[0] - 1));
            mRender.scale(new float[]{1, 1, 1}, frames, SCALE_DURATION, false,
                    true, renderIndex, false, 367);
            if (mListener != null) {
                mListener.onScaleZoomBack(1, 1, 1);
                setLastBlowGain(1);
            }
            return true;
        }

        // 双击切换到全屏或者恢复与全屏对应的分屏
        private boolean changeScreenSplitFromDoubleClick(int result, int previousSplitMode) {
            float[] pos, scale;
            int mode;
            if (previousSplitMode == 0) {
                // 放大退回的时候，双缩放标志
                if (mScaleParams != null) {
                    if (mIsMulitBlowUp) {
                        mIsMulitBlowUp = false;
                    }
                }
                mode = mLastSplitMode;
                int position = result >= SplitScreenCountOfPage[mLastSplitMode] ?
                        result % SplitScreenCountOfPage[mLastSplitMode] : result;
                pos = mPosArray[position];
                scale = mScaleArray[position];
                if (scale[0] == 0.f && scale[1] == 0.f && scale[2] == 0.f) {
                    return false;
                }
            } else {
                mLastSplitMode = previousSplitMode;
                mode = 0;
                pos = new float[3];
                scale = new float[]{2F, 2F, 1};
                if (mIsX35Style) {
                    pos[1] += mX35VerticalOffset;
                    scale[1] = 1.2f;
                }
            }
            // Only the animation starts here. The real split change runs in onAnimationEnd when
            // the position animation reports DOUBLE_ANI_END.
            mIsOnDoubleAnimation = true;
            mLastAnimationChangedTime = System.currentTimeMillis();
            mPreviousSplitMode = previousSplitMode;
            mCurrentSplitMode = mode;
            mSplitScreenIndex = result;
            //由全屏切换为分屏时，关闭保持比例
            if (previousSplitMode == 0) {
                updateAspectStatus(false, 0);
            }

            mRender.scale(scale, 40, 3000, false,
                    false, result, true, 0);
            mRender.position(pos[0], pos[1], pos[2], 60, 3000, false, false,
                    result, true, DOUBLE_ANI_END);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            mRender.doTapOrMouseDown((int) e.getX(), (int) e.getY());
            return true;
        }

        /**
         * Taps select screens only on a flat display, and other modes report the current
         * selection. A pending panorama double-tap flag is consumed here so that the gain is
         * reported even if its end callback has not arrived.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (mRender == null) return true;
            int oriSelecetdScreen = mRender.getSelectScreenIndex();
            int selectedScreen = oriSelecetdScreen;
            int splitMode = mRender.getWindowSplitMode();
            int page = mRender.getPage();

            //If it is a plane picture, the click event of selecting the window will be processed
            if (mRender.getDisplayMode() == 0) {
                selectedScreen = handleSelectScreen(splitMode, page, selectedScreen, e.getX(), e.getY());
            }
            if (mListener != null) {
                mListener.onSingleClicked(mRender.getPageCount(), page, splitMode, selectedScreen);


                if (mDoubleClickAni) {
                    mDoubleClickAni = false;
                    handlePanoramicScale();
                }
            }
            return true;
        }
    }

    /**
     * selectScreenViaTouchCoordinate has already selected the tapped screen. When screen changes
     * are disabled, the original selection is restored and the listener is told, so the returned
     * index is always the screen now selected.
     */
    private int handleSelectScreen(int splitMode, int page, int oriSelectedScreen, float x, float y) {
        int selectedScreen = selectScreenViaTouchCoordinate(splitMode, page, x, y);
        if (selectedScreen >= 0 && selectedScreen != oriSelectedScreen) {
            if (!mEnableChangeScreen) {
                if (mListener != null) {
                    mListener.onDisableChangeScreenCallback();
                }
                mRender.selectScreen(oriSelectedScreen);
                return oriSelectedScreen;
            } else {
                if (mListener != null) {
                    mListener.onSelectScreenChanged(true, oriSelectedScreen, selectedScreen);
                }
                return selectedScreen;
            }
        }
        return oriSelectedScreen;
    }

    /**
     * Hits beyond the open channels are ignored. For example, in 9-split on page 1 with 12
     * channels, cell 5 is screen 14, so -1 is returned and the selection stays.
     */
    private int selectScreenViaTouchCoordinate(int split, int page, float x, float y) {
        int selectedScreen = calcClickScreenIndex(split, page, x, y);
        if (selectedScreen >= 0 && selectedScreen < mScreenCount) {
            mRender.selectScreen(selectedScreen);
            return selectedScreen;
        }
        return -1;
    }

    /**
     * Splits the view into a 12x12 grid and tests each cell of the layout with strict bounds, so a
     * point exactly on a border hits no cell. For example, on a 1200 px wide view the 4-split cell
     * {6, 0, 6, 6} covers x from 600 to 1200.
     */
    private int calcClickScreenIndex(int splitMode, int page, float x, float y) {
        int blockWidth = mView.getWidth() / 12;
        int blockHeight = mView.getHeight() / 12;
        // In X35 split mode only a centred 16:9 band is drawn. For example, a 1080x1920 view gives
        // a band 607 tall with a 656 offset, so rows are 50 px and y = 700 becomes 44.
        if (mIsX35Style && splitMode != 0) {
            int renderHeight = mView.getWidth() * 9 / 16;
            int verticalOffset = (mView.getHeight() - renderHeight) / 2;
            blockHeight = renderHeight / 12;
            y -= verticalOffset;
        }
        int[][] splitInfo = ALL_SPLIT_LIST.get(splitMode);
        int screenIndex;
        for (int i = 0; i < splitInfo.length; i++) {
            screenIndex = i + page * SplitScreenCountOfPage[splitMode];
            int xl = splitInfo[i][0] * blockWidth;
            int xr = splitInfo[i][0] * blockWidth + splitInfo[i][2] * blockWidth;
            int yt = splitInfo[i][1] * blockHeight;
            int yb = splitInfo[i][1] * blockHeight + splitInfo[i][3] * blockHeight;
            if (x > xl && x < xr && y > yt && y < yb) {
                return screenIndex;
            }
        }
        return -1;
    }

    // 放大前屏幕自动适应视锥的x轴偏移值 单位角度
    //point x:当前屏幕中心点离屏幕左端点的偏移
    private void calcScrollOfferValue(float x, int splitMode) {
        if (sOffsetValOfWholeScreen != null)
            return;

        //-2.16 < x < 2.16
        if (splitMode == 0) {
            sOffsetValOfWholeScreen = DEFALT_POSITION_ZOOM_Y;
            if (isLandScape()) {
                sOffsetValOfWholeScreen = sOffsetValOfWholeScreen * 16f / 9f;
            }
            return;
        }
        /*取四等分屏,有3个中心点.整体宽度为3个屏幕大小,当前中心点为x
        3屏  中心点为  0, 1, 2*/
        float allOffsetFor2Screen = x / (ScreenRowCountOfPage[splitMode] - 1) * ScreenRowCountOfPage[splitMode];//相较于两个屏幕中心点的偏移值,比例范围为0-1
        sOffsetValOfWholeScreen = allOffsetFor2Screen * 2;
    }

    /**
     * Any failure while reading the configuration counts as portrait.
     */
    private boolean isLandScape() {
        boolean landScape = false;
        try {
            Configuration o = mView.getContext()
                    .getResources().getConfiguration();
            if (o.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                landScape = true;
            }
        } catch (Exception e) {
        }
        return landScape;
    }
/**
 * 切换同一分屏模式下的当前分屏
 *
 * @param currentScreen 当前页码
 * @param screen        新的页码
 * @param count         页数
 * @param directionLtoR 切换分屏时动画移动的方向
 * @param animation     是否需要动画效果
 */
    private void changePage(int currentScreen, int screen, int count, boolean directionLtoR, boolean... animation) {
        int p = screen;
        int splitMode = mRender.getWindowSplitMode();
        if (animation.length > 0 && animation[0]) {
            mPreviousPage = currentScreen;
            mNewPage = screen;
            // A new page has been entered, refresh the page switching time
            mLastAnimationChangedTime = System.currentTimeMillis();
            mIsOnPageAnimation = true;

            int start = (currentScreen + 1) * SplitScreenCountOfPage[splitMode] - 1;
            int end = (screen + 1) * SplitScreenCountOfPage[splitMode] - 1;
            for (int i = start, j = end; i >= currentScreen * SplitScreenCountOfPage[splitMode]; i--, j--) {
                float[] dt = mRender.getObjectPosition(0, false, i);//坐标1

                calcScrollOfferValue(dt[0], splitMode);
                float rightOffsetX = (directionLtoR ? dt[0] + sOffsetValOfWholeScreen : dt[0] - sOffsetValOfWholeScreen);

                mRender.position(rightOffsetX, dt[1], dt[2], 60, 3000,
                        false, false, i, true, i == start ? ROTATE_ANI_END : -1);//ROTATE END

                float[] wdt = new float[]{(directionLtoR ? dt[0] - sOffsetValOfWholeScreen : dt[0] + sOffsetValOfWholeScreen), dt[1], dt[2]};//坐标2
                mRender.setObjectVisibility(true, j);
                mRender.transformObject(wdt, 0, false, j);
                mRender.position(dt[0], dt[1], dt[2], 60, 3000,
                        false, false, j, true, -1);
            }
        } else {
            // Without animation the page is committed and its first screen is selected, which in
            // full-screen mode is the page number itself. A page whose first screen is past the
            // open channels is ignored.
            int cur = mRender.getSelectScreenIndex();
            int index;
            if (splitMode == 0) {
                index = p;
            } else {
                index = getFirstScreenIndexOfPage(splitMode, p);
            }
            if (index >= mScreenCount) return;

            int xCur;
            mRender.setPage(p);
            if (index != cur) {
                mRender.selectScreen(index);
                if (mListener != null) {
                    // if change current page, select the first channel by default.
                    mListener.onSelectScreenChanged(true, cur, index);
                }
            }
            xCur = index;

            handleAfterPageChanged(currentScreen, screen, count, splitMode, xCur);
        }
    }

    /**
     * You must call this method when changing pages.
     */
    private void handleAfterPageChanged(int currentScreen, final int screen, final int count, final int splitMode, final int selectedScreen) {

        final int showCount = getVisibleScreenCount(splitMode, screen, mScreenCount);
        final int[] q = new int[showCount];

        int itemCount = getVisibleScreenCount(splitMode, currentScreen, mScreenCount);
        final int[] m = new int[itemCount];

        int firstScreenToShow = getFirstScreenIndexOfPage(splitMode, screen);
        int firstScreenToHide = getFirstScreenIndexOfPage(splitMode, currentScreen);
        int maxItemCount = Math.max(showCount, itemCount);
        for (int i = 0; i < maxItemCount; i++) {
            if (i < showCount) {
                q[i] = firstScreenToShow + i;
            }
            if (i < itemCount) {
                m[i] = firstScreenToHide + i;
            }
        }

        int screenVisibilityChange = splitMode == 0 ? 0 : 3;

        // @Comment: loadingMask包装了loading，所以这里需要调里面的setPage而不是GL的setPage
        ILoadingMask mask = mView.getILoadingMask();
        // The mask keeps its own page state separate from the GL renderer, so it has to be told
        // the page as well.
        if (mask != null) {
            mask.setPage(screen);
        }

        if (mListener != null) {
            mListener.onScreenVisibilityChanged(screenVisibilityChange
                    , null, q, m);
            mListener.onPageChanged(count, screen, splitMode, selectedScreen);
        }
    }

    private boolean changeSplit(int currentSplitMode, int currentPage, int oldSelectedScreen,
                                int screenCount, int nextSplitMode, final boolean splitAniFinished) {
        if (currentSplitMode == nextSplitMode) {
            return false;
        }
        // The new page keeps the previously selected screen in view. In full-screen mode the page
        // is the screen itself. Otherwise it is screen / cells, so screen 10 in 9-split goes to
        // page 1.
        int nextPage = (nextSplitMode == 0) ? oldSelectedScreen : oldSelectedScreen / SplitScreenCountOfPage[nextSplitMode];
        mRender.setWindowSplitMode(nextSplitMode);

        if (mView.getILoadingMask() != null) {
            mView.getILoadingMask().setSplit(nextSplitMode, oldSelectedScreen);
        }
        mRender.setPage(nextPage);
        int pageCount = mRender.getPageCount();

        int splitPolicy;
        // Policy 1 means full screen to split, which turns keep-aspect off. Policy 2 means split
        // to full screen, which applies keep-aspect now unless called from a finished double-tap
        // animation. Policy 3 means split to split.
        if (currentSplitMode == 0) {
            splitPolicy = 1;// 全屏切换到分屏
            updateAspectStatus(false, 0);
        } else {
            if (nextSplitMode == 0) {
                splitPolicy = 2;
                if (!splitAniFinished) {
                    updateAspectStatus(!isLandScape() || !HabitCache.isEnableLandFullScreen(), 0);
                }
            } else {
                // 在分屏方式切换时记录分屏之间的切换方式
                splitPolicy = 3;
            }
        }

        List<Integer> showList = new ArrayList<>();
        List<Integer> hideList = new ArrayList<>();
        List<Integer> lowerQualityList = new ArrayList<>();

        // 利用两个数组来判断当前屏幕在两个之间的变化
        boolean[] pageScreenStatusOld = getVisibleScreens(currentSplitMode, currentPage, screenCount);
        boolean[] pageScreenStatusNext = getVisibleScreens(nextSplitMode, mRender.getPage(), screenCount);
        // Screens visible before and after go in the show list, screens no longer visible go in
        // the hide list, and newly visible screens go in lowerQualityList. Empty lists reach the
        // listener as null arrays.
        for (int i = 0; i < pageScreenStatusOld.length; i++) {
            if (pageScreenStatusOld[i]) {
                // 原先可见, 下次也可见则保持, 否则设置为隐藏
                if (pageScreenStatusNext[i]) {
                    showList.add(i);
                } else {
                    hideList.add(i);
                }
            } else {
                // 原先不可见, 设置为下次可见, 则设置为可见否则原先不可见下次不可见无需处理
                if (pageScreenStatusNext[i]) {
                    lowerQualityList.add(i);
                }
            }
        }
        int[] showArray = list2Array(showList);
        int[] qualityArray = list2Array(lowerQualityList);
        int[] hideArray = list2Array(hideList);
        if (mView.getILoadingMask() != null) {
            mView.getILoadingMask().setPage(nextPage);
        }
        if (mListener != null) {
            mListener.onScreenVisibilityChanged(splitPolicy, showArray, qualityArray, hideArray);
            mListener.onPageChanged(pageCount, nextPage, nextSplitMode, oldSelectedScreen);
        }
        return true;
    }

    /**
     * The last, partly filled page holds only the remainder. For example, 6 channels in 4-split
     * give 4 on page 0 and 2 on page 1. When the count divides exactly, a page past the end gets
     * 0.
     */
    private static int getVisibleScreenCount(int splitMode, int page, int screenCount) {
        int pageCount = screenCount / SplitScreenCountOfPage[splitMode];
        int mod = screenCount % SplitScreenCountOfPage[splitMode];
        return page > (pageCount - 1) ? mod : SplitScreenCountOfPage[splitMode];
    }

    /**
     * Returns a 36-entry mask with true for the screens shown on that page, so two layouts can be
     * compared screen by screen.
     */
    private static boolean[] getVisibleScreens(int splitMode, int page, int screenCount) {
        boolean[] result = new boolean[MAX_CON_COUNT];
        int firstScreenIndex = getFirstScreenIndexOfPage(splitMode, page);
        Arrays.fill(result, firstScreenIndex, firstScreenIndex + getVisibleScreenCount(splitMode, page, screenCount), true);
        return result;
    }

    private static int getFirstScreenIndexOfPage(int splitMode, int page) {
        return SplitScreenCountOfPage[splitMode] * page;
    }

    /**
     * Returns null, not an empty array, for an empty list.
     */
    private static int[] list2Array(List<Integer> list) {
        int[] array = null;
        if (!list.isEmpty()) {
            array = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {
                array[i] = list.get(i);
            }
        }
        return array;
    }

    // 双击放大动画特殊处理
    private void handlePanoramicScale() {
        if (mRender.getDisplayMode() == 1) {
            float[] dt = mRender.getObjectPosition(0, false, 0);
            float[] s = mRender.getObjectScale(false, 0);
            float gain = (dt[2] + 1) * s[0];
            if (Float.compare(mLastBlowGain, gain) != 0) {
                if (mListener != null) {
                    mListener.onScaleZoomBack(gain, gain, gain);
                    setLastBlowGain(gain);
                }
            }
        }
    }

    /**
     * Handles two-finger pinch: the gain of non-flat displays, custom scale passed on to the
     * listener, or wheel steps on the screen selected when the pinch began.
     */
    private class MyScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        private PointF mFocusPoint;
        private int scaleScreen = 0;

        public boolean onScale(ScaleGestureDetector detector) {
            float factor = detector.getScaleFactor();
            // Changes under 1% are ignored, and returning false keeps the detector's scale factor
            // building up until the change is large enough.
            if (Math.abs(factor - 1) < 0.01F) {
                return false;
            }

            // 手指间距缩小到低于最小值时, 重置为默认缩放值
            if (!mHandleTouchScale && factor < 1 && mLastBlowGain - mDefaultScale <= 0) {
                setLastBlowGain(mDefaultScale);
                return false;
            }

            int mode = mRender.getDisplayMode();
            if (mode != 0) {
                // Non-flat displays zoom screen 0 by one wheel notch in the pinch direction,
                // around the live focus point.
                mRender.doTapOrMouseWheel(0, factor > 1 ? 1 : -1, (int) detector.getFocusX(),
                        (int) detector.getFocusY(), 0, mWallMode);
                handlePanoramicScale();
                return true;
            }

            // If it is currently in a split screen mode, pinch handling is prohibited
            boolean splitMode = mRender.getWindowSplitMode() != 0;
            // Pinch is used up without zooming while the screen is split.
            if (splitMode) return true;

            // 当手势交给上层处理时直接回调接口，不处理任何状态值
            if (mHandleTouchScale && mListener != null) {
                mListener.onCustomScaleChange(factor, false);
                return true;
            }

            // A growing factor is truncated, so 1.3 sends 1, and a shrinking factor sends -1. The
            // focus point stays the one fixed when the gesture began.
            mRender.doTapOrMouseWheel(0, factor < 1 ? -1 : (int) factor, (int) mFocusPoint.x, (int) mFocusPoint.y,
                    scaleScreen, mWallMode);

            float[] p = mRender.getObjectScale(true, scaleScreen);
            if (Float.compare(mLastBlowGain, p[0]) != 0) {
                if (mListener != null) {
                    mListener.onScaleZoomBack(p[0], p[1], p[2]);
                    setLastBlowGain(p[0]);
                }
            }

            // The blown-up state follows the renderer's actual gain after each step, so pinching
            // back to 1 re-enables fling paging.
            mIsBlowUp = p[0] > 1;
            return true;
        }

        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // The target screen and the focus are fixed when the gesture begins. onScaleEnd clears
            // the focus, so each new pinch computes it again.
            scaleScreen = mRender.getSelectScreenIndex();
            if (mFocusPoint == null) {
                mFocusPoint = getFocusPointOnGL(detector.getFocusX(),
                        detector.getFocusY(), scaleScreen);
            }
            return true;
        }

        public void onScaleEnd(ScaleGestureDetector detector) {
            mFocusPoint = null;
            if (mHandleTouchScale && mListener != null) {
                mListener.onCustomScaleChange(0, true);
            }
        }
    }
}
