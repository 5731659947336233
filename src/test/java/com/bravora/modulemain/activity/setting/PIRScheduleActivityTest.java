package com.bravora.modulemain.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.device.option.base.CommonOption;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServerRule;

/** The PIR schedule of a four-channel camera's channel, opened from the channel's settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PIRScheduleActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /** The page shows the camera's hours and titled switch rows; two hours touched off and saved: the camera holds that day without them. */
    @Test
    public void hoursFromTheCameraTouchedOffAreSavedOnTheCamera() throws Exception {
        // a panorama camera bound again with four channels, its video service off, reporting its channel settings
        MainTestSupport.loginAndBindCamera("2100123457", "JAF2100123457");
        AtomicReference<Integer> bound = new AtomicReference<>();
        OpenAPIManager.getInstance().getDeviceController().addDevice(UserCache.getInstance().getAccessToken(), "2100123457", "", "admin", "admin123",
                MainTestSupport.DEVICE_NAME, 0, 4, null, "JAF2100123457", false, BaseInfo.class,
                (JAResultListener<Integer, BaseInfo>) (code, info, e) -> bound.set(code));
        MainTestSupport.waitFor(() -> bound.get() != null);
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        MainTestSupport.deviceList(main);
        assertTrue(MainTestSupport.waitFor(() -> DeviceListManager.getDefault().findDevice("2100123457") != null
                && DeviceListManager.getDefault().findDevice("2100123457").getChannelCount() == 4));
        AtomicInteger set = new AtomicInteger(-1);
        new SetOptionSession((CommonOption) DeviceListManager.getDefault().findDevice("2100123457").getDevice().getOptions()) {{
            put("SupportChannelSetting", true);
            put("MaxChannel", 4);
            for (int channel = 0; channel < 4; channel++) {
                chPut(channel, "Enabled", true);
            }
        }}.usePassword().enableLiveFeature(false).enablePlaybackFeature(false)
                .addListener((device, code, response, channel) -> set.set(code)).commit();
        assertTrue(MainTestSupport.waitFor(() -> set.get() == 0));
        MainTestSupport.readCamera("2100123457", session -> session.appendModeSetting());

        Intent live = MainTestSupport.tapCameraInList(main, R.id.major_fl);
        CommonDisplayActivityV3 display = Robolectric.buildActivity(CommonDisplayActivityV3.class, live).setup().visible().get();
        MainTestSupport.tap(display.getWindow().getDecorView(), display.getString(SrcStringManager.SRC_playback_go_to_open));
        GatewaySettingActivityV2 settings = Robolectric.buildActivity(GatewaySettingActivityV2.class, MainTestSupport.nextScreen()).setup().visible().get();
        MainTestSupport.tap(MainTestSupport.settingsList(settings), settings.getString(SrcStringManager.SRC_channel_choose));
        GatewayChannelSettingActivityV2 channel = MainTestSupport.openRow(settings,
                DeviceListManager.getDefault().findDevice("2100123457").getCameraInfo(1).getName(), GatewayChannelSettingActivityV2.class);
        PIRScheduleActivity schedule = MainTestSupport.openRow(channel, channel.getString(SrcStringManager.SRC_devicesetting_Intelligent_detection), PIRScheduleActivity.class);
        RecyclerView hours = schedule.findViewById(R.id.hour_indicate_rv);
        assertTrue(MainTestSupport.waitFor(() -> hours.getChildCount() == 24));
        MainTestSupport.shoot(schedule, "pir_schedule");
        assertEquals("every hour of the camera's day on: the all button offers to clear them", schedule.getString(SrcStringManager.SRC_cancel),
                ((TextView) schedule.findViewById(R.id.hour_indicate_left_tv)).getText().toString());

        // each switch row has its title at its left; the sensitivity's label stays clear of its value
        assertTitled(schedule.findViewById(R.id.arming_rl), schedule.getString(SrcStringManager.SRC_devicesetting_Intelligent_detection), schedule.findViewById(R.id.anhong_checkbox_cb));
        assertTitled(schedule.findViewById(R.id.push_rl), schedule.getString(SrcStringManager.SRC_push), schedule.findViewById(R.id.push_cb));
        TextView label = schedule.findViewById(R.id.level_text), value = schedule.findViewById(R.id.level_tv);
        assertTrue("the sensitivity label ends before its value", MainTestSupport.onScreen(value) && label.getRight() < value.getLeft());

        MainTestSupport.touch(hours.getChildAt(2));
        MainTestSupport.touch(hours.getChildAt(9));
        MainTestSupport.tap(schedule.findViewById(R.id.common_title_back_fl));
        MainTestSupport.saveSettings(channel);

        Options camera = MainTestSupport.readCamera("2100123457", session -> session.appendModeSetting());
        assertEquals(Arrays.asList(0xFFFFFF & ~(1 << 2) & ~(1 << 9), 0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF), camera.getPIRSchedule(false));
    }

    /** The row shows title left of its switch. */
    private static void assertTitled(View row, String title, View toggle) {
        TextView words = MainTestSupport.shown(row, title);
        assertTrue(title + " shown on its row", words != null && words.getRight() <= toggle.getLeft());
    }
}
