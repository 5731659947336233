/*
 * Process-wide publisher that hands an ICCID change for an eseeid to every registered listener,
 * synchronously on the thread that calls notifyChange.
 */
package com.dalvafen.modulelist.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IccidRefreshEvent {

    /**
     * Copy-on-write list, so notifyChange iterates a snapshot: a listener may add or remove
     * listeners during notification without a ConcurrentModificationException.
     */
    private final List<OnIccidRefreshListener> mListeners = new CopyOnWriteArrayList<>();
    private static IccidRefreshEvent sEvent = null;

    private IccidRefreshEvent() {
    }

    public static IccidRefreshEvent getInstance() {
        if (sEvent == null) {
            synchronized (IccidRefreshEvent.class) {
                if (sEvent == null) {
                    sEvent = new IccidRefreshEvent();
                }
            }
        }
        return sEvent;
    }

    /**
     * A listener already present by equals is not added again, so registering twice still yields
     * one call per change.
     */
    public void addListener(OnIccidRefreshListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(OnIccidRefreshListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Listeners are called in registration order, and an exception from one stops the loop for
     * those after it.
     */
    public void notifyChange(String eseeid, String oldIccid, String newIccid) {

        for (OnIccidRefreshListener listener : mListeners) {
            listener.iccidChange(eseeid, oldIccid, newIccid);
        }
    }

    public interface OnIccidRefreshListener {
        void iccidChange(String eseeid, String oldIccid, String iccid);
    }

}
