package com.bravora.modulemain.x350.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bravora.commonutils.weight.JAGridView;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.StubServerRule;

/**
 * A device setting (the night mode) changed on its settings screen reaches the camera, and the
 * picture settings show it when opened again; the detection area page shows its grid over the
 * live picture and asks for an area when Confirm finds none drawn; in line mode its first-time guide
 * goes after its animation and a drag on the picture draws a line; the photosensitivity sheet marks
 * the camera's level and moves the mark to a level tapped, which the camera keeps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class X35DevSettingNightModeActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void nightModeChosenIsShownOnReopenAndReadBackFromTheCamera() {
        MainTestSupport.loginAndBindCamera();
        X35DevSettingSingleActivity settings = MainTestSupport.openCameraSettings();
        String picture = settings.getString(SrcStringManager.SRC_deviceSetting_Picture_sound_settings);
        X35DevSettingFramesActivity frames = MainTestSupport.openRow(settings, picture, X35DevSettingFramesActivity.class);
        X35DevSettingNightModeActivity night = MainTestSupport.openRow(frames,
                frames.getString(SrcStringManager.SRC_preview_Night_vision_mode), X35DevSettingNightModeActivity.class);
        String alwaysOn = night.getString(SrcStringManager.SRC_preview_Night_vision_always_on);
        MainTestSupport.tap(MainTestSupport.settingsList(night), alwaysOn);
        MonitorDevice camera = DeviceListManager.getDefault().findDevice(MainTestSupport.DEVICE_ID).getDevice();
        assertTrue("the camera accepts the change", MainTestSupport.waitFor(() -> "night".equals(camera.getOptions().getIRCutMode(true))));
        MainTestSupport.tap(night.findViewById(R.id.tv_title_right));
        frames.finish();

        X35DevSettingFramesActivity reopened = MainTestSupport.openRow(settings, picture, X35DevSettingFramesActivity.class);
        assertTrue("the first reopen shows the new mode",
                MainTestSupport.waitFor(() -> MainTestSupport.findText(MainTestSupport.settingsList(reopened), alwaysOn) != null));

        AtomicInteger read = new AtomicInteger(-1);
        camera.getOptions().newGetSession().usePassword().appendModeSetting()
                .addListener((device, operationCode, responseCode, channel) -> read.set(operationCode)).commit();
        assertTrue(MainTestSupport.waitFor(() -> read.get() != -1));
        assertEquals("night", camera.getOptions().getIRCutMode(true));
    }

    @Test
    public void photosensitivitySheetMarksTheCamerasLevelAndATappedLevelTakesTheMark() throws Exception {
        MainTestSupport.loginAndBindCamera();
        X35DevSettingSingleActivity settings = MainTestSupport.openCameraSettings();
        X35DevSettingFramesActivity frames = MainTestSupport.openRow(settings,
                settings.getString(SrcStringManager.SRC_deviceSetting_Picture_sound_settings), X35DevSettingFramesActivity.class);
        X35DevSettingNightModeActivity night = MainTestSupport.openRow(frames,
                frames.getString(SrcStringManager.SRC_preview_Night_vision_mode), X35DevSettingNightModeActivity.class);
        MainTestSupport.tap(MainTestSupport.settingsList(night), night.getString(SrcStringManager.SRC_deviceSetting_Photosensitivity));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("the sheet's title names the row", sheet.findViewById(R.id.title_tv),
                MainTestSupport.shown(sheet, night.getString(SrcStringManager.SRC_deviceSetting_Photosensitivity)));
        ImageView high = sheet.findViewById(R.id.sens_high_iv);
        ImageView low = sheet.findViewById(R.id.sens_low_iv);
        // the camera's level is 2, which the sheet shows as low
        assertTrue("the camera's level shows its mark", MainTestSupport.waitFor(() -> MainTestSupport.onScreen(low) && low.getDrawable() != null));
        assertFalse(high.isShown());
        MainTestSupport.tap(sheet, night.getString(SrcStringManager.SRC_devicesetting_Motion_sensitivity_high));
        assertTrue("the mark moves to the tapped level", MainTestSupport.waitFor(() -> MainTestSupport.onScreen(high) && high.getDrawable() != null && !low.isShown()));
        MainTestSupport.shoot(sheet, "photosensitivity_sheet");
        assertEquals("the camera holds it", Integer.valueOf(1),
                MainTestSupport.readCamera(MainTestSupport.DEVICE_ID, parts -> parts.appendModeSetting()).getLightSensLevel());
    }

    @Test
    public void detectionAreaShowsItsGridAndAsksForAnAreaWhenNoneIsDrawn() throws Exception {
        X35DevSettingDetectCordonAreaActivity area = openDetectionArea();
        MainTestSupport.shoot(area, "detection_area");
        // the custom switch clears the area for drawing; Confirm with nothing drawn asks for an area
        MainTestSupport.tap(area.findViewById(R.id.sb_custom));
        MainTestSupport.tap(area.findViewById(R.id.tv_title_right));
        assertNotNull("Confirm with no area asks for one", MainTestSupport.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                area.getString(SrcStringManager.SRC_devicesetting_not_successfully_set_detection)));
    }

    @Test
    public void detectionLineGuideGoesAndADragOnThePictureDrawsALine() {
        X35DevSettingDetectCordonAreaActivity area = openDetectionArea();
        JAGridView grid = area.findViewById(R.id.grid_view);
        MainTestSupport.tap(area.findViewById(R.id.sb_custom));
        MainTestSupport.tap(area.findViewById(R.id.tv_cordon));
        // the first time in line mode a guide covers the picture, its animation played three times
        View guide = area.findViewById(R.id.content_view_guide_rl);
        ImageView guidePicture = area.findViewById(R.id.guide_iv);
        assertTrue("the line guide shows", MainTestSupport.waitFor(() -> guide.isShown() && guidePicture.getDrawable() != null));
        assertTrue("the guide's picture stays in view", MainTestSupport.onScreen(guidePicture));
        assertNotNull("and its words with it", MainTestSupport.shown(guide, area.getString(SrcStringManager.SRC_devicesetting_draw_warn_line)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse("the guide goes after its animation", guide.isShown());
        // a finger dragged across the picture draws a line
        MainTestSupport.drag(grid, grid.getWidth() / 4f, grid.getWidth() * 3 / 4f, grid.getHeight() / 2f);
        assertEquals("the drag draws a line", 1, grid.getLineItem().size());
    }

    /** The detection area page, opened from the camera's settings, with its grid shown and ready. */
    private static X35DevSettingDetectCordonAreaActivity openDetectionArea() {
        MainTestSupport.loginAndBindCamera();
        X35DevSettingSingleActivity settings = MainTestSupport.openCameraSettings();
        X35DevSettingDetectionAlarmActivity alarm = MainTestSupport.openRow(settings,
                settings.getString(SrcStringManager.SRC_deviceSetting_Smart_detection_alarm), X35DevSettingDetectionAlarmActivity.class);
        X35DevSettingDetectCordonAreaActivity area = MainTestSupport.openRow(alarm,
                alarm.getString(SrcStringManager.SRC_devicesetting_Screen_detection_area_setting), X35DevSettingDetectCordonAreaActivity.class);
        JAGridView grid = area.findViewById(R.id.grid_view);
        assertTrue("the live picture shows the area's grid", MainTestSupport.waitFor(() -> grid.isShown() && !grid.getGridItem().isEmpty()));
        // the page settles: its saved mode comes back, and the grid is ready half a second after the first frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return area;
    }
}
