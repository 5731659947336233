/*
 * Draws a date header in the gap above each group start of a RecyclerView whose adapter is
 * X35MessageItemAdapter, and reports group changes through a listener. getItemOffsets reserves
 * mItemHeaderHeight pixels above every header item except position 0. onDraw fills that gap with a
 * white band, a colored badge holding the date, and an optional formatted message total. The badge
 * width comes from the widest date text, measured once in the constructor. For each visible header
 * it calls the listener with its own group or the preceding position's group, depending on how
 * close the header is to the top. Both methods do nothing for any other adapter type.
 */
package com.bravora.modulemain.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.X35MessageItemAdapter;
import com.bravora.modulesrc.SrcStringManager;

public class AlertMessageStickHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Height in px of the gap above a header and of the white band drawn in it (50 dp).
     */
    private int mItemHeaderHeight;

    /**
     * Left inset of the date inside the badge, and the space between the badge and the count text.
     */
    private int mTextPaddingLeft;

    /**
     * Vertical inset of the badge inside the band, applied at both top and bottom.
     */
    private int mPadding;

    private int mRadius;

    private Paint mItemHeaderPaint;

    private Paint mTextPaint;

    private Paint mDateBgPaint;

    private Paint mDatePaint;

    /**
     * Bounds of the wider of the sample date and the today string. Its width fixes one badge width
     * for all headers, and its height is used to center the text vertically.
     */
    private Rect mTextRect;

    private OnDateChangeListener mDateChangeListener;

    /**
     * May be null, in which case the onChange calls in onDraw are skipped.
     */
    public void setOnDateChangeListener(OnDateChangeListener dateChangeListener) {
        mDateChangeListener = dateChangeListener;
    }

    public AlertMessageStickHeaderDecoration(Context context) {
        mItemHeaderHeight = dp2px(context, 50);
        mTextPaddingLeft = dp2px(context, 15);
        mPadding = dp2px(context, 10f);
        mRadius = dp2px(context, 15f);

        mItemHeaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mItemHeaderPaint.setColor(Color.WHITE);

        mDateBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDateBgPaint.setColor(context.getResources().getColor(R.color.src_c1));

        mDatePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDatePaint.setTextSize(DisplayUtil.sp2px(context, 18));
        mDatePaint.setColor(Color.WHITE);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(DisplayUtil.sp2px(context, 16));
        mTextPaint.setColor(context.getResources().getColor(R.color.src_text_c2));
        mTextRect = new Rect();

        //预先计算日期的文本宽度最大值，后面会用到
        calculateTextRect(context);
    }

    /**
     * 文本日期的宽度，预先计算出来，方便后面绘制用
     */
    public int calculateTextRect(Context context) {
        //这里直接计算，不做变量缓存了
        Rect textRect = new Rect();
        // mTextRect is replaced only when the today string is wider, so it always holds the larger
        // width. The returned value is the text width plus two paddings plus the radius (for
        // example 80 + 2·30 + 30 = 170 px); the constructor ignores it.
        String today = context.getString(SrcStringManager.SRC_MJRefreshHeaderDateTodayText);
        mTextPaint.getTextBounds("11-11", 0, 5, mTextRect);
        mTextPaint.getTextBounds(today, 0, today.length(), textRect);
        if (textRect.width() > mTextRect.width()) {
            mTextRect = textRect;
        }
        return mTextRect.width() + mTextPaddingLeft * 2 + mRadius;
    }


    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Any other adapter leaves the list undecorated, because headers, group names and counts
        // all come from this adapter.
        if (parent.getAdapter() instanceof X35MessageItemAdapter) {
            X35MessageItemAdapter adapter = (X35MessageItemAdapter) parent.getAdapter();
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                // The layout position is used, so the adapter queries refer to the position the
                // child currently occupies in the layout.
                int adapterPosition = parent.getChildLayoutPosition(view);
                boolean isHeader = adapter.isItemHeader(adapterPosition);
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                String date = adapter.getGroupName(adapterPosition);
                // size is a format string filled with the count. number stays null when the count
                // is 0 or less, and the count text is then not drawn.
                String size = parent.getContext().getString(SrcStringManager.SRC_messages_Total);
                String number = null;
                if (adapter.getMsgNum(adapterPosition) > 0) {
                    number = String.format(size, adapter.getMsgNum(adapterPosition) + "");
                }
                if (isHeader) {
                    // Skips only the header at position 0 while it is the first attached child;
                    // getItemOffsets reserved no gap above position 0.
                    if (adapterPosition != 0 || i != 0) {
                        // 70 is in raw pixels. Once a header's top is within 70 px of the list's
                        // top, its own group is reported. Otherwise the group of the item just
                        // above it is reported, and that count is formatted even when it is zero.
                        // With several headers on screen, the last one in child order is reported
                        // last.
                        if (view.getTop() <= 70) {
                            if (mDateChangeListener != null) {
                                mDateChangeListener.onChange(date, number);
                            }
                        } else if (view.getTop() > 70) {
                            if (mDateChangeListener != null) {
                                mDateChangeListener.onChange(adapter.getGroupName(adapterPosition - 1), String.format(size, adapter.getMsgNum(adapterPosition - 1) + ""));
                            }
                        }
                        //这个矩形就是悬浮的区域了
                        c.drawRect(left, view.getTop() - mItemHeaderHeight,
                                right, view.getTop(), mItemHeaderPaint);
                        //要以时间为例，画出一个圆角矩形
                        //先算出来有多长
                        int datePartWidth = mTextRect.width() + (mTextPaddingLeft + left) * 2 + mRadius;
                        //画一个相对来说宽一点的圆角矩形
                        c.drawRoundRect(left, view.getTop() - mItemHeaderHeight + mPadding,
                                datePartWidth, view.getTop() - mPadding, mRadius, mRadius, mDateBgPaint);
                        //左边画一个矩形让左边变成直角
                        c.drawRect(left, view.getTop() - mItemHeaderHeight + mPadding,
                                datePartWidth - mRadius, view.getTop() - mPadding, mDateBgPaint);
                        //绘制日期
                        c.drawText(date, left + mTextPaddingLeft,
                                view.getTop() - mItemHeaderHeight + mItemHeaderHeight / 2 + (mTextRect.height()) / 2,
                                mDatePaint);
                        //绘制消息总数
                        if (number != null) {
                            // datePartWidth is the badge's right edge: text width plus twice the
                            // sum of padding and the list's left padding, plus the radius. For
                            // example, 80 px of text, 30 px padding, 0 left padding and a 30 px
                            // radius give 170, so the count text starts at x = 200. It shares the
                            // date's baseline.
                            c.drawText(number, datePartWidth + mTextPaddingLeft,
                                    view.getTop() - mItemHeaderHeight + mItemHeaderHeight / 2 + (mTextRect.height()) / 2,
                                    mTextPaint);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getAdapter() instanceof X35MessageItemAdapter) {
            X35MessageItemAdapter adapter = (X35MessageItemAdapter) parent.getAdapter();
            // This must match the position rule in onDraw, so that a band is only drawn where a
            // gap was reserved.
            int position = parent.getChildLayoutPosition(view);
            boolean isHeader = adapter.isItemHeader(position);
            // Position 0 gets no gap, so the first group's header takes no extra space.
            if (isHeader && position != 0) {
                outRect.top = mItemHeaderHeight;
            } else {
                outRect.top = 0;
            }
        }

    }

    private int dp2px(Context context, float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel; for example, 50 dp at density 2.75 gives 137.5 +
        // 0.5, which truncates to 138.
        return (int) (value * scale + 0.5f);
    }

    /**
     * num is the formatted total; it is null when the reporting header's own count is 0 or less.
     */
    public interface OnDateChangeListener {
        void onChange(String date, String num);
    }
}
