/*
 * Exercises the password-change screens against a stub server. The open and submit helpers build
 * the change form either directly or through the account page, then type the old password and the
 * new password twice before submitting. Tests cover a wrong old password, a change that is
 * accepted, the phone-code tip, the back arrow and two new passwords refused locally. Two more
 * tests drive the new-password page, which gets the old password as an intent extra, and check
 * what the server then stores or refuses.
 */
package com.bradelor.moduleperson.business.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bradelor.moduleperson.PersonTestSupport;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.activity.information.InputNewPasswordActivity;
import com.bradelor.moduleperson.activity.information.PersonalInformationActivity;
import com.bravora.commonutils.cache.UserCache;
import com.dalvafen.modulelogin.business.security.GestureVerifyCodeActivity;

import com.bravora.modulemain.MainTestSupport;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ServerState;
import stubs.server.StubServerRule;

/** Changing the password with the old one, from the personal centre's account page, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /** The change form, opened from the account page when fromAccount is set. */
    private static ModifyPasswordActivity open(boolean fromAccount) {
        // Used as is when fromAccount is false. Otherwise it is replaced by the intent the account
        // page starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyPasswordActivity.class);
        if (fromAccount) {
            PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class,
                    PersonTestSupport.openFromPersonalCentre(0)).setup().visible().get();
            TextView mobile = info.findViewById(R.id.mobile_tv), mail = info.findViewById(R.id.mail_tv);
            // A combined length above zero means at least one of mobile or mail is filled. The
            // wait's result is not asserted.
            MainTestSupport.waitFor(() -> mobile.length() + mail.length() > 0); // the account's bindings are in
            MainTestSupport.tap(info.findViewById(R.id.modify_password_ll));
            intent = PersonTestSupport.nextStarted();
        }
        return Robolectric.buildActivity(ModifyPasswordActivity.class, intent).setup().visible().get();
    }

    /** Fills and sends the change form, opened from the account page when fromAccount is set. */
    private static ModifyPasswordActivity submit(boolean fromAccount, String oldPassword, String newPassword) {
        ModifyPasswordActivity screen = open(fromAccount);
        screen.mBinding.oldPswEdt.setText(oldPassword);
        // The new password and its confirmation always get the same text, so the checks tested
        // here never meet a mismatch.
        screen.mBinding.newPswEdt.setText(newPassword);
        screen.mBinding.newPswEnsureEdt.setText(newPassword);
        MainTestSupport.tap(screen.mBinding.okButton);
        return screen;
    }

    @Test
    public void wrongOldPasswordIsShownOnItsField() {
        assertEquals(1, PersonTestSupport.signUpAndLogIn("pw.wrong@example.com", "Passw0rd1"));
        // Opened directly, not through the account page, since the wrong-password path does not
        // depend on how the form was reached.
        ModifyPasswordActivity screen = submit(false, "Wrong0pass", "NewPassw0rd");
        String error = screen.getString(R.string.device_password_error);
        assertTrue("the old-password field tells it is wrong",
                MainTestSupport.waitFor(() -> PersonTestSupport.showsText(screen.mBinding.oldPswEdt, error)));
        // logIn returns 1 when the login succeeds, so the unchanged old password proves the server
        // refused the change.
        assertEquals("the server kept the password", 1, PersonTestSupport.logIn("pw.wrong@example.com", "Passw0rd1"));
    }

    @Test
    public void newPasswordIsAcceptedAndLogsIn() {
        assertEquals(1, PersonTestSupport.signUpAndLogIn("pw.right@example.com", "Passw0rd1"));
        submit(true, "Passw0rd1", "NewPassw0rd");
        // UserCache takes the new password once the change succeeds, so this acts as the signal
        // that the reply has arrived.
        assertTrue("the change is accepted",
                MainTestSupport.waitFor(() -> "NewPassw0rd".equals(UserCache.getInstance().getUserPassword())));
        // Any status other than 1 counts as a failed login.
        assertNotEquals("the old password no longer logs in", 1, PersonTestSupport.logIn("pw.right@example.com", "Passw0rd1"));
        assertEquals("the new password logs in", 1, PersonTestSupport.logIn("pw.right@example.com", "NewPassw0rd"));
    }

    @Test
    public void aPhoneCodeUserFollowsTheTipsLinkToTheCodeCheck() {
        assertEquals(1, PersonTestSupport.signUpAndLogIn("8613800000001", "Passw0rd1"));
        UserCache.getInstance().setLoginType(4); // logged in with a phone code, as the code login keeps it
        ModifyPasswordActivity screen = open(true);
        MainTestSupport.touch(screen.mBinding.verifyTipTv, screen.getString(R.string.login_change_password));
        Intent check = PersonTestSupport.nextStarted();
        assertEquals(GestureVerifyCodeActivity.class.getName(), check.getComponent().getClassName());
        // The code check opened from here gets action_type 1, while the account-deletion tip uses
        // 4.
        assertEquals(1, check.getIntExtra("action_type", 0));
    }

    @Test
    public void theBackArrowShowsAndLeavesThePage() {
        assertEquals(1, PersonTestSupport.signUpAndLogIn("pw.back@example.com", "Passw0rd1"));
        ModifyPasswordActivity screen = open(true);
        assertTrue("the back arrow shows", MainTestSupport.onScreen(screen.mBinding.commonTitleBackIv));
        MainTestSupport.touch(screen.mBinding.commonTitleBackIv);
        assertTrue("a touch on it leaves the page", MainTestSupport.waitFor(screen::isFinishing));
    }

    @Test
    public void newPasswordEqualToTheOldIsRefusedBeforeTheServer() {
        // No account is signed up, because this check must stop before any request. isModifying
        // staying false shows nothing was sent.
        ModifyPasswordActivity screen = submit(false, "Passw0rd1", "Passw0rd1");
        assertTrue(PersonTestSupport.showsText(screen.mBinding.newPswEdt, screen.getString(R.string.person_password_not_same)));
        assertFalse("nothing is sent", screen.isModifying);
    }

    @Test
    public void newPasswordStartingWithASpaceIsRefusedBeforeTheServer() {
        // A single leading space is enough for the new password to be refused.
        ModifyPasswordActivity screen = submit(false, "Passw0rd1", " NewPassw0rd");
        assertTrue(PersonTestSupport.showsText(screen.mBinding.newPswEdt, screen.getString(R.string.contain_space)));
        assertFalse("nothing is sent", screen.isModifying);
    }

    @Test
    public void theNewPasswordPageChangesThePasswordOfTheSignedInAccount() {
        assertEquals(1, PersonTestSupport.signUpAndLogIn("pw.input@example.com", "Passw0rd1"));
        // The stored hash is captured so the test can later tell that it changed, without knowing
        // how it is computed.
        String before = server.get().getState().findUser("pw.input@example.com").passwordMd5;
        // The old password arrives as the oldPwdStr extra instead of being typed in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputNewPasswordActivity.class).putExtra("oldPwdStr", "Passw0rd1");
        InputNewPasswordActivity screen = Robolectric.buildActivity(InputNewPasswordActivity.class, intent).setup().visible().get();
        ((EditText) screen.findViewById(R.id.new_pwd_et)).setText("NewPassw0rd");
        ((EditText) screen.findViewById(R.id.again_pwd_et)).setText("NewPassw0rd");
        MainTestSupport.tap(screen.findViewById(R.id.confirm_set_pwd));
        // Polls until the stored hash differs from the one captured before the tap.
        assertTrue("the server takes the new password", MainTestSupport.waitFor(() -> {
            ServerState.User user = server.get().getState().findUser("pw.input@example.com");
            return !before.equals(user.passwordMd5);
        }));
        assertEquals("the new password logs in", 1, PersonTestSupport.logIn("pw.input@example.com", "NewPassw0rd"));
    }

    @Test
    public void theNewPasswordPageTellsAChangeTheServerRefused() {
        assertEquals(1, PersonTestSupport.signUpAndLogIn("pw.refused@example.com", "Passw0rd1"));
        // A wrong old password in the extra makes the server refuse the change.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputNewPasswordActivity.class).putExtra("oldPwdStr", "Wrong0pass");
        InputNewPasswordActivity screen = Robolectric.buildActivity(InputNewPasswordActivity.class, intent).setup().visible().get();
        ((EditText) screen.findViewById(R.id.new_pwd_et)).setText("NewPassw0rd");
        ((EditText) screen.findViewById(R.id.again_pwd_et)).setText("NewPassw0rd");
        MainTestSupport.tap(screen.findViewById(R.id.confirm_set_pwd));
        String failed = screen.getString(R.string.password_change_failure);
        // The refusal is shown as a toast, which is compared with the page's failure text.
        assertTrue("the page tells the change failed", MainTestSupport.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("the server kept the password", 1, PersonTestSupport.logIn("pw.refused@example.com", "Passw0rd1"));
    }
}
