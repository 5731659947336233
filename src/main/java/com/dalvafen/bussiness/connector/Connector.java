/*
 * Declares every operation the app performs on a device connection. These cover registering event
 * receivers, binding players, state queries, connecting, live streams, playback, backup export,
 * record search, sending data, talk, audio and video upload, PTZ control, snapshots, recording and
 * decoder settings. Operations that return int report a result code under the convention above,
 * and many also take a CommandResultListener. Streams within a key are picked by an index or a
 * channel number. EmptyConnector in this document implements all of it with fixed answers.
 */
package com.dalvafen.bussiness.connector;

import com.dalvafen.bussiness.device.IParamEntry;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventDispatchEntry;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.bussiness.player.APlay;

/**
 * The link between a device and the camera SDK. Every call names the device by its connect key;
 * results below 0 are errors (-5009: key not registered, -5010: no native connector yet).
 */
public interface Connector {

    /**
     * Paired with unregister, which takes the same three arguments.
     */
    void register(String key, DeviceEventDispatchEntry eventDispatchEntry, IParamEntry param);

    void unregister(String key, DeviceEventDispatchEntry eventDispatchEntry, IParamEntry param);

    /**
     * Takes a plain Object rather than the dispatch entry and param that unregister takes.
     */
    void unregisterVcon(String key, Object object);

    void bindPlayer(APlay player);

    /**
     * Unlike bindPlayer, it reports with a boolean; EmptyConnector always answers false.
     */
    boolean unbindPlayer(APlay player);

    /**
     * The connect-state queries take an index, while isDisconnected and isAuthFailed take a
     * channel.
     */
    boolean isConnected(String key, int index);

    boolean isConnecting(String key, int index);

    boolean isOffline(String key, int index);

    boolean isDisconnected(String key, int channel);

    boolean isAuthFailed(String key, int channel);

    /**
     * Takes both a slot index and a render index; disconnect takes only the key and render index.
     */
    int connect(String key, String deviceID, String channelId, int index, int renderIndex, CommandResultListener resultListener);

    void disconnect(String key, int renderIndex, CommandResultListener resultListener);

    int openStream(String key, int channel, int index, int renderIndex, CommandResultListener resultListener);

    int closeStream(String key, int channel, int index, CommandResultListener resultListener);

    /**
     * Times here are ints, as are the start and end times of startBackup and the begin and end
     * times of searchRecordPage.
     */
    int startPlayback(String key, int dateTime, int type, boolean fast, int channel, int renderIndex, CommandResultListener resultListener);

    int stopPlayback(String key, int channel, CommandResultListener resultListener);

    int pausePlayback(String key, int channel, CommandResultListener resultListener);

    int resumePlayback(String key, int channel, CommandResultListener resultListener);

    int startBackup(String key, int startTime, int endTime, int type, String outputFilePath, int fps, int index);

    /**
     * Same as the shorter startBackup, with source and destination size and triple-camera scale
     * parameters added.
     */
    int startBackup(String key, int startTime, int endTime, int type, String outputFilePath, int fps, int index, int pixelChangeConfigSrcWidth, int pixelChangeConfigSrcHeight, int pixelChangeConfigDestWidth, int pixelChangeConfigDestHeight, int tripleCameraSaleType, float tripleCameraSplitScale, float tripleCameraFullScale);

    int stopBackup(String key, int index, int i1);

    int searchRecord(String key, int dateTime, int type, int channel, int index, int msgIndex, Object eventDispatchEntry, CommandResultListener resultListener);

    /**
     * Unlike searchRecord, it takes no result listener and pages by pageSize.
     */
    int searchRecordPage(String key, int beginTime, int endTime, int channel, int index, int pageSize, int msgIndex, Object dispatchEntry);

    int sendGettingData(String key, String data, int channel, Object eventDispatchEntry, CommandResultListener resultListener);

    int sendSettingData(String key, String data, int channel, Object eventDispatchEntry, CommandResultListener resultListener);

    /**
     * The only send that carries raw int and byte arrays instead of text.
     */
    int sendData(String key, int[] data, byte[] value, int channel, Object eventDispatchEntry);

    int call(String key, int channel);

    int hangup(String key, int channel);

    int ringOff(String key, int seconds, int channel);

    int sendAudioPacket(String key, byte[] data, int size, long timeStamp, String encodeType, int numChannels, int sampleRate, int bits, float bitRate, int channel);

    int sendVideoPacket(String key, byte[] data, int length, long timeStamp, String encodeType, int rotation, int width, int height, boolean key_frame, int channel);

    int sendMsgPushEvent(String key, int type, int channel);

    int ptzControl(String key, int ctrlOperation, int param1, int param2, int param3, int index);

    int startCaptureImage(String key, String filePath, int parseType, int jpgQuality, int index);

    /**
     * Like the five-argument form, with a destination width and height added.
     */
    int startCaptureImage(String key, String filePath, int parseType, int jpgQuality, int index, int dstWidth, int dstHeight);

    int cancelCaptureImage(String key, int jpgQuality, int index);

    int startRecord(String key, String filePath, int index);

    /**
     * Like the three-argument form, with the same destination size and triple-camera parameters as
     * the long startBackup.
     */
    int startRecord(String key, String filePath, int index, int dstWidth, int dstHeight, int tripleCameraScaleType, float tripleCameraSplitScale, float tripleCameraFullScale);

    int stopRecord(String key, int index);

    int setTimezone(String key, int timezone, int channel);

    int setOSDFormat(String key, int format, int channel);

    /**
     * Returns a boolean rather than a result code.
     */
    boolean enableHardwareDecoder(String key, boolean enable, int supportSize, int maxSize, int index);

    int enableDecodeIFrameOnly(String key, boolean enable, int oldType);

    int setPlayMode(String key, int mode);

    void setPlayAudioIndex(int index);

    /**
     * Returns a long rather than an int code.
     */
    long getConnectionContext(String key, int channel);

    int getStreamSpeed(String key, int channel);

    int getAllStreamSpeed(String key);

    /**
     * Names the device by a serial id instead of a connect key.
     */
    int getTutkOnlineStatus(String serialId, int msgId, CommandResultListener resultListener);

    int getConnectCount(String connectKey);

    /**
     * One status listener for the whole connector, not one per key.
     */
    void setConnectStatusCallback(CommandResultListener connectStatusListener);
}
