/*
 * Drives the camera's Wi-Fi page against the class-wide stub server. A bound camera's settings are
 * opened down to the Wi-Fi row, and a network name and password are typed. After Confirm, the
 * success toast and the return to the main screen are checked. The same row is then opened again
 * from the kept advanced settings screen, and the new page's connected-network label must name the
 * typed network.
 */
package com.bravora.modulemain.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulemain.x350.view.X35DevSettingAdvSettingActivity;
import com.bravora.modulemain.x350.view.X35DevSettingSingleActivity;
import com.bravora.modulesrc.SrcStringManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.server.StubServerRule;

/**
 * The camera's Wi-Fi page, from its advanced settings: a network typed with its password, Confirm,
 * and the camera joins it; the page opened again shows it as the camera's network.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class X35DeviceWifiInfoActivityTest {
    /**
     * As a ClassRule the stub server starts before the first test of the class and stops after the
     * last, so every case shares it.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void theNetworkGivenIsTheCamerasOnOpeningAgain() throws Exception {
        MainTestSupport.loginAndBindCamera();
        X35DevSettingSingleActivity settings = MainTestSupport.openCameraSettings();
        X35DevSettingAdvSettingActivity advanced = MainTestSupport.openAdvancedSettings(settings);
        String wifiRow = advanced.getString(SrcStringManager.SRC_deviceSetting_Connect_new_WIFI);
        X35DeviceWifiInfoActivity wifi = MainTestSupport.openRow(advanced, wifiRow, X35DeviceWifiInfoActivity.class);
        // the camera's networks are read: the page offers to choose one or type it
        EditText network = wifi.findViewById(R.id.ssid_edt);
        // The assertion waits on the hint instead of checking it at once, which gives the page
        // time to finish the read that sets the hint.
        assertTrue(MainTestSupport.waitFor(() -> wifi.getString(SrcStringManager.SRC_adddevice_choose_wifi).contentEquals(network.getHint())));
        // Switches the page to typing the name by hand before any text is set.
        MainTestSupport.tap(wifi.findViewById(R.id.input_ssid_tv));
        network.setText("Wren Attic");
        ((EditText) wifi.findViewById(R.id.password_edt)).setText("Thistle4Moor");
        // Clears earlier toasts so that the latest toast read below can only be one raised after
        // Confirm.
        ShadowToast.reset();
        MainTestSupport.tap(wifi.findViewById(R.id.common_title_right_fl));
        String success = wifi.getString(SrcStringManager.SRC_deviceSetting_Change_WIFI_modified_success);
        assertTrue("the camera takes the network", MainTestSupport.waitFor(() -> {
            // Each poll moves the main looper on by 100 ms of fake time, so posted work such as
            // the toast can run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return success.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
        }));
        // The next started screen after success must be the main activity.
        assertEquals("and goes back to the main screen", X35MainActivity.class.getName(), MainTestSupport.nextScreen().getComponent().getClassName());

        // The advanced settings activity from the first pass is reused, so this is a fresh page
        // instance that must get the new network from the camera, not from the first page.
        X35DeviceWifiInfoActivity again = MainTestSupport.openRow(advanced, wifiRow, X35DeviceWifiInfoActivity.class);
        TextView connected = again.findViewById(R.id.ssid_tv);
        // Label and name are joined with nothing added between them: the connected prefix string
        // followed directly by the typed name.
        String joined = again.getString(SrcStringManager.SRC_device_wifi_connect) + "Wren Attic";
        assertTrue("the page shows the camera on the new network, not " + connected.getText(),
                MainTestSupport.waitFor(() -> MainTestSupport.onScreen(connected) && joined.contentEquals(connected.getText())));
        MainTestSupport.shoot(again, "x35_device_wifi_joined");
    }
}
