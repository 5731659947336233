/*
 * Draws an A to Z plus # index strip along the right edge of a host view and turns touches on it
 * into index selections. It is not a View itself. The host passes its view to onAttachedView and
 * then forwards its onDraw and onTouchEvent calls. Sizes come from the host's measured size, read
 * by a posted init and again on each draw. A touch maps its y position to one of 27 equal slots
 * and updates the popup shower and the listener. It also highlights a three-item window around the
 * touched item until the finger lifts.
 */
package com.bravora.commonutils.weight;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.R;

public class RecyclerViewIndexBar {

    private RecyclerViewIndexShower mIndexShower;

    /**
     * Resource ids for the letter size and for the border, letter and highlight colors.
     */
    private int RES_ID_TEXT_SIZE = R.dimen.src_font_8;
    private int RES_ID_TEXT_COLOR = R.color.src_text_c7;
    private int RES_ID_BORDER_COLOR = R.color.src_line_c9;
    private int RES_ID_ITEM_BACKGROUND_COLOR = R.color.src_c17;

    private View mParent;

    private Paint mBackgroundPaint;
    private Paint mTextPaint;
    private Paint mItemBackgroundPaint;
    private OnIndexUpdateListener mUpdateListener;

    /**
     * Host measured size in pixels. Both stay zero until the posted init runs, which keeps onDraw
     * from drawing.
     */
    private int mParentW;
    private int mParentH;

    /**
     * mViewW is the strip width, 16dp. mViewH is the height shared among the letters: the host
     * height minus the vertical padding and margin.
     */
    private int mViewW;
    private int mViewH;

    private int mVerticalMargin;
    private int mVerticalPadding;
    private int mRightMargin;
    private int mItemBackgroundW;
    private int mTouchOffset;
    private int mTextSize;
    private int mBorderColor;
    private int mTextColor;
    private int mBackgroundRadius;//圆角大小
    private int mItemBackgroundRadius;//圆角大小
    private int mItemBackgroundColor;

    private boolean mIsTouching;
    private boolean mEnableBackground = true;
    private boolean mEnableItemBackground = false;
    /**
     * Inclusive range of highlighted items. -1 matches no item, so nothing is highlighted until a
     * touch sets the range.
     */
    private int mItemBackgroundStart = -1;
    private int mItemBackgroundEnd = -1;

