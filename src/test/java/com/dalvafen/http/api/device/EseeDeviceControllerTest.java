/*
 * Two tests each sign up their own user on the class-wide stub server, add one camera and check
 * what the device controller returns. The alarm test places an alarm directly into the server
 * state. It then asks getPushNodeServer which push node serves the device and queries that node
 * for messages in an hour-long window. Each test uses its own user name and device id, since the
 * server and its state last for the whole class.
 */
package com.dalvafen.http.api.device;

import static com.dalvafen.http.ApiRun.api;
import static com.dalvafen.http.ApiRun.call;
import static org.junit.Assert.assertEquals;

import com.dalvafen.http.ApiRun;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.PushNodeInfo;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServerRule;

/** Devices and their alarm messages through the app's device controller against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class EseeDeviceControllerTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /**
     * Returns the login token for use in the later calls.
     */
    private static String userWithDevice(String user, String eseeid) throws Exception {
        ApiRun.signUp(server.get(), user, "pass-1234");
        String token = ApiRun.logIn(user, "pass-1234");
        ApiRun.addCamera(token, user, eseeid, "Cam " + eseeid);
        return token;
    }

    /**
     * Joins eseeid and nickname into one string per device, so a single list comparison checks
     * both values and their order.
     */
    private static List<String> listedIds(String token) {
        ApiRun.Result<DeviceListInfo> r = call(l -> api().getDeviceController().getDeviceListV3(token, null, 1, true, false, DeviceListInfo.class, l));
        assertEquals("device list", 1, r.status);
        List<String> ids = new ArrayList<>();
        for (DeviceInfo d : r.info.getList()) {
            ids.add(d.getEseeid() + " " + d.getNickname());
        }
        return ids;
    }

    @Test
    public void addedDeviceIsListed() throws Exception {
        String token = userWithDevice("erik", "100200301");
        // addCamera above names the device "Cam " plus its id, which gives the expected nickname.
        assertEquals(List.of("100200301 Cam 100200301"), listedIds(token));
    }

    @Test
    public void alarmOfTheDeviceIsListedFromItsNode() throws Exception {
        userWithDevice("fay", "100200302");
        // Seconds since the epoch, the same unit that alarm.getTime() is compared in below.
        int now = (int) (System.currentTimeMillis() / 1000);
        // The alarm is a minute old, inside the window queried below.
        server.get().getState().addAlarm("100200302", 0, "motion", now - 60, "motion detected");
        ApiRun.Result<PushNodeInfo> node = call(l -> api().getDeviceController().getPushNodeServer(new String[]{"100200302"},
                "02:00:00:00:00:00", PushNodeInfo.class, l));
        assertEquals(1, node.status);
        // The pmnode of the first entry is the node that the message query is sent to.
        String pmNode = node.info.getList().get(0).getPmnode();
        // The window runs from now - 3600 to now. For now = 1000000 that is 996400 to 1000000, and
        // the alarm at 999940 falls inside it.
        ApiRun.Result<AlertMessageList> r = call(l -> api().getDeviceController().getAlertMessagesWithPushNodeV6(pmNode, "100200302",
                null, null, now - 3600, now, now, null, AlertMessageList.class, l));
        assertEquals(1, r.status);
        assertEquals(1, r.info.getList().size());
        AlertMessageInfo alarm = r.info.getList().get(0);
        assertEquals("100200302", alarm.getEseeid());
        assertEquals(now - 60, alarm.getTime());
    }
}
