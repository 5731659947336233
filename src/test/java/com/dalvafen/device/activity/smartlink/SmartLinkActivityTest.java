/*
 * Drives one smart-link add end to end through Robolectric activities that share a single
 * class-wide stub server. Each screen is built from the intent that DeviceTestSupport.opened
 * returns for the expected class, and then filled or tapped the way a user would. The test passes
 * only when two checks succeed: the link screen's count prompt shows one camera, and the server
 * lists id 123456789 among the user's devices.
 */
package com.dalvafen.device.activity.smartlink;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.dalvafen.device.DeviceTestSupport;
import com.dalvafen.device.R;
import com.bravora.modulesrc.SrcStringManager;

import org.junit.ClassRule;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServerRule;

/**
 * Adding by smart link from the device list's add menu: the Wi-Fi page takes the password and the
 * link's counts, the screen sends the Wi-Fi in packet lengths (to 127.0.0.1 by "device.lan.host"),
 * the stand-in camera joins it and answers the LAN search with the link's token, and confirming
 * binds it to the user on the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmartLinkActivityTest {
    /**
     * JUnit applies a static ClassRule around the whole class, so every test here shares one stub
     * server and its state.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @BeforeClass
    public static void onThisMachine() {
        // A system property is JVM-wide, so it also stays set for any later test class run in the
        // same JVM.
        System.setProperty("device.lan.host", "127.0.0.1");
    }

    @Test
    public void linkedCameraIsFoundAndAdded() throws Exception {
        // A logged-in user is needed because the last check reads that user's devices on the
        // server.
        MainTestSupport.loginAndBindCamera();
        // The permissions are granted through the shadow application, so no permission prompt can
        // stop the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        DeviceTestSupport.onWifi("HomeNet", 1);
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        MainTestSupport.deviceList(main);
        MainTestSupport.tap(main.findViewById(R.id.add_ib));
        // The add button opens a popup rather than an activity, so the menu is read back as the
        // latest PopupWindow and its entry is tapped by its visible text.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        MainTestSupport.tap(menu.getContentView(), main.getString(SrcStringManager.SRC_adddevice_smartlink));
        // opened is given the expected class and a limit of 30, and the intent it returns builds
        // that screen.
        AboutSmartLinkActivity about = Robolectric.buildActivity(AboutSmartLinkActivity.class,
                DeviceTestSupport.opened(AboutSmartLinkActivity.class, 30)).setup().visible().get();
        MainTestSupport.tap(about.findViewById(R.id.common_title_right_fl));

        WifiInfoSettingActivity wifi = Robolectric.buildActivity(WifiInfoSettingActivity.class,
                DeviceTestSupport.opened(WifiInfoSettingActivity.class, 30)).setup().visible().get();
        // The type helper first checks that each field is on screen and has a hint, so a hidden
        // field or one without a hint fails here instead of being filled unseen.
        type(wifi.findViewById(R.id.wifi_info_pw_et), "Secret123");
        type(wifi.findViewById(R.id.package_count_et), "1");
        type(wifi.findViewById(R.id.small_package_count_et), "1");
        // The screenshot is taken before the tap that leaves the page, so it shows the filled-in
        // values.
        MainTestSupport.shoot(wifi, "smart_link_wifi");
        MainTestSupport.tap(wifi.findViewById(R.id.start_link_btn));

        // Built with setup() only, not made visible, unlike the earlier screens.
        SmartLinkActivity link = Robolectric.buildActivity(SmartLinkActivity.class,
                DeviceTestSupport.opened(SmartLinkActivity.class, 30)).setup().get();
        TextView found = link.findViewById(R.id.distribution_networking_time_tv);
        // The count prompt is formatted with 1, so a different count or a changed prompt string
        // keeps the wait false.
        String oneFound = String.format(link.getString(SrcStringManager.SRC_smartlink_device_number_prompt), 1);
        // waitFor returns false once its limit of 60 runs out, and the assertion then fails with
        // this message.
        assertTrue("the camera that heard the link is listed",
                DeviceTestSupport.waitFor(() -> oneFound.contentEquals(found.getText()), 60));
        MainTestSupport.tap(link.findViewById(R.id.common_title_right_fl));
        // Success is judged on the server side by the camera's id, not by anything on screen.
        assertTrue("the camera is in the user's list",
                DeviceTestSupport.waitFor(() -> DeviceTestSupport.devicesOnServer().containsKey("123456789"), 60));
    }

    /** Types into a field the user sees, as its hint asks. */
    private static void type(EditText field, String text) {
        // The hint goes into the failure message, and a null hint fails even when the field is on
        // screen.
        assertTrue("a user sees " + field.getHint(), MainTestSupport.onScreen(field) && field.getHint() != null);
        field.setText(text);
    }
}
