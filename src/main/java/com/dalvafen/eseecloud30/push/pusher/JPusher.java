/*
 * Pusher whose SDK hooks are empty. Registration and state come from the base class, which takes
 * tokens only from registration broadcasts carrying this config's name.
 */
package com.dalvafen.eseecloud30.push.pusher;

import android.content.Context;

import com.dalvafen.bussiness.push.PushCallback;

public class JPusher extends CommonPusher {

    private boolean mSupport;

    protected JPusher(PushConfig config) {
        super(config);
    }

    @Override
    public boolean register(PushCallback callback) {
        return super.register(callback);
    }

    @Override
    public void unregister() {
        // disable runs before the base cleanup; it is empty here, so only the base unregister has
        // an effect.
        disable();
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
    public void clearBadge() {

    }

    @Override
    public String getRegId() {
        // Returns null rather than the cached token; getDefaultRegId reads the cache directly.
        return null;
    }

    @Override
    public void cancelNotify(int id) {

    }
}
