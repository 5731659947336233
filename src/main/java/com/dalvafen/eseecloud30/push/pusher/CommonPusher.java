/*
 * Base push client that shares registration state across the vendor pushers. register stores a
 * callback and marks the pusher registering or already registered, depending on whether UserCache
 * already holds a token. It then listens on LocalBroadcastManager for registration broadcasts.
 * RegReceiver passes a matching token to onTokenAvailable, which caches it, marks the pusher
 * registered and notifies the callback. A second receiver, set up in the constructor, hands
 * extra-message bundles to onRestoreExtra for subclasses. unregister clears the cached token and
 * removes both receivers.
 */
package com.dalvafen.eseecloud30.push.pusher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalvafen.bussiness.push.IPushFactory;
import com.dalvafen.bussiness.push.IPusher;
import com.dalvafen.bussiness.push.PushCallback;
import com.dalvafen.http.log.collector.PushRegCollector;
import com.dalvafen.http.log.collector.PushRegLogger;
import com.bravora.commonutils.cache.UserCache;

public abstract class CommonPusher implements IPusher {

    private final static String TAG = "CommonPusher";

    /**
     * Action and extra keys for the local broadcasts handled here; a sender must put this config's
     * name in EXTRA_CONFIG_NAME or RegReceiver ignores the result.
     */
    public static final String ACTION_PUSH_REGISTERED = "action_push_registered";
    public static final String ACTION_PUSH_EXTRA = "action_push_extra";
    public static final String EXTRA_REG_PLATFORM = "extra_platform";
    public static final String EXTRA_REG_ID = "extra_reg_id";
    public static final String EXTRA_REG_REASON = "extra_reason";
    public static final String EXTRA_CONFIG_NAME = "extra_config_name";
    /**
     * Lifecycle values held in mState. Only STATE_REGISTERED makes isRegistered true, and register
     * refuses while the state is REGISTERING or REGISTERED.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_REGISTERING = 1;
    private static final int STATE_REGISTERED = 2;
    private static final int STATE_UNREGISTERED = 3;

    private final PushConfig mConfig;
    /**
     * Volatile so that writes from broadcast receivers and SDK callbacks are seen by other threads
     * that call isRegistered or register.
     */
    private volatile int mState = STATE_NONE;

    private BroadcastReceiver mReceiver;
    private BroadcastReceiver mExtraReceiver;
    private PushCallback mPushCallback;

    private PushRegCollector logger;

    /**
     * Runs when PushConfig.config creates the pusher, after the context is stored, so
     * config.getContext() is set here. The extra receiver is live from construction, before any
     * register call.
     */
    protected CommonPusher(PushConfig config) {
        mConfig = config;
        logger = new PushRegLogger();

        // 第三方平台参数保存
        UserCache.getInstance().setPushPlatform(config.getAlias());

        mExtraReceiver = new ExtraReceiver();
        LocalBroadcastManager.getInstance(config.getContext())
                .registerReceiver(mExtraReceiver, new IntentFilter(ACTION_PUSH_EXTRA));
    }

    protected final PushConfig getConfig() {
        return mConfig;
    }

    //region Public API

    @Override
    public boolean register(PushCallback callback) {
        //正在注册，或已经注册
        if (mState == STATE_REGISTERING || mState == STATE_REGISTERED) {
            // A second call while a token request is pending, or after success, returns false and
            // keeps the earlier callback.
            return false;
        }

        // 注册本地广播，用于监听push回调结果
        mState = TextUtils.isEmpty(getDefaultRegId()) ? STATE_REGISTERING : STATE_REGISTERED;
        mPushCallback = callback;
        // unregister removes and clears this receiver, so repeated unregister and register cycles
        // leave one RegReceiver. The extra receiver is re-created here only if unregister cleared it.
        mReceiver = new RegReceiver();
        //监听推送结果，优先本地缓存结果
        LocalBroadcastManager.getInstance(mConfig.getContext())
                .registerReceiver(mReceiver, new IntentFilter(ACTION_PUSH_REGISTERED));
        // Null only after unregister, since the constructor always creates one.
        if (mExtraReceiver == null) {
            mExtraReceiver = new ExtraReceiver();
            LocalBroadcastManager.getInstance(mConfig.getContext())
                    .registerReceiver(mExtraReceiver, new IntentFilter(ACTION_PUSH_EXTRA));
        }

        return true;
    }

