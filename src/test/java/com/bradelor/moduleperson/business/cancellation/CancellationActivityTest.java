/*
 * Walks the account-deletion flow from the settings page to the login page against a stub server.
 * The start page leads to the password check, which runs its own code-check link, a wrong password
 * and the back arrow before it is reopened. The correct password brings up the confirm dialog,
 * which removes the user on the server and clears the session. A second test drives the
 * ad-personalization confirm dialog of the settings page on its own. The readWhole helper asserts
 * that each listed text is non-empty and on screen.
 */
package com.bradelor.moduleperson.business.cancellation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bradelor.moduleperson.PersonTestSupport;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.activity.setting.SettingActivity;
import com.bradelor.moduleperson.business.cancellation.dialog.CancellationConfirmDialog;
import com.bradelor.moduleperson.dialog.PersonAdCloseDialog;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.modulelogin.business.MainLoginActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServerRule;

/**
 * Deleting an account without devices, from the personal centre's settings: both pages read whole,
 * password check (a wrong one is told and keeps the account; a code login's tip links the code check), its
 * back arrow and the button again, the confirm, and the server forgets it and login opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CancellationActivityTest {
    /**
     * Shared by both tests. Each test signs up its own address, so the accounts do not collide.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void passwordCheckLeadsToTheConfirmAndDeletesTheAccount() {
        assertEquals(1, PersonTestSupport.signUpAndLogIn("leaving.user@example.com", "Passw0rd1"));
        // Set before any page opens, so the password check offers the code-check tip that is
        // followed at the action_type check below.
        UserCache.getInstance().setLoginType(4); // logged in with a code, as the code login keeps it
        Intent settings = PersonTestSupport.openFromPersonalCentre(SrcStringManager.SRC_setting);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().visible().get();
        // The row is found by its label text in the settings list, and its item layout is tapped.
        PersonTestSupport.tapRow(setting.findViewById(R.id.setting_recyclerview),
                setting.getString(R.string.login_log_out_account), R.id.setting_item_ll);
        // The intent the settings tap started is used to build the start page, so the page gets
        // whatever extras the settings page passed.
        CancellationActivity start = Robolectric.buildActivity(CancellationActivity.class, PersonTestSupport.nextStarted())
                .setup().visible().get();
        readWhole(start.mBinding.commonTitleTv, start.mBinding.cancellationText, start.mBinding.cancellationText1,
                start.mBinding.cancellationText2, start.mBinding.cancellationText3, start.mBinding.cancellationText4,
                start.mBinding.cancellationText5, start.mBinding.cancellationText6);
        assertTrue("the warning picture shows", MainTestSupport.onScreen(start.mBinding.cancellationWarningIv));
        MainTestSupport.tap(start.mBinding.cancellationBtn);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the password check opens", next);
        assertEquals(PswCancellationActivity.class.getName(), next.getComponent().getClassName());

        // The controller is kept so this page can later be taken through pause, stop and destroy.
        ActivityController<PswCancellationActivity> checkPage = Robolectric.buildActivity(PswCancellationActivity.class, next);
        PswCancellationActivity check = checkPage.setup().visible().get();
        readWhole(check.mBinding.commonTitleTv, check.mBinding.accountSecurityTip, check.mBinding.passwordTv, check.mBinding.passwordEyeCb);
        assertTrue("the field tells what to enter", check.mBinding.editText.getHint() != null && check.mBinding.editText.getHint().length() > 0);
        assertTrue("the back arrow shows", MainTestSupport.onScreen(check.mBinding.commonTitleBackIv));
        // Touches the link text inside the tip, not the whole view.
        MainTestSupport.touch(check.mBinding.verifyTip, check.getString(R.string.login_log_out_account));
        // getIntExtra falls back to 0, so an intent without action_type fails the check instead of
        // passing.
        assertEquals("the tip's link opens the code check", 4, PersonTestSupport.nextStarted().getIntExtra("action_type", 0));
        check.mBinding.editText.setText("Wr0ngPassword");
        // A wrong password still opens the confirm dialog. The refusal comes only after the
        // confirm, as a toast.
        MainTestSupport.tap(check.mBinding.okButton);
        MainTestSupport.tap(((CancellationConfirmDialog) ShadowDialog.getLatestDialog()).mConfirmBtn);
        assertTrue("a wrong password is told", MainTestSupport.waitFor(() ->
                ShadowToast.showedToast(check.getString(SrcStringManager.SRC_device_password_error))));
        // The user is still in the stub server's state after the wrong password.
        assertNotNull("the account stays", server.get().getState().findUser("leaving.user@example.com"));

        MainTestSupport.tap(check.mBinding.commonTitleBackIv);
        assertTrue("the back arrow leaves the password check", check.isFinishing());
        checkPage.pause().stop().destroy(); // closed as on a phone, which uploads the flow's step log
        // The start page is still alive under the closed check page, so its button opens a fresh
        // password check.
        MainTestSupport.tap(start.mBinding.cancellationBtn);
        PswCancellationActivity again = Robolectric.buildActivity(PswCancellationActivity.class,
                PersonTestSupport.nextStarted()).setup().visible().get();
        again.mBinding.editText.setText("Passw0rd1");
        MainTestSupport.tap(again.mBinding.okButton);
        assertTrue("the confirm is shown", ShadowDialog.getLatestDialog() instanceof CancellationConfirmDialog
                && ShadowDialog.getLatestDialog().isShowing());
        MainTestSupport.tap(((CancellationConfirmDialog) ShadowDialog.getLatestDialog()).mConfirmBtn);
        // The deletion reaches the server asynchronously, so the test polls until the user is
        // gone.
        assertTrue("the account is gone from the server",
                MainTestSupport.waitFor(() -> server.get().getState().findUser("leaving.user@example.com") == null));
        assertEquals("the login page opens", MainLoginActivity.class.getName(), PersonTestSupport.nextStarted().getComponent().getClassName());
        // The access token must equal the empty string, not merely be unchanged.
        assertEquals("the session is cleared", "", UserCache.getInstance().getAccessToken());
    }

    @Test
    public void theAdPersonalizationDialogOfTheSettingsWaitsToBeAsked() {
        assertEquals(1, PersonTestSupport.signUpAndLogIn("ad.user@example.com", "Passw0rd1"));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                PersonTestSupport.openFromPersonalCentre(SrcStringManager.SRC_setting)).setup().visible().get();
        // Constructing the dialog does not show it.
        PersonAdCloseDialog dialog = new PersonAdCloseDialog(setting);
        assertFalse("set up, the dialog waits to be asked", dialog.isShowing());
        // The cached switch is set on, the state from which the dialog asks before turning
        // personalization off.
        GlobalCache.getADSetting().putPersonAdSwitch(true);
        SwitchButton button = new SwitchButton(setting);
        button.setChecked(true);
        dialog.show(button, null);
        assertTrue("turning personalization off asks first", dialog.isShowing());
        assertEquals(setting.getString(SrcStringManager.SRC_person_set_turn_off_ad_personalization), dialog.mTitleTv.getText().toString());
        assertEquals(setting.getString(SrcStringManager.SRC_person_confirm_close), dialog.mCancelBtn.getText().toString());
        // The button held in mCancelBtn carries the confirm-close text, so tapping it turns the
        // switch off and closes the dialog.
        MainTestSupport.tap(dialog.mCancelBtn);
        assertFalse("confirmed, the switch turns off", button.isChecked());
        assertFalse("and the dialog closes", dialog.isShowing());
    }

    /** Each text has words and shows on the screen. */
    private static void readWhole(TextView... texts) {
        // getResourceEntryName throws for a view without an id, so every text passed here needs a
        // resource id.
        for (TextView text : texts) {
            assertTrue("words shown in " + text.getResources().getResourceEntryName(text.getId()),
                    text.getText().length() > 0 && MainTestSupport.onScreen(text));
        }
    }
}
