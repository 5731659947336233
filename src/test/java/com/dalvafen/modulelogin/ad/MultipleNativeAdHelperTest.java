/*
 * Checks that MultipleNativeAdHelper moves on to the next entry when a controller cannot load. The
 * first entry's controller is destroyed before it is added. The second entry overrides its load so
 * that it only records its container. After both adds, that second load must have been started
 * exactly once.
 */
package com.dalvafen.modulelogin.ad;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Alarm-list native ads load one after another: an entry that has no ad does not hold up the next. */
@RunWith(RobolectricTestRunner.class)
public class MultipleNativeAdHelperTest {

    @Test
    public void aDestroyedControllerLetsTheNextEntryLoad() {
        Context context = RuntimeEnvironment.getApplication();
        AdController destroyed = new AdController(context);
        destroyed.destroy();
        List<ViewGroup> started = new ArrayList<>();
        AdController next = new AdController(context) {
            @Override
            public void loadAndShowNativeAd(ViewGroup container, AdLoaderListener listener) {
                started.add(container);
            }
        };
        // The helper is a process-wide singleton, so reset clears entries left by earlier tests in
        // this JVM before anything is counted.
        MultipleNativeAdHelper.get().reset();
        MultipleNativeAdHelper.get().add(destroyed, new FrameLayout(context), 0);
        MultipleNativeAdHelper.get().add(next, new FrameLayout(context), 1);
        assertEquals(1, started.size());
    }
}
