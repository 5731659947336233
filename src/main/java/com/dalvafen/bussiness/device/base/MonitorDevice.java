/*
 * Serves as the base for a device that owns a list of MonitorCamera channels, a property object,
 * an event receiver and a map of players attached per channel key. The builder constructor takes
 * the camera list and property from MonitorDeviceBuilder, validates them through checkParam and
 * then calls initCamera. The property-only constructor leaves the camera list and receiver null,
 * which turns the camera, channel and event-callback methods into no-ops or defaults. Channel
 * numbers in the per-channel queries are positions in the camera list. release drops the receiver
 * and the player map but keeps the cameras.
 */
package com.dalvafen.bussiness.device.base;

import android.util.SparseArray;

import com.dalvafen.bussiness.connector.Connector;
import com.dalvafen.bussiness.device.common.DevProperty;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventListener;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventReceiver;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.bussiness.player.APlay;
import com.dalvafen.bussiness.player.Player;

import java.util.ArrayList;
import java.util.List;

public abstract class MonitorDevice {

    /**
     * Holds the builder's list object itself. It is null when the device is built from a property
     * alone, or when the builder never had add called.
     */
    protected final List<MonitorCamera> mCameras;
    protected final DevProperty mProperty;

    protected Options mOptions;
    /**
     * Built around this device in the builder constructor and registered with each camera added
     * through addCamera; null for the property constructor.
     */
    protected final DeviceEventReceiver mEventEntry;
    /**
     * Created on the first attachPlayer and set to null again by release. Its keys are whatever
     * channel values callers pass in.
     */
    private SparseArray<List<Player>> mAttachPlayerMap;

    private Object mExtra;

    /**
     * checkParam and initCamera run inside this constructor, before subclass field initializers
     * have run. A non-null message from checkParam ends construction with an
     * IllegalArgumentException, and initCamera is then never called.
     */
    public MonitorDevice(MonitorDeviceBuilder builder) {
        this.mEventEntry = new DeviceEventReceiver(this);
        this.mCameras = builder.cameras;
        this.mProperty = builder.property;
        String errorMsg = this.checkParam();
        if (errorMsg != null) {
            throw new IllegalArgumentException(errorMsg);
        }
        this.initCamera();
    }

    public MonitorDevice(DevProperty property) {
        // With no receiver and no cameras, addCamera and the event-callback methods do nothing,
        // getCamera returns null and getChannelCount returns 0.
        this.mEventEntry = null;
        this.mCameras = null;
        this.mProperty = property;
    }

    protected abstract String checkParam();

    public abstract void initCamera();

    public abstract String getConnectKey();

    public abstract Connector getConnector();

    /**
     * Returns null by default; subclasses override it to supply the serial id that cameras pass to
     * connect.
     */
    public String getSerialId() {
        return null;
    }

    public abstract String getVerify(boolean zoneFlag);

    /**
     * A player is added at most once per channel, so a second attach of an equal player on the
     * same channel is ignored. The same player may still sit under several channels.
     */
    public final void attachPlayer(int channel, Player player) {
        if (this.mAttachPlayerMap == null) {
            this.mAttachPlayerMap = new SparseArray<>();
        }
        List<Player> list = this.mAttachPlayerMap.get(channel);
        if (list == null) {
            list = new ArrayList<>();
            this.mAttachPlayerMap.put(channel, list);
        }
        if (!list.contains(player)) {
            list.add(player);
        }
    }

    /**
     * Leaves the channel's list in place even when it becomes empty.
     */
    public final void detachPlayer(int channel, Player player) {
        if (this.mAttachPlayerMap != null) {
            List<Player> list = this.mAttachPlayerMap.get(channel);
            if (list != null) {
                list.remove(player);
            }
        }
    }

