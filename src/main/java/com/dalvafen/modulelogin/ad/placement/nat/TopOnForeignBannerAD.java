/*
 * Native-based banner placement that plugs TopOnForeignNativeRule into the BaseNativeAD lifecycle
 * and logging. Its destroy call routes to onDestroy.
 */
package com.dalvafen.modulelogin.ad.placement.nat;

import android.content.Context;
import android.os.Bundle;

import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.modulelogin.ad.rule.TopOnForeignNativeRule;

/**
 * TopOn国外Banner广告实现
 *
 */
public class TopOnForeignBannerAD extends BaseNativeAD {
    private final String TAG = "TopOnForeignBannerAD";

    public TopOnForeignBannerAD(Context context, IADPlatform platform) {
        super(context, platform);
        // Replaces the CommonNativeRule set by the base, so the allowLoad and allowShow checks use
        // this rule.
        mRule = new TopOnForeignNativeRule(this);
    }

    @Override
    public void load() {

    }

    @Override
    public void onCreate(Context appContext, Bundle extras) {
        // Creation goes to BaseAD with the app context and extras.
        super.onCreate(appContext, extras);


    }

    @Override
    public void show() {

    }

    @Override
    public void destroy() {
        // Destroy goes through onDestroy, so both paths run the same teardown.
        onDestroy();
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

}
