/*
 * Holds one shared slot for a login result listener; setting a new listener replaces the previous
 * one, and getWXLoginListener returns null until one is set.
 */
package com.dalvafen.modulelogin.event;

public class WXLoginEvent {

    private static WXLoginEvent mEvent;
    private WXLoginListener mListener;

    /**
     * Creates the instance lazily on first call.
     */
    public static WXLoginEvent getInstance() {
        if (mEvent == null) {
            mEvent = new WXLoginEvent();
        }
        return mEvent;
    }

    public WXLoginListener getWXLoginListener() {
        return mListener;
    }

    public void setWXLoginListener(WXLoginListener listener) {
        this.mListener = listener;
    }

    public interface WXLoginListener {

        void wxLoginSuccessCallback(int loginMode, boolean isNewUser);

        void wxLoginFailCallback(int loginMode, Object... params);

    }

}
