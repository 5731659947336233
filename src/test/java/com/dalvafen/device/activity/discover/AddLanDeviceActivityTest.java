package com.dalvafen.device.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bravora.modulemain.MainTestSupport;
import com.dalvafen.device.DeviceTestSupport;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.server.AddLanDevicesActivity;

import org.junit.ClassRule;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServerRule;

/**
 * Adding from the LAN search: the search (pointed at 127.0.0.1 by "device.lan.host") lists the
 * stand-in camera, and picking it binds it to the user on the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddLanDeviceActivityTest {
    private static final String CAMERA_ID = "123456789";
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @BeforeClass
    public static void onThisMachine() {
        System.setProperty("device.lan.host", "127.0.0.1");
    }

    @Test
    public void searchListsTheCameraAndAddsIt() throws Exception {
        DeviceTestSupport.login("lan.user@example.com");
        Intent open = DeviceTestSupport.openAddWay(5);
        assertEquals(AddLanDeviceActivity.class.getName(), open.getComponent().getClassName());
        AddLanDeviceActivity<?> search = Robolectric.buildActivity(AddLanDeviceActivity.class, open).setup().get();
        DeviceTestSupport.tapFound(search, CAMERA_ID);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AddLanDevicesActivity.class.getName(), next.getComponent().getClassName());
        AddLanDevicesActivity add = Robolectric.buildActivity(AddLanDevicesActivity.class, next).setup().get();
        MainTestSupport.tap(add.findViewById(R.id.common_title_right_tv));
        assertTrue("the camera is in the user's list",
                DeviceTestSupport.waitFor(() -> DeviceTestSupport.devicesOnServer().containsKey(CAMERA_ID), 60));
    }
}
