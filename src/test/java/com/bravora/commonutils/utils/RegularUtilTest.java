/*
 * Robolectric tests of the static input checks in RegularUtil, each asserting on fixed strings
 * with no state shared between tests. The three tests cover mail addresses against other account
 * names, phone numbers judged by their area code, and the characters refused in account and device
 * passwords, plus one bit test.
 */
package com.bravora.commonutils.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The account, phone and password checks of the login, register and device-password screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegularUtilTest {

    @Test
    public void mailAddressesAreToldFromOtherAccounts() {
        assertTrue(RegularUtil.checkMailFormat("first.last+cam@mail.example.co"));
        // A domain with no dotted suffix fails, while the multi-part domain above passes.
        assertFalse(RegularUtil.checkMailFormat("first.last@example"));
        assertFalse(RegularUtil.checkMailFormat("first last@example.com"));
        assertFalse(RegularUtil.checkMailFormat("@example.com"));
        // Null gives false rather than an exception.
        assertFalse(RegularUtil.checkMailFormat(null));
        // the login picks its mode phone -> mail -> account in this order
        assertFalse(RegularUtil.isMobilePhoneNumber("first.last@example.com"));
        // A plain account name is not taken as a phone number either.
        assertFalse(RegularUtil.isMobilePhoneNumber("camera_user"));
    }

    @Test
    public void phoneNumbersFollowTheirAreaCode() {
        assertTrue(RegularUtil.isPhoneNumber("+86", "13800138000"));
        // For +86, a number starting 12 fails where 138 passes, and ten digits are too few.
        assertFalse(RegularUtil.isPhoneNumber("+86", "12800138000"));
        assertFalse(RegularUtil.isPhoneNumber("+86", "1380013800"));
        // For +1, ten bare digits pass, while dashes, too few digits or an empty number fail.
        assertTrue(RegularUtil.isPhoneNumber("+1", "4155550123"));
        assertFalse(RegularUtil.isPhoneNumber("+1", "415-555"));
        assertFalse(RegularUtil.isPhoneNumber("+1", ""));
        assertTrue(RegularUtil.isChinaPhoneNumber("19912345678"));
        // The mobile check accepts the number with or without the +86 prefix.
        assertTrue(RegularUtil.isMobilePhoneNumber("+8613800138000"));
        assertTrue(RegularUtil.isMobilePhoneNumber("13800138000"));
    }

    @Test
    public void passwordsRefuseWhatTheServerOrDeviceCannotTake() {
        // account passwords (login, register, reset)
        assertTrue(RegularUtil.isContainChinese("abc密码123"));
        assertFalse(RegularUtil.isContainChinese("abc123!@#"));
        assertTrue(RegularUtil.isContainSpace("abc 123"));
        // A tab counts as a space, not only the space character.
        assertTrue(RegularUtil.isContainSpace("abc\t123"));
        assertFalse(RegularUtil.isContainSpace("abc123"));
        // device passwords
        assertTrue(RegularUtil.isDevPwdMatchCorrect("Abc123!@#"));
        assertFalse(RegularUtil.isDevPwdMatchCorrect("Abc 123"));
        // A non-ASCII letter fails the device check just as a space does.
        assertFalse(RegularUtil.isDevPwdMatchCorrect("Abcé123"));
        assertTrue(RegularUtil.isContainUnsupportedSpecialChar("abc'123"));
        assertFalse(RegularUtil.isContainUnsupportedSpecialChar("abc_123!"));
        // A plus sign fails the URL-encode check, while underscore and exclamation mark pass it.
        assertFalse(RegularUtil.isURLEncodeSupport("abc+123"));
        assertTrue(RegularUtil.isURLEncodeSupport("abc_123!"));
        // the register screen reads its verification kinds from bits of the ODM setting
        assertTrue(RegularUtil.binaryValue(2, 1));
        assertFalse(RegularUtil.binaryValue(1, 1));
    }
}
