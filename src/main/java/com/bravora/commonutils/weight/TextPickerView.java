/*
 * Shows a vertical wheel picker that draws a window of rows, either a numeric range or a list of
 * strings, with the selected row in the middle. Drags, flings and snap animations all change one
 * pixel offset, mScrollY. checkCirculation turns every full row of that offset into a change of
 * mSelectIndex, either wrapping around or clamping at the ends. computeScroll applies each
 * Scroller step to the offset; a finished fling starts a snap to the nearest row, and a finished
 * snap sets the offset to zero and reports the selected text to the listener. Nothing is drawn
 * until setValueItems or setTextItems gives a nonzero item count.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.bravora.commonutils.R;

public class TextPickerView extends View {
    private static final String TAG = "TextPickerView";

    public static final int TYPE_NUMBER = 0;
    public static final int TYPE_TEXT = 1;

    private Paint mPaint;
    private int mTextColor;
    private int mSelectedTextColor;
    private float mTextSize;
    /**
     * Pixel offset of the wheel from the selected row; checkCirculation keeps it strictly between
     * -mItemHeight and mItemHeight, and a positive value moves later items up.
     */
    private float mScrollY = 0;
    /**
     * The Scroller's Y at the last frame, so computeScroll adds only the change; scroll and
     * onFling set it to the animation's start value.
     */
    private int mLastScrollY = 0;
    private int mItemHeight;
    private float mLastTouchY;

    private Scroller mScroller;
    private GestureDetector mGestureDetector;

    private int mMinValue;
    private int mMaxValue;
    private boolean isCirculation;
    /**
     * True while a snap started by scroll runs; when that animation ends, computeScroll zeroes the
     * offset and calls onPicker.
     */
    private boolean isMoveToCenter;
    private int mItemCount;
    private int mSelectIndex = 0;   //当前所选位置
    private String[] mItemList; //外部传入的字符串列表
    private int mType;  //0: 数字类型； 1：文字类型
    private int mItemNumOfPage; //显示的个数

    protected Drawable mCenterItemBackground;
    private int mSelectedBackgroundColor;

    /**
     * Set by onFling so that the end of the fling in computeScroll starts a snap instead of
     * reporting a selection.
     */
    private boolean isFling = false;

    private OnPickerChangedListener mOnPickerChangedListener;

    public interface OnPickerChangedListener{
        public void OnPickerChanged(View view, String text);
    }

    public TextPickerView(Context context) {
        super(context);
        init(context, null);
    }

    public TextPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TextPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // An UNSPECIFIED spec gets a 100 px default, and the size is used as given otherwise.
        int width = 100;
        int height = 100;

        if(widthMode != MeasureSpec.UNSPECIFIED) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        if(heightMode != MeasureSpec.UNSPECIFIED) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }

        // Row height and background bounds follow the measured height, so they are updated on
        // every measure before drawing.
        resetParam(width, height);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(mItemCount < 1){
            return;
        }
        //绘制选中项背景
        if(mCenterItemBackground != null){
            mCenterItemBackground.draw(canvas);
        }

        // One extra row above and below the visible ones keeps partly scrolled rows filled; with 3
        // rows per page, 5 rows are drawn and row 2 is the selected one (offset 0).
        int needItemCount = mItemNumOfPage + 2;
        int middleOffset = needItemCount / 2;
        float scrollOffset = mScrollY % mItemHeight;

        for(int i = 0; i < needItemCount; i ++){
            int offset = i - middleOffset;

            String text = getItemText(offset);

            if(text != null){
                Rect targetBounds = new Rect();
                mPaint.getTextBounds(text, 0, text.length(), targetBounds);
                int textWidth = targetBounds.width();
                float x = (getWidth() - textWidth) / 2;
                // Row i is one slot lower because of the hidden top row; with 3 rows in a 300 px
                // view (100 px each), row 2 has baseline 200 + (th - 100) / 2 = 150 + th/2, so its
                // text is centered on the middle slot's center at 150.
                float y = mItemHeight * i + (-mItemHeight + targetBounds.height()) / 2 - scrollOffset;

                // The color is only switched per row when the two colors differ; otherwise it
                // keeps the paint color from initPaint.
                if(mTextColor != mSelectedTextColor){
                    mPaint.setColor(offset == 0 ? mSelectedTextColor : mTextColor);
                }
                canvas.drawText(text, x, y, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onDown and onFling return true, so DOWN and detected flings end here; plain MOVE and UP
        // events fall through, and after a fling the UP does not start a snap.
        if (mGestureDetector.onTouchEvent(event)){
            return true;
        }

        if(event.getAction() == MotionEvent.ACTION_MOVE){
            float y = event.getY() - mLastTouchY;
            // A downward finger move lowers the offset, so earlier items scroll into view.
            mScrollY -= y;

            mLastTouchY = event.getY();

            checkCirculation();
            Log.d(TAG, "computeScroll: mSelectIndex = " + mSelectIndex);

            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP){
            mLastTouchY = event.getY();
            // Snaps to the nearest row on release; moveToCenter does nothing while an animation or
            // fling is still pending.
            moveToCenter();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if(mScroller.computeScrollOffset()){
            // Only the Scroller's change since the last frame is added, because checkCirculation
            // may have reduced mScrollY between frames.
            mScrollY = mScrollY + mScroller.getCurrY() - mLastScrollY;
            mLastScrollY = mScroller.getCurrY();

            checkCirculation();

            invalidate();
        } else if (isFling){ //处理快速滚动的情况
            isFling = false;
            moveToCenter();
        } else if(isMoveToCenter){  //处理滚动到中间的情况
            // The snap ended on a row boundary that checkCirculation has already turned into an
            // index change, so the leftover offset is cleared before reporting.
            mScrollY = 0;
            isMoveToCenter = false;
            mLastScrollY = 0;
            onPicker();
        }
    }

    public void onPicker(){
        if(mOnPickerChangedListener != null) {
            String value = getSelectText();
            if(!TextUtils.isEmpty(value)) {
                mOnPickerChangedListener.OnPickerChanged(this, value);
            }
        }
    }

    public boolean isFling(){
        return  isFling;
    }

    /**
     * 根据当前滚动值来修正mScrollY和mSelectIndex
     */
    private void checkCirculation(){
        if(mScrollY >= mItemHeight){
            // Example with mItemHeight 100: an offset of 250 advances the index by 2, and the
            // in-range branch leaves (250 + 100) % 100 = 50.
            mSelectIndex += (int)(mScrollY / mItemHeight);

            //判断当前位置是否大于总量，如果大于，判断是否循环
            if(mSelectIndex >= mItemCount){
                //如果设置循环
                if(isCirculation){
                    // Subtracts the count until the index is in range; with 5 items, an index of 6
                    // becomes 1.
                    do{
                        mSelectIndex -= mItemCount;
                    }while (mSelectIndex >= mItemCount);

                    mScrollY = (mScrollY + mItemHeight) % mItemHeight;
                } else {
                    // Without circulation the index stops at the last item. A running fling is cut
                    // short and, as no snap follows from offset 0, the selection is reported at
                    // once; a running snap is restarted from the new offset toward 0.
                    mSelectIndex = mItemCount - 1;
                    mScrollY = 0;

                    if(isFling){
                        mScroller.forceFinished(true);
                        onPicker();
                    }

                    if(isMoveToCenter){
                        scroll(mScrollY, 0);
                    }
                }
            } else { //没有超出总量，选中下一个位置
                mScrollY = (mScrollY + mItemHeight) % mItemHeight;
            }
        } else if(mScrollY <= -mItemHeight){
            // Float % keeps the dividend's sign: an offset of -250 moves the index back 2 and
            // leaves (-250 - 100) % 100 = -50.
            mSelectIndex -= (int)(-mScrollY / mItemHeight);
            if(mSelectIndex < 0){
                //如果设置循环
                if(isCirculation){
                    do{
                        // With 5 items, an index of -1 wraps to 4.
                        mSelectIndex = mItemCount + mSelectIndex;
                    }while (mSelectIndex < 0);

                    mScrollY = (mScrollY - mItemHeight) % mItemHeight;
                } else {
                    // Mirrors the upper bound: the index is clamped to the first item with the
                    // same fling and snap handling.
                    mSelectIndex = 0;
                    mScrollY = 0;

                    if(isFling){
                        mScroller.forceFinished(true);
                        onPicker();
                    }

                    if(isMoveToCenter){
                        scroll(mScrollY, 0);
                    }
                }
            } else {    //没有超出总量，选中上一个位置
                mScrollY = (mScrollY - mItemHeight) % mItemHeight;
            }
        }
    }

    private void moveToCenter(){
        // An animation or a pending fling will call back into this method from computeScroll when
        // it ends, so no second snap is started now.
        if(!mScroller.isFinished() || isFling){
            return;
        }
        if(mScrollY == 0){
            return;
        }

        stopScroll();

        if(mScrollY > 0){
            // With rows of 100 px, an offset of 40 goes back to 0, and an offset of 60 goes on to
            // 100, which checkCirculation turns into the next item.
            if(mScrollY < mItemHeight / 2){
                scroll(mScrollY, 0);
            } else {
                scroll(mScrollY, mItemHeight);
            }
        } else {
            if(-mScrollY < mItemHeight / 2){
                scroll(mScrollY, 0);
            } else {
                scroll(mScrollY, -mItemHeight);
            }
        }
    }

    public void stopScroll(){
        mLastScrollY = 0;
        isMoveToCenter = false;
        isFling = false;
        mScroller.abortAnimation();
    }

    private void scroll(float start, float end){
        // The Scroller starts at start with zero distance, and setFinalY then moves its target to
        // end. Seeding mLastScrollY with start makes the first computeScroll delta relative to the
        // current offset.
        mLastScrollY = (int)start;
        isMoveToCenter = true;
        mScroller.startScroll(0, (int)start, 0, 0);
        mScroller.setFinalY((int)end);

        invalidate();
    }

    private String getItemText(int offset){
        // Wraps the index even when circulation is off, so neighbors past either end show items
        // from the other end; with 5 items, 7 becomes 2 and -1 becomes 4. onDraw never calls this
        // with a count of 0.
        int index = mSelectIndex + offset;
        if(index >= mItemCount){
            index = index % mItemCount;
        } else if(index < 0){
            index = ((index % mItemCount) + mItemCount) % mItemCount;
        }

        return getText(index);
    }

    private int getItemCount(){
        int count;
        if(mType == TYPE_TEXT){
            count = mItemList != null ? mItemList.length : 0;
        } else {
            // Inclusive range, so 1..12 gives 12 items.
            count = mMaxValue - mMinValue + 1;
        }
        return count;
    }

    /**
     * 初始化参数
     *
     * @param context
     */
    private void init(Context context, AttributeSet attrs) {
        initAttr(context, attrs);

        initPaint();

        // Numeric mode with min and max 0 is the default, but mItemCount stays 0 until a setter
        // runs, so nothing is drawn before that.
        mType = TYPE_NUMBER;

        // A selected background color of 0 (fully transparent) means no center background is
        // drawn.
        if(mSelectedBackgroundColor != 0){
            mCenterItemBackground = new ColorDrawable(mSelectedBackgroundColor);
        }

        mScroller = new Scroller(context, new DecelerateInterpolator());
        mGestureDetector = new GestureDetector(context, new GestureHandle());

        //默认数据
        mMinValue = 0;
        mMaxValue = 0;
    }

    private void initAttr(Context context, AttributeSet attrs){
        if(attrs == null){
            // Without attributes, text size and both colors stay at zero.
            mItemNumOfPage = 1;
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextPickerView);
        mTextSize = typedArray.getDimension(R.styleable.TextPickerView_itemTextSize, 12);
        mTextColor = typedArray.getColor(R.styleable.TextPickerView_itemTextColor, Color.BLACK);
        mSelectedTextColor = typedArray.getColor(R.styleable.TextPickerView_selectedTextColor, mTextColor);
        mSelectedBackgroundColor = typedArray.getColor(R.styleable.TextPickerView_selectedBackgroundColor, 0);
        isCirculation = typedArray.getBoolean(R.styleable.TextPickerView_circulation, true);
        mItemNumOfPage = typedArray.getInteger(R.styleable.TextPickerView_numOfPage, 1);
        // The row count must be odd and at least 1 so one row sits exactly in the middle; any
        // other value falls back to 1.
        if(mItemNumOfPage < 1 || mItemNumOfPage % 2 == 0){
            mItemNumOfPage = 1;
        }

        typedArray.recycle();
    }

    private void initPaint(){
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(mTextColor);
    }

    private void resetParam(int width, int height){
        // Integer division: a 250 px view with 3 rows gives 83 px rows.
        mItemHeight = height / mItemNumOfPage;

        if(mCenterItemBackground != null){
            mCenterItemBackground.setBounds(0, (height - mItemHeight) / 2,
                    width, (height + mItemHeight) / 2);
        }
    }

    public boolean setTextValue(int index){
        // Only applies in text mode; the index is used as given, without resetting the scroll
        // offset or notifying the listener.
        if(mType == TYPE_TEXT && mItemList.length != 0){
            if(index >= mItemList.length){
                return false;
            }
            mSelectIndex = index;
            invalidate();
            return true;
        }
        return false;
    }

    public OnPickerChangedListener getOnPickerChangedListener(){
        return mOnPickerChangedListener;
    }

    public void setOnPickerChangedListener(OnPickerChangedListener onPickerChangedListener){
        mOnPickerChangedListener = onPickerChangedListener;
    }

    public String getText(int index){
        if(mType == TYPE_TEXT) {
            if(mItemList != null && index < mItemList.length)
                return mItemList[index];
            return null;
        }else
            return mMinValue + index + "";
    }

    public String getSelectText(){
        if(mType == TYPE_TEXT){
            if(mItemList != null && mSelectIndex < mItemList.length)
                return mItemList[mSelectIndex];
            return null;
        }else
            return mMinValue + mSelectIndex + "";
    }

    public int getItemHeight(){
        return mItemHeight;
    }

    public boolean setTextItems(String[] items){
        if(items == null){
            return false;
        }

        mType = TYPE_TEXT;
        mItemList = items;
        mItemCount = getItemCount();
        if(mSelectIndex >= mItemCount){
            // An empty array gives a count of 0, and the index is then held at 0.
            mSelectIndex = Math.max(mItemCount - 1, 0);
        }
        invalidate();

        return true;
    }

    public boolean setValueItems(int minValue, int maxValue){
        if(minValue > maxValue){
            return false;
        }

        mType = TYPE_NUMBER;
        mMinValue = minValue;
        mMaxValue = maxValue;
        mItemCount = getItemCount();
        if(mSelectIndex >= mItemCount){
            mSelectIndex = mItemCount - 1;
        }
        invalidate();

        return true;
    }

    public boolean setValue(int value){
        // A range holding a single value rejects every call, including that value.
        if(mMinValue == mMaxValue){
            return false;
        }

        if(value >= mMinValue &&  value <= mMaxValue){
            // The index is the distance from the minimum; for the range 1..12, the value 5 selects
            // index 4.
            mSelectIndex = value - mMinValue;
            invalidate();
            return true;
        }

        return false;
    }

    public void setType(int type){
        mType = type;
    }

    private class GestureHandle extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e){
            ViewParent p = getParent();
            if(p != null){
                // Stops parents such as scroll containers from taking over the vertical drag.
                p.requestDisallowInterceptTouchEvent(true);
            }
            // Stops a running fling or snap where it is, so the finger takes over the wheel.
            if(!mScroller.isFinished()){
                mScroller.abortAnimation();
            }
            mLastTouchY = e.getY();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY){
            mLastScrollY = (int)mScrollY;
            // Velocity is negated so that an upward swipe (negative velocityY) increases the
            // offset, as a drag does. The Scroller's Y may travel at most 10 rows from the start
            // in either direction; its own Y is never reduced by checkCirculation.
            mScroller.fling(0, (int)mScrollY, 0, (int)(-velocityY), 0, 0, -mItemHeight * 10, mItemHeight * 10);
            isFling = true;
            invalidate();
            return true;
        }
    }
}
