package com.app.jagles.realDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.jagles.Jagles;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.base.MonitorDeviceBuilder;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.talk.TalkSessionCallback;
import com.dalvafen.bussiness.player.APlay;
import com.dalvafen.http.database.request.DeviceDBDataServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * A camera as the app reaches it: JADevice/JACamera built as the device list builds them, over
 * the connector Jagles sets up, against the stand-in camera of the native library.
 */
@RunWith(RobolectricTestRunner.class)
public class JADeviceTest {

    @Before
    public void setUp() {
        Jagles.initialize(RuntimeEnvironment.getApplication(), false);
    }

    public static MonitorDevice device(String id, String password) {
        JADevProperty property = new JADevProperty();
        property.eseeId = id;
        property.user = "admin";
        property.password = password;
        property.verify = DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(), "admin", password);
        return new JADevice(new MonitorDeviceBuilder().setProperty(property).add(new JACamera(0)));
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static MonitorDevice connected(String id, String password) throws InterruptedException {
        MonitorDevice device = device(id, password);
        device.connect();
        waitFor(() -> device.isConnected(0));
        assertTrue("connected", device.isConnected(0));
        return device;
    }

    @Test
    public void rightPasswordConnectsAndFramesArrive() throws Exception {
        MonitorDevice device = device("100000001", "secret1");
        List<Integer> states = new CopyOnWriteArrayList<>();
        device.registerEventCallback(new DeviceEventCallback() {
            @Override
            public int onRegisterParamGet() {
                return 1;
            }

            @Override
            public void onConnectChanged(MonitorDevice d, int status, int channel) {
                states.add(status);
            }
        });
        AtomicInteger frames = new AtomicInteger();
        device.bindPlayer(new APlay() {
            @Override
            public void onAudioFrameAvailable(byte[] audioData) {
            }

            @Override
            public void onTextureAvailable(int width, int height, byte[] texture, long offset, int size, int videoType,
                                           int timestamp, int channel, int mergeChannel, long connectContext) {
                if (width > 0 && height > 0) {
                    frames.incrementAndGet();
                }
            }

            @Override
            public void onOSDTextureAvailable(int width, int height, long texture, int size, int index, long ctx) {
            }

            @Override
            public void onOSDTextureAvailable2(String osd, long ctx) {
            }
        });
        assertEquals(0, device.connect());
        waitFor(() -> device.isConnected(0));
        assertTrue(device.isConnected(0));
        assertTrue("connecting, then connected: " + states, states.contains(6));
        assertEquals(0, device.openStream(0, 0));
        waitFor(() -> frames.get() >= 3);
        assertTrue("frames: " + frames.get(), frames.get() >= 3);
        device.disconnect();
    }

    @Test
    public void wrongPasswordReportsAuthFailure() throws Exception {
        connected("100000002", "right").disconnect();
        MonitorDevice other = device("100000002", "wrong");
        other.connect();
        waitFor(() -> other.isAuthFailed(0));
        assertTrue(other.isAuthFailed(0));
        assertFalse(other.isConnected(0));
    }

    @Test
    public void searchOfADayGivesItsRecordingsAndOnePlays() throws Exception {
        MonitorDevice device = connected("100000003", "pw");
        List<Integer> osdTimes = new CopyOnWriteArrayList<>();
        device.registerEventCallback(new DeviceEventCallback() {
            @Override
            public int onRegisterParamGet() {
                return 3;
            }

            @Override
            public void onPlaybackOSDAvailable(MonitorDevice d, int osdTimestamp, int type) {
                osdTimes.add(osdTimestamp);
            }
        });
        MonitorCamera camera = device.getCamera(0);
        int day = (int) (System.currentTimeMillis() / 1000 / 86400 - 1) * 86400;
        AtomicInteger result = new AtomicInteger(-1);
        camera.getEvents().newSession().from(day).to(day + 86399)
                .addListener((cam, code) -> result.set(code)).commit();
        waitFor(() -> result.get() >= 0);
        assertEquals(0, result.get());
        List<EventProperty> found = new ArrayList<>();
        for (List<EventProperty> list : camera.getEvents().getRecordMap().values()) {
            found.addAll(list);
        }
        assertEquals("one half-hour recording an hour", 24, found.size());
        for (EventProperty e : found) {
            assertTrue(e.getStartTime() >= day && e.getEndTime() <= day + 86400);
            assertEquals(1800, e.getEndTime() - e.getStartTime());
        }
        int start = found.get(5).getStartTime();
        assertEquals(0, device.startPlayback(start, false, 0));
        waitFor(() -> osdTimes.size() >= 3);
        assertTrue("played from the recording's start: " + osdTimes,
                osdTimes.size() >= 3 && osdTimes.get(0) >= start && osdTimes.get(0) < start + 1800);
        device.stopPlayback(0);
    }

    @Test
    public void talkCallsTheCameraAndSendsTheAudio() throws Exception {
        MonitorCamera camera = connected("100000004", "pw").getCamera(0);
        List<Integer> results = new CopyOnWriteArrayList<>();
        camera.getTalkSession(RuntimeEnvironment.getApplication())
                .sendAudioFile(new ByteArrayInputStream(new byte[800]), 1, new TalkSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorCamera c, int resultCode) {
                        results.add(resultCode);
                    }
                }, (c, resultCode) -> results.add(100 + resultCode));
        waitFor(() -> results.size() == 2);
        assertEquals("call accepted, audio sent", List.of(0, 100), results);
    }

    @Test
    public void ptzSelfCheckIsAnswered() throws Exception {
        MonitorDevice device = connected("100000005", "pw");
        List<Integer> answers = new CopyOnWriteArrayList<>();
        device.registerEventCallback(new DeviceEventCallback() {
            @Override
            public int onRegisterParamGet() {
                return 1;
            }

            @Override
            public void onPTZSelfCheckBack(String connectKey, int result, int channel) {
                answers.add(result);
            }
        });
        device.getCamera(0).getPTZ().selfCheck();
        waitFor(() -> !answers.isEmpty());
        assertEquals(List.of(0), answers);
    }
}
