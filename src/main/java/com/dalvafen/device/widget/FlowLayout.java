/*
 * Places children in rows from the leading edge and starts a new row when the next child would
 * pass the width. onMeasure measures each child with no size limit and applies the first visible
 * child's margins and height to all children, so every row has one height. onLayout reads those
 * stored values, so it depends on a measure pass having run first. The reported height is the sum
 * of row heights, unless getHeightOfWrapContent, which subclasses may override, picks the spec
 * size.
 */
package com.dalvafen.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局
 */
public class FlowLayout extends ViewGroup {
    /** 内部子控件的间隔 */
    private ViewGroup.MarginLayoutParams mMarginLayoutParams;
    /** 子控件的高度 */
    private int mChildHeight = 0;
    /** 最大高度 */
    protected int mMaxHeightOfWrapContent ;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * layout 布局子控件
     */
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The margins are set only when onMeasure sees a visible child, so return before reading them.
        if (getChildCount() <= 0 || mMarginLayoutParams == null) {
            return;
        }

        // 当前左边距 = 左外边距
        int remainHeight = mMarginLayoutParams.leftMargin;
        // 当前布局高度 = 上外边距
        int remainWidth = mMarginLayoutParams.topMargin;
        View child;

        for (int i = 0; i < getChildCount(); i++) {
            child = getChildAt(i);

            // Gone children take no space, matching onMeasure, which skips them too.
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            // 是否超过了宽度,若超过了宽度，进行换行
            if (child.getMeasuredWidth() + mMarginLayoutParams.rightMargin + remainHeight > getWidth()) {
                // 将布局放到新行，重置当前左边距
                remainHeight = mMarginLayoutParams.leftMargin;
                // 新行的top就为 当前的bottom，这里对边距也进行了计算
                remainWidth += mChildHeight + mMarginLayoutParams.bottomMargin + mMarginLayoutParams.topMargin;
            }

            // 计算目前的child需要所占有的宽度，以及这个child占有的宽度

            if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                // In RTL the same offset is measured from the right edge, which mirrors the rows.
                int right = getWidth() - remainHeight;
                int left = right - child.getMeasuredWidth();
                int top = remainWidth;
                // Every child gets mChildHeight, the first visible child's height, not its own
                // measured height.
                int bottom = top + mChildHeight;
                child.layout(left, top, right, bottom);
            } else {
                int left = remainHeight;
                int top = remainWidth;
                int right = left + child.getMeasuredWidth();
                int bottom = top + mChildHeight;
                child.layout(left, top, right, bottom);
            }

            // Advancing by left+width+right leaves this rightMargin plus the next leftMargin
            // between neighbours.
            remainHeight += (mMarginLayoutParams.leftMargin + child.getMeasuredWidth() + mMarginLayoutParams.rightMargin);
        }
    }

    /**
     * 测量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 子控件使用不限制大小的测量规格
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // 测量模式
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // 测量大小
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 当前行已占用的宽度
        int currentWidth = 0;

        int realWidth = 0;
        int realHeight = 0;

        // Reset on every pass; the height grows by one row at each break.
        mMaxHeightOfWrapContent = 0;
        View child;
        boolean firstVisible = true;

        // 开始测量
        for (int i = 0; i < getChildCount(); i++) {
            child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // 计算child
            child.measure(unspecified, unspecified);

            // The margins and height read here apply to every child in both measure and layout;
            // the cast holds because checkLayoutParams and the generate methods give children
            // MarginLayoutParams.
            if (firstVisible) {
                firstVisible = false;
                // 假设 所有的子部件 高度一样，这样只计算一次高度就行了
                // child.getLayoutParams() layout_parameter 属性获得,Margin需要内部类ViewGroup.MarginLayoutParams的对象上才能获得
                mMarginLayoutParams = (MarginLayoutParams) child.getLayoutParams();
                mChildHeight = child.getMeasuredHeight();
                // Row height including vertical margins, e.g. 40 + 4 + 4 = 48.
                realHeight = child.getMeasuredHeight() + mMarginLayoutParams.topMargin + mMarginLayoutParams.bottomMargin;
            }

            // 若本次childWidth 加上新的child之后所需真实要占有的宽度
            int realChildWidth = child.getMeasuredWidth() + mMarginLayoutParams.leftMargin + mMarginLayoutParams.rightMargin;

            // step2 换行条件：实际占有宽度+之后要摆放的子控件宽度 > 总宽度
            if ((currentWidth + realChildWidth) > widthSize) {
                // step 2.1 计算全部真实高度
                mMaxHeightOfWrapContent += realHeight;
                // step 2.2 计算宽度实际占有宽度
                realWidth = Math.max(realWidth, realChildWidth);
                // step 2.3 把当前行宽度重置为当前控件所占有的宽度
                currentWidth = realChildWidth;
                // 每行的高度都取决于第一个控件的高度，并没有考虑第一个控件不是最高的情况
            } else {
                // 未满，在本行继续存放
                realWidth =  Math.max(realWidth,  currentWidth + realChildWidth);
                // 计算当前行实际需要占有的宽度，所以是累加
                currentWidth += realChildWidth;
            }
        }

        // Adds the last row, which never triggers a break; e.g. two breaks with 48-pixel rows give
        // 144, and with no visible child it stays 0. Width is the widest row under AT_MOST, and
        // the spec size otherwise.
        mMaxHeightOfWrapContent += realHeight;
        // 设置control的高和宽
        // 宽度模式为AT_MOST时取实际占有的宽度，否则取限制的宽度
        setMeasuredDimension(widthMode == MeasureSpec.AT_MOST ? realWidth : widthSize,
                getHeightOfWrapContent(heightMode, heightSize));
    }

    /**
     * Hook for subclasses: AT_MOST and UNSPECIFIED use the content height, EXACTLY uses the given
     * size.
     */
    protected int getHeightOfWrapContent(int heightMode, int heightSize) {
        return  heightMode == MeasureSpec.EXACTLY ? heightSize : mMaxHeightOfWrapContent;
    }

    /**
     * Converts any params passed in to MarginLayoutParams, which onMeasure casts to.
     */
    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * When a child is added with params that fail this check, the method above converts them.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /**
     * Lets children in XML declare layout_margin attributes.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Children added without params get wrap_content with zero margins.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        return   new MarginLayoutParams(lp);
    }

    /**
     * Total row height from the last measure pass, whatever the height mode.
     */
    public int getMaxHeightOfWrapContent() {
        return  mMaxHeightOfWrapContent;
    }

}
