/*
 * Checks a panorama camera's push schedule page, reached through the settings, the intelligent
 * detection row and the alarm time row. The test checks that each of the 24 hour cells shows as
 * on, by drawing the cell into a bitmap and sampling its edge. It then touches hour 5 off, checks
 * that the seven day names fit their tabs and that the last one scrolls into view, and then backs
 * out and saves. The saved schedule comes back from the camera as seven integers, one per day, in
 * which bit n of the low 24 bits follows hour n.
 */
package com.bravora.modulemain.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.option.Options;
import com.google.android.material.tabs.TabLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import stubs.server.StubServerRule;

/** A panorama camera's push schedule, opened from its motion page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagePushBitScheduleActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /** Every hour shows as on (filled, white words on it); one hour touched shows off; Save: the camera holds that day without it. The day names show whole. */
    @Test
    public void hoursOnShowFilledAndOneTouchedOffIsSavedOnTheCamera() throws Exception {
        MainTestSupport.loginAndBindCamera("2100123457", "JAF2100123457");
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        SingleSettingActivityV2 settings = MainTestSupport.openCameraSettings(main, SingleSettingActivityV2.class);
        DeviceMotionSettingManagerActivity motion = MainTestSupport.openRow(settings, settings.getString(SrcStringManager.SRC_devicesetting_Intelligent_detection), DeviceMotionSettingManagerActivity.class);
        MessagePushBitScheduleActivity schedule = MainTestSupport.openRow(motion, motion.getString(SrcStringManager.SRC_devicesetting_alarm_time_set), MessagePushBitScheduleActivity.class);
        RecyclerView hours = schedule.findViewById(R.id.hour_indicate_rv);
        // The cells are found by child index below, so all 24 must be bound first; child n is then
        // the cell for hour n.
        assertTrue(MainTestSupport.waitFor(() -> hours.getChildCount() == 24));
        MainTestSupport.shoot(schedule, "push_schedule_all_on");

        for (int hour = 0; hour < 24; hour++) {
            assertTrue(hour + "h shows as on", shownOn(hours.getChildAt(hour)));
        }
        // Cell 5 is the sixth child, hour 5, whose bit 5 is cleared in the first day's value on
        // save.
        MainTestSupport.touch(hours.getChildAt(5));
        assertTrue("5h shows as off", MainTestSupport.waitFor(() -> !shownOn(hours.getChildAt(5))));
        MainTestSupport.shoot(schedule, "push_schedule_5h_off");
        // The neighbouring hour is checked so that a touch turning off more than its own cell
        // would fail.
        assertTrue("4h still on", shownOn(hours.getChildAt(4)));

        // each day's name on one line, whole inside its tab; the tabs scroll to the last ones
        TabLayout days = schedule.findViewById(R.id.day_tab_tl);
        for (int day = 0; day < 7; day++) {
            TextView name = (TextView) days.getTabAt(day).getCustomView();
            assertEquals(name.getText() + " on one line", 1, name.getLineCount());
            // The text's measured width must fit the width left after padding. A tab 120 px wide
            // with 8 px padding on each side leaves 104 px, so a name measuring 110 px fails.
            assertTrue(name.getText() + " whole", name.getLayout().getLineWidth(0) <= name.getWidth() - name.getTotalPaddingLeft() - name.getTotalPaddingRight());
            assertTrue(name.getText() + " inside its tab", name.getLeft() >= 0 && name.getRight() <= days.getTabAt(day).view.getWidth());
        }
        // Drags from 10 px inside the right edge to x=10 across the middle of the tab strip, which
        // scrolls the tabs toward the last ones.
        MainTestSupport.drag(days, days.getWidth() - 10f, 10f, days.getHeight() / 2f);
        MainTestSupport.shoot(schedule, "push_schedule_days_scrolled");
        TextView saturday = (TextView) days.getTabAt(6).getCustomView();
        Rect seen = new Rect();
        // getGlobalVisibleRect returns false if nothing of the view shows. A visible width equal
        // to the full width means the name is not clipped, and the right edge must stay inside the
        // window.
        assertTrue("the last day shows whole", saturday.getGlobalVisibleRect(seen) && seen.width() == saturday.getWidth()
                && seen.right <= schedule.getWindow().getDecorView().getWidth());

        MainTestSupport.tap(schedule.findViewById(R.id.common_title_back_fl));
        MainTestSupport.tap(motion.findViewById(R.id.common_title_back_fl));
        MainTestSupport.saveSettings(settings);

        Options camera = MainTestSupport.readCamera("2100123457", session -> session.appendAlarmSetting());
        // 0xFFFFFF & ~(1 << 5) is 0xFFFFFF & ~0x20, which is 0xFFFFDF: the first day without hour
        // 5, while the other six days keep all 24 bits.
        assertEquals(Arrays.asList(0xFFFFFF & ~(1 << 5), 0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF), camera.getPushSchedule(true));
    }

    /** Whether the hour cell shows filled (its edge not the white card) with its words in white, shown, on it. */
    private static boolean shownOn(View cell) {
        TextView words = cell.findViewById(R.id.item_hour_tv);
        View fill = cell.findViewById(R.id.item_hour_iv);
        assertTrue(MainTestSupport.onScreen(words) && words.length() > 0);
        // The cell is drawn offscreen, so the check sees what the cell paints rather than what its
        // view flags say.
        Bitmap drawn = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        // The bitmap starts pure white, so a pixel the cell leaves unpainted reads exactly
        // Color.WHITE.
        drawn.eraseColor(Color.WHITE);
        cell.draw(new Canvas(drawn));
        // The sample is taken three pixels in from the left edge at mid height; for a cell 40 px
        // high that is (3, 20).
        int edge = drawn.getPixel(3, cell.getHeight() / 2);
        // Filled also needs the fill view on screen and covering the words from top to bottom, not
        // just a coloured edge.
        boolean filled = edge != Color.WHITE && MainTestSupport.onScreen(fill)
                && fill.getTop() <= words.getTop() && fill.getBottom() >= words.getBottom();
        if (filled) {
            assertEquals(Color.WHITE, words.getCurrentTextColor());
            // White words must differ from the sampled fill colour, so they stay readable on it.
            assertNotEquals(edge, words.getCurrentTextColor());
        }
        return filled;
    }
}
