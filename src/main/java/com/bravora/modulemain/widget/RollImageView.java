/*
 * Scrolls a wide image sideways without end inside an image view. A bitmap is decoded once at half
 * resolution. While rolling, a handler message every mDrawInterval milliseconds calls flushBitmap,
 * which shifts the whole bitmap by mPixWidth pixels with wrap-around, keeps the result as the new
 * source, and shows a crop matching the view's aspect ratio. The shift goes right in left-to-right
 * locales and left in right-to-left ones. startRoll begins the loop, stopRoll and detaching end
 * it, and the loop also stops by itself when flushBitmap finds no measured size.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.bravora.modulemain.R;

import java.util.Locale;

/**
 * 说明：绘制同步滚动视图
 */
public class RollImageView extends AppCompatImageView {
    private final static int DRAW_ROLL = 1;                                       // 滚动具柄ID
    private final static int DEFAULT_BITMAP_RES_ID = R.mipmap.me_img_map;         // 默认图像ID
    /**
     * Both values are static defaults; each instance keeps its own step and interval read from XML.
     */
    private static int PER_PIX_WIDTH = 3;                                         // 默认每步位移像素
    private static int DRAW_INTERVAL = 33;
    /**
     * Per-instance step in pixels; it is replaced by the XML value only when that value is
     * positive and under half the decoded width.
     */
    private int mPixWidth = PER_PIX_WIDTH;
    /**
     * Delay between frames in milliseconds; an XML value of zero or less is ignored and the
     * default stays.
     */
    private int mDrawInterval = DRAW_INTERVAL;

    private Handler mHandler;
    /**
     * Accumulates the shifted image; each frame replaces it with a freshly drawn copy and recycles
     * the previous one.
     */
    private Bitmap mSrcBitmap;
    /**
     * Cropped copy last passed to setImageBitmap; it is recycled when the next frame builds its
     * crop.
     */
    private Bitmap mDstBitmap;
    private Paint mPaint;
    private Canvas mCanvas;
    private Rect  mSrcRect;                                                       // 源图截取位置
    private Rect  mDstRect;                                                       // 目标图像截取位置
    private boolean mRtl;                                                         // 是否为RTL语言环境

    private int mViewWidth;
    private int mViewHeight;

    public RollImageView(Context context) {
        this(context, null);
    }

