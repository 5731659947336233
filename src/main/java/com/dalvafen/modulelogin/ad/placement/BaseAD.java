/*
 * Base for ad placements that wire one ad platform to a listener, a load/show rule and an event
 * log collector. The constructor builds the collector from the abstract getPosition and
 * getAdTypeLog before any subclass constructor body runs, so those overrides must not read
 * subclass fields. The placement getters delegate to mPlatform, and most of them pass a key built
 * from the subclass's ad type. Lifecycle hooks forward to the platform: attachBaseContext to
 * attachBase and onApplicationCreate to init, which is skipped on some devices. onCreate and
 * updateContext only refresh the stored context.
 */
package com.dalvafen.modulelogin.ad.placement;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.AdListener;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.bussiness.ad.IADRule;
import com.dalvafen.http.log.collector.ADLogCollector;
import com.dalvafen.http.log.collector.ADLogger;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.PhoneUtil;

import java.util.List;

/**
 * <p>从token后取部分数据+发起时间戳
 * <p>添加一些公共参数
 */
public abstract class BaseAD implements IAD {
    protected static final int NETWORK_FROM_ID_OF_ADMOB = 2;
    protected static final int NETWORK_FROM_ID_OF_VIVO = 100510;

    /**
     * Source of the placement configuration and the log type for every getter below.
     */
    protected final IADPlatform mPlatform;
    /**
     * Left null here; subclasses assign it in their constructors, as BaseInteractAD does with
     * CommonInteractRule.
     */
    protected IADRule mRule;
    /**
     * May be null until setAdListener is called, so subclasses check it before each callback.
     */
    public AdListener mListener;
    protected Context mContext;

    /**
     * Subclasses may replace this after each upload so every event gets its own collector.
     */
    protected ADLogCollector mADLogCollector;
    private Handler mHandler;
    private boolean mExposeCache;

    public BaseAD(Context context, IADPlatform platform) {
        mContext = context;
        mPlatform = platform;

        // Runs the subclass overrides of getPosition and getAdTypeLog while the subclass is still
        // uninitialised.
        mADLogCollector = new ADLogger(getPosition());
        mADLogCollector.adType(getAdTypeLog());
        mADLogCollector.type(platform.getLogTye());
        mADLogCollector.Area(0);
    }

    protected final Context getContext() {
        return mContext;
    }

    protected abstract int getAdTypeLog();

    protected abstract int getPosition();

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        updateContext(context);
    }

    @Override
    public final void updateContext(Context context) {
        // A null context is ignored and the previous one is kept.
        if (context != null) {
            mContext = context;
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        mPlatform.attachBase(base);
    }

    @Override
    public void onApplicationCreate(Application app) {
        // Platform init is skipped on Huawei devices up to Android 8.1
        if (PhoneUtil.isHuaWei() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            return;
        }
        mPlatform.init(app);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public final void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public abstract ADTYPE getAdType();

    @Override
    public int getType() {
        return mPlatform.getExposureType();
    }

    /**
     * The key is the ad type's name plus an underscore; for a name "x" the platform is queried
     * with "x_".
     */
    private String getPlacementKey() {
        return getAdType().getName() + "_";
    }

    public final String getPlacementId() {
        return mPlatform.getPlacementByName(getPlacementKey());
    }

    public final String getSplashSource() {
        return mPlatform.getSplashSource();
    }


    public final String getPlacementIcon() {
        return mPlatform.getPlacementIcon(getPlacementKey());
    }

    public final String getPlacementUrl() {
        return mPlatform.getPlacementUrl(getPlacementKey());
    }

    public final int getPlacementLimitNum() {
        return mPlatform.getPlacementLimitNum(getPlacementKey());
    }

    public final int getPlacementEcpm() {
        return mPlatform.getPlacementEcpm(getPlacementKey());
    }

    public final int getPlacementViewSize() {
        // Uses no placement key: NATIVE gets the native size and every other type gets the alarm
        // native size.
        return ADTYPE.NATIVE == getAdType() ? mPlatform.getNativeSize() : mPlatform.getAlarmNativeSize();
    }

    public final int getPlacementNoDeviceGet() {
        return mPlatform.getPlacementNoDeviceGet(getPlacementKey());
    }

    public final int getPlacementPayCloudGet() {
        return mPlatform.getPlacementPayCloudGet(getPlacementKey());
    }

    public final List<String> getPlacementBlackList() {
        return mPlatform.getPlacementBlackList(getPlacementKey());
    }

    protected final Handler getHandler() {
        // Created on first use and bound to the main looper, so posted work runs on the main
        // thread.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }

        return mHandler;
    }

    /**
     * Builds an id from the token's last '-' segment plus the current millis. For token "a-b-c" at
     * 1000 ms this gives "c-1000". A token without '-' is kept whole, because lastIndexOf gives -1
     * and +1 makes 0. An empty or null token gives just the millis.
     */
    protected String requestId() {
        String token = UserCache.getInstance().getAccessToken();
        if (!TextUtils.isEmpty(token)) {
            token = token.substring(token.lastIndexOf('-') + 1);
            return token + '-' + System.currentTimeMillis();
        }

        return String.valueOf(System.currentTimeMillis());
    }

    protected boolean isExposeCache() {
        return mExposeCache;
    }

    protected void setExposeCache(boolean expose) {
        mExposeCache = expose;
    }
}
