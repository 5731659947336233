package com.dalvafen.modulelogin.ad.placement.interstitial;

import android.content.Context;

import com.dalvafen.bussiness.ad.IADPlatform;

/**
 * TopOn interstitial. The TopOn SDK is not part of this build, so a load reports no fill and
 * there is never anything to show.
 */
public class TopOnInterAD extends BaseInterAD {

    private static final String TAG = "TopOnInterAD";
    private static final String NO_FILL = "no fill";

    public TopOnInterAD(Context context, IADPlatform platform) {
        super(context, platform);
    }

    @Override
    public void load() {
        if (!allowLoad()) {
            return;
        }
        performPreLoad();
        performFailed(true, NO_FILL);
    }

    @Override
    public void show() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void destroy() {
        onDestroy();
    }
}
