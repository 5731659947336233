/*
 * Bridges the app's device layer to a native connection and media library. Each device key gets a
 * ConnectInfo that holds a native connector handle, a status for each index and the dispatch
 * entries that want that key's events. Most request methods look the key up, return -5009 when it
 * was never registered or -5010 when no connector handle exists yet, and otherwise forward to a
 * native method; only connect creates the handle. Results come back through the public on...
 * methods, which store statuses, hand one-shot results to listeners filed in mCommandMap under a
 * msgIndex, or pass events to the registered entries and the bound APlay. Call initialize once,
 * register a key before connect, and connect before any other call for that key; a separate group
 * of methods runs local media players and native video encode and decode.
 */
package com.app.jagles.connect;

import android.text.TextUtils;
import android.util.Log;

import com.app.jagles.listener.OnUploadListener;
import com.app.jagles.listener.VideoEncodeCallback;
import com.dalvafen.bussiness.connector.Connector;
import com.dalvafen.bussiness.device.ConnectInfo;
import com.dalvafen.bussiness.device.IParamEntry;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventDispatchEntry;
import com.dalvafen.bussiness.device.dispatcher.RecordEventDispatchEntry;
import com.dalvafen.bussiness.device.dispatcher.VconEventDispatchEntry;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.bussiness.log.support.ConnectLogHelper;
import com.dalvafen.bussiness.player.APlay;
import com.dalvafen.bussiness.player.listener.OnPlayProgressListener;
import com.bravora.commonutils.base.OnDecodeResultListener;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.JAODMManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A single process-wide instance, built by initialize, implements Connector by forwarding to
 * native calls and receiving their results through its public on... methods.
 */
@SuppressWarnings({"UnusedParameters", "unused"})
public final class JAConnectorV2 implements Connector {

    // Log tag shared by the JALog and Log calls in this class; onTextureAvailable logs under its
    // own tag instead.
    private static final String TAG = "JAConnectorV21";

    // Style codes handed to setODMCaptureOrRecord before a capture, record or backup. The ARCCTV
    // style wins when both ODM options are on, and -1 is sent when neither is.
    private static final int ODM_ARCCTV_STYLE = 1;
    private static final int ODM_PIXEL_SCALE_STYLE = 2;

    // Volatile so that the double-checked locking in initialize publishes a fully built instance
    // to threads that read it without the lock.
    private static volatile JAConnectorV2 sJAConnectorV2;

    // State for each device key: the native connector handle, the status of each index, and the
    // event, vcon and record entries. Only register adds to this map and nothing here removes from
    // it, so a key keeps its handle and last statuses after its entries are gone.
    private ConcurrentHashMap<String/* 设备识别号 */, ConnectInfo> mConnectMap = new ConcurrentHashMap<>();
    // Pending one-shot listeners keyed by msgIndex. The string senders and getTutkOnlineStatus
    // take that index from the listener's hashCode, while searchRecord uses the caller's value.
    // Each listener leaves the map when its result arrives in onCommandStatus or
    // onTUTKOnlineStatusAvailable, or at once when the native send fails.
    private ConcurrentHashMap<Integer/*消息标记*/, CommandResultListener> mCommandMap = new ConcurrentHashMap<>();
    // Number of connect calls for each key, counted whether or not the native connect succeeds;
    // disconnect does not lower it.
    private ConcurrentHashMap<String/* 设备识别号 */, Integer/*连接次数*/> mConnectCountMap = new ConcurrentHashMap<>();

    // Optional hook that onConnectStatus consults before the entries; when it returns true, the
    // entries are not told.
    private CommandResultListener mConnectStatusListener;

    // The one player that receives audio, texture and OSD frames. bindPlayer replaces it, and
    // frames that arrive while it is null are dropped.
    private APlay mAPlay;

    // Receives tips from onLogUpload; while it is null, the tips are dropped.
    private OnUploadListener mLogUploadListener;
    // Handle of the current local media player. At 0, createNewPlayerWhenBusy creates a new one.
    private long mPlayerHandle = 0;
    // Handles of players that were busy when a new playback began. They are kept so that an idle
    // one can be reused instead of creating another.
    private final List<Long> mBusyPlayHandles = new ArrayList<>();

    static {
        // Runs once, when the class is initialized and before any native method here can run. The
        // codec libraries load first and JAVideo last. A library that cannot be found throws
        // UnsatisfiedLinkError, which fails class initialization.
        System.loadLibrary("avutil");
        System.loadLibrary("swresample");
        System.loadLibrary("swscale");
        System.loadLibrary("avcodec");
        System.loadLibrary("avformat");
        System.loadLibrary("IOTCAPIs");
        System.loadLibrary("RDTAPIs");
        System.loadLibrary("jnnat");
        System.loadLibrary("kdp");
        System.loadLibrary("JAVideo");
    }

    // Double-checked locking: the first call builds the instance and passes sslKey on as the
    // native SSL flag. Later calls do nothing, even when they pass a different flag.
    public static void initialize(boolean sslKey) {
        if (sJAConnectorV2 == null) {
            synchronized (JAConnectorV2.class) {
                if (sJAConnectorV2 == null) {
                    sJAConnectorV2 = new JAConnectorV2(sslKey);
                }
            }
        }
    }

    // Returns null until initialize has run, so callers must initialize first.
    public static JAConnectorV2 getInstance() {
        return sJAConnectorV2;
    }

    private JAConnectorV2(boolean useSSL) {
        // Sets up the native manager with an empty file path and the SSL flag from initialize.
        nativeInitManager("", useSSL);
    }

    // Replaces any earlier listener; only one is kept.
    public void addLogUploadListener(OnUploadListener logUploadListener) {
        mLogUploadListener = logUploadListener;
    }

    @Override
    public void register(String key, DeviceEventDispatchEntry eventDispatchEntry, IParamEntry param) {
        // Creates the ConnectInfo the first time a key is registered, and later calls add more
        // entries to the same info. Registration is what makes a key known to the other methods:
        // connect and the request methods return -5009 for a key that was never registered.
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            info = new ConnectInfo();
            mConnectMap.put(key, info);
        }

