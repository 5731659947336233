/*
 * Interstitial variant of the foreign splash ad: it reports the interstitial ad type for logging
 * through getAdTypeLog, runs the base load followed by loadInternal when beforeCheckLoad passes,
 * and reports back and home keys as handled while returning false for every other key.
 */
package com.dalvafen.modulelogin.ad.placement.splash;

import android.content.Context;
import android.view.KeyEvent;

import com.dalvafen.bussiness.ad.IADPlatform;

public class TopOnForeignSplashInterAD extends BaseSplashAD {

    private static final String TAG = "TopOnForeignSplashInter";

    public TopOnForeignSplashInterAD(Context context, IADPlatform iADPlatform) {
        super(context, iADPlatform);
    }

    @Override
    protected int getAdTypeLog() {
        return IADPlatform.AdType.INTERSTITIAL.getAdType();
    }

    @Override
    public void load() {
        super.load();
        if (beforeCheckLoad()) {
            loadInternal();
        }
    }

    private boolean beforeCheckLoad() {
        return true;
    }

    private void loadInternal() {
    }


    @Override
    public void show() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return false;
    }

    @Override
    public void onStop() {
    }

}