    private String[] mIndexData = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};


    public RecyclerViewIndexBar(OnIndexUpdateListener updateListener) {
        this.mUpdateListener = updateListener;
    }

    /**
     * Runs from a posted runnable, so the host's measured size is available. The margin and
     * padding must be set before initSize, because initSize derives mViewH from them.
     */
    private void init(View view) {
        mVerticalMargin = (int) DisplayUtil.dip2px(view.getContext(), 16);
        mVerticalPadding = (int) DisplayUtil.dip2px(view.getContext(), 24);
        mRightMargin = (int) DisplayUtil.dip2px(view.getContext(), 8);
        mItemBackgroundW = (int) DisplayUtil.dip2px(view.getContext(), 10);
        mParent = view;
        initSize();
        mTouchOffset = (int) DisplayUtil.dip2px(view.getContext(), 16);
        mTextSize = (int) view.getResources().getDimension(RES_ID_TEXT_SIZE);
        mBorderColor = view.getResources().getColor(RES_ID_BORDER_COLOR);
        mTextColor = view.getResources().getColor(RES_ID_TEXT_COLOR);
        mBackgroundRadius = (int) DisplayUtil.dip2px(view.getContext(), 8);
        mItemBackgroundRadius = (int) DisplayUtil.dip2px(view.getContext(), 5);
        mItemBackgroundColor = view.getResources().getColor(RES_ID_ITEM_BACKGROUND_COLOR);
        //初始化画背景的画笔
        initBackgroundPaint();
        //初始化画text的画笔
        initTextPaint();
        //初始化画点击背景的画笔
        initItemBackgroundPaint();
        view.invalidate();
    }

    private void initSize() {
        mParentW = mParent.getMeasuredWidth();
        mParentH = mParent.getMeasuredHeight();
        mViewW = (int) DisplayUtil.dip2px(mParent.getContext(), 16);
        mViewH = mParentH - mVerticalPadding - mVerticalMargin;
    }

    private void initBackgroundPaint() {
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setColor(mBorderColor);
        mBackgroundPaint.setStrokeWidth(1);
    }

    private void initTextPaint() {
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
    }

    private void initItemBackgroundPaint() {
        mItemBackgroundPaint = new Paint();
        mItemBackgroundPaint.setAntiAlias(true);
        mItemBackgroundPaint.setStyle(Paint.Style.FILL);
        mItemBackgroundPaint.setColor(mItemBackgroundColor);
    }


    public void onAttachedView(final View parent) {
        if (parent == null) {
            return;
        }
        //在主线程初始化变量
        parent.post(new Runnable() {
            @Override
            public void run() {
                RecyclerViewIndexBar.this.init(parent);
            }
        });
        // The shower is created at once, before the posted init runs. onDraw calls it last, so the
        // popup is drawn over the strip.
        mIndexShower = new RecyclerViewIndexShower();
        mIndexShower.onAttachedView(parent);
    }

    public void onDraw(Canvas canvas) {

        if (mParentH == 0 || mParentW == 0 || mViewW == 0 || mViewH == 0) {
            return;
        }
        // Reads the host size again on every frame, so the strip follows resizes.
        initSize();
        //背景
        drawBackground(canvas);
        // 如果在点击索引，要显示背景，
        drawItemBackground(canvas, mItemBackgroundStart, mItemBackgroundEnd);
        // tips
        mIndexShower.onDraw(canvas);
    }

    //索引栏背景
    private void drawBackground(Canvas canvas) {
        if (!mEnableBackground) {
            return;
        }
        if (mBackgroundPaint == null) {
            return;
        }
        RectF backgroundRF = new RectF(mParentW - mViewW - mRightMargin,
                mVerticalMargin / 2,
                mParentW - mRightMargin,
                mParentH - mVerticalMargin / 2);
        //画边框
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setColor(mBorderColor);
        // The border is stroked first. The rectangle, inset by 1 px, is then filled white, leaving
        // the 1 px border visible.
        canvas.drawRoundRect(backgroundRF, mBackgroundRadius, mBackgroundRadius, mBackgroundPaint);
        //画背景
        backgroundRF.left += 1;
        backgroundRF.right -= 1;
        backgroundRF.top += 1;
        backgroundRF.bottom -= 1;
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(Color.WHITE);
        canvas.drawRoundRect(backgroundRF, mBackgroundRadius, mBackgroundRadius, mBackgroundPaint);
    }

    //索引选中背景
    private void drawItemBackground(Canvas canvas, int startIndex, int endIndex) {

        float x = mParentW - mViewW / 2f - mRightMargin;
        RectF backgroundRF = new RectF();

        // Top of the first slot is half the padding plus half the margin. Example: host height 800
        // with padding 72 and margin 48 px gives mViewH 680, a slot height of about 25.19, and a
        // first slot top of 60.
        float y = mVerticalPadding / 2F + mVerticalMargin / 2f;
        float itemScaleH = mViewH / (float) (mIndexData.length);

        backgroundRF.left = x - mItemBackgroundW / 2f;
        backgroundRF.right = x + mItemBackgroundW / 2f;

        for (int i = 0; i < mIndexData.length; i++) {
            drawItem(canvas, x, itemScaleH, y, i);
            // The top is set when the loop reaches startIndex, and the highlight is drawn when it
            // reaches endIndex. This needs start <= end, and drawing happens only while a touch
            // has enabled it.
            if (startIndex == i) {
                backgroundRF.top = startIndex * itemScaleH + y;
            }
            if (endIndex == i) {
                backgroundRF.bottom = endIndex * itemScaleH + itemScaleH + y;
                if (mEnableItemBackground) {
                    canvas.drawRoundRect(backgroundRF, mItemBackgroundRadius, mItemBackgroundRadius, mItemBackgroundPaint);
                }
            }
        }
    }

    //索引字体
    private void drawItem(Canvas canvas, float x, float itemScaleH, float y, int i) {
        Rect rect = new Rect();
        mTextPaint.getTextBounds(mIndexData[i], 0, mIndexData[i].length(), rect);
        //0 到 最后一个 一个平分高
        float itemTop = i * itemScaleH + itemScaleH / 2f + rect.height() / 2 + y;
        //居中
        float startX = x - mTextPaint.measureText(mIndexData[i]) / 2f;
        canvas.drawText(mIndexData[i], startX, itemTop, mTextPaint);
    }

    private int calculateTouchingItem(float x, float y) {
        int index;
        if (y >= 0 && y <= mParentH) {
            float scaleY = mViewH / (float) mIndexData.length;
            // Reverses the slot layout used by drawItem, with integer halves. Example: y 300 gives
            // (300 - 60) / 25.19 = 9.5, truncated to 9, which is the letter J. Touches above the
            // first slot or below the last are clamped to the end letters. A y outside the host
            // gives -1.
            index = (int) ((y - (mVerticalMargin / 2 + mVerticalPadding / 2)) / scaleY);
            if (index >= mIndexData.length) {
                index = mIndexData.length - 1;
            }
            if (index < 0) {
                index = 0;
            }
        } else {
            index = -1;
        }
        return index;
    }

    public boolean isTouching() {
        return mIsTouching;
    }

    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press starts tracking only inside a band that runs from half the bar width
                // plus the touch offset left of the host's right edge, and above mViewH plus that
                // offset.
                if (event.getX() >= (mParentW - mViewW / 2 - mTouchOffset) && event.getX() <= mParentW && event.getY() <= mViewH + mTouchOffset) {
                    mIsTouching = true;
                    mIndexShower.setEnable(true);
                    mEnableItemBackground = true;
                    touching(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored unless the press began on the strip.
                if (!mIsTouching) {
                    break;
                }
                mIndexShower.setEnable(true);
                touching(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel end tracking, hide the popup and the highlight, and redraw.
                mIsTouching = false;
                mIndexShower.setEnable(false);
                mEnableItemBackground = false;
                mParent.invalidate();
                break;
        }
        // Returns true while tracking, so the host can consume the event.
        return mIsTouching;
    }

    private void touching(MotionEvent event) {
        //计算点击到哪个index
        int index;
        index = calculateTouchingItem(event.getX(), event.getY());
        if (index >= 0 && index < mIndexData.length) {
            //展示
            mIndexShower.setContent(mIndexData[index]);
            //通知索引变化
            if (mUpdateListener != null) {
                mUpdateListener.onIndexUpdate(mIndexData[index]);
            }
            if (mEnableItemBackground) {
                // Picks a three-item window around the touched item, shifted inward at the ends.
                // Index 0 gives 0 to 2, index 10 gives 9 to 11, and indexes 25 and 26 both give 24
                // to 26.
                int startItem;
                if (index == 0) {
                    startItem = index;
                } else if (index > mIndexData.length - 2) {
                    startItem = mIndexData.length - 3;
                } else {
                    startItem = index - 1;
                }
                int endItem;
                if (index == 0) {
                    endItem = index + 2;
                } else if (index > mIndexData.length - 2) {
                    endItem = mIndexData.length - 1;
                } else {
                    endItem = index + 1;
                }
                setNeedDrawItemBackground(startItem, endItem);
            }

            mParent.invalidate();
        }
    }

    public interface OnIndexUpdateListener {
        void onIndexUpdate(Object object);
    }

    /**
     * The range is inclusive. It is drawn only while a touch has enabled the highlight.
     */
    public void setNeedDrawItemBackground(int start, int end) {
        mItemBackgroundStart = start;
        mItemBackgroundEnd = end;
        mParent.invalidate();
    }

    /**
     * init assigns this field, so a value set before the posted init runs is overwritten. A value
     * set later takes effect on the next draw, through initSize.
     */
    public void setVerticalMargin(int verticalMargin) {
        this.mVerticalMargin = verticalMargin;
    }

}
