package com.dalvafen.device.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.app.jagles.realDevice.JADeviceTest;
import com.bravora.modulemain.MainTestSupport;
import com.dalvafen.device.DeviceTestSupport;
import com.dalvafen.device.R;
import com.dalvafen.device.mvp.activity.X35BaseStationAddChannelActivity;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServerRule;

/**
 * Pairing a camera to a base station's channel: a base station that refuses the app's login ends
 * on the failed page.
 */
@RunWith(RobolectricTestRunner.class)
public class X35BaseStationAddChannelPresenterTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void aStationThatRefusesTheLoginShowsTheFailure() throws Exception {
        MainTestSupport.loginAndBindCamera();
        // four-channel stations, their owner logged in first with a password of their own; those
        // past the list's first three are not connected ahead
        for (String id : new String[]{"2100123471", "2100123472", "2100123473", "2100123474"}) {
            JADeviceTest.connected(id, "Owner123").disconnect();
            MainTestSupport.bindCamera(id, "Station", null, 4);
        }
        DeviceListManager.getDefault().refresh(null);
        assertTrue(DeviceTestSupport.waitFor(() -> DeviceListManager.getDefault().getListSize() == 5, 30));
        DeviceWrapper station = null;
        for (DeviceWrapper wrapper : DeviceListManager.getDefault().getList()) {
            if (!wrapper.isPreConnect()) {
                station = wrapper;
            }
        }
        assertNotNull(station);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), X35BaseStationAddChannelActivity.class)
                .putExtra("uid_key", station.getUID()).putExtra("channel", 1);
        // not resumed: the pairing rings (started in onResume) repeat forever
        X35BaseStationAddChannelActivity pairing = Robolectric.buildActivity(X35BaseStationAddChannelActivity.class, open)
                .create().start().postCreate(null).get();
        View failed = (View) pairing.findViewById(R.id.failed_keep_tv).getParent();
        // one task at a time: idling the looper while the rings pulse never ends
        long end = System.currentTimeMillis() + 30000;
        while (failed.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("the failed page is shown", View.VISIBLE, failed.getVisibility());
    }
}
