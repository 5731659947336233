/*
 * Declares a public class with no fields or methods.
 */
package com.dalvafen.modulelogin.ad;

public class GoogleMobileAdsConsentManager {
}
