/*
 * Draws a vertical drag control made of two images. A nine-patch indicator is scaled to the view
 * height and centred horizontally. A square dot moves along a vertical track, and its top edge
 * maps to a 0–100 progress. initBitmap runs on every measure and draw: it builds the images once,
 * recomputes the track from the height, and re-places the dot from mProgress when the track
 * changes. A touch that goes down on the dot catches it; each move drags and clamps it, recomputes
 * progress, notifies the listener and redraws, and lifting releases it.
 */
package com.bradelor.moduleperson.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.R;

public class PersonTimeLineSeekBar extends View {
    /**
     * Scaled indicator image; it is recycled and nulled on detach, and a null value makes
     * initBitmap decode both images again.
     */
    private Bitmap mIndicatorBitmap;
    private Bitmap mDotBitmap;
    private int mMaxX;
    /**
     * Length of the dot's travel rather than a coordinate: the dot top runs from mMinY to mMinY +
     * mMaxY.
     */
    private float mMaxY;
    private int mMinX;
    private float mMinY;
    private boolean mShowing;

    private SeekBarListener mListener;
    /**
     * Holds CATCH_TYPE_DOT while a gesture has caught the dot and is reset to 0 on ACTION_UP; move
     * events do nothing unless it equals CATCH_TYPE_DOT.
     */
    private int mCatchType;
    private final int CATCH_TYPE_DOT = 11;

    private int mProgress;

    /**
     * Current top edge of the dot in view pixels, clamped by limitY each time it is set.
     */
    private float mMoveY;

    public PersonTimeLineSeekBar(Context context) {
        super(context);
    }

