/*
 * Logs in and binds a camera, opens the main screen, taps the tab tagged "tab_cloud" and builds
 * the store activity from the intent that tab started. It checks the store's web view loaded the
 * server's store page with the user's access token in its query. It then installs a payment app
 * and calls the page's JavaScript bridge to pay an order, waiting for the stub server to log an
 * order-sign call and for a toast. Last, it asks the cloud controller for the camera's status and
 * expects an empty list, so the unpaid purchase gave the camera no service.
 */
package com.bravora.modulemain.mvpdisplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.ChannelStatusInfoList;
import com.google.android.material.tabs.TabLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServerRule;

/** Buying cloud storage from the main screen's cloud tab: the payment meets the unpaid billing server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudStoreActivity03Test {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void cloudPurchaseEndsUnpaid() throws Exception {
        MainTestSupport.loginAndBindCamera();
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        TabLayout tabs = main.findViewById(R.id.menu_tl);
        // Tabs are found by their tag, not by position.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("tab_cloud".equals(tabs.getTabAt(i).getTag())) {
                MainTestSupport.tap(tabs.getTabAt(i).view);
            }
        }
        // The tab starts the store as its own activity; Robolectric only records that intent, so
        // the test builds the activity from it.
        Intent open = MainTestSupport.nextStarted();
        assertEquals(CloudStoreActivity03.class.getName(), open.getComponent().getClassName());
        CloudStoreActivity03 store = Robolectric.buildActivity(CloudStoreActivity03.class, open).setup().visible().get();
        ShadowWebView page = shadowOf((WebView) store.findViewById(R.id.cloud_store_wv));
        // The address must carry a query: indexOf returns -1 without a '?', and substring then
        // throws.
        String address = page.getLastLoadedUrl();
        assertEquals("the store page comes from the server", server.get().getBaseUrl() + "/cloudstorage/index.html",
                address.substring(0, address.indexOf('?')));
        assertEquals(UserCache.getInstance().getAccessToken(), Uri.parse(address).getQueryParameter("access_token"));

        // the phone has the payment app; the page asks the app to pay an order with it
        MainTestSupport.installPayApp();
        // Cleared so the toast check below sees only toasts raised after the payment call.
        ShadowToast.reset();
        ((CloudStoreActivity03.JSBridge) page.getJavascriptInterface("androidNative")).evocateAliPay("1001", "cloud");

        // The stub logs each call as a line of text; this matches the order-sign call to the
        // alipay endpoint.
        assertTrue("the app asks the billing server to sign the payment", MainTestSupport.waitFor(() ->
                server.get().getState().getCalls().stream().anyMatch(c -> c.contains(" /cloud/alipay method=orderSign"))));
        assertTrue("the app tells the user", MainTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null));
        MainTestSupport.shoot(store, "cloud_store_unpaid");
        // No load of an orderPaycall address means the page was never told a payment went through.
        assertFalse("the page is not told of a payment", page.getLastLoadedUrl().contains("orderPaycall"));
        AtomicReference<ChannelStatusInfoList> status = new AtomicReference<>();
        // The status comes back through a callback, so the AtomicReference carries it to the test
        // thread while waitFor polls until it is set.
        OpenAPIManager.getInstance().getCloudController().getCloudStatus(UserCache.getInstance().getAccessToken(), MainTestSupport.DEVICE_ID,
                ChannelStatusInfoList.class, (JAResultListener<Integer, ChannelStatusInfoList>) (code, info, e) -> status.set(info));
        MainTestSupport.waitFor(() -> status.get() != null);
        assertNotNull(status.get().getList());
        // An empty list means the camera has no cloud service.
        assertEquals("the camera has no cloud service", 0, status.get().getList().size());
    }
}
