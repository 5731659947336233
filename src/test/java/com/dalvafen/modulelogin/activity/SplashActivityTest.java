package com.dalvafen.modulelogin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.falcon.rsecu.AppStartTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bravora.commonutils.cache.UserCache;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.modulelogin.business.MainLoginActivity;
import com.dalvafen.modulelogin.business.login.account.AccountLoginViewModel;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServerRule;

/** The splash's token rules: an expired token is refreshed first; one the server refuses (ack 630) means logging in again. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void anExpiredTokenIsRefreshedAndTheUserGoesOnToTheMainScreen() {
        String token = signIn("expired.token@example.com", "secret123");
        UserCache.getInstance().setExpireIn(1);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity", nextStarted());
        assertNotEquals(token, UserCache.getInstance().getAccessToken());
        assertTrue(UserCache.getInstance().getExpireIn() > System.currentTimeMillis() / 1000);
    }

    @Test
    public void anExpiredTokenTheServerRefusesSendsTheUserToTheLogin() {
        UserCache.getInstance().setAccessToken("5eed0f0ca1ceb00c");
        UserCache.getInstance().setExpireIn(1);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainLoginActivity.class.getName(), nextStarted());
    }

    /** Registers through the app's user controller and logs in as the login screens do. */
    public static String signIn(String mail, String password) {
        boolean[] registered = new boolean[1];
        OpenAPIManager.getInstance().getUserController().register(mail, password, BaseInfo.class,
                (code, info, e) -> registered[0] = true);
        waitFor(() -> registered[0]);
        AccountLoginViewModel login = new AccountLoginViewModel();
        login.login(6, mail, password);
        waitFor(() -> login.getLoginResult().getValue() != null);
        assertTrue(login.getLoginResult().getValue().isSuccess());
        return UserCache.getInstance().getAccessToken();
    }

    private static String nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(next[0].getComponent());
        return next[0].getComponent().getClassName();
    }
}
