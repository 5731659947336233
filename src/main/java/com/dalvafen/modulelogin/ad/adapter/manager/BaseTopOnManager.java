/*
 * Abstract base for network managers. The constructor binds a Handler to the main looper, so work
 * passed to postOnMainThread always runs on the main thread, whichever thread built the manager.
 * Subclasses report their network name and SDK version. initSDK only reads the app id; nothing
 * here sets mInit or mInitComplete.
 */
package com.dalvafen.modulelogin.ad.adapter.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public abstract class BaseTopOnManager {

    protected static final String APP_ID = "appid";
    public static final String UNIT_ID = "unitid";

    protected Handler mHandler;

    /**
     * app id
     */
    protected String mAppId;

    /**
     * 是否初始化成功
     */
    protected boolean mInit;

    /**
     * 是否初始化完成
     */
    protected boolean mInitComplete;

    protected BaseTopOnManager() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 获取网络名称
     * @return 网络名称
     */
    public abstract String getNetworkName();

    /**
     * 获取网络SDK版本
     * @return 网络SDK版本
     */
    public abstract String getNetworkSDKVersion();

    public boolean initSDK(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras, IInitListener listener) {
        // Only the presence of the "appid" key is tested, so a null or empty value still returns
        // true. On success the listener is not called here; it hears only the failure.
        if (serviceExtras.containsKey(APP_ID)) {
            mAppId = (String) serviceExtras.get(APP_ID);
            return true;
        }
        if (listener != null) {
            listener.onFailed("appid is empty!");
        }
        return false;
    }

    /**
     * 将方法体跑在主线程
     * @param runnable
     */
    public void postOnMainThread(Runnable runnable) {
        mHandler.post(runnable);
    }

    public interface IInitListener {
        void onSuccess();
        void onFailed(String error);
    }
}
