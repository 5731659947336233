/*
 * Tests adding a gateway found by LAN search, through the connect page and naming, until the
 * server lists it under the given name. Two system properties, set once before the class, give the
 * search its host and device type. Each page is built from the intent its predecessor started, and
 * the last step polls the server's device map.
 */
package com.dalvafen.device.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalvafen.device.DeviceTestSupport;
import com.dalvafen.device.activity.connect.ConnectDeviceActivity;
import com.dalvafen.device.activity.server.AddDeviceSuccessActivity;

import org.junit.ClassRule;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServerRule;

/**
 * Adding a gateway: the LAN search lists the stand-in gateway ("device.lan.type" GATEWAY), the
 * connect page runs the gateway steps against it and the success page binds it to the user on the
 * stub server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddGatewayDeviceActivityTest {
    /**
     * The id tapFound looks for in the search list, and the key later read from devicesOnServer.
     */
    private static final String GATEWAY_ID = "123456789";
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @BeforeClass
    public static void onThisMachine() {
        System.setProperty("device.lan.host", "127.0.0.1");
        // Set with the host before any activity is built, so the search page sees both from its
        // start.
        System.setProperty("device.lan.type", "GATEWAY");
    }

    @Test
    public void gatewayIsFoundConnectedAndAdded() throws Exception {
        DeviceTestSupport.login("gateway.user@example.com");
        // The assert pins add way 1 to AddGatewayDeviceActivity, so a changed mapping fails here.
        Intent open = DeviceTestSupport.openAddWay(1);
        assertEquals(AddGatewayDeviceActivity.class.getName(), open.getComponent().getClassName());
        AddGatewayDeviceActivity<?> search = Robolectric.buildActivity(AddGatewayDeviceActivity.class, open).setup().get();
        DeviceTestSupport.tapFound(search, GATEWAY_ID);
        Intent connect = shadowOf(search).getNextStartedActivity();
        assertEquals(ConnectDeviceActivity.class.getName(), connect.getComponent().getClassName());
        Activity connecting = Robolectric.buildActivity(ConnectDeviceActivity.class, connect).setup().get();
        // Peek keeps the intent queued, so getNextStartedActivity below can take it after the
        // wait.
        assertTrue("the gateway steps end", DeviceTestSupport.waitFor(() -> shadowOf(connecting).peekNextStartedActivity() != null, 60));
        Intent next = shadowOf(connecting).getNextStartedActivity();
        assertEquals(AddDeviceSuccessActivity.class.getName(), next.getComponent().getClassName());

        DeviceTestSupport.nameOnSuccessPage(next, "Hall gateway");
        // Passes only when the server maps GATEWAY_ID to exactly "Hall gateway", so a lost or
        // changed name fails, not just a missing device.
        assertTrue("the named gateway is in the user's list",
                DeviceTestSupport.waitFor(() -> "Hall gateway".equals(DeviceTestSupport.devicesOnServer().get(GATEWAY_ID)), 60));
    }
}
