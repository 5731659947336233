/*
 * Logs in and binds a camera, seeds the stub server with two motion alarms (one exactly 24 hours
 * back, one a minute back), opens the alarm screen from the camera's row and waits until its list
 * holds only the recent alarm. It then opens the day filter, taps the sixth of its seven day
 * cells, confirms, and waits until the list holds only the older alarm. The listed helper reads
 * the adapter's data list rather than drawn rows, so the checks follow the data the screen was
 * given.
 */
package com.bravora.modulemain.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.X35MessageItemAdapter;
import com.bravora.modulemain.alertmessage.AlertMessageDisplayActivity;
import com.dalvafen.http.pojo.message.AlertMessageInfo;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.server.StubServerRule;

/** The camera's alarm screen filtered by day: the user picks yesterday on the week strip and sees yesterday's alarm. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlertMessageFilterTimeDialogTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void pickedDayListsItsAlarms() throws Exception {
        MainTestSupport.loginAndBindCamera();
        long now = System.currentTimeMillis() / 1000;
        // A plain 24-hour step back, not a day boundary: with now at 1000000 s, yesterday is
        // 913600 s.
        long yesterday = now - 24 * 3600;
        server.get().getState().addAlarm(MainTestSupport.DEVICE_ID, 0, "motion", yesterday, "");
        server.get().getState().addAlarm(MainTestSupport.DEVICE_ID, 0, "motion", now - 60, "");
        AlertMessageDisplayActivity screen = Robolectric.buildActivity(AlertMessageDisplayActivity.class,
                MainTestSupport.tapCameraInList(R.id.message_tv)).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.msg_recyclerview);
        // Because listed demands exactly one item, this also proves the screen first shows today's
        // alarm without yesterday's.
        assertTrue("today's alarm is listed", MainTestSupport.waitFor(() -> listed(list, now - 60)));

        MainTestSupport.tap(screen.findViewById(R.id.alert_message_day_ll));
        // Read right after the tap with no wait, so the filter dialog must be showing by the time
        // the tap returns.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the day filter opens", dialog instanceof AlertMessageFilterTimeDialog && dialog.isShowing());
        ViewGroup days = dialog.findViewById(R.id.common_date);
        assertEquals("a week of days", 7, days.getChildCount());
        // The test takes the cell at index 5 as yesterday; the check below only passes if picking
        // it filters to that day.
        MainTestSupport.tap(days.getChildAt(5));
        MainTestSupport.tap(dialog.findViewById(R.id.tv_confirm));

        assertTrue("yesterday's alarm is listed", MainTestSupport.waitFor(() -> listed(list, yesterday)));
        MainTestSupport.shoot(screen, "alarm_day_filtered");
    }

    /** Whether the list holds just the alarm of that time. */
    private static boolean listed(RecyclerView list, long time) {
        // The cast ties the check to this adapter type; a null data list counts as not listed.
        List<AlertMessageInfo> shown = ((X35MessageItemAdapter) list.getAdapter()).getDataList();
        // The size of one means the other day's alarm must be filtered out, not just this one
        // present.
        return shown != null && shown.size() == 1 && shown.get(0).getTime() == time;
    }
}
