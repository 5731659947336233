/*
 * Null-object implementation of Connector. It holds no state, keeps no argument, and answers every
 * call at once with a fixed value. Each int operation returns -5009, the code for an unregistered
 * key, and void calls do nothing. State queries report any key as offline and disconnected, and
 * never as connected, connecting or auth-failed. Counters, speeds and the connection context read
 * 0. No listener passed in is ever called, so the returned value is the only answer a caller gets.
 */
package com.dalvafen.bussiness.connector;

import com.dalvafen.bussiness.device.IParamEntry;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventDispatchEntry;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.bussiness.player.APlay;

/**
 * The connector of a camera that belongs to no device: nothing is connected, every operation is
 * refused with -5009 (no such key) and state queries read as offline.
 */
public class EmptyConnector implements Connector {

    /**
     * Registration is accepted and dropped; no table is kept, so unregister has nothing to remove
     * either.
     */
    @Override
    public void register(String key, DeviceEventDispatchEntry eventDispatchEntry, IParamEntry param) {
    }

    @Override
    public void unregister(String key, DeviceEventDispatchEntry eventDispatchEntry, IParamEntry param) {
    }

    @Override
    public void unregisterVcon(String key, Object object) {
    }

    /**
     * The player is not kept, so a later unbindPlayer still reports false.
     */
    @Override
    public void bindPlayer(APlay player) {
    }

    @Override
    public boolean unbindPlayer(APlay player) {
        return false;
    }

    /**
     * Together with isConnecting, this means a caller polling state never sees a connection, even
     * one in progress.
     */
    @Override
    public boolean isConnected(String key, int index) {
        return false;
    }

    @Override
    public boolean isConnecting(String key, int index) {
        return false;
    }

    /**
     * isOffline and isDisconnected are true for any key, index or channel, matching the answers
     * above.
     */
    @Override
    public boolean isOffline(String key, int index) {
        return true;
    }

    @Override
    public boolean isDisconnected(String key, int channel) {
        return true;
    }

    /**
     * False, so the lack of a connection shows as offline and not as a failed login.
     */
    @Override
    public boolean isAuthFailed(String key, int channel) {
        return false;
    }

    /**
     * Refused with -5009. resultListener is never called, so the result code is the only answer.
     */
    @Override
    public int connect(String key, String deviceID, String channelId, int index, int renderIndex, CommandResultListener resultListener) {
        return -5009;
    }

    /**
     * Does nothing, and the listener is not called.
     */
    @Override
    public void disconnect(String key, int renderIndex, CommandResultListener resultListener) {
    }

    /**
     * The stream, playback, backup, record search and data operations below all return the same
     * -5009 without reading their arguments.
     */
    @Override
    public int openStream(String key, int channel, int index, int renderIndex, CommandResultListener resultListener) {
        return -5009;
    }

    @Override
    public int closeStream(String key, int channel, int index, CommandResultListener resultListener) {
        return -5009;
    }

    @Override
    public int startPlayback(String key, int dateTime, int type, boolean fast, int channel, int renderIndex, CommandResultListener resultListener) {
        return -5009;
    }

    @Override
    public int stopPlayback(String key, int channel, CommandResultListener resultListener) {
        return -5009;
    }

    @Override
    public int pausePlayback(String key, int channel, CommandResultListener resultListener) {
        return -5009;
    }

    @Override
    public int resumePlayback(String key, int channel, CommandResultListener resultListener) {
        return -5009;
    }

    @Override
    public int startBackup(String key, int startTime, int endTime, int type, String outputFilePath, int fps, int index) {
        return -5009;
    }

    /**
     * The long overload answers the same as the short one.
     */
    @Override
    public int startBackup(String key, int startTime, int endTime, int type, String outputFilePath, int fps, int index, int pixelChangeConfigSrcWidth, int pixelChangeConfigSrcHeight, int pixelChangeConfigDestWidth, int pixelChangeConfigDestHeight, int tripleCameraSaleType, float tripleCameraSplitScale, float tripleCameraFullScale) {
        return -5009;
    }

    @Override
    public int stopBackup(String key, int index, int i1) {
        return -5009;
    }

    @Override
    public int searchRecord(String key, int dateTime, int type, int channel, int index, int msgIndex, Object eventDispatchEntry, CommandResultListener resultListener) {
        return -5009;
    }

