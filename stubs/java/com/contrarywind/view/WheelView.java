// Small stand-in for Android-PickerView's WheelView (com.contrarywind), written from the app's calls:
// a vertical wheel that draws its adapter's items around a centre line, scrolls and flings under
// the finger, snaps to an item and reports the selected one.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Draws the adapter's items as flat, evenly spaced rows around a centre line marked by two
 * dividers, drags and flings them with an OverScroller, snaps to the nearest row and then tells
 * the listener which item it settled on; unlike the library's wheel, which bends its rows into a
 * turning drum, this stub draws no curved perspective and shows no label beside the items.
 */
public class WheelView extends View {

    private WheelAdapter mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinFling;
    private final int mMaxFling;
    private VelocityTracker mVelocityTracker;

    private boolean mCyclic;
    private int mVisibleCount = 7;
    private float mLineSpacingMultiplier = 1.6f;
    private int mTextColorCenter = 0xFF2A2A2A;
    private int mTextColorOut = 0xFFA8A8A8;
    private int mDividerColor = 0xFFD5D5D5;
    private int mDividerWidth = 2;

    /** The item the wheel was last set to; scrolling is measured from it. */
    private int mInitPosition;
    /** Pixels scrolled since the last setCurrentItem, positive towards higher indices. */
    private float mTotalScrollY;
    private float mLastY;
    private float mDownY;
    private boolean mDragging;
    private boolean mSettling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFling = configuration.getScaledMinimumFlingVelocity();
        mMaxFling = configuration.getScaledMaximumFlingVelocity();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
        mDividerPaint.setStrokeWidth(mDividerWidth);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setCurrentItem(int currentItem) {
        mScroller.forceFinished(true);
        mSettling = false;
        int count = getCount();
        if (count > 0) {
            currentItem = mCyclic ? ((currentItem % count) + count) % count : Math.max(0, Math.min(currentItem, count - 1));
        }
        mInitPosition = currentItem;
        mTotalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        int count = getCount();
        if (count == 0) {
            return 0;
        }
        int index = mInitPosition + Math.round(mTotalScrollY / itemHeight());
        if (mCyclic) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    public float getTotalScrollY() {
        return mTotalScrollY;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    /** Text size in dp. */
    public void setTextSize(float size) {
        if (size > 0) {
            mTextPaint.setTextSize(size * getResources().getDisplayMetrics().density);
            requestLayout();
            invalidate();
        }
    }

    public void setTextColorCenter(int color) {
        mTextColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        mTextColorOut = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
        invalidate();
    }

    public void setDividerWidth(int width) {
        mDividerWidth = width;
        mDividerPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            mLineSpacingMultiplier = multiplier;
            requestLayout();
            invalidate();
        }
    }

    /** Number of rows shown; an even count is made odd so one row sits on the centre line. */
    public void setItemsVisibleCount(int count) {
        if (count <= 0) {
            return;
        }
        mVisibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float itemHeight() {
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float textHeight = Math.max(metrics.descent - metrics.ascent, mTextPaint.getTextSize());
        return Math.max(1f, textHeight * mLineSpacingMultiplier);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        int count = getCount();
        for (int i = 0; i < count && i < 100; i++) {
            widest = Math.max(widest, mTextPaint.measureText(itemText(i)));
        }
        int width = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(itemHeight() * mVisibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    private String itemText(int index) {
        Object item = mAdapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        float itemHeight = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        if (count > 0) {
            float position = mInitPosition + mTotalScrollY / itemHeight;
            int base = (int) Math.floor(position);
            float fraction = position - base;
            Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
            float baselineOffset = -(metrics.ascent + metrics.descent) / 2f;
            int half = mVisibleCount / 2 + 1;
            for (int k = -half; k <= half + 1; k++) {
                int index = base + k;
                if (mCyclic) {
                    index = ((index % count) + count) % count;
                } else if (index < 0 || index >= count) {
                    continue;
                }
                float y = centerY + (k - fraction) * itemHeight;
                boolean center = Math.abs(y - centerY) < itemHeight / 2f;
                mTextPaint.setColor(center ? mTextColorCenter : mTextColorOut);
                canvas.drawText(itemText(index), centerX, y + baselineOffset, mTextPaint);
            }
        }
        if (mDividerWidth > 0 && Color.alpha(mDividerColor) != 0) {
            mDividerPaint.setColor(mDividerColor);
            float top = centerY - itemHeight / 2f;
            float bottom = centerY + itemHeight / 2f;
            canvas.drawLine(0, top, getWidth(), top, mDividerPaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, mDividerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCount() == 0 || !isEnabled()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mSettling = false;
                mLastY = mDownY = event.getY();
                mDragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    scrollBy(mLastY - event.getY());
                    invalidate();
                }
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFling);
                float velocity = mVelocityTracker.getYVelocity();
                if (mDragging && Math.abs(velocity) > mMinFling) {
                    mScroller.fling(0, Math.round(mTotalScrollY), 0, Math.round(-velocity), 0, 0,
                            Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                    mSettling = true;
                    postInvalidateOnAnimation();
                } else if (!mDragging) {
                    tapToRow(event.getY());
                } else {
                    snap();
                }
                releaseTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                snap();
                releaseTracker();
                break;
            default:
                break;
        }
        return true;
    }

    /** A tap above or below the centre moves the tapped row onto the centre line. */
    private void tapToRow(float y) {
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int rows = Math.round((y - centerY) / itemHeight());
        float target = (Math.round(mTotalScrollY / itemHeight()) + rows) * itemHeight();
        startSettle(target);
        performClick();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void releaseTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /** Moves by dy pixels, kept between the first and last item unless the wheel is cyclic. */
    private void scrollBy(float dy) {
        mTotalScrollY += dy;
        if (!mCyclic) {
            float itemHeight = itemHeight();
            float min = -mInitPosition * itemHeight;
            float max = (getCount() - 1 - mInitPosition) * itemHeight;
            mTotalScrollY = Math.max(min, Math.min(max, mTotalScrollY));
        }
    }

    private void snap() {
        float itemHeight = itemHeight();
        startSettle(Math.round(mTotalScrollY / itemHeight) * itemHeight);
    }

    private void startSettle(float target) {
        if (!mCyclic) {
            float itemHeight = itemHeight();
            target = Math.max(-mInitPosition * itemHeight, Math.min((getCount() - 1 - mInitPosition) * itemHeight, target));
        }
        int start = Math.round(mTotalScrollY);
        mScroller.startScroll(0, start, 0, Math.round(target) - start, 250);
        mSettling = true;
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (!mSettling) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            float before = mTotalScrollY;
            scrollBy(mScroller.getCurrY() - mTotalScrollY);
            if (before == mTotalScrollY && mScroller.getCurrY() != Math.round(mTotalScrollY)) {
                mScroller.forceFinished(true);
            }
            postInvalidateOnAnimation();
            return;
        }
        float itemHeight = itemHeight();
        float aligned = Math.round(mTotalScrollY / itemHeight) * itemHeight;
        if (Math.abs(aligned - mTotalScrollY) > 0.5f) {
            startSettle(aligned);
            return;
        }
        mTotalScrollY = aligned;
        mSettling = false;
        invalidate();
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(getCurrentItem());
        }
    }
}
