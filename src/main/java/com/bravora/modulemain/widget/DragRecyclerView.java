/*
 * Turns a list into a drag-to-select grid. Every touch is taken from the children and handed to an
 * inner handler, which tracks a box from the press point to the finger and reports which child
 * views it marks. The handler and onDraw share the box and an idle flag, and while a gesture is
 * active onDraw paints the box and keeps scheduling redraws. A listener supplies each item's
 * current value at the press and receives the new value for each marked child, followed by a
 * closing call with finish set to true.
 */
package com.bravora.modulemain.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.bravora.commonutils.weight.JARecyclerView;

public class DragRecyclerView extends JARecyclerView {

    /**
     * Red 5-pixel stroke used to outline the drag box; it is set up once in init and reused on
     * each draw.
     */
    private Paint paint;
    private Rect rect;

    /**
     * getItemValue is read when a gesture starts, and its inverse becomes the value written to
     * every marked item. updateItemValue gets finish false for each item marked during a drag and
     * true once to close the gesture. Indexes are positions among the attached child views as
     * getChildAt counts them.
     */
    public interface OnDragChangeListener {
        void updateItemValue(int index , boolean value , boolean finish);
        boolean getItemValue(int index);
    }

    private static final String TAG = "DragRecyclerView";

    private OnDragChangeListener onDragChangeListener;
    private ScheduleTouchImpl scheduleTouchImpl = new ScheduleTouchImpl();

