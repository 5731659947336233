/*
 * Holds two models over one view: a row-major list of GridItem cells whose rects come from the
 * view size and the X/Y counts, and a list of LineItem segments. Touches are clamped to the view
 * and routed by mCordonMode. In grid mode, drags paint cells with the single status chosen on the
 * down event. In cordon mode, a drag past a slop becomes a new line and a tap becomes a delete
 * request. Cell fills draw in both modes, the grid outline only outside cordon mode and the lines
 * only inside it. The getters return the live lists.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The detection-area editor over the live picture. In grid mode the picture is cut into
 * gridNumX x gridNumY cells (row by row) that the user selects or clears by touching and
 * dragging (status 11 selected, 10 not). In cordon mode the user draws lines by dragging, and a
 * tap on a line asks (through the callback) to delete it.
 */
public class JAGridView extends View {

    public static final int STATUS_UNSELECTED = 10;
    public static final int STATUS_SELECTED = 11;

    public interface JAGridViewCallback {
        /**
         * Asked before a line is added; size is the current count. False refuses the line.
         */
        boolean onLineWillChange(int size);

        /**
         * Only reports the tapped line; it stays drawn until the caller calls deleteLine.
         */
        void onDeleteLine(LineItem lineItem);

        /**
         * Called after a finished line has been appended to the list.
         */
        void onAddLine();

        /**
         * Whether any cell is selected after a change.
         */
        void onGirdStateChange(boolean isNotEmpty);

        /**
         * Sent once for each cell a touch changes; this view always passes anim as true.
         */
        void onGridStatusChange(GridItem gridItem, boolean anim);
    }

    /**
     * Its rect is set by layoutGrid and its status holds one of the two codes above.
     */
    public static class GridItem {
        private final RectF rect = new RectF();
        private int status = STATUS_UNSELECTED;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public RectF getRect() {
            return rect;
        }
    }

    /**
     * Endpoints are in view pixels; the start is the point where the drag went down.
     */
    public static class LineItem {
        private PointF startPoint;
        private PointF endPoint;

        public PointF getStartPoint() {
            return startPoint;
        }

        public void setStartPoint(PointF startPoint) {
            this.startPoint = startPoint;
        }

        public PointF getEndPoint() {
            return endPoint;
        }

        public void setEndPoint(PointF endPoint) {
            this.endPoint = endPoint;
        }
    }

    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<GridItem> mGridItems = new ArrayList<>();
    private final List<LineItem> mLineItems = new ArrayList<>();
    private int mGridNumX;
    private int mGridNumY;
    private int mTouchedColor = 0x664D8BFF;
    private int mCordonTouchedColor = 0x664D8BFF;
    private int mUnTouchedColor = Color.TRANSPARENT;
    private boolean mCordonMode;
    private JAGridViewCallback mCallback;
    /**
     * Status the current grid drag writes; 0 between gestures.
     */
    private int mPaintStatus;
    /**
     * Null when no cordon gesture is running or when the callback refused the line.
     */
    private PointF mDownPoint;
    /**
     * The line being dragged; it joins mLineItems only on ACTION_UP.
     */
    private LineItem mDrawingLine;

    public JAGridView(Context context) {
        this(context, null);
    }

    public JAGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JAGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setColor(0x80FFFFFF);
        mGridPaint.setStrokeWidth(1);
        mLinePaint.setColor(0xFFFF4040);
        // 4 dp wide whatever the screen density.
        mLinePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setCallback(JAGridViewCallback callback) {
        mCallback = callback;
    }

    /**
     * Null counts as 0, which empties the grid. Setting X and then Y rebuilds twice, the first
     * time with the old Y.
     */
    public void setGridNumX(Integer gridNumX) {
        mGridNumX = gridNumX != null ? gridNumX : 0;
        buildGrid();
    }

    public void setGridNumY(Integer gridNumY) {
        mGridNumY = gridNumY != null ? gridNumY : 0;
        buildGrid();
    }

    public void setCordonTouchedGridColor(int color) {
        mCordonTouchedColor = color;
        invalidate();
    }

