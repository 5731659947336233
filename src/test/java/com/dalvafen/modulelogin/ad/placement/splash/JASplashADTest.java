/*
 * Drives the self-hosted splash placement against a stub server holding one published PNG ad. The
 * first test goes through SplashActivity twice. The first time it skips the ad into
 * MainLoginActivity and takes a screenshot. The second time, after Back, it lets the ad run out by
 * itself. The second test calls JASplashAD.load directly twice, three seconds apart, and collects
 * every failure message. The class rule keeps one stub server for both tests.
 */
package com.dalvafen.modulelogin.ad.placement.splash;

import static com.falcon.rsecu.AppStartTest.next;
import static com.falcon.rsecu.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bravora.modulemain.MainTestSupport;
import com.dalvafen.bussiness.ad.SimpleAdListener;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.activity.SplashActivity;
import com.dalvafen.modulelogin.ad.platform.JASelf;
import com.dalvafen.modulelogin.business.MainLoginActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.StubServerRule;

/** The self-hosted splash ad: the one the server publishes is shown at the start, the user skips it and the app goes on to the login;
 * left with Back and started again, the app shows the ad again and it ends by itself. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JASplashADTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void thePublishedSplashAdIsShownThenSkippedAndNextTimeEndsByItself() throws Exception {
        // A solid 90 by 160 bitmap, compressed losslessly to PNG, is the picture handed to the
        // server's addAd as the published ad.
        Bitmap picture = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(230, 120, 30));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.get().getState().addAd("default", "", png.toByteArray());

        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup().visible();
        SplashActivity splash = first.get();
        View skip = splash.findViewById(R.id.skip_tv);
        ImageView ad = splash.findViewById(R.id.splash_bg_iv);
        // Both must hold, the skip label shown and the image set, so the screenshot taken next
        // holds the loaded ad.
        waitFor(() -> skip.isShown() && ad.getDrawable() != null);
        MainTestSupport.shoot(splash, "splash_ad");
        MainTestSupport.tap(skip);
        MainLoginActivity login = next(MainLoginActivity.class);
        first.pause().stop().destroy(); // the finished splash goes, as on a phone
        login.onBackPressed();

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        waitFor(again.findViewById(R.id.skip_tv)::isShown);
        // Four seconds pass on the main looper with no tap, and a MainLoginActivity is then
        // expected. So the ad's own countdown must end the splash within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNotNull(next(MainLoginActivity.class));
    }

    @Test
    public void aSecondLoadWithinSixSecondsIsNotFailedByTheFirstLoadsTimeout() {
        Bitmap picture = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.get().getState().addAd("default", "", png.toByteArray());
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        JASplashAD splashAd = new JASplashAD(screen, JASelf.instance());
        AtomicInteger ready = new AtomicInteger();
        List<String> failures = new ArrayList<>();
        splashAd.setAdListener(new SimpleAdListener() {
            @Override
            public void onAdReady() {
                ready.incrementAndGet();
            }

            @Override
            public void onAdFailed(boolean isMultiApp, String message) {
                failures.add(message);
            }
        });

        splashAd.load();
        waitFor(() -> ready.get() == 1);
        // The second load starts three seconds after the first, while a six-second timeout from
        // the first, as the test's name puts it, would still be pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        splashAd.load();
        waitFor(() -> ready.get() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // 7 s after the first load, 4 s after the second

        // The test compares with an empty list rather than checking the size, so a failure prints
        // the messages that arrived.
        assertEquals(new ArrayList<String>(), failures);
    }
}
