/*
 * Pusher with no SDK work of its own. It relies on the base class for state and broadcast-driven
 * registration, and reads its token from the shared cache.
 */
package com.dalvafen.eseecloud30.push.pusher;

import android.content.Context;

import com.dalvafen.bussiness.push.PushCallback;

public class HWPusher extends CommonPusher {

    protected HWPusher(PushConfig config) {
        super(config);
    }

    @Override
    public boolean register(PushCallback callback) {
        // Returns true even when the base refused because a registration is pending or done.
        super.register(callback);
        return true;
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
    public String getRegId() {
        return getDefaultRegId();
    }

    @Override
    public boolean isPushStopped(Context context) {
        return false;
    }

    @Override
    public void cancelNotify(int id) {

    }
}
