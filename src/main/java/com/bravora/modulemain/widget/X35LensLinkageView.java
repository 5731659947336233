/*
 * Shows a draggable marker image with crosshair lines running to the view's edges, and reports
 * where the user drops it as percentages of the view size. A single worker thread decodes and
 * scales the idle and touched marker images into a shared list. The main-thread refresh handler
 * redraws as each image arrives. The stored percentage position becomes pixel offsets in onLayout,
 * and the GestureDetector callbacks move those offsets during a drag. A finger lift converts them
 * back, notifies the listener, plays an expanding two-ring ripple and, three seconds later, fades
 * the idle marker from opaque to 0.6 alpha.
 */
package com.bravora.modulemain.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bravora.commonutils.R;
import com.bravora.commonutils.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class X35LensLinkageView extends View implements GestureDetector.OnGestureListener {

    /**
     * Alpha the idle marker and lines settle at once the fade animator finishes; onDown and a
     * finger lift restore full opacity.
     */
    private static final float NORMAL_ALPHA = 0.6f;

    private static final int STATUS_NORMAL = 1;
    private static final int STATUS_TOUCH = 2;

    private GestureDetector mGestureDetector;

    /**
     * Index 0 holds the idle marker and index 1 the touched one: both loaders run in order on the
     * one worker thread, so they are appended in that order. The list is synchronized because the
     * worker appends while onDraw reads it on the main thread.
     */
    private List<Bitmap> mVertexBitmap = Collections.synchronizedList(new ArrayList<>());

    private Paint mVertexPaint, mLinePaint;

    private Rect mVertexRect;

    /**
     * mCurrentX and mCurrentY are the marker centre as percentages of the measured size, mOffsetX
     * and mOffsetY are the same centre in pixels, and mBitmapW and mBitmapH are the marker size in
     * pixels.
     */
    private float mCurrentX, mCurrentY, mOffsetX, mOffsetY, mBitmapW, mBitmapH;

    private Handler mHandler;

    private HandlerThread mHandlerThread;

    private int mCurrentStatus = STATUS_NORMAL;

    private OnEditListener mListener;

    /**
     * Set on each finger lift and cleared by resetWave; while true, drawWave keeps scheduling
     * frames.
     */
    private boolean shouldDrawWave;

    private Paint mWavePaint1, mWavePaint2;

    private Wave mWave1, mWave2;

    /**
     * Each ripple ring starts at radius 20 px, alpha 192 and stroke 3 px, and the ripple counter
     * advances 100 ms per drawn frame.
     */
    private final int startRadius = 20, startAlpha = 192, startWidth = 3, delayMilliseconds = 100;

    /**
     * Ripple time in ms, grown by 100 per drawn frame; it decides when the second ring starts and
     * how fast the rings grow.
     */
    private int currentWaveTime;

    private int distance;

    private ValueAnimator mAnimator;

    /**
     * Current alpha factor for the idle state, driven from 1.0 down to 0.6 by mAnimator.
     */
    private float mNormalAlpha = NORMAL_ALPHA;

    public X35LensLinkageView(Context context) {
        super(context);

        init(context, null);
    }

    public X35LensLinkageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public X35LensLinkageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attr) {
        mHandlerThread = new HandlerThread("");
        mHandlerThread.start();

        // Bitmap decoding is posted to this handler so it runs off the calling thread.
        mHandler = new Handler(mHandlerThread.getLooper());

        // The marker is a 50dp square, and both loaders scale their images to this size.
        mBitmapW = DisplayUtil.dip2px(context, 50);
        mBitmapH = DisplayUtil.dip2px(context, 50);

        mVertexPaint = new Paint();
        mLinePaint = new Paint();

        mWavePaint1 = new Paint();
        mWavePaint1.setColor(Color.WHITE);
        mWavePaint1.setStyle(Paint.Style.STROKE);
        mWavePaint2 = new Paint();
        mWavePaint2.setColor(Color.WHITE);
        mWavePaint2.setStyle(Paint.Style.STROKE);

        mWave1 = new Wave(startRadius, startAlpha, startWidth);
        mWave2 = new Wave(startRadius, startAlpha, startWidth);

        mVertexRect = new Rect();

        mGestureDetector = new GestureDetector(context, this);

        // With long press off, a finger held still on the marker and then moved still reaches
        // onScroll, so dragging works after a pause.
        mGestureDetector.setIsLongpressEnabled(false);

        createBitmap();
        // The worker thread finishes the queued loaders and then exits.
        mHandlerThread.quitSafely();

        // This runs on the calling thread before any layout, and defaults an unset position to the
        // centre (50, 50).
        if (mCurrentX == 0 && mCurrentY == 0) {
            mCurrentX = 50;
            mCurrentY = 50;
        }

        // Fades from fully opaque to the idle alpha over one second; each frame stores the value
        // and asks the main handler to redraw. It is started by message 2, queued three seconds
        // after a finger lift.
        mAnimator = ObjectAnimator.ofFloat(1.0f, NORMAL_ALPHA);
        mAnimator.setDuration(1000);
        mAnimator.addUpdateListener(animator -> {
            mNormalAlpha = (float) animator.getAnimatedValue();
            mRefreshHandler.sendEmptyMessage(1);
        });
    }

    private void createBitmap() {
        if (mHandler == null) {
            return;
        }
        mHandler.post(new BitmapLoaderRunnable(mBitmapW, mBitmapH, R.mipmap.preview_screen_mark));
        mHandler.post(new BitmapLoaderRunnable(mBitmapW, mBitmapH, R.mipmap.preview_screen_mark_touch));
    }

    /**
     * Message 1 redraws and is sent by the loaders and the fade animator; message 2 starts the
     * fade, is sent delayed from onTouchEvent and is cleared in onDown.
     */
    final Handler mRefreshHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                invalidate();
            } else if (msg.what == 2) {
                if (mAnimator != null) {
                    mAnimator.start();
                }
            }
        }
    };

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Converts percentages to pixels, e.g. mCurrentX 50 on an 800 px wide view gives mOffsetX
        // 400; layout runs again after setPosition calls requestLayout.
        mOffsetX = mCurrentX * getMeasuredWidth() / 100;
        mOffsetY = mCurrentY * getMeasuredHeight() / 100;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The vertex is drawn first because it clamps the offsets that drawLine and drawWave then
        // use.
        drawVertex(canvas);

        drawLine(canvas);

        drawWave(canvas);
    }

    private void drawVertex(Canvas canvas) {
        Bitmap mBitmap;
        // bitmaps are loaded on the worker thread and may not be ready yet
        if (mCurrentStatus == STATUS_TOUCH) {
            mBitmap = mVertexBitmap.size() > 1 ? mVertexBitmap.get(1) : null;
            mVertexPaint.setAlpha(255);
        } else {
            mBitmap = mVertexBitmap.isEmpty() ? null : mVertexBitmap.get(0);
            mVertexPaint.setAlpha((int) (mNormalAlpha * 255));
        }
        // Clamping keeps the whole marker inside the view, e.g. a 150 px marker in a 1000 px wide
        // view keeps the centre between 75 and 925.
        limitOffsetX();

        limitOffsetY();

        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, mOffsetX - mBitmapW / 2, mOffsetY - mBitmapH / 2, mVertexPaint);
        }
    }

    private void drawLine(Canvas canvas) {
        mLinePaint.setStrokeWidth(3);
        if (mCurrentStatus == STATUS_TOUCH) {
            mLinePaint.setColor(getResources().getColor(R.color.src_c1));
            mLinePaint.setAlpha(255);
        } else {
            mLinePaint.setColor(getResources().getColor(R.color.src_white));
            mLinePaint.setAlpha((int) (mNormalAlpha * 255));
        }
        // The four segments form a crosshair from each edge to the marker, leaving a gap the size
        // of the bitmap around its centre.
        canvas.drawLine(0, mOffsetY, mOffsetX - mBitmapW / 2, mOffsetY, mLinePaint);
        canvas.drawLine(mOffsetX + mBitmapW / 2, mOffsetY, getMeasuredWidth(), mOffsetY, mLinePaint);

        canvas.drawLine(mOffsetX, 0, mOffsetX, mOffsetY - mBitmapH / 2, mLinePaint);
        canvas.drawLine(mOffsetX, mOffsetY + mBitmapH / 2, mOffsetX, getMeasuredHeight(), mLinePaint);
    }

    /**
     * Each call draws one ripple frame and schedules the next 100 ms later. Ring 1 loses 16 alpha
     * per frame until 600 ms (192 to 96), then 24 per frame, and reaches 0 by the frame at 900 ms.
     * Ring 2 appears at 600 ms and loses 16 per frame, so it reaches 0 after twelve frames. The
     * frame at 1800 ms sees alpha 0 and calls resetWave, which ends the loop.
     */
    private void drawWave(Canvas canvas) {
        if (!shouldDrawWave) {
            return;
        }

        mWavePaint1.setAlpha(mWave1.alpha);
        mWavePaint1.setStrokeWidth(mWave1.width);
        canvas.drawCircle(mOffsetX, mOffsetY, mWave1.radius, mWavePaint1);

        // Once ring 1 reaches 0 it is still drawn, at alpha 0 and without growing, while ring 2
        // finishes.
        if (mWave1.alpha > 0) {
            distance = currentWaveTime >= 600 ? 6 : 4;
            mWave1.alpha = mWave1.alpha - distance * 4;
            mWave1.radius = mWave1.radius + distance;
            mWave1.width = mWave1.width + distance * 0.1f;
        }

        //下个波动延时600毫秒开始
        if (currentWaveTime >= 600) {
            mWavePaint2.setAlpha(mWave2.alpha);
            mWavePaint2.setStrokeWidth(mWave2.width);
            canvas.drawCircle(mOffsetX, mOffsetY, mWave2.radius, mWavePaint2);

            if (mWave2.alpha <= 0) {
                resetWave();
                return;
            }
            distance = currentWaveTime < 2000 ? 4 : 6;
            mWave2.alpha = mWave2.alpha - distance * 4;
            mWave2.radius = mWave2.radius + distance;
            mWave2.width = mWave2.width + distance * 0.1f;
        }
        currentWaveTime += delayMilliseconds;

        postInvalidateDelayed(delayMilliseconds);
    }

    /**
     * Restores both rings to the start values and stops the frame loop; onDown calls this too, so
     * a new touch on the marker ends a running ripple.
     */
    private void resetWave() {
        currentWaveTime = 0;
        mWave1.alpha = startAlpha;
        mWave1.radius = startRadius;
        mWave1.width = startWidth;
        mWave2.alpha = startAlpha;
        mWave2.radius = startRadius;
        mWave2.width = startWidth;
        shouldDrawWave = false;
        invalidate();
    }

    /**
     * Hit test against the marker's bitmap square around the current offsets; Rect.contains
     * excludes the right and bottom edges.
     */
    private boolean inRangeOfView(MotionEvent ev) {
        int left = (int) (mOffsetX - mBitmapW / 2);
        int top = (int) (mOffsetY - mBitmapH / 2);
        mVertexRect.set(left, top, (int) mBitmapW + left, (int) mBitmapH + top);
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        if (mVertexRect.contains(x, y)) {
            return true;
        }
        return false;
    }

    /**
     * Only touches that start on the marker are claimed: returning false for ACTION_DOWN means the
     * view gets no further events of that gesture, so a drag can begin only on the marker. A
     * claimed touch stops any ripple, cancels a pending or running fade and shows the marker fully
     * opaque in touch style.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        if (inRangeOfView(e)) {
            if (shouldDrawWave) {
                resetWave();
            }

            // Removing message 2 drops a fade still waiting from the last lift, and removing
            // message 1 drops redraws queued by the animator.
            mRefreshHandler.removeMessages(2);
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            mRefreshHandler.removeMessages(1);

            if (mNormalAlpha != 1) {
                mNormalAlpha = 1;
                invalidate();
            }

            mCurrentStatus = STATUS_TOUCH;
        }
        return inRangeOfView(e);
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // GestureDetector gives distances as previous minus current position, so subtracting them
        // moves the marker with the finger.
        mOffsetX -= distanceX;
        mOffsetY -= distanceY;

        limitOffsetX();
        limitOffsetY();

        invalidate();
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Converts pixels back to percentages, e.g. mOffsetX 250 in a 1000 px wide view gives
            // 25; the listener is called only when the value changed.
            float currentX = mOffsetX / getMeasuredWidth() * 100;
            float currentY = mOffsetY / getMeasuredHeight() * 100;
            if (currentX != mCurrentX || currentY != mCurrentY) {
                mCurrentX = currentX;
                mCurrentY = currentY;
                if (mListener != null) {
                    mListener.onEditFinished(currentX, currentY);
                }
            }
            // Each lift that reaches here restores the idle style, starts the ripple and schedules
            // the fade three seconds later.
            mCurrentStatus = STATUS_NORMAL;
            shouldDrawWave = true;
            mNormalAlpha = 1;
            invalidate();

            mRefreshHandler.sendEmptyMessageDelayed(2, 3 * 1000);
        }

        // The detector sees every event, including ACTION_UP, after the lift handling above.
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * A (0, 0) position counts as unset and becomes the centre, the same rule init applies.
     */
    public void setPosition(float x, float y) {
        if (x == 0 && y == 0) {
            mCurrentX = 50;
            mCurrentY = 50;
        } else {
            mCurrentX = x;
            mCurrentY = y;
        }
        requestLayout();
    }

    private boolean limitOffsetX() {
        if (mOffsetX < mBitmapW / 2) {
            mOffsetX = mBitmapW / 2;
            return false;
        }

        if (mOffsetX > getMeasuredWidth() - mBitmapW / 2) {
            mOffsetX = getMeasuredWidth() - mBitmapW / 2;
            return false;
        }

        return true;
    }

    private boolean limitOffsetY() {
        if (mOffsetY < mBitmapH / 2) {
            mOffsetY = mBitmapH / 2;
            return false;
        }

        if (mOffsetY > getMeasuredHeight() - mBitmapH / 2) {
            mOffsetY = getMeasuredHeight() - mBitmapH / 2;
            return false;
        }

        return true;
    }

    public void setListener(OnEditListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Decodes one resource on the worker thread, scales it to the marker size and appends it to
     * the shared list, then asks the main handler to redraw.
     */
    public class BitmapLoaderRunnable implements Runnable {

        float width, height;

        Resources resources;

        int resId;

        public BitmapLoaderRunnable(float width, float height, int resId) {
            this.width = width;
            this.height = height;
            // Resources are captured when the loader is created, on the thread that posts it.
            this.resources = getResources();
            this.resId = resId;
        }

        @Override
        public void run() {
            Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
            mVertexBitmap.add(zoomImg(bitmap, (int) width, (int) height));

            mRefreshHandler.sendEmptyMessage(1);
        }

        /**
         * Scales each axis separately to the target size, so aspect ratio is not kept; e.g. a
         * 100x200 source scaled to 150x150 uses factors 1.5 and 0.75. Filtering is on to smooth
         * the scaled image.
         */
        private Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
            int width = bm.getWidth();
            int height = bm.getHeight();
            Matrix matrix = new Matrix();
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            matrix.postScale(scaleWidth, scaleHeight);
            return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        }
    }

    public interface OnEditListener {
        void onEditFinished(float x, float y);
    }

    /**
     * Mutable state of one ripple ring; drawWave changes it each frame and resetWave restores it.
     */
    public class Wave {
        int radius;
        int alpha;
        float width;

        public Wave(int radius, int alpha, float width) {
            this.radius = radius;
            this.alpha = alpha;
            this.width = width;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
