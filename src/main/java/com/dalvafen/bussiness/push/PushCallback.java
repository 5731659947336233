package com.dalvafen.bussiness.push;

/**
 * The outcome of registering a pusher with its platform.
 */
public interface PushCallback {

    void onPusherAvailable(IPusher pusher);

    void onFailure(String msg);
}
