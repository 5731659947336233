package com.dalvafen.modulelogin.view;

import static com.falcon.rsecu.AppStartTest.deviceList;
import static com.falcon.rsecu.AppStartTest.next;
import static com.falcon.rsecu.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.activity.SplashActivity;
import com.dalvafen.modulelogin.business.MainLoginActivity;
import com.dalvafen.modulelogin.business.protocol.ProtocolTipDialog;
import com.falcon.rsecu.AppStartTest;
import com.linecorp.linesdk.auth.LineLoginActivity;
import com.linecorp.linesdk.auth.LineLoginApi;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ServerState;
import stubs.server.StubServerRule;

/** The login screen's third-party sign-in: its buttons are shown, and a new LINE user signs in and reaches the device list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThirdpartyLoginViewTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    private static final int GOOGLE = 10002, LINE = 10003, WECHAT = 10000;

    @Test
    public void theLoginScreenShowsTheThirdPartyButtons() throws Exception {
        MainLoginActivity login = startToTheLogin();
        ThirdpartyLoginView row = login.findViewById(R.id.third_login_layout);
        MainTestSupport.shoot(row, "third_party_buttons");
        assertTrue("Google", row.findViewById(GOOGLE).isShown());
        assertTrue("LINE", row.findViewById(LINE).isShown());
        assertFalse("WeChat waits behind more", row.findViewById(WECHAT).isShown());
        row.findViewById(R.id.login_account_cb).performClick();
        assertTrue("WeChat", row.findViewById(WECHAT).isShown());
    }

    @Test
    public void aNewLineUserSignsInAndReachesTheDeviceList() throws Exception {
        PackageInfo lineApp = new PackageInfo();
        lineApp.packageName = "jp.naver.line.android";
        lineApp.versionName = "14.0.0";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(lineApp);
        MainLoginActivity login = startToTheLogin();
        login.findViewById(R.id.third_login_layout).findViewById(LINE).performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue("the terms are asked for first", terms instanceof ProtocolTipDialog && terms.isShowing());
        terms.findViewById(R.id.agree_action_tv).performClick();

        // LINE's sign-in screen: the user logs in with the LINE account
        Intent asked = MainTestSupport.nextStarted();
        assertEquals(LineLoginApi.ACTION_LOGIN, asked.getAction());
        LineLoginActivity line = Robolectric.buildActivity(LineLoginActivity.class, new Intent(asked)).setup().visible().get();
        LinearLayout form = (LinearLayout) ((ViewGroup) line.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("Taro");
        ((Button) form.getChildAt(1)).performClick();
        ShadowActivity answered = shadowOf(line);
        shadowOf(login).receiveResult(asked, answered.getResultCode(), answered.getResultIntent());

        X35MainActivity main = next(X35MainActivity.class);
        waitFor(() -> deviceList(main) != null && deviceList(main).isResumed());
        MainTestSupport.shoot(main, "line_user_device_list");
        String lineId = answered.getResultIntent().getStringExtra(LineLoginApi.EXTRA_USER_ID);
        ServerState.User user = server.get().getState().findUser("line_" + lineId);
        assertEquals("the server keeps the new user bound to the LINE account", lineId, user.thirdBindings.get(3));
    }

    private static MainLoginActivity startToTheLogin() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainLoginActivity login = next(MainLoginActivity.class);
        AppStartTest.acceptPrivacyAgreement(null);
        return login;
    }
}
