/*
 * Wraps a camera-SDK device for the business layer and routes its work to two places. Device-wide
 * calls (play mode, audio index, stream speed, online status) go to one static connector shared by
 * every instance, and return -5009 or 0 when none is bound. Per-channel calls look up the camera
 * with getCamera and forward to it. checkParam requires a JADevProperty, whose eseeId and serialId
 * the key and serial getters cast out. initCamera binds each camera and registers the device's
 * event entry on it; release undoes that registration before the base release runs.
 */
package com.app.jagles.realDevice;

import android.text.TextUtils;

import com.app.jagles.connect.JAConnectorV2;
import com.app.jagles.player.JALivePlayer;
import com.app.jagles.player.JAPlaybackPlayer;
import com.dalvafen.bussiness.connector.Connector;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.base.MonitorDeviceBuilder;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.base.CommonOption;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.bussiness.player.Player;

/**
 * A device reached through the camera SDK (JAConnectorV2). Its connect key is the device id from
 * JADevProperty.eseeId, and each camera is one channel of it. Most operations go to the camera of
 * the channel, which forwards them to the connector; -5001 means there is no such channel.
 */
public class JADevice extends MonitorDevice {

    /**
     * Shared by every JADevice and null until bindConnector runs; each use checks for null first.
     */
    private static Connector sConnector;

    /**
     * Replaces the connector for all devices at once, including ones already built.
     */
    public static void bindConnector(JAConnectorV2 connector) {
        sConnector = connector;
    }

    /**
     * Static so the online status can be asked for by key without a device object; the result is
     * the connector's own return code when one is bound.
     */
    public static int getTutkOnlineStatus(String key, int timeout, CommandResultListener listener) {
        if (sConnector == null) {
            return -5009;
        }
        return sConnector.getTutkOnlineStatus(key, timeout, listener);
    }

    public JADevice(MonitorDeviceBuilder builder) {
        super(builder);
    }

    @Override
    protected String checkParam() {
        // getConnectKey and getSerialId cast mProperty to JADevProperty, so any other property
        // type is turned away here with a message; null is returned when it matches.
        if (!(mProperty instanceof JADevProperty)) {
            return "property must be a JADevProperty";
        }
        return null;
    }

    /**
     * Binds every camera to this device and registers the device's event receiver under its key.
     */
    @Override
    public void initCamera() {
        // With no camera list nothing is bound or registered.
        if (mCameras == null) {
            return;
        }
        for (MonitorCamera camera : mCameras) {
            camera.bind(this);
            camera.registerEntry(mEventEntry, null);
        }
    }

    @Override
    public String getConnectKey() {
        // This key is what setPlayMode and getAllStreamSpeed hand to the connector.
        return ((JADevProperty) mProperty).eseeId;
    }

    @Override
    public Connector getConnector() {
        return sConnector;
    }

    @Override
    public String getSerialId() {
        return ((JADevProperty) mProperty).serialId;
    }

    @Override
    public String getVerify(boolean zoneFlag) {
        // zoneFlag has no effect; the same verify string comes back for either value.
        return mProperty.verify;
    }

    @Override
    public void release() {
        // Mirrors initCamera: the same event entry is taken off each camera before the base class
        // releases; a null list is skipped.
        if (mCameras != null) {
            for (MonitorCamera camera : mCameras) {
                camera.unregisterEntry(mEventEntry, null);
            }
        }
        super.release();
    }

    /**
     * The player is filed under the given key (the hash of the view it draws on).
     */
    @Override
    public Player createPlaybackPlayer(int channel) {
        JAPlaybackPlayer player = new JAPlaybackPlayer(this);
        // attachPlayer files the player under the channel number passed in.
        attachPlayer(channel, player);
        return player;
    }

    @Override
    public Player createLivePlayer(int channel) {
        JALivePlayer player = new JALivePlayer(this);
        attachPlayer(channel, player);
        return player;
    }

    @Override
    public int setPlayMode(int mode) {
        Connector connector = getConnector();
        // The mode is set for the whole device by its connect key, not for one channel.
        return connector == null ? -5009 : connector.setPlayMode(getConnectKey(), mode);
    }

    /**
     * One Options object per device, made on first use. A given channel is selected on it.
     */
    @Override
    public Options getOptions(int... channel) {
        // Made once and reused, so the selected channel is shared state: after getOptions(2), a
        // later getOptions() still returns the object set to channel 2.
        if (mOptions == null) {
            mOptions = new CommonOption(this);
        }
        // Only the first channel argument counts: getOptions(1, 3) selects channel 1.
        if (channel.length > 0) {
            mOptions.setChannel(channel[0]);
        }
        return mOptions;
    }

