package com.bravora.modulemain.activity.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulesrc.SrcStringManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.server.StubServerRule;

/** A panorama camera's time-recording schedule page, opened from its settings' time recording. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordScheduleActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /** Two schedules added by the add dialog, whose day names show whole, show as two rows; Delete shows only in edit mode. */
    @Test
    public void twoSchedulesAddedShowAsTwoRows() throws Exception {
        MainTestSupport.loginAndBindCamera("2100123457", "JAF2100123457");
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        SingleSettingActivityV2 settings = MainTestSupport.openCameraSettings(main, SingleSettingActivityV2.class);
        DeviceSettingManagerActivity record = MainTestSupport.openRow(settings, settings.getString(SrcStringManager.SRC_devicesetting_Time_recording_management), DeviceSettingManagerActivity.class);
        RecordScheduleActivity schedule = MainTestSupport.openRow(record, record.getString(SrcStringManager.SRC_video_schedule), RecordScheduleActivity.class);
        View page = schedule.getWindow().getDecorView();
        assertFalse("Delete shows only in edit mode", MainTestSupport.onScreen(schedule.findViewById(R.id.delete_tv)));

        addSchedule(schedule, SrcStringManager.SRC_Monday, SrcStringManager.SRC_Thursday);
        addSchedule(schedule, SrcStringManager.SRC_Sunday, SrcStringManager.SRC_Wednesday);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the rows' add animation
        RecyclerView list = schedule.findViewById(R.id.schedule_list_rv);
        assertTrue("two rows show", MainTestSupport.waitFor(() -> list.getChildCount() == 2
                && MainTestSupport.onScreen(list.getChildAt(0)) && MainTestSupport.onScreen(list.getChildAt(1))));
        assertFalse("and not after adding", MainTestSupport.onScreen(schedule.findViewById(R.id.delete_tv)));
        MainTestSupport.shoot(page, "record_schedule_two_rows");
    }

    /** Adds a schedule of the two days (00:00-23:59) by the page's Add and its dialog; every day name shows whole there. */
    private static void addSchedule(RecordScheduleActivity schedule, int day, int otherDay) throws Exception {
        assertTrue("the page has loaded", MainTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        MainTestSupport.tap(schedule.getWindow().getDecorView(), schedule.getString(SrcStringManager.SRC_add));
        assertTrue(MainTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int name : new int[]{SrcStringManager.SRC_Sunday, SrcStringManager.SRC_Monday, SrcStringManager.SRC_Tuesday,
                SrcStringManager.SRC_Wednesday, SrcStringManager.SRC_Thursday, SrcStringManager.SRC_Friday, SrcStringManager.SRC_Saturday}) {
            TextView shown = MainTestSupport.shown(dialog, schedule.getString(name));
            Layout words = shown.getLayout();
            assertTrue(shown.getText() + " shows whole", words.getHeight() <= shown.getHeight() && words.getLineEnd(words.getLineCount() - 1) == shown.length());
        }
        MainTestSupport.tap(dialog, schedule.getString(day));
        MainTestSupport.tap(dialog, schedule.getString(otherDay));
        MainTestSupport.shoot(dialog, "record_schedule_dialog");
        MainTestSupport.tap(dialog.findViewById(R.id.confirm_iv));
    }
}
