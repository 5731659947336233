/*
 * Robolectric test that pinches DateTimeBarViewForSecond open with two fingers and checks the
 * scale level it reports. The fingers helper builds multi-pointer touch events. spreadTwoFingers
 * measures the bar and sends a down, a second pointer down and a move. The test records each
 * progress value passed to onTimeBarScale and compares it with getProgress.
 */
package com.bravora.commonutils.weight;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DateTimeBarViewForSecondTest {

    /**
     * Pointer i gets id i, so each finger keeps its id across the events built here. Every pointer
     * sits at y = 20, midway down the 40-high bar.
     */
    private static MotionEvent fingers(int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 20;
        }
        // The trailing arguments are meta state, button state, x and y precision 1, device, edge
        // flags, source and flags.
        return MotionEvent.obtain(0, 0, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Lays the bar out 360 wide and spreads two fingers on it, from 60 apart to 160 apart. */
    public static void spreadTwoFingers(View bar) {
        bar.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        bar.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 150));
        // Pointer index 1 shifted into the action marks the second finger, at 210, as the one
        // going down.
        bar.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 210));
        // Finger 0 moves 150 to 100 and finger 1 moves 210 to 260, so the gap grows from 60 to
        // 160.
        bar.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 100, 260));
    }

    @Test
    public void spreadingTwoFingersTellsTheListenerTheLevelNowShown() {
        // The bar becomes the content of a set-up activity so that it is attached to a window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DateTimeBarViewForSecond bar = new DateTimeBarViewForSecond(activity);
        activity.setContentView(bar);
        List<Integer> told = new ArrayList<>();
        // Only scale reports are recorded; moves and stops are ignored.
        bar.setOnTimeBarMoveListener(new DateTimeBarViewForSecond.OnTimeBarMoveListener() {
            @Override
            public void onTimeBarMove(long time) {
            }

            @Override
            public void onTimeBarMoveStop() {
            }

            @Override
            public void onTimeBarScale(int progress, boolean fromUser) {
                told.add(progress);
            }
        });
        spreadTwoFingers(bar);
        // One spread raises the level to 1, and the listener is told exactly once, with 1.
        assertEquals(1, bar.getProgress());
        assertEquals(List.of(1), told);
    }
}
