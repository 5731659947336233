/*
 * Draws a translucent veil over the whole view and cuts a transparent circle through it, with a
 * stroked border and an optional filled dot at its center, so the content beneath shows only
 * inside the circle. A one-finger drag moves the circle's center (mOffsetX, mOffsetY) within the
 * min/max offsets, and a pinch changes mScale, clamped to 0.1–1 of mMaxDiameter. Both gestures
 * report to the OnTouchEventListener. Every change follows the same path: update offset or scale,
 * call resetRect to rebuild the four edges, then invalidate so onDraw repaints. Painting goes
 * through an off-screen ARGB bitmap that is created only after the view has a size.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.bravora.commonutils.utils.DisplayUtil;

public class ImageCuter extends View implements ScaleGestureDetector.OnScaleGestureListener,GestureDetector.OnGestureListener{

    /**
     * Off-screen ARGB layer that the veil, hole and border are painted into. CLEAR needs a layer
     * with an alpha channel to punch a real hole. Stays null until the posted initBitmap task sees
     * a non-zero size.
     */
    private Bitmap mBackBitmap;
    private Canvas mBackCanvas;
    private RectF mRectF;
    private RectF mBorderRectF;
    private RectF mCenterRectF;
    /**
     * Uses CLEAR mode, so anything it draws erases pixels in mBackBitmap instead of adding color.
     */
    private Paint mPaint;
    private Paint mBorderPaint;

    //中心点
    private Paint mCenterPaint;
    private float mCenterRadius;//圆形 半径
    private boolean mDrawCenter = true;

    private int mBackgroundColor = Color.parseColor("#7F000000");

    private float mBorderWidth;//边框宽度
    private int mBorderColor = Color.parseColor("#FF36C4B5");//边框颜色

    /**
     * Zero means the next ACTION_DOWN cannot complete a double tap.
     */
    private long mLastDown;//记录上次按下的时间

    private ScaleGestureDetector mScaleGestureDetector;
    private GestureDetector mGestureDetector;
    /**
     * Sensitivity of the pinch: a span change of one full mMaxDiameter changes mScale by 3.
     */
    private float mFactor = 3;//放大or缩小的比例
    private boolean mIsDoublePointer = false;//是否双指操作
    private boolean mCatchDoubleTab = false;//是否捕获双击事件

   //裁剪框中心点坐标及其最小、最大值
    private float mOffsetX,mMinOffsetX,mMaxOffsetX;
    private float mOffsetY,mMinOffsetY,mMaxOffsetY;

    //画笔中心点X，Y坐标
    private float mCenterX,mCenterY;

    //裁剪框最大直径
    private float mMaxDiameter;
    //当前缩放比例
    private float mScale = 1;

    public ImageCuter(Context context) {
        super(context);
        init(context, null);
    }

    public ImageCuter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImageCuter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * Stroke width and dot radius are converted from dp to pixels, so they look the same on any
     * screen density.
     */
    private void init(Context context, AttributeSet attrs) {

        mBorderWidth = DisplayUtil.dip2px(context,1);
        mCenterRadius = DisplayUtil.dip2px(context,3);

        mScaleGestureDetector = new ScaleGestureDetector(context,this);

        mGestureDetector = new GestureDetector(context,this);

        mRectF = new RectF();

        mBorderRectF = new RectF();

        mCenterRectF = new RectF();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);

        mCenterPaint = new Paint();
        mCenterPaint.setAntiAlias(true);
        mCenterPaint.setColor(mBorderColor);
        mCenterPaint.setStyle(Paint.Style.FILL);


        initBitmap();
    }

    /**
     * Retries bitmap creation when the earlier posted attempt ran before layout or clearBack
     * released the bitmap.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if(null == mBackBitmap){
            initBitmap();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no layer yet (before layout or after clearBack), the view draws nothing.
        if (null == mBackCanvas){
            canvas.drawColor(Color.parseColor("#00FFFFFF"));
            return;
        }

        //不可见、不绘制
        if (getVisibility() == INVISIBLE){
            return;
        }

        // The order matters: veil first, then the hole is erased from it, then the border goes on
        // top, and only then is the finished layer copied to the screen.
        drawBackground();

        drawRoundRect();

        drawBorder(mBackCanvas);

        canvas.drawBitmap(mBackBitmap,0,0,null);
    }

    /**
     * 画最外层的半透明背景
     */
    private void drawBackground(){

        mBackBitmap.eraseColor(Color.TRANSPARENT);
        mBackCanvas.drawColor(mBackgroundColor);
    }

    /**
     * 画可以显示原图的圆角矩形
     */
    private void drawRoundRect(){
        mRectF.set(mRectLeft,mRectTop,mRectRight,mReBottom);
        // The corner radii are half the width and height, and the rect is always square (resetRect
        // uses one radius for both axes), so this draws a circle.
        mBackCanvas.drawRoundRect(mRectF,(mRectF.right - mRectF.left) / 2,(mRectF.bottom - mRectF.top) / 2,mPaint);

        if (mDrawCenter){
            // Gap from the circle's edge to the dot. Because the rect is square, the same gap
            // centers the dot on both axes. Example: a 100 px circle with a 3 px radius gives
            // space = 47.
            float space = ((mRectF.right - mRectF.left) - mCenterRadius * 2) / 2;
            mCenterRectF.set(mRectF.left + space,
                    mRectF.top + space,
                    mRectF.left + space + mCenterRadius * 2,
                    mRectF.top + space + mCenterRadius * 2);

            mBackCanvas.drawRoundRect(mCenterRectF,mCenterRadius,mCenterRadius,mCenterPaint);
        }
    }

    /**
     * 画圆角矩形边框
     */
    private void drawBorder(Canvas canvas){

        //边框向内收缩半个线宽，使线条完整落在裁剪区域内
        mBorderRectF.set(mRectLeft + mBorderWidth / 2,mRectTop + mBorderWidth / 2,
                mRectRight - mBorderWidth / 2,mReBottom - mBorderWidth /2);
        canvas.drawRoundRect(mBorderRectF,(mBorderRectF.right - mBorderRectF.left) / 2,
                (mBorderRectF.bottom - mBorderRectF.top) / 2,mBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when disabled lets the touch pass to views underneath.
        if (!isEnabled())
            return false;
        //手指离开屏幕，把双指操作置为单指操作
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mIsDoublePointer = false;
        }

        //手指按下屏幕，记录按下的时间，如果不需要双击功能，屏蔽掉这段逻辑
        if (event.getAction() == MotionEvent.ACTION_DOWN){

            mCatchDoubleTab = false;
            // Two downs within 500 ms make a double tap, but only when a listener is set.
            // mLastDown resets to 0 so a third tap does not count again. Returning false keeps
            // that down away from both detectors.
            if (System.currentTimeMillis() - mLastDown <= 500){
                if (mTouchListener != null) {
                    mTouchListener.onDoubleTab();
                    mLastDown = 0;
                    mCatchDoubleTab = true;
                    mIsDoublePointer = false;
                    return false;
                }
            }
            mLastDown = System.currentTimeMillis();
        }
        // Both detectors get every event. Pinch gestures set mIsDoublePointer, which keeps
        // onScroll from also moving the circle.
        mScaleGestureDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    //手指在屏幕上滑动，伴随着 1 次或多次ACTION_MOVE事件
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        if (!mIsDoublePointer){
            // distanceX/Y is the previous position minus the current one, so subtracting it makes
            // the circle follow the finger.
            mOffsetX -= distanceX;
            mOffsetY -= distanceY;
            limitOffset();
            resetRect();
            invalidate();
            if (mTouchListener != null){
                mTouchListener.onScroll(mCenterX,mCenterY);
            }
        }

        return true;
    }

    //手指在缩放
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (mIsDoublePointer && !mCatchDoubleTab){
            float currentSpan = detector.getCurrentSpan();
            if (currentSpan > detector.getPreviousSpan()){
                // The growth is relative to mMaxDiameter. Example: span grows from 100 to 150 with
                // mMaxDiameter 300, so mScale rises by 3 × 50 / 300 = 0.5.
                mScale += mFactor * (currentSpan - detector.getPreviousSpan()) / mMaxDiameter;
            }else{
                mScale -= mFactor * (detector.getPreviousSpan() - currentSpan) / mMaxDiameter;
            }
            onScale(true);
            // Returning true tells the detector to use the current span as the next previous span.
            // A false return lets the span change build up until a later true.
            return true;
        }

        return false;
    }

    //双指触摸屏幕
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Set here and cleared only on ACTION_UP, so single-finger scrolling stays off until every
        // finger has lifted.
        mIsDoublePointer = true;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    //裁剪控件的边框、左右上下四个点相对于View的坐标
    private float mRectLeft,mRectTop,mRectRight,mReBottom;

    private void resetRect(){
        // Example: mMaxDiameter 200, scale 0.5, offset (100, 120) give radius 50, edges (50,
        // 70)–(150, 170), and center (100, 120).
        float radus = mMaxDiameter * mScale / 2;
        mRectLeft = mOffsetX - radus;
        mRectRight = mOffsetX + radus;
        mRectTop = mOffsetY - radus;
        mReBottom = mOffsetY + radus;

        mCenterX = mRectLeft + radus;
        mCenterY = mRectTop + radus;
    }

    /**
     * Clamps each axis to its own bounds. Max is checked last, so if min is greater than max, the
     * max value wins.
     */
    private void limitOffset(){
        if (mOffsetX < mMinOffsetX){
            mOffsetX = mMinOffsetX;
        }
        if (mOffsetY < mMinOffsetY){
            mOffsetY = mMinOffsetY;
        }

        if (mOffsetX > mMaxOffsetX){
            mOffsetX = mMaxOffsetX;
        }
        if (mOffsetY > mMaxOffsetY){
            mOffsetY = mMaxOffsetY;
        }
    }

    //检查比例是否合法
    private boolean checkScale(float scale){
        float radus = mMaxDiameter * scale / 2;
        if (mOffsetX + radus > mMaxOffsetX / 2)
            return false;
        if (mOffsetX - radus < -mMaxOffsetX / 2)
            return false;
        if (mOffsetY + radus > mMaxOffsetY / 2)
            return false;
        if (mOffsetY - radus < -mMaxOffsetY / 2)
            return false;
        return true;
    }

    private void onScale(boolean notify){

            // Gestures can push mScale outside 0.1–1. It is clamped before the listener sees it or
            // the rect is rebuilt.
            if (mScale > 1){
                mScale = 1;
            }

            if (mScale < 0.1){
                mScale = 0.1f;
            }

        // notify is true for pinch gestures and false for setScale, so the listener can tell user
        // input from programmatic changes.
        if (mTouchListener != null){
            mTouchListener.onScale(mScale,notify);
        }

        resetRect();
        invalidate();
    }



    private void initBitmap(){
        // Posting delays the work until after layout, when getWidth/getHeight are real. With a
        // zero size the task simply returns and setVisibility must try again.
        post(new Runnable() {
            @Override
            public void run() {

                if (getWidth() == 0 || getHeight() == 0)
                    return;

                mBackBitmap = Bitmap.createBitmap(getWidth(),getHeight(),Bitmap.Config.ARGB_8888);
                mBackCanvas = new Canvas(mBackBitmap);

                resetRect();
                invalidate();
            }
        });
    }

    public float getMaxDiameter() {
        return mMaxDiameter;
    }

    public void setMaxDiameter(float maxDiameter) {
        // Setting the diameter or an offset redraws the circle right away. The offsets are stored
        // as given and are clamped only during the next drag.
        mMaxDiameter = maxDiameter;
        resetRect();
        invalidate();
    }

    public float getOffsetX() {
        return mOffsetX;
    }

    public void setOffsetX(float offsetX) {
        mOffsetX = offsetX;
        resetRect();
        invalidate();
    }

    public float getOffsetY() {
        return mOffsetY;
    }

    public void setOffsetY(float offsetY) {
        mOffsetY = offsetY;
        resetRect();
        invalidate();
    }

    public float getScale() {
        return mScale;
    }

    public void setScale(float scale) {
        // Goes through onScale(false), so the value is clamped to 0.1–1 and the listener is told
        // without the user-gesture flag.
        mScale = scale;
        onScale(false);
        invalidate();
    }

    public float getCenterX(){
        return mCenterX;
    }

    public void setCenterX(float x){
        // resetRect overwrites this from the offsets on the next rebuild.
        mCenterX = x;
    }

    public float getCenterY(){
        return mCenterY;
    }

    public void setCenterY(float y){
        mCenterY = y;
    }

    public float getMaxOffsetX() {
        return mMaxOffsetX;
    }

    public void setMaxOffsetX(float maxOffset) {
        mMaxOffsetX = maxOffset;
        resetRect();
        invalidate();
    }

    public float getMaxOffsetY() {
        return mMaxOffsetY;
    }

    public void setMaxOffsetY(float maxOffsetY) {
        mMaxOffsetY = maxOffsetY;
        resetRect();
        invalidate();
    }

    public float getMinOffsetX() {
        return mMinOffsetX;
    }

    public void setMinOffsetX(float minOffsetX) {
        // The new minimums only affect limitOffset during later drags; nothing is redrawn now.
        mMinOffsetX = minOffsetX;
    }

    public float getMinOffsetY() {
        return mMinOffsetY;
    }

    public void setMinOffsetY(float minOffsetY) {
        mMinOffsetY = minOffsetY;
    }

    public void setDrawCenter(boolean drawCenter) {
        mDrawCenter = drawCenter;
    }

    /**
     * After recycling, onDraw paints nothing until setVisibility rebuilds the layer.
     */
    public void clearBack(){
        if (null != mBackBitmap){
            mBackBitmap.recycle();
            mBackBitmap = null;
            mBackCanvas = null;
        }
    }

    private OnTouchEventListener mTouchListener;

    public void setTouchListener(OnTouchEventListener touchListener) {
        mTouchListener = touchListener;
    }

    /**
     * onScroll gets the circle's new center in view pixels. onScale gets the clamped scale and
     * whether a gesture caused it. onDoubleTab fires when two downs arrive within 500 ms.
     */
    public interface OnTouchEventListener{
        void onScroll(float x, float y);
        void onScale(float scale,boolean notify);
        void onDoubleTab();
    }
}