    @Override
    public int searchRecordPage(String key, int beginTime, int endTime, int channel, int index, int pageSize, int msgIndex, Object dispatchEntry) {
        return -5009;
    }

    @Override
    public int sendGettingData(String key, String data, int channel, Object eventDispatchEntry, CommandResultListener resultListener) {
        return -5009;
    }

    @Override
    public int sendSettingData(String key, String data, int channel, Object eventDispatchEntry, CommandResultListener resultListener) {
        return -5009;
    }

    /**
     * The arrays are not read, so null arrays get the same -5009.
     */
    @Override
    public int sendData(String key, int[] data, byte[] value, int channel, Object eventDispatchEntry) {
        return -5009;
    }

    /**
     * Talk operations (call, hangup, ringOff) are refused like the rest.
     */
    @Override
    public int call(String key, int channel) {
        return -5009;
    }

    @Override
    public int hangup(String key, int channel) {
        return -5009;
    }

    @Override
    public int ringOff(String key, int seconds, int channel) {
        return -5009;
    }

    /**
     * Media packets are discarded; the buffers are neither read nor kept.
     */
    @Override
    public int sendAudioPacket(String key, byte[] data, int size, long timeStamp, String encodeType, int numChannels, int sampleRate, int bits, float bitRate, int channel) {
        return -5009;
    }

    @Override
    public int sendVideoPacket(String key, byte[] data, int length, long timeStamp, String encodeType, int rotation, int width, int height, boolean key_frame, int channel) {
        return -5009;
    }

    @Override
    public int sendMsgPushEvent(String key, int type, int channel) {
        return -5009;
    }

    @Override
    public int ptzControl(String key, int ctrlOperation, int param1, int param2, int param3, int index) {
        return -5009;
    }

    @Override
    public int startCaptureImage(String key, String filePath, int parseType, int jpgQuality, int index) {
        return -5009;
    }

    @Override
    public int startCaptureImage(String key, String filePath, int parseType, int jpgQuality, int index, int dstWidth, int dstHeight) {
        return -5009;
    }

    @Override
    public int cancelCaptureImage(String key, int jpgQuality, int index) {
        return -5009;
    }

    @Override
    public int startRecord(String key, String filePath, int index) {
        return -5009;
    }

    @Override
    public int startRecord(String key, String filePath, int index, int dstWidth, int dstHeight, int tripleCameraScaleType, float tripleCameraSplitScale, float tripleCameraFullScale) {
        return -5009;
    }

    @Override
    public int stopRecord(String key, int index) {
        return -5009;
    }

    @Override
    public int setTimezone(String key, int timezone, int channel) {
        return -5009;
    }

    @Override
    public int setOSDFormat(String key, int format, int channel) {
        return -5009;
    }

    /**
     * False for any arguments: hardware decoding is never switched on here.
     */
    @Override
    public boolean enableHardwareDecoder(String key, boolean enable, int supportSize, int maxSize, int index) {
        return false;
    }

    @Override
    public int enableDecodeIFrameOnly(String key, boolean enable, int oldType) {
        return -5009;
    }

    @Override
    public int setPlayMode(String key, int mode) {
        return -5009;
    }

    /**
     * Does nothing; the index is not stored.
     */
    @Override
    public void setPlayAudioIndex(int index) {
    }

    /**
     * Returns 0 for any key and channel, since no connection exists.
     */
    @Override
    public long getConnectionContext(String key, int channel) {
        return 0;
    }

    /**
     * Speeds read 0, per channel and for all streams of a key.
     */
    @Override
    public int getStreamSpeed(String key, int channel) {
        return 0;
    }

    @Override
    public int getAllStreamSpeed(String key) {
        return 0;
    }

    /**
     * Returns -5009 like the operations, and does not call the listener.
     */
    @Override
    public int getTutkOnlineStatus(String serialId, int msgId, CommandResultListener resultListener) {
        return -5009;
    }

    /**
     * 0 connections for any key.
     */
    @Override
    public int getConnectCount(String connectKey) {
        return 0;
    }

    /**
     * The listener is not kept, so no status change is ever delivered.
     */
    @Override
    public void setConnectStatusCallback(CommandResultListener connectStatusListener) {
    }
}
