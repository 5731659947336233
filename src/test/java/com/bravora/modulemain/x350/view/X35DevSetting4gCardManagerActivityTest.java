/*
 * Walks a 4G camera's card from its settings under Robolectric against a stub server. The camera
 * is bound with 4G ability 13, and its SIM number is set as a system property. The settings row
 * opens the card screen, one of whose rows leads to the package list and whose recharge button
 * opens the store page. The store's JavaScript bridge is then called to pay, and the test waits
 * for the page to be told of failure and for the order call to reach the stub server. The card and
 * store screens are built from the intents the taps started.
 */
package com.bravora.modulemain.x350.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServerRule;

/**
 * A 4G camera's card, from its settings: the card screen shows the card and its package, the
 * package screen lists it, and a recharge in the store ends unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class X35DevSetting4gCardManagerActivityTest {
    /**
     * The SIM number the camera is expected to report; it is also looked for on the card screen
     * and in the store address.
     */
    private static final String ICCID = "89860012345678901234";
    private static final String STARTER = "Starter 1 GB, 30 days";
    /**
     * One stub server serves the whole class, and its recorded calls are read at the end.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @BeforeClass
    public static void cameraWithSimCard() {
        // Set before any test runs, so it is in place when the camera is bound and its options are
        // read.
        System.setProperty("device.lte.iccid", ICCID);
    }

    @Test
    public void cardShowsItsPackageAndRechargeEndsUnpaid() throws Exception {
        // a phone that has been up a while (the app asks for a card's packages at most once in 30 s of uptime)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        MainTestSupport.loginAndBindCamera();
        // the server's record of the camera gives its 4G ability (13), as for a 4G model
        AtomicReference<Integer> fourG = new AtomicReference<>();
        OpenAPIManager.getInstance().getDeviceController().addDeviceWithType(UserCache.getInstance().getAccessToken(),
                MainTestSupport.DEVICE_ID, "", "admin", "admin123", MainTestSupport.DEVICE_NAME, 0, 1, null, null, 0, "[13]",
                false, null, BaseInfo.class, (JAResultListener<Integer, BaseInfo>) (code, info, e) -> fourG.set(code));
        // The listener only stores the result code, so waiting for it to be non-null makes sure
        // the server holds the 4G record before the main screen loads.
        MainTestSupport.waitFor(() -> fourG.get() != null);
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        assertTrue("the list reads the camera's SIM card", MainTestSupport.waitFor(() -> {
            DeviceWrapper w = DeviceListManager.getDefault().findDevice(MainTestSupport.DEVICE_ID);
            return w != null && ICCID.equals(w.getDevice().getOptions().getLTEICCID());
        }));
        Activity single = MainTestSupport.openCameraSettings(main);
        MainTestSupport.tap(MainTestSupport.settingsList(single), main.getString(R.string.devicesetting_4G_card_management));

        Intent open = MainTestSupport.nextStarted();
        assertEquals(X35DevSetting4gCardManagerActivity.class.getName(), open.getComponent().getClassName());
        // Built from the started intent, so the screen gets the extras the settings screen put in
        // it.
        X35DevSetting4gCardManagerActivity card = Robolectric.buildActivity(X35DevSetting4gCardManagerActivity.class, open).setup().visible().get();
        assertTrue("the card screen shows the package in use", shown(card, STARTER));
        assertTrue("and the card", shown(card, ICCID));
        MainTestSupport.shoot(card, "4g_card");

        X35LtePackageActivity list = MainTestSupport.openRow(card, main.getString(R.string.devicesetting_4G_card_sim_card_all_package),
                X35LtePackageActivity.class);
        assertTrue("the package screen lists it", shown(list, STARTER));

        MainTestSupport.tap(card.findViewById(R.id.btn_recharge));
        Intent recharge = MainTestSupport.nextStarted();
        assertEquals(CloudStoreActivity03.class.getName(), recharge.getComponent().getClassName());
        CloudStoreActivity03 store = Robolectric.buildActivity(CloudStoreActivity03.class, recharge).setup().visible().get();
        ShadowWebView page = shadowOf((WebView) store.findViewById(R.id.cloud_store_wv));
        // The store address must carry the card's number as its iccid value.
        assertTrue("the store opens on the card's packages", page.getLastLoadedUrl().contains("iccid=" + ICCID));
        // the phone has the payment app; the page asks the app to pay its package order with it
        MainTestSupport.installPayApp();
        ((CloudStoreActivity03.JSBridge) page.getJavascriptInterface("androidNative")).continuousPackagePay("4001", 1, "iot");
        // The result comes back as a javascript: URL loaded into the WebView, which is why the
        // last loaded URL is polled.
        assertTrue("the page is told the payment failed", MainTestSupport.waitFor(() ->
                page.getLastLoadedUrl().startsWith("javascript:payment_failed")));
        // Calls are logged as method then path, so a prefix match finds the order request whatever
        // its query.
        assertTrue("as the billing server answered", server.get().getState().getCalls().stream()
                .anyMatch(c -> c.startsWith("POST /NewAppApi/Payment/cardPackageContractOrder")));
    }

    /** Whether the screen's list shows text (scrolled down to it). */
    private static boolean shown(Activity screen, String text) {
        // MainTestSupport.shown returns null when the text is not found.
        return MainTestSupport.shown(MainTestSupport.settingsList(screen), text) != null;
    }
}
