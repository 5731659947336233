/*
 * Tests the time-recording schedule page, reached from a bound camera's settings through time
 * recording management. The first test adds two schedules with addSchedule. addSchedule checks
 * that every weekday name fits in the add dialog, taps two days and can set times through
 * openPicker and turn. turn sends synthetic drags to the picker's wheels. The test then checks the
 * rows' layout with inside and reads the stored schedule back from the camera. The second test
 * writes an unreadable schedule directly through a set session before opening the page, and only
 * checks that the loading dialog closes. Every step goes through the latest dialog Robolectric
 * tracks, so each one first waits for the dialog it expects to be showing or closed.
 */
package com.bravora.modulemain.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.TextPickerView;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.StubServerRule;

/** A panorama camera's time-recording schedule page, opened from its settings' time recording. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordScheduleActivityTest {
    /**
     * Shared by both tests; the second test's direct write and the page's reads go to the same
     * stub server.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /**
     * Two schedules added by the add dialog, whose day names show whole, show as two rows with both times inside
     * their cards; Delete shows only in edit mode. The first is set to 08:30-17:45 by the time picker's wheels,
     * and the camera holds those times.
     */
    @Test
    public void twoSchedulesAddedShowAsTwoRows() throws Exception {
        MainTestSupport.loginAndBindCamera("2100123457", "JAF2100123457");
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        SingleSettingActivityV2 settings = MainTestSupport.openCameraSettings(main, SingleSettingActivityV2.class);
        DeviceSettingManagerActivity record = MainTestSupport.openRow(settings, settings.getString(SrcStringManager.SRC_devicesetting_Time_recording_management), DeviceSettingManagerActivity.class);
        RecordScheduleActivity schedule = MainTestSupport.openRow(record, record.getString(SrcStringManager.SRC_video_schedule), RecordScheduleActivity.class);
        View page = schedule.getWindow().getDecorView();
        assertFalse("Delete shows only in edit mode", MainTestSupport.onScreen(schedule.findViewById(R.id.delete_tv)));

        // Only this call passes hours as true, so the first schedule gets 08:30-17:45 and the
        // second keeps the dialog's 00:00-23:59.
        addSchedule(schedule, SrcStringManager.SRC_Monday, SrcStringManager.SRC_Thursday, true);
        addSchedule(schedule, SrcStringManager.SRC_Sunday, SrcStringManager.SRC_Wednesday, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the rows' add animation
        RecyclerView list = schedule.findViewById(R.id.schedule_list_rv);
        // The rows are counted as the list's laid-out children, so each one must also lie on
        // screen, not just exist in the adapter.
        assertTrue("two rows show", MainTestSupport.waitFor(() -> list.getChildCount() == 2
                && MainTestSupport.onScreen(list.getChildAt(0)) && MainTestSupport.onScreen(list.getChildAt(1))));
        assertFalse("and not after adding", MainTestSupport.onScreen(schedule.findViewById(R.id.delete_tv)));
        MainTestSupport.shoot(page, "record_schedule_two_rows");
        for (int i = 0; i < 2; i++) {
            View card = list.getChildAt(i);
            assertTrue("the card lies in the window", inside(card, page));
            // Each of the four time labels and values must fit inside its own card.
            for (int id : new int[]{R.id.item_from_title_tv, R.id.item_from_tv, R.id.item_to_title_tv, R.id.item_to_tv}) {
                assertTrue("row " + i + " shows " + ((TextView) card.findViewById(id)).getText() + " inside its card", inside(card.findViewById(id), card));
            }
        }
        // The timed schedule is expected at list position 1, the same index as camera[1] below.
        assertEquals("08:30", ((TextView) list.getChildAt(1).findViewById(R.id.item_from_tv)).getText().toString());
        assertEquals("17:45", ((TextView) list.getChildAt(1).findViewById(R.id.item_to_tv)).getText().toString());

        String held = MainTestSupport.readCamera("2100123457", session -> session.appendRecordManager()).getTimeRecordSchedule(true);
        RemoteInfo.RecordScheduleClass[] camera = JAGson.getInstance().fromJson(held, RemoteInfo.RecordScheduleClass[].class);
        assertEquals(held, 2, camera.length);
        // The expected weekday field 1,4 stands for the Monday and Thursday tapped. The end time
        // 17:45 is held as 17:45:59, covering the whole last minute, while the start 08:30 is held
        // as 08:30:00.
        assertEquals(held, "1,4 08:30:00 17:45:59", camera[1].getWeekday() + " " + camera[1].getBeginTime() + " " + camera[1].getEndTime());
    }

    /** A camera holding a schedule the app cannot read: the page still loads, its loading dialog closed. */
    @Test
    public void unreadableScheduleStillLetsThePageLoad() throws Exception {
        MainTestSupport.loginAndBindCamera("2100123457", "JAF2100123457");
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        MainTestSupport.deviceList(main);
        assertTrue(MainTestSupport.waitFor(() -> DeviceListManager.getDefault().findDevice("2100123457") != null));
        // Starts at -1 so the wait below passes only after the listener has reported a code.
        AtomicInteger set = new AtomicInteger(-1);
        // Writes the text none as the schedule, a value the page cannot parse, and the listener
        // keeps the result code.
        DeviceListManager.getDefault().findDevice("2100123457").getDevice().getOptions().newSetSession().usePassword()
                .setRecordSchedule("none").addListener((device, code, response, channel) -> set.set(code)).commit();
        // The page is opened only after the listener has reported code 0.
        assertTrue(MainTestSupport.waitFor(() -> set.get() == 0));

        SingleSettingActivityV2 settings = MainTestSupport.openCameraSettings(main, SingleSettingActivityV2.class);
        DeviceSettingManagerActivity record = MainTestSupport.openRow(settings, settings.getString(SrcStringManager.SRC_devicesetting_Time_recording_management), DeviceSettingManagerActivity.class);
        RecordScheduleActivity schedule = MainTestSupport.openRow(record, record.getString(SrcStringManager.SRC_video_schedule), RecordScheduleActivity.class);
        // The loading dialog is the latest dialog; if a parse failure left it open, this wait
        // would fail.
        assertTrue("the page has loaded", MainTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }

    /** Adds a schedule of the two days (00:00-23:59, or 08:30-17:45 if hours) by the page's Add and its dialog; every day name shows whole there. */
    private static void addSchedule(RecordScheduleActivity schedule, int day, int otherDay, boolean hours) throws Exception {
        // Waits until the loading dialog, or the previous add dialog, has closed, so the Add tap
        // lands on the page.
        assertTrue("the page has loaded", MainTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        MainTestSupport.tap(schedule.getWindow().getDecorView(), schedule.getString(SrcStringManager.SRC_add));
        assertTrue(MainTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int name : new int[]{SrcStringManager.SRC_Sunday, SrcStringManager.SRC_Monday, SrcStringManager.SRC_Tuesday,
                SrcStringManager.SRC_Wednesday, SrcStringManager.SRC_Thursday, SrcStringManager.SRC_Friday, SrcStringManager.SRC_Saturday}) {
            TextView shown = MainTestSupport.shown(dialog, schedule.getString(name));
            Layout words = shown.getLayout();
            // A name shows whole when its laid-out text is no taller than the view and its last
            // line ends at the text's full length, so no character is left out of the layout.
            assertTrue(shown.getText() + " shows whole", words.getHeight() <= shown.getHeight() && words.getLineEnd(words.getLineCount() - 1) == shown.length());
        }
        MainTestSupport.tap(dialog, schedule.getString(day));
        MainTestSupport.tap(dialog, schedule.getString(otherDay));
        if (hours) {
            // The picker is found by the start time's default text, so it must be opened before
            // that text changes.
            View picker = openPicker(schedule, dialog, "00:00");
            // From 00:00, eight rows on the hour wheel and thirty on the minute wheel give 08:30.
            turn(picker.findViewById(R.id.hour_tpv), 8);
            turn(picker.findViewById(R.id.min_tpv), 30);
            MainTestSupport.tap(picker.findViewById(R.id.dialog_confirm_btn));
            assertTrue("08:30 is set", MainTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()) && MainTestSupport.shown(dialog, "08:30") != null);

            picker = openPicker(schedule, dialog, "23:59");
            turn(picker.findViewById(R.id.hour_tpv), 1); // 00:59, before the start
            // Clears earlier toasts so the toast read below can only come from this confirm.
            ShadowToast.reset();
            MainTestSupport.tap(picker.findViewById(R.id.dialog_confirm_btn));
            assertEquals("an end before the start is refused", schedule.getString(SrcStringManager.SRC_devSettings_schedule_error_timeComparing), ShadowToast.getTextOfLatestToast());
            // The refused confirm must leave the picker open, so its wheels can be turned again.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // From 00:59, seven rows back on the hour wheel must wrap to 17, and fourteen rows
            // back on the minutes give 45, which is 17:45.
            turn(picker.findViewById(R.id.hour_tpv), -7);
            turn(picker.findViewById(R.id.min_tpv), -14);
            MainTestSupport.tap(picker.findViewById(R.id.dialog_confirm_btn));
            assertTrue("17:45 is set", MainTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()) && MainTestSupport.shown(dialog, "17:45") != null);
        }
        MainTestSupport.shoot(dialog, "record_schedule_dialog");
        // The add dialog's confirm icon is what adds the schedule to the page.
        MainTestSupport.tap(dialog.findViewById(R.id.confirm_iv));
    }

    /** Taps the schedule dialog's time and returns the time picker it opens, whose wheels and buttons lie in the window. */
    private static View openPicker(RecordScheduleActivity schedule, View dialog, String time) throws Exception {
        MainTestSupport.tap(dialog, time);
        // The schedule dialog is still showing beneath the picker, so the wait requires a
        // different decor view; otherwise it would pass at once on the old dialog.
        assertTrue(MainTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().getWindow().getDecorView() != dialog));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        MainTestSupport.shoot(picker, "record_schedule_time_picker");
        for (int id : new int[]{R.id.hour_tpv, R.id.min_tpv, R.id.dialog_cancel_btn, R.id.dialog_confirm_btn}) {
            assertTrue("the picker fits the window", MainTestSupport.onScreen(picker.findViewById(id)) && inside(picker.findViewById(id), schedule.getWindow().getDecorView()));
        }
        return picker;
    }

    /** Turns the wheel rows up (later numbers) or down (earlier) by a finger's slow drags of a few rows, resting before it lifts (no fling). */
    private static void turn(View wheel, int rows) {
        // One row's pixel height scales every drag.
        int row = ((TextPickerView) wheel).getItemHeight();
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        // The wheel's centre in window coordinates, because the events are sent to the root view.
        float x = at[0] + wheel.getWidth() / 2f, middle = at[1] + wheel.getHeight() / 2f;
        while (rows != 0) {
            // Each drag moves at most four rows; for example, 30 rows take seven drags of 4 and
            // one of 2.
            int step = Math.max(-4, Math.min(4, rows));
            rows -= step;
            long time = SystemClock.uptimeMillis();
            // The finger starts half a step below the middle and moves a whole step upward for
            // positive steps, so each drag is centred on the wheel.
            float y = middle + step * row / 2f;
            wheel.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 8; i++) {
                y -= step * row / 8f;
                // Eight moves one second apart keep the finger slow, and the up event comes a
                // second after the last move at the same y, so the wheel sees a rest rather than a
                // fling.
                wheel.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time + 1000 * i, MotionEvent.ACTION_MOVE, x, y, 0));
            }
            wheel.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time + 9000, MotionEvent.ACTION_UP, x, y, 0));
            // Idling two seconds lets the wheel settle on its row before the next drag starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }

    /** Whether view lies wholly inside outer on the screen. */
    private static boolean inside(View view, View outer) {
        int[] in = new int[2], out = new int[2];
        view.getLocationOnScreen(in);
        outer.getLocationOnScreen(out);
        // Equal edges count as inside.
        return in[0] >= out[0] && in[1] >= out[1] && in[0] + view.getWidth() <= out[0] + outer.getWidth()
                && in[1] + view.getHeight() <= out[1] + outer.getHeight();
    }
}
