package com.dalvafen.bussiness.device.dispatcher;

import com.dalvafen.bussiness.device.base.MonitorDevice;

/**
 * What a screen or player hears about one device. DeviceEventReceiver turns the connector's
 * per-key events into these calls, with the device in place of its connect key.
 */
public interface DeviceEventListener {

    /**
     * The kind of listener, chosen by whoever registers it (1 screens, 2 settings, 3 players ...).
     */
    int onRegisterParamGet();

    void onConnectChanged(MonitorDevice device, int status, int channel);

    /**
     * @return true when the disconnect was handled here
     */
    boolean onDisconnected(MonitorDevice device, int status, int channel);

    void onOpenChanged(MonitorDevice device, int status, int channel);

    void onRecSevErrStatus(MonitorDevice device, int status, int channel);

    void onPlaybackOSDAvailable(MonitorDevice device, int osdTimestamp, int type);

    void onRecordDuration(long duration, int channel);

    void onCaptureResult(int state, int channel, int reqCode);

    void onPTZSelfCheckBack(String connectKey, int result, int channel);

    void onOOBParamAvailable(int placeStyle, int sceneStyle);

    void onFishParamAvailable(float dr, float x0, float y0, float rd, float rw, float rh, byte[] rotates, int len, int from);

    void onGSensorParamAvailable(long deltaTime, double x, double y, double z);

    void onSplicingParamAvailable(String connectKey, int mask, int cameraCount, int platform);

    void onPushMsgParamAvailable(String connectKey, int content, int channel);

    void onDownloadProgress(String connectKey, int totalSize, int receivedSize);
}
