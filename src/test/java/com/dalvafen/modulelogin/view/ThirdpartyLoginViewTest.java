package com.dalvafen.modulelogin.view;

import static com.falcon.rsecu.AppStartTest.deviceList;
import static com.falcon.rsecu.AppStartTest.next;
import static com.falcon.rsecu.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.activity.SplashActivity;
import com.dalvafen.modulelogin.activity.ThirdLoginActivity;
import com.dalvafen.modulelogin.business.MainLoginActivity;
import com.dalvafen.modulelogin.business.login.overseas.OverseaLoginNextActivity;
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

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;

import stubs.server.ServerState;
import stubs.server.StubServerRule;

/**
 * The login screen's third-party sign-in: its buttons are shown, and new LINE and Google users sign in and reach the
 * device list; such an account has no password, so a blank one is refused. WeChat's SDK goes on only with the WeChat
 * app's own signing certificate, which a test can't install.
 */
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
        MainTestSupport.tap(row.findViewById(R.id.login_account_cb));
        assertTrue("WeChat", row.findViewById(WECHAT).isShown());
    }

    @Test
    public void aNewLineUserSignsInAndReachesTheDeviceList() throws Exception {
        PackageInfo lineApp = new PackageInfo();
        lineApp.packageName = "jp.naver.line.android";
        lineApp.versionName = "14.0.0";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(lineApp);
        MainLoginActivity login = startToTheLogin();
        MainTestSupport.tap(login.findViewById(R.id.third_login_layout).findViewById(LINE));
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue("the terms are asked for first", terms instanceof ProtocolTipDialog && terms.isShowing());
        MainTestSupport.tap(terms.findViewById(R.id.agree_action_tv));

        // LINE's sign-in screen: the user logs in with the LINE account
        Intent asked = MainTestSupport.nextStarted();
        assertEquals(LineLoginApi.ACTION_LOGIN, asked.getAction());
        LineLoginActivity line = Robolectric.buildActivity(LineLoginActivity.class, new Intent(asked)).setup().visible().get();
        LinearLayout form = (LinearLayout) ((ViewGroup) line.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("Taro");
        MainTestSupport.tap(((Button) form.getChildAt(1)));
        ShadowActivity answered = shadowOf(line);
        shadowOf(login).receiveResult(asked, answered.getResultCode(), answered.getResultIntent());

        X35MainActivity main = next(X35MainActivity.class);
        waitFor(() -> deviceList(main) != null && deviceList(main).isResumed());
        MainTestSupport.shoot(main, "line_user_device_list");
        String lineId = answered.getResultIntent().getStringExtra(LineLoginApi.EXTRA_USER_ID);
        ServerState.User user = server.get().getState().findUser("line_" + lineId);
        assertEquals("the server keeps the new user bound to the LINE account", lineId, user.thirdBindings.get(3));
    }

    @Test
    public void aNewGoogleUserSignsInOnTheWebPageAndReachesTheDeviceList() throws Exception {
        ThirdLoginActivity page = openTheGooglePage(startToTheLogin());
        WebView web = page.findViewById(R.id.web_view);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // the Google page: the user signs in, and it returns to redirect_uri with a token naming the account (an unsigned JWT)
        String redirect = Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("redirect_uri");
        String claims = "{\"iss\":\"google\",\"sub\":\"g-ann\",\"email\":\"ann@example.com\"}";
        String signedIn = redirect + "?cognito_id_token=e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".";
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse("the web view loads the page itself", client.shouldOverrideUrlLoading(web, signedIn));
        // the web view loads it, shows its JSON in <pre> and runs the app's script on the document
        String document = document(signedIn);
        client.onPageFinished(web, signedIn);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:window.java_obj.getSource("));
        ((ThirdLoginActivity.InJavaScriptLocalObj) shadowOf(web).getJavascriptInterface("java_obj"))
                .getSource(document);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        X35MainActivity main = next(X35MainActivity.class);
        waitFor(() -> deviceList(main) != null && deviceList(main).isResumed());
        MainTestSupport.shoot(main, "google_user_device_list");
        assertEquals("the server keeps the new user bound to the Google account", "g-ann", server.get().getState().findUser("ann@example.com").thirdBindings.get(2));

        // the account has no password: signed out, a blank password for its address is refused as a wrong one
        UserCache.getInstance().setAccessToken(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainLoginActivity again = next(MainLoginActivity.class);
        ((JALoginEditText) again.findViewById(R.id.email_or_phone_edt)).setText("ann@example.com");
        MainTestSupport.tap(again.findViewById(R.id.login_tv));
        OverseaLoginNextActivity password = next(OverseaLoginNextActivity.class);
        ((JALoginEditText) password.findViewById(R.id.login_edt)).setText(" ");
        MainTestSupport.tap(password.findViewById(R.id.ok_button));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonTipDialog);
        assertEquals(String.format(password.getString(SrcStringManager.SRC_login_wrong_password_enter), ServerState.PASSWORD_TRIES - 1),
                ((CommonTipDialog) ShadowDialog.getLatestDialog()).mContentTv.getText().toString());
        assertTrue(TextUtils.isEmpty(UserCache.getInstance().getAccessToken()));
    }

    @Test
    public void aDeniedGoogleSignInLeavesTheDeviceListClosedAndTheBackArrowReturnsToTheLogin() throws Exception {
        MainLoginActivity login = startToTheLogin();
        ThirdLoginActivity page = openTheGooglePage(login);
        WebView web = page.findViewById(R.id.web_view);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // the user refuses on the Google page: it returns to redirect_uri with no token, and the web view shows that page
        String denied = Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("redirect_uri") + "?error=access_denied";
        String document = document(denied);
        shadowOf(web).getWebViewClient().onPageFinished(web, denied);
        ((ThirdLoginActivity.InJavaScriptLocalObj) shadowOf(web).getJavascriptInterface("java_obj")).getSource(document);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse("the page stays with its refusal (a sign-in closes it after 3 s)", page.isFinishing());
        assertNull("no device list opens", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(TextUtils.isEmpty(UserCache.getInstance().getAccessToken()));

        MainTestSupport.tap(page.findViewById(R.id.common_title_back_fl));
        assertTrue("the title's back arrow leaves the sign-in page", page.isFinishing());
        assertFalse("for the login under it", login.isFinishing());
    }

    @Test
    public void aPageOfAnotherSiteOpenedFromTheGooglePageIsNotTakenForTheSignIn() throws Exception {
        ThirdLoginActivity page = openTheGooglePage(startToTheLogin());
        WebView web = page.findViewById(R.id.web_view);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // the user follows the Google page's help link to another site, whose page shows a menu path in <pre>
        String help = "https://support.google.com/accounts/answer/32050";
        String document = "<html><head></head><body><h1>Clear cache and cookies</h1><pre>Settings &gt; Privacy</pre></body></html>";
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse("the web view loads the page itself", client.shouldOverrideUrlLoading(web, help));
        client.onPageFinished(web, help);
        // the web view runs on the document the script the app loads into it, if any
        if (shadowOf(web).getLastLoadedUrl().startsWith("javascript:window.java_obj.getSource(")) {
            ((ThirdLoginActivity.InJavaScriptLocalObj) shadowOf(web).getJavascriptInterface("java_obj")).getSource(document);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse("the sign-in page stays, for the user to go back to Google", page.isFinishing());
        assertNull("no device list opens", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(TextUtils.isEmpty(UserCache.getInstance().getAccessToken()));
    }

    /** The document a web view makes of the page at url: an HTML page as it is, any other answer shown in <pre>. */
    private static String document(String url) throws Exception {
        URLConnection page = new URL(url).openConnection();
        try (InputStream in = page.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return page.getContentType().startsWith("text/html") ? body : "<html><head></head><body><pre>" + body + "</pre></body></html>";
        }
    }

    /** Taps Google on the login, agrees to the terms; without Play services the sign-in page opens in the app's web view. */
    private static ThirdLoginActivity openTheGooglePage(MainLoginActivity login) throws Exception {
        // ARouter's statics outlive an earlier test of the class here: it starts screens from this run's app, as on a phone
        MainTestSupport.routeFromThisApp();
        MainTestSupport.tap(login.findViewById(R.id.third_login_layout).findViewById(GOOGLE));
        MainTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.agree_action_tv));
        return next(ThirdLoginActivity.class);
    }

    private static MainLoginActivity startToTheLogin() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainLoginActivity login = next(MainLoginActivity.class);
        AppStartTest.acceptPrivacyAgreement(null);
        return login;
    }
}
