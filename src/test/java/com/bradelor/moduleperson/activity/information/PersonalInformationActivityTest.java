/*
 * Checks the account page against bindings held on the server and its link to the login records.
 * The user is signed up directly through ApiRun and then through the app. Mail and mobile are set
 * on the server's record before the page opens, and both must be shown. The records list must hold
 * three entries, with the first row's day header laid out above its record. Last, a hit test shows
 * that the title bar's back control is the view a touch at its centre reaches, and touching it
 * must finish the page.
 */
package com.bradelor.moduleperson.activity.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.PersonTestSupport;
import com.bradelor.moduleperson.R;

import com.bravora.modulemain.MainTestSupport;
import com.dalvafen.http.ApiRun;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServerRule;

/**
 * The account page, opened from the personal centre: the bindings the server holds, and the login
 * records it opens (each under its day header), then back.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInformationActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void showsTheBoundMailAndMobileAndOpensTheLoginRecords() throws Exception {
        // signed up as the app's registration does (the activation signs in), then logged in
        ApiRun.signUp(server.get(), "info.user@example.com", "Passw0rd1");
        // Mail and mobile are written into the server's record after login and before the page
        // opens, so the page can only have them from the server.
        assertEquals(1, PersonTestSupport.signUpAndLogIn("info.user@example.com", "Passw0rd1"));
        server.get().getState().findUser("info.user@example.com").mail = "bound.mail@example.com";
        server.get().getState().findUser("info.user@example.com").mobile = "13800001111";

        Intent account = PersonTestSupport.openFromPersonalCentre(0);
        assertEquals(PersonalInformationActivity.class.getName(), account.getComponent().getClassName());
        PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class, account).setup().visible().get();
        TextView mail = info.findViewById(R.id.mail_tv);
        TextView mobile = info.findViewById(R.id.mobile_tv);
        // The mail is awaited as the page's answer arrives; the mobile is then read without
        // waiting, so both are expected from the same update.
        assertTrue("the bound mail is shown", MainTestSupport.waitFor(() -> "bound.mail@example.com".contentEquals(mail.getText())));
        assertEquals("13800001111", mobile.getText().toString());

        MainTestSupport.tap(info.findViewById(R.id.login_record_ll));
        Intent next = shadowOf(info).getNextStartedActivity();
        assertNotNull(next);
        LoginRecordActivity records = Robolectric.buildActivity(LoginRecordActivity.class, next).setup().visible().get();
        RecyclerView list = records.findViewById(R.id.login_log_recyclerview);
        // Three adapter items are required, and the first row's holder must exist so its header
        // and record can be measured.
        assertTrue("the activation's sign-in and the login are listed", MainTestSupport.waitFor(() -> list.getAdapter() != null
                && list.getAdapter().getItemCount() == 3 && list.isShown() && list.findViewHolderForAdapterPosition(0) != null));
        View day = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_date);
        View record = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.record_view);
        // Window coordinates are compared: the header's top plus its height may not pass the
        // record's top, so a header at y 100 that is 40 high needs the record at 140 or lower.
        int[] dayAt = new int[2], recordAt = new int[2];
        day.getLocationInWindow(dayAt);
        record.getLocationInWindow(recordAt);
        assertTrue("the day header shows above its record", MainTestSupport.onScreen(day) && dayAt[1] + day.getHeight() <= recordAt[1]);

        // back from the account page, by its title bar's back control: the topmost shown view at its place
        View back = info.findViewById(R.id.common_title_back_iv);
        // The centre of the back control's visible rectangle is the point a finger would press
        // there.
        Rect at = new Rect();
        back.getGlobalVisibleRect(at);
        // Hit testing the whole decor view must end on the control itself, not on a view laid over
        // it.
        assertSame("a finger there meets the back arrow", back, topmost(info.getWindow().getDecorView(), at.centerX(), at.centerY()));
        MainTestSupport.touch(back);
        assertTrue(MainTestSupport.waitFor(info::isFinishing));
    }

    /** The shown view drawn last at the window point x, y under v, as a finger meets it. */
    private static View topmost(View v, int x, int y) {
        // Children are tried from the last index down, since later children draw on top; for a
        // view that is no ViewGroup the loop starts at -1 and is skipped.
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View child = ((ViewGroup) v).getChildAt(i);
            Rect r = new Rect();
            // A child counts only when it is shown and its visible rectangle holds the point; the
            // search then goes into it, so the deepest such view wins.
            if (child.isShown() && child.getGlobalVisibleRect(r) && r.contains(x, y)) {
                return topmost(child, x, y);
            }
        }
        // No child holds the point, so v itself is the topmost view there.
        return v;
    }
}
