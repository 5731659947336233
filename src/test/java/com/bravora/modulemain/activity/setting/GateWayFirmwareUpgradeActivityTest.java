package com.bravora.modulemain.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
 * The Device update page of a camera with several channels, reached from its settings: with the
 * camera's video service off its live view offers to open it (settings), then Device update.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GateWayFirmwareUpgradeActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void deviceUpdateOfAFourChannelCameraEndsWithTheChosenRowsUpdated() throws Exception {
        X35MainActivity main = bindWithFourChannels("2100123457", "JAF2100123457");
        // its video service off, the live view offers to open it: the camera's settings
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
        GateWayFirmwareUpgradeActivity page = MainTestSupport.openRow(settings,
                settings.getString(SrcStringManager.SRC_devSettings_deviceUpdate), GateWayFirmwareUpgradeActivity.class);

        // the camera and its channels chosen (the channel row and the camera's own row below it), then Update
        RecyclerView list = MainTestSupport.settingsList(page);
        MainTestSupport.tap(list, MainTestSupport.DEVICE_NAME + "、" + page.getString(SrcStringManager.SRC_channel));
        MainTestSupport.tap(page.findViewById(R.id.one_key_upgrade_tv));
        assertTrue("the upgrade ends with both chosen rows updated", MainTestSupport.waitFor(() -> updatedRows(page, list) == 2));
        MainTestSupport.shoot(page, "gateway_firmware_upgrade");
    }

    /** Binds the camera id with its serial and four channels; the main screen once its list has it so. */
    private static X35MainActivity bindWithFourChannels(String id, String serial) {
        MainTestSupport.loginAndBindCamera(id, serial);
        AtomicReference<Integer> bound = new AtomicReference<>();
        OpenAPIManager.getInstance().getDeviceController().addDevice(UserCache.getInstance().getAccessToken(), id, "", "admin", "admin123",
                MainTestSupport.DEVICE_NAME, 0, 4, null, serial, false, BaseInfo.class,
                (JAResultListener<Integer, BaseInfo>) (code, info, e) -> bound.set(code));
        MainTestSupport.waitFor(() -> bound.get() != null);
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        MainTestSupport.deviceList(main);
        assertTrue(MainTestSupport.waitFor(() -> DeviceListManager.getDefault().findDevice(id) != null
                && DeviceListManager.getDefault().findDevice(id).getChannelCount() == 4));
        return main;
    }

    /** How many rows of the page's list show "Updated". */
    private static int updatedRows(GateWayFirmwareUpgradeActivity page, RecyclerView list) {
        int updated = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView state = list.getChildAt(i).findViewById(R.id.item_content_tv);
            if (state != null && MainTestSupport.onScreen(state) && page.getString(SrcStringManager.SRC_updated).contentEquals(state.getText())) {
                updated++;
            }
        }
        return updated;
    }
}
