/*
 * Builds camera devices the way the device list does and connects them through the Jagles
 * connector under Robolectric. The device, waitFor and connected helpers are public and static so
 * that other tests, such as the connector test, can reuse them. The tests check that a wrong
 * password ends in auth failure and that a file sent while the camera is still connecting arrives
 * complete once the connection is up.
 */
package com.app.jagles.realDevice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.jagles.Jagles;
import com.app.jagles.helper.VirtualChannel;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.base.MonitorDeviceBuilder;
import com.dalvafen.http.database.request.DeviceDBDataServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * A camera as the app reaches it: JADevice/JACamera built as the device list builds them, over
 * the connector Jagles sets up, against the stand-in camera of the native library.
 */
@RunWith(RobolectricTestRunner.class)
public class JADeviceTest {

    @Before
    public void setUp() {
        Jagles.initialize(RuntimeEnvironment.getApplication(), false);
    }

    /**
     * One JADevice with a single JACamera on channel 0, user "admin", and a verify string made
     * from the current time, the user and the password.
     */
    public static MonitorDevice device(String id, String password) {
        JADevProperty property = new JADevProperty();
        property.eseeId = id;
        property.user = "admin";
        property.password = password;
        property.verify = DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(), "admin", password);
        return new JADevice(new MonitorDeviceBuilder().setProperty(property).add(new JACamera(0)));
    }

    /**
     * Polls at most 250 times with a 20 ms sleep, about 5 seconds, and runs pending main-looper
     * tasks in each round. On timeout it returns without failing, so every caller asserts
     * afterwards.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle, so that main-thread callbacks posted just as the condition became true run
        // before the caller's asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static MonitorDevice connected(String id, String password) throws InterruptedException {
        MonitorDevice device = device(id, password);
        device.connect();
        waitFor(() -> device.isConnected(0));
        assertTrue("connected", device.isConnected(0));
        return device;
    }

    @Test
    public void wrongPasswordReportsAuthFailure() throws Exception {
        // The id is first reached with the right password, then a second device object for the
        // same id tries "wrong".
        connected("100000002", "right").disconnect();
        MonitorDevice other = device("100000002", "wrong");
        other.connect();
        waitFor(() -> other.isAuthFailed(0));
        assertTrue(other.isAuthFailed(0));
        assertFalse(other.isConnected(0));
    }

    @Test
    public void fileSentWhileTheCameraIsStillConnectingReachesItOnceConnected() throws Exception {
        File dir = Files.createTempDirectory("camera").toFile();
        File voice = new File(dir, "voice.aac");
        byte[] bytes = new byte[2500];
        // Each byte is its index cast to byte (0 to 127, then -128 upward), so a reordered or
        // truncated copy fails the array comparison.
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        Files.write(voice.toPath(), bytes);
        // The test reads the camera's copy from this directory as <id>.vcon; the property is
        // cleared in finally so that later tests do not see it.
        System.setProperty("device.files.dir", dir.getPath());
        try {
            MonitorDevice device = device("100000003", "pw");
            VirtualChannel channel = new VirtualChannel.Builder(device, voice.getPath(), 1024).build();
            AtomicReference<Boolean> sent = new AtomicReference<>();
            // sent stays null until the callback fires, which is what waitFor polls for below.
            channel.setCallback(sent::set);
            device.connect();
            waitFor(() -> device.isConnecting(0));
            assertTrue("connecting", device.isConnecting(0));
            // Sent while channel 0 is still connecting, not yet connected.
            channel.send();
            waitFor(() -> sent.get() != null);
            channel.release();
            assertEquals("the send completes", Boolean.TRUE, sent.get());
            assertArrayEquals("the camera has the file", bytes, Files.readAllBytes(new File(dir, "100000003.vcon").toPath()));
        } finally {
            System.clearProperty("device.files.dir");
        }
    }
}
