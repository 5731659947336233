package com.app.jagles.realDevice;

import com.dalvafen.bussiness.device.dispatcher.RecordEventDispatchEntry;
import com.dalvafen.bussiness.device.event.SearchSession;
import com.dalvafen.bussiness.device.event.base.BaseSearchSession;
import com.dalvafen.bussiness.device.event.base.CommonEvent;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.bravora.commonutils.utils.Interval;

/**
 * The recordings on a camera's storage card, searched through the SDK's searchRecord. The device
 * answers each sub-search with its segments and then an end marker.
 */
public class JAEvent extends CommonEvent {

    /**
     * Record type 0 asks the device for every kind of recording.
     */
    private static final int RECORD_TYPE_ALL = 0;

    @Override
    public SearchSession newSession() {
        initRecordMap();
        mSession = new DeviceSearchSession(this);
        return mSession;
    }

    private class DeviceSearchSession extends BaseSearchSession implements RecordEventDispatchEntry {

        private DeviceSearchSession(CommonEvent event) {
            super(event);
        }

        @Override
        protected int searchRecord(int fromTime, int endTime, int requestCode, CommandResultListener l) {
            return mCamera.searchRecord(fromTime, endTime, RECORD_TYPE_ALL, requestCode, this, l);
        }

        @Override
        protected void addRecordSeg(Interval interval, String localStartTime, String localEndTime, int type) {
            handleInsertRepeatRecord(interval, type);
        }

        /**
         * The end marker of a sub-search counts as a successful sub-search.
         */
        @Override
        public boolean onRecordAvailable(int startTime, int endTime, int recordType, int channel, int requestCode, boolean isDone) {
            if (isDone && requestCode == mRequestCode && !mIsClosed) {
                recordSuccess();
            }
            return dispatchRecord(startTime, endTime, null, null, recordType, channel, requestCode, isDone);
        }
    }
}