    /**
     * Without channels every camera connects. The last result is returned.
     */
    @Override
    public int connect(int... channel) {
        // Stays -5001 when no camera is reached: connect(9) on a two-channel device, or no
        // arguments with a channel count of zero. Otherwise the last camera's result wins:
        // connect(0, 1) where 0 fails and 1 returns 0 gives 0.
        int ret = -5001;
        if (channel.length == 0) {
            // In this branch every index below getChannelCount must have a camera, because
            // getCamera's result is used without a null check.
            for (int i = 0; i < getChannelCount(); i++) {
                ret = getCamera(i).connect();
            }
        } else {
            for (int ch : channel) {
                MonitorCamera camera = getCamera(ch);
                if (camera != null) {
                    ret = camera.connect();
                }
            }
        }
        return ret;
    }

    @Override
    public void disconnect(int... channel) {
        // Same rule as connect: all channels when none are named; named channels without a camera
        // are skipped.
        if (channel.length == 0) {
            for (int i = 0; i < getChannelCount(); i++) {
                getCamera(i).disconnect();
            }
        } else {
            for (int ch : channel) {
                MonitorCamera camera = getCamera(ch);
                if (camera != null) {
                    camera.disconnect();
                }
            }
        }
    }

    /**
     * timeout is not used; this behaves like connect for a single channel.
     */
    @Override
    public int connect(int channel, int timeout) {
        MonitorCamera camera = getCamera(channel);
        return camera == null ? -5001 : camera.connect();
    }

    @Override
    public void disconnect(int channel, int timeout) {
        MonitorCamera camera = getCamera(channel);
        if (camera != null) {
            camera.disconnect();
        }
    }

    @Override
    public int openStream(int profile, int channel) {
        MonitorCamera camera = getCamera(channel);
        return camera == null ? -5001 : camera.openStream(profile);
    }

    @Override
    public int openStream(int profile, int channel, int renderIndex) {
        MonitorCamera camera = getCamera(channel);
        // Same lookup as the two-argument openStream, with renderIndex handed on to the camera.
        return camera == null ? -5001 : camera.openStream(profile, renderIndex);
    }

    @Override
    public int closeStream(int profile, int channel) {
        MonitorCamera camera = getCamera(channel);
        return camera == null ? -5001 : camera.closeStream(profile);
    }

    @Override
    public int startPlayback(int time, boolean isFastMode, int channel) {
        MonitorCamera camera = getCamera(channel);
        // The channel both selects the camera and is passed to it again.
        return camera == null ? -5001 : camera.startPlayback(time, channel, isFastMode);
    }

    @Override
    public int startPlayback(int time, boolean isFastMode, int channel, int renderIndex) {
        MonitorCamera camera = getCamera(channel);
        return camera == null ? -5001 : camera.startPlayback(time, channel, isFastMode, renderIndex);
    }

    @Override
    public int stopPlayback(int channel) {
        MonitorCamera camera = getCamera(channel);
        return camera == null ? -5001 : camera.stopPlayback();
    }

    @Override
    public int pausePlayback(int channel) {
        MonitorCamera camera = getCamera(channel);
        return camera == null ? -5001 : camera.pausePlayback();
    }

    @Override
    public int resumePlayback(int channel) {
        MonitorCamera camera = getCamera(channel);
        return camera == null ? -5001 : camera.resumePlayback();
    }

    @Override
    public int startCaptureImage(String path, int captureType, int requestCode, int channel, int outputWidth, int outputHeight) {
        MonitorCamera camera = getCamera(channel);
        return camera == null ? -5001 : camera.startCaptureImage(path, captureType, requestCode, outputWidth, outputHeight);
    }

    @Override
    public int cancelCaptureImage(int requestId, int channel) {
        MonitorCamera camera = getCamera(channel);
        return camera == null ? -5001 : camera.cancelCaptureImage(requestId);
    }

    @Override
    public int startRecord(String path, int channel, int outputWidth, int outputHeight, int scaleType, float splitScale, float fullScale) {
        MonitorCamera camera = getCamera(channel);
        return camera == null ? -5001 : camera.startRecord(path, outputWidth, outputHeight, scaleType, splitScale, fullScale);
    }

    @Override
    public int stopRecord(int channel) {
        MonitorCamera camera = getCamera(channel);
        return camera == null ? -5001 : camera.stopRecord();
    }

    @Override
    public void cancelVcon(Object clientKey) {
        // Removes the client's entry from every camera; as in connect, each index below the
        // channel count must have one.
        for (int i = 0; i < getChannelCount(); i++) {
            MonitorCamera camera = getCamera(i);
            camera.unregisterVconEntry(clientKey);
        }
    }

