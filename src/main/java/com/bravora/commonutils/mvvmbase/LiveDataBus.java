/*
 * Keeps one process-wide registry that maps string keys to NoStickyMutableLiveData channels, so
 * every caller asking for the same key shares one channel until remove drops it.
 */
package com.bravora.commonutils.mvvmbase;

import java.util.HashMap;

public final class LiveDataBus {

    private static LiveDataBus instance;

    private LiveDataBus() {
    }

    public static LiveDataBus getInstance() {
        if (instance == null) {
            synchronized (LiveDataBus.class) {
                if (instance == null) {
                    instance = new LiveDataBus();
                }
            }
        }
        return instance;
    }

    private HashMap<String, NoStickyMutableLiveData> map = new HashMap<String, NoStickyMutableLiveData>();

    /**
     * Creates the channel on first request and hands back that same one for later calls with the
     * key; both methods lock the instance, so the check and put don't race.
     */
    public synchronized <T> NoStickyMutableLiveData<T> with(String key, Class<T> type) {
        if (map.get(key) == null) {
            map.put(key, new NoStickyMutableLiveData<T>());
        }
        return map.get(key);
    }

    public synchronized void remove(String key) {
        map.remove(key);
    }

}
