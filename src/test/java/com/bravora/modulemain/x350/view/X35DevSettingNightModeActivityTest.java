package com.bravora.modulemain.x350.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.StubServerRule;

/**
 * A device setting (the night mode) changed on its settings screen reaches the camera, and the
 * picture settings show it when opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class X35DevSettingNightModeActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void nightModeChosenIsShownOnReopenAndReadBackFromTheCamera() {
        MainTestSupport.loginAndBindCamera();
        X35DevSettingSingleActivity settings = MainTestSupport.openCameraSettings();
        String picture = settings.getString(SrcStringManager.SRC_deviceSetting_Picture_sound_settings);
        X35DevSettingFramesActivity frames = MainTestSupport.openRow(settings, picture, X35DevSettingFramesActivity.class);
        X35DevSettingNightModeActivity night = MainTestSupport.openRow(frames,
                frames.getString(SrcStringManager.SRC_preview_Night_vision_mode), X35DevSettingNightModeActivity.class);
        String alwaysOn = night.getString(SrcStringManager.SRC_preview_Night_vision_always_on);
        MainTestSupport.tap(MainTestSupport.settingsList(night), alwaysOn);
        MonitorDevice camera = DeviceListManager.getDefault().findDevice(MainTestSupport.DEVICE_ID).getDevice();
        assertTrue("the camera accepts the change", MainTestSupport.waitFor(() -> "night".equals(camera.getOptions().getIRCutMode(true))));
        MainTestSupport.tap(night.findViewById(R.id.tv_title_right));
        frames.finish();

        X35DevSettingFramesActivity reopened = MainTestSupport.openRow(settings, picture, X35DevSettingFramesActivity.class);
        assertTrue("the first reopen shows the new mode",
                MainTestSupport.waitFor(() -> MainTestSupport.findText(MainTestSupport.settingsList(reopened), alwaysOn) != null));

        AtomicInteger read = new AtomicInteger(-1);
        camera.getOptions().newGetSession().usePassword().appendModeSetting()
                .addListener((device, operationCode, responseCode, channel) -> read.set(operationCode)).commit();
        assertTrue(MainTestSupport.waitFor(() -> read.get() != -1));
        assertEquals("night", camera.getOptions().getIRCutMode(true));
    }
}
