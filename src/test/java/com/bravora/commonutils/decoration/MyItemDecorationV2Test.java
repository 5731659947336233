/*
 * Checks that MyItemDecorationV2, on a RecyclerView scrolled away from the top, asks
 * getBroaderWith about the items it actually lays out. A 50-row adapter of 100-pixel rows sits in
 * a real activity. The test scrolls the list to position 20, then measures, lays out and draws it
 * by hand at 360 by 640 pixels. The overridden hook records each position it is asked about, in
 * order.
 */
package com.bravora.commonutils.decoration;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyItemDecorationV2Test {

    @Test
    public void aScrolledListIsAskedForTheBordersOfTheItemsItShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // 50 rows of 100 pixels make 5000 pixels, far taller than the 640-pixel list, so
                // after the scroll the early rows are not laid out.
                return 50;
            }
        });
        List<Integer> asked = new ArrayList<>();
        list.addItemDecoration(new MyItemDecorationV2(activity) {
            @Override
            public void getBroaderWith(Rect outRect, int position) {
                // Positions are kept in the order they are asked for. Zero insets keep the borders
                // from changing which rows fit on screen.
                asked.add(position);
                outRect.set(0, 0, 0, 0);
            }
        });
        activity.setContentView(list);
        list.scrollToPosition(20);
        // Calling measure, layout and draw directly runs the whole pass in the test, without
        // waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 640);
        list.draw(new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)));
        // The first position asked about must be 20, not 0, which shows the hook is called for the
        // rows on screen after the scroll.
        assertEquals(20, (int) asked.get(0));
    }
}
