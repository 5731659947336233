package com.dalvafen.bussiness.push;

/**
 * The outcome of a push request to the server (mapping, unmapping, status query).
 */
public interface PushHttpCallback {

    void onComplete(boolean success);
}
