/*
 * Seeds the stub server with two demo videos in two sections, then reaches the main screen as a
 * returning user does. First install is set off, the app's second init step runs, the user signs
 * in, and the splash screen is set up so the app moves on to the main activity. The demo tab is
 * found by its label text, and the section list is read from the demo fragment once that
 * fragment's view exists. The test then checks that the Teaching title sits above its video. A tap
 * on the outdoor video starts the demo player, and touching its back arrow must start the main
 * screen.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.cache.HabitCache;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.app.AppService;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.modulelogin.activity.SplashActivity;
import com.dalvafen.modulelogin.activity.SplashActivityTest;
import com.falcon.rsecu.AppStartTest;
import com.google.android.material.tabs.TabLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import stubs.server.StubServerRule;

/** The demo centre: the main screen's demo tab lists the videos the server publishes, by section; the demo player's back arrow leaves it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class X35DemoCenterFragmentTest {
    /**
     * Set up once around the class; its base URL is used both by the demo links and by the
     * teaching video check.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void theDemoTabListsTheServersVideos() throws Exception {
        // The app's teaching video link must point at this server, so the demo seeded with it
        // below is served locally.
        assertTrue("the teaching video of the ODM documents is on the local server",
                VRCamOpenApi.TEACHING_VIDEO_EN.startsWith(server.get().getBaseUrl() + "/"));
        server.get().getState().addDemo("Teaching", "Adding a camera", VRCamOpenApi.TEACHING_VIDEO_EN);
        // A second section with its own video, linked under the server's base URL.
        server.get().getState().addDemo("Outdoor", "Garden", server.get().getBaseUrl() + "/demo/garden.mp4");
        // a user who agreed to the privacy policy and logged in before
        HabitCache.setFirstInstall(false);
        AppService.getAPP().initSecondStep();
        SplashActivityTest.signIn("demo.viewer@example.com", "secret123");
        // Only setup runs on the splash screen; AppStartTest.next then gives the main activity it
        // leads to.
        Robolectric.buildActivity(SplashActivity.class).setup();
        X35MainActivity main = AppStartTest.next(X35MainActivity.class);

        TabLayout tabs = main.findViewById(R.id.menu_tl);
        // The demo tab is found by its label string, so the loop taps whichever tab shows it.
        String demo = main.getString(SrcStringManager.SRC_square);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (MainTestSupport.findText(tabs.getTabAt(i).getCustomView(), demo) != null) {
                MainTestSupport.tap(tabs.getTabAt(i).view);
            }
        }
        // A one-element array lets the lambda store the list it finds.
        RecyclerView[] sections = new RecyclerView[1];
        MainTestSupport.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // A fragment's view is null until it is created, so such fragments are skipped
                // until the view exists.
                if (f instanceof X35DemoCenterFragment && f.getView() != null) {
                    sections[0] = f.getView().findViewById(R.id.recycler_view);
                }
            }
            return sections[0] != null;
        });
        TextView section = MainTestSupport.shown(sections[0], "Teaching");
        TextView video = MainTestSupport.shown(sections[0], "Adding a camera");
        MainTestSupport.shoot(main, "demo_centre");
        assertNotNull("the demo centre shows the section", section);
        assertNotNull("and its video", video);
        // Index 1 of each location array holds the y coordinate in the window.
        int[] sectionAt = new int[2];
        int[] videoAt = new int[2];
        section.getLocationInWindow(sectionAt);
        video.getLocationInWindow(videoAt);
        // The title's bottom edge must not pass its video's top, e.g. a title at y 100 with height
        // 40 needs the video at y 140 or lower.
        assertTrue("the section's title stands above its video", sectionAt[1] + section.getHeight() <= videoAt[1]);

        // the demo player opens from an outdoor video; a finger on its back arrow leaves it
        MainTestSupport.tap(sections[0], "Garden");
        CommonDisplayActivityV3 player = Robolectric.buildActivity(CommonDisplayActivityV3.class, MainTestSupport.nextStarted())
                .setup().visible().get();
        MainTestSupport.shoot(player, "demo_player");
        MainTestSupport.touch(player.findViewById(R.id.common_title_back_iv));
        // One second of main-thread time runs, so the arrow's handling finishes before the next
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent left = MainTestSupport.nextStarted();
        // The intent and its component are checked for null before the class name, so a missing
        // start fails the assert instead of throwing.
        assertTrue("the back arrow leaves the demo player for the main screen",
                left != null && left.getComponent() != null
                        && X35MainActivity.class.getName().equals(left.getComponent().getClassName()));
    }
}