    public void setUnTouchedGridColor(int color) {
        mUnTouchedColor = color;
        invalidate();
    }

    public void enableCordonMode(boolean enable) {
        mCordonMode = enable;
        invalidate();
    }

    public List<GridItem> getGridItem() {
        return mGridItems;
    }

    public List<LineItem> getLineItem() {
        return mLineItems;
    }

    /**
     * Removes by identity, since LineItem does not override equals.
     */
    public void deleteLine(LineItem lineItem) {
        mLineItems.remove(lineItem);
        invalidate();
    }

    public void deleteAllLine() {
        mLineItems.clear();
        invalidate();
    }

    /**
     * Clears every cell.
     */
    public void reset() {
        for (GridItem item : mGridItems) {
            item.setStatus(STATUS_UNSELECTED);
        }
        invalidate();
        syncGridItemStatus();
    }

    public void selectAllRect() {
        for (GridItem item : mGridItems) {
            item.setStatus(STATUS_SELECTED);
        }
        invalidate();
        syncGridItemStatus();
    }

    /**
     * Tells the callback whether any cell is selected.
     */
    public void syncGridItemStatus() {
        if (mCallback == null) {
            return;
        }
        boolean any = false;
        for (GridItem item : mGridItems) {
            if (item.getStatus() == STATUS_SELECTED) {
                any = true;
                break;
            }
        }
        mCallback.onGirdStateChange(any);
    }

    /**
     * Makes (or re-measures) the cells, keeping their statuses when the count is unchanged.
     */
    private void buildGrid() {
        int count = mGridNumX * mGridNumY;
        if (count <= 0) {
            mGridItems.clear();
            return;
        }
        // Statuses survive only when the product is unchanged: going from 4x3 to 3x4 keeps all 12
        // statuses but moves them to different places.
        if (mGridItems.size() != count) {
            mGridItems.clear();
            for (int i = 0; i < count; i++) {
                mGridItems.add(new GridItem());
            }
        }
        // Skipped while the width is 0 before the first layout; onSizeChanged fills the rects
        // later.
        layoutGrid(getWidth(), getHeight());
        invalidate();
    }

