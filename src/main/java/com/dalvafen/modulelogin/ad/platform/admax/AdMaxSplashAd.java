/*
 * Splash placement for AdMax built on CommonBaseSplashAd, with AdMaxSplashRule deciding whether
 * loading is allowed. load() first runs the base load, then stops early if the rule refuses or no
 * placement id is set. Otherwise it logs the start request, runs the pre-load step, marks the
 * splash as loading or showing, cancels any queued retry, clears the cache flag and calls
 * loadSplashAd. The retry runnable re-enters loadSplashAd on the main thread through the shared
 * handler.
 */
package com.dalvafen.modulelogin.ad.platform.admax;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.modulelogin.ad.placement.splash.CommonBaseSplashAd;
import com.bravora.commonutils.log.JALog;

public class AdMaxSplashAd extends CommonBaseSplashAd {
    private static final String LOG_TAG = "Ad_Max";
    /**
     * Bound to the main looper, so the retry runnable always runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private int retryTimeSeconds = 1;
    private Runnable retryLoadAdRunnable = new Runnable() {
        @Override
        public void run() {
            // The handler is checked first so the retry does nothing if the field has been
            // cleared.
            if (handler != null) {
                loadSplashAd();
            }
        }
    };


    public AdMaxSplashAd(Context context, IADPlatform platform) {
        super(context, platform);
        // 1.create rule object
        mRule = new AdMaxSplashRule(this);
    }

    @Override
    public void onCreate(Context context, Bundle bundle) {
        super.onCreate(context, bundle);
        JALog.i(LOG_TAG, "onCreate");
    }

    @Override
    public void load() {
        super.load();
        if (!allowLoad()) {
            JALog.i(LOG_TAG, "not allow load splash Ad");
            return;
        }
        // An empty or null placement id ends the load before any request log is uploaded or any
        // state flag is set.
        if (TextUtils.isEmpty(getPlacementId())) {
            JALog.i(LOG_TAG, "the placement id is null");
            return;
        }
        uploadStartRequestLog();
        performPreLoad();
        mSplashAdIsLoadingOrShowing.set(true);
        // Dropping a queued retry before loading keeps a stale retry from firing a second load
        // after this fresh one.
        handler.removeCallbacks(retryLoadAdRunnable);
        setIsCache(false);
        loadSplashAd();
    }

    @Override
    public void destroy() {
        super.destroy();
    }


    private void loadSplashAd() {
        JALog.i(LOG_TAG, "loadSplashAd the placement id is" + getPlacementId());

    }

    @Override
    public void show() {
        JALog.i(LOG_TAG, "ad Show");

    }

    @Override
    public boolean isAdReady() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only for the back and home keys, reporting them as handled; every other key
        // code returns false.
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME;
    }

}
