package com.bravora.modulemain.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulesrc.SrcStringManager;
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

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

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
        DeviceListManager.getDefault().findDevice("2100123457").getDevice().getOptions().newSetSession().usePassword()
                .enableLiveFeature(false).enablePlaybackFeature(false)
                .addListener((device, code, response, channel) -> set.set(code)).commit();
        assertTrue(MainTestSupport.waitFor(() -> set.get() == 0));
        MainTestSupport.readCamera("2100123457", session -> session.appendModeSetting());

        Intent live = MainTestSupport.tapCameraInList(main, R.id.major_fl);
        CommonDisplayActivityV3 display = Robolectric.buildActivity(CommonDisplayActivityV3.class, live).setup().visible().get();
        MainTestSupport.tap(display.getWindow().getDecorView(), display.getString(SrcStringManager.SRC_playback_go_to_open));
        Intent next = MainTestSupport.nextScreen();
        assertEquals(GatewaySettingActivityV2.class.getName(), next.getComponent().getClassName());
        GatewaySettingActivityV2 settings = Robolectric.buildActivity(GatewaySettingActivityV2.class, next).setup().visible().get();

        assertNotNull("the Wi-Fi row shows the camera's network", MainTestSupport.shown(MainTestSupport.settingsList(settings), "HomeNet"));
        MainTestSupport.shoot(settings, "gateway_setting_wifi");
    }
}
