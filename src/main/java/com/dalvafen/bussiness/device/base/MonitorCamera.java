/*
 * Models one channel of a device as a camera that forwards live view, playback, recording,
 * capture, backup, PTZ, audio and command calls to a connector, tagging each call with the parent
 * device's connect key and its own channel number. The parent is attached with bind and detached
 * with unbind. Until the camera is bound, the key, serial id and verify string are null, and calls
 * go to a newly built EmptyConnector. The channel is read from the CamProperty object the camera
 * holds, so changing that object reroutes later calls. Subclasses supply the PTZ, talk, events and
 * battery objects.
 */
package com.dalvafen.bussiness.device.base;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.bussiness.connector.Connector;
import com.dalvafen.bussiness.connector.EmptyConnector;
import com.dalvafen.bussiness.device.IParamEntry;
import com.dalvafen.bussiness.device.battery.Battery;
import com.dalvafen.bussiness.device.common.CamProperty;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventDispatchEntry;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.device.talk.Talk;
import com.dalvafen.bussiness.device.talk.TalkSession;
import com.dalvafen.bussiness.listener.CommandResultListener;

public abstract class MonitorCamera {

    /**
     * Null while unbound; each method that reads it then falls back to null, 0 or an
     * EmptyConnector.
     */
    private MonitorDevice mParentDevice;
    /**
     * Supplies the channel for all forwarding calls. The CamProperty constructor stores the
     * caller's object itself, so the caller and this camera share it.
     */
    private CamProperty mProperty;

    /**
     * These four fields are not assigned in this class and are left for subclasses.
     */
    protected PTZ mPTZ;
    protected Events mEvents;
    /**
     * Set only through bindCloudEvent.
     */
    protected Events mCloudEvent;
    protected Talk mTalk;
    protected Battery mBattery;

    /**
     * Builds a fresh CamProperty that holds only the given channel.
     */
    public MonitorCamera(int channel) {
        this.mProperty = new CamProperty();
        this.mProperty.channel = channel;
    }

    public MonitorCamera(CamProperty property) {
        this.mProperty = property;
    }

    /**
     * Only stores the reference and registers nothing. Because registerEntry reads the connect key
     * through the parent, it gets a non-null key only after binding.
     */
    public final void bind(MonitorDevice device) {
        this.mParentDevice = device;
    }

    public final void unbind() {
        this.mParentDevice = null;
    }

    public final boolean isBound() {
        return this.mParentDevice != null;
    }

    public String getConnectKey() {
        return this.mParentDevice == null ? null : this.mParentDevice.getConnectKey();
    }

    public String getSerialId() {
        return this.mParentDevice == null ? null : this.mParentDevice.getSerialId();
    }

    /**
     * Always passes false as zoneFlag to the parent.
     */
    public String getVerify() {
        return this.mParentDevice == null ? null : this.mParentDevice.getVerify(false);
    }

    /**
     * When unbound, a new EmptyConnector is built on each call instead of returning null.
     */
    public Connector getConnector() {
        return this.mParentDevice != null ? this.mParentDevice.getConnector() : new EmptyConnector();
    }

    public final int getChannel() {
        return this.mProperty.channel;
    }

    /**
     * Has no key check, so while unbound a null connect key is passed to a fresh EmptyConnector.
     */
    public final void registerEntry(DeviceEventDispatchEntry entry, IParamEntry param) {
        this.getConnector().register(this.getConnectKey(), entry, param);
    }

    /**
     * Unregistering is skipped when the connect key is null or empty, which is always the case
     * while unbound.
     */
    public final void unregisterEntry(DeviceEventDispatchEntry entry, IParamEntry param) {
        Connector connector = this.getConnector();
        String connectKey = this.getConnectKey();
        if (connector != null && !TextUtils.isEmpty(connectKey)) {
            connector.unregister(connectKey, entry, param);
        }
    }

    public final void unregisterVconEntry(Object entry) {
        Connector connector = this.getConnector();
        String connectKey = this.getConnectKey();
        if (connector != null && !TextUtils.isEmpty(connectKey)) {
            this.getConnector().unregisterVcon(this.getConnectKey(), entry);
        }
    }

    public final CamProperty getProperty() {
        return this.mProperty;
    }

