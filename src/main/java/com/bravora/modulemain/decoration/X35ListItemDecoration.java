/*
 * Spaces the items of a LinearLayoutManager list by mDecorationWidth. In a horizontal list, each
 * item after the first gets the gap on its leading side; the last item instead gets the full gap
 * before it and half a gap after it, mirrored for right-to-left locales. In a vertical list, the
 * first item gets getFirstItemOffset on top, later items get the full gap, and the last gets half
 * a gap below. A negative head offset is applied instead as the second item's top, pulling it up
 * over the first item, whose own top is then 0. With no adapter or another layout manager, the
 * default zero offsets are used.
 */
package com.bravora.modulemain.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

public class X35ListItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "X35ListItemDecoration";

    /**
     * Gap size in pixels between items; half of it is used at the list's end.
     */
    private final int mDecorationWidth;

    /**
     * A positive value replaces the first item's top gap. A negative value is used as the second
     * item's top offset to overlap it with the first.
     */
    private final int mHeadTopOffset;

    public X35ListItemDecoration(int decorationWidth) {
        mDecorationWidth = decorationWidth;
        mHeadTopOffset = 0;
    }

    public X35ListItemDecoration(int decorationWidth, int headTopOffset) {
        mDecorationWidth = decorationWidth;
        mHeadTopOffset = headTopOffset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getAdapter() == null || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            // The base implementation sets all four offsets to zero.
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }

        final int pos = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        boolean isVertical = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == RecyclerView.VERTICAL;
        if (!isVertical) {
            // The last item gets both sides set; this also applies when it is the only item at
            // position 0.
            if (pos == itemCount - 1) {
                if(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL){
                    outRect.left = mDecorationWidth / 2;
                    outRect.right = mDecorationWidth;
                }else{
                    outRect.left = mDecorationWidth;
                    outRect.right = mDecorationWidth / 2;
                }
            } else {
                if(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL){
                    // pos > 0 leaves the first item with no gap and skips views whose position is
                    // NO_POSITION (-1).
                    if(pos > 0){
                        outRect.right = mDecorationWidth;
                    }
                }else{
                    if(pos > 0){
                        outRect.left = mDecorationWidth;
                    }
                }
            }
        } else {
            // This applies only when the offset is negative and a second item exists. For example,
            // with -20 and 3 items, position 1 gets top = -20 and overlaps the first item by 20
            // px.
            if (mHeadTopOffset < 0 && itemCount > 1 && pos == 1) {
                outRect.top = mHeadTopOffset;
                if (pos == (itemCount - 1)) {
                    outRect.bottom = mDecorationWidth / 2;
                }
            } else {
                if (pos == (itemCount - 1)) {
                    if (pos == 0) {
                        outRect.top = getFirstItemOffset();
                    } else {
                        outRect.top = mDecorationWidth;
                    }
                    outRect.bottom = mDecorationWidth / 2;
                } else if(pos == 0){
                    // With a negative head offset the first item's top is 0, since
                    // getFirstItemOffset would otherwise return the full gap.
                    outRect.top = mHeadTopOffset < 0 ? 0 : getFirstItemOffset();
                } else if(pos > 0){
                    outRect.top = mDecorationWidth;
                }
            }
        }
    }

    public int getFirstItemOffset() {
        // Zero or negative offsets fall back to the normal gap. For example, -20 gives
        // mDecorationWidth, while 24 gives 24.
        return mHeadTopOffset <= 0 ? mDecorationWidth : mHeadTopOffset;
    }
}
