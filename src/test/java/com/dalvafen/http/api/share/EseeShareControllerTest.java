package com.dalvafen.http.api.share;

import static com.dalvafen.http.ApiRun.api;
import static com.dalvafen.http.ApiRun.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.dalvafen.http.ApiRun;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.share.ShareQRCodeInfo;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stubs.server.StubServerRule;

/** Sharing a camera by QR code and taking the share as another user, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class EseeShareControllerTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void sharedDeviceIsListedForTheUserWhoTookTheShare() throws Exception {
        ApiRun.signUp(server.get(), "gina", "pass-1234");
        String owner = ApiRun.logIn("gina", "pass-1234");
        ApiRun.addCamera(owner, "gina", "100200401", "Hall");
        ApiRun.Result<ShareQRCodeInfo> qr = call(l -> api().getShareController().getQRCode(owner, "100200401", 1, 0,
                3600 * 24 * 30, ShareQRCodeInfo.class, new ArrayList<>(), l));
        assertEquals(1, qr.status);
        String shareToken = Uri.parse(qr.info.getUrl()).getQueryParameter("token");

        ApiRun.signUp(server.get(), "hugo", "pass-1234");
        String guest = ApiRun.logIn("hugo", "pass-1234");
        assertEquals(1, call(l -> api().getShareController().useQRCodeNew(shareToken, guest, DeviceInfo.class, l)).status);
        ApiRun.Result<DeviceListInfo> list = call(l -> api().getDeviceController().getDeviceListV3(guest, null, 1, true, false, DeviceListInfo.class, l));
        assertEquals(1, list.info.getList().size());
        DeviceInfo shared = list.info.getList().get(0);
        assertEquals("100200401", shared.getEseeid());
        assertTrue(shared.getShare_status() > 0);
    }
}
