/*
 * The zone is kept as a centre and a size in view coordinates, and the drawn rectangle is derived
 * from them in clamp(). clamp() runs before every draw, on each touch-down and in resetRect, so
 * setters store raw values and leave bounding to the next clamp. On ACTION_DOWN, touch handling
 * picks a mode: the resize handle is checked first, then the inside of the zone, and otherwise the
 * gesture is declined. Finger deltas are then applied on each move, and a small slop distance
 * tells a tap from a drag.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * One privacy-mask zone drawn over the picture. The view covers the whole picture area; the
 * zone is a rectangle centred at (offsetX, offsetY) of rectWidth x rectHeight, kept inside the
 * image area (minOffsetX/Y to minOffset + maxWidth/maxHeight) and no smaller than
 * minWidth x minHeight. In status 1 (editing) the zone can be dragged, or resized from its
 * lower-right corner; a tap reports onClickEdit in any status; each move or resize reports
 * onRectChange. setBackgroundColor colours the zone, not the view.
 */
public class ShadowRectView extends View {

    /**
     * Only STATUS_EDIT is checked anywhere. Any other value, including the default STATUS_FIXED,
     * shows just the fill and the label and ignores drags.
     */
    public static final int STATUS_EDIT = 1;
    public static final int STATUS_FIXED = 2;

    public interface OnTouchEventListener {
        void onRectChange(ShadowRectView view);

        void onClickEdit(ShadowRectView view);
    }

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    /**
     * Size of the image area the zone is kept within. 0, the starting value, turns off clamping on
     * that axis.
     */
    private float mMaxWidth;
    private float mMaxHeight;
    private float mMinWidth;
    private float mMinHeight;
    /**
     * Top-left corner of the image area in view coordinates.
     */
    private float mMinOffsetX;
    private float mMinOffsetY;
    /**
     * Centre of the zone, not its corner.
     */
    private float mOffsetX;
    private float mOffsetY;
    private float mRectWidth;
    private float mRectHeight;
    private int mStatus = STATUS_FIXED;
    private String mContent;
    private OnTouchEventListener mListener;

    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_MOVE = 1;
    private static final int TOUCH_RESIZE = 2;
    /**
     * Chosen on ACTION_DOWN and kept until up or cancel.
     */
    private int mTouchMode;
    private float mLastX;
    private float mLastY;
    /**
     * The down point is used only for the slop test; mLastX/mLastY supply the per-move deltas.
     */
    private float mDownX;
    private float mDownY;
    /**
     * Becomes true once the finger passes the slop and stays true for the rest of the gesture. On
     * ACTION_UP it decides between a tap and a drag.
     */
    private boolean mMoved;

    public ShadowRectView(Context context) {
        this(context, null);
    }

    public ShadowRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFillPaint.setColor(0x664D8BFF);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // The border and handle stroke is 2 dp converted to pixels.
        mBorderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mBorderPaint.setColor(0xFF4D8BFF);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // The label is 14 sp, so it follows the user's font scale.
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * super is not called, so the view's own background is left alone; the colour fills only the
     * zone.
     */
    @Override
    public void setBackgroundColor(int color) {
        mFillPaint.setColor(color);
        invalidate();
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
        invalidate();
    }

    public void setContent(String content) {
        mContent = content;
        invalidate();
    }

    public void setListener(OnTouchEventListener listener) {
        mListener = listener;
    }

    /**
     * The change also affects a gesture already under way, because ACTION_MOVE checks the status
     * again on each event.
     */
    public void switchStatus(int status) {
        mStatus = status;
        invalidate();
    }

    public int getCurrentStatus() {
        return mStatus;
    }

    public float getMaxWidth() {
        return mMaxWidth;
    }

    public void setMaxWidth(float maxWidth) {
        mMaxWidth = maxWidth;
    }

    public float getMaxHeight() {
        return mMaxHeight;
    }

    public void setMaxHeight(float maxHeight) {
        mMaxHeight = maxHeight;
    }

    public float getMinWidth() {
        return mMinWidth;
    }

    /**
     * Raises a smaller current width but leaves the centre as it is; the next clamp puts the
     * position right.
     */
    public void setMinWidth(float minWidth) {
        mMinWidth = minWidth;
        if (mRectWidth < minWidth) {
            mRectWidth = minWidth;
        }
    }

    public float getMinHeight() {
        return mMinHeight;
    }

    public void setMinHeight(float minHeight) {
        mMinHeight = minHeight;
        if (mRectHeight < minHeight) {
            mRectHeight = minHeight;
        }
    }

    public float getMinOffsetX() {
        return mMinOffsetX;
    }

    /**
     * Left edge of the image area; also the zone's first centre until setOffsetX.
     */
    public void setMinOffsetX(float minOffsetX) {
        mMinOffsetX = minOffsetX;
        if (mOffsetX < minOffsetX) {
            mOffsetX = minOffsetX;
        }
    }

    public float getMinOffsetY() {
        return mMinOffsetY;
    }

    /**
     * Works like setMinOffsetX for the top edge: a centre not yet set starts there, and clamp then
     * pushes it down by half the height.
     */
    public void setMinOffsetY(float minOffsetY) {
        mMinOffsetY = minOffsetY;
        if (mOffsetY < minOffsetY) {
            mOffsetY = minOffsetY;
        }
    }

    public float getOffsetX() {
        return mOffsetX;
    }

