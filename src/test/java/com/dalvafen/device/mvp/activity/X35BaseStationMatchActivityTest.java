package com.dalvafen.device.mvp.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.dalvafen.device.DeviceTestSupport;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.common.X35ConfirmScanDeviceActivity;
import com.dalvafen.device.activity.guide.X35GuideAddBaseStationActivity;
import com.dalvafen.device.activity.guide.X35GuideLampStatusActivity;
import com.dalvafen.device.activity.guide.X35GuidePlacementActivity;
import com.dalvafen.device.activity.smartscan.SmartScanActivity;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServerRule;

/**
 * Adding a base station: the add screen's scan way reads its code, the check page fetches the
 * product's networking guide from the stub server and shows it, the lamp-status guide leads to the
 * pairing screen, which pairs with the stand-in base station and binds it to the user; the naming
 * screen names it and leads to the placement guide, whose Completion goes back to the device list.
 */
@RunWith(RobolectricTestRunner.class)
public class X35BaseStationMatchActivityTest {
    private static final String STATION_ID = "523456789";
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @BeforeClass
    public static void onThisMachine() {
        System.setProperty("device.lan.host", "127.0.0.1");
        System.setProperty("device.lan.id", STATION_ID);
    }

    @Test
    public void baseStationIsAddedAndNamed() {
        DeviceTestSupport.login("station.user@example.com");
        // the product of the code "<id>_0_0" is what stands before its last part
        server.get().getState().publishGuide(STATION_ID + "_0", "Power the base station on", "Connect it to the router");
        Intent open = DeviceTestSupport.openAddWay(25, 4);
        DeviceTestSupport.showCode(Robolectric.buildActivity(SmartScanActivity.class, open).setup().get(), STATION_ID + "_0_0");

        Robolectric.buildActivity(X35ConfirmScanDeviceActivity.class, DeviceTestSupport.opened(X35ConfirmScanDeviceActivity.class, 30)).setup();
        MainTestSupport.tap(Robolectric.buildActivity(X35GuideAddBaseStationActivity.class,
                DeviceTestSupport.opened(X35GuideAddBaseStationActivity.class, 30)).setup().get().findViewById(R.id.btn_next));
        MainTestSupport.tap(Robolectric.buildActivity(X35GuideLampStatusActivity.class,
                DeviceTestSupport.opened(X35GuideLampStatusActivity.class, 10)).setup().get().findViewById(R.id.btn_next));
        // Pairing starts in onCreate; not resumed, as the screen's pulsing rings (started in
        // onResume) repeat forever and would keep the looper busy.
        Robolectric.buildActivity(X35BaseStationMatchActivity.class, DeviceTestSupport.opened(X35BaseStationMatchActivity.class, 10))
                .create().start().postCreate(null);

        X35BaseStationNameActivity naming = Robolectric.buildActivity(X35BaseStationNameActivity.class,
                DeviceTestSupport.opened(X35BaseStationNameActivity.class, 60)).setup().get();
        ((EditText) naming.findViewById(R.id.name_edt)).setText("Hall station");
        MainTestSupport.tap(naming.findViewById(R.id.next_tv));
        X35GuidePlacementActivity placement = Robolectric.buildActivity(X35GuidePlacementActivity.class,
                DeviceTestSupport.opened(X35GuidePlacementActivity.class, 30)).setup().get();
        assertTrue("the named base station is in the user's list",
                DeviceTestSupport.waitFor(() -> "Hall station".equals(DeviceTestSupport.devicesOnServer().get(STATION_ID)), 30));
        MainTestSupport.tap(placement.findViewById(R.id.btn_finish));
        DeviceTestSupport.opened(X35MainActivity.class, 10);
    }
}
