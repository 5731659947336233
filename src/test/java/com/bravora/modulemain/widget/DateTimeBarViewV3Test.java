/*
 * Spreads two fingers on a time bar inside a Robolectric activity, then checks that its zoom level
 * becomes 2 and that the scale callback reports that level exactly once.
 */
package com.bravora.modulemain.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bravora.commonutils.weight.DateTimeBarViewForSecondTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DateTimeBarViewV3Test {

    @Test
    public void spreadingTwoFingersTellsTheListenerTheLevelNowShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DateTimeBarViewV3 bar = new DateTimeBarViewV3(activity);
        activity.setContentView(bar);
        List<Integer> told = new ArrayList<>();
        bar.setOnTimeBarMoveListener(new DateTimeBarViewV3.OnTimeBarMoveListener() {
            @Override
            public void onTimeBarStart(int timeInSec) {
            }

            @Override
            public void onTimeBarMove(int timeInSec) {
            }

            @Override
            public void onTimeBarMoveStop() {
            }

            @Override
            public void onTimeBarScale(int progress, boolean isTouch) {
                told.add(progress);
            }
        });
        // The gesture comes from a shared test helper, and the listener is attached before it so
        // the scale report is caught.
        DateTimeBarViewForSecondTest.spreadTwoFingers(bar);
        assertEquals(2, bar.getProgress());
        // A list holding only one 2 fails if the scale is reported more than once or with any
        // other level.
        assertEquals(List.of(2), told);
    }
}
