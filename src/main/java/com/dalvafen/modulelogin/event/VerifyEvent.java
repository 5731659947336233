/*
 * Shared event hub for the verification flow: listeners register, and post hands an event name and
 * any parameters to each one in registration order on the calling thread.
 */
package com.dalvafen.modulelogin.event;

import java.util.ArrayList;
import java.util.List;

public class VerifyEvent {

    public static String EVENT_REQUEST_SMS = "request_sms";
    public static String EVENT_REQUEST_CANCEL = "request_cancel";
    public static String EVENT_CODE_SUCCESS = "code_success";
    public static String EVENT_CODE_FAIL = "code_fail";

    private static VerifyEvent instance;
    private final List<OnEventListener> mListeners = new ArrayList<>();

    private VerifyEvent() {

    }

    /**
     * Double-checked locking builds the single instance on first use.
     */
    public static VerifyEvent getInstance() {
        if (instance == null) {
            synchronized (VerifyEvent.class) {
                if (instance == null) {
                    instance = new VerifyEvent();
                }
            }
        }
        return instance;
    }

    public void post(String eventType, Object... params) {
        for (OnEventListener listener : mListeners) {
            listener.onEvent(eventType, params);
        }
    }

    /**
     * Adding the same listener twice makes each post call it twice.
     */
    public void addListener(OnEventListener listener) {
        mListeners.add(listener);
    }

    /**
     * Null is ignored; only the first matching entry is removed.
     */
    public void removeListener(OnEventListener listener) {
        if (null != listener) {
            mListeners.remove(listener);
        }
    }

    public interface OnEventListener {

        void onEvent(String eventType, Object... params);

    }

}
