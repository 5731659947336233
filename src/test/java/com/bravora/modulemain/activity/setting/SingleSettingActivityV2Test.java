/*
 * Three tests on a bound camera's settings page. The first checks the time group's arrow and the
 * date format dialog. The second edits the network mode and the volume on child pages and checks
 * that the choices show before Save. The third toggles a switch row. The network page is built
 * from the intent the settings page started, and its result is handed back with receiveResult, as
 * the framework would do on return. The tests that save read the camera back through readCamera,
 * with a session that appends only the parts they check.
 */
package com.bravora.modulemain.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.option.Options;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServerRule;

/** A panorama camera's settings page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingleSettingActivityV2Test {
    /**
     * One stub server is shared by all three tests.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /** The date format dialog shows its three formats at once, and the one tapped shows in the page's row. */
    @Test
    public void dateFormatDialogShowsEveryFormat() throws Exception {
        MainTestSupport.loginAndBindCamera(MainTestSupport.DEVICE_ID, "JAF" + MainTestSupport.DEVICE_ID);
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        SingleSettingActivityV2 settings = MainTestSupport.openCameraSettings(main, SingleSettingActivityV2.class);
        RecyclerView rows = MainTestSupport.settingsList(settings);
        View group = MainTestSupport.shown(rows, settings.getString(SrcStringManager.SRC_devicesetting_time_set));
        ImageView arrow = rows.findContainingItemView(group).findViewById(R.id.item_title_arrow_iv);
        assertTrue("a group title's arrow stands right of its title, on its line", MainTestSupport.rightOfOnItsLine(group, arrow));
        // Comparing constant states checks that the arrow uses the same drawable resource, not
        // just an equal-looking image.
        assertEquals("a group title's arrow is the down arrow that the adapter turns to point right when closed",
                settings.getDrawable(R.mipmap.icon_arrow_down).getConstantState(), arrow.getDrawable().getConstantState());
        // Tapping the time group's title comes first, so the date format row inside the group can
        // be tapped.
        MainTestSupport.tap(rows, settings.getString(SrcStringManager.SRC_devicesetting_time_set));
        MainTestSupport.tap(rows, settings.getString(SrcStringManager.SRC_deviceSetting_dateFormatter));
        MainTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        MainTestSupport.shoot(dialog, "panorama_date_format");
        String last = null;
        for (String format : new String[]{"YYYYMMDD", "MMDDYYYY", "DDMMYYYY"}) {
            // Maps each format key to the text the dialog shows for it; the loop leaves last
            // holding the DDMMYYYY text for the tap below.
            last = SettingUtil.getOSDDateFormat(settings, format);
            View option = MainTestSupport.findText(dialog, last);
            assertTrue("the dialog shows " + last, option != null && MainTestSupport.onScreen(option));
        }
        MainTestSupport.tap(dialog, last);
        assertNotNull("the page's row shows the format tapped", MainTestSupport.shown(rows, last));
    }

    /** A network mode and a volume changed read as changed on the settings row and on their pages opened again before Save; Save sends the last ones. */
    @Test
    public void changesShowBeforeSaveAndSaveSendsThem() throws Exception {
        MainTestSupport.loginAndBindCamera("2100123457", "JAF2100123457");
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        SingleSettingActivityV2 settings = MainTestSupport.openCameraSettings(main, SingleSettingActivityV2.class);
        RecyclerView rows = MainTestSupport.settingsList(settings);
        String networkRow = settings.getString(SrcStringManager.SRC_devSetting_equipment_model);
        MainTestSupport.tap(rows, networkRow);
        // The same intent is passed to receiveResult below, so the settings page can match the
        // result to its request.
        Intent asked = MainTestSupport.nextStarted();
        NetworkModeActivity network = Robolectric.buildActivity(NetworkModeActivity.class, asked).setup().visible().get();
        MainTestSupport.tap(network.findViewById(R.id.gsm_mode_ll));
        MainTestSupport.tap(network.findViewById(R.id.common_title_back_fl));
        // Hands the network page's result code and data back to settings, which is how the row
        // learns the new mode.
        shadowOf(settings).receiveResult(asked, shadowOf(network).getResultCode(), shadowOf(network).getResultIntent());
        assertNotNull("the row shows 4G", MainTestSupport.shown(rows, settings.getString(SrcStringManager.SRC_Devicesetting_4G)));
        network = MainTestSupport.openRow(settings, networkRow, NetworkModeActivity.class);
        ImageView gsmMark = network.findViewById(R.id.gsm_mode_iv);
        assertTrue("the page opened again marks 4G", MainTestSupport.onScreen(gsmMark) && gsmMark.getDrawable() != null);
        MainTestSupport.tap(network.findViewById(R.id.common_title_back_fl));

        String volumeRow = settings.getString(SrcStringManager.SRC_devicesetting_device_volume);
        AudioVolumeActivity volume = MainTestSupport.openRow(settings, volumeRow, AudioVolumeActivity.class);
        MainTestSupport.touch(volume.findViewById(R.id.output_seek_bar));
        int chosen = ((SeekBar) volume.findViewById(R.id.output_seek_bar)).getProgress();
        // Touching the seek bar must move it off the camera's 80, or the checks that follow would
        // pass without any change.
        assertNotEquals("the volume moved from the camera's 80", 80, chosen);
        MainTestSupport.tap(volume.findViewById(R.id.common_title_back_fl));
        volume = MainTestSupport.openRow(settings, volumeRow, AudioVolumeActivity.class);
        // The reopened page must show the unsaved choice.
        assertEquals("the page opened again shows it", chosen, ((SeekBar) volume.findViewById(R.id.output_seek_bar)).getProgress());
        MainTestSupport.tap(volume.findViewById(R.id.common_title_back_fl));

        MainTestSupport.saveSettings(settings);
        Options camera = MainTestSupport.readCamera("2100123457", session -> session.appendWirelessStation().appendModeSetting());
        // Gsm is the value the camera holds for the mode chosen on gsm_mode_ll, which the row
        // shows as 4G.
        assertEquals("Gsm", camera.getNetworkModeV2(false));
        // The camera must hold the last volume chosen, as read after Save.
        assertEquals(Integer.valueOf(chosen), camera.getOutputVolume(false));
    }

    /** A switch row shows its title at the left and its switch beside it at the right; switched and saved, the camera holds it. */
    @Test
    public void switchRowShowsItsTitleBesideItsSwitch() throws Exception {
        MainTestSupport.loginAndBindCamera("2100123457", "JAF2100123457");
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        SingleSettingActivityV2 settings = MainTestSupport.openCameraSettings(main, SingleSettingActivityV2.class);
        RecyclerView rows = MainTestSupport.settingsList(settings);
        View title = MainTestSupport.shown(rows, settings.getString(SrcStringManager.SRC_deviceSettings_voice));
        SwitchButton toggle = rows.findContainingItemView(title).findViewById(R.id.item_checkbox_cb);
        MainTestSupport.shoot(settings, "panorama_switch_row");
        assertTrue("the switch stands right of its title, on its line", MainTestSupport.rightOfOnItsLine(title, toggle));
        // Chosen is the opposite of the switch's current state, so the test works whichever way
        // the camera starts.
        boolean chosen = !toggle.isChecked();
        MainTestSupport.tap(toggle);
        MainTestSupport.saveSettings(settings);
        // The camera is read back after Save and must hold the toggled state.
        assertEquals(chosen, MainTestSupport.readCamera("2100123457", session -> session.appendModeSetting()).isAudioEnabled(false));
    }
}
