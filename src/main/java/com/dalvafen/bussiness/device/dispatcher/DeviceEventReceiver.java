/*
 * Fans the events a Connector delivers for one device out to every DeviceEventListener registered
 * on it. Listeners join and leave with registerEventCallback and unregisterEventCallback, possibly
 * in the middle of a dispatch. release empties the list and makes isActive report false, after
 * which the receiver has no one left to call. Events keyed by a connect key reach listeners as the
 * bound MonitorDevice, while four of them pass the key through unchanged.
 */
package com.dalvafen.bussiness.device.dispatcher;

import com.dalvafen.bussiness.device.base.MonitorDevice;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one entry a MonitorDevice registers for all its cameras. It passes each event on to the
 * listeners registered on the device, naming the device instead of the connect key. Listeners are
 * called on the thread the event came on, in the order they registered.
 */
public class DeviceEventReceiver extends DeviceEventDispatchEntry {

    private final MonitorDevice mDevice;
    /**
     * Copy-on-write so a listener may register or unregister from inside a callback: each loop
     * walks a snapshot taken when it began, so a listener added mid-dispatch hears only the next
     * event.
     */
    private final List<DeviceEventListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile because release may run on a different thread from the one that calls isActive
     * during dispatch.
     */
    private volatile boolean mReleased;

    public DeviceEventReceiver(MonitorDevice device) {
        this.mDevice = device;
    }

    public final void registerEventCallback(DeviceEventListener listener) {
        // Null and duplicate listeners are ignored, so a listener registered twice is still called
        // once per event and one unregister removes it.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public final void unregisterEventCallback(DeviceEventListener listener) {
        mListeners.remove(listener);
    }

    public final boolean hasRegisterEventCallback() {
        return !mListeners.isEmpty();
    }

    public void release() {
        mReleased = true;
        // Clearing does not stop a loop already running: its snapshot still calls the listeners it
        // held.
        mListeners.clear();
    }

    @Override
    public boolean isActive() {
        return !mReleased;
    }

    @Override
    public void dispatchConnectEvent(String connectKey, int status, int channel) {
        for (DeviceEventListener listener : mListeners) {
            // The connect key is dropped here; listeners learn which device it was from mDevice
            // instead.
            listener.onConnectChanged(mDevice, status, channel);
        }
    }

    @Override
    public void dispatchServerStatusEvent(String connectKey, int status, int channel) {
        for (DeviceEventListener listener : mListeners) {
            listener.onRecSevErrStatus(mDevice, status, channel);
        }
    }

    @Override
    public boolean dispatchDisconnectEvent(String connectKey, int status, int channel) {
        boolean consume = false;
        for (DeviceEventListener listener : mListeners) {
            // |= evaluates every listener, unlike ||, so each one hears the disconnect even after
            // another consumed it; with answers false, true, false the result is true.
            consume |= listener.onDisconnected(mDevice, status, channel);
        }
        return consume;
    }

    @Override
    public void dispatchOpenEvent(int status, int channel) {
        for (DeviceEventListener listener : mListeners) {
            listener.onOpenChanged(mDevice, status, channel);
        }
    }

    @Override
    public void dispatchPlaybackOSD(String connectKey, int osdTimestamp, int type) {
        for (DeviceEventListener listener : mListeners) {
            listener.onPlaybackOSDAvailable(mDevice, osdTimestamp, type);
        }
    }

    @Override
    public void dispatchRecordDuration(String connectKey, long duration, int channel) {
        for (DeviceEventListener listener : mListeners) {
            // Neither the device nor the connect key reaches the listener, only the duration and
            // channel.
            listener.onRecordDuration(duration, channel);
        }
    }

    @Override
    public void dispatchPTZSelfCheckBack(String connectKey, int result, int channel) {
        for (DeviceEventListener listener : mListeners) {
            // Unlike the device-based events, this one passes the raw connect key on.
            listener.onPTZSelfCheckBack(connectKey, result, channel);
        }
    }

    @Override
    public void dispatchOOBEvent(int placeStyle, int sceneStyle) {
        for (DeviceEventListener listener : mListeners) {
            listener.onOOBParamAvailable(placeStyle, sceneStyle);
        }
    }

    @Override
    public void dispatchFishParamEvent(float dr, float x0, float y0, float rd, float rw, float rh, byte[] rotates, int len, int from) {
        for (DeviceEventListener listener : mListeners) {
            listener.onFishParamAvailable(dr, x0, y0, rd, rw, rh, rotates, len, from);
        }
    }

    @Override
    public void dispatchGSensorParamEvent(long deltaTime, double x, double y, double z) {
        for (DeviceEventListener listener : mListeners) {
            listener.onGSensorParamAvailable(deltaTime, x, y, z);
        }
    }

    @Override
    public void dispatchSplicingParamEvent(String connectKey, int mask, int cameraCount, int platform) {
        for (DeviceEventListener listener : mListeners) {
            listener.onSplicingParamAvailable(connectKey, mask, cameraCount, platform);
        }
    }

    @Override
    public void dispatchPushMsgParamEvent(String connectKey, int content, int channel) {
        for (DeviceEventListener listener : mListeners) {
            listener.onPushMsgParamAvailable(connectKey, content, channel);
        }
    }

    @Override
    public void dispatchCaptureEvent(String connectKey, int result, int channel, int reqCode) {
        for (DeviceEventListener listener : mListeners) {
            listener.onCaptureResult(result, channel, reqCode);
        }
    }

    @Override
    public void dispatchDownloadProgress(String connectKey, int totalSize, int receivedSize) {
        for (DeviceEventListener listener : mListeners) {
            listener.onDownloadProgress(connectKey, totalSize, receivedSize);
        }
    }
}
