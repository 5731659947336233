package com.bradelor.moduleperson.activity.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.PersonTestSupport;
import com.bradelor.moduleperson.R;

import com.bravora.modulemain.MainTestSupport;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServerRule;

/**
 * The account page, opened from the personal centre: the bindings the server holds, and the login
 * records it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInformationActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void showsTheBoundMailAndMobileAndOpensTheLoginRecords() {
        assertEquals(1, PersonTestSupport.signUpAndLogIn("info.user@example.com", "Passw0rd1"));
        server.get().getState().findUser("info.user@example.com").mail = "bound.mail@example.com";
        server.get().getState().findUser("info.user@example.com").mobile = "13800001111";

        Intent account = PersonTestSupport.openFromPersonalCentre(0);
        assertEquals(PersonalInformationActivity.class.getName(), account.getComponent().getClassName());
        PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class, account).setup().visible().get();
        TextView mail = info.findViewById(R.id.mail_tv);
        TextView mobile = info.findViewById(R.id.mobile_tv);
        assertTrue("the bound mail is shown", MainTestSupport.waitFor(() -> "bound.mail@example.com".contentEquals(mail.getText())));
        assertEquals("13800001111", mobile.getText().toString());

        MainTestSupport.tap(info.findViewById(R.id.login_record_ll));
        Intent next = shadowOf(info).getNextStartedActivity();
        assertNotNull(next);
        LoginRecordActivity records = Robolectric.buildActivity(LoginRecordActivity.class, next).setup().visible().get();
        RecyclerView list = records.findViewById(R.id.login_log_recyclerview);
        assertTrue("the login of this test is listed", MainTestSupport.waitFor(
                () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2 && list.isShown()));
    }
}
