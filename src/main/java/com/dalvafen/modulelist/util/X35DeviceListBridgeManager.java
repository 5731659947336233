/*
 * Keeps per-device callback bridges: register creates a ContactBridge and a Bridge tagged with the
 * device ID that forwards each Bundle to the caller's HandlerContact, and obtainBridge(String)
 * hands that Bridge out. Both maps are static and created by checkBridge, which getInstance runs
 * on every call, so getInstance must come before any other method.
 */
package com.dalvafen.modulelist.util;

import android.os.Bundle;

import com.dalvafen.bussiness.bus.ContactBridge;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Description :device list bridge manager.
 */
public class X35DeviceListBridgeManager {

    private static X35DeviceListBridgeManager ins;

    public static final String TAG_DEVICE_LIST_STATUS = "tagDeviceListStatus";

    public interface HandlerContact {
        void onContact(Bundle mBundle);
    }

    // save tag related contact.
    private static ConcurrentHashMap<String, ContactBridge> mContactBridge;
    // save tag related the bridge.
    private static ConcurrentHashMap<String, ContactBridge.Bridge> mBridge;

    /**
     * Creates the instance lazily without locking, then makes sure both static maps exist.
     */
    public static X35DeviceListBridgeManager getInstance() {
        if (ins == null) {
            ins = new X35DeviceListBridgeManager();
        }
        ins.checkBridge();
        return ins;
    }

    public ContactBridge.Bridge obtainBridge(String deviceId) {
        // Returns null for a device ID that is not registered.
        return mBridge.get(deviceId);
    }

    /**
     * Only the first registration per device ID takes effect; a later handler for the same ID is
     * ignored until unRegister removes the entry.
     */
    public void register(String deviceId, HandlerContact concant) {
        if (!mContactBridge.containsKey(deviceId)) {
            mContactBridge.put(deviceId, new ContactBridge());
        }
        if (!mBridge.containsKey(deviceId)) {
            mBridge.put(deviceId, obtainBridge(deviceId, concant));
        }
    }

    public void unRegister(String deviceId) {
        if (mContactBridge.containsKey(deviceId)) {
            mContactBridge.remove(deviceId);
        }
        if (mBridge.containsKey(deviceId)) {
            mBridge.remove(deviceId);
        }
    }

    private ContactBridge.Bridge obtainBridge(final String deviceId, final HandlerContact concant) {
        return new ContactBridge.Bridge() {
            @Override
            public String bridgeTag() {
                return deviceId;
            }

            @Override
            public Object onContactAvailable(Bundle bundle) {
                // Returns Boolean true when the handler received the bundle, and false when no
                // handler was given.
                if (concant != null) {
                    concant.onContact(bundle);
                    return true;
                }
                return false;
            }
        };
    }

    private void checkBridge() {
        if (mContactBridge == null) {
            mContactBridge = new ConcurrentHashMap<>();
        }
        if (mBridge == null) {
            mBridge = new ConcurrentHashMap<>();
        }
    }
}
