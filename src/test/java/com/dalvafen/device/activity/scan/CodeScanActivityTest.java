package com.dalvafen.device.activity.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalvafen.device.DeviceTestSupport;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;

import org.junit.ClassRule;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServerRule;

/**
 * Adding by QR code: the scanner's result handling takes the device id out of the scanned text and
 * opens adding by id, which binds the stand-in camera to the user on the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class CodeScanActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @BeforeClass
    public static void onThisMachine() {
        System.setProperty("device.lan.host", "127.0.0.1");
    }

    /** The scanner as the add screen's scan row opens it, adding by id offered too. */
    private static CodeScanActivity scanner() {
        Intent open = DeviceTestSupport.openAddWay(9, 4);
        assertEquals(CodeScanActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(CodeScanActivity.class, open).setup().get();
    }

    @Test
    public void scannedDeviceIdIsAdded() {
        DeviceTestSupport.login("scan.user@example.com");
        CodeScanActivity scan = scanner();
        scan.handleDecode("IPC123456789", true);
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertNotNull("the scan goes on to adding by id", next);
        assertEquals(AddIDDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("123456789", next.getStringExtra("key_content_data"));

        AddIDDeviceActivity<?> add = Robolectric.buildActivity(AddIDDeviceActivity.class, next).setup().get();
        DeviceTestSupport.tap(add.findViewById(R.id.common_title_right_fl));
        assertTrue("the camera is in the user's list",
                DeviceTestSupport.waitFor(() -> DeviceTestSupport.devicesOnServer().containsKey("123456789"), 60));
    }

    @Test
    public void idWithExtrasAndLoginIsTakenFromTheCode() {
        CodeScanActivity scan = scanner();
        scan.handleDecode("123456789_0x2A_49&u=guest&p=abc123", true);
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("123456789", next.getStringExtra("key_content_data"));
        assertEquals("guest", next.getStringExtra("key_content_user"));
        assertEquals("abc123", next.getStringExtra("key_code_pwd"));
    }

    @Test
    public void textWithoutDeviceIdIsRejected() {
        CodeScanActivity scan = scanner();
        scan.handleDecode("hello world", true);
        assertNull("nothing is opened", shadowOf(scan).getNextStartedActivity());
        assertTrue(DeviceTestSupport.toastTexts().size() > 0);
    }
}
