/*
 * Loads one native ad of the ALARM_NATIVE type and places its view in a caller's container. Each
 * loadAndShowNativeAd call gets a fresh ad through ADService. Then, on the main thread, it either
 * shows the ad at once if it is ready or sets small-style parameters and loads it. The listener
 * from obtainEvent swaps the ad view into the container and shows the ad when ready. It reports
 * success or failure to an optional AdLoaderListener, and on dismissal empties the container and
 * records the time. destroy drops the container, the ad and the context.
 */
package com.dalvafen.modulelogin.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.AdListener;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.SimpleAdListener;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.utils.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class AdController {
    private String TAG = "AdController";
    private ViewGroup mContainer;
    private Context mContext;
    private IAD mNativeAd;
    private AdLoaderListener mListener;

    /**
     * Keys of the extra parameter map handed to the ad before loading.
     */
    private static final String NATIVE_AD_PLACE = "nativeAdPlace";
    private static final String NATIVE_AD_STYLE = "nativeAdStyle";

    /**
     * Style values for NATIVE_AD_STYLE; only the small one is sent.
     */
    private static final Integer NATIVE_AD_STYLE_SMALL = 0;

    private static final Integer NATIVE_AD_STYLE_NORMAL = 1;

    public AdController(Context context) {
        this.mContext = context;
    }

    /**
     * Clears mContext, so restoreNativeAd returns false afterwards and every later load call does
     * nothing but report silence to a listener it is given.
     */
    public void destroy() {
        log("ad controller destroy ..");
        if (mContainer != null) {
            mContainer.removeAllViews();
        }
        if (mNativeAd != null) {
            // Pauses the ad before dropping the reference; the container was emptied first.
            mNativeAd.onPause();
            mNativeAd = null;
        }
        mContext = null;
        mContainer = null;
    }

    /**
     * Returns false when destroy has run or ADService has no ad; otherwise the new ad replaces
     * mNativeAd and the container is rebound before onCreate.
     */
    private boolean restoreNativeAd(ViewGroup container) {
        if (mContext == null) {
            return false;
        }
        mNativeAd = ADService.obtain(mContext, ADTYPE.ALARM_NATIVE);
        if (mNativeAd == null) {
            return false;
        }
        mContainer = container;

        mNativeAd.onCreate(mContext, null);
        return true;
    }

    private void handlerNativeAd() {
        // The ready check and the load both run on the main thread.
        ViewUtil.switchMainThread(new ViewUtil.EnsureMain() {
            @Override
            public void ensureMain() {
                // A ready ad is shown directly, but the listener is still set first so
                // onAttachView can place its view.
                if (mNativeAd.isAdReady()) {
                    // The one-argument toast passes force false, so no toast appears.
                    toast("cache native ad ..");
                    log("cache native ad ..");
                    log("show native ad..");
                    mNativeAd.setAdListener(obtainEvent());
                    mNativeAd.show();
                } else {
                    log("start to load native ad..");
                    mNativeAd.setAdListener(obtainEvent());
                    Map<String, Object> map = new HashMap<>();
                    // Small style and the place flag are set before load so the ad is built with
                    // them.
                    map.put(NATIVE_AD_STYLE, NATIVE_AD_STYLE_SMALL);
                    map.put(NATIVE_AD_PLACE, true);
                    mNativeAd.extraParam(map);
                    mNativeAd.load();
                }
            }
        });
    }

    public void loadAndShowNativeAd(ViewGroup container) {
        if (!restoreNativeAd(container)) {
            log("context or alarm native ad destroy");
            return;
        }
        handlerNativeAd();
    }

    /**
     * Failure is reported with code "0"; the listener stays in mListener afterwards, so a later
     * one-argument call still reports to it.
     */
    public void loadAndShowNativeAd(ViewGroup container, AdLoaderListener listener) {
        if (!restoreNativeAd(container)) {
            log("context or alarm native ad destroy");
            listener.silence("0", "context or alarm native ad destroy");
            return;
        }
        this.mListener = listener;
        handlerNativeAd();
    }

    private AdListener obtainEvent() {
        return new SimpleAdListener() {
            @Override
            public void onAdLoading(String devSN, String sendType) {
            }

            @Override
            public void onAttachView(Object... objects) {
                // Only the first argument is checked; anything that is not a View is ignored.
                Object object = objects[0];
                if (object instanceof View) {
                    ViewUtil.switchMainThread(new ViewUtil.EnsureMain() {
                        @Override
                        public void ensureMain() {
                            View view = (View) object;
                            // Existing children are removed so the container holds just this ad
                            // view.
                            mContainer.removeAllViews();
                            mContainer.addView(view);
                        }
                    });
                }
            }

            @Override
            public void onAdReady() {
                if (mNativeAd != null) {
                    log("show native ad..");
                    // Shows the ad, then tells the listener it loaded.
                    mNativeAd.show();
                }
                if (mListener != null) {
                    mListener.loaded();
                }
            }

            @Override
            public void onAdShow(boolean isMultiApp, Object... obj) {
            }

            @Override
            public void onAdClick(String devSN) {
            }

            @Override
            public void onAdFailed(boolean isMultiApp, String errorCode) {
                if (mListener != null) {
                    // The platform's error code is passed as the message, with "0" as the code.
                    mListener.silence("0", errorCode);
                }
            }

            @Override
            public void onAdReward() {
            }

            @Override
            public void onAdDismissed() {
                if (mContainer != null) {
                    mContainer.removeAllViews();
                }
                // Stores the dismiss time under the ALARM_NATIVE name; this reads mContext, which
                // destroy sets to null.
                GlobalCache.ADSetting.get(mContext).putShutTimeOf(ADTYPE.ALARM_NATIVE.getName(), System.currentTimeMillis());
            }
        };
    }

    private void toast(String text) {
        toast(text, false);
    }

    /**
     * Shows a toast only when force is true.
     */
    private void toast(String text, boolean force) {
        if (force) {
            Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
        }
    }

    private void log(String msg) {
    }

    /**
     * loaded is called from onAdReady; silence on a failed load or when no ad could be obtained.
     */
    public interface AdLoaderListener {
        void loaded();
        void silence(String errorCode, String errorMsg);
    }
}
