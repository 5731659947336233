/*
 * Native placement that plugs AdMobNativeRule into the BaseNativeAD lifecycle and logging. The
 * rule is used by the inherited allowLoad and allowShow checks.
 */
package com.dalvafen.modulelogin.ad.placement.nat;

import android.content.Context;
import android.os.Bundle;

import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.modulelogin.ad.rule.AdMobNativeRule;

/**
 * @ClassName: AdMobNativeAD.java
 */
public class AdMobNativeAD extends BaseNativeAD {

    private static final String TAG = "AdMobNativeAD";

    private volatile boolean mAdLoading = false;

    public AdMobNativeAD(Context context, IADPlatform platform) {
        super(context, platform);
        // Replaces the CommonNativeRule set by BaseNativeAD, so rule checks use AdMobNativeRule.
        mRule = new AdMobNativeRule(this);
    }

    @Override
    public void onCreate(Context appContext, Bundle extras) {
        // Lets BaseAD handle creation with the app context and extras.
        super.onCreate(appContext, extras);

    }

    @Override
    public void show() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void load() {

    }
}
