/*
 * Walks one session end to end against the stub server. Two accounts sign in in turn, and then the
 * log-out row of the settings page is tapped. The started intent must name MainLoginActivity, the
 * access token must be empty and the settings page must be finishing. That same intent then builds
 * the login page. Its account field must fill with the last user, and its history button must open
 * a dialog listing the earlier user, who is picked from it.
 */
package com.dalvafen.modulelogin.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import com.bradelor.moduleperson.PersonTestSupport;
import com.bradelor.moduleperson.activity.setting.SettingActivity;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.activity.SplashActivity;
import com.dalvafen.modulelogin.activity.SplashActivityTest;
import com.dalvafen.modulelogin.view.JALoginEditText;
import com.falcon.rsecu.AppStartTest;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServerRule;

/**
 * Log out: the settings page's log-out ends the session and brings back the login page, which offers the users
 * that logged in before; the user picks one from its list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainLoginActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void loggingOutInTheSettingsClearsTheTokenAndOpensTheLoginWithTheRememberedUsers() throws Exception {
        // The splash leads to MainLoginActivity, where the privacy agreement is accepted before
        // any sign-in.
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppStartTest.next(MainLoginActivity.class);
        AppStartTest.acceptPrivacyAgreement(null);
        String earlier = "earlier.session@example.com", leaving = "leaving.session@example.com";
        // Signing in twice leaves two remembered users, the second being the latest. The login
        // page is later expected to put that latest user in its account field.
        SplashActivityTest.signIn(earlier, "secret123");
        SplashActivityTest.signIn(leaving, "secret123");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
        PersonTestSupport.tapRow(setting.findViewById(R.id.setting_recyclerview),
                setting.getString(SrcStringManager.SRC_userInfo_logout), R.id.operate_tv);
        Intent back = PersonTestSupport.nextStarted();
        assertEquals(MainLoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(TextUtils.isEmpty(UserCache.getInstance().getAccessToken()));
        assertTrue("every page of the session is closed", setting.isFinishing());

        // The login page is built from the very intent the log-out started, so whatever extras it
        // carries reach the page.
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class, back).setup().visible().get();
        JALoginEditText account = login.findViewById(R.id.email_or_phone_edt);
        AppStartTest.waitFor(() -> leaving.equals(account.getText()));
        // The history icon sits inside the account field, and the dialog it opens is read back as
        // ShadowDialog's latest dialog.
        MainTestSupport.tap(account.findViewById(R.id.history_iv));
        Dialog users = ShadowDialog.getLatestDialog();
        MainTestSupport.shown(users.getWindow().getDecorView(), earlier);
        MainTestSupport.shoot(users.getWindow().getDecorView(), "login_remembered_users");
        MainTestSupport.tap(users.getWindow().getDecorView(), earlier);
        assertEquals(earlier, account.getText());
        // Picking a user must both fill the field and close the dialog.
        assertTrue(!users.isShowing());
    }
}
