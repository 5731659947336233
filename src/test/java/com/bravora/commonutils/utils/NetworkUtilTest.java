/*
 * Checks how NetworkUtil decides whether the phone is on the Wi-Fi the user chose, and whether it
 * is on Wi-Fi at all. The first test gives name pairs that differ only by quotes or a band suffix,
 * which must match, and near-miss pairs, which must not. The second test sets a Robolectric
 * WifiInfo through the shadow WifiManager to tell "not joined" from "joined but the name is
 * withheld".
 */
package com.bravora.commonutils.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

/** Adding a device skips its LAN step unless the phone is on the Wi-Fi the user chose (or its other band). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkUtilTest {

    @Test
    public void theOtherBandOfTheSameRouterCountsAsTheSameLan() {
        // The system reports names in quotes, so a quoted copy of the same name must still match.
        assertTrue(NetworkUtil.isLookAsLanNetwork("HomeNet", "\"HomeNet\""));
        // Band suffixes written with an underscore, a hyphen or a space, as in "_5G", "-5G" and "
        // 2.4GHz", are ignored on either side.
        assertTrue(NetworkUtil.isLookAsLanNetwork("HomeNet", "HomeNet_5G"));
        assertTrue(NetworkUtil.isLookAsLanNetwork("HomeNet-5G", "HomeNet"));
        assertTrue(NetworkUtil.isLookAsLanNetwork("HomeNet 2.4GHz", "HomeNet_5G"));
        assertFalse(NetworkUtil.isLookAsLanNetwork("HomeNet", "Office_5G"));
        // "HomeNet2" has an extra character, not a band suffix, so it must not match "HomeNet".
        assertFalse(NetworkUtil.isLookAsLanNetwork("HomeNet", "HomeNet2"));
        // Two names made only of band tags must not be treated as the same network.
        assertFalse(NetworkUtil.isLookAsLanNetwork("5G", "2.4G"));
        // A missing or empty name never matches, even when both sides are empty.
        assertFalse(NetworkUtil.isLookAsLanNetwork("HomeNet", null));
        assertFalse(NetworkUtil.isLookAsLanNetwork("", ""));
    }

    @Test
    public void wifiSwitchedOnButJoinedToNoNetworkIsNotWifi() {
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // the system's answer when no network is joined: placeholder name, no network id
        WifiInfo info = ShadowWifiInfo.newInstance();
        // A DISCONNECTED state with the default info means no network is joined, so the result
        // must be null.
        shadowOf(info).setSupplicantState(SupplicantState.DISCONNECTED);
        shadowOf(wifi).setConnectionInfo(info);
        assertNull("not on Wi-Fi", NetworkUtil.getCurrentConnectWifi(app));

        // joined, but the name is withheld (no location permission): still on Wi-Fi
        info = ShadowWifiInfo.newInstance();
        // COMPLETED means joined. The result must be an array whose first element is
        // WifiManager.UNKNOWN_SSID, the name reported when it is withheld.
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(info);
        Object[] joined = NetworkUtil.getCurrentConnectWifi(app);
        assertNotNull("on a Wi-Fi whose name is withheld", joined);
        assertEquals(WifiManager.UNKNOWN_SSID, joined[0]);
    }
}
