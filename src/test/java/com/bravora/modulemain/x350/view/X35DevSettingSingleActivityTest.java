/*
 * Drives the camera settings screen and the pages it opens under Robolectric, against a
 * StubServerRule that JUnit keeps around the whole class. Each test first calls
 * MainTestSupport.loginAndBindCamera and then openCameraSettings, and works from the activity that
 * returns. Results that depend on the server or the page loading are polled with
 * MainTestSupport.waitFor, whose boolean result is asserted. Dialogs are reached through
 * ShadowDialog and their buttons tapped by visible text on the decor view. shoot records the
 * screen states that are checked.
 */
package com.bravora.modulemain.x350.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServerRule;

/**
 * The camera's settings header: the name is changed in its sheet (Cancel closes it, Confirm
 * renames), the copy mark beside the ID copies it, and a camera that can't switch networks shows no
 * network choice; the screen-time sheet shows its five options whole inside the window, and the
 * last one chosen is set; the header's firmware line offers a newer firmware the server publishes,
 * and the camera upgrades to it; an advanced settings switch row shows its switch beside its title,
 * and the camera holds what it is switched to.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class X35DevSettingSingleActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void headerRenamesCopiesTheIdAndShowsNoNetworkChoiceForAWifiCamera() throws Exception {
        // Login and binding come before opening the settings page, in the same order as every
        // other test here.
        MainTestSupport.loginAndBindCamera();
        X35DevSettingSingleActivity settings = MainTestSupport.openCameraSettings();
        // The header is polled. The view may be missing or off-screen until the page has loaded
        // the camera, and the null check comes first so the cast and getText never run on a
        // missing view.
        assertTrue("the header shows the name", MainTestSupport.waitFor(() -> settings.findViewById(R.id.tv_dev_name) != null
                && MainTestSupport.onScreen(settings.findViewById(R.id.tv_dev_name))
                && MainTestSupport.DEVICE_NAME.contentEquals(((TextView) settings.findViewById(R.id.tv_dev_name)).getText())));
        // The same TextView is kept so the later rename check can read its text again.
        TextView name = settings.findViewById(R.id.tv_dev_name);
        MainTestSupport.shoot(settings, "device_settings_header");

        // the rename sheet: Cancel closes it
        MainTestSupport.tap(name);
        // getLatestDialog returns the most recently shown dialog. This reference is reused after
        // the second tap, so the test expects the name tap to show this same sheet again.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("the rename sheet opens", sheet instanceof X35BottomSheetDialog && sheet.isShowing());
        // Cancel is found by its localized text inside the sheet's decor view, not by id.
        MainTestSupport.tap(sheet.getWindow().getDecorView(), settings.getString(R.string.cancel));
        assertFalse("Cancel closes the sheet", sheet.isShowing());

        // and Confirm renames the camera
        MainTestSupport.tap(name);
        // The second tap on the name must show the very sheet that Cancel closed, not a new
        // dialog.
        assertTrue(sheet.isShowing());
        ((EditText) sheet.findViewById(R.id.et_dev_name)).setText("Back door");
        MainTestSupport.shoot(sheet.getWindow().getDecorView(), "device_rename_sheet");
        // After Confirm the header only changes once the rename has gone through, so both checks
        // below poll instead of reading at once.
        MainTestSupport.tap(sheet.getWindow().getDecorView(), settings.getString(R.string.confirm));
        assertTrue("the header shows the new name", MainTestSupport.waitFor(() -> "Back door".contentEquals(name.getText())));
        assertTrue("and the sheet closes", MainTestSupport.waitFor(() -> !sheet.isShowing()));

        // the copy mark beside the ID puts the ID on the clipboard
        MainTestSupport.tap(settings.findViewById(R.id.iv_dev_id_copy));
        // The system clipboard holds what the copy mark put there. Item 0 of the primary clip is
        // checked with contains, so extra text around the ID still passes.
        ClipboardManager clipboard = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue("the clipboard holds the ID", clipboard.getPrimaryClip().getItemAt(0).getText().toString()
                .contains(MainTestSupport.DEVICE_ID));

        // the camera offers no network switching: its choice stays hidden
        assertFalse(settings.findViewById(R.id.ll_network_type).isShown());
        // isShown is false when the view or any ancestor is not visible. The radio button and
        // reminder therefore pass whether they are hidden themselves or only inside the hidden
        // container.
        assertFalse(settings.findViewById(R.id.rb_network4g).isShown());
        assertFalse(settings.findViewById(R.id.tv_network_remind).isShown());

        // a row that opens a page shows its arrow
        RecyclerView rows = MainTestSupport.settingsList(settings);
        // shown finds the row title's view. findContainingItemView climbs to the RecyclerView item
        // that holds it, so the arrow is looked up in that row only.
        View alarm = rows.findContainingItemView(MainTestSupport.shown(rows, settings.getString(SrcStringManager.SRC_deviceSetting_Smart_detection_alarm)));
        assertTrue("the row's arrow shows", MainTestSupport.onScreen(alarm.findViewById(R.id.iv_next_arrow)));
    }

    @Test
    public void screenTimeSheetShowsAllFiveOptionsAndTheLastChosenIsSet() {
        MainTestSupport.loginAndBindCamera();
        X35DevSettingSingleActivity settings = MainTestSupport.openCameraSettings();
        // Opens the picture and sound page from its settings row; the screen-time row lives there.
        X35DevSettingFramesActivity frames = MainTestSupport.openRow(settings,
                settings.getString(SrcStringManager.SRC_deviceSetting_Picture_sound_settings), X35DevSettingFramesActivity.class);
        MainTestSupport.tap(MainTestSupport.settingsList(frames), frames.getString(R.string.devicesetting_Screen_time));
        // The sheet's decor view is the frame for the bounds check below, and its height is the
        // limit.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        int[] options = {R.string.devicesetting_30_seconds, R.string.devicesetting_1_minute, R.string.devicesetting_3_minutes,
                R.string.devicesetting_5_minutes, R.string.devicesetting_Never};
        // Wait until the first option is listed before looking up any row, since the list fills
        // after the sheet shows.
        assertTrue("the sheet lists the options", MainTestSupport.waitFor(() -> MainTestSupport.findText(sheet, frames.getString(options[0])) != null));
        RecyclerView list = sheet.findViewById(R.id.rv_content);
        for (int option : options) {
            View row = list.findContainingItemView(MainTestSupport.findText(list, frames.getString(option)));
            // getLocationInWindow fills at[0] with x and at[1] with y of the row's top-left corner
            // in the window.
            int[] at = new int[2];
            row.getLocationInWindow(at);
            // A row is whole when its top is at least 0 and its bottom (top + height) fits the
            // sheet. For example, top 1700 and height 150 against a 1920 sheet gives 1850 and
            // passes; top 1800 gives 1950 and fails.
            assertTrue(frames.getString(option) + " lies whole inside the window (" + at[1] + "+" + row.getHeight() + ")",
                    at[1] >= 0 && at[1] + row.getHeight() <= sheet.getHeight());
        }
        String never = frames.getString(R.string.devicesetting_Never);
        // Never is the last of the five options, so choosing it also checks the end of the list.
        MainTestSupport.tap(sheet, never);
        // The frames page's list must come to show Never once the camera has taken the choice.
        assertTrue("the camera takes it and the row shows it", MainTestSupport.waitFor(() -> MainTestSupport.findText(MainTestSupport.settingsList(frames), never) != null));
    }

    @Test
    public void firmwareLineOffersThePublishedFirmwareAndTheCameraUpgradesToIt() throws Exception {
        // The newer firmware is published before login and opening, so the page's first check
        // already finds it.
        server.get().getState().publishFirmware("1.0.1", false);
        MainTestSupport.loginAndBindCamera();
        X35DevSettingSingleActivity settings = MainTestSupport.openCameraSettings();
        String firmware = settings.getString(SrcStringManager.SRC_deviceSetting_firmware);
        // Index 2 of getCompoundDrawablesRelative is the end drawable. A non-null one is the mark
        // of a newer firmware.
        assertTrue("the firmware line marks a newer firmware", MainTestSupport.waitFor(() -> settings.findViewById(R.id.tv_dev_firmware_version) != null
                && ((TextView) settings.findViewById(R.id.tv_dev_firmware_version)).getCompoundDrawablesRelative()[2] != null));
        TextView line = settings.findViewById(R.id.tv_dev_firmware_version);
        // The label and the current version 1.0.0 are joined with no separator.
        assertEquals(firmware + "1.0.0", line.getText().toString());
        MainTestSupport.tap(line);
        // the offer shows at once, the check's loading dialog beside it (before or after it) until its answer
        String offerWords = settings.getString(SrcStringManager.SRC_devSetting_deviceUpdate_tips_1);
        List<Dialog> showing = new ArrayList<>();
        // The list is refilled on each poll. The wait passes only when exactly one dialog is
        // showing and it holds the offer text, which rules out the moment when the check's loading
        // dialog is still up.
        assertTrue("it offers the upgrade", MainTestSupport.waitFor(() -> {
            showing.clear();
            ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).forEach(showing::add);
            return showing.size() == 1 && MainTestSupport.findText(showing.get(0).getWindow().getDecorView(), offerWords) != null;
        }));
        // Confirm is tapped in that single showing dialog, found through the list the poll left
        // filled.
        MainTestSupport.tap(showing.get(0).getWindow().getDecorView(), settings.getString(SrcStringManager.SRC_confirm));

        // the page's own timer ticks once a second of real time; from the eleventh tick on it asks the camera
        ShadowToast.reset();
        String success = settings.getString(SrcStringManager.SRC_deviceSetting_Firmware_successful);
        assertTrue("the camera upgrades to its end", MainTestSupport.waitFor(() -> {
            // Each poll idles the main looper for 100 ms of its clock, so work the page posted,
            // such as its timer ticks, comes due. String.valueOf turns a missing toast into
            // "null", so equals never throws.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return success.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
        }));

        // opened again, the line reads the new version and a check finds it the latest
        X35DevSettingSingleActivity again = MainTestSupport.openCameraSettings();
        // A fresh settings activity must read the label followed by 1.0.1.
        assertTrue(MainTestSupport.waitFor(() -> again.findViewById(R.id.tv_dev_firmware_version) != null
                && (firmware + "1.0.1").contentEquals(((TextView) again.findViewById(R.id.tv_dev_firmware_version)).getText())));
        TextView upgraded = again.findViewById(R.id.tv_dev_firmware_version);
        // Cleared again so only the toast from this check is compared.
        ShadowToast.reset();
        MainTestSupport.tap(upgraded);
        // The strings are read from the first activity; both activities share the same resources.
        assertTrue("the check reads latest", MainTestSupport.waitFor(() -> settings.getString(SrcStringManager.SRC_me_version_latest)
                .equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // With the latest firmware in place, the line carries no end drawable.
        assertTrue("no newer firmware is marked", upgraded.getCompoundDrawablesRelative()[2] == null);
        MainTestSupport.shoot(again, "device_settings_firmware_latest");
    }

    @Test
    public void advancedSwitchRowShowsItsSwitchBesideItsTitleAndTheCameraHoldsIt() throws Exception {
        MainTestSupport.loginAndBindCamera();
        X35DevSettingSingleActivity settings = MainTestSupport.openCameraSettings();
        X35DevSettingAdvSettingActivity advanced = MainTestSupport.openAdvancedSettings(settings);
        RecyclerView rows = MainTestSupport.settingsList(advanced);
        View title = MainTestSupport.shown(rows, advanced.getString(SrcStringManager.SRC_deviceSetting_Status_Indicator));
        // The switch is taken from the same RecyclerView item as the title, not from the first row
        // that has one.
        SwitchButton toggle = rows.findContainingItemView(title).findViewById(R.id.cb_right);
        MainTestSupport.shoot(advanced, "x35_advanced_switch_row");
        assertTrue("the switch stands right of its title, on its line", MainTestSupport.rightOfOnItsLine(title, toggle));
        // The target is the opposite of the switch's current state. It is boxed so the polling
        // lambda can call equals on the value read from the camera.
        Boolean chosen = !toggle.isChecked();
        MainTestSupport.tap(toggle);
        // The camera is read back through a mode-setting session until its LED state equals the
        // chosen value.
        assertTrue("the camera holds it", MainTestSupport.waitFor(() -> chosen.equals(
                MainTestSupport.readCamera(MainTestSupport.DEVICE_ID, session -> session.appendModeSetting()).isLEDEnabled(false))));
    }
}
