package com.dalvafen.bussiness.device.dispatcher;

/**
 * Registered with a Connector under a connect key; the connector hands it every event of that
 * key while it is active. Each dispatch does nothing here.
 */
public abstract class DeviceEventDispatchEntry {

    public boolean isActive() {
        return true;
    }

    public void dispatchConnectEvent(String connectKey, int status, int channel) {
    }

    public void dispatchServerStatusEvent(String connectKey, int status, int channel) {
    }

    /**
     * @return true when the disconnect was consumed
     */
    public boolean dispatchDisconnectEvent(String connectKey, int status, int channel) {
        return false;
    }

    public void dispatchOpenEvent(int status, int channel) {
    }

    public void dispatchPlaybackOSD(String connectKey, int osdTimestamp, int type) {
    }

    public void dispatchRecordDuration(String connectKey, long duration, int channel) {
    }

    public void dispatchPTZSelfCheckBack(String connectKey, int result, int channel) {
    }

    public void dispatchOOBEvent(int placeStyle, int sceneStyle) {
    }

    public void dispatchFishParamEvent(float dr, float x0, float y0, float rd, float rw, float rh, byte[] rotates, int len, int from) {
    }

    public void dispatchGSensorParamEvent(long deltaTime, double x, double y, double z) {
    }

    public void dispatchSplicingParamEvent(String connectKey, int mask, int cameraCount, int platform) {
    }

    public void dispatchPushMsgParamEvent(String connectKey, int content, int channel) {
    }

    public void dispatchCaptureEvent(String connectKey, int result, int channel, int reqCode) {
    }

    public void dispatchDownloadProgress(String connectKey, int totalSize, int receivedSize) {
    }
}
