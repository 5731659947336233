package com.dalvafen.bussiness.thirdService.listener;

/**
 * The outcome of a request to the third-party device service. onFailure means the request could
 * not be made at all (no service); the others carry the service's code and text.
 */
public interface BindDeviceCallback {

    default void onFailure() {
    }

    default void onResponseSuccess(int code, String data) {
    }

    default void onResponseFail(int code, String msg) {
    }
}
