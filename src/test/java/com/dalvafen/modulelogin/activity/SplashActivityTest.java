/*
 * Drives SplashActivity through its token handling and through a restart of the app. signIn
 * registers and logs in through AccountLoginViewModel, so UserCache is filled as after a real
 * login. Setting expireIn to 1 makes the stored token expired. The splash then either refreshes
 * the token and starts X35MainActivity, or for a refused token starts MainLoginActivity.
 * nextStarted runs the main looper until an activity start is recorded. The last test opens and
 * leaves a camera's settings, restarts from the splash and waits for the device card to leave the
 * connecting state.
 */
package com.dalvafen.modulelogin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.falcon.rsecu.AppStartTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulesrc.SrcStringManager;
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
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServerRule;

/**
 * The splash's token rules: an expired token is refreshed first; one the server refuses (ack 630)
 * means logging in again. Opened again, the app's cameras connect again.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void anExpiredTokenIsRefreshedAndTheUserGoesOnToTheMainScreen() {
        String token = signIn("expired.token@example.com", "secret123");
        // expireIn is compared with seconds since the epoch, as the assert below shows, so 1 is
        // long past.
        UserCache.getInstance().setExpireIn(1);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity", nextStarted());
        // A successful refresh stores a token different from the one signIn returned.
        assertNotEquals(token, UserCache.getInstance().getAccessToken());
        assertTrue(UserCache.getInstance().getExpireIn() > System.currentTimeMillis() / 1000);
    }

    @Test
    public void anExpiredTokenTheServerRefusesSendsTheUserToTheLogin() {
        // The refresh of this token is refused, so the splash falls back to the login screen.
        UserCache.getInstance().setAccessToken("5e78b4fd83ec20fc");
        UserCache.getInstance().setExpireIn(1);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainLoginActivity.class.getName(), nextStarted());
    }

    /** A camera whose settings were read (it has learned its password) is online again when the app, left with Back, is opened again. */
    @Test
    public void aCameraIsOnlineAgainWhenTheAppIsOpenedAgain() {
        MainTestSupport.loginAndBindCamera();
        ActivityController<X35MainActivity> first = Robolectric.buildActivity(X35MainActivity.class).setup().visible();
        Activity settings = MainTestSupport.openCameraSettings(first.get());
        assertNotNull("its settings are read", MainTestSupport.shown(MainTestSupport.settingsList(settings),
                settings.getString(SrcStringManager.SRC_deviceSetting_Smart_detection_alarm)));
        // Back leaves the settings, then Back is pressed twice on the main screen. The activity is
        // then taken through pause, stop and destroy, as when the user leaves the app.
        settings.onBackPressed();
        first.get().onBackPressed();
        first.get().onBackPressed();
        first.pause().stop().destroy();

        Robolectric.buildActivity(SplashActivity.class).setup();
        // The main screen is built from the intent that the restarted splash started, with
        // UserCache still holding the login.
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class, MainTestSupport.nextScreen()).setup().visible().get();
        RecyclerView list = MainTestSupport.deviceList(main);
        TextView state = list.findContainingItemView(MainTestSupport.shown(list, MainTestSupport.DEVICE_NAME)).findViewById(com.bravora.modulemain.R.id.state_tv);
        String connecting = main.getString(SrcStringManager.SRC_myDevice_connection);
        // The wait ends on any state other than connecting. The next assert then tells online
        // apart from the rest.
        MainTestSupport.waitFor(() -> !connecting.contentEquals(state.getText()));
        assertEquals("the card is online", main.getString(SrcStringManager.SRC_myDevice_online), state.getText().toString());
        // No text anywhere in the list may report a wrong user name or password.
        assertNull(MainTestSupport.findText(list, main.getString(SrcStringManager.SRC_devicelist_wrong_user_name_password)));
    }

    /** Registers through the app's user controller and logs in as the login screens do. */
    public static String signIn(String mail, String password) {
        // The flag is set whatever code the server answers with, so a mail registered earlier
        // still lets the login go on. DBDataAdapterTest uses this helper too.
        boolean[] registered = new boolean[1];
        OpenAPIManager.getInstance().getUserController().register(mail, password, BaseInfo.class,
                (code, info, e) -> registered[0] = true);
        waitFor(() -> registered[0]);
        AccountLoginViewModel login = new AccountLoginViewModel();
        login.login(6, mail, password);
        // The login result stays null until the view model has an answer.
        waitFor(() -> login.getLoginResult().getValue() != null);
        assertTrue(login.getLoginResult().getValue().isSuccess());
        // Returns the token that the login stored in UserCache.
        return UserCache.getInstance().getAccessToken();
    }

    private static String nextStarted() {
        Intent[] next = new Intent[1];
        // The intent is kept through the assignment inside the check, because
        // getNextStartedActivity removes it from Robolectric's queue of started intents.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(next[0].getComponent());
        return next[0].getComponent().getClassName();
    }
}
