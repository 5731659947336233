/*
 * Draws a horizontal row of numbered step circles, one per entry in a text array, joined by
 * rounded bars, with each entry's caption wrapped below its circle. A single 0–100 progress value
 * decides which circles use the read colours and how much of the bars is filled. Measuring and
 * drawing share one text paint and one DynamicLayout, which setDynamicLayout builds on first use
 * and afterwards only refills with new text. Detaching from the window drops the paints, layout,
 * gradient and text array, and attaching restores them. With no text array, nothing is drawn and
 * the fixed default height is used.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.text.TextUtilsCompat;

import com.bravora.commonutils.R;

import java.util.Locale;

/**
 * 进度View
 *
 */
public class JAProcessView extends View {

    private static final String TAG = "JAProcessView";

    //圆大小 分别是圆边框内部和圆边框中间点轮廓 默认30
    private float mCircleRadius;
    //外围边框宽度默认10
    private float mBorderWidth;
    //文本大小默认30
    private float mTextSize;
    //数字大小默认50
    private float mNumberSize;
    //进度线的高度和round默认10 5
    private float mLineHeight;
    /**
     * Corner radius for both the grey track and the filled part of every connecting bar.
     */
    private float mLineCorner;
    //周围距离 默认10
    private float mLinePadding;
    //进度
    private int mProcess;


    //圆已读和未读颜色
    private int mReadColor;
    /**
     * The unread and read circle colours also tint each step's caption text in onDraw.
     */
    private int mUnreadColor;
    //边框已读和未读颜色
    private int mReadBorderColor;
    /**
     * Border colours are copied onto the stroke paint for each circle in onDraw, so the colour set
     * in initPaints only lasts until the first draw.
     */
    private int mUnreadBorderColor;
    //线已读和未读颜色
    private int mReadLineColor;
    private int mUnreadLineColor;
    //数字颜色
    private int mNumberColor;
    //字体顶部间距
    private float mTextTopPadding;
    //进度文本描述
    private String[] mTexts;
    //圆theme滚圆加载色
    private int mGradientColor;
    //圆等轮廓画笔
    private Paint mCirclePaint;
    //边框画笔
    private Paint mBorderPaint;
    //文字画笔
    private TextPaint mTextPaint;
    //控件默认宽高
    private int mDefaultWidth;
    /**
     * Fallback height, returned by getItemMeasuredMaxHeight when there is no text array.
     */
    private int mDefaultHeight;
    //进度线线的的轮廓
    private RectF mLineRectF;
    //是否是rtl
    private boolean mRtl;
    //进度中已读Shader
    private LinearGradient mLinearGradient;
    //动态布局
    private DynamicLayout mDynamicLayout;
    //builder
    private SpannableStringBuilder mSpannableStringBuilder;
    //detach时保存的文本描述
    private String[] mDetachedTexts;

    public JAProcessView(Context context) {
        this(context, null);
    }

