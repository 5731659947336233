/*
 * Launches a WeChat mini program through the app-wide IWXAPI from ApplicationHelper, using a
 * lazily created singleton that also holds one optional failure callback.
 */
package com.dalvafen.modulelogin.util;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.bravora.commonutils.helper.ApplicationHelper;

public class WeChatMiniProgramUtil {

    private Callback mCallback;

    private static WeChatMiniProgramUtil mInstance;

    private WeChatMiniProgramUtil() {
    }

    /**
     * Created on the first call under a class lock; later calls return the same instance.
     */
    public static WeChatMiniProgramUtil getInstance() {
        if (mInstance == null) {
            synchronized (WeChatMiniProgramUtil.class) {
                if (mInstance == null) {
                    mInstance = new WeChatMiniProgramUtil();
                }
            }
        }
        return mInstance;
    }


    /**
     * Sends a launch request for the release build only when WeChat is installed. Otherwise
     * onFailed is called if a callback is set, and nothing happens without one.
     */
    public void openMini(Context context, String userName, String path) {
        IWXAPI wxApi = ApplicationHelper.getInstance().getWXApi();
        if (wxApi.isWXAppInstalled()) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName;
            req.path = path;
            // 正式版小程序
            req.miniprogramType = 0;
            wxApi.sendReq(req);
        } else if (mCallback != null) {
            mCallback.onFailed();
        }
    }

    /**
     * The callback lives on the singleton, so it stays for later openMini calls until it is
     * replaced or set to null.
     */
    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public Callback getCallback() {
        return mCallback;
    }

    public interface Callback {
        void onFailed();
    }
}