    private void layoutGrid(int w, int h) {
        if (mGridNumX <= 0 || mGridNumY <= 0 || w <= 0 || h <= 0) {
            return;
        }
        // A 400x300 view with 4x3 cells gives 100x100 cells; index 5 is row 1, column 1 at
        // (100,100,200,200).
        float cw = (float) w / mGridNumX;
        float ch = (float) h / mGridNumY;
        for (int row = 0; row < mGridNumY; row++) {
            for (int col = 0; col < mGridNumX; col++) {
                int index = row * mGridNumX + col;
                if (index < mGridItems.size()) {
                    mGridItems.get(index).getRect().set(col * cw, row * ch, (col + 1) * cw, (row + 1) * ch);
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutGrid(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (GridItem item : mGridItems) {
            // Selected cells take the cordon colour in cordon mode and the touched colour
            // otherwise.
            int color = item.getStatus() == STATUS_SELECTED
                    ? (mCordonMode ? mCordonTouchedColor : mTouchedColor) : mUnTouchedColor;
            // Transparent cells are not filled at all.
            if (color != Color.TRANSPARENT) {
                mFillPaint.setColor(color);
                canvas.drawRect(item.getRect(), mFillPaint);
            }
            if (!mCordonMode) {
                canvas.drawRect(item.getRect(), mGridPaint);
            }
        }
        if (mCordonMode) {
            for (LineItem line : mLineItems) {
                drawLine(canvas, line);
            }
            if (mDrawingLine != null) {
                drawLine(canvas, mDrawingLine);
            }
        }
    }

    private void drawLine(Canvas canvas, LineItem line) {
        if (line.getStartPoint() != null && line.getEndPoint() != null) {
            canvas.drawLine(line.getStartPoint().x, line.getStartPoint().y,
                    line.getEndPoint().x, line.getEndPoint().y, mLinePaint);
        }
    }

    /**
     * Returns the first cell whose rect contains the point, or null.
     */
    private GridItem itemAt(float x, float y) {
        for (GridItem item : mGridItems) {
            if (item.getRect().contains(x, y)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Projects the touch onto each segment, with t clamped to 0..1 so the nearest point stays on
     * the segment, and returns the first line within 24 dp. For segment (0,0)-(100,0) and touch
     * (50,10), t is 0.5 and the distance is 10. A zero-length line measures from its start point.
     */
    private LineItem lineNear(float x, float y) {
        float slop = 24 * getResources().getDisplayMetrics().density;
        for (LineItem line : mLineItems) {
            PointF a = line.getStartPoint();
            PointF b = line.getEndPoint();
            if (a == null || b == null) {
                continue;
            }
            float dx = b.x - a.x;
            float dy = b.y - a.y;
            float len2 = dx * dx + dy * dy;
            float t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - a.x) * dx + (y - a.y) * dy) / len2));
            float px = a.x + t * dx - x;
            float py = a.y + t * dy - y;
            if (px * px + py * py <= slop * slop) {
                return line;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamping lets a drag past the edge still reach border cells and end lines on the border.
        float x = Math.max(0, Math.min(getWidth(), event.getX()));
        float y = Math.max(0, Math.min(getHeight(), event.getY()));
        if (mCordonMode) {
            return onCordonTouch(event, x, y);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                GridItem item = itemAt(x, y);
                if (item == null) {
                    return true;
                }
                // The first cell decides the stroke: touching a selected cell starts unselecting
                // and touching an empty one starts selecting, and the whole drag writes that one
                // status.
                mPaintStatus = item.getStatus() == STATUS_SELECTED ? STATUS_UNSELECTED : STATUS_SELECTED;
                applyStatus(item);
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                GridItem item = itemAt(x, y);
                // Skips cells already at the stroke's status, so the callback fires once per real
                // change. The 0 check ignores moves with no down on a cell.
                if (item != null && item.getStatus() != mPaintStatus && mPaintStatus != 0) {
                    applyStatus(item);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the stroke and reports the aggregate state once per gesture.
                mPaintStatus = 0;
                syncGridItemStatus();
                return true;
            default:
                return true;
        }
    }

    private void applyStatus(GridItem item) {
        item.setStatus(mPaintStatus);
        invalidate();
        if (mCallback != null) {
            mCallback.onGridStatusChange(item, true);
        }
    }

    private boolean onCordonTouch(MotionEvent event, float x, float y) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new down discards any line still being drafted.
                mDownPoint = new PointF(x, y);
                mDrawingLine = null;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDownPoint == null) {
                    return true;
                }
                // A line starts only once the finger is 8 dp from the down point, so small jitter
                // stays a tap.
                if (mDrawingLine == null) {
                    float slop = 8 * getResources().getDisplayMetrics().density;
                    if (Math.hypot(x - mDownPoint.x, y - mDownPoint.y) < slop) {
                        return true;
                    }
                    // Asked once per line; a refusal clears the down point, so the rest of the
                    // gesture is neither a line nor a tap.
                    if (mCallback != null && !mCallback.onLineWillChange(mLineItems.size())) {
                        mDownPoint = null;
                        return true;
                    }
                    mDrawingLine = new LineItem();
                    // Shares the down point object as the start point.
                    mDrawingLine.setStartPoint(mDownPoint);
                }
                mDrawingLine.setEndPoint(new PointF(x, y));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (mDrawingLine != null) {
                    mLineItems.add(mDrawingLine);
                    mDrawingLine = null;
                    invalidate();
                    if (mCallback != null) {
                        mCallback.onAddLine();
                    }
                } else if (mDownPoint != null) {
                    LineItem hit = lineNear(x, y);
                    if (hit != null && mCallback != null) {
                        mCallback.onDeleteLine(hit);
                    }
                }
                mDownPoint = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag drops the draft without adding it or calling back.
                mDrawingLine = null;
                mDownPoint = null;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