    /**
     * The channel is set on the object the parent returns before it is handed back, so callers
     * receive it set up for this camera. Returns null while unbound.
     */
    public final Options getOptions() {
        if (this.mParentDevice == null) {
            return null;
        }
        Options options = this.mParentDevice.getOptions();
        options.setChannel(this.mProperty.channel);
        return options;
    }

    public abstract PTZ getPTZ();

    public abstract TalkSession getTalkSession(Context context);

    /**
     * events must be non-null because bindCamera is called on it at once. The link is two-way: the
     * events object is handed this camera.
     */
    public final void bindCloudEvent(Events events) {
        this.mCloudEvent = events;
        this.mCloudEvent.bindCamera(this);
    }

    public final Events getCloudEvent() {
        return this.mCloudEvent;
    }

    public abstract Events getEvents();

    public abstract Battery getBattery();

    /**
     * Each status check passes the connect key and this camera's channel. While unbound, the key
     * is null and the answer comes from a new EmptyConnector.
     */
    public final boolean isConnecting() {
        return this.getConnector().isConnecting(this.getConnectKey(), this.mProperty.channel);
    }

    public final boolean isConnected() {
        return this.getConnector().isConnected(this.getConnectKey(), this.mProperty.channel);
    }

    public final boolean isOffline() {
        return this.getConnector().isOffline(this.getConnectKey(), this.mProperty.channel);
    }

    public final boolean isDisconnected() {
        return this.getConnector().isDisconnected(this.getConnectKey(), this.mProperty.channel);
    }

    public final boolean isAuthFailed() {
        return this.getConnector().isAuthFailed(this.getConnectKey(), this.getChannel());
    }

    /**
     * Connecting is checked before connected, so a camera reported as both gets the connecting
     * code. Otherwise the parent's camera count, or 0 when unbound, is passed as the channel count
     * together with this camera's channel.
     */
    public final int connect() {
        // already connecting
        if (this.isConnecting()) {
            return -5012;
        }
        // already connected
        if (this.isConnected()) {
            return -5013;
        }
        return this.getConnector().connect(this.getConnectKey(), this.getSerialId(), this.getVerify(),
                this.getParentDevice() == null ? 0 : this.getParentDevice().getChannelCount(), this.mProperty.channel, null);
    }

    public final void disconnect() {
        this.getConnector().disconnect(this.getConnectKey(), this.mProperty.channel, null);
    }

    /**
     * The channel doubles as the render index; for a camera on channel 2 this becomes
     * openStream(profile, 2).
     */
    public final int openStream(int profile) {
        return this.openStream(profile, this.mProperty.channel);
    }

    public final int openStream(int profile, int renderIndex) {
        return this.getConnector().openStream(this.getConnectKey(), profile, this.mProperty.channel, renderIndex, null);
    }

    public final int closeStream(int profile) {
        return this.getConnector().closeStream(this.getConnectKey(), profile, this.mProperty.channel, null);
    }

    /**
     * Times, period, command id, data and listener pass through unchanged; this class adds only
     * the connect key and channel.
     */
    public final int searchRecord(int beginTime, int endTime, int period, int commandId, Object data, CommandResultListener listener) {
        return this.getConnector().searchRecord(this.getConnectKey(), beginTime, endTime, period, this.mProperty.channel, commandId, data, listener);
    }

    public final int searchRecordPage(int beginTime, int endTime, int pageIndex, int pageSize, int requestCode, Object extra) {
        return this.getConnector().searchRecordPage(this.getConnectKey(), beginTime, endTime, this.mProperty.channel, pageIndex, pageSize, requestCode, extra);
    }

    /**
     * As with openStream, the channel is also used as the render index.
     */
    public final int startPlayback(int profile, int time, boolean isFastMode) {
        return this.startPlayback(profile, time, isFastMode, this.mProperty.channel);
    }

    public final int startPlayback(int profile, int time, boolean isFastMode, int renderIndex) {
        return this.getConnector().startPlayback(this.getConnectKey(), profile, time, isFastMode, this.mProperty.channel, renderIndex, null);
    }

    public final int stopPlayback() {
        return this.getConnector().stopPlayback(this.getConnectKey(), this.mProperty.channel, null);
    }

    public final int pausePlayback() {
        return this.getConnector().pausePlayback(this.getConnectKey(), this.mProperty.channel, null);
    }

