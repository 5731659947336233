/*
 * Pusher that, besides the base registration flow, keeps the static TutkOpenAPpi.isSupportTutkPush
 * flag in step with TutkConfig.isSupport. The flag is set when the pusher is built and refreshed
 * after every register call the base accepts.
 */
package com.dalvafen.eseecloud30.push.pusher;

import android.content.Context;

import com.dalvafen.bussiness.push.PushCallback;
import com.dalvafen.http.api.TutkOpenAPpi;

public class TutkPusher extends CommonPusher {

    protected TutkPusher(PushConfig config) {
        super(config);
        // Reads the context from the config, which PushConfig.config sets before it creates the
        // pusher.
        TutkOpenAPpi.isSupportTutkPush = TutkConfig.isSupport(getConfig().getContext());
    }

    @Override
    public boolean register(PushCallback callback) {
        boolean isSuc = super.register(callback);
        // A refused registration leaves the flag as it was.
        if (isSuc){
            TutkOpenAPpi.isSupportTutkPush = TutkConfig.isSupport(getConfig().getContext());
        }
        return isSuc;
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
