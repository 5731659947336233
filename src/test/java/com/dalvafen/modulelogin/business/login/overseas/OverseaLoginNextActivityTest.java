/*
 * Drives OverseaLoginNextActivity against a stub server whose state the tests read and change.
 * Each test creates its account through SplashActivityTest.signIn and then clears the access token
 * so the page starts logged out. The two stored-password tests read the raw SharedPreferences file
 * and the phone history table. They check that the typed password does not appear there, that
 * UserCache and the DAO still return it, and that a plain value written there directly reads back
 * unchanged. The last test leaves the login page right after the server refuses a remembered
 * password and checks that nothing starts afterwards.
 */
package com.dalvafen.modulelogin.business.login.overseas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.text.TextUtils;

import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.app.AppService;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.business.MainLoginActivity;
import com.dalvafen.modulelogin.business.login.mobile.db.LoginPhoneDB;
import com.dalvafen.modulelogin.business.login.mobile.db.LoginPhoneEntity;
import com.dalvafen.modulelogin.view.JALoginEditText;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import com.dalvafen.modulelogin.activity.SplashActivityTest;
import com.falcon.rsecu.AppStartTest;

import stubs.server.ServerState;
import stubs.server.StubServerRule;

/**
 * The password page of the overseas login: a wrong password shows the app's error with the tries left; the
 * remembered password is not kept in plain text, nor is the one a phone login keeps for the quick login; a login left right after a refused remembered password opens no
 * password page later.
 */
