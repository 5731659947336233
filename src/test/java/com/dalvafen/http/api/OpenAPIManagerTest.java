/*
 * Checks that a request made with a token the stub server does not accept ends the session. The
 * app clears the cached access token and shows a CommonTipDialog, and the dialog's confirm button
 * starts MainLoginActivity marked as an invalid-token login. AppStartTest.waitFor runs the main
 * looper until the dialog appears, so the asserts after it see the app's reaction, not a pending
 * one.
 */
package com.dalvafen.http.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulemain.MainTestSupport;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.modulelogin.business.MainLoginActivity;
import com.falcon.rsecu.AppStartTest;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import stubs.server.StubServerRule;

/** A token error on any call makes the app refresh the token; a refresh the server refuses (ack 630) ends the session. */
@RunWith(RobolectricTestRunner.class)
public class OpenAPIManagerTest {
    /**
     * As a ClassRule it wraps the whole class, not each test.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void aTokenTheServerNoLongerKnowsLogsTheUserOutAndBackToTheLogin() {
        // The token is set directly instead of being obtained by logging in, so the device-list
        // call below is answered with a token error.
        UserCache.getInstance().setAccessToken("5e78b4fd83ec20fc");
        Robolectric.buildActivity(Activity.class).setup();
        // Token errors within 3 s of the last refresh are ignored; Robolectric's clock starts at 0.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        // The listener does nothing, because the test checks the app-wide reaction to the error
        // and not this call's answer.
        OpenAPIManager.getInstance().getDeviceController().getDeviceList(UserCache.getInstance().getAccessToken(),
                "", 0, false, false, BaseInfo.class, (code, info, e) -> { });
        AppStartTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonTipDialog);
        // By the time the dialog shows, the cached token is already empty.
        assertTrue(TextUtils.isEmpty(UserCache.getInstance().getAccessToken()));

        MainTestSupport.tap(((CommonTipDialog) ShadowDialog.getLatestDialog()).mConfirmBtn);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainLoginActivity.class.getName(), next.getComponent().getClassName());
        // The false default makes an intent without the extra fail this assert.
        assertTrue(next.getBooleanExtra(OpenAPIManager.APIResultHandler.INTENT_INVALID_TOKEN, false));
    }
}