    /**
     * Always returns a new list, so callers can change it without touching the map. An unknown
     * channel or a missing map yields an empty list.
     */
    public final List<Player> getAttachPlayers(int channel) {
        if (this.mAttachPlayerMap != null) {
            // -1 collects the players attached under every tag
            if (channel == -1) {
                // With player A on channel 0 and B on channel 1, this returns [A, B] in ascending
                // key order; a player attached to both channels appears twice.
                List<Player> playerList = new ArrayList<>();
                for (int i = 0; i < this.mAttachPlayerMap.size(); i++) {
                    playerList.addAll(this.mAttachPlayerMap.valueAt(i));
                }
                return playerList;
            } else {
                List<Player> playerList = this.mAttachPlayerMap.get(channel);
                if (playerList != null) {
                    return new ArrayList<>(playerList);
                }
            }
        }
        return new ArrayList<>();
    }

    /**
     * Skipped when the subclass returns no connector, in which case unbindPlayer reports false.
     */
    public final void bindPlayer(APlay player) {
        Connector connector = this.getConnector();
        if (connector != null) {
            connector.bindPlayer(player);
        }
    }

    public final boolean unbindPlayer(APlay player) {
        Connector connector = this.getConnector();
        return connector != null && connector.unbindPlayer(player);
    }

    /**
     * Only removes the camera from the list and unregisters nothing. Later cameras move down one
     * position, so with three cameras, removing the first turns the former channel 2 into channel
     * 1.
     */
    public final void removeCamera(MonitorCamera camera) {
        if (this.mCameras != null && camera != null) {
            this.mCameras.remove(camera);
        }
    }

    public final void removeAllCameras() {
        if (this.mCameras != null) {
            this.mCameras.clear();
        }
    }

    /**
     * Registers this device's receiver with the camera's connector before adding, so the camera
     * needs to be bound already for its connect key to be set. A camera equal to one already in
     * the list is ignored.
     */
    public final void addCamera(MonitorCamera camera) {
        if (this.mCameras != null && !this.mCameras.contains(camera)) {
            camera.registerEntry(this.mEventEntry, null);
            this.mCameras.add(camera);
        }
    }

    /**
     * The channel is a list position, not the camera's CamProperty channel; with two cameras,
     * either 2 or -1 gives null.
     */
    public MonitorCamera getCamera(int channel) {
        if (this.mCameras == null || channel < 0 || channel >= this.mCameras.size()) {
            return null;
        }
        return this.mCameras.get(channel);
    }

    public abstract Player createPlaybackPlayer(int channel);

    public abstract Player createLivePlayer(int channel);

    public abstract int setPlayMode(int mode);

    /**
     * Leaves the camera list as it is; a later attachPlayer builds a new map.
     */
    public void release() {
        if (this.mEventEntry != null) {
            this.mEventEntry.release();
        }
        if (this.mAttachPlayerMap != null) {
            this.mAttachPlayerMap.clear();
            this.mAttachPlayerMap = null;
        }
    }

    public final DevProperty getProperty() {
        return this.mProperty;
    }

    public abstract Options getOptions(int... channel);

    public final void registerEventCallback(DeviceEventListener entry) {
        if (this.mEventEntry != null) {
            this.mEventEntry.registerEventCallback(entry);
        }
    }

    public final void unregisterEventCallback(DeviceEventListener entry) {
        if (this.mEventEntry != null) {
            this.mEventEntry.unregisterEventCallback(entry);
        }
    }

    public final boolean hasRegisterEventCallback() {
        return mEventEntry != null && this.mEventEntry.hasRegisterEventCallback();
    }

    public abstract int connect(int... channel);

    public abstract void disconnect(int... channel);

    public abstract int connect(int channel, int timeout);

    public abstract void disconnect(int channel, int timeout);

    public abstract int openStream(int profile, int channel);

    public abstract int openStream(int profile, int channel, int renderIndex);

    public abstract int closeStream(int profile, int channel);

    public abstract int startPlayback(int time, boolean isFastMode, int channel);

