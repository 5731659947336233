package com.dalvafen.bussiness.thirdService.listener;

/**
 * The outcome of logging in to the third-party device service with an auth code.
 */
public interface LoginCallback {

    void onLoginSuccess();

    void onLoginFailed(int errorCode, String errorInfo);
}
