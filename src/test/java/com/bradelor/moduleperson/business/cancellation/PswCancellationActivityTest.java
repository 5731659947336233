package com.bradelor.moduleperson.business.cancellation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bradelor.moduleperson.PersonTestSupport;
import com.bradelor.moduleperson.R;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.MainTestSupport;
import com.dalvafen.bussiness.widget.VerifySurfaceView;
import com.dalvafen.modulelogin.business.security.GestureVerifyCodeActivity;
import com.falcon.rsecu.AppStartTest;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServerRule;

/**
 * The password check of a code login: its tip's link opens the slider check, which pops up over the
 * page (see-through, so the page under it only pauses, as on a phone); the ball dropped in the
 * racket sends the code and the code page opens (native graphics: the captcha's slot is found in
 * the picture's pixels). A class of its own, so that no screen of another test still listens for
 * the slider's result.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PswCancellationActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void theTipsLinkSendsTheCodeWhileTheSliderCoversThePage() throws Exception {
        assertEquals(1, PersonTestSupport.signUpAndLogIn("coded.user@example.com", "Passw0rd1"));
        UserCache.getInstance().setLoginType(4); // logged in with a code, as the code login keeps it
        ActivityController<PswCancellationActivity> checkPage = Robolectric.buildActivity(PswCancellationActivity.class)
                .setup().visible();
        PswCancellationActivity check = checkPage.get();
        MainTestSupport.touch(check.mBinding.verifyTip, check.getString(R.string.login_log_out_account));
        GestureVerifyCodeActivity gesture = AppStartTest.next(GestureVerifyCodeActivity.class);
        assertTrue("the slider check is see-through, so the page under it stays started", gesture.getTheme()
                .obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent}).getBoolean(0, false));
        checkPage.pause(); // under the slider check
        VerifySurfaceView slider = gesture.findViewById(R.id.verify_view);
        AppStartTest.waitFor(() -> slider.getVisibility() == View.VISIBLE);
        MainTestSupport.tap(gesture.findViewById(R.id.tv_got_it));
        AppStartTest.dragBallThroughSlot(slider);
        assertTrue("the code is sent once the ball is in the racket", MainTestSupport.waitFor(() ->
                server.get().getState().getLastCode("coded.user@example.com", "login") != null));
        assertTrue("the slider check closes", MainTestSupport.waitFor(gesture::isFinishing));
        checkPage.resume();
        assertEquals("the code page opens", VerifyCancellationActivity.class.getName(),
                PersonTestSupport.nextStarted().getComponent().getClassName());
    }
}
