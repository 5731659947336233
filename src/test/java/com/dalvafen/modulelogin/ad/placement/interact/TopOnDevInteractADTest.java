/*
 * Loads the device-list interaction placement with no icon configured. A listener counts ready
 * calls and collects failure messages, and the test checks that a failed icon fetch reports a
 * failure and never ready.
 */
package com.dalvafen.modulelogin.ad.placement.interact;

import static com.falcon.rsecu.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dalvafen.bussiness.ad.SimpleAdListener;
import com.dalvafen.modulelogin.ad.platform.TopOn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The device-list interaction icon: ready is reported only once its icon is there. */
@RunWith(RobolectricTestRunner.class)
public class TopOnDevInteractADTest {

    @Test
    public void anIconThatFailsToLoadIsReportedAsFailedOnly() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        TopOnDevInteractAD ad = new TopOnDevInteractAD(screen, TopOn.instance());
        AtomicInteger ready = new AtomicInteger();
        List<String> failures = new ArrayList<>();
        ad.setAdListener(new SimpleAdListener() {
            @Override
            public void onAdReady() {
                ready.incrementAndGet();
            }

            @Override
            public void onAdFailed(boolean isMultiApp, String message) {
                failures.add(message);
            }
        });

        ad.load(); // no icon is configured, so it cannot be fetched
        // The test waits for the first failure rather than a fixed time, so the assertion runs
        // only once loading has ended. A ready call that came before or together with the failure
        // is still in the count.
        waitFor(() -> !failures.isEmpty());

        assertEquals(0, ready.get());
    }
}
