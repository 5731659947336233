package com.dalvafen.bussiness.device;

import android.util.SparseIntArray;

import com.bravora.commonutils.utils.SynchronizedSparseIntArray;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventDispatchEntry;
import com.dalvafen.bussiness.device.dispatcher.RecordEventDispatchEntry;
import com.dalvafen.bussiness.device.dispatcher.VconEventDispatchEntry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A connector's record of one connect key: the native connector handle, the last connect state of
 * each channel, and the entries waiting for its events, record search results and replies. The
 * lists may be changed while they are walked (copy on write), as the connector drops finished
 * record entries during dispatch.
 */
public class ConnectInfo {

    public volatile long mHandle;
    public final SparseIntArray status = new SynchronizedSparseIntArray();

    private final List<DeviceEventDispatchEntry> mEventEntries = new CopyOnWriteArrayList<>();
    private final List<RecordEventDispatchEntry> mRecordEntries = new CopyOnWriteArrayList<>();
    private final List<VconEventDispatchEntry> mVconEntries = new CopyOnWriteArrayList<>();

    public void addEventEntry(DeviceEventDispatchEntry entry) {
        if (entry != null && !mEventEntries.contains(entry)) {
            mEventEntries.add(entry);
        }
    }

    public void removeEventEntry(DeviceEventDispatchEntry entry) {
        mEventEntries.remove(entry);
    }

    public List<DeviceEventDispatchEntry> getEventEntries() {
        return mEventEntries;
    }

    public void addRecordEntry(RecordEventDispatchEntry entry) {
        if (entry != null && !mRecordEntries.contains(entry)) {
            mRecordEntries.add(entry);
        }
    }

    public List<RecordEventDispatchEntry> getRecordEntries() {
        return mRecordEntries;
    }

    public void addVconEntry(VconEventDispatchEntry entry) {
        if (entry != null && !mVconEntries.contains(entry)) {
            mVconEntries.add(entry);
        }
    }

    public void removeVconEntry(Object entry) {
        mVconEntries.remove(entry);
    }

    public List<VconEventDispatchEntry> getVconEntries() {
        return mVconEntries;
    }
}
