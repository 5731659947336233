package com.bravora.modulemain.x350.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.SeekBar;

import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServerRule;

/**
 * The detection sensitivity sheet puts its bar at the camera's level, and a drag of the bar to
 * another level reaches the camera.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class X35DevSettingDetectionAlarmActivityTest {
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
        float middle = bar.getPaddingLeft() - bar.getThumbOffset() + thumb.exactCenterX();
        assertEquals("the thumb stands in the middle of the bar", bar.getWidth() / 2f, middle, bar.getWidth() / 20f);
        assertNotNull(MainTestSupport.shown(sheet, alarm.getString(SrcStringManager.SRC_devicesetting_Motion_sensitivity_high)));

        MainTestSupport.drag(bar, middle, bar.getWidth() - bar.getPaddingRight(), bar.getHeight() / 2f);
        assertTrue("the camera holds the new level", MainTestSupport.waitFor(() -> "high".equals(
                MainTestSupport.readCamera(MainTestSupport.DEVICE_ID, session -> session.appendModeSetting()).getMotionLevel(false))));
    }
}
