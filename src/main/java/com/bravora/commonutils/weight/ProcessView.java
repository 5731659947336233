/*
 * Draws a horizontal step indicator: one node image per label, numbered from 1, with the label
 * below and gray segments between nodes. The part of the track up to the progress fraction is then
 * drawn over in the reached color. onDraw works out the node spacing from the view width and label
 * widths. drawNode then translates the canvas once per node, so every node uses the same drawing
 * code. Labels start as four string resources and can be replaced with setData. setProgress moves
 * the fill, and both setters redraw from any thread. Node bitmaps are released on detach and
 * decoded again on attach.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.bravora.commonutils.R;
import com.bravora.modulesrc.SrcStringManager;

public class ProcessView extends View {

    /**
     * Node images. The reached image comes from the reached_draw attribute, with a default
     * resource. The unreached image is always the default resource.
     */
    private Bitmap mReachedBitmap;
    private Bitmap mUnreachBitmap;
    private int mReachedResId;
    private int mUnreachResId;

    /**
     * Node image size after scaling to 5/6. drawNodeCircle writes it, and the number, label, line
     * and progress drawing read it, so each node's image must be drawn first in every pass.
     */
    private int realBitmapWidth;
    private int realBitmapHeight;
    //字体大小
    private float mTextSize = xx2px(TypedValue.COMPLEX_UNIT_SP, 13);
    //数字大小
    private float mNumberSize = xx2px(TypedValue.COMPLEX_UNIT_SP, 16);

    //两点之间线段的高度
    private float mLineHeight = xx2px(TypedValue.COMPLEX_UNIT_DIP, 3);
    //节点bitmap与线段之间的间距
    private float mLineMargin = xx2px(TypedValue.COMPLEX_UNIT_DIP, 10);

    private static final float D_LINE_HEIGHT = 3;
    private static final float D_LINE_MARGIN = 10;
    //达到颜色
    private int mReachedColor = 0xFF2384DD;
    //未达到颜色
    private int mUnreachedColor = 0xFF969699;
    //节点字体颜色
    private int mTextColor = 0xFF2384DD;

    /**
     * 画笔数字颜色
     */
    private static final int D_NUMBER_COLOR = 0xffffffff;
    private static final float D_NUMBER_SIZE = 16;
    private int mNumberColor = D_NUMBER_COLOR;

    /**
     * String resources for the default step labels, resolved once in the constructor into texts.
     */
    private int[] textIds = {
            SrcStringManager.SRC_adddevice_scan_code_nav,
            SrcStringManager.SRC_adddevice_even_hotspot_nav,
            SrcStringManager.SRC_adddevice_select_add_nav,
            SrcStringManager.SRC_completion
    };

    // 字体画笔
    private TextPaint textPaint;
    private TextPaint numberPaint;
    //菜单画线画笔
    private Paint linePaint;

    //define default color & size
    private static final int D_REACH_COLOR = 0xFF2384DD;
    private static final int D_UNREACH_COLOR = 0xFF969699;
    private static final int D_TEXT_COLOR = 0xFF2384DD;
    private static final float D_TEXT_SIZE = 13;

    /**
     * Fraction of the track, from the first node center to the last, that counts as reached. It
     * comes from the process attribute or setProgress and is used as given, without clamping.
     */
    private float mProgress = 0;
    //节点数
    private int lineNum;
    //起始X 点
    private float startX;
    //节点之间长度
    private float lineW;
    //末尾X点
    private float endX;
    //节点相关的文字
    private String[] texts;

    public ProcessView(Context context) {
        this(context, null);
    }

    public ProcessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before initViews so that the paints pick up the configured text size,
     * text color and line height.
     */
    public ProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        obtainStyledAttrs(context, attrs, defStyleAttr);
        initViews();
        texts = new String[textIds.length];
        for (int i = 0; i < textIds.length; i++) {
            texts[i] = getResources().getString(textIds[i]);
        }
    }

    private void obtainStyledAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ProcessView, defStyleAttr, 0);
        // Dimension attributes, when present, replace the sizes computed from 3dp and 13sp. Absent
        // colors fall back to the D_ constants.
        mLineHeight = ta.hasValue(R.styleable.ProcessView_line_height) ? ta.getDimensionPixelSize(R.styleable.ProcessView_line_height, 0) : mLineHeight;
        mTextSize = ta.hasValue(R.styleable.ProcessView_textsize) ? ta.getDimensionPixelSize(R.styleable.ProcessView_textsize, 0) : mTextSize;
        mReachedColor = ta.hasValue(R.styleable.ProcessView_color_reached) ? ta.getColor(R.styleable.ProcessView_color_reached, D_REACH_COLOR) : D_REACH_COLOR;
        mUnreachedColor = ta.hasValue(R.styleable.ProcessView_color_unreached) ? ta.getColor(R.styleable.ProcessView_color_unreached, D_UNREACH_COLOR) : D_UNREACH_COLOR;
        mTextColor = ta.hasValue(R.styleable.ProcessView_text_color) ? ta.getColor(R.styleable.ProcessView_text_color, D_TEXT_COLOR) : D_TEXT_COLOR;
        mReachedResId = ta.getResourceId(R.styleable.ProcessView_reached_draw,R.mipmap.reached_circle);
        mUnreachResId = R.mipmap.unreach_circle;
        mReachedBitmap = BitmapFactory.decodeResource(getResources(), mReachedResId);
        mUnreachBitmap = BitmapFactory.decodeResource(getResources(), mUnreachResId);
        mProgress = ta.getFloat(R.styleable.ProcessView_process, 0);
        ta.recycle();
    }

    private void initViews() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        numberPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setTextSize(mTextSize);
        textPaint.setColor(mTextColor);
        numberPaint.setTextSize(mNumberSize);
        numberPaint.setColor(mNumberColor);
        linePaint.setStrokeWidth(mLineHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec);
        if (width == MeasureSpec.AT_MOST && height == MeasureSpec.AT_MOST) {
            // With wrap_content on an axis, the AT_MOST limit is replaced by a fixed 200 px width
            // or 150 px height, so super.onMeasure reports that size instead of all the space
            // offered.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(200, width);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(150, height);
        } else if (width == MeasureSpec.AT_MOST) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(200, width);
        } else if (height == MeasureSpec.AT_MOST) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(150, height);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.translate(0, 0);
        // The first and last node centers sit half their label widths in from the edges, so the
        // centered labels fit. Example: width 400, first label 60 px wide and last 80 px wide,
        // four labels: startX 30, endX 360, lineNum 3, lineW 110.
        startX = textPaint.measureText(texts[0]) / 2;
        endX = getMeasuredWidth() - textPaint.measureText(texts[texts.length - 1]) / 2;
        // The spacing needs at least two labels. With only one, lineNum is zero and the division
        // below has no finite result.
        lineNum = texts.length - 1;
        lineW = (endX - startX) / lineNum;
        // drawNode must run first. It sets realBitmapWidth and realBitmapHeight, and leaves
        // linePaint in the reached color that drawProcess paints with.
        drawNode(canvas);
        drawProcess(canvas);
    }

    /**
     * 画节点位图
     *
     * @param canvas
     * @param bitmap
     */
    private void drawNodeCircle(Canvas canvas, Bitmap bitmap) {
        // Example: a 60 x 60 bitmap is drawn as 50 x 50, centered horizontally on startX in the
        // node's translated coordinates, with its top at y 0.
        realBitmapWidth = bitmap.getWidth() * 5 / 6;
        realBitmapHeight = bitmap.getHeight() * 5 / 6;
        canvas.drawBitmap(bitmap,
                new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new Rect((int) startX - realBitmapWidth / 2, 0, (int) startX + realBitmapWidth / 2, realBitmapHeight),
                new Paint(Paint.ANTI_ALIAS_FLAG));
    }

    /**
     * 画节点数字
     *
     * @param canvas
     */
    private void drawNodeNumber(Canvas canvas, String num) {
        numberPaint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        numberPaint.getTextBounds(num, 0, num.length(), bounds);
        // This baseline centers the digits vertically on the node image. An image height of 50 and
        // a text height of 12 give baseline 31.
        int baselineY = (realBitmapHeight + bounds.height()) / 2;
        canvas.drawText(num, startX, baselineY, numberPaint);
    }

    /**
     * 画节点的文字
     *
     * @param canvas
     */
    private void drawNodeDescribe(Canvas canvas, int index) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The label baseline sits two line margins below the node image.
        canvas.drawText(texts[index], startX, realBitmapHeight + 2 * mLineMargin, textPaint);
    }

    /**
     * 画节点之间的线
     *
     * @param canvas
     * @param index
     */
    private void drawLine(Canvas canvas, int index) {
        // Coordinates are in the node's translated canvas. The gray segment starts one margin
        // right of this node's image and ends one margin before the next node's origin.
        float xStart = startX + realBitmapWidth / 2 + mLineMargin;
        float xEnd = lineW - mLineMargin;
        // The last node has no segment after it. Switching the color back to reached afterwards is
        // what drawProcess depends on.
        if (index < lineNum) {
            linePaint.setColor(mUnreachedColor);
            canvas.drawLine(xStart, realBitmapHeight / 2, xEnd, realBitmapHeight / 2, linePaint);
            linePaint.setColor(mReachedColor);
        }
    }

    /**
     * 画节点=位图+数字+节点描述+线
     *
     * @param canvas
     */
    private void drawNode(Canvas canvas) {
        //更新节点
        for (int i = 0; i < texts.length; i++) {
            // save and restore keep each translation local to one node, so every node is drawn at
            // x origin i * lineW.
            canvas.save();
            canvas.translate(i * lineW, 0);
            // A node counts as reached when the progress distance reaches its offset from the
            // first center. With the numbers above and progress 0.5, the distance is 165. Nodes at
            // 0 and 110 are reached; the node at 220 is not.
            boolean reached = mProgress * (endX - startX) >= i * lineW;
            textPaint.setColor(reached ? mReachedColor : mUnreachedColor);
            drawNodeCircle(canvas, reached ? mReachedBitmap : mUnreachBitmap);
            this.drawNodeNumber(canvas, (i + 1) + "");
            this.drawNodeDescribe(canvas, i);
            this.drawLine(canvas, i);
            canvas.restore();
        }
    }

    /**
     * 画执行到的节点
     *
     * @param canvas
     */
    private void drawProcess(Canvas canvas) {
        //控制指示游标的位置
        float xEnd = startX + (endX - startX) * mProgress;
        // Draws over the gray segments in the reached color. Segments that are fully passed are
        // drawn full length. The first segment that is not fully passed is drawn only up to the
        // progress point, if it has passed its start, and then the loop stops. With progress 0.5
        // above, xEnd is 195: segment 0 is drawn in full and segment 1 ends at 195.
        for (int i = 0; i < texts.length - 1; i++) {
            float xStart = startX + realBitmapWidth / 2 + mLineMargin + i * lineW;
            float xStartEnd = lineW - mLineMargin + i * lineW;
            if (mProgress * (endX - startX) > (i + 1) * lineW) {
                canvas.drawLine(xStart, realBitmapHeight / 2, xStartEnd, realBitmapHeight / 2, linePaint);
            } else {
                if (xEnd > xStart) {
                    canvas.drawLine(xStart, realBitmapHeight / 2, xEnd, realBitmapHeight / 2, linePaint);
                }
                break;
            }
        }
    }

    /**
     * 设置数据并在UI线程刷新
     *
     * @param texts 描述信息列表
     */
    public void setData(String[] texts) {
        // The caller's array is kept by reference, so later changes to it appear on the next draw.
        // It should hold at least two labels.
        this.texts = texts;

        // invalidate is called only on the main thread; from any other thread, postInvalidate
        // queues the redraw.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.invalidate();
        } else {
            this.postInvalidate();
        }
    }

    /**
     * 设置进度位置，0-1
     *
     * @param progress 进度
     */
    public void setProgress(float progress) {
        // Setting the current value again triggers no redraw.
        if (progress != mProgress) {
            mProgress = progress;
            if (Looper.myLooper() == Looper.getMainLooper()) {
                this.invalidate();
            } else {
                this.postInvalidate();
            }
        }
    }

    private float xx2px(int unit, float value) {
        Context context = getContext();
        Resources resources;
        // Without a context, the system display metrics are used for the conversion.
        if (context == null) {
            resources = Resources.getSystem();
        } else
            resources = context.getResources();
        return TypedValue.applyDimension(unit, value, resources.getDisplayMetrics());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Decodes the node bitmaps again if they were released on an earlier detach.
        if (mReachedBitmap == null) {
            mReachedBitmap = BitmapFactory.decodeResource(getResources(), mReachedResId);
        }
        if (mUnreachBitmap == null) {
            mUnreachBitmap = BitmapFactory.decodeResource(getResources(), mUnreachResId);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycling releases the pixel memory at once rather than at garbage collection. The null
        // fields mark the bitmaps for decoding again on attach.
        if (mReachedBitmap != null) {
            mReachedBitmap.recycle();
            mReachedBitmap = null;
        }
        if (mUnreachBitmap != null) {
            mUnreachBitmap.recycle();
            mUnreachBitmap = null;
        }
    }
}
