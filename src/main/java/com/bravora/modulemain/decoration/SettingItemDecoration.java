/*
 * Draws a horizontal divider under the list items chosen by an OnPaddingListener. getItemOffsets
 * reserves mDividerHeight below each item for which enableDivider returns true. onDraw strokes a
 * line of the same thickness centered in that gap, inset by the default padding on both sides when
 * enablePadding also returns true. The listener is called with adapter positions on every layout
 * and draw, and must be non-null.
 */
package com.bravora.modulemain.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;

public class SettingItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "SettingItemDecoration";
    private Context mContext;
    private int mDividerHeight = 0;
    private int mPaddingWidth = 0;

    private OnPaddingListener mListener;

    private Paint mPaint; //画笔

    public SettingItemDecoration(Context context, OnPaddingListener listener) {
        this.mContext = context;
        this.mListener = listener;

        this.mPaint = new Paint();
        this.mPaint.setColor(mContext.getResources().getColor(R.color.src_line_c9));
        this.mPaint.setAntiAlias(true);

        this.mDividerHeight = mContext.getResources().getDimensionPixelSize(R.dimen.common_utils_divider_height);
        // The stroke width equals the reserved height, so the line fills the gap exactly.
        this.mPaint.setStrokeWidth(mDividerHeight);
        // getDimensionPixelOffset truncates the dimension, while getDimensionPixelSize above
        // rounds it.
        this.mPaddingWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.common_utils_default_padding);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // Unlike onDraw, a view with NO_POSITION is passed to the listener here as -1 without
        // being filtered out.
        if (mListener.enableDivider(childAdapterPosition)) {
            outRect.bottom = mDividerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        // An exception from the listener or from drawing is printed, and no further dividers are
        // drawn in that pass.
        try {
            for (int i = 0; i < childCount; i++) {
                View childView = parent.getChildAt(i);
                int childAdapterPosition = parent.getChildAdapterPosition(childView);
                // Views being removed or not yet bound have no adapter position and get no
                // divider.
                if (childAdapterPosition == RecyclerView.NO_POSITION) {
                    continue;
                }
                if(mListener.enableDivider(childAdapterPosition)){
                    // The line is centered half a gap below the item's bottom edge. For example, a
                    // bottom of 200 and a height of 2 give y = 201, so the 2 px stroke covers 200
                    // to 202.
                    float y = childView.getBottom() + mDividerHeight / 2f;

                    int childLeft = 0;
                    int childRight = 0;

                    if(mListener.enablePadding(childAdapterPosition)){
                        childLeft = childView.getLeft() + mPaddingWidth;
                        childRight = childView.getRight() - mPaddingWidth;
                    }else{
                        childLeft = childView.getLeft();
                        childRight = childView.getRight();
                    }

                    c.drawLine(childLeft, y, childRight, y, mPaint);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both methods take adapter positions. enablePadding is only consulted for positions where
     * enableDivider is true.
     */
    public interface OnPaddingListener {
        boolean enableDivider(int position);

        boolean enablePadding(int position);
    }
}
