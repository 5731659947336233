/*
 * Checks how CodeExtra reads a device code split on underscores into the id, a hex ability set and
 * a device type, and how unreadable parts come back as zero.
 */
package com.dalvafen.device.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The extras a device code carries after its id: abilities (hex), device type, bluetooth mark. */
@RunWith(RobolectricTestRunner.class)
public class CodeExtraTest {

    @Test
    public void idAbilitiesAndTypeAreRead() {
        // The id comes first, then the abilities written in hex, then the device type read as 49.
        CodeExtra extra = new CodeExtra("123456789_0x2A_49");
        assertEquals("123456789", extra.getEseeId());
        assertTrue(extra.hasAbilityStaWifi());
        assertTrue(extra.hasAbilityQrPairing());
        assertTrue(extra.hasAbilityThird());
        assertFalse(extra.hasAbility4G());
        assertEquals(49, extra.getDeviceType());
        assertFalse(extra.isBleExtraCode());
    }

    @Test
    public void bluetoothNameAndBadPartsGiveZero() {
        // A trailing B marks a bluetooth code. The middle part still reads as hex, so 100 gives
        // 0x100, and the type falls to 0.
        CodeExtra ble = new CodeExtra("123456789_100_B");
        assertTrue(ble.isBleExtraCode());
        assertEquals(0x100, ble.getAbilitySet());
        assertEquals(0, ble.getDeviceType());
        // Parts that are not numbers give zeros instead of an exception, and a code with no
        // underscore still yields its id.
        CodeExtra bad = new CodeExtra("123456789_zz_x");
        assertEquals(0, bad.getAbilitySet());
        assertEquals(0, bad.getDeviceType());
        assertEquals("123456789", new CodeExtra("123456789").getEseeId());
    }
}
