/*
 * Drives the real app from the launcher through sign-up, screenshotting along the way. It runs
 * against a stub server and a local MQTT broker started once for the class. Each test builds
 * SplashActivity and follows every screen the app starts through next, which takes the started
 * intent and builds that activity. waitFor keeps the main looper running while server replies
 * arrive from other threads. ThirdpartyLoginViewTest and MqttHelperTest call waitFor, next,
 * acceptPrivacyAgreement and deviceList, so changing those helpers changes those tests too.
 */
package com.falcon.rsecu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulemain.mvpdisplay.fragment.X35MainListFragment;
import com.dalvafen.bussiness.widget.VerifySurfaceView;
import com.dalvafen.eseecloud30.application.MyApplication;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.activity.SplashActivity;
import com.dalvafen.modulelogin.business.MainLoginActivity;
import com.dalvafen.modulelogin.business.PrivacyDialog;
import com.dalvafen.modulelogin.business.protocol.ProtocolTipDialog;
import com.dalvafen.modulelogin.business.register.RegisterSecurityAuthActivity;
import com.dalvafen.modulelogin.business.util.LoginDataCache;
import com.dalvafen.modulelogin.business.security.GestureVerifyCodeActivity;
import com.dalvafen.modulelogin.business.security.setting.PswSettingsActivity;
import com.dalvafen.modulelogin.mqtt.LocalBroker;
import com.dalvafen.modulelogin.view.JALoginEditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import stubs.server.StubServer;

