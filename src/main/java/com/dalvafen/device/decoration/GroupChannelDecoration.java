/*
 * Gives every RecyclerView item the same spacing on all four sides, derived from
 * centerDividerHeight.
 */
package com.dalvafen.device.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GroupChannelDecoration extends RecyclerView.ItemDecoration {

    private int column;  //每行多少个数据
    private int dividerHeight;
    private int centerDividerHeight; //中间间隔

    public GroupChannelDecoration(int column, int dividerHeight, int centerDividerHeight) {
        this.column = column;
        this.dividerHeight = dividerHeight;
        this.centerDividerHeight = centerDividerHeight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Each side gets half the gap, so two neighbours together make the full gap. For example,
        // 10 gives 5 per side and 10 between items. Integer division drops odd pixels: 9 gives 4
        // per side, so 8 between items.
        outRect.left = centerDividerHeight / 2;
        outRect.right = centerDividerHeight / 2;
        outRect.top = centerDividerHeight / 2;
        outRect.bottom = centerDividerHeight / 2;
    }
}
