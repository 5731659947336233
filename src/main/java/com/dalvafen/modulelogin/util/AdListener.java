package com.dalvafen.modulelogin.util;

/**
 * Told by the ad hooks when an ad request URL is about to be loaded.
 */
public interface AdListener {

    void onAdLoading(String url, Object extra);
}
