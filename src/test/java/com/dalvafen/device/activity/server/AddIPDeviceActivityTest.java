/*
 * Tests adding a camera by IP, starting from the ID screen's other-way link and ending on the
 * server. The test checks that the link opens the IP screen, fills its four adapter rows and
 * submits. It then polls the account's private store until the camera's address and port appear. A
 * helper reads that store and turns each IP entry into an "address:port" string.
 */
package com.dalvafen.device.activity.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.MainTestSupport;
import com.dalvafen.device.DeviceTestSupport;
import com.dalvafen.device.R;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.IPDeviceInfo;
import com.dalvafen.http.pojo.user.PrivateStoreInfo;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServerRule;

/**
 * Adding by IP: from the id screen's "other way" link the IP screen takes the stand-in camera's
 * address (127.0.0.1) and port, and the camera ends up in the user's list on the stub server (IP
 * devices live in the account's private store, which the device list merges in).
 */
@RunWith(RobolectricTestRunner.class)
public class AddIPDeviceActivityTest {
    /**
     * One stub server is shared by the whole class run.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @BeforeClass
    public static void onThisMachine() {
        // Points device.lan.host at loopback before any activity is built.
        System.setProperty("device.lan.host", "127.0.0.1");
    }

    @Test
    public void cameraAddedByIpIsInTheUsersList() {
        DeviceTestSupport.login("ip.user@example.com");
        Intent open = DeviceTestSupport.openAddWay(4);
        AddIDDeviceActivity<?> byId = Robolectric.buildActivity(AddIDDeviceActivity.class, open).setup().get();
        // Taps the ID screen's other-way text and takes the intent it started; that intent must
        // exist and target the IP screen.
        MainTestSupport.tap(byId.mOtherTv);
        Intent next = shadowOf(byId).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AddIPDeviceActivity.class.getName(), next.getComponent().getClassName());

        AddIPDeviceActivity<?> byIp = Robolectric.buildActivity(AddIPDeviceActivity.class, next).setup().get();
        // Values are set on the adapter's row data by key, not typed into views, so the submit
        // reads them straight from the adapter.
        byIp.mAdapter.getData("item_dev_ip").setContent("127.0.0.1");
        byIp.mAdapter.getData("item_dev_port").setContent("10000");
        byIp.mAdapter.getData("item_dev_psw").setContent("Camera123");
        byIp.mAdapter.getData("item_dev_user").setContent("admin");
        MainTestSupport.tap(byIp.findViewById(R.id.common_title_right_fl));
        assertTrue("the camera is in the user's list " + DeviceTestSupport.toastTexts(),
                DeviceTestSupport.waitFor(() -> ipDevicesOnServer().contains("127.0.0.1:10000"), 30));
    }

    /** The IP devices the user's device list merges in: the account's private store on the server. */
    private static List<String> ipDevicesOnServer() {
        AtomicReference<PrivateStoreInfo> store = new AtomicReference<>();
        // A null reply becomes an empty store, so the wait below ends even when the request fails,
        // and the list then comes back empty.
        OpenAPIManager.getInstance().getDeviceController().getPrivateStore(UserCache.getInstance().getAccessToken(), false,
                PrivateStoreInfo.class, (JAResultListener<Integer, PrivateStoreInfo>) (code, info, e) -> store.set(info == null ? new PrivateStoreInfo() : info));
        DeviceTestSupport.waitFor(() -> store.get() != null);
        List<String> ips = new ArrayList<>();
        if (store.get().getIpList() != null) {
            for (IPDeviceInfo info : store.get().getIpList()) {
                ips.add(info.getEseeid() + ":" + info.getPort());
            }
        }
        return ips;
    }
}
