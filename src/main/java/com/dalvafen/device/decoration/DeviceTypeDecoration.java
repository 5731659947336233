/*
 * Spaces and draws separators between the rows of a RecyclerView list. getItemOffsets reserves a
 * gap under each row, and onDraw paints a band of the same height into that gap. Both methods
 * apply the same position test, so the painted band and the reserved space stay in step.
 */
package com.dalvafen.device.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 添加设备类型列表的分隔线：每项下方画一条 dividerHeight 像素高的线，最后一项不画。
 */
public class DeviceTypeDecoration extends RecyclerView.ItemDecoration {

    private int dividerHeight;
    private Paint mPaint;

    public DeviceTypeDecoration(Context context, int dividerHeight) {
        this.dividerHeight = dividerHeight;
        mPaint = new Paint();
        // The color comes from a resource in another module and is resolved once here. Paint
        // defaults to fill style, so drawRect fills the whole band.
        mPaint.setColor(context.getResources().getColor(com.bravora.modulesrc.R.color.src_line_c9));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With 4 items, positions 0 to 2 get the gap and position 3 does not. A single item or a
        // null adapter gets none.
        if (adapter != null && position < adapter.getItemCount() - 1) {
            outRect.bottom = dividerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        RecyclerView.Adapter adapter = parent.getAdapter();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // onDraw runs before the children are drawn, so the band shows only in the offset
            // space, from child.getBottom() down by dividerHeight.
            if (adapter == null || position >= adapter.getItemCount() - 1) {
                continue;
            }
            int top = child.getBottom();
            c.drawRect(left, top, right, top + dividerHeight, mPaint);
        }
    }
}
