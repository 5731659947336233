package com.bravora.modulemain.activity.setting;

import static org.junit.Assert.assertNotNull;

import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServerRule;

/**
 * The settings page of a panorama camera with several channels, reached from its live view: with
 * the camera's video service off the live view offers to open it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GatewaySettingActivityV2Test {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void wifiRowShowsTheCamerasNetwork() throws Exception {
        // a panorama camera bound again with four channels, its video service (live and playback) off
        X35MainActivity main = MainTestSupport.bindWithFourChannels("2100123457", "JAF2100123457");
        GatewaySettingActivityV2 settings = MainTestSupport.openSettingsFromLiveView(main, "2100123457",
                DeviceListManager.getDefault().findDevice("2100123457").getDevice().getOptions().newSetSession());

        assertNotNull("the Wi-Fi row shows the camera's network", MainTestSupport.shown(MainTestSupport.settingsList(settings), "HomeNet"));
        MainTestSupport.shoot(settings, "gateway_setting_wifi");
    }
}
