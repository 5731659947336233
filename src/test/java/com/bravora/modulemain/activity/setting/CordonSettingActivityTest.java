/*
 * Drives a panorama camera's motion area page under Robolectric. Each test logs in and binds the
 * same camera, then opens the main screen, the settings, the intelligent detection row and the
 * motion area row, in that order. The first test draws two warning lines, backs out and saves. It
 * then reads the camera's alarm settings back and counts the lines, and repeats the round trip to
 * check that the saved lines are drawn again. The second test clears a drawn line and checks that
 * leaving the page then asks first. The private helpers hold the page path and the read-back that
 * both tests share.
 */
package com.bravora.modulemain.activity.setting;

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
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.option.Options;

import org.json.JSONArray;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.server.StubServerRule;

/**
 * The motion area page of a panorama camera, opened through its settings' intelligent detection:
 * warning lines drawn there reach the camera when the settings page saves.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CordonSettingActivityTest {
    /**
     * A class rule, so it is applied once around both tests rather than around each one.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void warningLinesDrawnAreSavedOnTheCamera() throws Exception {
        // Each test binds the camera itself, so either one can run alone.
        MainTestSupport.loginAndBindCamera("2100123457", "JAF2100123457");
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        SingleSettingActivityV2 settings = MainTestSupport.openCameraSettings(main, SingleSettingActivityV2.class);
        DeviceMotionSettingManagerActivity motion = openMotion(settings);
        CordonSettingActivity area = openArea(motion);
        JAGridView grid = area.findViewById(R.id.grid_view);
        // The grid is checked by polling, not asserted at once: a drag on a grid that is not yet
        // shown or has no grid items would leave nothing to count.
        assertTrue("the picture shows the area's grid", MainTestSupport.waitFor(() -> grid.isShown() && !grid.getGridItem().isEmpty()));

        // warning line mode: the first-time guide shows its picture and words and is tapped away, then two lines are drawn
        MainTestSupport.tap(area.findViewById(R.id.change_line_mode_ll));
        View guide = area.findViewById(R.id.content_view_guide_rl);
        ImageView guidePicture = area.findViewById(R.id.guide_iv);
        // The guide counts as shown only once its picture has a drawable, not just when its layout
        // is visible.
        assertTrue("the line guide shows", MainTestSupport.waitFor(() -> guide.isShown() && guidePicture.getDrawable() != null));
        ImageView lineMark = area.findViewById(R.id.change_line_mode_iv);
        assertTrue("the warning line is marked chosen", MainTestSupport.onScreen(lineMark) && lineMark.getDrawable() != null);
        assertTrue("the guide's picture stays in view", MainTestSupport.onScreen(guidePicture));
        assertNotNull("and its words with it", MainTestSupport.shown(guide, area.getString(SrcStringManager.SRC_devicesetting_draw_warn_line)));
        // The guide is tapped away before drawing, so the drags below land on the grid rather than
        // on the guide.
        MainTestSupport.tap(guide);
        // Both drags run across the grid from a quarter to three quarters of its width. On a 400
        // by 300 grid, the first runs from x=100 to x=300 at y=100 and the second at y=200, so the
        // lines are parallel and apart.
        MainTestSupport.drag(grid, grid.getWidth() / 4f, grid.getWidth() * 3 / 4f, grid.getHeight() / 3f);
        MainTestSupport.drag(grid, grid.getWidth() / 4f, grid.getWidth() * 3 / 4f, grid.getHeight() * 2 / 3f);
        assertEquals("two lines drawn", 2, grid.getLineItem().size());
        leaveAndSave(settings, motion, area);
        // This count is read from the camera, not from the grid, so it only passes if the save
        // reached the camera.
        assertEquals(2, linesOnTheCamera());

        // the page opened again draws both saved lines, and leaving it keeps them on the camera
        settings = MainTestSupport.openCameraSettings(main, SingleSettingActivityV2.class);
        motion = openMotion(settings);
        area = openArea(motion);
        JAGridView again = area.findViewById(R.id.grid_view);
        // The new grid starts empty, so two line items here can only come from the camera's saved
        // lines.
        assertTrue("both saved lines drawn again", MainTestSupport.waitFor(() -> again.isShown() && again.getLineItem().size() == 2));
        leaveAndSave(settings, motion, area);
        assertEquals(2, linesOnTheCamera());
    }

    /** The line guide tapped away as soon as it shows: a second later, a line drawn and all lines cleared, back asks before leaving with no warning line. */
    @Test
    public void leavingWithNoWarningLineAsksFirst() throws Exception {
        MainTestSupport.loginAndBindCamera("2100123457", "JAF2100123457");
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        SingleSettingActivityV2 settings = MainTestSupport.openCameraSettings(main, SingleSettingActivityV2.class);
        CordonSettingActivity area = openArea(openMotion(settings));
        JAGridView grid = area.findViewById(R.id.grid_view);
        assertTrue("the picture shows the area's grid", MainTestSupport.waitFor(() -> grid.isShown() && !grid.getGridItem().isEmpty()));

        MainTestSupport.tap(area.findViewById(R.id.change_line_mode_ll));
        View guide = area.findViewById(R.id.content_view_guide_rl);
        assertTrue("the line guide shows", MainTestSupport.waitFor(guide::isShown));
        MainTestSupport.tap(guide);
        // Advances the main looper's clock by one second, so tasks posted with a delay up to that
        // time run before the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // A single line is drawn at half the grid's height.
        MainTestSupport.drag(grid, grid.getWidth() / 4f, grid.getWidth() * 3 / 4f, grid.getHeight() / 2f);
        View clear = area.findViewById(R.id.cordon_reset_region_tv);
        assertTrue("clearing is offered", clear.isEnabled());
        MainTestSupport.tap(clear);
        // The confirmation dialog opened by the clear tap is the latest dialog, and its Clear
        // button is found by its text.
        MainTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), area.getString(SrcStringManager.SRC_person_setting_preview_Clear));
        assertEquals("no line left", 0, grid.getLineItem().size());

        MainTestSupport.tap(area.findViewById(R.id.common_title_back_fl));
        // With no line left, the back tap must leave the area page open rather than finish it.
        assertFalse("the page stays", area.isFinishing());
        assertNotNull("and asks first", MainTestSupport.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), area.getString(SrcStringManager.SRC_devicesetting_cordon_empty_prompt)));
    }

    /**
     * Opens the settings row labelled with the intelligent detection string and returns the motion
     * page it starts.
     */
    private static DeviceMotionSettingManagerActivity openMotion(SingleSettingActivityV2 settings) {
        return MainTestSupport.openRow(settings, settings.getString(SrcStringManager.SRC_devicesetting_Intelligent_detection), DeviceMotionSettingManagerActivity.class);
    }

    private static CordonSettingActivity openArea(DeviceMotionSettingManagerActivity motion) {
        return MainTestSupport.openRow(motion, motion.getString(SrcStringManager.SRC_devicesetting_motion_area_set), CordonSettingActivity.class);
    }

    /** Backs out of the area and motion pages, then saves the settings ("Save success"). */
    private static void leaveAndSave(SingleSettingActivityV2 settings, DeviceMotionSettingManagerActivity motion, CordonSettingActivity area) {
        // The area page is backed out before the motion page, as it was opened on top of it. The
        // save only runs once both are finishing.
        MainTestSupport.tap(area.findViewById(R.id.common_title_back_fl));
        MainTestSupport.tap(motion.findViewById(R.id.common_title_back_fl));
        assertTrue(area.isFinishing() && motion.isFinishing());

        MainTestSupport.saveSettings(settings);
    }

    /** The warning lines the camera holds, read back from it (in line mode). */
    private static int linesOnTheCamera() throws Exception {
        // The alarm settings are read back from the camera, and the line count only holds while
        // its motion type is "line".
        Options camera = MainTestSupport.readCamera("2100123457", session -> session.appendAlarmSetting());
        assertEquals("line", camera.getMotionType(true));
        // The lines come back as a JSON array text, so its length is the number of lines.
        return new JSONArray(camera.getMotionAreaLine(true)).length();
    }
}
