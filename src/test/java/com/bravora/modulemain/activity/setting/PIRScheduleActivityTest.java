/*
 * Checks the PIR schedule of one channel of a four-channel camera. Settings are opened from the
 * live view with a set session that also reports channel setting support, four channels and each
 * channel enabled. The channel chooser row, the row named by camera info 1, and that channel's
 * intelligent detection row then lead to the schedule. The test checks that the 24 hour cells load
 * and that the all button offers Cancel. It checks the layout of the switch titles and the
 * sensitivity label. It then touches hours 2 and 9 off, saves from the channel page and reads the
 * camera's mode settings back.
 */
package com.bravora.modulemain.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.device.option.base.CommonOption;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import stubs.server.StubServerRule;

/** The PIR schedule of a four-channel camera's channel, opened from the channel's settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PIRScheduleActivityTest {
    /**
     * A class rule, so it is applied once around the test class rather than around each test.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /** The page shows the camera's hours and titled switch rows; two hours touched off and saved: the camera holds that day without them. */
    @Test
    public void hoursFromTheCameraTouchedOffAreSavedOnTheCamera() throws Exception {
        // a panorama camera bound again with four channels, its video service off, reporting its channel settings
        X35MainActivity main = MainTestSupport.bindWithFourChannels("2100123457", "JAF2100123457");
        // An anonymous subclass with an instance initializer, so the puts below run during
        // construction, before the session is handed to openSettingsFromLiveView.
        GatewaySettingActivityV2 settings = MainTestSupport.openSettingsFromLiveView(main, "2100123457",
                new SetOptionSession((CommonOption) DeviceListManager.getDefault().findDevice("2100123457").getDevice().getOptions()) {{
                    put("SupportChannelSetting", true);
                    put("MaxChannel", 4);
                    // chPut is called for channels 0 to 3, one for each channel that MaxChannel
                    // allows.
                    for (int channel = 0; channel < 4; channel++) {
                        chPut(channel, "Enabled", true);
                    }
                }});
        // The channel chooser row is tapped before the channel's own row is opened by its name.
        MainTestSupport.tap(MainTestSupport.settingsList(settings), settings.getString(SrcStringManager.SRC_channel_choose));
        GatewayChannelSettingActivityV2 channel = MainTestSupport.openRow(settings,
                DeviceListManager.getDefault().findDevice("2100123457").getCameraInfo(1).getName(), GatewayChannelSettingActivityV2.class);
        PIRScheduleActivity schedule = MainTestSupport.openRow(channel, channel.getString(SrcStringManager.SRC_devicesetting_Intelligent_detection), PIRScheduleActivity.class);
        RecyclerView hours = schedule.findViewById(R.id.hour_indicate_rv);
        // The cells are touched by child index below, so all 24 must be bound first.
        assertTrue(MainTestSupport.waitFor(() -> hours.getChildCount() == 24));
        MainTestSupport.shoot(schedule, "pir_schedule");
        // Cancel shows on the all button because the camera's first day arrives with every hour
        // on.
        assertEquals("every hour of the camera's day on: the all button offers to clear them", schedule.getString(SrcStringManager.SRC_cancel),
                ((TextView) schedule.findViewById(R.id.hour_indicate_left_tv)).getText().toString());

        // each switch row has its title at its left; the sensitivity's label stays clear of its value
        assertTitled(schedule.findViewById(R.id.arming_rl), schedule.getString(SrcStringManager.SRC_devicesetting_Intelligent_detection), schedule.findViewById(R.id.anhong_checkbox_cb));
        assertTitled(schedule.findViewById(R.id.push_rl), schedule.getString(SrcStringManager.SRC_push), schedule.findViewById(R.id.push_cb));
        TextView label = schedule.findViewById(R.id.level_text), value = schedule.findViewById(R.id.level_tv);
        // The comparison is strict, so a label touching its value fails, as well as one
        // overlapping it.
        assertTrue("the sensitivity label ends before its value", MainTestSupport.onScreen(value) && label.getRight() < value.getLeft());

        MainTestSupport.touch(hours.getChildAt(2));
        MainTestSupport.touch(hours.getChildAt(9));
        MainTestSupport.tap(schedule.findViewById(R.id.common_title_back_fl));
        // Save runs on the channel page, the page the schedule was opened from, once the schedule
        // has been backed out of.
        MainTestSupport.saveSettings(channel);

        Options camera = MainTestSupport.readCamera("2100123457", session -> session.appendModeSetting());
        // 0xFFFFFF & ~0x4 & ~0x200 is 0xFFFDFB: the first day without hours 2 and 9, with the
        // other six days unchanged.
        assertEquals(Arrays.asList(0xFFFFFF & ~(1 << 2) & ~(1 << 9), 0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF), camera.getPIRSchedule(false));
    }

    /** The row shows title left of its switch. */
    private static void assertTitled(View row, String title, View toggle) {
        TextView words = MainTestSupport.shown(row, title);
        // shown returns null when the title is not on the row, and the null check keeps that a
        // failed assertion rather than an exception.
        assertTrue(title + " shown on its row", words != null && words.getRight() <= toggle.getLeft());
    }
}