    public JAProcessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so init runs before any measure or draw.
     */
    public JAProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    /**
     * Reads styled attributes when inflated from XML, with pixel defaults; without attributes it
     * sets the same fields but leaves mTexts null and the gradient colour 0, and a few defaults
     * differ (progress starts at 10 instead of 0, and the unread border colour is different).
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            // getDimension returns pixels, so the numeric fallbacks below are raw pixels, not dp.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.JAProcessView, defStyleAttr, 0);
            mCircleRadius = ta.getDimension(R.styleable.JAProcessView_process_circle_radius, 30);
            mBorderWidth = ta.getDimension(R.styleable.JAProcessView_process_border_width, 10);
            mTextSize = ta.getDimension(R.styleable.JAProcessView_process_text_size, 30);
            mNumberSize = ta.getDimension(R.styleable.JAProcessView_process_number_size, 50);
            mLineHeight = ta.getDimension(R.styleable.JAProcessView_process_line_height, 10);
            mLineCorner = ta.getDimension(R.styleable.JAProcessView_process_line_corner, 5);
            mLinePadding = ta.getDimension(R.styleable.JAProcessView_process_line_padding, 10);
            mProcess = ta.getInt(R.styleable.JAProcessView_process_process, 0);
            mReadColor = ta.getColor(R.styleable.JAProcessView_process_read_color, Color.parseColor("#FF3E78C4"));
            mUnreadColor = ta.getColor(R.styleable.JAProcessView_process_unread_color, Color.GRAY);
            mReadBorderColor = ta.getColor(R.styleable.JAProcessView_process_read_border_color, Color.parseColor("#80BFDDFC"));
            mUnreadBorderColor = ta.getColor(R.styleable.JAProcessView_process_unread_border_color, Color.parseColor("#80BFDDFC"));
            // Falls back to the circle colour just read, so this must stay after mReadColor.
            mReadLineColor = ta.getColor(R.styleable.JAProcessView_process_read_line_color, mReadColor);
            mUnreadLineColor = ta.getColor(R.styleable.JAProcessView_process_unread_line_color, Color.parseColor("#FFDDDDDD"));
            mNumberColor = ta.getColor(R.styleable.JAProcessView_process_number_color, Color.WHITE);
            mTextTopPadding = ta.getDimension(R.styleable.JAProcessView_process_text_top_padding, 15);
            // Only a referenced string array is loaded; without one mTexts stays null and onDraw
            // returns early.
            if (ta.hasValue(R.styleable.JAProcessView_process_text_array)) {
                mTexts = getResources().getStringArray(ta.getResourceId(R.styleable.JAProcessView_process_text_array, 0));
            }
            // 0 means no gradient, since onDraw only builds a shader when this is non-zero.
            mGradientColor = ta.getColor(R.styleable.JAProcessView_process_circle_read_gradient_color, 0);
            ta.recycle();
        } else {
            mCircleRadius = 30;
            mBorderWidth = 10;
            mTextSize = 30;
            mNumberSize = 50;
            mLineHeight = 10;
            mLineCorner = 5;
            mLinePadding = 10;
            mProcess = 10;
            mReadColor = Color.parseColor("#FF3E78C4");
            mUnreadColor = Color.GRAY;
            mReadBorderColor = Color.parseColor("#80BFDDFC");
            mUnreadBorderColor = Color.parseColor("#305A5A5A");
            mReadLineColor = mReadColor;
            mUnreadLineColor = Color.parseColor("#FFDDDDDD");
            mNumberColor = Color.WHITE;
            mTextTopPadding = 15;
        }
        // Screen width, used only when the parent places no width constraint.
        mDefaultWidth = getResources().getDisplayMetrics().widthPixels;
        // 70 dp rounded to pixels, e.g. density 3.0 gives 70 × 3.0 + 0.5 = 210.5, truncated to 210
        // px.
        mDefaultHeight = (int) (70 * getResources().getDisplayMetrics().density + 0.5f);
        // Must follow the size and colour fields, because initPaints copies the border colour and
        // stroke width from them.
        initPaints();
        // Direction comes from the default locale, not the view's layout direction, and is read
        // only once here.
        mRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == LAYOUT_DIRECTION_RTL;
    }

    /**
     * Also called from onAttachedToWindow after a detach has nulled these; the circle paint is
     * reused in onDraw to paint the connecting bars.
     */
    private void initPaints() {
        mLineRectF = new RectF();
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mBorderPaint.setColor(mReadBorderColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        // No size or colour is set here; every use in onDraw and measuring sets them first.
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(mDefaultWidth, MeasureSpec.getMode(widthMeasureSpec));
        }
        final int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {
            // Captions are wrapped at the width taken from the width spec, so the height matches
            // how they will wrap.
            int height = getItemMeasuredMaxHeight(MeasureSpec.getSize(widthMeasureSpec));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Splits the padded width into equal columns, lays each caption into the shared layout and
     * keeps the tallest. Example: width 1080, no padding, 3 texts gives 360 px columns; with
     * radius 30, border 10, top padding 15 and a tallest caption of 80, the height is 60 + 20 + 15
     * + 80 = 175, raised to the minimum height if that is larger.
     */
    private int getItemMeasuredMaxHeight(int viewWidth) {
        if (mTexts == null) {
            return mDefaultHeight;
        }
        int paddingLeft = getPaddingLeft();
        // Start and end padding are used only when left or right padding is zero.
        paddingLeft = paddingLeft == 0 ? getPaddingStart() : paddingLeft;
        int paddingRight = getPaddingRight();
        paddingRight = paddingRight == 0 ? getPaddingEnd() : paddingRight;
        float perWidth = (float) (viewWidth - paddingLeft - paddingRight) / (float) mTexts.length;
        // Set before laying out, since the layout measures captions with this paint.
        mTextPaint.setTextSize(mTextSize);
        int height = 0;
        for (String text : mTexts) {
            setDynamicLayout(perWidth, text);
            height = Math.max(height, mDynamicLayout.getHeight());
        }
        height = (int) (getPaddingTop() + getPaddingBottom() + mCircleRadius * 2 + mBorderWidth * 2 + mTextTopPadding + height);
        return Math.max(height, getMinimumHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTexts == null) {
            return;
        }
        int paddingLeft = getPaddingLeft();
        paddingLeft = paddingLeft == 0 ? getPaddingStart() : paddingLeft;
        int paddingRight = getPaddingRight();
        paddingRight = paddingRight == 0 ? getPaddingEnd() : paddingRight;

        // Keeps circles, bars and captions out of the padding.
        canvas.clipRect(paddingLeft, getPaddingTop(), getMeasuredWidth() - paddingRight, getMeasuredHeight() - getPaddingBottom());

        int widthWithPadding = getMeasuredWidth() - paddingLeft - paddingRight;
        float defaultWidth = (float) widthWithPadding / (float) mTexts.length;
        float lineReadMax = -1;
        // Progress in pixels across the padded width, e.g. width 900 at progress 40 gives 9 × 40 =
        // 360.
        float process = ((float) widthWithPadding / 100f) * mProcess;

        for (int i = 0; i < mTexts.length; i++) {
            // In RTL the columns run from the right edge, so left holds the column's right x and
            // right its left x. Example with width 900 and 3 texts, step 0: LTR gives 0, 300,
            // centre 150; RTL gives 900, 600, centre 750.
            int left = Math.round(mRtl ? widthWithPadding - i * defaultWidth : i * defaultWidth);
            int right = Math.round(mRtl ? left - defaultWidth : left + defaultWidth);
            float centerX = mRtl ? left - (float) (left - right) / 2f : left + (float) (right - left) / 2f;
            // Every circle shares this centre line: top padding plus radius plus border.
            float centerY = getPaddingTop() + mCircleRadius + mBorderWidth;

            // Built once, from the first circle, running vertically across its diameter; since all
            // circles share one centre line, the same shader shades each read circle alike.
            if (mGradientColor != 0 && mLinearGradient == null) {
                mLinearGradient = new LinearGradient(centerX - mCircleRadius, centerY - mCircleRadius, centerX - mCircleRadius, centerY + mCircleRadius, mGradientColor, mReadColor, Shader.TileMode.REPEAT);
            }

            // Step 0 is always read, the last step only when the pixel progress equals the full
            // width, and a middle step once progress passes its column centre plus circle, border
            // and bar padding. Example: width 900, 3 texts, radius 30, border 10, line padding 10
            // gives 300 + 150 + 50 = 500 for step 1, so progress 56 (504 px) marks it read and 55
            // (495 px) does not.
            boolean read;
            if (i == 0) {
                read = true;
            } else {
                if (i == mTexts.length - 1) {
                    read = process == widthWithPadding;
                } else {
                    read = process >= i * defaultWidth + defaultWidth / 2f + mCircleRadius + mBorderWidth + mLinePadding;
                }
            }
            if (read) {
                mCirclePaint.setColor(mReadColor);
                // With a gradient, the shader replaces the fill colour on read circles; unread
                // circles clear it to show the plain unread colour.
                mCirclePaint.setShader(mLinearGradient);
                mBorderPaint.setColor(mReadBorderColor);
            } else {
                mCirclePaint.setColor(mUnreadColor);
                mCirclePaint.setShader(null);
                mBorderPaint.setColor(mUnreadBorderColor);
            }
            canvas.drawCircle(centerX, centerY, mCircleRadius, mCirclePaint);

            // Cleared right after the fill so the bars drawn later with this paint use plain
            // colours.
            mCirclePaint.setShader(null);
            // The stroke is centred at radius plus half its width, so it covers the band from the
            // radius out to radius plus border.
            canvas.drawCircle(centerX, centerY, mCircleRadius + mBorderWidth / 2, mBorderPaint);

            String text = String.valueOf(i + 1);
            mTextPaint.setTextSize(mNumberSize);
            mTextPaint.setColor(mNumberColor);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetricsInt fmi = mTextPaint.getFontMetricsInt();
            // Places the baseline so the number is vertically centred: the midpoint of the
            // bordered circle's top and bottom, shifted by half of the font's top and bottom
            // metrics.
            canvas.drawText(text, centerX, (int) ((centerY + mCircleRadius + mBorderWidth + getPaddingTop() - fmi.bottom - fmi.top) / 2f), mTextPaint);

            // Every step but the last draws a bar towards the next step's circle, inset at both
            // ends by border plus line padding.
            if (mTexts.length > 1 && i != mTexts.length - 1) {
                float leftLineX = mRtl ? centerX - mCircleRadius - mBorderWidth - mLinePadding : centerX + mCircleRadius + mBorderWidth + mLinePadding;

                // The next column's centre is found with the same RTL rules as the current one.
                int nextLeft = Math.round(mRtl ? widthWithPadding - (i + 1) * defaultWidth : (i + 1) * defaultWidth);
                int nextRight = Math.round(mRtl ? nextLeft - defaultWidth : nextLeft + defaultWidth);
                float nextCenterX = mRtl ? nextLeft - (float) (nextLeft - nextRight) / 2f : nextLeft + (float) (nextRight - nextLeft) / 2f;
                float rightLineX = mRtl ? nextCenterX + mLinePadding + mCircleRadius + mBorderWidth : nextCenterX - mLinePadding - mCircleRadius - mBorderWidth;
                mLineRectF.set(leftLineX, centerY - (mLineHeight / 2), rightLineX, centerY + (mLineHeight / 2));

                // The grey track is drawn at full length first; the read part is painted over it.
                mCirclePaint.setColor(mUnreadLineColor);
                canvas.drawRoundRect(mLineRectF, mLineCorner, mLineCorner, mCirclePaint);

                float lineWidth = rightLineX - leftLineX;

                // The total read length is computed once, from the first bar, as all bars' length
                // times the progress percent, then used up bar by bar. Example: 3 steps with 200
                // px bars gives 400; at progress 60 that is 240, so the first bar fills fully
                // leaving 40, the second gets 40 px, and any later bar stays grey.
                if (lineReadMax == -1) {
                    float lineMax = ((mTexts.length - 1) * lineWidth) / 100f;
                    lineReadMax = mProcess * lineMax;
                }

                mCirclePaint.setColor(mReadLineColor);

                // Fraction of this bar that the remaining read length covers.
                float progress = lineReadMax / lineWidth;
                if (progress >= 1) {
                    canvas.drawRoundRect(mLineRectF, mLineCorner, mLineCorner, mCirclePaint);
                    lineReadMax = lineReadMax - lineWidth;
                } else if (progress > 0) {
                    // Shortens the rectangle to the remaining length from its start edge; nothing
                    // is left for later bars after this.
                    mLineRectF.right = mLineRectF.left + lineReadMax;
                    canvas.drawRoundRect(mLineRectF, mLineCorner, mLineCorner, mCirclePaint);
                    lineReadMax = 0f;
                }
            }

            // save and restore keep the caption's translate from moving later drawing.
            canvas.save();
            text = mTexts[i];
            // The caption follows the same read state as its circle.
            mTextPaint.setColor(read ? mReadColor : mUnreadColor);
            mTextPaint.setTextSize(mTextSize);
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            // Refills the shared layout with this caption; its wrap width was fixed when the
            // layout was first built.
            setDynamicLayout(defaultWidth, text);
            if (mRtl) {
                // The caption starts at the column's left x (held in right for RTL) plus half the
                // top padding, matching the width cut in setDynamicLayout, and sits the top
                // padding below the circle.
                canvas.translate(right + mTextTopPadding / 2, centerY + mCircleRadius + mBorderWidth + mTextTopPadding);
            } else {
                canvas.translate(left + mTextTopPadding / 2, centerY + mCircleRadius + mBorderWidth + mTextTopPadding);
            }
            mDynamicLayout.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Reverses onDetachedFromWindow: recreates the paints and rectangle, and restores the parked
     * texts unless setTexts supplied new ones while detached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mCirclePaint == null) {
            initPaints();
        }
        if (mTexts == null) {
            mTexts = mDetachedTexts;
        }
        // Cleared so a later attach cannot bring back this older array.
        mDetachedTexts = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This drops the texts, paints, layout and gradient until the view is attached again,
        // when they are restored.
        if (mSpannableStringBuilder != null) {
            mSpannableStringBuilder.clear();
            mSpannableStringBuilder = null;
        }
        mDynamicLayout = null;
        mLinearGradient = null;
        mCirclePaint = null;
        mTextPaint = null;
        mBorderPaint = null;
        // With mTexts null, measuring and drawing skip every path that uses the now-null paints
        // and layout; the array waits here for onAttachedToWindow.
        mDetachedTexts = mTexts;
        mTexts = null;
        mLineRectF = null;
    }

    /**
     * Builds the shared layout only once, wrapping at the given width minus half the top padding
     * with centred lines; later calls only replace the builder's text, which the DynamicLayout
     * reflows, so the first call's width stays in effect until a detach nulls the layout. On P and
     * above the builder also sets end ellipsizing; older versions use the constructor with spacing
     * multiplier 1, extra 0 and include padding.
     */
    private void setDynamicLayout(float perWidth, String text) {
        if (mDynamicLayout == null) {
            mSpannableStringBuilder = new SpannableStringBuilder(text);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mDynamicLayout = DynamicLayout.Builder.obtain(mSpannableStringBuilder, mTextPaint, (int) (perWidth - mTextTopPadding / 2))
                        .setAlignment(Layout.Alignment.ALIGN_CENTER)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setLineSpacing(0, 1)
                        .setIncludePad(true)
                        .build();
            } else {
                mDynamicLayout = new DynamicLayout(mSpannableStringBuilder, mTextPaint, (int) (perWidth - mTextTopPadding / 2), Layout.Alignment.ALIGN_CENTER, 1, 0, true);
            }
        } else {
            mSpannableStringBuilder.clear();
            mSpannableStringBuilder.append(text);
        }
    }

    /**
     * 返回内圆半径
     *
     * @return 半径
     */
    public float getCircleRadius() {
        return mCircleRadius;
    }

    /**
     * 设置内圆半径
     *
     * @param circleRadius 半径
     */
    public void setCircleRadius(float circleRadius) {
        // Only invalidate is called, so the view redraws at its current measured size.
        mCircleRadius = circleRadius;
        invalidate();
    }

    /**
     * 返回边框的宽度
     *
     * @return 边框宽度
     */
    public float getBorderWidth() {
        return mBorderWidth;
    }

    /**
     * 设置边框的宽度
     *
     * @param borderWidth 宽度大小
     */
    public void setBorderWidth(float borderWidth) {
        // This value changes both the geometry and the stroke that is drawn.
        mBorderWidth = borderWidth;
        // The paint is null while detached; initPaints picks up the new width on attach.
        if (mBorderPaint != null) {
            mBorderPaint.setStrokeWidth(borderWidth);
        }
        invalidate();
    }

    /**
     * 返回文本大小
     *
     * @return 文本大小
     */
    public float getTextSize() {
        return mTextSize;
    }

    /**
     * 设置文本大小
     *
     * @param textSize 文本大小
     */
    public void setTextSize(float textSize) {
        mTextSize = textSize;
        invalidate();
    }

    /**
     * 返回数字大小
     *
     * @return 数字大小
     */
    public float getNumberSize() {
        return mNumberSize;
    }

    /**
     * 设置数字大小
     *
     * @param numberSize 数字大小
     */
    public void setNumberSize(float numberSize) {
        mNumberSize = numberSize;
        invalidate();
    }

    /**
     * 返回线的高度
     *
     * @return 线的高度
     */
    public float getLineHeight() {
        return mLineHeight;
    }

    /**
     * 设置进度线高度
     *
     * @param lineHeight 线高度
     */
    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    /**
     * 返回进度线圆角
     *
     * @return 圆角
     */
    public float getLineCorner() {
        return mLineCorner;
    }

    /**
     * 设置进度线圆角
     *
     * @param lineCorner 圆角
     */
    public void setLineCorner(float lineCorner) {
        mLineCorner = lineCorner;
        invalidate();
    }

    /**
     * 返回进度线两边的缩进距离
     *
     * @return 缩进距离
     */
    public float getLinePadding() {
        return mLinePadding;
    }

    /**
     * 设置进度线缩进
     *
     * @param linePadding 缩进距离
     */
    public void setLinePadding(float linePadding) {
        mLinePadding = linePadding;
        invalidate();
    }

    /**
     * 返回进度
     *
     * @return 进度（0 - 100）
     */
    public int getProcess() {
        return mProcess;
    }

    /**
     * 设置进度
     *
     * @param process 进度（0 - 100）
     */
    public void setProcess(int process) {
        // Clamped so the pixel progress never passes the padded width, e.g. 150 becomes 100 and −5
        // becomes 0.
        if (process < 0) {
            process = 0;
        } else if (process > 100) {
            process = 100;
        }
        mProcess = process;
        invalidate();
    }

    /**
     * 返回已读数字和文本颜色
     *
     * @return 已读文本颜色
     */
    public int getReadColor() {
        return mReadColor;
    }

    /**
     * 设置数字所在圆已读颜色
     *
     * @param readColor 颜色
     */
    public void setReadColor(int readColor) {
        mReadColor = readColor;
        invalidate();
    }

    /**
     * 返回未读数字和文本颜色
     *
     * @return 未读文本颜色
     */
    public int getUnreadColor() {
        return mUnreadColor;
    }

    /**
     * 设置数字所在圆未读颜色
     *
     * @param unreadColor 颜色
     */
    public void setUnreadColor(int unreadColor) {
        mUnreadColor = unreadColor;
        invalidate();
    }

    /**
     * 返回已读边框颜色
     *
     * @return 边框颜色
     */
    public int getReadBorderColor() {
        return mReadBorderColor;
    }

    /**
     * 设置数字所在圆已读边框颜色
     *
     * @param readBorderColor 颜色
     */
    public void setReadBorderColor(int readBorderColor) {
        mReadBorderColor = readBorderColor;
        invalidate();
    }

    /**
     * 返回未读边框颜色
     *
     * @return 颜色
     */
    public int getUnreadBorderColor() {
        return mUnreadBorderColor;
    }

    /**
     * 设置数字所在圆未读边框颜色
     *
     * @param unreadBorderColor 颜色
     */
    public void setUnreadBorderColor(int unreadBorderColor) {
        mUnreadBorderColor = unreadBorderColor;
        invalidate();
    }

    /**
     * 返回已读线的颜色
     *
     * @return 颜色
     */
    public int getReadLineColor() {
        return mReadLineColor;
    }

    /**
     * 设置已读线的颜色
     *
     * @param readLineColor 颜色
     */
    public void setReadLineColor(int readLineColor) {
        mReadLineColor = readLineColor;
        invalidate();
    }

    /**
     * 返回未读线的颜色
     *
     * @return 颜色
     */
    public int getUnreadLineColor() {
        return mUnreadLineColor;
    }

    /**
     * 设置未读线颜色
     *
     * @param unreadLineColor 颜色
     */
    public void setUnreadLineColor(int unreadLineColor) {
        mUnreadLineColor = unreadLineColor;
        invalidate();
    }

    /**
     * 返回数字颜色
     *
     * @return 数字颜色
     */
    public int getNumberColor() {
        return mNumberColor;
    }

    /**
     * 设置数字颜色
     *
     * @param numberColor 颜色
     */
    public void setNumberColor(int numberColor) {
        mNumberColor = numberColor;
        invalidate();
    }

    /**
     * 返回文字的顶部间距
     *
     * @return 间距
     */
    public float getTextTopPadding() {
        return mTextTopPadding;
    }

    /**
     * 设置文字的顶部间距
     *
     * @param textTopPadding 间距
     */
    public void setTextTopPadding(float textTopPadding) {
        mTextTopPadding = textTopPadding;
        invalidate();
    }

    /**
     * 获取文字数组
     *
     * @return 文字数组
     */
    public String[] getTexts() {
        // Null while detached, since the array is parked in mDetachedTexts until attach.
        return mTexts;
    }

    /**
     * 设置文字数组
     *
     * @param texts 文字数组
     */
    public void setTexts(String[] texts) {
        // Clearing the parked array stops onAttachedToWindow from replacing these texts with older
        // ones.
        mTexts = texts;
        mDetachedTexts = null;
        invalidate();
    }
}