    public final int resumePlayback() {
        return this.getConnector().resumePlayback(this.getConnectKey(), this.mProperty.channel, null);
    }

    /**
     * Not final, unlike most forwarding methods here, so subclasses may route backups differently.
     */
    public int startBackup(int period, int beginTime, int endTime, String path, int segment) {
        return this.getConnector().startBackup(this.getConnectKey(), period, beginTime, endTime, path, segment, this.mProperty.channel);
    }

    public int startBackup(int period, int beginTime, int endTime, String path, int segment, int outputWidth, int outputHeight,
                           int logoWidth, int logoHeight, int logoType, float xPercent, float yPercent) {
        return this.getConnector().startBackup(this.getConnectKey(), period, beginTime, endTime, path, segment, this.mProperty.channel,
                outputWidth, outputHeight, logoWidth, logoHeight, logoType, xPercent, yPercent);
    }

    public int stopBackup(int period) {
        return this.getConnector().stopBackup(this.getConnectKey(), period, this.mProperty.channel);
    }

    public final int sendGettingData(String json, Object data, CommandResultListener listener) {
        return this.getConnector().sendGettingData(this.getConnectKey(), json, this.mProperty.channel, data, listener);
    }

    public final int sendSettingData(String json, Object data, CommandResultListener listener) {
        return this.getConnector().sendSettingData(this.getConnectKey(), json, this.mProperty.channel, data, listener);
    }

    public final int sendData(int[] ints, byte[] bytes, Object result) {
        return this.getConnector().sendData(this.getConnectKey(), ints, bytes, this.mProperty.channel, result);
    }

    /**
     * The channel argument is passed through as given and is separate from this camera's channel,
     * which the call appends last.
     */
    public final int sendAudioPacket(byte[] audioBuffer, int bufferLen, long time, String audioType, int sampleCount,
                                     int sampleWidth, int channel, float metricsRatio) {
        return this.getConnector().sendAudioPacket(this.getConnectKey(), audioBuffer, bufferLen, time, audioType, sampleCount,
                sampleWidth, channel, metricsRatio, this.mProperty.channel);
    }

    public final int ptzControl(int command, int stepRange, int xIncrement, int yIncrement) {
        return this.getConnector().ptzControl(this.getConnectKey(), command, stepRange, xIncrement, yIncrement, this.mProperty.channel);
    }

    public final int startCaptureImage(String path, int captureType, int requestId, int outWidth, int outHeight) {
        return this.getConnector().startCaptureImage(this.getConnectKey(), path, captureType, requestId,
                this.mProperty.channel, outWidth, outHeight);
    }

    public final int cancelCaptureImage(int requestId) {
        return this.getConnector().cancelCaptureImage(this.getConnectKey(), requestId, this.mProperty.channel);
    }

    public final int startRecord(String outputFile, int outputWidth, int outputHeight, int scaleType, float splitScale, float fullScale) {
        return this.getConnector().startRecord(this.getConnectKey(), outputFile, this.mProperty.channel,
                outputWidth, outputHeight, scaleType, splitScale, fullScale);
    }

    public final int stopRecord() {
        return this.getConnector().stopRecord(this.getConnectKey(), this.mProperty.channel);
    }

    public final int setTimezone(int value) {
        return this.getConnector().setTimezone(this.getConnectKey(), value, this.mProperty.channel);
    }

    public final int setOSDFormat(int osdFormat) {
        return this.getConnector().setOSDFormat(this.getConnectKey(), osdFormat, this.mProperty.channel);
    }

    public final MonitorDevice getParentDevice() {
        return this.mParentDevice;
    }

    /**
     * The decoder, context and speed results below come straight from the connector for this
     * camera's channel.
     */
    public final boolean enableHardwareDecoder(boolean enabled, int width, int height) {
        return this.getConnector().enableHardwareDecoder(this.getConnectKey(), enabled, width, height, this.mProperty.channel);
    }

    public final int enableDecodeIFrameOnly(boolean enabled) {
        return this.getConnector().enableDecodeIFrameOnly(this.getConnectKey(), enabled, this.mProperty.channel);
    }

    public final long getConnectionContext() {
        return this.getConnector().getConnectionContext(this.getConnectKey(), this.mProperty.channel);
    }

    public final int getStreamSpeed() {
        return getConnector().getStreamSpeed(getConnectKey(), mProperty.channel);
    }

}
