/*
 * Draws group headers for a grid-style RecyclerView and reserves space around each cell, all
 * driven by the Callback the caller supplies. getItemOffsets asks getPosCode for each item's
 * layout code and turns it into cell margins. Items that open a group or a group's first row get a
 * header-tall gap above them. onDrawOver paints a header into the gap above each visible item
 * whose code is 0, and paints a pinned header for the first visible child, sliding it upward as
 * that child's last row scrolls away. Both passes return early when no Callback is set.
 */
package com.bradelor.moduleperson.decoration;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.R;

import java.util.Locale;

/**
 * 多纹理列表粘性标题
 *
 */
public class StickyHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private static final int COL_TEXT = R.color.src_text_c1;

    private static final int COL_BG = R.color.src_c8;

    private static final int DIMEN_TEXT_SIZE = R.dimen.resource_title_size;

    private static final int DIMEN_HEADER_HEIGHT = R.dimen.resource_header_height;

    private static final int DIMEN_ITEM_PADDING = R.dimen.resource_item_padding;

    private static final int DIMEN_TITLE_PADDING = R.dimen.resource_title_padding;

    /**
     * Height in pixels of every header, used both as the top offset reserved in getItemOffsets and
     * as the height of each drawn header rect.
     */
    private int mHeaderHeight;

    private int mItemPadding;

    private Paint mPaint;

    private TextPaint mTextPaint;

    /**
     * Captured once after the text size is set; drawHeaderRect uses its top and bottom to centre
     * the baseline, so it has to be refreshed if the text size ever changes.
     */
    private Paint.FontMetrics mFontMetrics;

    private float mTextSize;

    /**
     * Horizontal inset of header text from its rect edge, also used twice as padding around the
     * size label.
     */
    private float mTextOffsetX;

    private Callback mCallback;

    private Context mContext;

    /**
     * Number of grid columns; getItemOffsets divides by it, so it must not be zero.
     */
    private int spanCount;

    public StickyHeaderItemDecoration(Context context, int spanCount, Callback callback) {
        Resources rec = context.getResources();
        mHeaderHeight = rec.getDimensionPixelSize(DIMEN_HEADER_HEIGHT);
        mItemPadding = rec.getDimensionPixelSize(DIMEN_ITEM_PADDING);
        // getDimensionPixelOffset truncates to an int, where the two sizes above are rounded by
        // getDimensionPixelSize.
        mTextOffsetX = rec.getDimensionPixelOffset(DIMEN_TITLE_PADDING);

        mContext = context;
        this.spanCount = spanCount;
        mCallback = callback;
        mTextPaint = new TextPaint();
        //抗锯齿
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mContext.getResources().getColor(COL_TEXT));
        mTextSize = mContext.getResources().getDimensionPixelSize(DIMEN_TEXT_SIZE);
        mTextPaint.setTextSize(mTextSize);
        mFontMetrics = mTextPaint.getFontMetrics();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(context.getResources().getColor(COL_BG));
    }

    /**
     * Same setup as the other constructor, except that headerBackground is passed straight to
     * Paint.setColor, so it must be a color value and not a resource id.
     */
    public StickyHeaderItemDecoration(Context context, int headerBackground, int spanCount, Callback callback) {
        Resources rec = context.getResources();
        mHeaderHeight = rec.getDimensionPixelSize(DIMEN_HEADER_HEIGHT);
        mItemPadding = rec.getDimensionPixelSize(DIMEN_ITEM_PADDING);
        mTextOffsetX = rec.getDimensionPixelOffset(DIMEN_TITLE_PADDING);

        mContext = context;
        this.spanCount = spanCount;
        mCallback = callback;
        mTextPaint = new TextPaint();
        //抗锯齿
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mContext.getResources().getColor(COL_TEXT));
        mTextSize = mContext.getResources().getDimensionPixelSize(DIMEN_TEXT_SIZE);
        mTextPaint.setTextSize(mTextSize);
        mFontMetrics = mTextPaint.getFontMetrics();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(headerBackground);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //得到position
        if (mCallback == null) {
            return;
        }

        int position = parent.getChildAdapterPosition(view);

        // With padding p and n columns, widthSpace is p(n+1), spaceTotal reduces to p and
        // spaceResult to p/n; for p = 12 and n = 3 these are 48, 12 and 4.
        float widthSpace = mItemPadding * (spanCount + 1);

        float spaceTotal = (widthSpace / (spanCount + 1));

        float spaceResult = (widthSpace / spanCount) - spaceTotal;
        int left, top, right = 0, bottom = 0;

        // Codes below 10 reserve the header height when the code is 0 and one padding otherwise;
        // left is n times spaceResult and right is spaceResult rounded, so 12 and 4 with the
        // numbers above.
        if (mCallback.getPosCode(position) < 10) {//第一排
            top = mCallback.getPosCode(position) == 0 ? mHeaderHeight : mItemPadding;
            left = (int) (spanCount * spaceResult);
            right = (int) (spaceResult + 0.5f);
        } else if (mCallback.getPosCode(position) > 10 && mCallback.getPosCode(position) < 20) {
            top = mHeaderHeight;
            left = (int) ((spanCount + 1 - mCallback.getPosCode(position) % 10) * spaceResult);
            right = (int) spaceTotal - left;
        } else {
            top = mItemPadding;
            left = (int) ((spanCount + 1 - mCallback.getPosCode(position) % 10) * spaceResult);
            right = (int) spaceTotal - left;
        }
        // Bottom is always 0, so rows are separated only by the top offsets.
        outRect.set(left, top, right, bottom);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        if (mCallback == null) {
            return;
        }

        //取得当前RecyclerView的显示的item数量
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            // Children with no adapter position are skipped; if that happens at index 0, no pinned
            // header is drawn in this frame.
            if (position < 0) {
                continue;
            }
            String size = null;
            if (i == 0) {
                // The pinned header starts at the list's top padding and is one header tall.
                int top = parent.getTop() + parent.getPaddingTop();
                int bottom = top + mHeaderHeight;

                // Once the first child is in its group's last row and its bottom rises to the
                // header height or above, the header follows that edge. For example, with a header
                // of 40 and a view bottom of 25, the header spans -15 to 25.
                if(mCallback.isLastRow(position)) {
                    if (view.getBottom() <= mHeaderHeight) {
                        bottom = view.getBottom();
                        top = bottom - mHeaderHeight;
                    }
                }
                String date = mCallback.getDate(position);

                drawHeaderRect(c, date, 0, top, parent.getWidth(), bottom);

                size = mCallback.getResourseSize(position);

                if (size!= null && !size.isEmpty()) {
                    // The size label is right-aligned but may not start before the end of the date
                    // plus two insets. For example, width 1080, inset 16 and label width 100 give
                    // span 948 and a rect from 948 to 1080.
                    int leftSize = (int) (mTextOffsetX * 2 + mTextPaint.measureText(date));

                    int rightSize = (int) mTextPaint.measureText(size);

                    int span = parent.getWidth() - (int) mTextOffsetX * 2 - rightSize;
                    if (span <= leftSize) span = leftSize;
                    drawHeaderRect(c, size, span, top, (int) (span + rightSize + mTextOffsetX * 2), bottom);
                }
            } else {
                //当前item是该组的起始item
                if (mCallback.getPosCode(position) == 0) {
                    // Fills the gap that getItemOffsets reserved above a code-0 item, from
                    // mHeaderHeight above the view's top down to that top.
                    int top = view.getTop();
                    int bottom = top - mHeaderHeight;
                    drawHeaderRect(c, mCallback.getDate(position), 0, bottom, parent.getWidth(), top);
                }
            }
        }
    }

    private void drawHeaderRect(Canvas c, String date, int left, int top, int right, int bottom) {
        c.drawRect(left, top, right, bottom, mPaint);
        // Places the baseline so the glyph box is centred vertically. For example, rect 0 to 40
        // with metrics top -30 and bottom 8 gives (40 + 30 - 8) / 2 = 31.
        float textY = (bottom + top - mFontMetrics.bottom - mFontMetrics.top) / 2;

        // In left-to-right locales the text starts one inset from the left edge; otherwise its
        // measured bounds are used to end it one inset from the right edge.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR) {
            c.drawText(date, left + mTextOffsetX, textY, mTextPaint);
        } else {
            Rect rect = new Rect();
            mTextPaint.getTextBounds(date, 0, date.length(), rect);
            c.drawText(date, right - mTextOffsetX - rect.width(), textY, mTextPaint);
        }
    }

    /**
     * Supplies each position's group name, layout code, size label and last-row flag; both passes
     * query it for every laid-out child.
     */
    public interface Callback {
        /**
         * 根据当前position查找该item对应的组名
         *
         * @param position item对应的position
         * @return 该item对应的组名称
         */
        String getDate(int position);

        /**
         * 根据当前position查找该item对一个的坐标
         *
         * @param position item 对应的position
         * @return 该item对一个的 x 坐标
         */
        int getPosCode(int position);

        /**
         * 返回资源大小
         */
        String getResourseSize(int position);

        /**
         * True when the item is in its group's last row; only checked for the first visible child,
         * to slide the pinned header up with that child's bottom edge.
         */
        boolean isLastRow(int position);
    }

}