    private void init()
    {
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.STROKE);
        rect = new Rect();
    }



    public DragRecyclerView(Context context) {
        this(context,null);
    }


    public DragRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The other constructors chain here, so init runs exactly once whichever one is used.
     */
    public DragRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onDraw(Canvas c) {

        // While a gesture is active, draw the drag box and redraw every 20 ms so it follows the
        // finger. This stops once ACTION_UP or ACTION_CANCEL sets isIdle back to true.
        if (!scheduleTouchImpl.isIdle) {

            ScheduleTouchImpl.DragRect drawRect = scheduleTouchImpl.getRect();

            rect.left = (int) drawRect.left;
            rect.right = (int) drawRect.right;
            rect.top = (int) drawRect.top;
            rect.bottom = (int) drawRect.bottom;

            // The float box is truncated into an int Rect first. If both sides are zero, nothing
            // is drawn. A vertical drag from (10,10) to (10,90) gives width 0, so a line is drawn
            // instead of a collapsed rectangle.
            if (rect.width() > 0 || rect.height() > 0) {
                if (rect.width() == 0 || rect.height() == 0) {
                    c.drawLine(rect.left, rect.top, rect.right, rect.bottom, paint);
                } else {
                    c.drawRect(rect, paint);
                }
            }

            postInvalidateDelayed(20);
        }

        // The box is drawn before super.onDraw and before the children are dispatched, so child
        // views paint over it.
        super.onDraw(c);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Intercepting every event keeps all gestures away from the child views.
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // super.onTouchEvent is never called, so the list's own touch handling, including
        // scrolling, does not run.
        return scheduleTouchImpl.onTouch(this,e);
    }

    /**
     * A gesture state machine called directly from onTouchEvent rather than registered as a
     * listener; it reads the outer view's children and listener.
     */
    public class ScheduleTouchImpl implements View.OnTouchListener{

        private class DragRect
        {
            public float left;
            public float right;
            public float top;
            public float bottom;

            public float getWidth()
            {
                return right - left;
            }

            public float getHeight()
            {
                return bottom - top;
            }

            public float getCenterX()
            {
                return (right + left) / 2;
            }

            public float getCenterY()
            {
                return (top + bottom) / 2;
            }
        }

        /**
         * startX and startY hold the press point in this view's coordinates, the fixed corner that
         * updateRect pairs with each later position.
         */
        private float startX;
        private float startY;
        private DragRect rect = new DragRect();
        /**
         * The child index hit by the press, or -1 if none was hit; after a drag it holds the last
         * marked child. changeTo keeps the value chosen for the whole gesture.
         */
        private int touchIndex = -1;
        private boolean changeTo = false;
        private int minIndex = 0;
        private float minDistance = 0;
        /**
         * False from DOWN until UP or CANCEL; onDraw checks it to decide whether to paint and keep
         * redrawing.
         */
        private boolean isIdle = true;

        private ScheduleTouchImpl() {
        }

        public DragRect getRect() {
            return rect;
        }



        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isIdle = false;
                    startX = event.getX();
                    startY = event.getY();

                    // Child left and top are relative to this view, matching the event
                    // coordinates, so the press can be tested against each child directly; the
                    // first hit wins.
                    for (int i = 0; i < getChildCount(); i++) {
                        View view = getChildAt(i);
                        if (isPointToThisView(startX, startY, view)) {
                            touchIndex = i;

                            if (onDragChangeListener != null) {
                                changeTo = !onDragChangeListener.getItemValue(i);
                            }

                            break;
                        }
                    }
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    updateRect(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_UP:
                    updateRect(event.getX(), event.getY());
                    // Movement over 50 px on either axis counts as a drag, otherwise as a tap.
                    // Dragging from (10,10) to (80,30) gives width 70 and marks every child the
                    // box overlaps. Going from (10,10) to (20,15) gives 10 by 5 and reports only
                    // the pressed child.
                    if (rect.getWidth() > 50 || rect.getHeight() > 50) {
                        boolean isFind = false;
                        for (int i = 0; i < getChildCount(); i++) {
                            View view = getChildAt(i);
                            if (isSelectedInsideRect(rect, view)) {
                                // When the press hit no child, the first overlapped child decides
                                // the value; once touchIndex is set, later children reuse it.
                                if (touchIndex == -1) {
                                    if (onDragChangeListener != null) {
                                        changeTo = !onDragChangeListener.getItemValue(i);
                                    }
                                }
                                touchIndex = i;

                                if (onDragChangeListener != null) {
                                    onDragChangeListener.updateItemValue(i, changeTo, false);
                                }

                                isFind = true;
                            }
                        }
                        // The closing finish call repeats the last marked child with the same
                        // value.
                        if (isFind) {
                            if (onDragChangeListener != null) {
                                onDragChangeListener.updateItemValue(touchIndex, changeTo, true);
                            }
                        }
                    } else {
                        // For a tap, touchIndex is still -1 if the press hit no child, and that -1
                        // is passed on as it is.
                        if (onDragChangeListener != null) {
                            onDragChangeListener.updateItemValue(touchIndex, changeTo, true);
                        }
                    }


                    // Zeroing the box and setting idle stops the redraw loop in onDraw; CANCEL
                    // does the same without calling the listener.
                    rect.left = 0;
                    rect.right = 0;
                    rect.top = 0;
                    rect.bottom = 0;

                    touchIndex = -1;
                    isIdle = true;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    rect.left = 0;
                    rect.right = 0;
                    rect.top = 0;
                    rect.bottom = 0;

                    touchIndex = -1;
                    isIdle = true;
                    break;
            }

            // Returning true for every action keeps the rest of the gesture coming to this
            // handler.
            return true;
        }

        /**
         * Euclidean distance in pixels between the box centre and the child's centre.
         */
        private float calcMiniDistance(DragRect inputRect, View view) {
            float centerX = inputRect.getCenterX();
            float centerY = inputRect.getCenterY();

            int viewMax = (view.getLeft() + view.getRight()) / 2;
            int viewMin = (view.getTop() + view.getBottom()) / 2;

            return (float) Math.sqrt(Math.pow(Math.abs(viewMax - centerX), 2) + Math.pow(Math.abs(viewMin - centerY), 2));
        }

        /**
         * Overlap test on centres: it is true when the centre gaps on both axes are within the
         * summed half sizes, edges included. A child spanning 0..100 on both axes (centre 50,50)
         * and a box of 90..150 by 40..60 (centre 120,50, half width 30) give a gap of 70 ≤ 50 +
         * 30, so the child counts. View half sizes use integer division.
         */
        private boolean isSelectedInsideRect(DragRect inputRect, View view) {
            float centerX = inputRect.getCenterX();
            float centerY = inputRect.getCenterY();

            int viewMax = (view.getLeft() + view.getRight()) / 2;
            int viewMin = (view.getTop() + view.getBottom()) / 2;

            return Math.abs(viewMax - centerX) <= view.getWidth() / 2 + inputRect.getWidth() / 2 &&
                    Math.abs(viewMin - centerY) <= view.getHeight() / 2 + inputRect.getHeight() / 2;
        }

        /**
         * True when the point lies within the child's bounds, edges included, measured from the
         * child's centre.
         */
        private boolean isPointToThisView(float x, float y, View view) {
            int viewMax = (view.getLeft() + view.getRight()) / 2;
            int viewMin = (view.getTop() + view.getBottom()) / 2;

            return Math.abs(viewMax - x) <= view.getWidth() / 2
                    && Math.abs(viewMin - y) <= view.getHeight() / 2;
        }

        /**
         * Orders the corners so that left ≤ right and top ≤ bottom whichever way the finger moves,
         * which keeps widths and heights non-negative.
         */
        private void updateRect(float x, float y) {
            rect.left = Math.min(startX, x);
            rect.right = Math.max(startX, x);
            rect.top = Math.min(startY, y);
            rect.bottom = Math.max(startY, y);
        }


    }


    public void setOnDragChangeListener(OnDragChangeListener onDragChangeListener) {
        this.onDragChangeListener = onDragChangeListener;
    }
}