    public PersonTimeLineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public PersonTimeLineSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initBitmap(int w, int h) {
        // Returns before the view has a size, so the bitmaps stay null until a real measure
        // arrives.
        if (w == 0 || h == 0) {
            return;
        }

        // The images are decoded and scaled only while the indicator is null; later calls only
        // recompute the track.
        if (mIndicatorBitmap == null) {
            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_cloud_timeline_zoom);
            byte[] ninePatchChunk = bitmap.getNinePatchChunk();
            // Wraps the decoded bitmap with its nine-patch chunk, so drawable2Bitmap renders it
            // through NinePatchDrawable at its intrinsic size.
            NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(getResources(),bitmap,ninePatchChunk,new Rect(),null);

            mIndicatorBitmap = drawable2Bitmap(ninePatchDrawable);
            // View height over indicator height times indicator width. For example, a 40x200
            // indicator in a 400px-high view gives 400 / 200 * 40 = 80.
            int targetW = (int) (h / (float) mIndicatorBitmap.getHeight() * mIndicatorBitmap.getWidth());
            mIndicatorBitmap = zoomImg(mIndicatorBitmap, targetW, h);

            mDotBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_cloud_slip_btn);
            // The dot is a square 6dp narrower than the scaled indicator, so it fits inside its
            // width.
            mDotBitmap = zoomImg(mDotBitmap, targetW - (int) DisplayUtil.dip2px(getContext(), 6), targetW - (int) DisplayUtil.dip2px(getContext(), 6));
        }

        // The old bounds are kept because onDraw calls this every frame. Re-placing the dot
        // unconditionally would snap a dragged dot back to the truncated mProgress position.
        float oldMinY = this.mMinY;
        float oldMaxY = this.mMaxY;
        this.mMinX = 0;
        this.mMaxX = this.getMeasuredWidth();

        // Example for a 400px view with a 60px dot: mMinY = 52 and mMaxY = 400 - 104 - 60 = 236,
        // so the dot top runs from 52 to 288, leaving 52px below the dot.
        this.mMinY = h * 0.13f;
        this.mMaxY = h - mMinY * 2 - mDotBitmap.getHeight();
        if (oldMinY != this.mMinY || oldMaxY != this.mMaxY) {
            // With those numbers, progress 50 gives 52 + 236 * 50 / 100 = 170.
            this.mMoveY = mMinY + mMaxY * mProgress / 100.0f;
            limitY();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        this.initBitmap(this.getMeasuredWidth(), this.getMeasuredHeight());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the indicator is recycled. initBitmap checks that field for null, so both images
        // are rebuilt when the view is measured or drawn again.
        if (mIndicatorBitmap != null) {
            mIndicatorBitmap.recycle();
            mIndicatorBitmap = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Catching happens only on ACTION_DOWN, so a gesture that starts away from the dot never
        // drags it, even if it later crosses it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                catchType(event);
            }
            break;
            case MotionEvent.ACTION_UP: {
                mCatchType = 0;
            }
            break;
            default:break;
        }

        // Runs for every action, but handEvent acts only on ACTION_MOVE; returning true keeps the
        // rest of the gesture coming to this view.
        handEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.initBitmap(this.getMeasuredWidth(), this.getMeasuredHeight());
        drawIndicator(canvas);
    }

    private void drawIndicator(Canvas canvas) {
        if (mIndicatorBitmap == null || !isShowing()) {
            return;
        }
        // Centred horizontally and drawn from the top edge; after scaling in initBitmap its height
        // equals the view height.
        int indictorX = this.getMeasuredWidth() / 2 - mIndicatorBitmap.getWidth() / 2;
        canvas.drawBitmap(mIndicatorBitmap, indictorX, 0, new Paint());

        drawDot(canvas);
    }

    private void drawDot(Canvas canvas) {
        if (mDotBitmap == null || !isShowing()) {
            return;
        }

        int dotX = this.getMeasuredWidth() / 2 - mDotBitmap.getWidth() / 2;
        canvas.drawBitmap(mDotBitmap, dotX, mMoveY, new Paint());
    }

    private void catchType(MotionEvent event) {
        if (mCatchType != CATCH_TYPE_DOT) {
            // The hit zone is vertical only: from 4dp above the dot's top to its bottom edge, at
            // any x.
            if (event.getY() >= mMoveY - DisplayUtil.dip2px(getContext(), 4) && event.getY() <= mMoveY + mDotBitmap.getHeight()) {
                mCatchType = CATCH_TYPE_DOT;
            }

        }
    }

    private void handEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_MOVE) {
            return;
        }

        switch (mCatchType) {
            case CATCH_TYPE_DOT: {
                this.mMoveY = event.getY();
                limitY();
                // Inverse of the setProgress mapping, truncated: mMoveY 170 with mMinY 52 and
                // mMaxY 236 gives 118 / 236 * 100 = 50.
                this.mProgress = (int) ((mMoveY - mMinY) / mMaxY * 100);
                if (mListener != null) mListener.onTimeLineSeekProgress(mProgress);

                this.invalidate();
            }
            break;
        }
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
        // Out-of-range values are clamped to the track ends for drawing, while mProgress keeps the
        // raw value.
        this.mMoveY = mMinY + mMaxY * progress / 100.0f;
        limitY();
        // Turns drawing on; until the first call, drawIndicator and drawDot return without
        // drawing.
        this.mShowing = true;
        if (this.isShowing()) {
            this.invalidate();
        }
    }

    private void limitY() {
        // Keeps the dot top within mMinY to mMinY + mMaxY.
        if (this.mMoveY < this.mMinY) {
            this.mMoveY = this.mMinY;
        }
        if (this.mMoveY > this.mMinY + this.mMaxY) {
            this.mMoveY = this.mMinY + this.mMaxY;
        }
    }

    private int getProgress() {
        return mProgress;
    }

    private boolean isShowing() {
        return mShowing;
    }

    private void setShowing(boolean showing) {
        this.mShowing = showing;
        this.invalidate();
    }

    /**
     * Scales width and height by separate factors, so the aspect ratio changes unless the target
     * keeps it; filtering is enabled.
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    public static Bitmap drawable2Bitmap(Drawable drawable) {
        // Renders the drawable at its intrinsic size into a new ARGB_8888 bitmap; setBounds gives
        // it that whole area to draw into.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public void setListener(SeekBarListener listener) {
        this.mListener = listener;
    }

    /**
     * Called only while the dot is dragged; setProgress does not call it.
     */
    public interface SeekBarListener {
        /**
         * 拖动进度，0~100
         *
         * @param progress 进度
         */
        void onTimeLineSeekProgress(int progress);
    }

}
