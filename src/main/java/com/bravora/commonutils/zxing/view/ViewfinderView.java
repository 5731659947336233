/*
 * Draws a scanner viewfinder overlay. Once setFrame supplies a rectangle, onDraw darkens
 * everything outside it, paints L-shaped brackets at its four corners and moves a tinted line
 * image from its top to its bottom every 2.5 seconds. The line's position is the shared fraction
 * mCurrentValue. A repeating ValueAnimator writes it, or a self-restarting CountDownTimer does
 * when mUseTimer is set, and both limit how often they request a redraw. Touches go through a
 * GestureDetector, and a single tap inside the frame is passed to the OnFrameTapListener.
 * release() stops the animation source and frees the bitmap, so it belongs at the end of the
 * view's life.
 */
package com.bravora.commonutils.zxing.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.bravora.commonutils.R;

import java.util.ArrayList;
import java.util.List;

public class ViewfinderView extends View implements GestureDetector.OnGestureListener{

    private static final int POINT_SIZE = 6;

    private static final int POINT_COLOR = 0xC0ffbd21;

    /**
     * ARGB color with partial alpha over black, so the area outside the frame is dimmed while the
     * camera image behind it stays visible.
     */
    private static final int MASK_COLOR = 0x60000000;

    /**
     * Length in milliseconds of one top-to-bottom pass of the scan line, used by both update
     * sources; ValueTimer also divides by it to turn remaining time into a fraction.
     */
    private static final long DURATION = 2500;

    /**
     * Height in pixels of the scan line; drawScanLine subtracts it from the frame height so the
     * line's bottom edge ends exactly on frame.bottom.
     */
    private static final int LINE_HEIGHT = 20;

    /**
     * Length of each arm of a corner bracket, measured along the frame edge from the corner.
     */
    private static final int COR_LENGTH = 55;

    /**
     * Thickness of each bracket arm; with COR_LENGTH, each corner is two overlapping rectangles,
     * 12 by 55 and 55 by 12.
     */
    private static final int COR_WIDTH = 12;

    /**
     * Shared anti-aliased paint for the mask and the corner brackets; each draw method sets its
     * own color first because the method before it leaves a different color on the paint.
     */
    private Paint mPaint;

    private Bitmap mBitmap;

    /**
     * Paints the scan-line bitmap; its SRC_ATOP filter recolors the bitmap's visible pixels with
     * the theme color while keeping their transparency.
     */
    private Paint mColorPaint;

    private List<ResultPoint> mLastResultPoints;
    /**
     * Filled by addResultPoint, which locks on the list object itself while adding and trimming.
     */
    private List<ResultPoint> mResultPoints;
    /**
     * 保存扫描框
     */
    private Rect mFrame;
    /**
     * 保存预览区域
     */
    private Rect mPreviewFrame;

    private GestureDetector mGestureDetector;

    private OnFrameTapListener mOnFrameTapListener;

    private static final int MAX_RESULT_POINTS = 20;

    /**
     * Time of the last invalidate; both update paths skip invalidate unless more than 20 ms have
     * passed, which caps redraws at about 50 per second.
     */
    private long mLastDrawTime;

    /**
     * Set by release; it stops ValueTimer.onFinish from starting another countdown.
     */
    private boolean mRelease;

    private ValueAnimator mAnimator;

    private ValueTimer mTimer;

    /**
     * Chooses the update source in init. The field initializer runs before the constructor body
     * calls init, so it is false there, and changing it later has no effect on a view that is
     * already built.
     */
    private boolean mUseTimer = false;

    /**
     * Scan-line progress from 0 (top of frame) to 1 (bottom), written by the animator or the timer
     * and read in drawScanLine.
     */
    private float mCurrentValue;

    /**
     * The animation starts during construction, but nothing is drawn until setFrame provides a
     * frame.
     */
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mResultPoints = new ArrayList<>(5);

        mColorPaint = new Paint();
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(
                getResources().getColor(R.color.src_c1), PorterDuff.Mode.SRC_ATOP);
        mColorPaint.setColorFilter(colorFilter);

        // Uses this view as the listener, so the gesture callbacks below receive the events that
        // onTouchEvent passes in.
        mGestureDetector = new GestureDetector(this);

        mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_add_scan);

        if (mUseTimer)
        {
            mTimer = new ValueTimer(DURATION, 10);
            mTimer.start();
        }
        else
        {
            // Runs from 0 to 1 over DURATION and restarts from 0 without end, so the line jumps
            // back to the top after it reaches the bottom.
            mAnimator = ValueAnimator.ofFloat(0, 1);
            mAnimator.setDuration(DURATION);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setRepeatMode(ValueAnimator.RESTART);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mCurrentValue = (float) animation.getAnimatedValue();
                    long currentTime = System.currentTimeMillis();

                    if ((currentTime - mLastDrawTime) > 20) {
                        mLastDrawTime = currentTime;
                        invalidate();
                    }
                }
            });
            mAnimator.start();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
       // The view consumes exactly what the detector reports, so consumption depends on the
       // gesture callbacks' return values.
       return mGestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Until setFrame is called nothing is drawn, not even the mask.
        if (null != mFrame)
        {
            // Mask first, then corners, then line, so the scan line is drawn over the brackets
            // where they meet.
            drawMask(canvas, mFrame);
            drawFrameBounds(canvas, mFrame);
            drawScanLine(canvas, mFrame);
        }
    }

    /**
     * 绘制取景框边界
     */
    private void drawFrameBounds(Canvas canvas, Rect frame)
    {
        mPaint.setColor(getResources().getColor(R.color.src_c1));
        mPaint.setStyle(Paint.Style.FILL);

        // Each pair of rectangles draws one corner's vertical and horizontal arm from the same
        // corner point. For a frame starting at left 100, the top-left corner covers x 100..112 by
        // top..top+55 and x 100..155 by top..top+12.
        canvas.drawRect(frame.left, frame.top, frame.left + COR_WIDTH, frame.top + COR_LENGTH, mPaint);
        canvas.drawRect(frame.left, frame.top, frame.left + COR_LENGTH, frame.top + COR_WIDTH, mPaint);
        canvas.drawRect(frame.right - COR_WIDTH, frame.top, frame.right, frame.top + COR_LENGTH, mPaint);
        canvas.drawRect(frame.right - COR_LENGTH, frame.top, frame.right, frame.top + COR_WIDTH, mPaint);
        canvas.drawRect(frame.left, frame.bottom - COR_LENGTH, frame.left + COR_WIDTH, frame.bottom , mPaint);
        canvas.drawRect(frame.left, frame.bottom - COR_WIDTH, frame.left + COR_LENGTH, frame.bottom , mPaint);
        canvas.drawRect(frame.right - COR_WIDTH, frame.bottom - COR_LENGTH, frame.right, frame.bottom , mPaint);
        canvas.drawRect(frame.right - COR_LENGTH, frame.bottom - COR_WIDTH, frame.right, frame.bottom , mPaint);
    }

    /**
     * 绘制遮罩层
     * @param canvas 画布
     * @param frame 取景框
     */
    private void drawMask(Canvas canvas, Rect frame)
    {
        // Top and bottom bands span the full width while the side bands span only frame.top to
        // frame.bottom, so no pixel is covered twice; an overlap would stack the translucent color
        // and look darker.
        mPaint.setColor(MASK_COLOR);
        // top
        canvas.drawRect(0, 0, canvas.getWidth(), frame.top, mPaint);
        // left
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, mPaint);
        // right
        canvas.drawRect(frame.right, frame.top, canvas.getWidth(), frame.bottom, mPaint);
        // bottom
        canvas.drawRect(0, frame.bottom, canvas.getWidth(), canvas.getHeight(), mPaint);
    }

    /**
     * 绘制扫描线
     * @param canvas 画布
     * @param frame 取景框
     */
    private void drawScanLine(Canvas canvas, Rect frame)
    {
        // Example: for a frame 400 tall at value 0.5, (400 - 20) * 0.5 = 190, so the line spans
        // top+190 to top+210. At value 1 its bottom is top+400, which is frame.bottom.
        int y = (int) ((frame.bottom - frame.top - LINE_HEIGHT) * mCurrentValue);
        Rect dest = new Rect();
        dest.left = frame.left;
        dest.right = frame.right;
        dest.top = frame.top + y;
        dest.bottom = dest.top + LINE_HEIGHT;
        // A null source rect draws the whole bitmap scaled into dest, so the image is stretched to
        // the frame width and LINE_HEIGHT.
        canvas.drawBitmap(mBitmap, null, dest, mColorPaint);
    }

    /**
     * 绘制识别结果点
     * @param canvas 画布
     * @param frame 取景框
     * @param previewFrame 预览框
     */
    private void drawResultPoint(Canvas canvas, Rect frame, Rect previewFrame)
    {
        float scaleX = frame.width() / (float) previewFrame.width();
        float scaleY = frame.height() / (float) previewFrame.height();

        List<ResultPoint> currentPossible = mResultPoints;
        List<ResultPoint> currentLast = mLastResultPoints;

        if (currentPossible.isEmpty())
        {
            mLastResultPoints = null;
        }
        else
        {
            mResultPoints = new ArrayList<>(5);
            mLastResultPoints = currentPossible;

            mPaint.setAlpha(0xa0);
            mPaint.setColor(POINT_COLOR);

            synchronized (currentPossible)
            {
                for (ResultPoint point : currentPossible)
                {
                    canvas.drawCircle(frame.left + (int) (point.getX() * scaleX), frame.top
                            + (int) (point.getY() * scaleY), POINT_SIZE, mPaint);
                }
            }
        }

        if (currentLast != null)
        {
            mPaint.setAlpha(0x50);
            mPaint.setColor(POINT_COLOR);
            synchronized (currentLast)
            {
                for (ResultPoint point : currentLast)
                {
                    canvas.drawCircle(frame.left + (int) (point.getX() * scaleX), frame.top
                            + (int) (point.getY() * scaleY), POINT_SIZE / 2, mPaint);
                }
            }
        }

        // Redraw only the frame area after a short delay
        postInvalidateDelayed(80,
                frame.left - POINT_SIZE,
                frame.top - POINT_SIZE,
                frame.right + POINT_SIZE,
                frame.bottom + POINT_SIZE);
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // Returning true for the down event makes Android keep delivering the rest of the gesture
        // to this view; without it, onSingleTapUp would not fire.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        // The bounds check includes all four edges. With no frame or no listener the tap returns
        // false and is not consumed.
        if (null != mFrame && null != mOnFrameTapListener && x >= mFrame.left
                && x <= mFrame.right && y >= mFrame.top
                && y <= mFrame.bottom)
        {
            // Coordinates are in this view's own space and truncated to int.
            Point point = new Point();
            point.x = (int) x;
            point.y = (int) y;
            mOnFrameTapListener.onFrameTap(point);
            return true;
        }

        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    /**
     * After this call the bitmap is recycled and can no longer be drawn, and the line stops
     * advancing.
     */
    public void release()
    {
        // Set first so ValueTimer.onFinish sees it and does not restart the countdown.
        mRelease = true;
        if (mAnimator != null)
        {
            mAnimator.cancel();
        }

        if (mBitmap != null)
        {
            mBitmap.recycle();
        }

        if (mTimer != null)
        {
            mTimer.cancel();
        }
    }

    /**
     * Stores the caller's Rect object itself, in view coordinates, and reads it on every draw; the
     * next animation tick shows the change because this method does not invalidate.
     */
    public void setFrame(Rect rect)
    {
        mFrame = rect;
    }

    public void setPreviewFrame(Rect previewFrame)
    {
        mPreviewFrame = previewFrame;
    }

    /**
     * Example: when the 21st point arrives, size 21 exceeds 20, so the first 21 - 10 = 11 entries
     * are cleared, leaving the 10 newest.
     */
    public void addResultPoint(ResultPoint point)
    {
        List<ResultPoint> possiblePoints = mResultPoints;
        synchronized (possiblePoints)
        {
            possiblePoints.add(point);
            int size = possiblePoints.size();
            if (size > MAX_RESULT_POINTS)
            {
                // trim it
                possiblePoints.subList(0, size - MAX_RESULT_POINTS / 2).clear();
            }
        }
    }

    public void setOnFrameTapListener(OnFrameTapListener listener) {
        this.mOnFrameTapListener = listener;
    }

    /**
     * Callback for single taps inside the frame; it receives the tap position.
     */
    public interface OnFrameTapListener
    {
        void onFrameTap(Point point);
    }

    /**
     * Update source used when mUseTimer is set; it counts down DURATION in 10 ms ticks.
     */
    private class ValueTimer extends CountDownTimer
    {

        public ValueTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 1000 ms remaining gives 1 - 1000 / 2500 = 0.6.
            mCurrentValue = 1.0f - millisUntilFinished * 1.0f / DURATION;

            long currentTime = System.currentTimeMillis();

            if ((currentTime - mLastDrawTime) > 20) {
                mLastDrawTime = currentTime;
                invalidate();
            }
        }

        @Override
        public void onFinish() {
            // Starts the same timer again for another pass unless release was called, so the
            // countdown loops like the animator's endless repeat.
            if (!mRelease)
            {
                if (mTimer != null)
                {
                    mTimer.start();
                }
            }
        }
    }

}
