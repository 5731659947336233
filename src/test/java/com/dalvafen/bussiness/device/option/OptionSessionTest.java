/*
 * Checks a camera's Options through their get and set sessions, and through JSON handed straight
 * to them. Each session test builds a session, commits it and polls until the listener reports a
 * result code, where 0 is success. A switch turned off by a set session is read back as off by a
 * later get, and one session object answers a second commit with -5006. The last test feeds read
 * JSON, then set-answer JSON, to the options and checks the value each getter gives.
 */
package com.dalvafen.bussiness.device.option;

import static com.app.jagles.realDevice.JADeviceTest.connected;
import static com.app.jagles.realDevice.JADeviceTest.device;
import static com.app.jagles.realDevice.JADeviceTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.app.jagles.Jagles;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.base.CommonOption;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The device settings as the settings screens read and change them: get and set sessions of the
 * device's Options over the data channel of the stand-in camera.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionSessionTest {

    /**
     * Runs before every test so that the library is set up with the Robolectric application before
     * any device is made.
     */
    @Before
    public void setUp() {
        Jagles.initialize(RuntimeEnvironment.getApplication(), false);
    }

    private static int get(Options options) throws InterruptedException {
        // -100 marks that no answer has come yet; the listener overwrites it with the session's
        // result code, and the wait ends on any other value.
        AtomicInteger result = new AtomicInteger(-100);
        // The get asks for both the device info and the mode settings, so one round fills the
        // device id and the motion switch that the tests read.
        options.newGetSession().usePassword().closeAfterFinish().appendDeviceInfo().appendModeSetting()
                .addListener((device, code, a, b) -> result.set(code)).commit();
        waitFor(() -> result.get() != -100);
        return result.get();
    }

    @Test
    public void aSwitchSetIsReadBackFromTheDevice() throws Exception {
        MonitorDevice device = connected("200000001", "pw");
        Options options = device.getOptions(0);
        assertEquals(0, get(options));
        assertEquals("200000001", options.getDeviceId());
        assertEquals(Boolean.TRUE, options.isMotionEnabled(true));

        AtomicInteger result = new AtomicInteger(-100);
        options.newSetSession().usePassword().closeAfterFinish().enableMotionDetection(false)
                .addListener((d, code, a, b) -> result.set(code)).commit();
        waitFor(() -> result.get() != -100);
        assertEquals(0, result.get());

        // The options are cleared before the second get, so the FALSE asserted below follows the
        // new read of the device.
        options.clearAllOptions();
        assertEquals(0, get(options));
        assertEquals(Boolean.FALSE, options.isMotionEnabled(true));
    }

    @Test
    public void aSessionIsSentOnce() throws Exception {
        MonitorDevice device = connected("200000002", "pw");
        // Only the first commit sends the session and returns 0; committing the same session again
        // returns -5006.
        GetOptionSession session = device.getOptions(0).newGetSession().appendDeviceInfo();
        assertEquals(0, session.commit());
        assertEquals(-5006, session.commit());
    }

    @Test
    public void switchesAreReadInTheirSectionsAndTheAcceptedChangeIsTheLatest() throws Exception {
        // No session runs here. The JSON is set on the options as if it had been read, so no
        // connection is needed.
        CommonOption options = (CommonOption) device("200000003", "pw").getOptions(0);
        // MotionEnabled "off" reads as FALSE and AudioEnabled 1 reads as TRUE; there is no
        // LEDEnabled key, so isLEDEnabled gives null.
        options.setGettingOptionObj(new JSONObject("{\"ModeSetting\":{\"MotionEnabled\":\"off\",\"AudioEnabled\":1},"
                + "\"ChannelStatus\":[{\"Channel\":0,\"CloudType\":1},{\"Channel\":1,\"CloudType\":2}]}"));
        assertEquals(Boolean.FALSE, options.isMotionEnabled(true));
        assertEquals(Boolean.TRUE, options.isAudioEnabled(false));
        assertNull(options.isLEDEnabled(false));

        // After the set answer, the getter gives TRUE for both flag values, as the two asserts
        // below check.
        options.onSet(new JSONObject("{\"ModeSetting\":{\"MotionEnabled\":true}}"));
        assertEquals(Boolean.TRUE, options.isMotionEnabled(true));
        assertEquals("the device holds it now", Boolean.TRUE, options.isMotionEnabled(false));

        // The set answer names only channel 1, so channel 1's CloudType becomes 3 while channel 0
        // keeps the 1 it was read with.
        options.onSet(new JSONObject("{\"ChannelStatus\":[{\"Channel\":1,\"CloudType\":3}]}"));
        assertEquals(Integer.valueOf(3), options.getChannelCloudType(1));
        assertEquals("the other channels keep what was read", Integer.valueOf(1), options.getChannelCloudType(0));
    }
}