        info.addEventEntry(eventDispatchEntry);
    }

    @Override
    public void unregister(String key, DeviceEventDispatchEntry eventDispatchEntry, IParamEntry param) {
        // Leaves the ConnectInfo, its handle and its statuses in place even when no entries
        // remain.
        ConnectInfo info = mConnectMap.get(key);
        if (info != null) {
            info.removeEventEntry(eventDispatchEntry);
        }
    }

    @Override
    public void unregisterVcon(String key, Object object) {
        // Takes out a vcon entry that a sender filed; an unknown key is ignored.
        ConnectInfo info = mConnectMap.get(key);
        if (info != null) {
            info.removeVconEntry(object);
        }
    }

    @Override
    public void bindPlayer(APlay player) {
        // A null player is ignored, so binding null cannot clear the current player; unbindPlayer
        // does that.
        if (player != null) {
            mAPlay = player;
        }
    }

    @Override
    public boolean unbindPlayer(APlay player) {
        // Clears the player only when the given player is the bound one, so a stale owner cannot
        // unbind a newer player. The return value tells whether it did.
        if (mAPlay != null && mAPlay.equals(player)) {
            mAPlay = null;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean isConnected(String key, int index) {
        ConnectInfo info = mConnectMap.get(key);
        // The -1 default means an index that has never reported a status is not connected. Status
        // 6 is the same value that OnKp2pErrorStatus logs as a successful connect, and
        // onP2PDisconnectCallback turns it into 12.
        return info != null && info.status.get(index, -1) == 6;
    }

    @Override
    public final boolean isConnecting(String key, int index) {
        ConnectInfo info = mConnectMap.get(key);
        // Status 0 counts as connecting. An unknown key, or an index with no status yet, gives
        // false.
        return info != null && info.status.get(index, -1) == 0;
    }

    @Override
    public boolean isOffline(String key, int index) {
        // An unknown key counts as offline, and so do statuses 2, 3, 11 and 12. Status 12 is set
        // only by onP2PDisconnectCallback when a connected index drops: index 0 at 6 becomes 12,
        // and this then returns true.
        ConnectInfo info = mConnectMap.get(key);
        if (info != null) {
            int status = info.status.get(index, -1);
            return status == 3
                    || status == 2
                    || status == 12
                    || status == 11;
        } else {
            return true;
        }
    }

    @Override
    public boolean isDisconnected(String key, int index) {
        ConnectInfo info = mConnectMap.get(key);
        // Unlike isConnected, an unknown key answers true here, while a known index with no status
        // yet (-1) answers false.
        return info == null || info.status.get(index, -1) == 9;
    }

    @Override
    public boolean isAuthFailed(String key, int index) {
        ConnectInfo info = mConnectMap.get(key);
        // True only for status 10 on a registered key.
        return info != null && info.status.get(index, -1) == 10;
    }

    @Override
    public int connect(String key, String deviceID, String channelId, int index, int renderIndex, CommandResultListener resultListener) {
        // the verify string is a credential and is kept out of the log
        JALog.i(TAG, "connect: " + key + ", " + deviceID + ", ***, " + index +", "+renderIndex);
        // Returns -5009 without creating anything when register was not called for the key.
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return -5009;
        } else {
            // Marks the start of the attempt for connect logging; OnKp2pErrorStatus later marks it
            // done, either as a success or with the error code.
            ConnectLogHelper.markKeyBeginConnect(key, index,renderIndex);

            // The native connector is created once per key and reused by every later connect,
            // including after a disconnect, because disconnect leaves mHandle as it is.
            if (info.mHandle == 0) {
                info.mHandle = nativeCreateConnector(key);
            }
            // Counts every call, successful or not: the first call stores 1, and a third call
            // stores 3.
            Integer count = mConnectCountMap.get(key);
            if (count == null) {
                mConnectCountMap.put(key, 1);
            } else {
                mConnectCountMap.put(key, count + 1);
            }
            // A null deviceID is sent as an empty string. renderIndex fills both the render slot
            // and the result slot of the native call.
            return nativeConnect(info.mHandle, key, deviceID == null ? "" : deviceID, channelId, index, renderIndex,renderIndex);
        }
    }

    @Override
    public final void disconnect(String key,int renderIndex, CommandResultListener resultListener) {
        // Only asks the native side to disconnect renderIndex. The handle, the count and the
        // stored statuses stay, and statuses change only when callbacks arrive.
        ConnectInfo info = mConnectMap.get(key);
        if (info != null) {
            if (info.mHandle != 0) {
                nativeDisconnect(info.mHandle,renderIndex);
            }
        }
    }

    @Override
    public int openStream(String key, int channel, int index, int renderIndex, CommandResultListener resultListener) {
        // Same lookup as the other request methods: -5009 for an unknown key, -5010 when connect
        // has not yet created a handle. index fills both the render slot and the loading slot, and
        // renderIndex fills the result slot.
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return -5009;
        } else if (info.mHandle != 0) {
            return nativeOpenStream(info.mHandle, channel, index, index, renderIndex);
        } else {
            return -5010;
        }
    }

    @Override
    public int closeStream(String key, int channel, int index, CommandResultListener resultListener) {
        // index fills both native index slots, and the listener is not filed.
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return -5009;
        } else if (info.mHandle != 0) {
            return nativeCloseStream(info.mHandle, channel, index, index);
        } else {
            return -5010;
        }
    }

    @Override
    public int startPlayback(String key, int dateTime, int type, boolean fast, int channel, int renderIndex, CommandResultListener resultListener) {
        // channel fills both the loading slot and the render slot, and renderIndex fills the
        // result slot. The listener is not filed.
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return -5009;
        } else if (info.mHandle != 0) {
            return nativeStartPlayback(info.mHandle, dateTime, type, fast, channel, channel, renderIndex);
        } else {
            return -5010;
        }
    }

    @Override
    public int stopPlayback(String key, int channel, CommandResultListener resultListener) {
        // channel is passed as both the loading index and the result index; pause and resume below
        // have the same shape.
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return -5009;
        } else if (info.mHandle != 0) {
            return nativeStopPlayback(info.mHandle, channel, channel);
        } else {
            return -5010;
        }
    }

    @Override
    public int pausePlayback(String key, int channel, CommandResultListener resultListener) {
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return -5009;
        } else if (info.mHandle != 0) {
            return nativePausePlayback(info.mHandle, channel,channel);
        } else {
            return -5010;
        }
    }

    @Override
    public int resumePlayback(String key, int channel, CommandResultListener resultListener) {
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return -5009;
        } else if (info.mHandle != 0) {
            return nativeResumePlayback(info.mHandle, channel, channel);
        } else {
            return -5010;
        }
    }


    @Override
    public int startBackup(String key, int startTime, int endTime, int type, String outputFilePath,
                           int fps, int index) {
        // Backup without pixel change or triple camera settings: every size and scale goes in as
        // zero.
        return startBackup(key, startTime, endTime, type, outputFilePath, fps, index,0,0,0,0,0,0,0);
    }

    @Override
    public int startBackup(String key, int startTime, int endTime, int type, String outputFilePath,
                           int fps, int index, int pixelChangeConfigSrcWidth, int pixelChangeConfigSrcHeight,
                           int pixelChangeConfigDestWidth, int pixelChangeConfigDestHeight,
                           int tripleCameraSaleType, float tripleCameraSplitScale, float tripleCameraFullScale) {
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return -5009;
        } else if (info.mHandle != 0) {
            // The ODM settings are read on every call, so a change there applies to the next
            // backup.
            boolean isPixelScaleEnable = JAODMManager.mJAODMManager.getJaMe().isPixelScaleEnable();
            boolean isARCCTVEnable = JAODMManager.mJAODMManager.getJaMe().getARCCTVStyle().isEnable();
            int recordStyle = -1;
            // ARCCTV takes precedence: with both options on, the style is 1; with only pixel scale
            // on, it is 2; with neither, it is -1.
            if(isARCCTVEnable) {
                recordStyle = ODM_ARCCTV_STYLE;
            } else if(isPixelScaleEnable){
                recordStyle = ODM_PIXEL_SCALE_STYLE;
            }
            // The style is set on the connector for this index before the backup starts, so the
            // native start call already has it.
            setODMCaptureOrRecord(info.mHandle,index,recordStyle);
            // index goes in as both the channel and the loading index.
            return nativeStartBackup(info.mHandle, startTime, endTime, type, outputFilePath, fps, index,index,
                    pixelChangeConfigSrcWidth,pixelChangeConfigSrcHeight,pixelChangeConfigDestWidth,pixelChangeConfigDestHeight,
                    tripleCameraSaleType,tripleCameraSplitScale,tripleCameraFullScale);
        } else {
            return -5010;
        }
    }


    @Override
    public int stopBackup(String key, int period, int channel) {
        // period and channel pass straight through; unlike the start, no ODM style is set here.
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return -5009;
        } else if (info.mHandle != 0) {
            return nativeStopBackup(info.mHandle, period, channel);
        } else {
            return -5010;
        }
    }

    @Override
    public int searchRecord(String key, int dateTime, int type, int channel, int index, int msgIndex,
                            Object eventDispatchEntry, CommandResultListener resultListener) {
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return -5009;
        } else if (info.mHandle != 0) {
            // index goes in as both the loading and the render index. The record entry and the
            // listener are kept only when the native call returns 0. The caller supplies msgIndex
            // here, and 0 means no listener is kept.
            // eventDispatchEntry must be a RecordEventDispatchEntry. There is no instanceof
            // check as in the vcon senders, so any other type fails this cast.
            RecordEventDispatchEntry recordEntry = (RecordEventDispatchEntry) eventDispatchEntry;
            info.addRecordEntry(recordEntry);
            if (msgIndex != 0) {
                mCommandMap.put(msgIndex, resultListener);
            }
            int ret = nativeSearchRecord(info.mHandle, dateTime, type, channel, index, index, msgIndex);
            if (ret != 0) {
                // Removes this exact entry object from the record list. When no listener was
                // filed, removing msgIndex 0 finds nothing.
                info.getRecordEntries().remove(recordEntry);
                mCommandMap.remove(msgIndex);
            }
            return ret;
        } else {
            return -5010;
        }
    }

    @Override
    public int searchRecordPage(String key, int beginTime, int endTime, int channel, int index, int pageSize, int msgIndex,
                                Object dispatchEntry) {
        return 0;
    }

    @Override
    public int sendGettingData(String key, String data, int channel, Object eventDispatchEntry,
                               CommandResultListener resultListener) {
        // The type check comes before the key lookup, so a wrong entry type gives -5012 even for
        // an unknown key.
        if (!(eventDispatchEntry instanceof VconEventDispatchEntry)) {
            return -5012;
        }

        VconEventDispatchEntry dispatchEntry = (VconEventDispatchEntry) eventDispatchEntry;

        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return -5009;
        } else if (info.mHandle != 0) {
            // getBytes uses the platform default charset, which is UTF-8 on Android and matches
            // how onVconDataAvailable decodes replies. data must not be null.
            byte[] value = data.getBytes();
            // The listener's hashCode becomes the message index that onCommandStatus later uses to
            // find it; a null listener gives 0, and then nothing is filed. Two listeners with the
            // same hashCode share one slot, so the later one replaces the earlier one.
            int msgIndex = resultListener != null ? resultListener.hashCode() : 0;
            // The entry and the listener are filed before sending, as in sendData: the device
            // answers on its own thread, and an answer that came before they were filed was lost.
            // A failed send takes them out again, so it leaves no receiver behind.
            info.addVconEntry(dispatchEntry);
            if (msgIndex != 0) {
                mCommandMap.put(msgIndex, resultListener);
            }
            // value.length is sent as the length, so the whole encoded string goes out.
            int ret = nativeSendData(info.mHandle, value, value.length, channel, msgIndex);
            if (ret != 0) {
                info.removeVconEntry(dispatchEntry);
                mCommandMap.remove(msgIndex);
            }
            return ret;
        } else {
            return -5010;
        }
    }

    @Override
    public int sendSettingData(String key, String data, int channel, Object eventDispatchEntry,
                               CommandResultListener resultListener) {
        // Runs the same steps as sendGettingData: type check, key lookup, filing and the same
        // native send.
        if (!(eventDispatchEntry instanceof VconEventDispatchEntry)) {
            return -5012;
        }

        VconEventDispatchEntry dispatchEntry = (VconEventDispatchEntry) eventDispatchEntry;

        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return -5009;
        } else if (info.mHandle != 0) {
            byte[] value = data.getBytes();
            int msgIndex = resultListener != null ? resultListener.hashCode() : 0;
            // Filed before the send, for the reason given in sendGettingData, and taken out again
            // if the send fails.
            info.addVconEntry(dispatchEntry);
            if (msgIndex != 0) {
                mCommandMap.put(msgIndex, resultListener);
            }
            int ret = nativeSendData(info.mHandle, value, value.length, channel, msgIndex);
            if (ret != 0) {
                info.removeVconEntry(dispatchEntry);
                mCommandMap.remove(msgIndex);
            }
            return ret;
        } else {
            return -5010;
        }
    }

    @Override
    public int sendData(String key, int[] data, byte[] value, int channel, Object eventDispatchEntry) {
        // The entry is checked and filed as in the string senders, but no listener and no message
        // index are used here. Header and payload go to the native vcon send.
        if (!(eventDispatchEntry instanceof VconEventDispatchEntry)) {
            return -5012;
        }

        VconEventDispatchEntry dispatchEntry = (VconEventDispatchEntry) eventDispatchEntry;

        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return -5009;
        } else if (info.mHandle != 0) {
            info.addVconEntry(dispatchEntry);
            // channel fills both the channel slot and the loading slot.
            int ret = nativeSendVconData(info.mHandle, data, value, channel, channel);
            if (ret != 0) {
                info.removeVconEntry(dispatchEntry);
            }
            return ret;
        } else {
            return -5010;
        }
    }

    @Override
    public int call(String key, int channel) {
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return -5009;
        } else if (info.mHandle != 0) {
            return nativeCall(info.mHandle, channel, channel);
        } else {
            return -5010;
        }
    }

    @Override
    public int hangup(String key, int channel) {
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return -5009;
        } else if (info.mHandle != 0) {
            return nativeHangUp(info.mHandle, channel);
        } else {
            return -5010;
        }
    }

    @Override
    public int ringOff(String key, int seconds, int channel) {
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return -5009;
        } else if (info.mHandle != 0) {
            // Goes through the same native call as call, with seconds in the first slot where call
            // passes channel.
            return nativeCall(info.mHandle, seconds, channel);
        } else {
            return -5010;
        }
    }

    @Override
    public int sendAudioPacket(String key, byte[] data, int size, long timeStamp, String encodeType,
                               int numChannels, int sampleRate, int bits, float bitRate, int channel) {
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return -5009;
        } else if (info.mHandle != 0) {
            return nativeSendAudioPacket(info.mHandle, data, size, timeStamp, encodeType, numChannels,
                    sampleRate, bits, bitRate, channel);
        } else {
            return -5010;
        }
    }

    @Override
    public int sendVideoPacket(String key, byte[] data, int length, long timeStamp, String encodeType,
                               int rotation, int width, int height, boolean key_frame, int channel) {
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return -5009;
        } else if (info.mHandle != 0) {
            return nativeSendVideoPacket(info.mHandle, data, length, timeStamp, encodeType, rotation,
                    width, height, key_frame, channel);
        } else {
            return -5010;
        }
    }

    @Override
    public int sendMsgPushEvent(String key, int type, int channel) {
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return -5009;
        } else if (info.mHandle != 0) {
            return nativeSendMsgPushEvent(info.mHandle, type, channel);
        } else {
            return -5010;
        }
    }

    @Override
    public int ptzControl(String key, int ctrlOperation, int param1, int param2, int param3, int index) {
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return -5009;
        } else if (info.mHandle != 0) {
            // index fills both of the last two native slots.
            return nativePTZControl(info.mHandle, ctrlOperation, param1, param2, param3, index, index);
        } else {
            return -5010;
        }
    }

    @Override
    public int startCaptureImage(String key, String filePath, int parseType, int jpgQuality, int index) {
        // Captures at source size, with 0 for both destination dimensions.
        return startCaptureImage(key,filePath,parseType,jpgQuality,index,0,0);
    }

    @Override
    public int startCaptureImage(String key, String filePath, int parseType, int jpgQuality, int index,
                                 int dstWidth, int dstHeight) {
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return -5009;
        } else if (info.mHandle != 0) {
            // Same ODM style choice as startBackup, set for this index before the capture starts.
            boolean isPixelScaleEnable = JAODMManager.mJAODMManager.getJaMe().isPixelScaleEnable();
            boolean isARCCTVEnable = JAODMManager.mJAODMManager.getJaMe().getARCCTVStyle().isEnable();
            int recordStyle = -1;
            if(isARCCTVEnable) {
                recordStyle = ODM_ARCCTV_STYLE;
            } else if(isPixelScaleEnable){
                recordStyle = ODM_PIXEL_SCALE_STYLE;
            }
            setODMCaptureOrRecord(info.mHandle,index,recordStyle);
            return nativeStartCaptureImage(info.mHandle, filePath, parseType, jpgQuality, index, dstWidth,
                    dstHeight);
        } else {
            return -5010;
        }
    }

    @Override
    public int cancelCaptureImage(String key, int jpgQuality, int index) {
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return -5009;
        } else if (info.mHandle != 0) {
            return nativeCancelCaptureImage(info.mHandle, jpgQuality, index);
        } else {
            return -5010;
        }
    }

    @Override
    public int startRecord(String key, String filePath, int index) {
        // Records without resizing or triple camera settings, with zeros for all of them.
        return startRecord(key,filePath,index,0,0,0,0,0);
    }

    @Override
    public int startRecord(String key, String filePath, int index, int dstWidth, int dstHeight,
                           int tripleCameraScaleType, float tripleCameraSplitScale, float tripleCameraFullScale) {
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return -5009;
        } else if (info.mHandle != 0) {
            // Same ODM style choice and order as startBackup and startCaptureImage.
            boolean isPixelScaleEnable = JAODMManager.mJAODMManager.getJaMe().isPixelScaleEnable();
            boolean isARCCTVEnable = JAODMManager.mJAODMManager.getJaMe().getARCCTVStyle().isEnable();
            int recordStyle = -1;
            if(isARCCTVEnable) {
                recordStyle = ODM_ARCCTV_STYLE;
            } else if(isPixelScaleEnable){
                recordStyle = ODM_PIXEL_SCALE_STYLE;
            }
            setODMCaptureOrRecord(info.mHandle,index,recordStyle);
            return nativeStartRecord(info.mHandle, filePath, index, dstWidth, dstHeight,
                    tripleCameraScaleType, tripleCameraSplitScale,  tripleCameraFullScale);
        } else {
            return -5010;
        }
    }

    @Override
    public int stopRecord(String key, int index) {
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return -5009;
        } else if (info.mHandle != 0) {
            // Only stops the recording; the ODM style that startRecord set stays on the connector
            // for this index.
            return nativeStopRecord(info.mHandle, index);
        } else {
            return -5010;
        }
    }

    @Override
    public int setTimezone(String key, int timezone, int channel) {
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return -5009;
        } else if (info.mHandle != 0) {
            return nativeSetTimezone(info.mHandle, timezone, channel);
        } else {
            return -5010;
        }
    }

    @Override
    public int setOSDFormat(String key, int format, int channel) {
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return -5009;
        } else if (info.mHandle != 0) {
            return nativeSetOSDFormat(info.mHandle, format, channel);
        } else {
            return -5010;
        }
    }

    @Override
    public boolean enableHardwareDecoder(String key, boolean enable, int supportSize, int maxSize, int index) {
        ConnectInfo info = mConnectMap.get(key);
        // Short-circuits: an unknown key or a missing handle gives false without a native call, so
        // false does not tell the caller which case happened.
        return info != null && info.mHandle != 0 &&
                nativeEnableHardwareDecoder(info.mHandle, enable, supportSize, maxSize, index);
    }

    @Override
    public int enableDecodeIFrameOnly(String key, boolean enable, int oldType) {
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return -5009;
        } else if (info.mHandle != 0) {
            return nativeEnableDecodeIFrameOnly(info.mHandle, enable, oldType);
        } else {
            return -5010;
        }
    }

    @Override
    public int setPlayMode(String key, int mode) {
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return -5009;
        } else if (info.mHandle != 0) {
            return nativeSetPlayMode(info.mHandle, mode);
        } else {
            return -5010;
        }
    }

    @Override
    public void setPlayAudioIndex(int index) {
        // Acts on the native side for the whole process, with no key or connector handle.
        nativeSetPlayAudioIndex(index);
    }

    @Override
    public long getConnectionContext(String key, int channel) {
        // Returns 0 both for an unknown key and for a missing handle, so callers must read 0 as no
        // context.
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return 0;
        } else if (info.mHandle != 0) {
            return nativeGetConnectionContext(info.mHandle, channel);
        }
        return 0;
    }

    @Override
    public int getStreamSpeed(String key, int channel) {
        // 0 also covers an unknown key and a missing handle, not only a measured speed of zero.
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return 0;
        } else if (info.mHandle != 0) {
            return nativeGetStreamSpeed(info.mHandle, channel);
        }
        return 0;
    }

    @Override
    public int getAllStreamSpeed(String key) {
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return 0;
        } else if (info.mHandle != 0) {
            return nativeGetAllStreamSpeed(info.mHandle);
        }
        return 0;
    }

    @Override
    public int getTutkOnlineStatus(String serialId, int msgId, CommandResultListener resultListener) {
        // Needs no registered key: this request and its result use only the serial id and the
        // listener's message index.
        int msgIndex = resultListener != null ? resultListener.hashCode() : 0;
        if (msgIndex != 0) {
            mCommandMap.put(msgIndex, resultListener);
        }
        // Passes this object to the native side along with the message index.
        // onTUTKOnlineStatusAvailable then removes the listener under that index and reports the
        // result.
        int ret = nativeGetTutkOnlineStatus(this, msgIndex, serialId, msgId);
        Log.d(TAG, "getTutkOnlineStatus: ret = " + ret);
        // A failed request drops the listener, so it is not left waiting in mCommandMap.
        if (ret != 0) {
            mCommandMap.remove(msgIndex);
        }
        return ret;
    }

    @Override
    public int getConnectCount(String connectKey) {
        // 0 for a key that was never passed to connect.
        Integer count = mConnectCountMap.get(connectKey);
        return count != null ? count : 0;
    }

    @Override
    public void setConnectStatusCallback(CommandResultListener connectStatusListener) {
        // Replaces any earlier hook; null turns the hook off.
        mConnectStatusListener = connectStatusListener;
    }

    @SuppressWarnings("unused")
    public void onLogUpload(String tips) {
        if (mLogUploadListener != null) {
            // tips must not be null while a listener is set, since its length is read. That length
            // is the character count, not the byte count.
            mLogUploadListener.onUpLoadCallback(tips, tips.length());
        }
    }

    @SuppressWarnings("unused")
    public void onCommandStatus(int msgIndex, String connect, int status, int index) {
        // Using remove rather than get makes each filed listener one-shot, so a second status for
        // the same msgIndex finds nothing. Status and index pass through unchanged.
        CommandResultListener resultListener = mCommandMap.remove(msgIndex);
        if (resultListener != null) {
            resultListener.onCommandResult(connect, status, index);
        }
    }

    @SuppressWarnings("unused")
    public final void OnKp2pErrorStatus(String connect, int status, int code, int index, int kp2pErrCode) {
        JALog.w(TAG, "OnKp2pErrorStatus() called with: " +
                " status = [" + status + "]," +
                " index = [" + index + "]," +
                " connectKey = [" + connect + "]," +
                " p2pErrorCode = [" + kp2pErrCode + "]");
        // Only status 6 counts as a successful connect for logging. Any other status is logged as
        // failed, with kp2pErrCode as its text.
        if (status == 6) {
            ConnectLogHelper.markKeyConnectDone(connect, index, true, "");
        } else {
            ConnectLogHelper.markKeyConnectDone(connect, index, false, kp2pErrCode + "");
        }
    }

    @SuppressWarnings("unused")
    public final void onConnectStatus(String connect, int status, int code, int index) {
        JALog.i(TAG, "OnConnectStatus() called with: " +
                " status = [" + status + "]," +
                " index = [" + index + "]," +
                " connectKey = [" + connect + "]");

        // Events for keys that were never registered are ignored.
        ConnectInfo info = mConnectMap.get(connect);
        if (info == null) {
            return;
        }

        // Only statuses below 12 are stored. A status of 13, for example, still reaches the hook
        // and the entries, but isConnected and the other checks keep the previous value.
        if (status < 12) {
            info.status.put(index, status);
        }

        // The status is stored before the hook runs, so a hook that consumes the event still
        // leaves the query methods up to date.
        if (mConnectStatusListener != null) {
            if (mConnectStatusListener.handleConnectStatus(connect, status, index)) {
                return;
            }
        }

        // Inactive entries stay registered but are skipped.
        for (DeviceEventDispatchEntry entry : info.getEventEntries()) {
            if (entry.isActive()) {
                entry.dispatchConnectEvent(connect, status, index);
            }
        }
    }

    @SuppressWarnings("unused")
    public final void onServerErrCallback(String connect, int status, int code, int index) {
        JALog.i(TAG, "onServerErrCallback() called with: " +
                " status = [" + status + "]," +
                " index = [" + index + "]," +
                " connectKey = [" + connect + "]");

        // Server errors are only forwarded; the stored status is left as it is.
        ConnectInfo info = mConnectMap.get(connect);
        if (info == null) {
            return;
        }

        for (DeviceEventDispatchEntry entry : info.getEventEntries()) {
            if (entry.isActive()) {
                entry.dispatchServerStatusEvent(connect, status, index);
            }
        }
    }

    @SuppressWarnings("unused")
    public boolean onP2PDisconnectCallback(String connect, int status, int index) {
        JALog.i(TAG, "onP2PDisconnectCallback() called with: " +
                "connectStr = [" + connect + "]," +
                " status = [" + status + "]," +
                " channel = [" + index + "]");

        ConnectInfo info = mConnectMap.get(connect);
        if (info == null) {
            return false;
        }

        // Only a connected index is moved to 12, and any other status is kept; for the moved
        // index, isOffline then reports true.
        if (info.status.get(index, -1) == 6) {
            info.status.put(index, 12);
        }

        // consume ends up true when any active entry returns true. Every active entry is still
        // called, because |= does not short-circuit.
        boolean consume = false;

        for (DeviceEventDispatchEntry entry : info.getEventEntries()) {
            if (entry.isActive()) {
                consume |= entry.dispatchDisconnectEvent(connect, status, index);
            }
        }
        return consume;
    }

    @SuppressWarnings("unused")
    public void onStreamOpenStatus(String connect, int status, int index) {
        ConnectInfo info = mConnectMap.get(connect);
        if (info == null) {
            return;
        }

        // Unlike the other event forwards, the entries get only status and index, not the key.
        for (DeviceEventDispatchEntry entry : info.getEventEntries()) {
            if (entry.isActive()) {
                entry.dispatchOpenEvent(status, index);
            }
        }
    }


    @SuppressWarnings({"unused", "deprecation"})
    public void onVconDataAvailable(String connect, byte[] data, int index) {
        String value = null;
        try {
            // data must hold at least one byte, since its last byte is read. A trailing zero byte
            // is dropped: for 6 bytes ending in 0, only the first 5 are decoded.
            if (data[data.length - 1] == 0) {
                value = new String(data, 0, data.length - 1, "utf-8");
            } else {
                value = new String(data, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        JALog.i(TAG, "onVconDataAvailable() called with: connectKey = [" + connect + "]," +
                " index = [" + index + "], " +
                "tmpRemote = " + value);

        // Null or empty text is logged and then dropped before any entry sees it.
        if (TextUtils.isEmpty(value)) {
            return;
        }

        ConnectInfo info = mConnectMap.get(connect);
        if (info != null) {
            // Every vcon entry of the key gets each reply, and unlike event entries there is no
            // isActive check. Entries filed by the senders stay until unregisterVcon or a failed
            // send removes them.
            for (VconEventDispatchEntry entry : info.getVconEntries()) {
                entry.dispatchVconEvent(value, index);
            }
        }
    }

    @SuppressWarnings("unused")
    public void onVconDataResend(String connect, int flag, int sequence, int len, int index, int seq, int packetCount) {
        ConnectInfo info = mConnectMap.get(connect);
        if (info != null) {
            // Resend notices go to every vcon entry unfiltered, with the arguments unchanged.
            for (VconEventDispatchEntry entry : info.getVconEntries()) {
                entry.dispatchVconResendEvent(flag, sequence, len, index, seq, packetCount);
            }
        }
    }

    @SuppressWarnings("unused")
    public void onAudioFrameAvailable(byte[] buffer) {
        // Dropped when no player is bound or the buffer is null.
        if (mAPlay != null && buffer != null) {
            mAPlay.onAudioFrameAvailable(buffer);
        }
    }

    @SuppressWarnings("unused")
    public void onTextureAvailable(int width, int height, byte[] buffer, long data, int dataLen, int type, int timestamp, int channel, int mergeChannel, long connectContext) {
        // A frame with zero width or height is logged under its own tag and never reaches the
        // player.
        if (width == 0 || height == 0) {
            JALog.e("DEVICE_PREVIEW", "onTextureAvailable, width=" + width + ", height=" + height);
            return;
        }

        if (mAPlay != null) {
            mAPlay.onTextureAvailable(width, height, buffer, data, dataLen, type, timestamp, channel, mergeChannel, connectContext);
        }
    }

    public void onGLTextureAvailable(int width, int height, byte[] buffer, long data, int dataLen, int type, int flag, int timestamp, int mIsBuzzing, long textureID) {

    }

    @SuppressWarnings("unused")
    public void onOSDTextureAvailable(int width, int height, long texture, int type, int flag, long timestamp) {
        // Forwarded only while a player is bound.
        if (mAPlay != null) {
            mAPlay.onOSDTextureAvailable(width, height, texture, type, flag, timestamp);
        }
    }

    @SuppressWarnings("unused")
    public void onPlaybackOSDAvailable(String connect, int osdTimestamp, int type) {
        ConnectInfo info = mConnectMap.get(connect);
        if (info == null) {
            return;
        }

        for (DeviceEventDispatchEntry entry : info.getEventEntries()) {
            if (entry.isActive()) {
                entry.dispatchPlaybackOSD(connect, osdTimestamp, type);
            }
        }
    }

    @SuppressWarnings("unused")
    public void onRecordVideoDurationAvailable(String connect, long timstamp, int index) {
        ConnectInfo info = mConnectMap.get(connect);
        if (info != null) {
            for (DeviceEventDispatchEntry entry : info.getEventEntries()) {
                if (entry.isActive()) {
                    entry.dispatchRecordDuration(connect, timstamp, index);
                }
            }
        }
    }

    @SuppressWarnings("unused")
    public void OnPTZSelfCheckBack(String connect, int result, int index) {
        ConnectInfo info = mConnectMap.get(connect);
        if (info != null) {
            for (DeviceEventDispatchEntry entry : info.getEventEntries()) {
                if (entry.isActive()) {
                    entry.dispatchPTZSelfCheckBack(connect, result, index);
                }
            }
        }
    }

    // 回放lib接口
    @SuppressWarnings("unused")
    public void onRecordAvailable(String connect, int startTime, int endTime, int recordType,
                                  int finish, int index, int msgIndex) {
        // Each record goes to every record entry, and an entry that returns true is taken off the
        // list, so it gets no later records. finish equal to 1 is passed as true, and any other
        // value as false.
        ConnectInfo info = mConnectMap.get(connect);
        if (info != null) {
            List<RecordEventDispatchEntry> list = info.getRecordEntries();
            for (RecordEventDispatchEntry entry : list) {
                if (entry.onRecordAvailable(startTime, endTime, recordType, index, msgIndex,
                        finish == 1)) {
                    list.remove(entry);
                }
            }
        }
    }

    @SuppressWarnings("unused")
    public void onOOBParamAvailable(String connect, int placeStyle, int sceneStyle) {
        ConnectInfo info = mConnectMap.get(connect);
        if (info != null) {
            for (DeviceEventDispatchEntry entry : info.getEventEntries()) {
                if (entry.isActive()) {
                    entry.dispatchOOBEvent(placeStyle, sceneStyle);
                }
            }
        }
    }

    @SuppressWarnings("unused")
    public void onFishParamAvailable(String connect, float dr, float x0, float y0, float rd, float rw, float rh, byte[] rotates, int len, int from) {
        ConnectInfo info = mConnectMap.get(connect);
        if (info != null) {
            for (DeviceEventDispatchEntry entry : info.getEventEntries()) {
                if (entry.isActive()) {
                    entry.dispatchFishParamEvent(dr, x0, y0, rd, rw, rh, rotates, len, from);
                }
            }
        }
    }

    @SuppressWarnings("unused")
    public void onGSensorParamAvailable(String connect, long deltaTime, double x, double y, double z) {
        ConnectInfo info = mConnectMap.get(connect);
        if (info != null) {
            for (DeviceEventDispatchEntry entry : info.getEventEntries()) {
                if (entry.isActive()) {
                    entry.dispatchGSensorParamEvent(deltaTime, x, y, z);
                }
            }
        }
    }

    @SuppressWarnings("unused")
    public void onSplicingParamAvailable(String connect, int mask, int nCameraCount, int nPlatform) {
        ConnectInfo info = mConnectMap.get(connect);
        if (info != null) {
            for (DeviceEventDispatchEntry entry : info.getEventEntries()) {
                if (entry.isActive()) {
                    entry.dispatchSplicingParamEvent(connect, mask, nCameraCount, nPlatform);
                }
            }
        }
    }

    @SuppressWarnings("unused")
    public void onPushMsgParamAvailable(String connect, int nContent, int index) {
        ConnectInfo info = mConnectMap.get(connect);
        if (info != null) {
            for (DeviceEventDispatchEntry entry : info.getEventEntries()) {
                if (entry.isActive()) {
                    entry.dispatchPushMsgParamEvent(connect, nContent, index);
                }
            }
        }
    }

    @SuppressWarnings("unused")
    public void onCaptureResult(String connect, int result, int index, int msgIndex) {
        ConnectInfo info = mConnectMap.get(connect);
        if (info != null) {
            for (DeviceEventDispatchEntry entry : info.getEventEntries()) {
                if (entry.isActive()) {
                    entry.dispatchCaptureEvent(connect, result, index, msgIndex);
                }
            }
        }
    }

    @SuppressWarnings("unused")
    public void onTUTKOnlineStatusAvailable(int msgIndex, int result) {
        // One-shot, like onCommandStatus. The listener gets a null key and index 0, since this
        // result belongs to no connection.
        CommandResultListener resultListener = mCommandMap.remove(msgIndex);
        if (resultListener != null) {
            resultListener.onCommandResult(null, result, 0);
        }
    }

    @SuppressWarnings("unused")
    public void OnVideoBackupCallback(String device, int tSize, int rSize) {
        // device is looked up as a registered key, and the two sizes pass unchanged to the active
        // entries as download progress.
        ConnectInfo info = mConnectMap.get(device);
        if (info != null) {
            for (DeviceEventDispatchEntry entry : info.getEventEntries()) {
                if (entry.isActive()) {
                    entry.dispatchDownloadProgress(device, tSize, rSize);
                }
            }
        }
    }

    public long playerStartPlay(int playViewHashCode, String identity, String path,
                                int bufferCount, int startPos) {
        // Plain start, without an ext player context.
        return playerStartPlayExt(playViewHashCode, null, identity, path, bufferCount, startPos);
    }

    private void createNewPlayerWhenBusy(Object extMediaPlayerInfo) {
        // Only a busy current player is parked. An idle current player is reused as it is, and the
        // ext config is applied to it.
        if (nativeMediaPlayerOnBusy(mPlayerHandle)) {
            //当前player状态为播放中，此时需要重新创建一个新的player，并把原有的再存起来
            Log.d(TAG, "createNewPlayerWhenNoIdle: " + mBusyPlayHandles.size());
            // The busy handle is parked and cleared, so a new player is created unless an idle
            // parked one is found below.
            mBusyPlayHandles.add(mPlayerHandle);
            mPlayerHandle = 0;
            // When the list holds only the handle just parked, there is nothing older to check.
            if (mBusyPlayHandles.size() > 1) {
                //大于一个时，在之前存起来的player中查找已进入idle的Handle
                for (long bufferPlayHandle : mBusyPlayHandles.subList(0, mBusyPlayHandles.size() - 1)) {
                    // Boxed as Long so that remove below takes the element by value rather than by
                    // position.
                    Long handle = bufferPlayHandle;
                    if (!nativeMediaPlayerOnBusy(handle)) {
                        //空闲，记录，删除
                        nativeReleaseMediaPlayer(handle);
                        mBusyPlayHandles.remove(handle);
                        mPlayerHandle = handle;
                        // The break is required because removing from the parent list invalidates
                        // the subList iteration, so the loop must not go on.
                        break;
                    }
                }
            }
        }

        //直接重新创建一个
        if (mPlayerHandle == 0) {
            // Creates a player bound to this object when none is current.
            mPlayerHandle = nativeCreateMediaPlayer(this);
        }

        if (extMediaPlayerInfo != null) {
            // Runs after a player exists; a null info skips this step.
            nativeConfigExtMediaPlayerContext(extMediaPlayerInfo);
        }
    }

    public long playerStartPlayExt(int playViewHashCode, Object extMediaPlayerInfo, String identity, String path,
                                   int bufferCount, int startPos) {
        createNewPlayerWhenBusy(extMediaPlayerInfo);

        // Returns the handle that the later stop, pause, resume, capture and record calls take, or
        // 0 when the native start fails. The handle stays current either way.
        if (nativePlayerStart(playViewHashCode, mPlayerHandle, identity, path, bufferCount, startPos)) {
            return mPlayerHandle;
        } else {
            return 0;
        }
    }

    public void playerReleaseExt() {
        // Releases the ext context that createNewPlayerWhenBusy configured.
        nativeReleaseExtMediaPlayerContext();
    }

    public void playerStopPlay(long playerHandle) {
        nativePlayerStop(playerHandle);
    }

    public void playerPausePlay(long playerHandle) {
        nativePlayerPause(playerHandle);
    }

    public void playerSeekFile(int seekPosition) {
        // Seeks the current player, the one started last, rather than a handle supplied by the
        // caller.
        nativePlayerSeekFile(mPlayerHandle, seekPosition);
    }

    public void playerSetChannelCount(int count) {
        // Also acts only on the current player.
        nativePlayerSetChannelCount(mPlayerHandle, count);
    }

    public void playerResumePlay(long playerHandle) {
        nativePlayerResume(playerHandle);
    }

    public void playerChangeReplayMode(long playerHandle, int eDisplayMode) {
        nativePlayerChangeReplayMode(playerHandle, eDisplayMode);
    }

    public void playerCapture(long playerHandle, String filePath, int captureIndex, int width, int height) {
        nativePlayerCapture(playerHandle, filePath, captureIndex, width, height);
    }

    public void playerCancelCapture(long playerHandle, int captureIndex) {
        nativePlayerCancelCaptureImage(playerHandle, captureIndex);
    }

    public boolean playerStartRecord(long playerHandle, String filePath, int width, int height,
                                     int tripleCameraSaleType, float splitScale, float fullScale) {
        // Returns the native success flag.
        return nativePlayerStartRecord(playerHandle, filePath, width, height,
                tripleCameraSaleType,  splitScale,  fullScale);
    }

    public void playerStopRecord(long playerHandle) {
        nativePlayerStopRecord(playerHandle);
    }

    // The single progress listener for local playback, fed by onPlayProgress.
    private OnPlayProgressListener mOnPlayProgressListener;

    public void setPlayProgressListener(OnPlayProgressListener listener) {
        // null is ignored; clearing goes through clearPlayProgressListener.
        if (listener != null) {
            mOnPlayProgressListener = listener;
        }
    }

    public void clearPlayProgressListener(OnPlayProgressListener listener) {
        // Clears only when the same listener is passed, so one owner cannot remove another owner's
        // listener.
        if (listener != null && listener.equals(mOnPlayProgressListener)) {
            mOnPlayProgressListener = null;
        }
    }

    @SuppressWarnings("unused")
    public void onPlayProgress(final int currentPlayTime, final int totalPlayTime) {
        // Dropped when no listener is set.
        if (mOnPlayProgressListener != null) {
            mOnPlayProgressListener.onProgress(currentPlayTime, totalPlayTime);
        }
    }


    /**
     * @param mp4Path          video file path
     * @param decodeFrameCount decode count
     * @return jni handle
     */
    public long startVideoDecode(String mp4Path, int decodeFrameCount, OnDecodeResultListener callback) {
        // Returns the handle to pass to stopVideoDecode; callback is handed to the native decoder.
        return decodeVideo(mp4Path, decodeFrameCount, callback);
    }

    /**
     * @param decodeHandle jni handle which return by startVideoDecode
     */
    public int stopVideoDecode(long decodeHandle) {
        // Returns the native status for stopping the decode that the handle names.
        return stopDecodeVideo(decodeHandle);
    }
    
    // Called once, from the constructor.
    private native void nativeInitManager(String filePath, boolean enable);

    public native void nativeDestroyManager();

    private native int nativeDestroyConnector(long handle);

    // Called only from connect, once per key. The result is stored in ConnectInfo.mHandle, where 0
    // means no connector.
    private native long nativeCreateConnector(String account);

    private native void nativeDisconnect(long cptr, int index);

    public static native void nativeResetTransfer();

    public static native void nativeEnableAudio(boolean enable);

    // connect passes renderIndex for both the renderIndex and resultIndex slots.
    private native int nativeConnect(long cptr, String connect, String device, String channel, int index, int renderIndex,int resultIndex);

    private native int nativeOpenStream(long cptr, int channel, int renderIndex, int loadingIndex,int resultIndex);

    private native int nativeCloseStream(long cptr, int channel, int renderIndex, int loadingIndex);

    private native int nativeStartPlayback(long cptr, int startTime, int channel, boolean fast_playback, int loadingIndex, int renderIndex,int resultIndex);

    private native int nativeStopPlayback(long cptr, int loadingIndex, int resultIndex);

    private native int nativePausePlayback(long cptr, int loadingIndex, int resultIndex);

    private native int nativeResumePlayback(long cptr, int loadingIndex, int resultIndex);

    private native int nativeStartBackup(long cptr, int startTime, int endTime, int type, String outputFilePath, int fps, int channel, int loadingIndex,  int pixelChangeConfigSrcWidth, int pixelChangeConfigSrcHeight,
                                         int pixelChangeConfigDestWidth, int pixelChangeConfigDestHeight,
                                         int tripleCameraaScaleType,float tripleCameraSplitScale,float tripleCameraFullScale);

    private native int nativeStopBackup(long cptr, int period, int channel);

    private native int nativeSearchRecord(long cptr, int startTime, int endTime, int type, int items, int loadingIndex, int msgIndex);

    // Shared by sendGettingData and sendSettingData; msgIndex 0 means no listener waits for the
    // answer.
    private native int nativeSendData(long cptr, byte[] data, int length, int channel, int msgIndex);

    private native int nativeSendVconData(long cptr, int[] header, byte[] data, int channel, int loadingIndex);

    private native int nativeSendAudioPacket(long cptr, byte[] audio, int audioLength, long timestamp, String encodeType, int channelCount, int frequency, int frameFormat, float bits, int resultIndex);

    private native int nativeSendVideoPacket(long cptr, byte[] video, int videoLength, long timestamp, String resolution, int width, int height, int orientation, boolean ptz, int resultIndex);

    public static native void nativeEnqueueAudioBuffer(byte[] buffer, int length, int array);

    private native int nativeSendMsgPushEvent(long cptr, int strategy, int frequency);

    private native boolean nativeEnableHardwareDecoder(long cptr, boolean enable, int encodeType, int frameType, int loadingIndex);
    private native int nativeEnableDecodeIFrameOnly(long cptr, boolean enable, int maxRetry);
    private native int nativeSetPlayMode(long cptr, int mode);

    private static native int nativeSetPlayAudioIndex(int channelId);

    private native int nativePTZControl(long cptr, int command, int speed, int preset, int point, int x, int y);

    private native int nativeCancelCaptureImage(long cptr, int loadingIndex, int resultIndex);

    private native int nativeSetTimezone(long cptr, int loadingIndex, int resultIndex);

    private native int nativeSetOSDFormat(long cptr, int loadingIndex, int resultIndex);

    private native int nativeCall(long cptr, int timeout, int loadingIndex);

    private native int nativeHangUp(long cptr, int loadingIndex);

    private native long nativeGetConnectionContext(long cptr, int channel);

    private native int nativeGetStreamSpeed(long cptr, int channel);

    private native int nativeGetAllStreamSpeed(long cptr);

    // Static, so the callback target is passed in explicitly as object; getTutkOnlineStatus passes
    // this.
    private static native int nativeGetTutkOnlineStatus(Object object, int resultIndex, String device, int flag);

    // createNewPlayerWhenBusy passes this instance.
    private static native long nativeCreateMediaPlayer(Object object);

    private static native void nativeConfigExtMediaPlayerContext(Object extMediaPlayerInfo);

    private static native void nativeReleaseExtMediaPlayerContext();

    private static native boolean nativePlayerStart(int playViewHashCode, long playerHandle, String deviceId, String path, int bufferCount, int startPos);

    private static native void nativeReleaseMediaPlayer(long playerHandle);

    private static native void nativePlayerStop(long playerHandle);

    private static native void nativePlayerPause(long playerHandle);

    private static native void nativePlayerSeekFile(long playerHandle, int seekFile);

    private static native void nativePlayerSetChannelCount(long playerHandle, int channelCount);

    private static native void nativePlayerResume(long playerHandle);

    private static native void nativePlayerChangeReplayMode(long playerHandle, int replayMode);

    private static native void nativePlayerCapture(long playerHandle, String filePath,
                                            int captureIndex, int width, int height);

    private static native void nativePlayerCancelCaptureImage(long playerHandle, int captureIndex);

    private static native void nativePlayerEnableHardware(long playerHandle, boolean enable, int ui, int ua);

    private static native boolean nativePlayerStartRecord(long playerHandle, String filePath,
                                                         int width, int height,
                                                         int tripleCameraSaleType, float splitScale,float fullScale);
    // Decides whether createNewPlayerWhenBusy parks the current player and whether a parked one
    // can be reused.
    private static native boolean nativeMediaPlayerOnBusy(long playerHandle);

    private static native void nativePlayerStopRecord(long playerHandle);

    // Returns the encoder handle that the encode, force, flush, test and release methods below
    // take.
    public native long configVideoEncoder(String absolutePath, int w, int h, int frameBit, int frameOP, int frameKF, VideoEncodeCallback listener);

    // Takes the three planes of a YUV_420_888 image, with their row and pixel strides, and returns
    // one byte array; frameDir passes through as given.
    public native byte[] covertYUV420_888ToNV21(int w, int h,
                                                byte[] yb, byte[] ub, byte[] vb,
                                                int yStride, int uvStride, int uvPixelStride,
                                                int frameDir);

    public native int encodeVideo(long encoderHanle, byte[] data, int length, int frameType, int sdl);

    public native int releaseVideoEncoder(long encoderHandle);

    public native int testEncodeFile(long encoderHandle, String pcm, int video, int ispcm);

    public native int forceIFrame(long encoderHandle);

    public native int flushEncodeBuffer(long encoderHandle);

    private static native int nativeInitBreakpad(String absolutePath, String packageName);

    private static native long decodeVideo(String path, int frames, Object mOnDecodeCallback);

    private static native int stopDecodeVideo(long handle);

    private native int nativeStartCaptureImage(long cptr, String directory, int captureIndex, int ty, int channel, int dstWidth, int dstHeight);

    private native int nativeStartRecord(long cptr, String absoluteFilePath,
                                         int recordIndex, int width, int height,
                                         int tripleCameraScaleType, float splitScale, float fullScale);

    // style is -1, 1 or 2, as chosen in startBackup, startCaptureImage and startRecord.
    private native void setODMCaptureOrRecord(long handle, int loadIndex, int style);

    private native int nativeStopRecord(long cptr, int loadingIndex);

}