    /**
     * Record type 0 asks for every kind of recording.
     */
    @Override
    public int startBackup(int startTime, int endTime, String path, int offsetTime, int channel) {
        MonitorCamera camera = getCamera(channel);
        return camera == null ? -5001 : camera.startBackup(startTime, endTime, 0, path, offsetTime);
    }

    @Override
    public int startBackup(int startTime, int endTime, String path, int offsetTime, int channel, int srcWidth,
                           int srcHeight, int outputWidth, int outputHeight, int scaleType, float splitScale, float fullScale) {
        MonitorCamera camera = getCamera(channel);
        return camera == null ? -5001 : camera.startBackup(startTime, endTime, 0, path, offsetTime, srcWidth, srcHeight,
                outputWidth, outputHeight, scaleType, splitScale, fullScale);
    }

    @Override
    public int stopBackup(int startTime, int channel) {
        MonitorCamera camera = getCamera(channel);
        // The backup to stop is named by its start time, the same startTime given to startBackup.
        return camera == null ? -5001 : camera.stopBackup(startTime);
    }

    @Override
    public int ptzControl(int action, int param1, int param2, int param3, int channel) {
        MonitorCamera camera = getCamera(channel);
        return camera == null ? -5001 : camera.ptzControl(action, param1, param2, param3);
    }

    @Override
    public int sendGettingData(String data, int channel, Object entry, CommandResultListener listener) {
        MonitorCamera camera = getCamera(channel);
        // entry and listener go to the camera unchanged; the result is the camera's return code.
        return camera == null ? -5001 : camera.sendGettingData(data, entry, listener);
    }

    @Override
    public int sendSettingData(String data, int channel, Object entry, CommandResultListener listener) {
        MonitorCamera camera = getCamera(channel);
        return camera == null ? -5001 : camera.sendSettingData(data, entry, listener);
    }

    @Override
    public int sendData(int[] header, byte[] data, int channel, Object entry) {
        MonitorCamera camera = getCamera(channel);
        return camera == null ? -5001 : camera.sendData(header, data, entry);
    }

    @Override
    public void setPlayAudioIndex(int index) {
        // Connector-wide, with no key or channel; nothing happens when no connector is bound.
        Connector connector = getConnector();
        if (connector != null) {
            connector.setPlayAudioIndex(index);
        }
    }

    @Override
    public int sendAudioPacket(byte[] audioBuffer, int bufferLen, long time, String audioType, int sampleCount,
                               int sampleWidth, int channel, float compressRatio, int channelIndex) {
        // Two channel arguments: channelIndex selects the camera, while channel is passed on as an
        // audio parameter. Example: channelIndex 1 with channel 0 sends to camera 1 with channel
        // 0.
        MonitorCamera camera = getCamera(channelIndex);
        return camera == null ? -5001 : camera.sendAudioPacket(audioBuffer, bufferLen, time, audioType, sampleCount,
                sampleWidth, channel, compressRatio);
    }

    @Override
    public int setTimezone(int value, int channelIndex) {
        MonitorCamera camera = getCamera(channelIndex);
        return camera == null ? -5001 : camera.setTimezone(value);
    }

    @Override
    public int setOSDFormat(int value, int channelIndex) {
        MonitorCamera camera = getCamera(channelIndex);
        return camera == null ? -5001 : camera.setOSDFormat(value);
    }

    @Override
    public boolean enableHardwareDecoder(boolean enabled, int width, int height, int channelIndex) {
        MonitorCamera camera = getCamera(channelIndex);
        // false both when there is no camera and when the camera refuses, so the result cannot
        // tell these apart.
        return camera != null && camera.enableHardwareDecoder(enabled, width, height);
    }

    @Override
    public int enableDecodeIFrameOnly(boolean iFrameOnly, int channelIndex) {
        MonitorCamera camera = getCamera(channelIndex);
        return camera == null ? -5001 : camera.enableDecodeIFrameOnly(iFrameOnly);
    }

    @Override
    public long getConnectionContext(int channelIndex) {
        MonitorCamera camera = getCamera(channelIndex);
        // Returns 0 rather than -5001 when no camera is found.
        return camera == null ? 0 : camera.getConnectionContext();
    }

    @Override
    public int getAllStreamSpeed() {
        Connector connector = getConnector();
        String key = getConnectKey();
        // 0 when no connector is bound or the key is null or empty, so 0 also stands for "could
        // not ask".
        return connector == null || TextUtils.isEmpty(key) ? 0 : connector.getAllStreamSpeed(key);
    }
}
