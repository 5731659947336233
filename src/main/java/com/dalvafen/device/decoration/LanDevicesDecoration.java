/*
 * Adds a fixed gap of space pixels to RecyclerView items: one under every item, and one more above
 * the first item only.
 */
package com.dalvafen.device.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 局域网设备列表的间隔：每项下方留 space 像素，第一项上方也留。
 */
public class LanDevicesDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public LanDevicesDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Uses the adapter position, not the child index, so only the real first item gets the top
        // gap once the list scrolls.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
