/*
 * Signs a user up and in, adds a one-channel camera, and then follows its cloud service through
 * EseeCloudController. The status list is empty before a trial and holds one entry for channel 0
 * after trialDevice, and the cloud_status shown in the device list follows operate. Each step goes
 * through ApiRun.call, which runs the main looper until the listener answers, so the steps reach
 * the stub server strictly in order and build on the same account state.
 */
package com.dalvafen.http.api.cloud;

import static com.dalvafen.http.ApiRun.api;
import static com.dalvafen.http.ApiRun.call;
import static org.junit.Assert.assertEquals;

import com.dalvafen.http.ApiRun;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.ChannelStatusInfoList;
import com.dalvafen.http.pojo.cloud.CloudResultInfoList;
import com.dalvafen.http.pojo.device.DeviceListInfo;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServerRule;

/** The cloud service of a camera through EseeCloudController against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class EseeCloudControllerTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void cloudStatusShowsTheTrialTaken() throws Exception {
        ApiRun.signUp(server.get(), "ines", "pass-1234");
        String token = ApiRun.logIn("ines", "pass-1234");
        ApiRun.addCamera(token, "ines", "100200501", "Yard");
        // Before any trial the status list has no entries.
        ApiRun.Result<ChannelStatusInfoList> before = call(l -> api().getCloudController().getCloudStatus(token, "100200501", ChannelStatusInfoList.class, l));
        assertEquals(1, before.status);
        assertEquals(0, before.info.getList().size());

        // The channel is passed as the string "0", the only channel of the camera that addCamera
        // created.
        assertEquals(1, call(l -> api().getCloudController().trialDevice(token, "100200501", "0", BaseInfo.class, l)).status);
        ApiRun.Result<ChannelStatusInfoList> after = call(l -> api().getCloudController().getCloudStatus(token, "100200501", ChannelStatusInfoList.class, l));
        assertEquals(1, after.info.getList().size());
        assertEquals(0, after.info.getList().get(0).getChannel());

        // the channel's service shows bound or not in the device list after the user switches it
        assertEquals(1, cloudStatus(token));
        // operate takes the channels as a JSON array string. After false the device list reports
        // cloud_status 0, and after true it reports 1 again.
        assertEquals(1, call(l -> api().getCloudController().operate(token, "100200501", "[0]", false, CloudResultInfoList.class, l)).status);
        assertEquals(0, cloudStatus(token));
        assertEquals(1, call(l -> api().getCloudController().operate(token, "100200501", "[0]", true, CloudResultInfoList.class, l)).status);
        assertEquals(1, cloudStatus(token));
    }

    /**
     * Reads the first camera of the first device. This works only because the account holds
     * exactly the one camera added in the test.
     */
    private static int cloudStatus(String token) {
        ApiRun.Result<DeviceListInfo> list = call(l -> api().getDeviceController().getDeviceListV3(token, null, 1, true, false, DeviceListInfo.class, l));
        return list.info.getList().get(0).getCameralist().get(0).getCloud_status();
    }
}
