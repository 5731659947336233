/*
 * Checks that LanScanService stops its listening threads when it is destroyed. It takes a snapshot
 * of the live threads before starting and compares later snapshots against it. A thread counts as
 * listening when any frame on its stack belongs to MulticastHelper, so the test watches the
 * sockets without reaching into the service's fields.
 */
package com.dalvafen.device.service;

import static org.junit.Assert.assertTrue;

import com.dalvafen.device.DeviceTestSupport;
import com.dalvafen.device.receiver.wifi.MulticastHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.HashSet;
import java.util.Set;

/**
 * The LAN search service of the add screen: what it opens to hear the cameras is closed when it is
 * destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class LanScanServiceTest {

    @BeforeClass
    public static void onThisMachine() {
        // Keeps the service's LAN traffic on the loopback address; the property is JVM-wide.
        System.setProperty("device.lan.host", "127.0.0.1");
    }

    @Test
    public void aDestroyedServiceStopsListening() {
        // Listening threads that already exist, for example ones left by an earlier test, form the
        // baseline and are not counted.
        Set<Thread> before = listening();
        ServiceController<LanScanService> scan = Robolectric.buildService(LanScanService.class).create();
        // Listening is awaited only after this flag is set on the created service.
        scan.get().setIsstart(true);
        // This becomes true as soon as some listening thread is not in the baseline.
        assertTrue("it listens", DeviceTestSupport.waitFor(() -> !before.containsAll(listening())));
        scan.destroy();
        // This becomes true once every listening thread is back in the baseline, so a new thread
        // still inside MulticastHelper keeps it false until waitFor's limit.
        assertTrue("it listens no more", DeviceTestSupport.waitFor(() -> before.containsAll(listening())));
    }

    /** The threads in a MulticastHelper's sockets. */
    private static Set<Thread> listening() {
        Set<Thread> threads = new HashSet<>();
        // getAllStackTraces gives a snapshot of the live threads. A thread with several matching
        // frames is stored once, because the set ignores duplicates.
        Thread.getAllStackTraces().forEach((thread, stack) -> {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals(MulticastHelper.class.getName())) {
                    threads.add(thread);
                }
            }
        });
        return threads;
    }
}
