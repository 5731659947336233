package com.dalvafen.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.DeviceTestSupport;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.common.X35ConfirmScanDeviceActivity;
import com.dalvafen.device.activity.smartscan.SmartScanActivity;
import com.dalvafen.device.log.collector.AddDeviceLogV3;
import com.dalvafen.device.pojo.DeviceSetupInfo;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.server.StubServerRule;

/**
 * Adding a 4G camera: the add screen's scan way reads the camera's code (its id with the 4G ability
 * only), the check page finds the stand-in camera on the LAN and connects to it, the 4G connect page
 * binds it to the user on the stub server (no Wi-Fi set-up) and the naming page names it; the
 * signal check that follows tells the camera's signal and is left with its Completion for the
 * device list.
 */
@RunWith(RobolectricTestRunner.class)
public class X35Connect4GDeviceActivityTest {
    private static final String CAMERA_ID = "423456789";
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @BeforeClass
    public static void onThisMachine() {
        System.setProperty("device.lan.host", "127.0.0.1");
        System.setProperty("device.lan.id", CAMERA_ID);
    }

    @Test
    public void fourGCameraIsAddedAndNamed() {
        DeviceTestSupport.login("4g.user@example.com");
        Intent open = DeviceTestSupport.openAddWay(25, 4);
        assertEquals(SmartScanActivity.class.getName(), open.getComponent().getClassName());
        DeviceTestSupport.showCode(Robolectric.buildActivity(SmartScanActivity.class, open).setup().get(), CAMERA_ID + "_0x1");

        Robolectric.buildActivity(X35ConfirmScanDeviceActivity.class, DeviceTestSupport.opened(X35ConfirmScanDeviceActivity.class, 30)).setup();
        Robolectric.buildActivity(X35Connect4GDeviceActivity.class, DeviceTestSupport.opened(X35Connect4GDeviceActivity.class, 60)).setup();
        X35DeviceNameActivity naming = Robolectric.buildActivity(X35DeviceNameActivity.class,
                DeviceTestSupport.opened(X35DeviceNameActivity.class, 60)).setup().get();
        ((EditText) naming.findViewById(R.id.name_edt)).setText("Barn");
        MainTestSupport.tap(naming.findViewById(R.id.next_tv));
        assertTrue("the named camera is in the user's list",
                DeviceTestSupport.waitFor(() -> "Barn".equals(DeviceTestSupport.devicesOnServer().get(CAMERA_ID)), 30));
        CheckSignalActivity check = Robolectric.buildActivity(CheckSignalActivity.class,
                DeviceTestSupport.opened(CheckSignalActivity.class, 30)).setup().get();
        String strong = check.getString(SrcStringManager.SRC_add_current_locat_strong_signal_suitable);
        TextView signal = check.findViewById(R.id.signal_desc_tv);
        assertTrue("the check tells the camera's signal", DeviceTestSupport.waitFor(() -> strong.contentEquals(signal.getText()), 20));
        MainTestSupport.tap(check.findViewById(R.id.complete_tv));
        DeviceTestSupport.opened(X35MainActivity.class, 10);
    }

    /** The add-device log that reaches the server tells the camera password's length, none of its characters. */
    @Test
    public void addDeviceLogKeepsTheCameraPasswordOut() {
        AddDeviceLogV3 log = new AddDeviceLogV3();
        log.deviceId(CAMERA_ID);
        log.Word("Qz8Qz8Qz8");
        log.result(1);
        log.upload();
        assertTrue("the log is uploaded", DeviceTestSupport.waitFor(() -> server.get().getState().getUploadedLogs().toString().contains(CAMERA_ID), 30));
        assertFalse("no part of the password is in it", server.get().getState().getUploadedLogs().toString().contains("Qz8"));
    }

    /** The cloud SIM pair code page: the box row tapped while it shakes for Next stays unticked, so Next does not go on. */
    @Test
    public void cloudSimBoxTappedWhileItShakesStaysUnticked() {
        DeviceSetupInfo setup = new DeviceSetupInfo();
        setup.setEseeId(CAMERA_ID);
        CloudSimPairQRCodeActivity page = Robolectric.buildActivity(CloudSimPairQRCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CloudSimPairQRCodeActivity.class)
                        .putExtra("INTENT_SETUP_INFO", setup)
                        .putExtra(CloudSimPairQRCodeActivity.BUNDLE_DEVICE_PAIR_QR_CODE, CAMERA_ID)).setup().visible().get();
        MainTestSupport.tap(page.findViewById(R.id.next_tv));
        MainTestSupport.touch(page.findViewById(R.id.select_ll));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainTestSupport.tap(page.findViewById(R.id.next_tv));
        assertNull("the box shows unticked and Next stays", shadowOf(page).getNextStartedActivity());
    }
}