    /**
     * Empties the cached token before dropping the receivers, so getDefaultRegId then returns
     * empty and the next register starts in STATE_REGISTERING.
     */
    @Override
    public void unregister() {
        // 将推送Token返空
        UserCache.getInstance().setPushRegId("");
        mState = STATE_UNREGISTERED;

        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(mConfig.getContext()).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        if (mExtraReceiver != null) {
            LocalBroadcastManager.getInstance(mConfig.getContext()).unregisterReceiver(mExtraReceiver);
            mExtraReceiver = null;
        }
    }
    //endregion

    //region Friendly API

    @Override
    public final boolean isRegistered() {
        return mState == STATE_REGISTERED;
    }

    @Override
    public final String getPlatform() {
        return mConfig.getAlias();
    }

    @Override
    public IPushFactory.PlatformType getPlatformType() {
        return mConfig.getPlatformType();
    }
    //endregion

    protected final void onTokenAvailable(String regId) {
        // Falls back to the subclass getRegId only when regId is empty; RegReceiver and FCMPusher
        // pass only non-empty tokens. It sets the state to registered before notifying the
        // callback, if register stored one.
        UserCache.getInstance().setPushRegId(TextUtils.isEmpty(regId) ? getRegId() : regId);
        mState = STATE_REGISTERED;
        if (mPushCallback != null) {
            mPushCallback.onPusherAvailable(CommonPusher.this);
        }
    }

    /**
     * Reads the alias the constructor stored in UserCache, so it reflects the most recently
     * constructed pusher.
     */
    public static String getDefaultPlatform() {
        return UserCache.getInstance().getPushPlatform();
    }

    protected static String getDefaultRegId() {
        return UserCache.getInstance().getPushRegId();
    }

    /**
     * 上报Push注册回调结果
     *
     * @param platform 平台名
     * @param token    token值
     * @param msg      请求返回信息
     */
    protected void handlePushRegLogger(String platform, String token, String msg) {
        // Result is 1 for a non-empty token and 0 otherwise. The token is sent only on success,
        // and a null msg becomes empty: token "abc" with msg null uploads Result 1, Tk "abc", Msg
        // "".
        if (logger != null) {
            int result = !TextUtils.isEmpty(token) ? 1 : 0;
            logger.Result(result);
            logger.Platform(platform);
            logger.Tk(result != 0 ? token : "");
            logger.Msg(msg != null ? msg : "");
            logger.upload();
        }
    }

    /**
     * The default does nothing; ExtraReceiver calls it only with a non-null extras bundle.
     */
    protected void onRestoreExtra(Bundle args) {
        // 处理额外消息，可由子类重写
    }


    private class ExtraReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Broadcasts without extras are dropped.
            if (action != null && intent.getExtras() != null && ACTION_PUSH_EXTRA.equals(action)) {
                onRestoreExtra(intent.getExtras());
            }
        }
    }

    /**
     * Alias handling is a no-op, and the callback passed here is not invoked.
     */
    @Override
    public void setAlias(String aliasId, String alias, PushCallback callback) {

    }

    @Override
    public void deleteAlias(String aliasId, String alias, PushCallback callback) {

    }

    private class RegReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action != null && mConfig != null && ACTION_PUSH_REGISTERED.equals(action)) {
                String configName = intent.getStringExtra(EXTRA_CONFIG_NAME);
                String token = intent.getStringExtra(EXTRA_REG_ID);
                // Results for another config name are ignored, so several pushers can share one
                // action. A missing name never matches.
                if (mConfig.getName().equals(configName)) {
                    // An empty token leaves the state unchanged but is still reported to the
                    // logger, together with the broadcast's reason.
                    if (!TextUtils.isEmpty(token)) {
                        onTokenAvailable(token);
                    }
                    String platform = intent.getStringExtra(EXTRA_REG_PLATFORM);
                    String reason = intent.getStringExtra(EXTRA_REG_REASON);
                    handlePushRegLogger(platform, token, reason);
                }
            }
        }
    }
}