    public RollImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RollImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet set) {
        int resId = DEFAULT_BITMAP_RES_ID;

        int pixWidth = PER_PIX_WIDTH;
        if (set != null) {
            TypedArray array =  context.obtainStyledAttributes(set, R.styleable.RollImageView);
            if (array.hasValue(R.styleable.RollImageView_bitmapResource)) {
                resId = array.getResourceId(R.styleable.RollImageView_bitmapResource, DEFAULT_BITMAP_RES_ID);
            }

            if (array.hasValue(R.styleable.RollImageView_drawInterval)) {
                int interval = array.getInt(R.styleable.RollImageView_drawInterval, DRAW_INTERVAL);
                if (interval > 0) {
                    mDrawInterval = interval;
                }
            }

            if (array.hasValue(R.styleable.RollImageView_drawPixels)) {
                int pix = array.getInt(R.styleable.RollImageView_drawPixels, PER_PIX_WIDTH);
                if (pix > 0) {
                    pixWidth = pix;
                } else {
                    pixWidth = PER_PIX_WIDTH;
                }
            }

            array.recycle();
        }

        // 获取源图像资源
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at half width and half height, so a 2000 by 800 resource becomes 1000 by 400;
        // every step and crop below works in these decoded pixels.
        options.inSampleSize = 2;
        mSrcBitmap = BitmapFactory.decodeResource(getResources(), resId, options);
        // If the configured resource cannot be decoded, the default image is tried with the same
        // options.
        if (mSrcBitmap == null) {
            mSrcBitmap = BitmapFactory.decodeResource(getResources(), DEFAULT_BITMAP_RES_ID, options);
        }

        // A step is accepted only when it is under half the decoded width; with a width of 1000 it
        // must be below 500, otherwise the default step stays.
        if (mSrcBitmap.getWidth() / 2 > pixWidth) {
            mPixWidth = pixWidth;
        }

        // 创建处理机制，维持滚动绘制
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The next frame is scheduled only after a successful flush, so a flush that
                // returns false ends the loop until startRoll is called again.
                if (msg.what == DRAW_ROLL) {
                    if (flushBitmap()) {
                        sendEmptyMessageDelayed(DRAW_ROLL, mDrawInterval);
                    }
                }
            }
        };

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCanvas = new Canvas();
        mSrcRect = new Rect();
        mDstRect = new Rect();

        // 判断是否为RTL语言环境
        if (ViewCompat.LAYOUT_DIRECTION_RTL == TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())) {
            mRtl = true;
        }

        // FIT_XY stretches each cropped frame to fill the whole view.
        setScaleType(ScaleType.FIT_XY);
    }

    /**
     * 刷新源位图
     */
    private boolean flushBitmap() {
        // Returns false until a measure pass has given a non-zero size, which stops the frame
        // loop.
        if (mSrcBitmap == null || mPaint == null || mCanvas == null || mViewWidth <= 0 || mViewHeight <= 0) {
            return false;
        }

        // Every frame draws into a new full-size ARGB_8888 bitmap through the shared mCanvas.
        Bitmap bitmap = Bitmap.createBitmap(mSrcBitmap.getWidth(), mSrcBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        mCanvas.setBitmap(bitmap);

        // Two copies rotate the image by mPixWidth. With a width of 1000 and a step of 3, source
        // columns 997–1000 go to destination 0–3 and columns 0–997 go to 3–1000, so content moves
        // right. In the RTL branch, columns 3–1000 go to 0–997 and columns 0–3 go to 997–1000.
        if (!mRtl) {        // 不是RTL语言环境，从右向左
            // 源图抽取即将显示的部分宽度
            mSrcRect.left = mSrcBitmap.getWidth() - mPixWidth;
            mSrcRect.top = 0;
            mSrcRect.right = mSrcBitmap.getWidth();
            mSrcRect.bottom = mSrcBitmap.getHeight();

            // 目标屏幕绘制部分宽度
            mDstRect.left = 0;
            mDstRect.top = 0;
            mDstRect.right = mPixWidth;
            mDstRect.bottom = mSrcBitmap.getHeight();

            mCanvas.drawBitmap(mSrcBitmap, mSrcRect, mDstRect, mPaint);

            // 源图抽取除即将显示的部分宽度
            mSrcRect.left = 0;
            mSrcRect.top = 0;
            mSrcRect.right = mSrcBitmap.getWidth() - mPixWidth;
            mSrcRect.bottom = mSrcBitmap.getHeight();

            // 目标屏幕绘制部分宽度
            mDstRect.left = mPixWidth;
        } else {
            // 源图抽取即将显示的部分宽度
            mSrcRect.left = mPixWidth;
            mSrcRect.top = 0;
            mSrcRect.right = mSrcBitmap.getWidth();
            mSrcRect.bottom = mSrcBitmap.getHeight();

            // 目标屏幕绘制部分宽度
            mDstRect.left = 0;
            mDstRect.top = 0;
            mDstRect.right = mSrcBitmap.getWidth() - mPixWidth;
            mDstRect.bottom = mSrcBitmap.getHeight();

            mCanvas.drawBitmap(mSrcBitmap, mSrcRect, mDstRect, mPaint);

            // 源图抽取除即将显示的部分宽度
            mSrcRect.left = 0;
            mSrcRect.top = 0;
            mSrcRect.right = mPixWidth;
            mSrcRect.bottom = mSrcBitmap.getHeight();

            // 目标屏幕绘制部分宽度
            mDstRect.left = mSrcBitmap.getWidth() - mPixWidth;
        }

        // Shared by both branches: this completes the destination rectangle for the second copy,
        // whose left edge was set inside the branch.
        mDstRect.top = 0;
        mDstRect.right = mSrcBitmap.getWidth();
        mDstRect.bottom = mSrcBitmap.getHeight();

        mCanvas.drawBitmap(mSrcBitmap, mSrcRect, mDstRect, mPaint);

        // 回收源位图，将整合完毕的图容置入其中
        if (!mSrcBitmap.equals(bitmap)) {
            mSrcBitmap.recycle();
            mSrcBitmap = bitmap;
        }

        if (mDstBitmap != null && !mDstBitmap.isRecycled()) {
            // 刷新目标缓存区
            mDstBitmap.recycle();
        }

        // 创建新的目标区并进行展示
        // 等比例缩放（宽度对应等比例，高度拉至控件对应高度，将拉伸的高度进行裁剪）
        int dstWidth = (int) ((mViewWidth * 1.0f / mViewHeight) * mSrcBitmap.getHeight());
        int height = mSrcBitmap.getHeight();
        // When the ratio asks for more width than the source has, the crop takes the full width
        // and shortens the height instead. A 1080 by 360 view over a 1000 by 400 source gives
        // 1200, which is clamped to 1000 with a height of 333; Math.max keeps the height at least
        // 1.
        if (dstWidth > mSrcBitmap.getWidth()) {
            dstWidth = mSrcBitmap.getWidth();
            height = Math.max(1, (int) ((mViewHeight * 1.0f / mViewWidth) * dstWidth));
        }

        if (!mRtl) {
            // LTR crops from the right end and RTL from the left end, both starting at the top.
            mDstBitmap = Bitmap.createBitmap(mSrcBitmap, mSrcBitmap.getWidth() - dstWidth, 0, dstWidth, height);
        } else {
            mDstBitmap = Bitmap.createBitmap(mSrcBitmap, 0, 0, dstWidth, height);
        }

        setImageBitmap(mDstBitmap);

        return true;
    }

    private void checkWidthValid() {
        // Widens a source narrower than the view by the view-to-source ratio plus 0.005, scaling
        // both axes. A width of 1000 in a 1080 view scales by 1.085 to about 1085 wide, and the
        // old bitmap is recycled.
        if (mSrcBitmap != null && mViewWidth > 0) {         // 对图片进行缩放（宽度小于view宽度）
            int originWidth = mSrcBitmap.getWidth();
            int height = mSrcBitmap.getHeight();

            // 如果宽度不足的话进行宽度扩展处理
            int gapWidth = originWidth - mViewWidth;
            if (gapWidth < 0) {
                float scaleValue = (mViewWidth * 1.0f) / originWidth + 0.005f;

                Matrix matrix = new Matrix();
                matrix.postScale(scaleValue, scaleValue);

                Bitmap newBitmap = Bitmap.createBitmap(mSrcBitmap, 0, 0, originWidth, height, matrix,true);

                // 替换新位图资源
                mSrcBitmap.recycle();
                mSrcBitmap = newBitmap;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRoll();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Raw spec sizes are kept whatever the spec mode; flushBitmap and the rescaling helpers
        // read them.
        mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
        mViewHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    private void recreateSource() {
        if (mViewWidth > 0 && mViewHeight > 0) {
            // 对源图进行二次等比例缩放
            float scaleValue = (mViewHeight * 1.0f) / mSrcBitmap.getHeight();
            int newWidth = (int) Math.ceil(mViewWidth / scaleValue);
            Bitmap newBitmap = Bitmap.createScaledBitmap(mSrcBitmap, newWidth, mViewHeight, true);

            // 开启新Space回收旧Space
            mSrcBitmap.recycle();
            mSrcBitmap = newBitmap;
        }
    }

    /**
     * 触发滚动
     */
    public void startRoll() {
        if (mHandler != null) {
            // Clearing pending messages first keeps repeated calls from running two frame loops at
            // once.
            mHandler.removeMessages(DRAW_ROLL);
            mHandler.sendEmptyMessageDelayed(DRAW_ROLL, mDrawInterval);
        }
    }

    /**
     * 停止滚动
     */
    public void stopRoll() {
        if (mHandler != null) {
            mHandler.removeMessages(DRAW_ROLL);
        }
    }
}
