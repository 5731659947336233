/*
 * Runs a drag-to-target puzzle on a translucent SurfaceView. The frame holds a background image, a
 * box pinned to the bottom edge with an arrow above it, and a piece the user drags with a finger.
 * surfaceCreated randomizes the positions through reset, then starts a thread whose run loop
 * redraws the frame about every 6 ms until mIsDrawing is cleared. onTouchEvent runs on the UI
 * thread and writes the coordinates that the drawing thread reads, with no lock between them. On
 * release inside the box, if the tracked points on either side of the vertical midline lie close
 * enough, the listener is called; otherwise the piece snaps back to its start.
 */
package com.dalvafen.bussiness.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.DrawableRes;
import androidx.core.content.res.ResourcesCompat;

import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public class VerifySurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    private static final String TAG = "VerifySurfaceView";

    @Override
    public void setZOrderOnTop(boolean onTop) {
        super.setZOrderOnTop(onTop);
        // Whatever onTop is, the surface is also marked as a media overlay.
        this.setZOrderMediaOverlay(true);
    }

    private SurfaceHolder mSurfaceHolder;

    private Canvas mCanvas;

    /**
     * 画布上锁标记
     */
    private final AtomicBoolean mDrawLock;

    /**
     * Written by the UI thread and read by the drawing thread; clearing it ends the run loop after
     * its current frame.
     */
    private volatile boolean mIsDrawing;

    private Bitmap mMiddleBitmap;

    private Bitmap mMoveBitmap;

    private Bitmap mBoxBitmap;

    private Bitmap mArrowBitmap;

    private int mViewWidth;
    private int mViewHeight;

    private int mBoxX;
    private int mBoxY;

    private int mMoveX;
    private int mMoveY;

    private int mAX;
    private int mAY;

    /**
     * Start position of the piece, restored by softReset.
     */
    private int mRawMoveX;
    private int mRawMoveY;

    /**
     * Top offset that centers the background vertically in the view.
     */
    private int mBgY;

    /**
     * Tracked point nearest the midline from below (smallest y seen under it), seeded with the box
     * top.
     */
    private int mDownPointX;
    private int mDownPointY;
    /**
     * Tracked point nearest the midline from above (largest y seen over it), seeded with the piece
     * start.
     */
    private int mUpPointX;
    private int mUpPointY;

    private boolean mIsMove;

    private OnVerifyListener mOnVerifyListener;

    // 盒子中填充的距离
    private RectF mBoxPadding = new RectF();

    public VerifySurfaceView(Context context) {
        this(context, null);
    }

    public VerifySurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifySurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mTestHalfPaint = new Paint();
        mTestHalfPaint.setStyle(Paint.Style.FILL);
        mTestHalfPaint.setColor(Color.BLUE);

        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setFormat(PixelFormat.TRANSLUCENT);

        mDrawLock = new AtomicBoolean(false);
    }

    public void setMoveImageBitmap(Bitmap moveImBitmap) {
        mMoveBitmap = moveImBitmap;
    }

    public void setBoxImageBitmap(Bitmap boxImageBitmap, Bitmap arrowImageBitmap) {
        mBoxBitmap = boxImageBitmap;
        mArrowBitmap = arrowImageBitmap;
    }

    public void setMiddleImage(Bitmap middleBitmap) {
        Log.i(TAG, "setMiddleImage: size: " + middleBitmap.getByteCount() +
                "  width: " + middleBitmap.getWidth() + "   height: " + middleBitmap.getHeight());
        // 图片都缩放到surfaceview的宽度
        if (middleBitmap.getWidth() == mViewWidth) {
            mMiddleBitmap = middleBitmap;
        } else {
            float ratio = mViewWidth * 1.0f / middleBitmap.getWidth();
            mMiddleBitmap = Bitmap.createScaledBitmap(middleBitmap, mViewWidth, (int) (middleBitmap.getHeight() * ratio), true);
        }
        mBgY = (mViewHeight - mMiddleBitmap.getHeight()) / 2;
    }

    public void setMoveImageRes(@DrawableRes int resId, int width, int height) {
        mMoveBitmap = resToBitmap(resId, width, height);
    }

    public void setBoxImageRes(@DrawableRes int resId, int width, int height) {
        mBoxBitmap = resToBitmap(resId, width, height);
    }

    public void setArrowImageRes(@DrawableRes int resId, int width, int height) {
        mArrowBitmap = resToBitmap(resId, width, height);
    }

    public void setOnVerifyListener(OnVerifyListener pOnVerifyListener) {
        mOnVerifyListener = pOnVerifyListener;
    }

    /**
     * 尝试停止线程，若画布被锁住则会等待
     *
     * @return true：成功停止、false：停止失败
     */
    public boolean tryStopDraw() {
        if (mIsDrawing) {
            mIsDrawing = false;
            // Waits in 1 ms steps until run has left its loop and cleared the flag, so no frame is
            // still being drawn once true is returned.
            while (mDrawLock.get()) {
                SystemClock.sleep(1);
            }
            return true;
        }
        return false;
    }

    Paint mTestHalfPaint;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获取触摸屏上点相对坐标
        int tx = (int) event.getX();
        int ty = (int) event.getY();
        // The piece bitmap must be set before touches arrive, since its size decides hit testing
        // and centering.
        int mmW = mMoveBitmap.getWidth();
        int mmH = mMoveBitmap.getHeight();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //isMove记录是否按在拼图上
            mIsMove = tx >= mMoveX && tx <= (mMoveX + mmW) && ty >= mMoveY && ty <= (mMoveY + mmH);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            //拼图跟着手指走
            if (mIsMove) {
                // Centers the piece on the finger.
                mMoveX = tx - mmW / 2;
                mMoveY = ty - mmH / 2;
                int centerY = mViewHeight / 2;
                // Positive dy means the finger is above the midline, negative means below.
                int dy = centerY - ty;
                //此时y小中线大，一直保留更新那个最大的
                if (dy > 0 && dy < centerY - mUpPointY) {
                    mUpPointX = tx;
                    mUpPointY = ty;
                }
                //此时y大中线小，一直保留更新那个最小的
                else if (dy < 0 && dy > centerY - mDownPointY) {
                    mDownPointX = tx;
                    mDownPointY = ty;
                }
                //此时等于中线，也一直保留更新那个最小的
                else if (dy == 0) {
                    mDownPointX = tx;
                    mUpPointX = tx;
                    mDownPointY = ty;
                    mUpPointY = ty;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            //触摸屏抬起时如果mIsMove为true的话就完成
            if (mIsMove) {
                // Example: view height 1000, so the midline is 500 and the limit is 250. Moves at
                // y=480 and y=530 leave up=480 and down=530, a gap of 50, which passes. A fast
                // swipe sampled only at 200 and 700 leaves a gap of 500 and fails.
                if (mDownPointY - mUpPointY < mViewHeight * 0.25f && inBox(tx, ty)) {
                    if (null != mOnVerifyListener) {
                        // Midpoint of the two tracked points, passed as the single vararg.
                        Point pointF = new Point((mUpPointX + mDownPointX) / 2, (mUpPointY + mDownPointY) / 2);
                        mOnVerifyListener.onComplete(new Point(tx, ty), pointF);
                    }
                } else {
                    softReset();
                }
            }
        }
        return true;
    }

    /**
     * Returns the piece to its start without re-randomizing, and reseeds the tracked points so the
     * next drag starts from the widest gap.
     */
    private void softReset() {
        mIsMove = false;
        mMoveX = mRawMoveX;
        mMoveY = mRawMoveY;

        mUpPointX = mMoveX;
        mUpPointY = mMoveY;
        mDownPointX = mBoxX;
        mDownPointY = mBoxY;
    }

    public void reset() {
        // Re-randomizes every position from the current view size before reseeding the tracked
        // points the same way softReset does.
        initTennisImageParams();

        mUpPointX = mMoveX;
        mUpPointY = mMoveY;
        mDownPointX = mBoxX;
        mDownPointY = mBoxY;
    }

    private boolean inBox(int x, int y) {
        // Bounds are strict, and the padding leaves out the left third of the box. Example: a box
        // 300 wide at x=100 accepts x only in (200, 400).
        if ((x > (mBoxX + mBoxPadding.left) && x < mBoxX + mBoxBitmap.getWidth() - mBoxPadding.right)
                && (y > (mBoxY + mBoxPadding.top) && y < mBoxY + mBoxBitmap.getHeight() - mBoxPadding.bottom)) {
            return true;
        }
        return false;
    }

    private void drawCanvas() {
        // Draws nothing until all three bitmaps are set; the background is optional.
        if (null == mMoveBitmap || null == mBoxBitmap || null == mArrowBitmap) {
            return;
        }
        // 获得画布
        mCanvas = mSurfaceHolder.lockCanvas();
        if (null == mCanvas) {
            // A null canvas means the surface is not available, so the drawing loop is stopped.
            mIsDrawing = false;
            return;
        }
        // 绘制空图案，以透明覆盖前面画布
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        mCanvas.drawColor(Color.WHITE);

        // 画背景
        if (mMiddleBitmap != null) {
            // Draw order sets layering: background, box, arrow, and the piece last so it stays on
            // top.
            mCanvas.drawBitmap(mMiddleBitmap, 0, mBgY, null);
        }

        // 画盒子
        mCanvas.drawBitmap(mBoxBitmap, mBoxX, mBoxY, null);
        // 画箭头
        mCanvas.drawBitmap(mArrowBitmap, mAX, mAY, null);
        // 画移动块
        mCanvas.drawBitmap(mMoveBitmap, mMoveX, mMoveY, null);

        // 解锁画布并更新画布显示
        mSurfaceHolder.unlockCanvasAndPost(mCanvas);
    }

    private void initTennisImageParams() {
        mViewHeight = getHeight();
        mViewWidth = getWidth();

        // nextInt needs a positive bound, so the view must be wider than the piece plus 30 px.
        // Example: width 1080 and piece 200 give nextInt(850) + 15, so x is in 15..864, keeping at
        // least 15 px free on each side.
        mRawMoveX = mMoveX = new Random().nextInt(mViewWidth - mMoveBitmap.getWidth() - 30) + 15;
        mRawMoveY = mMoveY = dp(22);
        //盒子x根据，盒子大小随机设定
        mBoxX = new Random().nextInt(mViewWidth - mBoxBitmap.getWidth() - 30) + 15;
        //盒子照着屏幕底部设定
        mBoxY = mViewHeight - mBoxBitmap.getHeight();
        //箭头坐标随机，盒子坐标和箭头坐标都是左上角
        mAX = (int) (mBoxX + mBoxBitmap.getWidth() * 0.6666f - mArrowBitmap.getWidth() / 2);
        //箭头高度照着盒子顶部减箭头高度
        mAY = mBoxY - mArrowBitmap.getHeight();

        // Matches the arrow placement: only the right two-thirds of the box counts as a hit.
        mBoxPadding = new RectF(mBoxBitmap.getWidth() * 0.3333f, 0, 0, 0);
    }

    /**
     * 资源drawable转bitmap宽高
     */
    private Bitmap resToBitmap(int resId, int width, int height) {
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), resId, null);
        // A null result leaves the bitmap null, and drawCanvas then skips every frame.
        if (null == drawable) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            if (width != drawable.getIntrinsicWidth() || height != drawable.getIntrinsicHeight()) {
                // compress
                //缩放比例
                return Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), width, height, true);
            } else {
                // With a matching size, the drawable's own bitmap is returned as is.
                return ((BitmapDrawable) drawable).getBitmap();
            }
        } else {
            // Other drawable types are rendered into a new ARGB_8888 bitmap at the requested size.
            // Their bounds are changed only for the draw and then restored.
            Rect rect = drawable.copyBounds();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, width, height);
            //把drawable内容画到画布中
            drawable.draw(new Canvas(bitmap));
            //恢复Bounds
            drawable.setBounds(rect);
            return bitmap;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Set before the thread starts, or its loop would exit at once; reset runs first so
        // positions exist before the first frame.
        mIsDrawing = true;
        reset();
        // Each surface creation starts a new drawing thread.
        new Thread(this).start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only signals the loop; the thread ends after the frame in progress.
        mIsDrawing = false;
    }

    @Override
    public void run() {
        // Held true for the whole loop; tryStopDraw watches it.
        mDrawLock.set(true);
        while (mIsDrawing) {
            try {
                drawCanvas();
            } catch (Exception e) {
                e.printStackTrace();
            }
            SystemClock.sleep(6);
        }
        mDrawLock.set(false);
    }

    private int dp(float dpValue) {
        // Converts using the display density and truncates toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    public interface OnVerifyListener {
        /**
         * Receives the release point, followed by the midpoint of the tracked points.
         */
        void onComplete(Point touchPoint, Point ... XandY);
    }

}