/**
 * The start: the app as Android starts it (MyApplication from the manifest, then the launcher),
 * against the stub server and an MQTT broker on this machine, walked as a new user, writing what each screen shows
 * to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    /**
     * Tests read server state through it, such as the last code sent for an address.
     */
    private static StubServer server;
    private static LocalBroker broker;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer(0).start().publishHost();
        broker = LocalBroker.start();
    }

    @AfterClass
    public static void stopServer() {
        // The broker stops before the server, the reverse of the start order.
        broker.stop();
        server.stop();
    }

    @Test
    public void newUserIsTakenFromTheSplashToTheLogin() throws Exception {
        // Checks that the manifest's application class was created, so the run covers the app's
        // own start-up code.
        assertEquals(MyApplication.class, RuntimeEnvironment.getApplication().getClass());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Lets the splash run its posted work before the screenshot.
        idle();
        Screens.shoot(splash, "01_splash");
        // next fails unless the screen the splash started is the login.
        MainLoginActivity login = next(MainLoginActivity.class);
        acceptPrivacyAgreement("02_privacy_agreement");
        Screens.shoot(login, "03_login");
        assertTrue(login.findViewById(R.id.email_or_phone_edt).isShown());

        MainTestSupport.tap(login.findViewById(R.id.phone_number_login_tv));
        // The area-code field is found by its text, the default country that LoginDataCache gives.
        TextView area = MainTestSupport.shown(login.getWindow().getDecorView(), LoginDataCache.getDefaultCountry(login));
        MainTestSupport.tap(area);
        Dialog areas = ShadowDialog.getLatestDialog();
        MainTestSupport.tap(areas.findViewById(R.id.search_edt));
        ((TextView) areas.findViewById(R.id.search_edt)).setText("Jap");
        // Runs any work the search text posted, so the filtered list is shown before the
        // screenshot and the tap on Japan.
        idle();
        Screens.shoot(areas, "03b_area_list");
        MainTestSupport.tap(areas.findViewById(R.id.recycler_view), "Japan");
        // Picking Japan writes its calling code into the area field and closes the dialog.
        assertEquals("+81", area.getText().toString());
        assertTrue(!areas.isShowing());
        MainTestSupport.tap(area);
        // Reopening the picker makes a new dialog, so the latest dialog is read again and the
        // cancel tap reaches it, not the closed one.
        Dialog again = ShadowDialog.getLatestDialog();
        MainTestSupport.tap(again.findViewById(R.id.cancel_action_tv));
        assertTrue(!again.isShowing());
    }

    @Test
    public void newUserOpensTheRegisterPageTicksTheAgreementAndGoesOn() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainLoginActivity login = next(MainLoginActivity.class);
        acceptPrivacyAgreement(null);
        // The register link sits inside the email field's layout, so the lookup goes through that
        // field.
        MainTestSupport.tap(login.findViewById(R.id.email_or_phone_edt).findViewById(R.id.bottom_right_action_tv));
        // Built by hand instead of through next, so the controller stays available for the pause
        // and stop at the end.
        ActivityController<RegisterSecurityAuthActivity> page = Robolectric.buildActivity(RegisterSecurityAuthActivity.class,
                MainTestSupport.nextStarted()).setup().visible();
        RegisterSecurityAuthActivity security = page.get();
        String email = "agreeing.user@example.com";
        type(security, R.id.login_edt, email);
        // An address alone leaves OK disabled; ticking the agreement box enables it.
        assertTrue(!security.findViewById(R.id.ok_button).isEnabled());
        Screens.shoot(security, "09_register_security");
        MainTestSupport.tap(security.findViewById(R.id.protocol_cb));
        assertTrue(security.findViewById(R.id.ok_button).isEnabled());
        MainTestSupport.tap(security.findViewById(R.id.ok_button));
        GestureVerifyCodeActivity gesture = next(GestureVerifyCodeActivity.class);
        VerifySurfaceView slider = gesture.findViewById(R.id.verify_view);
        waitFor(() -> slider.getVisibility() == View.VISIBLE);
        // Dismisses the first-time guide before the drag.
        MainTestSupport.tap(gesture.findViewById(R.id.tv_got_it));
        dragBallThroughSlot(slider);
        Intent[] password = new Intent[1];
        // Collects the started intent through a one-element array, because a lambda can capture
        // only effectively final locals.
        waitFor(() -> (password[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(PswSettingsActivity.class.getName(), password[0].getComponent().getClassName());
        assertEquals(email, password[0].getStringExtra("user_name"));
        page.pause().stop(); // covered by the password page, as on a phone: it stops listening for the captcha
    }

    @Test
    public void newUserRegistersByEmailAndReachesTheDeviceList() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainLoginActivity login = next(MainLoginActivity.class);
        acceptPrivacyAgreement(null);
        String email = "new.user@example.com";
        ((JALoginEditText) login.findViewById(R.id.email_or_phone_edt)).setText(email);
        MainTestSupport.tap(login.findViewById(R.id.login_tv));
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue("a first login asks to agree to the terms", terms instanceof ProtocolTipDialog && terms.isShowing());
        MainTestSupport.tap(terms.findViewById(R.id.agree_action_tv));

        PswSettingsActivity register = next(PswSettingsActivity.class);
        Screens.shoot(register, "04_register");
        // The send-code action sits inside the verify-code field; tapping it leads to the gesture
        // captcha.
        MainTestSupport.tap(register.findViewById(R.id.verify_code_edt).findViewById(R.id.bottom_right_action_tv));
        GestureVerifyCodeActivity gesture = next(GestureVerifyCodeActivity.class);
        VerifySurfaceView slider = gesture.findViewById(R.id.verify_view);
        waitFor(() -> slider.getVisibility() == View.VISIBLE);
        View gotIt = gesture.findViewById(R.id.tv_got_it);
        assertNotNull("the first captcha shows how to drag the ball", gotIt);
        waitFor(() -> ((ImageView) gesture.findViewById(R.id.iv_guide)).getDrawable() != null); // its picture shows
        Screens.shoot(gesture, "05a_captcha_guide");
        MainTestSupport.tap(gotIt);
        Screens.shoot(gesture, "05_captcha");
        dragBallThroughSlot(slider);
        // The captcha page finishes on success; only after that is the code looked up.
        waitFor(gesture::isFinishing);

        // The server keeps the code it issued for this address and purpose. The test reads it back
        // and types it as a user would.
        waitFor(() -> server.getState().getLastCode(email, "register") != null);
        type(register, R.id.verify_code_edt, server.getState().getLastCode(email, "register"));
        type(register, R.id.psw_edt, "secret123");
        type(register, R.id.psw_ensure_edt, "secret123");
        Screens.shoot(register, "06_register_filled");
        MainTestSupport.tap(register.findViewById(R.id.ok_button));
        // Text in result_view marks the server's answer to the registration.
        waitFor(() -> ((TextView) register.findViewById(R.id.result_view)).length() > 0);
        Screens.shoot(register, "07_registered");
        // Advances the looper clock 2 s, so work posted with a delay after the result runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        X35MainActivity main = next(X35MainActivity.class);
        // The main activity alone does not mean the list is up, so the wait also requires its list
        // fragment to be present and resumed.
        waitFor(() -> deviceList(main) != null && deviceList(main).isResumed());
        Screens.shoot(main, "08_device_list");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (at most 30 s: the stub server answers on other threads, slowly on a loaded machine). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 30 s ahead on nanoTime, which measures elapsed time and ignores changes
        // to the wall clock.
        long end = System.nanoTime() + 30_000_000_000L;
        while (true) {
            // Idling before each check lets tasks posted from server callbacks run first.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that turns true on the last pass still
            // succeeds.
            assertTrue("timed out", System.nanoTime() < end);
            try {
                // The sleep gives the server's threads real time to answer between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens the screen the app started last, as Android would. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent[] next = new Intent[1];
        // Robolectric's getNextStartedActivity removes the intent it returns, so two calls never
        // open the same start.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Fails at once, naming both classes, if the app went to a different screen.
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        // setup runs the activity up to resumed, and visible attaches its window so views report
        // isShown.
        T activity = Robolectric.buildActivity(type, next[0]).setup().visible().get();
        idle();
        return activity;
    }

    /** The first start asks for the privacy agreement; the user accepts it. */
    public static void acceptPrivacyAgreement(String screen) throws Exception {
        // The dialog can appear after later looper work, so it is awaited rather than read at
        // once.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        Dialog agreement = ShadowDialog.getLatestDialog();
        // With a null screen name, the agreement is only accepted; the screenshot and the
        // policy-link checks are skipped.
        if (screen != null) {
            Screens.shoot(agreement, screen);
            for (int policy : new int[] {R.string.person_userPolicy, R.string.person_privacyPolicy}) {
                // Touches the link text naming the policy; the intent it starts must carry that
                // same title as protocol_title.
                MainTestSupport.touch((TextView) agreement.findViewById(R.id.content), agreement.getContext().getString(policy));
                assertEquals("its link opens the policy", agreement.getContext().getString(policy),
                        MainTestSupport.nextStarted().getStringExtra("protocol_title"));
            }
        }
        MainTestSupport.tap(agreement.findViewById(R.id.agree));
        idle();
    }

    public static void type(Activity activity, int field, String text) {
        ((JALoginEditText) activity.findViewById(field)).setText(text);
        // Idles so any work the text change posted has run before the caller goes on.
        idle();
    }

    /**
     * The slider: the ball is dragged across the middle line where the picture shows its dark
     * slot and dropped into the racket, as the user sees them on the screen.
     */
    public static void dragBallThroughSlot(VerifySurfaceView slider) throws Exception {
        Bitmap picture = (Bitmap) read(slider, "mMiddleBitmap");
        // -1 means no slot found yet; the outer loop stops once it is set, so the leftmost dark
        // column wins.
        int slotX = -1;
        for (int x = 0; x < picture.getWidth() && slotX < 0; x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                int p = picture.getPixel(x, y);
                // Android packs a colour as ARGB, so the low byte is blue and the next one is
                // green. Red is ignored. Worked example: 0xFF302010 has blue 16 and green 32, both
                // under 60, so it counts as a slot pixel.
                if ((p & 0xff) < 60 && ((p >> 8) & 0xff) < 60) {
                    // Two pixels right of the slot's left edge, so the drag lands inside it. The
                    // break ends the scan of this column.
                    slotX = x + 2;
                    break;
                }
            }
        }
        assertTrue("the picture shows a slot", slotX >= 0);
        // Half the ball bitmap's width, added to its stored position so the press lands half a
        // ball in on each axis.
        int ball = ((Bitmap) read(slider, "mMoveBitmap")).getWidth() / 2;
        Bitmap racket = (Bitmap) read(slider, "mBoxBitmap");
        int ballX = (int) read(slider, "mMoveX") + ball, ballY = (int) read(slider, "mMoveY") + ball;
        // The middle line the ball must cross, at half the view's height.
        int middle = slider.getHeight() / 2;
        // Aims two thirds across and halfway down the racket. Worked example: a 90 by 60 racket at
        // (300, 200) is hit at (360, 230).
        int racketX = (int) read(slider, "mBoxX") + racket.getWidth() * 2 / 3;
        int racketY = (int) read(slider, "mBoxY") + racket.getHeight() / 2;
        touch(slider, MotionEvent.ACTION_DOWN, ballX, ballY);
        // Moving from one pixel above the middle line to one below, at the slot's x, makes the
        // path cross that line inside the slot.
        touch(slider, MotionEvent.ACTION_MOVE, slotX, middle - 1);
        touch(slider, MotionEvent.ACTION_MOVE, slotX, middle + 1);
        // The ball is then carried to the racket and released there, ending the gesture.
        touch(slider, MotionEvent.ACTION_MOVE, racketX, racketY);
        touch(slider, MotionEvent.ACTION_UP, racketX, racketY);
        idle();
    }

    private static void touch(View view, int action, int x, int y) {
        // Both down time and event time use the current uptime; meta state 0 means no modifier
        // keys.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** What the slider draws where (kept in its fields; the surface itself is not captured here). */
    private static Object read(Object view, String name) throws Exception {
        // The lookup is on VerifySurfaceView itself, so only fields declared there can be read,
        // not inherited ones.
        Field field = VerifySurfaceView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(view);
    }

    public static Fragment deviceList(FragmentActivity main) {
        // Scans only the activity's top-level fragments; a list fragment nested inside another one
        // is not found.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof X35MainListFragment) {
                return fragment;
            }
        }
        // Null while the list is not yet attached; the callers' waitFor conditions test for this
        // before calling isResumed.
        return null;
    }
}
