package com.bravora.modulemain.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.jagles.realDevice.JADeviceTest;
import com.bravora.commonutils.cache.UserCache;
import com.bradelor.moduleperson.PersonTestSupport;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.share.DeviceShareActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.InputStream;
import java.time.Duration;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import stubs.server.StubServerRule;

/**
 * The device list's card of a camera: bound with another password than its own, it says so; the
 * user's own camera can be shared from it; its cloud status reads as its plan stands.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class X35DeviceListAdapterTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();
    private static final String OWN_ID = "2100123458";
    private static final String OWN_NAME = "Garage";
    private static final String PLAN_ID = "2100123460";
    private static final String PLAN_NAME = "Porch";
    private static final String NO_PLAN_ID = "2100123461";
    private static final String NO_PLAN_NAME = "Shed";
    private static final String ENDED_ID = "2100123462";
    private static final String ENDED_NAME = "Gate";
    private static boolean adsPublished;

    @Test
    public void wrongCameraPasswordIsShownOnItsRow() throws Exception {
        MainTestSupport.loginAndBindCamera();
        // its owner logged in to the camera first, with a password of their own
        JADeviceTest.connected(MainTestSupport.DEVICE_ID, "Owner123").disconnect();

        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        RecyclerView list = MainTestSupport.deviceList(main);
        String message = main.getString(SrcStringManager.SRC_devicelist_wrong_user_name_password);
        boolean shown = MainTestSupport.waitFor(() -> MainTestSupport.findText(list, message) != null);
        MainTestSupport.shoot(list, "wrong_camera_password");
        assertTrue("the row tells of the wrong password", shown);
    }

    @Test
    public void ownedCameraIsSharedFromItsCard() throws Exception {
        MainTestSupport.loginAndBindCamera();
        // a camera of its own, which no other case has logged in to with another password
        MainTestSupport.bindCamera(OWN_ID, OWN_NAME);
        MainTestSupport.routeFromThisApp();
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        RecyclerView list = MainTestSupport.deviceList(main);
        assertNotNull(MainTestSupport.shown(list, OWN_NAME));
        // once the camera is online, Share on its card takes a finger
        boolean enabled = MainTestSupport.waitFor(() -> MainTestSupport.onScreen(share(list)) && share(list).isEnabled() && share(list).getAlpha() == 1f);
        MainTestSupport.shoot(list, "owned_camera_share");
        assertTrue("Share on the user's own camera reads and takes a tap", enabled);
        MainTestSupport.touch(share(list));
        Intent next = MainTestSupport.nextScreen();
        assertEquals("the share page opens", DeviceShareActivity.class.getName(), next == null || next.getComponent() == null ? String.valueOf(next) : next.getComponent().getClassName());
    }

    /**
     * Runs after the wrong-password case (the default order), which must be the first to log in
     * to the camera of loginAndBindCamera.
     */
    @Test
    public void cloudCardsReadAsThePlanStands() throws Exception {
        MainTestSupport.loginAndBindCamera();
        // two cloud cameras (ability 5) that took their free plan: one runs it, the other has its
        // plan taken off (kept by the user), so it has none and may not receive another
        MainTestSupport.cloudCameraWithTrial(PLAN_ID, PLAN_NAME);
        MainTestSupport.cloudCameraWithTrial(NO_PLAN_ID, NO_PLAN_NAME);
        AtomicReference<Integer> unbound = new AtomicReference<>();
        OpenAPIManager.getInstance().getCloudController().cloudUnBind(VRCamOpenApi.REAL_APP_BUNDLE, UserCache.getInstance().getAccessToken(),
                NO_PLAN_ID, "[0]", BaseInfo.class, (JAResultListener<Integer, BaseInfo>) (code, info, e) -> unbound.set(code));
        MainTestSupport.waitFor(() -> unbound.get() != null);
        assertEquals("the plan is taken off", 1, (int) unbound.get());

        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        RecyclerView list = MainTestSupport.deviceList(main);
        String daysLeft = String.format(main.getString(SrcStringManager.SRC_devicelist_days_left), "7");
        String inUse = main.getString(SrcStringManager.SRC_devicesetting_4G_card_package_using);
        String expired = main.getString(SrcStringManager.SRC_expired);
        // the plan's card tells its days left (or that it is in use) once the camera is online; its
        // status words take turns every few seconds
        Predicate<CharSequence> running = t -> daysLeft.contentEquals(t) || inUse.contentEquals(t);
        boolean read = MainTestSupport.waitFor(() -> seen(row(list, PLAN_NAME), running));
        MainTestSupport.shoot(list, "cloud_cards");
        assertTrue("the running plan's card reads days left or in use", read);
        // the words stand out from their box: not transparent, and light on its dark ground
        int words = MainTestSupport.findText(row(list, PLAN_NAME), running).getCurrentTextColor();
        int ground = ((GradientDrawable) row(list, PLAN_NAME).findViewById(R.id.cloud_status_ll).getBackground()).getColor().getDefaultColor();
        assertTrue("the status words read on their box", Color.alpha(words) > 0 && Math.abs(Color.luminance(words) - Color.luminance(ground)) > 0.5f);
        assertTrue("the running plan's card says no expired", !seen(row(list, PLAN_NAME), expired::contentEquals));
        // the camera without a plan, once online (its Share takes a finger), says nothing of expiry
        assertTrue(MainTestSupport.waitFor(() -> share(list, NO_PLAN_NAME).isEnabled() && share(list, NO_PLAN_NAME).getAlpha() == 1f));
        MainTestSupport.shoot(list, "cloud_cards_no_plan");
        assertTrue("the card without a plan says no expired", !seen(row(list, NO_PLAN_NAME), expired::contentEquals));
    }

    /** A camera whose free plan has just ended: the list fetched as the main screen opens tells it expired. */
    @Test
    public void anEndedPlansCardReadsExpired() throws Exception {
        MainTestSupport.loginAndBindCamera();
        MainTestSupport.cloudCameraWithTrial(ENDED_ID, ENDED_NAME);
        server.get().endCloudServices(ENDED_ID);
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        RecyclerView list = MainTestSupport.deviceList(main);
        String expired = main.getString(SrcStringManager.SRC_expired);
        boolean read = MainTestSupport.waitFor(() -> seen(row(list, ENDED_NAME), expired::contentEquals)
                && MainTestSupport.onScreen(MainTestSupport.findText(row(list, ENDED_NAME), expired)));
        MainTestSupport.shoot(list, "cloud_card_ended");
        assertTrue("the ended plan's card reads expired", read);
    }

    /** Closing the main screen ends the timer that its ad row counts display time with. */
    @Test
    public void theAdRowsTimerEndsWithTheMainScreen() throws Exception {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<X35MainActivity> screen = mainScreenWithAds();
        screen.pause().stop().destroy();
        assertTrue("no timer of the closed screen's runs on", MainTestSupport.waitFor(() -> Thread.getAllStackTraces().keySet()
                .stream().noneMatch(t -> t.getName().startsWith("Timer-") && !before.contains(t))));
    }

    /** Once the main screen is closed, its ad row turns its pages no more. */
    @Test
    public void theAdRowStopsTurningWithTheMainScreen() throws Exception {
        ActivityController<X35MainActivity> screen = mainScreenWithAds();
        ViewPager pages = screen.get().findViewById(R.id.view_pager);
        screen.pause().stop().destroy();
        int page = pages.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("the closed screen's ad stays on its page", page, pages.getCurrentItem());
    }

    /** The main screen of a new user once the list's two ads from the server (published on the first call) show at its top. */
    private static ActivityController<X35MainActivity> mainScreenWithAds() throws Exception {
        for (int i = 0; i < 2 && !adsPublished; i++) {
            try (InputStream picture = RuntimeEnvironment.getApplication().getResources().openRawResource(R.mipmap.me_img_map)) {
                server.get().getState().addAd("eseecloud_deviceList", "", picture.readAllBytes());
            }
        }
        adsPublished = true;
        // a user of no cameras, so that no camera is logged in to before the wrong-password case
        PersonTestSupport.signUpAndLogIn("ads.user@example.com", MainTestSupport.PASSWORD);
        ActivityController<X35MainActivity> screen = Robolectric.buildActivity(X35MainActivity.class).setup().visible();
        RecyclerView list = MainTestSupport.deviceList(screen.get());
        assertTrue("the ad shows", MainTestSupport.waitFor(() -> list.findViewById(R.id.item_ad_iv) != null
                && ((ImageView) list.findViewById(R.id.item_ad_iv)).getDrawable() != null));
        return screen;
    }

    /** Whether the card shows a text passing the check within two turns (7 s) of its status words. */
    private static boolean seen(View row, Predicate<CharSequence> check) {
        for (int i = 0; i < 14; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            shadowOf(Looper.getMainLooper()).idle();
            if (MainTestSupport.findText(row, check) != null) {
                return true;
            }
        }
        return false;
    }

    /** The card of the camera named name, scrolled into sight. */
    private static View row(RecyclerView list, String name) {
        return list.findContainingItemView(MainTestSupport.shown(list, name));
    }

    private static View share(RecyclerView list) {
        return share(list, OWN_NAME);
    }

    private static View share(RecyclerView list, String name) {
        View row = list.findContainingItemView(MainTestSupport.findText(list, name));
        return row.findViewById(R.id.common_menu).findViewById(R.id.share_tv);
    }
}
