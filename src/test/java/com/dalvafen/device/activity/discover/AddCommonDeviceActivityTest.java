package com.dalvafen.device.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.widget.EditText;

import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulemain.MainTestSupport;
import com.dalvafen.device.DeviceTestSupport;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.SelectWifiActivity;
import com.dalvafen.device.activity.connect.ConnectDeviceActivity;
import com.dalvafen.device.activity.server.AddDeviceSuccessActivity;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowScanResult;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import stubs.server.StubServerRule;

/**
 * Adding through the camera's own hotspot: the Wi-Fi scan lists the camera's access point, the
 * connect page joins it, hands the camera the home Wi-Fi (the stand-in camera on 127.0.0.1), goes
 * back to the home Wi-Fi and the success page binds the camera to the user on the stub server. The
 * phone's Wi-Fi is Robolectric's: on the hotspot while the app holds a request for it, else at home.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddCommonDeviceActivityTest {
    /**
     * The part after the IPC prefix is the id that tapFound picks later.
     */
    private static final String HOTSPOT = "IPC123456789";
    /**
     * The SSID typed on the Wi-Fi page, and the one the camera must report before phone() leaves
     * the hotspot.
     */
    private static final String HOME = "FamilyNet";
    @ClassRule
    public static final StubServerRule server = new StubServerRule();
    /**
     * The network phone() last joined. It is null until the first call, so the first call always
     * switches.
     */
    private String mJoined;

    @BeforeClass
    public static void onThisMachine() {
        // Set as a system property before any test runs, so every screen built in the class sees
        // the same host.
        System.setProperty("device.lan.host", "127.0.0.1");
    }

    /**
     * Joins the network the app asks for; the hotspot is gone once the camera is on the home
     * Wi-Fi.
     */
    private void phone() {
        // The hotspot is chosen only while a forced connection is held and the camera does not
        // report HOME. For example, forced with no answer ("") gives HOTSPOT, forced with the
        // camera reporting FamilyNet gives HOME, and not forced gives HOME.
        String want = NetworkUtil.hasForceWifiConnection() && !HOME.equals(cameraWifi()) ? HOTSPOT : HOME;
        // Repeated calls from the polling loop do nothing until the wanted network changes.
        if (!want.equals(mJoined)) {
            // HOME is joined with 1 and HOTSPOT with 2, the same pairing the LAN test uses for the
            // IPC hotspot.
            DeviceTestSupport.onWifi(want, want.equals(HOME) ? 1 : 2);
            mJoined = want;
        }
    }

    /** The Wi-Fi the stand-in camera is on, as it tells in answer to a LAN request. */
    private static String cameraWifi() {
        // A fresh socket for each call, closed by try-with-resources. Any failure, including no
        // answer in time, ends in the catch.
        try (DatagramSocket socket = new DatagramSocket()) {
            // A silent camera makes receive throw SocketTimeoutException after 300 ms instead of
            // blocking the polling loop.
            socket.setSoTimeout(300);
            // A JSON GetWirelessAPs request in UTF-8, naming the camera id used throughout the
            // test.
            byte[] ask = "{\"Method\":\"GetWirelessAPs\",\"DeviceID\":\"123456789\",\"requestID\":1,\"fromApp\":true}".getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(ask, ask.length, InetAddress.getByName("127.0.0.1"), 12306));
            // A datagram longer than 2048 bytes is cut to the buffer length.
            DatagramPacket answer = new DatagramPacket(new byte[2048], 2048);
            socket.receive(answer);
            // Only the first entry of result.APs is read. A missing key or an empty array throws
            // JSONException, which is treated as no answer.
            String ssid = new JSONObject(new String(answer.getData(), 0, answer.getLength(), StandardCharsets.UTF_8))
                    .getJSONObject("result").getJSONArray("APs").getJSONObject(0).getString("ssid");
            // The ssid arrives Base64-encoded, so it is decoded before phone() compares it with
            // HOME. Bad Base64 throws IllegalArgumentException, which is also caught.
            return new String(Base64.getDecoder().decode(ssid), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // An empty string never equals HOME, so with no answer phone() keeps wanting the
            // hotspot while the connection is forced.
            return "";
        }
    }

    @Test
    public void cameraHotspotIsJoinedGivenTheWifiAndAdded() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The open hotspot has no security flags and the stronger signal (-40 against -50). Both
        // results are set on the shadow before the page is built and before the scan broadcast.
        ScanResult hotspot = ShadowScanResult.newInstance(HOTSPOT, "02:00:00:00:00:02", "[ESS]", -40, 2437);
        shadowOf(wifi).setScanResults(Arrays.asList(hotspot,
                ShadowScanResult.newInstance(HOME, "02:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50, 2412)));
        // The first call joins whichever network the app wants now and records it in mJoined.
        phone();
        DeviceTestSupport.login("ap.user@example.com");

        // The assert pins add way 0 to AddCommonDeviceActivity, so a changed mapping fails here
        // rather than at a later page.
        Intent open = DeviceTestSupport.openAddWay(0);
        assertEquals(AddCommonDeviceActivity.class.getName(), open.getComponent().getClassName());
        AddCommonDeviceActivity<?> hotspots = Robolectric.buildActivity(AddCommonDeviceActivity.class, open).setup().get();
        // A page registered for SCAN_RESULTS_AVAILABLE_ACTION hears this and can read the two
        // results set above.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        DeviceTestSupport.tapFound(hotspots, "123456789");

        // getNextStartedActivity removes the intent from the queue, so each started page is taken
        // exactly once.
        Intent select = shadowOf(hotspots).getNextStartedActivity();
        assertEquals(SelectWifiActivity.class.getName(), select.getComponent().getClassName());
        SelectWifiActivity wifiPage = Robolectric.buildActivity(SelectWifiActivity.class, select).setup().get();
        ((EditText) wifiPage.findViewById(R.id.ssid_edt)).setText(HOME);
        ((EditText) wifiPage.findViewById(R.id.password_edt)).setText("Secret123");
        // The title's right button submits the SSID and password typed above.
        MainTestSupport.tap(wifiPage.findViewById(R.id.common_title_right_fl));

        Intent connect = shadowOf(wifiPage).getNextStartedActivity();
        assertEquals(ConnectDeviceActivity.class.getName(), connect.getComponent().getClassName());
        Activity connecting = Robolectric.buildActivity(ConnectDeviceActivity.class, connect).setup().get();
        // phone() runs on every poll, so the Wi-Fi follows the app: the hotspot while it forces a
        // connection, home once the camera reports FamilyNet. Peek leaves the started intent
        // queued for the next line.
        assertTrue("the hotspot steps end", DeviceTestSupport.waitFor(() -> {
            phone();
            return shadowOf(connecting).peekNextStartedActivity() != null;
        }, 90));
        Intent next = shadowOf(connecting).getNextStartedActivity();
        assertEquals(AddDeviceSuccessActivity.class.getName(), next.getComponent().getClassName());

        // The name is then checked on the server, not on the page.
        DeviceTestSupport.nameOnSuccessPage(next, "Porch");
        assertTrue("the named camera is in the user's list",
                DeviceTestSupport.waitFor(() -> "Porch".equals(DeviceTestSupport.devicesOnServer().get("123456789")), 60));
    }
}