    public abstract int startPlayback(int time, boolean isFastMode, int channel, int renderIndex);

    public abstract int stopPlayback(int channel);

    public abstract int pausePlayback(int channel);

    public abstract int resumePlayback(int channel);

    public abstract int startCaptureImage(String path, int captureType, int requestCode, int channel, int outputWidth, int outputHeight);

    public abstract int cancelCaptureImage(int requestId, int channel);

    public abstract int startRecord(String path, int channel, int outputWidth, int outputHeight, int scaleType, float splitScale, float fullScale);

    public abstract int stopRecord(int channel);

    public abstract void cancelVcon(Object clientKey);

    public abstract int startBackup(int startTime, int endTime, String path, int offsetTime, int channel);

    public abstract int startBackup(int startTime, int endTime, String path, int offsetTime, int channel, int srcWidth,
                                    int srcHeight, int outputWidth, int outputHeight, int scaleType, float splitScale, float fullScale);

    public abstract int stopBackup(int startTime, int channel);

    public abstract int ptzControl(int action, int param1, int param2, int param3, int channel);

    public abstract int sendGettingData(String data, int channel, Object entry, CommandResultListener listener);

    public abstract int sendSettingData(String data, int channel, Object entry, CommandResultListener listener);

    public abstract int sendData(int[] header, byte[] data, int channel, Object entry);

    public abstract void setPlayAudioIndex(int index);

    public abstract int sendAudioPacket(byte[] audioBuffer, int bufferLen, long time, String audioType, int sampleCount,
                                        int sampleWidth, int channel, float compressRatio, int channelIndex);

    public abstract int setTimezone(int value, int channelIndex);

    public abstract int setOSDFormat(int value, int channelIndex);

    public abstract boolean enableHardwareDecoder(boolean enabled, int width, int height, int channelIndex);

    public abstract int enableDecodeIFrameOnly(boolean iFrameOnly, int channelIndex);

    public abstract long getConnectionContext(int channelIndex);

    public abstract int getAllStreamSpeed();

    /**
     * Counts list entries, so a device built from a property alone reports 0.
     */
    public final int getChannelCount() {
        return this.mCameras == null ? 0 : this.mCameras.size();
    }

    public final int indexOf(MonitorCamera camera) {
        return this.mCameras == null ? -1 : this.mCameras.indexOf(camera);
    }

    /**
     * For a missing camera, isConnecting and isConnected answer false while isOffline,
     * isDisconnected and isAuthFailed answer true. For example, channel 5 on a two-camera device
     * is neither connecting nor connected but counts as offline.
     */
    public final boolean isConnecting(int channel) {
        MonitorCamera camera = getCamera(channel);
        return camera != null && camera.isConnecting();
    }

    public final boolean isConnected(int channel) {
        MonitorCamera camera = getCamera(channel);
        return camera != null && camera.isConnected();
    }

    public final boolean isOffline(int channel) {
        MonitorCamera camera = getCamera(channel);
        return camera == null || camera.isOffline();
    }

    public final boolean isDisconnected(int channel) {
        MonitorCamera camera = getCamera(channel);
        return camera == null || camera.isDisconnected();
    }

    public final boolean isAuthFailed(int channel) {
        MonitorCamera camera = getCamera(channel);
        return camera == null || camera.isAuthFailed();
    }

    /**
     * Stops each camera in list order and returns 0 whatever the cameras return.
     */
    public final int stopPlayback() {
        if (this.mCameras != null) {
            for (MonitorCamera camera : this.mCameras) {
                camera.stopPlayback();
            }
        }
        return 0;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public Object getExtra() {
        return mExtra;
    }

    public void setExtra(Object extra) {
        this.mExtra = extra;
    }

    /**
     * Returns 0 when getConnector yields null.
     */
    public int getConnectCount() {
        return getConnector() != null ? getConnector().getConnectCount(getConnectKey()) : 0;
    }
}
