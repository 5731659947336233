package com.bravora.modulemain.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;

import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.dialog.SelectChannelDialog;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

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

    /** On a phone set to New York's time (UTC-5), the signal path dialog offers paths 1 to 11 only. */
    @Test
    public void signalPathsKeepToTheRegion() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            X35MainActivity main = MainTestSupport.bindWithFourChannels("2100123457", "JAF2100123457");
            GatewaySettingActivityV2 settings = MainTestSupport.openSettingsFromLiveView(main, "2100123457",
                    DeviceListManager.getDefault().findDevice("2100123457").getDevice().getOptions().newSetSession());
            MainTestSupport.tap(MainTestSupport.settingsList(settings), settings.getString(SrcStringManager.SRC_gwdeviceSetting_set_signal_path));
            SelectChannelDialog paths = null;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof SelectChannelDialog && dialog.isShowing()) {
                    paths = (SelectChannelDialog) dialog;
                }
            }
            assertEquals("paths 1 to 11 are offered", 11, paths.mRecyclerView.getAdapter().getItemCount());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
