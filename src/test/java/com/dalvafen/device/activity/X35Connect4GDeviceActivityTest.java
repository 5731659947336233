package com.dalvafen.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalvafen.device.DeviceTestSupport;
import com.dalvafen.device.R;
import com.dalvafen.device.pojo.CodeExtra;
import com.dalvafen.device.pojo.DeviceSetupInfo;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServerRule;

/**
 * Adding a 4G camera: a code whose extras give the 4G ability only leads from the power-on screen
 * straight to the 4G connect screen (no Wi-Fi set-up), which connects to the stand-in camera and
 * binds it to the user on the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class X35Connect4GDeviceActivityTest {
    private static final String CAMERA_ID = "423456789";
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @BeforeClass
    public static void onThisMachine() {
        System.setProperty("device.lan.host", "127.0.0.1");
    }

    @Test
    public void fourGCameraIsBound() {
        DeviceTestSupport.login("4g.user@example.com");
        DeviceSetupInfo info = new DeviceSetupInfo();
        info.setEseeId(CAMERA_ID);
        info.setChannelCount(1);
        info.setDeviceUser("admin");
        info.setDevicePassword("");
        info.setCodeExtra(new CodeExtra(CAMERA_ID + "_0x1"));
        Intent power = new Intent().putExtra("INTENT_SETUP_INFO", info);
        X35DevPowerOnActivity on = Robolectric.buildActivity(X35DevPowerOnActivity.class, power).setup().get();
        on.findViewById(R.id.select_ll).performClick();
        on.findViewById(R.id.next_tv).performClick();
        Intent next = shadowOf(on).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(X35Connect4GDeviceActivity.class.getName(), next.getComponent().getClassName());

        Robolectric.buildActivity(X35Connect4GDeviceActivity.class, next).setup();
        assertTrue("the camera is in the user's list",
                DeviceTestSupport.waitFor(() -> DeviceTestSupport.deviceIdsOnServer().contains(CAMERA_ID), 60));
    }
}
