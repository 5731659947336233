/*
 * Logs in with a bound camera and refreshes DeviceListManager until the camera is found. It then
 * puts three alarms on the stub server and drives the camera's AlarmMessageAPI. A full check
 * counts 3, and reading one message twice leaves 2. A fast check returns that count, and after
 * clearUnreadCount with the fetched page a full check gives 0.
 */
package com.dalvafen.modulelist.helper.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravora.modulemain.MainTestSupport;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;
import com.dalvafen.modulelist.absInterface.AlarmMessageAPI;
import com.dalvafen.modulelist.listener.OnListChangedListener;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServerRule;

/** Unread alarm counting of a bound camera: counted from the server, lowered by reads, cleared by read-all. */
@RunWith(RobolectricTestRunner.class)
public class AlarmHelperTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /**
     * -1 marks "no answer yet" and -2 marks a nonzero result code, so a failed check can never
     * equal an expected count. The wait ends on any answer.
     */
    private static int check(AlarmMessageAPI alarm, boolean fast) {
        AtomicInteger count = new AtomicInteger(-1);
        alarm.checkUnreadCount((sn, result, unread) -> count.set(result == 0 ? unread : -2), fast);
        MainTestSupport.waitFor(() -> count.get() != -1);
        return count.get();
    }

    @Test
    public void unreadCountFollowsReads() {
        MainTestSupport.loginAndBindCamera();
        // The proxy's handler returns null for every call, which gives a listener that ignores the
        // refresh events.
        DeviceListManager.getDefault().refresh((OnListChangedListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OnListChangedListener.class}, (p, m, a) -> null));
        assertTrue(MainTestSupport.waitFor(() -> DeviceListManager.getDefault().findDevice(MainTestSupport.DEVICE_ID) != null));
        long now = System.currentTimeMillis() / 1000;
        // i runs 3, 2, 1, giving alarm times now - 300, now - 200 and now - 100, oldest first.
        for (int i = 3; i > 0; i--) {
            server.get().getState().addAlarm(MainTestSupport.DEVICE_ID, 0, "motion", now - 100L * i, "motion " + i);
        }
        AlarmMessageAPI alarm = DeviceListManager.getDefault().findDevice(MainTestSupport.DEVICE_ID).getAlarm();

        assertEquals(3, check(alarm, false));
        assertEquals("3", alarm.getUnreadCountString());
        AtomicReference<AlertMessageList> page = new AtomicReference<>();
        // The next line reads page at once, so this relies on getCacheMessage calling back before
        // it returns.
        alarm.getCacheMessage(0, (int) now, (ok, list) -> page.set(list));
        AlertMessageInfo first = page.get().getList().get(0);
        alarm.readMessage(first);
        alarm.readMessage(first);
        assertEquals("a message read twice counts once", 2, alarm.getUnreadCount());
        assertEquals("a fast check answers from the count", 2, check(alarm, true));

        alarm.clearUnreadCount(page.get());
        assertEquals(0, check(alarm, false));
        // Zero unread is shown as an empty string, not "0".
        assertEquals("", alarm.getUnreadCountString());
    }
}
