/*
 * Pusher that delegates register and unregister to the base class unchanged and leaves its SDK
 * hooks empty. Tokens therefore arrive only through registration broadcasts matching this config's
 * name.
 */
package com.dalvafen.eseecloud30.push.pusher;

import android.content.Context;

import com.dalvafen.bussiness.push.PushCallback;

/**
 * vivo推送记录者
 */
public class VivoPusher extends CommonPusher {

    private boolean mSupport;
    private boolean mInitialize = false;

    protected VivoPusher(PushConfig config) {
        super(config);
    }

    private boolean initialize() {
        // Reports mInitialize, which starts as false.
        return mInitialize;
    }

    @Override
    public boolean register(PushCallback callback) {
        return super.register(callback);
    }

    @Override
    public void unregister() {
        super.unregister();
    }

    @Override
    public void enable() {

    }

    @Override
    public void disable() {

    }

    @Override
    public boolean isPushStopped(Context context) {
        return false;
    }

    @Override
    public String getRegId() {
        return null;
    }

    @Override
    public void cancelNotify(int id) {

    }
}
