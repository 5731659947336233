/*
 * Feeds status callbacks straight into the connector for one device's connect key and checks how
 * channel 0's state changes.
 */
package com.app.jagles.connect;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.jagles.Jagles;
import com.app.jagles.realDevice.JADeviceTest;
import com.dalvafen.bussiness.device.base.MonitorDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * How the connector files the states the SDK reports per connect key and channel.
 */
@RunWith(RobolectricTestRunner.class)
public class JAConnectorV2Test {

    private JAConnectorV2 connector;

    @Before
    public void setUp() {
        // Run before getInstance(), so the connector exists and is set up for the test.
        Jagles.initialize(RuntimeEnvironment.getApplication(), false);
        connector = JAConnectorV2.getInstance();
    }

    @Test
    public void statesFromTwelveOnDoNotReplaceTheConnectionState() {
        MonitorDevice device = JADeviceTest.device("300000001", "pw");
        String key = device.getConnectKey();
        // Status 6 leaves channel 0 connected; status 15, being twelve or above, must not replace
        // that.
        connector.onConnectStatus(key, 6, 0, 0);
        connector.onConnectStatus(key, 15, 0, 0);
        assertTrue(device.isConnected(0));
        // A P2P disconnect for channel 0 turns the connected channel offline.
        connector.onP2PDisconnectCallback(key, 0, 0);
        assertTrue("a dropped link is offline", device.isOffline(0));
        // Status 10 then marks auth failure and clears the connected state.
        connector.onConnectStatus(key, 10, 0, 0);
        assertTrue(device.isAuthFailed(0));
        assertFalse(device.isConnected(0));
    }
}
