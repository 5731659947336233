/*
 * Draws a rounded box in a fixed colour with a line of white text, both centred over a host view's
 * measured area. onAttachedView defers setup with post so that the host's measured size is known,
 * and setup creates both paints from resources. The host's own draw pass must call onDraw. That
 * call paints nothing until setup has run, setContent has been given non-empty text, and
 * setEnable(true) has been called.
 */
package com.bravora.commonutils.weight;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.R;

public class RecyclerViewIndexShower {
    private int RES_ID_BACKGROUND_COLOR = R.color.src_c9;

    /**
     * Host view whose measured size centres the box; only init sets it, so it stays null until the
     * posted setup runs.
     */
    private View mParent;
    private int mParentW;
    private int mParentH;
    private int mViewW;
    private int mViewH;

    private int mBackground;
    private int mTextColor;
    private float mTextSize;
    private float mRadius;

    /**
     * Box side and corner radius are both in dp; initSize and init convert them to pixels through
     * DisplayUtil.
     */
    private int mDefaultSize = 50;
    private int mDefaultRadius = 5;

    private String mContent;

    private Paint mBackgroundPaint;
    private Paint mTextPaint;

    public RecyclerViewIndexShower() {}

    private void init(View view) {
        mParent = view;
        initSize();

        mBackground = view.getResources().getColor(RES_ID_BACKGROUND_COLOR);
        mTextColor = Color.WHITE;
        mRadius = DisplayUtil.dip2px(view.getContext(), mDefaultRadius);
        mTextSize = view.getResources().getDimension(R.dimen.src_font_24);

        initBackgroundPaint();
        initTextPaint();
    }

    private void initSize() {
        mParentW = mParent.getMeasuredWidth();
        mParentH = mParent.getMeasuredHeight();

        mViewW = (int) DisplayUtil.dip2px(mParent.getContext(), mDefaultSize);
        mViewH = (int) DisplayUtil.dip2px(mParent.getContext(), mDefaultSize);
    }

    private void initBackgroundPaint() {
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setColor(mBackground);
    }

    private void initTextPaint() {
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
    }

    public void onAttachedView(final View parent) {
        if (parent == null) {
            return;
        }

        // Deferred with post so init reads the host's measured size after layout rather than the
        // zeros it may report before.
        parent.post(new Runnable() {
            @Override
            public void run() {
                init(parent);
            }
        });
    }

    /**
     * Off by default, so nothing is drawn until setEnable(true).
     */
    private boolean mEnable = false;

    public void onDraw(Canvas canvas) {
        // Zero sizes also mean init has not run, so this guard keeps initSize below from reading a
        // null mParent.
        if (mParentH == 0 || mParentW == 0 || mViewW == 0 || mViewH == 0 || "".equals(mContent) || mContent == null) {
            return;
        }

        if (mEnable) {
            // Re-reads the host's measured size on every enabled draw so the box stays centred
            // after the host is resized.
            initSize();
            drawBackground(canvas);
            drawText(canvas);
        }
    }

    private void drawBackground(Canvas canvas) {
        if (mBackgroundPaint == null) {
            return;
        }

        // Integer halves centre the box: a 1080x1920 host with a 150px box gives left 465, top
        // 885, right 615, bottom 1035.
        RectF rectF = new RectF(
                mParentW / 2 - mViewW / 2,
                mParentH / 2 - mViewH / 2,
                mParentW / 2 + mViewW / 2,
                mParentH / 2 + mViewH / 2
        );

        // A zero radius falls back to a plain rectangle.
        if (mRadius > 0) {
            canvas.drawRoundRect(rectF, mRadius, mRadius, mBackgroundPaint);
        } else {
            canvas.drawRect(rectF, mBackgroundPaint);
        }
    }

    private void drawText(Canvas canvas) {
        if (mTextPaint == null) {
            return;
        }

        Rect r = new Rect();
        // The bounds give the text's ink height, which sets the vertical offset below.
        mTextPaint.getTextBounds(mContent, 0, mContent.length(), r);

        // x subtracts half the advance width, and the baseline sits half the ink height below the
        // centre, so the glyphs land roughly centred both ways.
        canvas.drawText(mContent, mParentW / 2 - (mTextPaint.measureText(mContent) / 2), mParentH / 2 + r.height() / 2, mTextPaint);
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }
}
