/*
 * Exercises the record settings page and its schedule page against the stub server. The video mode
 * test reads the mode row, picks another mode in its dialog and reads the camera's work mode back;
 * another test compares the latest dialog before and after row taps. The schedule tests write the
 * camera's schedule directly through setSchedule, which looks the device up in DeviceListManager.
 * They therefore first show the main activity's device list and wait for the camera there, then
 * build the schedule activity from the record page's own extras. The row helper climbs from a
 * title view to the list's direct child that holds it.
 */
package com.bravora.modulemain.x350.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulemain.x350.model.X35DevSettingTimeRecordVM;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.StubServerRule;

/**
 * The record settings' video mode row shows the mode the camera is in; its dialog lists the
 * camera's modes, and another one chosen and confirmed is the one the camera holds. Its schedule
 * page follows a schedule deleted on the camera, and opens again on the default schedule put back
 * when it was left with none.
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
        // row returns null until the list has loaded, so it is checked before searching it for the
        // mode text.
        assertTrue("the video mode row shows the camera's mode", MainTestSupport.waitFor(() -> row(list, videoMode) != null
                && MainTestSupport.findText(row(list, videoMode), plugIn) != null));
        MainTestSupport.shoot(record, "record_settings");

        MainTestSupport.tap(list, videoMode);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the mode dialog opens", dialog != null && dialog.isShowing());
        // The dialog's modes live in its own RecyclerView, apart from the page's list.
        RecyclerView modes = dialog.findViewById(R.id.rv_content);
        TextView cameraMode = MainTestSupport.shown(modes, plugIn);
        assertNotNull("the dialog lists the camera's modes", cameraMode);
        // The check box is looked up inside the item of the camera's current mode. tv_btn_left and
        // tv_btn_right are the Cancel and Confirm buttons.
        assertTrue("the mode's mark stands right of its name and Confirm right of Cancel", MainTestSupport.rightOfOnItsLine(cameraMode,
                modes.findContainingItemView(cameraMode).findViewById(R.id.item_checkbox))
                && MainTestSupport.rightOfOnItsLine(dialog.findViewById(R.id.tv_btn_left), dialog.findViewById(R.id.tv_btn_right)));
        MainTestSupport.shoot(dialog.getWindow().getDecorView(), "record_video_mode_dialog");
        MainTestSupport.tap(modes, bestVideo);
        // Choosing a mode alone changes nothing on the camera; this Confirm tap sends it.
        MainTestSupport.tap(dialog.findViewById(R.id.tv_btn_right));

        assertTrue("the row shows the chosen mode", MainTestSupport.waitFor(() -> MainTestSupport.findText(row(list, videoMode), bestVideo) != null));
        // The camera reports the Best video choice as the work mode "lowPowerMode".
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
        // The latest dialog before the tap is kept, so a dialog that was already shown is not
        // mistaken for one the sound row opened.
        Dialog before = ShadowDialog.getLatestDialog();
        MainTestSupport.tap(list, record.getString(SrcStringManager.SRC_deviceSetting_Record_sound_switch));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This passes if no newer dialog appeared or if the latest one is not showing.
        assertTrue("the record sound row opens no dialog", dialog == before || !dialog.isShowing());
        MainTestSupport.tap(list, record.getString(SrcStringManager.SRC_deviceSetting_Video_clarity));
        assertTrue("the clarity row opens its dialog", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Of two schedules, the first deleted on the camera and the change reported, the schedule page keeps the other row. */
    @Test
    public void aScheduleDeletedLeavesTheOtherRowOnTheSchedulePage() throws Exception {
        MainTestSupport.loginAndBindCamera();
        // setSchedule dereferences findDevice's result, so the device list has to load the camera
        // into DeviceListManager first.
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        MainTestSupport.deviceList(main);
        assertTrue(MainTestSupport.waitFor(() -> DeviceListManager.getDefault().findDevice(MainTestSupport.DEVICE_ID) != null));
        // This schedule has ID 1 and runs 10:00:00 to 12:00:59; the other one, ID 0, is the one
        // deleted later.
        String kept = "{\"weekday\":\"0,3\",\"ID\":1,\"beginTime\":\"10:00:00\",\"endTime\":\"12:00:59\"}";
        setSchedule("[{\"weekday\":\"1,4\",\"ID\":0,\"beginTime\":\"08:30:00\",\"endTime\":\"17:45:59\"}," + kept + "]");
        X35DevSettingSingleActivity settings = MainTestSupport.openCameraSettings(main);
        X35DevSettingVideoRecordActivity record = MainTestSupport.openRow(settings,
                settings.getString(SrcStringManager.SRC_devicesetting_record_setting), X35DevSettingVideoRecordActivity.class);
        // the camera has a work mode, so its record settings list no schedule row: the page is opened as that row opens it
        X35DevSettingTimeRecordScheduleActivity schedule = Robolectric.buildActivity(X35DevSettingTimeRecordScheduleActivity.class,
                new Intent(record, X35DevSettingTimeRecordScheduleActivity.class).putExtras(record.getIntent().getExtras())).setup().visible().get();
        RecyclerView list = MainTestSupport.settingsList(schedule);
        // The adapter count is polled until both schedules are listed.
        assertTrue("two rows show", MainTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2));

        // The camera is changed first and the change is then reported straight to the page's view
        // model. ViewModelProvider on the same activity returns the instance the page already
        // holds.
        setSchedule("[" + kept + "]");
        new ViewModelProvider(schedule).get(X35DevSettingTimeRecordVM.class).onScheduleChanged(0);
        // Rows show begin-end as hours and minutes, so 10:00:00 to 12:00:59 appears as
        // "10:00-12:00".
        assertTrue("the other row stays", MainTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1
                && MainTestSupport.shown(list, "10:00-12:00") != null));
    }

    /** With no schedule, leaving the schedule page and confirming puts back the default, and the page opens again on it. */
    @Test
    public void theDefaultScheduleConfirmedOnLeavingOpensTheSchedulePageAgain() throws Exception {
        MainTestSupport.loginAndBindCamera();
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        MainTestSupport.deviceList(main);
        assertTrue(MainTestSupport.waitFor(() -> DeviceListManager.getDefault().findDevice(MainTestSupport.DEVICE_ID) != null));
        // Starting from an empty schedule is what makes leaving the page ask about the default.
        setSchedule("[]");
        X35DevSettingSingleActivity settings = MainTestSupport.openCameraSettings(main);
        X35DevSettingVideoRecordActivity record = MainTestSupport.openRow(settings,
                settings.getString(SrcStringManager.SRC_devicesetting_record_setting), X35DevSettingVideoRecordActivity.class);
        // The intent is kept so the page can be opened a second time with the same extras.
        Intent open = new Intent(record, X35DevSettingTimeRecordScheduleActivity.class).putExtras(record.getIntent().getExtras());
        X35DevSettingTimeRecordScheduleActivity schedule = Robolectric.buildActivity(X35DevSettingTimeRecordScheduleActivity.class, open)
                .setup().visible().get();
        // Integer.valueOf(0).equals keeps a null count, before the page has loaded, from passing
        // or throwing.
        assertTrue("the page lists no schedule", MainTestSupport.waitFor(() -> Integer.valueOf(0).equals(
                new ViewModelProvider(schedule).get(X35DevSettingTimeRecordVM.class).getScheduleCnt().getValue())));

        MainTestSupport.tap(schedule.findViewById(R.id.iv_title_back));
        assertTrue("leaving asks first", MainTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonTipDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        // The tip dialog's mCancelBtn is the button that closes the page and puts the default
        // schedule back, as the next checks assert.
        MainTestSupport.tap(((CommonTipDialog) ShadowDialog.getLatestDialog()).mCancelBtn);
        // isFinishing is read at once, not polled, so the page must finish within the tap itself.
        assertTrue("the page closes", schedule.isFinishing());
        // The schedule string read back from the camera must contain 23:59:59.
        assertTrue("the camera holds the default schedule", MainTestSupport.waitFor(() -> MainTestSupport.readCamera(MainTestSupport.DEVICE_ID,
                session -> session.appendRecordManager()).getTimeRecordSchedule(true).contains("23:59:59")));

        X35DevSettingTimeRecordScheduleActivity again = Robolectric.buildActivity(X35DevSettingTimeRecordScheduleActivity.class, open)
                .setup().visible().get();
        RecyclerView list = MainTestSupport.settingsList(again);
        // Boolean.TRUE.equals treats a not-yet-set value as false. The default schedule must show
        // with an empty list.
        assertTrue("the page opens again on the default schedule, with no row",
                MainTestSupport.waitFor(() -> Boolean.TRUE.equals(new ViewModelProvider(again).get(X35DevSettingTimeRecordVM.class)
                        .isDefaultSchedule().getValue()) && list.getAdapter().getItemCount() == 0));
    }

    private static void setSchedule(String schedule) {
        // Starting at -1 keeps the wait failing until the listener reports a code, and only code 0
        // ends it.
        AtomicInteger set = new AtomicInteger(-1);
        DeviceListManager.getDefault().findDevice(MainTestSupport.DEVICE_ID).getDevice().getOptions().newSetSession().usePassword()
                .setRecordSchedule(schedule).addListener((device, code, response, channel) -> set.set(code)).commit();
        assertTrue(MainTestSupport.waitFor(() -> set.get() == 0));
    }

    /** The row of list whose title is title, or null. */
    private static View row(RecyclerView list, String title) {
        View view = MainTestSupport.findText(list, title);
        // Parents are climbed until the list's direct child is reached, which is the whole row.
        // When the text is not found, null is returned.
        while (view != null && view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }
}
