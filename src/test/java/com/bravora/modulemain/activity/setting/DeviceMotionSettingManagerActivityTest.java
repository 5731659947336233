package com.bravora.modulemain.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.StubServerRule;

/** A panorama camera's motion page, opened through its settings' intelligent detection. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceMotionSettingManagerActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /** The white light's duration (the chosen one marked) and the push schedule, each changed on its own page, reach the camera on Save. */
    @Test
    public void lightDurationAndPushScheduleChangedAreSavedOnTheCamera() throws Exception {
        MainTestSupport.loginAndBindCamera("2100123457", "JAF2100123457");
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        SingleSettingActivityV2 settings = MainTestSupport.openCameraSettings(main, SingleSettingActivityV2.class);
        DeviceMotionSettingManagerActivity motion = MainTestSupport.openRow(settings, settings.getString(SrcStringManager.SRC_devicesetting_Intelligent_detection), DeviceMotionSettingManagerActivity.class);

        DeviceSettingLightAlarmActivity light = MainTestSupport.openRow(motion, motion.getString(SrcStringManager.SRC_devicesetting_alarm_flash_time), DeviceSettingLightAlarmActivity.class);
        // the camera's 10 s is marked; 20 s chosen takes the mark
        assertMarked(light, 10);
        MainTestSupport.tap(light.findViewById(R.id.item_rv), String.format(light.getString(SrcStringManager.SRC_plural), 20));
        assertMarked(light, 20);
        MainTestSupport.tap(light.findViewById(R.id.common_title_back_fl));

        // every hour of the first day is on; its "Cancel" clears them
        MessagePushBitScheduleActivity schedule = MainTestSupport.openRow(motion, motion.getString(SrcStringManager.SRC_devicesetting_alarm_time_set), MessagePushBitScheduleActivity.class);
        TextView allHours = schedule.findViewById(R.id.hour_indicate_left_tv);
        assertEquals(schedule.getString(SrcStringManager.SRC_cancel), allHours.getText().toString());
        MainTestSupport.tap(allHours);
        MainTestSupport.tap(schedule.findViewById(R.id.common_title_back_fl));
        MainTestSupport.tap(motion.findViewById(R.id.common_title_back_fl));
        assertTrue(light.isFinishing() && schedule.isFinishing() && motion.isFinishing());

        MainTestSupport.saveSettings(settings);

        Options camera = MainTestSupport.readCamera("2100123457", session -> session.appendAlarmSetting());
        assertEquals(Integer.valueOf(20), camera.getLightAlarmDuration(true));
        assertEquals(Arrays.asList(0, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF), camera.getPushSchedule(true));
    }

    /** A camera's white light set to a duration the page does not offer (60 s): none is marked; the first row, 5 s, chosen takes the mark and reaches the camera on Save. */
    @Test
    public void firstDurationChosenWhenNoneIsMarkedIsSavedOnTheCamera() throws Exception {
        MainTestSupport.loginAndBindCamera("2100123457", "JAF2100123457");
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        MainTestSupport.deviceList(main);
        assertTrue(MainTestSupport.waitFor(() -> DeviceListManager.getDefault().findDevice("2100123457") != null));
        int held = MainTestSupport.readCamera("2100123457", session -> session.appendAlarmSetting()).getLightAlarmDuration(true);
        setLightDuration(60);
        SingleSettingActivityV2 settings = MainTestSupport.openCameraSettings(main, SingleSettingActivityV2.class);
        DeviceMotionSettingManagerActivity motion = MainTestSupport.openRow(settings, settings.getString(SrcStringManager.SRC_devicesetting_Intelligent_detection), DeviceMotionSettingManagerActivity.class);

        DeviceSettingLightAlarmActivity light = MainTestSupport.openRow(motion, motion.getString(SrcStringManager.SRC_devicesetting_alarm_flash_time), DeviceSettingLightAlarmActivity.class);
        assertMarked(light, 60);
        MainTestSupport.tap(light.findViewById(R.id.item_rv), String.format(light.getString(SrcStringManager.SRC_plural), 5));
        assertMarked(light, 5);
        MainTestSupport.tap(light.findViewById(R.id.common_title_back_fl));
        MainTestSupport.tap(motion.findViewById(R.id.common_title_back_fl));
        MainTestSupport.saveSettings(settings);

        assertEquals(Integer.valueOf(5), MainTestSupport.readCamera("2100123457", session -> session.appendAlarmSetting()).getLightAlarmDuration(true));
        setLightDuration(held); // the camera as the other cases find it
    }

    /** The camera's white light duration set as another app would. */
    private static void setLightDuration(int seconds) {
        AtomicInteger set = new AtomicInteger(-1);
        DeviceListManager.getDefault().findDevice("2100123457").getDevice().getOptions().newSetSession().usePassword()
                .setLightAlarmDuration(seconds).addListener((device, code, response, channel) -> set.set(code)).commit();
        assertTrue(MainTestSupport.waitFor(() -> set.get() == 0));
    }

    /** The motion record switch tapped twice in quick succession: the second tap is not taken, so the switch shows what the camera got on Save. */
    @Test
    public void switchTappedTwiceQuicklyShowsWhatTheCameraHolds() throws Exception {
        MainTestSupport.loginAndBindCamera("2100123457", "JAF2100123457");
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        SingleSettingActivityV2 settings = MainTestSupport.openCameraSettings(main, SingleSettingActivityV2.class);
        DeviceMotionSettingManagerActivity motion = MainTestSupport.openRow(settings, settings.getString(SrcStringManager.SRC_devicesetting_Intelligent_detection), DeviceMotionSettingManagerActivity.class);
        RecyclerView rows = MainTestSupport.settingsList(motion);
        String record = motion.getString(SrcStringManager.SRC_devSettings_motionDetection_record);
        SwitchButton toggle = rows.findContainingItemView(MainTestSupport.shown(rows, record)).findViewById(R.id.item_checkbox_cb);
        boolean chosen = !toggle.isChecked();
        MainTestSupport.tap(toggle);
        MainTestSupport.tap(toggle);
        MainTestSupport.waitFor(() -> true); // the row bound again
        SwitchButton shown = rows.findContainingItemView(MainTestSupport.shown(rows, record)).findViewById(R.id.item_checkbox_cb);
        assertEquals("the switch shows the change that was taken", chosen, shown.isChecked());
        MainTestSupport.tap(motion.findViewById(R.id.common_title_back_fl));
        MainTestSupport.saveSettings(settings);
        assertEquals(chosen, MainTestSupport.readCamera("2100123457", session -> session.appendAlarmSetting()).isMotionRecordEnabled(false));
    }

    /** Of the duration rows, each at least 48dp high, only the row of seconds shows its chosen mark, with a size, at the row's right inside it. */
    private static void assertMarked(DeviceSettingLightAlarmActivity light, int seconds) {
        RecyclerView list = light.findViewById(R.id.item_rv);
        MainTestSupport.waitFor(() -> true); // the rows bound again after a tap
        assertEquals(6, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView duration = row.findViewById(R.id.la_rec_duration_second_tv);
            View mark = row.findViewById(R.id.la_rec_duration_check_iv);
            assertTrue("48dp row", row.getHeight() >= 48 * light.getResources().getDisplayMetrics().density);
            boolean chosen = duration.getText().toString().equals(String.format(light.getString(SrcStringManager.SRC_plural), seconds));
            assertEquals(duration.getText() + " marked", chosen, MainTestSupport.onScreen(mark));
            if (chosen) {
                assertTrue("mark at the right of the words, inside the row", mark.getLeft() >= duration.getRight()
                        && mark.getRight() <= row.getWidth() && mark.getTop() >= 0 && mark.getBottom() <= row.getHeight());
            }
        }
    }
}
