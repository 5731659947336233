/*
 * Walks mail binding against the stub server. The account page opens the bind screen, where the
 * test types a mail, asks for a code and first confirms with no code. It then types the code the
 * server recorded and confirms again. The server's user record is checked after each confirm, and
 * the account page is paused and resumed before its mail text is awaited.
 */
package com.bradelor.moduleperson.activity.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.bradelor.moduleperson.PersonTestSupport;
import com.bradelor.moduleperson.R;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulesrc.SrcStringManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServerRule;

/**
 * Binding a mail to a phone account from the account page: the server mails a code, an empty code
 * is refused, the right one binds.
 */
@RunWith(RobolectricTestRunner.class)
public class BindMailActivityTest {
    /**
     * The account is signed up under this number; its server record must still hold no mail after
     * the refused confirm.
     */
    private static final String USER = "13900001234";
    private static final String MAIL = "new.mail@example.com";
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void theMailedCodeBindsTheMailAndTheAccountShowsIt() {
        assertEquals(1, PersonTestSupport.signUpAndLogIn(USER, "Passw0rd1"));
        // The intent from the personal centre entry passed as 0 is built straight into the account
        // page; the other account page test checks that this intent names that activity.
        ActivityController<PersonalInformationActivity> info = Robolectric.buildActivity(PersonalInformationActivity.class,
                PersonTestSupport.openFromPersonalCentre(0)).setup().visible();
        MainTestSupport.tap(info.get().findViewById(R.id.mail_ll));
        Intent next = PersonTestSupport.nextStarted();
        assertEquals("bind", next.getStringExtra("method"));

        BindMailActivity bind = Robolectric.buildActivity(BindMailActivity.class, next).setup().visible().get();
        bind.mBinding.accountEdt.setText(MAIL);
        MainTestSupport.tap(bind.mBinding.verifyTv);
        // Tapping verify only asks for a code; the wait ends once the server has stored a mail
        // code for this user, and that value is typed later.
        assertTrue("the server mailed a code", MainTestSupport.waitFor(() -> server.get().getState().getLastCode(USER, "mail") != null));
        MainTestSupport.tap(bind.mBinding.confirmBtn);
        // Confirming with the code field empty must show the enter-code toast and leave the
        // server's mail unset.
        assertEquals("an empty code is refused", bind.getString(SrcStringManager.SRC_enter_verify_code), ShadowToast.getTextOfLatestToast());
        assertNull(server.get().getState().findUser(USER).mail);

        // The code typed is the one the server generated, read from its state.
        bind.mBinding.verifyEdt.setText(server.get().getState().getLastCode(USER, "mail"));
        MainTestSupport.tap(bind.mBinding.confirmBtn);
        assertTrue("the screen closes once bound", MainTestSupport.waitFor(bind::isFinishing));
        assertEquals(MAIL, server.get().getState().findUser(USER).mail);
        // The account page goes through pause and resume, as coming back to it does, and the mail
        // text is then waited for rather than read at once.
        info.pause().resume();
        TextView mail = info.get().findViewById(R.id.mail_tv);
        assertTrue("the account shows the mail", MainTestSupport.waitFor(() -> MAIL.contentEquals(mail.getText())));
    }
}
