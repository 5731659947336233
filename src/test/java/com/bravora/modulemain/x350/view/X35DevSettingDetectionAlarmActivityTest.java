/*
 * Drives camera settings screens under Robolectric against a stub server and checks what the
 * camera ends up holding. The sensitivity test works out where the seek bar's thumb sits, drags it
 * to the end of the track, and polls the camera for the high level. Both binocular tests rebind
 * the camera with ability 28 and, in a finally block, rebind it with no abilities. One drags the
 * delay bar just off zero and checks the help text. The other confirms custom hours, then reopens
 * the alarm page to see them again.
 */
package com.bravora.modulemain.x350.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.feature.binocular.mvvm.view.X35DevSettingBinocularActivity;
import com.bravora.modulemain.feature.binocular.mvvm.view.X35DevSettingBinocularDetectionAlarmActivity;
import com.bravora.modulemain.feature.binocular.mvvm.view.X35DevSettingBinocularDetectionCustomActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingSelectTimeDialog;
import com.bravora.modulesrc.SrcStringManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServerRule;

/**
 * The detection sensitivity sheet puts its bar at the camera's level, and a drag of the bar to
 * another level reaches the camera. A binocular camera's delayed-recording sheet says recording
 * stops for a delay below one second, which is saved as none, and its detection period set to
 * custom hours is still shown when the page opens again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class X35DevSettingDetectionAlarmActivityTest {
    /**
     * Shared by all three tests for the whole class.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void sensitivityBarShowsTheCamerasLevelAndADragSetsAnother() throws Exception {
        MainTestSupport.loginAndBindCamera();
        X35DevSettingSingleActivity settings = MainTestSupport.openCameraSettings();
        X35DevSettingDetectionAlarmActivity alarm = MainTestSupport.openRow(settings,
                settings.getString(SrcStringManager.SRC_deviceSetting_Smart_detection_alarm), X35DevSettingDetectionAlarmActivity.class);
        MainTestSupport.tap(MainTestSupport.settingsList(alarm), alarm.getString(SrcStringManager.SRC_alarmMessage_msgType_sensitivity));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        SeekBar bar = sheet.findViewById(R.id.seek_bar);
        assertTrue("the sheet shows its bar", MainTestSupport.waitFor(() -> MainTestSupport.onScreen(bar)));
        MainTestSupport.shoot(sheet, "detection_sensitivity");
        // the camera's "normal" is the middle of the bar's three levels
        Rect thumb = bar.getThumb().getBounds();
        // AbsSeekBar draws its thumb shifted by paddingLeft minus thumbOffset, so adding that
        // shift to the bounds' centre gives the thumb's x in the bar's own coordinates.
        float middle = bar.getPaddingLeft() - bar.getThumbOffset() + thumb.exactCenterX();
        // The tolerance is a twentieth of the width: on a 600 px bar, any centre from 270 to 330
        // passes against the expected 300.
        assertEquals("the thumb stands in the middle of the bar", bar.getWidth() / 2f, middle, bar.getWidth() / 20f);
        assertNotNull(MainTestSupport.shown(sheet, alarm.getString(SrcStringManager.SRC_devicesetting_Motion_sensitivity_high)));

        // The drag runs from the thumb to the right end of the track, at half the bar's height.
        MainTestSupport.drag(bar, middle, bar.getWidth() - bar.getPaddingRight(), bar.getHeight() / 2f);
        assertTrue("the camera holds the new level", MainTestSupport.waitFor(() -> "high".equals(
                MainTestSupport.readCamera(MainTestSupport.DEVICE_ID, session -> session.appendModeSetting()).getMotionLevel(false))));
    }

    @Test
    public void binocularDelaySheetSaysRecordingStopsForADelayBelowOneSecond() throws Exception {
        MainTestSupport.loginAndBindCamera();
        // the camera is a binocular one (ability 28)
        MainTestSupport.bindWithCapabilities("[28]");
        try {
            delaySheetOfABinocularCamera();
        } finally {
            // This runs even when a check fails, so the next test starts with a camera that has no
            // extra abilities.
            MainTestSupport.bindWithCapabilities("[]");
        }
    }

    @Test
    public void binocularCustomDetectionPeriodIsShownAgainWhenThePageReopens() throws Exception {
        MainTestSupport.loginAndBindCamera();
        // the camera is a binocular one (ability 28)
        MainTestSupport.bindWithCapabilities("[28]");
        try {
            customPeriodOfABinocularCamera();
        } finally {
            MainTestSupport.bindWithCapabilities("[]");
        }
    }

    /**
     * Goes from the main screen to the binocular settings, the alarm page, the period choice, its
     * custom option and the hours picker's confirm, then reopens the alarm page from the same
     * settings screen.
     */
    private static void customPeriodOfABinocularCamera() throws Exception {
        X35DevSettingBinocularActivity settings = MainTestSupport.openCameraSettings(
                Robolectric.buildActivity(X35MainActivity.class).setup().visible().get(), X35DevSettingBinocularActivity.class);
        String alarmRow = settings.getString(SrcStringManager.SRC_deviceSetting_Smart_detection_alarm);
        String period = settings.getString(SrcStringManager.SRC_devicesetting_Detection_period_2);
        String custom = settings.getString(SrcStringManager.SRC_deviceSetting_Timing_detection);
        X35DevSettingBinocularDetectionAlarmActivity alarm = MainTestSupport.openRow(settings, alarmRow,
                X35DevSettingBinocularDetectionAlarmActivity.class);
        MainTestSupport.tap(MainTestSupport.settingsList(alarm), period);
        // The period choice opens a dialog, and its custom option is tapped among the dialog's own
        // views.
        MainTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), custom);
        // the hours picker opens on 08:00 to 20:00, which is confirmed
        assertTrue("the hours picker shows", MainTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof X35DevSettingSelectTimeDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        // Confirm keeps the hours the picker opened on, 08:00 to 20:00.
        MainTestSupport.tap(((X35DevSettingSelectTimeDialog) ShadowDialog.getLatestDialog()).getConfirmView());
        // String.valueOf turns a missing schedule into "null", so the poll keeps waiting instead
        // of throwing.
        assertTrue("the camera holds the hours", MainTestSupport.waitFor(() -> String.valueOf(MainTestSupport.readCamera(
                MainTestSupport.DEVICE_ID, session -> session.appendModeSetting()).getDetectSch(false)).contains("08:00:00")));
        assertNotNull("the page shows the hours", MainTestSupport.shown(MainTestSupport.settingsList(alarm), "08:00 ~ 20:00"));
        MainTestSupport.tap(alarm.findViewById(R.id.iv_title_back));
        assertTrue("the page closes", alarm.isFinishing());

        // A new page instance, so what it shows comes from the saved setting and not from the page
        // just closed.
        X35DevSettingBinocularDetectionAlarmActivity again = MainTestSupport.openRow(settings, alarmRow,
                X35DevSettingBinocularDetectionAlarmActivity.class);
        RecyclerView list = MainTestSupport.settingsList(again);
        assertNotNull("the page opens again on custom detection", MainTestSupport.shown(list, custom));
        assertNotNull("with the hours chosen", MainTestSupport.shown(list, "08:00 ~ 20:00"));
    }

    /**
     * Goes from the binocular settings to the alarm page, the custom mode page and the
     * delayed-recording row, whose sheet holds the bar.
     */
    private static void delaySheetOfABinocularCamera() throws Exception {
        X35DevSettingBinocularActivity settings = MainTestSupport.openCameraSettings(
                Robolectric.buildActivity(X35MainActivity.class).setup().visible().get(), X35DevSettingBinocularActivity.class);
        X35DevSettingBinocularDetectionAlarmActivity alarm = MainTestSupport.openRow(settings,
                settings.getString(SrcStringManager.SRC_deviceSetting_Smart_detection_alarm), X35DevSettingBinocularDetectionAlarmActivity.class);
        X35DevSettingBinocularDetectionCustomActivity custom = MainTestSupport.openRow(alarm,
                alarm.getString(SrcStringManager.SRC_deviceSetting_Custom_Mode), X35DevSettingBinocularDetectionCustomActivity.class);
        MainTestSupport.tap(MainTestSupport.settingsList(custom), custom.getString(SrcStringManager.SRC_deviceSetting_Delayed_recording));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        SeekBar bar = sheet.findViewById(R.id.seek_bar);
        assertTrue("the sheet shows its bar", MainTestSupport.waitFor(() -> MainTestSupport.onScreen(bar)));
        // a drag to half a second, which is saved as whole seconds: 0, no delay
        Rect thumb = bar.getThumb().getBounds();
        // The thumb's centre in the bar's own x, worked out as in the sensitivity test.
        float start = bar.getPaddingLeft() - bar.getThumbOffset() + thumb.exactCenterX();
        // The usable track width is the bar's width minus both paddings.
        float track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        // The finger stops 5 % along the track: with a 400 px track and 20 px of left padding, it
        // ends at x = 40.
        MainTestSupport.drag(bar, start, bar.getPaddingLeft() + track * 0.05f, bar.getHeight() / 2f);
        // A value from 1 to 9 shows that the drag moved the bar, but only a little.
        assertTrue("the bar moved off 0", bar.getProgress() > 0 && bar.getProgress() < 10);
        MainTestSupport.shoot(sheet, "binocular_delay_sheet");
        // The help text is compared whole, against the same string resource read through the
        // custom page.
        assertEquals("the help says recording stops, as 0 is what is saved",
                custom.getString(SrcStringManager.SRC_deviceSetting_Someone_stops_video),
                ((TextView) sheet.findViewById(R.id.tv_delay_help1)).getText().toString());
    }
}
