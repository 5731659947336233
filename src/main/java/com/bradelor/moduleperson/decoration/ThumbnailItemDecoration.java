/*
 * Adds a gap of mDivide pixels to every item of a linear list except the first and last adapter
 * positions. The gap goes on the trailing side for the current layout direction in horizontal
 * mode, and below each item otherwise.
 */
package com.bradelor.moduleperson.decoration;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

public class ThumbnailItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;

    public static final int VERTICAL = 1;

    public static final String TAG = "ThumbnailItemDecoration";

    private int mOrientation = HORIZONTAL;

    private int mDivide = 5;

    public ThumbnailItemDecoration(int divide) {
        mDivide = divide;
    }

    /**
     * Any value other than HORIZONTAL is treated as vertical.
     */
    public void setOritation(int oritation) {
        mOrientation = oritation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildViewHolder(view).getAdapterPosition();

        // The count comes from the adapter, so "last" means the last item of the whole data set,
        // not the last attached child.
        int childCount = parent.getAdapter().getItemCount();

        Log.d(TAG, "childCount--> " + childCount + ", adapterPosition-->" + position);
        if (position != 0 && position != childCount - 1) {// 开头结尾不进行留白
            if (mOrientation == HORIZONTAL) {

                // In right-to-left locales items run from right to left, so the gap goes on the
                // left.
                if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                    outRect.set(mDivide, 0, 0, 0);
                } else {
                    outRect.set(0, 0, mDivide, 0);
                }
            } else {
                outRect.set(0, 0, 0, mDivide);
            }
        }


    }
}
