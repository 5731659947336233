/*
 * Tracks how many activities are started across the app and, when the app comes back from the
 * background, tries to load and show a splash ad over the current activity. One instance, built by
 * initialize, registers itself for activity lifecycle callbacks. onActivityStopped marks the move
 * to background when the count reaches zero, and the next onActivityStarted consumes that mark and
 * calls showAdWhenForeground. The hot splash ad it creates is kept in a field, gets resume and
 * pause from every activity, and sets mIgnoreAd while it is on screen. It also builds ads through
 * ADFactory and stores the personalised-ad setting.
 */
package com.dalvafen.modulelogin.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.IADManagerAdapter;
import com.dalvafen.bussiness.ad.SimpleSplashAdListener;
import com.dalvafen.http.log.ans.AdPersonalizationLogger;
import com.dalvafen.modulelogin.ad.factory.ADFactory;
import com.dalvafen.modulelogin.ad.placement.splash.CommonBaseSplashAd;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.log.JALog;

import java.util.Arrays;
import java.util.List;

public class ADManager implements IADManagerAdapter, Application.ActivityLifecycleCallbacks {

    private static final String TAG = ADManager.class.getSimpleName();

    /**
     * Volatile so the double-checked locking in initialize hands other threads a fully built
     * instance.
     */
    private static volatile ADManager sManager;
    private Application mAppContext;
    private final ADExposeController mADExposeController;

    /**
     * Simple class names; while one of these activities exists, hot splash ads are not shown.
     */
    private List<String> mIgnoreActivityList;
    /**
     * Set true when a listed activity is created and false when a listed activity is destroyed; it
     * is one flag, not a count.
     */
    private boolean mConfigureNetworking;
    /**
     * Started minus stopped activities seen since registration; zero means no activity is visible.
     */
    private int mRunningActivityCount = 0;

    private IAD mHotSplashAd;

    /**
     * Set when the count falls to zero and cleared by the next start, so only the first start
     * after going to background triggers an ad.
     */
    private boolean isBackgroundToForeground = false;

    private boolean mHotStart = false;

    /**
     * True from the hot splash ad's onAdShow until its onAdFailed or onAdDismissed, and blocks
     * another hot splash in the meantime.
     */
    private boolean mIgnoreAd;

    /**
     * Only the first call constructs; later calls return the same instance and ignore their
     * argument.
     */
    public static ADManager initialize(Application application) {
        if (sManager == null) {
            synchronized (ADManager.class) {
                if (sManager == null) {
                    sManager = new ADManager(application);
                }
            }
        }
        return sManager;
    }

    /**
     * Returns null until initialize has run.
     */
    public static ADManager getInstance() {
        return sManager;
    }

