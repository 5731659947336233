package com.bravora.commonutils.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Adding a device skips its LAN step unless the phone is on the Wi-Fi the user chose (or its other band). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkUtilTest {

    @Test
    public void theOtherBandOfTheSameRouterCountsAsTheSameLan() {
        assertTrue(NetworkUtil.isLookAsLanNetwork("HomeNet", "\"HomeNet\""));
        assertTrue(NetworkUtil.isLookAsLanNetwork("HomeNet", "HomeNet_5G"));
        assertTrue(NetworkUtil.isLookAsLanNetwork("HomeNet-5G", "HomeNet"));
        assertTrue(NetworkUtil.isLookAsLanNetwork("HomeNet 2.4GHz", "HomeNet_5G"));
        assertFalse(NetworkUtil.isLookAsLanNetwork("HomeNet", "Office_5G"));
        assertFalse(NetworkUtil.isLookAsLanNetwork("HomeNet", "HomeNet2"));
        assertFalse(NetworkUtil.isLookAsLanNetwork("5G", "2.4G"));
        assertFalse(NetworkUtil.isLookAsLanNetwork("HomeNet", null));
        assertFalse(NetworkUtil.isLookAsLanNetwork("", ""));
    }
}