@RunWith(RobolectricTestRunner.class)
public class OverseaLoginNextActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void aWrongPasswordShowsTheErrorWithTheTriesLeftAndLogsNobodyIn() {
        String mail = "wrong.password@example.com";
        SplashActivityTest.signIn(mail, "secret123");
        // Without this, the token left by signIn would make the final emptiness check pass or fail
        // regardless of the wrong password.
        UserCache.getInstance().setAccessToken(null);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OverseaLoginNextActivity.class)
                .putExtra("extra_email_or_phone", mail).putExtra("extra_login_type", OverseaLoginFragment.OVERSEA_EMAIL_LOGIN);
        OverseaLoginNextActivity page = Robolectric.buildActivity(OverseaLoginNextActivity.class, open).setup().get();
        ((JALoginEditText) page.findViewById(R.id.login_edt)).setText("secret124");
        MainTestSupport.tap(page.findViewById(R.id.ok_button));
        AppStartTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonTipDialog);
        // The app's wrong-password text is filled with ServerState.PASSWORD_TRIES - 1, the tries
        // left after one wrong attempt. With, say, 5 tries, the dialog must read with 4.
        String expected = String.format(page.getString(SrcStringManager.SRC_login_wrong_password_enter), ServerState.PASSWORD_TRIES - 1);
        assertEquals(expected, ((CommonTipDialog) ShadowDialog.getLatestDialog()).mContentTv.getText().toString());
        assertTrue(TextUtils.isEmpty(UserCache.getInstance().getAccessToken()));
    }

    /** The password remembered at login is not kept in plain text; one kept in plain text before still reads. */
    @Test
    public void theRememberedPasswordIsNotKeptInPlainText() {
        String mail = "remembered.password@example.com";
        SplashActivityTest.signIn(mail, "secret123");
        UserCache.getInstance().setAccessToken(null);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OverseaLoginNextActivity.class)
                .putExtra("extra_email_or_phone", mail).putExtra("extra_login_type", OverseaLoginFragment.OVERSEA_EMAIL_LOGIN);
        OverseaLoginNextActivity page = Robolectric.buildActivity(OverseaLoginNextActivity.class, open).setup().get();
        ((JALoginEditText) page.findViewById(R.id.login_edt)).setText("secret123");
        MainTestSupport.tap(page.findViewById(R.id.ok_button));
        // Waiting for the token ensures the login has finished before the stored value is read.
        AppStartTest.waitFor(() -> !TextUtils.isEmpty(UserCache.getInstance().getAccessToken()));
        SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("user_key", Context.MODE_PRIVATE);
        // This reads the raw value under user_password in the user_key preferences file. It must
        // not contain the typed text, yet UserCache must still return it.
        assertFalse(stored.getString("user_password", "").contains("secret123"));
        assertEquals("secret123", UserCache.getInstance().getUserPassword());
        // commit writes synchronously, so the next read sees the new value at once. Getting the
        // plain value back unchanged shows that an old plain-text entry is still returned as
        // stored.
        stored.edit().putString("user_password", "kept.before1").commit();
        assertEquals("kept.before1", UserCache.getInstance().getUserPassword());
    }

    /** A phone login keeps its password in the phone history for the quick login, not in plain text; one kept in plain text before still reads. */
    @Test
    public void aPhoneLoginKeepsItsPasswordForTheQuickLoginButNotInPlainText() {
        // The account is signed in with the area code in front of the number, while the page gets
        // the area code and the number as separate extras.
        SplashActivityTest.signIn("+8613800138001", "secret123");
        UserCache.getInstance().setAccessToken(null);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OverseaLoginNextActivity.class).putExtra("extra_area_code", "+86")
                .putExtra("extra_email_or_phone", "13800138001").putExtra("extra_login_type", OverseaLoginFragment.OVERSEA_PHONE_LOGIN);
        OverseaLoginNextActivity page = Robolectric.buildActivity(OverseaLoginNextActivity.class, open).setup().get();
        ((JALoginEditText) page.findViewById(R.id.login_edt)).setText("secret123");
        MainTestSupport.tap(page.findViewById(R.id.ok_button));
        LoginPhoneDB history = LoginPhoneDB.instance(RuntimeEnvironment.getApplication());
        // A one-slot array lets the wait lambda keep the entry it found, since a captured local
        // must be effectively final.
        LoginPhoneEntity[] kept = new LoginPhoneEntity[1];
        AppStartTest.waitFor(() -> (kept[0] = history.loginPhoneDao().getPhoneHistoryData().stream()
                .filter(e -> "13800138001".equals(e.phone)).findFirst().orElse(null)) != null);
        assertEquals("secret123", kept[0].password);
        // The raw column is read with a plain SQL query instead of the DAO, so what is checked is
        // exactly what sits in the table. try-with-resources closes the cursor.
        try (Cursor stored = history.getReadableDatabase().rawQuery("SELECT password FROM login_phone WHERE phone = ?",
                new String[]{"13800138001"})) {
            assertTrue(stored.moveToFirst());
            assertFalse(stored.getString(0).contains("secret123"));
        }
        // A plain value written straight into the table must come back unchanged through the DAO.
        history.getWritableDatabase().execSQL("UPDATE login_phone SET password = 'kept.before1' WHERE phone = '13800138001'");
        assertEquals("kept.before1", history.loginPhoneDao().getPhoneHistoryData().stream()
                .filter(e -> "13800138001".equals(e.phone)).findFirst().get().password);
    }

    /** A remembered password changed meanwhile is refused; the login left at once opens no password page later. */
    @Test
    public void leavingTheLoginRightAfterARefusedRememberedPasswordOpensNothingLater() throws Exception {
        // These two calls put the app in a not-first-install, initialised state before the login
        // page is built.
        HabitCache.setFirstInstall(false);
        AppService.getAPP().initSecondStep();
        String mail = "changed.elsewhere@example.com";
        SplashActivityTest.signIn(mail, "secret123");
        // Overwriting passwordMd5 on the stub server makes the remembered password wrong without
        // the app knowing.
        server.get().getState().findUser(mail).passwordMd5 = "changed on another phone";
        MainTestSupport.routeFromThisApp();
        ActivityController<MainLoginActivity> login = Robolectric.buildActivity(MainLoginActivity.class).setup().visible();
        JALoginEditText account = login.get().findViewById(R.id.email_or_phone_edt);
        // Once the page fills the account field with the remembered user, tapping login must end
        // in the password_not_match toast.
        AppStartTest.waitFor(() -> mail.equals(account.getText()));
        MainTestSupport.tap(login.get().findViewById(R.id.login_tv));
        String refused = login.get().getString(R.string.password_not_match);
        AppStartTest.waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        // Earlier starts are cleared, so only an activity started after this point can make the
        // final assertion fail.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        login.pause().stop().destroy();
        // Three seconds on the main looper give any delayed start the chance to run before the
        // check that nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