    public ADManager(Application application) {
        this.mADExposeController = new ADExposeController();
        mAppContext = application;
        mIgnoreActivityList = Arrays.asList(
                "AddDeviceTypeActivity",
                "AddDeviceTypeActivityV2",
                "AddDeviceTypeFengKangActivity",
                "SmartScanActivity",
                "CodeScanActivity",
                "CodeScanV5Activity",
                "AboutSmartLinkActivity"
        );
        // Counting sees only lifecycle events after this call, so the manager must be built before
        // the first activity starts for the count to return to zero as expected.
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public IAD obtain(Context context, ADTYPE adtype, boolean hotStart) {
        // ADExposeController picks the platform for the ad type, then ADFactory builds the ad for
        // that platform.
        return ADFactory.gen(context, mADExposeController.getExposePlatform(adtype), adtype, hotStart);
    }

    @Override
    public void openPersonAdSwitch(boolean isOpen) {
        // The factory is told using the splash platform, whatever other types are in use.
        ADFactory.openPersonAdSwitch(isOpen, mADExposeController.getExposePlatform(ADTYPE.SPLASH));
        // Compared before storing so the log uploads only on a real change: a stored true with
        // isOpen true gives no upload.
        boolean changed = GlobalCache.getADSetting().getPersonAdSwitch() != isOpen;
        GlobalCache.getADSetting().putPersonAdSwitch(isOpen);
        if (changed) {
            new AdPersonalizationLogger().upload();
        }
    }

    private void showAdWhenForeground(final Activity activity) {
        // Guards run in order and any one ends the attempt: an ad already on screen or
        // SplashActivity, a listed activity alive, no access token, a showing interstitial, no
        // splash ad, or a splash ad already showing.
        if (mIgnoreAd || TextUtils.equals("SplashActivity", activity.getClass().getSimpleName())) {
            JALog.i("Ad_Common", "is Splash Activity ignore");
            return;
        }
        if (mConfigureNetworking) {
            return;
        }
        if (TextUtils.isEmpty(UserCache.getInstance().getAccessToken())) {
            return;
        }
        IAD interstitialAd = ADService.obtain(activity, ADTYPE.INTERSTITIAL, false);
        if (interstitialAd != null) {
            boolean showed = interstitialAd.isInterShowing();
            if (showed) {
                return;
            }
        }
        // Passes hotStart true; the result replaces mHotSplashAd, which the resume and pause
        // forwarding then use.
        mHotSplashAd = ADService.obtain(activity, ADTYPE.SPLASH, true);
        if (mHotSplashAd == null) {
            return;
        }
        if (mHotSplashAd != null && mHotSplashAd instanceof CommonBaseSplashAd && ((CommonBaseSplashAd)mHotSplashAd).isSplashAdIsShowing()) {
            JALog.i(TAG,"Splash ad is showing, not load new ad");
            return;
        }
        if (mHotSplashAd != null) {
            // Set-up order is application hook, onCreate with a hot_splash flag, listener, then
            // load, so the listener is in place before load is called.
            mHotSplashAd.onApplicationCreate(mAppContext);
            Bundle bundle = new Bundle();
            bundle.putBoolean("hot_splash", true);
            mHotSplashAd.onCreate(activity, bundle);
            mHotSplashAd.setAdListener(new SimpleSplashAdListener() {
                @Override
                public void onAdReady() {
                    // In landscape the ready ad is neither shown nor destroyed.
                    if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        return;
                    }
                    if (mHotSplashAd.isRewardShowing()) {
                        return;
                    }
                    // Skips showing if the activity that started the load is finishing.
                    if (activity.isFinishing())return;
                    mHotSplashAd.show();
                }

                @Override
                public void onAdShow(boolean isMultiApp, Object... params) {
                    mIgnoreAd = true;
                }

                @Override
                public void onAdFailed(boolean isMultiApp, String message) {
                    mIgnoreAd = false;
                    mHotSplashAd.destroy();
                }

                @Override
                public void onAdDismissed() {
                    mIgnoreAd = false;
                    mHotSplashAd.destroy();
                }

                @Override
                public void onAdFreeClick() {
                    // Destroys the ad but leaves mIgnoreAd as it was.
                    mHotSplashAd.destroy();
                }
            });
            mHotSplashAd.load();
        }
    }

    public boolean isHotStart() {
        return mHotStart;
    }

    public void setHotStart(boolean hotStart) {
        mHotStart = hotStart;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (mIgnoreActivityList != null && mIgnoreActivityList.contains(activity.getClass().getSimpleName())) {
            mConfigureNetworking = true;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Example: the last visible activity stops, the count goes from 1 to 0 and the flag is
        // set; the next start takes it from 0 to 1, clears the flag and tries an ad.
        mRunningActivityCount++;
        if (isBackgroundToForeground) {
            isBackgroundToForeground = false;
            // Set before showAdWhenForeground runs, so isHotStart already reports true during it;
            // nothing in this class sets it back to false except setHotStart.
            mHotStart = true;
            showAdWhenForeground(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Forwarded from whichever activity resumes, not only the one that showed the ad.
        if (mHotSplashAd != null) {
            mHotSplashAd.onResume();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (mHotSplashAd != null) {
            mHotSplashAd.onPause();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mRunningActivityCount--;
        if (mRunningActivityCount == 0) {
            isBackgroundToForeground = true;
            // Records when the app went to background, keyed by the splash type name.
            GlobalCache.getADSetting().putTimeOfBackend(ADTYPE.SPLASH.getName(), System.currentTimeMillis());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Destroying any listed activity clears the flag.
        if (mIgnoreActivityList != null && mIgnoreActivityList.contains(activity.getClass().getSimpleName())) {
            mConfigureNetworking = false;
        }
    }
}