    /**
     * No clamp or redraw happens here, so getOffsetX returns this raw value until the next draw,
     * touch-down or resetRect.
     */
    public void setOffsetX(float offsetX) {
        mOffsetX = offsetX;
    }

    public float getOffsetY() {
        return mOffsetY;
    }

    public void setOffsetY(float offsetY) {
        mOffsetY = offsetY;
    }

    /**
     * Stored raw with no redraw; call resetRect to see the change.
     */
    public void setRectWidth(float width) {
        mRectWidth = width;
    }

    public void setRectHeight(float height) {
        mRectHeight = height;
    }

    /**
     * Zone width as a share of the image width (0..1).
     */
    public float getRectScaleX() {
        return mMaxWidth > 0 ? mRectWidth / mMaxWidth : 0;
    }

    public float getRectScaleY() {
        // Returns 0 when no max height is set, just as the width share does.
        return mMaxHeight > 0 ? mRectHeight / mMaxHeight : 0;
    }

    /**
     * Brings size and centre back inside the limits and redraws.
     */
    public void resetRect() {
        clamp();
        invalidate();
    }

    /**
     * The width is clamped to the min..max range first, then the centre is clamped so both edges
     * stay inside the area. With minOffsetX 10, maxWidth 300 and width 100, the centre is kept
     * within 60 to 260.
     */
    private void clamp() {
        if (mMaxWidth > 0) {
            mRectWidth = Math.max(mMinWidth, Math.min(mRectWidth, mMaxWidth));
            float half = mRectWidth / 2;
            mOffsetX = Math.max(mMinOffsetX + half, Math.min(mOffsetX, mMinOffsetX + mMaxWidth - half));
        }
        if (mMaxHeight > 0) {
            mRectHeight = Math.max(mMinHeight, Math.min(mRectHeight, mMaxHeight));
            float half = mRectHeight / 2;
            mOffsetY = Math.max(mMinOffsetY + half, Math.min(mOffsetY, mMinOffsetY + mMaxHeight - half));
        }
        // mRect is rebuilt even when a limit is 0, so an unbounded axis uses the raw centre and
        // size.
        mRect.set(mOffsetX - mRectWidth / 2, mOffsetY - mRectHeight / 2,
                mOffsetX + mRectWidth / 2, mOffsetY + mRectHeight / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clamping here means values set through the setters appear within limits on the next
        // draw.
        clamp();
        canvas.drawRect(mRect, mFillPaint);
        if (mStatus == STATUS_EDIT) {
            canvas.drawRect(mRect, mBorderPaint);
            // A 6 dp circle marks the lower-right corner, where a resize gesture starts.
            float r = 6 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(mRect.right, mRect.bottom, r, mBorderPaint);
        }
        if (mContent != null) {
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the glyph box vertically on the
            // zone's centre.
            canvas.drawText(mContent, mRect.centerX(), mRect.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Clamping first makes the hit tests use a rectangle that matches the current
                // values, even if no draw has happened since a setter ran.
                clamp();
                float handle = 24 * getResources().getDisplayMetrics().density;
                // The handle area reaches 24 dp in each direction from the corner and is tested
                // before the inside test, so the corner wins where they overlap. Outside edit
                // status, a touch inside the zone still enters move mode, but moves are then
                // ignored, so only a tap can result.
                if (mStatus == STATUS_EDIT && Math.abs(x - mRect.right) < handle && Math.abs(y - mRect.bottom) < handle) {
                    mTouchMode = TOUCH_RESIZE;
                } else if (mRect.contains(x, y)) {
                    mTouchMode = TOUCH_MOVE;
                } else {
                    mTouchMode = TOUCH_NONE;
                    // Returning false declines the gesture, so no later events of it arrive here
                    // and touches outside the zone reach the views beneath.
                    return false;
                }
                mDownX = mLastX = x;
                mDownY = mLastY = y;
                mMoved = false;
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mTouchMode == TOUCH_NONE || mStatus != STATUS_EDIT) {
                    return true;
                }
                float dx = x - mLastX;
                float dy = y - mLastY;
                // The slop is 8 dp from the down point. mLastX is not advanced while inside it, so
                // the first applied delta covers the whole distance from the down point and no
                // movement is lost.
                if (!mMoved && Math.hypot(x - mDownX, y - mDownY) < 8 * getResources().getDisplayMetrics().density) {
                    return true;
                }
                mMoved = true;
                if (mTouchMode == TOUCH_MOVE) {
                    mOffsetX += dx;
                    mOffsetY += dy;
                } else {
                    mRectWidth += dx;
                    mRectHeight += dy;
                    mOffsetX += dx / 2;
                    mOffsetY += dy / 2;
                }
                mLastX = x;
                mLastY = y;
                // Overshoot past the limits is not remembered: mLastX still advances, so the zone
                // follows at once when the finger comes back.
                resetRect();
                if (mListener != null) {
                    mListener.onRectChange(this);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                // A tap is a down on the zone or handle followed by an up without passing the
                // slop. It is reported in any status.
                if (mTouchMode != TOUCH_NONE && !mMoved && mListener != null) {
                    mListener.onClickEdit(this);
                }
                mTouchMode = TOUCH_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel clears the mode without reporting a tap.
                mTouchMode = TOUCH_NONE;
                return true;
            default:
                return true;
        }
    }
}
