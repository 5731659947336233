/*
 * Splash placement that swaps in AdMobSplashRule for its load and show checks. It hands onCreate
 * and load to BaseSplashAD, leaves show, stop and destroy empty, and reports back and home key
 * presses as handled.
 */
package com.dalvafen.modulelogin.ad.placement.splash;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.modulelogin.ad.rule.AdMobSplashRule;

public class AdMobAllSplashAD extends BaseSplashAD {

    private static final String TAG = "AdMobAllSplashAD";

    public AdMobAllSplashAD(Context context, IADPlatform adPlatform) {
        super(context, adPlatform);
        // Assigned after the super constructor, so this rule is the one in effect once
        // construction finishes.
        mRule = new AdMobSplashRule(this);
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        super.onCreate(context, savedInstanceState);
    }

    @Override
    public void load() {
        super.load();
    }

    @Override
    public void show() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // True only for back and home; other keys return false.
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME;
    }

}
