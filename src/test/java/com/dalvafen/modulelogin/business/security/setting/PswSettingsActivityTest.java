/*
 * Covers the reset-password flow of PswSettingsActivity against a stub server. The first test taps
 * the forgot action on the email password page and passes the slider captcha in
 * GestureVerifyCodeActivity. It then types the code the server recorded for the account and sets a
 * new password. Finally it logs in with that password and expects the main display activity to
 * start with a token set. The second test opens the reset screen directly and checks four bad
 * entries against the error shown under the matching field.
 */
package com.dalvafen.modulelogin.business.security.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.MainTestSupport;
import com.dalvafen.bussiness.widget.VerifySurfaceView;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.activity.SplashActivityTest;
import com.dalvafen.modulelogin.business.MainLoginActivity;
import com.dalvafen.modulelogin.business.login.overseas.OverseaLoginFragment;
import com.dalvafen.modulelogin.business.login.overseas.OverseaLoginNextActivity;
import com.dalvafen.modulelogin.business.security.GestureVerifyCodeActivity;
import com.dalvafen.modulelogin.view.JALoginEditText;
import com.falcon.rsecu.AppStartTest;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import stubs.server.StubServerRule;

/**
 * Forgot password: from the password page, the code mailed after the captcha sets a new password, which then
 * logs in; a new password breaking the input rules is refused on the page (native graphics: the captcha's
 * slot is found in the picture's pixels, as the user sees it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PswSettingsActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void aForgottenPasswordIsResetWithTheMailedCodeAndTheNewOneLogsIn() throws Exception {
        String mail = "forgot.password@example.com";
        SplashActivityTest.signIn(mail, "secret123");
        UserCache.getInstance().setAccessToken(null);
        ActivityController<OverseaLoginNextActivity> page = passwordPage(mail);
        // The forgot action is the right-hand action label inside the password field.
        MainTestSupport.tap(page.get().findViewById(R.id.login_edt).findViewById(R.id.bottom_right_action_tv));
        page.pause().stop(); // covered by the reset screen, as on a phone: it stops listening for the captcha

        // AppStartTest.next returns the reset screen the tap started, so the test works on the
        // instance the app launched.
        PswSettingsActivity reset = AppStartTest.next(PswSettingsActivity.class);
        // Asking for a code first opens the captcha, and the code only reaches the server state
        // after the ball is dragged through the slot.
        MainTestSupport.tap(reset.findViewById(R.id.verify_code_edt).findViewById(R.id.bottom_right_action_tv));
        GestureVerifyCodeActivity gesture = AppStartTest.next(GestureVerifyCodeActivity.class);
        VerifySurfaceView slider = gesture.findViewById(R.id.verify_view);
        AppStartTest.waitFor(() -> slider.getVisibility() == View.VISIBLE);
        MainTestSupport.tap(gesture.findViewById(R.id.tv_got_it));
        AppStartTest.dragBallThroughSlot(slider);
        AppStartTest.waitFor(gesture::isFinishing);
        // The code is looked up on the server state under the account and the resetpwd kind once
        // it exists, then typed as the user would.
        AppStartTest.waitFor(() -> server.get().getState().getLastCode(mail, "resetpwd") != null);
        AppStartTest.type(reset, R.id.verify_code_edt, server.get().getState().getLastCode(mail, "resetpwd"));
        AppStartTest.type(reset, R.id.psw_edt, "newsecret1");
        AppStartTest.type(reset, R.id.psw_ensure_edt, "newsecret1");
        MainTestSupport.tap(reset.findViewById(R.id.ok_button));
        // The result text shows the reset went through, and two more seconds let the page move on
        // to MainLoginActivity.
        AppStartTest.waitFor(() -> ((TextView) reset.findViewById(R.id.result_view)).length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppStartTest.next(MainLoginActivity.class);

        // A fresh password page for the same account now takes the new password.
        OverseaLoginNextActivity login = passwordPage(mail).get();
        ((JALoginEditText) login.findViewById(R.id.login_edt)).setText("newsecret1");
        MainTestSupport.tap(login.findViewById(R.id.ok_button));
        Intent[] next = new Intent[1];
        // The one-slot array keeps the intent the wait found, since getNextStartedActivity removes
        // it from the queue once read.
        AppStartTest.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity", next[0].getComponent().getClassName());
        assertFalse(TextUtils.isEmpty(UserCache.getInstance().getAccessToken()));
    }

    @Test
    public void aNewPasswordBreakingTheInputRulesIsRefusedOnThePageWithItsError() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PswSettingsActivity.class)
                .putExtra("action_type", 1).putExtra("user_name", "careless.typist@example.com");
        ActivityController<PswSettingsActivity> page = Robolectric.buildActivity(PswSettingsActivity.class, open).setup().visible();
        PswSettingsActivity reset = page.get();
        // Row i pairs with field[i] and error[i]. Row 0 has a space, row 1 a confirmation for the
        // Chinese-character rule, row 2 an accented letter for the special-character rule, and row
        // 3 two passwords that differ.
        String[][] typed = {{"secret 12", "secret 12"}, {"secret12", "secret\u5bc6\u7801"}, {"secr\u00e9t12", "secr\u00e9t12"}, {"secret12", "secret13"}};
        int[] field = {R.id.psw_edt, R.id.psw_ensure_edt, R.id.psw_edt, R.id.psw_ensure_edt};
        int[] error = {R.string.contain_space, R.string.cannot_contain_chinese, R.string.password_cannot_special_characters,
                R.string.login_inconsistent_password};
        for (int i = 0; i < typed.length; i++) {
            // Every round retypes all three fields, with the same six-digit code, so only the rule
            // under test can fail.
            AppStartTest.type(reset, R.id.verify_code_edt, "123456");
            AppStartTest.type(reset, R.id.psw_edt, typed[i][0]);
            AppStartTest.type(reset, R.id.psw_ensure_edt, typed[i][1]);
            MainTestSupport.tap(reset.findViewById(R.id.ok_button));
            JALoginEditText shown = reset.findViewById(field[i]);
            assertEquals(reset.getString(error[i]), ((TextView) shown.findViewById(R.id.input_alert_tv)).getText().toString());
            // Hiding the alert clears the error before the next round, so each assertion reads the
            // text its own round produced.
            shown.hideAlertView();
        }
        page.pause().stop(); // left, as the user leaves it: it no longer answers the app-wide captcha event
    }

    /**
     * Builds, starts and shows an email-login password page for the account given.
     */
    private static ActivityController<OverseaLoginNextActivity> passwordPage(String mail) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OverseaLoginNextActivity.class)
                .putExtra("extra_email_or_phone", mail).putExtra("extra_login_type", OverseaLoginFragment.OVERSEA_EMAIL_LOGIN);
        return Robolectric.buildActivity(OverseaLoginNextActivity.class, open).setup().visible();
    }
}
