package com.dalvafen.bussiness.device.event;

/**
 * Each raw record segment a search receives; end is 1 on the marker that closes a sub-search.
 */
public interface SearchRecordTimeListener {

    void onSearchRecordTimeCallBack(int startTime, int endTime, int recType, int index, int end);
}
