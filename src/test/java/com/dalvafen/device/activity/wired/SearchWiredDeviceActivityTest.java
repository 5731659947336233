/*
 * Walks the wired add flow as a chain of Robolectric activities. Each step taps a screen, takes
 * the intent that screen started, asserts its target class and builds that activity from it.
 * Before the first screen the test sets a single Wi-Fi scan result, grants location permission and
 * logs a user in. The class-wide stub server holds the account that the camera ends up bound to.
 * Waits poll up to a limit, and the last wait drops repeated starts of the connect page so that
 * only the page after it is checked.
 */
package com.dalvafen.device.activity.wired;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.widget.EditText;

import com.bravora.modulemain.MainTestSupport;
import com.dalvafen.device.DeviceTestSupport;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.SelectWifiSetActivity;
import com.dalvafen.device.activity.server.AddDeviceSuccessActivity;

import org.junit.ClassRule;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowScanResult;

import java.util.Collections;

import stubs.server.StubServerRule;

/**
 * Adding a wired camera: the add screen's wired-or-Wi-Fi way leads, once the cable is said to be in,
 * to the LAN search, which lists the stand-in camera; the Wi-Fi page logs in to it and picks the
 * home Wi-Fi, the wired connect page sets it up and the success page binds it to the user on the
 * stub server under the name typed there. The phone stays on the home Wi-Fi (Robolectric's).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchWiredDeviceActivityTest {
    /**
     * This is the id that tapFound picks in the search and the key under which the server later
     * lists the named camera.
     */
    private static final String CAMERA_ID = "123456789";
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @BeforeClass
    public static void onThisMachine() {
        // This JVM-wide property is set before the test runs, so the device code looks for the
        // camera on the loopback address.
        System.setProperty("device.lan.host", "127.0.0.1");
    }

    @Test
    public void wiredCameraIsFoundSetUpAndAdded() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // One WPA2 network named HomeNet on 2412 MHz with a level of -50. Its name matches the
        // Wi-Fi passed to onWifi and the row tapped on the Wi-Fi page.
        ScanResult home = ShadowScanResult.newInstance("HomeNet", "02:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50, 2412);
        // The WifiManager shadow returns this single network as the scan results, which is what
        // the search screen's Wi-Fi list is waited on for.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Collections.singletonList(home));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        DeviceTestSupport.onWifi("HomeNet", 1);
        DeviceTestSupport.login("wired.user@example.com");

        // openAddWay must lead to SelectTypeAddDevice, the screen where the wired way is chosen.
        Intent open = DeviceTestSupport.openAddWay(20);
        assertEquals(SelectTypeAddDevice.class.getName(), open.getComponent().getClassName());
        SelectTypeAddDevice choice = Robolectric.buildActivity(SelectTypeAddDevice.class, open).setup().get();
        // Choosing wired and then confirming is what starts the LAN search screen, checked by
        // class just below.
        MainTestSupport.tap(choice.findViewById(R.id.wired_btn));
        MainTestSupport.tap(choice.findViewById(R.id.sureBtn));
        Intent wired = shadowOf(choice).getNextStartedActivity();
        assertEquals(SearchWiredDeviceActivity.class.getName(), wired.getComponent().getClassName());
        SearchWiredDeviceActivity search = Robolectric.buildActivity(SearchWiredDeviceActivity.class, wired).setup().get();
        // Polls the screen's own Wi-Fi list field until the scanned network appears, with a limit
        // of 10.
        assertTrue("the home Wi-Fi is seen", DeviceTestSupport.waitFor(() -> !search.mWifiList.getUserWifiList().isEmpty(), 10));
        DeviceTestSupport.tapFound(search, CAMERA_ID);

        Intent select = shadowOf(search).getNextStartedActivity();
        assertEquals(SelectWifiSetActivity.class.getName(), select.getComponent().getClassName());
        SelectWifiSetActivity wifiPage = Robolectric.buildActivity(SelectWifiSetActivity.class, select).setup().get();
        ((EditText) wifiPage.findViewById(R.id.password_edt)).setText("Secret123");
        // The password is set first, and then the HomeNet row is tapped by its text.
        MainTestSupport.tap(wifiPage.findViewById(R.id.wifi_list_rv), "HomeNet");
        // peekNextStartedActivity looks at the queued intent without taking it, so it is still
        // there for getNextStartedActivity below.
        assertTrue("the camera took the Wi-Fi", DeviceTestSupport.waitFor(() -> shadowOf(wifiPage).peekNextStartedActivity() != null, 30));

        Intent connect = shadowOf(wifiPage).getNextStartedActivity();
        assertEquals(ConnectWireDeviceActivity.class.getName(), connect.getComponent().getClassName());
        // Held as a plain Activity because only its started intents are read.
        Activity connecting = Robolectric.buildActivity(ConnectWireDeviceActivity.class, connect).setup().get();
        // the Wi-Fi page may have asked for the connect page twice (one per answer of the camera)
        assertTrue("the wired steps end", DeviceTestSupport.waitFor(() -> {
            // Each poll peeks at the queue. A start of the connect page itself is taken off the
            // queue and the wait goes on; any other started screen ends the wait and stays queued.
            // Example: for a queue of connect then success, the first poll removes connect and
            // returns false, and the next poll sees success and returns true.
            Intent started = shadowOf(connecting).peekNextStartedActivity();
            if (started != null && ConnectWireDeviceActivity.class.getName().equals(started.getComponent().getClassName())) {
                shadowOf(connecting).getNextStartedActivity();
                return false;
            }
            return started != null;
        }, 90));
        // Takes the intent that ended the wait, which must open the success page.
        Intent next = shadowOf(connecting).getNextStartedActivity();
        assertEquals(AddDeviceSuccessActivity.class.getName(), next.getComponent().getClassName());

        // nameOnSuccessPage gets the success intent and the name Garage, and the wait below
        // expects the server to list the camera under that name.
        DeviceTestSupport.nameOnSuccessPage(next, "Garage");
        // Compares the name stored for CAMERA_ID, so a bind without this name, or under another
        // id, keeps the wait false until its limit of 60.
        assertTrue("the named camera is in the user's list",
                DeviceTestSupport.waitFor(() -> "Garage".equals(DeviceTestSupport.devicesOnServer().get(CAMERA_ID)), 60));
    }
}
