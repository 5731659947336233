/*
 * Pusher whose register passes the base result through, and whose SDK hooks, alias calls and
 * notification cancel do nothing. State, receivers and clearing the cached token all come from
 * CommonPusher.
 */
package com.dalvafen.eseecloud30.push.pusher;

import android.content.Context;

import com.dalvafen.bussiness.push.PushCallback;

/**
 * 友盟推送记录者
 */
public class UmengPusher extends CommonPusher {

    private static final String TAG = "UmengPusher";


    protected UmengPusher(PushConfig config) {
        super(config);
    }

    @Override
    public boolean register(PushCallback callback) {
        // Returns false when a registration is pending or done; the rest adds nothing, so the
        // result always matches super.register.
        if (!super.register(callback)) {
            return false;
        }

        return true;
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

    /**
     * Empty, like the base version; the callback is never invoked.
     */
    @Override
    public void setAlias(String aliasId, String alias, PushCallback callback) {
    }

    @Override
    public void deleteAlias(String aliasId, String alias, PushCallback callback) {
    }
}
