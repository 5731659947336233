/*
 * Adds spacing around items in a grid or list of cards. Every item gets mDividerHeight on top. In
 * a GridLayoutManager, the outer side of the first and last columns gets the full gap and inner
 * sides get mDividerHeight / mFraction, with left and right swapped for right-to-left locales; the
 * last row also gets a bottom gap. In another LinearLayoutManager, only the last item gets a
 * bottom gap. mFraction is 2, or 1 when ListConstants.X35_STYLE_ENABLED is set.
 */
package com.bravora.modulemain.decoration;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.odm.ListConstants;
import com.bravora.modulemain.R;

import java.util.Locale;

public class DemoDeviceDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "DemoDeviceDecoration";
    private Context mContext;
    private int mDividerHeight = 0;
    private int mDirection = -1;

    private Paint mPaint; //画笔
    private int mFraction = 2;

    public DemoDeviceDecoration(Context context) {
        this.mContext = context;
        this.mDividerHeight = mContext.getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding_8);
        this.mPaint = new Paint();
        this.mPaint.setAntiAlias(true);
        // The layout direction is read once here, so later locale changes do not affect an
        // existing instance.
        this.mDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        if(ListConstants.X35_STYLE_ENABLED){
            this.mFraction = 1;
        }
    }

    public DemoDeviceDecoration(Context context, int dividerHeightResId) {
        this(context);
        // this(context) first loads the default gap, which is then replaced by the given
        // dimension.
        this.mDividerHeight = context.getResources().getDimensionPixelSize(dividerHeightResId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.top = mDividerHeight;
        // GridLayoutManager is itself a LinearLayoutManager, so it must be tested first or grids
        // would take the list branch. The column is derived as position modulo spanCount, which
        // matches the screen only when each item takes one span.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int childPos = parent.getChildAdapterPosition(view);
            int itemCount = parent.getAdapter().getItemCount();
            // With spanCount 1, every item is both first and last in its row; this branch catches
            // it and gives the full gap on both sides.
            if (childPos % spanCount == 0) {  //每一行的第一个
                if(mDirection == View.LAYOUT_DIRECTION_LTR){
                    outRect.left = mDividerHeight;
                    outRect.right = spanCount == 1 ? mDividerHeight : mDividerHeight/mFraction;
                }else{
                    outRect.right = mDividerHeight;
                    outRect.left = spanCount == 1 ? mDividerHeight : mDividerHeight/mFraction;
                }
            } else if (childPos == (childPos / spanCount + 1) * spanCount - 1) { //每一行的最后一个
                if(mDirection == View.LAYOUT_DIRECTION_LTR){
                    outRect.left = mDividerHeight/mFraction;
                    outRect.right = mDividerHeight;
                }else{
                    outRect.right = mDividerHeight/mFraction;
                    outRect.left = mDividerHeight;
                }
            } else {
                // If mDividerHeight is 16 px and mFraction is 2, neighbours each give 8 px, which
                // adds up to 16 px between columns, the same as the outer edges. With mFraction 1,
                // the space between columns is 32 px.
                outRect.left = mDividerHeight/mFraction;
                outRect.right = mDividerHeight/mFraction;
            }

            // Index of the last row, which is the ceiling of itemCount / spanCount minus 1. For
            // example, 7 items in 3 spans give 2 + 1 - 1 = 2, so only position 6 gets the bottom
            // gap.
            int lastLineIndex = itemCount / spanCount + (itemCount % spanCount == 0 ? 0 : 1) - 1;
            if ((childPos / spanCount) == lastLineIndex) {
                outRect.bottom = mDividerHeight;
            }
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager){
            // Left and right are left as set by super, so a plain list only gets top gaps plus a
            // closing bottom gap.
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1){
                outRect.bottom = mDividerHeight;
            }
        }
    }
}
