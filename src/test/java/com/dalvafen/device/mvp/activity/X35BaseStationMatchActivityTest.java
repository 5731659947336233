package com.dalvafen.device.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dalvafen.device.DeviceTestSupport;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.guide.X35GuidePlacementActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServerRule;

/**
 * Adding a base station: the pairing screen (where the lamp-status guide's next button leads, with
 * the setup info under "setup_info") connects to the stand-in base station, binds it to the user on
 * the stub server and goes on to the naming screen, which names it and leads to the placement guide.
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
    public void baseStationIsPairedAndBound() {
        DeviceTestSupport.login("station.user@example.com");
        DeviceSetupInfo info = new DeviceSetupInfo();
        info.setEseeId(STATION_ID);
        info.setChannelCount(1);
        info.setDeviceUser("admin");
        info.setDevicePassword("");
        Intent match = new Intent().putExtra("setup_info", info);
        // Pairing starts in onCreate; not resumed, as the screen's pulsing rings (started in
        // onResume) repeat forever and would keep the looper busy.
        ActivityController<X35BaseStationMatchActivity> pairing =
                Robolectric.buildActivity(X35BaseStationMatchActivity.class, match).create().start().postCreate(null);

        assertTrue("the base station is in the user's list",
                DeviceTestSupport.waitFor(() -> DeviceTestSupport.deviceIdsOnServer().contains(STATION_ID), 60));
        assertTrue("pairing ends", DeviceTestSupport.waitFor(() -> pairing.get().isFinishing(), 20));
        Intent next = shadowOf(pairing.get()).getNextStartedActivity();
        assertEquals(X35BaseStationNameActivity.class.getName(), next.getComponent().getClassName());

        // The naming screen renames it on the server, reads the base station's options over the
        // connection and, with a card in it, goes on to the placement guide.
        X35BaseStationNameActivity naming = Robolectric.buildActivity(X35BaseStationNameActivity.class, next).setup().get();
        ((EditText) naming.findViewById(R.id.name_edt)).setText("Hall station");
        naming.findViewById(R.id.next_tv).performClick();
        Intent[] guide = new Intent[1];
        assertTrue("the placement guide opens", DeviceTestSupport.waitFor(() ->
                (guide[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 30));
        assertEquals(X35GuidePlacementActivity.class.getName(), guide[0].getComponent().getClassName());
    }
}
