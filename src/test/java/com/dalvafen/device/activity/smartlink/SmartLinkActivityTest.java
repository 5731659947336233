package com.dalvafen.device.activity.smartlink;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.bravora.modulemain.MainTestSupport;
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

import stubs.server.StubServerRule;

/**
 * Adding by smart link: the screen sends the Wi-Fi in packet lengths (to 127.0.0.1 by
 * "device.lan.host"), the stand-in camera joins it and answers the LAN search with the link's
 * token, and confirming binds it to the user on the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartLinkActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @BeforeClass
    public static void onThisMachine() {
        System.setProperty("device.lan.host", "127.0.0.1");
    }

    @Test
    public void linkedCameraIsFoundAndAdded() {
        DeviceTestSupport.login("link.user@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmartLinkActivity.class)
                .putExtra("wifi_ssid", "HomeNet").putExtra("wifi_password", "Secret123")
                .putExtra("package_count", 1).putExtra("small_package_count", 1);
        SmartLinkActivity link = Robolectric.buildActivity(SmartLinkActivity.class, intent).setup().get();
        TextView found = link.findViewById(R.id.distribution_networking_time_tv);
        String oneFound = String.format(link.getString(SrcStringManager.SRC_smartlink_device_number_prompt), 1);
        assertTrue("the camera that heard the link is listed",
                DeviceTestSupport.waitFor(() -> oneFound.contentEquals(found.getText()), 30));
        MainTestSupport.tap(link.findViewById(R.id.common_title_right_fl));
        assertTrue("the camera is in the user's list",
                DeviceTestSupport.waitFor(() -> DeviceTestSupport.devicesOnServer().containsKey("123456789"), 60));
    }
}
