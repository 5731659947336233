/*
 * Gives every DeviceEventListener callback an empty body, so a listener class overrides only the
 * events it needs and inherits no-ops for the rest. onRegisterParamGet is the one method left
 * without a body.
 */
package com.dalvafen.bussiness.device.dispatcher;

import com.dalvafen.bussiness.device.base.MonitorDevice;

/**
 * A DeviceEventListener that ignores every event; subclasses override the ones they need and
 * say what kind of listener they are.
 */
public abstract class DeviceEventCallback implements DeviceEventListener {

    /**
     * Redeclared abstract so a concrete subclass will not compile until it returns its kind.
     */
    @Override
    public abstract int onRegisterParamGet();

    @Override
    public void onConnectChanged(MonitorDevice device, int status, int channel) {
    }

    @Override
    public boolean onDisconnected(MonitorDevice device, int status, int channel) {
        // Returning false means a listener that does not override this never counts as having
        // handled a disconnect; DeviceEventReceiver ORs the answers of all its listeners, so one
        // true from any of them is enough.
        return false;
    }

    @Override
    public void onOpenChanged(MonitorDevice device, int status, int channel) {
    }

    @Override
    public void onRecSevErrStatus(MonitorDevice device, int status, int channel) {
    }

    @Override
    public void onPlaybackOSDAvailable(MonitorDevice device, int osdTimestamp, int type) {
    }

    @Override
    public void onRecordDuration(long duration, int channel) {
    }

    @Override
    public void onCaptureResult(int state, int channel, int reqCode) {
    }

    @Override
    public void onPTZSelfCheckBack(String connectKey, int result, int channel) {
    }

    @Override
    public void onOOBParamAvailable(int placeStyle, int sceneStyle) {
    }

    @Override
    public void onFishParamAvailable(float dr, float x0, float y0, float rd, float rw, float rh, byte[] rotates, int len, int from) {
    }

    @Override
    public void onGSensorParamAvailable(long deltaTime, double x, double y, double z) {
    }

    @Override
    public void onSplicingParamAvailable(String connectKey, int mask, int cameraCount, int platform) {
    }

    @Override
    public void onPushMsgParamAvailable(String connectKey, int content, int channel) {
    }

    @Override
    public void onDownloadProgress(String connectKey, int totalSize, int receivedSize) {
    }
}
