/*
 * Checks that display settings and shared-device notices written to HabitCache come back after a
 * simulated restart. restart() sets up UserCache and then HabitCache again from the Robolectric
 * application context. The display test saves several key and channel pairs, restarts, and reads
 * each one back. The notice test changes the user name on the UserCache singleton to show that
 * entries are kept per user. It then restarts, counts one start, and checks which notices are
 * still there.
 */
package com.bravora.commonutils.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.bravora.commonutils.data.DeviceBelongInfo;
import com.bravora.commonutils.pojo.DeviceInfoCacheInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What the devices leave in HabitCache is found again after the app starts anew (the caches are
 * set up again from the same context, as MyApplication does).
 */
@RunWith(RobolectricTestRunner.class)
public class CacheRestartTest {

    /**
     * Nothing is cleared here, so any value read after this call must come from what the caches
     * had already stored, not from memory kept by the test.
     */
    private static void restart() {
        Context app = RuntimeEnvironment.getApplication();
        UserCache.initialize(app);
        HabitCache.initialize(app);
    }

    /**
     * Fills only the four fields the assertions read: connect key, channel, display mode and
     * password.
     */
    private static DeviceInfoCacheInfo.DeviceDisplayBean display(String key, int channel, int mode, String pwd) {
        DeviceInfoCacheInfo.DeviceDisplayBean bean = new DeviceInfoCacheInfo.DeviceDisplayBean();
        bean.setDeviceConnectKey(key);
        bean.setChannel(channel);
        bean.setDisplayMode(mode);
        bean.setDevicePassword(pwd);
        return bean;
    }

    @Test
    public void eachChannelKeepsItsOwnDisplaySettings() {
        // The password contains angle brackets, an ampersand and quotes, so reading it back after
        // the restart shows that such characters survive storage unchanged.
        HabitCache.saveDeviceDisplayCache(display("A", 0, 1, "p<w>&d='1'"), 0);
        HabitCache.saveDeviceDisplayCache(display("A", 1, 2, ""), 1);
        HabitCache.saveDeviceDisplayCache(display("B", 0, 4, ""), 0);
        // This second save for key A on channel 0 replaces mode 1 with 3. After the restart
        // channel 0 must read 3 while channel 1 still reads 2, so a save touches only its own
        // channel.
        HabitCache.saveDeviceDisplayCache(display("A", 0, 3, "p<w>&d='1'"), 0);
        restart();
        assertEquals(3, HabitCache.getDeviceDisplayCache("A", 0).getDisplayMode());
        assertEquals("p<w>&d='1'", HabitCache.getDeviceDisplayCache("A", 0).getDevicePassword());
        assertEquals(2, HabitCache.getDeviceDisplayCache("A", 1).getDisplayMode());
        // The lookup with only a key finds B's entry saved on channel 0 with mode 4. Key C was
        // never saved, so its lookup must give null.
        assertEquals(4, HabitCache.getDeviceDisplayCache("B").getDisplayMode());
        assertNull(HabitCache.getDeviceDisplayCache("C"));
    }

    @Test
    public void sharedDeviceNoticesBelongToTheirUserAndExpire() {
        // addTime is in seconds, so OLD is set 8 × 86400 = 691200 seconds in the past, while NEW
        // is stamped with the current second.
        long nowSec = System.currentTimeMillis() / 1000;
        UserCache.getInstance().setUserName("u1");
        DeviceBelongInfo old = new DeviceBelongInfo("OLD");
        old.setAddTime(nowSec - 8 * 86400);
        old.setNumberOfStart(3);
        HabitCache.putDeviceBelongInfo(old);
        DeviceBelongInfo fresh = new DeviceBelongInfo("NEW");
        fresh.setAddTime(nowSec);
        HabitCache.putDeviceBelongInfo(fresh);

        UserCache.getInstance().setUserName("u2");
        // While the user name is u2, the notice put under u1 is not found.
        assertNull(HabitCache.getDeviceBelongInfo("NEW"));

        UserCache.getInstance().setUserName("u1");
        restart();
        // With u1 back and the caches set up again, one start is counted. OLD, eight days old,
        // must be gone. NEW, whose start count was never set, must now read 1.
        HabitCache.incrementDeviceBelongOfNumberOfStart();
        assertNull(HabitCache.getDeviceBelongInfo("OLD"));
        assertNotNull(HabitCache.getDeviceBelongInfo("NEW"));
        assertEquals(1, HabitCache.getDeviceBelongInfo("NEW").getNumberOfStart());
    }
}
