package com.bravora.modulemain.x350.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
 * The record settings' video mode row shows the mode the camera is in; its dialog lists the
 * camera's modes, and another one chosen and confirmed is the one the camera holds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class X35DevSettingVideoRecordActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void videoModeRowShowsTheCameraModeAndAnotherChosenReachesTheCamera() throws Exception {
        MainTestSupport.loginAndBindCamera();
        X35DevSettingSingleActivity settings = MainTestSupport.openCameraSettings();
        X35DevSettingVideoRecordActivity record = MainTestSupport.openRow(settings,
                settings.getString(SrcStringManager.SRC_devicesetting_record_setting), X35DevSettingVideoRecordActivity.class);
        RecyclerView list = MainTestSupport.settingsList(record);
        String videoMode = record.getString(SrcStringManager.SRC_deviceSetting_Video_mode);
        String plugIn = record.getString(SrcStringManager.SRC_devicesetting_Plug_in);
        String bestVideo = record.getString(SrcStringManager.SRC_devicesetting_Best_video);
        assertTrue("the video mode row shows the camera's mode", MainTestSupport.waitFor(() -> row(list, videoMode) != null
                && MainTestSupport.findText(row(list, videoMode), plugIn) != null));
        MainTestSupport.shoot(record, "record_settings");

        MainTestSupport.tap(list, videoMode);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the mode dialog opens", dialog != null && dialog.isShowing());
        RecyclerView modes = dialog.findViewById(R.id.rv_content);
        TextView cameraMode = MainTestSupport.shown(modes, plugIn);
        assertNotNull("the dialog lists the camera's modes", cameraMode);
        assertTrue("the mode's mark stands right of its name and Confirm right of Cancel", MainTestSupport.rightOfOnItsLine(cameraMode,
                modes.findContainingItemView(cameraMode).findViewById(R.id.item_checkbox))
                && MainTestSupport.rightOfOnItsLine(dialog.findViewById(R.id.tv_btn_left), dialog.findViewById(R.id.tv_btn_right)));
        MainTestSupport.shoot(dialog.getWindow().getDecorView(), "record_video_mode_dialog");
        MainTestSupport.tap(modes, bestVideo);
        MainTestSupport.tap(dialog.findViewById(R.id.tv_btn_right));

        assertTrue("the row shows the chosen mode", MainTestSupport.waitFor(() -> MainTestSupport.findText(row(list, videoMode), bestVideo) != null));
        assertEquals("the camera holds the chosen mode", "lowPowerMode",
                MainTestSupport.readCamera(MainTestSupport.DEVICE_ID, s -> s.appendModeSetting()).getWorkMode(true));
    }

    @Test
    public void recordSoundRowOpensNoClarityDialogAndTheClarityRowDoes() throws Exception {
        MainTestSupport.loginAndBindCamera();
        X35DevSettingSingleActivity settings = MainTestSupport.openCameraSettings();
        X35DevSettingVideoRecordActivity record = MainTestSupport.openRow(settings,
                settings.getString(SrcStringManager.SRC_devicesetting_record_setting), X35DevSettingVideoRecordActivity.class);
        RecyclerView list = MainTestSupport.settingsList(record);
        Dialog before = ShadowDialog.getLatestDialog();
        MainTestSupport.tap(list, record.getString(SrcStringManager.SRC_deviceSetting_Record_sound_switch));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the record sound row opens no dialog", dialog == before || !dialog.isShowing());
        MainTestSupport.tap(list, record.getString(SrcStringManager.SRC_deviceSetting_Video_clarity));
        assertTrue("the clarity row opens its dialog", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /** The row of list whose title is title, or null. */
    private static View row(RecyclerView list, String title) {
        View view = MainTestSupport.findText(list, title);
        while (view != null && view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }
}
