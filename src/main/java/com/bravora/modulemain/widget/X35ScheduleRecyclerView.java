/*
 * Turns touch drags over this list into check-state changes on its visible Checkable children, and
 * reports each change to OnItemCheckedChangedListener as an adapter position. ACTION_DOWN records
 * the touch origin and the touched child's prior checked state. In matrix mode, moves stretch a
 * DragRect and the release toggles children overlapping it. In row mode, the touched child toggles
 * at once and each child the finger then enters toggles once, guarded by a view tag that release
 * clears. The origin, startBeforeIsChecked, the tags and the rect are shared across one gesture,
 * so DOWN must come first; scans and toggles run as main-looper posts.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;

public class X35ScheduleRecyclerView extends RecyclerView implements Runnable {

    /**
     * View-tag key marking a child already toggled in the current row-mode drag; true blocks
     * another toggle, and UP or CANCEL sets it back to false on every child.
     */
    private static final int TAG_KEY = R.id.x35_sch_tag_key;

    private OnItemCheckedChangedListener mItemCheckedChangedListener;

    private int startPosition;

    /**
     * Position of ACTION_DOWN, one corner of the matrix selection rectangle.
     */
    private float startX, startY;

    /**
     * Rebuilt from the origin and the latest point on each matrix move and again on UP, so a stale
     * rectangle from an earlier gesture is always overwritten before use.
     */
    private DragRect rect = new DragRect();

    /**
     * When true every reached child flips; when false a child flips only while its state still
     * equals startBeforeIsChecked, so a drag paints one state.
     */
    private boolean mIsToggleSelf = false;

    /**
     * State of the child under ACTION_DOWN before any toggle; it is not reset, so a DOWN that hits
     * no child keeps the previous gesture's value.
     */
    private boolean startBeforeIsChecked;

    /**
     * Defaults to rectangle selection; false selects row mode.
     */
    private boolean isMatrixMode = true;

    public X35ScheduleRecyclerView(Context context) {
        this(context, null);
    }

    public X35ScheduleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsToggle(boolean isToggle) {
        mIsToggleSelf = isToggle;
    }

    public void setMatrixMode(boolean matrixMode) {
        isMatrixMode = matrixMode;
    }

    public void setOnItemCheckedChangedListener(OnItemCheckedChangedListener listener) {
        mItemCheckedChangedListener = listener;
    }

    /**
     * DOWN, MOVE, UP and CANCEL all return true without reaching RecyclerView's own onTouchEvent;
     * only other actions fall through to super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();

        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            startX = x;
            startY = y;

            int total = getChildCount();
            for (int i = 0; i < total; i++) {
                View c = getChildAt(i);
                // Takes the first child whose bounds contain the point; every child must implement
                // Checkable, or the cast below throws ClassCastException.
                if (isPointToThisView(startX, startY, c)) {
                    // 判断中心点在childView区域，截断TouchEvent
                    startPosition = i;
                    Checkable checkable = (Checkable) c;
                    startBeforeIsChecked = checkable.isChecked();
                    if (!isMatrixMode) {
                        // 非矩阵模式的行分发
                        // 给 itemView 设置一个tag，防止多次触发选中
                        c.setTag(TAG_KEY, true);
                        checkable.toggle();
                        if (mItemCheckedChangedListener != null) {
                            // Example: first visible position 12 and child 3 report 15; with a
                            // layout manager of neither type found stays 0 and the child index
                            // alone is reported.
                            int found = 0;
                            if (getLayoutManager() instanceof GridLayoutManager) {
                                GridLayoutManager m = (GridLayoutManager) getLayoutManager();
                                found = m.findFirstVisibleItemPosition();
                            } else if (getLayoutManager() instanceof LinearLayoutManager) {
                                LinearLayoutManager m = (LinearLayoutManager) getLayoutManager();
                                found = m.findFirstVisibleItemPosition();
                            }
                            // 回调索引计算方法：当前索引 = 首个索引 + 开始索引
                            mItemCheckedChangedListener.onCheckedChanged(found + i, checkable.isChecked());
                        }
                    }
                    return true;
                }
            }
            // A DOWN outside every child is still consumed, so the gesture's MOVE and UP keep
            // arriving here.
            return true;
        }
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            if (isMatrixMode) {
                // Matrix mode only stretches the rectangle while moving; nothing toggles until UP.
                updateRect(x, y);
            } else {
                calculate(x, y);
            }

            return true;
        }

        if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            // CANCEL skips the matrix toggle, so an interrupted rectangle drag changes nothing,
            // while both actions clear the row-mode tags.
            if (isMatrixMode && e.getAction() == MotionEvent.ACTION_UP) {
                updateRect(x, y);
                calculateMatrix(x, y);
            }

            int total = getChildCount();
            for (int i = 0; i < total; i++) {
                View c = getChildAt(i);
                c.setTag(TAG_KEY, false);
            }

            return true;
        }
        return super.onTouchEvent(e);
    }

    private void calculateMatrix(float endX, float encY) {
        // The scan, toggling and listener calls are all posted to the main looper so views are
        // only read and changed on the UI thread.
        mHandler.post(() -> {

            int found = 0;

            if (getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager m = (GridLayoutManager) getLayoutManager();
                found = m.findFirstVisibleItemPosition();
            } else if (getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager m = (LinearLayoutManager) getLayoutManager();
                found = m.findFirstVisibleItemPosition();
            }

            int total = getChildCount();

            for (int i = 0; i < total; i++) {
                View c = getChildAt(i);
                if (isSelectedInsideRect(rect, c)) {
                    // 判断中心点在矩形区域，更改选中状态
                    int realFound = found + i;
                    // Each hit's toggle is posted again, so every toggle runs after the whole
                    // scan, using a position computed from the found value read at scan time.
                    mHandler.post(() -> {
                        Checkable checkable = (Checkable) c;
                        if (mIsToggleSelf) {
                            checkable.toggle();
                            if (mItemCheckedChangedListener != null) {
                                mItemCheckedChangedListener.onCheckedChanged(realFound, checkable.isChecked());
                            }
                        } else {
                            // 开启矩阵选中模式，不影响开始时边界的选中
                            if (checkable.isChecked() == startBeforeIsChecked) {
                                checkable.toggle();
                                if (mItemCheckedChangedListener != null) {
                                    mItemCheckedChangedListener.onCheckedChanged(realFound, checkable.isChecked());
                                }
                            }
                        }
                    });

                }
            }
        });
    }

    @Override
    public void run() {

    }

    /**
     * Orders the edges whichever way the finger moved from the origin, keeping width and height
     * non-negative for the overlap test.
     */
    private void updateRect(float x, float y) {
        rect.left = Math.min(startX, x);
        rect.right = Math.max(startX, x);
        rect.top = Math.min(startY, y);
        rect.bottom = Math.max(startY, y);
    }

    /**
     * True when the child's bounds overlap the rectangle: on each axis the centres may differ by
     * up to the sum of the half-sizes. Example: rect x 100..200 (centre 150, half 50) and child
     * 190..250 (centre 220, half 30) give 70 ≤ 80, so a 10 px overlap counts.
     */
    private boolean isSelectedInsideRect(DragRect rect, View view) {
        // 视图上下左右最大偏移量：尺寸一半
        float wOffset = view.getWidth() / 2;
        float hOffset = view.getHeight() / 2;
        float cx = rect.getCenterX(), cy = rect.getCenterY();
        // View 中心点
        int px = (view.getLeft() + view.getRight()) / 2;
        int py = (view.getTop() + view.getBottom()) / 2;
        return Math.abs(px - cx) <= rect.getWidth() / 2 + wOffset && Math.abs(py - cy) <= rect.getHeight() / 2 + hOffset;
    }

    /**
     * Edges count as inside; centre and half-width use integer division, so for left 0 and right
     * 101 the centre is 50, the half-width is 50, and x from 0 to 100 matches.
     */
    private boolean isPointToThisView(float x, float y, View view) {
        // View 中心点
        int px = (view.getLeft() + view.getRight()) / 2;
        int py = (view.getTop() + view.getBottom()) / 2;
        return Math.abs(px - x) <= view.getWidth() / 2 && Math.abs(py - y) <= view.getHeight() / 2;
    }

    public interface OnItemCheckedChangedListener {
        void onCheckedChanged(int position, boolean isChecked);
    }

    /**
     * Axis-aligned rectangle in this view's coordinates; the getters assume left ≤ right and top ≤
     * bottom, as updateRect guarantees.
     */
    private static class DragRect {
        // 矩形的4个坐标限制边
        public float left, top, right, bottom;

        // 依次是 宽、高、中心x、中心y
        public float getWidth() {
            return right - left;
        }

        public float getHeight() {
            return bottom - top;
        }

        public float getCenterX() {
            return (right + left) / 2;
        }

        public float getCenterY() {
            return (top + bottom) / 2;
        }
    }

    /**
     * Bound to the main looper, so posted scans and toggles run on the UI thread in the order they
     * were posted.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 非矩阵选择
     *
     * @param x X
     * @param y Y
     */
    private void calculate(float x, float y) {
        // Only an untagged child under the point is handled; it is tagged at once and its toggle
        // posted, so later moves over the same child are ignored until UP clears the tags.
        mHandler.post(() -> {
            int total = getChildCount();
            int found = 0;

            if (getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager m = (GridLayoutManager) getLayoutManager();
                found = m.findFirstVisibleItemPosition();
            } else if (getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager m = (LinearLayoutManager) getLayoutManager();
                found = m.findFirstVisibleItemPosition();
            }

            for (int i = 0; i < total; i++) {
                View c = getChildAt(i);
                if (isPointToThisView(x, y, c)) {
                    Boolean hasSetChecked = (Boolean) c.getTag(TAG_KEY);
                    if (hasSetChecked == null || !hasSetChecked) {
                        c.setTag(TAG_KEY, true);
                        int realFound = found + i;
                        mHandler.post(() -> {
                            Checkable checkable = (Checkable) c;
                            if (mIsToggleSelf) {
                                checkable.toggle();
                                if (mItemCheckedChangedListener != null) {
                                    mItemCheckedChangedListener.onCheckedChanged(realFound, checkable.isChecked());
                                }
                            } else {
                                // 开启矩阵选中模式，不影响开始时边界的选中
                                if (checkable.isChecked() == startBeforeIsChecked) {
                                    checkable.toggle();
                                    if (mItemCheckedChangedListener != null) {
                                        mItemCheckedChangedListener.onCheckedChanged(realFound, checkable.isChecked());
                                    }
                                }
                            }
                        });
                    }
                    // Only the first child containing the point is considered.
                    break;
                }
            }
        });
    }
}
