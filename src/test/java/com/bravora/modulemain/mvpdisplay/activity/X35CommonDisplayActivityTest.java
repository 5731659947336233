/*
 * Runs the live view under Robolectric against a stub server held as a class rule. The first case
 * logs in, binds a camera, taps its row in the list and builds the activity from the intent that
 * tap started. It then checks the camera's attached players until a playing device player has a
 * rendered frame with positive width and height. The second case binds a camera whose serial
 * starts with "JAS" and opens the help page from the live view's title mark. It then drives the
 * web view client through a failed load by hand.
 */
package com.bravora.modulemain.mvpdisplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravora.commonutils.pojo.Size;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.guide.X35LiveSurfaceHelpLActivity;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServerRule;

/**
 * The live view opened from the device list: it connects to the camera and shows its frames; its
 * help page, when it cannot load, closes on back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class X35CommonDisplayActivityTest {
    /**
     * A class rule, so the server is set up once around the whole class rather than once per case.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void liveViewShowsTheCamerasFrames() throws Exception {
        MainTestSupport.loginAndBindCamera();
        Intent live = MainTestSupport.tapCameraInList(R.id.major_fl);
        // The tap must start the live view itself; checking the component first makes a wrong
        // target fail here rather than in the build below.
        assertEquals(X35CommonDisplayActivity.class.getName(), live.getComponent().getClassName());
        X35CommonDisplayActivity display = Robolectric.buildActivity(X35CommonDisplayActivity.class, live).setup().visible().get();
        MonitorDevice camera = DeviceListManager.getDefault().getList().get(0).getDevice();
        // Only the first device player found playing channel 0 decides the result, since the loop
        // returns there even when its frame is missing; a null render or a zero-sized frame keeps
        // the condition false.
        boolean playing = MainTestSupport.waitFor(() -> {
            for (Player player : camera.getAttachPlayers(-1)) {
                if (player instanceof DevicePlayer && ((DevicePlayer) player).isPlaying(0)) {
                    Size frame = player.getCurrentRender() == null ? null : player.getCurrentRender().getFrameSize(0);
                    return frame != null && frame.getWidth() > 0 && frame.getHeight() > 0;
                }
            }
            return false;
        });
        // The screenshot comes before the asserts, so it is saved even when they fail.
        MainTestSupport.shoot(display, "live_view");
        assertTrue("the camera is connected", camera.isConnected(0));
        assertTrue("the live view plays and renders the camera's frames", playing);
    }

    @Test
    public void theHelpPageThatCannotLoadClosesOnBack() throws Exception {
        // a camera on its own (a "JAS…" serial), whose live view has the help mark
        MainTestSupport.loginAndBindCamera(MainTestSupport.DEVICE_ID, "JAS" + MainTestSupport.DEVICE_ID);
        Intent live = MainTestSupport.tapCameraInList(R.id.major_fl);
        X35CommonDisplayActivity display = Robolectric.buildActivity(X35CommonDisplayActivity.class, live).setup().visible().get();
        View help = display.findViewById(R.id.title_help_iv);
        // The help view is looked up once, before waiting, and is tapped only after it is both on
        // screen and enabled.
        assertTrue("the help mark takes taps once the camera plays", MainTestSupport.waitFor(() -> MainTestSupport.onScreen(help) && help.isEnabled()));
        MainTestSupport.tap(help);
        // The intent the tap started is captured rather than followed, so the help page is built
        // from it by hand below.
        Intent asked = MainTestSupport.nextStarted();
        assertEquals(X35LiveSurfaceHelpLActivity.class.getName(), asked.getComponent().getClassName());
        X35LiveSurfaceHelpLActivity page = Robolectric.buildActivity(X35LiveSurfaceHelpLActivity.class, asked).setup().visible().get();

        // the phone is offline: the web view cannot find the page's host, shows the error and ends the load
        WebView web = page.findViewById(R.id.custom_knowledge_webview);
        // The shadow gives back the URL the page loaded and its client; the next three calls feed
        // that client in the order of a real load: started, error, finished.
        String url = shadowOf(web).getLastLoadedUrl();
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, url, null);
        // Uses the platform's host lookup error code and passes the same URL the page loaded.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
        client.onPageFinished(web, url);
        assertTrue("the page says it cannot load", MainTestSupport.waitFor(() -> MainTestSupport.onScreen(page.findViewById(R.id.common_network_error))));
        MainTestSupport.shoot(page, "live_help_offline");

        // Back is called directly on the activity, and isFinishing then shows whether it chose to
        // close.
        page.onBackPressed();
        assertTrue("back closes the help page that did not load", page.isFinishing());
    }
}
